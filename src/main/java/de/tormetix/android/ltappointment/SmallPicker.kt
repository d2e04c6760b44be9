/*
 * Integer input widget with minus and plus buttons around an editable field, with the value kept
 * within minValue and maxValue. setValue is the single path that clamps the value, writes the
 * text, stores the value and updates the buttons. Both button clicks and parsed typed text go
 * through setValue. Typed text is reported to the listener after parsing; non-numeric text is
 * reported with its exception and replaced by the current value.
 */
package de.tormetix.android.ltappointment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import de.tormetix.android.R

class SmallPicker @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context!!, attrs, defStyle) {
    @JvmField
    var mOnValueChangeListener: OnValueChangeListener? = null
    @JvmField
    var value = 0
    @JvmField
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.view_smallpicker, this, false)
    @JvmField
    var maxValue = Int.MAX_VALUE
    @JvmField
    var minValue = Int.MIN_VALUE
    val valueView: TextInputEditText

    // <editor-fold defaultstate="collapsed" desc = "listening">
    fun setOnValueChangedListener(l: OnValueChangeListener?) {
        mOnValueChangeListener = l
    }

    // </editor-fold>
    fun setMaxValue(max: Int) {
        // Never lets max drop below min. Unlike setMinValue, it does not re-clamp the current
        // value.
        maxValue = Math.max(minValue, max)
    }

    fun setMinValue(min: Int) {
        // For example, a min of 5 with a max of 3 becomes 3; the current value is raised to the
        // new min if it is below it.
        minValue = Math.min(min, maxValue)
        if (value < minValue) {
            setValue(minValue)
        }
    }

    init {
        valueView = rootView.findViewById(R.id.smallpicker_value)
        addView(rootView)
        valueView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(sz: Editable?) {
                // Without a listener, typed text is neither parsed nor stored in value.
                if (mOnValueChangeListener != null) {
                    val s = sz.toString()
                    try {
                        val newValue = s.toInt()
                        if (newValue != value) {
                            // Out-of-range input is clamped by setValue, which rewrites the text;
                            // for example, typing 15 with a max of 10 shows 10 and reports value
                            // 10 with text "15".
                            setValue(newValue)
                        }
                        mOnValueChangeListener!!.onValue(value, s, null)
                    } catch (nfx: NumberFormatException) {
                        mOnValueChangeListener!!.onValue(value, s, nfx)
                        // Deleting all digits also ends up here, so the field is refilled with the
                        // current value and cannot stay empty.
                        sz!!.clear()
                        sz.append("" + value)
                    }
                }
            }
        })
        rootView.findViewById<View>(R.id.smallpicker_minus).setOnClickListener { v: View? -> setValue(value - 1) }
        rootView.findViewById<View>(R.id.smallpicker_plus).setOnClickListener { v: View? -> setValue(value + 1) }
    }

    interface OnValueChangeListener {
        fun onValue(oldValue: Int?, newValue: String?, nfx: NumberFormatException?)
    }
    /**
     * Returns the clamped value.
     */
    fun setValue(value: Int): Int {
        var value = value
        if (value < minValue) {
            value = minValue
        }
        if (value > maxValue) {
            value = maxValue
        }
        val valueString = "" + value
        // The text is rewritten only when it differs, which limits re-entry into the text watcher.
        if (valueView.text.toString() != valueString) {
            valueView.setText(valueString)
        }
        this.value = value
        val minus = rootView.findViewById<View>(R.id.smallpicker_minus)
        val plus = rootView.findViewById<View>(R.id.smallpicker_plus)
        minus.visibility = VISIBLE
        plus.visibility = VISIBLE
        // Both buttons start non-clickable and are re-enabled below according to where the value
        // sits in the range.
        minus.isClickable = false
        plus.isClickable = false
        valueView.isFocusableInTouchMode = true
        // When min equals max, both buttons stay visible but cannot be clicked, and the field
        // loses focusability.
        if (this.value == minValue && this.value == maxValue) {
            valueView.isFocusable = false
            return this.value
        }
        // At the minimum the minus button is hidden, and at the maximum the plus button is hidden.
        if (this.value == minValue) {
            minus.visibility = INVISIBLE
            plus.isClickable = true
        } else if (this.value == maxValue) {
            plus.visibility = INVISIBLE
            minus.isClickable = true
        } else {
            minus.isClickable = true
            plus.isClickable = true
        }
        return this.value
    }
}
