package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.service.Vimeo_Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Vimeo_Presenter. Every get call builds a new presenter through the module, because
 * nothing is cached here.
 */
public final class ActivityModule_ProvidePresenterFactory implements Factory<Vimeo_Presenter> {
    public final Activity_Module_model module;

    public ActivityModule_ProvidePresenterFactory(Activity_Module_model module) {
        this.module = module;
    }

    public Vimeo_Presenter get() {
        return provideInstance(this.module);
    }

    public static Vimeo_Presenter provideInstance(Activity_Module_model module) {
        return proxyProvidePresenter(module);
    }

    public static ActivityModule_ProvidePresenterFactory create(Activity_Module_model module) {
        return new ActivityModule_ProvidePresenterFactory(module);
    }

    public static Vimeo_Presenter proxyProvidePresenter(Activity_Module_model instance) {
        return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
