/*
 * Wraps a SwitchCompat and a label taken from an inflated layout, finding both by position inside
 * the layout's first child group. Every checked-state change of the switch, including one made
 * through isChecked, is passed to each registered GsSwitchListener in the order they were added.
 * When XML attributes are present, they set the label text, colour, initial checked state and text
 * size in sp.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import de.tormetix.android.R
import de.tormetix.android.base.R.styleable
import de.tormetix.android.libraries.utilities.Nullsafe

class GSSwitch : RelativeLayout {
    private lateinit var text: TextView
    private lateinit var switchCompat: SwitchCompat

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Declared below the constructor, but Kotlin runs property initialisers before a secondary
     * constructor's body, so the list already exists when init attaches the change listener.
     */
    private val listeners = ArrayList<GsSwitchListener>()

    private fun init(context: Context, attrs: AttributeSet?) {
        val view = inflate(context, R.layout.ui_gs_switch, this) as ViewGroup
        // The label and the switch are children 0 and 1 of the first child group, so reordering
        // the layout breaks these casts.
        text = (view.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        switchCompat = (view.getChildAt(0) as ViewGroup).getChildAt(1) as SwitchCompat
        switchCompat.setOnCheckedChangeListener {
                _: CompoundButton?, isChecked: Boolean ->
            run {
                for (listener in listeners) {
                    listener.onCheckedChanged(isChecked)
                }
            }
        }
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, styleable.GsSwitch, 0, 0)
            setText(a.getString(2))
            setColor(a.getResourceId(3, R.color.gs_button_default_text_color))
            // No listener can be registered yet at this point, so setting the initial state
            // notifies nobody.
            isChecked = a.getBoolean(1, false)
            // Defaults to 17, applied in sp by setTextSize.
            setTextSize(a.getFloat(0, 17f))
            a.recycle()
        }
    }

    var isChecked: Boolean
        get() = switchCompat.isChecked
        set(checked) {
            switchCompat.isChecked = checked
        }

    fun setColor(colorRes: Int) {
        text.setTextColor(resources.getColor(colorRes))
    }

    fun setText(string: String?) {
        text.text = Nullsafe.string(string)
    }

    fun setText(fromHtml: Spanned?) {
        text.text = fromHtml
    }

    fun setTextSize(textSize: Float) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun addListener(listener: GsSwitchListener) {
        // Duplicates are not filtered, so a listener added twice is called twice per change.
        // Nothing removes listeners.
        listeners.add(listener)
    }

    interface GsSwitchListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
