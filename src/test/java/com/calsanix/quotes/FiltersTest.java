/*
 * Checks DataBinder's filter, control, crop and queue lists against the app resources. Each of the
 * 19 filters has an image that resolves, and applyFilter turns each index into a GPUImage filter.
 * Indexes 0 to 7 give shader filters whose fragment shaders are read by reflection and must all
 * differ. Indexes 8 and up give lookup filters that carry a bitmap. Index 19, one past the end,
 * gives null.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.Resources;

import com.calsanix.quotes.Filters.IF1977Filter;
import com.calsanix.quotes.Filters.IFXprollFilter;
import com.calsanix.quotes.Models.Control;
import com.calsanix.quotes.Models.Filter;
import com.calsanix.quotes.Utils.DataBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void applyFilterGivesAFilterPerListedPositionAndListsUseExistingResources() {
        // A set-up activity supplies the Context that applyFilter and the resource lookups need.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = a.getResources();
        ArrayList<Filter> filters = DataBinder.fetchFilterData();
        assertEquals(19, filters.size());
        HashSet<String> shaders = new HashSet<>();
        for (int i = 0; i < filters.size(); i++) {
            assertNotNull(res.getDrawable(filters.get(i).getImgFilterID()));
            GPUImageFilter f = DataBinder.applyFilter(a, i);
            // The cast assumes every index from 8 to 18 is a lookup filter; a shader filter there
            // would throw ClassCastException.
            if (i >= 8) {
                assertNotNull(((GPUImageLookupFilter) f).getBitmap());
            } else {
                shaders.add(ReflectionHelpers.getField(f, "fragmentShader"));
            }
        }
        // the plain filter and seven colour filters of their own, each with its own shader
        assertEquals(8, shaders.size());
        assertEquals(IF1977Filter.class, DataBinder.applyFilter(a, 1).getClass());
        assertEquals(IFXprollFilter.class, DataBinder.applyFilter(a, 7).getClass());
        // One past the last listed position, where applyFilter must return null.
        assertNull(DataBinder.applyFilter(a, 19));

        ArrayList<Control> controls = DataBinder.fetchControl();
        assertEquals(6, controls.size());
        for (Control c : controls) assertNotNull(res.getDrawable(c.getId()));
        assertEquals(10, DataBinder.fetchCrop().size());
        assertEquals("Original", DataBinder.fetchCrop().get(0).getText());
        assertEquals(5, DataBinder.fetchQue().size());
    }
}
