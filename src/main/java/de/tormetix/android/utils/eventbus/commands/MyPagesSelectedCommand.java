/*
 * Command with no data; receiving its type is the whole message.
 */
package de.tormetix.android.utils.eventbus.commands;

public class MyPagesSelectedCommand extends ApplicationCommand {
	public MyPagesSelectedCommand() {
	}
}
