// Stand-in of Google Play services base (Api) for the review login's API client.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
