package de.cyrilin.localtops.client.model;

/**
 * A body of the search tracking call: by keywords, category list or quick search, each with a
 * location.
 */
public interface TrackingSearchRequest {
}
