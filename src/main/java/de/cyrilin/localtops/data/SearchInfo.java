/*
 * Gives each search a process-wide increasing id and holds the OkHttp Call that carries the
 * search, so the search can be cancelled.
 */
package de.cyrilin.localtops.data;

import com.squareup.okhttp.Call;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchInfo implements Serializable {
    /**
     * Static, so it is shared by all instances and is not part of serialised state.
     * getAndIncrement gives each new SearchInfo a distinct id starting at 0.
     */
    private static AtomicInteger reqIds = new AtomicInteger(0);

    private static final long   serialVersionUID = 1863213219983653903L;
    private Call okCall;

    private final int searchId;

    public SearchInfo() {
        super();
        searchId = reqIds.getAndIncrement();
    }

    public void cancel() {
        // Reads the field once into a local so the null check and the cancel see the same Call.
        // Before a call is set, cancel does nothing.
        Call okCall = this.okCall;
        if (okCall != null) {
            okCall.cancel();
        }

    }

    public Call getOkCall() {
        return okCall;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setOkCall(Call okCall) {
        this.okCall = okCall;
    }

    @Override
    public String toString() {
        return "searchId: " + searchId;
    }
}
