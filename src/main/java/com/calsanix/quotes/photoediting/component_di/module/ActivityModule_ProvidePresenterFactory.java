/*
 * Lets the injector get a Vimeo_Presenter from an ActivityModule through the Factory interface.
 * get() and the static provideInstance both end in proxyProvidePresenter. The factory holds only
 * the module, so each get() asks the module again and gets a new presenter.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.service.Vimeo_Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePresenterFactory implements Factory<Vimeo_Presenter> {
    public final ActivityModule module;

    public ActivityModule_ProvidePresenterFactory(ActivityModule module) {
        this.module = module;
    }

    public Vimeo_Presenter get() {
        return provideInstance(this.module);
    }

    public static Vimeo_Presenter provideInstance(ActivityModule module) {
        return proxyProvidePresenter(module);
    }

    public static ActivityModule_ProvidePresenterFactory create(ActivityModule module) {
        return new ActivityModule_ProvidePresenterFactory(module);
    }

    public static Vimeo_Presenter proxyProvidePresenter(ActivityModule instance) {
        // A null from providePresenter becomes a NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
