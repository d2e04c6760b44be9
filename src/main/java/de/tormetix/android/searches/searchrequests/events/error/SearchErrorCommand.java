/*
 * Subtype of ApplicationCommand with no fields of its own; its type alone distinguishes it.
 */
package de.tormetix.android.searches.searchrequests.events.error;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;

public class SearchErrorCommand extends ApplicationCommand {}
