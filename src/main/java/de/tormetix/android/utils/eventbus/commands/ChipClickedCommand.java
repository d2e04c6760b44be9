/*
 * Command object carrying a clicked filter chip; its three getters read the name, rubric id and
 * meta theme ids from that chip on every call.
 */
package de.tormetix.android.utils.eventbus.commands;

import de.tormetix.android.search.filter.FilterChip;

public class ChipClickedCommand extends ApplicationCommand {

	private FilterChip filterchip;

	public ChipClickedCommand(FilterChip filterchip) {
		this.filterchip = filterchip;
	}

	public String getFilterName() {
		return filterchip.getName();
	}

	public String getFilterRubricId() {
		return filterchip.getRubricId();
	}

	public String getMetaThemeIds() {
		return filterchip.getMetaThemeIds();
	}

}
