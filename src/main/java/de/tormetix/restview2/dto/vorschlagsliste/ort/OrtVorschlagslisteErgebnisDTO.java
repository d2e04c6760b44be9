/*
 * Place suggestion answer envelope: an antwort root element with a daten child holding a
 * VorschlagsortListeDatenDTO.
 */
package de.tormetix.restview2.dto.vorschlagsliste.ort;

import com.google.common.base.Objects;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class OrtVorschlagslisteErgebnisDTO extends AbstractErgebnisDTO {
	private static final long serialVersionUID = 1L;

	private VorschlagsortListeDatenDTO daten;

	/**
	 * Inherited state counts here: both hash and equality fold in the info and fehler of
	 * AbstractErgebnisDTO.
	 */
	@Override
	public int hashCode() {
		// Argument order matters to the value; equals checks the same three values, so equal
		// objects hash alike.
		return Objects.hashCode(getInfo(), getFehler(), this.daten);
	}

	@Override
	public boolean equals(final Object obj) {
		// Also rejects null, since instanceof is false for it.
		if (!(obj instanceof OrtVorschlagslisteErgebnisDTO)) {
			return false;
		}
		final OrtVorschlagslisteErgebnisDTO other = (OrtVorschlagslisteErgebnisDTO) obj;
		// A difference in info or fehler ends the check before daten is compared; Guava treats two
		// nulls as equal.
		if (!Objects.equal(getInfo(), other.getInfo()) || !Objects.equal(getFehler(), other.getFehler())) {
			return false;
		}
		return Objects.equal(this.daten, other.daten);
	}

	@XmlElement(name = "daten")
	public VorschlagsortListeDatenDTO getDaten() {
		return this.daten;
	}

	public void setDaten(final VorschlagsortListeDatenDTO daten) {
		this.daten = daten;
	}

}
