/*
 * Command with no data; its type alone carries the request.
 */
package de.tormetix.android.utils.eventbus.commands;

public class ShowFilterCommand extends ApplicationCommand {

	public ShowFilterCommand() {

	}
}
