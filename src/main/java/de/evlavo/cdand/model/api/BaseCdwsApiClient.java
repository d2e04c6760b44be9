/*
 * Queries a contact web service for contacts by phone number and for spam numbers. Each request
 * URI is built under a fixed base URI and fetched through SimpleRestTemplate with a cache-control
 * header given by the caller. Directory filters come from toParam, which falls back to the
 * searchable directories set at construction when a call names none. getContactByNumber sits on
 * top of getContactsByNumber and keeps only the first hit.
 */
package de.evlavo.cdand.model.api;

import android.net.Uri;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.api.http.header.CacheControl;
import de.evlavo.cdand.model.api.http.header.HeaderField;
import de.evlavo.cdand.util.Logging;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class BaseCdwsApiClient {
    /**
     * Cache lifetimes in seconds: 86400, 604800 and 2592000, with the month taken as 30 days.
     */
    protected static final int ONE_DAY = (int) TimeUnit.DAYS.toSeconds(1);
    protected static final int ONE_WEEK = (int) TimeUnit.DAYS.toSeconds(7);
    protected static final int ONE_MONTH = (int) TimeUnit.DAYS.toSeconds(30);
    protected final SimpleRestTemplate mTemplate;
    protected final Uri mBaseUri;
    protected final Directory[] mSearchableDirs;
    protected final String mTag;

    public BaseCdwsApiClient(SimpleRestTemplate template, Uri baseUri,
                             Directory[] searchableDirs, String tag) {
        mTag = tag;
        mBaseUri = baseUri;
        mTemplate = template;
        mSearchableDirs = searchableDirs;

        // The checks run after the fields are assigned, but the throw means no instance is
        // returned with a null base URI or template; searchableDirs may be null.
        if (baseUri == null)
            throw new IllegalArgumentException("Uri must not be null.");
        if (template == null)
            throw new IllegalArgumentException("SimpleRestTemplate must not be null.");
    }

    public ContactAO getContactByNumber(String number, CacheControl cacheControl, Directory... dirs) throws HttpStatusCodeException {
        final ContactAO[] contactAOs = getContactsByNumber(number, cacheControl, dirs);
        // ArrayUtils.isEmpty covers both null and zero-length results, turning either into
        // EntityNotFoundException.
        if (ArrayUtils.isEmpty(contactAOs)) {
            throw new EntityNotFoundException(String.format("No contact for number %s in directories %s.", number, toParam(dirs)));
        }

        return contactAOs[0];
    }

    public ContactAO[] getContactsByNumber(String number, CacheControl cacheControl, Directory... dirs) throws HttpStatusCodeException {
        Logging.d(
                mTag,
                String.format(
                        "Searching remote contacts by number: %s (Directories: %s)",
                        number,
                        toParam(dirs)
                )
        );

        // appendQueryParameter percent-encodes the number, so a leading + is sent encoded, while
        // the path segment is appended without encoding.
        final Uri uri = mBaseUri.buildUpon()
                .appendEncodedPath("contact")
                .appendQueryParameter("findBy", "number")
                .appendQueryParameter("query", number)
                .appendQueryParameter("directories", toParam(dirs))
                .build();

        final ContactAO[] contactAOs = mTemplate.getForObject(uri, ContactAO[].class, new HeaderField[]{cacheControl});
        for (ContactAO ao : contactAOs) {
            // Entries whose number is null, empty or whitespace-only get the queried number, so
            // every returned contact carries a phone number.
            if (StringUtils.isBlank(ao.getPhoneNumber())) {
                Logging.w(
                        mTag,
                        String.format(
                                "Auto-fixed contact from %s for phone number %s",
                                ao.getDirectory().getType(),
                                number
                        )
                );

                ao.setPhoneNumber(number);
            }
        }

        return contactAOs;
    }

    public SpamNumberAO[] getSpamNumbers(LineType lineType, CacheControl cacheControl) throws HttpStatusCodeException {
        final Uri.Builder uriBuilder = mBaseUri.buildUpon()
                .appendEncodedPath("spam");

        // Without a line type no filter parameter is sent; otherwise the enum name, MOBILE or
        // LANDLINE, is used.
        if (lineType != null) {
            uriBuilder.appendQueryParameter("lineType", lineType.name());
        }

        return mTemplate.getForObject(uriBuilder.build(), SpamNumberAO[].class, cacheControl);
    }

    public String toParam(Directory[] dirs) {
        // A null or empty argument selects mSearchableDirs, so a call with no varargs uses the
        // list given to the constructor.
        return Directory.join(ArrayUtils.isEmpty(dirs) ? mSearchableDirs : dirs, ",");
    }

    public enum LineType {
        MOBILE, LANDLINE
    }
}
