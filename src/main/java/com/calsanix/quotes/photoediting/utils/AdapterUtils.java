package com.calsanix.quotes.photoediting.utils;

import android.view.View;

public class AdapterUtils {

    /**
     * The child view with this id inside an adapter row.
     */
    public static View getAdapterView(View convertView, int id) {
        // Null when the row has no view with this id.
        return convertView.findViewById(id);
    }
}
