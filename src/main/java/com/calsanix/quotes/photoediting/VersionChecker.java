/*
 * Shows an update prompt when the fixed version string is missing from a JSON array of version
 * names. That array is stored in the "admobad" shared preferences under "vnames". check_version
 * reads and parses the array, and calls update only when the array is non-empty and does not
 * contain the version. update builds a dialog that cannot be dismissed, whose button opens the
 * app's store page.
 */
package com.calsanix.quotes.photoediting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsanix.quotes.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VersionChecker {

    public String latestVersion;
    public String versionname;
    public Activity context;


    public VersionChecker(Activity context) {
        this.context = context;


    }


    public void check_version() {

        versionname = "27.0.0";



        // If the stored text is not a valid JSON array, parsing throws and the catch below ends
        // the check without showing anything.
        latestVersion = context.getSharedPreferences("admobad", Context.MODE_PRIVATE).getString("vnames", "");


        try {
            JSONArray jsonarray = new JSONArray(latestVersion);
            List<String> listdata = new ArrayList<String>();

            // For example, ["26.0.0","27.0.0"] contains "27.0.0" and shows nothing, while
            // ["28.0.0"] lacks it and shows the dialog.
            for (int i = 0; i < jsonarray.length(); i++) {
                listdata.add(jsonarray.getString(i));
            }


            // An empty array ends the check, so at least one listed version is needed before any
            // prompt appears.
            if(listdata.size()==0){
                return;
            }

                if (!listdata.contains(versionname)) {


                    update(context);
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void update(Context context) {

        Dialog dialog = new Dialog(context);
        // Back presses and outside taps do not close the dialog. The button opens the store but
        // does not dismiss the dialog either.
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.updatenewdialog, null);
        dialog.setContentView(view);
        TextView updatebutton = view.findViewById(R.id.update);

        TextView updatetextenglish = view.findViewById(R.id.update_text_en);
        TextView updatetexthindi = view.findViewById(R.id.update_text_hi);

        updatetextenglish.setText("Please update the "+ context.getResources().getString(R.string.app_name)+" , "+"Do not miss latest Features.");

        updatetexthindi.setText("कृपया "+context.getResources().getString(R.string.app_name)+" को अपडेट करें नवीनतम सुविधाओं को न चूकें");




        updatebutton.setOnClickListener(view12 -> {

            try {
                // The store URL is a string-resource prefix plus the package name. If no activity
                // can open it, the exception is swallowed and the tap does nothing.
                Uri uri = Uri.parse(context.getResources().getString(R.string.playstorurl_front) + context.getPackageName());

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(goToMarket);

            } catch (ActivityNotFoundException e) {
            }

        });

        dialog.create();
        dialog.show();
        // Width is forced to full screen and the default window background is cleared, so only the
        // inflated layout's own background is drawn.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


}
