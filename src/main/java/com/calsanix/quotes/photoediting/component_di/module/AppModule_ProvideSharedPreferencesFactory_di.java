package com.calsanix.quotes.photoediting.component_di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the SharedPreferences binding. It calls the module on every get and keeps nothing
 * between calls.
 */
public final class AppModule_ProvideSharedPreferencesFactory_di implements Factory<SharedPreferences> {
    public final App_Module_di module;

    public AppModule_ProvideSharedPreferencesFactory_di(App_Module_di module) {
        this.module = module;
    }

    public SharedPreferences get() {
        return provideInstance(this.module);
    }

    public static SharedPreferences provideInstance(App_Module_di module) {
        return proxyProvideSharedPreferences(module);
    }

    public static AppModule_ProvideSharedPreferencesFactory_di create(App_Module_di module) {
        return new AppModule_ProvideSharedPreferencesFactory_di(module);
    }

    /**
     * A null from provideSharedPreferences is turned into an immediate NullPointerException.
     */
    public static SharedPreferences proxyProvideSharedPreferences(App_Module_di instance) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
