/*
 * Lets mock data override API results. Each overridden lookup asks the mock data manager first and
 * calls the real ApiClient method only when the manager returns null. Spam numbers and event
 * tracking are not overridden and go straight to the parent. The mock manager must be set before
 * any lookup, and the singleton subclass sets it on creation.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;

public class MockApiClient
    extends ApiClient
{

    protected MockDataManager mMockDataManager;

    public MockApiClient(Context context) {
        super(context);
    }

    @Override
    public ContactAO[] findByCategory(Category[] category,
                                      Location location,
                                      String city,
                                      String postCode,
                                      Directory directory)
        throws HttpStatusCodeException
    {

        // The mock match uses only the categories; location, city, postCode and directory matter
        // only for the network fallback.
        ContactAO[] alternatives = mMockDataManager.findByCategory(category);
        if (alternatives == null) {
            alternatives = super.findByCategory(category, location, city,postCode, directory);
        }

        return alternatives;
    }

    @Override
    public ContactAO getContactByNumber(String phoneNumber, Directory... directories)
        throws HttpStatusCodeException
    {
        ContactAO contact = mMockDataManager.getContactByNumber(phoneNumber);
        if (contact == null) {
            contact = super.getContactByNumber(phoneNumber, directories);
        }
        return contact;
    }

    @Override
    public ContactAO getContactDetails(String id, Directory directory)
        throws HttpStatusCodeException
    {
        // The directory is not passed to the mock lookup, so only the fallback request depends on
        // it.
        ContactAO contact = mMockDataManager.getContactDetails(id);
        if (contact == null) {
            contact = super.getContactDetails(id, directory);
        }
        return contact;
    }
}
