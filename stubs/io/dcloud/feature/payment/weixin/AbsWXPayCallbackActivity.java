/*
 * Sends payment answers to waitingPayment instead of waitingRequest.
 */
package io.dcloud.feature.payment.weixin;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import java.util.function.Consumer;

/**
 * Stand-in for the app runtime's WeChat payment callback, which no registry serves:
 * it hands WeChat's payment answer on to the runtime's waiting payment.
 */
public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
    /** The runtime's waiting payment; the runtime side sets it. */
    public static Consumer<BaseResp> waitingPayment;

    @Override
    public void onResp(BaseResp resp) {
        handOn(resp, waitingPayment);
    }
}
