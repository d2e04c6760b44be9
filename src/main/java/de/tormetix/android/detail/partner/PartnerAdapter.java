/*
 * Shows similar providers on a detail page as RecyclerView rows, one row per
 * AehnlicherAnbieterDTO. Creating the adapter records one view-tracking event for each listed id.
 * onCreateViewHolder inflates a row and keeps the status view's default colours from the first
 * holder. onBindViewHolder copies each DTO field into the holder through one small setter per
 * field. Tapping a row opens that provider's detail fragment through BaseSearchResults and records
 * a click event, and a null list is treated as empty throughout.
 */
package de.tormetix.android.detail.partner;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.AehnlicherAnbieterDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;

import java.text.DecimalFormat;
import java.util.List;

public class PartnerAdapter extends RecyclerView.Adapter {

    /**
     * Rows and click handlers index straight into this list by position; null is allowed and
     * yields zero rows.
     */
    private final List<AehnlicherAnbieterDTO> aehnlicheAnbieterListe;
    private final Context context;
    /**
     * Text colours of the status view as inflated, taken from the first created holder; used to
     * restore the non-green look when a recycled row shows a closed provider.
     */
    private ColorStateList defaultOpeningColors;

    public PartnerAdapter(final List<AehnlicherAnbieterDTO> aehnlicheAnbieterListe, final Context context) {
        this.aehnlicheAnbieterListe = aehnlicheAnbieterListe;
        this.context = context;
        // View tracking fires once per adapter instance, here at construction, not on each bind.
        trackWipePerformance(this.aehnlicheAnbieterListe);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {

        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_detail_single_partner, parent, false);

        final PartnerViewHolder partnerViewHolder = new PartnerViewHolder(v);
        // Captured only once, before any bind has painted the view green, so it holds the layout's
        // own colours.
        if (defaultOpeningColors == null) {
            defaultOpeningColors = partnerViewHolder.isOpen.getTextColors();
        }
        return partnerViewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PartnerViewHolder partnerViewHolder = (PartnerViewHolder) holder;
        final AehnlicherAnbieterDTO dto = aehnlicheAnbieterListe.get(position);

        final String logo = dto.getGrafik();
        final String title = dto.getUeberschrift();
        final AdresseDTO address = dto.getAdresse();
        final String trade = dto.getHauptbranche();
        final int distance = dto.getEntfernung();
        final boolean isClosed = dto.isGeschlossen();
        final BewertungDTO rating = dto.getBewertungen();


        setLogo(partnerViewHolder, logo);
        setTitle(partnerViewHolder, title);
        setAddress(partnerViewHolder, address);
        setTrade(partnerViewHolder, trade);
        setDistance(partnerViewHolder, distance);
        setOpeningStatus(partnerViewHolder, isClosed);
        setRatingText(partnerViewHolder, rating);
        setRatingBar(partnerViewHolder, rating);
        setClickListener(partnerViewHolder, position);

    }

    private void setClickListener(final PartnerViewHolder partnerViewHolder, final int position) {
        // The position is fixed at bind time; when tapped, the listener re-reads the DTO from the
        // list at that index.
        partnerViewHolder.clickArea.setOnClickListener(v -> {
            AehnlicherAnbieterDTO aehnlicherAnbieterDTO = aehnlicheAnbieterListe.get(position);
            handleClick(aehnlicherAnbieterDTO.getId(), aehnlicherAnbieterDTO.getUeberschrift(), new LatLng(0, 0));
        });
    }

    private void handleClick(final String bteiligungID, final String name, final LatLng searchCenterMarker) {
        // Opens the detail page from a minimal subscriber built from only id and name, centred on
        // the latest search centre and showing the default tab.
        BaseSearchResults.openDetailFragment(BaseSearchResults.createMinimalSubscriber(bteiligungID, name), "", BaseSearchResults.getLatestSearchCenter(), NativeSubscriberDetailViewPagerTabs.DEFAULT, context);

        // Click tracking follows navigation and is recorded under the provider id.
        track(bteiligungID);
    }

    private void track(final String bteiligungID) {
        TrackerWrapper.trackActionWithSubscriberId("Detailseite aehnliche Anbieter klick", bteiligungID);
    }

