/*
 * Converter for a single-choice list: items are compared with ==, and only item 0 gets a label,
 * while every other item gets empty text.
 */
package de.tormetix.android

import de.tormetix.android.ui.SingleChoiceListDialogFragment

class NaviChoiceConverter : SingleChoiceListDialogFragment.Converter() {
    override fun equal(i1: Any?, i2: Any?): Boolean {
        return i1 == i2
    }

    override fun getText(i: Any?): String {
        return if (i == 0) "Google Maps" else ""
    }

}
