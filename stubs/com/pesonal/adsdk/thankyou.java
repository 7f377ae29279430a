// Stand-in for thankyou, the exit screen of the "com.pesonal.adsdk" ads SDK: a "Thank you" text;
// back closes the app.
package com.pesonal.adsdk;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class thankyou extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Thank you");
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
