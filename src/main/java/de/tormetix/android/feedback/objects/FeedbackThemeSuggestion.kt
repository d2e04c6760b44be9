/*
 * Extends BaseFeedback with a theme string and an integer idnVersion, forwarding the remaining
 * four fields to the base class.
 */
package de.tormetix.android.feedback.objects

class FeedbackThemeSuggestion(
        val theme: String,
        val idnVersion: Int,
        date: String,
        app_version: String,
        os_version: String,
        device: String
) : BaseFeedback(date, app_version, os_version, device)
