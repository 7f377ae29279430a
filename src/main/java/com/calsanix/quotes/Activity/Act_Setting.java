/*
 * Ties the PIN keyboard's vibration switch to the "Vibrate" preference and links to the change-PIN
 * screen. The switch is read once in onCreate, and every change is written at once as "1" or "0".
 */
package com.calsanix.quotes.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.Activity.Pinlock.Act_ChangePass;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.SharedPref;

/**
 * Settings: the PIN keyboard's vibrate switch ("Vibrate" "1"/"0") and change PIN.
 */
public class Act_Setting extends AppCompatActivity {

    public Switch swVibrate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_setting);
        swVibrate = findViewById(R.id.swVibrate);
        // Only the exact string "1" turns the switch on. setChecked runs before the listener is
        // attached, so loading the stored value does not write it back.
        swVibrate.setChecked(SharedPref.getSharedPrefData(this, "Vibrate").equals("1"));
        swVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved as it happens, with no save button, so leaving the screen
                // keeps the last position.
                SharedPref.setSharedPrefData(Act_Setting.this, "Vibrate", isChecked ? "1" : "0");
            }
        });
        findViewById(R.id.tvChangePass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Act_Setting.this, Act_ChangePass.class));
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
