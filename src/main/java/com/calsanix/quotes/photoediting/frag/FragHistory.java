/*
 * Lists saved search-history strings from DBController in a vertical list, with per-row buttons to
 * bookmark, delete or open each string. initRecycler wraps the field's list in the adapter, and
 * fetchData replaces that list with a fresh query, so fetchData needs initRecycler to have run
 * first. Saving a row as a bookmark writes through VideoSiteDao and sends the "BOOKMARKS_UPDATE"
 * broadcast that FragBookmarks listens for to reload its grid. Deleting a row reloads this list.
 */
package com.calsanix.quotes.photoediting.frag;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.act.SearchAct;
import com.calsanix.quotes.photoediting.app_base.DefaultBaseFrag;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.dao.VideoSiteDao;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.SearchHistoryEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoSiteEntry;
import com.calsanix.quotes.photoediting.utils.AdapterUtils;
import com.calsanix.quotes.photoediting.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class FragHistory extends DefaultBaseFrag {
    /**
     * Starts empty so the adapter built in initRecycler has a list before the first query.
     * fetchData replaces it.
     */
    public ArrayList<SearchHistoryEntry> searchHistoryEntries = new ArrayList<>();
    public RecyclerView recyclerView;
    public Adapter adapter;
    public FrameLayout google_native_banner;


    @Override
    public void initView() {
        setLayout(R.layout.d_frag_history);

    }

    @Override
    public void fetchData() {
        // Each call queries the whole history table again and hands the new list to the adapter,
        // which redraws every row.
        searchHistoryEntries = DBController.getInstance(context).querySearchHistoryAll();
        adapter.setNewData(searchHistoryEntries);
    }


    @Override
    public void initRecycler() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        adapter = new Adapter(R.layout.d_adp_history, searchHistoryEntries);
        recyclerView.setAdapter(adapter);

    }


    public class Adapter extends BaseQuickAdapter<SearchHistoryEntry, BaseViewHolder> {
        public Adapter(int layoutId, List<SearchHistoryEntry> data) {
            super(layoutId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final SearchHistoryEntry item) {

            helper.setText(R.id.text_history, item.str);
            AdapterUtils.getAdapterView(helper.getConvertView(), R.id.img_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The save is refused only when some bookmark has this string as its URL and
                    // some bookmark has it as its name. Otherwise a new entry is added with the
                    // history string as both name and URL.
                    if (new VideoSiteDao(context).isSiteUrlExist(item.str) && new VideoSiteDao(context).isnameExist(item.str)) {
                        ToastFactory.showLongToast(context, getResources().getString(R.string.url_exist));
                    } else {
                        new VideoSiteDao(context).add(new VideoSiteEntry(item.str,item.str));
                        ToastFactory.showLongToast(context, getResources().getString(R.string.add_success));
                        // Tells FragBookmarks, while its receiver is registered, to reload its
                        // grid from the store.
                        context.sendBroadcast(new Intent("BOOKMARKS_UPDATE"));

                    }

                }
            });
            AdapterUtils.getAdapterView(helper.getConvertView(), R.id.img_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getContext());
                    builder.setMessage("Do you want to Delete?");
                    builder.setPositiveButton(
                            "Delete",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Removes the row from the store only after the user confirms,
                                    // then reloads the whole list.
                                    DBController.getInstance(context).deleteByEntry(item);
                                    Toast.makeText(getContext(), "Delete Sucessfully..", Toast.LENGTH_SHORT).show();
                                    fetchData();
                                }
                            });

                    // The cancel handler does nothing itself, because AlertDialog closes on any
                    // button press.
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    builder.show();

                }
            });


            // Tapping anywhere on the row opens SearchAct with the history string as the "URL"
            // extra, the same key FragBookmarks uses.
            helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SearchAct.class);
                    intent.putExtra("URL", item.str);
                    startActivity(intent);
                }
            });
        }
    }
}
