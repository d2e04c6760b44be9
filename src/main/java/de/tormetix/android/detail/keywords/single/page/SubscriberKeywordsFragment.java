/*
 * Shows the full branch and keyword lists of one subscriber in two RecyclerViews. setupLayout
 * inflates the view, looks up the widgets, sets up the layout managers and then creates or
 * restores the KeywordsPresenter, in that order. onResume binds an anonymous view that forwards to
 * showBranches and showKeywords, and onPause unbinds it. onSaveInstanceState stores the presenter
 * with PresenterManager under a fixed key, so a recreated fragment reuses the loaded presenter
 * instead of reading the intent again.
 */
package de.tormetix.android.detail.keywords.single.page;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.keywords.adapter.KeywordsAdapter;
import de.tormetix.android.detail.keywords.presenter.KeywordsPresenter;
import de.tormetix.android.detail.keywords.view.KeywordsRecyclerViewInterface;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.helpers.DividerItemDecoration;
import de.tormetix.android.utils.helpers.HorizontalSpaceItemDecoration;
import de.tormetix.android.utils.mvp.PresenterManager;

import java.util.List;

public class SubscriberKeywordsFragment extends BaseFragment {

    public static final String TAG = "NativeDetailKeywordsFragment";

    /**
     * Key used both to save and to restore the presenter; the two calls must use the same string.
     */
    private static final String SIS_SINGLE_KEYWORDS_PRESENTER_ID = "SIS_SINGLE_KEYWORDS_PRESENTER_ID";

    private View rootView;
    private TextView keywordsTitle;
    private RecyclerView branchesRecyclerView, keywordsRecyclerView;
    private KeywordsPresenter keywordsPresenter;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_subscriber_keywords, container, false);
        initLayout();
        initRecyclerViews();
        setupPresenter(savedInstanceState);

        return rootView;
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause means the presenter has no view between pause and
        // the next resume.
        keywordsPresenter.bindView(new KeywordsRecyclerViewInterface() {

            @Override
            public void showBranchesInRecyclerView(List<String> branches, String subscriberCity) {
                showBranches(branches, subscriberCity);
            }

            @Override
            public void showKeywordsInRecyclerView(List<String> keywords) {
                showKeywords(keywords);
            }

            @Override
            public void configureKeywordsLayoutManager(int keywordsSize) {
                // no logic needed on single page
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        keywordsPresenter.unbindView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterManager.getInstance().savePresenter(SIS_SINGLE_KEYWORDS_PRESENTER_ID, keywordsPresenter, outState);
    }

    private void initLayout() {
        keywordsTitle = rootView.findViewById(R.id.native_detail_keywords_title);
        branchesRecyclerView = rootView.findViewById(R.id.detail_branches_recyclerview);
        keywordsRecyclerView = rootView.findViewById(R.id.detail_keywords_recyclerview);
    }

    private void initRecyclerViews() {
        branchesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        branchesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));

        // Keywords are laid out in two columns; branches use a single column.
        keywordsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        keywordsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        keywordsRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(6, true));
    }

    private void setupPresenter(Bundle savedInstanceState) {
        // A null state means first creation: the presenter is built from the activity intent's
        // extras and loads at once. Otherwise the restored presenter already holds its fields, so
        // loadData is not called again.
        if (savedInstanceState == null) {
            Bundle args = getActivity().getIntent().getExtras();
            // false makes the presenter show the full keyword list rather than the first 16.
            keywordsPresenter = new KeywordsPresenter(getActivity(), args, false);
            keywordsPresenter.loadData();
        } else {
            keywordsPresenter = (KeywordsPresenter) PresenterManager.getInstance().
                    restorePresenter(SIS_SINGLE_KEYWORDS_PRESENTER_ID, savedInstanceState);
        }
    }

    private void showBranches(List<String> branches, String subscriberCity) {
        // The city is set on the branch adapter only; the keyword adapter gets no city.
        KeywordsAdapter keywordsAdapter = new KeywordsAdapter(getContext(), branches, true);
        keywordsAdapter.setSubscriberCity(subscriberCity);
        branchesRecyclerView.setAdapter(keywordsAdapter);
    }

    private void showKeywords(List<String> keywords) {
        // An empty list hides both the title and the grid, and no adapter is attached.
        if (keywords.isEmpty()) {
            keywordsTitle.setVisibility(View.GONE);
            keywordsRecyclerView.setVisibility(View.GONE);
        } else {
            KeywordsAdapter keywordsAdapter = new KeywordsAdapter(getContext(), keywords, false);
            keywordsRecyclerView.setAdapter(keywordsAdapter);
        }
    }
}
