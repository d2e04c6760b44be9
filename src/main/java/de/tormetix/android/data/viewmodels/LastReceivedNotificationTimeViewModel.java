/*
 * ViewModel exposing one Long LiveData, which holds no value until a caller sets or posts one.
 */
package de.tormetix.android.data.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LastReceivedNotificationTimeViewModel extends ViewModel {

    public final MutableLiveData<Long> lastReceivedNotification = new MutableLiveData<Long>();

    /**
     * Returns the same public instance.
     */
    public final MutableLiveData<Long> getLastReceivedNotification() {
        return this.lastReceivedNotification;
    }
}
