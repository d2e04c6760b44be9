/*
 * Shows a generic single-choice list in a dialog, configured through chained setters before it is
 * shown. onCreateView builds a RecyclerView with the inner adapter. That adapter dereferences list
 * and converter with !!, so both must be set before the view is created. Converter supplies each
 * row's label and the equality test against the current choice. The fields selected and
 * selectedCheckBox are shared by all rows: a tap checks that row, unchecks the previously
 * remembered box and sends the chosen object to listener. Cancelling sends null to
 * dismissListener.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.app.commons.interfaces.SimpleListener
import android.content.DialogInterface

class SingleChoiceListDialogFragment<T> : DialogFragment() {

    /**
     * Required before rows bind. It provides both the row text and the match against selected.
     */
    private var converter: Converter? = null
    private var list: MutableList<T>? = null
    private var adapter: ListDialogAdapter? = null
    private var title: String? = ""
    private var subtitle = ""
    private var hasCheckbox = true
    /**
     * Together with selectedCheckBox, this holds the current choice across all view holders. The
     * box is the row view that currently shows the check mark.
     */
    private var selected: Any? = null
    private var selectedCheckBox: CheckBox? = null
    private var dismissListener: SimpleListener? = null
    private var listener: SimpleListener? = null

    init {
        // Set at construction, so the frameless DialogTheme style is in place before any dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    companion object {
        val TAG: String = SingleChoiceListDialogFragment::class.java.simpleName
    }

    fun title(title: String?): SingleChoiceListDialogFragment<T> {
        this.title = title
        return this
    }

    fun converter(converter: Converter?): SingleChoiceListDialogFragment<T> {
        this.converter = converter
        return this
    }

    fun dismissListener(dismissListener: SimpleListener?): SingleChoiceListDialogFragment<T> {
        this.dismissListener = dismissListener
        return this
    }

    fun list(list: MutableList<T>?): SingleChoiceListDialogFragment<T> {
        this.list = list
        return this
    }

    fun listener(listener: SimpleListener?): SingleChoiceListDialogFragment<T> {
        this.listener = listener
        return this
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (dismissListener != null) {
            dismissListener!!.onReturnData(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A retained instance survives configuration changes. That keeps the setter-supplied list,
        // converter, listeners and the current choice, which are not saved to a Bundle.
        retainInstance = true

        val view = inflater.inflate(R.layout.dialog_list_layout, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_list_recyclerview)!!

        // Reused on a retained instance, so the recreated RecyclerView gets the same adapter.
        if (adapter == null) {
            adapter = ListDialogAdapter()
        }
        recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        // The button bar is hidden. A choice is made only by tapping a row, and a tap does not
        // close the dialog.
        view.findViewById<View>(R.id.dialog_buttons).visibility = View.GONE

        val dlgTitleArea = view.findViewById<View>(R.id.dialog_title_area)
        // The title area is only made visible when a title or subtitle has text. Otherwise it
        // keeps the visibility from the layout.
        if (StringFormatTool.hasText(title) || StringFormatTool.hasText(subtitle)) {
            dlgTitleArea!!.visibility = View.VISIBLE

            val titleTextView = view.findViewById<TextView>(R.id.list_dialog_title)!!
            if (StringFormatTool.hasText(title)) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val subTitleTextView = view.findViewById<TextView>(R.id.list_dialog_description)!!
            if (StringFormatTool.hasText(subtitle)) {
                subTitleTextView.text = subtitle
            } else {
                subTitleTextView.visibility = View.GONE
            }
        }



        return view
    }

    override fun onDestroyView() {
        // Only for a retained instance with a dialog: the dismiss message is cleared before the
        // view is torn down.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity
    }

    /**
     * getText gives the label of a row. equal decides which row matches the stored choice and gets
     * the check mark.
     */
    abstract class Converter {
        abstract fun getText(`object`: Any?): String?
        abstract fun equal(`object`: Any?, object2: Any?): Boolean
    }

    inner class ListDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView: View = View.inflate(parent.context, R.layout.listitem_list_dialog, null)
            return ViewHolder(itemView)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

         /**
          * Declared nullable but dereferenced with !! in bindItem, so the item layout must contain
          * both ids.
          */
         var tv: TextView? = itemView.findViewById(R.id.tv_name)
         var checkbox: CheckBox? = itemView.findViewById(R.id.iv_selected)

            init {
                // Read once when the holder is created, so hasCheckbox must hold its final value
                // before rows are created.
                if (!hasCheckbox) {
                    checkbox?.visibility = View.GONE
                }
            }

            fun bindItem(`object`: Any?) {
                tv!!.text = converter!!.getText(`object`)
                // Holders are recycled, so each bind resets the check state from selected. A
                // matching row also becomes the remembered selectedCheckBox.
                if (selected == null) {
                    checkbox!!.isChecked = false
                } else {
                    if (converter!!.equal(`object`, selected)) {
                        checkbox!!.isChecked = true
                        selectedCheckBox = checkbox
                    } else {
                        checkbox!!.isChecked = false
                    }
                }
                // A tap checks this row, stores its object as the choice and unchecks the
                // previously remembered box. It then notifies listener with the chosen object.
                itemView.setOnClickListener {
                    checkbox!!.isChecked = true
                    selected = `object`
                    // The comparison is by identity: when a recycled box is already the remembered
                    // one, it must stay checked.
                    if (selectedCheckBox != null && selectedCheckBox !== checkbox) {
                        selectedCheckBox!!.isChecked = false
                    }
                    selectedCheckBox = checkbox
                    if(listener != null ) {
                        listener!!.onReturnData(selected)
                    }

                }
            }
        }

        override fun getItemCount(): Int {
            // Requires list to be set before the RecyclerView asks for the count.
            return list!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
            onBindViewHolder(holder as SingleChoiceListDialogFragment<T>.ListDialogAdapter.ViewHolder, position)
        }

        fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val `object` = list!![position]
            holder.bindItem(`object`)
        }
    }
}
