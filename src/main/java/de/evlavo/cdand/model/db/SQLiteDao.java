/*
 * Base for SQLite helpers that store objects of one type as JSON and run database work off the
 * main thread. serialize and deserialize convert between objects and JSON using the Gson from
 * GsonFactory and the class passed in. execute wraps a database function in an Observable that
 * runs it in a transaction on the io scheduler and delivers its single result on the main thread.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import de.evlavo.cdand.util.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class SQLiteDao<T> extends SQLiteOpenHelper {

  private Gson mGson;

  private Class<T> mType;

  public SQLiteDao(Context context, Class<T> type, String name, int version) {
    super(context, name, null, version);
    mType = type;
    mGson = GsonFactory.get();
  }

  /**
   * Parses into the class given at construction.
   */
  public final T deserialize(String json) {
    return mGson.fromJson(json, mType);
  }

  /**
   * Nothing runs until subscription, and each subscription opens its own transaction on the
   * writable database.
   */
  public <R> Observable<R> execute(
    final Function<? super SQLiteDatabase, ? extends R> func) {

    return Observable.create(new ObservableOnSubscribe<R>() {

      @Override
      public void subscribe(ObservableEmitter<R> e) {
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        R result;
        try {
          // The result is emitted only after the transaction has been committed. Any throw before
          // that rolls the transaction back and goes to onError.
          try {
            result = func.apply(db);
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } catch (Throwable t) {
          e.onError(t);
          return;
        }
        e.onNext(result);
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Creates no tables; any schema has to come from a subclass override.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  public final String serialize(Object object) {
    return mGson.toJson(object);
  }
}
