/*
 * Holds the payload of a participant-list response: the participants, six filter lists, one
 * AnzeigenDTO and the Rubrik list. Only the participant list starts as an empty list. The other
 * lists stay null until their add method creates them on first use or a setter replaces them. The
 * propOrder on the class fixes the XML order of the elements. In JSON, the getters marked
 * NON_EMPTY leave out null or empty lists, so a filter that was never added does not appear.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;

import de.tormetix.restview2.dto.rubriken.RubrikDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_teilnehmerliste", propOrder = {"teilnehmerListe", "ortFilter", "detailsFilter", "oeffnungszeitenFilter", "branchenFilter", "verwandteBranchenFilter", "bankengruppenFilter", "anzeigen", "rubriken"})
public class TeilnehmerlisteDatenDTO implements Serializable
{	
	private static final long serialVersionUID = 1L;
	
	// Set up in the constructor, so addTeilnehmer can append at once. Only a call to
	// setTeilnehmerListe(null) can make it null again.
	private List<TeilnehmerDTO> teilnehmerListe;
	// This field and the other filter lists below are null until their add method is first called.
	// An add call on a list set from outside changes that caller's list.
	private List<FilterDTO> ortFilter;
	private List<FilterDTO> detailsFilter;
	private List<FilterDTO> oeffnungszeitenFilter;
	private List<FilterDTO> branchenFilter;
	private List<FilterDTO> verwandteBranchenFilter;
	private List<FilterDTO> bankengruppenFilter;
	private AnzeigenDTO anzeigen;
	private List<RubrikDTO> rubriken;
	
	public TeilnehmerlisteDatenDTO()
	{
		teilnehmerListe = new ArrayList<>();
	}
	
	// Appends every element of the list it is given, in order, and keeps duplicates. A null
	// argument, or a field made null through the setter, makes addAll throw a
	// NullPointerException.
	public void addTeilnehmer(List<TeilnehmerDTO> anzuhaengendeTeilnehmerListe)
	{
		teilnehmerListe.addAll(anzuhaengendeTeilnehmerListe);
	}

    // Each XML participant is a teilnehmer element inside a teilnehmer_liste wrapper. In JSON an
    // empty list is left out altogether.
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "teilnehmer")
    @XmlElementWrapper(name = "teilnehmer_liste")
	public List<TeilnehmerDTO> getTeilnehmerListe()
	{
		return teilnehmerListe;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "ort_filter")
    @XmlElementWrapper(name = "ort_filter_liste")
	public List<FilterDTO> getOrtFilter()
	{
		return ortFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "details_filter")
    @XmlElementWrapper(name = "details_filter_liste")
	public List<FilterDTO> getDetailsFilter()
	{
		return detailsFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "oeffnungszeiten_filter")
    @XmlElementWrapper(name = "oeffnungszeiten_filter_liste")
	public List<FilterDTO> getOeffnungszeitenFilter()
	{
		return oeffnungszeitenFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "branche_filter")
    @XmlElementWrapper(name = "branche_filter_liste")
	public List<FilterDTO> getBranchenFilter()
	{
		return branchenFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "verwandte_branche_filter")
    @XmlElementWrapper(name = "verwandte_branche_filter_liste")
	public List<FilterDTO> getVerwandteBranchenFilter()
	{
		return verwandteBranchenFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "bankengruppen_filter")
    @XmlElementWrapper(name = "bankengruppen_filter_liste")
	public List<FilterDTO> getBankengruppenFilter()
	{
		return bankengruppenFilter;
	}

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
	@XmlElement(name = "anzeigen")
	public AnzeigenDTO getAnzeigen()
	{
		return anzeigen;
	}


	// Stores the list it is given and does not copy it. Later addTeilnehmer calls therefore change
	// the caller's list, and an immutable list makes them throw.
	public void setTeilnehmerListe(List<TeilnehmerDTO> teilnehmerListe)
	{
		this.teilnehmerListe = teilnehmerListe;
	}

	public void setOrtFilter(List<FilterDTO> ortFilter)
	{
		this.ortFilter = ortFilter;
	}
	
	// Creates the list on the first call, so callers need not set it up. For example, two calls
	// with filters A and B give [A, B].
	public void addOrtFilter(FilterDTO filter)
	{
		if(ortFilter == null)
			ortFilter = new ArrayList<>();
		
		ortFilter.add(filter);
	}

	public void setDetailsFilter(List<FilterDTO> detailsFilter)
	{
		this.detailsFilter = detailsFilter;
	}

	public void addDetailsFilter(FilterDTO filter)
	{
		if(detailsFilter == null)
			detailsFilter = new ArrayList<>();
		
		detailsFilter.add(filter);
	}

	public void setBranchenFilter(List<FilterDTO> branchenFilter)
	{
		this.branchenFilter = branchenFilter;
	}

	public void addBranchenFilter(FilterDTO filter)
	{
		if(branchenFilter == null)
			branchenFilter = new ArrayList<>();
		
		branchenFilter.add(filter);
	}
	
	public void setVerwandteBranchenFilter(List<FilterDTO> verwandteBranchenFilter)
	{
		this.verwandteBranchenFilter = verwandteBranchenFilter;
	}

	public void setBankengruppenFilter(List<FilterDTO> bankengruppenFilter)
	{
		this.bankengruppenFilter = bankengruppenFilter;
	}

	public void addVerwandteBranchenFilter(FilterDTO filter)
	{
		if(verwandteBranchenFilter == null)
			verwandteBranchenFilter = new ArrayList<>();
		
		verwandteBranchenFilter.add(filter);
	}
	
	public void addBankengruppenFilter(FilterDTO filter)
	{
		if(bankengruppenFilter == null)
			bankengruppenFilter = new ArrayList<>();
		
		bankengruppenFilter.add(filter);
	}

	public void setAnzeigen(AnzeigenDTO anzeigen)
	{
		this.anzeigen = anzeigen;
	}

	public void setOeffnungszeitenFilter(List<FilterDTO> oeffnungszeitenFilter)
	{
		this.oeffnungszeitenFilter = oeffnungszeitenFilter;
	}
	
	public void addOeffnungszeitenFilter(FilterDTO filter)
	{
		if(oeffnungszeitenFilter == null)
			oeffnungszeitenFilter = new ArrayList<>();
		
		oeffnungszeitenFilter.add(filter);
	}
	
	// Creates the list lazily, in the same way as the filter add methods.
	public void addRubriken(RubrikDTO rubrik)
	{

		if(rubriken == null)
		{
			rubriken = new ArrayList<>();
		}
		rubriken.add(rubrik);
	}

	public void setRubriken(List<RubrikDTO> rubriken)
	{
		this.rubriken = rubriken;
		
	}

	// Unlike the other getters, this one has no JsonInclude annotation, so JSON output follows the
	// mapper's default handling of null here.
	@XmlElement(name = "rubrik")
	@XmlElementWrapper(name = "rubriken_liste")
	public List<RubrikDTO> getRubriken()
	{

		return rubriken;
	}

}
