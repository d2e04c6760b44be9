/*
 * Binds the subscriber rows of the result list and routes their clicks to the action listener
 * inherited from the base adapter. The base adapter decides which positions are subscriber rows.
 * When it creates one it calls getItemViewLayout, getViewHolder and setupClickAndTouchListener in
 * that order, and when it binds one it calls customBindViewHolder with an index already mapped
 * into mSubscribers. Each listener reads the holder's adapter position when it fires, not when the
 * row was bound, and maps it through getCorrectPosition before calling mActionListener. Because
 * mActionListener is called without a null check, it must be set before any row can be clicked.
 */
package de.tormetix.android.searches.searchresults.resultlist.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListHelper;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberBaseViewHolder;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemViewHolder;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import timber.log.Timber;

/**
 * Adapter for the list of subscribers. Concrete implementation of the SubscriberBaseListAdapter.
 */
public class SubscriberListAdapter<T extends TeilnehmerDTO> extends SubscriberBaseListAdapter<T> {

    /**
     * Set once in init and used for every subscriber row this adapter inflates.
     */
    private int layoutId;

    public SubscriberListAdapter(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View getItemViewLayout(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // attaching here would add it twice.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    protected SubscriberBaseViewHolder getViewHolder(View itemView) {
        return new SubscriberListItemViewHolder(itemView);
    }

    @Override
    protected void setupClickAndTouchListener(View itemView, RecyclerView.ViewHolder holder) {
        // The holder always comes from getViewHolder, which only builds
        // SubscriberListItemViewHolder, so this cast holds for every subscriber row.
        final SubscriberListItemViewHolder listItemViewHolder = (SubscriberListItemViewHolder) holder;

        setupItemClickListener(itemView, listItemViewHolder);
        setupItemLongClickListener(itemView, listItemViewHolder);
        setupRatingBarClickListener(itemView, listItemViewHolder);
        setupOpeningTimesClickListener(itemView, listItemViewHolder);
        setupCTAClickListener(itemView, listItemViewHolder);
        setupCallClickListener(itemView, listItemViewHolder);
    }

    @Override
    protected void customBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is already an index into mSubscribers, because the base adapter passes
        // getCorrectPosition of the adapter position here.
        final SubscriberListItemViewHolder viewHolder = (SubscriberListItemViewHolder) holder;
        try {
            final T subscriber = mSubscribers.get(position);
            // A new helper is built on every bind, so the overflow listener set on it applies only
            // to this bind.
            ResultListHelper helper = new ResultListHelper(mContext);
            // Overflow clicks share the item-click path but pass true, which switches the tracking
            // label and adds a second, id-less tracking event.
            helper.setOverflowDetailsClickListener(clickedHolder -> handleListItemClick(clickedHolder, true));

            helper.setupItemLink(viewHolder, subscriber.getId());
            helper.setupPosition(viewHolder, position);
            helper.setupFavoriteBtn(viewHolder, subscriber, true);
            helper.setupTitle(viewHolder, subscriber.getAnzeigeName());
            helper.setupAddressView(viewHolder, subscriber.getAdresse());
            helper.setupCallButton(viewHolder, subscriber.getKontakt());
            helper.setupCallFee(viewHolder, subscriber.getKontakt());
            helper.setupCallToAction(viewHolder, subscriber);
            helper.setupRatingBar(viewHolder, subscriber.getBewertung());
            // The distance setup is told whether the street is empty; TextUtils.isEmpty treats
            // null and "" alike.
            helper.setupDistance(viewHolder, subscriber.getSuche().getEntfernungInMeter(), TextUtils.isEmpty(subscriber.getAdresse().getStrasse()), isSearchAtCurrentLocation);
            helper.setupRatingDistanceSeparator(viewHolder);

            helper.setupListDescription(viewHolder, subscriber.getFreitexte());


            helper.setupCashDrawMinValueText(viewHolder, subscriber);
            helper.setupOpeningHours(viewHolder, subscriber.getOeffnungszeiten());

            helper.setupOverflowMenu(viewHolder, subscriber);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Timber.e("show PPA: " + isShowPerformanceView());
            // Logs whether mTopHits is non-null, not how many top hits it holds.
            Timber.e("MobileTophits: " + (mTopHits == null ? false : true));
            Timber.e("Subscriber: " + (mSubscribers.isEmpty() ? "none" : mSubscribers.get(0).toString()));
        }
    }

