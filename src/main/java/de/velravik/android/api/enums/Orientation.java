package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Device orientation - like in the context of a {@link de.velravik.android.gui.MapViewer}.
 * In combination with UiInteraction#setConfigureUserInput you can control
 * the applications behavior on different orientations.
 *
 *
 */
@Keep
public enum Orientation {

    /**
     * The device is held in portrait orientation.
     */
    PORTRAIT(1),

    /**
     * The Device is rotated by 180 degrees.
     */
    PORTRAIT_UPSIDEDOWN(2),

    /**
     * The device is rotated clockwise to the left by 90 degrees.
     */
    LANDSCAPE_LEFT(3),

    /**
     * The device is rotated clockwise to the right by 90 degrees.
     */
    LANDSCAPE_RIGHT(4);

    /**
     * Numbering starts at 1; there is no constant for 0.
     */
    private Orientation(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static Orientation getByInt(int intVal) {
        for (Orientation type : Orientation.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for 0 and for anything above 4. A caller must decide how to treat a
        // reported orientation that is not one of these four.
        return null;
    }

    /**
     * Gets the raw integer (int) value from the enum.
     * @return the raw value
     */
    public int getIntVal() {
        return intVal;
    }

    // Internal values
    private final int intVal;
}
