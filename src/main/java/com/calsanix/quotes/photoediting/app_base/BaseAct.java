package com.calsanix.quotes.photoediting.app_base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.component_di.component.Activity_all_component;
import com.calsanix.quotes.photoediting.component_di.component.Dagger_Component;
import com.calsanix.quotes.photoediting.component_di.module.Activity_Module_model;

/**
 * Base activity of the downloader screens: builds the activity component on the app component.
 */
public class BaseAct extends AppCompatActivity {
    public Activity_all_component activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent = Dagger_Component.builder()
                .appComponent(((MyApplication) getApplication()).getAppComponent())
                .activityModule(new Activity_Module_model(this))
                .build();
    }
}
