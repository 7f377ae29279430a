package com.calsanix.quotes.photoediting.component_di.component;

import android.content.Context;

import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.component_di.module.AppModule;
import com.calsanix.quotes.photoediting.database.SharedPref;
import com.calsanix.quotes.photoediting.utils.DatabaseModel;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton app component. These four methods are the only app bindings that dependent components
 * such as ActivityComponent can see.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    Context context();
    SharedPref getSharedPref();
    DatabaseModel getDatabaseModel();
    DmVideoDao getDmVideoDao();
}
