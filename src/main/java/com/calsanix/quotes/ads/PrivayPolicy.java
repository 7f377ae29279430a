/*
 * Activity that reads the bundled privacy_policy.txt asset fully into memory, decodes it as UTF-8
 * and shows it in tvPolicy. If reading fails, the exception message is shown instead.
 */
package com.calsanix.quotes.ads;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows the privacy policy text from the local asset. */
public class PrivayPolicy extends AppCompatActivity {
    public TextView tvPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy_policy);
        tvPolicy = findViewById(R.id.tvPolicy);
        try (InputStream in = getAssets().open("privacy_policy.txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // All bytes are gathered before decoding, so a multibyte character split across two 4
            // KB chunks still decodes correctly.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            tvPolicy.setText(out.toString("UTF-8"));
        } catch (IOException e) {
            tvPolicy.setText(e.getMessage());
        }
    }
}
