/*
 * Keeps the device's locally saved GsReview objects as one JSON array in a private
 * SharedPreferences file. Every method reloads and parses the whole list, and every change writes
 * the whole list back, so there is no cached copy to go stale between calls. Lookups scan the list
 * in order by goLocalId, subscriber name or subscriber id and return the first match. addReview
 * replaces an entry with the same id and name in place, and the remove methods collect matches
 * first and then save once.
 */
package de.tormetix.android.golocal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ReviewDao {

    private SharedPreferences mSharedPreferences;

    // Constructor
    public ReviewDao(Context context) {
        mSharedPreferences = context.getSharedPreferences("BACKGROUND_ACCOUNT", Context.MODE_PRIVATE);
    }

    /**
     * Never returns null: missing data, an empty string, unparsable JSON or a JSON null all give a
     * new empty list the caller may change.
     */
    public List<GsReview> getReviewsSavedOnDevice() {
        Type goLocalReviewsType = new TypeToken<ArrayList<GsReview>>() {
        }.getType();

        String json = "";
        // Without preferences the empty default stays and an empty list comes back.
        if (mSharedPreferences != null) {
            json = mSharedPreferences.getString("GO_LOCAL_REVIEWS", "");
        }
        List<GsReview> goLocalReviews = null;
        if (!json.isEmpty()) {
            try {
                goLocalReviews = new Gson().fromJson(json, goLocalReviewsType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Timber.e("ERROR: " + e.getMessage());
                Timber.e("Error in shared preferences Reviews JSON: " + json);
            }
        }

        if (goLocalReviews == null) {
            return new ArrayList<GsReview>();
        } else {
            return goLocalReviews;
        }
    }

    /**
     * A saved review with the same goLocalId and subscriber name is replaced in its place, and a
     * new one goes to the front.
     */
    public void addReview(GsReview review) {
        int temporaryIndex = 0;
        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();
        for (int i = 0; i < reviewsSavedOnDevice.size(); i++) {
            if (reviewsSavedOnDevice.get(i).getGoLocalId().equals(review.getGoLocalId())
                    && reviewsSavedOnDevice.get(i).getxDatSubscriberName().equals(review.getxDatSubscriberName())) {
                // Records the index of each removed match; i-- rechecks the element that moved
                // into that slot.
                temporaryIndex = i;
                reviewsSavedOnDevice.remove(i);
                i--;
            }
        }

        // For example, with saved [A, B, C] where B matches, B is removed at 1 and the new review
        // is inserted at 1, giving [A, new, C]. With no match the index stays 0. The index is
        // never past the end, since it was valid before the removal.
        reviewsSavedOnDevice.add(temporaryIndex, review);
        saveReviewsOnDevice(reviewsSavedOnDevice);
    }

    /**
     * Returns the first review with this goLocalId, or null; it ignores the subscriber name.
     */
    GsReview getReview(String goLocalId) {
        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();
        for (GsReview savedReview : reviewsSavedOnDevice) {
            if (savedReview.getGoLocalId().equals(goLocalId)) {
                return savedReview;
            }
        }
        return null;
    }

    GsReview getReviewWithSubscriberId(String subscriberId) {
        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();
        for (GsReview savedReview : reviewsSavedOnDevice) {
            if (savedReview.getSubscriberId().equals(subscriberId)) {
                return savedReview;
            }
        }
        return null;
    }

    public boolean isReviewAlreadySaved(String goLocalId) {
        boolean reviewAlreadySaved = false;

        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();

        for (GsReview review : reviewsSavedOnDevice) {
            if (review.getGoLocalId().equals(goLocalId)) {
                reviewAlreadySaved = true;
                break;
            }
        }

        return reviewAlreadySaved;
    }

    public boolean isReviewAlreadySavedWithName(String xDatSubscriberName){
        boolean reviewAlreadySaved = false;

        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();

        for(GsReview review:reviewsSavedOnDevice){
            if(review.getxDatSubscriberName().equals(xDatSubscriberName)){
                reviewAlreadySaved = true;
                break;
            }
        }

        return reviewAlreadySaved;
    }

    /**
     * Returns the goLocalId of the first review with this name, or "" when none matches.
     */
    public String getReviewIdByName(String xDatSubscriberName){
        List<GsReview> reviewsSavedOnDevice = getReviewsSavedOnDevice();

        for(GsReview review:reviewsSavedOnDevice){
            if(review.getxDatSubscriberName().equals(xDatSubscriberName)){
                return review.getGoLocalId();
            }
        }

        return "";
    }

    public void removeReviewsByID(List<String> goLocalIDs) {
        List<GsReview> reviews = getReviewsSavedOnDevice();
        List<GsReview> reviewsToRemove = new ArrayList<>();

        // Every saved review with a listed id is removed, including several sharing one id; ids
        // that match nothing are ignored.
        for (int i = 0; i < goLocalIDs.size(); i++) {
            String goLocalId = goLocalIDs.get(i);
            for (int j = 0; j < reviews.size(); j++) {
                if (reviews.get(j).getGoLocalId().equals(goLocalId)) {
                    reviewsToRemove.add(reviews.get(j));
                }
            }
        }

        removeReviews(reviewsToRemove, reviews);
    }

    public void removeReviewsByName(List<String> xDatSubscriberNames) {
        List<GsReview> reviews = getReviewsSavedOnDevice();
        List<GsReview> reviewsToRemove = new ArrayList<>();

        for (int i = 0; i < xDatSubscriberNames.size(); i++) {
            String xDatSubscriberName = xDatSubscriberNames.get(i);
            for (int j = 0; j < reviews.size(); j++) {
                if (reviews.get(j).getxDatSubscriberName().equals(xDatSubscriberName)) {
                    reviewsToRemove.add(reviews.get(j));
                }
            }
        }

        removeReviews(reviewsToRemove, reviews);
    }

    public void removeReviewsByIdAndName(Map<String, String> idAndNameMap) {
        List<GsReview> reviews = getReviewsSavedOnDevice();
        List<GsReview> reviewsToRemove = new ArrayList<>();
        String idSaved;
        String nameSaved;

        try {
            Set<String> keySet = idAndNameMap.keySet();
            for (String subscriberId : keySet) {

                for (int j = 0; j < reviews.size(); j++) {
                    idSaved = reviews.get(j).getSubscriberId();
                    nameSaved = reviews.get(j).getxDatSubscriberName();
                    // A review is removed only when both its subscriber id is a map key and its
                    // name equals that key's value.
                    if (idSaved.equals(subscriberId) && nameSaved.equals(idAndNameMap.get(subscriberId))) {
                        reviewsToRemove.add(reviews.get(j));
                    }
                }
            }

            removeReviews(reviewsToRemove, reviews);
        } catch (NullPointerException e) {
            // Nothing to do
        }
    }

    public void removeAllReviews() {
        saveReviewsOnDevice(new ArrayList<GsReview>());
    }

    private void removeReviews(List<GsReview> reviewsToRemove, List<GsReview> reviews) {
        // reviewsToRemove holds elements taken from this same list, so removeAll drops exactly
        // those before the rewrite.
        reviews.removeAll(reviewsToRemove);
        saveReviewsOnDevice(reviews);
    }

    private void saveReviewsOnDevice(List<GsReview> savedReviews) {
        Gson gson = new Gson();
        String json = gson.toJson(savedReviews);
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString("GO_LOCAL_REVIEWS", json);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next read in this process already sees the new list.
        editor.apply();
    }

    private SharedPreferences.Editor getSharedPreferencesEditor() {
        return mSharedPreferences.edit();
    }
}
