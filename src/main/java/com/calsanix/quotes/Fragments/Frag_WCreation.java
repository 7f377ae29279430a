/*
 * On each resume, lists every entry of a fixed Gallery/WDownload folder on external storage into a
 * static list. The list is shown in a three-column grid, or an empty-state view appears when
 * nothing was found. The views are bound in onCreateView, so onResume relies on that having run
 * first.
 */
package com.calsanix.quotes.Fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.Adapter.Adapter_WhatsappCreation;
import com.calsanix.quotes.Models.WhatsappModel;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Widget.CustomGridlayoutManager;

import java.io.File;
import java.util.ArrayList;

public class Frag_WCreation extends Fragment {

    /**
     * Static, so every instance shares it; getImages clears it before each scan so repeated
     * resumes do not add duplicates.
     */
    public static ArrayList<WhatsappModel> creationList = new ArrayList<>();

    public static Adapter_WhatsappCreation mAdapter;
    public RecyclerView recycleWhatsapp;
    public LinearLayout rlNoMedia;

    public void getImages() {
        creationList.clear();
        // Without mounted storage the list stays empty, and onResume then shows the empty-state
        // view.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Gallery/WDownload/";

            File dir = new File(mediaPath);
            // A missing folder, or a path that is a plain file, also leaves the list empty.
            if (dir.isDirectory()) {
                File[] listFile = dir.listFiles();
                // listFiles() returns null when the directory cannot be read
                if (listFile != null) {
                    for (int i = 0; i < listFile.length; i++) {
                        // Every entry is added, subdirectories included, in whatever order
                        // listFiles returns, which is unspecified.
                        creationList.add(new WhatsappModel(listFile[i].getAbsolutePath(), true));
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_whatsappsaver, container, false);
        recycleWhatsapp = view.findViewById(R.id.recycleWhatsapp);
        rlNoMedia = view.findViewById(R.id.rlNoMedia);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        getImages();
        // A new adapter and layout manager are built on every resume, so files added to or removed
        // from the folder since the last visit show up.
        if (creationList.size() > 0) {
            rlNoMedia.setVisibility(View.GONE);
            recycleWhatsapp.setVisibility(View.VISIBLE);
            mAdapter = new Adapter_WhatsappCreation(getActivity(), creationList);
            recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(mAdapter);
        } else {
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        }
    }
}
