/*
 * Supplies a Retrofit built from an OkHttpClient. provideInstance first pulls a client from
 * okHttpClientProvider, then passes it to AppModule.provideRetrofitBuilder and null-checks the
 * result. Because it holds a Provider rather than a client, the client is fetched anew on each
 * get(), so whether Retrofit instances share one client depends on how that provider behaves.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit> {
    public final AppModule module;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public AppModule_ProvideRetrofitBuilderFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public Retrofit get() {
        return provideInstance(this.module, this.okHttpClientProvider);
    }

    public static Retrofit provideInstance(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        // The client is obtained before the module is called, so a failure inside the provider
        // stops the call before provideRetrofitBuilder runs.
        return proxyProvideRetrofitBuilder(module, okHttpClientProvider.get());
    }

    public static AppModule_ProvideRetrofitBuilderFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new AppModule_ProvideRetrofitBuilderFactory(module, okHttpClientProvider);
    }

    public static Retrofit proxyProvideRetrofitBuilder(AppModule instance, OkHttpClient okHttpClient) {
        // Only the returned Retrofit is null-checked here; the client argument is passed through
        // as received.
        return Preconditions.checkNotNull(instance.provideRetrofitBuilder(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
