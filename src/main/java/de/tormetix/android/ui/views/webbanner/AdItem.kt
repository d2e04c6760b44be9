package de.tormetix.android.ui.views.webbanner

import java.io.Serializable

/**
 * Data class that contains all information of an ad
 */
class AdItem : Serializable {
    /**
     * Every field starts as zero or empty text, so an ad that fails to load is still a complete,
     * non-null object.
     */
    var imageHeight = 0
    var imageWidth = 0
    var imageUrl = ""
    var Text = ""
    var clickThroughUrl = ""
    var clickTrackingUrl = ""
    var viewTrackingUrl = ""
    var script = ""

    companion object {
        const val serialVersionUID = -2943705242974156585L
    }
}
