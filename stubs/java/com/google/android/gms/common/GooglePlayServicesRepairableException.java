// Stand-in of Google Play services base (GooglePlayServicesRepairableException) for the ads-identifier callers.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg) {
        super(msg);
    }
}
