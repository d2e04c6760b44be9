// Stand-in of Google Play services base (Result) for the review login's credential calls.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
