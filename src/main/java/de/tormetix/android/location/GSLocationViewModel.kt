/*
 * Gives UI components access to the one shared GSLocationService object through a lifecycle-aware
 * view model.
 */
package de.tormetix.android.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class GSLocationViewModel(application: Application) : AndroidViewModel(application) {

    val locationData: GSLocationService = GSLocationService

}
