/*
 * Signs a user in or up by collecting a WhatsApp number, a Google account email and consent to the
 * linked policies, then sending them to a server URL. The sign-up button validates the inputs and
 * passes the built URL to GetData, which reports back through the ApiResponse callback `response`.
 * The email can only be filled through the account picker, whose result arrives in
 * onActivityResult. A connectivity receiver is registered in onCreate and removed in onDestroy,
 * and onResume sends the user to the offline screen when there is no connection.
 */
package com.tordavia.wa.wachatai;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tordavia.wa.wachatai.GetData.ApiResponse;
import com.tordavia.wa.wachatai.GetData.GetData;
import com.tordavia.wa.wachatai.GetData.NetworkChangeReceiver;
import com.google.android.gms.common.AccountPicker;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;

public class LoginActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    BroadcastReceiver receiver;
    /**
     * Request code that links the account picker launch to its result in onActivityResult.
     */
    private final int LOG_IN_CODE=1212;
    TextView emailTXT;
    /**
     * Set when sign-up is pressed; response later stores `email`, so it must hold the value that
     * was actually sent.
     */
    String whatsappNum,email;
    /**
     * Not cancelable, so the user waits until response dismisses it after the server replies.
     */
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));
        CheckBox agreeCheckbox=findViewById(R.id.agreeCheckbox);
        String agreeText="By clicking on it you agree to the Privacy Policy and Terms of Use.";
        SpannableString agreeSpannable = new SpannableString(agreeText);
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUrl(getString(R.string.privacy_policy_url));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan termOfUsesClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUrl(getString(R.string.terms_of_use_url));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are tied to agreeText: "Privacy Policy" spans characters 35 to 48 (end 49) and
        // "Terms of Use" spans 54 to 65 (end 66), so any change to the sentence needs new offsets.
        agreeSpannable.setSpan(privacyPolicyClick, 35, 49, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreeSpannable.setSpan(termOfUsesClick, 54, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView agree=findViewById(R.id.agree);
        agree.setText(agreeSpannable);
        // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
        agree.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        emailTXT=findViewById(R.id.pickEmail);
        emailTXT.setOnClickListener(v -> {
            // Limits the picker to Google accounts, and the true flag makes it prompt even when
            // only one account exists.
            Intent intent=AccountPicker.newChooseAccountIntent(null,null,new String[]{"com.google"},
                    true,null,null,null,null);
            startActivityForResult(intent,LOG_IN_CODE);
        });

        CountryCodePicker ccp=findViewById(R.id.ccp);
        EditText whatsappETXT=findViewById(R.id.whatsapp);
        // Binds the number field to the picker so isValidFullNumber checks the typed digits
        // against the selected country.
        ccp.registerCarrierNumberEditText(whatsappETXT);
        pd=new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait..");

        findViewById(R.id.signUp).setOnClickListener(v -> {
            whatsappNum=whatsappETXT.getText().toString();
            email=emailTXT.getText().toString();
            // Checks run in this order and only the first failure is shown. The number must be
            // a valid one for the picked country; the email only has to be non-empty.
            if(!ccp.isValidFullNumber())
                showSnackBar("Enter a valid WhatsApp number.");
            else if(emailTXT.getText().toString().length()==0)
                showSnackBar("Pick an Email.");
            else if(!agreeCheckbox.isChecked())
                showSnackBar("Agree to the terms and conditions.");
            else{
                pd.show();
                // The dial code without "+" is joined to the typed digits, e.g. code "44" and
                // "7700900123" give "447700900123".
                String wNumber=ccp.getSelectedCountryCode().replace("+","")+whatsappNum;
                // The email is URL-encoded because it may contain characters such as "@" or "+",
                // while the number is appended as typed.
                String url=getString(R.string.loginAndSignUpUrl)+"email="+Uri.encode(email)+"&whatsapp="+wNumber+"&s12323ec2323uri3232ty23232ID="+getString(R.string.s12323ec2323uri3232ty23232ID);
                // This activity is passed as the ApiResponse, so the result comes back through
                // response below.
                GetData getData=new GetData(this);
                getData.Start(url);
            }
        });
        final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        this.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The exception is only logged, so a failed unregister does not crash the teardown.
            this.unregisterReceiver(receiver);
        } catch (Exception exception) {
            Log.e("e", exception.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the offline screen while still offline opens it
        // again.
        if (!StartActivity.isOnline(this)) {
            startActivity(new Intent(this, no_internet.class));
        }
    }

    /**
     * Draws the message in white on red, anchored to the main layout view.
     */
    private void showSnackBar(String message){
        Snackbar.make(findViewById(R.id.main), message, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(ContextCompat.getColor(this, R.color.red))
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setText(message).show();
    }
    /**
     * Opens the policy pages in whatever app handles ACTION_VIEW for the URL.
     */
    private void openUrl(String url){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void response(String res) {
        Log.i("Login"," response "+res);
        pd.dismiss();
        // On "200" the email is saved in preferences named after the package and the activity
        // closes; "300" means the number already belongs to another account, and any other reply
        // is treated as an error.
        if(res.equals("200")){
            SharedPreferences sp=getSharedPreferences(getPackageName(),MODE_PRIVATE);
            sp.edit().putString("email",email).apply();
            Toast.makeText(this, "Successful", Toast.LENGTH_LONG).show();
            // Closes this screen and returns to the previous one after a successful sign-in.
            onBackPressed();
        }
        else if(res.equals("300")){
            showSnackBar("WhatsApp number is linked with another account.");
        }
        else{
            showSnackBar("Something went wrong.Please try again.");
            Log.e("Login","error "+res);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == LOG_IN_CODE && resultCode == RESULT_OK) {
            // The picked account name becomes the email that the sign-up check requires to be
            // non-empty.
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            emailTXT.setText(accountName);
        }
    }
}
