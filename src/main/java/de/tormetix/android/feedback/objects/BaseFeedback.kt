/*
 * Open base class holding the date, app version, OS version and device strings that the feedback
 * subclasses pass up from their constructors.
 */
package de.tormetix.android.feedback.objects

open class BaseFeedback(
    val date: String,
    val app_version: String,
    val os_version: String,
    val device: String
)
