/*
 * Tests the download pipeline end to end against a local HTTP video site served from a temporary
 * folder. A Retrofit client lists the videos, and DailymotionService resolves a video page URL
 * into quality links and a title. DownloadManager then queues a DownloadEntry, and
 * DownloadService, started by hand from the intent the app recorded, fetches the bytes. Results
 * are checked through the manager's query methods, the file on disk, the media-scanner paths and
 * the app's downloadEntries. setUp clears the downloader singletons held in static fields and
 * points AppConfig.API_BASE_URL at the server. waitFor polls each condition while idling the main
 * looper, because results arrive asynchronously.
 */
package com.calsanix.quotes.photoediting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.calsanix.quotes.photoediting.app_inteface.DailymotionApiInterface;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.core.DownloadService;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry.DownloadStatus;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;
import com.calsanix.quotes.photoediting.service.DailymotionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import videositestub.VideoSiteServer;

/** Downloads from the stand-in video site, and the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * The Robolectric application, cast so the tests can read its downloadEntries,
     * mDownloadManager and component.
     */
    MyApplication app;
    VideoSiteServer server;
    /**
     * This content is served as Music/clip.mp4, and downloaded files are compared against it byte
     * for byte.
     */
    final byte[] video = "small video bytes".getBytes();
    /**
     * Set only by a CompleteListener's onFailure and read through waitFor.
     */
    boolean failed;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The downloader's singletons outlive a test: once the app's start has loaded its list,
        // start them again on this test's app.
        waitFor(() -> app.downloadEntries != null);
        DBController.instance = null;
        DataChanger.instance = null;
        DownloadManager.instance = null;
        // Each test gets a fresh temporary directory as the site root, holding one video.
        File site = Files.createTempDirectory("site").toFile();
        write(new File(site, "Music/clip.mp4"), video);
        server = VideoSiteServer.start(site);
        // Points the app's API base at the local server before anything in the test reads it.
        AppConfig.API_BASE_URL = server.baseUrl();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started.
        server.stop();
    }

    @Test
    public void picksQualityDownloadsAndAnnouncesCompletion() throws Exception {
        DailymotionApiInterface api = new Retrofit.Builder().baseUrl(AppConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(DailymotionApiInterface.class);
        // Takes the id of the first listed video; with one file on the site, that is clip.mp4.
        String id = api.getVideos(new HashMap<>()).blockingGet().getVideosList().get(0).getId();
        // One-element arrays let the anonymous listener store results that the test then reads.
        final HashMap<String, String>[] qualities = new HashMap[1];
        final String[] title = new String[1];
        new DailymotionService(app, "https://www.dailymotion.com/video/" + id, false, new DailymotionService.CompleteListener() {
            public void onSuccess(HashMap<String, String> q, String url, String t) {
                qualities[0] = q;
                title[0] = t;
            }

            public void onFailure() {
                failed = true;
            }
        }).execute();
        // onSuccess may arrive later, so the test polls until the qualities map has been stored.
        waitFor(() -> qualities[0] != null);
        // The resolved title is the file name without its extension.
        assertEquals("clip", title[0]);

        // The first value of the qualities map becomes the download URL. The target path comes
        // from DownloadConfig for the name clip.mp4.
        DownloadEntry entry = new DownloadEntry("", qualities[0].values().iterator().next(),
                DownloadConfig.getConfig().getDownloadPath("clip.mp4"), "clip.mp4", false, false, AppConfig.VIDEO);
        DownloadManager manager = DownloadManager.getInstance(app);
        manager.add(entry);
        // The manager keeps this same object, finds it by name, and counts it as downloading until
        // the service runs.
        assertSame(entry, manager.queryDownloadEntry("clip.mp4"));
        assertEquals(1, manager.queryAllDownloadingEntries().size());

        // Adding the entry only records a service start, so the service has to be built and
        // started here for the download to run.
        startService();
        waitFor(() -> manager.queryAllCompletedEntriesByVideo().size() == 1);
        // On completion the file holds exactly the served bytes, percent is 100, and the entry has
        // left the downloading list.
        assertArrayEquals(video, Files.readAllBytes(new File(entry.path).toPath()));
        assertEquals(100, entry.percent);
        assertTrue(manager.queryAllDownloadingEntries().isEmpty());
        // The broadcast reached MyApplication, which reloads and scans the completed downloads.
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(entry.path));
        // After the reload, the first of the app's entries is this download.
        assertEquals("clip.mp4", app.downloadEntries.get(0).name);
    }

    @Test
    public void unknownVideoFailsAndBrokenLinkIsNotCompleted() throws Exception {
        // The id in this URL names no video on the site, so resolving it must end in onFailure.
        new DailymotionService(app, "https://www.dailymotion.com/video/bm9uZS94Lm1wNA", false, new DailymotionService.CompleteListener() {
            public void onSuccess(HashMap<String, String> q, String url, String t) {
            }

            public void onFailure() {
                failed = true;
            }
        }).execute();
        waitFor(() -> failed);

        // Points directly at the server's file URL for that same id, so the transfer itself fails.
        DownloadEntry entry = new DownloadEntry("", server.baseUrl() + "file/bm9uZS94Lm1wNA",
                DownloadConfig.getConfig().getDownloadPath("x.mp4"), "x.mp4", false, false, AppConfig.VIDEO);
        DownloadManager.getInstance(app).add(entry);
        startService();
        // Waits for both conditions together, so neither is asserted before the other has settled.
        waitFor(() -> entry.status == DownloadStatus.error && DownloadManager.getInstance(app).queryAllDownloadingEntries().isEmpty());
        // A failed download leaves no file and adds nothing to the completed list.
        assertFalse(new File(entry.path).exists());
        assertTrue(DownloadManager.getInstance(app).queryAllCompletedEntriesByVideo().isEmpty());
        // It also sends no completion broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> DownloadService.ACTION_DOWNLOAD_COMPLETE.equals(i.getAction())));
    }

    @Test
    public void appStartBuildsGraphAndScansCompletedDownloads() throws Exception {
        // The three stored entries cover a completed download on disk, a completed download
        // missing from disk, and one still downloading.
        DownloadEntry done = stored("done.mp4", DownloadStatus.completed, true);
        stored("gone.mp4", DownloadStatus.completed, false);
        stored("part.mp4", DownloadStatus.downloading, true);

        // Runs the application's start again, now with these rows in the database.
        app.onCreate();

        // The component must return this app as its context and a DAO that gives null for an
        // unknown id. Its shared-preference wrapper must also round-trip an int.
        assertEquals(app, app.getAppComponent().context());
        assertNull(app.getAppComponent().getDmVideoDao().getDmVideo("x1"));
        app.getAppComponent().getSharedPref().setSpInt("k", 2);
        assertEquals(2, app.getAppComponent().getSharedPref().getSpInt("k", 0));
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(done.path));
        // Only the completed entry whose file exists is loaded: gone.mp4 has no file and part.mp4
        // is not completed.
        assertEquals(1, app.downloadEntries.size());
        assertEquals("done.mp4", app.downloadEntries.get(0).name);
        // The unfinished entry is still known to the download manager by its name.
        assertNotNull(app.mDownloadManager.queryDownloadEntry("part.mp4"));
    }

    /**
     * Builds an entry under the configured download path and sets its status. It writes the video
     * bytes there only if onDisk is true, then stores the row through DBController so the app's
     * start finds it. The entry's URL is never fetched.
     */
    DownloadEntry stored(String name, DownloadStatus status, boolean onDisk) throws Exception {
        DownloadEntry entry = new DownloadEntry("", "http://127.0.0.1/" + name, DownloadConfig.getConfig().getDownloadPath(name),
                name, false, false, AppConfig.VIDEO);
        entry.status = status;
        if (onDisk) {
            write(new File(entry.path), video);
        }
        DBController.getInstance(app).newOrUpdate(entry);
        return entry;
    }

    void startService() {
        Intent intent = null;
        // Keeps the last recorded start of DownloadService. If none was recorded, the intent stays
        // null.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                intent = started;
            }
        }
        // create followed by startCommand with flags 0 and start id 1 runs the service for that
        // intent.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    static void write(File file, byte[] bytes) throws Exception {
        // Parent folders are created first, because a download path's folders may not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /**
     * Polls up to 200 times with a 50 ms sleep between checks, about 10 s at most. Idling lets
     * main-thread callbacks and broadcasts be delivered, and the final assertTrue fails the test
     * if the condition never held.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
