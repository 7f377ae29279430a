/*
 * onCreate wires the buttons and starts scan on a new thread. scan reads every image row and
 * hashes each file's bytes into byContent. It decodes only the first photo of each content group
 * for its difference hash, then counts exact copies and, among one photo per content, similar
 * ones. The totals go into Functions' static fields, and showResult reads them back on the UI
 * thread. exactGroups is filled by scan and used by the delete button, which appears only after
 * the scan ends; cancel works through the preference flag that scan checks before each photo.
 */
package com.calsanix.quotes.similarimage;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Scans the photos of MediaStore on a worker thread: byte-identical files (same MD5) are exact
 * duplicates; among the rest, photos whose difference hash differs in at most SIMILAR_BITS bits
 * are similar. The delete button removes every exact copy but the first of each group.
 */
public class ScanningActivity extends AppCompatActivity {
    static final int SIMILAR_BITS = 10;

    /**
     * id is the MediaStore row id, used to build the delete URI, and size is the _size column in
     * bytes. dHash stays null for photos that are not first in their content group or do not
     * decode.
     */
    static class Photo {
        long id;
        String path;
        long size;
        Long dHash;
    }

    TextView tvStatus, tvExact, tvSimilar;
    ProgressBar progressBar;
    Button btnCancel, btnDelete;
    final ArrayList<ArrayList<Photo>> exactGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        tvStatus = findViewById(R.id.tvScanStatus);
        tvExact = findViewById(R.id.tvExactDuplicates);
        tvSimilar = findViewById(R.id.tvSimilarDuplicates);
        progressBar = findViewById(R.id.scanProgress);
        btnCancel = findViewById(R.id.btnScanCancel);
        btnDelete = findViewById(R.id.btnDeleteDuplicates);
        btnCancel.setOnClickListener(v -> Functions.setCancelFlag(this, true));
        btnDelete.setOnClickListener(v -> deleteExactDuplicates());
        new Thread(this::scan).start();
    }

    void scan() {
        ArrayList<Photo> photos = new ArrayList<>();
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "_size"}, null, null, null);
        while (c.moveToNext()) {
            Photo p = new Photo();
            // Column indexes follow the projection order: _id, _data, _size.
            p.id = c.getLong(0);
            p.path = c.getString(1);
            p.size = c.getLong(2);
            photos.add(p);
        }
        c.close();
        runOnUiThread(() -> progressBar.setMax(photos.size()));

        LinkedHashMap<String, ArrayList<Photo>> byContent = new LinkedHashMap<>();
        for (int i = 0; i < photos.size(); i++) {
            // Checked before each photo; on cancel the method returns before any totals are
            // written, so Functions keeps what the last finished scan stored.
            if (Functions.getCancelFlag(this)) {
                runOnUiThread(() -> {
                    tvStatus.setText("Scan cancelled");
                    btnCancel.setVisibility(View.GONE);
                });
                return;
            }
            Photo p = photos.get(i);
            try {
                String md5 = md5(p.path);
                // Only the first photo of each MD5 is decoded; later copies have the same content
                // and need no hash of their own.
                if (!byContent.containsKey(md5)) {
                    byContent.put(md5, new ArrayList<>());
                    p.dHash = dHash(p.path);
                }
                byContent.get(md5).add(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Final copy of the index for the lambda, which runs later on the UI thread.
            int done = i + 1;
            runOnUiThread(() -> {
                progressBar.setProgress(done);
                tvStatus.setText("Scanning photos... " + done + "/" + photos.size());
            });
        }

        int exact = 0;
        long exactBytes = 0;
        ArrayList<Photo> singles = new ArrayList<>();
        for (ArrayList<Photo> g : byContent.values()) {
            if (g.size() > 1) {
                exactGroups.add(g);
                // A group of n identical files frees n - 1 copies: three 2 MB copies add 2 to
                // exact and 4 MB to exactBytes.
                exact += g.size() - 1;
                exactBytes += (g.size() - 1) * g.get(0).size;
            }
            // One representative per content, so the similar pass never pairs byte-identical
            // files.
            singles.add(g.get(0));
        }
        // Similar groups keep their largest photo; the others count as space to free.
        int similar = 0;
        long similarBytes = 0;
        boolean[] grouped = new boolean[singles.size()];
        for (int i = 0; i < singles.size(); i++) {
            Photo a = singles.get(i);
            // Photos already taken into an earlier group, and photos that did not decode, start no
            // group.
            if (grouped[i] || a.dHash == null) continue;
            long total = a.size, max = a.size;
            for (int j = i + 1; j < singles.size(); j++) {
                Photo b = singles.get(j);
                // Greedy: each later photo is compared only with a, not with the other members,
                // and joins at most one group; similar counts every member except a.
                if (!grouped[j] && b.dHash != null && Long.bitCount(a.dHash ^ b.dHash) <= SIMILAR_BITS) {
                    grouped[j] = true;
                    similar++;
                    total += b.size;
                    max = Math.max(max, b.size);
                }
            }
            // For photos a of 3 MB plus 1 MB and 2 MB matches, similar rises by 2 and similarBytes
            // by 6 - 3 = 3 MB; a photo with no match adds 0.
            similarBytes += total - max;
        }
        Functions.setTotalDuplicatesExact(exact);
        // formatFileSize gives a display string in locale-aware units; only that string is kept,
        // not the byte count.
        Functions.setMemoryRegainedExact(Formatter.formatFileSize(this, exactBytes));
        Functions.setTotalDuplicatesSimilar(similar);
        Functions.setMemoryRegainedSimilar(Formatter.formatFileSize(this, similarBytes));
        runOnUiThread(this::showResult);
    }

    void showResult() {
        btnCancel.setVisibility(View.GONE);
        if (Functions.getTotalDuplicatesExact() == 0 && Functions.getTotalDuplicatesSimilar() == 0) {
            tvStatus.setText("No duplicate photos found");
            return;
        }
        tvStatus.setText("Scan complete");
        showTotals();
        // Only exact copies can be deleted, so similar photos alone do not show the button.
        if (Functions.getTotalDuplicatesExact() > 0) btnDelete.setVisibility(View.VISIBLE);
    }

    void showTotals() {
        tvExact.setText("Exact duplicates: " + Functions.getTotalDuplicatesExact() + " ("
                + Functions.getMemoryRegainedExact() + " can be freed)");
        tvSimilar.setText("Similar photos: " + Functions.getTotalDuplicatesSimilar() + " ("
                + Functions.getMemoryRegainedSimilar() + " can be freed)");
    }

    void deleteExactDuplicates() {
        int count = 0;
        long bytes = 0;
        for (ArrayList<Photo> g : exactGroups) {
            // Index 0 is kept because it is the first-seen copy of its content.
            for (int i = 1; i < g.size(); i++) {
                Photo p = g.get(i);
                // Removes the MediaStore row, then the file at its path.
                getContentResolver().delete(ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, p.id), null, null);
                new File(p.path).delete();
                count++;
                bytes += p.size;
            }
        }
        // Cleared so a second click deletes nothing; the similar totals stay as they were.
        exactGroups.clear();
        Functions.setTotalDuplicatesExact(0);
        Functions.setMemoryRegainedExact(Formatter.formatFileSize(this, 0));
        showTotals();
        btnDelete.setVisibility(View.GONE);
        tvStatus.setText("Deleted " + count + " duplicate photos, " + Formatter.formatFileSize(this, bytes) + " freed");
    }

    static String md5(String path) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(path);
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
        in.close();
        // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so a key can be
        // shorter than 32 digits, but equal digests still give equal strings and different digests
        // give different strings.
        return new BigInteger(1, md.digest()).toString(16);
    }

    /** 64-bit difference hash: brightness of 9x8 cells (10x10 pixels of a 90x80 copy), one bit
     *  per pair of neighbours in a row. Null when the file does not decode. */
    static Long dHash(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) return null;
        Bitmap s = Bitmap.createScaledBitmap(b, 90, 80, true);
        int[] px = new int[90 * 80];
        s.getPixels(px, 0, 90, 0, 0, 90, 80);
        int[] cell = new int[72];
        for (int i = 0; i < px.length; i++) {
            // Pixel i lies at row i / 90 and column i % 90, so its cell is row i / 900 and column
            // (i % 90) / 10; pixel 1234 (row 13, column 64) goes to cell 1 * 9 + 6 = 15. Each cell
            // sums r + g + b over 100 pixels, at most 76,500.
            cell[(i / 900) * 9 + (i % 90) / 10] += Color.red(px[i]) + Color.green(px[i]) + Color.blue(px[i]);
        }
        long h = 0;
        for (int i = 0; i < 72; i++) {
            // Skipping the last column of each row leaves 8 comparisons in each of 8 rows, 64 bits
            // in all, and keeps i + 1 inside the row; a bit is 1 when the left cell is darker than
            // its right neighbour.
            if (i % 9 != 8) h = h << 1 | (cell[i] < cell[i + 1] ? 1 : 0);
        }
        return h;
    }
}
