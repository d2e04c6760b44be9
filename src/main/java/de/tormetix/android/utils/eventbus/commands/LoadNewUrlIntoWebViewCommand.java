/*
 * Command holding one URL string, set in the constructor and returned unchanged by getUrl.
 */
package de.tormetix.android.utils.eventbus.commands;

public class LoadNewUrlIntoWebViewCommand extends ApplicationCommand {
	private String url;

	public LoadNewUrlIntoWebViewCommand(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
