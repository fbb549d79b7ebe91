/*
 * Exercises MainActivity against BackendServer: the logged-in and logged-out home, logout and
 * login, starting a chat, changing the WhatsApp number, the menu links, the plan list, buying a
 * plan and the back dialog. The home helper seeds the backend and preferences before the activity
 * is built, then waits until the plan adapter and, when logged in, the credit have arrived.
 * Started intents, dialogs, toasts and snackbars are all read through Robolectric shadows, with
 * the main looper idled wherever a reply or posted work must land first.
 */
package com.tordavia.wa.wachatai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;

public class MainActivityTest extends Harness {
    /**
     * NUMBER is the full number, 91 followed by ten digits; the change-number cases type it
     * without the 91.
     */
    private static final String EMAIL = "user@wachatai.test", NUMBER = "919876543210";

    private MainActivity home(boolean loggedIn) throws InterruptedException {
        if (loggedIn) {
            // The user must exist before the activity is built, since the wait below needs credit
            // that only the backend's user reply can fill in.
            backend.signUp(EMAIL, NUMBER);
            logIn(RuntimeEnvironment.getApplication(), EMAIL);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView plans = main.findViewById(R.id.recycle);
        // Logged out, only the plan adapter is awaited because no credit will ever arrive; logged
        // in, a non-empty credit text marks the user reply as handled.
        await(() -> plans.getAdapter() != null && (!loggedIn || text(main, R.id.credit).length() > 0));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    private static View plan(MainActivity main, int position) {
        RecyclerView plans = main.findViewById(R.id.recycle);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on setup having laid out the requested row.
        return plans.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheUserFromTheBackend() throws Exception {
        MainActivity main = home(true);
        // Expected to be the credit that signUp gave the new user from the backend's
        // startingCredit setting.
        assertEquals("10", text(main, R.id.credit));
        assertEquals(NUMBER, text(main, R.id.whatsapp));
        assertEquals(EMAIL, text(main, R.id.emailTXT));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profileLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.creditLayout).getVisibility());
        assertEquals("Logout", text(main, R.id.logOut));
    }

    @Test
    public void aUserTheBackendDoesNotKnowIsHidden() throws Exception {
        backend.signUp(EMAIL, NUMBER);
        logIn(RuntimeEnvironment.getApplication(), EMAIL);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View profile = controller.get().findViewById(R.id.profileLayout);
        // Waits for the first reply to make the profile visible before clearing the backend, so
        // the later GONE can only come from the request made on resume.
        await(() -> profile.getVisibility() == View.VISIBLE);
        backend.clear();
        // Pausing and resuming is expected to fetch the user again, and BackendServer now answers
        // /user with 100 for the unknown email.
        controller.pause().resume();
        await(() -> profile.getVisibility() == View.GONE);
        assertEquals(View.GONE, controller.get().findViewById(R.id.creditLayout).getVisibility());
    }

    @Test
    public void logoutForgetsTheEmailAndLoginOpensLoginActivity() throws Exception {
        MainActivity main = home(true);
        main.findViewById(R.id.logOut).performClick();
        // Logout is expected to leave the literal value "email" under the email key rather than
        // remove the key.
        assertEquals("email", main.getSharedPreferences(main.getPackageName(), 0).getString("email", null));
        assertEquals(View.GONE, main.findViewById(R.id.profileLayout).getVisibility());
        assertEquals("Login", text(main, R.id.logOut));
        // The same view now reads Login, so a second click starts LoginActivity instead of logging
        // out.
        main.findViewById(R.id.logOut).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void startChatSavesTheContactAndOpensWhatsApp() throws Exception {
        // With WRITE_CONTACTS granted beforehand, confirming the dialog goes straight to saving
        // the contact instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        MainActivity main = home(true);
        main.findViewById(R.id.startChat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three operations are expected on the contacts authority, as recorded by the shadow
        // content resolver from the batch that saves the contact.
        assertEquals(3, shadowOf(main.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());
        assertEquals("https://wa.me/910000000000", next(main).getDataString());
    }

    @Test
    public void startChatAsksForThePermissionOrALogin() throws Exception {
        MainActivity main = home(true);
        main.findViewById(R.id.startChat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the grant Robolectric records the permission request; its request code is fed
        // back with a denial to drive the refusal branch by hand.
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());

        main.findViewById(R.id.logOut).performClick();
        // Drops intents queued earlier so that next returns the one started by this click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.startChat).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void theQuestionMarkOpensTheCreditSheet() throws Exception {
        MainActivity main = home(true);
        main.findViewById(R.id.creditLeftQ).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
    }

    private Dialog changeNumberTo(MainActivity main, String country, String number) {
        main.findViewById(R.id.changeWhatsapp).performClick();
        // The latest dialog is the one this click just opened; country and number are set before
        // submit so validation sees both.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CountryCodePicker) dialog.findViewById(R.id.ccp)).setCountryForNameCode(country);
        ((EditText) dialog.findViewById(R.id.whatsapp)).setText(number);
        dialog.findViewById(R.id.submit).performClick();
        return dialog;
    }

    @Test
    public void aNewNumberIsSavedByTheBackendAndShown() throws Exception {
        MainActivity main = home(true);
        // Singapore's mobile numbers have eight digits.
        String[][] numbers = {{"IN", "9123456789", "919123456789"}, {"SG", "81234567", "6581234567"}};
        for (String[] n : numbers) {
            Dialog dialog = changeNumberTo(main, n[0], n[1]);
            // The dialog is expected to close only once the backend accepts, so its closing marks
            // the update as done.
            await(() -> !dialog.isShowing());
            assertEquals(n[2], backend.users.get(EMAIL).whatsapp);
            assertEquals(n[2], text(main, R.id.whatsapp));
        }
        assertEquals("WhatsApp Number updated", snackbar(main));
    }

    @Test
    public void theChangeNumberDialogWarns() throws Exception {
        backend.signUp("other@wachatai.test", "919555555555");
        MainActivity main = home(true);
        // Nine digits fail validation; the user's own number without 91 is refused as the same
        // number; 9555555555 becomes 919555555555, which the other email holds, so BackendServer
        // answers with its clash reply.
        String[][] cases = {
                {"912345678", main.getString(R.string.invalid_whatsapp)},
                {"9876543210", "Can not use same number"},
                {"9555555555", "This number is connected with another account."}};
        for (String[] c : cases) {
            Dialog dialog = changeNumberTo(main, "IN", c[0]);
            TextView warning = dialog.findViewById(R.id.warning);
            await(() -> warning.getText().toString().equals(c[1]));
            assertEquals(View.VISIBLE, warning.getVisibility());
            // Dismissed by hand so the next case reads a fresh dialog's warning.
            dialog.dismiss();
        }
        // None of the three refused attempts may reach the stored number.
        assertEquals(NUMBER, backend.users.get(EMAIL).whatsapp);
    }

    @Test
    public void menuLinksStartTheirIntents() throws Exception {
        // Logged out is enough, since the links need no user.
        MainActivity main = home(false);
        main.findViewById(R.id.contactUs).performClick();
        Intent mail = next(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.email), mail.getDataString());
        int[] links = {R.id.faq, R.id.privacy, R.id.terms};
        int[] urls = {R.string.faq_url, R.string.privacy_policy_url, R.string.terms_of_use_url};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            assertEquals(main.getString(urls[i]), next(main).getDataString());
        }
        main.findViewById(R.id.shareApp).performClick();
        Intent share = next(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is checked: the store URL prefix joined to the package
        // name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.playstoreUrl) + main.getPackageName()));
    }

    @Test
    public void plansShowTheStorePricesWithTheBackendDetails() throws Exception {
        MainActivity main = home(false);
        // Rows in adapter order: the price text is the store listing, currency code then amount,
        // and the description is the backend product's plan details.
        String[][] shown = {{"INR 149.00", "100 chats a week"}, {"JPY 800", "500 chats a month"}};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], ((TextView) plan(main, i).findViewById(R.id.price)).getText().toString());
            assertEquals(shown[i][1], ((TextView) plan(main, i).findViewById(R.id.description)).getText().toString());
        }
    }

