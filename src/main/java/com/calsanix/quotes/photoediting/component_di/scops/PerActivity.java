/*
 * Dagger scope annotation for bindings that live as long as one ActivityComponent.
 */
package com.calsanix.quotes.photoediting.component_di.scops;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
