package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's consent information: the consent service cannot be reached, so
 * every update reports an internet error on the main thread and the status stays unknown.
 */
public final class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    /**
     * Fixed false here; the SDK reports whether a consent form is available.
     */
    public boolean isConsentFormAvailable() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentInfoUpdateFailure(
                new FormError(FormError.ErrorCode.INTERNET_ERROR,
                        "The consent service cannot be reached.")));
    }
}
