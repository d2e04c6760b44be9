/*
 * Shows a subscriber's branches and keywords in two lists with a load-more row. setupLayout
 * inflates the layout, looks up the views and configures the branch list, then creates or restores
 * a KeywordsPresenter. The presenter is bound in onResume through an anonymous view interface
 * whose callbacks fill the adapters, choose the keyword layout and reveal the load-more row. It is
 * unbound in onPause, and onSaveInstanceState stores it with PresenterManager for the next
 * setupLayout.
 */
package de.tormetix.android.detail.keywords;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class NativeDetailKeywordsFragment
		extends BaseFragment {

	public static final String TAG = "NativeDetailKeywordsFragment";

	/**
	 * Bundle key under which the presenter is saved in onSaveInstanceState and looked up again in
	 * setupPresenter, so both sides must use this same key.
	 */
	private static final String SIS_KEYWORDS_PRESENTER_ID = "SIS_KEYWORDS_PRESENTER_ID";

	/**
	 * UI reference *
	 */
	private View rootView;
	private TextView keywordsTitle;
	private RecyclerView branchesRecyclerView;
	private RecyclerView keywordsRecyclerView;
	private View loadMoreKeywords;
	private Button loadMoreKeywordsBtn;

	/**
	 * Model reference *
	 */
	private KeywordsPresenter keywordsPresenter;

	/*
	 * Lifecycle methods
	 */
	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_native_detail_keywords, container, false);

		// Order matters: initRecyclerViews uses the fields that initLayout assigns, so the two
		// calls cannot be swapped.
		initLayout();
		initRecyclerViews();
		setupPresenter(savedInstanceState);
		return rootView;
	}

	@Override
	public void onResume() {

		super.onResume();
		// With no presenter there is nothing to bind, and the lists stay empty.
		if (keywordsPresenter == null) {
			return;
		}

		keywordsPresenter.bindView(new KeywordsRecyclerViewInterface() {
			@Override
			public void showBranchesInRecyclerView(final List<String> branches, final String subscriberCity) {
				showBranches(branches, subscriberCity);
			}

			@Override
			public void showKeywordsInRecyclerView(final List<String> keywords) {
				showKeywords(keywords);
			}

			@Override
			public void configureKeywordsLayoutManager(final int keywordsSize) {
				setKeywordLayoutManager(keywordsSize);
				setLoadMoreVisibility(keywordsSize);
			}
		});
	}

	@Override
	public void onPause() {

		super.onPause();
		// If no presenter was set, the call throws a NullPointerException that is caught and
		// ignored, so pausing goes on.
		try {
			keywordsPresenter.unbindView();
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {

		super.onSaveInstanceState(outState);
		PresenterManager.getInstance().savePresenter(SIS_KEYWORDS_PRESENTER_ID,
				keywordsPresenter, outState);
	}

	private void initLayout() {

		keywordsTitle = (TextView) rootView.findViewById(R.id.native_detail_keywords_title);
		branchesRecyclerView = (RecyclerView) rootView.findViewById(R.id.detail_branches_recyclerview);
		keywordsRecyclerView = (RecyclerView) rootView.findViewById(R.id.detail_keywords_recyclerview);
		loadMoreKeywords = rootView.findViewById(R.id.layout_load_more_keywords);
		loadMoreKeywordsBtn = (Button) rootView.findViewById(R.id.btn_load_more_keywords);
		setClickListener();
	}

	private void initRecyclerViews() {

		branchesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		branchesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
		keywordsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
	}

	/**
	 * Creates a new presenter and asks it to load the data, or restores the saved one
	 */
	private void setupPresenter(Bundle savedInstanceState) {

		if (savedInstanceState == null) {
			// Only a freshly created presenter is asked to load data; after recreation the
			// presenter is taken from the saved state and loadData is not called here.
			keywordsPresenter = new KeywordsPresenter(getActivity(), getArguments(), true);
			keywordsPresenter.loadData();
		} else {
			keywordsPresenter = (KeywordsPresenter) PresenterManager.getInstance().restorePresenter(SIS_KEYWORDS_PRESENTER_ID, savedInstanceState);
		}
	}

	private void setClickListener() {

		loadMoreKeywordsBtn.setOnClickListener(view -> keywordsPresenter.handleLoadMoreClick());
	}

	private void showBranches(List<String> branchesList, final String subscriberCity) {

		KeywordsAdapter branchesAdapter = new KeywordsAdapter(getContext(),
				branchesList, true);
		// Branch items are built with startSearchOnClick set to true, so they become links, and
		// the city is handed on as the location for the search they start.
		branchesAdapter.setSubscriberCity(subscriberCity);
		branchesRecyclerView.setAdapter(branchesAdapter);
	}

	private void showKeywords(List<String> keywordsList) {

		// An empty list hides both the title and the keyword list instead of showing an empty
		// adapter; keyword items are plain text because the flag is false.
		if (keywordsList.isEmpty()) {
			keywordsTitle.setVisibility(View.GONE);
			keywordsRecyclerView.setVisibility(View.GONE);
		} else {
			KeywordsAdapter keywordsAdapter = new KeywordsAdapter(
					getContext(), keywordsList, false);
			keywordsRecyclerView.setAdapter(keywordsAdapter);
		}
	}

	private void setKeywordLayoutManager(int keywordsSize) {

		// Up to 8 keywords use a single column; from 9 on a two-column grid with horizontal
		// spacing is used, e.g. 9 keywords fill 5 rows with one item in the last.
		if (keywordsSize <= 8) {
			keywordsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		} else if (keywordsSize > 8) {
			keywordsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
			keywordsRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(6, true));
		}
	}

	private void setLoadMoreVisibility(int keywordsSize) {

		// Only counts above 16 show the load-more row: 17 keywords reveal it, while 16 leave its
		// visibility as the layout defined it.
		if (keywordsSize > 16) {
			loadMoreKeywords.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String getFragmentTrackingName() {

		return TAG;
	}
}
