/*
 * Adds an Intent, passed in and returned unchanged, to the fields of DetailAction, while all
 * parcel handling is inherited from the base class.
 */
package de.tormetix.android.detail.actions.actions;

import android.annotation.SuppressLint;
import android.content.Intent;

@SuppressLint("ParcelCreator")
public class DetailActionWithActionIntent extends DetailAction {

    private Intent newContactIntent;

    public DetailActionWithActionIntent(String action, String actionTitle, String actionSubtitle, int drawableResource, Intent newContactIntent, String subscriberID) {
        super(action, actionTitle, actionSubtitle, drawableResource, subscriberID);
        this.newContactIntent = newContactIntent;
    }

    public Intent getNewContactIntent() {
        return newContactIntent;
    }
}
