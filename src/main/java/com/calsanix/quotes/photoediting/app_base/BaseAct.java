/*
 * Base activity that, after the platform's onCreate, builds a Dagger ActivityComponent from the
 * application-wide component held by MyApplication and an ActivityModule for this activity.
 */
package com.calsanix.quotes.photoediting.app_base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.component_di.component.ActivityComponent;
import com.calsanix.quotes.photoediting.component_di.component.DaggerActivityComponent;
import com.calsanix.quotes.photoediting.component_di.module.ActivityModule;

/**
 * Base activity of the downloader screens: builds the activity component on the app component.
 */
public class BaseAct extends AppCompatActivity {
    public ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityComponent stays null until this runs, so subclasses must call super.onCreate
        // before using it; the cast requires the app's Application class to be MyApplication.
        activityComponent = DaggerActivityComponent.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }
}
