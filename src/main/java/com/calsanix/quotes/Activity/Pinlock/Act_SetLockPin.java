/*
 * Sets up the vault in two stages. PinView in setup mode handles entering and confirming the PIN,
 * then calls onPinSet, which swaps the pad for the security-question layout. save requires a
 * non-blank answer and stores the question, the answer and the "OneTime" flag. It then opens the
 * vault unlocked and finishes, so going back from the vault does not return here.
 */
package com.calsanix.quotes.Activity.Pinlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.Activity.Act_Private;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.DataBinder;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.pinlock.PinEntrySetupListener;
import com.calsanix.quotes.pinlock.PinView;

/**
 * First vault entry: the PIN twice (PinView stores it), then a security question and its answer;
 * sets "OneTime" to "1" and opens Act_Private unlocked.
 */
public class Act_SetLockPin extends AppCompatActivity implements PinEntrySetupListener {

    public PinView dPinView;
    public View dLayoutQue;
    public Spinner dSpQue;
    public EditText dEdtAns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_set_lock_pin);
        dPinView = findViewById(R.id.pinView);
        dPinView.setModeSetup(this);
        dLayoutQue = findViewById(R.id.layoutQue);
        dSpQue = findViewById(R.id.spQue);
        dEdtAns = findViewById(R.id.edtAns);
        // The question choices come from DataBinder.fetchQue, and the selected text itself is
        // stored, not its index.
        dSpQue.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, DataBinder.fetchQue()));
        findViewById(R.id.relDot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    public void save() {
        String ans = dEdtAns.getText().toString();
        // The blank test uses the trimmed text, but the answer is stored untrimmed: "  cat " is
        // saved with its spaces.
        if (ans.trim().isEmpty()) {
            Toast.makeText(this, "Please enter the answer", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPref.setSharedPrefData(this, "SecurityQue", dSpQue.getSelectedItem().toString());
        SharedPref.setSharedPrefData(this, "SecurityAns", ans);
        // "OneTime" is written last, after the question and answer have been stored.
        SharedPref.setSharedPrefData(this, "OneTime", "1");
        // The "unlocked" extra makes Act_Private call onPinCorrect at once, skipping a second PIN
        // entry.
        startActivity(new Intent(this, Act_Private.class).putExtra("unlocked", true));
        finish();
    }

    /**
     * Nothing happens here; PinView itself moves from entry to confirmation.
     */
    @Override
    public void onPinEntered(String pin) {
    }

    @Override
    public void onPinConfirmed(String pin) {
    }

    @Override
    public void onPinMismatch() {
        // After a mismatch only the toast is shown here, and the question layout stays hidden.
        Toast.makeText(this, "PINs did not match", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPinSet(String pin) {
        // The pad is hidden and the question layout shown only once PinView reports the PIN as
        // set.
        dPinView.setVisibility(View.GONE);
        dLayoutQue.setVisibility(View.VISIBLE);
    }
}
