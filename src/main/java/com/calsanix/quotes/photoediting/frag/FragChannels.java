/*
 * Fetches a list of popular channels from a web API through Retrofit and RxJava, stores it in the
 * channel list held by AVD.getINSTANCE(), and builds two view pagers with one FragChannelVideos
 * page per channel. onCreateView inflates the views and starts a loading animation. It builds the
 * pagers at once if a non-empty list is already held, then requests a fresh list in every case. On
 * success setPagerAdapter rebuilds both pagers from the stored list; on error the loading views
 * are hidden and a failure message is shown. The tab strip follows images_viewPager, and a
 * listener on each pager moves the other to the same position.
 */
package com.calsanix.quotes.photoediting.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.adp.ViewPagerAdp;
import com.calsanix.quotes.photoediting.app_inteface.DailymotionApiInterface;
import com.calsanix.quotes.photoediting.recycler.CustomViewPager;
import com.calsanix.quotes.photoediting.utils.AVD;
import com.calsanix.quotes.photoediting.utils.dailymotion.ChannelsList;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmChannel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragChannels extends Fragment {


    public static final String TAG = "All_video__Fragment";

    public TabLayout mTabLayout_tags;
    public CustomViewPager mViewPager;
    public ViewPager images_viewPager;
    public TextView messagetextview;
    public TextView pleasetextview;
    public ImageView waitImageview;


    /**
     * Builds a new Retrofit client on every call. The request runs on the io scheduler and its
     * result is delivered on the main thread, so both callbacks can update views directly.
     */
    private void getDmChannelsList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.calsanix.quotes.photoediting.AppConfig.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        DailymotionApiInterface dailymotionApiInterface = retrofit.create(DailymotionApiInterface.class);

        // Query options for the channel request: three fields per channel, popular first, and only
        // the first page of 20 items.
        Map<String, String> map = new HashMap<>();
        map.put("fields", "created_time,id,name");
        map.put("sort", "popular");
        map.put("page", "1");
        map.put("limit", "20");

        dailymotionApiInterface.getChannels(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ChannelsList>() {
                    @Override
                    public void onSuccess(ChannelsList channels) {
                        // The response list is copied into a new LinkedList before it is stored.
                        // setPagerAdapter then reads it back from AVD rather than from this
                        // callback's argument.
                        AVD.getINSTANCE().setDmChannels(new LinkedList<>(channels.getChannelsList()));
                        setPagerAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the spinner and the "please" text but leaves messagetextview
                        // visible so the failure text replaces the waiting message.
                        waitImageview.setVisibility(View.GONE);
                        pleasetextview.setVisibility(View.GONE);
                        messagetextview.setText("Failed to load channels");
                    }
                });
    }

    /**
     * Takes no arguments and sets no Bundle; all data comes from the network or the list stored in
     * AVD.
     */
    public static FragChannels newInstance() {

        FragChannels fragment = new FragChannels();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.d_frag_test_videos, container, false);


        images_viewPager = rootView.findViewById(R.id.images_viewPager);


        mTabLayout_tags = rootView.findViewById(R.id.tabLayoutVideosActivity_tags);
        mViewPager = rootView.findViewById(R.id.viewPagerVideosActivity);
        messagetextview = rootView.findViewById(R.id.msg);
        pleasetextview = rootView.findViewById(R.id.please);
        waitImageview = rootView.findViewById(R.id.iv_wait);
        // The animated GIF keeps playing until setPagerAdapter hides waitImageview.
        Glide.with(getContext()).asGif().load(R.drawable.loader).into(waitImageview);


        // Show cached channels at once, then refresh them from the API
        if (AVD.getINSTANCE().getDmChannels() != null &&
                AVD.getINSTANCE().getDmChannels().size() != 0)
            setPagerAdapter();
        // Runs even when cached channels were just shown, so the pagers can be built twice: once
        // from the cache and again when the response arrives.
        getDmChannelsList();


        return rootView;
    }


    // Setup ViewPager to show Videos of each channel
    @SuppressLint("WrongConstant")
    public void setPagerAdapter() {
        // The network response can arrive after the fragment has been detached. In that case there
        // is no context or fragment manager, and the rebuild is skipped.
        if (getContext() == null || getFragmentManager() == null)
            return;
        // Both adapters get their own FragChannelVideos instance for each channel, with the same
        // index i. For example, 20 channels give 20 pages in each pager, titled with the channel
        // names.
        ViewPagerAdp viewPagerAdp = new ViewPagerAdp(getContext(), getFragmentManager());
        ViewPagerAdp images_viewPagerAdp = new ViewPagerAdp(getContext(), getFragmentManager());
        LinkedList<DmChannel> channels = AVD.getINSTANCE().getDmChannels();
        for (int i = 0; i < channels.size(); i++) {

            DmChannel dmChannel = channels.get(i);
            Log.e("llllllllllllll", "i:::i::" + channels.size());
            viewPagerAdp.addFragment(FragChannelVideos.newInstance(dmChannel, i), dmChannel.getName());
            Log.e("llllllllllllll", "dmChannel:::name::" + dmChannel.getName());
            images_viewPagerAdp.addFragment(FragChannelVideos.newInstance(dmChannel, i), dmChannel.getName());

        }
        mViewPager.setAdapter(viewPagerAdp);
        images_viewPager.setAdapter(images_viewPagerAdp);


        // The tabs are tied to images_viewPager only; mViewPager follows it through the
        // page-change listeners below.
        mTabLayout_tags.setupWithViewPager(images_viewPager);


        waitImageview.setVisibility(View.GONE);
        messagetextview.setVisibility(View.GONE);

        for (int i = 0; i < mTabLayout_tags.getTabCount(); i++) {


        }
        // Each call to setPagerAdapter adds another listener, and earlier ones are not removed.
        // Unselecting or reselecting a tab makes images_viewPager visible.
        mTabLayout_tags.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                images_viewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                images_viewPager.setVisibility(View.VISIBLE);
            }
        });
        // getTabAt returns null when the channel list is empty, so the selection is skipped.
        TabLayout.Tab firstTab = mTabLayout_tags.getTabAt(0);
        if (firstTab != null)
            firstTab.select();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.widthPixels / 4;


        // With the limit equal to the channel count, every page stays alive. For example, 20
        // channels keep all 20 fragments of each pager created.
        mViewPager.setOffscreenPageLimit(channels.size());
        mViewPager.setCurrentItem(0);


        images_viewPager.setCurrentItem(0);
        images_viewPager.setClipToPadding(false);
        images_viewPager.setOffscreenPageLimit(channels.size());


        // A padding of 60 px on each side, with clipToPadding off, lets the edges of the
        // neighbouring pages show. The margin puts 10 px between them.
        images_viewPager.setPadding(60, 0, 60, 0);
        // setting margin between the pages
        images_viewPager.setPageMargin(10);

        images_viewPager.setPageTransformer(true, NoOpPageTransformer.INSTANCE);


        // Keep both pagers on the same page
        images_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Moves the content pager to the page picked in the image pager. The echo back
                // through the other listener stops because that pager is already on this position.
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Mirror of the image pager's listener, so a swipe on either pager moves both.
                images_viewPager.setCurrentItem(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Does nothing when detached. Any exception from showing the toast is caught and printed
     * rather than thrown.
     */
    public void showToast(String message) {
        try {
            if (getContext() != null)
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
