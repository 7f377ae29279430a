/*
 * Runs the duplicate-photo scanner end to end on real image files. setUp replaces TestMedia's
 * photos with two unrelated encoded images, and putDuplicates adds a byte-identical pair and a
 * half-size copy of another photo. ScanningActivity reports through posted updates, so await polls
 * until the cancel button hides while draining the main looper. Totals and freed sizes live in
 * Functions' static getters and setters, which start resets, and the tests compare them and the
 * status texts with Formatter's size strings built from the real file lengths.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.similarimage.Functions;
import com.calsanix.quotes.similarimage.ScanningActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import devicestub.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /**
     * Set only by putDuplicates: a and aCopy hold identical bytes, while b and bSmall are the same
     * picture at two sizes.
     */
    File root, a, aCopy, b, bSmall;

    @Before
    public void setUp() throws Exception {
        TestMedia.setUp();
        TestMedia.runTasksInline();
        root = Environment.getExternalStorageDirectory();
        // TestMedia's photos are not images; under the legacy graphics mode they decode as blank bitmaps.
        for (String p : new String[]{"DCIM/Camera/p1.jpg", "DCIM/Camera/p2.jpg", "Pictures/Holiday/p3.jpg"}) {
            new File(root, p).delete();
        }
        // Two unrelated images that must not be reported, so any count below comes only from the
        // added pairs.
        save(photo(3, 256, 256), "DCIM/c.png");
        save(photo(4, 200, 300), "Pictures/d.jpg");
    }

    /** Two byte-identical copies of one photo, a half-size copy of another. */
    void putDuplicates() throws Exception {
        a = save(photo(1, 320, 240), "DCIM/a.png");
        aCopy = new File(root, "Pictures/a copy.png");
        Files.copy(a.toPath(), aCopy.toPath());
        Bitmap big = photo(2, 300, 200);
        b = save(big, "DCIM/b.jpg");
        bSmall = save(Bitmap.createScaledBitmap(big, 150, 100, true), "Pictures/b small.jpg");
    }

    /** A photo of 8x6 blocks of random colours. */
    static Bitmap photo(int seed, int w, int h) {
        // A fixed seed gives the same 48 fully opaque block colours on every run.
        Random r = new Random(seed);
        int[] blocks = new int[48];
        for (int i = 0; i < 48; i++) blocks[i] = 0xFF000000 | r.nextInt(0x1000000);
        int[] px = new int[w * h];
        // The row (i/w) is scaled into 6 block rows and the column (i%w) into 8 block columns. For
        // 320x240, pixel x=200, y=100 gives 100*6/240=2 and 200*8/320=5, so block 2*8+5=21. Since
        // blocks scale with the size, a resized copy looks alike.
        for (int i = 0; i < px.length; i++) px[i] = blocks[(i / w) * 6 / h * 8 + (i % w) * 8 / w];
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    File save(Bitmap bm, String rel) throws Exception {
        File f = new File(root, rel);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG keeps pixels exactly, while JPEG at quality 90 is lossy, so b and bSmall differ
            // in bytes as well as in size.
            bm.compress(rel.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Starts the scanner directly, after the resets MainActivity's duplicate button does. */
    static ScanningActivity start() {
        // Clears the cancel flag, freed-size strings and totals that an earlier scan may have left
        // in static state, so each test starts from zero.
        Functions.setCancelFlag(RuntimeEnvironment.getApplication(), false);
        Functions.setMemoryRegainedExact("");
        Functions.setMemoryRegainedSimilar("");
        Functions.setTotalDuplicatesExact(0);
        Functions.setTotalDuplicatesSimilar(0);
        return Robolectric.buildActivity(ScanningActivity.class).setup().get();
    }

    /** Waits for the worker thread, running what it posts to the main thread. */
    static void await(ScanningActivity s) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart (about ten seconds), while cancel is visible,
        // draining posted work each round; the final idle runs whatever was posted as the button
        // hid.
        for (int i = 0; i < 500 && s.findViewById(R.id.btnScanCancel).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(ScanningActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void duplicateButtonScanReportsExactAndSimilarPhotos() throws Exception {
        putDuplicates();
        // A stale total of 7, which the duplicate button must reset to 0 before the scan starts.
        Functions.setTotalDuplicatesExact(7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivDuplicate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(0, Functions.getTotalDuplicatesExact());
        ScanningActivity s = Robolectric.buildActivity(ScanningActivity.class, intent).setup().get();
        await(s);

        // Exact duplicates free one copy of a, and similar photos free the smaller bSmall, so the
        // expected strings come from those file lengths.
        String exactFreed = Formatter.formatFileSize(s, a.length());
        String similarFreed = Formatter.formatFileSize(s, bSmall.length());
        assertEquals(1, Functions.getTotalDuplicatesExact());
        assertEquals(exactFreed, Functions.getMemoryRegainedExact());
        assertEquals(1, Functions.getTotalDuplicatesSimilar());
        assertEquals(similarFreed, Functions.getMemoryRegainedSimilar());
        assertEquals("Exact duplicates: 1 (" + exactFreed + " can be freed)", text(s, R.id.tvExactDuplicates));
        assertEquals("Similar photos: 1 (" + similarFreed + " can be freed)", text(s, R.id.tvSimilarDuplicates));
        assertEquals(View.VISIBLE, s.findViewById(R.id.btnDeleteDuplicates).getVisibility());
    }

    @Test
    public void cancelStopsTheScan() throws Exception {
        putDuplicates();
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        ScanningActivity s;
        // Cancel is clicked inside the block, before the worker can pass its query; leaving the
        // block lets the worker continue and see the cancel.
        synchronized (provider) { // the worker waits at its MediaStore query until cancel is pressed
            s = start();
            s.findViewById(R.id.btnScanCancel).performClick();
        }
        await(s);
        assertEquals("Scan cancelled", text(s, R.id.tvScanStatus));
        assertEquals(0, Functions.getTotalDuplicatesExact());
        assertEquals(View.GONE, s.findViewById(R.id.btnDeleteDuplicates).getVisibility());
    }

    @Test
    public void deleteRemovesExtraExactCopiesKeepingOne() throws Exception {
        putDuplicates();
        // Read before deleting, because whichever copy is removed can no longer report its length.
        long size = a.length();
        ScanningActivity s = start();
        await(s);
        s.findViewById(R.id.btnDeleteDuplicates).performClick();

        // Exactly one of the identical pair remains, either one, and the similar pair is
        // untouched, since delete acts on exact copies only.
        assertTrue(a.exists() ^ aCopy.exists());
        assertTrue(b.exists() && bSmall.exists());
        // MediaStore must also lose the deleted copy's row, so exactly one of the two paths still
        // matches.
        Cursor c = s.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data IN (?, ?)", new String[]{a.getPath(), aCopy.getPath()}, null);
        assertEquals(1, c.getCount());
        c.close();
        assertEquals("Deleted 1 duplicate photos, " + Formatter.formatFileSize(s, size) + " freed", text(s, R.id.tvScanStatus));
        assertEquals("Exact duplicates: 0 (" + Formatter.formatFileSize(s, 0) + " can be freed)", text(s, R.id.tvExactDuplicates));
        assertEquals(View.GONE, s.findViewById(R.id.btnDeleteDuplicates).getVisibility());
    }

    @Test
    public void noDuplicatesSaysSo() throws Exception {
        // Only setUp's two unrelated images exist, so nothing is reported and the delete button
        // stays hidden.
        ScanningActivity s = start();
        await(s);
        assertEquals("No duplicate photos found", text(s, R.id.tvScanStatus));
        assertEquals(0, Functions.getTotalDuplicatesSimilar());
        assertFalse(s.findViewById(R.id.btnDeleteDuplicates).getVisibility() == View.VISIBLE);
    }
}
