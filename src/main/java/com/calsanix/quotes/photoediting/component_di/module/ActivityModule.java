/*
 * Keeps the activity passed to its constructor and hands it to a new Vimeo_Presenter on each
 * request.
 */
package com.calsanix.quotes.photoediting.component_di.module;

import com.calsanix.quotes.photoediting.app_base.BaseAct;
import com.calsanix.quotes.photoediting.service.Vimeo_Presenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    public final BaseAct baseActivity;

    public ActivityModule(BaseAct activity) {
        baseActivity = activity;
    }

    /**
     * Has no scope annotation, so each injection builds a fresh presenter, and all of them share
     * the one baseActivity.
     */
    @Provides
    public Vimeo_Presenter providePresenter() {
        return new Vimeo_Presenter(baseActivity);
    }
}
