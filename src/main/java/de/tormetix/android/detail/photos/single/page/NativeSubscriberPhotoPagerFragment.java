/*
 * Fills one gallery page for the item at a given index: a photo through Picasso, a panorama in a
 * child PanoramaFragment, or a video with a thumbnail and a play icon. newInstance stores the
 * list, index and autoplay flag as arguments, and setupLayout reads them, finds the views and
 * picks the content. When the play icon is tapped, YouTube videos open in an external viewer.
 * Other videos play in the embedded VideoView, whose controller is recoloured once playback is
 * prepared.
 */
package de.tormetix.android.detail.photos.single.page;

import static android.view.View.VISIBLE;
import static de.tormetix.android.detail.photos.single.page.YouTubeHelper.getYouTubeThumbnail;
import static de.tormetix.android.detail.photos.single.page.YouTubeHelper.isYouTubeVideo;
import static de.tormetix.android.detail.photos.single.page.YouTubeHelper.openYouTubeVideo;
import static de.tormetix.android.detail.photos.single.page.YouTubeVideoQuality.HIGH;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.WrappedDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.detail.photos.Media;
import de.tormetix.android.detail.photos.PanoramaFragment;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class NativeSubscriberPhotoPagerFragment extends BaseFragment {

	private static String KEY_MEDIA = "KEY_MEDIA";
	private static String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
	private static final String KEY_PLAY_VIDEO = "KEY_PLAY_VIDEO";

	private Media media;
	private int currentPos;
	private View rootView;

	private VideoView fullscreenVideo;
	private ImageView fullscreenPhoto;
	private ImageView videoPlayIcon;
	private ImageView youTubeLogo;
	private View fullscreenPanorama;
	private MediaController mediaController;
	private boolean playVideo;

	/**
	 * Each page carries the whole Media list plus its own index.
	 */
	public static NativeSubscriberPhotoPagerFragment newInstance(Media media, int currentPos, boolean playVideo) {

		NativeSubscriberPhotoPagerFragment fragment = new NativeSubscriberPhotoPagerFragment();
		Bundle args = new Bundle();
		args.putSerializable(KEY_MEDIA, media);
		args.putInt(KEY_CURRENT_POSITION, currentPos);
		args.putBoolean(KEY_PLAY_VIDEO, playVideo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected String getFragmentTrackingName() {
		return null;
	}

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_native_detail_photo_video, container, false);

		fetchData();
		initViews();
		setContent();

		return rootView;
	}

	private void fetchData() {
		media = (Media) getArguments().getSerializable(KEY_MEDIA);
		currentPos = getArguments().getInt(KEY_CURRENT_POSITION);
		playVideo = getArguments().getBoolean(KEY_PLAY_VIDEO);
		// Removing the flag after reading it means a later view rebuild of this fragment reads
		// false, so autoplay happens at most once.
		getArguments().remove(KEY_PLAY_VIDEO);
	}

	private void initViews() {
		fullscreenPhoto = (ImageView) rootView.findViewById(R.id.native_detail_fullscreen_photo);
		videoPlayIcon = (ImageView) rootView.findViewById(R.id.native_detail_fullscreen_video_play_icon);
		youTubeLogo = (ImageView) rootView.findViewById(R.id.native_detail_fullscreen_youtube_logo);
		fullscreenVideo = (VideoView) rootView.findViewById(R.id.native_detail_fullscreen_video);
		fullscreenPanorama = rootView.findViewById(R.id.native_detail_fullscreen_panorama);
	}

	// todo: set video thumbnail correctly + set play icon according to thumbnail size
	private void setContent() {
		// Anything that is not a video, including panoramas, goes through loadPhoto, which itself
		// chooses between the two.
		if (media.isVideo(currentPos)) {
			setVideoThumbnail();
			setVideoPlayIconVisibility(VISIBLE);
			setupVideo();
			setOnClickListener();
		} else {
			loadPhoto(media.getImageUrl(currentPos));
		}
	}

	private void setVideoThumbnail() {
		// With no image URL, the thumbnail is derived from the video URL at HIGH quality, and the
		// YouTube logo and play icon replace the default play badge.
		if (TextUtils.isEmpty(media.getImageUrl(currentPos))) {
			loadPhoto(getYouTubeThumbnail(media.getVideoUrl(currentPos), HIGH));
			youTubeLogo.setVisibility(VISIBLE);
			videoPlayIcon.setImageResource(R.drawable.ic_youtube_play);
			videoPlayIcon.setBackground(null);
		} else {
			loadPhoto(media.getImageUrl(currentPos));
		}
	}

	private void setVideoPlayIconVisibility(int visibility) {
		videoPlayIcon.setVisibility(visibility);
	}

	private void setupVideo() {
		mediaController = new MediaController(getContext());
		// The controller is anchored to the VideoView so its bar appears over the video.
		mediaController.setAnchorView(fullscreenVideo);

		Uri videoUri = Uri.parse(media.getVideoUrl(currentPos));
		fullscreenVideo.setMediaController(mediaController);
		fullscreenVideo.setVideoURI(videoUri);

		// Autoplay starts only when the adapter passed the flag to this page.
		if (playVideo) {
			startVideo();
		}
	}

	private void setOnClickListener() {
		videoPlayIcon.setOnClickListener(view -> {
			TrackerWrapper.trackAction("Detailseite Video");
			if (isYouTubeVideo(media.getVideoUrl(currentPos))) {
				openYouTubeVideo(getContext(), media.getVideoUrl(currentPos));
			} else {
				startVideo();
			}
		});
	}

	private void startVideo() {
		// Making the VideoView visible lets it create its surface and prepare the URI set in
		// setupVideo. Starting playback and styling the controller wait for the prepared callback.
		fullscreenVideo.setVisibility(VISIBLE);
		fullscreenVideo.setOnPreparedListener(mediaPlayer -> {
			styleMediaController(mediaController);
			fullscreenVideo.start();
		});
	}

	private void loadPhoto(String imageUrl) {
		// The choice depends on the page's item type, not on the URL passed in.
		if (media.isPanorama(currentPos)) {
			// The panorama is a child fragment placed in the panorama container, and the flat
			// photo view is hidden.
			this.getChildFragmentManager().beginTransaction()
					.replace(R.id.native_detail_fullscreen_panorama, PanoramaFragment.newInstance(imageUrl))
					.commit();
			fullscreenPhoto.setVisibility(View.GONE);
			fullscreenPanorama.setVisibility(VISIBLE);
			TrackerWrapper.trackAction("Detailseite Panorama");
		} else {
			Picasso.with(getContext()).load(imageUrl).into(fullscreenPhoto);
		}
	}

	private void styleMediaController(View view) {
		// Walks the controller's view tree depth-first: children of MediaController and
		// LinearLayout are visited, SeekBars are tinted, and all other views are left alone.
		if (view instanceof MediaController) {
			MediaController mediaController = (MediaController) view;
			for (int i = 0; i < mediaController.getChildCount(); i++) {
				styleMediaController(mediaController.getChildAt(i));
			}
		} else if (view instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) view;
			for (int i = 0; i < linearLayout.getChildCount(); i++) {
				styleMediaController(linearLayout.getChildAt(i));
			}
		} else if (view instanceof SeekBar) {
			SeekBar seekBar = (SeekBar) view;
			// mutate gives this SeekBar its own drawable state, so the tint does not spread to
			// other views sharing the same drawable.
			seekBar.getProgressDrawable().mutate().setColorFilter(
					ContextCompat.getColor(getContext(), R.color.TormeTixGelb), PorterDuff.Mode.SRC_IN);
			Drawable drawable = seekBar.getThumb().mutate();

			if (drawable instanceof WrappedDrawable) {
				drawable.setColorFilter(
						new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.TormeTixGelb),
								PorterDuff.Mode.MULTIPLY));
			} else {
				drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.TormeTixGelb),
						PorterDuff.Mode.SRC_IN);
			}
		}
	}
}
