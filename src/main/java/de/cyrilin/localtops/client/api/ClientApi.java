package de.cyrilin.localtops.client.api;

import de.cyrilin.localtops.client.ApiClient;

/**
 * The client registration operations (clientsPostAsync, clientsTokenPostAsync) on a given client.
 */
public class ClientApi extends LtApiAsync {
    public ClientApi() {
        super();
    }

    public ClientApi(ApiClient apiClient) {
        super(apiClient);
    }
}
