/*
 * Fixed directory and label constants; SEARCHABLE_DIRS lists the partner directory first, then the
 * spam directory.
 */
package de.evlavo.cdand.sdk.utils;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.sdk.model.event.Label;

public final class Constants
{
    public static final Directory PARTNER_DIR   = Directory.GELBE_SEITEN;

    public static final Label PARTNER_LABEL     = Label.GS;

    public static final Directory[] SEARCHABLE_DIRS = { PARTNER_DIR, Directory.EVLAVO_SPAM};
}
