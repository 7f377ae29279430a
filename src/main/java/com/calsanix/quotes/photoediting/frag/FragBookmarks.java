/*
 * Shows saved video-site bookmarks from VideoSiteDao in a three-column grid and lets the user
 * open, add, edit or delete them. initView builds the DAO and the add dialog, and registers a
 * receiver for the "BOOKMARKS_UPDATE" action. FragHistory sends that action after saving a history
 * item, and each broadcast reruns fetchData. The adapter is created only in initRecycler, so
 * fetchData and loadData, which both call adapter.setNewData, depend on initRecycler having run
 * first. Every add, edit or delete writes through the DAO and then reloads the whole list instead
 * of patching the adapter.
 */
package com.calsanix.quotes.photoediting.frag;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.act.BookmarkAndHistoryAct;
import com.calsanix.quotes.photoediting.act.SearchAct;
import com.calsanix.quotes.photoediting.app_base.DefaultBaseFrag;
import com.calsanix.quotes.photoediting.dialog.BookmarksDialog;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.dao.VideoSiteDao;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoSiteEntry;
import com.calsanix.quotes.photoediting.recycler.decoretion.DividerItemDecoration;
import com.calsanix.quotes.photoediting.utils.AdapterUtils;
import com.calsanix.quotes.photoediting.utils.SystemUtils;
import com.calsanix.quotes.photoediting.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class FragBookmarks extends DefaultBaseFrag implements View.OnClickListener {
    /**
     * Replaced on each reload by the list that queryAll returns, not changed in place. The
     * long-click handlers index into it by adapter position.
     */
    public List<VideoSiteEntry> videoSiteEntryList = new ArrayList();
    public VideoSiteDao videoSiteDao;
    /**
     * The add dialog is built once in initView and reused. The edit path builds its own
     * BookmarksDialog, prefilled with the entry's name and URL.
     */
    public BookmarksDialog bookmarksDialog;
    public RecyclerView recyclerView;
    public Adapter adapter;
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter set up in iniReceiver carries only this action, so this case is the only
            // one that can arrive.
            switch (intent.getAction()) {
                case "BOOKMARKS_UPDATE":
                    fetchData();
                    break;
            }

        }
    };

    private void iniReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BOOKMARKS_UPDATE");
        // Registered against the activity; onDestroyView unregisters it.
        activity.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in initView. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so the
        // two calls must stay balanced.
        activity.unregisterReceiver(this.receiver);
    }

    @Override
    public void initView() {
        setLayout(R.layout.d_act_video_site);
        videoSiteDao = new VideoSiteDao(context);
        bookmarksDialog = new BookmarksDialog(context);
        // Registers on every initView call; onDestroyView drops the registration of the old view.
        iniReceiver();

    }

    @Override
    public void fetchData() {
        // Reloads every stored bookmark and swaps the adapter's data. Unlike loadData, it adds no
        // header and does not change pages when the list is empty.
        videoSiteEntryList = videoSiteDao.queryAll();
        adapter.setNewData(videoSiteEntryList);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // A duplicate URL leaves the dialog open so the user can correct it. Only a
                // successful insert dismisses the dialog and reloads the grid.
                bookmarksDialog.Myshow(new BookmarksDialog.OnResultListner() {
                    @Override
                    public void OnResult(Dialog dialog, String title, String url) {
                        // A new URL is rejected if it already exists, whatever its name. In the
                        // edit path below, only another bookmark's URL is rejected.
                        if (new VideoSiteDao(context).isSiteUrlExist(url)) {
                            ToastFactory.showLongToast(context, getResources().getString(R.string.url_exist));
                        } else {
                            videoSiteDao.add(new VideoSiteEntry(title, url));
                            dialog.dismiss();
                            fetchData();
                        }
                    }
                });
                break;


        }
    }


    @Override
    public void loadData() {
        super.loadData();
        // Does the same reload as fetchData, then branches on the result. With at least one
        // bookmark, a header is added. With a null or empty list, the host is cast to
        // BookmarkAndHistoryAct (so this fragment must live in it), moved to page 1, and a toast
        // is shown.
        videoSiteEntryList = videoSiteDao.queryAll();
        adapter.setNewData(videoSiteEntryList);
        if (videoSiteEntryList != null && videoSiteEntryList.size() > 0) {
            initHeader();
        } else {
            ((BookmarkAndHistoryAct) activity).setCurrentitem(1);
            Toast.makeText(getContext(), "NO bookmarks", Toast.LENGTH_SHORT).show();
        }
    }

    private void initHeader() {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        // addHeaderView places the view above the grid items.
        View v = LayoutInflater.from(context).inflate(R.layout.d_header_bookmark, null);
        adapter.addHeaderView(v);
    }

    @Override
    public void initRecycler() {

        findView(R.id.img_add).setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The cell size in Adapter.convert divides the screen width by the same 3, so a change to
        // the column count must be made in both places.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.shape_recycler_linear_devider)));
        adapter = new Adapter(R.layout.d_adp_main_item, videoSiteEntryList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(activity, SearchAct.class);
                // Opens SearchAct with the tapped bookmark's URL under the "URL" extra, read
                // through adapter.getData().
                intent.putExtra("URL", adapter.getData().get(position).url);
                startActivity(intent);

            }
        });
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // A long press opens a two-item choice list. Delete then asks for confirmation,
                // and edit opens a prefilled dialog. Index 2 passed below lies past both items.
                new MaterialDialog.Builder(activity).
                        title(R.string.more_operation).
                        items(getResources().getString(R.string.delete), getResources().getString(R.string.edit)).
                        itemsCallbackSingleChoice(2, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, final int which, CharSequence text) {
                                // which: 0 = delete, 1 = edit
                                if (which == 0) {
                                    new MaterialDialog.Builder(activity)
                                            .title(R.string.prompt)
                                            .content(getResources().getString(R.string.are_you_sure_you_want_to_delete_this_bookmarks))
                                            .positiveText(R.string.confirm).onPositive(new MaterialDialog.SingleButtonCallback() {

                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Runs only on the positive button; cancel closes the
                                            // dialog and leaves the store untouched. The entry
                                            // removed is the one at the position captured when the
                                            // long press happened.
                                            videoSiteDao.delete(videoSiteEntryList.get(position));
                                            Toast.makeText(getContext(), "Delete Sucessfully", Toast.LENGTH_SHORT).show();
                                            fetchData();
                                        }

                                    })
                                            .negativeText(R.string.cancel)
                                            .show();

                                } else {
                                    BookmarksDialog bookmarksDialog = new BookmarksDialog(context, videoSiteEntryList.get(position).name, videoSiteEntryList.get(position).url);
                                    bookmarksDialog.Myshow(new BookmarksDialog.OnResultListner() {
                                        @Override
                                        public void OnResult(Dialog dialog, String title, String url) {
                                            // An edit is refused when the URL belongs to another
                                            // bookmark; the entry may keep its own URL.
                                            if (new VideoSiteDao(context).isSiteUrlExist(url) && !url.equals(videoSiteEntryList.get(position).url)) {
                                                ToastFactory.showLongToast(context, getResources().getString(R.string.url_exist));
                                            } else {
                                                // Reloads the stored row by id and overwrites its
                                                // name and URL. The reloaded object keeps its id and
                                                // is passed back to add.
                                                VideoSiteEntry videoSiteEntry = videoSiteDao.queryById(videoSiteEntryList.get(position).id);
                                                videoSiteEntry.name = title;
                                                videoSiteEntry.url = url;
                                                videoSiteDao.add(videoSiteEntry);
                                                dialog.dismiss();
                                                Toast.makeText(getContext(), "Add bookmark", Toast.LENGTH_SHORT).show();
                                                fetchData();
                                            }

                                        }
                                    });

                                }
                                return false;
                            }

                        })
                        .show();
            }
        });

    }

    /**
     * Binds VideoSiteEntry rows into grid cells. As an inner class, it reads the fragment's
     * context and resources.
     */
    public class Adapter extends BaseQuickAdapter<VideoSiteEntry, BaseViewHolder> {
        public Adapter(int layoutId, List<VideoSiteEntry> data) {
            super(layoutId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, VideoSiteEntry item) {
            helper.setText(R.id.text, item.name);
            TextView text = (TextView) AdapterUtils.getAdapterView(helper.getConvertView(), R.id.text);
            text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Each cell's side is (screen width minus 6 dp in px) / 3, using integer division. For
            // example, a 1080 px screen where dp2px returns 18 gives (1080 - 18) / 3 = 354 px, and
            // the cell is square.
            int itemWidth = (MyApplication.getInstance().getScreenWidth() - SystemUtils.dp2px(context, 6.0F)) / 3;
            text.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        }
    }

}
