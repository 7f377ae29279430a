/*
 * Robolectric tests of Splash_Activity's three exits. Without storage permission it hands off to
 * PermissionActivity, and a full denial shows a toast and starts nothing. A shared video intent
 * reaches ActivityPlayer carrying the URI itself, and the redirect and update dialogs open their
 * link with ACTION_VIEW. Each check drains the main looper before reading the next started
 * activity.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.robolectric.RuntimeEnvironment;

import com.calsanix.quotes.Activity.Splash_Activity;
import com.calsanix.quotes.vplayer.ActivityPlayer;
import com.ornach.bitpermission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The queue of started activities lives on this application's shadow, which is why next() and
     * the queue clearing go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void grant() {
        // With these granted, the splash screen skips the permission hand-off.
        shadowOf(app).grantPermissions(TestMedia.PERMISSIONS);
    }

    private Intent next() {
        // Runs main-looper tasks that are pending now, so activity starts posted there are
        // recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops one recorded start, or returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void deniedShowsToastAndStays() {
        // No grant() here, so the splash screen has to ask for permissions first.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Intent ask = next();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Empties the queue so the final next() sees only what happens after the denial.
        shadowOf(app).clearNextStartedActivities();
        String[] perms = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[perms.length];
        // Denies every permission that was actually requested, with the results array sized to
        // match.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        p.onRequestPermissionsResult(1, perms, results);
        assertEquals("Storage Permission is Necessary..", ShadowToast.getTextOfLatestToast());
        // Null means the denial left the app in place instead of moving on.
        assertNull(next());
    }

    /** Another app's share provider: name and size, no "_data" column, as FileProvider answers. */
    public static class SharingProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only name and size columns, so the splash screen cannot read a file
            // path and must keep the URI.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // The display name is the last path segment, for example "clip.mp4".
            c.addRow(new Object[]{uri.getLastPathSegment(), 10});
            return c;
        }
        public String getType(Uri uri) { return "video/mp4"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void sharedVideoWithoutFilePathPlaysByItsUri() {
        TestMedia.setUp();
        // The authority must match the host of the first shared URI so the resolver routes its
        // query here.
        Robolectric.setupContentProvider(SharingProvider.class, "other.app.files");
        Uri[] shared = {Uri.parse("content://other.app.files/clip.mp4"),
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "999")};
        // Both a foreign provider URI and a media store URI are expected to reach the player
        // unchanged.
        for (Uri uri : shared) {
            Robolectric.buildActivity(Splash_Activity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4")).setup();
            Intent play = next();
            assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
            ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class, play).setup().get();
            // The URI string is compared, not a file path, since neither source yields one here.
            assertEquals(uri.toString(), shadowOf(player.videoView).getVideoURIString());
        }
    }

    @Test
    public void redirectAndUpdateDialogsOpenTheLink() {
        grant();
        // Permissions are granted, so setup completes without a hand-off, and the queue is cleared
        // so that only dialog launches get counted.
        Splash_Activity s = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        for (String url : new String[]{"https://example.com/new-app", "market://details?id=x"}) {
            // Market links go through update() and other links through redirect(), but both
            // dialogs use the same R.id.update button.
            if (url.startsWith("market")) s.update(url); else s.redirect(url);
            ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
            Intent v = next();
            assertEquals(Intent.ACTION_VIEW, v.getAction());
            assertEquals(Uri.parse(url), v.getData());
        }
    }
}
