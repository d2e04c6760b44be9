/*
 * Holds the serializable state of the nearby-search filter: the offered rubrics, the IDs of the
 * checked trade rubrics and meta themes, the theme name, the IDN id, the opening-time filter with
 * its on/off flag, and a bank-group filter. The fragment changes the sets returned by the getters
 * in place. This makes the object the single record of the user's choices as it travels through
 * bundles and saved state.
 */
package de.tormetix.android.search.filter.indernaehefilter;

import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class InDerNaeheFilterData implements Serializable
{

	private ArrayList<IdnRubrik> availableIdnRubrics;
	private Set<String> checkedTradeRubrics;
	private Set<String> checkedMetaThemes;
	private String themeName;
	private String the_idn_id;
	private String openingTimeFilter;
	private boolean openingTimesFilterIsSelected;
	private Bankengruppenfilter bankengruppenfilter;

	public InDerNaeheFilterData()
	{

	}

	/**
	 * Starts with empty checked sets and a new Bankengruppenfilter; the rubric list is copied, and
	 * a null list becomes an empty one.
	 */
	public InDerNaeheFilterData(ArrayList<IdnRubrik> availableIdnRubriks, String themeName, String the_idn_id, String openingTimesFilter,
		boolean openingTimesFilterIsSelected)
	{
		this.setFilterData(availableIdnRubriks);
		this.themeName = themeName;
		this.the_idn_id = the_idn_id;
		this.openingTimeFilter = openingTimesFilter;
		this.openingTimesFilterIsSelected = openingTimesFilterIsSelected;
	}

	/**
	 * Copies the list and both sets into new collections, so toggling a choice on the copy leaves
	 * the source unchanged; the Bankengruppenfilter is shared by reference, not copied.
	 */
	InDerNaeheFilterData(InDerNaeheFilterData other)
	{
		this.availableIdnRubrics = new ArrayList<>(other.availableIdnRubrics);
		this.checkedTradeRubrics = new HashSet<>(other.checkedTradeRubrics);
		this.checkedMetaThemes = new HashSet<>(other.checkedMetaThemes);
		this.themeName = other.themeName;
		this.the_idn_id = other.the_idn_id;
		this.openingTimeFilter = other.openingTimeFilter;
		this.openingTimesFilterIsSelected = other.openingTimesFilterIsSelected;
		this.bankengruppenfilter = other.getBankengruppenfilter();
	}

	/**
	 * Replaces both sets and the bank-group filter, so any earlier selection is dropped.
	 */
	private void setFilterData(ArrayList<IdnRubrik> idnRubricHierarchy)
	{
		this.checkedMetaThemes = new HashSet<>();
		this.checkedTradeRubrics = new HashSet<>();
		this.availableIdnRubrics = new ArrayList<>();
		this.bankengruppenfilter = new Bankengruppenfilter();

		if (idnRubricHierarchy != null)
		{
			this.availableIdnRubrics.addAll(idnRubricHierarchy);
		}
	}

	public void uncheckAllSelectedTradeRubrics()
	{
		this.checkedTradeRubrics.clear();
	}

	public ArrayList<IdnRubrik> getAvailableIdnRubrics()
	{
		return this.availableIdnRubrics;
	}

	/**
	 * Stores the given list itself, unlike the constructor, which copies it.
	 */
	public void setAvailableIdnRubrics(ArrayList<IdnRubrik> availableIdnRubrics)
	{
		this.availableIdnRubrics = availableIdnRubrics;
	}

	/**
	 * Returns the live set; callers add and remove IDs through it directly.
	 */
	public Set<String> getCheckedTradeRubrics()
	{
		return this.checkedTradeRubrics;
	}

	public void setCheckedTradeRubrics(Set<String> checkedTradeRubrics)
	{
		this.checkedTradeRubrics = checkedTradeRubrics;
	}

	/**
	 * Toggles membership: for example, calling it twice with "12" first adds that ID and then
	 * removes it, leaving the set as it was.
	 */
	public void updateCheckedTradeRubric(String tradeRubricID)
	{
		if (this.checkedTradeRubrics.contains(tradeRubricID))
		{
			this.checkedTradeRubrics.remove(tradeRubricID);
		}
		else
		{
			this.checkedTradeRubrics.add(tradeRubricID);
		}
	}

	public Set<String> getCheckedMetaThemes()
	{
		return this.checkedMetaThemes;
	}

	public void setCheckedMetaThemes(Set<String> checkedMetaThemes)
	{
		this.checkedMetaThemes = checkedMetaThemes;
	}

	public void uncheckAllSelectedMetaThemes()
	{
		this.checkedMetaThemes.clear();
	}

	/**
	 * Same toggle as for trade rubrics, applied to meta-theme IDs.
	 */
	public void updateCheckedMetaThemes(String metaThemeID)
	{
		if (this.checkedMetaThemes.contains(metaThemeID))
		{
			this.checkedMetaThemes.remove(metaThemeID);
		}
		else
		{
			this.checkedMetaThemes.add(metaThemeID);
		}
	}

	public String getThemeName()
	{
		return themeName;
	}

	public void setThemeName(String themeName)
	{
		this.themeName = themeName;
	}

	public String getThe_idn_id()
	{
		return the_idn_id;
	}

	public void setThe_idn_id(String the_idn_id)
	{
		this.the_idn_id = the_idn_id;
	}

	public String getOpeningTimeFilter()
	{
		return openingTimeFilter;
	}

	public void setOpeningTimeFilter(String openingTimeFilter)
	{
		this.openingTimeFilter = openingTimeFilter;
	}

	public boolean getOpeningTimesFilterIsSelected()
	{
		return openingTimesFilterIsSelected;
	}

	public void setOpeningTimesFilterIsSelected(boolean openingTimesFilterIsSelected)
	{
		this.openingTimesFilterIsSelected = openingTimesFilterIsSelected;
	}

	public Bankengruppenfilter getBankengruppenfilter()
	{
		return bankengruppenfilter;
	}

	public void setBankengruppenfilter(Bankengruppenfilter bankengruppenfilter)
	{
		this.bankengruppenfilter = bankengruppenfilter;
	}

}
