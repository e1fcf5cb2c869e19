/*
 * Room access to efficiencytable. The owner sits in the groupName (user id) and streetAddress
 * (account number) columns of AccountProfile, and the module in categoryName. getItems,
 * deleteItems and the status and like updates are scoped to one owner and module. updateViews
 * matches only promotion id and module, so it rewrites the count in every owner's cached copy of
 * that item.
 */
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
    /**
     * Inserted rows get generated ids, so saving the same items again adds copies unless
     * deleteItems has cleared that owner and module first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<AccountProfile> profiles);

    /** The cached items of one owner and module, last server position first. */
    @Query("SELECT * FROM efficiencytable WHERE groupName = :userId AND streetAddress = :accountNumber AND categoryName = :category ORDER BY priority DESC")
    List<AccountProfile> getItems(String userId, String accountNumber, String category);

    /**
     * Removes only the given owner's rows of one module; other modules and other owners stay
     * cached.
     */
    @Query("DELETE FROM efficiencytable WHERE groupName = :userId AND streetAddress = :accountNumber AND categoryName = :category")
    void deleteItems(String userId, String accountNumber, String category);

    /** Sets the view count of an item of a module. */
    @Query("UPDATE efficiencytable SET views = :views WHERE promotionId = :promotionId AND categoryName = :category")
    void updateViews(String promotionId, String category, String views);

    /** Sets the program status (enrolled "1" / not "0") of an item of one owner and module. */
    @Query("UPDATE efficiencytable SET programStatus = :programStatus WHERE promotionId = :promotionId AND groupName = :userId AND streetAddress = :accountNumber AND categoryName = :category")
    void updateProgramStatus(String promotionId, String programStatus, String userId, String accountNumber, String category);

    /** Sets the like flag ("1"/"0") and the like count of an item of one owner and module. */
    @Query("UPDATE efficiencytable SET promotionLike = :promotionLike, likeCount = :likeCount WHERE promotionId = :promotionId AND groupName = :userId AND streetAddress = :accountNumber AND categoryName = :category")
    void updateLike(String promotionId, String promotionLike, String userId, String accountNumber, String likeCount, String category);

    /**
     * Clears the cache of every owner and module at once.
     */
    @Query("DELETE FROM efficiencytable")
    void deleteAll();
}
