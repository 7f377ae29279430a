package com.calsanix.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import devicestub.MediaStoreProvider;

/**
 * Shared test setup, as a device would have it: the database folder of DBHelper's fixed path,
 * storage and location granted, the media store stand-in registered, and sample media on storage
 * (newest first): photos Holiday/p3.jpg, Camera/p2.jpg (DAY2), Camera/p1.jpg (DAY1); videos
 * Trips/v3.mp4, Clips/v2.mp4 (DAY2), Clips/v1.mp4 (DAY1).
 */
public class TestMedia {
    public static final long DAY1 = at(2024, Calendar.JANUARY, 10);
    public static final long DAY2 = at(2024, Calendar.FEBRUARY, 20);
    public static final long HOUR = 3600_000L;
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * clear() zeros every field, so minutes, seconds and milliseconds are 0; month is Calendar's
     * zero-based value. Noon leaves room for the HOUR offsets added to DAY1 and DAY2 (up to six
     * hours here) to stay on the same date.
     */
    static long at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    /** A date as the timeline headers show it. */
    public static String date(long time) {
        // Formats in the default time zone, the same one at() builds in, so a time made by at()
        // prints as its own day.
        return new SimpleDateFormat("dd/MM/yyyy").format(time);
    }

    public static void setUp() {
        new File("/data/data/com.calsanix.quotes/databases").mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        put("DCIM/Camera/p1.jpg", DAY1);
        put("DCIM/Camera/p2.jpg", DAY2);
        put("Pictures/Holiday/p3.jpg", DAY2 + HOUR);
        put("Movies/Clips/v1.mp4", DAY1 + HOUR);
        put("Movies/Clips/v2.mp4", DAY2 + 2 * HOUR);
        put("Movies/Trips/v3.mp4", DAY2 + 3 * HOUR);
    }

    /** Writes a file (its own path as content) under external storage, dated time. */
    public static File put(String relPath, long time) {
        File f = new File(Environment.getExternalStorageDirectory(), relPath);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file holds its own relative path, so files have distinct bytes and a copy can
            // be traced to its source by reading it.
            out.write(relPath.getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Set after the stream is closed, since writing would move the modification time again.
        f.setLastModified(time);
        return f;
    }

    /** AsyncTasks run their background part at once on the calling thread; results post to the main looper. */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
