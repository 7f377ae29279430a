/*
 * Lists WAStatus entries, each with its file name, date text, size text and a thumbnail that Glide
 * loads from the local file path. The save button copies the status file from its filePath to its
 * destPath. A toast then reports success or failure.
 */
package com.calsanix.quotes.photoediting.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.bean.WAStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Rows of WhatsApp statuses (name, age, size); the save button copies the file to its destPath.
 */
public class Status_adp extends RecyclerView.Adapter<Status_adp.Holder> {
    public Context context;
    /**
     * Rows in display order; getItemCount and onBindViewHolder index into this list directly.
     */
    public ArrayList<WAStatus> statuses;
    public String path;
    public int pos;

    public Status_adp(Context context, ArrayList<WAStatus> statuses, String path, int pos) {
        this.context = context;
        this.statuses = statuses;
        this.path = path;
        this.pos = pos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.d_adp_status, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final WAStatus status = statuses.get(position);
        holder.name.setText(status.getFileName());
        holder.date.setText(status.getDate());
        holder.size.setText(status.getFileSize());
        Glide.with(context).load(new File(status.getFilePath())).into(holder.thumb);
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any IOException thrown while opening, reading or writing the files ends in the
                // "Save failed" toast; "Saved" shows only after copy returns normally.
                try {
                    copy(new File(status.getFilePath()), new File(status.getDestPath()));
                    Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "Save failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Byte-for-byte file copy. It creates the destination's parent folders first so
     * FileOutputStream can open a file inside a new folder. An existing file at dest is truncated
     * and overwritten.
     */
    private static void copy(File src, File dest) throws IOException {
        dest.getParentFile().mkdirs();
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dest);
        // Copies in chunks of at most 8192 bytes until read returns -1; for example, a 20000-byte
        // file is written as 8192, 8192 and 3616 bytes.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name, date, size;
        public Button save;

        public Holder(View v) {
            super(v);
            thumb = v.findViewById(R.id.img_status);
            name = v.findViewById(R.id.text_name);
            date = v.findViewById(R.id.text_date);
            size = v.findViewById(R.id.text_size);
            save = v.findViewById(R.id.btn_save);
        }
    }
}
