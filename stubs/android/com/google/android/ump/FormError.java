package com.google.android.ump;

/**
 * Stand-in for the consent SDK's FormError: an error code and its message.
 */
public final class FormError {
    public interface ErrorCode {
        int INTERNET_ERROR = 2;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
