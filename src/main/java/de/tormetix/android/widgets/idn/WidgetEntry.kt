/*
 * Holds a title and an icon resource id.
 */
package de.tormetix.android.widgets.idn

class WidgetEntry(
    val title: String,
    val iconId: Int,
)
