/*
 * Shows a confirmation dialog over the given activity, where the no button only dismisses it and
 * the yes button closes the activity's task and ends the process.
 */
package com.tordavia.wa.wachatai.Model;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.tordavia.wa.wachatai.R;

public class CloseDialog {
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // With a null parent, the root view's layout attributes are not applied.
        View view = activity.getLayoutInflater().inflate(R.layout.close_dialog, null);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_dialog_bg));

        Button no = view.findViewById(R.id.no);
        Button yes = view.findViewById(R.id.yes);
        no.setOnClickListener(v -> dialog.dismiss());
        yes.setOnClickListener(v -> {
            activity.finishAffinity();
            // Ends the whole process with status 1 right after finishing the activities.
            System.exit(1);
        });

        dialog.setContentView(view);
        dialog.show();

    }
}