    private void init(Context context) {
        layoutId = R.layout.item_list_subscriber;
    }

    private void setupItemClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        itemView.setOnClickListener(view -> handleListItemClick(listItemViewHolder, false));
    }

    private void handleListItemClick(SubscriberBaseViewHolder listItemViewHolder, boolean isOverflow) {
        // The adapter position less one is mapped to a list index. An index outside mSubscribers
        // throws inside the try, so neither the listener nor tracking runs for it.
        int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);
        try {
            T subscriber = mSubscribers.get(position);
            mActionListener.onListItemClick(subscriber, position);

            if (!isOverflow) {
                TrackerWrapper.trackActionWithSubscriberId("Trefferliste Eintrag zur Detailseite", subscriber.getId());
            } else {
                TrackerWrapper.trackActionWithSubscriberId("Trefferliste_Overflow_Detailseite", subscriber.getId());
                TrackerWrapper.trackAction("Trefferliste_Overflow_Detailseite");
            }
        } catch (IndexOutOfBoundsException ex) {
            Utils.logE("SubscriberListAdapter: setupClickAndTouchListener", "IndexOutOfBoundsException");
            ex.printStackTrace();
        }
    }

    private void setupItemLongClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        itemView.setOnLongClickListener(view -> {
            // The mapped index goes to the listener without a range check. Returning true consumes
            // the long click, so no normal click follows it.
            int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);
            mActionListener.onListItemLongClick(position);
            return true;
        });
    }

    private void setupRatingBarClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        if (listItemViewHolder.ratingBar != null) {
            // Returning true for every event consumes all touches on the bar, so it is never
            // changed by touch. The listener is called once per gesture, on release.
            listItemViewHolder.ratingBar.setOnTouchListener((view, motionEvent) -> {
                int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);

                // only react when the touch is released
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mActionListener.onRatingBarTouch(position);
                }
                return true;
            });
        }
    }

    /**
     * The opening status and the opening time views share one handler, so both report the same row
     * to onOpeningTimesClick.
     */
    private void setupOpeningTimesClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        if (listItemViewHolder.openingStatus != null) {
            listItemViewHolder.openingStatus.setOnClickListener(view -> handleOpeningTimeClick(listItemViewHolder));
        }

        if (listItemViewHolder.openingTime != null) {
            listItemViewHolder.openingTime.setOnClickListener(view -> handleOpeningTimeClick(listItemViewHolder));
        }
    }

    private void handleOpeningTimeClick(SubscriberListItemViewHolder listItemViewHolder) {
        int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);
        mActionListener.onOpeningTimesClick(position);
    }

    private void setupCTAClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        if (listItemViewHolder.ctaBtn != null) {
            listItemViewHolder.ctaBtn.setOnClickListener(view -> {
                int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);
                // The call-to-action handler is read from the button's tag, so that tag must hold
                // an AbstractCallToActionHandler or this cast throws.
                AbstractCallToActionHandler controller = (AbstractCallToActionHandler) view.getTag();
                mActionListener.onCallToActionButtonClicked(controller, position);
            });
        }
    }

    private void setupCallClickListener(View itemView, final SubscriberListItemViewHolder listItemViewHolder) {
        if (listItemViewHolder.callBtn != null) {
            listItemViewHolder.callBtn.setOnClickListener(view -> {
                int position = getCorrectPosition(listItemViewHolder.getAdapterPosition() - 1);
                // The number to dial comes from the button's tag, which must hold a String.
                final String phoneNumber = (String) view.getTag();
                mActionListener.onDialButtonClicked(phoneNumber, position);
                // The subscriber is looked up again for tracking. A position outside the list
                // skips tracking, after the dial callback has already run.
                if (position >= 0 && position < mSubscribers.size()) {
                    TrackerWrapper.trackActionWithSubscriberId("Trefferliste Rufnummer", mSubscribers.get(position).getId());
                }
            });
        }
    }

}
