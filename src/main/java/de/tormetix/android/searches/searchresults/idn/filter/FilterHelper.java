/*
 * Converts between REST result DTOs and the app's filter models and request filters. These are
 * stateless static helpers. Each one walks its input collection once and builds a new list or
 * filter in iteration order. Category counts become IdnRubrik entries, and checked ids become
 * id-only RubrikDTOs. Bank group DTOs become Filter_bankengruppen, and saved bank group ids become
 * a Bankengruppenfilter.
 */
package de.tormetix.android.searches.searchresults.idn.filter;

import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilterHelper {

    public static ArrayList<IdnRubrik> convertFilters(List<RubrikDTO> filters) {
        ArrayList<IdnRubrik> idnRubriks = new ArrayList<>();
        for (RubrikDTO rubrik : filters) {
            // The count is narrowed to an int through intValue, so a null count would throw a
            // NullPointerException here.
            idnRubriks.add(new IdnRubrik(rubrik.getId(), rubrik.getAnzahl().intValue(), rubrik.getName()));
        }

        return idnRubriks;
    }

    /**
     * The DTOs built here carry only an id. Name and count are left unset, and list order follows
     * the Set's iteration order.
     */
    public static List<RubrikDTO> convertCheckedFilterIdsToDTO(Set<String> checkedFilterIds) {
        List<RubrikDTO> checkedFilters = new ArrayList<>();

        for (String id : checkedFilterIds) {
            RubrikDTO rubrikDTO = new RubrikDTO();
            rubrikDTO.setId(id);
            checkedFilters.add(rubrikDTO);
        }

        return checkedFilters;
    }

    public static ArrayList<Filter_bankengruppen> convertFiltersToBankgroups(List<FilterDTO> filters) {
        ArrayList<Filter_bankengruppen> bankengruppenList = new ArrayList<>();
        for (FilterDTO filter : filters) {
            Filter_bankengruppen bankengruppe = new Filter_bankengruppen();
            // The hit count is stored as text, formatted by String.valueOf.
            bankengruppe.setHits(String.valueOf(filter.getAnzahl()));
            bankengruppe.setId(filter.getId());
            bankengruppe.setName(filter.getName());
            // The normalized name gets the raw name unchanged, because no normalization happens in
            // this method.
            bankengruppe.setName_normiert(filter.getName());

            bankengruppenList.add(bankengruppe);
        }
        return bankengruppenList;
    }

    public static Bankengruppenfilter convertSavedBankgroupIdsToBankengruppenfilter(Set<String> savedBankgroupIds) {
        Bankengruppenfilter bankengruppenfilter = new Bankengruppenfilter();
        for (String bankomat : savedBankgroupIds) {
            // Empty ids are skipped. For example, the set {"", "12"} gives a filter holding only
            // "12".
            if (!bankomat.isEmpty()) {
                bankengruppenfilter.add(bankomat);
            }
        }

        return bankengruppenfilter;
    }
}
