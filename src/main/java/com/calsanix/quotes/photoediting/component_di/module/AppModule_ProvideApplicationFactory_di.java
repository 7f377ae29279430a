package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the MyApplication binding. Each get goes back to the module, and any caching is left
 * to the component that uses it.
 */
public final class AppModule_ProvideApplicationFactory_di implements Factory<MyApplication> {
    public final App_Module_di module;

    public AppModule_ProvideApplicationFactory_di(App_Module_di module) {
        this.module = module;
    }

    public MyApplication get() {
        return provideInstance(this.module);
    }

    public static MyApplication provideInstance(App_Module_di module) {
        return proxyProvideApplication(module);
    }

    public static AppModule_ProvideApplicationFactory_di create(App_Module_di module) {
        return new AppModule_ProvideApplicationFactory_di(module);
    }

    public static MyApplication proxyProvideApplication(App_Module_di instance) {
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
