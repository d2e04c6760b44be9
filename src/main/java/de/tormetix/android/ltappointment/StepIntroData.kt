/*
 * Intro step data that is always treated as loaded, is backed by one shared empty placeholder Step
 * and creates a StepIntroViewer for display.
 */
package de.tormetix.android.ltappointment

import de.cyrilin.localtops.client.model.CompanyInfo
import de.cyrilin.localtops.client.model.Step

class StepIntroData(transaction: LtAppointmentData, private val company: CompanyInfo?) :
    AbsStepData(transaction, introPlaceholder) {

    override fun hasLoaded() = true

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): StepIntroViewer {
        return StepIntroViewer(viewCreationCallbacks, this)
    }

    companion object {
        private val introPlaceholder: Step = Step.Modifiable()
    }
}
