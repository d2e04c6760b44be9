package de.tormetix.android.data

import androidx.lifecycle.MutableLiveData

/* simple wrapper around a globalmutableLiveData to show loading state */
abstract class DataLoadingStatus {

    companion object {
        val ldLoading = MutableLiveData(false)

        fun clear(){
            // postValue works from any thread. Observers see the change later on the main thread.
            ldLoading.postValue(false)
        }

        fun set(){
            ldLoading.postValue(true)
        }
    }

}
