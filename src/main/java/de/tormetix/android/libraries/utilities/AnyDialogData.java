package de.tormetix.android.libraries.utilities;

import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.io.Serializable;

/**
 * Style, custom view and position fields default to -1; width and height default to WRAP_CONTENT
 * and gravity to CENTER. Tablet landscape and portrait fields mirror the phone ones but have no
 * right offset.
 */
public abstract class AnyDialogData implements Serializable {
    public int titleStyle = -1;
    public int buttonStyle = -1;
    public int positiveButtonStyle = -1;
    public int negativeButtonStyle = -1;
    public int switchStyle = -1;
    public int customViewId = -1;
    /**
     * Three states: true, false, or null when no flag was chosen.
     */
    public Boolean cancelOnTouchOutside;
    public String title;
    public CharSequence message;
    public Spanned spannedMessage;
    public String switchText;
    public String positiveButton;
    public String negativeButton;
    /**
     * Only title, titleStyle, message, the two button labels, listener and cancelOnTouchOutside
     * have fluent setters. Every other field is assigned directly.
     */
    public CustomDialogFragment.DialogEventListener listener;
    public boolean isSwitchOn;
    public CompoundButton.OnCheckedChangeListener switchChanged;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;
    public int left = -1;
    public int top = -1;
    /**
     * The default is Integer.MIN_VALUE, not the -1 that left and top use. Code that tests whether
     * right was set must compare against that value.
     */
    public int right = Integer.MIN_VALUE;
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
    public View showcaseTarget;

    /**
     * Abstract constructor
     */
    public AnyDialogData() {
    }

    /**
     * Creates a mirror-clone from the source instance
     *
     * @param source AnyDialogData to clone
     */
    public AnyDialogData(AnyDialogData source) {
        // Field initializers run before this body, so a null source yields an instance with all
        // default values.
        if (source == null) {
            return;
        }
        // This is a shallow copy: listener, message, spannedMessage, showcaseTarget and
        // switchChanged are shared with source. A field added to the class must also be copied
        // here, or the clone silently keeps the default.
        buttonStyle = source.buttonStyle;
        cancelOnTouchOutside = source.cancelOnTouchOutside;
        customViewId = source.customViewId;
        gravity = source.gravity;
        gravityTabletLandscape = source.gravityTabletLandscape;
        gravityTabletPortrait = source.gravityTabletPortrait;
        height = source.height;
        heightTabletLandscape = source.heightTabletLandscape;
        heightTabletPortrait = source.heightTabletPortrait;
        isSwitchOn = source.isSwitchOn;
        left = source.left;
        leftTabletLandscape = source.leftTabletLandscape;
        leftTabletPortrait = source.leftTabletPortrait;
        listener = source.listener;
        message = source.message;
        spannedMessage = source.spannedMessage;
        negativeButton = source.negativeButton;
        positiveButton = source.positiveButton;
        negativeButtonStyle = source.negativeButtonStyle;
        positiveButtonStyle = source.positiveButtonStyle;
        right = source.right;
        showcaseTarget = source.showcaseTarget;
        switchChanged = source.switchChanged;
        switchStyle = source.switchStyle;
        switchText = source.switchText;
        title = source.title;
        titleStyle = source.titleStyle;
        top = source.top;
        topTabletLandscape = source.topTabletLandscape;
        topTabletPortrait = source.topTabletPortrait;
        width = source.width;
        widthTabletLandscape = source.widthTabletLandscape;
        widthTabletPortrait = source.widthTabletPortrait;
    }

    /**
     * Fluent interface extension for setting the title
     *
     * @param title the title to set
     * @return This instance
     */
    public final AnyDialogData title(String title) {
        // Fluent setters return AnyDialogData rather than the subclass type, so subclass methods
        // are not reachable later in the chain.
        this.title = title;
        return this;
    }

    /**
     * Fluent interface extension for setting the title style
     *
     * @param titleStyle the resource key for the title style
     * @return This instance
     */
    public final AnyDialogData titleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    /**
     * Fluent interface extension for setting the message
     *
     * @param message the message to set
     * @return This instance
     */
    public final AnyDialogData message(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Fluent interface extension for setting the label on the positive button.
     *
     * @param positiveButton The label of the positive button.
     * @return This instance.
     */
    public final AnyDialogData positiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    /**
     * Fluent interface extension for setting the label on the negative button.
     *
     * @param negativeButton The label of the negative button.
     * @return This instance
     */
    public final AnyDialogData negativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }

