/*
 * RecyclerView adapter that renders one MapOverlay per row and opens the matching subscriber's
 * detail view on tap. Display data comes from mapOverlayList, while clicks and tracking look up
 * subscriberList at the same position, so both lists must hold the same entries in the same order.
 * Binding sets each view's visibility in every branch because holders are recycled, and two fields
 * carry state from the rating and distance steps to the separator step within a single bind.
 */
package de.tormetix.android.map;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import java.util.List;

public class MapOverlayAdapter extends RecyclerView.Adapter {

    /**
     * Used for string and colour lookups, for the phone check and as the context that starts the
     * detail screen.
     */
    protected Activity activity;
    private List<MapOverlay> mapOverlayList;
    private List<TeilnehmerDTO> subscriberList;
    /**
     * Chooses which action label track sends; it has no effect on rendering.
     */
    private boolean sponsoredResultList;
    /**
     * Written by setDistance and setRatingBar during each bind and read by
     * setRatingDistanceSeparator right after, so they only hold the current row's state.
     */
    private boolean distanceVisible;
    private boolean ratingVisible;

    public MapOverlayAdapter(Activity activity, List<TeilnehmerDTO> subscriberList, List<MapOverlay> mapOverlayList, boolean sponsoredResultList) {
        this.activity = activity;
        this.subscriberList = subscriberList;
        this.mapOverlayList = mapOverlayList;
        this.sponsoredResultList = sponsoredResultList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_map_subscriber_overlayout_view, parent, false);
        return new MapOverlayViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapOverlayViewHolder mapOverlayViewHolder = (MapOverlayViewHolder) holder;
        MapOverlay mapOverlay = mapOverlayList.get(position);

        // Order matters: setRatingBar and setDistance must run before setRatingDistanceSeparator,
        // which reads the flags they set.
        setSubscriberName(mapOverlayViewHolder, mapOverlay);
        setSubscriberBranche(mapOverlayViewHolder, mapOverlay);
        setRatingBar(mapOverlayViewHolder, mapOverlay);
        setDistance(mapOverlayViewHolder, mapOverlay);
        setRatingDistanceSeparator(mapOverlayViewHolder);

        setOpeningStatus(mapOverlayViewHolder, mapOverlay);
        setOpeningTime(mapOverlayViewHolder, mapOverlay);

        setMapOverlayClickListener(mapOverlayViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before results exist.
        return mapOverlayList != null ? mapOverlayList.size() : 0;
    }

    /**
     * Only the overlay list is swapped; subscriberList stays as it was, so the caller must keep it
     * aligned with newItems or clicks open the wrong subscriber.
     */
    public void updateItems(List<MapOverlay> newItems) {
        this.mapOverlayList = newItems;
        notifyDataSetChanged();
    }

    private void setSubscriberName(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        mapOverlayViewHolder.subscriberName.setText(mapOverlay.getSubscriberName());
    }

    /**
     * Protected so a subclass can show other text in the branch line; an empty or null branch, or
     * any exception, hides the view.
     */
    protected void setSubscriberBranche(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        try {
            if (TextUtils.isEmpty(mapOverlay.getSubscriberBranche())) {
                mapOverlayViewHolder.subscriberBranche.setVisibility(View.GONE);
            } else {
                mapOverlayViewHolder.subscriberBranche.setVisibility(View.VISIBLE);
                mapOverlayViewHolder.subscriberBranche.setText(mapOverlay.getSubscriberBranche());
            }
        } catch (Exception e) {
            mapOverlayViewHolder.subscriberBranche.setVisibility(View.GONE);
        }
    }

