/*
 * Supplies MyApplication by calling AppModule.provideApplication each time get() runs, by way of
 * proxyProvideApplication. Nothing is cached here, so repeated calls return whatever that module
 * method returns each time.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<MyApplication> {
    public final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    public MyApplication get() {
        return provideInstance(this.module);
    }

    public static MyApplication provideInstance(AppModule module) {
        return proxyProvideApplication(module);
    }

    public static AppModule_ProvideApplicationFactory create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }

    public static MyApplication proxyProvideApplication(AppModule instance) {
        // Turns a null from the module into a NullPointerException carrying this message, so null
        // is never injected.
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
