/*
 * Splash screen built on ADS_SplashActivity. It shows two asset images, then hands control to
 * ADSinit with a retry view and a listener whose callbacks decide what happens next. The redirect
 * and update callbacks open a non-cancelable dialog whose button sends the given URL to an
 * ACTION_VIEW intent. Extra JSON is stored in the bookmark_list preferences, a reload restarts
 * this activity, and success calls start. start requests storage and location permissions. Once
 * they are granted, it either plays a video handed in by another app through ActivityPlayer or
 * opens startactivity1 for a normal launch.
 */
package com.calsanix.quotes.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.getDataListner;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.HDMXPlayerPathUtils;
import com.calsanix.quotes.ads.startactivity1;
import com.calsanix.quotes.vplayer.ActivityPlayer;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONObject;

public class Splash_Activity extends ADS_SplashActivity {

public LinearLayout retry_view;
public TextView retry_buttton;
public ImageView girl;
    public ImageView image_nointernet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);
        retry_view = findViewById(R.id.retry_view);
        retry_buttton = findViewById(R.id.retry_buttton);
        girl = findViewById(R.id.girl);
        Glide.with(this).load(Uri.parse("file:///android_asset/girl.png")).into(girl);

        image_nointernet = findViewById(R.id.image_nointernet);
        // asGif makes Glide decode and animate the GIF instead of showing a single frame.
        Glide.with(this).asGif().load(Uri.parse("file:///android_asset/no_internet.gif")).into(image_nointernet);
        // The number and the two retry views are passed unchanged to the base class's ADSinit.
        // This activity reacts to the result through the listener callbacks below.
        ADSinit(this, 27, retry_view, retry_buttton, new getDataListner() {
            @Override
            public void onRedirect(String url) {
                redirect(url);
            }

            @Override
            public void onUpdate(String url) {
                update(url);
            }

            @Override
            public void ongetExtradata(JSONObject jsonobject) {
                // The extra JSON is stored whole as a string under bookmarks, replacing any
                // earlier value. apply writes it asynchronously.
                SharedPreferences sharedPreferences = getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("bookmarks", jsonobject.toString()).apply();
            }

            @Override
            public void onsuccess() {
                start();
            }

            @Override
            public void reloadActivity() {
                // Launches a fresh instance and finishes this one, so the whole ADSinit flow runs
                // again.
                startActivity(new Intent(Splash_Activity.this,Splash_Activity.class));
                finish();
            }
        });

    }
    private void start(){
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri data = intent.getData();
        try {
            // The outer check needs both ACTION_VIEW and a non-null MIME type. With ACTION_VIEW
            // and a type not starting with video/, neither branch runs, so no permission is
            // requested and nothing is started. Any other launch, including ACTION_VIEW without a
            // type, takes the else branch to startactivity1.
            if (Intent.ACTION_VIEW.equals(action) && type != null) {
                // opened from another app with a video: play it directly
                if (Intent.ACTION_VIEW.equals(action) && type.startsWith("video/")) {

                    PermissionListener permissionlistener = new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // data is the URI from the launching intent read when start ran.
                            // HDMXPlayerPathUtils turns it into the path passed as video_path,
                            // with is_uri set to true and FROM set to OTHER_APP.
                            String final_path = HDMXPlayerPathUtils.getPath(Splash_Activity.this, data);
                            Intent intent = new Intent(Splash_Activity.this, ActivityPlayer.class);
                            intent.putExtra("video_path", final_path);
                            intent.putExtra("is_uri", true);
                            intent.putExtra("FROM", "OTHER_APP");
                            Splash_Activity.this.startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            // On denial only a toast is shown, and the splash stays open with
                            // nothing started.
                            Toasty.error(Splash_Activity.this, "Storage Permission is Necessary..").show();
                        }
                    };
                    // Both branches request the same four permissions, and navigation happens only
                    // inside the listener callbacks.
                    BitPermission.with(this)
                            .setPermissionListener(permissionlistener)
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                            .build()
                            .request();

                }
            } else {

                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        Intent intent = new Intent(Splash_Activity.this, startactivity1.class);
                        Splash_Activity.this.startActivity(intent);
                        finish();


                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toasty.error(Splash_Activity.this, "Storage Permission is Necessary..").show();

                    }
                };
                BitPermission.with(this)
                        .setPermissionListener(permissionlistener)
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build()
                        .request();
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

       public void redirect(String url) {
           // With cancelable off, back and outside touches do not close the dialog, so its button
           // is the way forward.
           Dialog dialog = new Dialog(this);
           dialog.setCancelable(false);
           View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
           dialog.setContentView(inflate);
           inflate.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                   // If starting the VIEW intent throws, the same intent is tried once more. An
                   // ActivityNotFoundException from that second try is ignored, which leaves the
                   // dialog open.
                   try {
                       Uri parse = Uri.parse(url);
                       Intent intent = new Intent("android.intent.action.VIEW", parse);
                       Splash_Activity.this.startActivity(intent);
                   } catch (Exception e) {
                       try {
                           Uri parse2 = Uri.parse(url);
                           Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                           Splash_Activity.this.startActivity(intent2);
                       } catch (ActivityNotFoundException unused) {
                       }
                   }
               }
           });
           dialog.create();
           dialog.show();
           // The window is read after show, then widened to full width with a transparent
           // background so the inflated layout's own shape shows.
           Window window = dialog.getWindow();
           window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       }

       public void update(final String url) {
           Dialog dialog = new Dialog(this);
           dialog.setCancelable(false);
           View inflate = LayoutInflater.from(this).inflate(R.layout.updatenewdialog, null);
           dialog.setContentView(inflate);
           TextView tvUpdate = inflate.findViewById(R.id.update);
           TextView tvTextEn = inflate.findViewById(R.id.update_text_en);
           TextView tvTextHi = inflate.findViewById(R.id.update_text_hi);
           // Both messages embed the app_name string. The second line is a Hindi version of the
           // same prompt.
           tvTextEn.setText("Please update the " + getResources().getString(R.string.app_name) + " , Do not miss latest Features.");
           tvTextHi.setText("कृपया " + getResources().getString(R.string.app_name) + " को अपडेट करें नवीनतम सुविधाओं को न चूकें");
           tvUpdate.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                   // An ActivityNotFoundException is ignored and leaves the non-cancelable dialog
                   // on screen. Other exceptions are not caught here.
                   try {
                       Uri parse = Uri.parse(url);
                       Intent intent = new Intent("android.intent.action.VIEW", parse);
                       Splash_Activity.this.startActivity(intent);
                   } catch (ActivityNotFoundException unused) {
                   }
               }
           });
           dialog.create();
           dialog.show();
           Window window = dialog.getWindow();
           window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       }

}
