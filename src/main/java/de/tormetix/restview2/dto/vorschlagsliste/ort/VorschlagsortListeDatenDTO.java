/*
 * Holds the VorschlagsortDTO entries of a place suggestion list, used as the daten of an answer or
 * marshalled alone as an ortvorschlagsliste root; equality and hash follow the list.
 */
package de.tormetix.restview2.dto.vorschlagsliste.ort;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "ortvorschlagsliste")
@XmlType(name = "vorschlagsort_liste", propOrder = { "vorschlagsorte" })
public class VorschlagsortListeDatenDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<VorschlagsortDTO> vorschlagsorte;

	// Keeps the caller's list itself rather than a copy.
	public VorschlagsortListeDatenDTO(final List<VorschlagsortDTO> vorschlagsorte) {
		this.vorschlagsorte = vorschlagsorte;
	}

	public VorschlagsortListeDatenDTO() {
		// no-args constructor
	}

	// Jackson omits an empty or null list; JAXB nests one vorschlagsort element per entry in a
	// vorschlagsort_liste wrapper.
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "vorschlagsort")
	@XmlElementWrapper(name = "vorschlagsort_liste")
	public List<VorschlagsortDTO> getVorschlagsorte() {
		return this.vorschlagsorte;
	}

	public void setVorschlagsorte(final List<VorschlagsortDTO> vorschlagsorte) {
		this.vorschlagsorte = vorschlagsorte;
	}

	@Override
	public int hashCode() {
		// One argument gives 31 plus the list hash, so a null list hashes to 31.
		return Objects.hashCode(this.vorschlagsorte);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof VorschlagsortListeDatenDTO) {
			final VorschlagsortListeDatenDTO other = (VorschlagsortListeDatenDTO) obj;
			// Order matters: lists with the same places in another order are not equal.
			return Objects.equal(this.vorschlagsorte, other.vorschlagsorte);
		} else {
			return false;
		}
	}

}
