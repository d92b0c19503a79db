package com.usercentrics.sdk.models.settings;

import java.util.List;

/** Stand-in for the consent SDK's card content model of this name. */
public final class PredefinedUIServicesCardContent {
    public List<Service> getServices() {
        return null;
    }

    /** One service group of the card. */
    public static final class Service {
        public String getId() {
            return null;
        }

        public String getName() {
            return null;
        }

        public Object getMainSwitchSettings() {
            return null;
        }
    }
}
