/*
 * Robolectric tests of the downloader screens. They cover the five-tab Downloderstart1 home,
 * search, bookmarks and history, trending and channel lists fetched from a local HTTP video site,
 * the download dialog and downloads list, local playback, and status folders read from emulated
 * storage. setUp clears the downloader and AVD singletons so each test starts empty, and serves
 * three videos of distinct sizes and ages under two folders. It also answers binds to
 * DownloadService with a real service binder. Helpers lay views out at 1080x1920, idle the main
 * looper, synthesize tap and long-press touches, and poll conditions whose results arrive
 * asynchronously.
 */
package com.calsanix.quotes.photoediting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.*;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.act.*;
import com.calsanix.quotes.photoediting.adp.ViewPagerAdp;
import com.calsanix.quotes.photoediting.dialog.DownloadDialog;
import com.calsanix.quotes.photoediting.frag.*;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.core.DownloadService;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.*;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;
import com.calsanix.quotes.photoediting.utils.AVD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import videositestub.VideoSiteServer;

/** The downloader's screens on the stand-in video site. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderScreensTest {
    MyApplication app;
    VideoSiteServer server;
    /**
     * Status files for the tests are written below this emulated storage directory.
     */
    File sdcard = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        DBController.instance = null;
        DataChanger.instance = null;
        DownloadManager.instance = null;
        // AVD holds per-channel video lists through getChannelVideosMap, so it is reset along with
        // the downloader singletons.
        AVD.INSTANCE = null;
        app = (MyApplication) RuntimeEnvironment.getApplication();
        File site = Files.createTempDirectory("site").toFile();
        // The three files get 3000, 2000 and 1000 bytes and are 1, 2 and 3 seconds old. Their
        // folders, Music and News, are what the channel test expects as tabs.
        write(new File(site, "Music/clip.mp4"), 3000, 1000);
        write(new File(site, "Music/song.mp4"), 2000, 2000);
        write(new File(site, "News/report.mp4"), 1000, 3000);
        server = VideoSiteServer.start(site);
        AppConfig.API_BASE_URL = server.baseUrl();
        // FragDownloads binds DownloadService, as the device would answer it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeTabsAndButtonsOpenTheirScreens() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        TabLayout tabs = act.findViewById(R.id.tabLayout);
        // Titles are listed in pager order. Selecting each tab must move the pager to that index
        // and create its page.
        String[] titles = {"Trending", "Channels", "Status Images", "Status Videos", "Downloads"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, act.viewPager.getCurrentItem());
            assertNotNull(page(act.viewPager, i).getView());
        }
        act.editUrl.setText("cute cats");
        act.findViewById(R.id.btn_go).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        // Joining the class name and the extra checks both in one assertion, e.g. the SearchAct
        // class name followed by "cute cats".
        assertEquals(SearchAct.class.getName() + "cute cats", search.getComponent().getClassName() + search.getStringExtra("URL"));
        act.findViewById(R.id.btn_bookmarks).performClick();
        assertEquals(BookmarkAndHistoryAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchLoadsUrlOrSearchAndSavesHistory() {
        assertEquals(SearchAct.SEARCH_URL + "cute%20cats", shadowOf(search("cute cats").webView).getLastLoadedUrl());
        assertEquals("http://example.com/page", shadowOf(search("example.com/page").webView).getLastLoadedUrl());
        assertEquals(2, DBController.getInstance(app).querySearchHistoryAll().size());
        assertEquals("cute cats", DBController.getInstance(app).querySearchHistoryAll().get(0).str);
    }

    @Test
    public void bookmarksAddEditDeleteOpen() throws Exception {
        BookmarkAndHistoryAct act = Robolectric.buildActivity(BookmarkAndHistoryAct.class).setup().get();
        // The screen opens on page 1, history, but the bookmarks fragment at page 0 already
        // exists.
        assertEquals(1, act.viewPager.getCurrentItem());
        FragBookmarks frag = (FragBookmarks) page(act.viewPager, 0);
        // An empty title is rejected first, then an empty URL with the dialog kept open. A valid
        // pair closes the dialog, and the same URL under another title is refused with url_exist,
        // leaving one bookmark.
        addBookmark(frag, "", "");
        toast(R.string.title_not_null);
        Dialog dialog = addBookmark(frag, "Site", "");
        toast(R.string.url_not_null);
        assertTrue(dialog.isShowing());
        assertFalse(addBookmark(frag, "Site", "http://site.test").isShowing());
        assertTrue(addBookmark(frag, "Other", "http://site.test").isShowing());
        toast(R.string.url_exist);
        assertEquals(1, frag.adapter.getData().size());

        // A 1000 ms hold is treated as a long press, which opens a menu. Menu item 1 edits and
        // item 0 deletes.
        touch(frag.recyclerView, 0, 1000);   // long press: edit
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(menu.getRecyclerView());
        menu.getRecyclerView().getChildAt(1).performClick();
        // Confirming valid values closes the dialog and renames the first row.
        assertFalse(editBookmark("Renamed", "http://renamed.test").isShowing());
        assertEquals("Renamed", frag.adapter.getData().get(0).name);

        // A hold of 0 is a plain tap, which starts an activity with the bookmark's URL.
        touch(frag.recyclerView, 0, 0);      // tap: open
        assertEquals("http://renamed.test", shadowOf(act).getNextStartedActivity().getStringExtra("URL"));

        touch(frag.recyclerView, 0, 1000);   // long press: delete, confirmed
        menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(menu.getRecyclerView());
        // Delete asks for confirmation in a second dialog, and only its positive button removes
        // the bookmark.
        menu.getRecyclerView().getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, frag.adapter.getData().size());
    }

    @Test
    public void bookmarksStopListeningWhenTheirViewGoes() {
        // Running the lifecycle to destroy must leave no receiver registered for
        // "BOOKMARKS_UPDATE".
        Robolectric.buildActivity(BookmarkAndHistoryAct.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("BOOKMARKS_UPDATE")).isEmpty());
    }

    @Test
    public void historyListsSavesDeletesOpens() throws Exception {
        DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry("http://a.test"));
        DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry("cats"));
        BookmarkAndHistoryAct act = Robolectric.buildActivity(BookmarkAndHistoryAct.class).setup().get();
        // The bookmarks page starts empty and shows this toast.
        assertEquals("NO bookmarks", ShadowToast.getTextOfLatestToast());
        FragHistory frag = (FragHistory) page(act.viewPager, 1);
        layout(frag.recyclerView);
        View row = frag.recyclerView.getChildAt(0);
        assertEquals("http://a.test", text(row, R.id.text_history));
        // Saving a history row adds it as a bookmark, which then appears in the bookmarks page's
        // adapter.
        row.findViewById(R.id.img_save).performClick();
        idle();
        toast(R.string.add_success);
        assertEquals("http://a.test", ((FragBookmarks) page(act.viewPager, 0)).adapter.getData().get(0).url);
        row.findViewById(R.id.root).performClick();
        assertEquals("http://a.test", shadowOf(act).getNextStartedActivity().getStringExtra("URL"));
        // Deleting also asks for confirmation, through an AlertDialog; afterwards only "cats"
        // remains.
        row.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, frag.adapter.getData().size());
        assertEquals("cats", frag.adapter.getData().get(0).str);
    }

    @Test
    public void trendingAndChannelsComeFromTheSiteAndShareLinks() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        FragTrending home = (FragTrending) page(act.viewPager, 0);
        // The adapter is set once the list has loaded, so waiting for it waits for the load.
        waitFor(() -> home.mAdapter != null);
        assertEquals("clip", home.videoList.get(0).getTitle());
        // All three site videos are listed, and clip, the most recently modified file, comes
        // first.
        assertEquals(3, home.videoList.size());
        layout(home.recyclerView);
        home.recyclerView.getChildAt(0).findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.dailymotion.com/video/" + home.videoList.get(0).getId()));

        FragChannels channels = (FragChannels) page(act.viewPager, 1);
        // There are two tabs, one per site folder, with News second.
        waitFor(() -> channels.mTabLayout_tags.getTabCount() == 2);
        assertEquals("News", channels.mTabLayout_tags.getTabAt(1).getText().toString());
        // Channel pages live in a nested pager, so the whole window is laid out before the tests
        // reach them.
        layout(act.getWindow().getDecorView());
        FragChannelVideos music = (FragChannelVideos) ((ViewPagerAdp) channels.mViewPager.getAdapter()).getItem(0);
        waitFor(() -> music.mVideoAdapter != null);
        // The Music channel holds clip and song.
        assertEquals(2, music.mVideoAdapter.getItemCount());
        layout(music.mRecyclerVideosList);
        music.mRecyclerVideosList.getChildAt(1).findViewById(R.id.btn_share).performClick();
        share = shadowOf(act).getNextStartedActivity();
        // The shared text is exactly the page URL of the second Music video as cached in AVD.
        assertEquals("https://www.dailymotion.com/video/" + AVD.getINSTANCE().getChannelVideosMap().get("Music").get(1).getId(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reopenedDownloaderStillShowsTrendingAfterAChannelLoaded() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        FragTrending home = (FragTrending) page(act.viewPager, 0);
        waitFor(() -> home.mAdapter != null);
        FragChannels channels = (FragChannels) page(act.viewPager, 1);
        waitFor(() -> channels.mTabLayout_tags.getTabCount() == 2);
        layout(act.getWindow().getDecorView());
        FragChannelVideos music = (FragChannelVideos) ((ViewPagerAdp) channels.mViewPager.getAdapter()).getItem(0);
        waitFor(() -> music.mVideoAdapter != null);

        // A second screen built after a channel has loaded must still list all three trending
        // videos.
        FragTrending again = (FragTrending) page(Robolectric.buildActivity(Downloderstart1.class).setup().get().viewPager, 0);
        waitFor(() -> again.mAdapter != null);
        assertEquals(3, again.videoList.size());
    }

    @Test
    public void trendingFailureHidesTheWaitAndSaysSo() throws Exception {
        // Points the API at a loopback port where nothing is serving, so the request fails.
        AppConfig.API_BASE_URL = "http://127.0.0.1:1/";
        FragTrending home = (FragTrending) page(Robolectric.buildActivity(Downloderstart1.class).setup().get().viewPager, 0);
        // On failure the progress bar is hidden and a message is shown.
        waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        assertEquals("Failed to load videos", home.messageText.getText().toString());
    }

    @Test
    public void videoResolvedAfterLeavingShowsNoDialog() throws Exception {
        ActivityController<Downloderstart1> screen = Robolectric.buildActivity(Downloderstart1.class).setup();
        FragTrending home = (FragTrending) page(screen.get().viewPager, 0);
        waitFor(() -> home.mAdapter != null);
        layout(home.recyclerView);
        // Clears recorded dialogs, so any dialog found afterwards can only come from this tap.
        ShadowDialog.reset();
        home.recyclerView.getChildAt(0).findViewById(R.id.btn_download).performClick();
        // The screen is destroyed before the video has been resolved.
        screen.pause().stop().destroy();
        FutureTask<Void> after = new FutureTask<>(() -> null);   // AsyncTasks run one after another
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        // get() blocks until the empty task has run, which is only after the resolve task queued
        // before it has finished.
        after.get();
        // Delivers any result posted back to the main thread before checking that no dialog
        // appeared.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void statusSizesKeepFractionsOfMbAndZeroBytes() {
        // 1572864 bytes is 1.5 × 1048576, shown with two decimals as "1.50 MB", while zero bytes
        // gives "0 B".
        assertEquals("1.50 MB", Whatsapp_frag.getHumanReadableSize(1572864, app));
        assertEquals("0 B", Whatsapp_frag.getHumanReadableSize(0, app));
    }

    @Test
    public void downloadPicksQualityNamesFileListsAndPlays() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        FragTrending home = (FragTrending) page(act.viewPager, 0);
        waitFor(() -> home.mAdapter != null);
        layout(home.recyclerView);
        // The colon is removed from the typed name, which gives myclip.mp4.
        DownloadEntry entry = download(home, "my:clip.mp4");
        assertEquals("myclip.mp4", entry.name);
        // Each recorded start that carries an "ENTRY" extra is run through the service.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.hasExtra("ENTRY")) {
                Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
            }
        }
        waitFor(() -> entry.status == DownloadEntry.DownloadStatus.completed);
        // The completed file holds clip.mp4's 3000 bytes.
        assertEquals(3000, new File(entry.path).length());
        DownloadEntry again = download(home, "myclip.mp4");
        // A second download under a name already in use gets a numeric prefix and a dash, e.g.
        // "1234-myclip.mp4".
        assertTrue(again.name.matches("\\d+-myclip\\.mp4"));

        act.viewPager.setCurrentItem(4);
        idle();
        FragVideoDownloading list = (FragVideoDownloading) ((FragDownloads) page(act.viewPager, 4)).fragments[0];
        // Both downloads are listed, and the completed one is in row 1.
        assertEquals(2, list.entries.size());
        layout(list.recyclerView);
        View done = list.recyclerView.getChildAt(1);
        assertEquals("Completed", text(done, R.id.text_status));
        // Tapping a completed row starts playback with the file path in the URL extra, and the
        // player hands that path to its VideoView.
        done.performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(entry.path, play.getStringExtra("URL"));
        VideoLocalPlayAct player = Robolectric.buildActivity(VideoLocalPlayAct.class, play).setup().get();
        assertEquals(entry.path, shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void whatsappStatusTabsListSaveAndShowEmpty() throws Exception {
        File statuses = new File(sdcard, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // The image is 3000 bytes and 5 minutes old; the video below is 100 bytes and 1 minute
        // old.
        File jpg = write(new File(statuses, "a.jpg"), 3000, 5 * 60_000);
        write(new File(statuses, "b.mp4"), 100, 60_000);
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Whatsapp_frag images = (Whatsapp_frag) page(act.viewPager, 2);
        Whatsapp_frag videos = (Whatsapp_frag) page(act.viewPager, 3);
        waitFor(() -> images.mAdapter != null && videos.mAdapter != null);
        // The videos page lists only the mp4, sized "100 B".
        assertEquals(1, videos.mStatusesList.size());
        assertEquals("100 B", videos.mStatusesList.get(0).getFileSize());
        layout(images.mRecyclerWAStatus);
        View row = images.mRecyclerWAStatus.getChildAt(0);
        assertEquals(1, images.mAdapter.getItemCount());
        assertEquals("a.jpg", text(row, R.id.text_name));
        assertEquals("5 minutes ago", text(row, R.id.text_date));
        // 3000 bytes shows as "2 KB": 3000 / 1024 ≈ 2.93, and only the whole part is shown.
        assertEquals("2 KB", text(row, R.id.text_size));
        row.findViewById(R.id.btn_save).performClick();
        // Saving copies the image into Gallerywp at its full size.
        assertEquals(3000, new File(sdcard, "Gallerywp/a.jpg").length());

        // With the only image removed, a newly built screen's images page shows the empty message.
        jpg.delete();
        act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Whatsapp_frag empty = (Whatsapp_frag) page(act.viewPager, 2);
        waitFor(() -> empty.mAdapter != null);
        assertEquals("No media found", empty.mTvNothingFound.getText().toString());
        assertEquals(View.VISIBLE, empty.mTvNothingFound.getVisibility());
    }

    SearchAct search(String text) {
        // Starts SearchAct with the text in the "URL" extra.
        return Robolectric.buildActivity(SearchAct.class, new Intent(app, SearchAct.class).putExtra("URL", text)).setup().get();
    }

    /** Taps a video's download button, then names the file in DownloadDialog and downloads it. */
    DownloadEntry download(FragTrending home, String name) throws Exception {
        // Reset so that the wait below sees only the dialog this tap opens.
        ShadowDialog.reset();
        home.recyclerView.getChildAt(0).findViewById(R.id.btn_download).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The first quality offered is labelled "source".
        assertEquals("source", ((TextView) dialog.qualities.getChildAt(0)).getText().toString());
        dialog.nameEdit.setText(name);
        dialog.findViewById(R.id.text_download).performClick();
        // Returns the last downloading entry in the manager's iteration order, taken as the one
        // just added, or null if none exists.
        DownloadEntry last = null;
        for (DownloadEntry e : DownloadManager.getInstance(app).queryAllDownloadingEntries()) {
            last = e;
        }
        return last;
    }

    Dialog addBookmark(FragBookmarks frag, String title, String url) {
        // Opens the add dialog, then fills it in and confirms it.
        frag.findView(R.id.img_add).performClick();
        return editBookmark(title, url);
    }

    Dialog editBookmark(String title, String url) {
        // Works on whichever dialog was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText(title);
        ((EditText) dialog.findViewById(R.id.url_rdit)).setText(url);
        dialog.findViewById(R.id.text_confirm).performClick();
        return dialog;
    }

    static Fragment page(ViewPager pager, int i) {
        // Fragments are taken from the pager's ViewPagerAdp by position.
        return ((ViewPagerAdp) pager.getAdapter()).getItem(i);
    }

    void toast(int id) {
        // Compares against the latest toast only.
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps (hold 0) or long-presses an item through touch events. */
    static void touch(RecyclerView rv, int position, long holdMs) {
        layout(rv);
        // The header count is added because BaseQuickAdapter layout positions include header rows.
        View child = rv.getLayoutManager().findViewByPosition(position + ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount());
        // Touches 5 px inside the child's top-left corner.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by the hold plus 10 ms lets a 1000 ms hold register as a long
        // press, while a hold of 0 ends as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs + 10));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void layout(View v) {
        idle();
        // Measures and lays out at exactly 1080x1920, because no window lays the view out in these
        // tests. The idle before applies pending adapter updates, and the idle after runs posted
        // work.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes size zero bytes and moves the modified time ageMs into the past; for example, 5 *
     * 60_000 makes a file five minutes old.
     */
    static File write(File file, int size, long ageMs) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times with 50 ms sleeps, about 10 s at most, then asserts the condition
        // one last time.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
