/*
 * Holds one favorite as a list item: display name, address, contact, opening hours, rating,
 * external contents, call-to-actions and a rated flag, while the id and selection flag come from
 * SwipeBaseItemObject. It can travel as a Parcelable, but only the id, display name, selection
 * flag and rated flag are written, so every other field comes back null after unparcelling.
 */
package de.tormetix.android.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.android.views.adapters.swipe.SwipeBaseItemObject;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.ExternerInhaltDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;

import java.util.List;

/**
 * Custom DTO Model.
 */
public class FavoritesDTO extends SwipeBaseItemObject implements Parcelable {
	private String anzeigeName;
	private AdresseDTO adresse;
	private KontaktDTO kontakt;
	private OeffnungszeitenDTO oeffnungszeiten;
	private BewertungDTO bewertung;
	private List<ExternerInhaltDTO> externeInhalte;
	private List<CallToActionDTO> callToActions;
	private boolean alreadyRated;

	public FavoritesDTO() {
		super();
	}

	/**
	 * Full constructor; it is the only one that sets alreadyRated, and like the other constructors
	 * it leaves callToActions unset.
	 */
	public FavoritesDTO(final String id, final String anzeigeName, final AdresseDTO adresse, final KontaktDTO kontakt,
			final OeffnungszeitenDTO oeffnungszeiten, final BewertungDTO bewertung,
			final List<ExternerInhaltDTO> externeInhalte, final boolean isSelected, final boolean alreadyRated) {
		setId(id);
		this.anzeigeName = anzeigeName;
		this.adresse = adresse;
		this.kontakt = kontakt;
		this.oeffnungszeiten = oeffnungszeiten;
		this.bewertung = bewertung;
		this.externeInhalte = externeInhalte;
		this.setSelected(isSelected);
		this.alreadyRated = alreadyRated;
	}

	/**
	 * Same as the full constructor but leaves alreadyRated false.
	 */
	public FavoritesDTO(final String id, final String anzeigeName, final AdresseDTO adresse, final KontaktDTO kontakt,
			final OeffnungszeitenDTO oeffnungszeiten, final BewertungDTO bewertung,
			final List<ExternerInhaltDTO> externeInhalte, final boolean isSelected) {
		setId(id);
		this.anzeigeName = anzeigeName;
		this.adresse = adresse;
		this.kontakt = kontakt;
		this.oeffnungszeiten = oeffnungszeiten;
		this.bewertung = bewertung;
		this.externeInhalte = externeInhalte;
		setSelected(isSelected);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: id, display name, selection
	 * byte, rated byte; any change to one method must be mirrored in the other.
	 */
	protected FavoritesDTO(final Parcel in) {
		setId(in.readString());
		anzeigeName = in.readString();
		setSelected(in.readByte() != 0);
		alreadyRated = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(getId());
		dest.writeString(anzeigeName);
		// Booleans are written as one byte each, 1 for true and 0 for false; on reading, any
		// non-zero byte counts as true.
		dest.writeByte((byte) (isSelected() ? 1 : 0));
		dest.writeByte((byte) (alreadyRated ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Lets Android rebuild FavoritesDTO objects and arrays of them from a Parcel through the
	 * protected constructor.
	 */
	public static final Creator<FavoritesDTO> CREATOR = new Creator<FavoritesDTO>() {
		@Override
		public FavoritesDTO createFromParcel(final Parcel in) {
			return new FavoritesDTO(in);
		}

		@Override
		public FavoritesDTO[] newArray(final int size) {
			return new FavoritesDTO[size];
		}
	};

	public String getAnzeigeName() {
		return anzeigeName;
	}

	public void setAnzeigeName(final String anzeigeName) {
		this.anzeigeName = anzeigeName;
	}

	public AdresseDTO getAdresse() {
		return adresse;
	}

	public void setAdresse(final AdresseDTO adresse) {
		this.adresse = adresse;
	}

	public KontaktDTO getKontakt() {
		return kontakt;
	}

	public void setKontakt(final KontaktDTO kontakt) {
		this.kontakt = kontakt;
	}

	public OeffnungszeitenDTO getOeffnungszeiten() {
		return oeffnungszeiten;
	}

	public void setOeffnungszeiten(final OeffnungszeitenDTO oeffnungszeiten) {
		this.oeffnungszeiten = oeffnungszeiten;
	}

	public BewertungDTO getBewertung() {
		return bewertung;
	}

	public void setBewertung(final BewertungDTO bewertung) {
		this.bewertung = bewertung;
	}

	public List<ExternerInhaltDTO> getExterneInhalte() {
		return externeInhalte;
	}

	public void setExterneInhalte(final List<ExternerInhaltDTO> externeInhalte) {
		this.externeInhalte = externeInhalte;
	}

	public List<CallToActionDTO> getCallToActions() {
		return callToActions;
	}

	public void setCallToActions(final List<CallToActionDTO> callToActions) {
		this.callToActions = callToActions;
	}

	public boolean isAlreadyRated() {
		return alreadyRated;
	}

	public void setAlreadyRated(final boolean alreadyRated) {
		this.alreadyRated = alreadyRated;
	}
}
