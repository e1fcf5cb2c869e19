/*
 * Room access to paymentlocationtable, with no delete query. insertAll overwrites rows whose
 * primary key is already stored, and getByUserId answers the locations saved under one user id in
 * id order, or an empty list.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import app.model.LocationInfo;

/** Payment locations, stored under the user id they were loaded for ("0" before login). */
@Dao
public interface PaymentLocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<LocationInfo> list);

    @Query("SELECT * FROM paymentlocationtable WHERE userId = :id ORDER BY id")
    List<LocationInfo> getByUserId(String id);
}
