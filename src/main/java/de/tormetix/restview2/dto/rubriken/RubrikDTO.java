package de.tormetix.restview2.dto.rubriken;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * A rubric (trade) of an entry or of a result list: id, name and, in result lists, the number of hits.
 */
@XmlType(name = "t_rubrik")
public class RubrikDTO implements Serializable {

    private String id;

    private String name;

    private Long anzahl;

    public RubrikDTO() {
    }

    public RubrikDTO(String id, String name, Long anzahl) {
        this.id = id;
        this.name = name;
        this.anzahl = anzahl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(Long anzahl) {
        this.anzahl = anzahl;
    }
}
