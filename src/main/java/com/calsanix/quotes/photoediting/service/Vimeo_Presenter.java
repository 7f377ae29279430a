package com.calsanix.quotes.photoediting.service;

import com.calsanix.quotes.photoediting.app_base.BaseAct;

/**
 * Presenter of the downloader screens, bound to its activity.
 */
public class Vimeo_Presenter {
    /**
     * Holds a strong reference, so the presenter must not outlive its activity.
     */
    public BaseAct activity;

    public Vimeo_Presenter(BaseAct activity) {
        this.activity = activity;
    }
}
