package de.tormetix.android.offers.single.page

import android.view.View

/**
 * Both fades run for 500 ms, starting from the view's current alpha.
 */
fun View.fadeIn() {
    animate().alpha(1F).setDuration(500).start()
}

fun View.fadeOut() {
    animate().alpha(0F).setDuration(500).start()
}
