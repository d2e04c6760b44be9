/*
 * Loads a subscriber's branches, keywords and city from an argument bundle through KeywordsModel
 * and shows them through a KeywordsRecyclerViewInterface view. loadData builds the model once,
 * copies its values into fields, including a copy of the keywords cut to at most 16, and then
 * passes the model to setModel. updateView and handleLoadMoreClick read those fields, so loadData
 * must run before either of them. The showLimitedData flag only picks which keyword list the view
 * gets; the load-more click always passes the full arrays to the single keywords page.
 */
package de.tormetix.android.detail.keywords.presenter;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.detail.keywords.model.KeywordsModel;
import de.tormetix.android.detail.keywords.single.page.SubscriberKeywordsActivity;
import de.tormetix.android.detail.keywords.view.KeywordsRecyclerViewInterface;
import de.tormetix.android.utils.mvp.BasePresenter;

import java.util.Arrays;
import java.util.List;

public class KeywordsPresenter extends BasePresenter<KeywordsModel, KeywordsRecyclerViewInterface> {

    private KeywordsModel keywordsModel;
    private String[] branches, keywords;
    private List<String> limitedKeywords;
    private String subscriberCity;
    private Activity activity;
    private Bundle args;
    private boolean showLimitedData;

    public KeywordsPresenter(Activity activity, Bundle args, boolean showLimitedData) {
        this.activity = activity;
        this.args = args;
        this.showLimitedData = showLimitedData;
    }

    public void loadData() {
        keywordsModel = new KeywordsModel(args);
        branches = keywordsModel.getBranches();
        keywords = keywordsModel.getKeywords();
        limitedKeywords = getLimitedKeywords(keywordsModel.getKeywords());
        subscriberCity = keywordsModel.getSubscriberCity();
        setModel(keywordsModel);
    }

    @Override
    protected void updateView() {
        view().showBranchesInRecyclerView(Arrays.asList(branches), subscriberCity);
        view().showKeywordsInRecyclerView(showLimitedData ? limitedKeywords : Arrays.asList(keywords));
        // The layout manager always gets the length of the full keyword array, even when only the
        // shortened list is shown.
        view().configureKeywordsLayoutManager(keywords.length);
    }

    public void handleLoadMoreClick() {
        // Subscriber name and city are read again from the model, while branches and keywords come
        // from the cached arrays.
        activity.startActivity(SubscriberKeywordsActivity.createIntent(activity,
                keywordsModel.getSubscriberName(), keywordsModel.getSubscriberCity(), branches, keywords));
    }

    @VisibleForTesting
    List<String> getLimitedKeywords(String[] keywordsArray) {
        // Caps the count at 16. For example, 20 keywords give indices 0 to 15, 5 keywords give all
        // 5, and an empty array gives an empty list.
        int keywordsSize = keywordsArray.length < 16 ? keywordsArray.length : 16;
        return Arrays.asList(Arrays.copyOfRange(keywordsArray, 0, keywordsSize));
    }
}
