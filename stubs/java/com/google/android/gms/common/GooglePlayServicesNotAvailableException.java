// Stand-in of Google Play services base (GooglePlayServicesNotAvailableException) for the ads-identifier callers.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
