/*
 * Shows the user's past searches in a RecyclerView grouped under date headers, and lets the user
 * rerun, swipe-delete or multi-select and delete them. setupLayout inflates the views, reads back
 * any saved edit-mode state and starts LoadHistory. Everything that needs the list waits for
 * onHistoryItemsLoaded, which builds UserHistoryAdapter, wraps it in
 * SimpleSectionedRecyclerViewAdapter and computes the headers. Until that callback runs,
 * userHistoryAdapter is null, which is why several methods catch NullPointerException. Edit mode
 * spans the adapter flag, the deletion button bar, the action bar home icon (which becomes a
 * select-all checkbox) and a selection counter found in the activity's layout.
 */
package de.tormetix.android.history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.history.tasks.LoadHistory;
import de.tormetix.android.history.tasks.LoadHistoryItemsListener;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.tormetix.android.utils.DatabaseHandler;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.android.utils.date.RecentDate;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.SimpleSectionedRecyclerViewAdapter;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.listeners.SwipeDeletionListener;
import de.tormetix.android.views.swipe.SwipeCallback;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UserHistoryFragment extends BaseFragment implements LoadHistoryItemsListener, ClickableViewHolder.ClickListener<UserHistoryItem>,
        SwipeDeletionListener {

    public static final String TAG = "UserHistoryFragment";

    /**
     * Bundle keys for the edit-mode flag and the selected item ids, written in onSaveInstanceState
     * and read back in setupLayout.
     */
    private static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
    private static final String EXTRA_SELECTED_ITEMS = "EXTRA_SELECTED_ITEMS";

    private RecyclerView historyRecyclerView;
    private RelativeLayout deletionContainer;
    private Button cancelDeletion;
    private Button deleteSelection;
    private View rootView;
    private TextView noSearchesText;

    /**
     * userHistoryAdapter holds the items and the selection; mSectionedAdapter wraps it and is what
     * the RecyclerView shows, with header rows inserted, so swipe positions are converted through
     * sectionedPositionToPosition before they index the item list.
     */
    private UserHistoryAdapter userHistoryAdapter;
    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;

    private UserHistoryItemDao userHistoryItemDao;

    private Menu menu;

    /**
     * Edit-mode flag read from saved state and used only by restoreRecentState; once the adapter
     * exists, the live flag is the adapter's own.
     */
    private boolean mInEditMode;

    /**
     * Selected item ids read from saved state and handed to the adapter in restoreRecentState.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected String getFragmentName() {
        return TAG;
    }

    @Override
    protected String getFragmentTrackingName() {
        return "Suche";
    }

    @Override
    protected boolean trackThisFragment() {
        return false;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_history, container, false);

        setHasOptionsMenu(true);

        initLayout();

        // Only the values are read here; they are applied later in restoreRecentState because the
        // adapter does not exist until the history has loaded.
        if (savedInstanceState != null) {
            mInEditMode = savedInstanceState.getBoolean(EXTRA_EDIT_MODE);
            list = (ArrayList<String>) savedInstanceState.getSerializable(EXTRA_SELECTED_ITEMS);
        }

        // The DAO must be set before loadUserHistoryItems, which counts its rows.
        userHistoryItemDao = DaoSessionHolder.getDaoSession(getContext()).getUserHistoryItemDao();

        loadUserHistoryItems();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both calls read the adapter, which is still null if loading has not finished; the catch
        // then skips these values, so the fragment comes back out of edit mode.
        try {
            outState.putBoolean(EXTRA_EDIT_MODE, userHistoryAdapter.isInEditMode());
            outState.putSerializable(EXTRA_SELECTED_ITEMS, userHistoryAdapter.getSelectedItemIds());
        } catch (NullPointerException ignored) {
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        try {
            // Drops selections, unless the activity is being recreated for a configuration change,
            // and cancels pending swipe deletions when the fragment stops. The
            // catch covers stopping before the load has finished.
            if (!getActivity().isChangingConfigurations()) {
                userHistoryAdapter.clearSelections();
            }
            userHistoryAdapter.cancelPendingDeletions();
        } catch (NullPointerException ignored) {
        }
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept so setupActionbar can toggle the delete entry later; the menu may be created before
        // or after the history loads, so both paths call setupActionbar.
        this.menu = menu;
        setupActionbar();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_delete:
                activateEditMode();
                return true;

            // In edit mode the home button acts as the select-all checkbox; outside edit mode, or
            // before the adapter exists, the event goes to the default handling.
            case android.R.id.home:
                try {
                    if (userHistoryAdapter.isInEditMode()) {
                        handleSelectAllClick();
                        updateEditModeText();
                        return true;
                    }
                } catch (NullPointerException npe) {
                    return super.onOptionsItemSelected(item);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupActionbar() {
        // Needs both the adapter and the menu, so it has no effect until the later of
        // onCreateOptionsMenu and onHistoryItemsLoaded has run. The delete entry is shown only
        // when the list is non-empty and edit mode is off.
        if (userHistoryAdapter != null && menu != null) {
            if (userHistoryAdapter.getItemCount() != 0 && !userHistoryAdapter.isInEditMode()) {
                menu.findItem(R.id.menu_main_delete).setVisible(true);
            } else {
                menu.findItem(R.id.menu_main_delete).setVisible(false);
            }
        }
    }

    private void handleSelectAllClick() {
        // Toggles between all and none. With 4 items and 4 selected, it clears the selection and
        // shows the empty box; with 4 items and 2 selected, it selects all and shows the filled
        // box.
        if (userHistoryAdapter.getSelectedItemCount() == userHistoryAdapter.getItemCount()) {
            setActionbarHomeIcon(R.drawable.check_box);
            userHistoryAdapter.clearSelections();
        } else {
            setActionbarHomeIcon(R.drawable.check_box_on);
            userHistoryAdapter.checkAll();
        }
    }

    private void setActionbarHomeIcon(int drawableId) {
        try {
            // A NullPointerException here, for example from a missing support action bar, is
            // logged and otherwise ignored.
            Drawable actionbarDrawable = ContextCompat.getDrawable(getContext(), drawableId);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(actionbarDrawable);
        } catch (NullPointerException npe) {
            Timber.e("setActionbarHomeIcon: " + npe.getMessage());
            npe.printStackTrace();
        }
    }

    private void activateEditMode() {
        deletionContainer.setVisibility(View.VISIBLE);
        // The adapter flag is set before setupActionbar so that the delete entry is hidden while
        // editing.
        userHistoryAdapter.setInEditMode(true);
        userHistoryAdapter.notifyDataSetChanged();
        setActionbarHomeIcon(R.drawable.check_box);
        setupActionbar();
        // The selection counter is in the activity's layout, not the fragment's, so it is looked
        // up through getActivity.
        getActivity().findViewById(R.id.edit_mode_selected_textview).setVisibility(View.VISIBLE);
        updateEditModeText();
    }

    private void deactivateEditMode() {
        deletionContainer.setVisibility(View.GONE);
        userHistoryAdapter.setInEditMode(false);
        userHistoryAdapter.notifyDataSetChanged();
        getActivity().findViewById(R.id.edit_mode_selected_textview).setVisibility(View.GONE);
        setupActionbar();
        // Puts the normal back arrow back in place of the select-all checkbox.
        setActionbarHomeIcon(R.drawable.backarrow);
    }

    private void initLayout() {
        historyRecyclerView = (RecyclerView) rootView.findViewById(R.id.historyRecyclerView);
        noSearchesText = (TextView) rootView.findViewById(R.id.noSearchesText);
        deletionContainer = (RelativeLayout) rootView.findViewById(R.id.deletionContainer);
        cancelDeletion = (Button) rootView.findViewById(R.id.cancelDeletion);
        deleteSelection = (Button) rootView.findViewById(R.id.deleteSelection);

        setClickListener();
    }

    private void setClickListener() {
        // The buttons are wired before the adapter exists; the lambdas read userHistoryAdapter
        // only when clicked, after loading has set it.
        final UserHistoryFragment fragment = this;
        cancelDeletion.setOnClickListener(view -> {
            fragment.userHistoryAdapter.clearSelections();
            deactivateEditMode();
        });

        deleteSelection.setOnClickListener(view -> {
            // Each selected item is removed from the database and from the adapter's list;
            // afterwards the empty-state text and the date headers are recomputed from what
            // remains.
            for (UserHistoryItem item : fragment.userHistoryAdapter.getSelectedItems()) {
                eraseElementFromDatabase(item);
            }
            fragment.userHistoryAdapter.clearSelections();
            fragment.deactivateEditMode();
            fragment.setCorrectViewVisibility();
            fragment.refreshSections(fragment.userHistoryAdapter.getItems());
        });
    }

    private void checkSelectedCount() {
        // Keeps the select-all icon in step after a single selection change: it is filled only
        // when every item is selected.
        if (userHistoryAdapter.getSelectedItemCount() == userHistoryAdapter.getItemCount()) {
            setActionbarHomeIcon(R.drawable.check_box_on);
        } else {
            setActionbarHomeIcon(R.drawable.check_box);
        }
    }

    private void updateEditModeText() {
        int selectedItemCount = userHistoryAdapter.getSelectedItemCount();
        TextView selectedTextview = (TextView) getActivity().findViewById(R.id.edit_mode_selected_textview);
        // Fills the count into the edit_mode_selected string; for example, 3 selected items give
        // that string with 3 inserted.
        selectedTextview.setText(getString(R.string.edit_mode_selected, selectedItemCount));
    }

    private void loadUserHistoryItems() {
        // Counts every stored history row by loading the full list, then passes that count to
        // LoadHistory as its argument; the result comes back through onHistoryItemsLoaded.
        int maxItems = userHistoryItemDao.queryBuilder().list().size();
        new LoadHistory(getActivity())
                .setLoadHistoryListener(this)
                .execute(maxItems);
    }

    private void setupRecyclerView(List<UserHistoryItem> items) {
        // The order of these steps matters: restoreRecentState needs the adapter, and
        // refreshSections needs mSectionedAdapter, so headers are computed only after the wrapper
        // is built.
        userHistoryAdapter = new UserHistoryAdapter(getContext(), items, false, this);
        userHistoryAdapter.setSwipeListener(this);
        restoreRecentState();
        setupItemSwipeToDelete();
        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(getContext(), R.layout.item_list_section_header,
                R.id.userHistorySubtitle, userHistoryAdapter);
        refreshSections(items);

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyRecyclerView.setAdapter(mSectionedAdapter);
    }

    private void restoreRecentState() {
        if (mInEditMode) {
            // After a recreation, reapplies the saved selection and edit mode, then updates the
            // counter and the select-all icon to match.
            userHistoryAdapter.setSelectedItemIds(list);
            activateEditMode();
            updateEditModeText();
            checkSelectedCount();
        }
    }

    private void setupItemSwipeToDelete() {
        final UserHistoryFragment fragment = this;
        // The callback receives a position in the sectioned adapter, which counts header rows, so
        // it is converted to an index in userHistoryAdapter before that item is marked as pending
        // removal.
        SwipeCallback swipeCallback = new SwipeCallback(sectionedAdapterPositon -> {
            fragment.userHistoryAdapter.addPendingRemoval(fragment.mSectionedAdapter.sectionedPositionToPosition(sectionedAdapterPositon));
            fragment.userHistoryAdapter.notifyDataSetChanged();
        }, userHistoryAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(historyRecyclerView);
    }

    /**
     * Refresh sections that are based on the underlying dataset
     *
     * @param items List of items the sections are built from
     */
    private void refreshSections(List<UserHistoryItem> items) {
        List<SimpleSectionedRecyclerViewAdapter.Section> sections = createSections(items);
        int size = sections.size();
        mSectionedAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.Section[size]));
    }

    /**
     * Create Sections with {@link RecentDate} elements
     *
     * @return List of elements associated with {@link RecentDate}
     */
    private List<SimpleSectionedRecyclerViewAdapter.Section> createSections(List<UserHistoryItem> items) {
        List<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

        // Starts as null so that the first item always opens a section.
        RecentDate recentDateFromPrevious = null;
        int position = 0;
        for (UserHistoryItem item : items) {
            RecentDate recentDate = RecentDate.createRecentDate(item.getTimestamp());
            // RecentDate values are compared by identity, and a header is added whenever the value
            // changes. If items 0 and 1 map to one RecentDate and item 2 to another, headers go at
            // item positions 0 and 2. An empty list yields no sections.
            if (recentDateFromPrevious != recentDate) {
                sections.add(new SimpleSectionedRecyclerViewAdapter.Section(position, recentDate.getString(rootView.getContext())));
            }
            position++;
            recentDateFromPrevious = recentDate;
        }
        return sections;
    }

    private void eraseElementFromDatabase(UserHistoryItem userHistoryItem) {
        // Deletes the row first, then drops the item from the adapter; headers are not recomputed
        // here, so callers do that.
        userHistoryItemDao.delete(userHistoryItem);
        userHistoryAdapter.removeItem(userHistoryItem);
    }

    private void showNoSearchesText() {
        noSearchesText.setVisibility(View.VISIBLE);
    }

    private void hideNoSearchesText() {
        noSearchesText.setVisibility(View.GONE);
    }

    private void setCorrectViewVisibility() {
        if (userHistoryAdapter.getItemCount() == 0) {
            showNoSearchesText();
        } else {
            hideNoSearchesText();
        }
    }

    @Override
    public void onHistoryItemsLoaded(ArrayList<UserHistoryItem> historyItems) {
        setupRecyclerView(historyItems);
        setCorrectViewVisibility();
        setupActionbar();
    }

    @Override
    public void onClick(UserHistoryItem item, int position) {
        if (userHistoryAdapter.isInEditMode()) {
            // In edit mode a tap toggles the checkbox at the item's index in the adapter, found
            // from the item itself rather than from the given position.
            int adapterPosition = userHistoryAdapter.findPositionOfItem(item);
            userHistoryAdapter.handleCheckboxClick(adapterPosition);
        } else {
            // Taps on items awaiting swipe deletion are ignored. Otherwise the item's timestamp is
            // set to now and saved before the search is rerun.
            if (!userHistoryAdapter.isItemPending(item)) {
                //// Tracking
                TrackerWrapper.trackViewInAgof("Trefferliste");
                TrackerWrapper.trackAction("Letzte Suche geklickt");

                item.setTimestamp(DateHelper.getCurrentDate());
                DatabaseHandler.updateHistoryItemFromDatabase(item);

                UserHistorySearchRequests.startRecentSearch(item, getActivity());
            }
        }
    }

    @Override
    public void onLongClick(UserHistoryItem item) {
        // A long press enters edit mode and toggles the pressed item, then updates the counter and
        // the select-all icon.
        activateEditMode();
        userHistoryAdapter.toggleSelection(item);
        updateEditModeText();
        checkSelectedCount();
    }

    @Override
    public void onCheckBoxClick(UserHistoryItem item) {
        // The selection has already changed by the time this runs; only the counter and the icon
        // need updating.
        updateEditModeText();
        checkSelectedCount();
    }

    @Override
    public void itemDeletedBySwipe(int recyclerViewHolderPosition) {
        // Ignores swipes on a holder that no longer has a position.
        if (recyclerViewHolderPosition == RecyclerView.NO_POSITION) return;

        ArrayList<UserHistoryItem> adapterItemList = (ArrayList<UserHistoryItem>) userHistoryAdapter.getItems();

        UserHistoryItem item = adapterItemList.get(recyclerViewHolderPosition);
        // Passes the swiped item's search string and city to SaveSearchToHistory.deleteDuplicates,
        // then rebuilds the headers from the adapter's list.
        new SaveSearchToHistory(getContext()).deleteDuplicates(item.getSearchString(), item.getSearchCity());

        refreshSections(adapterItemList);
    }
}
