/*
 * Room access to masterurltable. insertAll overwrites rows whose primary key is already stored,
 * getAll answers every row with no ORDER BY, and deleteAll empties the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.ServiceInfo;

/** The master data sets of the master URL answer and their last server update. */
@Dao
public interface MasterUrlDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ServiceInfo> list);

    @Query("SELECT * FROM masterurltable")
    List<ServiceInfo> getAll();

    @Query("DELETE FROM masterurltable")
    void deleteAll();
}
