/*
 * Supplies a DmVideoDao by asking AppModule.provideDmVideoDao on every get(), through
 * proxyProvideDmVideoDao. The factory keeps only the module reference, so whether one DAO instance
 * is shared depends on that module method.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.Database_video.DmVideoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDmVideoDaoFactory implements Factory<DmVideoDao> {
    public final AppModule module;

    public AppModule_ProvideDmVideoDaoFactory(AppModule module) {
        this.module = module;
    }

    public DmVideoDao get() {
        return provideInstance(this.module);
    }

    public static DmVideoDao provideInstance(AppModule module) {
        return proxyProvideDmVideoDao(module);
    }

    public static AppModule_ProvideDmVideoDaoFactory create(AppModule module) {
        return new AppModule_ProvideDmVideoDaoFactory(module);
    }

    public static DmVideoDao proxyProvideDmVideoDao(AppModule instance) {
        // A null DAO from the module fails here with NullPointerException and this message instead
        // of reaching the caller.
        return Preconditions.checkNotNull(instance.provideDmVideoDao(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
