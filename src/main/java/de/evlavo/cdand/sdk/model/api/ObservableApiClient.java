/*
 * Turns blocking MockApiClient calls into RxJava Observables that map each ContactAO through
 * RemoteContactMapper. Each subscription makes a fresh call on the io scheduler and delivers
 * results on the Android main thread. Tracking is fire-and-forget: its failures never reach the
 * caller.
 */
package de.evlavo.cdand.sdk.model.api;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.mapper.RemoteContactMapper;
import de.evlavo.cdand.sdk.model.event.TrackingEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ObservableApiClient {

    protected RemoteContactMapper mContactMapper;
    protected MockApiClient mClient;

    private static final String TAG = "OApiClient";

    /**
     * Emits each mapped contact separately, then completes. Any throwable from the client or the
     * mapper goes to tryOnError, which drops it if the subscriber has already disposed.
     */
    public Observable findByCategory(final Category[] categories, final Location location, final String sortBy, final String filter, final Directory directory) {
        return Observable.create(e -> {
            try {
                for (ContactAO contact : mClient.findByCategory(categories, location, sortBy, filter, directory)) {
                    e.onNext(mContactMapper.map(contact));
                }
                e.onComplete();
            } catch (Throwable error) {
                e.tryOnError(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getContactByNumber(final String phoneNumber) {
        return Observable.create(e -> {
            try {
                // Emits exactly one mapped contact and then completes, or signals the error
                // instead.
                e.onNext(mContactMapper.map(mClient.getContactByNumber(phoneNumber)));
                e.onComplete();
            } catch (Throwable error) {
                e.tryOnError(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getContactDetails(final String id, final Directory directory) {
        return Observable.create(e -> {
            try {
                e.onNext(mContactMapper.map(mClient.getContactDetails(id, directory)));
                e.onComplete();
            } catch (Throwable error) {
                e.tryOnError(error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Swallows every throwable so that a failed tracking call cannot disturb the calling flow.
     */
    public void trackEvent(final TrackingEvent event) {
        try {
            mClient.trackEvent(event);
        } catch (Throwable throwable) {
            // ignore
        }
    }

}
