/*
 * Represents a payment option as a numeric type plus display text, where an optional free text
 * overrides the text belonging to the type. In XML, the type becomes the typ attribute and the
 * text becomes the element content; in JSON, both always appear. Setting typ maps the number onto
 * the nested enum, and reading text or typ needs that enum value to be set.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_zahlungsmoeglichkeiten", propOrder = {})
public class ZahlungsmoeglichkeitenDTO {
	private String freiText;
	// Null after the default constructor until setTyp or setZahlungsmoeglichkeit runs, and getText
	// and getTyp dereference it.
	private Zahlungsmoeglichkeit zahlungsmoeglichkeit;

	public ZahlungsmoeglichkeitenDTO() {
	}

	public ZahlungsmoeglichkeitenDTO(Zahlungsmoeglichkeit zahlungsmoeglichkeit) {
		this.zahlungsmoeglichkeit = zahlungsmoeglichkeit;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("text")
	@XmlValue
	public String getText() {
		// An empty free text falls back too: with PAYPAL and freiText "" the result is "PayPal".
		return (this.freiText == null || this.freiText.isEmpty()) ? this.zahlungsmoeglichkeit.getText() : this.freiText;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@XmlAttribute(name = "typ")
	public int getTyp() {
		return this.zahlungsmoeglichkeit.getTyp();
	}

	public void setText(String freiText) {
		this.freiText = freiText;
	}

	// Numbers without a constant become UNBEKANNT, so typ 17 reads back as 0 with text
	// "unbekannt".
	public void setTyp(int typ) {
		this.zahlungsmoeglichkeit = Zahlungsmoeglichkeit.forTyp(typ);
	}

	@XmlTransient
	public Zahlungsmoeglichkeit getZahlungsmoeglichkeit() {
		return zahlungsmoeglichkeit;
	}

	public void setZahlungsmoeglichkeit(Zahlungsmoeglichkeit zahlungsmoeglichkeit) {
		this.zahlungsmoeglichkeit = zahlungsmoeglichkeit;
	}

	public enum Zahlungsmoeglichkeit {
		UNBEKANNT(0, "unbekannt"),
		VISA(1, "Visa"),
		MASTERCARD(2, "Mastercard"),
		DINERS(3, "Diners"),
		AMERICAN_EXPRESS(4, "AmericanExpress"),
		GIROCARD(5, "Girocard"),
		ELECTRONIC_CASH(6, "Electroniccash"),
		GELD_KARTE(7, "Geldkarte"),
		CLICK_BUY(8, "Clickandbuy"),
		PAYPAL(9, "PayPal"),
		BAR(10, "Bar"),
		RECHNUNG(11, "Rechnung"),
		VORKASSE(12, "Vorkasse"),
		SCHECK(13, "Scheck"),
		NUR_BARZAHLUNG(14, "Nur Barzahlung"),
		KEINE_KARTENZAHLUNG(15, "Keine Kartenzahlung"),
		KEINE_KEDIRKARTEN(16, "Keine Kreditkarten");

		private final int typ;
		private final String text;

		private Zahlungsmoeglichkeit(int typ, String text) {
			this.typ = typ;
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public int getTyp() {
			return typ;
		}

		public static Zahlungsmoeglichkeit forTyp(int typ) {
			for (Zahlungsmoeglichkeit t : Zahlungsmoeglichkeit.values()) {
				if (t.typ == typ) {
					return t;
				}
			}
			return UNBEKANNT;
		}

		/**
		 * Matches the display text, ignoring case, rather than the constant name: "paypal" gives
		 * PAYPAL, "nur barzahlung" gives NUR_BARZAHLUNG, and null or an unknown text gives
		 * UNBEKANNT.
		 */
		public static Zahlungsmoeglichkeit fromName(String name) {
			for (Zahlungsmoeglichkeit t : values()) {
				if (t.text.equalsIgnoreCase(name)) {
					return t;
				}
			}
			return UNBEKANNT;
		}
	}
}