    /**
     * Fluent interface extension for setting the callback listener for any dialog interactions.
     *
     * @param listener The callback listener for any dialog interactions.
     * @return This instance
     */
    public final AnyDialogData listener(CustomDialogFragment.DialogEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set the dialogs cancelOnTouchOutside flag.
     *
     * @param cancelable True if this dialog can be canceled if touching outside, false otherwise.
     * @return This instance
     */
    public final AnyDialogData withCancelOnTouchOutside(Boolean cancelable) {
        // Passing null resets the flag to the neutral, unset state.
        this.cancelOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Getter method
     *
     * @return the ID of the button style
     */
    public final int getButtonStyle() {
        return buttonStyle;
    }

    /**
     * Getter method
     *
     * @return the User cancel listener, null if no set
     */
    public final CustomDialogFragment.UserCancelListener getCancelListener() {
        // No cancel listener is kept -> can only receive 'null'
        return null;
    }

    /**
     * Getter method
     *
     * @return flag if the dialog should be canceled if outside is touched, null if no or neutral
     * flag set
     */
    public final Boolean getCancelOnTouchOutside() {
        return this.cancelOnTouchOutside;
    }

    /**
     * Getter method
     *
     * @return the ID of the custom view
     */
    public final int getCustomViewId() {
        return customViewId;
    }

    /**
     * Getter method
     *
     * @return the Listener to the custom view, null if no set
     */
    public final CustomDialogFragment.DialogCustomViewListener getCustomViewListener() {
        // No custom view listener is kept -> always 'null'
        return null;
    }

    /**
     * Getter method
     *
     * @return the int for the Gravity setting
     */
    public final int getGravity() {
        return gravity;
    }

    /**
     * Getter method.
     *
     * @return The gravity as used for tablet devices in landscape mode.
     */
    public final int getGravityTabletLandscape() {
        return gravityTabletLandscape;
    }

    /**
     * Getter method.
     *
     * @return The gravity as used for tablet devices in portrait mode.
     */
    public final int getGravityTabletPortrait() {
        return gravityTabletPortrait;
    }

    /**
     * Getter method.
     *
     * @return The height of the dialog window to be created.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Getter method.
     *
     * @return The left position of the dialog window is set to this value compared to parent.
     */
    public final int getLeft() {
        return left;
    }

    /**
     * Getter method.
     *
     * @return The left position of the dialog window is set to this value compared to parent of a tablet device in landscape mode.
     */
    public final int getLeftTabletLandscape() {
        return leftTabletLandscape;
    }

    /**
     * Getter method.
     *
     * @return The left position of the dialog window is set to this value compared to parent of a tablet device in portrait mode.
     */
    public final int getLeftTabletPortrait() {
        return leftTabletPortrait;
    }

    /**
     * Getter method.
     *
     * @return The Listener to dialogue events.
     */
    public final CustomDialogFragment.DialogEventListener getListener() {
        return listener;
    }

    /**
     * Getter method
     *
     * @return the message of the context dialog
     */
    public final CharSequence getMessage() {
        return message;
    }

    /**
     * Getter method.
     *
     * @return The negative button text of the context dialog.
     */
    public final String getNegativeButton() {
        return negativeButton;
    }

    /**
     * Getter method.
     *
     * @return The ID of the negative button's style.
     */
    public final int getNegativeButtonStyle() {
        return negativeButtonStyle;
    }

    /**
     * Getter method
     *
     * @return the positive button text of the context dialog
     */
    public final String getPositiveButton() {
        return positiveButton;
    }

    /**
     * Getter method.
     *
     * @return The ID of the PositiveButton's style.
     */
    public final int getPositiveButtonStyle() {
        return positiveButtonStyle;
    }

    /**
     * Getter method.
     *
     * @return The right position of the dialog window is set to this value compared to parent.
     */
    public final int getRight() {
        return right;
    }

    /**
     * Getter method
     *
     * @return the information of the define showcase target
     */
    public final View getShowcaseTarget() {
        return showcaseTarget;
    }

    /**
     * Getter method
     *
     * @return the spanned message of the context dialog
     */
    public final Spanned getSpannedMessage() {
        return spannedMessage;
    }

    /**
     * Getter method
     *
     * @return the checking change listener of the switch from the context dialog
     */
    public final CompoundButton.OnCheckedChangeListener getSwitchChanged() {
        return switchChanged;
    }

    /**
     * Getter method.
     *
     * @return The ID of the switch's (checkbox) style.
     */
    public final int getSwitchStyle() {
        return switchStyle;
    }

    /**
     * Getter method
     *
     * @return the message of the switch from the context dialog.
     */
    public final String getSwitchText() {
        return switchText;
    }

    /**
     * Getter method
     *
     * @return the title of the context dialog
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Getter method.
     *
     * @return The ID of the title's style.
     */
    public final int getTitleStyle() {
        return titleStyle;
    }

    /**
     * Getter method.
     *
     * @return The top position of the dialog window is set to this value compared to parent.
     */
    public final int getTop() {
        return top;
    }

    /**
     * Getter method.
     *
     * @return The top position of the dialog window is set to this value compared to parent
     * of a tablet device in landscape mode.
     */
    public final int getTopTabletLandscape() {
        return topTabletLandscape;
    }

    /**
     * Getter method.
     *
     * @return The top position of the dialog window is set to this value compared to parent
     * of a tablet device in portrait mode.
     */
    public final int getTopTabletPortrait() {
        return topTabletPortrait;
    }

    /**
     * Getter method.
     *
     * @return The width of the dialog window to be created.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Getter method.
     *
     * @return Flag if the switch is checked. 'True' if switched on, otherwise 'false'.
     */
    public final boolean isSwitchOn() {
        return isSwitchOn;
    }
}
