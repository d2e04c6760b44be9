/*
 * Shows the stored favorites in a list where the user can call them, start a call-to-action, open
 * a detail screen on a chosen tab, or delete them by swiping or by multi-selection. onCreate reads
 * the favorites from FavoritesDaoXdat2, builds the RecyclerView and FavoritesListAdapter, and
 * restores edit mode if it was active before. The live edit mode and selection state live in the
 * adapter; the activity copies them to the Bundle and reads them back. In edit mode the home
 * button acts as a "select all" checkbox, and every item tap toggles that item's checkbox instead
 * of doing its usual action. Each deletion removes the entry from the DAO and updates the
 * favorites launcher shortcut.
 */
package de.tormetix.android.favorites;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.SubscriberItemActionListener;
import de.tormetix.android.shortcuts.GSShortcutManager;
import de.tormetix.android.utils.annotations.TrackView;
import de.tormetix.android.utils.helpers.ActivityHelper;
import de.tormetix.android.utils.helpers.VerticalSpaceItemDecoration;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.listeners.SwipeDeletionListener;
import de.tormetix.android.views.swipe.SwipeCallback;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity which displays all favorites. The user is able to delete favorites, call them or show
 * the detail screen of each fav.
 */
@TrackView("Favoriten")
public class FavoritesActivity extends BaseActivity implements ClickableViewHolder.ClickListener<FavoritesDTO>,
		SwipeDeletionListener {

	private static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
	private static final String EXTRA_SELECTED_ITEMS = "EXTRA_SELECTED_ITEMS";
	private RelativeLayout deletionContainer;
	private Button deleteSelection;
	private Button cancelDeletion;
	/**
	 * Application context, used in itemDeletedBySwipe to update the launcher shortcut.
	 */
	Context context;

	// UI elements

	private RecyclerView favoritesRecyclerView;
	private TextView noFavoritesText;

	// favorites management
	private FavoritesListAdapter favoritesAdapter;
	/**
	 * Source of the favorites list and target of every deletion made on this screen.
	 */
	private FavoritesDaoXdat2 mFavoritesDao;
	/**
	 * Holds the list last read from the DAO; click handlers index into it by adapter position, so
	 * it must stay in the same order as the adapter's items.
	 */
	private List<FavoritesDTO> favorites;
	private Menu menu;
	/**
	 * Only the value restored from the Bundle; after start-up the adapter's isInEditMode() is the
	 * one that counts.
	 */
	private boolean mInEditMode;

	/**
	 * Starts empty and is replaced by the saved ids on recreation; restoreRecentState hands it to
	 * the adapter.
	 */
	private ArrayList<String> selectedItemIds = new ArrayList<>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getApplicationContext();
		setContentView(R.layout.activity_favorites);
		mFavoritesDao = new FavoritesDaoXdat2(this);

		// On a fresh start there is no Bundle, so edit mode stays false and the selection stays
		// empty.
		if (savedInstanceState != null) {
			mInEditMode = savedInstanceState.getBoolean(EXTRA_EDIT_MODE);
			selectedItemIds = (ArrayList<String>) savedInstanceState.getSerializable(EXTRA_SELECTED_ITEMS);
		}

		// The order matters: the views and adapter must exist before fillList fills them, and
		// fillList must load favorites before restoreRecentState passes them back to the adapter.
		setupToolbar();
		setToolbarTitle(getTitle());
		trackShortcutLaunch();
		setupViews();
		fillList();
		restoreRecentState();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// The adapter is asked here rather than mInEditMode, because the field is not updated when
		// edit mode is switched later.
		outState.putBoolean(EXTRA_EDIT_MODE, favoritesAdapter.isInEditMode());
		outState.putSerializable(EXTRA_SELECTED_ITEMS, favoritesAdapter.getSelectedItemIds());
	}

	@Override
	protected void onStop() {
		// Discards the swipe deletions still pending in the adapter when the screen leaves the
		// foreground.
		favoritesAdapter.cancelPendingDeletions();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		favoritesRecyclerView.scrollToPosition(0);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_edit_mode, menu);
		this.menu = menu;

		setupActionbar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_main_delete:
				activateEditMode();
				return true;

			// In edit mode the up arrow has been replaced by a checkbox icon, so the same menu id
			// means "select all / none".
			case android.R.id.home: // home is checkbox in edit mode
				if (favoritesAdapter.isInEditMode()) {
					handleSelectAllClick();
					updateEditModeText();
					return true;
				} else {
					finish();
					return true;
				}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void setupActionbar() {
		// The menu can be created before the adapter has data, or the adapter before the menu, so
		// each of them may still be null here.
		if (favoritesAdapter == null || favoritesAdapter.getSubscribers() == null || menu == null) {
			return;
		}
		// The delete action that starts edit mode is hidden when there is nothing to delete or
		// edit mode is already on.
		if (favoritesAdapter.getSubscribers().isEmpty() || favoritesAdapter.isInEditMode()) {
			menu.findItem(R.id.menu_main_delete).setVisible(false);
		} else {
			menu.findItem(R.id.menu_main_delete).setVisible(true);
		}
	}

	/**
	 * Toggle the "Select all" checkbox.
	 */
	private void handleSelectAllClick() {
		// Clears the selection only when every item is already selected; with 3 of 5 selected a
		// tap selects all 5 and shows the checked icon.
		if (favoritesAdapter.getSelectedItemCount() == favoritesAdapter.getSubscribers().size()) {
			setActionbarHomeIcon(R.drawable.check_box);
			favoritesAdapter.clearSelections();
		} else {
			setActionbarHomeIcon(R.drawable.check_box_on);
			favoritesAdapter.checkAll();
		}
	}

	private void setActionbarHomeIcon(final int drawable) {
		final Drawable homeAsUpIndicator = ContextCompat.getDrawable(this, drawable);
		getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
	}

	/**
	 * Switch to edit mode, list item get a checkbox.
	 */
	private void activateEditMode() {
		// Shows the cancel/delete buttons and the counter; the full adapter refresh makes every
		// row redraw with its checkbox.
		deletionContainer.setVisibility(View.VISIBLE);
		favoritesAdapter.setInEditMode(true);
		favoritesAdapter.notifyDataSetChanged();
		setActionbarHomeIcon(R.drawable.check_box);
		setupActionbar();
		findViewById(R.id.edit_mode_selected_textview).setVisibility(View.VISIBLE);
		updateEditModeText();
	}

	/**
	 * Deactivate edit mode, the list items lose their checkbox.
	 */
	private void deactivateEditMode() {
		// Reverses activateEditMode, putting the back arrow back as the home icon and showing the
		// delete menu item again if any favorites remain.
		deletionContainer.setVisibility(View.GONE);
		favoritesAdapter.setInEditMode(false);
		favoritesAdapter.notifyDataSetChanged();
		findViewById(R.id.edit_mode_selected_textview).setVisibility(View.GONE);
		setActionbarHomeIcon(R.drawable.backarrow);
		setupActionbar();
	}

	private void setupViews() {

		favoritesRecyclerView = (RecyclerView) findViewById(R.id.favorites_recycler_view);
		noFavoritesText = (TextView) findViewById(R.id.noFavoritesText);
		deletionContainer = (RelativeLayout) findViewById(R.id.deletionContainer);
		cancelDeletion = (Button) findViewById(R.id.cancelDeletion);
		deleteSelection = (Button) findViewById(R.id.deleteSelection);

		setLayoutManager();
		setAdapter();
		setActionListener();
		setupItemSwipeToDelete();
		setClickListener();
	}

	private void setClickListener() {
		// Cancel drops the selection first, so leaving edit mode deletes nothing.
		cancelDeletion.setOnClickListener(v -> {
			favoritesAdapter.clearSelections();
			deactivateEditMode();
		});

		deleteSelection.setOnClickListener(v -> {
			// Deletes each selected favorite from the adapter and the DAO, tracking one action per
			// item, then clears the selection and leaves edit mode.
			for (int i = 0; i < favoritesAdapter.getSelectedItemCount(); i++) {
				TrackerWrapper.trackAction("Favoriten: Favorit entfernen");
				deleteEntry(favoritesAdapter.getSelectedItems().get(i));
			}
			favoritesAdapter.clearSelections();
			deactivateEditMode();
		});
	}

	private void checkSelectedCount() {
		// Keeps the "select all" icon in step with the selection; with no favorites at all, 0
		// selected equals size 0, so the checked icon is shown.
		if (favoritesAdapter.getSelectedItemCount() == favoritesAdapter.getSubscribers().size()) {
			setActionbarHomeIcon(R.drawable.check_box_on);
		} else {
			setActionbarHomeIcon(R.drawable.check_box);
		}
	}

	private void updateEditModeText() {
		final int selectedItemCount = favoritesAdapter.getSelectedItemCount();
		((TextView)findViewById(R.id.edit_mode_selected_textview)).setText(getString(R.string.edit_mode_selected, selectedItemCount));
	}

	private void setLayoutManager() {
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setAutoMeasureEnabled(true);

		favoritesRecyclerView.setLayoutManager(linearLayoutManager);
		final VerticalSpaceItemDecoration itemDecoration = new VerticalSpaceItemDecoration(14);
		favoritesRecyclerView.addItemDecoration(itemDecoration);
	}

	private void setAdapter() {
		favoritesAdapter = new FavoritesListAdapter(this, this);
		favoritesAdapter.setSwipeListener(this);
		favoritesRecyclerView.setAdapter(favoritesAdapter);
		favoritesRecyclerView.setNestedScrollingEnabled(false);
	}

	private void restoreRecentState() {
		// Only after recreation in edit mode: the saved ids are given back to the adapter and the
		// counter and icon are redrawn from them.
		if (mInEditMode) {
			favoritesAdapter.setFavorites(favorites);
			favoritesAdapter.setSelectedItemIds(selectedItemIds);
			activateEditMode();
			updateSelectedCheckboxCount();
		}
	}

	private void setupItemSwipeToDelete() {
		final SwipeCallback touchHelperCallback = new SwipeCallback(
				position -> {
					favoritesAdapter.addPendingRemoval(position);
					favoritesAdapter.notifyDataSetChanged();
				},
				favoritesAdapter);

		final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
		itemTouchHelper.attachToRecyclerView(favoritesRecyclerView);
	}

	private void setActionListener() {
		favoritesAdapter.setActionListener(new SubscriberItemActionListener() {
			@Override
			public void onDialButtonClicked(final String number, final int position) {
				handleDialButtonClick(number, position);
			}

			@Override
			public void onCallToActionButtonClicked(final AbstractCallToActionHandler handler, final int position) {
				handleCTAButtonClick(handler, position);
			}

			@Override
			public void onListItemClick(final TeilnehmerDTO subscriber, final int position) {
				handleSubscriberClick(position, subscriber, NativeSubscriberDetailViewPagerTabs.DEFAULT);

			}

			@Override
			public void onListItemLongClick(final int position) {
				handleSubscriberLongClick(position);

			}

			@Override
			public void onRatingBarTouch(final int position) {
				// Rating and opening-time taps convert the adapter's favorite to a TeilnehmerDTO
				// so the same detail path can open on the matching tab.
				final TeilnehmerDTO teilnehmerDTO = FavoritesUtils
						.convertFavoriteToParticipant(favoritesAdapter.getSubscribers().get(position));
				handleSubscriberClick(position, teilnehmerDTO, NativeSubscriberDetailViewPagerTabs.RATING);
			}

			@Override
			public void onOpeningTimesClick(final int position) {
				final TeilnehmerDTO teilnehmerDTO = FavoritesUtils
						.convertFavoriteToParticipant(favoritesAdapter.getSubscribers().get(position));
				handleSubscriberClick(position, teilnehmerDTO, NativeSubscriberDetailViewPagerTabs.OPENING_TIMES);
			}

			@Override
			public void onRequestMoreData() {
			}
		});
	}

	private void handleDialButtonClick(final String number, final int position) {
		// In edit mode a tap on the dial button only toggles the row's checkbox.
		if (favoritesAdapter.isInEditMode()) {
			favoritesAdapter.handleCheckboxClick(position);
		} else {
			// Starts the local push countdown for this favorite before placing the call with the
			// number under the "INTENT_KEY_NUMBER" key.
			LocalPush.startCountdownForLocalPush(this, favorites.get(position).getId(), favorites.get(position).getAnzeigeName());
			final Bundle bundle = new Bundle();
			bundle.putString("INTENT_KEY_NUMBER", number);
			ActivityHelper.startNewCall(getApplicationContext(), bundle);
		}
	}

	private void handleCTAButtonClick(final AbstractCallToActionHandler handler, final int position) {
		if (favoritesAdapter.isInEditMode()) {
			favoritesAdapter.handleCheckboxClick(position);
		} else {
			// The favorite is converted to a TeilnehmerDTO because the call-to-action handler and
			// local push work on that type.
			final TeilnehmerDTO teilnehmerDTO = FavoritesUtils.convertFavoriteToParticipant(favorites.get(position));
			LocalPush.startCountdownForLocalPush(this, teilnehmerDTO.getId(), teilnehmerDTO.getAnzeigeName());
			handler.handle(this, teilnehmerDTO);
		}
	}

	private void handleSubscriberLongClick(final int position) {
		// A long press outside edit mode switches edit mode on and pre-selects the pressed item;
		// inside edit mode it only toggles the checkbox.
		if (favoritesAdapter.isInEditMode()) {
			favoritesAdapter.handleCheckboxClick(position);
		} else {
			activateEditMode();
			final FavoritesDTO favorite = favoritesAdapter.getSubscribers().get(position);
			favoritesAdapter.toggleSelection(favorite);
			updateSelectedCheckboxCount();
		}
	}

	private void handleSubscriberClick(final int position, final TeilnehmerDTO subscriber, final NativeSubscriberDetailViewPagerTabs startTab) {
		if (favoritesAdapter.isInEditMode()) {
			favoritesAdapter.handleCheckboxClick(position);
		} else if (!favoritesAdapter.isItemPending(FavoritesUtils.convertTeilnehmerToFavorite(subscriber))) {
			// The detail request by id and the start of the detail activity are issued back to
			// back; the detail screen opens on startTab.
			DetailsAnhandIdRequest.getTeilnehmer(subscriber.getId(), this);
			startActivity(NativeSubscriberDetailActivity.createIntent(startTab, this));
			track("Detailseite");
			trackWipePerformance(subscriber);
		}
	}

	private void updateSelectedCheckboxCount() {
		updateEditModeText();
		checkSelectedCount();
	}

	private void track(final String agofPixelName) {
		TrackerWrapper.trackViewInAgof(agofPixelName);
	}

	private void trackWipePerformance(final TeilnehmerDTO subscriber) {
		TrackerWrapper.trackViewWithSubscriberId("Detailseite", subscriber.getId());
	}

	private void getFavoritesFromDatabase() {
		// Empties the old list before replacing it with the one read from the DAO.
		if (favorites != null) {
			favorites.clear();
		}
		favorites = mFavoritesDao.getFavorites();

		TrackerWrapper.trackViewFavoritesList("Favoriten", favorites);
	}

	private void fillList() {
		getFavoritesFromDatabase();
		GSShortcutManager.getInstance(this).updateFavoritesShortcut();
		// just display favorites if the list contains some
		if (favorites.isEmpty()) {
			showNoFavoritesText();
			favoritesAdapter.clear();
			favoritesAdapter.notifyDataSetChanged();
		} else {
			hideNoFavoritesText();
			favoritesAdapter.clear();
			favoritesAdapter.setFavorites(favorites);
			favoritesAdapter.notifyDataSetChanged();
		}
	}

	private void deleteEntry(final FavoritesDTO entry) {
		// The adapter item is removed before the DAO entry; the shortcut is refreshed only when
		// the last favorite is gone.
		favoritesAdapter.removeItem(entry);
		mFavoritesDao.deleteFavorite(entry);

		if (favoritesAdapter.getSubscribers().isEmpty()) {
			showNoFavoritesText();
			GSShortcutManager.getInstance(this).updateFavoritesShortcut();
		}
	}

	private void showNoFavoritesText() {
		noFavoritesText.setVisibility(View.VISIBLE);
		favoritesRecyclerView.setVisibility(View.GONE);
	}

	private void hideNoFavoritesText() {
		noFavoritesText.setVisibility(View.GONE);
		favoritesRecyclerView.setVisibility(View.VISIBLE);
	}

	private void trackShortcutLaunch() {
		// Tracked only when the intent has the extra and it is true.
		if (getIntent() != null && getIntent().hasExtra("LAUNCHED_FROM_SHORTCUT")
				&& getIntent().getExtras().getBoolean("LAUNCHED_FROM_SHORTCUT")) {
			TrackerWrapper.trackAction("Favoriten Shortcut");
		}
	}

	@Override
	public void onCheckBoxClick(final FavoritesDTO item) {
		updateSelectedCheckboxCount();
	}

	@Override
	public void itemDeletedBySwipe(final int position) {
		// NO_POSITION is -1, which cannot index the favorites list.
		if (position == RecyclerView.NO_POSITION) {// handed over position from ViewHolder is -1 so we can't
													// proceed
			return;
		}
		// Deletes the favorite at the swiped position from the DAO, then refreshes the launcher
		// shortcut.
		mFavoritesDao.deleteFavorite(favorites.get(position));
		GSShortcutManager.getInstance(context).updateFavoritesShortcut();
	}

	@Override
	public void onClick(final FavoritesDTO subscriber, final int position) {
	}

	@Override
	public void onLongClick(final FavoritesDTO subscriber) {
	}
}
