/*
 * Command carrying a toolbar title alongside the request to hide the subscriber detail.
 */
package de.tormetix.android.utils.eventbus.commands;

public class SubscriberHideDetailCommand extends ApplicationCommand {
	private String toolbarTitle = "";

	/**
	 * Keeps the title as an empty string; the other constructor stores its argument as given, null
	 * included.
	 */
	public SubscriberHideDetailCommand() {
		this.toolbarTitle = "";
	}

	public SubscriberHideDetailCommand(String toolbarTitle) {
		this.toolbarTitle = toolbarTitle;
	}

	public String getToolbarTitle() {
		return toolbarTitle;
	}
}
