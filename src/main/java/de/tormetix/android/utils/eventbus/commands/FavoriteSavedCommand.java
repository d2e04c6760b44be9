/*
 * Command carrying one flag, fixed at construction, that tells whether the favorite was already
 * saved.
 */
package de.tormetix.android.utils.eventbus.commands;

public class FavoriteSavedCommand extends ApplicationCommand {

	private boolean alreadySaved;

	public FavoriteSavedCommand(boolean alreadySaved) {
		this.alreadySaved = alreadySaved;
	}

	public boolean isAlreadySaved() {
		return alreadySaved;
	}

}
