/*
 * Holds the date/time step's state: the chosen slot, with loading status taken from the optional
 * date step it depends on. select stores a slot and asks the transaction to redraw, reset clears
 * it, and the step counts as done once a slot is set. RenderableTime bundles a slot with its day,
 * position in the day and booking context, and works out the end time.
 */
package de.tormetix.android.ltappointment

import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.Day
import de.cyrilin.localtops.client.model.Resource
import de.cyrilin.localtops.client.model.Service
import de.cyrilin.localtops.client.model.Staff
import de.cyrilin.localtops.client.model.Step
import java.util.Date

class StepDateTimeData(transaction: LtAppointmentData, step: Step, val stepDateData: StepDateData?) :
    AbsStepData(transaction, step) {
    /**
     * Only select and reset change the selection from outside.
     */
    var selected: RenderableTime? = null
        private set

    override fun clear() {}
    override fun hasLoaded(): Boolean {
        // Like isLoading, this tolerates a null stepDateData and then reports loaded.
        return stepDateData?.hasLoaded() ?: true
    }

    override val isDone: Boolean
        get() = selected != null

    /**
     * Without a date step this is never loading.
     */
    override val isLoading: Boolean
        get() = stepDateData != null && stepDateData.isLoading

    override fun reset() {
        super.reset()
        selected = null
    }

    fun select(selected: RenderableTime?, transaction: LtAppointmentData.OnShowTransaction?) {
        this.selected = selected
        // The selection is stored before updateView so the refreshed view shows it. A null
        // transaction throws.
        transaction!!.updateView()
    }

    class RenderableTime(
        val day: Day?,
        slot: Date,
        val isFirstInDay: Boolean,
        val isLastInDay: Boolean,
        val service: Service?, val staff: Staff?, val resource: Resource?, val optionsStep: StepOptionsData?
    ) {
        val slotFrom: Long = slot.time

        // End of the slot: repeats times the resource duration in minutes, or -1 if unknown
        val slotTo: Long = if (optionsStep != null && resource!!.duration != null)
            /**
             * Needs a non-null resource whenever optionsStep is set. For example, 2 repeats of a
             * 30-minute resource give 2 * 30 * 60000 = 3,600,000 ms, an end one hour after
             * slotFrom.
             */
            slotFrom + optionsStep.repeats * Nullsafe.defaultIfNull(resource.duration, 60) * 60000
        else
            -1L

        companion object {
            /**
             * Placeholder with no day or context, starting at its creation time. Without an
             * options step its slotTo is -1.
             */
            val empty = RenderableTime(null, Date(), false, false, null, null, null, null)
        }
    }

    /**
     * Each date/time data object gets a matching StepDateTimeViewer.
     */
    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): AbsStepViewer {
        return StepDateTimeViewer(viewCreationCallbacks, this)
    }
}
