/*
 * The Builder discards geography and test device IDs; the SDK keeps them.
 */
package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for the consent SDK's debug settings; the stand-in service never reads them.
 */
public final class ConsentDebugSettings {
    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    private ConsentDebugSettings() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
