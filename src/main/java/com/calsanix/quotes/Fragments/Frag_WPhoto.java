/*
 * Scans a status media folder on external storage for .jpg, .jpeg and .png files and shows them in
 * a grid, marking each image whose file name also appears in the creationList of Frag_WCreation.
 * getImages clears and refills the static photoList, then notifies mAdapter, which onCreateView
 * builds over that same list. The folder under Android/media is read first, and the older folder
 * at the storage root is used when the first is missing, empty or unlistable. onCreateView and
 * onResume both scan, and onResume then picks between the grid and rlNoMedia by whether any image
 * was found.
 */
package com.calsanix.quotes.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.Adapter.Adapter_Whatsapp;
import com.calsanix.quotes.Models.WhatsappModel;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;

import java.io.File;
import java.util.ArrayList;

public class Frag_WPhoto extends Fragment {
    /**
     * Static, so every instance of the fragment shares one list, and each scan clears it before
     * refilling.
     */
    public static ArrayList<WhatsappModel> photoList = new ArrayList<>();


    /**
     * Assigned in onCreateView; getImages calls mAdapter.notifyDataSetChanged and toggles these
     * views, so it must not run before onCreateView has set them.
     */
    public LinearLayout rlNoMedia;
    public Adapter_Whatsapp mAdapter;
    public RecyclerView recycleWhatsapp;
    /**
     * Rebuilds photoList from disk, pairing each image path with a flag that is true when a file
     * of the same name is in the creation list.
     */
    private void getImages() {
        photoList.clear();

        // Only bare file names are kept, so matching ignores folders: a status at
        // .../.Statuses/abc.jpg is flagged when any creation entry's path ends in /abc.jpg.
        ArrayList<String> savedNames = new ArrayList<>();
        for (int i = 0; i < Frag_WCreation.creationList.size(); i++) {
            savedNames.add(new File(Frag_WCreation.creationList.get(i).getPath()).getName());
        }

        // On unmounted storage the scan stops after photoList was already cleared, without
        // notifying the adapter or switching to the empty view.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            return;
        }
        String path = Environment.getExternalStorageDirectory().toString();
        Log.e("my_log", "getImages: " + Build.VERSION.SDK_INT);
        File directory = new File(path + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        if (directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            // When the newer folder exists but holds no files or cannot be read, the scan falls
            // through to the older folder instead.
            if (listFiles == null || listFiles.length == 0) {
                // Fall back to the legacy WhatsApp status folder
                File legacyDir = new File(path + "/WhatsApp/Media/.Statuses/");
                // listFiles runs before the isDirectory check and gives null when the folder is
                // absent, so both are tested before the loop.
                File[] legacyFiles = legacyDir.listFiles();
                if (legacyDir.isDirectory() && legacyFiles != null) {
                    for (int i = 0; i < legacyFiles.length; i++) {
                        String absolutePath = legacyFiles[i].getAbsolutePath();
                        Log.e("aaa", "getImages: "+absolutePath);
                        // The suffix test is case-sensitive: photo.jpg is kept, while PHOTO.JPG or
                        // clip.mp4 are skipped.
                        if (absolutePath.endsWith(".jpg") || absolutePath.endsWith(".jpeg") || absolutePath.endsWith(".png")) {
                            if (savedNames.contains(legacyFiles[i].getName())) {
                                photoList.add(new WhatsappModel(legacyFiles[i].getAbsolutePath(), true));
                            } else {
                                photoList.add(new WhatsappModel(legacyFiles[i].getAbsolutePath(), false));
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < listFiles.length; i++) {
                    String absolutePath = listFiles[i].getAbsolutePath();
                    Log.e("aaa11", "getImages: "+absolutePath);
                    if (absolutePath.endsWith(".jpg") || absolutePath.endsWith(".jpeg") || absolutePath.endsWith(".png")) {

                        if (savedNames.contains(listFiles[i].getName())) {
                            photoList.add(new WhatsappModel(listFiles[i].getAbsolutePath(), true));
                        } else {
                            photoList.add(new WhatsappModel(listFiles[i].getAbsolutePath(), false));
                        }
                    }
                }
            }
        } else {
            // Reached only when the newer folder is not a directory; the older folder is read with
            // the same filter and flagging.
            File legacyDir = new File(path + "/WhatsApp/Media/.Statuses/");
            File[] legacyFiles = legacyDir.listFiles();
            if (legacyDir.isDirectory() && legacyFiles != null) {
                for (int i = 0; i < legacyFiles.length; i++) {
                    String absolutePath = legacyFiles[i].getAbsolutePath();
                    Log.e("aaa22", "getImages: "+absolutePath);
                    if (absolutePath.endsWith(".jpg") || absolutePath.endsWith(".jpeg") || absolutePath.endsWith(".png")) {

                        if (savedNames.contains(legacyFiles[i].getName())) {
                            photoList.add(new WhatsappModel(legacyFiles[i].getAbsolutePath(), true));
                        } else {
                            photoList.add(new WhatsappModel(legacyFiles[i].getAbsolutePath(), false));
                        }
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty view is shown here; onResume restores the grid once a scan finds images.
        if (photoList.size() <= 0) {
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        }
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View inflate = inflater.inflate(R.layout.superfragment_whatsappsaver, container, false);
        recycleWhatsapp = inflate.findViewById(R.id.recycleWhatsapp);
        rlNoMedia = inflate.findViewById(R.id.rlNoMedia);

        mAdapter = new Adapter_Whatsapp(getActivity(), photoList);
        recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
        recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
        recycleWhatsapp.setAdapter(mAdapter);

        // The first scan runs only once the views and adapter exist, which getImages depends on.
        getImages();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rescans on every resume, so a newly shown fragment scans twice: once in onCreateView and
        // once here.
        getImages();

        if (photoList.size() >0) {
            rlNoMedia.setVisibility(View.GONE);
            recycleWhatsapp.setVisibility(View.VISIBLE);

            // A fresh adapter and layout manager replace the earlier ones whenever images are
            // found, still reading the same static photoList.
            mAdapter = new Adapter_Whatsapp(getActivity(), photoList);
            recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(mAdapter);

        }else {
            // An empty scan leaves the grid hidden until a later resume finds images.
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        }

    }
}
