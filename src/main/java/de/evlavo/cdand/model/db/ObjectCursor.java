/*
 * Wraps a Cursor and turns its rows into objects. Subclasses define getObject for the current row,
 * and collect walks all rows into a list.
 */
package de.evlavo.cdand.model.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectCursor<T> extends CursorWrapper {

  public ObjectCursor(Cursor cursor) {
    super(cursor);
  }

  /**
   * Closes the wrapped cursor when it finishes, so the cursor cannot be read afterwards; an empty
   * cursor yields an empty list.
   */
  public List<T> collect() {
    Cursor cursor = getWrappedCursor();
    // position before the first row so the loop also reads it
    cursor.moveToPosition(-1);
    List<T> list = new ArrayList<>(cursor.getCount());

    while (cursor.moveToNext()) {
      list.add(getObject());
    }
    cursor.close();
    return list;
  }
  public abstract T getObject();
}
