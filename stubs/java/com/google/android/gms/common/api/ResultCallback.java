// Stand-in of Google Play services base (ResultCallback) for the review login's credential calls.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
