package de.tormetix.android.client;

/**
 * The search API's Gson (de)serialisation, the same as the LocalTops client's.
 */
public class JSON extends de.cyrilin.localtops.client.JSON {
}
