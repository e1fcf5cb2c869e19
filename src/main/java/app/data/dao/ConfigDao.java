/*
 * Room access to configtable. insert overwrites a row whose primary key is already stored, getAll
 * answers every row in id order, and deleteAll empties the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.ProfileRecord;

/** The utility's dynamic settings (config table). */
@Dao
public interface ConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProfileRecord record);

    @Query("SELECT * FROM configtable ORDER BY id")
    List<ProfileRecord> getAll();

    @Query("DELETE FROM configtable")
    void deleteAll();
}
