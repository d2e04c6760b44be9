package de.cyrilin.localtops.client.model;

/**
 * A body of the client attributes call: the new or the old form of the attributes.
 */
public interface AttributesRequestBody {
}
