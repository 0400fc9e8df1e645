/*
 * Empty subclass whose behavior all comes from AbsWXPayCallbackActivity; only its name and package
 * are its own.
 */
package uni.UNI64D0C1E.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
