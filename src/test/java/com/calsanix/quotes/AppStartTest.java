/*
 * Drives the launch chain under Robolectric: the splash screen starts startactivity1, which starts
 * MainActivity, and each hop is checked by reading the next started intent and confirming that the
 * sender is finishing. The intent each screen emits is passed to buildActivity for the next
 * screen, so its extras carry along as in a real launch. MainActivity is then checked for its
 * three pager pages, a round trip through its shared date format and a private entry in its
 * drawer, and a one-line summary of its pages and counts is printed.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import java.time.Duration;
import java.util.Date;

import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.Activity.Splash_Activity;
import com.calsanix.quotes.ads.startactivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher with storage granted reaches MainActivity (also the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The Robolectric application, whose shadow records the start intents sent by the activities
     * built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains queued main-looper work first, because a screen may launch its successor from a
     * posted task, then pops the next recorded start; with nothing started it returns null and the
     * getComponent call that follows fails.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashReachesMainActivityWithItsPagesAndDrawer() throws Exception {
        // Called before the splash is built, so its setup is already in place when the start path
        // runs.
        TestMedia.setUp();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent toStart = next();
        assertEquals(startactivity1.class.getName(), toStart.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        startactivity1 start = Robolectric.buildActivity(startactivity1.class, toStart).setup().get();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Advances the clock one second so that delayed main-thread work in MainActivity has run
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, main.viewPager.getAdapter().getCount());
        // the first start's recent time keeps afternoon hours
        Date afternoon = new Date(TestMedia.DAY1 + 3 * TestMedia.HOUR);
        // Formatting and then parsing through MainActivity.sdf must return an equal Date, which
        // fails if the pattern drops or folds any field this time sets.
        assertEquals(afternoon, MainActivity.sdf.parse(MainActivity.sdf.format(afternoon)));
        Menu drawerMenu = main.navigationView.getMenu();
        assertNotNull(drawerMenu.findItem(R.id.nav_private));
        System.out.println("Started " + main.getClass().getSimpleName() + ": pages "
                + main.videoAlbumFragment.getClass().getSimpleName() + ", "
                + main.galleryFragmet.getClass().getSimpleName() + ", "
                + main.imageAlbumFragment.getClass().getSimpleName() + "; drawer items " + drawerMenu.size()
                + "; photos " + main.tvPhotos.getText() + ", videos " + main.tvVideosnav.getText());
    }
}
