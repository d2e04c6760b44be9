/*
 * Shared edit-mode and selection logic for the rating list fragments, driven through the protected
 * adapter, deletion container and menu fields that the fragments must assign before calling these
 * methods. Entering edit mode shows the deletion container and the selected-count text, turns the
 * home icon into a checkbox and hides the delete menu item. Leaving it reverses each step and
 * restores the back arrow. The home icon reflects whether every item is selected.
 */
package de.tormetix.android.mypages.rating;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;

import timber.log.Timber;

public class RatingsBaseFragment extends BaseFragment {

	protected RatingsAdapter ratingsAdapter;
	protected RelativeLayout deletionContainer;
	/**
	 * Stays null until assigned; setupActionbar does nothing while it is null.
	 */
	protected Menu menu;

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Returns no view and no tracking name; the concrete fragments provide their own.
		return null;
	}

	@Override
	protected String getFragmentTrackingName() {
		return null;
	}

	protected void handleSelectAllClick() {
		// Toggles between all and none: with 5 of 5 selected it clears everything, with 2 of 5 it
		// selects all. An empty list counts as all selected (0 equals 0) and takes the clearing
		// branch.
		if (ratingsAdapter.getSelectedItemCount() == ratingsAdapter.getItemCount()) {
			setActionbarHomeIcon(R.drawable.check_box);
			ratingsAdapter.clearSelections();
		} else {
			setActionbarHomeIcon(R.drawable.check_box_on);
			ratingsAdapter.checkAll();
		}
	}

	protected void activateEditMode() {
		deletionContainer.setVisibility(View.VISIBLE);
		// Edit mode is set before setupActionbar so the delete item sees it and gets hidden.
		ratingsAdapter.setInEditMode(true);
		ratingsAdapter.notifyDataSetChanged();
		setActionbarHomeIcon(R.drawable.check_box);
		setupActionbar();

		// Make visible
		getActivity().findViewById(R.id.edit_mode_selected_textview).setVisibility(View.VISIBLE);
		updateEditModeText();
	}

	protected void deactivateEditMode() {
		deletionContainer.setVisibility(View.GONE);
		ratingsAdapter.setInEditMode(false);
		ratingsAdapter.notifyDataSetChanged();
		// Make invisible again
		getActivity().findViewById(R.id.edit_mode_selected_textview).setVisibility(View.GONE);
		// Runs after edit mode is switched off so the delete item can show again when items
		// remain.
		setupActionbar();
		setActionbarHomeIcon(R.drawable.backarrow);
	}

	protected void checkSelectedCount() {
		// Called after single selection changes so the icon shows a ticked box only when every
		// item is selected.
		if (ratingsAdapter.getSelectedItemCount() == ratingsAdapter.getItemCount()) {
			setActionbarHomeIcon(R.drawable.check_box_on);
		} else {
			setActionbarHomeIcon(R.drawable.check_box);
		}
	}

	protected void setActionbarHomeIcon(final int resID) {
		// A missing context, activity or action bar throws here; the error is logged and the icon
		// stays unchanged.
		try {
			Drawable drawable = ContextCompat.getDrawable(getContext(), resID);
			((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
		} catch (NullPointerException e) {
			Timber.e("setActionbarHomeIcon: " + e.getMessage());
			e.printStackTrace();
		}
	}

	protected void updateEditModeText() {
		// Shows the current selected count through the edit_mode_selected format string.
		int number = ratingsAdapter.getSelectedItemCount();
		((TextView) getActivity().findViewById(R.id.edit_mode_selected_textview)).setText(getString(R.string.edit_mode_selected, number));
	}

	protected void setupActionbar() {
		if (ratingsAdapter != null && menu != null) {
			// Delete shows only when the list has items and edit mode is off, so 3 items outside
			// edit mode show it, while an empty list or edit mode hides it.
			if (ratingsAdapter.getItemCount() != 0 && !ratingsAdapter.isInEditMode()) {
				menu.findItem(R.id.menu_main_delete).setVisible(true);
			} else {
				menu.findItem(R.id.menu_main_delete).setVisible(false);
			}
		}
	}
}
