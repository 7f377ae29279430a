package com.calsanix.quotes.photoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.act.BookmarkAndHistoryAct;
import com.calsanix.quotes.photoediting.act.Downloderstart1;
import com.calsanix.quotes.photoediting.act.SearchAct;
import com.calsanix.quotes.photoediting.act.VideoLocalPlayAct;
import com.calsanix.quotes.photoediting.adp.ViewPagerAdp;
import com.calsanix.quotes.photoediting.dialog.DownloadDialog;
import com.calsanix.quotes.photoediting.frag.*;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.core.DownloadService;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.SearchHistoryEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;
import com.calsanix.quotes.photoediting.utils.AVD;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import videositestub.VideoSiteServer;

/** Issue 7 jobs 1-5 (screens) and issue 5 job 2: the downloader's screens on the stand-in video site. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderScreensTest {
    MyApplication app;
    VideoSiteServer server;
    File sdcard = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        DBController.instance = null;
        DataChanger.instance = null;
        DownloadManager.instance = null;
        AVD.INSTANCE = null;
        app = (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
        File site = Files.createTempDirectory("site").toFile();
        write(new File(site, "Music/clip.mp4"), 3000, 1000);
        write(new File(site, "Music/song.mp4"), 2000, 2000);
        write(new File(site, "News/report.mp4"), 1000, 3000);
        server = VideoSiteServer.start(site);
        AppConfig.API_BASE_URL = server.baseUrl();
        // Downloadded_Frag binds DownloadService, as the device would answer it.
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
        String[] titles = {"Trending", "Channels", "Status Images", "Status Videos", "Downloads"};
        Class<?>[] pages = {Home_videoo.class, All_video__Frag.class, Whatsapp_frag.class, Whatsapp_frag.class, Downloadded_Frag.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, act.viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(page(act, i)));
            assertNotNull(page(act, i).getView());
        }
        act.editUrl.setText("cute cats");
        act.findViewById(R.id.btn_go).performClick();
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchAct.class.getName(), search.getComponent().getClassName());
        assertEquals("cute cats", search.getStringExtra("URL"));
        act.findViewById(R.id.btn_bookmarks).performClick();
        assertEquals(BookmarkAndHistoryAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchLoadsUrlOrSearchAndSavesHistory() {
        assertEquals(SearchAct.SEARCH_URL + "cute%20cats", shadowOf(search("cute cats").webView).getLastLoadedUrl());
        assertEquals("http://example.com/page", shadowOf(search("example.com/page").webView).getLastLoadedUrl());
        assertEquals("https://example.com/", shadowOf(search("https://example.com/").webView).getLastLoadedUrl());
        assertEquals(3, DBController.getInstance(app).querySearchHistoryAll().size());
        assertEquals("cute cats", DBController.getInstance(app).querySearchHistoryAll().get(0).str);
    }

    @Test
    public void bookmarksAddEditDeleteOpen() throws Exception {
        BookmarkAndHistoryAct act = Robolectric.buildActivity(BookmarkAndHistoryAct.class).setup().get();
        assertEquals(1, act.viewPager.getCurrentItem());
        FragBookmarks frag = (FragBookmarks) page(act, 0);
        BookmarksDialog(frag, "", "");
        assertEquals(app.getString(R.string.title_not_null), ShadowToast.getTextOfLatestToast());
        Dialog dialog = BookmarksDialog(frag, "Site", "");
        assertEquals(app.getString(R.string.url_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(BookmarksDialog(frag, "Site", "http://site.test").isShowing());
        assertTrue(BookmarksDialog(frag, "Other", "http://site.test").isShowing());
        assertEquals(app.getString(R.string.url_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, frag.adapter.getData().size());

        touch(frag.recyclerView, 0, 1000);   // long press: edit
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(menu.getRecyclerView());
        menu.getRecyclerView().getChildAt(1).performClick();
        assertFalse(editBookmark("Renamed", "http://renamed.test").isShowing());
        assertEquals("Renamed", frag.adapter.getData().get(0).name);

        touch(frag.recyclerView, 0, 0);      // tap: open
        assertEquals("http://renamed.test", shadowOf(act).getNextStartedActivity().getStringExtra("URL"));

        touch(frag.recyclerView, 0, 1000);   // long press: delete, confirmed
        menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(menu.getRecyclerView());
        menu.getRecyclerView().getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, frag.adapter.getData().size());
    }

    @Test
    public void historyListsSavesDeletesOpens() throws Exception {
        DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry("http://a.test"));
        DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry("cats"));
        BookmarkAndHistoryAct act = Robolectric.buildActivity(BookmarkAndHistoryAct.class).setup().get();
        assertEquals("NO bookmarks", ShadowToast.getTextOfLatestToast());
        FragHistory frag = (FragHistory) page(act, 1);
        layout(frag.recyclerView);
        View row = frag.recyclerView.getChildAt(0);
        assertEquals("http://a.test", ((TextView) row.findViewById(R.id.text_history)).getText().toString());
        row.findViewById(R.id.img_save).performClick();
        idle();
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("http://a.test", ((FragBookmarks) page(act, 0)).adapter.getData().get(0).url);
        row.findViewById(R.id.root).performClick();
        assertEquals("http://a.test", shadowOf(act).getNextStartedActivity().getStringExtra("URL"));
        row.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, frag.adapter.getData().size());
        assertEquals("cats", frag.adapter.getData().get(0).str);
    }

    @Test
    public void trendingAndChannelsComeFromTheSiteAndShareLinks() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Home_videoo home = (Home_videoo) page(act, 0);
        waitFor(() -> home.mAdapter != null);
        assertEquals(3, home.videoList.size());
        assertEquals("clip", home.videoList.get(0).getTitle());
        layout(home.recyclerView);
        home.recyclerView.getChildAt(0).findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.dailymotion.com/video/" + home.videoList.get(0).getId()));

        All_video__Frag channels = (All_video__Frag) page(act, 1);
        waitFor(() -> channels.mTabLayout_tags.getTabCount() == 2);
        assertEquals("News", channels.mTabLayout_tags.getTabAt(1).getText().toString());
        layout(act.getWindow().getDecorView());
        video_frag_ada music = (video_frag_ada) ((ViewPagerAdp) channels.mViewPager.getAdapter()).getItem(0);
        waitFor(() -> music.mVideoAdapter != null);
        assertEquals(2, music.mVideoAdapter.getItemCount());
        layout(music.mRecyclerVideosList);
        music.mRecyclerVideosList.getChildAt(1).findViewById(R.id.btn_share).performClick();
        share = shadowOf(act).getNextStartedActivity();
        assertEquals("https://www.dailymotion.com/video/" + AVD.getINSTANCE().getChannelVideosMap().get("Music").get(1).getId(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadPicksQualityNamesFileListsAndPlays() throws Exception {
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Home_videoo home = (Home_videoo) page(act, 0);
        waitFor(() -> home.mAdapter != null);
        layout(home.recyclerView);
        DownloadEntry entry = download(home, "my:clip.mp4", "myclip.mp4");
        runDownloads();
        waitFor(() -> entry.status == DownloadEntry.DownloadStatus.completed);
        assertEquals(3000, new File(entry.path).length());
        DownloadEntry again = download(home, "myclip.mp4", null);
        assertTrue(again.name.matches("\\d+-myclip\\.mp4"));

        act.viewPager.setCurrentItem(4);
        idle();
        FragVideoDownloading list = (FragVideoDownloading) ((Downloadded_Frag) page(act, 4)).fragments[0];
        assertEquals(2, list.entries.size());
        layout(list.recyclerView);
        View done = list.recyclerView.getChildAt(1);
        assertEquals("Completed", ((TextView) done.findViewById(R.id.text_status)).getText().toString());
        done.performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(entry.path, play.getStringExtra("URL"));
        VideoLocalPlayAct player = Robolectric.buildActivity(VideoLocalPlayAct.class, play).setup().get();
        assertEquals(entry.path, shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void whatsappStatusTabsListSaveAndShowEmpty() throws Exception {
        File statuses = new File(sdcard, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        File jpg = write(new File(statuses, "a.jpg"), 3000, 5 * 60_000);
        write(new File(statuses, "b.mp4"), 100, 60_000);
        Downloderstart1 act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Whatsapp_frag images = (Whatsapp_frag) page(act, 2);
        Whatsapp_frag videos = (Whatsapp_frag) page(act, 3);
        waitFor(() -> images.mAdapter != null && videos.mAdapter != null);
        assertEquals(1, videos.mStatusesList.size());
        assertEquals("100 B", videos.mStatusesList.get(0).getFileSize());
        layout(images.mRecyclerWAStatus);
        View row = images.mRecyclerWAStatus.getChildAt(0);
        assertEquals(1, images.mAdapter.getItemCount());
        assertEquals("a.jpg", text(row, R.id.text_name));
        assertEquals("5 minutes ago", text(row, R.id.text_date));
        assertEquals("2 KB", text(row, R.id.text_size));
        row.findViewById(R.id.btn_save).performClick();
        assertEquals(3000, new File(sdcard, "Gallerywp/a.jpg").length());

        jpg.delete();
        act = Robolectric.buildActivity(Downloderstart1.class).setup().get();
        Whatsapp_frag empty = (Whatsapp_frag) page(act, 2);
        waitFor(() -> empty.mAdapter != null);
        assertEquals("No media found", empty.mTvNothingFound.getText().toString());
        assertEquals(View.VISIBLE, empty.mTvNothingFound.getVisibility());
    }

    SearchAct search(String text) {
        return Robolectric.buildActivity(SearchAct.class, new Intent(app, SearchAct.class).putExtra("URL", text)).setup().get();
    }

    /** Taps a video's download button, then names the file in DownloadDialog and downloads it. */
    DownloadEntry download(Home_videoo home, String name, String expected) throws Exception {
        ShadowDialog.reset();
        home.recyclerView.getChildAt(0).findViewById(R.id.btn_download).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertEquals("source", ((TextView) dialog.qualities.getChildAt(0)).getText().toString());
        dialog.nameEdit.setText(name);
        dialog.findViewById(R.id.text_download).performClick();
        DownloadEntry last = null;
        for (DownloadEntry e : DownloadManager.getInstance(app).queryAllDownloadingEntries()) {
            last = e;
        }
        if (expected != null) {
            assertEquals(expected, last.name);
        }
        return last;
    }

    Dialog BookmarksDialog(FragBookmarks frag, String title, String url) {
        frag.findView(R.id.img_add).performClick();
        return editBookmark(title, url);
    }

    Dialog editBookmark(String title, String url) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText(title);
        ((EditText) dialog.findViewById(R.id.url_rdit)).setText(url);
        dialog.findViewById(R.id.text_confirm).performClick();
        return dialog;
    }

    void runDownloads() {
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
            }
        }
    }

    static Fragment page(androidx.fragment.app.FragmentActivity act, int i) {
        ViewPagerAdp adapter = (ViewPagerAdp) ((androidx.viewpager.widget.ViewPager) act.findViewById(
                act instanceof Downloderstart1 ? R.id.mainPager : R.id.viewPager)).getAdapter();
        Fragment f = adapter.getItem(i);
        return f.getFragmentManager().findFragmentByTag(f.getTag());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps (hold 0) or long-presses an item of a recycler through touch events. */
    static void touch(RecyclerView rv, int position, long holdMs) {
        layout(rv);
        View child = rv.getLayoutManager().findViewByPosition(position + ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount());
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs + 10));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void layout(View v) {
        idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file of size bytes, modified ageMs ago. */
    static File write(File file, int size, long ageMs) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
