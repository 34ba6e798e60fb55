/*
 * Drives the phone-binding screen under Robolectric against the local test backend. Each test
 * launches BandlePhone with third-party login extras, types into its fields and clicks, then
 * checks toasts, the countdown button, the activity result, saved preferences and the account
 * events posted on RxBus. setUp registers the test on the bus only after the activity is set up,
 * and tearDown unregisters it, so the events list holds what the test's own actions caused. Sent
 * codes are read back from Account by phone and code type "3", not from the UI. The static helpers
 * here are also used by FindPWFirstStepTest.
 */
package cn.com.elrotor.loginutil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import backend.Account;
import backend.TestBackend;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BandlePhoneTest {
    /**
     * Account events in arrival order; bindWithTheRightCodeSignsInAndFinishes asserts on that
     * order by index.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<BandlePhone> controller;
    private BandlePhone activity;

    /** Starts the backend stand-in and grants what the account screens ask for. */
    static Application startBackend() {
        // Called first by both account-screen test classes, so every screen built afterwards
        // already talks to the local backend.
        TestBackend.start();
        BaseNetworkApi.init("xhncloud", "36", "3.0");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    /**
     * Static and package-visible so FindPWFirstStepTest can import it; the text is set directly
     * rather than typed key by key.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as a local validation
        // toast or the first countdown tick, before the caller asserts. Replies from the backend
        // come later, which is why those are awaited with waitFor or waitForToast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        // Polls for up to 10 s, because the toast appears only once the backend's reply reaches
        // the main looper. The expected text doubles as the failure message.
        assertTrue(text, TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    // only the account events: the application's start-up loads post others at any time
    @Subscribe
    public void onUpdateInfo(UpdateInfoEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onBandPhone(BandPhoneEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Application app = startBackend();
        ARouter.init(app);
        // The extras carry the third-party identity being bound. The nickname extra is what
        // bindWithTheRightCodeSignsInAndFinishes later expects to find as the saved nickname.
        Intent intent = new Intent(app, BandlePhone.class).putExtra("uid", "wx-1").putExtra("screen_name", "微信用户")
                .putExtra("profile_image_url", "http://img.example/1.png").putExtra("logintype", "weixin");
        controller = Robolectric.buildActivity(BandlePhone.class, intent).setup();
        activity = controller.get();
        // Registered after setup, so nothing posted while the activity is being created lands in
        // events.
        RxBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the instance would stay on the default bus and keep collecting events
        // posted by later tests.
        RxBus.getDefault().unRegister(this);
    }

    /**
     * Asks the screen for a code, waits for the sent toast that confirms the backend handled the
     * request, and returns the code it recorded for this phone under type "3".
     */
    private String requestCode(String phone) {
        type(activity, R.id.register_phonenum, phone);
        click(activity, R.id.register_countdown);
        waitForToast("验证码已发送至" + phone);
        return Account.sentCode(phone, "3");
    }

    @Test
    public void anEmptyOrMalformedNumberIsRefused() {
        click(activity, R.id.register_countdown);
        // An empty field is refused locally, so the toast is already present without waiting.
        assertEquals("请输入手机号...", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_phonenum, "1391234");
        click(activity, R.id.register_countdown);
        assertEquals("请输入正确的手机号...", ShadowToast.getTextOfLatestToast());
        // Clearing the toast first means the next assertion proves that the bind button raised the
        // same message itself.
        ShadowToast.reset();
        click(activity, R.id.bind_btn);
        assertEquals("请输入正确的手机号...", ShadowToast.getTextOfLatestToast());
        // The countdown button stays enabled because no code request was sent.
        assertTrue(activity.findViewById(R.id.register_countdown).isEnabled());
    }

    @Test
    public void getCodeRequestsATypeThreeCodeAndCountsDownFrom59() {
        TextView countdown = activity.findViewById(R.id.register_countdown);
        type(activity, R.id.register_phonenum, "13911110001");
        click(activity, R.id.register_countdown);
        // The label changes as soon as the click is handled, before any backend reply. One
        // simulated second later it reads (58s).
        assertEquals("(59s)", countdown.getText().toString());
        assertFalse(countdown.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(58s)", countdown.getText().toString());
        waitForToast("验证码已发送至13911110001");
        assertNotNull(Account.sentCode("13911110001", "3"));
        // After 61 simulated seconds in all, the countdown has run out and the button shows the
        // retry label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", countdown.getText().toString());
        assertTrue(countdown.isEnabled());
    }

    @Test
    public void leavingTheScreenStopsTheCountdown() {
        TextView countdown = activity.findViewById(R.id.register_countdown);
        type(activity, R.id.register_phonenum, "13911110004");
        click(activity, R.id.register_countdown);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the activity is destroyed the timer no longer ticks, so a simulated second later
        // the label still reads (59s).
        assertEquals("(59s)", countdown.getText().toString());
    }

    @Test
    public void showPasswordKeepsATextField() {
        EditText pwd = activity.findViewById(R.id.register_pwd);
        pwd.setText("secret1");
        click(activity, R.id.register_show_pwd);
        // The whole input type is compared, so both toggles must keep TYPE_CLASS_TEXT and change
        // only the variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(activity, R.id.register_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }

    @Test
    public void bindWithTheRightCodeSignsInAndFinishes() {
        String phone = "13911110002";
        type(activity, R.id.register_ver_code, requestCode(phone));
        click(activity, R.id.bind_btn);
        // Events arrive asynchronously, so the wait covers both the finish and the count. Their
        // types are checked only after all three have arrived.
        assertTrue(TestBackend.waitFor(() -> activity.isFinishing() && events.size() == 3));
        // The expected order is profile update, then bind result, then login.
        assertTrue(events.get(0) instanceof UpdateInfoEvent);
        assertTrue(((BandPhoneEvent) events.get(1)).phoneBinded);
        assertTrue(((LoginEvent) events.get(2)).isLogin);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound phone number is stored as the last user name in the app's preference file.
        assertEquals(phone, activity.getSharedPreferences("xhn_preference", Context.MODE_PRIVATE)
                .getString("last_user_name", null));
        assertTrue(SharedPreferencesTools.isLogin(activity));
        assertEquals("微信用户", SharedPreferencesTools.getUserInfo(activity, "nickname"));
    }

    @Test
    public void aWrongOrOldCodeIsRefusedAndTheScreenStays() {
        String phone = "13911110003";
        String oldCode = requestCode(phone);
        // Prefixing "0" can never match; for example, "1234" becomes "01234".
        type(activity, R.id.register_ver_code, "0" + oldCode);
        click(activity, R.id.bind_btn);
        waitForToast("验证码错误");

        // Running out the countdown re-enables the button so that a second code can be requested.
        // Resetting the toast keeps waitForToast from matching the first error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ShadowToast.reset();
        requestCode(phone);
        // A newer code has been sent since, so this earlier code must be refused as well.
        type(activity, R.id.register_ver_code, oldCode);
        click(activity, R.id.bind_btn);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        // After two refusals the screen is still open, no account event was posted and the user is
        // not logged in.
        assertTrue(events.isEmpty());
        assertFalse(SharedPreferencesTools.isLogin(activity));
    }

    @Test
    public void theAgreementSwitchEnablesAndDisablesBind() {
        ViewFlipper flipper = activity.findViewById(R.id.vf_agreement);
        // Each tap on the flipper toggles agreement. The first tap shows child 0 and disables
        // bind, and the second shows child 1 and enables it again.
        assertTrue(activity.findViewById(R.id.bind_btn).isEnabled());
        click(activity, R.id.vf_agreement);
        assertFalse(activity.findViewById(R.id.bind_btn).isEnabled());
        assertEquals(0, flipper.getDisplayedChild());
        click(activity, R.id.vf_agreement);
        assertTrue(activity.findViewById(R.id.bind_btn).isEnabled());
        assertEquals(1, flipper.getDisplayedChild());
    }
}
