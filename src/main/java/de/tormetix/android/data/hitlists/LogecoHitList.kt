/*
 * Wraps a GetGenericEntryList as a hit list whose entries become LogecoItem objects, and turns the
 * list's hex color strings into pill colors. EditableFilters converts raw.filter into per-key
 * lists of mutable FilterOption objects, preselected from the map passed in. It keeps a working
 * state and a committed copy, so edits can be kept with updateFilters or dropped with
 * resetFilters. The working state drives the recycler rows built by filtersAsLayoutconverters,
 * whose click handlers flip isSelected in place, and is read back by describeFiltersIntoView and
 * selectedFilters. ColorablePill supplies a helper that tints a view background with a computed
 * color.
 */
package de.tormetix.android.data.hitlists

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils

import com.google.common.base.Joiner
import com.google.common.base.Predicates.notNull
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.collect.Iterables.concat
import com.google.common.collect.Iterables.filter
import com.google.common.collect.Iterables.transform
import com.google.common.collect.Maps

import de.tormetix.android.R
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LogecoItem
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.app.guihelper.views.RecyclerViewComplete
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.LayoutConverter
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.ValueLayoutId
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.ValueUpdater
import de.cyrilin.localtops.client.model.FixedFilter
import de.cyrilin.localtops.client.model.GenericEntry
import de.cyrilin.localtops.client.model.GetGenericEntryList

import java.util.regex.Pattern

/**
 *
 * Uses Genericdata to fill complete hitlist
 * Custom filtering and LayoutConverter for filters to handle selection-logics
 */
