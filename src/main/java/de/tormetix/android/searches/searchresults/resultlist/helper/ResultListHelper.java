/*
 * Binds a subscriber's DTO data into the views of a result-list view holder. Each setup method
 * sets a view's content and its visibility, so a recycled holder is reset on every bind. The
 * helper keeps state between calls: setupRatingBar and setupDistance record whether they showed
 * anything, and setupRatingDistanceSeparator reads those flags, so it must run after both for the
 * same holder. setupCallButton and setupCallFee both write the call button, and whichever matches
 * last decides its text and tag. Favorite state is read and changed through a DAO that the helper
 * creates for itself.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;

import de.tormetix.android.TormeTixApplication;
import de.tormetix.android.R;
import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.detail.map.MapChooser;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.OnOverflowDetailsClickListener;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberBaseViewHolder;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemViewHolder;
import de.tormetix.android.utils.MapNavigation;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.helpers.BuildUrlHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.android.views.adapters.holder.CashpointListItemViewHolder;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.FreitextDTO;
import de.tormetix.restview2.dto.teilnehmer.FreitextTypDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

/**
 * This class contains methods for setting resultlist subscriber data
 */
public class ResultListHelper {
    private Context mContext;
    /**
     * Looks up, adds and removes favorites by subscriber. It is built once per helper from the
     * constructor's context.
     */
    private FavoritesDaoXdat2 favoriteDao;
    /**
     * Called without a null check when a menu's details entry is clicked, so it must be set before
     * any overflow menu can be used.
     */
    private OnOverflowDetailsClickListener overflowDetailsClickListener;
    /**
     * Replaced on each setupOverflowMenu call, so it only refers to the menu of the most recent
     * bind.
     */
    private PopupMenu overflowMenu;
    private int position;
    /**
     * Result of the last setupRatingBar call. It stays valid only until the next holder is bound.
     */
    private boolean ratingVisible;
    /**
     * Result of the last setupDistance call. It is read together with ratingVisible by
     * setupRatingDistanceSeparator.
     */
    private boolean distanceVisible;

    public ResultListHelper(Context context) {
        this.mContext = context;
        favoriteDao = new FavoritesDaoXdat2(context);
    }

    public void setOverflowDetailsClickListener(OnOverflowDetailsClickListener listener) {
        overflowDetailsClickListener = listener;
    }

    public void setupItemLink(SubscriberBaseViewHolder holder, String link) {
        // Stores the full detail-view URL on the holder, built from the subscriber's link and the
        // context.
        holder.link = BuildUrlHelper.getDetailViewUrl(mContext, link);
    }

    public void setupPosition(SubscriberBaseViewHolder holder, int adapterPosition) {
        holder.position = adapterPosition;
    }

