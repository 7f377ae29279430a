/*
 * Pages through a list of images in a ViewPager, each page a zoomable PhotoView that Glide fills
 * from the entry's path. instantiateItem inflates and adds a page and returns the page view itself
 * as its key. isViewFromObject compares against that key and destroyItem removes it. filterNewData
 * replaces the list, and because getItemPosition reports every page as gone, all pages are
 * rebuilt.
 */
package com.calsanix.quotes.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.calsanix.quotes.Models.AllImageAlbum;
import com.calsanix.quotes.R;

import java.util.ArrayList;

public class Adapter_Slide extends PagerAdapter {
    public Context context;
    public ArrayList<AllImageAlbum> IMAGES;
    public LayoutInflater inflater;
    public int pos = 0;
    public View.OnClickListener listener;

    /**
     * No pager state is kept: saveState returns null and this method does nothing.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public Adapter_Slide(Context context, ArrayList<AllImageAlbum> arrayList, View.OnClickListener onClickListener) {
        this.context = context;
        this.IMAGES = arrayList;
        this.listener = onClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    public void filterNewData(ArrayList<AllImageAlbum> arrayList) {
        this.IMAGES = arrayList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.IMAGES.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View page = this.inflater.inflate(R.layout.sliding_image, viewGroup, false);
        PhotoView photoView = page.findViewById(R.id.image);
        photoView.setOnClickListener(this.listener);
        Glide.with(this.context).load(this.IMAGES.get(i).getPath()).into(photoView);
        viewGroup.addView(page, 0);
        // Tags the page with its position, so code holding the page view can tell which image it
        // shows.
        page.setTag(Integer.valueOf(i));
        return page;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    // Always rebuild pages so notifyDataSetChanged() refreshes them
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
