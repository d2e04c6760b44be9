/*
 * Builds the list of actions for a subscriber's detail page and packs it, together with the
 * subscriber's id and display name, into a Bundle. createDetailActionsBundle calls the add methods
 * in a fixed order, and each one appends to the shared detailActionList, so the call order becomes
 * the display order. Phone, navigation, public transport, website, email, favorite, share and
 * save-to-contacts are added every time, even when their target is empty. Online shop, Facebook
 * and call-to-action entries are added only when the subscriber carries that data. The list is
 * never cleared, so each helper instance should build one bundle only.
 */
package de.tormetix.android.detail.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.detail.actions.actions.DetailActionWithActionIntent;
import de.tormetix.android.detail.actions.actions.DetailActionWithFavorit;
import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.detail.header.actionbar.call.PhoneCallHandler;
import de.tormetix.android.detail.header.actionbar.website.WebsiteHandler;
import de.tormetix.android.detail.map.MapChooser;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.utils.ReiseauskunftURLGenerator;
import de.tormetix.android.utils.SaveToAddressBookIntentHelper;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.CommunityDTO;
import de.tormetix.restview2.dto.teilnehmer.EMailDTO;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.LinkMitTextDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.ArrayList;
import java.util.List;

public class DetailActionBundleHelper
{
    /**
     * Every add method appends here, and nothing removes entries. A second
     * createDetailActionsBundle call on the same instance would append every action again.
     */
    private ArrayList<DetailAction> detailActionList = new ArrayList<>();
    private TeilnehmerDTO subscriber;
    private Context context;

    /**
     * Package-private because only NativeDetailActionsFragment, in this package, reads the action
     * list back out.
     */
    static final String DETAIL_ACTIONS = "DETAIL_ACTIONS";

    /**
     * These keys carry the subscriber id and name to the fragment, which hands them to the adapter
     * and on to DetailActionExecuter with every click.
     */
    public static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    public static final String SUBSCRIBER_NAME = "SUBSCRIBER_NAME";


    public DetailActionBundleHelper(TeilnehmerDTO subscriber, Context context)
    {
        this.subscriber = subscriber;
        this.context = context;
    }

