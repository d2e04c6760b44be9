package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.exception.HttpClientErrorException;
import de.evlavo.cdand.model.db.PendingRequestDao;

import java.util.concurrent.atomic.AtomicBoolean;

public class PendingRequestManager {
    private final static String TAG = "PendingRequestManager";

    /**
     * Set from outside. execute and insert need it non-null.
     */
    protected PendingRequestDao mPendingRequestDao;

    /**
     * Only one execute runs at a time. A second caller returns at once instead of waiting.
     */
    private final AtomicBoolean mLock = new AtomicBoolean(false);

    public PendingRequestManager() {
    }

    /**
     * Re-execute all pending HTTP requests.
     *
     * @param template The template in use to perform the request.
     */
    public void execute(SimpleRestTemplate template) {

        // Avoid running concurrently
        if (!mLock.compareAndSet(false, true)) {
            return;
        }

        try {
            PendingHttpRequest pendingRequest;
            while (null != (pendingRequest = mPendingRequestDao.findNext())) {
                try {
                    template.execute(pendingRequest);
                } catch (HttpClientErrorException e) {
                    // FALL-THROUGH (we delete the invalid request and continue)
                }

                // Reached after success or a client error, because a 4xx would fail again on every
                // retry. Any other error leaves the current request stored and ends the run.
                mPendingRequestDao.delete(pendingRequest);
            }
        } catch (Throwable t) {
            // Stop processing on unexpected errors.
        } finally {
            // Released in finally, so an error never leaves later runs locked out.
            mLock.set(false);
        }
    }

    /**
     * Store a request for a later retry.
     *
     * @param torequest The request to insert.
     */
    public void insert(PendingHttpRequest torequest) {
        mPendingRequestDao.insert(torequest);
    }
}
