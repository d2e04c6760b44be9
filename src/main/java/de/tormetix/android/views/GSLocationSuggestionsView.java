/*
 * Location suggestion panel that extends GSSuggestionsView and fills its recycler with place
 * names. setupView registers the view on the event bus, inflates the layout and wires the
 * current-location button. Typing triggers a cancellable server request and a local lookup that
 * puts up to three recent locations into locationSuggestions. onEvent(OrtVorschlagslisteCommand)
 * appends server places, removes duplicates and hands the list to the adapter. A second onEvent
 * reacts to location updates by showing the button and calling the listener.
 */
package de.tormetix.android.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.async.LoadRecentLocationsAsyncTask;
import de.tormetix.android.models.LocationSuggestion;
import de.tormetix.android.searches.searchrequests.events.vorschlagslisten.OrtVorschlagslisteCommand;
import de.tormetix.android.searches.searchrequests.requests.vorschlagsliste.OrtVorschlagslisteRequest;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.UpdateGeoLocationEvent;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.ort.VorschlagsortDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GSLocationSuggestionsView extends GSSuggestionsView<LocationSuggestion> {

    private TextView mSuggestionsTitle;
    /**
     * Shared by the recent-search lookup and the server-result handler; recent entries added first
     * stay ahead of server entries.
     */
    private List<LocationSuggestion> locationSuggestions = new ArrayList<>();
    private CurrentLocationListener mCurrentLocationListener;
    /**
     * Last request sent, kept so the next keystroke can cancel it.
     */
    private Call<OrtVorschlagslisteErgebnisDTO> call;

    public GSLocationSuggestionsView(Context context) {
        super(context);
    }

    public GSLocationSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSLocationSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @VisibleForTesting
    static List<LocationSuggestion> removeDuplicates(List<LocationSuggestion> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // if condition uses the equals method
                if (list.get(i).getLocation().equals(list.get(j).getLocation())) {
                    list.remove(j);
                    // stay on the index that now holds the next element
                    j--;
                }
            }
        }
        return list;
    }

    public void setCurrentLocationListener(CurrentLocationListener listener) {
        mCurrentLocationListener = listener;
    }

    @Override
    protected void setupView() {
        // Registering first means events can arrive as soon as the view exists; the helper skips
        // registration if this view is already registered.
        registerEventBus();

        inflate(getContext(), R.layout.view_location_suggestions, this);
        setOrientation(VERTICAL);

        mSuggestionsTitle = (TextView) findViewById(R.id.location_suggestions_title);
        View currentLocationButton = showCurrentLocationButton();
        setOnClickListenerForCurrentLocationButton(currentLocationButton);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.location_suggestions_recycler_view);
    }

    @Override
    protected void createSuggestsRequest(String text) {
        // Cancels a still-running request so only the newest text has a request in flight.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = OrtVorschlagslisteRequest.getOrtsvorschlagsliste(text);
    }

    @Override
    protected void loadRecentEntries() {
        GSLocationSuggestionsView recentEntriesView = this;
        LoadRecentLocationsAsyncTask loadRecentLocationsAsyncTask
                = new LoadRecentLocationsAsyncTask(recentLocationSearchesList -> {
            List<LocationSuggestion> recentLocationSuggestions = new ArrayList<>();
            for (String recentSearchLocation : recentLocationSearchesList) {
                recentLocationSuggestions.add(new LocationSuggestion("", recentSearchLocation));
            }
            recentEntriesView.setRecentEntries(recentLocationSuggestions);
        });
        loadRecentLocationsAsyncTask.execute(getContext());
    }

    @Override
    protected void loadRecentSearchesWithSearchString(String searchText) {
        // Clears old entries synchronously, then adds entries when the async task finishes;
        // nothing is pushed to the adapter here.
        locationSuggestions.clear();
        GSLocationSuggestionsView recentEntriesView = this;
        new LoadRecentLocationsAsyncTask(searchText, recentLocationSearchesList -> {
            // Stops at three entries, or fewer if the lookup returns fewer.
            for (int i = 0; i < recentLocationSearchesList.size() && i < 3; i++) {
                recentEntriesView.locationSuggestions.add(new LocationSuggestion("", recentLocationSearchesList.get(i)));
            }
        }).execute(getContext());
    }

    @Override
    public void loadSuggestions(String text) {
        super.loadSuggestions(text);
        mSuggestionsTitle.setText(getContext().getString(R.string.suggestions));
    }

    @Override
    public void showRecentEntries() {
        super.showRecentEntries();
        mSuggestionsTitle.setText(getContext().getString(R.string.recent_locations));
    }

    public void onEvent(OrtVorschlagslisteCommand ortVorschlagslisteCommand) {
        OrtVorschlagslisteErgebnisDTO ortVorschlagslisteErgebnisDTO = ortVorschlagslisteCommand.getOrtVorschlagsliste();
        List<VorschlagsortDTO> vorschlagsorte = ortVorschlagslisteErgebnisDTO.getDaten().getVorschlagsorte();
        // Keeps up to three recent entries in front of the server results. With 2 recent plus 5
        // server places, the next result sees 7 entries and clears, leaving only server places.
        if (locationSuggestions.size() > 3) {
            locationSuggestions.clear();
        }
        for (VorschlagsortDTO vorschlagsortDTO : vorschlagsorte) {
            locationSuggestions.add(new LocationSuggestion("", vorschlagsortDTO.getName()));
        }

        // Duplicates are dropped after merging, so a place that appears both as recent and from
        // the server keeps its recent position.
        locationSuggestions = removeDuplicates(locationSuggestions);
        // mSuggestionsAdapter comes from the superclass.
        mSuggestionsAdapter.setSuggestions(locationSuggestions);
    }

    public void hideCurrentLocationButton() {
        findViewById(R.id.location_suggestions_current_location).setVisibility(GONE);
    }

    /**
     * Unlike the button's click handler, this path does not check for null, so a listener must be
     * set before location updates arrive.
     */
    public void onEvent(UpdateGeoLocationEvent updateGeoLocationEvent) {
        showCurrentLocationButton();
        mCurrentLocationListener.showCurrentLocationInLocationField();
    }

    private void registerEventBus() {
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    /**
     * Shows the button only while fine-location permission is granted; it runs both at setup and
     * on each location update, so the button appears once permission is granted.
     */
    private View showCurrentLocationButton() {
        // check permission
        View currentLocationButton = findViewById(R.id.location_suggestions_current_location);

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            currentLocationButton.setVisibility(GONE);

        } else {
            currentLocationButton.setVisibility(VISIBLE);
        }
        return currentLocationButton;
    }

    private void setOnClickListenerForCurrentLocationButton(View currentLocationButton) {
        GSLocationSuggestionsView self = this;
        // Without a listener the tap does nothing and nothing is tracked.
        currentLocationButton.setOnClickListener(view -> {
            if (self.mCurrentLocationListener != null) {
                TrackerWrapper.trackAction("Vorschlagsliste: Wo-Suche: Aktueller Ort");
                self.mCurrentLocationListener.onCurrentLocation();
            }
        });
    }

    /**
     * Callbacks to the host: one when the user picks the current location, one when a location
     * update should fill the location field.
     */
    public interface CurrentLocationListener {
        void onCurrentLocation();

        void showCurrentLocationInLocationField();
    }
}
