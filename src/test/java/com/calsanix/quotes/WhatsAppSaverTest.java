/*
 * Robolectric tests that drive Act_WhatsAppSaver against real files written under the emulated
 * external storage. Each test places statuses in one of two status folders, and sometimes in the
 * saved folder, then starts the activity. It then checks the static lists Frag_WPhoto.photoList
 * and Frag_WCreation.creationList together with the page views of the pager. The helpers idle the
 * main looper after each start or tab change, so that fragment loads and adapter updates have run
 * before any assertion. Pages are looked up by their pager fragment tag, so a page can be found
 * only once the pager has created it.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.Activity.Act_WhatsAppSaver;
import com.calsanix.quotes.Fragments.Frag_WCreation;
import com.calsanix.quotes.Fragments.Frag_WPhoto;
import com.calsanix.quotes.Models.WhatsappModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppSaverTest {
    /**
     * These are fixed per test: the storage root, the newer and older status locations, and the
     * folder where the save button's copies are expected to appear.
     */
    private File root, newer, older, saved;

    @Before
    public void setUp() {
        // Marks the emulated external storage as mounted before any folder is created under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        newer = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        older = new File(root, "WhatsApp/Media/.Statuses");
        saved = new File(root, "Gallery/WDownload");
    }

    /**
     * Creates dir and its parents, then writes each named file with its own name as content, so
     * every file is non-empty. A file that already has that name is overwritten.
     */
    private static void put(File dir, String... names) throws IOException {
        dir.mkdirs();
        for (String n : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, n))) {
                out.write(n.getBytes());
            }
        }
    }

    /**
     * Turns the models into file names, adds a trailing "*" for saved ones and sorts the result,
     * so assertions don't depend on list order. For example, a saved b.png becomes "b.png*".
     */
    private static List<String> names(List<WhatsappModel> list) {
        List<String> r = new ArrayList<>();
        for (WhatsappModel m : list) r.add(new File(m.getPath()).getName() + (m.isSaved() ? "*" : ""));
        Collections.sort(r);
        return r;
    }

    private static Act_WhatsAppSaver open() {
        // setup() runs the activity through create, start and resume and makes it visible. The
        // idle then flushes posted work such as fragment transactions.
        Act_WhatsAppSaver a = Robolectric.buildActivity(Act_WhatsAppSaver.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tab(Act_WhatsAppSaver a, int i) {
        // Idling after the switch lets the newly shown page run its lifecycle. The tests rely on
        // this to see reloaded lists.
        a.viewPager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(Act_WhatsAppSaver a, int i) {
        // Pager fragments carry the tag "android:switcher:<pager id>:<position>". If the page has
        // not been created, findFragmentByTag gives null and getView throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
    }

    /** Statuses of the newer folder are listed (images only), saved ones marked; save copies and marks. */
    @Test
    public void listsMarksAndSavesStatuses() throws IOException {
        // v.mp4 is the non-image that must stay out of the list. b.png also exists in the saved
        // folder, so it should appear marked.
        put(newer, "a.jpg", "b.png", "c.jpeg", "v.mp4");
        put(saved, "b.png");
        Act_WhatsAppSaver a = open();
        // Three images are expected, with b.png marked saved and v.mp4 excluded.
        assertEquals(List.of("a.jpg", "b.png*", "c.jpeg"), names(Frag_WPhoto.photoList));

        RecyclerView grid = page(a, 0).findViewById(R.id.recycleWhatsapp);
        // The position is looked up because the test does not fix the order of the list.
        int pos = indexOf("a.jpg");
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(saved, "a.jpg").exists());
        TextView label = grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvSave);
        // The same row's label now reads "Saved", so the adapter rebound that position after the
        // copy.
        assertEquals("Saved", label.getText().toString());

        tab(a, 1);
        // The saved tab lists the saved folder: the b.png that was there before and the new a.jpg
        // copy, both marked.
        assertEquals(List.of("a.jpg*", "b.png*"), names(Frag_WCreation.creationList));
        assertEquals(2, ((RecyclerView) page(a, 1).findViewById(R.id.recycleWhatsapp)).getAdapter().getItemCount());
        tab(a, 0);
        // Back on the status tab, the reloaded list marks a.jpg while c.jpeg stays unmarked.
        assertEquals(List.of("a.jpg*", "b.png*", "c.jpeg"), names(Frag_WPhoto.photoList));
    }

    private static int indexOf(String name) {
        // Matching on "/" + name keeps "a.jpg" from matching a path such as ".../xa.jpg". The
        // AssertionError names the file when no entry matches.
        for (int i = 0; i < Frag_WPhoto.photoList.size(); i++) if (Frag_WPhoto.photoList.get(i).getPath().endsWith("/" + name)) return i;
        throw new AssertionError(name);
    }

    /** An empty newer folder falls back to the older one; the saved tab leaves its empty state after a save. */
    @Test
    public void olderFolderAndSavedTabEmptyState() throws IOException {
        // The newer folder exists but is empty; this is the case that must fall back to the older
        // folder.
        newer.mkdirs();
        put(older, "x.jpg");
        Act_WhatsAppSaver a = open();
        assertEquals(List.of("x.jpg"), names(Frag_WPhoto.photoList));

        tab(a, 1);
        // Nothing has been saved yet, so the saved tab shows its no-media layout.
        assertEquals(View.VISIBLE, page(a, 1).findViewById(R.id.rlNoMedia).getVisibility());
        tab(a, 0);
        RecyclerView grid = page(a, 0).findViewById(R.id.recycleWhatsapp);
        // With a single status, that status sits at adapter position 0.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSave).performClick();
        // Switching to the saved tab reloads it, and it now holds the x.jpg copy.
        tab(a, 1);
        assertEquals(View.GONE, page(a, 1).findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals(View.VISIBLE, page(a, 1).findViewById(R.id.recycleWhatsapp).getVisibility());
    }

    /** No status folder at all: the status tab shows its empty state, and leaves it once a status arrives. */
    @Test
    public void noStatusesShowsEmptyState() throws IOException {
        // Neither status folder exists when the activity starts.
        Act_WhatsAppSaver a = open();
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.recycleWhatsapp).getVisibility());
        put(newer, "n.jpg");
        // The new status is only seen after the status page reloads, which switching away and back
        // triggers.
        tab(a, 1);
        tab(a, 0);
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.rlNoMedia).getVisibility());
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.recycleWhatsapp).getVisibility());
    }
}
