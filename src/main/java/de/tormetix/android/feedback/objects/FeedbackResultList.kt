/*
 * Extends BaseFeedback with free text, a happy flag and two search-term strings, forwarding the
 * four shared fields unchanged to the base constructor.
 */
package de.tormetix.android.feedback.objects

class FeedbackResultList(
    val freetext: String,
    val happy: Boolean,
    val whatSearchTerm: String,
    val whereSearchTerm: String,
    date: String,
    app_version: String,
    os_version: String,
    device: String
) : BaseFeedback(date, app_version, os_version, device)
