package de.tormetix.android.utils.eventbus.commands;

import android.content.Context;

/**
 * Asks the shown result screen to load the next page with its last search configuration.
 */
public class LoadMoreDataWithLastSearchConfigurationCommand extends ApplicationCommand {

	private Context context;

	public LoadMoreDataWithLastSearchConfigurationCommand(Context context) {
		this.context = context;
	}

}
