/*
 * Runs the app's main screen: a navigation drawer, a toolbar and a three-page ViewPager, whose
 * bottom tabs and menu buttons open other screens, most of them only after AppManage's
 * interstitial calls back. onCreate looks up every view and sets every listener. It builds the
 * pager only when all four listed permissions are already granted; otherwise
 * onRequestPermissionsResult builds it once read storage is granted. Permissions are checked two
 * ways: checkPermissions uses the platform API with request code 12, and BitPermission requests
 * ask for storage only and run the action from their listener. onResume fills the drawer header's
 * photo and video counts a second later from lists held in Constants, and saveRecentPref stores a
 * first-run time once.
 */
package com.calsanix.quotes.Activity;

import android.Manifest;
import android.Manifest.permission;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ornach.bitpermission.BitPermission;
import com.ornach.bitpermission.PermissionListener;
import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.AppOpen;
import com.pesonal.adsdk.thankyou;
import com.calsanix.quotes.Activity.Pinlock.Act_SetLockPin;
import com.calsanix.quotes.Fragments.Frag_Album;
import com.calsanix.quotes.Fragments.Frag_TimeLine;
import com.calsanix.quotes.Fragments.Frag_VideoFolder;
import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.AppUtils;
import com.calsanix.quotes.Utils.Constants;
import com.calsanix.quotes.Utils.SharedPref;
import com.calsanix.quotes.ads.Globs;
import com.calsanix.quotes.ads.PrivayPolicy;
import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.act.Downloderstart1;
import com.calsanix.quotes.similarimage.Functions;
import com.calsanix.quotes.similarimage.ScanningActivity;
import com.sardari.anim_utils.AnimUtils;
import com.sardari.anim_utils.Techniques;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppOpen {
    /**
     * Formats epoch millis with pattern in the default locale and time zone. A new formatter
     * is created per call because SimpleDateFormat is not thread-safe.
     */
    public static String getDate(long millis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Converts dp to pixels. For example, 16 at density 2.0 gives
     * 32 pixels, and fractions are truncated.
     */
    public static int getPix(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The three page fragments, created by setupViewPager in page order: video folders at 0,
     * timeline at 1, albums at 2. They stay null until the pager is built.
     */
    public Frag_Album imageAlbumFragment;
    public Frag_TimeLine galleryFragmet;
    public Frag_VideoFolder videoAlbumFragment;
    public FloatingActionButton dFabCamera;
    public FragmentManager fm;
    public View navHeader;
    /**
     * Views in the drawer header, found by setUpNavigationView and filled by the delayed task
     * posted in onResume.
     */
    public TextView tvPhotos, tvVideosnav;
    /**
     * Static, so shared across instances. Set in onCreate from the default preferences key
     * "is_first_time", which defaults to true; nothing in this class writes that key.
     */
    public static boolean isFirstTime;

    /**
     * This activity itself, used as the Context for SharedPref calls, intents and toasts.
     */
    public Activity dActivity = this;
    public DrawerLayout drawer;
    public NavigationView navigationView;
    /**
     * Static field, yet assigned through this in onCreate, so each new instance overwrites the
     * value held by the class.
     */
    public static Toolbar dToolbar;
    public RelativeLayout tab_1,tab_2,tab_3,tab_4,tab_5;
    public ImageView tab_1_imag,camera_menu,folder_menu,setting_menu,tab_2_img,tab_5_img,tab_4_img;
    public ViewPager viewPager;
    /**
     * The set checkPermissions walks. Because it includes both location permissions, the camera
     * buttons, the duplicate scan and the first pager build in onCreate go ahead only when
     * location is granted as well as storage.
     */
    public String[] permissions= new String[]{
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION
    };


    /**
     * Needs drawer, navigationView and dToolbar already assigned, which is why onCreate calls it
     * near its end, after all the lookups.
     */
    private void setUpNavigationView() {
        // Index 0 is the first header view, the one holding the photo and video count fields.
        navHeader = navigationView.getHeaderView(0);

        tvPhotos = navHeader.findViewById(R.id.tvPhotos);
        tvVideosnav = navHeader.findViewById(R.id.tvVideos);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                                                             @SuppressLint("WrongConstant")
                                                             @Override
                                                             public boolean onNavigationItemSelected(MenuItem menuItem) {
                                                                 switch (menuItem.getItemId()) {
                                                                     case R.id.nav_share:


                                                                         // Share asks for storage only. The banner image is
                                                                         // written to the shared media store, and only once
                                                                         // both permissions are granted.
                                                                         ArrayList<String> per = new ArrayList<String>();
                                                                         per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                                         per.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                                                                         PermissionListener per2=new PermissionListener() {
                                                                             @Override
                                                                             public void onPermissionGranted() {

                                                                                 // Decodes the bundled banner and inserts it into
                                                                                 // MediaStore. insertImage returns the new image's
                                                                                 // content URI as a string, or null when the insert
                                                                                 // fails, and shareApps receives it either way.
                                                                                 Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                                                                                 String s = MediaStore.Images.Media.insertImage(getContentResolver(), b, System.currentTimeMillis() + "title", null);
                                                                                 MyApplication.shareApps(MainActivity.this, s);

                                                                                 // For share, the drawer closes only inside the
                                                                                 // permission callbacks, so it stays open until the
                                                                                 // user answers the request.
                                                                                 drawer.closeDrawers();
                                                                             }

                                                                             @Override
                                                                             public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                                                                                 Toasty.warning(MainActivity.this, "Storage permission is necessary").show();
                                                                                 drawer.closeDrawers();
                                                                             }
                                                                         };
                                                                         BitPermission.with(MainActivity.this).setPermissionListener(per2)
                                                                                 .setPermissions(per)
                                                                                 .build()
                                                                                 .request();

                                                                         break;
                                                                     case R.id.nav_private:

                                                                         // "OneTime" equal to "0" sends the user to set a PIN
                                                                         // and first seeds defaults: slide delay "2", grid
                                                                         // columns "3", vibrate "0". Any other value goes
                                                                         // straight to the private area. Both paths wait for
                                                                         // the interstitial to call back before starting the
                                                                         // activity.
                                                                         if (SharedPref.getSharedPrefData(dActivity, "OneTime").equals("0")) {
                                                                             SharedPref.setSharedPrefData(dActivity, "SlideTimeDelay", "2");
                                                                             SharedPref.setSharedPrefData(dActivity, "GridColumn", "3");
                                                                             SharedPref.setSharedPrefData(dActivity, "Vibrate", "0");


                                                                             final Intent i = new Intent(dActivity, Act_SetLockPin.class);
                                                                             AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                                                                                 @Override
                                                                                 public void callbackCall() {
                                                                                     startActivity(i);
                                                                                 }
                                                                             });

                                                                         }
                                                                         else {
                                                                             final Intent i = new Intent(MainActivity.this, Act_Private.class);
                                                                             AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                                                                                 public void callbackCall() {
                                                                                     startActivity(i);
                                                                                 }
                                                                             });
                                                                         }


                                                                         // The drawer closes right away, before the
                                                                         // interstitial callback starts the chosen activity.
                                                                         drawer.closeDrawers();
                                                                         break;
                                                                     case R.id.nav_privacy_policy:
                                                                         Intent i = new Intent(MainActivity.this, PrivayPolicy.class);
                                                                         startActivity(i);
                                                                         drawer.closeDrawers();
                                                                         // Returns early, so the privacy-policy item skips
                                                                         // the checked-state code below and is never marked
                                                                         // checked.
                                                                         return true;
                                                                     case R.id.nav_fav:
                                                                         MainActivity.this.startActivity(new Intent(MainActivity.this, Act_Favorite.class));
                                                                         drawer.closeDrawers();
                                                                         break;
                                                                     case R.id.nav_rate:

                                                                         Globs.rateus(MainActivity.this);
                                                                         drawer.closeDrawers();
                                                                         break;
                                                                     case R.id.nav_setting:
                                                                         final Intent i0 = new Intent(MainActivity.this, Act_Setting.class);
                                                                         AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                                                                             public void callbackCall() {
                                                                                 startActivity(i0);
                                                                             }
                                                                         });
                                                                         drawer.closeDrawers();
                                                                         break;

                                                                     case R.id.nav_whatsapp:

                                                                         startActivity(new Intent(MainActivity.this, Act_WhatsAppSaver.class));
                                                                         drawer.closeDrawers();
                                                                         break;

                                                                 }
                                                                 // The toggle is followed by an unconditional
                                                                 // setChecked(true), so every other item, including
                                                                 // ids the switch does not match, ends up checked.
                                                                 if (menuItem.isChecked()) {
                                                                     menuItem.setChecked(false);
                                                                 } else {
                                                                     menuItem.setChecked(true);
                                                                 }
                                                                 menuItem.setChecked(true);

                                                                 return true;
                                                             }
                                                         }
        );

        // The toggle ties the toolbar's drawer icon to the drawer's state. The two overrides only
        // call super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawer, this.dToolbar, R.string.openDrawer, R.string.closeDrawer) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }
        };
        this.drawer.setDrawerListener(actionBarDrawerToggle);
        // Sets the toolbar icon to match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }


    /**
     * Builds a new adapter each time it is called, so both callers check the permissions or the
     * adapter state first, and it runs at most once per activity.
     */
    private void setupViewPager(ViewPager pager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        this.videoAlbumFragment = new Frag_VideoFolder(this);
        viewPagerAdapter.addFragment(this.videoAlbumFragment);
        this.galleryFragmet = new Frag_TimeLine();
        viewPagerAdapter.addFragment(this.galleryFragmet);
        this.imageAlbumFragment = new Frag_Album();
        viewPagerAdapter.addFragment(this.imageAlbumFragment);
        // The three fragments must be added before setAdapter, because the pager asks for the
        // count and the first pages when the adapter is attached.
        pager.setAdapter(viewPagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            // Only pages 0 and 1 have tab icons to swap. Selecting page 2 leaves both icons as
            // they were, and none of the tab listeners here selects position 2.
            public void onPageSelected(int position) {
                if (position == 0) {
                    tab_1_imag.setImageResource(R.drawable.tab1_s);
                    tab_2_img.setImageResource(R.drawable.tab2);

                }
                else if (position == 1) {
                    tab_1_imag.setImageResource(R.drawable.tab1);
                    tab_2_img.setImageResource(R.drawable.tab2_s);
                }


            }
        });
    }

    /**
     * Shows the new-album dialog. Confirm opens the photo picker for the typed name only when no
     * folder with that name exists under external storage.
     */
    public void add_folder() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.superdialog_create_new);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.txtNewAlbum);
        dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // java.io.File drops the doubled slash, so an empty name resolves to the external
                // storage root itself. That path exists, so the toast shows and the dialog stays
                // open.
                if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + editText.getText() + "/").exists()) {
                    Toast.makeText(MainActivity.this.dActivity, "Folder is Already Exist, Try New", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, Act_PhotoSelect.class);
                intent.putExtra("folderName", editText.getText().toString());
                startActivity(intent);
                // This activity finishes right after it starts the picker, so going back from the
                // picker does not return here.
                finish();


                dialog.dismiss();
            }
        });
    }
    /**
     * Collects each listed permission not yet granted and requests all of them in one dialog. It
     * returns false while any are missing, so a caller must not treat false as a denial; the
     * answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        try {
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p : permissions) {
                int result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {

                // Code 12 is the value onRequestPermissionsResult checks. Every call that finds
                // permissions missing sends a new request, so one camera tap can reopen the
                // dialog.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 12);
                return false;
            }
            return true;
        } catch (Exception unused) {
            return true;
        }
    }
    /**
     * Does not call super. Back shows the interstitial and then opens the thankyou screen, and
     * this activity stays on the stack.
     */
    public void onBackPressed() {
        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
            public void callbackCall() {
                Intent i = new Intent(MainActivity.this, thankyou.class);
                startActivity(i);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loads the app-open ad through the AppOpen base class. Nothing happens here on success.
        fetchAd(new AppOpen.splshADlistner() {
            @Override
            public void onsuccess() {

            }
        });

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Makes sure the app's external directory exists before any page or action uses it.
        AppUtils.createDirectory(Constants.EXTERNAL_DIRECTORY);


        this.dToolbar = findViewById(R.id.toolbar);
        // These two buttons are looked up inside the toolbar view. Both get their click listeners
        // near the end of onCreate.
        View ivDuplicate = this.dToolbar.findViewById(R.id.ivDuplicate);
        View ivPlace = this.dToolbar.findViewById(R.id.ivPlace);
        setSupportActionBar(this.dToolbar);
        this.fm = getSupportFragmentManager();
        this.drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        this.tab_1 = findViewById(R.id.tab1);
        this.tab_2 = findViewById(R.id.tab_2);
        this.tab_3 = findViewById(R.id.tab_3);
        this.tab_4 = findViewById(R.id.tab_4);
        this.tab_5 = findViewById(R.id.tab_5);

        this.tab_1_imag = findViewById(R.id.tab1_img);
        this.tab_2_img = findViewById(R.id.tab2_img);

        tab_5_img = findViewById(R.id.tab5_img);
        tab_4_img = findViewById(R.id.downlod_img);
        // Glide plays the download button's animated GIF straight from the app's assets.
        Glide.with(MainActivity.this).asGif().load(Uri.parse("file:///android_asset/downalod_btn.gif")).into(tab_4_img);

        this.setting_menu = findViewById(R.id.setting_menu);
        this.camera_menu = findViewById(R.id.camera_menu);
        this.folder_menu = findViewById(R.id.folder_menu);
        // Page 0 is shown first, so its tab starts with the selected icon; afterwards
        // onPageSelected keeps the icons in step.
        this.tab_1_imag.setImageResource(R.drawable.tab1_s);
        this.tab_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });


        this.tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page switches only after the interstitial calls back. The extra true
                // argument is passed to AppManage as it stands.
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, true, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        viewPager.setCurrentItem(1);
                    }
                });

            }
        });


        this.tab_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        final Intent i = new Intent(MainActivity.this, Act_WhatsAppSaver.class);
                        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, true, new AppManage.MyCallback() {
                            public void callbackCall() {
                                startActivity(i);

                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toasty.warning(MainActivity.this, "Storage permission is necessary").show();
                    }
                };

                // Only storage is asked for; the saver needs no location.
                BitPermission.with(MainActivity.this).setPermissionListener(permissionlistener)
                        .setPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                        .build()
                        .request();

            }
        });


        this.tab_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Download needs no permission check here; only the interstitial runs before the
                // screen opens.
                final Intent i = new Intent(MainActivity.this, Downloderstart1.class);
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, true, new AppManage.MyCallback() {
                    public void callbackCall() {
                        startActivity(i);

                    }
                });

            }
        });

        this.tab_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {


                        // This is the same branch as the drawer's private item. Here it runs only
                        // after storage is granted, and the interstitial is called with the extra
                        // true flag.
                        if (SharedPref.getSharedPrefData(dActivity, "OneTime").equals("0")) {
                            SharedPref.setSharedPrefData(dActivity, "SlideTimeDelay", "2");
                            SharedPref.setSharedPrefData(dActivity, "GridColumn", "3");
                            SharedPref.setSharedPrefData(dActivity, "Vibrate", "0");


                            final Intent i = new Intent(dActivity, Act_SetLockPin.class);
                            AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, true, new AppManage.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    startActivity(i);
                                }
                            });

                        } else {
                            final Intent i = new Intent(MainActivity.this, Act_Private.class);
                            AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, true, new AppManage.MyCallback() {
                                public void callbackCall() {
                                    startActivity(i);
                                }
                            });
                        }
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toasty.warning(MainActivity.this, "Storage permission is necessary").show();
                    }
                };

                BitPermission.with(MainActivity.this).setPermissionListener(permissionlistener)
                        .setPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                        .build()
                        .request();


            }
        });

        // Opens the same settings screen as the drawer item, behind the same interstitial call
        // without the extra flag.
        this.setting_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                final Intent i = new Intent(MainActivity.this, Act_Setting.class);
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                    public void callbackCall() {
                        startActivity(i);

                    }
                });
            }
        });
        this.camera_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {

                    // checkPermissions requires all four permissions. If one is missing, the
                    // system dialog opens and the toast shows at the same time, so the user has to
                    // tap again once they have granted it.
                    if (checkPermissions()) {

                        // Starts any camera app that handles the still-image action. If no
                        // activity can handle it, startActivity throws ActivityNotFoundException,
                        // and the catch below hides it.
                        startActivity(new Intent("android.media.action.STILL_IMAGE_CAMERA"));
                    } else {
                        Toast.makeText(MainActivity.this.dActivity, "Please Grant Permission", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception unused) {
                }


            }
        });
        this.folder_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown first and the interstitial is requested after it. The
                // interstitial's callback is empty, so the dialog works whatever the ad does.
                add_folder();


                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                    public void callbackCall() {
                    }
                });
            }
        });

        // The page limit is set before any adapter is attached, so it applies to whichever call
        // builds the pager.
        this.viewPager = findViewById(R.id.viewPager);
        // With a limit of 2 and three pages, all fragments stay alive (the albums page fills the drawer's photo count).
        this.viewPager.setOffscreenPageLimit(2);
        // Pages are built only when every entry in permissions is already granted. Otherwise the
        // request from checkPermissions is pending, and onRequestPermissionsResult builds the
        // pager once it answers with storage granted.
        if (checkPermissions()) {
            setupViewPager(this.viewPager);
        }

        // Same flow as the camera menu button: all four permissions, then the still-image camera
        // intent, with any exception swallowed.
        this.dFabCamera = findViewById(R.id.fabCamera);
        this.dFabCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (checkPermissions()) {

                        startActivity(new Intent("android.media.action.STILL_IMAGE_CAMERA"));
                    } else {
                        Toast.makeText(MainActivity.this.dActivity, "Please Grant Permission", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception unused) {
                }
            }
        });
        ivPlace.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Plays a 500 ms bounce on the tapped view. The end callback is empty, so the tap
                // has no other effect.
                AnimUtils.with(Techniques.BounceIn).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback() {
                    @SuppressLint("WrongConstant")
                    public void call(Animator animator) {
                    }
                }).playOn(view);
            }
        });
        // Read here and not used again in this class.
        isFirstTime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time", true);
        ivDuplicate.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                // The scan starts only when the 500 ms bounce ends, so it launches half a second
                // after the tap.
                AnimUtils.with(Techniques.BounceIn).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback() {
                    @SuppressLint("WrongConstant")
                    public void call(Animator animator) {

                        if (checkPermissions()) {
                            // Before each launch, the shared scan state in Functions is reset: the
                            // cancel flag is cleared, the two regained-memory strings are emptied
                            // and both duplicate totals are set to 0, so the scanning screen never
                            // starts with counts from an earlier run.
                            Functions.setCancelFlag(MainActivity.this, false);
                            Functions.setMemoryRegainedExact("");
                            Functions.setMemoryRegainedSimilar("");
                            Functions.setTotalDuplicatesExact(0);
                            Functions.setTotalDuplicatesSimilar(0);
                            Intent intent = new Intent(MainActivity.this, ScanningActivity.class);
                            // NEW_TASK is added to an activity start, and the custom animation
                            // slides the scan screen in from the right.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());


                        } else {
                            Toast.makeText(MainActivity.this.dActivity, "Please Grant Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).playOn(view);
            }
        });
        // Must follow the drawer, navigation view and toolbar lookups above, because it reads all
        // three.
        setUpNavigationView();

        // Records the first-run time on the very first launch only; later launches find the flag
        // set and skip it.
        saveRecentPref();
    }

    /**
     * Handles only the code-12 requests from checkPermissions. An empty grantResults, which the
     * platform sends when a request is cancelled, is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12 && grantResults.length > 0) {
            String denied = "";
            for (String permissionName : permissions) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    denied = denied + "\n" + permissionName;
                }
            }
            // The null-adapter check keeps the pager from being rebuilt when several code-12
            // requests come back, for example after the camera buttons were tapped while
            // permissions were still missing. Read storage is the only permission this path needs.
            try {
                // The pager is built once, and only when storage is granted (the pages read it).
                if (this.viewPager.getAdapter() == null && ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    setupViewPager(this.viewPager);
                }
            } catch (Exception unused) {
            }
        }
    }

    public void onResume() {
        super.onResume();
        try {
            // Handler() binds to the main thread here, and the counts are set one second after
            // each resume. The try covers only the scheduling; the runnable runs later, outside
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The header counts are the current sizes of the shared lists in Constants.
                    // Whatever the pages have loaded by then is what shows, and 0 if they have
                    // loaded nothing yet.
                    tvPhotos.setText(String.valueOf(Constants.PHOTO_ARRAY_LIST.size()));

                    tvVideosnav.setText(String.valueOf(Constants.VIDEO_ALBUM_LIST.size()));
                }
            }, 1000);
        } catch (Exception unused) {
        }
    }

    /**
     * Runs once per install. "firstRecent" defaults to false, so the first launch stores the time
     * and sets the flag, and later launches do nothing.
     */
    public void saveRecentPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        if (!prefs.getBoolean("firstRecent", false)) {
            try {
                // Formatting and then parsing with sdf drops the milliseconds, because the pattern
                // stops at seconds. For example, 14:05:09.731 becomes "... 14:05:09" and parses
                // back to 14:05:09.000.
                SharedPref.setRecentTime(getApplicationContext(), MainActivity.sdf.parse(MainActivity.sdf.format(Calendar.getInstance().getTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The flag is set even when parsing failed, so the time is never retried. apply writes
            // asynchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRecent", true);
            editor.apply();
        }
    }


    /**
     * "HH" is the 24-hour field, so the round trip in saveRecentPref keeps afternoon times. Locale.US
     * keeps the digits ASCII so parse accepts what format produced.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    /**
     * Serves the fragments in the order they were added: the position of each page is its index in
     * the list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must be filled before the adapter is given to the pager. Fragments added later change
         * getCount only after the pager is told the data changed.
         */
        public final List<Fragment> mFragmentList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns the stored instance. FragmentPagerAdapter calls this only when the
         * FragmentManager does not already hold a fragment for that position.
         */
        public Fragment getItem(int i) {
            return this.mFragmentList.get(i);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Appends, so the order of the calls sets the page positions; in setupViewPager that order
         * is video 0, timeline 1, album 2.
         */
        public void addFragment(Fragment fragment) {
            this.mFragmentList.add(fragment);
        }


    }
}
