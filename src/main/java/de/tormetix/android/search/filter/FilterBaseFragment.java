/*
 * Base for a fragment that edits filter data of type T and tells its host, through FilterListener,
 * whether to show an apply or a reset button.
 */
package de.tormetix.android.search.filter;

import de.tormetix.android.fragments.BaseFragment;

public abstract class FilterBaseFragment<T> extends BaseFragment {

    /**
     * Null until the host calls setListener.
     */
    protected FilterListener mListener;

    public abstract T getFilterData();

    public abstract void resetFilter();

    public interface FilterListener {
        void onShowApplyFilterButton();
        void onShowResetFilterButton();
    }

    public void setListener(FilterListener listener) {
        mListener = listener;
    }
}
