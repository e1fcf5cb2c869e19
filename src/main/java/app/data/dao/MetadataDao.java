/*
 * Room access to rolerighttable, whose description column holds the role id. getByRoleId answers
 * the rights rows of one role, insertAll overwrites rows with a stored key, and deleteAll empties
 * the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.OptionItem;

/** The rights of each role (metadata table). */
@Dao
public interface MetadataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OptionItem> list);

    @Query("SELECT * FROM rolerighttable WHERE description = :roleId")
    List<OptionItem> getByRoleId(String roleId);

    @Query("DELETE FROM rolerighttable")
    void deleteAll();
}
