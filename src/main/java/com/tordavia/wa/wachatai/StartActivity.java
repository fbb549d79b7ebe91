/*
 * Shows a start screen with a white status bar, listens for connectivity broadcasts through a
 * NetworkChangeReceiver, and opens MainActivity at once. Each time it resumes it checks for a
 * network and opens no_internet if there is none. getUpdate asks Play for in-app update info. If
 * an immediate update is allowed, it starts that update flow with MY_REQUEST_CODE, and
 * onActivityResult handles the outcome. Otherwise getUpdate opens MainActivity. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.tordavia.wa.wachatai;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordavia.wa.wachatai.GetData.NetworkChangeReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class StartActivity extends AppCompatActivity {
    /**
     * Links startUpdateFlowForResult to the check in onActivityResult, so both places must see the
     * same value.
     */
    final int MY_REQUEST_CODE = 123;
    private AppUpdateManager appUpdateManager;
    InstallStateUpdatedListener listener;
    /**
     * Registered in onCreate and released in onDestroy, so it listens for as long as this activity
     * exists.
     */
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        //light status bar icons on a white status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.white));

        // Connectivity-change broadcasts go to NetworkChangeReceiver while this screen is alive.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);
        // The activity does not call finish, so the start screen stays under MainActivity in the
        // back stack.
        startActivity(new Intent(StartActivity.this, MainActivity.class));
    }

    void getUpdate() {
        Log.i("inAppUpdate", "first");
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Returns a task that resolves with the update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // When a download reaches DOWNLOADED, the listener shows a toast and calls completeUpdate
        // to install it.
        listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Toast.makeText(StartActivity.this, "App updated", Toast.LENGTH_LONG).show();
                appUpdateManager.completeUpdate();
            }
        };
        appUpdateManager.registerListener(listener);
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Only an available update that allows the IMMEDIATE type starts the update flow.
            // Every other case goes straight to MainActivity.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // The update info returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // If the flow cannot be launched, the error is only logged, and this branch
                    // does not open MainActivity.
                    Log.e("inAppUpdate", e.getMessage());
                }


            } else {
                Log.i("inAppUpdate", "condition false");
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
            Log.i("inAppUpdate", "last");
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code pass through without action.
        if (requestCode == MY_REQUEST_CODE) {
            // Any result other than RESULT_OK, including a cancel, shows a dialog. Its button
            // closes every activity in the task and ends the process.
            if (resultCode != RESULT_OK) {
                new AlertDialog.Builder(StartActivity.this)
                        .setIcon(R.drawable.crisis_alert_24)
                        .setTitle("Update failed")
                        .setMessage("Please close the application and try again.")
                        .setCancelable(true)
                        .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishAffinity();
                                System.exit(0);
                            }
                        }).show();
            } else {
                // After a successful update result, the app goes on to MainActivity.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. The catch logs the error so
        // that destruction still completes.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the offline screen can
        // reopen each time the network is lost.
        if (!isOnline(this)) {
            startActivity(new Intent(StartActivity.this, no_internet.class));
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // A null active network means there is no connection. A network that is still connecting
        // counts as online.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
