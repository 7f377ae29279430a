package com.calsanix.quotes.photoediting.component_di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideApplicationContextFactory_di;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideDmVideoDaoFactory_di;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideSharedPreferencesFactory_di;
import com.calsanix.quotes.photoediting.component_di.module.App_Module_di;
import com.calsanix.quotes.photoediting.database.SharedPref_database_model;
import com.calsanix.quotes.photoediting.utils.DatabaseModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AppComponent implementation: each binding comes from its module factory and, being a singleton,
 * is built once on first use.
 */
public final class Dagger_App__Component implements AppComponent {
    public Provider<Context> provideApplicationContextProvider;

    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    public Provider<DmVideoDao> provideDmVideoDaoProvider;

    private Dagger_App__Component(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory_di.create(builder.appModule));
        this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory_di.create(builder.appModule));
        this.provideDmVideoDaoProvider = DoubleCheck.provider(AppModule_ProvideDmVideoDaoFactory_di.create(builder.appModule));
    }

    public Context context() {
        return provideApplicationContextProvider.get();
    }

    public SharedPref_database_model getSharedPref() {
        return new SharedPref_database_model(provideSharedPreferencesProvider.get());
    }

    /**
     * The database the DAO reads, so both share one helper.
     */
    public DatabaseModel getDatabaseModel() {
        return provideDmVideoDaoProvider.get().databaseModel;
    }

    public DmVideoDao getDmVideoDao() {
        return provideDmVideoDaoProvider.get();
    }

    public static final class Builder {
        public App_Module_di appModule;

        private Builder() {
        }

        public Builder appModule(App_Module_di module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(App_Module_di.class.getCanonicalName() + " must be set");
            }
            return new Dagger_App__Component(this);
        }
    }
}
