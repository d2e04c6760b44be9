/*
 * Packs a subscriber's display name, id, rating data, go-local id and ratings-allowed flag into an
 * Android Bundle under the key constants, which NativeDetailRatingFragment reads back from its
 * arguments. The rating data is wrapped with Parceler so it can travel as a Parcelable.
 */
package de.tormetix.android.detail.rating;

import android.os.Bundle;

import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import org.parceler.Parcels;

public class DetailReviewBundleHelper {

    public static final String SUBSCRIBER_NAME = "SUBSCRIBER_NAME";
    public static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    public static final String DETAIL_COMPLETE_REVIEW = "DETAIL_COMPLETE_REVIEW";
    public static final String DETAIL_GOLOCAL_ID = "DETAIL_GOLOCAL_ID";
    /**
     * Package-private, unlike the other keys; the fragment reads it with getBoolean, so a bundle
     * without it yields false and hides the write-review area.
     */
    static final String SUBSCRIBER_RATINGS_ALLOWED = "SUBSCRIBER_RATINGS_ALLOWED";

    private TeilnehmerDTO subscriber;
    private boolean ratingsAllowed;

    public DetailReviewBundleHelper(TeilnehmerDTO teilnehmerDTO, boolean ratingsAllowed) {
        this.subscriber = teilnehmerDTO;
        this.ratingsAllowed = ratingsAllowed;
    }

    public Bundle createDetailReviewBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(SUBSCRIBER_NAME, subscriber.getAnzeigeName());
        bundle.putString(SUBSCRIBER_ID, subscriber.getId());
        // getBewertungDTO never returns null, so the fragment always unwraps a usable rating
        // object.
        bundle.putParcelable(DETAIL_COMPLETE_REVIEW, Parcels.wrap(getBewertungDTO()));
        bundle.putString(DETAIL_GOLOCAL_ID, RatingHelper.INSTANCE.getGoLocalId(subscriber));
        bundle.putBoolean(SUBSCRIBER_RATINGS_ALLOWED, ratingsAllowed);
        return bundle;
    }

    private BewertungDTO getBewertungDTO() {
        // Without a rating, a new DTO with total 0.0 and count 0 is built, so the fragment's
        // show-all check (0 > 3 is false) hides that button.
        if (subscriber.getBewertung() != null) {
            return subscriber.getBewertung();
        } else {
            BewertungDTO dto = new BewertungDTO();
            dto.setBewertungGesamt(0.0F);
            dto.setBewertungAnzahl(0);
            dto.setDarfBewertungenHaben(JaNeinDTO.JA);
            return dto;
        }

    }


}
