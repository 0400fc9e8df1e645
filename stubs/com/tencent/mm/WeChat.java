/*
 * Plays the WeChat app answering. It fills a sign-in or payment response, bundles it with a token
 * and sends it through the SDK channel to the app's entry activity, posing as package
 * com.tencent.mm.
 */
package com.tencent.mm;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat app, a sign-in and billing service that is not rebuilt:
 * it answers the app's requests as WeChat does, through the SDK's message channel.
 */
public final class WeChat {
    private WeChat() {

    }

    /** Answers a sign-in with the code and state; without a code the user refused it. */
    public static void signIn(Context app, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        answer(app, resp, ".wxapi.WXEntryActivity");
    }

    /** Answers a payment unpaid: the user cancelled it. */
    public static void pay(Context app, String prepayId, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = prepayId;
        resp.extData = extData;
        answer(app, resp, ".wxapi.WXPayEntryActivity");
    }

    private static void answer(Context app, BaseResp resp, String entry) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = args.targetPkgName + entry;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }
}
