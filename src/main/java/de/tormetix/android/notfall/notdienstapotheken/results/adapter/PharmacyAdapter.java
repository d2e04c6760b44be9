/*
 * Shows pharmacy results in a RecyclerView, one inflated row per entry of the PharmacyData list,
 * and wires each row's buttons to dialing, a detail screen and map navigation. onCreateViewHolder
 * inflates a row and the holder caches its views. onBindViewHolder fills those views from the
 * entry at the given position. The private helpers look up the same entry by position. The item
 * count is the list size, so the list must be non-null when the RecyclerView asks for it.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.map.MapChooser;
import de.tormetix.android.notfall.notdienstapotheken.detail.ApothecaryDetailActivity;
import de.tormetix.android.notfall.notdienstapotheken.results.model.PharmacyData;
import de.tormetix.android.utils.MapNavigation;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class PharmacyAdapter extends RecyclerView.Adapter<PharmacyAdapter.PharmacyViewHolder> {

    /**
     * Holds the views of one row, looked up once by id, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class PharmacyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pharmacyContainer;
        TextView textViewName;
        TextView textViewAddress;
        TextView textViewDistance;
        TextView textViewOpeningStatus;
        TextView textViewOpeningTime;
        TextView callBtn;
        TextView navBtn;
        TextView detailsBtn;

        PharmacyViewHolder(View itemView) {
            super(itemView);
            pharmacyContainer = itemView.findViewById(R.id.details);
            textViewName = itemView.findViewById(R.id.name);
            textViewAddress = itemView.findViewById(R.id.address);
            textViewDistance = itemView.findViewById(R.id.native_detail_distance);
            textViewOpeningStatus = itemView.findViewById(R.id.list_pharmacy_opening_status);
            textViewOpeningTime = itemView.findViewById(R.id.list_pharmacy_opening_time);
            callBtn = itemView.findViewById(R.id.list_pharmacy_call);
            navBtn = itemView.findViewById(R.id.list_pharmacy_nav);
            detailsBtn = itemView.findViewById(R.id.list_pharmacy_details);
        }
    }

    /**
     * Used for strings, colors and toasts, and for starting the dialer, detail and map activities.
     */
    private Context context;
    private PharmacyData pharmacyData;
    /**
     * Passed unchanged to SubscriberUtils.getDistance when each row's distance is formatted.
     */
    private boolean localSearch;

    public PharmacyAdapter(Context context, PharmacyData pharmacyData, boolean localSearch) {
        this.context = context;
        this.pharmacyData = pharmacyData;
        this.localSearch = localSearch;
    }

    @Override
    public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_apothecary_suggestions, parent, false);
        return new PharmacyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PharmacyViewHolder holder, final int position) {
        String address = createStringForAddress(position);
        // The distance arrives as a string and is parsed as an int, so a non-numeric value throws
        // NumberFormatException during binding.
        String distance = SubscriberUtils.getDistance(context,
                Integer.parseInt(pharmacyData.getPharmacyResults().get(position).getDistance()),
                localSearch);

        holder.textViewName.setText(pharmacyData.getPharmacyResults().get(position).getName());
        holder.textViewAddress.setText(address);
        holder.textViewDistance.setText(distance);

        setupOpeningStatus(holder, position);
        holder.textViewOpeningTime.setText(createOpeningHours(position));

        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the position the row was bound with.
        holder.callBtn.setOnClickListener(view -> {
            TrackerWrapper.trackAction("Notdienstapotheken Trefferliste: Anruf");
            makeCall(position);
        });

        // Tapping the details button and tapping the row container both open the same detail
        // screen.
        holder.detailsBtn.setOnClickListener(view -> openDetailPage(position));

        holder.pharmacyContainer.setOnClickListener(view -> openDetailPage(position));

        holder.navBtn.setOnClickListener(view -> startNavigation(position));
    }

    private void makeCall(int position) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + pharmacyData.getPharmacyResults().get(position).getPhone()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the dial intent; a toast is shown instead of
            // letting the exception escape.
            ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
        }
    }

    private void openDetailPage(int position) {
        Intent intent = ApothecaryDetailActivity.createInstance(context, pharmacyData.getPharmacyResults().get(position));
        context.startActivity(intent);
    }

    private void startNavigation(int position) {
        // The map URI is built from the entry's street, postcode, city and name, and the
        // navigation is tracked after the map chooser call returns.
        MapChooser.openMapNavigation(
                MapChooser.buildUriStringForAddress(pharmacyData.getPharmacyResults().get(position).getStreet(), pharmacyData.getPharmacyResults().get(position).getPostcode(), pharmacyData.getPharmacyResults().get(position).getCity(), pharmacyData.getPharmacyResults().get(position).getName()),
                context
        );
        MapNavigation.Companion.trackNavigation("Detailseite Route", "");
    }

    /**
     * Joins the street, the vertical_point separator string and "postcode city". For example,
     * street "Hauptstr. 1", postcode "12345" and city "Musterstadt" give "Hauptstr. 1" + separator
     * + "12345 Musterstadt".
     */
    private String createStringForAddress(int position) {
        return pharmacyData.getPharmacyResults().get(position).getStreet()
                + context.getString(R.string.vertical_point)
                + pharmacyData.getPharmacyResults().get(position).getPostcode()
                + " "
                + pharmacyData.getPharmacyResults().get(position).getCity();
    }

    private String createOpeningHours(int position) {
        return pharmacyData.getPharmacyResults().get(position).getOpenHours().getOpenHoursText(context);
    }

    /**
     * Both branches set color and text, so a recycled holder never keeps the previous row's
     * status.
     */
    private void setupOpeningStatus(PharmacyViewHolder holder, int position) {
        if (pharmacyData.getPharmacyResults().get(position).getOpenHours().isOpenNow(context)) {
            holder.textViewOpeningStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.textViewOpeningStatus.setText(context.getString(R.string.is_open));
        } else {
            holder.textViewOpeningStatus.setTextColor(ContextCompat.getColor(context, R.color.BlackColor));
            holder.textViewOpeningStatus.setText(context.getString(R.string.is_closed));
        }
    }

    @Override
    public int getItemCount() {
        return pharmacyData.getPharmacyResults().size();
    }
}
