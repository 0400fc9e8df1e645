/*
 * Sends sign-in and payment answers from the WeChat stub into the app's entry activities and
 * checks what reaches the runtime's two static hooks. Before each test, both hooks point at this
 * instance's lists, and after it they are cleared, because static fields would otherwise carry one
 * test's lists into the next. Each test asks the stub to answer, takes the intent it started,
 * launches the named activity and then reads the lists.
 */
package uni.UNI64D0C1E.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.mm.WeChat;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's answers reach the runtime through the two callback activities.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so both lists start empty in every test.
     */
    private final List<BaseResp> requests = new ArrayList<>();
    private final List<BaseResp> payments = new ArrayList<>();

    @Before
    public void waitForAnswers() {
        AbsWXCallbackActivity.waitingRequest = requests::add;
        AbsWXPayCallbackActivity.waitingPayment = payments::add;
    }

    @After
    public void stopWaiting() {
        AbsWXCallbackActivity.waitingRequest = null;
        AbsWXPayCallbackActivity.waitingPayment = null;
    }

    /** The intent that WeChat sent last. */
    private Intent sent() {
        // Each call takes the oldest started intent not yet taken. One answer per call keeps this
        // equal to the last one sent.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as Android does. */
    private Activity start(Intent intent) throws Exception {
        // The stub names the activity as the package name plus ".wxapi.WXEntryActivity" or
        // ".wxapi.WXPayEntryActivity". asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create through resume, so onCreate has already handled the intent and
        // called finish when get returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signInAnswerAndRefusalAreHandedOn() throws Exception {
        WeChat.signIn(app, "code-1", "state-1");
        Activity activity = start(sent());
        assertTrue(activity instanceof WXEntryActivity);
        assertTrue(activity.isFinishing());
        // The cast holds only if the SDK rebuilds a SendAuth.Resp from the bundle of a sign-in
        // answer.
        SendAuth.Resp answer = (SendAuth.Resp) requests.get(0);
        assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
        assertEquals("code-1", answer.code);
        assertEquals("state-1", answer.state);

        // A null code makes the stub answer with ERR_AUTH_DENIED, which lands as the second
        // request.
        WeChat.signIn(app, null, "state-2");
        start(sent());
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, requests.get(1).errCode);
        // Sign-in answers go only to waitingRequest, never to the payment hook.
        assertTrue(payments.isEmpty());
    }

    @Test
    public void paymentAnswerIsHandedOnUnpaid() throws Exception {
        WeChat.pay(app, "prepay-1", "order-1");
        Activity activity = start(sent());
        assertTrue(activity instanceof WXPayEntryActivity);
        assertTrue(activity.isFinishing());
        PayResp answer = (PayResp) payments.get(0);
        // The stub always answers a payment as cancelled, so ERR_USER_CANCEL is the only code this
        // test can see.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, answer.errCode);
        assertEquals("prepay-1", answer.prepayId);
        assertEquals("order-1", answer.extData);
        // The pay entry activity routes through onResp to waitingPayment alone.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void intentNotFromWeChatIsDropped() throws Exception {
        WeChat.signIn(app, "code-1", "state-1");
        Intent noToken = sent();
        // Without the token extra, the answer must reach neither list, yet the activity still
        // finishes.
        noToken.removeExtra("wx_token_key");
        assertTrue(start(noToken).isFinishing());

        WeChat.pay(app, "prepay-1", "order-1");
        Intent forged = sent();
        // The content extra is changed after the stub sent it, and the SDK is expected to reject
        // the intent.
        forged.putExtra("_mmessage_content", "forged");
        assertTrue(start(forged).isFinishing());
        assertTrue(requests.isEmpty());
        assertTrue(payments.isEmpty());
    }
}
