package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import app.model.AccountProfile;

/**
 * The energy-efficiency items cached per owner (`efficiencytable`): rows are saved and read under
 * three keys, groupName, streetAddress and the module (category), in that order (see
 * ScmDBHelper.saveRecords / getRecords). Items are addressed by promotion id.
 */
@Dao
public interface ServiceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<AccountProfile> profiles);

    /** The cached items of one owner and module, last server position first. */
    @Query("SELECT * FROM efficiencytable WHERE groupName = :group AND streetAddress = :provider AND categoryName = :groupName ORDER BY priority DESC")
    List<AccountProfile> getServices(String group, String provider, String groupName);

    @Query("DELETE FROM efficiencytable WHERE groupName = :mode AND streetAddress = :control AND categoryName = :showable")
    void deleteByControl(String mode, String control, String showable);

    /** Sets the view count of an item of a module. */
    @Query("UPDATE efficiencytable SET views = :showable WHERE promotionId = :group AND categoryName = :groupName")
    void updateByControl(String group, String groupName, String showable);

    /** Sets the program status (enrolled "1" / not "0") of an item of one owner and module. */
    @Query("UPDATE efficiencytable SET programStatus = :control WHERE promotionId = :mode AND groupName = :isAllowed AND streetAddress = :status AND categoryName = :createdDate")
    void updateService(String mode, String control, String isAllowed, String status, String createdDate);

    /** Sets the like flag ("1"/"0") and the like count of an item of one owner and module. */
    @Query("UPDATE efficiencytable SET promotionLike = :value, likeCount = :status WHERE promotionId = :group AND groupName = :groupName AND streetAddress = :showable AND categoryName = :createdDate")
    void insertService(String group, String value, String groupName, String showable, String status, String createdDate);

    @Query("DELETE FROM efficiencytable")
    void deleteAll();
}
