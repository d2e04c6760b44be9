/*
 * Contract the KeywordsPresenter drives: a branch list with its city, a keyword list, and the full
 * keyword count for configuring the layout.
 */
package de.tormetix.android.detail.keywords.view;

import java.util.List;

public interface KeywordsRecyclerViewInterface {

    void showBranchesInRecyclerView(List<String> branches, String city);

    void showKeywordsInRecyclerView(List<String> keywords);

    void configureKeywordsLayoutManager(int keywordsSize);
}
