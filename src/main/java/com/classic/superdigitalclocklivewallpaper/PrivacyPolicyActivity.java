/*
 * Shows the privacy policy string resource in a padded text view built in code, without a layout
 * file.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        text.setPadding(32, 32, 32, 32);
        // The scroll view lets a policy longer than the screen be read in full.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