    /**
     * When showFavoriteBtn is false, the button is hidden and its liked state and listener are
     * left untouched. Otherwise its liked state comes from the DAO lookup by subscriber id, and a
     * new listener replaces the one from the holder's previous bind. The listener converts the
     * subscriber on each click and adds or deletes the favorite.
     */
    public void setupFavoriteBtn(final SubscriberListItemViewHolder holder, final TeilnehmerDTO subscriber, boolean showFavoriteBtn) {
        if(!showFavoriteBtn) {
            holder.favoriteButton.setVisibility(View.GONE);
            return;
        }

        if (favoriteDao.isSubscriberAlreadyFavorite(subscriber.getId())) {
            holder.favoriteButton.setLiked(true);
        } else {
            holder.favoriteButton.setLiked(false);
        }

        holder.favoriteButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liking and unliking send the same tracking action. Only liking also vibrates.
                TrackerWrapper.trackAction("Trefferliste Favorit");
                vibrate();
                favoriteDao.addFavorite(FavoritesUtils.convertTeilnehmerToFavorite(subscriber));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                TrackerWrapper.trackAction("Trefferliste Favorit");
                favoriteDao.deleteFavorite(FavoritesUtils.convertTeilnehmerToFavorite(subscriber));
            }
        });
    }

    private void vibrate() {
        // The vibrator service can be null, for example on devices without one. The null check
        // skips the 200 ms buzz in that case.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    public void setupTitle(SubscriberBaseViewHolder holder, String title) {
        holder.titleTextView.setText(title);
    }

    public void setupAddressView(SubscriberListItemViewHolder holder, AdresseDTO address) {
        String fullAddress = SubscriberUtils.getAddressSeparatedByDot(mContext, address);
        holder.address.setText(fullAddress);

        // TextUtils.isEmpty treats null and "" alike, so an address that formats to nothing hides
        // the view.
        if (TextUtils.isEmpty(fullAddress)) {
            holder.address.setVisibility(View.GONE);
        } else {
            holder.address.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first phone entry whose type is "tel" (case-insensitive) and whose tariff is empty
     * or null. It stores that number in the button's tag. If no entry matches, the button is
     * hidden and its text and tag are left as they were.
     */
    public void setupCallButton(SubscriberListItemViewHolder holder, KontaktDTO kontaktDto) {
        if (kontaktDto == null || kontaktDto.getTelefone() == null) {
            holder.callBtn.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < kontaktDto.getTelefone().size(); i++) {
            if (kontaktDto.getTelefone().get(i).getTelefonTyp().toString().equalsIgnoreCase("tel") && TextUtils.isEmpty(kontaktDto.getTelefone().get(i).getTarifangabe())) {
                // if the callfee is empty/null add only the phonenumber with the plain call text
                String phoneNumber = getTelephoneNumber(kontaktDto, i);
                holder.callBtn.setText(mContext.getString(R.string.list_subscriber_call));
                holder.callBtn.setVisibility(View.VISIBLE);
                holder.callBtn.setTag(phoneNumber);
                return;
            }
        }
        holder.callBtn.setVisibility(View.GONE);
    }

    /**
     * Handles the first "tel" entry that has a non-empty tariff. It shows the tariff prefixed by
     * "*" and the "expensive" call text, then overwrites the call button's text and tag. If called
     * after setupCallButton on entries [tel without tariff, tel with tariff], the button ends with
     * the second number and the expensive text.
     */
    public void setupCallFee(SubscriberListItemViewHolder holder, KontaktDTO kontaktDto) {
        if (kontaktDto == null || kontaktDto.getTelefone() == null) {
            holder.callPriceInfoTextView.setVisibility(View.GONE);
            holder.callBtn.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < kontaktDto.getTelefone().size(); i++) {
            // if the callfee is just not empty/null
            if (kontaktDto.getTelefone().get(i).getTelefonTyp().toString().equalsIgnoreCase("tel") &&
                    !TextUtils.isEmpty(kontaktDto.getTelefone().get(i).getTarifangabe())) {

                String fullFee = getCallFee(kontaktDto, i);
                String phoneNumber = getTelephoneNumber(kontaktDto, i);

                holder.callPriceInfoTextView.setVisibility(View.VISIBLE);
                holder.callPriceInfoTextView.setText(fullFee);
                holder.callBtn.setText(mContext.getString(R.string.list_subscriber_call_expensive));
                holder.callBtn.setVisibility(View.VISIBLE);
                holder.callBtn.setTag(phoneNumber);
                return;
            }
        }
        // Without a matching entry, only the fee text is hidden. The call button keeps whatever
        // setupCallButton set.
        holder.callPriceInfoTextView.setVisibility(View.GONE);
    }

    public void setupCallToAction(SubscriberBaseViewHolder holder, TeilnehmerDTO subscriber) {
        // The application's factory picks a handler for this subscriber. A null result means no
        // call-to-action applies.
        AbstractCallToActionHandler ctaHandler =
                ((TormeTixApplication) mContext.getApplicationContext()).getAbstractCallToActionHandlerFactory().getHandlerFromSubscriber(subscriber);

        if (ctaHandler == null) {
            holder.ctaBtn.setVisibility(View.GONE);
        } else {
            holder.ctaBtn.setText(mContext.getString(R.string.cta_title_with_reference, ctaHandler.getButtonTitle(mContext)));
            holder.ctaBtn.setVisibility(View.VISIBLE);
            // The handler is kept in the button's tag so a click handler can read it from the
            // view.
            holder.ctaBtn.setTag(ctaHandler);
            // This shared flag is only ever set to true here. A subscriber without a handler does
            // not reset it.
            CTAFootnoteHelper.setIsCtaVisible(true);
        }
    }

    public void setupRatingBar(SubscriberBaseViewHolder holder, BewertungDTO bewertungDTO) {
        if (bewertungDTO == null) {
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingCount.setVisibility(View.GONE);
            ratingVisible = false;
            return;
        }

        // Math.round rounds half up: 3.6 gives 4, and 0.4 gives 0, which hides the bar.
        int roundedRating = Math.round(bewertungDTO.getBewertungGesamt());

        if (roundedRating != 0) {
            // The bar is set one below the rounded value. For example, a rating of 3.6 rounds to
            // 4, and the bar shows 3.
            holder.ratingBar.setRating(roundedRating - 1);
            holder.ratingBar.setVisibility(View.VISIBLE);
            ratingVisible = true;

            setupRatingText(holder, bewertungDTO.getBewertungAnzahl());
        } else {
            holder.ratingBar.setVisibility(View.GONE);
            holder.ratingCount.setVisibility(View.GONE);
            ratingVisible = false;
        }
    }

    private void setupRatingText(SubscriberBaseViewHolder holder, int bewertungAnzahl) {
        // A count of zero or less hides the count text even when the bar is visible.
        if (bewertungAnzahl > 0) {
            holder.ratingCount.setVisibility(View.VISIBLE);
            holder.ratingCount.setText(mContext.getString(R.string.rating_count_brackets, bewertungAnzahl));
        } else {
            holder.ratingCount.setVisibility(View.GONE);
        }
    }

    public void setupDistance(SubscriberBaseViewHolder holder, int entfernungInM, boolean currentPositionUndefined, boolean isMapView) {
        // A distance of exactly 0 m is treated as unknown and hidden, just like an undefined
        // current position. The format depends on whether the map view is showing.
        if (entfernungInM != 0 && !currentPositionUndefined) {
            holder.distanceTextView.setVisibility(View.VISIBLE);
            distanceVisible = true;
            String formattedDistance = SubscriberUtils.getDistance(mContext, entfernungInM, isMapView);
            holder.distanceTextView.setText(formattedDistance);
        } else {
            holder.distanceTextView.setVisibility(View.GONE);
            distanceVisible = false;
        }
    }

    public void setupRatingDistanceSeparator(SubscriberBaseViewHolder holder) {
        // The separator is shown only when both neighbours are visible. It relies on the flags
        // written by the latest setupRatingBar and setupDistance calls.
        if(distanceVisible && ratingVisible) {
            holder.ratingDistanceSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.ratingDistanceSeparator.setVisibility(View.GONE);
        }
    }

    public void setupListDescription(SubscriberBaseViewHolder holder, List<FreitextDTO> freitextDTOS) {
        if (freitextDTOS == null || freitextDTOS.size() == 0) {
            holder.description.setVisibility(View.GONE);
            return;
        }

        // Only the first free text of type TREFFERLISTE is shown. Free texts of other types are
        // ignored.
        for (FreitextDTO freitextDTO : freitextDTOS) {
            if (freitextDTO.getTyp() == FreitextTypDTO.TREFFERLISTE) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(freitextDTO.getFreitext());
                return;
            }
        }

        holder.description.setVisibility(View.GONE);
    }

    public void setupOpeningHours(SubscriberBaseViewHolder holder, OeffnungszeitenDTO times) {
        if (times == null || times.getDynamischeAnzeigeLang() == null) {
            holder.openingStatus.setVisibility(View.GONE);
            holder.openingTime.setVisibility(View.GONE);
            return;
        }

        String openingHours = SubscriberUtils.getOpeningTime(mContext, times);

        // The formatted text must contain one of these substrings, or both views are hidden. The
        // match is a plain substring check, so "ab" also matches inside longer words.
        if (!openingHours.contains("ab") && !openingHours.contains("bis") && !openingHours.contains("öffnet um") && !openingHours.contains("24h")) {
            holder.openingStatus.setVisibility(View.GONE);
            holder.openingTime.setVisibility(View.GONE);
            return;
        }

        holder.openingStatus.setVisibility(View.VISIBLE);
        holder.openingTime.setVisibility(View.VISIBLE);

        // Any dynamic text containing "geschlossen" is coloured black, and all other text is
        // green.
        setCorrectOpeningStatusColor(holder.openingStatus, times.getDynamischeAnzeigeLang());

        holder.openingStatus.setText(getOpeningStatus(times));
        holder.openingTime.setText(openingHours);
    }

    private String getOpeningStatus(OeffnungszeitenDTO times) {
        // "24h Service" is replaced by the localized open text. Any other dynamic text is shown as
        // it is.
        if(times.getDynamischeAnzeigeLang()
                .equals("24h Service")) {
            return mContext.getString(R.string.is_open);
        } else {
            return times.getDynamischeAnzeigeLang();
        }
    }

    private void setCorrectOpeningStatusColor(TextView textView, String openingTime) {
        if(openingTime.contains("geschlossen")) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.BlackColor));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }
    }

    public void removeOverflowClicklistener(SubscriberBaseViewHolder holder) {
        // Only hides the button. A click listener attached by an earlier setupOverflowMenu call
        // stays on the view.
        holder.overflowMenuBtn.setVisibility(View.GONE);
    }

    public void setupOverflowMenu(final SubscriberBaseViewHolder holder, final TeilnehmerDTO subscriber) {
        holder.overflowMenuBtn.setVisibility(View.VISIBLE);
        position = holder.getAdapterPosition();
        // A new popup is built on every bind, anchored to this holder's button.
        overflowMenu = new PopupMenu(mContext, holder.overflowMenuBtn);
        overflowMenu.inflate(R.menu.resultlist_subscriber_overflow_menu);
        // The click listener captures this local copy, so it shows the menu built for this bind
        // even after later binds replace overflowMenu.
        final PopupMenu menu = overflowMenu;

        // The mail entry appears only for a valid first e-mail, and the navigation entry only when
        // hasAddress passes.
        overflowMenu.getMenu().findItem(R.id.menu_list_overflow_mail).setVisible(hasEmail(subscriber));
        overflowMenu.getMenu().findItem(R.id.menu_list_overflow_nav).setVisible(hasAddress(subscriber));

        overflowMenu.setOnMenuItemClickListener(item -> {
            // Returning true marks the item as handled. Unknown ids return false so the default
            // handling can run.
            switch(item.getItemId()) {
                case R.id.menu_list_overflow_details:
                    overflowDetailsClickListener.overflowDetailsClicked(holder);
                    return true;
                case R.id.menu_list_overflow_mail:
                    sendEmail(subscriber);
                    return true;
                case R.id.menu_list_overflow_nav:
                    MapChooser.openNavigationWithSubscriber(subscriber, mContext);
                    track(subscriber, "Trefferliste_Overflow_Navigation");
                    return true;
                default:
                    return false;
            }
        });

        holder.overflowMenuBtn.setOnClickListener(v -> {
            TrackerWrapper.trackAction("Trefferliste_Overflow_Opened");
            menu.show();
        });
    }

    private void sendEmail(TeilnehmerDTO subscriber) {
        // Only the first e-mail of the contact is used. The item is shown only when hasEmail
        // succeeded for it.
        String email = subscriber.getKontakt().getEmails().get(0).getEmail();

        // The address is checked again at click time. An empty or malformed address shows a toast
        // and starts nothing.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastMaker.showToastAtBottom(mContext, mContext.getString(R.string.malformed_email_address));
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + email));
        // The chooser lets the user pick a mail app for the mailto: URI. Tracking only happens
        // after a chooser was started.
        mContext.startActivity(Intent.createChooser(emailIntent, mContext.getString(R.string.detail_action_handler_send_email)));
        track(subscriber, "Trefferliste_Overflow_eMail");
    }

    private void track(TeilnehmerDTO subscriber, String action) {
        // Each action is sent twice, once plain and once tagged with the subscriber id.
        TrackerWrapper.trackAction(action);
        TrackerWrapper.trackActionWithSubscriberId(action, subscriber.getId());
    }

    /**
     * A NullPointerException or IndexOutOfBoundsException anywhere in the contact chain (no
     * contact, no list, empty list, null entry) counts as "no e-mail".
     */
    private boolean hasEmail(TeilnehmerDTO subscriber) {
        try {
            String email = subscriber.getKontakt().getEmails().get(0).getEmail();
            return !(TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches());
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private boolean hasAddress(TeilnehmerDTO subscriber) {
        // Navigation is offered when coordinates exist or when the formatted address is not the
        // fallback text for missing address data.
        String address = AddressHandler.getAddress(mContext, subscriber.getAdresse(), false);
        return AddressHandler.hasCoordinates(subscriber.getAdresse()) || !address.contains("Keine genauen Adressdaten vorhanden");
    }

    private String getTelephoneNumber(KontaktDTO kontaktDto, int i) {
        return kontaktDto.getTelefone().get(i).getRufnummer();
    }

    private String getCallFee(KontaktDTO kontaktDto, int i) {
        String callFee = kontaktDto.getTelefone().get(i).getTarifangabe();
        if (callFee != null) {
            // The "*" prefix marks the fee, for example a tariff "X" becomes "*X". A null tariff
            // stays null.
            callFee = "*" + callFee;
        }
        return callFee;
    }

    public void setupCashDrawMinValueText(SubscriberBaseViewHolder holder, TeilnehmerDTO subscriber) {
        // The minimum-value text shows only when the first bank group equals the retail cash-draw
        // string.
        if (subscriber.getBankengruppe() == null || !mContext.getString(R.string.cash_draw_retail).equals(subscriber.getBankengruppe().get(0))) {
            holder.cashDrawMinValue.setVisibility(View.GONE);
            return;
        }
        holder.cashDrawMinValue.setVisibility(View.VISIBLE);
        String minAmount = loadCashGroupOrMinPurchaseValue(subscriber);
        holder.cashDrawMinValue.setText(minAmount);
    }

    public void setupCashgroupText(CashpointListItemViewHolder holder, TeilnehmerDTO subscriber) {
        // Any non-null bank group list shows text. It comes from the first group, or from a
        // minimum-purchase title for retail.
        if (subscriber.getBankengruppe() != null) {
            holder.cashGroupTextView.setVisibility(View.VISIBLE);
            String cashgroup = loadCashGroupOrMinPurchaseValue(subscriber);
            holder.cashGroupTextView.setText(cashgroup);
        } else {
            holder.cashGroupTextView.setVisibility(View.GONE);
        }
    }

    public String loadCashGroupOrMinPurchaseValue(TeilnehmerDTO subscriber) {
        String cashGroupName = subscriber.getBankengruppe().get(0);
        String anzeigeName = subscriber.getAnzeigeName();
        return loadCashGroupOrMinPurchaseValue(cashGroupName, anzeigeName);
    }

    /**
     * Returns the group name unchanged unless it equals the retail string. For retail, the default
     * is the 20-euro title. It becomes the 10-euro title when the display name contains, ignoring
     * case, any comma-separated entry of the 10-euro resource. For example, entries "a,b" and the
     * name "Shop B" give the 10-euro title. The entries are not trimmed.
     */
    public String loadCashGroupOrMinPurchaseValue(String cashGroupName, String subscriberAnzeigeName) {
        String result = cashGroupName;
        if (cashGroupName.equals(mContext.getString(R.string.cash_draw_retail))) {
            result = mContext.getString(R.string.cash_min_purchase_value_20_euro_title);
            String[] splitString = mContext.getString(R.string.cash_min_purchase_value_10_euro).split(",");
            for (String s : splitString) {
                if (subscriberAnzeigeName.toLowerCase().contains(s.toLowerCase())) {
                    result = mContext.getString(R.string.cash_min_purchase_value_10_euro_title);
                    break;
                }
            }
        }
        return result;
    }

    public void setupNavBtn(CashpointListItemViewHolder holder, final TeilnehmerDTO subscriber) {
        // Each bind attaches a new listener that captures this subscriber. A recycled holder
        // therefore navigates to its current subscriber.
        holder.navBtn.setOnClickListener(view -> {
            MapChooser.openNavigationWithSubscriber(subscriber, mContext);
            MapNavigation.Companion.trackNavigation("Trefferliste Navigation", subscriber.getId());
        });
    }
}
