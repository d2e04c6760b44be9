/*
 * Single place suggestion: a name and a kgs value, which JAXB writes as attributes of a
 * vorschlagsort element, not as child elements.
 */
package de.tormetix.restview2.dto.vorschlagsliste.ort;

import com.google.common.base.Objects;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vorschlagsort")
@XmlType(name = "t_vorschlagsort", propOrder = { "name", "kgs" })
public class VorschlagsortDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String kgs;

	// JAXB Marshaller needs a default constructor
	public VorschlagsortDTO() {
		// no-args constructor
	}

	// No null checks are made; either value may be null.
	public VorschlagsortDTO(final String name, final String kgs) {
		this.name = name;
		this.kgs = kgs;
	}

	@XmlAttribute
	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@XmlAttribute
	public String getKgs() {
		return this.kgs;
	}

	public void setKgs(final String kgs) {
		this.kgs = kgs;
	}

	// Given name A and kgs 1 this yields Vorschlagsort [name=A, kgs=1]; null fields print as null.
	@Override
	public String toString() {
		return "Vorschlagsort [name=" + this.name + ", kgs=" + this.kgs + "]";
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.name, this.kgs);
	}

	// Equal when both name and kgs match, nulls included, which matches the two fields hashCode
	// uses.
	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof VorschlagsortDTO) {
			final VorschlagsortDTO other = (VorschlagsortDTO) obj;
			return Objects.equal(this.name, other.name) && Objects.equal(this.kgs, other.kgs);
		} else {
			return false;
		}
	}

}
