/*
 * Robolectric tests of the full-screen viewer and the features around it: toggling favourites,
 * hiding to .gaVault, opening videos, the favourites list, making a new folder from picked photos,
 * and playing a video shared from another app. Each test starts with TestMedia's six sample files
 * and an empty database. The viewer's list is the static Act_ImageViewer.items, so the tests read
 * items from it by index. Helpers drain the main looper before reading the next started activity.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.Activity.Act_Favorite;
import com.calsanix.quotes.Activity.Act_ImageViewer;
import com.calsanix.quotes.Activity.Act_PhotoSelect;
import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.Activity.Splash_Activity;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.Models.CustomMedia;
import com.calsanix.quotes.Models.CustomMediaPrivate;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.DBHelper;
import com.calsanix.quotes.Utils.HDMXPlayerPathUtils;
import com.calsanix.quotes.Utils.PlacesPhotoandVideo;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private DBHelper db;

    @Before
    public void setUp() {
        TestMedia.setUp();
        // Deleting the database file at its fixed path keeps favourites and hidden rows from
        // carrying over between tests; the DBHelper created next opens a new one.
        SQLiteDatabase.deleteDatabase(new File("/data/data/com.calsanix.quotes/databases/letest/hdgallery"));
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    static Intent next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String started(Intent i) {
        return i.getComponent().getClassName();
    }

    static <T extends Activity> T launch(Class<T> c, Intent i) {
        // visible() attaches the window so that pagers and lists lay out child views for the tests
        // to click.
        return Robolectric.buildActivity(c, i).setup().visible().get();
    }

    /** Photos then videos of MediaStore, as viewer items (newest first). */
    static ArrayList<AllImageAlbum> items(Activity a) {
        ArrayList<AllImageAlbum> items = new ArrayList<>();
        // Photos come before videos, each newest first, so the sample list is p3, p2, p1, v3, v2,
        // v1.
        for (CustomMedia m : AppUtils.mediaList(a, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) items.add(AppUtils.viewerItem(m));
        for (CustomMedia m : AppUtils.mediaList(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3)) items.add(AppUtils.viewerItem(m));
        return items;
    }

    static View currentPage(Act_ImageViewer v) {
        // The pager holds only some pages as children, so the current one is found by its tag, the
        // page index.
        for (int i = 0; i < v.viewPager.getChildCount(); i++) {
            View page = v.viewPager.getChildAt(i);
            if (page.getTag().equals(v.viewPager.getCurrentItem())) return page;
        }
        // Reached when the current page is not among the attached children.
        throw new AssertionError("no page");
    }

    @Test
    public void viewerSwipesFavouritesHidesAndPlaysVideos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openViewer(host, items(host), 0);
        Act_ImageViewer v = launch(Act_ImageViewer.class, next(host));
        // Six pages: three photos and three videos.
        assertEquals(6, v.viewPager.getAdapter().getCount());
        v.viewPager.setCurrentItem(1);
        AllImageAlbum p2 = Act_ImageViewer.items.get(1);
        // Index 1 is p2.jpg because photos are ordered p3, p2, p1.
        assertEquals("p2.jpg", p2.getTitle());

        v.tvFavourite.performClick();
        // Only the current item becomes a favourite, not the first one.
        assertTrue(db.getFavoriteData(p2.getId()));
        assertFalse(db.getFavoriteData(Act_ImageViewer.items.get(0).getId()));
        // The button background turns blue when the item is a favourite and back to the normal
        // color once it is removed.
        assertEquals(v.getResources().getColor(R.color.blue), ((ColorDrawable) v.tvFavourite.getBackground()).getColor());
        v.tvFavourite.performClick();
        assertFalse(db.getFavoriteData(p2.getId()));
        assertEquals(v.getResources().getColor(R.color.Button_Normal_Color), ((ColorDrawable) v.tvFavourite.getBackground()).getColor());

        // The path is kept from before the hide so the original location can be checked
        // afterwards.
        String original = p2.getPath();
        v.findViewById(R.id.tvHide).performClick();
        File moved = new File(Constants.EXTERNAL_DIRECTORY + "/.gaVault/p2.jpg");
        assertTrue(moved.exists());
        assertFalse(new File(original).exists());
        CustomMediaPrivate row = db.getPrivateData().get(0);
        assertEquals(original, row.getMediaPath());
        assertEquals(moved.getAbsolutePath(), row.getMediaNewPath());
        // Hiding moves the file into .gaVault, records both paths and drops the page, going from
        // six to five.
        assertEquals(5, v.viewPager.getAdapter().getCount());
        PlacesPhotoandVideo timeline = new PlacesPhotoandVideo(v);
        // doInBackground is called directly, and the static dDatess it fills is then read; the
        // hidden photo must be gone while p1 stays.
        timeline.doInBackground();
        ArrayList<String> shown = new ArrayList<>();
        for (ListItems item : PlacesPhotoandVideo.dDatess) shown.add(String.valueOf(item.getAl_imagepath()));
        assertFalse(shown.toString().contains("p2.jpg"));
        assertTrue(shown.toString().contains("p1.jpg"));

        v.viewPager.setCurrentItem(3);
        // The path is read from the viewer's list after the hide instead of fixing a name.
        String video = Act_ImageViewer.items.get(3).getPath();
        // Tapping the image on a video page starts the player with that item's path.
        currentPage(v).findViewById(R.id.image).performClick();
        Intent play = next(v);
        assertEquals(ActivityPlayer.class.getName(), started(play));
        ActivityPlayer player = launch(ActivityPlayer.class, play);
        assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }

    static HashSet<String> contents(ArrayList<String> paths) throws Exception {
        HashSet<String> set = new HashSet<>();
        // TestMedia.put writes each file's own relative path as its content, so the set shows
        // which source every copy came from even when names collide.
        for (String p : paths) set.add(new String(Files.readAllBytes(new File(p).toPath())));
        return set;
    }

    /**
     * Two files share the name IMG_0001.jpg in different folders.
     */
    static final HashSet<String> SAME_NAMED = new HashSet<>(Arrays.asList("DCIM/A/IMG_0001.jpg", "DCIM/B/IMG_0001.jpg"));

    static void putSameNamed() {
        // Dated later than every sample, so these two become the newest photos.
        TestMedia.put("DCIM/A/IMG_0001.jpg", TestMedia.DAY2 + 5 * TestMedia.HOUR);
        TestMedia.put("DCIM/B/IMG_0001.jpg", TestMedia.DAY2 + 6 * TestMedia.HOUR);
    }

    @Test
    public void hidingSameNamedFilesKeepsBoth_lastHideClosesViewer() throws Exception {
        putSameNamed();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first two items are the two same-named photos.
        AppUtils.openViewer(host, new ArrayList<>(items(host).subList(0, 2)), 0);
        Act_ImageViewer v = launch(Act_ImageViewer.class, next(host));
        v.findViewById(R.id.tvHide).performClick();
        v.findViewById(R.id.tvHide).performClick();
        // Hiding the last item left in the viewer closes it.
        assertTrue(v.isFinishing());
        v.viewPager.measure(0, 0);
        ArrayList<String> hidden = new ArrayList<>();
        for (CustomMediaPrivate row : db.getPrivateData()) hidden.add(row.getMediaNewPath());
        // Both contents are in the vault, so the second hide did not overwrite the first.
        assertEquals(SAME_NAMED, contents(hidden));
    }

    @Test
    public void newFolderKeepsSameNamedPicks() throws Exception {
        putSameNamed();
        Act_PhotoSelect s = launch(Act_PhotoSelect.class, new Intent().putExtra("folderName", "Pair"));
        RecyclerView rv = s.findViewById(R.id.rvPhotos);
        // Rows 0 and 1 are the two newest photos, which are the same-named pair.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        s.findViewById(R.id.tvDone).performClick();
        ArrayList<String> copies = new ArrayList<>();
        for (File f : new File(Environment.getExternalStorageDirectory(), "Pair").listFiles()) copies.add(f.getPath());
        // The new folder holds both copies, not one copy that replaced the other.
        assertEquals(SAME_NAMED, contents(copies));
    }

    @Test
    public void favouritesListOpenAndRemove() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first item of each list is the newest, so p3.jpg and v3.mp4.
        CustomMedia photo = AppUtils.mediaList(host, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).get(0);
        CustomMedia video = AppUtils.mediaList(host, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3).get(0);
        db.addToFavorite(photo);
        db.addToFavorite(video);
        Act_Favorite f = launch(Act_Favorite.class, new Intent());
        RecyclerView rv = f.rvFavorite;
        // The video, added last, shows in row 0 and the photo in row 1.
        assertEquals(2, rv.getChildCount());
        assertEquals(View.GONE, f.tvEmpty.getVisibility());

        rv.getChildAt(0).findViewById(R.id.ivImage).performClick();
        assertEquals(ActivityPlayer.class.getName(), started(next(f)));
        rv.getChildAt(1).findViewById(R.id.ivImage).performClick();
        Intent open = next(f);
        assertEquals(Act_ImageViewer.class.getName(), started(open));
        // The viewer opens at position 1 with the photo there, so the list it receives follows the
        // favourites order.
        assertEquals(1, open.getIntExtra(Constants.INT_position, -1));
        assertEquals(photo.getMediaPath(), Act_ImageViewer.items.get(1).getPath());

        rv.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        // Removal is only checked after the looper is drained; the first removal takes the video
        // from row 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.getFavoriteData(video.getMediaId()));
        rv.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        // Once the list is empty, the empty label is shown.
        assertEquals(View.VISIBLE, f.tvEmpty.getVisibility());
    }

    @Test
    public void newFolderRefusesExistingNameThenCopiesPickedPhotos() throws Exception {
        // Inline tasks let MainActivity's loading finish during setup.
        TestMedia.runTasksInline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.folder_menu).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.txtNewAlbum);
        name.setText("DCIM");
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        // DCIM already exists on storage from the sample media, so the name is refused and the
        // dialog stays open.
        assertEquals("Folder is Already Exist, Try New", ShadowToast.getTextOfLatestToast());
        name.setText("Trip");
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        Intent select = next(main);
        assertEquals(Act_PhotoSelect.class.getName(), started(select));

        Act_PhotoSelect s = launch(Act_PhotoSelect.class, select);
        RecyclerView rv = s.findViewById(R.id.rvPhotos);
        // The picker lists only the three photos; child 2 is the oldest, p1.jpg.
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(2).performClick();
        s.findViewById(R.id.tvDone).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "Trip/p1.jpg");
        // The copy's content matches p1's source path, and it is the only file in the folder.
        assertEquals("DCIM/Camera/p1.jpg", new String(Files.readAllBytes(copy.toPath())));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Trip").list().length);
        // Finishing the pick returns to MainActivity and closes the picker.
        assertEquals(MainActivity.class.getName(), started(next(s)));
        assertTrue(s.isFinishing());
    }

    @Test
    public void videoFromAnotherAppResolvesAndPlays() {
        File v1 = new File(Environment.getExternalStorageDirectory(), "Movies/Clips/v1.mp4");
        // A file URI resolves straight to its absolute path.
        assertEquals(v1.getAbsolutePath(), HDMXPlayerPathUtils.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(v1)));

        CustomMedia video = AppUtils.mediaList(RuntimeEnvironment.getApplication(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3).get(0);
        // A media store content URI for the newest video, built from its media id.
        Uri content = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(video.getMediaId()));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(content, "video/mp4");
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, view).setup().get();
        Intent play = next(splash);
        assertEquals(ActivityPlayer.class.getName(), started(play));
        ActivityPlayer player = launch(ActivityPlayer.class, play);
        // When the store knows the file, the player gets the file path instead of the content URI,
        // unlike the shared case in SplashTest.
        assertEquals(video.getMediaPath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
