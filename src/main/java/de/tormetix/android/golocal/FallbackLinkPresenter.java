/*
 * Loads one subscriber's details by id and flattens them into package-visible string fields. The
 * constructor starts the detail request at once. The result arrives as a DetailseitenCommand on
 * the shared event bus, so startEventListener must be called for onEvent to receive it.
 * setOnDetailSubscriberLoadedListener must be set before a result comes in. onEvent ignores
 * results without a subscriber DTO, copies identifiers, name, address, contact data and first
 * branch into the fields, and notifies the listener only when a name was found. stopEventListener
 * unregisters from the bus.
 */
package de.tormetix.android.golocal;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import de.tormetix.android.golocal.interfaces.OnDetailSubscriberLoadedListener;
import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.EMailDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;
import de.tormetix.restview2.dto.teilnehmer.WebAdresseDTO;

import timber.log.Timber;

class FallbackLinkPresenter {

    /**
     * Number of leading characters cut off the subscriber id to form pubId; for example, id
     * "ABC12345" gives pubId "12345".
     */
    private static final int PUB_ID_START_POSITION = 3;

    /**
     * These stay null until a result has been extracted; address fields become "" where the
     * address exists but a value is missing.
     */
    String name;
    String street;
    String housenumber;
    String city;
    String zipcode;
    String pubId;
    String bookNr;
    String pubNr;
    String varId;
    String telnumber;
    String faxnumber;
    String mobnumber;
    String url;
    String email;
    String branch;

    private String subscriberId;
    private OnDetailSubscriberLoadedListener onDetailSubscriberLoadedListener;
    private TeilnehmerDTO subscriber;

    FallbackLinkPresenter(String id) {
        subscriberId = id;
        startSubscriberSearch();
    }

    public void onEvent(DetailseitenCommand detailseitenCommand) {
        // Each level of the nested result is checked, so an incomplete response changes nothing
        // and notifies no one.
        if (detailseitenCommand.getTeilnehmerErgebnisDTO() == null || detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten() == null || detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten().getTeilnehmerDTO() == null) {
            return;
        }
        subscriber = detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten().getTeilnehmerDTO();
        extractSubscriberInformation();

        // The listener is called only for a non-empty name; if extraction stopped before the name
        // was set, no notification follows.
        if (!TextUtils.isEmpty(name)) {
            onDetailSubscriberLoadedListener.onDetailSubscriberLoaded();
        }
    }

    void startEventListener() {
        // The check makes repeated calls harmless, since the presenter is never registered twice.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    void stopEventListener() {
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    void setOnDetailSubscriberLoadedListener(OnDetailSubscriberLoadedListener onDetailSubscriberLoadedListener) {
        this.onDetailSubscriberLoadedListener = onDetailSubscriberLoadedListener;
    }

    private void startSubscriberSearch() {
        DetailsAnhandIdRequest.getTeilnehmerUberId(subscriberId);
    }

    private void extractSubscriberInformation() {
        // Steps run in order: identifiers, name, address, contact, branch. A NullPointerException
        // in any step skips the rest but keeps the fields already set; for example, a null id
        // leaves pubNr set but name untouched.
        try {
            pubNr = subscriber.getVerlagId();
            pubId = subscriber.getId().substring(PUB_ID_START_POSITION);
            bookNr = subscriber.getBunr();
            varId = subscriber.getId();
            name = subscriber.getAnzeigeName();
            setAddressInformation();
            setContactInformation();
            setBranche();
        } catch (NullPointerException e) {
            Timber.e("While extracting all necessary subscriber information something was null");
        }
    }

    private void setAddressInformation() {
        // Without an address object, the four address fields keep their earlier values.
        if (subscriber.getAdresse() == null) {
            return;
        }
        city = (subscriber.getAdresse().getPostort() == null) ? "" : subscriber.getAdresse().getPostort();
        zipcode = (subscriber.getAdresse().getPlz() == null) ? "" : subscriber.getAdresse().getPlz();
        street = (subscriber.getAdresse().getStrasse() == null) ? "" : subscriber.getAdresse().getStrasse();
        housenumber = (subscriber.getAdresse().getHausnr() == null) ? "" : subscriber.getAdresse().getHausnr();
    }

    private void setContactInformation() {
        // Without a contact object, phone, email and url keep their earlier values.
        if (subscriber.getKontakt() == null) {
            return;
        }
        telnumber = getPhoneNumber(subscriber.getKontakt(), TelefontypDTO.TEL);
        faxnumber = getPhoneNumber(subscriber.getKontakt(), TelefontypDTO.FAX);
        mobnumber = getPhoneNumber(subscriber.getKontakt(), TelefontypDTO.MOBIL);
        email = getEmail(subscriber.getKontakt());
        url = getUrl(subscriber.getKontakt());
    }

    @Nullable
    private String getPhoneNumber(KontaktDTO contact, TelefontypDTO phoneTypeToSearchFor) {
        // Returns the first phone of the requested type, preferring its callable number and
        // falling back to the raw number; returns "" when the list is null or nothing matches. An
        // entry with no type throws, which ends extraction in the catch above.
        if (contact.getTelefone() == null) {
            return "";
        }

        for (TelefonDTO phone : contact.getTelefone()) {
            if (phone.getTelefonTyp().equals(phoneTypeToSearchFor)) {
                return phone.getRufnummerAnrufbar() != null ? phone.getRufnummerAnrufbar() : phone.getRufnummer();
            }
        }
        return "";
    }

    @Nullable
    private String getEmail(KontaktDTO contact) {
        // Returns the first non-null email address, or "" when the list is null or holds none.
        if (contact.getEmails() == null) {
            return "";
        }

        for (EMailDTO mailDTO : contact.getEmails()) {
            if (mailDTO.getEmail() != null) {
                return mailDTO.getEmail();
            }
        }
        return "";
    }

    @Nullable
    private String getUrl(KontaktDTO contact) {
        // Returns the first non-null web URL, or "" when the list is null or holds none.
        if (contact.getWebAdressen() == null) {
            return "";
        }

        for (WebAdresseDTO webAdresse : contact.getWebAdressen()) {
            if (webAdresse.getUrl() != null) {
                return webAdresse.getUrl();
            }
        }
        return "";
    }

    private void setBranche() {
        // Only the first branch's name is used; a missing or empty list, or a null first name,
        // leaves branch unchanged.
        if (subscriber.getBranchen() == null || subscriber.getBranchen().isEmpty() || subscriber.getBranchen().get(0).getName() == null) {
            return;
        }
        branch = subscriber.getBranchen().get(0).getName();
    }
}
