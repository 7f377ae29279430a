package com.calsanix.quotes.photoediting.component_di.component;

import android.content.Context;

import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.component_di.module.App_Module_di;
import com.calsanix.quotes.photoediting.database.SharedPref_database_model;
import com.calsanix.quotes.photoediting.utils.DatabaseModel;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton app component. These four methods are the only app bindings that dependent components
 * such as Activity_all_component can see.
 */
@Singleton
@Component(modules = {App_Module_di.class})
public interface AppComponent {
    Context context();
    SharedPref_database_model getSharedPref();
    DatabaseModel getDatabaseModel();
    DmVideoDao getDmVideoDao();
}
