/*
 * Drives the home screen: it shows the signed-in user's credit, email and WhatsApp number, lets
 * them change that number or save the chat contact, and sells plans through Razorpay checkout.
 * Sign-in state lives in the "email" preference, where the literal value "email" means nobody is
 * signed in. onResume asks the server for the profile through getData, and the reply arrives in
 * response(). Once billing is initialised, the product list is fetched and matched with
 * subscription details to fill a horizontal list. Tapping an item creates a server order and opens
 * checkout, and the payment callbacks report back to the server.
 */
package com.tordavia.wa.wachatai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavia.wa.wachatai.GetData.ApiResponse;
import com.tordavia.wa.wachatai.GetData.GetData;
import com.tordavia.wa.wachatai.GetData.NetworkChangeReceiver;
import com.tordavia.wa.wachatai.Model.CloseDialog;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.razorpay.Checkout;
import com.razorpay.PayloadHelper;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four callback interfaces so the activity itself receives profile replies, footer link
 * clicks, billing events and payment results.
 */
public class MainActivity extends AppCompatActivity implements ApiResponse, View.OnClickListener, BillingProcessor.IBillingHandler, PaymentResultListener {

    TextView credit, emailTXT, whatsapp, logout;
    /**
     * Parsed from the profile reply in response(); stays 0 until a profile has loaded.
     */
    private int creditInt = 0;
    GetData getData;
    SharedPreferences sp;
    Checkout checkout;
    /**
     * Empty until response() fills it from the profile; it is sent with checkout payloads and
     * payment reports.
     */
    String customerID = "";
    /**
     * Filled in step by onBillingInitialized, so the same index in all three lists describes the
     * same product.
     */
    ArrayList<String> productids = new ArrayList<>(), productDetails = new ArrayList<>(), priceInUsd = new ArrayList<>();
    BillingProcessor bp;

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(getColor(R.color.statusBar));

