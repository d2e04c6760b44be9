/*
 * Room access to the spamNumberList table of normalized phone numbers, with lookups by number, a
 * bulk insert and a full replace of the list.
 */
package de.evlavo.cdand.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import de.evlavo.cdand.model.api.SpamNumberAO;

import io.reactivex.Single;

@Dao
public abstract class SpamNumberDao {

  /**
   * Using IS instead of = lets a null argument match rows whose number is null.
   */
  @Query("SELECT * FROM spamNumberList WHERE normalizedPhone IS :phoneNumber")
  public abstract SpamNumberAO findByNormalizedPhone(String phoneNumber);

  @Query("SELECT * FROM spamNumberList WHERE normalizedPhone IS :phoneNumber")
  public abstract Single<SpamNumberAO> findByNormalizedPhoneSingle(String phoneNumber);

  /**
   * A conflicting row replaces the stored one instead of aborting the insert.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertAll(SpamNumberAO... users);

  /**
   * Delete and insert run in one transaction, so if the insert fails, the delete is rolled back
   * and the old list stays.
   */
  @Transaction
  public void updateAll(SpamNumberAO... users) {
    deleteAll();
    insertAll(users);
  }

  @Query("DELETE FROM spamNumberList")
  public abstract void deleteAll();
}
