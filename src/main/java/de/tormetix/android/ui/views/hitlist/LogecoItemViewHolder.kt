/*
 * Holds a Logeco row's binding and sets both its item and its divider visibility.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View

import de.tormetix.android.app.databinding.LogecoListitemBinding
import de.tormetix.android.data.hititems.LogecoItem

class LogecoItemViewHolder(val binding: LogecoListitemBinding) : BaseViewHolder(binding.getRoot()) {
    fun bind(item: LogecoItem, hideDivider: Boolean) {
        binding.setIt(item)
        // INVISIBLE keeps the divider's space, so rows keep the same height.
        binding.divider.setVisibility(if (hideDivider) View.INVISIBLE else View.VISIBLE)
    }
}
