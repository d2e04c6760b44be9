/*
 * Shows the first stored favorite in a container inside a parent layout, switching between an
 * empty-state text and that container, and opens either the full favorites screen or a detail
 * screen on click. The constructor binds the views and the "more" listener. fillFavoriteContainer
 * must then be called to load the list from the DAO and build the rows. Each row's click handler
 * reads the list loaded by the latest fill.
 */
package de.tormetix.android.mypages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.favorites.FavoritesActivity;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

class FavoritesView {

    /**
     * Number of rows built and the end index of the sublist sent to tracking; with 1, only the
     * entry at index 0 is shown.
     */
    private static final int MAX_COUNT = 1;

    private Activity activity;
    private FavoritesDaoXdat2 mFavoritesDao;
    private TextView noFavoritesText;
    /**
     * Snapshot loaded by the last fill; row click handlers index into it, so it must match the
     * rows currently shown.
     */
    private List<FavoritesDTO> favorites;
    private TextView favoritesMore;
    private LinearLayout favoriteContainer;

    FavoritesView(Activity activity, View rootView) {
        this.activity = activity;

        this.mFavoritesDao = new FavoritesDaoXdat2(activity);

        noFavoritesText = (TextView) rootView.findViewById(R.id.noFavoritesText);
        favoritesMore = (TextView) rootView.findViewById(R.id.favorites_more);
        favoriteContainer = (LinearLayout) rootView.findViewById(R.id.favorites_container);

        setupMoreFavoritesClickListener();
    }

    /**
     * Rebuilds from scratch on each call; clearing first keeps repeated calls, such as one per
     * resume, from stacking extra rows.
     */
    void fillFavoriteContainer(Context context) {
        clearFavoriteContainer();

        favorites = mFavoritesDao.getFavorites();

        // With an empty list only the empty-state text stays visible, and no tracking call is
        // made.
        if (favorites.isEmpty()) {
            noFavoritesText.setVisibility(View.VISIBLE);
            favoriteContainer.setVisibility(View.GONE);
            favoritesMore.setVisibility(View.GONE);
        } else {
            noFavoritesText.setVisibility(View.GONE);
            favoriteContainer.setVisibility(View.VISIBLE);
            favoritesMore.setVisibility(View.VISIBLE);

            // Needs at least MAX_COUNT favorites; with MAX_COUNT at 1, the non-empty check above
            // guarantees that.
            for (int i = 0; i < MAX_COUNT; i++) {
                addEntryToFavoritesContainer(i, context);
            }

            // Tracks exactly the entries shown, indices 0 up to but not including MAX_COUNT.
            TrackerWrapper.trackViewFavoritesList("Favoriten", favorites.subList(0, MAX_COUNT));
        }
    }

    private void addEntryToFavoritesContainer(int index, Context context) {
        // Inflated without a parent, so the root element's XML layout attributes are not applied;
        // addView below attaches it with the container's default params.
        @SuppressLint("InflateParams")
        final View view = View.inflate(activity, R.layout.item_list_mypages_favorite, null);

        setFavoriteName(view, index);
        setFavoriteAddress(view, index);
        setupFavoriteClickListener(view, index, context);

        favoriteContainer.addView(view);
    }

    private void setFavoriteName(View view, int position) {
        TextView name = (TextView) view.findViewById(R.id.mypages_favorite_title);

        name.setText(favorites.get(position).getAnzeigeName());
    }

    @SuppressLint("SetTextI18n")
    private void setFavoriteAddress(View view, int position) {
        TextView adress = (TextView) view.findViewById(R.id.mypages_favorite_address);
        AdresseDTO adresseDTO = favorites.get(position).getAdresse();
        // Joins street and place with the vertical_point string resource between them, giving
        // street, separator, place in one line.
        adress.setText(adresseDTO.getAnzeigeStrasse() + activity.getString(R.string.vertical_point) + adresseDTO.getAnzeigeOrt());
    }

    /**
     * Also empties the held list so no stale entries remain before the DAO reloads it; on the
     * first call the list is still null and only the views are removed.
     */
    private void clearFavoriteContainer() {
        favoriteContainer.removeAllViews();
        if (favorites != null)
            favorites.clear();
    }

    private void setupMoreFavoritesClickListener() {
        // Sends two tracking calls, then opens FavoritesActivity for the full list.
        favoritesMore.setOnClickListener(view -> {
            track("Favoriten");
            TrackerWrapper.trackAction("Meine Seiten: Favoriten");
            activity.startActivity(new Intent(activity, FavoritesActivity.class));
        });
    }

    private void setupFavoriteClickListener(View view, int index, Context context) {
        // The stored order is changed first, then the id is read from the in-memory list at the
        // same index, the detail request is started and the detail screen launched; context must
        // be an Activity because of the cast.
        view.setOnClickListener(view1 -> {
            changeOrderOfFavorites(index);
            DetailsAnhandIdRequest.getTeilnehmer(favorites.get(index).getId(), (Activity) context);
            context.startActivity(new Intent(context, NativeSubscriberDetailActivity.class));
            trackDetailOpening(index);
        });
    }

    /**
     * Converts the favorite to a participant DTO only to obtain the id passed to the tracking
     * call.
     */
    private void trackDetailOpening(int index) {
        TeilnehmerDTO teilnehmerDTO = FavoritesUtils.convertFavoriteToParticipant(
                favorites.get(index));
        track("Detailseite");
        TrackerWrapper.trackViewWithSubscriberId("Detailseite", teilnehmerDTO.getId());
    }

    /**
     * Moves the clicked favorite to position 0 in storage, so it is the entry the next fill shows
     * first.
     */
    private void changeOrderOfFavorites(int index) {
        mFavoritesDao.moveSubscriber(index, 0);
    }

    private void track(String contentType) {
        TrackerWrapper.trackViewInAgof(contentType);
    }
}
