/*
 * Builds the settings list from more_settings_rows, one plain text row per entry. Rows 0 to 5 pass
 * their index to SettingsClickListener, and every later row starts SubscriptionActivity for a
 * result under REQUEST_SUBSCRIPTION.
 */
package com.androoapps.snaploder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import app.download.SettingsClickListener;

/**
 * Settings rows, each handled by SettingsClickListener; the last one opens the subscription.
 */
public class SettingActivity extends AppCompatActivity {
    public static final int REQUEST_SUBSCRIPTION = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewGroup list = findViewById(R.id.settingsList);
        String[] rows = getResources().getStringArray(R.array.more_settings_rows);
        for (int i = 0; i < rows.length; i++) {
            // The list is given as parent but the row is not attached, so its layout params suit
            // the list before addView adds it.
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(rows[i]);
            // With eight entries, rows 6 and 7 both open the subscription screen.
            if (i < 6) {
                row.setOnClickListener(new SettingsClickListener(this, i));
            } else {
                row.setOnClickListener(v -> startActivityForResult(new Intent(this, SubscriptionActivity.class), REQUEST_SUBSCRIPTION));
            }
            list.addView(row);
        }
    }
}
