/*
 * Extends BaseFeedback with an integer score, free text and email, passing the four shared fields
 * straight through to the base constructor.
 */
package de.tormetix.android.feedback.objects

class Feedback(
    val nps_score: Int,
    val freetext: String,
    val email: String,
    date: String,
    app_version: String,
    os_version: String,
    device: String
) : BaseFeedback(date, app_version, os_version, device)
