/*
 * Checks StartActivity's launch and the offline handling the screens share: launching goes to
 * MainActivity and registers NetworkChangeReceiver, and with no active network each screen starts
 * no_internet on resume, as the receiver does on a connectivity broadcast. It also checks that
 * SubcriptionActivity inflates one content view.
 */
package com.tordavia.wa.wachatai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tordavia.wa.wachatai.GetData.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends Harness {

    private static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what these tests rely on for StartActivity.isOnline to report
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains the queue of started intents, so a second call on the same activity sees only
        // intents started after the first.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            names.add(next.getComponent().getClassName());
        return names;
    }

    @Test
    public void launchRegistersTheReceiverAndOpensMainActivity() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(List.of(MainActivity.class.getName()), started(start));
        // Matched by type because the receiver instance is created inside the activity and the
        // test holds no reference to it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetworkChangeReceiver));
    }

    @Test
    public void offlineEachScreenOpensNoInternetOnResume() {
        goOffline();
        for (Class<? extends Activity> screen : List.of(StartActivity.class, MainActivity.class, LoginActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(screen.getName(), started(activity).contains(no_internet.class.getName()));
        }
    }

    @Test
    public void theReceiverOpensNoInternetWhenTheConnectionGoes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(started(login).isEmpty());
        goOffline();
        // The broadcast is delivered through the main looper, hence the idle; the activity was
        // online until goOffline, so no_internet should be the only start.
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(no_internet.class.getName()), started(login));
    }

    @Test
    public void subscriptionScreenShowsItsLayout() {
        SubcriptionActivity subscription = Robolectric.buildActivity(SubcriptionActivity.class).setup().get();
        // One child under the content root shows setContentView was given a layout.
        assertEquals(1, ((android.view.ViewGroup) subscription.findViewById(android.R.id.content)).getChildCount());
    }
}
