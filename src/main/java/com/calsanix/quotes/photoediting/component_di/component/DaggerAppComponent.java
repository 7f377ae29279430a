/*
 * Implements AppComponent by wrapping each AppModule factory in DoubleCheck.provider. The wrapper
 * builds its value on the first get() and returns that same instance afterwards. The Builder
 * requires an AppModule: appModule rejects null through Preconditions.checkNotNull, and build
 * throws IllegalStateException if none was set. getSharedPref and getDatabaseModel derive their
 * results from the cached providers.
 */
package com.calsanix.quotes.photoediting.component_di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideApplicationContextFactory;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideDmVideoDaoFactory;
import com.calsanix.quotes.photoediting.component_di.module.AppModule_ProvideSharedPreferencesFactory;
import com.calsanix.quotes.photoediting.component_di.module.AppModule;
import com.calsanix.quotes.photoediting.database.SharedPref;
import com.calsanix.quotes.photoediting.utils.DatabaseModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AppComponent implementation: each binding comes from its module factory and, being a singleton,
 * is built once on first use.
 */
public final class DaggerAppComponent implements AppComponent {
    public Provider<Context> provideApplicationContextProvider;

    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    public Provider<DmVideoDao> provideDmVideoDaoProvider;

    /**
     * Private, so instances come only from Builder.build, after its AppModule check.
     */
    private DaggerAppComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // DoubleCheck keeps the first value each factory yields, so every later get returns the
        // same Context, SharedPreferences and DmVideoDao.
        this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
        this.provideDmVideoDaoProvider = DoubleCheck.provider(AppModule_ProvideDmVideoDaoFactory.create(builder.appModule));
    }

    public Context context() {
        return provideApplicationContextProvider.get();
    }

    public SharedPref getSharedPref() {
        // Each call creates a new SharedPref wrapper, but all wrappers sit on the one cached
        // SharedPreferences.
        return new SharedPref(provideSharedPreferencesProvider.get());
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
        public AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Guards against build() before appModule(...), which would otherwise fail later inside
         * the factories.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
