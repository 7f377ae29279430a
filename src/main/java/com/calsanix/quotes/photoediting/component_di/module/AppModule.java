/*
 * Dagger module supplying app-wide objects, all derived from the application given at
 * construction. It provides that application both as Context and as MyApplication, default
 * SharedPreferences, and a DmVideoDao over a new DatabaseModel. It also provides an OkHttpClient
 * and a Retrofit instance built on that client. Every method is marked @Singleton, so a component
 * of that scope keeps one instance per binding.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calsanix.quotes.photoediting.AppConfig;
import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.utils.DatabaseModel;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings, all built from the application given at construction.
 */
@Module
public class AppModule {
    public final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public MyApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        // The app's default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public DmVideoDao provideDmVideoDao() {
        // The DatabaseModel is created here and reached later only through this DAO;
        // DaggerAppComponent.getDatabaseModel reads it from the DAO.
        return new DmVideoDao(new DatabaseModel(application));
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofitBuilder(OkHttpClient okHttpClient) {
        // The Retrofit instance takes its base URL from AppConfig, parses JSON with Gson, and uses
        // the RxJava2 adapter so interface methods can return Single.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.API_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
