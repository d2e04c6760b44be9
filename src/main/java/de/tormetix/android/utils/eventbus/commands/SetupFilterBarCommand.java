/*
 * Command carrying one flag, set at construction, that tells whether the filter bar is set up for
 * a cashpoint search.
 */
package de.tormetix.android.utils.eventbus.commands;

public class SetupFilterBarCommand extends ApplicationCommand {
	private boolean cashpointSearch;

	public SetupFilterBarCommand(boolean cashpointSearch) {
		super();
		this.cashpointSearch = cashpointSearch;
	}

	public boolean isCashpointSearch() {
		return cashpointSearch;
	}
}
