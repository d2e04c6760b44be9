/*
 * Holds the options step's state: quantity and repeats counters, a description and the resource
 * chosen in the resource step; the step always counts as loaded.
 */
package de.tormetix.android.ltappointment

import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.Resource
import de.cyrilin.localtops.client.model.Step

class StepOptionsData(transaction: LtAppointmentData, step: Step) : AbsStepData(transaction, step) {
    var quantity: Int = 0
    var repeats: Int = 0

    override fun hasLoaded() = true

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): StepOptionsViewer {
        return StepOptionsViewer(viewCreationCallbacks, this)
    }

    private var resource: Resource? = null
    var description: String? = null

    /**
     * Looks up the resource selected in the StepResourceData step once and caches it, falling back
     * to the shared empty nullResource; later changes to that selection are not picked up.
     */
    fun haveResource(): Resource {
        if (null == resource) {
            resource = Nullsafe.defaultIfNull(
                transaction.findSelected(StepResourceData::class.java) as Resource?,
                nullResource
            )
        }
        return resource!!
    }

    companion object {
        private val nullResource: Resource = Resource.Modifiable()
    }
}
