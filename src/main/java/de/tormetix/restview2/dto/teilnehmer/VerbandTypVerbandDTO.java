/*
 * Represents one association type as a DTO whose inherited id, art and text stay in step with a
 * constant of the nested enum. The constructor and setVerbandTypVerband copy the constant's three
 * values into the superclass fields. When no constant was stored, the getter looks one up from the
 * inherited id and art. So an instance filled only through the inherited setters still resolves to
 * a constant.
 */
package de.tormetix.restview2.dto.teilnehmer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_verband_typ_verband", propOrder = {})
public class VerbandTypVerbandDTO
	extends VerbandTypDTO {
	// Null after the default constructor, in which case the getter derives the constant from id
	// and art instead.
	private VerbandTypVerband verbandTypVerband;

	public VerbandTypVerbandDTO() {
	}

	public VerbandTypVerbandDTO(VerbandTypVerband verbandTypVerband) {
		// The argument must not be null, as its fields are read here before anything is stored.
		super(verbandTypVerband.id, verbandTypVerband.art, verbandTypVerband.text);
		this.verbandTypVerband = verbandTypVerband;
	}

	// Kept out of the XML mapping, so only the inherited properties are marshalled.
	@XmlTransient
	public VerbandTypVerband getVerbandTypVerband() {
		// The result is not cached: each call while the field is null repeats the linear search.
		return this.verbandTypVerband == null ? VerbandTypVerband.findByArtAndId(this.getId(), this.getArt()) : this.verbandTypVerband;
	}

	public void setVerbandTypVerband(VerbandTypVerband verbandTypVerband) {
		this.verbandTypVerband = verbandTypVerband;
		this.setId(verbandTypVerband.id);
		this.setArt(verbandTypVerband.art);
		this.setText(verbandTypVerband.text);
	}

	// Ids are unique only within an art: WIE_3 and TNG_3 both have id 3, so a lookup must match
	// both id and art.
	public enum VerbandTypVerband {
		UNBEKANNT(0, VerbandArtDTO.UNBEKANNT, "unknown"),
		FIL_1(1, VerbandArtDTO.FIL, "Filialkette"),

		WIE_1(1, VerbandArtDTO.WIE, "Kooperation"),
		WIE_2(2, VerbandArtDTO.WIE, "Bürokomplex"),
		WIE_3(3, VerbandArtDTO.WIE, "Ärztehaus"),
		WIE_4(4, VerbandArtDTO.WIE, "Geschäftshaus"),
		WIE_5(5, VerbandArtDTO.WIE, "Einkaufszentrum"),
		WIE_6(6, VerbandArtDTO.WIE, "Outlet-Center"),
		WIE_7(7, VerbandArtDTO.WIE, "Gewerbepark"),
		WIE_8(8, VerbandArtDTO.WIE, "Technologiezentrum"),
		WIE_9(9, VerbandArtDTO.WIE, "Freizeitpark"),
		WIE_10(10, VerbandArtDTO.WIE, "Bahnhof"),
		WIE_11(11, VerbandArtDTO.WIE, "Flughafen"),

		TNG_1(1, VerbandArtDTO.TNG, "Bürogemeinschaft"),
		TNG_2(2, VerbandArtDTO.TNG, "Praxisgemeinschaft"),
		TNG_3(3, VerbandArtDTO.TNG, "Ärztehaus"),
		TNG_4(4, VerbandArtDTO.TNG, "Anwaltskanzlei"),
		TNG_5(5, VerbandArtDTO.TNG, "Sportpark"),
		TNG_6(6, VerbandArtDTO.TNG, "Beauty-Spa"),
		TNG_7(7, VerbandArtDTO.TNG, "Bezirksverwaltung"),
		TNG_8(8, VerbandArtDTO.TNG, "Gemeindeverwaltung"),
		TNG_9(9, VerbandArtDTO.TNG, "Kommunalverwaltung"),
		TNG_10(10, VerbandArtDTO.TNG, "Stadtverwaltung"),
		TNG_11(11, VerbandArtDTO.TNG, "Kreisverwaltung"),
		TNG_12(12, VerbandArtDTO.TNG, "Landesverwaltung"),
		TNG_13(13, VerbandArtDTO.TNG, "Bundesverwaltung"),
		TNG_14(14, VerbandArtDTO.TNG, "Auto-Meile"),
		TNG_15(15, VerbandArtDTO.TNG, "Schulzentrum"),
		TNG_16(16, VerbandArtDTO.TNG, "Bildungszentrum"),
		TNG_17(17, VerbandArtDTO.TNG, "Reha-Zentrum"),
		TNG_18(18, VerbandArtDTO.TNG, "Kurzentrum"),
		TNG_19(19, VerbandArtDTO.TNG, "Sozietät"),
		TNG_20(20, VerbandArtDTO.TNG, "Kooperation"),
		TNG_21(21, VerbandArtDTO.TNG, "Partnerschaft");

		public final int id;
		public final VerbandArtDTO art;
		public final String text;

		private VerbandTypVerband(int id, VerbandArtDTO art, String text) {
			this.id = id;
			this.art = art;
			this.text = text;
		}

		/**
		 * Scans in declaration order for the first constant with equal id and art; for example (3,
		 * TNG) gives TNG_3, while (12, WIE) matches nothing and gives UNBEKANNT. The id parameter
		 * comes before art.
		 */
		public static VerbandTypVerband findByArtAndId(int id, VerbandArtDTO art) {
			for (VerbandTypVerband verband : values()) {
				if (verband.id == id && verband.art == art) {
					return verband;
				}
			}

			return UNBEKANNT;
		}
	}
}
