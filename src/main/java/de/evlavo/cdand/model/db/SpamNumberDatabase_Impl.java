/*
 * Room database implementation for a single table, spamNumberList, holding one TEXT primary key
 * column named normalizedPhone at schema version 3. createOpenHelper wires a RoomOpenHelper
 * delegate that creates or drops the table, checks the identity hash and validates the live schema
 * against the expected table description. The invalidation tracker watches that table.
 * clearAllTables wipes it and compacts the file. spamNumberDao hands out one lazily built DAO per
 * database instance.
 */
package de.evlavo.cdand.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpamNumberDatabase_Impl extends SpamNumberDatabase {
  // Volatile so that the double-checked initialisation in spamNumberDao publishes a fully built
  // DAO to other threads.
  private volatile SpamNumberDao _spamNumberDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version. RoomOpenHelper compares the two hash strings passed after
    // the delegate with the hash stored in room_master_table to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Same shape as the table the manual migration builds, so fresh and migrated databases end
        // up identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spamNumberList` (`normalizedPhone` TEXT NOT NULL, PRIMARY KEY(`normalizedPhone`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that is checked on later opens; INSERT OR REPLACE keeps
        // it to a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a120884ac061170964a859cfdaf88789')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the app table is dropped; registered callbacks are then told that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `spamNumberList`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so they see the
        // opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSpamNumberList = new HashMap<String, TableInfo.Column>(1);
        // Expected column: TEXT, not null, first position in the primary key, no default value.
        _columnsSpamNumberList.put("normalizedPhone", new TableInfo.Column("normalizedPhone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpamNumberList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpamNumberList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpamNumberList = new TableInfo("spamNumberList", _columnsSpamNumberList, _foreignKeysSpamNumberList, _indicesSpamNumberList);
        // Reads the actual table description from the opened file; any difference in columns,
        // foreign keys or indices gives an invalid result that prints both versions.
        final TableInfo _existingSpamNumberList = TableInfo.read(_db, "spamNumberList");
        if (! _infoSpamNumberList.equals(_existingSpamNumberList)) {
          return new RoomOpenHelper.ValidationResult(false, "spamNumberList(de.evlavo.cdand.model.api.SpamNumberAO).\n"
                  + " Expected:\n" + _infoSpamNumberList + "\n"
                  + " Found:\n" + _existingSpamNumberList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a120884ac061170964a859cfdaf88789", "b2e9c695b09217f1760ae77ff81e60b1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the callback above runs when the database is
    // first opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only spamNumberList is observed; there are no shadow tables and no view mappings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spamNumberList");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `spamNumberList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint is run and its cursor closed. VACUUM runs
      // only outside any enclosing transaction, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, keyed by the DAO interface.
    _typeConvertersMap.put(SpamNumberDao.class, SpamNumberDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, so upgrades depend on Migration objects registered by hand.
    return Arrays.asList();
  }

  @Override
  public SpamNumberDao spamNumberDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each building one.
    if (_spamNumberDao != null) {
      return _spamNumberDao;
    } else {
      synchronized(this) {
        if(_spamNumberDao == null) {
          _spamNumberDao = new SpamNumberDao_Impl(this);
        }
        return _spamNumberDao;
      }
    }
  }
}
