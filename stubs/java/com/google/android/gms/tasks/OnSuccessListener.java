// Stand-in of Google Play services Tasks (OnSuccessListener) for the app's task callbacks.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
