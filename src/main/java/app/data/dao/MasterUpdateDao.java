/*
 * Room access to masterupdatetable. insert overwrites a row with the same primary key, and
 * getByMasterId answers the rows whose masterID equals the id, or an empty list for a set never
 * stored.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.MasterRecord;

/** When each master data set was last stored. */
@Dao
public interface MasterUpdateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MasterRecord record);

    @Query("SELECT * FROM masterupdatetable WHERE masterID = :masterId")
    List<MasterRecord> getByMasterId(String masterId);
}
