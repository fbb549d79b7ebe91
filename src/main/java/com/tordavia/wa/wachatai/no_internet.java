/*
 * Activity that only inflates the activity_no_internet layout and adds no behaviour beyond the
 * base AppCompatActivity.
 */
package com.tordavia.wa.wachatai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class no_internet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
    }
}
