/*
 * Looks up device contacts by phone number through the contacts provider. getContactByNumber
 * queries the phone lookup URI through the inherited query path. mapToObjectCursor wraps each raw
 * cursor in an ObjectCursor whose getObject builds a LocalContact from the current row. A flatMap
 * step then takes the first row or fails with ContactNotFoundException.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.LocalContact;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.androidannotations.annotations.EBean;

@EBean
public class LocalContactDao extends ContentResolverDao<LocalContact> {

  /**
   * getObject reads these columns by position, so the order here must match its indices: 0 is the
   * id, 1 the display name, 2 the lookup key and 3 the starred flag.
   */
  protected static final String[] PROJECTION = {
    ContactsContract.Data._ID,
    ContactsContract.Data.DISPLAY_NAME_PRIMARY,
    ContactsContract.Data.LOOKUP_KEY,
    ContactsContract.Data.STARRED
  };

  public LocalContactDao(Context context) {
    super(context);
  }

  /**
   * The number is URI-encoded before it is appended as a path segment, so characters such as '+'
   * or '#' stay part of the number. At most one LocalContact is emitted, built from the first
   * matching row.
   */
  public Observable getContactByNumber(String number) {
    return query(
      Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
      PROJECTION, null, null, null)
    .flatMap(new Function<ObjectCursor<LocalContact>, Observable>() {

      @Override
      public Observable apply(final ObjectCursor<LocalContact> cursor) {
        return Observable.create(new ObservableOnSubscribe() {

          @Override
          public void subscribe(ObservableEmitter e) {
            try {
              // A null cursor and an empty result both end in ContactNotFoundException.
              if (cursor != null && cursor.moveToFirst()) {
                e.onNext(cursor.getObject());
                e.onComplete();
              } else {
                e.onError(new ContactNotFoundException());
              }
            } finally {
              // getObject has already copied the row before onNext, so closing the cursor here
              // does not affect the emitted contact, and only the contact leaves this step.
              if (cursor != null) {
                cursor.close();
              }
            }
          }
        });
      }});
  }

  public ObjectCursor<LocalContact> getObjectCursor(final Cursor cursor) {
    return new ObjectCursor<LocalContact>(cursor) {
      @Override
      public LocalContact getObject() {
        // Copies the row at the wrapped cursor's current position, so the caller must move the
        // cursor onto a row first.
        LocalContact localContact = new LocalContact();
        localContact.setId(getWrappedCursor().getString(0));
        localContact.setDisplayName(getWrappedCursor().getString(1));
        localContact.setLookupKey(getWrappedCursor().getString(2));
        localContact.setStarred(getWrappedCursor().getInt(3));
        return localContact;
      }
    };
  }

  @Override
  public Observable mapToObjectCursor(Observable cursor) {
    // Only wraps each emitted cursor; no row is read until getObject or collect is called.
    return cursor.map(new Function<Cursor, ObjectCursor<LocalContact>>() {

      @Override
      public ObjectCursor<LocalContact> apply(Cursor cursor) {
        return getObjectCursor(cursor);
      }
    });
  }
}
