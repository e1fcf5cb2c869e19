/*
 * Room access to multilingualtable, where a text's control id lives in the name column.
 * getByLanguage answers every text of one language code, getByControlAndLanguage answers only
 * texts whose name and language code both match, and each answers an empty list when nothing
 * matches.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.MessageInfo;

/** Labels and control texts by control id and language (multilingual table). */
@Dao
public interface ControlTextDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MessageInfo> list);

    @Query("SELECT * FROM multilingualtable WHERE languageCode = :language")
    List<MessageInfo> getByLanguage(String language);

    @Query("SELECT * FROM multilingualtable WHERE name = :control AND languageCode = :language")
    List<MessageInfo> getByControlAndLanguage(String control, String language);

    @Query("DELETE FROM multilingualtable")
    void deleteAll();
}
