// Stand-in of Google Play services base (CommonStatusCodes) for the review login's credential and sign-in calls.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int API_NOT_CONNECTED = 17;
}
