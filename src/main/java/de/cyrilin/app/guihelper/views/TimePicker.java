/*
 * Builds a horizontal time selector from an hour picker, a colon label and a minute picker. Both
 * constructors lead into initView, which creates the children, stores the two pickers in public
 * fields and adds all three in left-to-right order. getHour and getMinutes then read the current
 * values from those fields.
 */
package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.cyrilin.app.guihelper.R;

public class TimePicker extends LinearLayout {

    public NumberPicker hoursPicker;
    public NumberPickerWithInterval minsPicker;

    public TimePicker(Context context, AttributeSet attrs) {
        // Passes R.attr.numberPickerStyle as the default style attribute. initView receives this
        // value.
        this(context, attrs, R.attr.numberPickerStyle);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context, attrs, defStyleAttr);
    }

    public int getHour() {
        return hoursPicker.getValue();
    }

    public int getMinutes() {
        // Reads getDisplayedValue rather than getValue, so the result is the minute the interval
        // picker shows.
        return minsPicker.getDisplayedValue();
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hoursPicker = new NumberPicker(context, attrs);
        hoursPicker.setMinValue(0);
        hoursPicker.setMaxValue(23);
        // Hours range from 0 to 23, start at 8 and show as two digits.
        hoursPicker.setValue(8);
        hoursPicker.setFocusable(true);
        hoursPicker.setFocusableInTouchMode(true);
        hoursPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
        hoursPicker.setGravity(Gravity.CENTER_VERTICAL);
        addView(hoursPicker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

       TextView timeSeparator = new TextView(context);
        timeSeparator.setText(":");
        timeSeparator.setGravity(Gravity.CENTER_VERTICAL);
        // The label is as tall as the row, so its vertical centering keeps the colon level with
        // the pickers.
        addView(timeSeparator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        minsPicker = new NumberPickerWithInterval(context, attrs);
        minsPicker.setMinValue(0);
        minsPicker.setMaxValue(59);
        // Minutes range from 0 to 59, with the interval set to 5 before the value is set to 0.
        minsPicker.setInterval(5);
        minsPicker.setValue(0);
        minsPicker.setFocusable(true);
        minsPicker.setFocusableInTouchMode(true);
        minsPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
        minsPicker.setGravity(Gravity.CENTER_VERTICAL);
        addView(minsPicker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
