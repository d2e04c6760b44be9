/*
 * Carries the VorschlagsbrancheDTO entries of a branch suggestion list, either nested as daten in
 * an answer or marshalled on its own as a branchenvorschlagsliste root; equality and hash follow
 * the list.
 */
package de.tormetix.restview2.dto.vorschlagsliste.branchen;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "branchenvorschlagsliste")
@XmlType(name = "vorschlagsbranchen_liste", propOrder = { "vorschlagsbranchen" })
public class VorschlagsbranchenListeDatenDTO {

	private List<VorschlagsbrancheDTO> vorschlagsbranchen;

	// Stores the given list reference as is, without a copy.
	public VorschlagsbranchenListeDatenDTO(final List<VorschlagsbrancheDTO> branchen) {
		this.vorschlagsbranchen = branchen;
	}

	public VorschlagsbranchenListeDatenDTO() {
		// no-args constructor
	}

	// Jackson drops the property when the list is null or empty; JAXB writes one vorschlagsbranche
	// element per entry inside a vorschlagsbranchen_liste wrapper.
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "vorschlagsbranche")
	@XmlElementWrapper(name = "vorschlagsbranchen_liste")
	public List<VorschlagsbrancheDTO> getVorschlagsbranchen() {
		return this.vorschlagsbranchen;
	}

	public void setVorschlagsbranchen(final List<VorschlagsbrancheDTO> vorschlagsbranchen) {
		this.vorschlagsbranchen = vorschlagsbranchen;
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof VorschlagsbranchenListeDatenDTO)) {
			return false;
		}
		final VorschlagsbranchenListeDatenDTO that = (VorschlagsbranchenListeDatenDTO) other;
		// List equality is order-sensitive, so [a, b] differs from [b, a]; two null lists are
		// equal.
		return Objects.equals(this.vorschlagsbranchen, that.vorschlagsbranchen);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.vorschlagsbranchen);
	}

}
