package com.calsanix.quotes.photoediting.component_di.component;

import com.calsanix.quotes.photoediting.component_di.module.Activity_Module_model;
import com.calsanix.quotes.photoediting.component_di.scops.PerActivity_scops;

import dagger.Component;

/**
 * Activity-scoped component. It exposes no methods of its own and reaches app-wide bindings only
 * through the AppComponent dependency.
 */
@PerActivity_scops
@Component(dependencies = {AppComponent.class}, modules = {Activity_Module_model.class})
public interface Activity_all_component {
}
