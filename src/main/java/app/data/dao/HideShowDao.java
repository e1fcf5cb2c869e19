/*
 * Room access to hideshowtable. insertAll overwrites rows whose primary key is already stored,
 * getAll answers every flag row in id order, and deleteAll empties the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.Setting;

/** Hide/show flags of the app's features. */
@Dao
public interface HideShowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Setting> list);

    @Query("SELECT * FROM hideshowtable ORDER BY id")
    List<Setting> getAll();

    @Query("DELETE FROM hideshowtable")
    void deleteAll();
}
