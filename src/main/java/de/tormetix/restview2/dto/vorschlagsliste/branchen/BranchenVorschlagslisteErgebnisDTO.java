/*
 * Branch suggestion answer envelope: an antwort root element whose daten child holds a
 * VorschlagsbranchenListeDatenDTO, with equality and hashing based on daten alone.
 */
package de.tormetix.restview2.dto.vorschlagsliste.branchen;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class BranchenVorschlagslisteErgebnisDTO extends AbstractErgebnisDTO {
	private static final long serialVersionUID = 1L;

	private VorschlagsbranchenListeDatenDTO daten;

	@Override
	public boolean equals(final Object other) {
		// The instanceof test also turns away null; inherited fields are not compared.
		if (!(other instanceof BranchenVorschlagslisteErgebnisDTO)) {
			return false;
		}
		final BranchenVorschlagslisteErgebnisDTO that = (BranchenVorschlagslisteErgebnisDTO) other;
		return Objects.equals(this.daten, that.daten);
	}

	@Override
	public int hashCode() {
		// Hashes only daten, as equals compares only daten, so equal objects hash alike; one field
		// gives 31 plus its hash.
		return Objects.hash(this.daten);
	}

	@XmlElement(name = "daten")
	public VorschlagsbranchenListeDatenDTO getDaten() {
		return this.daten;
	}

	public void setDaten(final VorschlagsbranchenListeDatenDTO daten) {
		this.daten = daten;
	}

}
