/*
 * Declares an empty abstract base type with no members or behavior.
 */
package de.tormetix.android.ui.views.detailview;

public abstract class ClickBlocker {

}
