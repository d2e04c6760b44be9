/*
 * Tracks one funnel of the given type. Construction asks LocalTopsClient to start it and keeps the
 * returned id, and later steps are reported under that id. A two-state counter makes sure STARS is
 * sent once per round and that STARS has been sent before each GATHER.
 */
package de.tormetix.android.localtops

import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.client.model.FunnelType
import de.cyrilin.localtops.tools.LtCall

class FunnelAnalysisHelper(
    private val type: FunnelType?
) {
    private val FIRST_STEP: Int  = 0
    private val SECOND_STEP: Int = 1

    private var funnelId: String = ""
    /**
     * FIRST_STEP means STARS has not yet been sent in the current round; SECOND_STEP means it has.
     */
    private var nextStep: Int = FIRST_STEP

    /**
     * funnelId stays empty until this callback assigns it. If any link of the response chain is
     * null, !! throws, the id is set back to empty and the stack trace is printed.
     */
    init {
        LocalTopsClient.startFunnel(type, LtCall.inAnyCaseNullable { info ->
                try {
                    funnelId = info!!.model!!.data!!.id
                } catch(e: Exception) {
                    funnelId = ""
                    e.printStackTrace()
                }
            }
        )
    }

    fun setRatingStarStep(): Unit {
        if(nextStep == FIRST_STEP) {
            LocalTopsClient.setFunnelStep(FunnelStep.STARS, type, funnelId)
            nextStep = SECOND_STEP
        }
    }

    /**
     * Example: STARS, STARS, GATHER sends STARS once, then GATHER, and resets the round; a second
     * GATHER then sends STARS and GATHER again. Other steps, including null, pass straight through
     * without touching nextStep.
     */
    fun setStep(funnelStep: FunnelStep?) {

        when(funnelStep) {
            FunnelStep.STARS  -> setRatingStarStep()
            FunnelStep.GATHER -> {
                setRatingStarStep()
                LocalTopsClient.setFunnelStep(FunnelStep.GATHER, type, funnelId)
                nextStep = FIRST_STEP
            }
            else -> LocalTopsClient.setFunnelStep(funnelStep, type, funnelId)
        }
    }


}
