/*
 * On every broadcast it receives, asks StartActivity.isOnline and, only when that reports offline,
 * starts no_internet from the receiver's context, once per such broadcast.
 */
package com.tordavia.wa.wachatai.GetData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordavia.wa.wachatai.StartActivity;
import com.tordavia.wa.wachatai.no_internet;

/**
 * Registered by the activities for connectivity changes: when the device is offline it opens the
 * no_internet screen.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!StartActivity.isOnline(context)) {
            context.startActivity(new Intent(context, no_internet.class));
        }
    }
}
