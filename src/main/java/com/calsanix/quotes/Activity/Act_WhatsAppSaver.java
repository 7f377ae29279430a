package com.calsanix.quotes.Activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsanix.quotes.Fragments.Frag_WCreation;
import com.calsanix.quotes.Fragments.Frag_WPhoto;
import com.calsanix.quotes.R;
import com.google.android.material.tabs.TabLayout;

/** WhatsApp status saver: a status tab and a saved tab. */
public class Act_WhatsAppSaver extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_whatsappsaver);
        // Created once. getItem always returns these same instances, so creation's list filled
        // below is the one the saved tab shows.
        final Frag_WPhoto photo = new Frag_WPhoto();
        final Frag_WCreation creation = new Frag_WCreation();
        // The status tab marks what is saved by reading the saved list, so fill it first.
        creation.getImages();
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Only the shown tab is resumed, so the saved tab rescans each time it is opened.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the status tab. Any other position is the saved tab.
                return position == 0 ? photo : creation;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Status" : "Saved";
            }
        });
        // Tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
