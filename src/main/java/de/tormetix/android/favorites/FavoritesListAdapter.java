/*
 * Shows stored favorites as subscriber rows and forwards taps on them to a
 * SubscriberItemActionListener. Each row is filled through ResultListHelper, partly after
 * converting the favorite into a TeilnehmerDTO. The rows come from a copy handed in through
 * setFavorites. Tapping a row outside edit mode moves that entry to the top in both the
 * FavoritesDaoXdat2 store and mData, so the two must hold the same order. setActionListener must
 * be called before any row is tapped, because every tap handler dereferences the listener.
 */
package de.tormetix.android.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListHelper;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.SubscriberItemActionListener;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemViewHolder;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.holder.SwipeBaseHolder;
import de.tormetix.android.views.adapters.swipe.SwipeBaseAdapter;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FavoritesListAdapter extends SwipeBaseAdapter<FavoritesDTO> {

	/**
	 * Store whose order changeToFirstPosition rewrites; each save through it also refreshes the
	 * favorites widget.
	 */
	private FavoritesDaoXdat2 mFavoritesDao;
	private SubscriberItemActionListener mActionListener;
	private Context context;

	FavoritesListAdapter(Context context, ClickableViewHolder.ClickListener<FavoritesDTO> listener) {
		// No list is passed to the base adapter here, so rows only come from what setFavorites
		// later assigns to mData.
		super(context, null, listener);
		this.context = context;
		mFavoritesDao = new FavoritesDaoXdat2(context);
	}

	@Override
	public void onBindViewHolder(SwipeBaseHolder<FavoritesDTO> holder, int position) {
		super.onBindViewHolder(holder, position);
		// The cast relies on onCreateViewHolder returning a SubscriberListItemViewHolder for every
		// view type.
		SubscriberListItemViewHolder itemHolder = (SubscriberListItemViewHolder) holder;
		try {
			// A stale position outside mData throws here and lands in the catch below, which
			// leaves the row unbound and logs the position and size instead of crashing.
			FavoritesDTO fav = mData.get(position);
			ResultListHelper helper = new ResultListHelper(context);
			// Setup the 3 dot menu
			if (!isInEditMode()) {
				// The overflow details action reuses handleItemClick, so opening details this way
				// also moves the entry to the top.
				helper.setOverflowDetailsClickListener(v -> {
					handleItemClick(v.getAdapterPosition());
				});
				helper.setupOverflowMenu(itemHolder, FavoritesUtils.convertFavoriteToParticipant(fav));
			} else {
				// In edit mode the menu is detached, so it can neither open details nor reorder
				// entries while the user edits.
				helper.removeOverflowClicklistener(itemHolder);
				helper.setOverflowDetailsClickListener(null);
			}

			// Start to fill data into the holder
			helper.setupItemLink(itemHolder, fav.getId());
			helper.setupPosition(itemHolder, position);
			helper.setupFavoriteBtn(itemHolder, null, false);
			helper.setupTitle(itemHolder, fav.getAnzeigeName());
			helper.setupAddressView(itemHolder, fav.getAdresse());
			helper.setupCallButton(itemHolder, fav.getKontakt());
			helper.setupCallFee(itemHolder, fav.getKontakt());
			helper.setupCallToAction(itemHolder, FavoritesUtils.convertFavoriteToParticipant(fav));
			helper.setupRatingBar(itemHolder, fav.getBewertung());
			helper.setupDistance(itemHolder, 0, false, true);
			helper.setupOpeningHours(itemHolder, null);

		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			Timber.e("Subscriber: no entry at position " + position + ", size " + mData.size());
		}
	}

	@Override
	public SubscriberListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The base holder is not used as the result; every view type gets the item_list_subscriber
		// layout with this adapter's listeners.
		super.onCreateViewHolder(parent, viewType);
		return setupListItemHolder(parent);
	}

	// region Setup holder
	void setActionListener(SubscriberItemActionListener actionListener) {
		mActionListener = actionListener;
	}

	/**
	 * Returns the live list rather than a copy, so callers see the exact order the adapter
	 * displays.
	 */
	List<FavoritesDTO> getSubscribers() {
		return mData;
	}

	public void setFavorites(List<FavoritesDTO> favoritesList) {
		if (favoritesList != null) {
			// Copying keeps the later moves done in changeToFirstPosition from altering the
			// caller's list, while a null argument leaves the current data in place.
			List<FavoritesDTO> list = new ArrayList<>(favoritesList);
			mData = list;
		}
	}

	private SubscriberListItemViewHolder setupListItemHolder(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext())
		                              .inflate(R.layout.item_list_subscriber, parent, false);
		SubscriberListItemViewHolder holder = new SubscriberListItemViewHolder(itemView);
		setupClickAndTouchListener(itemView, holder);
		return holder;
	}

	private void setupClickAndTouchListener(View itemView, SubscriberListItemViewHolder holder) {
		// Listeners are attached once per created holder, and most of them read the position only
		// when the event fires, so a recycled row acts on its current entry.
		setItemClickListener(itemView, holder);
		setItemLongClickListener(itemView, holder);
		setRatingBarClickListener(itemView, holder);
		setOpeningTimesClickListener(itemView, holder);
		setCTAClickListener(itemView, holder);
		setCallClickListener(itemView, holder);
	}
	// endregion setup holder

	private void setItemClickListener(View itemView, SubscriberListItemViewHolder holder) {
		itemView.setOnClickListener(v -> handleItemClick(holder.getAdapterPosition()));
	}

	private void handleItemClick(int position) {
		try {
			// The conversion and the listener call happen before the move, so the listener
			// receives the tapped entry's original position.
			TeilnehmerDTO teilnehmerDTO = FavoritesUtils.convertFavoriteToParticipant(mData.get(position));
			mActionListener.onListItemClick(teilnehmerDTO, position);
			// The clicked entry moves to the top, so remember its id before
			String subscriberId = mData.get(position).getId();
			// Example: tapping position 3 puts that entry at 0 and shifts the entries formerly at
			// 0 to 2 down by one.
			changeToFirstPosition(position);
			TrackerWrapper.trackActionWithSubscriberId("Trefferliste Eintrag zur Detailseite",
					subscriberId);
		} catch (IndexOutOfBoundsException e) {
			Utils.logE("SubscriberListAdapter: setupClickAndTouchListener", "IndexOutOfBoundsException");
			e.printStackTrace();
		}
	}

	private void setItemLongClickListener(View itemView, SubscriberListItemViewHolder holder) {
		itemView.setOnLongClickListener(l -> {
			handleItemLongClick(holder.getAdapterPosition());
			// Returning true consumes the long press, so the plain click listener does not also
			// fire.
			return true;
		});
	}

	private void handleItemLongClick(final int position) {
		mActionListener.onListItemLongClick(position);
	}

	private void setRatingBarClickListener(View itemView, SubscriberListItemViewHolder holder) {
		if (holder.ratingBar != null) {
			holder.ratingBar.setOnTouchListener((v, event) -> {
				int position = holder.getAdapterPosition();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mActionListener.onRatingBarTouch(position);
				}
				// Every touch is consumed, so the rating bar never changes its own value, and only
				// ACTION_UP is forwarded, once per gesture.
				return true;
			});
		}
	}

	private void setOpeningTimesClickListener(View itemView, SubscriberListItemViewHolder holder) {
		// The status view and the time view both lead to the same handler.
		if (holder.openingStatus != null) {
			holder.openingStatus.setOnClickListener(v -> {
				handleOpeningTimeClick(holder);
			});
		}
		if (holder.openingTime != null) {
			holder.openingTime.setOnClickListener(v -> {
				handleOpeningTimeClick(holder);
			});
		}
	}

	private void handleOpeningTimeClick(SubscriberListItemViewHolder holder) {
		int position = holder.getAdapterPosition();
		mActionListener.onOpeningTimesClick(position);
	}

	private void setCTAClickListener(View itemView, SubscriberListItemViewHolder holder) {
		if (holder.ctaBtn != null) {
			holder.ctaBtn.setOnClickListener((v) -> {
				// This handler uses the holder's position field rather than getAdapterPosition,
				// and the view tag must hold an AbstractCallToActionHandler or the cast throws
				// ClassCastException.
				mActionListener.onCallToActionButtonClicked((AbstractCallToActionHandler) v.getTag(), holder.position);
				String dataSource = ((AbstractCallToActionHandler) v.getTag()).getButtonTitle(context);
				TeilnehmerDTO teilnehmer = FavoritesUtils.convertFavoriteToParticipant(mData.get(holder.position));
			});
		}
	}

	private void setCallClickListener(View itemView, SubscriberListItemViewHolder holder) {
		if (holder.callBtn != null) {
			holder.callBtn.setOnClickListener((v) -> {
				// The tag is cast to String and passed on as the number to dial, and the id of the
				// entry at holder.position is tracked.
				mActionListener.onDialButtonClicked((String) v.getTag(), holder.position);
				TrackerWrapper.trackActionWithSubscriberId("Trefferliste Rufnummer",
						mData.get(holder.position).getId());
			});
		}
	}

	/**
	 * Moves the entry at the given position to the top of the list, unless in edit mode.
	 */
	private void changeToFirstPosition(int position) {
		// Edit mode skips reordering, so taps made while editing leave both the stored order and
		// the displayed order untouched.
		if (!isInEditMode()) {
			// Keep the stored order in sync with the list
			mFavoritesDao.moveSubscriber(position, 0);

			// The store is moved first using the same index, which assumes it matches mData's
			// order; mData then mirrors the move and notifyItemMoved animates the row.
			FavoritesDTO subscriber = mData.get(position);
			mData.remove(position);
			mData.add(0, subscriber);
			notifyItemMoved(position, 0);
		}
	}

}
