/*
 * Keeps the hidden-file list behind PinView authentication. Rows are loaded from DBHelper only in
 * onPinCorrect, which PinView calls after a correct PIN and onCreate calls directly when the
 * "unlocked" extra is set. loadData stores the rows in the static Constants.PRIVATE_IMAGE_LIST and
 * attaches a new adapter that reads from that list. Each row carries both its original path and
 * its vault path. Thumbnails and opening use the vault path, and unhide renames the file back to
 * the original path, deleting the row only if the rename succeeds.
 */
package com.calsanix.quotes.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Activity.Pinlock.Act_PinLockScreen;
import com.calsanix.quotes.Models.CustomMediaPrivate;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.DBHelper;
import com.calsanix.quotes.Utils.MediaScanListener;
import com.calsanix.quotes.pinlock.PinEntryAuthenticationListener;
import com.calsanix.quotes.pinlock.PinView;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * The vault: files hidden from the viewer (DBHelper hide table), shown once the PIN is entered (or
 * at once with the "unlocked" extra, right after the PIN is set). A tap opens one, Unhide moves it
 * back to its original path.
 */
public class Act_Private extends AppCompatActivity implements PinEntryAuthenticationListener {

    public DBHelper dbHelper;
    public RecyclerView rvPrivate;
    public TextView tvEmpty;
    public PinView pinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_private);
        dbHelper = new DBHelper(this);
        rvPrivate = findViewById(R.id.rvPrivate);
        tvEmpty = findViewById(R.id.tvEmpty);
        rvPrivate.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Act_Private.this, Act_PinLockScreen.class));
            }
        });
        pinView = findViewById(R.id.pinView);
        // In authenticate mode PinView reports the result to this activity through onPinCorrect or
        // onPinWrong.
        pinView.setModeAuthenticate(this);
        findViewById(R.id.relDot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Set by the PIN setup screen right after the PIN is created, so the user is not asked for
        // it a second time.
        if (getIntent().getBooleanExtra("unlocked", false)) {
            onPinCorrect();
        }
    }

    @Override
    public void onPinCorrect() {
        // Until this runs the recycler has no adapter, so nothing in the vault is listed while the
        // PIN pad is showing.
        pinView.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onPinWrong() {
    }

    public void loadData() {
        ArrayList<CustomMediaPrivate> list = dbHelper.getPrivateData();
        // The static list is replaced on every load and is never left null, because the adapter's
        // count and bind read it directly.
        Constants.PRIVATE_IMAGE_LIST = list == null ? new ArrayList<CustomMediaPrivate>() : list;
        tvEmpty.setVisibility(Constants.PRIVATE_IMAGE_LIST.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter rebinds every row, so each click handler holds an item from the list that
        // was just loaded.
        rvPrivate.setAdapter(new PrivateAdapter());
    }

    public void open(CustomMediaPrivate item) {
        // Whether an item is a video is judged from the original path's extension, but the player
        // and the dialog are given the vault path.
        if (Act_ImageViewer.isVideo(item.getMediaPath())) {
            Intent intent = new Intent(this, ActivityPlayer.class);
            intent.putExtra("video_path", item.getMediaNewPath());
            intent.putExtra("is_uri", false);
            intent.putExtra("FROM", "PRIVATE");
            startActivity(intent);
        } else {
            // A photo is shown full size in a plain dialog, with Glide loading it into a bare
            // ImageView.
            Dialog dialog = new Dialog(this);
            ImageView iv = new ImageView(this);
            Glide.with(this).load(item.getMediaNewPath()).into(iv);
            dialog.setContentView(iv);
            dialog.show();
        }
    }

    public void unhide(CustomMediaPrivate item) {
        File file = new File(item.getMediaPath());
        // The original folder is recreated if it no longer exists, because renameTo needs the
        // target's parent directory.
        file.getParentFile().mkdirs();
        // If the rename fails, the file and its row both stay in the vault; the list is reloaded
        // either way.
        if (new File(item.getMediaNewPath()).renameTo(file)) {
            dbHelper.removeFromPrivate(item.getMediaId());
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        }
        loadData();
    }

    public class PrivateAdapter extends RecyclerView.Adapter<PrivateAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(Act_Private.this).inflate(R.layout.superitem_private, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final CustomMediaPrivate item = Constants.PRIVATE_IMAGE_LIST.get(position);
            // The label shows the original file name, not the name the file has in the vault.
            holder.tvName.setText(new File(item.getMediaPath()).getName());
            Glide.with(Act_Private.this).load(item.getMediaNewPath()).into(holder.ivThumb);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(item);
                }
            });
            holder.tvUnhide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unhide(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Constants.PRIVATE_IMAGE_LIST.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            ImageView ivThumb;
            TextView tvName;
            TextView tvUnhide;

            public Holder(View v) {
                super(v);
                ivThumb = v.findViewById(R.id.ivThumb);
                tvName = v.findViewById(R.id.tvName);
                tvUnhide = v.findViewById(R.id.tvUnhide);
            }
        }
    }
}
