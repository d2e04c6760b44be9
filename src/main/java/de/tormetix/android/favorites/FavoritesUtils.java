/*
 * Converts between three subscriber shapes. Legacy FavoriteSubscriber entries are turned into
 * FavoritesDTO, the type FavoritesDaoXdat2 stores. TeilnehmerDTO search results are turned into
 * new FavoritesDTO favorites. FavoritesDTO is turned back into TeilnehmerDTO so the shared
 * list-item helpers and the action listener can work with favorites. Every new FavoritesDTO built
 * here starts unselected and not yet rated.
 */
package de.tormetix.android.favorites;

import de.tormetix.android.models.dto.xdat.subscribersresponse.FavoriteSubscriber;
import de.tormetix.android.models.dto.xdat.subscribersresponse.TelOrVanityNo;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;

import java.util.ArrayList;
import java.util.List;

public class FavoritesUtils {

	/* region FavoriteSubscriber to FavoritesDTO (xDAT1 to xDATV2) */

	public static FavoritesDTO convertSubscriberToFavorite(FavoriteSubscriber subscriber) {
		// Every field of the result is rebuilt from the legacy entry instead of being taken over
		// as an object.
		FavoritesDTO fav = new FavoritesDTO();
		fav.setAdresse(createAddress(subscriber));
		fav.setAnzeigeName(subscriber.getName());
		fav.setBewertung(createRating(subscriber));
		fav.setId(subscriber.getId());
		fav.setKontakt(createContact(subscriber));
		fav.setOeffnungszeiten(createOpeningTimes(subscriber));
		fav.setSelected(false);
		fav.setAlreadyRated(false);
		return fav;
	}

	private static AdresseDTO createAddress(FavoriteSubscriber subscriber) {
		AdresseDTO adresseDTO = new AdresseDTO();
		// getAddress() must not be null, because each of these lines dereferences it.
		adresseDTO.setAnzeigeStrasse(SubscriberUtils.getStreetAndNumber(subscriber.getAddress()));
		adresseDTO.setPlz(subscriber.getAddress().getPostcode());
		adresseDTO.setPostort(subscriber.getAddress().getLocation());
		return adresseDTO;
	}

	private static BewertungDTO createRating(FavoriteSubscriber subscriber) {
		BewertungDTO bewertungDTO = new BewertungDTO();
		if (subscriber.getRatingGesamt() != null) {
			// Comma decimals are normalised, so "4,5" parses to 4.5f; a missing rating becomes 0f,
			// and an unparsable string throws NumberFormatException.
			bewertungDTO.setBewertungGesamt(Float.valueOf(subscriber.getRatingGesamt().replace(",", ".")));
		} else {
			bewertungDTO.setBewertungGesamt(0f);
		}
		return bewertungDTO;
	}

	private static KontaktDTO createContact(FavoriteSubscriber subscriber) {
		KontaktDTO kontaktDTO = new KontaktDTO();
		List<TelefonDTO> telefons = new ArrayList<>();
		// The result always holds exactly one TEL phone entry, whichever source fills it.
		TelefonDTO telefon = new TelefonDTO();
		TelOrVanityNo telOrVanityNo = subscriber.getTelOrVanityNo();
		if (telOrVanityNo != null) {
			// A fee is shown with a "* " prefix, so a fee X becomes "* X"; without a fee the
			// tariff stays null.
			telefon.setTarifangabe(telOrVanityNo.getFee() != null ? "* " + telOrVanityNo.getFee() : null);
			telefon.setRufnummer(telOrVanityNo.getTelNummer());
			// The same number serves as both the displayed and the dialable value.
			telefon.setRufnummerAnrufbar(telOrVanityNo.getTelNummer());
		} else {
			// Without a TelOrVanityNo, getT() fills both the displayed and the dialable number.
			telefon.setRufnummer(subscriber.getT());
			telefon.setRufnummerAnrufbar(subscriber.getT());
		}
		telefon.setTelefonTyp(TelefontypDTO.TEL);
		telefons.add(telefon);
		kontaktDTO.setTelefone(telefons);
		return kontaktDTO;
	}

	private static OeffnungszeitenDTO createOpeningTimes(FavoriteSubscriber subscriber) {
		OeffnungszeitenDTO oeffnungszeitenDTO = new OeffnungszeitenDTO();
		// Only the short dynamic display text is carried over; no other opening-time data is set.
		oeffnungszeitenDTO.setDynamischeAnzeigeKurz(subscriber.getOpeningTimesSmall());
		return oeffnungszeitenDTO;
	}

	/* endregion */

	/* region TeilnehmerDTO to FavoritesDTO */
	public static FavoritesDTO convertTeilnehmerToFavorite(TeilnehmerDTO subscriber) {
		FavoritesDTO fav = new FavoritesDTO();
		// Only non-null fields are set, so missing ones keep whatever a fresh FavoritesDTO holds.
		if (subscriber.getAdresse() != null) {
			fav.setAdresse(subscriber.getAdresse());
		}
		if (subscriber.getAnzeigeName() != null) {
			fav.setAnzeigeName(subscriber.getAnzeigeName());
		}
		if (subscriber.getBewertung() != null) {
			fav.setBewertung(subscriber.getBewertung());
		}
		if (subscriber.getId() != null) {
			fav.setId(subscriber.getId());
		}
		if (subscriber.getKontakt() != null) {
			fav.setKontakt(subscriber.getKontakt());
		}
		if (subscriber.getOeffnungszeiten() != null) {
			fav.setOeffnungszeiten(subscriber.getOeffnungszeiten());
		}
		if (subscriber.getExterneInhalte() != null) {
			fav.setExterneInhalte(subscriber.getExterneInhalte());
		}
		if (subscriber.getCallToActions() != null) {
			fav.setCallToActions(subscriber.getCallToActions());
		}

		// Both flags are reset regardless of the source, so a newly added favorite always counts
		// as unrated.
		fav.setSelected(false);
		fav.setAlreadyRated(false);
		return fav;
	}
	/* endregion */

	/* region FavoritesDTO to TeilnehmerDTO */

	public static TeilnehmerDTO convertFavoriteToParticipant(FavoritesDTO fav) {
		TeilnehmerDTO participant = new TeilnehmerDTO();
		participant.setId(fav.getId());
		participant.setAdresse(fav.getAdresse());
		participant.setAnzeigeName(fav.getAnzeigeName());
		participant.setBewertung(fav.getBewertung());
		participant.setKontakt(fav.getKontakt());
		participant.setOeffnungszeiten(fav.getOeffnungszeiten());
		participant.setExterneInhalte(fav.getExterneInhalte());
		// Call-to-actions are appended one at a time through addCallToAction rather than set as a
		// whole list.
		addCallToActions(fav, participant);
		return participant;
	}

	public static List<TeilnehmerDTO> convertFavoritesToParticipants(List<FavoritesDTO> favorites) {
		List<TeilnehmerDTO> teilnehmerDTOs = new ArrayList<>();
		// Order is kept with one participant per favorite, and a null list throws
		// NullPointerException.
		for (FavoritesDTO fav : favorites) {
			teilnehmerDTOs.add(convertFavoriteToParticipant(fav));
		}
		return teilnehmerDTOs;
	}

	private static void addCallToActions(FavoritesDTO fav, TeilnehmerDTO participant) {
		List<CallToActionDTO> cta = fav.getCallToActions();
		// A null list leaves the participant's call-to-actions as they were when it was built.
		if (cta == null) {
			return;
		}
		for (CallToActionDTO callToAction : fav.getCallToActions()) {
			participant.addCallToAction(callToAction);
		}
	}
	/* endregion */
}
