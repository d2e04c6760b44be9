/*
 * Wraps an int handle issued by the native layer and delegates equality, hashing, duplication and
 * release to HandleUtils. A value of zero means no handle: finalize releases nothing for it and
 * writeToParcel writes it as is. When a nonzero handle is parcelled it is duplicated first, so the
 * parcel carries its own handle while this object keeps its original and releases it later. On
 * finalization the release runs at once if there is no live API thread; otherwise it is queued at
 * low priority on that thread.
 */
package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
abstract class Handle implements Parcelable {
    private int handle = 0;

    public Handle(int handle) {
        this.handle = handle;
    }

    public Handle(Parcel in) {
        this.handle = 0;
        readFromParcel(in);
    }

    public Handle(Integer handle) {
        this.handle = 0;
        this.handle = handle.intValue();
    }

    private boolean isIdentical(Handle other) {
        // Identity is decided natively; only a return value of 1 counts as identical.
        if (HandleUtils.isIdentical(this.handle, other.getHandle()) == 1) {
            return true;
        }
        return false;
    }

    private void readFromParcel(Parcel in) {
        this.handle = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        // null and objects that are not Handles fail the instanceof check and are never equal.
        if (o instanceof Handle) {
            if (isIdentical((Handle) o)) {
                return true;
            }
        }
        return false;
    }

    public void finalize() throws Throwable {
        if (this.handle == 0) {
            super.finalize();
            return;
        }
        ApiHelperCommon apiInstance = ApiHelper.Instance();
        if (apiInstance == null || !apiInstance.isApiThreadAlive()) {
            HandleUtils.hndRelease(this.handle);
        } else {
            // The handle value is copied into the runnable so the queued release needs only the
            // int and not this object.
            apiInstance.queueApiCallLowPriority(new ReleaseRunnable(this.handle) {
                @Override
                public void run() {
                    HandleUtils.hndRelease(mHandle);
                }
            });
        }
        super.finalize();
    }

    public int getHandle() {
        return this.handle;
    }

    public int hashCode() {
        return HandleUtils.getHash(this.handle);
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (this.handle != 0) {
            dest.writeInt(HandleUtils.duplicateHandle(this.handle));
        } else {
            dest.writeInt(this.handle);
        }
    }

    /**
     * Carries a handle for a deferred release; its own run does nothing, so callers such as
     * finalize override run.
     */
    public static class ReleaseRunnable implements Runnable {
        public int mHandle;

        public ReleaseRunnable(int handle) {
            mHandle = handle;
        }

        @Override
        public void run() {

        }
    }
}
