/*
 * Image view that carries one extra caller-defined object in customTag, separate from the standard
 * view tag.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Lets a custom tag save as additional information to a imageview.
 */
open class ImageViewWithCustomTag(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var customTag: Any? = null
}
