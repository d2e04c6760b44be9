/*
 * Collects a provider's media into one flat, position-indexed list for paging. Builder sorts
 * MediaDTOs into panoramas, videos and images, and the private constructor lays them out in that
 * order. Panoramas and images add their URL; videos add their preview as the image entry and their
 * URL to a separate video list. Position queries classify an index by comparing it with the
 * panorama and video counts. The object is Serializable so it can travel in fragment arguments and
 * intents.
 */
package de.tormetix.android.detail.photos;

import de.tormetix.restview2.dto.teilnehmer.MediaDTO;
import de.tormetix.restview2.dto.teilnehmer.MediaTypDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Media implements Serializable {

    /**
     * Gallery, certificate and profile pictures all count as images.
     */
    private static final Set<MediaTypDTO> imageTypes = new HashSet<>(Arrays.asList(MediaTypDTO.BILDERGALERIE, MediaTypDTO.ZERTIFIKAT, MediaTypDTO.PROFILBILD));
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> videoUrls = new ArrayList<>();
    private final int panoramaCount;
    private final int videoCount;

    /**
     * Yields an empty collection with size zero.
     */
    public Media() {
        panoramaCount = 0;
        videoCount = 0;
    }

    private Media(Builder builder) {
        this.panoramaCount = builder.panoramas.size();
        this.videoCount = builder.videos.size();

        for (MediaDTO splitMedia : builder.panoramas) {
            imageUrls.add(splitMedia.getUrl());
        }
        for (MediaDTO splitMedia : builder.videos) {
            imageUrls.add(splitMedia.getVorschau());
            videoUrls.add(splitMedia.getUrl());
        }
        for (MediaDTO splitMedia : builder.images) {
            imageUrls.add(splitMedia.getUrl());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public int size() {
        return imageUrls.size();
    }

    public String getImageUrl(final int pos) {
        return imageUrls.get(pos);
    }

    public String getVideoUrl(final int pos) {
        if (!isVideo(pos)) {
            return "";
        }
        // Video URLs are stored without the panorama prefix, so with 2 panoramas and 3 videos,
        // position 3 maps to video index 1.
        return videoUrls.get(pos - panoramaCount);
    }

    public boolean isVideo(final int pos) {
        // Videos occupy positions from panoramaCount up to, but excluding, panoramaCount plus
        // videoCount; with 2 and 3 that is positions 2 to 4.
        return pos < panoramaCount + videoCount && pos >= panoramaCount;
    }

    public boolean isPanorama(final int pos) {
        return pos < panoramaCount;
    }

    public boolean isImage(final int pos) {
        return !isPanorama(pos) && !isVideo(pos);
    }

    public static class Builder {
        private final ArrayList<MediaDTO> images = new ArrayList<>();
        private final ArrayList<MediaDTO> videos = new ArrayList<>();
        private final ArrayList<MediaDTO> panoramas = new ArrayList<>();

        private Builder() {
        }

        public Builder addMedia(final List<MediaDTO> mediaDTOS) {
            for (final MediaDTO media : mediaDTOS) {
                // Types that match none of the branches are dropped, and repeated calls append to
                // the same lists.
                if (imageTypes.contains(media.getTyp())) {
                    images.add(media);

                } else if (media.getTyp() == MediaTypDTO.VIDEO) {
                    videos.add(media);

                } else if (media.getTyp() == MediaTypDTO.V4ALL_PANORAMA) {
                    panoramas.add(media);
                }
            }
            return this;
        }

        public Media build() {
            return new Media(this);
        }
    }
}
