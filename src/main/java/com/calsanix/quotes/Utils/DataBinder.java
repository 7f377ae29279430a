/*
 * Supplies fixed catalogues for image editing. applyFilter turns a position from 0 to 18 into a
 * GPUImage filter, and each fetch method builds a new list on every call: filter thumbnails,
 * editing controls, crop ratios or security questions. fetchFilterData has 19 entries, the same
 * count as the positions applyFilter handles, so the two line up index for index only while both
 * keep the same order.
 */
package com.calsanix.quotes.Utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.calsanix.quotes.Filters.IF1977Filter;
import com.calsanix.quotes.Filters.IFBrannanFilter;
import com.calsanix.quotes.Filters.IFEarlybirdFilter;
import com.calsanix.quotes.Filters.IFInkwellFilter;
import com.calsanix.quotes.Filters.IFSierraFilter;
import com.calsanix.quotes.Filters.IFToasterFilter;
import com.calsanix.quotes.Filters.IFXprollFilter;
import com.calsanix.quotes.Models.Control;
import com.calsanix.quotes.Models.Crop;
import com.calsanix.quotes.Models.Filter;
import com.calsanix.quotes.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class DataBinder {

    public static GPUImageFilter applyFilter(Activity myActivity, int filterPos) {
        // This is built on every call, even for positions 0 to 7, which return another filter.
        // Only positions 8 to 18 configure and return it, so each of those calls yields a fresh
        // lookup filter.
        GPUImageLookupFilter gpuLookupFilter = new GPUImageLookupFilter();
        switch (filterPos) {
            case 0:
                // Position 0 is the base GPUImageFilter, which draws the image unchanged.
                return new GPUImageFilter();
            case 1:
                return new IF1977Filter(myActivity);
            case 2:
                return new IFBrannanFilter(myActivity);
            case 3:
                return new IFEarlybirdFilter(myActivity);
            case 4:
                return new IFInkwellFilter(myActivity);
            case 5:
                return new IFSierraFilter(myActivity);
            case 6:
                return new IFToasterFilter(myActivity);
            case 7:
                return new IFXprollFilter(myActivity);
            case 8:
                // Positions 8 to 18 share the lookup filter type and differ only in the lookup
                // image decoded from drawables. The bitmap is decoded again on every call, so each
                // repeated call costs a decode.
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf2));
                return gpuLookupFilter;
            case 9:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf6));
                return gpuLookupFilter;
            case 10:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf10));
                return gpuLookupFilter;
            case 11:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf11));
                return gpuLookupFilter;
            case 12:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf12));
                return gpuLookupFilter;
            case 13:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf14));
                return gpuLookupFilter;
            case 14:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf17));
                return gpuLookupFilter;
            case 15:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf18));
                return gpuLookupFilter;
            case 16:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf24));
                return gpuLookupFilter;
            case 17:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf28));
                return gpuLookupFilter;
            case 18:
                gpuLookupFilter.setBitmap(BitmapFactory.decodeResource(myActivity.getResources(), R.drawable.pf32));
                return gpuLookupFilter;
            default:
                // Any other position, including negatives, returns null, so callers must handle a
                // null filter.
                return null;
        }
    }


    /**
     * Returns five fixed questions in a new list each call, so a caller can change its list
     * without affecting later calls.
     */
    public static ArrayList<String> fetchQue() {
        ArrayList<String> queList = new ArrayList<>();
        queList.add("What was your childhood nickname?");
        queList.add("What is your favorite color?");
        queList.add("In which city were you born?");
        queList.add("What is your dream job?");
        queList.add("What is your favorite movie?");

        return queList;
    }


    public static ArrayList<Filter> fetchFilterData() {
        ArrayList<Filter> data = new ArrayList<>();
        // Order matters: index 0 is Original, which lines up with applyFilter position 0, the
        // filter that leaves the image unchanged.
        data.add(new Filter(R.drawable.filter_thumb_1, "Original"));
        data.add(new Filter(R.drawable.filter_thumb_2, "Tropic"));
        data.add(new Filter(R.drawable.filter_thumb_3, "Valencia"));
        data.add(new Filter(R.drawable.filter_thumb_4, "Nashville"));
        data.add(new Filter(R.drawable.filter_thumb_5, "B&W"));
        data.add(new Filter(R.drawable.filter_thumb_6, "Lomo"));
        data.add(new Filter(R.drawable.filter_thumb_7, "Autumn"));
        data.add(new Filter(R.drawable.filter_thumb_8, "Fresh"));
        data.add(new Filter(R.drawable.filter_thumb_9, "Elegance"));
        data.add(new Filter(R.drawable.filter_thumb_11, "Time"));
        data.add(new Filter(R.drawable.filter_thumb_13, "Dark"));
        data.add(new Filter(R.drawable.filter_thumb_14, "Retro"));
        data.add(new Filter(R.drawable.filter_thumb_15, "Twilight"));
        data.add(new Filter(R.drawable.filter_thumb_16, "Inkwell"));
        data.add(new Filter(R.drawable.filter_thumb_17, "Rise"));
        data.add(new Filter(R.drawable.filter_thumb_18, "Myth"));
        data.add(new Filter(R.drawable.filter_thumb_19, "Soft"));
        data.add(new Filter(R.drawable.filter_thumb_20, "Sweet"));
        data.add(new Filter(R.drawable.filter_thumb_21, "Forest"));

        return data;
    }

    public static ArrayList<Control> fetchControl() {
        ArrayList<Control> data = new ArrayList<>();

        data.clear();
        // Six controls in a fixed order, so a selected index from 0 to 5 maps to Filter through
        // Hue.
        data.add(new Control(R.drawable.icon_effect, "Filter"));
        data.add(new Control(R.drawable.icon_brightness, "Brightness"));
        data.add(new Control(R.drawable.icon_contrast, "Contrast"));
        data.add(new Control(R.drawable.icon_blur, "Blur"));
        data.add(new Control(R.drawable.icon_saturation, "Saturation"));
        data.add(new Control(R.drawable.icon_hue, "Hue"));
        return data;
    }


    public static ArrayList<Crop> fetchCrop() {
        ArrayList<Crop> data = new ArrayList<>();
        // Each entry pairs a label with two numbers. Original uses 10 and 10, whose ratio equals
        // that of 1:1, so within this list the two entries differ only by label.
        data.add(new Crop("Original", 10, 10));
        data.add(new Crop("1:1", 1, 1));
        data.add(new Crop("5:4", 5, 4));
        data.add(new Crop("4:5", 4, 5));
        data.add(new Crop("4:3", 4, 3));
        data.add(new Crop("3:4", 3, 4));
        data.add(new Crop("3:2", 3, 2));
        data.add(new Crop("2:3", 2, 3));
        data.add(new Crop("16:9", 16, 9));
        data.add(new Crop("9:16", 9, 16));
        return data;

    }
}
