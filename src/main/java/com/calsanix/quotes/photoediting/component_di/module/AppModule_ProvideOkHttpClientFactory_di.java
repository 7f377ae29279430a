package com.calsanix.quotes.photoediting.component_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Factory for the OkHttpClient binding. Each get asks the module again, and nothing in this class
 * caches the client.
 */
public final class AppModule_ProvideOkHttpClientFactory_di implements Factory<OkHttpClient> {
    public final App_Module_di module;

    public AppModule_ProvideOkHttpClientFactory_di(App_Module_di module) {
        this.module = module;
    }

    public OkHttpClient get() {
        return provideInstance(this.module);
    }

    public static OkHttpClient provideInstance(App_Module_di module) {
        return proxyProvideOkHttpClient(module);
    }

    public static AppModule_ProvideOkHttpClientFactory_di create(App_Module_di module) {
        return new AppModule_ProvideOkHttpClientFactory_di(module);
    }

    /**
     * Rejects a null client here, before the Retrofit factory could use it.
     */
    public static OkHttpClient proxyProvideOkHttpClient(App_Module_di instance) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
