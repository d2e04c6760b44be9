/*
 * Fragment that shows a subscriber's detail actions as a vertical list. It expects arguments built
 * by DetailActionBundleHelper.createDetailActionsBundle: it reads the action list, subscriber id
 * and name under that helper's keys and hands them to NativeDetailActionsAdpater.
 */
package de.tormetix.android.detail.actions;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.helpers.DividerItemDecoration;

import java.util.ArrayList;

public class NativeDetailActionsFragment extends BaseFragment
{

    public final static String TAG = "NativeDetailActionsFragment";

    @Override public View setupLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_native_detail_actions, container, false);
        initRecyclerView(view);
        return view;
    }

    private void initRecyclerView(View view)
    {
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.native_detail_actions_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        // The list does not take part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // Arguments are required. Without them the next line throws, and without the
        // DETAIL_ACTIONS key the adapter receives a null list.
        Bundle bundleArguments = this.getArguments();
        ArrayList<Parcelable> listOfDetailAction = bundleArguments.getParcelableArrayList(DetailActionBundleHelper.DETAIL_ACTIONS);
        String id = bundleArguments.getString(DetailActionBundleHelper.SUBSCRIBER_ID);
        String name = bundleArguments.getString(DetailActionBundleHelper.SUBSCRIBER_NAME);
        // The raw cast relies on the bundle holding only DetailAction objects, as
        // DetailActionBundleHelper writes them.
        NativeDetailActionsAdpater adapter = new NativeDetailActionsAdpater((ArrayList)listOfDetailAction, getContext(), id, name);
        recyclerView.setAdapter(adapter);
    }

    @Override protected String getFragmentTrackingName()
    {
        return TAG;
    }

}
