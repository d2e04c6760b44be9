/*
 * Base for DAOs that read a ContentResolver through RxJava. A query is wrapped in an Observable
 * that emits one Cursor, and the subclass's mapToObjectCursor turns that stream into its own
 * cursor type, which query and queryAsync return. The resolver query runs when something
 * subscribes, not when the method is called. The two public methods share this path and differ
 * only in the threads they use.
 */
package de.evlavo.cdand.model.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class ContentResolverDao<T> {

  private Context mContext;

  public ContentResolverDao(Context context) {
    mContext = context;
  }

  /**
   * Builds a cold Observable, so each subscription runs its own resolver query and emits that
   * cursor followed by completion.
   */
  private Observable getObservable(
    final Uri uri,
    final String[] projection,
    final String selection,
    final String[] selectionArgs,
    final String orderBy) {

    return Observable.create(new ObservableOnSubscribe() {

      @Override
      public void subscribe(ObservableEmitter e) {
        Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, orderBy);

        // On success the cursor stays open and the subscriber must close it. It is closed here
        // if the subscription was already disposed or if emitting throws.
        if (e.isDisposed()) {
          if (cursor != null) {
            cursor.close();
          }
          return;
        }
        try {
          e.onNext(cursor);
          e.onComplete();
        } catch (Throwable t) {
          if (cursor != null) {
            cursor.close();
          }
          e.onError(t);
        }
      }
    });
  }

  /**
   * Subclasses map the raw cursor stream to their own type; query and queryAsync return whatever
   * this method produces.
   */
  public abstract Observable mapToObjectCursor(Observable cursor);

  public ContentResolver getContentResolver() {
    return mContext.getContentResolver();
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * Everything runs on the subscriber's thread, so subscribing from the main thread queries the
   * provider there.
   */
  public Observable query(
    final Uri uri,
    final String[] projection,
    final String selection,
    final String[] selectionArgs,
    final String orderBy) {

    return mapToObjectCursor(getObservable(uri, projection, selection, selectionArgs, orderBy));
  }

  /**
   * Works like query, except that the resolver query runs on the io scheduler and the results are
   * delivered on the Android main thread.
   */
  public Observable queryAsync(
    final Uri uri,
    final String[] projection,
    final String selection,
    final String[] selectionArgs,
    final String orderBy) {

    return mapToObjectCursor(getObservable(uri, projection, selection, selectionArgs, orderBy))
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
