package de.tormetix.android.detail.photos.single.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.tormetix.android.detail.photos.Media;

/**
 * Builds one page per Media item. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, so getItem runs only the first time a position is needed. Only the first page
 * built, which is the current one, gets the playVideo flag.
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
		boolean autoplay = playVideo;
		playVideo = false;
		return NativeSubscriberPhotoPagerFragment.newInstance(media, position, autoplay);
	}

	@Override
	public int getCount() {
		return media.size();
	}

	public Media getMedia() {
		return media;
	}
}
