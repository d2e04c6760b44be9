/*
 * Command carrying one flag, fixed at construction, that says whether the web view loading screen
 * should be shown or not.
 */
package de.tormetix.android.utils.eventbus.commands;

public class ShowWebViewLoadingScreenCommand extends ApplicationCommand {
	private boolean showLoadingScreen;

	public ShowWebViewLoadingScreenCommand(boolean showLoadingScreen) {
		super();
		this.showLoadingScreen = showLoadingScreen;
	}

	public boolean isShowLoadingScreen() {
		return showLoadingScreen;
	}
}
