/*
 * Opens the default filter screen. createInstance packs the filter data and the offered sort
 * orders into intent extras, using the bundle format that DefaultFilterFragment.createBundle
 * defines. createFragment supplies the DefaultFilterFragment that reads those values back from its
 * arguments and edits them.
 */
package de.tormetix.android.search.filter.defaultfilter;

import android.content.Context;
import android.content.Intent;

import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;
import de.tormetix.android.utils.annotations.TrackView;

import java.util.ArrayList;

@TrackView("Filter: Was-Wo")
public class DefaultFilterActivity extends FilterBaseActivity {

    public static Intent createInstance(Context context, DefaultFilterData filterData, ArrayList<DefaultSearchParameter.SearchOrder> searchOrderOptions) {
        Intent intent = new Intent(context, DefaultFilterActivity.class);
        intent.putExtras(DefaultFilterFragment.createBundle(filterData, searchOrderOptions));
        return intent;
    }

    @Override
    public FilterBaseFragment createFragment() {
        return new DefaultFilterFragment();
    }
}
