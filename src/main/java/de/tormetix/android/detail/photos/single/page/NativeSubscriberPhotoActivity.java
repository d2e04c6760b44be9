/*
 * Runs a full-screen media gallery for one Media list: createIntent packs the list, a starting
 * index and an autoplay flag, and onCreate reads them back before building the views. A ViewPager
 * shows one page per item, and a scrollable TabLayout of thumbnails mirrors it. A page swipe
 * selects the matching tab and a tab tap moves the pager, so both listeners must stay registered
 * together. The selected thumbnail is marked by a highlight background instead of the tab
 * indicator. The close button finishes the activity, and the share button sends the item on the
 * page being viewed.
 */
package de.tormetix.android.detail.photos.single.page;

import static de.tormetix.android.detail.photos.single.page.YouTubeHelper.getYouTubeThumbnail;
import static de.tormetix.android.detail.photos.single.page.YouTubeVideoQuality.DEFAULT;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.detail.photos.Media;
import de.tormetix.android.utils.SharePicturesWithIntents;
import de.tormetix.android.utils.animations.ZoomOutPageTransformer;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class NativeSubscriberPhotoActivity extends AppCompatActivity {

	private static final String TAG = NativeSubscriberPhotoActivity.class.getSimpleName();

	private static final String EXTRA_MEDIA = "EXTRA_MEDIA";
	private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
	private static final String EXTRA_PLAY_VIDEO = "EXTRA_PLAY_VIDEO";

	private Media media;
	/**
	 * Starting index from the intent. It is not updated as the user pages, so later code that
	 * needs the visible page reads it from the ViewPager.
	 */
	private int currentPosition;
	private boolean playVideo;
	private ViewPager viewPager;

	public static Intent createIntent(Context context, Media media, int currentPos, boolean playVideo) {
		Intent intent = new Intent(context, NativeSubscriberPhotoActivity.class);
		intent.putExtra(EXTRA_MEDIA, media);
		intent.putExtra(EXTRA_CURRENT_POSITION, currentPos);
		intent.putExtra(EXTRA_PLAY_VIDEO, playVideo);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_subscriber_photo);
		fetchData();

		// The pager is built before the thumbnails because setupThumbnails attaches a listener to
		// it.
		setupImageViewPager();
		setupThumbnails();
		setupCloseBtn();
		setupShareBtn();
	}

	// todo: catch nullpointer
	private void fetchData() {
		media = (Media) getIntent().getSerializableExtra(EXTRA_MEDIA);
		currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
		playVideo = getIntent().getExtras().getBoolean(EXTRA_PLAY_VIDEO);
	}

	private void setupImageViewPager() {
		viewPager = (ViewPager) findViewById(R.id.native_detail_photo_view_pager);
		viewPager.setAdapter(
				new NativeSubscriberPhotoViewPagerAdapter(getSupportFragmentManager(), media, playVideo));
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// The start page is set before the listener is added, so opening the gallery is not
		// tracked as a slide.
		viewPager.setCurrentItem(currentPosition);
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override public void onPageScrolled(int position,
					float positionOffset,
					int positionOffsetPixels) {

			}

			@Override public void onPageSelected(int position) {
				TrackerWrapper.trackAction("Detailseite Bildergalerie Slide");
			}

			@Override public void onPageScrollStateChanged(int state) {

			}
		});

	}

	private void setupThumbnails() {
		TabLayout tabLayout = (TabLayout) findViewById(R.id.native_detail_photo_thumbnails);
		tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// A zero-height indicator hides the default underline, and selection is shown by the
		// background colour set in the listeners.
		tabLayout.setSelectedTabIndicatorHeight(0);

		showThumbnails(tabLayout);
		viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
		// The tab listener is added after the tabs exist, so selecting the starting tab during
		// addTab does not reach it, and showThumbnails colours that tab by hand instead.
		setTabLayoutChangeListener(tabLayout);
	}

	private void showThumbnails(TabLayout tabLayout) {
		for (int i = 0; i < media.size(); i++) {
			// Each tab gets its own thumbnail layout, and only the starting index is added as
			// selected.
			tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.native_detail_thumbnail_photo), i == currentPosition);

			LinearLayout tabView = (LinearLayout) ((tabLayout.getTabAt(i).getCustomView()));

			if (i == currentPosition && tabView != null) {
					tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.TormeTixGelb));
				}

			ImageView thumbnailView = tabView != null ?
					(ImageView) tabView.findViewById(R.id.native_detail_photo_thumbnail) :
					null;
			// Items with no image URL fall back to the default-quality YouTube thumbnail built
			// from their video URL.
			String thumbnailUrl = TextUtils.isEmpty(media.getImageUrl(i)) ?
					getYouTubeThumbnail(media.getVideoUrl(i), DEFAULT) :
					media.getImageUrl(i);

			// Panorama items get no thumbnail image.
			if (!media.isPanorama(i)) {
				Picasso.with(this)
						.load(thumbnailUrl)
						.into(thumbnailView);
			}
		}
	}

	private void setTabLayoutChangeListener(final TabLayout tabLayout) {
		tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override public void onTabSelected(Tab tab) {
				// When a swipe triggered this selection, the pager is already on that page.
				viewPager.setCurrentItem(tab.getPosition());

				LinearLayout selectedTabView = (LinearLayout) tab.getCustomView();
				if (selectedTabView != null) {
					selectedTabView.setBackgroundColor(ContextCompat.getColor(NativeSubscriberPhotoActivity.this, R.color.TormeTixGelb));
				}

				unmarkInitialTab(tabLayout, tab.getPosition());
			}

			@Override public void onTabUnselected(Tab tab) {
				LinearLayout unselectedTabView = (LinearLayout) tab.getCustomView();
				if (unselectedTabView != null) {
					unselectedTabView
							.setBackgroundColor(ContextCompat.getColor(NativeSubscriberPhotoActivity.this, R.color.whitebg));
				}
			}

			@Override public void onTabReselected(Tab tab) {

			}

		});
	}

	private void unmarkInitialTab(TabLayout tabLayout, int selectedPosition) {
		// The hand-set highlight is cleared whenever a tab other than the starting one is
		// selected. For example, with currentPosition 3, selecting any other tab clears tab 3.
		// currentPosition keeps the starting index and is not updated here.
		if (selectedPosition != currentPosition) {
			LinearLayout formerTabView = (LinearLayout) tabLayout.getTabAt(currentPosition).getCustomView();
			if (formerTabView != null) {
				formerTabView
						.setBackgroundColor(ContextCompat.getColor(NativeSubscriberPhotoActivity.this, R.color.whitebg));
			}
		}
	}

	private void setupCloseBtn() {
		TextView btnClose = (TextView) findViewById(R.id.native_detail_photo_close);
		btnClose.setOnClickListener(view -> finish());
	}

	private void setupShareBtn() {
		ImageView btnShare = (ImageView) findViewById(R.id.native_detail_photo_share);
		btnShare.setOnClickListener(view -> share());
	}

	private void share() {
		NativeSubscriberPhotoViewPagerAdapter adapter = (NativeSubscriberPhotoViewPagerAdapter)viewPager.getAdapter();
		// The visible page is read from the pager here, shadowing the field that holds only the
		// starting index.
		int currentPosition = viewPager.getCurrentItem();
		Media media = adapter.getMedia();
		// The checks run in this order, and an item that is none of the three kinds is not shared.
		if (media.isImage(currentPosition)) {
			// The image is loaded into a new ImageView and shared once Picasso has filled it.
			getImageFromPicassoCache(currentPosition, media);
		} else if (media.isVideo(currentPosition)) {
			shareUrl(media.getVideoUrl(currentPosition));
		} else if (media.isPanorama(currentPosition)) {
			// Panoramas are shared as a link to their image rather than as picture content.
			shareUrl(media.getImageUrl(currentPosition));
		}
	}

	@NonNull private ImageView getImageFromPicassoCache(int currentPosition, Media media) {
		final ImageView imageView = new ImageView(this);
		String imageUrl = media.getImageUrl(currentPosition);
		// Sharing happens only in onSuccess; on a load error nothing is shared and the user gets
		// no feedback.
		Picasso.with(this)
				.load(imageUrl)
				.into(imageView, new Callback() {
					@Override public void onSuccess() {
						SharePicturesWithIntents.shareImageFromImageView(imageView, NativeSubscriberPhotoActivity.this);
					}

					@Override public void onError() {

					}
				});
		return imageView;
	}

	private void shareUrl(String videoUrl) {
		// A null or empty URL is skipped, so the share button then does nothing.
		if (!TextUtils.isEmpty(videoUrl)) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	}

}
