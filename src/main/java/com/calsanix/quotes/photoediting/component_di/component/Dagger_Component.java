package com.calsanix.quotes.photoediting.component_di.component;

import com.calsanix.quotes.photoediting.component_di.module.Activity_Module_model;

import dagger.internal.Preconditions;

/**
 * Component implementation that only stores the module and the parent component. It builds nothing
 * until asked.
 */
public final class Dagger_Component implements Activity_all_component {
    public Activity_Module_model activityModule;

    public AppComponent appComponent;

    /**
     * Private so that instances come only from Builder.build, which has already checked that both
     * parts are set.
     */
    private Dagger_Component(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.activityModule = builder.activityModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * Both setters reject null at once. build then rejects any part that was never set, so a
     * finished component always holds both.
     */
    public static final class Builder {
        public Activity_Module_model activityModule;

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder activityModule(Activity_Module_model moduleModel) {
            this.activityModule = Preconditions.checkNotNull(moduleModel);
            return this;
        }

        public Activity_all_component build() {
            // The module is checked before the parent, so when both are missing the message names
            // Activity_Module_model.
            if (this.activityModule == null) {
                String simpleName = Activity_Module_model.class.getCanonicalName();
                StringBuilder sb = new StringBuilder();
                sb.append(simpleName);
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            } else if (this.appComponent == null) {
                String simpleName2 = AppComponent.class.getCanonicalName();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(simpleName2);
                sb2.append(" must be set");
                throw new IllegalStateException(sb2.toString());
            } else {
                return new Dagger_Component(this);
            }
        }
    }
}
