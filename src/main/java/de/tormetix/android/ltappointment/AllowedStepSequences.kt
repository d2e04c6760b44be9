package de.tormetix.android.ltappointment

import de.cyrilin.localtops.client.model.Step

import java.util.Locale

/**
 * Stores information regarding valid step sequences. In principle there might allowed and unallowed step sequences.
 * For the booking feature to work as intended the sequence of step needs to follow specific rules.
 *
 * Examples for valid sequences:
 * - Service, Date, Booking
 * - Resource, Date, Booking
 * - Service, Staff, Date, Booking
 * - Staff, Service, Date, Booking
 * - Resource, Options, Date, Booking
 *
 * Example of invalid sequences:
 * - Date, Booking - a step sequence without a selection before a date selection.
 * - Service, Date, Booking, Staff - a step sequence with the booking step not being the last step.
 */
class AllowedStepSequences {
    /**
     * Contains the string of the step names used in the API to describe specific steps.
     */
    enum class StepName {
        BOOKING, DATE, OPTIONS, RESOURCE, SERVICE, STAFF;

        /**
         * Locale.ROOT keeps the names stable across device locales. A Turkish default locale would
         * turn BOOKING into "bookıng", and it would never match.
         */
        val lowercase: String = name.lowercase(Locale.ROOT)
        override fun toString(): String {
            return lowercase
        }
    }

    /**
     * @return true, if the given step has the given name and false if the index is out of range or the step is
     * null or wrong.
     */
    fun `is`(steps: List<Step?>?, index: Int, name: StepName?): Boolean {
        // Throws if steps is null. name is only dereferenced when the index is in range.
        return if (index < 0 || index >= steps!!.size) {
            false
        } else {
            val step = steps[index]
            // The comparison is exact and case sensitive against the API step string.
            step != null && name!!.lowercase == step.step
        }
    }

    /**
     * Checks if the given series of steps are a valid sequence. The rules do not assume the existence of any step in
     * particular, any of the steps can be null.
     *
     * Some rules are enforced:
     * - Sequence consists of nullable steps without the need of the sequence having the correct length.
     * - Date and Booking are the last two steps.
     * - Date and Booking are preceded either by Service or Resource alone, or by Service and Staff in any order,
     *   or by Resource and Options.
     *
     * @param steps The complete current series of steps to validate.
     * @return true if the given sequence is allowed, otherwise false.
     */
    fun isAllowed(steps: List<Step?>?): Boolean {
        // Lists shorter than two fail here. [date, booking] passes these checks but is rejected
        // below, because only sizes 3 and 4 can succeed.
        if (!`is`(steps, steps!!.size - 2, StepName.DATE)) {
            return false
        }
        if (!`is`(steps, steps.size - 1, StepName.BOOKING)) {
            return false
        }
        if (steps.size == 3) {
            if (`is`(steps, 0, StepName.SERVICE)) {
                return true
            }
            if (`is`(steps, 0, StepName.RESOURCE)) {
                return true
            }
        }
        // Order matters only for resource and options: [options, resource, date, booking] is
        // rejected, while staff and service may come in either order.
        if (steps.size == 4) {
            if (`is`(steps, 0, StepName.SERVICE) && `is`(steps, 1, StepName.STAFF)) {
                return true
            }
            if (`is`(steps, 0, StepName.STAFF) && `is`(steps, 1, StepName.SERVICE)) {
                return true
            }
            if (`is`(steps, 0, StepName.RESOURCE) && `is`(steps, 1, StepName.OPTIONS)) {
                return true
            }
        }
        // Rest is invalid
        return false
    }

    companion object {
        /**
         * The class holds no state, so one shared instance is enough.
         */
        val instance = AllowedStepSequences()
    }
}
