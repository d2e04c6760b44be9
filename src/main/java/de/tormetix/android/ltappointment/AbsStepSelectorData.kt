/*
 * A selector step whose loaded response holds a list of choices. The step counts as done once a
 * choice is selected, and reset clears the selection.
 */
package de.tormetix.android.ltappointment

import de.cyrilin.localtops.client.model.Step

abstract class AbsStepSelectorData(transaction: LtAppointmentData, step: Step) : AbsStepData(transaction, step) {

    var selected: Any? = null
        private set

    override val isDone: Boolean
        get() = selected != null

    override fun clear() {
        super.clear()
        loadedData = null
        identityAwareCall = null
    }

    fun doneLoading(`object`: Any?, view: LtAppointmentData.OnShowTransaction?) {
        loadedData = `object`
        view?.updateView()
    }

    /**
     * get and size call this on every access instead of keeping the list; a null list gives size 0
     * and a null item.
     */
    abstract fun listFromResponse(response: Any?): List<*>?

    fun get(index: Int): Any? {
        return if (loadedData == null) null else listFromResponse(loadedData!!)?.get(index)
    }

    fun size(): Int {
        return if (loadedData == null) 0 else listFromResponse(loadedData!!)?.size ?: 0
    }

    override fun reset() {
        super.reset()
        selected = null
    }

    fun select(selection: Any?, view: LtAppointmentData.OnShowTransaction?) {
        selected = selection
        view!!.updateView()
    }

}
