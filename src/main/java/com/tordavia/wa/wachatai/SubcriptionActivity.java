/*
 * Shows the subscription screen by inflating activity_subcription and holds no logic or state of
 * its own.
 */
package com.tordavia.wa.wachatai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SubcriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription);
    }
}
