/*
 * Immutable holder of three Android resource ids (image, body text and button text) that each
 * handler's getTeaser builds fresh on every call for the view to resolve.
 */
package de.tormetix.android.views.adapters.teaser;

public class Teaser {

    private final int mTeaserImageResId;
    private final int mTeaserTextResId;
    private final int mTeaserButtonTextResId;

    public Teaser(int mTeaserImageResId, int mTeaserTextResId, int mTeaserButtonTextResId) {
        this.mTeaserImageResId = mTeaserImageResId;
        this.mTeaserTextResId = mTeaserTextResId;
        this.mTeaserButtonTextResId = mTeaserButtonTextResId;
    }

    public int getTeaserImageResId() {
        return mTeaserImageResId;
    }

    public int getTeaserTextResId() {
        return mTeaserTextResId;
    }

    public int getTeaserButtonTextResId() {
        return mTeaserButtonTextResId;
    }
}
