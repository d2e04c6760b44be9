// Stand-in of Google Play services Tasks (OnCompleteListener) for the app's task callbacks.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
