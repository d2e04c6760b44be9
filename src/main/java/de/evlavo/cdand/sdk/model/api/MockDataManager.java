/*
 * Keeps an in-memory set of mock contacts and answers contact lookups from it by test category,
 * phone number or directory id. onAfterInject first adopts a set stored in preferences, but only
 * if its version matches CURRENT_MOCK_VERSION. Otherwise loadOrInitMockedContacts parses the
 * bundled JSON resource the first time it finds no contacts. Every later edit goes through
 * updatePhoneNumber, which validates the number, rewrites the contact's partner URLs and stores
 * the whole set again. mMocked is the one shared state read by all lookups, and mPrefManager must
 * be assigned before any load or save.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.MockedContact;
import de.evlavo.cdand.sdk.model.MockedContacts;
import de.evlavo.cdand.sdk.utils.Constants;
import de.evlavo.cdand.util.GsonFactory;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class MockDataManager {

    /**
     * Persists and restores the whole mock set; it must be set before onAfterInject,
     * initMockedContacts or updatePhoneNumber run, because each of them reads or writes through
     * it.
     */
    protected PreferencesManager mPrefManager;

    /**
     * Replaced wholesale by onAfterInject or initMockedContacts; lookups and saves always work on
     * whichever set is currently held here.
     */
    private MockedContacts mMocked = new MockedContacts();

    private static final String TAG = "MockDataManager";

    private static final String CATEGORY_TEST_ID = "category_test_id";
    /**
     * A stored set whose version differs is ignored in onAfterInject, which leaves mMocked at its
     * initial value, so raising this discards saved edits.
     */
    private static final int CURRENT_MOCK_VERSION = 4;

    /**
     * Appends client (the partner id string resource), name, phone and target as query parameters,
     * which Uri.Builder encodes. For example, target "profile" ends in "&target=profile". Because
     * the phone number is part of every URL, the URLs must be rebuilt whenever the number changes.
     */
    private String createUrl(Context context, MockedContact contact, String target) {
        return Uri.parse("https://directory.example/partner-sdk").buildUpon()
                .appendQueryParameter("client", context.getString(R.string.cd_sdk_partner_id))
                .appendQueryParameter("name", contact.getDisplayName())
                .appendQueryParameter("phone", contact.getPhoneNumber())
                .appendQueryParameter("target", target)
                .build().toString();
    }

    private static final Gson sGson = GsonFactory.get();

    private MockedContacts initMockedContacts(Context context) {
        // initialize mocked contacts
        InputStreamReader mockedContactsInputStream = new InputStreamReader(context.getResources().openRawResource(R.raw.cd_sdk_mocked_contacts));
        MockedContacts contacts;
        try {
            // The finally block closes the reader even when parsing throws, and the parse error
            // still reaches the caller.
            contacts = sGson.fromJson(mockedContactsInputStream, MockedContacts.class);
        } finally {
            try {
                mockedContactsInputStream.close();
            } catch (IOException e) {
                // ignore, the contacts were already read
            }
        }
        // update directory type
        for (int i = 0; i < contacts.getContacts().length; i++) {
            MockedContact contact = contacts.getContacts()[i];
            // A blank directory type marks a partner contact, which gets the partner type and
            // partner URLs. Contacts that already have a type keep their URLs unchanged.
            if (StringUtils.isBlank(contact.getDirectory().getType())) {
                contact.getDirectory().setType(Constants.PARTNER_DIR.name());
                // create partner specific urls
                updatePartnerSpecificUrls(context, contact);
            }
        }
        // save mocked contacts
        saveMockedContacts(contacts);
        return contacts;

    }

    private void saveMockedContacts(MockedContacts contacts) {
        mPrefManager.setMockedContacts(contacts);
    }

    private void updatePartnerSpecificUrls(Context context, MockedContact contact) {
        // The profile URL is always set, but website and booking URLs are only rewritten when
        // already present, so a contact without a website never gains one.
        contact.setProfileUrl(createUrl(context, contact, "profile"));
        if (StringUtils.isNotBlank(contact.getUrl())) {
            contact.setUrl(createUrl(context, contact, "website"));
        }
        if (StringUtils.isNotBlank(contact.getBookingUrl())) {
            contact.setBookingUrl(createUrl(context, contact, "booking"));
        }
    }





    /**
     * Only the test category {@link #CATEGORY_TEST_ID} is supported. Searches without it return null.
     *
     * @param categories - search categories
     * @return matched mocked contacts
     */
    public ContactAO[] findByCategory(Category[] categories) {
        if (mMocked != null && !ArrayUtils.isEmpty(mMocked.getContacts())) {
            // Only the first test category found in the request is handled, and the method returns
            // from inside this loop. The break below adds each contact at most once, even if it
            // carries the test category twice. With three contacts of which two are tagged, the
            // result has two entries.
            for (Category category : categories) {
                if (CATEGORY_TEST_ID.equals(category.getId())) {
                    ContactAO[] result = new ContactAO[0];
                    for (ContactAO cachedContact : mMocked.getContacts()) {
                        //if contact on cache, add only the search result
                        if (cachedContact.getCategories() != null) {
                            for (Category aCategory : cachedContact.getCategories()) {
                                if (CATEGORY_TEST_ID.equals(aCategory.getId())) {
                                    result = ArrayUtils.add(result, cachedContact);
                                    break;
                                }
                            }
                        }
                    }

                    // An empty match is returned as null, the same value as a search without the
                    // test category.
                    return result.length > 0 ? result : null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first contact, in array order, that matches in one of three ways: the raw
     * numbers are equal, the input equals the stored number after normalizing, or both numbers
     * normalize to the same value. The last case lets differently formatted inputs find the same
     * contact.
     */
    public ContactAO getContactByNumber(String number) {
        if (mMocked != null && !ArrayUtils.isEmpty(mMocked.getContacts())) {
            for (ContactAO cachedContact : mMocked.getContacts()) {
                String cachedPhoneNumber = PhoneNumberUtil.normalizeIfPossible(cachedContact.getPhoneNumber());
                if (number.equals(cachedContact.getPhoneNumber()) || number.equals(cachedPhoneNumber) ||
                        (cachedPhoneNumber != null && cachedPhoneNumber.equals(PhoneNumberUtil.normalizeIfPossible(number)))) {
                    return cachedContact;
                }
            }
        }
        return null;
    }

    /**
     * Compares the directory id with equals and returns the first contact that matches, or null if
     * none does.
     */
    public ContactAO getContactDetails(String id) {
        if (mMocked != null && !ArrayUtils.isEmpty(mMocked.getContacts())) {
            for (ContactAO mockedContact : mMocked.getContacts()) {
                if (mockedContact.getDirectory().getId().equals(id)) {
                    return mockedContact;
                }
            }
        }
        return null;
    }

    /**
     * Loads the resource lazily, only while the current set has no contacts. Later calls return
     * the same array, so changes made to its MockedContact objects show up in every lookup.
     */
    public MockedContact[] loadOrInitMockedContacts(Context context) {
        if (ArrayUtils.isEmpty(mMocked.getContacts())) {
            mMocked = initMockedContacts(context);
        }
        return mMocked.getContacts();
    }

    public void onAfterInject() {
        // get mocked contacts
        try {
            // Any exception thrown while reading the stored set is swallowed below, leaving the
            // current set in place.
            MockedContacts mockedContacts = mPrefManager.getMockedContacts();
            if ((mockedContacts != null) && (mockedContacts.getVersion() == CURRENT_MOCK_VERSION)) {
                mMocked = mockedContacts;
            }
        } catch (Exception e) {
            // ignore, keep the default mocked contacts
        }
    }

    /**
     * Checks run in order: a blank number, then a number that cannot be normalized, both with the
     * "not valid" message, then a number already used by any contact, including this one. Only
     * after these checks is the number set, the partner URLs rebuilt and mMocked saved. The edit
     * is persisted only if the contact belongs to mMocked.
     */
    public void updatePhoneNumber(Context context, MockedContact contact, String phoneNumber) {
        if (StringUtils.isNotBlank(phoneNumber)) {
            if (PhoneNumberUtil.normalizeIfPossible(phoneNumber) != null) {
                ContactAO existingContact = getContactByNumber(phoneNumber);
                if (existingContact != null) {
                    throw new IllegalArgumentException(context.getString(R.string.cd_sdk_mocked_contact_error_number_already_exists));
                } else {
                    contact.setPhoneNumber(phoneNumber);

                    // update profile & website url
                    if (Constants.PARTNER_DIR.name().equals(contact.getDirectory().getType())) {
                        updatePartnerSpecificUrls(context, contact);
                    }
                    // save contact
                    saveMockedContacts(mMocked);
                }
            } else {
                throw new IllegalArgumentException(context.getString(R.string.cd_sdk_mocked_contact_error_number_not_valid));
            }
        } else {
            throw new IllegalArgumentException(context.getString(R.string.cd_sdk_mocked_contact_error_number_not_valid));
        }
    }

}
