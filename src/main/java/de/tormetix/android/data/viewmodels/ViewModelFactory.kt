/*
 * Builds view models for a ViewModelProvider, but only LastReceivedNotificationTimeViewModel;
 * asking for any other class makes create throw IllegalArgumentException.
 */
package de.tormetix.android.data.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(LastReceivedNotificationTimeViewModel::class.java) -> {
            LastReceivedNotificationTimeViewModel() as T
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
