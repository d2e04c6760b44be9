/*
 * Shows a selector step's choices in a RecyclerView whose adapter reads items and count straight
 * from the AbsStepSelectorData. Tapping a row calls onItemClicked and then selects the row's bound
 * choice on the data, with the fragment as the view to refresh. Subclasses supply the row holders
 * and the click hook.
 */
package de.tormetix.android.ltappointment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.AddBottomMarginToTopDecoration

abstract class AbsStepSelectorViewer<T>(creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks, data: AbsStepSelectorData, stepIndex: Int) : AbsStepViewer(creationCallbacks, data, stepIndex) {
    private val recycler: RecyclerView
    private val adapter: RecyclerView.Adapter<AbsHolder>
    private val layoutManager: LinearLayoutManager
    private var displayed: Any? = null

    /**
     * StepResourceViewer gets the count on every call. The list is redrawn only when other data
     * was loaded since it was last drawn.
     */
    override fun displayLoaded() {
        val newSize = (data as AbsStepSelectorData).size()
        if (this is StepResourceViewer) {
            fragment.setResourceCount(newSize)
        }
        // The check compares by reference: a newly loaded response object redraws the list, while
        // the same object again does not.
        if (displayed !== data.loadedData) {
            adapter.notifyDataSetChanged()
            displayed = data.loadedData
        }
    }

    abstract fun onItemClicked()

    fun createAdapter(data: AbsStepSelectorData): RecyclerView.Adapter<AbsHolder> {
        return object : RecyclerView.Adapter<AbsHolder>() {

            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AbsStepSelectorViewer<T>.AbsHolder {
                return createStepSpecificViewHolder(viewGroup, viewType)
            }

            override fun onBindViewHolder(holder: AbsStepSelectorViewer<T>.AbsHolder, position: Int) {
                // A null item at a position is not bound.
                @Suppress("UNCHECKED_CAST") data.get(position)?.let { holder.bind(it as T) }
            }

            override fun getItemCount(): Int {
                return data.size()
            }
        }
    }

    abstract fun createStepSpecificViewHolder(viewGroup: ViewGroup, viewType: Int): AbsHolder

    init {
        val layout: View
        // Inflated with the container as parent for layout parameters but not attached; it is
        // added explicitly at the end of this block.
        layout = creationCallbacks.inflater.inflate(selectorLayout(), commonStepSpecificContainer, false)
        recycler = layout.findViewById(R.id.ltappointmend_selector_rv)
        adapter = wrapAdapter(createAdapter(data))
        recycler.adapter = adapter
        layoutManager = LinearLayoutManager(recycler.context)
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(
                AddBottomMarginToTopDecoration(ContextCompat.getColor(recycler.context, R.color.transparent)))
        commonStepSpecificContainer.addView(layout)
    }

    fun selectorLayout(): Int {
        return R.layout.ltappointment_step_itemselector
    }

    fun wrapAdapter(adapter: RecyclerView.Adapter<AbsHolder>?): RecyclerView.Adapter<AbsHolder> {
        return adapter!!
    }

    /**
     * Each holder remembers the choice it last bound, so the click listener set once in init can
     * select it.
     */
    abstract inner class AbsHolder(v: View) : RecyclerView.ViewHolder(v) {
        var boundChoice: T? = null
            private set

        init {
            // onItemClicked runs on every tap, even when no choice is bound; a selection happens
            // only for a non-null choice.
            v.setOnClickListener { view ->
                onItemClicked()
                val choice = boundChoice
                if (choice != null) {
                    (data as AbsStepSelectorData).select(choice, fragment)
                }
            }
        }

        fun bind(boundChoice: T?) {
            this.boundChoice = boundChoice
            bindChoice()
        }

        abstract fun bindChoice()
    }
}