    @Test
    public void buyingAPlanOrdersItAndReportsThePayment() throws Exception {
        MainActivity main = home(true);
        plan(main, 0).performClick();
        // The click orders from BackendServer before starting checkout, so waiting for a started
        // activity also waits for the recorded order.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // 14900 is INR 149.00 in hundredths, and order_1 is the first id a cleared backend hands
        // out.
        assertEquals("order_1 14900 INR", backend.orders.get(0));
        Intent checkout = next(main);
        // The checkout options are expected to be JSON carrying the order id the backend returned.
        assertTrue(checkout.getStringExtra("OPTIONS").contains("\"order_id\":\"order_1\""));

        // The payment callbacks are invoked directly; success should report the email, the cust_1
        // id given at sign-up and the payment id.
        main.onPaymentSuccess("pay_1");
        await(() -> backend.payments.size() == 1);
        assertEquals(EMAIL + " cust_1 pay_1", backend.payments.get(0));
        assertEquals("Successful. Happy chatting.", snackbar(main));
        // The error snackbar replaces the success one, so it is polled until snackbar's last match
        // shows it.
        main.onPaymentError(0, "cancelled");
        await(() -> "Failed. Try again.".equals(snackbar(main)));
    }

    @Test
    public void aCurrencyTheCheckoutLacksFallsBackToDollarsAndALoginIsNeeded() throws Exception {
        MainActivity main = home(true);
        // Plan 1 is listed in JPY, yet the order is expected in USD at 599.
        plan(main, 1).performClick();
        await(() -> backend.orders.size() == 1);
        assertEquals("order_1 599 USD", backend.orders.get(0));

        main.findViewById(R.id.logOut).performClick();
        shadowOf(main).clearNextStartedActivities();
        // Logged out, the same click is expected to open LoginActivity instead of ordering.
        plan(main, 1).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingAndNoStays() throws Exception {
        MainActivity main = home(false);
        // Back is expected to show a confirmation dialog instead of finishing; its no view must
        // dismiss it and keep the activity alive.
        main.onBackPressed();
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close.isShowing());
        close.findViewById(R.id.no).performClick();
        assertFalse(close.isShowing());
        assertFalse(main.isFinishing());
    }
}