    private void setRatingBar(final PartnerViewHolder partnerViewHolder, final BewertungDTO rating) {
        // A null rating sets zero stars explicitly, because a recycled holder would otherwise keep
        // the previous row's stars.
        if (rating == null) {
            partnerViewHolder.ratingBar.setRating(0);
        } else {
            partnerViewHolder.ratingBar.setRating(rating.getBewertungGesamt());
        }
    }

    private void setRatingText(final PartnerViewHolder partnerViewHolder, final BewertungDTO rating) {
        // The count label appears only when a rating exists and its overall value is nonzero; for
        // example, 7 reviews use the plural resource with 7 as both quantity and format argument.
        if (rating != null && rating.getBewertungGesamt() != 0f) {
            int reviewCount = rating.getBewertungAnzahl();
            String reviewCountText = context.getResources().getQuantityString(R.plurals.x_reviews, reviewCount, reviewCount);
            partnerViewHolder.rating.setText(reviewCountText);
            partnerViewHolder.rating.setVisibility(View.VISIBLE);
        } else {
            partnerViewHolder.rating.setVisibility(View.GONE);
        }
    }

    private void setOpeningStatus(final PartnerViewHolder partnerViewHolder, final boolean isClosed) {

        final String open = context.getString(R.string.is_open);
        final String closed = context.getString(R.string.is_closed);
        String openingText = open;

        if (isClosed) {
            openingText = closed;
        }

        // Open rows are painted green, and closed rows get the saved default colours back, which
        // undoes green left on a recycled holder.
        if (!isClosed) {
            partnerViewHolder.isOpen.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (defaultOpeningColors != null) {
            partnerViewHolder.isOpen.setTextColor(defaultOpeningColors);
        }

        partnerViewHolder.isOpen.setText(openingText);
    }

    private void setDistance(final PartnerViewHolder partnerViewHolder, final int distanceInMeter) {
        // Metres become kilometres with two decimals, so 1234 becomes 1.234 and is formatted as
        // 1.23. The separator follows the default locale, so a German locale gives 1,23.
        final DecimalFormat df = new DecimalFormat("0.00");
        float distanceInKilometer = distanceInMeter / 1000f;

        final String formattedDistance = df.format(distanceInKilometer);
        partnerViewHolder.distance.setText(context.getString(R.string.distance_in_km, formattedDistance));

    }

    private void setTrade(final PartnerViewHolder partnerViewHolder, final String trade) {
        partnerViewHolder.trade.setText(trade);
    }

    private void setAddress(final PartnerViewHolder partnerViewHolder, final AdresseDTO address) {
        // Both getters are called on the address, so it must be non-null.
        partnerViewHolder.addressStreet.setText(address.getAnzeigeStrasse());
        partnerViewHolder.addressCity.setText(address.getAnzeigeOrt());
    }

    private void setTitle(final PartnerViewHolder partnerViewHolder, final String title) {
        partnerViewHolder.title.setText(title);
    }

    private void setLogo(final PartnerViewHolder partnerViewHolder, final String logo) {
        // A null or empty URL hides the logo. Visibility is set in both branches because a
        // recycled row may carry the other state.
        if (TextUtils.isEmpty(logo)) {
            partnerViewHolder.logo.setVisibility(View.GONE);
        } else {
            partnerViewHolder.logo.setVisibility(View.VISIBLE);
            Picasso.with(context).load(logo).into(partnerViewHolder.logo);
        }
    }

    private void trackWipePerformance(final List<AehnlicherAnbieterDTO> aehnlicheAnbieterListe) {
        // A null list skips tracking, matching the null handling in getItemCount.
        if (aehnlicheAnbieterListe == null) {
            return;
        }
        for (AehnlicherAnbieterDTO aehnlicherAnbieterDTO : aehnlicheAnbieterListe) {
            TrackerWrapper.trackViewInConsiderAlsoWithSubscriberId("Detailseite \u00c4hnlicher Anbieter", aehnlicherAnbieterDTO.getId());
        }
    }

    @Override
    public int getItemCount() {
        return aehnlicheAnbieterListe != null ? aehnlicheAnbieterListe.size() : 0;
    }
}
