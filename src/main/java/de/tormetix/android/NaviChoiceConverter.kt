package de.tormetix.android

import de.tormetix.android.ui.SingleChoiceListDialogFragment

class NaviChoiceConverter : SingleChoiceListDialogFragment.Converter<Int>() {
    override fun equal(i1: Int, i2: Int): Boolean {
        return i1 == i2
    }

    /**
     * Only choice 0 has a label; every other index shows empty text.
     */
    override fun getText(i: Int): String {
        return if (i == 0) "Google Maps" else ""
    }

}
