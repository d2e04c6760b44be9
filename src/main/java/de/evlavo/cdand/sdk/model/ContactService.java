/*
 * Exposes contact lookups by number and by category, plus detail refresh, as RxJava observables
 * backed by the API client and the local contact DAO. Number lookups pass through a guard that
 * substitutes an error observable when the number is empty.
 */
package de.evlavo.cdand.sdk.model;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.db.LocalContactDao;
import de.evlavo.cdand.sdk.model.api.ObservableApiClient;

import io.reactivex.Observable;

import org.apache.commons.lang3.StringUtils;

public class ContactService {

    protected ObservableApiClient mApiClient;

    protected LocalContactDao mLocalContactDao;

    /**
     * A null or "" number yields an Observable that fails with IllegalArgumentException. The
     * source observable has already been created by the caller before this check.
     */
    private Observable filterContactObservable(Observable contactObservable,
                                               String normalizedPhoneNumber) {
        if (StringUtils.isEmpty(normalizedPhoneNumber)) {
            return Observable.error(new IllegalArgumentException(
                    "Normalized phoneNumber must not be empty"));
        }
        return contactObservable;
    }

    public Observable<RemoteContact> findByCategory(Category[] category, Location location, String city, String postCode,
                                     Directory directory) {
        return mApiClient.findByCategory(category, location, city,postCode, directory);
    }

    public Observable getLocalContactByNumber(String phoneNumber) {
        return filterContactObservable(mLocalContactDao.getContactByNumber(phoneNumber), phoneNumber);
    }

    public Observable<RemoteContact> getRemoteContactByNumber(String phoneNumber) {
        return filterContactObservable(mApiClient.getContactByNumber(phoneNumber), phoneNumber);
    }

    /**
     * Fetches details by id and directory, copies only tier and categories onto the given contact
     * and emits that same instance, so anyone holding remoteContact sees the update.
     */
    public Observable updateRemoteContactDetails(RemoteContact remoteContact) {
        return mApiClient.getContactDetails(remoteContact.getId(), remoteContact.getDirectory())
                .map(contact -> {
                    remoteContact.setTier(((RemoteContact) contact).getTier());
                    remoteContact.setCategories(((RemoteContact) contact).getCategories());
                    return remoteContact;
                });
    }
}
