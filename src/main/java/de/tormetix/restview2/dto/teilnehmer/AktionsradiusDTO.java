/*
 * Wraps one Aktionsradius constant and exposes it as a code plus a label: in XML as an element
 * with a typ attribute and the label as text content, in JSON as text and typ properties. Both
 * getters read from the wrapped constant, so the label always matches the code. On input, only
 * setTyp and setZahlungsmoeglichkeit change state, and setTyp maps the number back through forTyp.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_aktionsradius", propOrder = {})
public class AktionsradiusDTO {

	private Aktionsradius aktionsradius;

	// Leaves aktionsradius null; getText and getTyp dereference it, so a value must be set first
	// through setTyp or setZahlungsmoeglichkeit.
	public AktionsradiusDTO() {
		
	}

	public AktionsradiusDTO(Aktionsradius aktionsradius) {
		super();
		this.aktionsradius = aktionsradius;
	}

	@JsonProperty("text")
	@XmlValue
	@JsonInclude(Include.ALWAYS)
	public String getText() {
		return aktionsradius.getText();
	}

	// The argument is ignored because the text always comes from the wrapped constant; for
	// example, after setTyp(4) it reads Bundesweit whatever was passed here.
	public void setText(String dummy) {
	}

	@XmlAttribute(name = "typ")
	@JsonInclude(Include.ALWAYS)
	public int getTyp() {
		return aktionsradius.getTyp();
	}

	// Unknown codes fall back to UNBEKANNT, so setTyp(99) leaves getTyp returning 0.
	public void setTyp(int typ) {
		this.aktionsradius = Aktionsradius.forTyp(typ);
	}

	// @XmlTransient keeps the enum itself out of XML, where typ and text already represent it.
	@XmlTransient
	public Aktionsradius getAktionsradius() {
		return this.aktionsradius;
	}

	public void setZahlungsmoeglichkeit(final Aktionsradius pZahlungsmoeglichkeit) {
		this.aktionsradius = pZahlungsmoeglichkeit;
	}

	public enum Aktionsradius {

		INTERNATIONAL(1, "International"),
		EUWEIT(2, "EU-weit"),
		BENACHBARTES_AUSLAND(3, "Benachbartes Ausland"),
		BUNDESWEIT(4, "Bundesweit"),
		REGIONAL(5, "Regional"),
		LOKAL(6, "Lokal"),
		LANDESWEIT_BADEN_WUERTEMBERG(7, "Landesweit (Baden-Württemberg)"),
		LANDESWEIT_BAYERN(8, "Landesweit (Bayern)"),
		LANDESWEIT_BERLIN(9, "Landesweit (Berlin)"),
		LANDESWEIT_BRANDENBURG(10, "Landesweit (Brandenburg)"),
		LANDESWEIT_BREMEN(11, "Landesweit (Bremen)"),
		LANDESWEIT_HAMBURG(12, "Landesweit (Hamburg)"),
		LANDESWEIT_HESSEN(13, "Landesweit (Hessen)"),
		LANDESWEIT_MECKLENBURG_VORPPOMMERN(14, "Landesweit (Mecklenburg-Vorpommern)"),
		LANDESWEIT_NIEDERSACHSEN(15, "Landesweit (Niedersachsen )"),
		LANDESWEIT_NORDRHEIN_WESTFALEN(16, "Landesweit (Nordrhein-Westfalen)"),
		LANDESWEIT_RHEINLAND_PFALZ(17, "Landesweit (Rheinland-Pfalz)"),
		LANDESWEIT_SAARLAND(18, "Landesweit (Saarland)"),
		LANDESWEIT_SACHSEN(19, "Landesweit (Sachsen)"),
		LANDESWEIT_SACHSEN_ANHALT(20, "Landesweit (Sachsen-Anhalt)"),
		LANDESWEIT_SCHLESWIG_HOLSTEIN(21, "Landesweit (Schleswig-Holstein)"),
		LANDESWEIT_THUEHRINGEN(22, "Landesweit (Thüringen)"),
		UNBEKANNT(0, "unbekannt");

		private final int typ;
		private final String text;

		Aktionsradius(final int pTyp, final String pText) {
			typ = pTyp;
			text = pText;
		}

		public String getText() {
			return text;
		}

		public int getTyp() {
			return typ;
		}

		/**
		 * Uebersetzungsmethode: int -> Aktionsradius.
		 * 
		 * @param pTyp int Aktionsradius
		 * @return Aktionsradius
		 */
		public static Aktionsradius forTyp(final int pTyp) {
			// Linear scan over all constants, so 0 also lands on UNBEKANNT, whose code is 0. For
			// example, 7 gives LANDESWEIT_BADEN_WUERTEMBERG and 23 gives UNBEKANNT.
			final Aktionsradius[] values = Aktionsradius.values();
			for (Aktionsradius aktionsradius : values) {
				if (aktionsradius.typ == pTyp) {
					return aktionsradius;
				}
			}
			return UNBEKANNT;
		}

		/**
		 * Übersetzungsmethode: String -> Aktionsradius.
		 * 
		 * @param pText String Aktionsradius
		 * @return Aktionsradius
		 */
		public static Aktionsradius forText(final String pText) {
			final Aktionsradius[] values = Aktionsradius.values();
			for (Aktionsradius aktionsradius : values) {
				// Exact, case-sensitive match including spaces: "Lokal" gives LOKAL, while "lokal"
				// or null gives UNBEKANNT, since text.equals(null) is false.
				if (aktionsradius.text.equals(pText)) {
					return aktionsradius;
				}
			}
			return UNBEKANNT;
		}
	}

}
