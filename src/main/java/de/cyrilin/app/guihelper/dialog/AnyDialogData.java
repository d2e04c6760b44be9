/*
 * Mutable, serializable settings holder that CustomDialogFragment and CustomDialogView read to
 * build, size and place one dialog. The int fields use -1 to mean "not set", and right uses
 * Integer.MIN_VALUE for that; the fluent setters each return the same instance so calls can be
 * chained.
 */
package de.cyrilin.app.guihelper.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.io.Serializable;

@SuppressWarnings("ALL")
public abstract class AnyDialogData implements Serializable
{
    public View showcaseTarget;
    public String title;
    public CharSequence message;
    public String positiveButton;
    public String negativeButton;
    /**
     * A style of -1 keeps the layout's own look, because CustomDialogView calls setTextAppearance
     * only when the value differs from -1.
     */
    public int titleStyle = -1;
    public int buttonStyle = -1;
    public int positiveButtonStyle = -1;
    public int negativeButtonStyle = -1;
    public int switchStyle = -1;
    public int customViewId = -1;
    public String switchText;
    public boolean isSwitchOn;
    public CompoundButton.OnCheckedChangeListener switchChanged;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;
    /**
     * On phones, -1 leaves the window x or y untouched; in contextual mode top is clamped with
     * Math.max(0, top), so -1 becomes 0.
     */
    public int left = -1;
    public int top = -1;
    /**
     * Integer.MIN_VALUE means no anchor; any other value selects the ContextDialog theme and puts
     * the window's right edge at this x (right 500, measured width 200 gives x 300).
     */
    public int right = Integer.MIN_VALUE;
    /**
     * The tablet fields are used only when right is unset and the device is a tablet, picked by
     * the current orientation.
     */
    public int widthTabletLandscape = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int heightTabletLandscape = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravityTabletLandscape = Gravity.CENTER;
    public int leftTabletLandscape = -1;
    public int topTabletLandscape = -1;
    public int widthTabletPortrait = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int heightTabletPortrait = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravityTabletPortrait = Gravity.CENTER;
    public int leftTabletPortrait = -1;
    public int topTabletPortrait = -1;
    /**
     * null is a third state: contextual dialogs cancel on an outside touch unless this is FALSE,
     * while other dialogs cancel only when it is TRUE.
     */
    public Boolean cancelOnTouchOutside = null;


    public AnyDialogData buttonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
        return this;
    }

    public AnyDialogData title(String title) {
        this.title = title;
        return this;
    }

    public AnyDialogData positiveButton(String title) {
        this.positiveButton = title;
        return this;
    }

    public AnyDialogData showcaseTarget(View showcaseTarget) {
        this.showcaseTarget = showcaseTarget;
        return this;
    }

    public AnyDialogData message(CharSequence message) {
        this.message = message;
        return this;
    }

}
