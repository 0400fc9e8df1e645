/*
 * Decodes WeChat's answer from the starting intent through the SDK, logs it and passes it to the
 * static hook if one is set. It then finishes straight away.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.function.Consumer;

/**
 * Stand-in for the app runtime's WeChat sign-in and share callback, which no registry serves:
 * it decodes WeChat's answer through the SDK, hands it on to the runtime and finishes.
 */
public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** The runtime's waiting sign-in or share request; the runtime side sets it. */
    public static Consumer<BaseResp> waitingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        handOn(resp, waitingRequest);
    }

    /** Hands the answer on to what waits for it, if anything does. */
    protected void handOn(BaseResp resp, Consumer<BaseResp> waiting) {
        if (waiting != null) {
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            Log.i("WXCallback", getClass().getSimpleName() + " hands on " + answer);
            waiting.accept(resp);
        }
    }
}
