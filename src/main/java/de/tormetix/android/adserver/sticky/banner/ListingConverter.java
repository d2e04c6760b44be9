/*
 * Builds a TeilnehmerDTO from a single ad-server Listing so that an ad hit can be shown with the
 * subscriber DTO types. convertListingToSubscriber copies the identifying fields directly and then
 * calls one private helper per section. Each helper creates a fresh DTO, fills it from the listing
 * and attaches it to the subscriber. No state is kept between calls, and the helpers write
 * disjoint parts of the subscriber, so their order does not change the result.
 */
package de.tormetix.android.adserver.sticky.banner;

import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.GeodatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.SucheDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;
import de.tormetix.restview2.dto.teilnehmer.WebAdresseDTO;

import java.util.ArrayList;
import java.util.List;

public class ListingConverter {

    /**
     * Returns a new subscriber on every call; the listing must be non-null because its getters are
     * called right away.
     */
    public static TeilnehmerDTO convertListingToSubscriber(Listing listing) {
        TeilnehmerDTO subscriber = new TeilnehmerDTO();
        subscriber.setId(listing.getSubscriberId());
        subscriber.setAnzeigeName(listing.getName());
        subscriber.setBuab(listing.getBuab());
        subscriber.setVerlagId(listing.getVerlag());
        subscriber.setBunr(listing.getBuch());

        setDistance(subscriber, listing);
        setAddress(subscriber, listing);
        setContact(subscriber, listing);
        setRating(subscriber, listing);
        setOpeningHours(subscriber, listing);

        return subscriber;
    }

    private static void setDistance(TeilnehmerDTO subscriber, Listing listing) {
        SucheDTO search = new SucheDTO();
        // Only the distance in meters is filled; every other field of the new SucheDTO stays at
        // its default.
        search.setEntfernungInMeter(Integer.valueOf(listing.getDistance()));
        subscriber.setSuche(search);
    }

    private static void setAddress(TeilnehmerDTO subscriber, Listing listing) {
        AdresseDTO address = new AdresseDTO();
        // The display street joins street and house number with one space, so street "Hauptstr."
        // and number "12" give "Hauptstr. 12", while the separate street and house number fields
        // keep the raw parts.
        address.setAnzeigeStrasse(listing.getStreet() + " " + listing.getHouseNumber());
        address.setStrasse(listing.getStreet());
        address.setHausnr(listing.getHouseNumber());
        address.setPostort(listing.getCity());
        address.setPlz(listing.getZip());

        GeodatenDTO geodata = new GeodatenDTO();
        KoordinatenDTO coordinates = new KoordinatenDTO();
        // Longitude goes to X and latitude to Y, marked as WGS84, and the geodata always carries
        // exactly this one coordinate pair.
        coordinates.setKoordinatenFormat(KoordinatenFormatDTO.WGS84);
        coordinates.setX(listing.getLon());
        coordinates.setY(listing.getLat());

        List<KoordinatenDTO> list = new ArrayList<>();
        list.add(coordinates);
        geodata.setKoordinaten(list);
        address.setGeodaten(geodata);

        subscriber.setAdresse(address);
    }

    private static void setContact(TeilnehmerDTO subscriber, Listing listing) {
        KontaktDTO contact = new KontaktDTO();

        TelefonDTO phone = new TelefonDTO();
        phone.setRufnummer(listing.getPhone());
        // The contact always gets exactly one phone, typed as TEL, and exactly one web address,
        // whatever values the listing holds for them.
        phone.setTelefonTyp(TelefontypDTO.TEL);
        List<TelefonDTO> list = new ArrayList<>();
        list.add(phone);
        contact.setTelefone(list);

        WebAdresseDTO webAddress = new WebAdresseDTO();
        webAddress.setUrl(listing.getUrl());
        List<WebAdresseDTO> webAdressen = new ArrayList<>();
        webAdressen.add(webAddress);
        contact.setWebAdressen(webAdressen);

        subscriber.setKontakt(contact);
    }

    private static void setRating(TeilnehmerDTO subscriber, Listing listing) {
        BewertungDTO rating = new BewertungDTO();
        rating.setBewertungAnzahl(Integer.valueOf(listing.getRatingCount()));
        rating.setBewertungGesamt(Float.valueOf(listing.getRating()));
        subscriber.setBewertung(rating);
    }

    private static void setOpeningHours(TeilnehmerDTO subscriber, Listing listing) {
        OeffnungszeitenDTO hours = new OeffnungszeitenDTO();
        // The listing's opening-hours text is used only as the long dynamic display; no structured
        // hours are built.
        hours.setDynamischeAnzeigeLang(listing.getOpeningHours());
        subscriber.setOeffnungszeiten(hours);
    }
}
