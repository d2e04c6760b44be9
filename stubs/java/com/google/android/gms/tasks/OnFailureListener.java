// Stand-in of Google Play services Tasks (OnFailureListener) for the app's task callbacks.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
