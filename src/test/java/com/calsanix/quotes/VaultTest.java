/*
 * Robolectric tests of the private vault and its PIN screens. State is shared through SharedPref
 * keys: "PinLock" holds the PIN ("0" when none is set), "SecurityQue"/"SecurityAns" hold the
 * recovery pair, "OneTime" marks a completed setup, and "Vibrate" turns key feedback on or off.
 * Hidden items sit in DBHelper's hide table and in the .gaVault folder. press() types digits on
 * the keypad and then drains the looper, so checks that the screens post have already run when the
 * asserts read the result.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.calsanix.quotes.Activity.Act_Private;
import com.calsanix.quotes.Activity.Act_Setting;
import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.Activity.Pinlock.Act_ChangePass;
import com.calsanix.quotes.Activity.Pinlock.Act_PinLockScreen;
import com.calsanix.quotes.Activity.Pinlock.Act_SetLockPin;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.DBHelper;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.pinlock.PinView;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /**
     * Indexed by digit value, so KEYS[7] is R.id.rel7.
     */
    static final int[] KEYS = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4,
            R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // TestMedia.setUp creates the database folder and grants storage, which DBHelper and the
        // vault folder need.
        TestMedia.setUp();
        // Makes AsyncTask work finish during the click that starts it.
        TestMedia.runTasksInline();
        // Clears hidden rows so the vault list counts in each test start from zero.
        new DBHelper(ctx).getWritableDatabase().delete(DBHelper.TABLE_HIDE, null, null);
    }

    static void press(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // Only the characters '0' to '9' are valid here; any other character falls outside
            // KEYS.
            a.findViewById(KEYS[c - '0']).performClick();
        }
        // Runs posted work after the whole sequence, such as toasts and the PIN checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    static Intent next(Activity a) {
        // Unlike the helper in the other tests, this does not idle first; the starts checked here
        // happen directly in the click.
        return shadowOf(a).getNextStartedActivity();
    }

    void pin(String pin) {
        // Stores a ready PIN together with its recovery question and answer, as a finished setup
        // would leave them.
        SharedPref.setSharedPrefData(ctx, "PinLock", pin);
        SharedPref.setSharedPrefData(ctx, "SecurityQue", "What is your favorite color?");
        SharedPref.setSharedPrefData(ctx, "SecurityAns", "blue");
    }

    @Test
    public void firstEntryFromDrawerSetsPinQuestionAndOpensVault() {
        MainActivity main = start(MainActivity.class);
        // With no PIN stored, the drawer's vault item leads to PIN setup instead of the vault.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_private, 0);
        Intent i = next(main);
        assertEquals(Act_SetLockPin.class.getName(), i.getComponent().getClassName());
        // Entering setup also writes the vibrate default "0".
        assertEquals("0", SharedPref.getSharedPrefData(ctx, "Vibrate"));

        Act_SetLockPin set = Robolectric.buildActivity(Act_SetLockPin.class, i).setup().get();
        // The eight digits are an entry of 1234 and a confirmation of 5678, so the mismatch leaves
        // PinLock at "0".
        press(set, "12345678");
        assertEquals("PINs did not match", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharedPref.getSharedPrefData(ctx, "PinLock"));
        press(set, "24682468");
        // Matching entries store the four digits and reveal the recovery question layout.
        assertEquals("2468", SharedPref.getSharedPrefData(ctx, "PinLock"));
        assertEquals(View.VISIBLE, set.findViewById(R.id.layoutQue).getVisibility());

        set.findViewById(R.id.btnSave).performClick();
        // Saving without a question and answer does not mark setup as done.
        assertEquals("0", SharedPref.getSharedPrefData(ctx, "OneTime"));
        // Index 1 of the spinner is the question that is asserted below.
        set.dSpQue.setSelection(1);
        set.dEdtAns.setText("blue");
        set.findViewById(R.id.btnSave).performClick();
        assertEquals("What is your favorite color?", SharedPref.getSharedPrefData(ctx, "SecurityQue"));
        assertEquals("blue", SharedPref.getSharedPrefData(ctx, "SecurityAns"));
        assertEquals("1", SharedPref.getSharedPrefData(ctx, "OneTime"));
        assertEquals(Act_Private.class.getName(), next(set).getComponent().getClassName());

        // Once OneTime is "1", the drawer opens the vault directly.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_private, 0);
        assertEquals(Act_Private.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Builds a hidden item as the hide feature would: an empty file inside .gaVault, plus a row
     * pairing it with its original location under Pics.
     */
    File hidden(DBHelper db, int id, String name) throws Exception {
        File vault = new File(Constants.EXTERNAL_DIRECTORY + "/.gaVault");
        vault.mkdirs();
        File f = new File(vault, name);
        new FileOutputStream(f).close();
        AllImageAlbum item = new AllImageAlbum();
        item.setId(id);
        item.setPath(Constants.EXTERNAL_DIRECTORY + "/Pics/" + name);
        db.addToPrivatePreview(item, f.getAbsolutePath());
        return f;
    }

    @Test
    public void vaultAsksPinThenListsOpensAndUnhides() throws Exception {
        pin("1234");
        DBHelper db = new DBHelper(ctx);
        File photo = hidden(db, 11, "a.jpg");
        hidden(db, 12, "b.mp4");
        Act_Private act = start(Act_Private.class);
        RecyclerView rv = act.findViewById(R.id.rvPrivate);
        // A wrong PIN keeps the lock overlay up and leaves the list without an adapter, so nothing
        // is loaded before the right PIN.
        press(act, "9999");
        assertEquals(View.VISIBLE, act.pinView.getVisibility());
        assertEquals(null, rv.getAdapter());
        press(act, "1234");
        assertEquals(View.GONE, act.pinView.getVisibility());
        // Both hidden rows are listed once the PIN is correct.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, act.findViewById(R.id.tvEmpty).getVisibility());

        // The list shows id 12 (b.mp4) at row 0, ahead of id 11 (a.jpg) at row 1.
        View video = GalleryTest.row(rv, 0);
        View photoRow = GalleryTest.row(rv, 1);
        assertEquals("a.jpg", ((TextView) photoRow.findViewById(R.id.tvName)).getText().toString());
        video.performClick();
        Intent play = next(act);
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        // The player receives the vault copy's path, not the original location.
        assertTrue(play.getStringExtra("video_path").endsWith(".gaVault/b.mp4"));
        photoRow.performClick();
        // A photo opens a dialog instead of another activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        photoRow.findViewById(R.id.tvUnhide).performClick();
        // Unhiding moves the file back to its recorded original path, deletes the vault copy and
        // drops its row.
        assertTrue(new File(Constants.EXTERNAL_DIRECTORY + "/Pics/a.jpg").exists());
        assertFalse(photo.exists());
        assertEquals(1, db.getPrivateData().size());

        // After the first unhide, the remaining item has shifted to row 0.
        GalleryTest.row(rv, 0).findViewById(R.id.tvUnhide).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvEmpty).getVisibility());

        act.findViewById(R.id.ivSetting).performClick();
        // The settings icon goes through the lock screen instead of opening settings directly.
        assertEquals(Act_PinLockScreen.class.getName(), next(act).getComponent().getClassName());
    }

    @Test
    public void lockScreenRightWrongForgotAndAnswer() {
        pin("1234");
        Act_PinLockScreen act = start(Act_PinLockScreen.class);
        View forgot = act.findViewById(R.id.tvForgotpass);
        // Two wrong PINs keep the forgot link hidden, and a third one reveals it.
        press(act, "11112222");
        assertEquals(View.GONE, forgot.getVisibility());
        press(act, "3333");
        assertEquals(View.VISIBLE, forgot.getVisibility());
        assertEquals(null, next(act));

        forgot.performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.layoutForgotPass).getVisibility());
        assertEquals("What is your favorite color?", act.dEdtQue.getText().toString());
        act.dEdtPass.setText("red");
        act.dBtnDone.performClick();
        // A wrong answer clears the field and reveals nothing.
        assertEquals("", act.dEdtPass.getText().toString());
        assertEquals("", act.dTxtPass.getText().toString());
        act.dEdtPass.setText("blue");
        act.dBtnDone.performClick();
        // The right answer shows text ending in the stored PIN.
        assertTrue(act.dTxtPass.getText().toString().endsWith("1234"));

        act.dBtnBack.performClick();
        assertEquals(View.VISIBLE, act.dLayoutLock.getVisibility());
        press(act, "1234");
        // The correct PIN opens settings and closes the lock screen.
        assertEquals(Act_Setting.class.getName(), next(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingVibrateSwitchAndChangePin() {
        Act_Setting set = start(Act_Setting.class);
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        Act_PinLockScreen lock = start(Act_PinLockScreen.class);
        // The vibrate setting has not been turned on yet, so a key press gives no feedback.
        press(lock, "1");
        assertFalse(shadowOf(vibrator).isVibrating());

        // The switch writes "1", and the lock screen, which is already open, vibrates on the next
        // key; so it reads the setting at each press, not once at creation.
        set.swVibrate.performClick();
        assertEquals("1", SharedPref.getSharedPrefData(ctx, "Vibrate"));
        lock.findViewById(R.id.rel1).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        set.swVibrate.performClick();
        assertEquals("0", SharedPref.getSharedPrefData(ctx, "Vibrate"));

        set.findViewById(R.id.tvChangePass).performClick();
        assertEquals(Act_ChangePass.class.getName(), next(set).getComponent().getClassName());
    }

    @Test
    public void changePassChecksOldPinThenSetsNewOne() {
        pin("1234");
        Act_ChangePass change = start(Act_ChangePass.class);
        // Because the old PIN is wrong, the later digits do not change the PIN and the screen
        // stays open.
        press(change, "9999");
        press(change, "56785678");
        assertEquals("1234", SharedPref.getSharedPrefData(ctx, "PinLock"));
        assertFalse(change.isFinishing());
        // The right old PIN followed by 5678 twice stores the new PIN, shows a toast and finishes
        // the screen.
        press(change, "1234");
        press(change, "56785678");
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        Act_PinLockScreen lock = start(Act_PinLockScreen.class);
        press(lock, "1234");
        // The old PIN 1234 no longer unlocks, while 5678 does.
        assertEquals(null, next(lock));
        press(lock, "5678");
        assertEquals(Act_Setting.class.getName(), next(lock).getComponent().getClassName());
    }

    @Test
    public void keyboardDigitsDeleteAndDotAsBack() {
        Act_PinLockScreen act = start(Act_PinLockScreen.class);
        PinView pinView = act.DpinView;
        press(act, "12");
        // After two digits, dots 0 and 1 are selected and dot 2 is not.
        assertTrue(pinView.dots[1].isSelected());
        assertFalse(pinView.dots[2].isSelected());
        // Delete removes the last digit and clears its dot, leaving "1".
        act.findViewById(R.id.relDelete).performClick();
        assertFalse(pinView.dots[1].isSelected());
        assertTrue(pinView.dots[0].isSelected());
        assertEquals("1", pinView.pin.toString());
        // The dot key acts as back and finishes the lock screen.
        act.findViewById(R.id.relDot).performClick();
        assertTrue(act.isFinishing());
    }
}
