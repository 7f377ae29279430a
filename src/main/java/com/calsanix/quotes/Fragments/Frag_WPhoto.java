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

/**
 * Lists image files from the WhatsApp status folder and marks the ones already present in
 * Frag_WCreation.creationList, matching by file name.
 */
public class Frag_WPhoto extends Fragment {
    /**
     * This list is static, so every instance of the fragment shares it, and it keeps its contents
     * across view recreation. The adapter holds this same list object.
     */
    public static ArrayList<WhatsappModel> photoList = new ArrayList<>();


    public LinearLayout rlNoMedia;
    public Adapter_Whatsapp mAdapter;
    public RecyclerView recycleWhatsapp;
    private void getImages() {
        // The shared list is cleared first, so that calling this again from onCreateView and then
        // onResume does not add every file twice.
        photoList.clear();

        // These are plain file names, not paths, so a status is marked as saved if a creation with
        // the same name exists in any folder.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < Frag_WCreation.creationList.size(); i++) {
            arrayList.add(new File(Frag_WCreation.creationList.get(i).getPath()).getName());
        }

        // When external storage is not mounted, the method returns before notifying the adapter.
        // The list that was just cleared is therefore left empty, and the adapter is not told
        // about it.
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
                String path2 = Environment.getExternalStorageDirectory().toString();
                File file = new File(path2 + "/WhatsApp/Media/.Statuses/");
                File[] listFiles2 = file.listFiles();
                if (file.isDirectory() && listFiles2 != null) {
                    for (int i2 = 0; i2 < listFiles2.length; i2++) {
                        String absolutePath2 = listFiles2[i2].getAbsolutePath();
                        Log.e("aaa", "getImages: "+absolutePath2);
                        // Only the extensions .jpg, .jpeg and .png are accepted. The check is
                        // case-sensitive, so a file named "A.JPG" is skipped.
                        if (absolutePath2.endsWith(".jpg") || absolutePath2.endsWith(".jpeg") || absolutePath2.endsWith(".png")) {
                            if (arrayList.contains(listFiles2[i2].getName())) {
                                photoList.add(new WhatsappModel(listFiles2[i2].getAbsolutePath(), true));
                            } else {
                                photoList.add(new WhatsappModel(listFiles2[i2].getAbsolutePath(), false));
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < listFiles.length; i++) {
                    String absolutePath = listFiles[i].getAbsolutePath();
                    Log.e("aaa11", "getImages: "+absolutePath);
                    if (absolutePath.endsWith(".jpg") || absolutePath.endsWith(".jpeg") || absolutePath.endsWith(".png")) {

                        if (arrayList.contains(listFiles[i].getName())) {
                            photoList.add(new WhatsappModel(listFiles[i].getAbsolutePath(), true));
                        } else {
                            photoList.add(new WhatsappModel(listFiles[i].getAbsolutePath(), false));
                        }
                    }
                }
            }
        } else {
            String path3 = Environment.getExternalStorageDirectory().toString();
            File file2 = new File(path3 + "/WhatsApp/Media/.Statuses/");
            File[] listFiles3 = file2.listFiles();
            if (file2.isDirectory() && listFiles3 != null) {
                for (int i3 = 0; i3 < listFiles3.length; i3++) {
                    String absolutePath3 = listFiles3[i3].getAbsolutePath();
                    Log.e("aaa22", "getImages: "+absolutePath3);
                    if (absolutePath3.endsWith(".jpg") || absolutePath3.endsWith(".jpeg") || absolutePath3.endsWith(".png")) {

                        if (arrayList.contains(listFiles3[i3].getName())) {
                            photoList.add(new WhatsappModel(listFiles3[i3].getAbsolutePath(), true));
                        } else {
                            photoList.add(new WhatsappModel(listFiles3[i3].getAbsolutePath(), false));
                        }
                    }
                }
            }
        }
        // The adapter is notified only after all of the branches above have run.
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
        View inflate = inflater.inflate(R.layout.superfragment_whatsappsaver, container, false);
        recycleWhatsapp = inflate.findViewById(R.id.recycleWhatsapp);
        rlNoMedia = inflate.findViewById(R.id.rlNoMedia);

        // The adapter is given the static photoList itself, so clearing and refilling that list
        // inside getImages changes what the adapter displays.
        mAdapter = new Adapter_Whatsapp(getActivity(), photoList);
        // The grid is laid out in 3 columns.
        recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
        recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
        recycleWhatsapp.setAdapter(mAdapter);

        // This runs after the adapter is attached, because getImages calls
        // mAdapter.notifyDataSetChanged().
        getImages();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This rescans on every resume, so files saved while the fragment was in the background
        // are picked up.
        getImages();

        if (photoList.size() >0) {
            rlNoMedia.setVisibility(View.GONE);
            recycleWhatsapp.setVisibility(View.VISIBLE);

            // The adapter and layout manager are rebuilt over the same list object on every resume
            // that finds images.
            mAdapter = new Adapter_Whatsapp(getActivity(), photoList);
            recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(mAdapter);

        }else {
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        }

    }
}
