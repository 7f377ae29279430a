/*
 * Empty Dagger component scoped per activity, built on AppComponent and ActivityModule; BaseAct
 * creates one for each activity.
 */
package com.calsanix.quotes.photoediting.component_di.component;

import com.calsanix.quotes.photoediting.component_di.module.ActivityModule;
import com.calsanix.quotes.photoediting.component_di.scops.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {ActivityModule.class})
public interface ActivityComponent {
}
