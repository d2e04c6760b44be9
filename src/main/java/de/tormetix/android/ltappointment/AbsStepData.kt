/*
 * Base state for one step of an appointment transaction: a done flag, the loaded data and the
 * current in-flight call. An IdentityAwareCall registers itself as the current call when it is
 * built and forwards results only while it is still current, so cancelling or replacing it drops
 * late results. The call field is transient, so a deserialized step is never loading.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.squareup.okhttp.Call
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall
import java.io.Serializable
import java.net.UnknownHostException

abstract class AbsStepData(val transaction: LtAppointmentData, val step: Step) : Serializable {
    private var done = false
    @Transient
    var identityAwareCall: IdentityAwareCall? = null

    var loadedData: Any? = null

    open val isDone: Boolean
        get() = done

    open val isLoading: Boolean
        get() = identityAwareCall != null

    open fun hasLoaded(): Boolean {
        return loadedData != null
    }

    open fun clear() {
        reset()
        loadedData = null
    }

    fun done() {
        done = true
    }

    abstract fun createViewer(creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer

    open fun loadData(transaction: LtAppointmentData.OnShowTransaction?): IdentityAwareCall? {
        return null
    }

    /**
     * Returns false while a call is pending and true once data exists. Otherwise it runs loadData
     * and returns true only if no call is left pending, as with the default loadData.
     */
    fun loadIfNecessary(transaction: LtAppointmentData.OnShowTransaction?): Boolean {
        if (isLoading) {
            return false
        } else if (hasLoaded()) {
            return true
        }
        loadData(transaction)
        return identityAwareCall == null
    }

    /**
     * Cancelling goes through IdentityAwareCall.cancel, which also clears the current call and
     * refreshes the view.
     */
    open fun reset() {
        identityAwareCall?.cancel()
        done = false
    }

    inner class IdentityAwareCall(private val view: LtAppointmentData.OnShowTransaction?,
                                  callProvider: Function<LtCall<*>, *>?,
                                  private val resultHandler: LtCall<*>?) : AppointmentCancellable {
        private val wrappedCall: Call?

        init {
            wrappedCall = callProvider!!.apply(LtCall<Any?> { result, statusCode, responseHeaders, exception ->
                // Results of a call that has since been cancelled or replaced are dropped
                if (identityAwareCall != this) return@LtCall
                // Cleared before the handler runs, so the handler sees the step as not loading and
                // can start a new call.
                identityAwareCall = null
                (resultHandler as LtCall<Any?>?)!!.onOutcome(result, statusCode, responseHeaders!!, exception)
            }) as Call?
            identityAwareCall = this
        }

        override fun cancel() {
            wrappedCall!!.cancel()
            identityAwareCall = null
            view!!.updateView()
        }
    }

    companion object {
        /**
         * Matches only when the exception's direct cause is exactly UnknownHostException and not a
         * subclass; a missing exception or cause gives false.
         */
        fun isUnknownHostException(outcome: LtCall.Outcome.Any<*>?): Boolean {
            return outcome!!.exception?.cause?.javaClass == UnknownHostException::class.java
        }

    }
}