    /**
     * The order of these calls fixes the row order on screen, and it matches the handler order set
     * up in DetailActionExecuter. Subscriber id and name are written after all actions exist and
     * may be null.
     */
    public Bundle createDetailActionsBundle()
    {
        addPhoneNumber();
        addNavigation();
        addPublicTransport();
        addCta();
        addWebsite();
        addOnlineShop();
        addFacebook();
        addEmail();
        addFavorite();
        addShare();
        addSaveToContacts();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DETAIL_ACTIONS, detailActionList);
        bundle.putString(SUBSCRIBER_ID, subscriber.getId());
        bundle.putString(SUBSCRIBER_NAME, subscriber.getAnzeigeName());
        return bundle;
    }

    @VisibleForTesting
    DetailAction addPhoneNumber()
    {
        // A missing number becomes "" rather than null. The adapter then shows this row disabled,
        // because a phone action has no external partner id to fall back on.
        String actionTitle = context.getString(R.string.native_detail_action_call);
        String action = getCallablePhoneNumber();
        String actionSubtitle = getViewablePhoneNumber();
        DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_phone, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    DetailAction addNavigation()
    {
        String actionTitle = context.getString(R.string.native_detail_action_navigate);
        String action = getMapUrl();
        String actionSubtitle = getViewableAddress();
        DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_navigation, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    private DetailAction addPublicTransport()
    {
        String actionTitle = context.getString(R.string.native_detail_bus_and_train);
        // Public transport has no subtitle, so the adapter hides the subtitle view for this row.
        String action = ReiseauskunftURLGenerator.generateURL(context, subscriber);
        String actionSubtitle = "";
        DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_train, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    private void addCta()
    {
        // Call-to-action entries are optional and add nothing when the list is empty.
        // getCallToActions must not return null, or this line throws.
        if (!subscriber.getCallToActions().isEmpty())
        {
            addCtas();
        }
    }

    @VisibleForTesting
    private List<DetailAction> addCtas()
    {
        List<CallToActionDTO> callToActionDTOList = subscriber.getCallToActions();
        // This local list shadows the field. Each CTA goes into both lists, so the caller gets
        // only the CTA actions while the field collects them among all the others.
        List<DetailAction> detailActionList = new ArrayList<>();
        for (CallToActionDTO callToAction : callToActionDTOList)
        {
            String actionTitle = callToAction.getBezeichnung();
            String action = callToAction.getUrl();
            String actionSubtitle = createCtaSubtitle(callToAction);
            DetailAction detailDetailActionWithCta = new DetailAction(action, actionTitle, actionSubtitle, setIcon(callToAction.getBezeichnung()), subscriber.getId());
            // The CTA flag makes the adapter wrap the title in the cta_title_with_reference
            // string. The partner id keeps the row enabled even when the CTA URL is empty.
            detailDetailActionWithCta.setCta(true);
            detailDetailActionWithCta.setExternalPartnerId(callToAction.getId());
            detailDetailActionWithCta.setCtaSource(callToAction.getQuelle());
            detailActionList.add(detailDetailActionWithCta);
            this.detailActionList.add(detailDetailActionWithCta);
        }
        return detailActionList;
    }

    private String createCtaSubtitle(final CallToActionDTO callToAction)
    {
        // wipeActionName wins when it is set. Otherwise the source is formatted into the cta_via
        // string, and with no source the subtitle is "". For example, wipeActionName null and
        // source "X" give cta_via formatted with "X".
        if (callToAction.getWipeActionName() == null)
        {
            return (callToAction.getQuelle() == null) ? "" : context.getString(R.string.cta_via, callToAction.getQuelle());
        } else
        {
            return callToAction.getWipeActionName();
        }
    }

    private int setIcon(String calltoAction)
    {
        int icon = R.drawable.ic_actionbar_booking;
        // The match is exact and case-sensitive, so only "Coupon" gets the coupon icon and every
        // other title keeps the booking icon. A null title throws here.
        icon = (calltoAction.equals("Coupon")) ? R.drawable.ic_actionbar_coupon : icon;
        return icon;
    }

    @VisibleForTesting
    DetailAction addWebsite()
    {
        String action = getWebsiteUrl();
        String actionTitle = context.getString(R.string.native_detail_actions_website);
        String actionSubtitle = getLinkText();
        DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_web, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    DetailAction addOnlineShop()
    {
        String actionTitle = context.getString(R.string.native_detail_online_shop);
        // Without contact data or a shop link, nothing is added and null is returned, so no shop
        // row appears. A shop link with a null URL still adds a row with action "".
        if (subscriber.getKontakt() != null && subscriber.getKontakt().getShop() != null)
        {
            String action = getShopUrl(subscriber.getKontakt().getShop());
            String actionSubtitle = "";
            DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_idn_meta_shopping, subscriber.getId());
            detailActionList.add(detailAction);
            return detailAction;
        }
        return null;
    }

    @VisibleForTesting
    DetailAction addFacebook()
    {
        String actionTitle = context.getString(R.string.native_detail_facebook);
        if (subscriber.getKontakt() != null && subscriber.getKontakt().getCommunities() != null)
        {
            // Only the first community whose type equals "facebook", ignoring case, becomes an
            // action. Later matches are skipped by the return. A community with a null type
            // throws.
            for (CommunityDTO communityDTO : subscriber.getKontakt().getCommunities())
            {
                if (communityDTO.getTyp().equalsIgnoreCase("facebook"))
                {
                    String action = getFacebookUrl(communityDTO);
                    String actionSubtitle = "";
                    DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_facebook, subscriber.getId());
                    detailActionList.add(detailAction);
                    return detailAction;
                }
            }
        }
        return null;
    }

    @VisibleForTesting
    DetailAction addEmail()
    {
        String actionTitle = context.getString(R.string.native_detail_send_mail);
        String action = "";
        String actionSubtitle = "";
        if (subscriber.getKontakt() != null && subscriber.getKontakt().getEmails() != null)
        {
            // the first address that is not hidden is used
            for (EMailDTO emailDTO : subscriber.getKontakt().getEmails())
            {
                // equals is called on getVerstecken, so a null hidden flag throws. If no address
                // is visible, the row is still added with action "" and is shown disabled.
                if (emailDTO.getVerstecken().equals(JaNeinDTO.NEIN))
                {
                    action = emailDTO.getEmail();
                    actionSubtitle = emailDTO.getEmail();
                    break;
                }
            }
        }
        DetailAction detailAction = new DetailAction(action, actionTitle, actionSubtitle, R.drawable.ic_actionbar_mail, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    DetailAction addFavorite()
    {
        String actionTitle = context.getString(R.string.native_detail_favorite);
        // The same resource string is passed as both title and second argument. The favorite is
        // built from the converted subscriber, not from the subscriber id.
        String tracking = context.getString(R.string.native_detail_favorite);
        FavoritesDTO favoriteDTO = FavoritesUtils.convertTeilnehmerToFavorite(subscriber);
        DetailActionWithFavorit detailActionWithFavorit = new DetailActionWithFavorit(actionTitle, tracking, "",
                R.drawable.ic_action_heart_empty, favoriteDTO);
        detailActionList.add(detailActionWithFavorit);
        return detailActionWithFavorit;
    }

    @VisibleForTesting
    DetailAction addShare()
    {
        String action = buildShareUrl();
        String actionTitle = context.getString(R.string.native_detail_share);
        DetailAction detailAction = new DetailAction(action, actionTitle, "", R.drawable.ic_actionbar_share, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    @VisibleForTesting
    DetailAction addSaveToContacts()
    {
        String actionTitle = context.getString(R.string.native_detail_save_to_addressbook);
        // The action text is the same non-empty resource string as the title. The contact data
        // travels in the Intent built on the next line.
        String action = context.getString(R.string.native_detail_save_to_addressbook);
        Intent actionIntent = SaveToAddressBookIntentHelper.createContactIntent(context, subscriber);
        DetailActionWithActionIntent detailAction = new DetailActionWithActionIntent(actionTitle, action, "", R.drawable.ic_actionbar_save_adress, actionIntent, subscriber.getId());
        detailActionList.add(detailAction);
        return detailAction;
    }

    private String buildShareUrl()
    {
        // Without an id there is nothing to link to, so the share action becomes "".
        if (subscriber.getId() != null)
        {
            return "https://listing.example/" + subscriber.getId();
        } else
        {
            return "";
        }
    }

    private String getFacebookUrl(CommunityDTO communityDTO)
    {
        if (communityDTO.getName() != null)
        {
            return communityDTO.getName();
        } else
        {
            return "";
        }
    }

    private String getShopUrl(LinkMitTextDTO shopURLDTO)
    {
        if (shopURLDTO.getUrl() != null)
        {
            return shopURLDTO.getUrl();
        } else
        {
            return "";
        }
    }

    private String getCallablePhoneNumber()
    {
        return convertNullValueToEmptyString(PhoneCallHandler.getCallablePhoneNumber(subscriber));
    }

    private String getViewablePhoneNumber()
    {
        return convertNullValueToEmptyString(PhoneCallHandler.getViewablePhoneNumber(subscriber));
    }

    private String getMapUrl()
    {
        return convertNullValueToEmptyString(MapChooser.getURLString(subscriber, context));
    }

    private String getViewableAddress()
    {
        return convertNullValueToEmptyString(AddressHandler.getAddress(context, subscriber.getAdresse(), true));
    }

    private String getWebsiteUrl()
    {
        return convertNullValueToEmptyString(WebsiteHandler.getWebsiteUrl(subscriber.getKontakt()));
    }

    private String getLinkText()
    {
        return convertNullValueToEmptyString(WebsiteHandler.getLinkTextFromKontaktDTO(subscriber.getKontakt()));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. The result is never null, which keeps empty
     * actions and subtitles uniform for the adapter's isEmpty checks.
     */
    private String convertNullValueToEmptyString(String value)
    {
        if (!TextUtils.isEmpty(value))
        {
            return value;
        } else
        {
            return "";
        }
    }
}
