package de.tormetix.android.detail.photos.single.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.tormetix.android.detail.photos.Media;

/**
 * Builds one page per Media item. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, so getItem runs only the first time a position is needed. Each page gets the
 * same playVideo flag.
 */
public class NativeSubscriberPhotoViewPagerAdapter extends FragmentPagerAdapter {

	private Media media;
	private boolean playVideo;

	public NativeSubscriberPhotoViewPagerAdapter(FragmentManager fm, Media media, boolean playVideo) {
		super(fm);
		this.media = media;
		this.playVideo = playVideo;
	}

	@Override
	public Fragment getItem(int position) {
		return NativeSubscriberPhotoPagerFragment.newInstance(media, position, playVideo);
	}

	@Override
	public int getCount() {
		return media.size();
	}

	public Media getMedia() {
		return media;
	}
}
