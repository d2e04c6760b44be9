/*
 * Renders one media entry of a Media collection inside the photo pager. Panoramas show a fixed
 * preview drawable, while images and videos load a picture with Picasso, falling back to a YouTube
 * thumbnail when the entry has no image URL. setupLayout reads the arguments, then finds the
 * views, and only then loads the picture, shows the overlay and sets click handlers, since each
 * step uses fields set by the earlier ones. Tapping the picture opens the full-screen photo
 * activity; tapping the play icon either opens YouTube or starts the video there.
 */
package de.tormetix.android.detail.photos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.detail.photos.single.page.NativeSubscriberPhotoActivity;
import de.tormetix.android.detail.photos.single.page.YouTubeHelper;
import de.tormetix.android.detail.photos.single.page.YouTubeVideoQuality;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class PhotoPagerItemFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in fetchData.
     */
    private static String KEY_MEDIA = "KEY_MEDIA";
    private static String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    private static String KEY_SHOW_OVERLAY = "KEY_SHOW_OVERLAY";
    private static String SUBSCRIBER_ID = "SUBSCRIBER_ID";

    private String subscriberID;
    private Media media;
    private int currentPos;
    private ImageView photo;
    private boolean showOverlay;
    private ProgressBar progressBar;
    private ImageView playVideoIcon;
    private ImageView youTubeLogo;
    private View rootView;

    /**
     * The whole Media goes into the arguments, so the full-screen activity can later page through
     * every item starting from currentPos.
     */
    public static PhotoPagerItemFragment newInstance(final Media media, final int currentPos, final boolean showOverlay, final String subscriberID) {
        PhotoPagerItemFragment fragment = new PhotoPagerItemFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_MEDIA, media);
        arguments.putInt(KEY_CURRENT_POSITION, currentPos);
        arguments.putBoolean(KEY_SHOW_OVERLAY, showOverlay);
        arguments.putString(SUBSCRIBER_ID, subscriberID);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected String getFragmentTrackingName() {
        return null;
    }

    @Override
    public View setupLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // rootView is assigned first because initViews and setupAllPhotosOverlay look up its
        // children.
        rootView = inflater.inflate(R.layout.fragment_photo_pager_item, container, false);

        fetchData();
        initViews();
        loadPhoto();
        setupAllPhotosOverlay();
        setOnClickListener();

        return rootView;
    }

    private void fetchData() {
        media = (Media) getArguments().getSerializable(KEY_MEDIA);
        showOverlay = getArguments().getBoolean(KEY_SHOW_OVERLAY);
        currentPos = getArguments().getInt(KEY_CURRENT_POSITION);
        subscriberID = getArguments().getString(SUBSCRIBER_ID);
    }

    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.photo_pager_progressbar);
        photo = (ImageView) rootView.findViewById(R.id.photo_pager_image);
        playVideoIcon = (ImageView) rootView.findViewById(R.id.photo_pager_play_video_icon);
        youTubeLogo = (ImageView) rootView.findViewById(R.id.photo_pager_youtube_logo);
    }

    private void loadPhoto() {
        // This runs for every entry; for a non-video position getVideoUrl returns an empty string,
        // and that string is passed to YouTubeHelper.
        checkIfYouTubeVideo();

        // Panoramas need no network load, so the spinner is hidden at once.
        if (media.isPanorama(currentPos)) {
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photo.setImageResource(R.drawable.panorama_vorschau);
            progressBar.setVisibility(View.INVISIBLE);
        }
        else {

            String photoUrl = media.getImageUrl(currentPos);

            // An empty image URL, such as a video without a preview, falls back to a
            // medium-quality thumbnail derived from the video URL.
            if (TextUtils.isEmpty(photoUrl)) {
                photoUrl = YouTubeHelper.getYouTubeThumbnail(media.getVideoUrl(currentPos), YouTubeVideoQuality.MEDIUM);
            }

            Picasso.with(getContext())
                    .load(photoUrl)
                    .into(photo, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The play icon appears only after the picture has loaded, so it never
                            // shows over an empty frame.
                            setupPlayVideoIcon();
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {
                            // On failure the spinner is hidden, but the play icon stays hidden.
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    private void checkIfYouTubeVideo() {
        // A YouTube entry swaps in the YouTube play drawable without a background and shows the
        // logo; the icon itself stays hidden until setupPlayVideoIcon makes it visible.
        if (YouTubeHelper.isYouTubeVideo(media.getVideoUrl(currentPos))) {
            playVideoIcon.setImageResource(R.drawable.ic_youtube_play);
            playVideoIcon.setBackground(null);
            youTubeLogo.setVisibility(View.VISIBLE);
        }
    }

    private void setupPlayVideoIcon() {
        if (media.isVideo(currentPos)) {
            playVideoIcon.setVisibility(View.VISIBLE);
        }
    }

    private void setupAllPhotosOverlay() {
        // The adapter sets this only for the last shown slot when more media exist than are shown.
        if (showOverlay) {
            rootView.findViewById(R.id.photo_pager_all_photos_overlay).setVisibility(View.VISIBLE);
        }
    }

    private void setOnClickListener() {
        playVideoIcon.setOnClickListener(v -> playVideo());
        photo.setOnClickListener(v -> openFullscreenPhotoVideo(false));
    }

    private void playVideo() {
        if (YouTubeHelper.isYouTubeVideo(media.getVideoUrl(currentPos))) {
            // open the YouTube video after a short delay
            new Handler().postDelayed(() -> YouTubeHelper.openYouTubeVideo(getContext(), media.getVideoUrl(currentPos)),
                    100);

            // With more than one media entry, the full-screen gallery also opens without autoplay;
            // a single YouTube entry opens only the YouTube video.
            if (media.size() > 1) {
                openFullscreenPhotoVideo(false);
            }
        }
        else {
            // Videos that are not on YouTube start playing inside the full-screen activity.
            openFullscreenPhotoVideo(true);
        }
    }

    private void openFullscreenPhotoVideo(final boolean startVideo) {
        final Intent intent = NativeSubscriberPhotoActivity.createIntent(getContext(), media, currentPos, startVideo);
        // The scene transition uses the tapped photo as the shared element under the name
        // detailPhotos.
        final ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), photo, "detailPhotos");
        getContext().startActivity(intent, activityOptions.toBundle());

        // Recorded for both photo and video taps, under the subscriber id.
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Bild vergroessern", subscriberID);
    }
}
