/*
 * Checks how RxBus delivers events. Events reach @Subscribe methods by their parameter type, on
 * the main looper thread even when posted from another thread; registering twice still gives one
 * call; unregistering stops delivery; and a subclass that overrides a @Subscribe method gets only
 * its own version called. Receiver records each call by name. The main looper is idled before each
 * assertion because delivery is posted to it.
 */
package cn.com.elrotor.mobile.base.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    static class LoginEvent {
    }

    static class LogoutEvent {
    }

    static class Receiver {
        final List<String> calls = new ArrayList<>();
        /**
         * Thread of the last onLogin call, compared with the main looper's thread.
         */
        Thread thread;

        @Subscribe
        public void onLogin(LoginEvent event) {
            calls.add("login");
            thread = Thread.currentThread();
        }

        @Subscribe
        public void onLogout(LogoutEvent event) {
            calls.add("logout");
        }

        /**
         * Takes the same event type but has no annotation, so it must never appear in calls.
         */
        public void onLoginNotSubscribed(LoginEvent event) {
            calls.add("not subscribed");
        }
    }

    static class SubReceiver extends Receiver {
        @Subscribe
        @Override
        public void onLogin(LoginEvent event) {
            calls.add("sub login");
        }
    }

    @Test
    public void deliversToTheMatchingSubscribeMethodOnTheMainThreadUntilUnregistered() throws Exception {
        Receiver receiver = new Receiver();
        RxBus.getDefault().register(receiver);
        // Registered twice on purpose: calls must still hold a single "login".
        RxBus.getDefault().register(receiver);

        Thread poster = new Thread(() -> RxBus.getDefault().post(new LoginEvent()));
        poster.start();
        // join makes sure the post from the other thread has happened before the main looper is
        // idled.
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login"), receiver.calls);
        assertSame(Looper.getMainLooper().getThread(), receiver.thread);

        // An event type that no method takes is dropped without an error.
        RxBus.getDefault().post("not an event anyone takes");
        RxBus.getDefault().unRegister(receiver);
        RxBus.getDefault().post(new LoginEvent());
        RxBus.getDefault().post(new LogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login"), receiver.calls);
    }

    @Test
    public void anOverriddenSubscribeMethodIsCalledOnce() {
        SubReceiver receiver = new SubReceiver();
        RxBus.getDefault().register(receiver);
        RxBus.getDefault().post(new LoginEvent());
        RxBus.getDefault().post(new LogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getDefault().unRegister(receiver);

        // "sub login" replaces "login" rather than adding to it, and the inherited onLogout is
        // still delivered.
        assertEquals(List.of("sub login", "logout"), receiver.calls);
    }
}
