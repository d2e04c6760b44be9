package de.cyrilin.localtops.client.api;

import de.cyrilin.localtops.client.ApiClient;

/**
 * The request-for-quotation operations (proxyRequestforquotation*Async) on a given client.
 */
public class ProxyQuotationApi extends LtApiAsync {
    public ProxyQuotationApi() {
        super();
    }

    public ProxyQuotationApi(ApiClient apiClient) {
        super(apiClient);
    }
}
