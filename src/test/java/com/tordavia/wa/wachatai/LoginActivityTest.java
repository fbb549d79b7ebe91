/*
 * Drives LoginActivity's sign-up form: it answers the account picker's result, fills the WhatsApp
 * number and the terms checkbox, clicks sign up, then checks what BackendServer stored, what the
 * preferences hold and which toast or snackbar appeared. Each test starts from a freshly set-up
 * activity and a cleared backend. One test calls GetData directly against a path the backend does
 * not serve.
 */
package com.tordavia.wa.wachatai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.tordavia.wa.wachatai.GetData.GetData;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends Harness {
    private static final String EMAIL = "new@wachatai.test";
    private LoginActivity login;

    @Before
    public void open() {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // before the tests click them.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Does the account picker's part: hands back the picked account. */
    private void pickAccount() {
        login.findViewById(R.id.pickEmail).performClick();
        // The click is expected to start an activity for result; its intent is replayed with
        // RESULT_OK and an extra naming EMAIL, which is what a picker hands back.
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL));
    }

    private void signUp(String number, boolean agree) {
        ((EditText) login.findViewById(R.id.whatsapp)).setText(number);
        ((CheckBox) login.findViewById(R.id.agreeCheckbox)).setChecked(agree);
        login.findViewById(R.id.signUp).performClick();
    }

    private String savedEmail() {
        return login.getSharedPreferences(login.getPackageName(), 0).getString("email", null);
    }

    @Test
    public void signUpWithAPickedAccountSavesTheEmail() throws Exception {
        pickAccount();
        assertEquals(EMAIL, ((TextView) login.findViewById(R.id.pickEmail)).getText().toString());
        // Singapore's mobile numbers have eight digits.
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForNameCode("SG");
        // Eight digits with SG selected; the backend is then expected to hold the number behind
        // the country code 65, giving 6581234567.
        signUp("81234567", true);
        // isFinishing turns true only once the reply has come back on the main thread and the
        // activity closes, so await keeps draining the looper until then.
        await(login::isFinishing);
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(EMAIL, savedEmail());
        assertEquals("6581234567", backend.users.get(EMAIL).whatsapp);
    }

    @Test
    public void aNumberLinkedWithAnotherEmailIsRefused() throws Exception {
        String code = ((CountryCodePicker) login.findViewById(R.id.ccp)).getSelectedCountryCode();
        // Registers the same full number, built from the picker's default country code, under
        // another email so the sign-up below collides with it.
        backend.signUp("other@wachatai.test", code + "9876543210");
        pickAccount();
        signUp("9876543210", true);
        // The clash is known only after the network round trip, so the snackbar is polled rather
        // than read once.
        await(() -> "WhatsApp number is linked with another account.".equals(snackbar(login)));
        assertNull(savedEmail());
        assertFalse(login.isFinishing());
    }

    @Test
    public void eachInvalidFieldShowsItsOwnMessage() throws Exception {
        // Five digits fail with no account picked yet, and the valid number then fails on the
        // missing email, so the messages show the number is checked first, then the email, then
        // the checkbox.
        signUp("98765", true);
        assertEquals("Enter a valid WhatsApp number.", snackbar(login));
        signUp("9876543210", true);
        assertEquals("Pick an Email.", snackbar(login));
        pickAccount();
        signUp("9876543210", false);
        assertEquals("Agree to the terms and conditions.", snackbar(login));
    }

    @Test
    public void aFailedRequestStillReachesTheCallback() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // The query carries no ID parameter, so BackendServer answers 403; getInputStream throws
        // inside GetData and the callback gets the empty body.
        new GetData(reply::set).Start("http://127.0.0.1:" + BackendServer.PORT + "/no-such-call");
        await(() -> reply.get() != null);
        assertEquals("", reply.get());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        TextView agree = login.findViewById(R.id.agree);
        Spanned text = (Spanned) agree.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, one per linked phrase, and each click should
        // start an activity whose data is that phrase's URL string resource.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String words = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(words, words.equals("Privacy Policy") || words.equals("Terms of Use"));
            link.onClick(agree);
            int url = words.equals("Privacy Policy") ? R.string.privacy_policy_url : R.string.terms_of_use_url;
            assertEquals(login.getString(url), shadowOf(login).getNextStartedActivity().getDataString());
        }
    }
}
