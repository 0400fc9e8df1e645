/*
 * Empty subclass whose behavior all comes from AbsWXCallbackActivity; only its name and package
 * are its own.
 */
package uni.UNI64D0C1E.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
