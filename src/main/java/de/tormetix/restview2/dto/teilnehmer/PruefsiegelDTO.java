/*
 * Holds one test seal as a numeric id and its label, written as XML elements and JSON properties.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ressourcen DTO für Prüfsiegel
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_pruefsiegel", propOrder =
        {})
public class PruefsiegelDTO {

    // A primitive int, so it is never null. An object built with the no-argument constructor keeps
    // id 0 until setId is called.
    private int id;
    private String bezeichnung;

    public PruefsiegelDTO() {

    }

    public PruefsiegelDTO(int id, String bezeichnung) {
        super();
        this.id = id;
        this.bezeichnung = bezeichnung;
    }

    /**
     * @return id
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "id")
    public int getId() {
        // Because a primitive int has no absent state, JAXB writes this element in every XML
        // output, even when the id is 0.
        return id;
    }

    /**
     * @return bezeichnung
     */
    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "bezeichnung")
    public String getBezeichnung() {
        return bezeichnung;
    }

    /**
     * @param id zu setzende id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param bezeichnung zu setzende bezeichnung
     */
    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }


}
