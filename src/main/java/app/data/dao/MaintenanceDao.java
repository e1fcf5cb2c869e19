/*
 * Room access to maintenancetable. insertAll stores one Choice; a Choice still at id 0 gets a
 * fresh generated id and adds a row, so the table holds a single notice only when deleteAll ran
 * first.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.Choice;

/** The maintenance notice. */
@Dao
public interface MaintenanceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Choice choice);

    @Query("SELECT * FROM maintenancetable ORDER BY id")
    List<Choice> getAll();

    @Query("DELETE FROM maintenancetable")
    void deleteAll();
}
