/*
 * Keeps a SQLite queue of HTTP requests that are still to be sent. insert stores a request stamped
 * with the current time, findNext reads back the oldest stored row as a PendingHttpRequest, and
 * delete removes a row by its id. Repeated findNext and delete calls therefore drain the queue
 * oldest first.
 */
package de.evlavo.cdand.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evlavo.cdand.model.api.http.HttpMethod;
import de.evlavo.cdand.model.api.http.PendingHttpRequest;

import org.androidannotations.annotations.EBean;

@EBean
public class PendingRequestDao extends SQLiteOpenHelper {

  private static final String DB_NAME = "pendingRequest_Cache";

  private static final String TABLE_NAME = "pending_request";

  private static final int DB_VERSION = 1;

  private static final String COLUMN_ROWID = "rowID";

  @Deprecated
  private static final String COLUMN_DATA_TYP = "dataTyp";

  private static final String COLUMN_HTTP_TYPE = "httptype";

  private static final String COLUMN_URI = "uri";

  private static final String COLUMN_DATA_JSON = "dataJson";

  private static final String COLUMN_TIMESTAMP = "timeStamp";

  /**
   * Selects the one row with the smallest timestamp, which is the earliest insert; rows with equal
   * timestamps come back in no defined order.
   */
  private static final String QUERY_NEXT_PENDING = String.format("SELECT * FROM %s ORDER BY %s ASC LIMIT 1", TABLE_NAME, COLUMN_TIMESTAMP);

  public PendingRequestDao(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  /**
   * The method is stored by its enum name so that requestFrom can restore it with
   * HttpMethod.valueOf. The timestamp is taken here at insert time, not from the request.
   */
  private ContentValues contentValuesFrom(@NonNull PendingHttpRequest request) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(COLUMN_HTTP_TYPE, request.getMethod().name());
    contentValues.put(COLUMN_URI, request.getUri().toString());
    contentValues.put(COLUMN_TIMESTAMP, System.currentTimeMillis());
    contentValues.put(COLUMN_DATA_JSON, request.getBody());
    return contentValues;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // rowID is declared as integer primary key, which makes it SQLite's row id: the value insert
    // returns and the value delete matches on.
    db.execSQL("create table " + TABLE_NAME + " (" + COLUMN_ROWID
      + " integer primary key," + COLUMN_HTTP_TYPE + " text," + COLUMN_URI
      + " text," + COLUMN_DATA_TYP + " text," + COLUMN_DATA_JSON + " text,"
      + COLUMN_TIMESTAMP + " integer)");
  }

  /**
   * Raising DB_VERSION calls this method, which leaves the existing table as it is.
   */
  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
  }

  /**
   * Matches on the id that requestFrom set, so the request passed in should come from findNext.
   */
  public void delete(@NonNull PendingHttpRequest request) {
    getWritableDatabase().delete(TABLE_NAME, COLUMN_ROWID + " = " + request.getId(), new String[] {});
  }

  @Nullable
  public PendingHttpRequest findNext() {
    Cursor cursor = getWritableDatabase().rawQuery(QUERY_NEXT_PENDING, new String[] {});

    try {
      // Returns null when the queue is empty, and the cursor is closed on every path.
      if (cursor.moveToFirst()) {
        return requestFrom(cursor);
      } else {
        return null;
      }
    } finally {
      if (!cursor.isClosed()) {
        cursor.close();
      }
    }
  }

  /**
   * Returns the new row id, or -1 if SQLite could not insert the row.
   */
  public Long insert(@NonNull PendingHttpRequest request) {
    return getWritableDatabase().insert(TABLE_NAME, null, contentValuesFrom(request));
  }

  @NonNull
  private PendingHttpRequest requestFrom(@NonNull Cursor cursor) {
    // Looks columns up by name rather than by position, so the column order of SELECT * does not
    // matter here.
    PendingHttpRequest request = new PendingHttpRequest(Uri.parse(cursor.getString(cursor.getColumnIndex(COLUMN_URI))));
    request.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ROWID)));
    request.setMethod(HttpMethod.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_HTTP_TYPE))));
    request.setBody(cursor.getString(cursor.getColumnIndex(COLUMN_DATA_JSON)));
    return request;
  }
}
