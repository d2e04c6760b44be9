/*
 * Holds the state edited on the default filter screen: the chosen sort order, the trades offered
 * and the ids of the checked ones, the opening-time filter text and whether it is on, the search
 * radius and a cash-draw flag. It is Serializable, so the fragment can pass it through argument
 * and saved-state bundles. The package-private copy constructor lets the fragment edit a separate
 * instance. The radius is kept in metres, and -1 means no radius has been set.
 */
package de.tormetix.android.search.filter.defaultfilter;

import de.tormetix.android.models.dto.xdat.subscribersresponse.FilterTrade;
import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultFilterData implements Serializable {

    private DefaultSearchParameter.SearchOrder order;
    private List<FilterTrade> availableTrades;
    private String openingTimeFilter;
    private boolean openingTimesFilterIsSelected;
    private Set<String> checkedTrades;
    /**
     * -1 marks an unset radius, and in that case the fragment starts its slider at 30 km.
     */
    private int radius = -1;
    private boolean radiusChanged;
    private boolean isCashDrawRetailSelected;

    public DefaultFilterData() {
        // nothing needed
    }

    /**
     * Copies the two collections into a new ArrayList and a new HashSet, so checking or unchecking
     * trades on the copy leaves the source's collections untouched, while the FilterTrade elements
     * themselves are shared. Both collections of the source must be non-null.
     */
    DefaultFilterData(DefaultFilterData defaultFilterData) {
        order = defaultFilterData.order;
        availableTrades = new ArrayList<>(defaultFilterData.availableTrades);
        checkedTrades = new HashSet<>(defaultFilterData.checkedTrades);
        openingTimeFilter = defaultFilterData.openingTimeFilter;
        openingTimesFilterIsSelected = defaultFilterData.getOpeningTimesFilterIsSelected();
        radius = defaultFilterData.radius;
        radiusChanged = defaultFilterData.radiusChanged;
        isCashDrawRetailSelected = defaultFilterData.isCashDrawRetailSelected;
    }

    public DefaultSearchParameter.SearchOrder getOrder() {
        return order;
    }

    public void setOrder(DefaultSearchParameter.SearchOrder order) {
        this.order = order;
    }

    public List<FilterTrade> getAvailableTrades() {
        return availableTrades;
    }

    public void setAvailableTrades(List<FilterTrade> availableTrades) {
        this.availableTrades = availableTrades;
    }

    public String getOpeningTimeFilter() {
        return openingTimeFilter;
    }

    public void setOpeningTimeFilter(String openingTimeFilter) {
        this.openingTimeFilter = openingTimeFilter;
    }

    public boolean getOpeningTimesFilterIsSelected() {
        return openingTimesFilterIsSelected;
    }

    public void setOpeningTimesFilterIsSelected(boolean openingTimesFilterIsSelected) {
        this.openingTimesFilterIsSelected = openingTimesFilterIsSelected;
    }

    public Set<String> getCheckedTrades() {
        return checkedTrades;
    }

    public void setCheckedTrades(Set<String> checkedTrades) {
        this.checkedTrades = checkedTrades;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Integer division truncates: 25500 m gives 25 km, and the unset value -1 gives 0.
     */
    public int getRadiusInKm() {
        return radius / 1000;
    }

    /**
     * Stores the value in metres, so 25 km becomes 25000.
     */
    public void setRadiusInKm(int radiusInKilometers) {
        radius = radiusInKilometers * 1000;
    }

    /**
     * checkedTrades must already be set, because a null set throws here.
     */
    public boolean isAnyTradeChecked(){
        return !getCheckedTrades().isEmpty();
    }

    public boolean isRadiusChanged() {
        return radiusChanged;
    }

    public void setRadiusChanged(boolean radiusChanged) {
        this.radiusChanged = radiusChanged;
    }

    public boolean isCashDrawRetailSelected() {
        return isCashDrawRetailSelected;
    }

    public void setCashDrawRetailSelected(boolean cashDrawRetailSelected) {
        this.isCashDrawRetailSelected = cashDrawRetailSelected;
    }
}
