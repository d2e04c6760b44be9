/*
 * Implements SpamNumberDao on a RoomDatabase. The constructor prepares a reusable insert adapter
 * and a shared delete statement. insertAll and deleteAll each run in their own transaction, and
 * the two lookups bind the number and map the first row to a SpamNumberAO. updateAll wraps the
 * inherited delete-then-insert in an outer transaction, so both steps commit or roll back
 * together.
 */
package de.evlavo.cdand.model.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.evlavo.cdand.model.api.SpamNumberAO;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpamNumberDao_Impl extends SpamNumberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpamNumberAO> __insertionAdapterOfSpamNumberAO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpamNumberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's single column and writes SQL NULL for a null number; INSERT OR REPLACE
    // carries out the REPLACE conflict strategy.
    this.__insertionAdapterOfSpamNumberAO = new EntityInsertionAdapter<SpamNumberAO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `spamNumberList` (`normalizedPhone`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpamNumberAO value) {
        if (value.getNormalizedPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNormalizedPhone());
        }
      }
    };
    // Compiled once and handed out by acquire; release returns it for the next call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spamNumberList";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, since the entity maps a single String column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final SpamNumberAO... users) {
    // Every element is inserted inside one transaction, so if any insert throws,
    // setTransactionSuccessful is skipped and none of the rows are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpamNumberAO.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is released in finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SpamNumberAO findByNormalizedPhone(final String phoneNumber) {
    final String _sql = "SELECT * FROM spamNumberList WHERE normalizedPhone IS ?";
    // Acquires a pooled query with one bind slot; index 1 is SQL's first parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNormalizedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedPhone");
      final SpamNumberAO _result;
      // Only the first matching row is read; with no match the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpNormalizedPhone;
        if (_cursor.isNull(_cursorIndexOfNormalizedPhone)) {
          _tmpNormalizedPhone = null;
        } else {
          _tmpNormalizedPhone = _cursor.getString(_cursorIndexOfNormalizedPhone);
        }
        _result = new SpamNumberAO(_tmpNormalizedPhone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single findByNormalizedPhoneSingle(final String phoneNumber) {
    final String _sql = "SELECT * FROM spamNumberList WHERE normalizedPhone IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // The query runs at each subscription, not here. Each run closes its cursor but keeps the
    // bound statement, which is returned to the pool in finalize.
    return Single.fromCallable(new Callable<SpamNumberAO>() {
      @Override
      public SpamNumberAO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNormalizedPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedPhone");
          final SpamNumberAO _result;
          if(_cursor.moveToFirst()) {
            final String _tmpNormalizedPhone;
            if (_cursor.isNull(_cursorIndexOfNormalizedPhone)) {
              _tmpNormalizedPhone = null;
            } else {
              _tmpNormalizedPhone = _cursor.getString(_cursorIndexOfNormalizedPhone);
            }
            _result = new SpamNumberAO(_tmpNormalizedPhone);
          } else {
            _result = null;
          }
          // Unlike findByNormalizedPhone, a missing number becomes an EmptyResultSetException that
          // the Single delivers as onError.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateAll(final SpamNumberAO... users) {
    // The outer transaction makes the transactions of deleteAll and insertAll part of one unit, so
    // if insertAll throws, the delete is rolled back as well.
    __db.beginTransaction();
    try {
      super.updateAll(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
