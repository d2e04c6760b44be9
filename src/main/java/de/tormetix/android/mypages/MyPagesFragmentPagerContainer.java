/*
 * Holds a single MyPagesFragment as a child in its own container layout, adding it once when this
 * fragment's view is created.
 */
package de.tormetix.android.mypages;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;

public class MyPagesFragmentPagerContainer extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Fragment fragment = new MyPagesFragment();

        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation the child manager restores the earlier child, so adding another here
        // would stack a second fragment in the same container.
        if (childFragmentManager.findFragmentById(R.id.view_pager_container) != null) {
            return;
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.view_pager_container, fragment);
        transaction.commit();
    }
}
