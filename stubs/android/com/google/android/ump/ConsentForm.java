package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's form; the stand-in never loads one.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);
}
