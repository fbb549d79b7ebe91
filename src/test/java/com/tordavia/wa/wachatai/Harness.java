/*
 * Base for the Robolectric tests: before each test it takes the shared BackendServer and empties
 * it, and it offers helpers to wait for background work, fake a login and read snackbar text.
 * Because GetData posts its callbacks to the main looper, a test sees a reply only after await or
 * an explicit idle of that looper.
 */
package com.tordavia.wa.wachatai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against the backend replacement from stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // start hands back the same server for the whole process, so clear is what keeps users,
        // orders and payments from one test out of the next.
        backend = BackendServer.start();
        backend.clear();
    }

    /** Lets the app's requests land on the main thread until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms and then draining the main looper, so background
        // requests get about five seconds before the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void logIn(Context context, String email) {
        // Writes under the package-named preferences and the "email" key, the same file and key
        // the tests read back after sign-up and logout.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("email", email).apply();
    }

    /** The text of the newest snackbar shown over the activity, or null. */
    protected static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return found == null ? null : found.getText().toString();
    }

    private static TextView find(View view, int id) {
        TextView found = null;
        // Keeps walking after a match and lets later matches overwrite earlier ones, so the last
        // match in depth-first order wins; snackbar takes that one as the newest.
        if (view.getId() == id) found = (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inChild = find(((ViewGroup) view).getChildAt(i), id);
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }
}
