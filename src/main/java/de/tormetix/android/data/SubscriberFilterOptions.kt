/*
 * Builds a fixed list of checkable subscriber-search filters and keeps their checked state in one
 * shared list. The constructor fills that list through setAllFilters, which parses the query's
 * comma-separated filter names and checks each option whose attribute appears there. The other
 * members all read or change the same list. attributeList and isOpenNow derive values from the
 * checked options, hasCheckedFilter and setFilterText report them, and reset unchecks them all.
 * The list is only complete after setAllFilters has run, which the init block ensures.
 */
package de.tormetix.android.data

import android.content.res.Resources
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.app.androidlog.Log

class SubscriberFilterOptions(res: Resources, query: Query?) {
    
    val allFilterOptions: MutableList<FilterOption>

    val attributeList : List<SubscriberAttribute>
        get() {
            val subscriberAttrList : ArrayList<SubscriberAttribute> = arrayListOf()
            for (o in allFilterOptions) {
                if (o.isChecked) {
                    // Options carrying NO_FILTER are left out even when checked, yet they still
                    // make hasCheckedFilter return true.
                    if (o.filterAttribute != SubscriberAttribute.NO_FILTER) {
                        subscriberAttrList.add(o.filterAttribute)
                    }
                }
            }
            return subscriberAttrList
        }

    fun hasCheckedFilter(): Boolean {
        for (i in 0 until allFilterOptions.size) {

            Log.info("Filter", "{}: {}", allFilterOptions[i].name, allFilterOptions[i].isChecked)
            if (allFilterOptions[i].isChecked) {
                return true
            }
        }
        return false
    }

    val isOpenNow: Boolean
        get() {
            for (filterOption in allFilterOptions) {
                if (filterOption.isChecked() && filterOption.isOpenNow()) {
                    return true
                }
            }
            return false
        }

    /**
     * Resets all options and sets them to not checked.
     */
    fun reset() {
        for (filterOption in allFilterOptions) {
            filterOption.setChecked(false)
        }
    }

    fun setFilterText(res: Resources,
                      filterText: TextView?,
                      filterOptions: TextView?) {
        val sb = StringBuilder()
        var numberOfFilters = 0
        // Each checked option adds its name followed by the filter_bullet resource, so the built
        // text always ends with one bullet.
        for (i in 0 until allFilterOptions.size) {
            Log.info("Filter", "{}: {}", allFilterOptions[i].name, allFilterOptions[i].isChecked)
            if (allFilterOptions[i].isChecked) {
                numberOfFilters++
                sb.append(allFilterOptions[i].name.replace(" vorhanden", "", false))
                        .append(res.getString(R.string.filter_bullet))
            }
        }

        if (numberOfFilters > 0) {
            // Deletes the single character at index length-2, which lies inside the bullet
            // appended after the last name. For example, a name of length 5 plus a 3-character
            // bullet gives length 8, and index 6 is removed.
            sb.replace(sb.length - 2, sb.length - 1, "")
            val filterInfoStringPattern = res.getString(R.string.filter_info)
            // The count fills the filter_info pattern, so two checked options format it with 2.
            val filterInfoString = String.format(filterInfoStringPattern, numberOfFilters)

            filterText?.text = filterInfoString
            filterOptions?.text = sb.toString()
        } else {

            // With nothing checked, the default results text is shown and the options line is
            // emptied.
            filterText?.text = res.getString(R.string.hitlist_filter_results)
            filterOptions?.text = ""
        }
    }

    /**
     * Adds all possible filters, checked as given by the filters of the query.
     */
    fun setAllFilters(resources: Resources, query: Query?) {

        val thisKeyword = query?.searchInfo?.filters

        val filterAttributes = parseFiltersFromString(thisKeyword)


        var isNowOpen = filterAttributes.contains(SubscriberAttribute.NOW_OPEN)

        val hasTransactionRm = filterAttributes.contains(SubscriberAttribute.WITH_TRANSACTION_RESERVIERMICH)

        val hasTransactionAgendize = filterAttributes.contains(SubscriberAttribute.WITH_TRANSACTION_AGENDIZE)


        // Clearing first lets repeated calls rebuild the list without duplicates. The add order
        // below fixes the display order.
        allFilterOptions.clear()


        // Only this first option is given a bottom line.
        allFilterOptions.add(FilterOption(SubscriberAttribute.NOW_OPEN,
                resources.getString(R.string.filter_opening_times))
                .showBottomLine(true)
                .setChecked(isNowOpen))


        allFilterOptions.add(FilterOption(SubscriberAttribute.WITH_TRANSACTION_RESERVIERMICH,
                resources.getString(R.string.filter_with_transaction_rm))
                .setChecked(hasTransactionRm))


        allFilterOptions.add(FilterOption(SubscriberAttribute.WITH_TRANSACTION_AGENDIZE,
                resources.getString(R.string.filter_with_transaction_a))
                .setChecked(hasTransactionAgendize))

    }

    init {
        allFilterOptions = ArrayList()
        setAllFilters(res, query)
    }

    companion object {
        /**
         * Parses filter for checked as string (comma-separated (",")) to List.
         */
        fun parseFiltersFromString(filter: String?): List<SubscriberAttribute> {
            val attributeList = ArrayList<SubscriberAttribute>()
            if (StringFormatTool.hasText(filter)) { // enum SubscriberAttribute
                // Empty entries at the end are dropped, so "NOW_OPEN," yields one value. An empty
                // entry in the middle, an unknown name or surrounding spaces make valueOf throw
                // IllegalArgumentException. The !! is only reached when hasText reports text.
                val values = filter!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (value in values) {
                    attributeList.add(SubscriberAttribute.valueOf(value))
                }
            }
            return attributeList
        }
    }
}
