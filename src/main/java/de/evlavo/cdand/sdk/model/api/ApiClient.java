/*
 * Issues the SDK's web service calls: category search, number lookup, contact details, spam-number
 * lists and event tracking. Every request goes through the shared CdwsRestTemplate singleton
 * against a base URI read from resources. Lookups accept cached responses up to ONE_WEEK stale,
 * and spam numbers up to ONE_DAY. Failures surface as HttpStatusCodeException, and an empty
 * category result becomes EntityNotFoundException.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;
import android.net.Uri;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.api.BaseCdwsApiClient;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.api.http.header.CacheControl;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.event.TrackingEvent;
import de.evlavo.cdand.sdk.utils.Constants;
import de.evlavo.cdand.util.Logging;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class ApiClient
    extends BaseCdwsApiClient
{

    /**
     * The base client receives the shared template, the base URL from a string resource, the
     * searchable directory list and the class name as its log tag.
     */
    public ApiClient(Context context) {
        super(CdwsRestTemplate_.getInstance_(context),
            Uri.parse(context.getString(R.string.cd_sdk_ws_base_url)),
            Constants.SEARCHABLE_DIRS,
            ApiClient.class.getSimpleName());
    }

    /**
     * Joins category ids with commas, so ids "12" and "34" give "12,34". A null or empty array
     * gives "".
     */
    private String getCategoryQueryStr(Category[] category) {
        String query = "";
        if (!ArrayUtils.isEmpty(category)) {
            String[] categories = {};
            for (Category c : category) {
                categories = ArrayUtils.add(categories, c.getId());
            }
            query = StringUtils.join(categories, ",");
        }
        return query;
    }

    public ContactAO[] findByCategory(Category[] category,
                                      Location location,
                                      String city,
                                      String postCode,
                                      Directory directory)
        throws HttpStatusCodeException
    {
        String query = getCategoryQueryStr(category);
        Logging.d(mTag, "Getting alternatives by category: " + query + " in directory "
                + directory.name());
        // Builds contact?findBy=category with the directory, the coordinates, a limit of 10 and
        // the category query. Location and directory must be non-null, since both are dereferenced
        // here and in the log line.
        Uri.Builder uri = mBaseUri
            .buildUpon()
            .appendEncodedPath("contact")
            .appendQueryParameter("findBy", "category")
            .appendQueryParameter("directory", directory.name())
            .appendQueryParameter("latitude",
                String.valueOf(location.getLatitude()))
            .appendQueryParameter("longitude",
                String.valueOf(location.getLongitude()))
            .appendQueryParameter("limit", "10")
            .appendQueryParameter("query", query);
        // City and postCode are sent only when non-blank, so a missing filter is left out of the
        // URL rather than sent empty.
        if (StringUtils.isNotBlank(city)) {
            uri.appendQueryParameter("city", city);
        }
        if (StringUtils.isNotBlank(postCode)) {
            uri.appendQueryParameter("postCode", postCode);
        }
        ContactAO[] contacts = mTemplate
            .getForObject(uri.build(), ContactAO[].class, CacheControl.maxStale(ONE_WEEK));
        // A null or empty response becomes EntityNotFoundException, so callers get either at least
        // one contact or an exception.
        if (ArrayUtils.isEmpty(contacts)) {
            throw new EntityNotFoundException(String.format(
                "No contacts for category %s in directory %s.", query, directory));
        }
        return contacts;
    }

    public ContactAO getContactByNumber(String phoneNumber, Directory... directories)
        throws HttpStatusCodeException
    {
        return super.getContactByNumber(phoneNumber, CacheControl.maxStale(ONE_WEEK), directories);
    }

    public ContactAO getContactDetails(String id, Directory directory)
        throws HttpStatusCodeException
    {
        Logging.d(mTag, "Getting contact details for id: " + id);
        // Looks up a single contact by id within one directory and accepts the same week-long
        // staleness.
        return mTemplate
            .getForObject(mBaseUri
                    .buildUpon()
                    .appendEncodedPath("contact")
                    .appendQueryParameter("findBy",
                        "id")
                    .appendQueryParameter("query", id)
                    .appendQueryParameter("directory", directory.name())
                    .build(),
                ContactAO.class, CacheControl.maxStale(ONE_WEEK));
    }

    public SpamNumberAO[] getSpamNumbers()
        throws HttpStatusCodeException
    {
        // Passes null as the base method's first argument and accepts responses at most ONE_DAY
        // stale, which is shorter than for contact lookups.
        return super.getSpamNumbers(null, CacheControl.maxStale(ONE_DAY));
    }

    public void trackEvent(TrackingEvent event)
        throws HttpStatusCodeException
    {
        // Posts the event as the request body to the event endpoint and returns nothing.
        mTemplate.post(mBaseUri
                .buildUpon()
                .appendEncodedPath("event")
                .build(),
            event);
    }
}
