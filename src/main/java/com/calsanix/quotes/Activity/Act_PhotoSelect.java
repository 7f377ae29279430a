/*
 * Fills the shared Constants.PHOTO_ARRAY_LIST with the device's photos and shows it as a
 * selectable three-column grid. On Done it copies every selected photo into the named folder under
 * external storage. Adapter_Selectable keeps the selection as adapter positions, and copySelected
 * turns those back into paths by indexing the same shared list. That list therefore has to stay
 * unchanged between selecting and copying. Only the copies that succeed are passed to the media
 * scanner.
 */
package com.calsanix.quotes.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Adapter.Adapter_Selectable;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.MediaScanListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks photos from MediaStore and copies them into the new folder named by the "folderName"
 * extra under the storage root, then returns to MainActivity.
 */
public class Act_PhotoSelect extends AppCompatActivity {
    public PhotoAdapter adapter;
    public String folderName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_photo_select);
        folderName = getIntent().getStringExtra("folderName");
        // The list is cleared first, so grid positions index only what fetchPhotoData leaves in it
        // during this visit.
        Constants.PHOTO_ARRAY_LIST.clear();
        AppUtils.fetchPhotoData(this);
        RecyclerView rvPhotos = findViewById(R.id.rvPhotos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        rvPhotos.setAdapter(adapter);
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // copySelected finishes all copies before MainActivity is started, so the files
                // already exist when it opens.
                copySelected();
                startActivity(new Intent(Act_PhotoSelect.this, MainActivity.class));
                finish();
            }
        });
    }

    public void copySelected() {
        // The folder sits directly under the storage root, named by the extra; mkdirs does nothing
        // if the folder is already there.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName);
        folder.mkdirs();
        ArrayList<String> copied = new ArrayList<>();
        // If one copy fails, its stack trace is printed and the loop goes on with the rest. With
        // three photos selected and one failing, the scanner gets two paths.
        for (int position : adapter.getSelectedItems()) {
            File source = new File(Constants.PHOTO_ARRAY_LIST.get(position).getMediaPath());
            // AppUtils.freeFile supplies the target in the folder for the source's file name.
            File target = AppUtils.freeFile(folder, source.getName());
            try {
                copy(source, target);
                copied.add(target.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty array is passed when nothing was copied.
        MediaScannerConnection.scanFile(this, copied.toArray(new String[0]), null, new MediaScanListener());
    }

    /**
     * Streams the file in 8 KB chunks. read returns -1 at the end of the stream, which ends the
     * loop, and both streams are closed after the loop.
     */
    public static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    class PhotoAdapter extends Adapter_Selectable<PhotoAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            View ivCheck;

            Holder(View view) {
                super(view);
                ivImage = view.findViewById(R.id.ivImage);
                ivCheck = view.findViewById(R.id.ivCheck);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.superitem_photo_select, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Glide.with(Act_PhotoSelect.this).load(Constants.PHOTO_ARRAY_LIST.get(position).getMediaPath()).into(holder.ivImage);
            // The check mark follows the selection state at bind time, so a row shows the change
            // only once it is bound again.
            holder.ivCheck.setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the click happens, so the selection matches the
                    // row's current place in the list.
                    toggleSelection(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return Constants.PHOTO_ARRAY_LIST.size();
        }
    }
}
