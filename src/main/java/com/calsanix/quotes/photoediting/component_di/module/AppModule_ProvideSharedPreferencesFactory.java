/*
 * Supplies SharedPreferences by calling AppModule.provideSharedPreferences on every get(), through
 * proxyProvideSharedPreferences. The factory keeps only the module, so whether one preferences
 * object is shared depends on what that method returns.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final AppModule module;

    public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    public SharedPreferences get() {
        return provideInstance(this.module);
    }

    public static SharedPreferences provideInstance(AppModule module) {
        return proxyProvideSharedPreferences(module);
    }

    public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
        return new AppModule_ProvideSharedPreferencesFactory(module);
    }

    public static SharedPreferences proxyProvideSharedPreferences(AppModule instance) {
        // A null from the module becomes a NullPointerException with this message, so injected
        // SharedPreferences are never null.
        return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
