/*
 * Room database that holds the spamNumberList table at schema version 3. getInstance builds it
 * once per process from the application context, in a database file that is also named
 * spamNumberList. The method is synchronized, so concurrent first calls still share one instance.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import de.evlavo.cdand.model.api.SpamNumberAO;

@Database(entities = {
    SpamNumberAO.class
}, version = 3)
public abstract class SpamNumberDatabase extends RoomDatabase {

  public static final String TABLE_NAME = "spamNumberList";

  private static SpamNumberDatabase sInstance;

  public abstract SpamNumberDao spamNumberDao();

  // These are the upgrade paths to version 3 from version 1 and from version 2. Each is built from
  // its start version and a string passed to SpamNumberDatabaseMigration.
  static final Migration MIGRATION_1_3 = new SpamNumberDatabaseMigration(1, "normalNumber");

  static final Migration MIGRATION_2_3 = new SpamNumberDatabaseMigration(2, "normalizedPhone");

  public static synchronized SpamNumberDatabase getInstance(Context context) {
    if (sInstance == null) {
      sInstance = Room.databaseBuilder(context.getApplicationContext(),
        SpamNumberDatabase.class, "spamNumberList")
          .addMigrations(MIGRATION_1_3)
          .addMigrations(MIGRATION_2_3)
          .build();
    }
    return sInstance;
  }
}
