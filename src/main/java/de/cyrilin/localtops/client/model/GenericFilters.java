package de.cyrilin.localtops.client.model;

import java.util.HashMap;

/**
 * Filters of a generic content search, by name; each is sent as its own query parameter, lists
 * joined with commas.
 */
public class GenericFilters extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
