package de.tormetix.android.views.specialsearchfield;

/**
 * Interface for special search animation listener
 */
public interface SpecialSearchAnimationListener{
    /**
     * Called when the special search animation has finished.
     */
    void onAnimationFinished();
}