    private void setRatingBar(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        try {
            if (mapOverlay.getRatingCount() > 0) {
                ratingVisible = true;
                // Shifted down by one before display, e.g. a rating of 4 shows 3 on the bar.
                mapOverlayViewHolder.ratingBar.setRating(mapOverlay.getRating() - 1);
                mapOverlayViewHolder.ratingCount.setText(activity.getString(R.string.rating_count_brackets, mapOverlay.getRatingCount()));
                mapOverlayViewHolder.ratingBar.setVisibility(View.VISIBLE);
                mapOverlayViewHolder.ratingCount.setVisibility(View.VISIBLE);
            } else {
                ratingVisible = false;
                mapOverlayViewHolder.ratingBar.setVisibility(View.GONE);
                mapOverlayViewHolder.ratingCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ratingVisible = false;
            mapOverlayViewHolder.ratingBar.setVisibility(View.GONE);
            mapOverlayViewHolder.ratingCount.setVisibility(View.GONE);
        }
    }

    private void setDistance(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        if (TextUtils.isEmpty(mapOverlay.getSubscriberDistance())) {
            distanceVisible = false;
            mapOverlayViewHolder.distance.setVisibility(View.GONE);
        } else {
            distanceVisible = true;
            mapOverlayViewHolder.distance.setVisibility(View.VISIBLE);
            mapOverlayViewHolder.distance.setText(mapOverlay.getSubscriberDistance());
        }
    }

    private void setRatingDistanceSeparator(MapOverlayViewHolder mapOverlayViewHolder) {
        // The separator appears only when both rating and distance are shown, e.g. a row with a
        // distance but no ratings hides it.
        if (distanceVisible && ratingVisible) {
            mapOverlayViewHolder.ratingDistanceSeparator.setVisibility(View.VISIBLE);
        } else {
            mapOverlayViewHolder.ratingDistanceSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * It sets the opening status if not available the view will be hidden.
     */
    private void setOpeningStatus(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        String openingStatus = mapOverlay.getOpeningStatus();
        if (TextUtils.isEmpty(openingStatus)) {
            mapOverlayViewHolder.openingStatus.setVisibility(View.GONE);
        } else {
            mapOverlayViewHolder.openingStatus.setVisibility(View.VISIBLE);
            mapOverlayViewHolder.openingStatus.setText(openingStatus);

            // The colour is set in both branches so a recycled holder does not keep green from an
            // earlier open row.
            if (openingStatus.equalsIgnoreCase("Ge\u00f6ffnet") || openingStatus.equalsIgnoreCase("24h Service")) {
                mapOverlayViewHolder.openingStatus.setTextColor(ContextCompat.getColor(activity, R.color.green));
            } else {
                mapOverlayViewHolder.openingStatus.setTextColor(ContextCompat.getColor(activity, R.color.BlackColor));
            }
        }
    }

    /**
     * It sets the opening time if not available the view will be hidden.
     */
    private void setOpeningTime(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        String openingTime = mapOverlay.getOpeningTime();
        if (TextUtils.isEmpty(openingTime)) {
            mapOverlayViewHolder.openingTime.setVisibility(View.GONE);
        } else {
            mapOverlayViewHolder.openingTime.setVisibility(View.VISIBLE);
            mapOverlayViewHolder.openingTime.setText(openingTime);
        }
    }

    /**
     * It sets the {@link OnClickListener} for the overlay.
     */
    private void setMapOverlayClickListener(MapOverlayViewHolder mapOverlayViewHolder, int position) {
        MapOverlayAdapter instance = this;
        // The position is captured when the row is bound and indexes subscriberList when the click
        // happens.
        mapOverlayViewHolder.subscriberView.setOnClickListener(view -> {
            instance.track(position);
            GeoLocationParameter positionParam = BaseSearchResults.getLatestSearchCenter();
            // On a phone the detail fragment is opened directly; otherwise the details are
            // requested by id and the detail activity is started on its overview tab.
            if (Utils.isPhone(activity)) {
                BaseSearchResults.openDetailFragment(subscriberList.get(position), "", positionParam, NativeSubscriberDetailViewPagerTabs.DEFAULT, activity);
            } else {
                DetailsAnhandIdRequest.getTeilnehmer(instance.subscriberList.get(position).getId(), "", positionParam);
                activity.startActivity(NativeSubscriberDetailActivity.createIntent(NativeSubscriberDetailViewPagerTabs.OVERVIEW, activity));
            }
        });
    }

    /**
     * Sends one action event whose label depends on sponsoredResultList, then a view event
     * carrying the subscriber id and list position.
     */
    private void track(int position) {
        if (sponsoredResultList) {
            TrackerWrapper.trackActionWithSubscriberId("Gesponsert in Ihrer Naehe: Detailseite", subscriberList.get(position).getId());
        } else {
            TrackerWrapper.trackActionWithSubscriberId("Karte: Detailoverlay", subscriberList.get(position).getId());
        }

        TrackerWrapper.trackViewWithTrackableItem("Detailseite", subscriberList.get(position).getId(), position, false);

    }
}
