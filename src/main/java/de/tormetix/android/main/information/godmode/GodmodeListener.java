/*
 * Callback a GodmodeFragment uses to report that valid server input was applied.
 */
package de.tormetix.android.main.information.godmode;

public interface GodmodeListener {

    void onConfigChanged();
}
