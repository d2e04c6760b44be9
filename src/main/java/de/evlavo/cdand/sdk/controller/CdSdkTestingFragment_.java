/*
 * Supplies CdSdkTestingFragment's dependencies and views. During onCreate it registers itself with
 * its own view-change notifier and fills in both managers. onCreateView inflates the testing
 * layout unless the superclass returned a view, and onViewCreated fires the notifier, whose
 * callback looks up the list, header and footer and then calls onAfterViews. onDestroyView drops
 * all view references, and instances come from builder(), which attaches the arguments bundle.
 */
package de.evlavo.cdand.sdk.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.api.MockDataManager_;
import de.evlavo.cdand.sdk.view.CdSdkTestingFragmentHeaderView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CdSdkTestingFragment_
    extends CdSdkTestingFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-fragment map of objects keyed by class; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * The Fragment arguments need to be "built" with FragmentBuilder_.
     * @see org.androidannotations.api.builder.FragmentBuilder
     * @see CdSdkTestingFragment_#builder()
     */
    public CdSdkTestingFragment_() {
    }

    public static CdSdkTestingFragment_.FragmentBuilder_ builder() {
        return new CdSdkTestingFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMockDataManager = MockDataManager_.getInstance_(getActivity());
        mFeatureHelper = CoreFeatureHelper_.getInstance_(getActivity());
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This fragment's notifier is swapped in during init_, so the registration inside it
        // attaches to this fragment. The previous notifier is restored afterwards so other
        // components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the testing layout is inflated only when that view is
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.cd_sdk_testing_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references stops the fragment from holding the destroyed view tree. A later
        // onCreateView and onViewCreated bind the views again.
        contentView_ = null;
        mListView = null;
        mHeaderView = null;
        mFooterView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        mHeaderView = ((CdSdkTestingFragmentHeaderView) hasViews.internalFindViewById(R.id.headerView));
        mFooterView = ((TextView) hasViews.internalFindViewById(R.id.footer));
        // onAfterViews runs only after all three views are assigned, since it uses each of them.
        onAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CdSdkTestingFragment_.FragmentBuilder_, CdSdkTestingFragment>
    {


        /**
         * Arguments collected by the builder are attached before the fragment is returned.
         */
        public CdSdkTestingFragment build() {
            CdSdkTestingFragment_ fragment_ = (new CdSdkTestingFragment_());
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
