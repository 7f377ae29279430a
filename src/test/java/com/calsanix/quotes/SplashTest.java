package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calsanix.quotes.Activity.Splash_Activity;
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
    private final Application app = RuntimeEnvironment.getApplication();

    private void grant() {
        shadowOf(app).grantPermissions(TestMedia.PERMISSIONS);
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void deniedShowsToastAndStays() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Intent ask = next();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        shadowOf(app).clearNextStartedActivities();
        String[] perms = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        p.onRequestPermissionsResult(1, perms, results);
        assertEquals("Storage Permission is Necessary..", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void redirectAndUpdateDialogsOpenTheLink() {
        grant();
        Splash_Activity s = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        for (String url : new String[]{"https://example.com/new-app", "market://details?id=x"}) {
            if (url.startsWith("market")) s.update(url); else s.redirect(url);
            ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
            Intent v = next();
            assertEquals(Intent.ACTION_VIEW, v.getAction());
            assertEquals(Uri.parse(url), v.getData());
        }
    }
}
