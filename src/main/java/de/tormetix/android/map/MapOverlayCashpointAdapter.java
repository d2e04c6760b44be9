/*
 * Variant of MapOverlayAdapter for cash point results: it keeps the base binding but shows a
 * cash-group text with a chip background in the branch line, and limits the name to one line. It
 * passes false as the sponsored flag, so tracking always uses the map label.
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
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListHelper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class MapOverlayCashpointAdapter extends MapOverlayAdapter {

    public MapOverlayCashpointAdapter(List<TeilnehmerDTO> subscriberList, List<MapOverlay> mapOverlayList, Activity activity) {
        super(activity, subscriberList, mapOverlayList, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_map_subscriber_overlayout_view, parent, false);
        return new MapOverlayViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first and calls the setSubscriberBranche override below; the one-line
        // limit is then applied on every bind.
        super.onBindViewHolder(holder, position);

        MapOverlayViewHolder viewHolder = (MapOverlayViewHolder) holder;
        viewHolder.subscriberName.setMaxLines(1);
    }

    @Override
    protected void setSubscriberBranche(MapOverlayViewHolder mapOverlayViewHolder, MapOverlay mapOverlay) {
        // The overlay's branch text is ignored here; an empty or null cash group hides the line,
        // and unlike the base version no exception is caught.
        if (!TextUtils.isEmpty(mapOverlay.getCashGroup())) {
            mapOverlayViewHolder.subscriberBranche.setVisibility(View.VISIBLE);
            ResultListHelper resultListHelper = new ResultListHelper(activity);
            // The text comes from the helper, built from both the cash group and the subscriber
            // name.
            String cashGroupString = resultListHelper.loadCashGroupOrMinPurchaseValue(mapOverlay.getCashGroup(), mapOverlay.getSubscriberName());
            mapOverlayViewHolder.subscriberBranche.setText(cashGroupString);

            mapOverlayViewHolder.subscriberBranche.setBackground(
                    ContextCompat.getDrawable(activity, R.drawable.chip_drawable_cashpoint));
        } else {
            mapOverlayViewHolder.subscriberBranche.setVisibility(View.GONE);
        }
    }
}
