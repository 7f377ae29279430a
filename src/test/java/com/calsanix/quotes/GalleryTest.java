/*
 * Exercises MainActivity's gallery pages against TestMedia's files: two Clips videos and one Trips
 * video, two Camera photos and one Holiday photo, spread over DAY1 and DAY2, as the assertions
 * count them. It covers the video folder and album lists with their counts, sort popup, grid/list
 * toggle and pull-to-refresh, then the dated timeline and its taps, the bottom tabs, and the
 * drawer and toolbar actions. Rows are read by asking each list's adapter to create and bind a
 * holder for a position, so no layout pass is needed. Sort and view-type choices persist through
 * SharedPref, so a second MainActivity in the same test starts with the last choice.
 */
package com.calsanix.quotes;

import static com.calsanix.quotes.TestMedia.DAY1;
import static com.calsanix.quotes.TestMedia.DAY2;
import static com.calsanix.quotes.TestMedia.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsanix.quotes.Activity.Act_ImageViewer;
import com.calsanix.quotes.Activity.Act_Setting;
import com.calsanix.quotes.Activity.Act_WhatsAppSaver;
import com.calsanix.quotes.Activity.Pinlock.Act_SetLockPin;
import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.Fragments.Frag_Album;
import com.calsanix.quotes.Fragments.Frag_VideoFolder;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.Header;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.PlacesPhotoandVideo;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;
import com.calsanix.quotes.Widget.CustomLinearlayoutManager;
import com.calsanix.quotes.ads.PrivayPolicy;
import com.calsanix.quotes.similarimage.ScanningActivity;
import com.calsanix.quotes.vplayer.ActivityPlayer;
import com.pesonal.adsdk.thankyou;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Rebuilds the media before each test, because tests add files with TestMedia.put and delete
     * photos.
     */
    @Before
    public void setUp() {
        TestMedia.setUp();
        TestMedia.runTasksInline();
    }

    /**
     * Drains only tasks already due on the main looper; delayed work needs idleFor, as the
     * drawer-count and duplicate-button checks use.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper after setup so the fragments have filled their lists before any
     * assertion.
     */
    static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /** Row i of a list as its adapter binds it. */
    static View row(RecyclerView rv, int i) {
        // Creating the holder with position i's view type matters because the timeline mixes
        // header and item rows. Binding fills the holder as scrolling would, so clicks on itemView
        // reach the adapter's listeners.
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** "name (n items), ..." as the album/folder list shows it. */
    static String folders(RecyclerView rv) {
        // Loops over the adapter's item count, not the visible children, so off-screen rows are
        // included as well.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            rows.add(text(r, R.id.tvFolderName) + " " + text(r, R.id.tvCount));
        }
        return String.join(", ", rows);
    }

    static void pickSort(View fragmentView, int itemId) {
        // Clicks the sort icon, takes the popup that click opened, and invokes its item listener
        // with the chosen item as a tap would; the idle lets any posted reload finish.
        fragmentView.findViewById(R.id.ivSort).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * For these files the item titles are the file names, as the assertions show.
     */
    static List<String> names(List<AllImageAlbum> items) {
        List<String> names = new ArrayList<>();
        for (AllImageAlbum item : items) names.add(item.getTitle());
        return names;
    }

    @Test
    public void videoFolders_countsSortRememberedAndRefresh() {
        Frag_VideoFolder f = main().videoAlbumFragment;
        // Clips holds two videos and Trips one. Size descending keeps this order, while size
        // ascending flips it.
        assertEquals("Clips (2 items), Trips (1 items)", folders(f.dGridView));
        pickSort(f.getView(), R.id.sizeDesc);
        assertEquals("Clips (2 items), Trips (1 items)", folders(f.dGridView));
        pickSort(f.getView(), R.id.sizeAsc);
        assertEquals("Trips (1 items), Clips (2 items)", folders(f.dGridView));

        // A fresh MainActivity reads the stored sort, so its label and order already show size
        // ascending without another pick.
        Frag_VideoFolder again = main().videoAlbumFragment;
        assertEquals("By Size ASC", again.tvSort.getText().toString());
        assertEquals("Trips (1 items), Clips (2 items)", folders(again.dGridView));
        pickSort(again.getView(), R.id.nameAsc);
        assertEquals("Clips (2 items), Trips (1 items)", folders(again.dGridView));

        // Adds a second Trips video, then calls the SwipeRefreshLayout listener, read from its
        // private mListener field, as a pull would.
        TestMedia.put("Movies/Trips/v4.mp4", DAY1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(again.swipeTime, "mListener")).onRefresh();
        // the shared lists change on the main thread only, with the new adapter
        assertEquals("Clips (2 items), Trips (1 items)", folders(again.dGridView));
        // Once the posted update runs, Trips counts two items and the refresh indicator is off.
        idle();
        assertEquals("Clips (2 items), Trips (2 items)", folders(again.dGridView));
        assertTrue(!again.swipeTime.isRefreshing());

        // Row 1 is Trips, so the viewer receives its two videos, v3 and the new v4, in the static
        // Act_ImageViewer.items list read back here.
        row(again.dGridView, 1).performClick();
        Intent viewer = shadowOf(again.getActivity()).getNextStartedActivity();
        assertEquals(Act_ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("v3.mp4", "v4.mp4"), names(Act_ImageViewer.items));
    }

    @Test
    public void videoFolders_gridOrListByStoredType() {
        Frag_VideoFolder f = main().videoAlbumFragment;
        // The stored video view type starts as non-grid. The first toggle stores gridVideo,
        // switches to the grid manager, sets the adapter's mode to 0 and shows the list icon.
        assertTrue(!(f.dGridView.getLayoutManager() instanceof GridLayoutManager));
        f.ivViewtype.performClick();
        assertEquals("gridVideo", SharedPref.getViewtypeVideo(f.getActivity()));
        assertTrue(f.dGridView.getLayoutManager() instanceof CustomGridlayoutManager);
        assertEquals(0, Frag_VideoFolder.dAdapterNew.mode);
        assertEquals(R.drawable.icon_list, shadowOf(f.ivViewtype.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mainActivityRecreatedRestoresVideoFolders() {
        // Recreation rebuilds the activity and its fragments, and the restored video folder page
        // must still list both folders; the loop fails if no such page exists.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        c.recreate();
        idle();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof Frag_VideoFolder) {
                assertEquals("Clips (2 items), Trips (1 items)", folders(((Frag_VideoFolder) f).dGridView));
                return;
            }
        }
        throw new AssertionError("no video folder page");
    }

    static List<String> timelineDates() {
        // Runs PlacesPhotoandVideo's loader on the test thread and collects, in order, only the
        // header dates from its static dDatess list.
        new PlacesPhotoandVideo(RuntimeEnvironment.getApplication()).doInBackground();
        List<String> dates = new ArrayList<>();
        for (ListItems item : PlacesPhotoandVideo.dDatess) {
            if (item instanceof Header) dates.add(((Header) item).getDate());
        }
        return dates;
    }

    @Test
    public void timeline_videoOnlyDatesNewestFirst_alsoWithoutPhotos() {
        // Three extra videos in January, February and March 2024 interleave with DAY1 and DAY2, so
        // the expected newest-first list places DAY2 between February and March and DAY1 between
        // January and February.
        long mar = TestMedia.at(2024, Calendar.MARCH, 1), feb = TestMedia.at(2024, Calendar.FEBRUARY, 1), jan = TestMedia.at(2024, Calendar.JANUARY, 1);
        TestMedia.put("Movies/Clips/v5.mp4", feb);
        TestMedia.put("Movies/Clips/v6.mp4", mar);
        TestMedia.put("Movies/Clips/v7.mp4", jan);
        List<String> expected = Arrays.asList(date(mar), date(DAY2), date(feb), date(DAY1), date(jan));
        assertEquals(expected, timelineDates());
        // With every photo deleted only videos remain, and the same headers must come back, so the
        // dates do not depend on photos.
        for (String photo : new String[]{"DCIM/Camera/p1.jpg", "DCIM/Camera/p2.jpg", "Pictures/Holiday/p3.jpg"}) {
            new File(Environment.getExternalStorageDirectory(), photo).delete();
        }
        assertEquals(expected, timelineDates());
    }

    @Test
    public void timeline_dateHeadersWithItems_tabsAndTaps() {
        MainActivity a = main();
        RecyclerView rv = a.galleryFragmet.rvTimeLine;
        List<String> rows = new ArrayList<>();
        // The adapter list puts a Header before each date's items, newest date first; within DAY2
        // the photos come before the videos in this data.
        for (ListItems item : a.galleryFragmet.adapter.images) {
            rows.add(item instanceof Header ? ((Header) item).getDate() : new File(item.getAl_imagepath()).getName());
        }
        assertEquals(Arrays.asList(date(DAY2), "p3.jpg", "p2.jpg", "v3.mp4", "v2.mp4", date(DAY1), "p1.jpg", "v1.mp4"), rows);
        assertEquals(date(DAY2), text(row(rv, 0), R.id.txtHeader));

        // Row 2 is p2.jpg, which follows header row 0 and p3.jpg in row 1. The viewer gets the
        // list without headers and position 1, so the row index is shifted past the one header
        // above it.
        row(rv, 2).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(Constants.INT_position, -1));
        assertEquals(Arrays.asList("p3.jpg", "p2.jpg", "v3.mp4", "v2.mp4", "p1.jpg", "v1.mp4"), names(Act_ImageViewer.items));
        // Row 4 is v2.mp4, and tapping a video starts ActivityPlayer with its path instead of the
        // viewer.
        row(rv, 4).performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_path").endsWith("Movies/Clips/v2.mp4"));

        // A tab click moves the pager to that tab's page and swaps the tab's icon to its selected
        // drawable.
        a.findViewById(R.id.tab_2).performClick();
        idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(R.drawable.tab2_s, shadowOf(a.tab_2_img.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.tab1).performClick();
        idle();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(R.drawable.tab1_s, shadowOf(a.tab_1_imag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void albums_countsGridListSortAndDrawerCounts() {
        MainActivity a = main();
        Frag_Album f = a.imageAlbumFragment;
        // Albums start as a grid, the reverse of the video folders: the toggle stores list,
        // switches to a linear manager and sets adapter mode 1.
        assertEquals("Camera (2 items), Holiday (1 items)", folders(f.albumGrid));
        assertTrue(f.albumGrid.getLayoutManager() instanceof CustomGridlayoutManager);
        f.ivViewtype.performClick();
        assertEquals("list", SharedPref.getViewtype(a));
        assertTrue(f.albumGrid.getLayoutManager() instanceof CustomLinearlayoutManager);
        assertEquals(1, Frag_Album.adapterNew.mode);
        // Name descending puts Holiday before Camera, and the sort label follows the choice.
        pickSort(f.getView(), R.id.nameDes);
        assertEquals("Holiday (1 items), Camera (2 items)", folders(f.albumGrid));
        assertEquals("By Name DESC", f.tvSort.getText().toString());
        // Adds a Holiday photo and triggers the refresh listener; as with video folders, the list
        // changes only after the main looper is idled.
        TestMedia.put("Pictures/Holiday/p4.jpg", DAY1);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(f.swipeTime, "mListener")).onRefresh();
        assertEquals("Holiday (1 items), Camera (2 items)", folders(f.albumGrid));
        idle();
        assertEquals("Holiday (2 items), Camera (2 items)", folders(f.albumGrid));

        // Under name descending, row 1 is Camera, so the viewer gets its two photos, p2 before p1.
        row(f.albumGrid, 1).performClick();
        assertEquals(Arrays.asList("p2.jpg", "p1.jpg"), names(Act_ImageViewer.items));

        // Advancing one second lets delayed work fill the drawer counts: 4 photos, including the
        // added p4.jpg, and 3 videos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", a.tvPhotos.getText().toString());
        assertEquals("3", a.tvVideosnav.getText().toString());
    }

    /** The WhatsApp saver and private tabs need storage only, not location. */
    @Test
    public void whatsAppAndPrivateTabsWithoutLocation() {
        MainActivity a = main();
        // Location permissions are denied after the activity is built, and both tabs must still
        // start their screens.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        a.tab_5.performClick();
        assertEquals(Act_WhatsAppSaver.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.tab_3.performClick();
        assertEquals(Act_SetLockPin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerActions() {
        MainActivity a = main();
        Menu menu = a.navigationView.getMenu();
        // Share opens a chooser whose wrapped intent streams a MediaStore image uri.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Uri banner = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(banner.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        // Rate opens a view intent on the store details page for this package.
        menu.performIdentifierAction(R.id.nav_rate, 0);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.calsanix.quotes", rate.getDataString());

        menu.performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(PrivayPolicy.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(Act_Setting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarCameraDuplicateAndBack() {
        MainActivity a = main();
        // The camera icon fires the still-image camera action directly.
        a.findViewById(R.id.camera_menu).performClick();
        assertEquals("android.media.action.STILL_IMAGE_CAMERA", shadowOf(a).getNextStartedActivity().getAction());
        // The duplicate button starts ScanningActivity only after delayed main-thread work, hence
        // the one-second advance.
        a.findViewById(R.id.ivDuplicate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ScanningActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back from MainActivity starts the thankyou screen.
        a.onBackPressed();
        assertEquals(thankyou.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With the permissions in TestMedia.PERMISSIONS denied, the camera button shows a toast.
        shadowOf(a.getApplication()).denyPermissions(TestMedia.PERMISSIONS);
        a.dFabCamera.performClick();
        assertEquals("Please Grant Permission", ShadowToast.getTextOfLatestToast());
        // no camera: the missing permissions are asked for instead
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
