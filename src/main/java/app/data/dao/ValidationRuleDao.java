/*
 * Room access to validationtable. getValues answers the rules whose controlName and label (rule
 * name) columns both match, in ascending id, or an empty list. insertAll overwrites rows with a
 * stored key, and deleteAll empties the table.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.ControlValue;

/** Validation rules: one row a control type and rule name. */
@Dao
public interface ValidationRuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ControlValue> list);

    @Query("SELECT * FROM validationtable WHERE controlName = :control AND label = :label ORDER BY id")
    List<ControlValue> getValues(String control, String label);

    @Query("DELETE FROM validationtable")
    void deleteAll();
}
