/*
 * Log text with the current window height and width size classes; it throws when the metrics flow
 * holds no value.
 */
package de.tormetix.android

object WindowSizeLabel : Function0<String> {
    override fun invoke(): String = "WindowSize Class: ${GSMainActivity.windowMetricsFlow.value!!.windowHeightSizeClass} | ${GSMainActivity.windowMetricsFlow.value!!.windowWidthSizeClass}"

}
