/*
 * A number picker whose internal values are steps of a fixed interval. setInterval builds
 * zero-padded labels from min up to max and divides the maximum by the interval. getDisplayedValue
 * and setValue convert between the real value and the step index by multiplying and dividing by
 * the interval.
 */
package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPickerWithInterval extends NumberPicker {
    public int interval = 1;
    // number of digits the displayed values are padded to
    public int position = 2;

    public NumberPickerWithInterval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDisplayedValue() {
        // For example, step index 3 with interval 5 gives 15.
        return getValue() * interval;
    }

    /**
     * The min and max must be set before this call because it reads them. The label array holds 12
     * entries, so the range must yield at most 12 steps. For example, min 0, max 60 and interval 5
     * give "00", "05" … "55".
     */
    public void setInterval(int i){
        interval = i;

        String[] displayedValues = new String[12];
        int index = 0;
        for (int min = getMinValue(); min < getMaxValue(); min += i, index++) {
            String minStr = String.valueOf(min);
            if(minStr.length() < position)
                for (int j = 0; j < position - minStr.length(); j++)
                    minStr = 0 + minStr;
            displayedValues[index] = minStr;
        }
        setMaxValue(getMaxValue()/interval);
        setDisplayedValues(displayedValues);
    }

    @Override
    public void setValue(int value) {
        // Integer division rounds down to a step, so 17 with interval 5 selects index 3.
        setValueInternal(value / interval, false);
    }
}