class LogecoHitList(
    val raw: GetGenericEntryList,
    lt: Query.QueryLt?,
    selectedFilters: Map<*, *>?
) : HitListBase(
    0,
    raw.data?.filterNotNull() ?: emptyList(),
    lt
) {

    /**
     * Accepts optional surrounding whitespace, an optional "#" or "0x" prefix and 1 to 8 hex
     * digits, capturing only the digits; any other text fails to match and pillcolor falls back to
     * its fixed return values.
     */
    private val hexColor = Pattern.compile("\\s*(?:#|0x|)([0-9a-fA-F]{1,8})\\s*")

    /**
     * Built once at construction from raw.filter and the selection map; its constructor
     * dereferences raw with !!.
     */
    @JvmField
    val filters = EditableFilters(raw, selectedFilters)

    /**
     * Bridge for the base class: the cast throws for null or for anything that is not a
     * GenericEntry.
     */
    override fun getHitItemFromOriginalType(o: Any?, i: Int): LogecoItem {
        return getHitItemFromOriginalType(o as GenericEntry, i)
    }

    fun getHitItemFromOriginalType(item: GenericEntry, position: Int): LogecoItem {
        return LogecoItem(item, this, position)
    }

    /**
     * Reads the text color when isForeground is true and the background color otherwise; when
     * colors are absent, blank or unparsable, it returns the fixed fallback at the end.
     */
    fun pillcolor(isForeground: Boolean): Int {
        val colors = raw.colors
        val color = if (colors != null) {
            if (isForeground) colors.getText() else colors.getBackground()
        } else {
            null
        }
        if (Nullsafe.hasText(color)) {
            val matcher = hexColor.matcher(color)
            if (matcher.matches()) {
                var group = matcher.group(1)
                if (group != null) {
                    // short form "abc" stands for "aabbcc"
                    if (group.length == 3) {
                        group = "" + group[0] + group[0] + group[1] + group[1] + group[2] + group[2]
                    }
                    // Parsing as Long lets eight-digit values above Int.MAX_VALUE through, and
                    // toInt keeps the low 32 bits.
                    val value = group.toLong(16).toInt()
                    // Alpha is forced to 255, so any alpha given in an eight-digit value is
                    // discarded. Example: "#1a2" expands to "11aa22", parses to 0x11AA22 and
                    // returns 0xFF11AA22.
                    return ColorUtils.setAlphaComponent(value, 255)
                }
            }
        }
        return if (isForeground) 0 else 0xFFFFFF
    }


    /**
     * Pairs one FixedFilter with a selection flag that changes in place, so separate snapshots
     * need separate instances; the copy constructor provides them.
     */
    class FilterOption(
        val data: FixedFilter,
        var isSelected: Boolean
    ) {

        constructor(option: FilterOption) : this(
            option.data,
            option.isSelected
        )

        /**
         * Debug text wraps the label and "[x]" for selected or "[ ]" for unselected; here id is
         * passed to nonemptyOr first, while the labels shown in the UI pass name first.
         */
        override fun toString(): String {
            return "(" +
                    Nullsafe.nonemptyOr(data.id, data.name) +
                    ":[" +
                    (if (isSelected) "x" else " ") +
                    "])"
        }
    }


    /**
     * Holds three views of the selection: state is what the UI edits, original is the last
     * committed deep copy, and originalSelection records the selected ids as they stood at
     * construction.
     */
    class EditableFilters constructor(private val raw: GetGenericEntryList?, map: Map<*, *>?) {
        @JvmField
        var state: ImmutableMap<String?, ImmutableList<FilterOption>>
        val originalSelection: ImmutableMap<String?, ImmutableList<String?>>
        private var original: ImmutableMap<String?, ImmutableList<FilterOption>>
        /**
         * Commits the edited state; the deep copy keeps later toggles from leaking into the
         * committed snapshot.
         */
        fun updateFilters() {
            original = copyFilters(state)
        }

        /**
         * Drops edits made since the last updateFilters or since construction; a fresh copy is
         * used so further clicks cannot alter original.
         */
        fun resetFilters() {
            state = copyFilters(original)
        }

        /**
         * After this, no rows are produced and selectedFilters returns an empty map until
         * resetFilters restores original.
         */
        fun emptyFilters() {
            state = copyFilters(ImmutableMap.builder<String?, ImmutableList<FilterOption>>().build())
        }

        /**
         * Flattens state into recycler rows, following map iteration order: for each key a
         * headline row, then one checkable row per option.
         */
        fun filtersAsLayoutconverters(): List<RecyclerViewComplete.LayoutConverter> {
            val ret = ArrayList<RecyclerViewComplete.LayoutConverter>()
            for ((key, filters) in state.entries) {
                // The headline text is looked up in raw.filterNames with the same key; raw must be
                // non-null here.
                val translated = Nullsafe.applyIfNonnull(
                    raw!!.filterNames, key
                ) { map -> (map as Map<*, *>)[key] } as CharSequence?
                if (!Nullsafe.isEmpty(filters)) {
                    ret.add(object : LayoutConverter {
                        private val updaters = ImmutableList.of(
                            ValueLayoutId(
                                translated,
                                R.id.headline
                            )
                        )

                        override fun getListitemLayoutId(): Int {
                            return R.layout.logeco_filters_headline
                        }

                        override fun valueToResId(context: Context): List<ValueUpdater> {
                            return updaters
                        }
                    })
                }
                for (filteroption in filters) {
                    ret.add(object : LayoutConverter {
                        private val updaters = ImmutableList.of(
                            ValueLayoutId(
                                Nullsafe.nonemptyOr(
                                    filteroption!!.data.name,
                                    filteroption.data.id
                                ),
                                R.id.selectable_text
                            ), ValueLayoutId(
                                R.id.checkbox,
                                filteroption.isSelected
                            ), object : ValueUpdater() {
                                override fun getLayoutId(): Int {
                                    return R.id.selectable_line
                                }

                                // Runs on every bind, so the checkbox is reset from the model
                                // first and the click listener is replaced, which keeps recycled
                                // views in step with this option.
                                override fun applyValueLayoutId(context: Context, view: View, value: Boolean) {
                                    val checkbox =
                                        view.findViewById<CheckBox>(R.id.checkbox)
                                    checkbox.setChecked(filteroption.isSelected)
                                    // The whole line is clickable; the toggled checkbox state is
                                    // written back into the FilterOption held in state, which is
                                    // how UI edits reach selectedFilters and
                                    // describeFiltersIntoView.
                                    view.setOnClickListener { v ->
                                        checkbox.toggle()
                                        filteroption.isSelected = checkbox.isChecked()
                                    }
                                }
                            }
                        )

                        override fun getListitemLayoutId(): Int {
                            return R.layout.logeco_filters_selectable
                        }

                        override fun valueToResId(context: Context): List<ValueUpdater> {
                            return updaters
                        }
                    })
                }
            }
            return ret
        }

        /**
         * Shows the selected labels joined with ", " and a count line; does nothing if either view
         * is null.
         */
        fun describeFiltersIntoView(count: TextView?, names: TextView?) {
            if (count == null || names == null) {
                return
            }
            // ImmutableList.copyOf rejects null elements, so every selected option needs a
            // non-null name or id here.
            val selections = ImmutableList.copyOf(
                concat(
                    transform(
                        state.values
                    ) { options ->
                        transform(
                            filter(
                                options
                            ) { o -> o!!.isSelected }
                        ) { o ->
                            Nullsafe.nonemptyOr(o!!.data.name, o.data.id)
                        }
                    })
            )
            names.setText(Joiner.on(", ").join(selections))
            // or we have nothing, or 1 / more results
            val ctx = count.context
            // Example: two selected options give the names "A, B" and count text from filter_info
            // formatted with 2; no selection gives the hitlist_filter_results string and an empty
            // names line.
            if (selections.isEmpty()) {
                count.setText(ctx.getString(R.string.hitlist_filter_results))
                names.text = ""
            } else {
                names.text = Joiner.on(", ").join(selections)
                count.text = String.format(ctx.getString(R.string.filter_info), selections.size)
            }
        }

        /**
         * Maps every key in state to the ids of its selected options and keeps keys with no
         * selection as empty lists; unselected options become null in the transform and are
         * dropped by notNull.
         */
        fun selectedFilters(): ImmutableMap<String?, ImmutableList<String?>> {
            // Maps.transformValues is a lazy view, so copyOf is what turns the result into a
            // snapshot that later toggles do not change.
            return ImmutableMap.copyOf(
                Maps.transformValues(
                    state
                ) { data: ImmutableList<FilterOption> ->
                    ImmutableList.copyOf(
                        filter(
                            transform(data) { o: FilterOption? ->
                                if (o!!.isSelected) {
                                    return@transform o.data.id
                                }
                                null
                            },
                            notNull()
                        )
                    )
                })
        }

        /**
         * copy value from ImmutableMap for immutable change
         */
        fun copyFilters(map: ImmutableMap<String?, ImmutableList<FilterOption>>): ImmutableMap<String?, ImmutableList<FilterOption>> {
            // Deep copy: each FilterOption is recreated, so the result shares the FixedFilter data
            // but not the selection flags with the input.
            val builder =
                ImmutableMap.builder<String?, ImmutableList<FilterOption>>()
            for (key in map.keys) {
                // The key comes from map.keys, so this lookup finds a list.
                val list = map[key]!!
                builder.put(
                    key,
                    ImmutableList.copyOf(
                        transform(
                            list
                        ) { filter -> FilterOption(filter!!) })
                )
            }
            return builder.build()
        }

        /**
         * Builds state from raw.filter and skips keys whose filter list is empty; a null raw makes
         * the !! below throw.
         */
        init {
            val builder =
                ImmutableMap.builder<String?, ImmutableList<FilterOption>>()
            // map / List<FixedFilter> -> List<FilterOption> and default selection/filtering
            raw!!.filter?.entries?.let {
                for ((key, value) in it) {
                    val filters = value
                    if (!Nullsafe.isEmpty(
                            filters
                        )
                    ) {
                        // Reads the preselection list for this key from the passed map, whose
                        // values are cast to List<String?>. Example: the map {"size": ["m"]} with
                        // options m and l selects only m.
                        val selected =
                            Nullsafe.iterable(
                                Nullsafe.map(
                                    map as Map<Any?, Any?>?
                                ).get(key) as List<String?>?
                            )
                        // Guava's builder rejects null keys, so a null key in raw.filter throws
                        // here.
                        builder.put(
                            key,
                            ImmutableList.copyOf(
                                transform(
                                    filters
                                ) { filter ->
                                    FilterOption(
                                        filter!!,
                                        selected.contains(
                                            filter.id
                                        )
                                    )
                                })
                        )
                    }
                }
            }

            // Order matters: state must be assigned before selectedFilters reads it, and original
            // is a separate copy so that toggling state leaves it unchanged.
            val state = builder.build()
            this.state = state
            this.original = copyFilters(state)
            originalSelection = selectedFilters()
        }
    }


    /**
     * Contract for pill items that expose left and right text and resolve foreground and
     * background colors with a Context.
     */
    interface ColorablePill {
        abstract val left: String?
        abstract val right: String?
        abstract fun foreground(context: Context): Int
        abstract fun background(context: Context): Int


        companion object {
            @JvmStatic
            fun colorizeBackground(view: View, color: Int, resid: Int) {
                val ctx = view.context
                var drawable: Drawable? = AppCompatResources.getDrawable(ctx, resid)
                if (drawable == null) {
                    drawable = ColorDrawable(color)
                } else {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other drawables loaded from the same resource; SRC_IN keeps the drawable's
                    // shape and replaces its colors.
                    val tinted = drawable.mutate()
                    tinted.setTintMode(PorterDuff.Mode.SRC_IN)
                    tinted.setTint(color)
                    drawable = tinted
                }
                view.background = drawable
            }
        }
    }


    companion object
}
