/*
 * Shows a list of text labels with a selection marker on each row, and reuses row bindings through
 * view tags. selection is read by position, so it needs at least as many entries as items.
 */
package de.tormetix.android.moduleQuotation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import de.tormetix.android.moduleQuotation.databinding.ViewListItemBinding

class ListSelectionAdapter(
	context: Context,
	val singleChoice: Boolean,
	var items: List<Any>,
	var selection: MutableList<Boolean>) :

	ArrayAdapter<Any?>(context, 0, items)
	{
	/**
	 * The count comes from items, which is var, so assigning a new list changes the row count.
	 */
	override fun getCount(): Int
		{
		return items.size
		}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
		{
		var listItemBinding: ViewListItemBinding?
		if (convertView == null)
			{
			listItemBinding = ViewListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			listItemBinding.root.tag = listItemBinding
			}
		else
			{
			// A recycled row already holds its binding in the tag set at inflation.
			listItemBinding = convertView.tag as ViewListItemBinding
			}

		// Every item must be a CharSequence, otherwise this cast throws.
		listItemBinding.tvItemLabel.text = items[position] as CharSequence
		listItemBinding.ivSelected.visibility = if (selection[position]) View.VISIBLE else View.INVISIBLE
		// The arrow is shown only in single-choice mode.
		listItemBinding.ivArrow.visibility = if (!singleChoice) View.GONE else View.VISIBLE

		return listItemBinding.root
		}
	}
