/*
 * Holds search data for a listing: a ranking, an optional keyword list, a distance in metres and a
 * flag, serialized by JAXB and Jackson through annotated getters. Keywords can be supplied as a
 * whole list or collected one at a time with addKeywords.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML order is ranking, keywords, distance, flag, whatever order the fields are declared in.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_suche", propOrder = {"ranking", "keywords", "entfernungInMeter", "mobilerGrundeintrag"})
public class SucheDTO {

    private int entfernungInMeter;
    private List<String> keywords;
    private JaNeinDTO mobilerGrundeintrag;
    private int ranking;
    public SucheDTO() {
    }

    // Only ranking is set; the distance stays 0 and keywords and the flag stay null.
    public SucheDTO(final int ranking) {
        this.ranking = ranking;
    }

    // ALWAYS keeps ranking in JSON even when it is 0. required marks the element mandatory in a
    // schema generated from this class.
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @XmlElement(name = "ranking", required = true)
    public int getRanking() {
        return ranking;
    }

    // In XML the entries sit in one keyword_liste element with one keyword element each; NON_EMPTY
    // drops the list from JSON when it is null or empty.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "keyword")
    @XmlElementWrapper(name = "keyword_liste")
    public List<String> getKeywords() {
        return keywords;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "entfernung_in_meter")
    public int getEntfernungInMeter() {
        return entfernungInMeter;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @XmlElement(name = "mobiler_grundeintrag")
    public JaNeinDTO getMobilerGrundeintrag() {
        return mobilerGrundeintrag;
    }

    public void setRanking(final int ranking) {
        this.ranking = ranking;
    }

    // Keeps the caller's list itself, not a copy, so later changes on either side are shared, and
    // addKeywords then adds to that list and throws if it is unmodifiable.
    public void setKeywords(final List<String> keywords) {
        this.keywords = keywords;
    }

    public void setEntfernungInMeter(final int entfernungInMeter) {
        this.entfernungInMeter = entfernungInMeter;
    }

    // Creates the list lazily, so this works on a fresh instance; duplicates and nulls are
    // appended as given, e.g. two calls with "a" give ["a", "a"].
    public void addKeywords(final String s) {
        if (keywords == null) {
            keywords = new ArrayList<>();
        }
        keywords.add(s);
    }

    public void setMobilerGrundeintrag(final JaNeinDTO mobilerGrundeintrag) {
        this.mobilerGrundeintrag = mobilerGrundeintrag;
    }
}
