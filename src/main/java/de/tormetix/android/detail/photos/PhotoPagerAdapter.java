/*
 * Feeds the detail page's photo pager. Slot 0 is a map fragment for the marker, and the following
 * slots are media items, up to six of them. When there is more than one slot, the count adds one
 * copy at each end: position 0 repeats the last real slot and the final position repeats the map,
 * so paging can wrap. getItem maps a pager position to a real slot, and getFragmentForPosition
 * builds the fragment for that slot.
 */
package de.tormetix.android.detail.photos;

import android.os.Bundle;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.tormetix.android.map.marker.MapMarker;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private static final int MAX_NUM_PHOTOS = 6;

    public static final String MAP_MARKER = "MAP_MARKER";

    private MapMarker mapMarker;
    private Media media;
    private String subscriberID;


    public PhotoPagerAdapter(final FragmentManager fm, final Media media, final MapMarker mapMarker, final String subscriberID) {
        super(fm);
        this.media = media;
        this.mapMarker = mapMarker;
        this.subscriberID = subscriberID;
    }

    @Override
    public Fragment getItem(final int position) {
        final int numPhotos = getNumPhotos();
        // For example, 3 media give 4 slots and a count of 6: position 0 shows slot 3, positions 1
        // to 4 show slots 0 to 3, and position 5 shows slot 0.
        final int middleNumber = Math.min(numPhotos, MAX_NUM_PHOTOS + 1);

        if (position == 0) {
            return getFragmentForPosition(middleNumber - 1);
        } else if (position == middleNumber + 1) {
            return getFragmentForPosition(0);
        } else {
            return getFragmentForPosition(position - 1);
        }
    }

    private int getNumPhotos() {
        return media.size() + 1;
    }

    private Fragment getFragmentForPosition(final int pos) {
        if (pos == 0) {
            PhotoPagerMapFragment mapFragment = new PhotoPagerMapFragment();
            mapFragment.setArguments(createBundleWithMapMarker());
            return mapFragment;
        } else {
            // Slot 6 shows the overlay for further photos when there are more than six media.
            return PhotoPagerItemFragment.newInstance(media, pos - 1, pos == MAX_NUM_PHOTOS && media.size() > MAX_NUM_PHOTOS, subscriberID);
        }
    }

    private Bundle createBundleWithMapMarker() {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(MAP_MARKER, mapMarker);
        return arguments;
    }

    @Override
    public int getCount() {
        final int numPhotos = getNumPhotos();
        final int middleNumber = Math.min(numPhotos, MAX_NUM_PHOTOS + 1);

        if (middleNumber > 1) {
            return middleNumber + 2;
        } else {
            return middleNumber;
        }
    }
}
