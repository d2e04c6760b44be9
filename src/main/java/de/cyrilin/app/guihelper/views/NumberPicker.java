package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The platform NumberPicker with the members its subclasses use: setValueInternal and the
 * two-digit formatter.
 */
public class NumberPicker extends android.widget.NumberPicker {

    private static final Formatter TWO_DIGIT_FORMATTER = new Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.ROOT, "%02d", value);
        }
    };

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats 8 as "08".
     */
    public static Formatter getTwoDigitFormatter() {
        return TWO_DIGIT_FORMATTER;
    }

    /**
     * Sets the value as the platform's setValue does, which does not notify the change listener.
     */
    protected void setValueInternal(int current, boolean notifyChange) {
        super.setValue(current);
    }
}
