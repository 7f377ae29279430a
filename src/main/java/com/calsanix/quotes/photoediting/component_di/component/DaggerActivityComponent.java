/*
 * Assembles an ActivityComponent from an ActivityModule and a parent AppComponent. builder()
 * returns an empty Builder, and each setter rejects null at once. build() throws
 * IllegalStateException unless both were set, and only then does the private constructor run, with
 * initialize copying the two references into public fields.
 */
package com.calsanix.quotes.photoediting.component_di.component;

import com.calsanix.quotes.photoediting.component_di.module.ActivityModule;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
    public ActivityModule activityModule;

    public AppComponent appComponent;

    /**
     * Private, so every instance comes through Builder.build, and both fields are already non-null
     * here.
     */
    private DaggerActivityComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.activityModule = builder.activityModule;
        this.appComponent = builder.appComponent;
    }

    public static final class Builder {
        public ActivityModule activityModule;

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent component) {
            // checkNotNull throws NullPointerException at this call, so a null argument never
            // reaches build(). Calling a setter twice keeps the last value.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder activityModule(ActivityModule moduleModel) {
            this.activityModule = Preconditions.checkNotNull(moduleModel);
            return this;
        }

        public ActivityComponent build() {
            // The module is checked before the parent, so when both are missing the message names
            // ActivityModule.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerActivityComponent(this);
            }
        }
    }
}
