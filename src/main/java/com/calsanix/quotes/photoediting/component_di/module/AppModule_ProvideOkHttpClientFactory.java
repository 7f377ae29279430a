/*
 * Supplies an OkHttpClient by calling AppModule.provideOkHttpClient each time get() runs, via
 * proxyProvideOkHttpClient. No client is stored in this factory, so reuse across calls is up to
 * the module method.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    public final AppModule module;

    public AppModule_ProvideOkHttpClientFactory(AppModule module) {
        this.module = module;
    }

    public OkHttpClient get() {
        return provideInstance(this.module);
    }

    public static OkHttpClient provideInstance(AppModule module) {
        return proxyProvideOkHttpClient(module);
    }

    public static AppModule_ProvideOkHttpClientFactory create(AppModule module) {
        return new AppModule_ProvideOkHttpClientFactory(module);
    }

    public static OkHttpClient proxyProvideOkHttpClient(AppModule instance) {
        // A null client from the module throws NullPointerException with this message rather than
        // being handed on.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
