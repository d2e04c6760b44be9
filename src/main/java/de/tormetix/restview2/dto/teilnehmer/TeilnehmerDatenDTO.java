package de.tormetix.restview2.dto.teilnehmer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

/**
 * Dto, um eine festgelegte Struktur zurückliefern zu können, in der der Teilnehmer als Element
 * teilnehmer eingebettet ist.
 */
public class TeilnehmerDatenDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The single embedded entry. It is marshalled under the element name teilnehmer, which is set
     * on the getter, not the field name.
     */
    private TeilnehmerDTO teilnehmerDTO;

    public TeilnehmerDatenDTO() {}

    public TeilnehmerDatenDTO(final TeilnehmerDTO teilnehmerDTO) {
        this.teilnehmerDTO = teilnehmerDTO;
    }

    @XmlElement(name = "teilnehmer")
    public TeilnehmerDTO getTeilnehmerDTO() {
        return teilnehmerDTO;
    }

    public void setTeilnehmerDTO(final TeilnehmerDTO teilnehmerDTO) {
        this.teilnehmerDTO = teilnehmerDTO;
    }
}