        credit = findViewById(R.id.credit);
        emailTXT = findViewById(R.id.emailTXT);
        whatsapp = findViewById(R.id.whatsapp);
        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Bound to this activity, so the profile requests started in onResume deliver their reply
        // to response().
        getData = new GetData(this);
        Checkout.preload(getApplicationContext());
        checkout = new Checkout();
        // The checkout key ID is not bundled; it is fetched from the server and set on checkout
        // whenever that reply arrives.
        new GetData(new ApiResponse() {
            @Override
            public void response(String response) {
                checkout.setKeyID(response);
            }
        }).Start(getString(R.string.get3ionxqini35qkeyUrl) + "s12323ec2323uri3232ty23232ID=" + getString(R.string.s12323ec2323uri3232ty23232ID));
        findViewById(R.id.startChat).setOnClickListener(view -> {
            // A stored value other than the "email" sentinel means a user is signed in; otherwise
            // the tap sends them to LoginActivity.
            if (!sp.getString("email", "email").equals("email")) {
                new AlertDialog.Builder(this).setTitle("Open WhatsGPT").setIcon(R.drawable.app_logo).setMessage("Save WhatsGPT number for later and start chatting").setPositiveButton("Okay", (dialogInterface, i) -> {
                    // With WRITE_CONTACTS already granted the contact is saved at once; otherwise
                    // saving waits for onRequestPermissionsResult.
                    if (!lacksContactPermission()) {
                        saveContact();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, MY_PERMISSIONS_REQUEST_WRITE_CONTACTS);
                    }
                }).show();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        logout = findViewById(R.id.logOut);
        logout.setOnClickListener(view -> {
            // The button label doubles as state: onResume sets it to "Login" or "Logout" depending
            // on the stored email.
            if (logout.getText().toString().equals("Login")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Logging out only writes the sentinel back. Calling onResume again then hides the
                // profile and relabels the button to "Login".
                sp.edit().putString("email", "email").apply();
                onResume();
            }
        });
        // Initialisation is asynchronous; when it finishes the processor calls
        // onBillingInitialized, which loads the product list.
        bp = new BillingProcessor(this, getString(R.string.license), this);
        bp.initialize();
        findViewById(R.id.creditLeftQ).setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MainActivity.this);
            View sheetView = getLayoutInflater().inflate(R.layout.credit_info_dialog, null);
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
        });
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);
        // All five footer links share the onClick switch below.
        for (int id : new int[]{R.id.contactUs, R.id.faq, R.id.privacy, R.id.shareApp, R.id.terms})
            findViewById(id).setOnClickListener(this);
    }

    BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // here the error is only logged.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }
    }

    /**
     * The profile and credit blocks are always shown or hidden together.
     */
    void profileVisible() {
        findViewById(R.id.profileLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.creditLayout).setVisibility(View.VISIBLE);
    }

    void profileInVisible() {
        findViewById(R.id.profileLayout).setVisibility(View.GONE);
        findViewById(R.id.creditLayout).setVisibility(View.GONE);
    }

    /**
     * Links the permission request made from the start-chat dialog to the result handled in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_CONTACTS = 121;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_CONTACTS) {
            // grantResults is empty when the request is interrupted, so the length check comes
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveContact();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline the profile is not fetched at all; the no_internet screen opens instead.
        if (!StartActivity.isOnline(this)) {
            startActivity(new Intent(this, no_internet.class));
        } else {
            if (!sp.getString("email", "email").equals("email")) {
                // The email is URI-encoded because characters such as '+' and '@' would otherwise
                // break the query string.
                getData.Start(getString(R.string.getUserDataUrl) + Uri.encode(sp.getString("email", "email")) + "&s12323ec2323uri3232ty23232ID=" + getString(R.string.s12323ec2323uri3232ty23232ID));
                logout.setText("Logout");
            } else {
                profileInVisible();
                logout.setText("Login");
            }
        }
    }

    /**
     * Inserts a device contact named after the app with a fixed phone number, then opens a
     * WhatsApp chat link for that number.
     */
    void saveContact() {
        try {
            ArrayList<ContentProviderOperation> contactProcess = new ArrayList<>();
            // The raw contact is the first operation, so its index is 0; the name and number rows
            // use it as a back-reference to get the new raw contact ID.
            int rawContactInsertIndex = contactProcess.size();
            // Null account type and name create the contact without any sync account.
            contactProcess.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            // Name
            contactProcess.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactInsertIndex).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, getString(R.string.app_name)).build());


            //Number
            contactProcess.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactInsertIndex).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "910000000000").build());
            // All three inserts go in one batch, so the name and number rows can point at the raw
            // contact created in the same call.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, contactProcess);
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://wa.me/910000000000")));
        } catch (Exception e) {
            Log.e("MainActivity", "error " + e.getMessage());
        }
    }

    // Returns true when WRITE_CONTACTS has not been granted yet.
    boolean lacksContactPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        return result != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives the profile reply started in onResume. "100" means there is no profile for the
     * email; any other reply must be a JSON array.
     */
    @Override
    public void response(String response) {
        try {
            if (!response.equals("100")) {
                profileVisible();
                JSONArray jsonArray = new JSONArray(response);
                // The first array element is itself a JSON-encoded string, so it is read as a
                // string and parsed a second time into an object.
                String jsonStr = jsonArray.getString(0);
                JSONObject jsonObject = new JSONObject(jsonStr);
                credit.setText(jsonObject.getString("Credit"));
                // getInt throws if Credit is not numeric; the catch below then skips the remaining
                // fields, leaving their old values.
                creditInt = jsonObject.getInt("Credit");
                customerID = jsonObject.getString("customerID");
                whatsapp.setText(jsonObject.getString("Whatsapp"));
                emailTXT.setText(jsonObject.getString("Email"));

                // The change-number button gets its listener only after a profile loads, so before
                // that a tap does nothing.
                findViewById(R.id.changeWhatsapp).setOnClickListener(view -> showChangeWhatsapp());
            } else {
                profileInVisible();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the change-number dialog. Only a full valid number that differs from the one shown is
     * sent, and the label updates only after the server confirms.
     */
    private void showChangeWhatsapp() {
        Dialog dialog = new Dialog(this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.change_whatsapp_number, null);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_dialog_bg));
        EditText whatsapp = dialogView.findViewById(R.id.whatsapp);
        CountryCodePicker ccp = dialogView.findViewById(R.id.ccp);
        // Binding the text field to the picker lets isValidFullNumber check the typed digits
        // against the selected country.
        ccp.registerCarrierNumberEditText(whatsapp);
        TextView warning = dialogView.findViewById(R.id.warning);
        dialogView.findViewById(R.id.submit).setOnClickListener(view -> {
            String number = whatsapp.getText().toString();
            if (!ccp.isValidFullNumber()) {
                warning.setText(getString(R.string.invalid_whatsapp));
                warning.setVisibility(View.VISIBLE);
            } else {
                // The compared value is the country code without '+' followed by the digits; for
                // example code "1" and "5550100" give "15550100", which is checked against the
                // displayed number.
                if ((ccp.getSelectedCountryCode().replace("+", "") + number).equals(this.whatsapp.getText().toString())) {
                    warning.setText("Can not use same number");
                    warning.setVisibility(View.VISIBLE);
                } else {
                    warning.setVisibility(View.GONE);
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Updating..");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Only the reply "200" counts as success; any other reply is shown as the
                    // number being linked to another account.
                    new GetData(response -> {
                        if (response.equals("200")) {
                            progressDialog.dismiss();
                            dialog.dismiss();
                            // Rebuilt the same way as the comparison above, so the label keeps the
                            // code-plus-digits form without '+'.
                            this.whatsapp.setText(ccp.getSelectedCountryCode().replace("+", "") + number);
                            showSnackBar("WhatsApp Number updated");
                        } else {
                            progressDialog.dismiss();
                            warning.setVisibility(View.VISIBLE);
                            warning.setText("This number is connected with another account.");
                        }
                    }).Start(getString(R.string.changeWANumberUrl) + "email=" + Uri.encode(sp.getString("email", "")) + "&Whatsapp=" + ccp.getSelectedCountryCode().replace("+", "") + number + "&s12323ec2323uri3232ty23232ID=" + getString(R.string.s12323ec2323uri3232ty23232ID));
                }

            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Used for confirmations on the red background, even though the message here reports success.
     */
    private void showSnackBar(String text) {
        Snackbar.make(findViewById(R.id.mainHomeLayout), text, Snackbar.LENGTH_SHORT).setBackgroundTint(ContextCompat.getColor(this, R.color.red)).setTextColor(ContextCompat.getColor(this, R.color.white)).setText(text).show();
    }

    @Override
    public void onClick(View view) {
        // Handles the five footer links registered in onCreate; other IDs fall through without
        // action.
        switch (view.getId()) {
            case R.id.contactUs:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + getString(R.string.email)));
                startActivity(emailIntent);
                break;
            case R.id.faq:
                openUrl(getString(R.string.faq_url));
                break;
            case R.id.privacy:
                openUrl(getString(R.string.privacy_policy_url));
                break;
            case R.id.shareApp:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share using");
                // The shared text is the app name, a newline and the store URL prefix followed by
                // this package name.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n " + getString(R.string.playstoreUrl) + getPackageName());
                startActivity(intent);
                break;
            case R.id.terms:
                openUrl(getString(R.string.terms_of_use_url));
                break;
        }
    }

    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Runs once billing is ready. It fetches the product rows from the server, then asks billing
     * for the matching subscription details, which feed showProducts.
     */
    @Override
    public void onBillingInitialized() {
        new GetData(new ApiResponse() {
            @Override
            public void response(String response) {
                // Replies of two characters or fewer, such as "[]", are treated as no products and
                // nothing is parsed.
                if (response.length() > 2) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is a JSON-encoded string, so it is parsed again into an
                            // object before fields are read.
                            String obj = jsonArray.getString(i);
                            JSONObject json = new JSONObject(obj);
                            productids.add(json.getString("ProductID"));
                            productDetails.add(json.getString("Plan_details"));
                            priceInUsd.add(json.getString("priceInDoller"));
                        }
                        // The subscription query is made only when at least one product ID was
                        // parsed.
                        if (productids.size() > 0) {
                            bp.getSubscriptionsListingDetailsAsync(productids, new BillingProcessor.ISkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(List<SkuDetails> products) {
                                    showProducts(products);
                                }

                                @Override
                                public void onSkuDetailsError(String error) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).Start(getString(R.string.getProductDetailsURL));
    }

    /**
     * Fills the horizontal product list. Each item shows the billing price and the server plan
     * text at the same index, and a tap starts an order for that product.
     */
    private void showProducts(List<SkuDetails> products) {
        RecyclerView recyclerView = findViewById(R.id.recycle);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayout);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder is enough because views are looked up by ID on
                // every bind.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.product_list_recycle, null)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The binding position is read once and captured, so the click handler uses the
                // index the item was bound at.
                int index = holder.getBindingAdapterPosition();
                TextView price = holder.itemView.findViewById(R.id.price), description = holder.itemView.findViewById(R.id.description);
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.linearLayout2);
                price.setText(products.get(index).priceText);
                description.setText(productDetails.get(index));
                Log.i("Main", "currency " + products.get(index).currency + "   price " + products.get(index).priceValue);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buying requires sign-in; without a stored email the tap opens
                        // LoginActivity.
                        if (sp.getString("email", "email").equals("email")) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        } else {
                            String currency = products.get(index).currency;
                            double priceValue = products.get(index).priceValue;
                            // A currency missing from getCurrencys is swapped for USD together
                            // with the server's USD price. For example, a currency absent from
                            // that list with any price falls back to "USD" and priceInUsd at the
                            // same index.
                            if (!getCurrencys().contains(currency)) {
                                currency = "USD";
                                priceValue = Double.parseDouble(priceInUsd.get(index));
                            }
                            // Converts to the smallest currency unit by scaling by 100 and
                            // rounding; for example 4.99 becomes 499.
                            int finalPrice = (int) Math.round(priceValue * 100);
                            // Copied into final locals so the callback below can capture them.
                            String finalCurr = currency;
                            GetData getData = new GetData(new ApiResponse() {
                                @Override
                                public void response(String response) {
                                    Log.i("SettingActivity", "response " + response);
                                    try {
                                        PayloadHelper payloadHelper = new PayloadHelper(finalCurr,
                                                finalPrice,  /*amount in the smallest currency unit*/
                                                response);
                                        payloadHelper.setSendSmsHash(true);
                                        payloadHelper.setRetryMaxCount(4);
                                        payloadHelper.setRetryEnabled(true);
                                        payloadHelper.setAllowRotation(false);
                                        payloadHelper.setName(getString(R.string.app_name));
                                        payloadHelper.setRememberCustomer(true);
                                        payloadHelper.setTimeout(1000);
                                        payloadHelper.setRedirect(true);
                                        payloadHelper.setModalConfirmClose(true);
                                        payloadHelper.setCustomerId(customerID);
                                        payloadHelper.setHideTopBar(true);
                                        payloadHelper.setReadOnlyEmail(true);
                                        payloadHelper.setReadOnlyContact(true);
                                        payloadHelper.setReadOnlyName(true);
                                        payloadHelper.setOrderId(response);
                                        payloadHelper.setImage("https://www.razorpay.com");
                                        JSONObject notes = new JSONObject();
                                        // The notes carry the product's list index and a user
                                        // value of 0 with the payment.
                                        notes.put("index", index);
                                        notes.put("user", 0);
                                        payloadHelper.setNotes(notes);
                                        Log.i("SettingActivity", "json " + payloadHelper.getJson());
                                        // Opens checkout; the outcome arrives later in
                                        // onPaymentSuccess or onPaymentError.
                                        checkout.open(MainActivity.this, payloadHelper.getJson());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            Log.i("SettingActivity", "price " + finalPrice);
                            // The order is created for the same amount and currency that go into
                            // the payload, so the two agree.
                            getData.Start(getString(R.string.createOrderUrl) + "p=" + finalPrice + "&c=" + currency);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The row count follows the billing details list, not the server lists.
                return products.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Currencies allowed through as-is in showProducts; any other currency is charged in USD
     * instead.
     */
    List<String> getCurrencys() {
        return Arrays.asList("AED", "ALL", "AMD", "ARS", "AUD", "AWG", "BBD", "BDT", "BMD", "BND", "BOB", "BSD", "BWP", "BZD", "CAD", "CHF", "CNY", "COP", "CRC", "CUP", "CZK", "DKK", "DOP", "DZD", "EGP", "ETB", "EUR", "FJD", "GBP", "GHS", "GIP", "GMD", "GTQ", "GYD", "HKD", "HNL", "HRK", "HTG", "HUF", "IDR", "ILS", "INR", "JMD", "KES", "KGS", "KHR", "KYD", "KZT", "LAK", "LKR", "LRD", "LSL", "MAD", "MDL", "MKD", "MMK", "MNT", "MOP", "MUR", "MVR", "MWK", "MXN", "MYR", "NAD", "NGN", "NIO", "NOK", "NPR", "NZD", "PEN", "PGK", "PHP", "PKR", "QAR", "RUB", "SAR", "SCR", "SEK", "SGD", "SLL", "SOS", "SSP", "SVC", "SZL", "THB", "TTD", "TZS", "USD", "UYU", "UZS", "YER", "ZAR");
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        new GetData(new ApiResponse() {
            @Override
            public void response(String response) {

            }
        }).Start(getString(R.string.paymentURL) + "s12323ec2323uri3232ty23232ID=" + getString(R.string.s12323ec2323uri3232ty23232ID) + "&email=" + Uri.encode(sp.getString("email", "email")) + "&cid=" + customerID + "&pID=" + paymentId);
        Snackbar.make(findViewById(R.id.mainHomeLayout), "Successful. Happy chatting.", Snackbar.LENGTH_SHORT).setBackgroundTint(ContextCompat.getColor(this, R.color.colorPrimary)).setTextColor(ContextCompat.getColor(this, R.color.white)).show();
    }

    @Override
    public void onPaymentError(int code, String description) {
        // Only the description is logged; the error code is not used.
        Log.e("SettingActivity", "payment error " + description);
        Snackbar.make(findViewById(R.id.mainHomeLayout), "Failed. Try again.", Snackbar.LENGTH_SHORT).setBackgroundTint(ContextCompat.getColor(this, R.color.red)).setTextColor(ContextCompat.getColor(this, R.color.white)).show();
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo purchaseInfo) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Back shows CloseDialog instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        CloseDialog closeDialog = new CloseDialog();
        closeDialog.show(this);
    }
}
