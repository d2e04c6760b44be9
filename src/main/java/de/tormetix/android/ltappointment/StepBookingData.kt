/*
 * Collects the booker's contact details for the booking step; isValid requires text in all four
 * fields. It counts as loaded at once, and withOutro pairs it with an outro step so that wrap
 * inserts both, in that order.
 */
package de.tormetix.android.ltappointment

import com.google.common.collect.ImmutableList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.Step

class StepBookingData(transaction: LtAppointmentData, step: Step) : AbsStepData(transaction, step) {
    var name: String? = null
    var lastname: String? = null
    var mail: String? = null
    var phone: String? = null
    val isValid: Boolean
        get() = Nullsafe.hasText(name) && Nullsafe.hasText(lastname) && Nullsafe.hasText(mail) && Nullsafe.hasText(phone)

    override fun hasLoaded(): Boolean {
        return true
    }

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer {
        return StepBookingViewer(viewCreationCallbacks, this)
    }

    fun withOutro(): ImmutableList<AbsStepData?> {
        return ImmutableList.of(this, StepOutroData(this))
    }
}
