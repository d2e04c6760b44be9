package de.tormetix.android.preventdoubleclick

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener

/**
 * With the help of a wrapper around the listeners, we can prevent the double clicks.
 */
object DoubleClickAvoidance {

    /**
     * Controls after how many blocked clicks we force to unpause to prevent freezing the UI when
     * some buttons don't unpause themselves.
     */
    private const val MAX_BLOCKING = 4

    /**
     * Tag for logging information.
     */
    private const val TAG = "DoubleClickAvoidance"

    /**
     * When the view cannot be used multiple times, this will prevent from clicking it twice.
     *
     * @param manuallyUnpauseListener [ManuallyUnpauseClickListener] Interface to work with it's mechanism.
     * @return A click listener set up with the mechanism to prevent repeatable actions.
     */
    @JvmStatic
    fun createOnClickListener(manuallyUnpauseListener: ManuallyUnpauseClickListener): View.OnClickListener {
        // Each returned listener keeps its own pause state, so separate views do not block each
        // other.
        return object : View.OnClickListener {
            var paused = false

            // Counter for views which cannot be unpaused via callback.
            var pausedCounter = 0

            /**
             * Handed to every apply call; until callWhenDone is called on it, further events are
             * dropped.
             */
            val doneListener = object : Unpause {
                override fun callWhenDone() {
                    paused = false
                    Log.info(TAG, "View.OnClickListener set paused to FALSE    -   ({})", this)
                }
            }

            override fun onClick(view: View?) {
                if(paused) {
                    // The counter is reset by the forced unpause below and whenever a new pause
                    // starts, so blocked clicks do not add up across pauses.
                    pausedCounter++
                    Log.info(TAG, "View.OnClickListener !!!NOT AGAIN!!!    -   ({})", this)
                    // With MAX_BLOCKING at 4: the first click runs, the next three are dropped,
                    // the fifth unpauses and runs even if the earlier action is still pending.
                    if(pausedCounter >= MAX_BLOCKING){
                        Log.info(TAG, "View.OnClickListener set paused to FALSE (MAX_BLOCKING)    -   ({})", this)
                        pausedCounter = 0
                        paused = false
                    }else return
                }
                // Set before calling apply so a repeat event raised inside apply is blocked; if
                // apply calls callWhenDone synchronously, the listener is free again at once.
                paused = true
                pausedCounter = 0
                Log.info(TAG, "View.OnClickListener set paused to TRUE    -   ({})", this)
                manuallyUnpauseListener.apply(doneListener, view)
            }
        }
    }

    /**
     * Basically the same functionality as [createOnClickListener] but with different parameters for our callbacks.
     */
    @JvmStatic
    fun createSimpleListener(manuallyUnpauseListener: ManuallyUnpauseListener): SimpleListener {
        // Same pause and counter rules as createOnClickListener, with the returned data passed
        // instead of a view.
        return object : SimpleListener {
            var paused = false

            // Counter for views which cannot be unpaused via callback.
            var pausedCounter = 0

            val doneListener = object : Unpause {
                override fun callWhenDone() {
                    paused = false
                    Log.info(TAG, "${SimpleListener::class.java.simpleName} set paused to FALSE    -   ({})", this)
                }
            }

            override fun onReturnData(data: Any?) {
                if(paused) {
                    pausedCounter++
                    Log.info(TAG, "${SimpleListener::class.java.simpleName} !!!NOT AGAIN!!!    -   ({})", this)
                    if(pausedCounter >= MAX_BLOCKING){
                        Log.info(TAG, "${SimpleListener::class.java.simpleName} set paused to FALSE (MAX_BLOCKING)    -   ({})", this)
                        pausedCounter = 0
                        paused = false
                    }else return
                }
                paused = true
                pausedCounter = 0
                Log.info(TAG, "${SimpleListener::class.java.simpleName} set paused to TRUE    -   ({})", this)
                manuallyUnpauseListener.apply(doneListener, data)
            }
        }
    }

    /**
     * Returns the given click listener unchanged.
     *
     * @param activity Activity the listener belongs to.
     * @param onClickListener Click handling for our activity.
     * @return The given [View.OnClickListener].
     */
    @JvmStatic
    fun activityLeavingOnClickListener(activity: Activity?, onClickListener: View.OnClickListener): View.OnClickListener {
        return onClickListener
    }

    /**
     * Basically the same as [DoubleClickAvoidance.activityLeavingOnClickListener].
     * *But* for [AdapterView.OnItemClickListener], separately to circumvent having to make generic
     * @param activity Activity the listener belongs to.
     * @param onItemClickListener Click handling for our activity.
     * @return The given [AdapterView.OnItemClickListener].
     */
    fun activityLeavingOnItemClickListener(activity: Activity?, onItemClickListener: AdapterView.OnItemClickListener): AdapterView.OnItemClickListener {
        return onItemClickListener
    }

    /**
     * Does nothing.
     */
    @JvmStatic
    fun delegateOnResumeToSupport(activity: Context?) { }

    interface Unpause {
        /**
         * Unpauses the listener again.
         * Needs to be called in the implementation of the listener.
         */
        fun callWhenDone()
    }

    interface ManuallyUnpauseListener {
        /**
         * Triggers for every event that is not blocked.
         * @param doneListener We need to make sure that this is called in your event implementation as this is the event when the next event is allowed.
         * @param data The clicked view or the returned data.
         */
        fun apply(doneListener: Unpause, data: Any?)
    }

    /**
     * Adds no members; its data is the clicked view, or null as onClick may receive it.
     */
    interface ManuallyUnpauseClickListener: ManuallyUnpauseListener
}
