/*
 * Topic answer envelope: an antwort root element whose daten child holds a ThemenDatenDTO,
 * alongside whatever AbstractErgebnisDTO contributes.
 */
package de.tormetix.restview2.dto.themen;

import com.google.common.base.Objects;

import de.tormetix.xdat2.dto.AbstractErgebnisDTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "antwort")
public class ThemenErgebnisDTO extends AbstractErgebnisDTO {
	private static final long serialVersionUID = 1L;

	private ThemenDatenDTO daten;

	/**
	 * Guava hashes the single field as 31 plus its hash, so a null daten gives 31.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.daten);
	}

	/**
	 * Equality is decided by AbstractErgebnisDTO alone.
	 */
	@Override
	public boolean equals(final Object obj) {
		return super.equals(obj);
	}

	@XmlElement(name = "daten")
	public ThemenDatenDTO getDaten() {
		return this.daten;
	}

	public void setDaten(final ThemenDatenDTO daten) {
		this.daten = daten;
	}

}
