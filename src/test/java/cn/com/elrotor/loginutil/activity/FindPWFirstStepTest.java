/*
 * Tests the two-step password reset against the local backend. The first step sends a type "2"
 * code and, once the backend accepts it, finishes and starts the second step with the phone number
 * in the intent; the second step resets the password when given that code. secondStep drives the
 * first step through this hand-off and builds the second activity from the intent that was
 * actually started. Account supplies the code the backend sent and the password it now stores.
 */
package cn.com.elrotor.loginutil.activity;

import static cn.com.elrotor.loginutil.activity.BandlePhoneTest.click;
import static cn.com.elrotor.loginutil.activity.BandlePhoneTest.type;
import static cn.com.elrotor.loginutil.activity.BandlePhoneTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.elrotor.loginutil.R;

import backend.Account;
import backend.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPWFirstStepTest {
    /** Registered in stubs/server/data/users.json. */
    private static final String PHONE = "13800000001";
    private FindPWFirstStep firstStep;

    @Before
    public void setUp() {
        BandlePhoneTest.startBackend();
        firstStep = Robolectric.buildActivity(FindPWFirstStep.class).setup().get();
    }

    /** Requests a type "2" code on the first step and starts the second step it opens. */
    private FindPWSecondStep secondStep() {
        type(firstStep, R.id.register_phonenum, PHONE);
        click(firstStep, R.id.find_pw_btn);
        // The first step finishes only after the backend accepts the request, so by this point the
        // code has been recorded.
        assertTrue(TestBackend.waitFor(firstStep::isFinishing));
        Intent next = shadowOf(firstStep).getNextStartedActivity();
        assertEquals(FindPWSecondStep.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phonenum"));
        // Robolectric records the started intent but does not launch it, so the second step is
        // built here from that intent.
        return Robolectric.buildActivity(FindPWSecondStep.class, next).setup().get();
    }

    @Test
    public void aNumberGetsATypeTwoCodeAndTheSecondStepResetsThePassword() {
        FindPWSecondStep second = secondStep();
        assertEquals("验证码已发送至" + PHONE, ShadowToast.getTextOfLatestToast());
        // The first step sets 10002 as its result code when it hands over to the second step.
        assertEquals(10002, shadowOf(firstStep).getResultCode());
        type(second, R.id.register_ver_code, Account.sentCode(PHONE, "2"));
        type(second, R.id.register_pwd, "new-secret");
        click(second, R.id.find_pw_btn);
        assertTrue(TestBackend.waitFor(second::isFinishing));
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
        // The reset is checked on the backend side, not only through the toast.
        assertEquals("new-secret", Account.password(PHONE));
    }

    @Test
    public void anEmptyMalformedOrUnregisteredNumberIsRefused() {
        click(firstStep, R.id.find_pw_btn);
        // An empty number is refused locally: the toast is there at once, with no waiting.
        assertEquals("请输入手机号...", ShadowToast.getTextOfLatestToast());
        type(firstStep, R.id.register_phonenum, "12345");
        click(firstStep, R.id.find_pw_btn);
        // A malformed or unregistered number is refused only after a backend round trip, so these
        // toasts are awaited.
        waitForToast("手机号格式不正确");
        type(firstStep, R.id.register_phonenum, "13700000000");
        click(firstStep, R.id.find_pw_btn);
        waitForToast("该手机号未注册");
        assertFalse(firstStep.isFinishing());
        // Neither refusal opened the second step.
        assertNull(shadowOf(firstStep).getNextStartedActivity());
    }

    @Test
    public void theSecondStepRefusesAMissingWrongOrUsedCode() {
        FindPWSecondStep second = secondStep();
        String code = Account.sentCode(PHONE, "2");
        click(second, R.id.find_pw_btn);
        // A missing code is refused locally, before any request is made.
        assertEquals("请输入验证码...", ShadowToast.getTextOfLatestToast());
        type(second, R.id.register_ver_code, "0" + code);
        type(second, R.id.register_pwd, "other-secret");
        click(second, R.id.find_pw_btn);
        waitForToast("验证码错误");
        assertFalse(second.isFinishing());

        // Only the code changes here; the password field still holds "other-secret" from the
        // wrong-code attempt.
        type(second, R.id.register_ver_code, code);
        click(second, R.id.find_pw_btn);
        assertTrue(TestBackend.waitFor(second::isFinishing));
        // A fresh second step built from the same intent tries the code again. The backend refuses
        // it as already used, so the password stays "other-secret".
        FindPWSecondStep again = Robolectric.buildActivity(FindPWSecondStep.class, second.getIntent()).setup().get();
        type(again, R.id.register_ver_code, code);
        type(again, R.id.register_pwd, "third-secret");
        click(again, R.id.find_pw_btn);
        waitForToast("验证码错误");
        assertEquals("other-secret", Account.password(PHONE));
    }
}
