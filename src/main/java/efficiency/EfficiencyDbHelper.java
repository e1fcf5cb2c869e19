/*
 * Static layer over ScmDBHelper for the efficiency cache. Module indices map to category strings
 * through getModuleTableName, and the other name getters return the same value. Fetch, insert and
 * update pass user, account and category straight to ScmDBHelper's record methods on the caller's
 * thread; only deleteEfficiencyData runs its SQL on a background thread. Several pairs of methods
 * do the same thing: fetchData and fetchEfficiencyData, insertData and insertEfficiencyData, and
 * the three status updaters.
 */
package efficiency;

import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.AccountProfile;

/**
 * The energy-efficiency screens' local cache of items (efficiencytable, one AccountProfile a row),
 * kept per user, account and module category, on top of ScmDBHelper's record methods. A module's
 * index (EnergyEfficiencyFragment.REBATE, PROGRAM, SAVING_TIPS, EDUCATION_TIPS, MY_APPLICATION)
 * names its category; the same category marks an item's programme type ("REBATE", "PROGRAM").
 */
public final class EfficiencyDbHelper {
    /**
     * Indexed by module number, so this order must match the module indices the screens use.
     */
    private static final String[] CATEGORIES = {"REBATE", "PROGRAM", "SAVINGTIPS", "EDUCATIONTIPS", "MYAPPLICATION"};

    /** Receives the cached items that a fetch found (null when the lookup failed). */
    public interface FetchDataCallback {
        void onFetchDataDone(ArrayList<AccountProfile> accountProfiles);
    }

    private EfficiencyDbHelper() {
    }

    /** The category under which a module's items are cached. */
    public static String getModuleTableName(int module) {
        // Example: module 1 gives "PROGRAM", while 7 and -1 fall outside the table and give
        // "MODULE7" and "MODULE-1", so unknown modules still get distinct categories.
        return module >= 0 && module < CATEGORIES.length ? CATEGORIES[module] : "MODULE" + module;
    }

    public static String getTableName(int module) {
        return getModuleTableName(module);
    }

    public static String getModuleType(int module) {
        return getModuleTableName(module);
    }

    public static String getProgramCategory(int module) {
        return getModuleTableName(module);
    }

    public static String getCommercePlatform(int module) {
        return getModuleTableName(module);
    }

    public static void fetchEfficiencyData(ScmDBHelper db, String userId, String accountNumber, String category, FetchDataCallback callback) {
        // The callback runs before this method returns, on the same thread, with whatever
        // getRecords returns.
        callback.onFetchDataDone(db.getRecords(userId, accountNumber, category));
    }

    public static void fetchData(ScmDBHelper db, String userId, String accountNumber, String category, FetchDataCallback callback) {
        fetchEfficiencyData(db, userId, accountNumber, category, callback);
    }

    public static void insertEfficiencyData(ScmDBHelper db, String userId, String accountNumber, String category, ArrayList<AccountProfile> items, String languageCode) {
        db.saveRecords(userId, accountNumber, category, items, languageCode);
    }

    public static void insertData(ScmDBHelper db, String userId, String accountNumber, String category, ArrayList<AccountProfile> items, String languageCode) {
        insertEfficiencyData(db, userId, accountNumber, category, items, languageCode);
    }

    /** Drops a category's cached items, whoever they were saved for. */
    public static void deleteEfficiencyData(final ScmDBHelper db, final String category) {
        // Each call creates a single-thread executor that runs the delete off the calling thread.
        // shutdown lets the queued task finish and then frees the thread. The method returns
        // before the rows are gone, so a fetch right after it may still see them.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> db.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM efficiencytable WHERE categoryName = ?", new Object[]{category}));
        executor.shutdown();
    }

    public static void deleteData(ScmDBHelper db, String category) {
        deleteEfficiencyData(db, category);
    }

    /** Drops one user's and account's cached items of a category. */
    public static void deleteSavedData(ScmDBHelper db, String category, String userId, String accountNumber) {
        db.deleteRecords(userId, accountNumber, category);
    }

    /** Drops every cached item (the server's efficiency data changed). */
    public static void clearData(ScmDBHelper db) {
        db.clearAllRecords();
    }

    public static void updatePromotionStatus(ScmDBHelper db, String promotionId, String status, String userId, String accountNumber, String category) {
        // The three status updaters make this same call with the same arguments, so any of them
        // can be used.
        db.updateProgramStatus(promotionId, status, userId, accountNumber, category);
    }

    public static void updateProgramStatus(ScmDBHelper db, String promotionId, String status, String userId, String accountNumber, String category) {
        db.updateProgramStatus(promotionId, status, userId, accountNumber, category);
    }

    public static void updateEnrollStatus(ScmDBHelper db, String promotionId, String status, String userId, String accountNumber, String category) {
        db.updateProgramStatus(promotionId, status, userId, accountNumber, category);
    }

    public static void updateLikeStatus(ScmDBHelper db, String promotionId, boolean liked, String likeCount, String userId, String accountNumber, String category) {
        // The order of arguments differs from this method's: likeCount goes after userId and
        // accountNumber.
        db.updateLike(promotionId, liked, userId, accountNumber, likeCount, category);
    }
}
