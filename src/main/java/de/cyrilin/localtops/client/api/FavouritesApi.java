package de.cyrilin.localtops.client.api;

import de.cyrilin.localtops.client.ApiClient;

/**
 * The favourites operations (favourites*Async) on a given client.
 */
public class FavouritesApi extends LtApiAsync {
    public FavouritesApi() {
        super();
    }

    public FavouritesApi(ApiClient apiClient) {
        super(apiClient);
    }
}
