package de.tormetix.android.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

/**
 * Implementation of the [CheckBoxPreference].
 * Basically the same behavior but with additional capability.
 * Allows showing the box in enabled or disabled appearance independently of the checked state.
 *
 * @property mEnabledAppearance If true, the whole preference is shown enabled (as long as it is enabled) and reacts to clicks.
 */
class CheckboxPreferenceEx : CheckBoxPreference {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Read only when the view is bound or clicked, so a change shows after the next rebind.
     */
    @JvmField
    var mEnabledAppearance = true

    /**
     * Custom enabling of the entire given view.
     *
     * @param view Some android [View] which may have children.
     * @param enabled Whether the given view should be enabled.
     */
    fun enableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // Each child keeps its own enabled state, so disabling only the root would leave title,
        // summary and box looking active.
        if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                enableView(viewGroup.getChildAt(i), enabled)
            }
        }
    }

    /**
     * Override so that the appearance also depends on [mEnabledAppearance].
     *
     * @param holder Holding the view elements to be drawn.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Greyed out when either the preference itself is disabled or the appearance flag is off.
        val enabled = isEnabled && mEnabledAppearance
        enableView(holder.itemView, enabled)
    }

    /**
     * Override so that clicks are ignored while [mEnabledAppearance] is false.
     */
    override fun onClick() {
        // A suppressed click neither toggles the checked state nor persists anything.
        if (mEnabledAppearance) super.onClick()
    }
}
