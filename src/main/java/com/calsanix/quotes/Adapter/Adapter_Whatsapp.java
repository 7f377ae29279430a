/*
 * Shows each status with a save button whose label follows the model's saved flag. Save copies the
 * file into Gallery/WDownload under external storage under the same file name. It then sets the
 * flag, adds a saved entry to Frag_WCreation's static creationList and refreshes only that row. A
 * failed copy shows a toast and leaves the flag unset, so the button still reads "Save".
 */
package com.calsanix.quotes.Adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.Fragments.Frag_WCreation;
import com.calsanix.quotes.Models.WhatsappModel;
import com.calsanix.quotes.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Status grid; the save button copies the status into Gallery/WDownload and marks it saved. */
public class Adapter_Whatsapp extends RecyclerView.Adapter<Adapter_Whatsapp.ViewHolder> {
    public Context context;
    /**
     * Kept by reference, so saved flags set here change the caller's models too.
     */
    public ArrayList<WhatsappModel> list;

    public Adapter_Whatsapp(Context context, ArrayList<WhatsappModel> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgStatus;
        public TextView tvSave;

        public ViewHolder(View view) {
            super(view);
            imgStatus = view.findViewById(R.id.imgStatus);
            tvSave = view.findViewById(R.id.tvSave);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.whatsapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WhatsappModel model = list.get(position);
        Glide.with(context).load(model.getPath()).placeholder(R.drawable.placeholder).into(holder.imgStatus);
        holder.tvSave.setText(model.isSaved() ? "Saved" : "Save");
        holder.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item already saved is not copied again and raises no toast.
                if (model.isSaved()) {
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory() + "/Gallery/WDownload/");
                dir.mkdirs();
                // The copy keeps the source file name; if a file of that name already exists
                // there, FileOutputStream replaces its contents.
                File dest = new File(dir, new File(model.getPath()).getName());
                try {
                    copy(new File(model.getPath()), dest);
                } catch (IOException e) {
                    Toast.makeText(context, "Save failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is set only after the copy has finished without an exception.
                model.setSaved(true);
                Frag_WCreation.creationList.add(new WhatsappModel(dest.getAbsolutePath(), true));
                // Only this row is bound again, which changes its label to "Saved".
                notifyItemChanged(holder.getAdapterPosition());
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * try-with-resources closes both streams, even when read or write throws. The loop copies 8 KB
     * chunks until read returns -1.
     */
    private static void copy(File src, File dest) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
