/*
 * Supplies a Context by calling AppModule.provideApplicationContext on every get(), through
 * proxyProvideApplicationContext. The factory stores only the module and keeps no result, so
 * whether callers share one Context depends on that module method.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
    public final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    public Context get() {
        return provideInstance(this.module);
    }

    public static Context provideInstance(AppModule module) {
        return proxyProvideApplicationContext(module);
    }

    public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    public static Context proxyProvideApplicationContext(AppModule instance) {
        // A null result raises NullPointerException with this message, so an injected Context is
        // never null.
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
