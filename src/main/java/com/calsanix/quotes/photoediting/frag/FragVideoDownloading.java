/*
 * Shows one list of downloads. refresh rebuilds entries from DownloadManager, with in-progress
 * entries first and completed ones after, then redraws the adapter. While the fragment is resumed,
 * its watcher observes DataChanger and refreshes on every notification; onPause removes it.
 * Tapping a completed row opens VideoLocalPlayAct with the absolute path of the file named after
 * the entry; taps on other rows do nothing.
 */
package com.calsanix.quotes.photoediting.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.act.VideoLocalPlayAct;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadConfig;
import com.calsanix.quotes.photoediting.hd_video.downloader.DownloadManager;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Downloads in progress (with their percent) followed by completed ones; a completed one plays in
 * VideoLocalPlayAct. The list follows DataChanger while the page is resumed.
 */
public class FragVideoDownloading extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Replaced on each refresh; the inner Adapter reads this field at bind time, so it always sees
     * the newest list.
     */
    public List<DownloadEntry> entries = new ArrayList<>();
    public Adapter adapter = new Adapter();
    /**
     * A single instance, so deleteObserver in onPause removes exactly what addObserver registered
     * in onResume.
     */
    public Observer watcher = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.d_frag_video_downloading, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DataChanger.getInstance(getContext()).addObserver(watcher);
        // Refreshes at once so changes made while the page was paused, and not observed then, are
        // shown.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataChanger.getInstance(getContext()).deleteObserver(watcher);
    }

    public void refresh() {
        DownloadManager manager = DownloadManager.getInstance(getContext());
        // Copies into a new ArrayList so addAll appends to that copy, not to the list DataChanger
        // returned.
        entries = new ArrayList<>(manager.queryAllDownloadingEntries());
        entries.addAll(manager.queryAllCompletedEntriesByVideo());
        adapter.notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.d_adp_downloading, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final DownloadEntry entry = entries.get(position);
            // Only the completed status counts; every other status shows a percentage and ignores
            // taps.
            final boolean completed = entry.status == DownloadEntry.DownloadStatus.completed;
            holder.name.setText(entry.name);
            // A completed entry shows the completed string; otherwise a percent of 42 shows as
            // "42%".
            holder.status.setText(completed ? getString(R.string.completed) : entry.percent + "%");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completed) {
                        Intent intent = new Intent(getContext(), VideoLocalPlayAct.class);
                        // The path is rebuilt from entry.name; a name such as "clip.mp4" resolves
                        // to the download folder on external storage plus "clip.mp4".
                        intent.putExtra("URL", DownloadConfig.getConfig().getDownloadFile(entry.name).getAbsolutePath());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name, status;

        public Holder(View v) {
            super(v);
            name = v.findViewById(R.id.text_name);
            status = v.findViewById(R.id.text_status);
        }
    }
}
