package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform NumberPicker (which also gives getTwoDigitFormatter) with the setValueInternal its
 * subclass uses.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the value as the platform's setValue does, which does not notify the change listener.
     */
    protected void setValueInternal(int current, boolean notifyChange) {
        super.setValue(current);
    }
}
