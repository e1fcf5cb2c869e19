/*
 * Keeps the app's Room database of accounts, stored records, control texts, validation rules,
 * feature flags, configuration and lookup tables, and wraps each DAO call in a helper method. One
 * shared instance is built on the first getInstance call. Before Room is built, initDatabase
 * replaces the on-disk file with the copy bundled in the app assets, unless a saved preference
 * says version 35 is already installed. Most helpers run their DAO call on a new single-thread
 * executor. Reads block on the Future and turn interruption or failure into "", 0, false, null or
 * an empty set, while the record writes return at once without waiting. Control texts, feature
 * flags and master mappings are answered from maps held by GlobalAccess; each map is filled from
 * its table when empty and emptied by some of the save and clear methods.
 */
package com.pelnelio.room.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ConfigDao;
import app.data.dao.ControlTextDao;
import app.data.dao.HideShowDao;
import app.data.dao.MaintenanceDao;
import app.data.dao.MasterUpdateDao;
import app.data.dao.MasterUrlDao;
import app.data.dao.MetadataDao;
import app.data.dao.PaymentLocationDao;
import app.data.dao.ScheduleDao;
import app.data.dao.ServiceDao;
import app.data.dao.ValidationRuleDao;

import app.model.AccountProfile;
import app.model.Choice;
import app.model.ControlValue;
import app.model.CustomerAccount;
import app.model.LocationInfo;
import app.model.MasterRecord;
import app.model.MessageInfo;
import app.model.OptionItem;
import app.model.ProfileRecord;
import app.model.ServiceInfo;
import app.model.Setting;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Room takes the entity list and schema version 35 from this annotation. isDbVersionCurrent and
 * initDatabase compare and save the same literal 35, and that check decides whether the bundled
 * asset copy is reinstalled.
 */
@Database(entities = {AccountProfile.class, Choice.class, ControlValue.class, CustomerAccount.class, LocationInfo.class,
        MasterRecord.class, MessageInfo.class, OptionItem.class, ProfileRecord.class, ServiceInfo.class, Setting.class},
        version = 35, exportSchema = false)
public abstract class ScmDBHelper extends RoomDatabase {

   // Overwritten by every getInstance call, so it holds whichever context was passed last, as
   // given rather than its application context. It is null until the first getInstance;
   // deleteDatabase, isDbVersionCurrent and every DAO helper read it.
   private static Context appContext;

    // Returns the control text in the current language, or the control key itself when none is stored.
    public static String translate(Context context, String control){
        // A new executor per call keeps the database work off the caller's thread, but future.get
        // below still blocks the caller until the lookup ends.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The language comes from the saved LANGUAGE_CODE preference, the same value
                // getControlText compares against, so that comparison normally finds no language
                // change. getControlText answers "" rather than null for a missing text, so trim
                // is called on a string.
                String cnt = ScmDBHelper.getInstance(context).getControlText(control, SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
                // Trimming first means a text made only of spaces also falls back to the control
                // key; for example, control "btnSubmit" with a blank stored text returns
                // "btnSubmit".
                cnt = cnt.trim();
                if (TextUtils.isEmpty(cnt)) {
                    cnt = control;
                }
                return cnt;
            }
        });
        // shutdown stops the executor from taking more tasks but lets the submitted one finish,
        // after which its single worker thread ends instead of staying idle.
        singleThreadExecutor.shutdown();
        try {
            // Blocks until the lookup finishes; any exception thrown inside the task arrives here
            // wrapped in ExecutionException.
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that future.get cleared when it threw, so code further
            // up the caller's stack can still see the interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        // Reached only after interruption or a failed lookup; a successful lookup returns either
        // the stored text or the control key.
        return "";
    }

    // Room supplies each of these getters. Some names differ from the DAO they return:
    // getRecordDao gives a ServiceDao, getUserDao a ScheduleDao and getMasterMappingDao a
    // MasterUrlDao, and the helpers below use the getter names.
    public abstract ServiceDao getRecordDao();
    public abstract ValidationRuleDao getValidationRuleDao();
    public abstract ControlTextDao getControlTextDao();
    public abstract HideShowDao getHideShowDao();
    public abstract MasterUpdateDao getMasterUpdateDao();
    public abstract ScheduleDao getUserDao();
    public abstract ConfigDao getConfigDao();
    public abstract MetadataDao getMetadataDao();
    public abstract MaintenanceDao getMaintenanceDao();
    public abstract MasterUrlDao getMasterMappingDao();
    public abstract PaymentLocationDao getPaymentLocationDao();

    // Second lock taken inside getInstance around the build. getInstance is already synchronized
    // on the class, so it is the class lock that keeps concurrent first calls down to a single
    // build.
    private static Object instanceLock = new Object();

    // The one shared database, set by buildDatabase and cleared by closeDatabase. Every DAO helper
    // reaches it through getInstance, so after a close the next helper call builds a new one.
    private static ScmDBHelper instance = null;
    // Absolute path Room will open. buildDatabase sets it before initDatabase runs, because
    // copyDatabaseFromAssets writes the asset to this path.
    private static String databasePath;
    // Language whose texts are currently held in the control-text map, set after each reload in
    // getControlText. It is volatile because each lookup runs on a different executor thread and
    // must see the value the previous one wrote.
    private static volatile String controlTextLanguage;
    private List<ScmDBHelper> list = new ArrayList<>();

    // Context.deleteDatabase removes the database file together with its journal files and returns
    // false when there was nothing to delete. The result is only logged, so a false does not stop
    // initDatabase from copying the asset.
    private static void deleteDatabase(){
        boolean result = appContext.deleteDatabase(Constant.Companion.getDB_NAME());
        SLog.e("ScmDBHelper", "SYstem data deleted " + result);
    }

    // Streams the database asset into databasePath in 1024-byte chunks. Any IOException from
    // opening, reading or writing propagates to initDatabase, which then skips saving the version.
    private static void copyDatabaseFromAssets(Context context) throws IOException {
        InputStream myInput = context.getAssets().open(Constant.Companion.getDB_NAME());
        String outFileName = databasePath;

        File f = new File(outFileName);
        // Creates the databases directory first, since it may not exist yet on a fresh install.
        f.getParentFile().mkdirs();
        f.createNewFile();
        // Opened in append mode. initDatabase deletes the old database just before this, so in
        // that order the bytes start at the beginning of a new empty file.
        FileOutputStream myOutput = new FileOutputStream(f, true);
        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which ends the loop. Each pass writes only the
        // length actually read, so a short last chunk leaves no stale buffer bytes in the file.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    // The bundled database is current when the stored version is 35.
    private static boolean isDbVersionCurrent(){
        // Any stored value other than 35, including whatever loadPreferencesInt returns when the
        // key was never saved, causes the bundled asset to be installed. This reads through
        // appContext, so getInstance must already have set it.
        int version =   SharedprefStorage.getInstance(appContext).loadPreferencesInt("PREVIOUS_DB_VERSION");
        if(version==35){
            return true;
        }else {
            return false;
        }
    }

    private static void initDatabase(Context context){
        // Rechecks the version, so calling this when version 35 is already recorded does nothing.
        if(!isDbVersionCurrent()) {
            try {
                // The asset is opened first, so a missing one throws before the database is
                // deleted; the version is saved only after a full copy, so a failed copy is retried.
                context.getAssets().open(Constant.Companion.getDB_NAME()).close();
                deleteDatabase();
                copyDatabaseFromAssets(context);
                // The version is recorded right after the copy, so an exception in the timestamp
                // steps below no longer causes a recopy next time.
                SharedprefStorage.getInstance(context).savePreferences("PREVIOUS_DB_VERSION", 35);
                SLog.e("ScmDBHelper", "create Data base");
                // The APK creation date becomes the starting MULTILINGUAL_UPDATE value stored with
                // the fresh database; when it is null or empty, a fixed timestamp literal is
                // stored instead.
                String date = Utils.apkCreationDate(context);
                if (date == null || date.isEmpty()) {
                    SharedprefStorage.getInstance(context).savePreferences(Constant.Companion.getMULTILINGUAL_UPDATE(), "03/21/2018 03:38:01");
                } else {
                    SharedprefStorage.getInstance(context).savePreferences(Constant.Companion.getMULTILINGUAL_UPDATE(), date);
                }
            } catch (Exception e) {
            }
        }
    }
    public static ScmDBHelper buildDatabase(Context context) {

        // Updated on every call, even when an instance already exists, so the path follows the
        // latest context passed in.
        databasePath = context.getDatabasePath(Constant.Companion.getDB_NAME()).getAbsolutePath();

        // This method is public and has no locking of its own; only getInstance's locks keep
        // concurrent first builds down to one.
        if (instance == null) {
            // The asset copy has to finish before Room.databaseBuilder, so that Room opens the
            // copied file rather than creating an empty database.
            if(!isDbVersionCurrent()) initDatabase(context);
            // Uses the application context, so the database does not keep alive an Activity that
            // was passed in as the context.
            instance = Room.databaseBuilder(context.getApplicationContext(), ScmDBHelper.class, Constant.Companion.getDB_NAME()).build();
        }
        return instance;
    }

    // Every call replaces appContext before the null check, even when the instance already exists.
    public static synchronized ScmDBHelper getInstance(Context context) {

        appContext = context;
        if (instance == null) {
            synchronized (instanceLock) {
                SLog.e("ScmDBHelper", "Object created of SCMDbHelper");
                // buildDatabase runs the version check, the asset install and the Room build while
                // the class lock is held, so a first call can block other callers for as long as
                // the copy takes.
                instance = ScmDBHelper.buildDatabase(context);
            }
        }
        return instance;
    }

    // Closes the shared database and clears instance; the next helper call goes through
    // getInstance and builds a fresh one, which repeats the version check.
    public void closeDatabase() {
        if (instance != null) {
            SLog.e("ScmDBHelper", "IS db Open " + instance.isOpen());
            // instance is non-null here, so getInstance returns it without building; the call also
            // sets appContext to its own value.
            getInstance(appContext).close();
            instance = null;
        }
    }

    // Runs on the calling thread, unlike the executor-backed helpers, so Room's check against
    // main-thread database access applies to the caller. The last-updated time comes from
    // getMasterLastUpdated, which blocks while it reads the master-mapping cache or table.
    public void saveMasterUpdate(String masterId) {
        MasterRecord masterUpdate = new MasterRecord();
        // An id with no mapping stores "" as its time, and getStoredLastUpdated later returns
        // whatever was saved here.
        masterUpdate.setLastUpdated(getMasterLastUpdated(masterId));
        masterUpdate.setMasterID(masterId);

        getInstance(appContext).getMasterUpdateDao().insert(masterUpdate);
    }

    // Inserts on the calling thread, then rebuilds the feature-flag map from the given list
    // instead of rereading the table.
    public void saveHideShowList(List<Setting> hideShowList) {
        getInstance(appContext).getHideShowDao().insertAll(hideShowList);
        // This is the same map that isFeatureShown fills lazily. Once this list has been saved, it
        // is no longer reloaded from the table.
        ConcurrentHashMap<String, Boolean> map = GlobalAccess.getInstance().getHideShowMap();
        map.clear();
        for (Setting s : hideShowList) {
            // Status is matched ignoring case, and anything other than "true" ends up false, so
            // "TRUE" shows a feature while "yes" hides it. A later entry with the same feature
            // name replaces an earlier one. A null status throws after the rows are already
            // inserted, leaving the map partly filled.
            if (s.getStatus().equalsIgnoreCase("true")) {
                map.put(s.getFeatureName(), true);
            } else if (s.getStatus().equalsIgnoreCase("false")) {
                map.put(s.getFeatureName(), false);
            } else {//default
                map.put(s.getFeatureName(), false);
            }
        }
    }

    public void saveControlTexts(List<MessageInfo> list) {
        // Cleared both before and after the insert. The second clear drops any texts a concurrent
        // getControlText loaded while the insert ran, so the next lookup reloads and sees the new
        // rows.
        GlobalAccess.getInstance().getControlTextMap().clear();
        getInstance(appContext).getControlTextDao().insertAll(list);
        GlobalAccess.getInstance().getControlTextMap().clear();
    }

    // Leaves the control-text map as it is, so getControlText keeps answering from the cached
    // texts and does not see these rows until the map is cleared or the language changes.
    public void insertControlTexts(List<MessageInfo> list) {
        getInstance(appContext).getControlTextDao().insertAll(list);
    }

    // Writes on the calling thread; getFirstConfig later reads back only the first row of this
    // table.
    public void saveConfig(ProfileRecord record) {
        getInstance(appContext).getConfigDao().insert(record);
    }

    public void insertValidationRules(List<ControlValue> list) {
        getInstance(appContext).getValidationRuleDao().insertAll(list);
    }

    // The master-mapping cache in GlobalAccess is not touched, so once getMasterLastUpdated has
    // filled it, rows saved here are not seen until that map is emptied elsewhere.
    public void saveMasterMappings(List<ServiceInfo> list) {
        getInstance(appContext).getMasterMappingDao().insertAll(list);
    }

    public void saveMetadata(List<OptionItem> list) {
        getInstance(appContext).getMetadataDao().insertAll(list);
    }

    // getFirstMaintenance reads back only the first row of this table.
    public void saveMaintenance(Choice maintenance) {
        getInstance(appContext).getMaintenanceDao().insertAll(maintenance);
    }

    // Stored rows are read back per user by getPaymentLocations.
    public void savePaymentLocations(ArrayList<LocationInfo> list) {
        getInstance(appContext).getPaymentLocationDao().insertAll(list);
    }

    // Account rows saved here are what getUserRecord, getCustomerAccount and
    // getUserRecordOrDefault search, and what the three update methods change.
    public void saveUsers(List<CustomerAccount> list) {
        getInstance(appContext).getUserDao().insertAll(list);
    }

    // Runs on the calling thread; once the table is empty, getUserRecordOrDefault returns null for
    // any number.
    public void clearUsers() {
        getInstance(appContext).getUserDao().deleteAll();
    }

    public void clearMaintenance() {
        getInstance(appContext).getMaintenanceDao().deleteAll();
    }

    // Like saveMasterMappings, this leaves the master-mapping cache filled, so
    // getMasterLastUpdated can still answer from it after the table is emptied.
    public void clearMasterMappings() {
        getInstance(appContext).getMasterMappingDao().deleteAll();
    }

    public void clearMetadata() {
        getInstance(appContext).getMetadataDao().deleteAll();
    }

    // After this, getFirstConfig returns null until a config is saved again.
    public void clearConfig() {
        getInstance(appContext).getConfigDao().deleteAll();
    }

    // Empties the rules that the length, type and message getters read, after which getMinLength
    // and getMaxLength fall back to their built-in defaults.
    public void clearValidationRules() {
        getInstance(appContext).getValidationRuleDao().deleteAll();
    }


    public void clearHideShow() {
        getInstance(appContext).getHideShowDao().deleteAll();
        // The cache is emptied together with the table, so isFeatureShown reloads, and finds
        // nothing, instead of answering from stale entries.
        GlobalAccess.getInstance().getHideShowMap().clear();
    }

    public void clearControlTexts() {

        // Clears the cache after the table, so the next getControlText reloads an empty table and
        // every lookup answers "" until texts are saved again.
        getInstance(appContext).getControlTextDao().deleteAll();
        GlobalAccess.getInstance().getControlTextMap().clear();
    }


    public void clearAllRecords() {
        // Fire-and-forget: the method returns before the delete runs and the Future is dropped, so
        // a failure is never reported and nothing waits for the delete.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getInstance(appContext).getRecordDao().deleteAll();
                return null;
            }
        });
        // Each write helper gets its own executor, so two of them called one after the other run
        // on different threads with no guaranteed order, and a getRecords right after this may
        // still see the old rows.
        singleThreadExecutor.shutdown();
    }

    public void deleteRecords(String userId, String accountNumber, String category) {
        // Returns before the delete has run, so a getRecords for the same user, account and
        // category straight after may still return the rows.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getInstance(appContext).getRecordDao().deleteItems(userId, accountNumber, category);
                return null;
            }
        });
        singleThreadExecutor.shutdown();
    }

    // The views count is passed through as an unparsed string, and the update runs in the
    // background without reporting whether any row changed.
    public void updateRecordViews(final String promotionId, final String category, final String views) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getInstance(appContext).getRecordDao().updateViews(promotionId, category, views);
                return null;
            }
        });
        singleThreadExecutor.shutdown();
    }

    // Same background contract as updateRecordViews: the caller gets no row count and no error.
    public void updateProgramStatus(final String promotionId, final String programStatus, final String userId, final String accountNumber, final String category) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getInstance(appContext).getRecordDao().updateProgramStatus(promotionId, programStatus, userId, accountNumber, category);
                return null;
            }
        });
        singleThreadExecutor.shutdown();
    }

    public void updateLike(final String promotionId, final boolean liked, final String userId, final String accountNumber, final String likeCount, final String category) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String value = "0";
                // The boolean is stored as the string "1" for liked and "0" otherwise, so the like
                // column holds those strings.
                if (liked) {
                    value = "1";
                }
                getInstance(appContext).getRecordDao().updateLike(promotionId, value, userId, accountNumber, likeCount, category);
                return null;
            }
        });
        singleThreadExecutor.shutdown();
    }

    // Waits for the result. It returns an empty list when nothing matches and null only when the
    // lookup was interrupted or failed, so callers must check for both.
    public ArrayList<AccountProfile> getRecords(final String userId, final String accountNumber, final String category) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<ArrayList<AccountProfile>> future = singleThreadExecutor.submit(new Callable<ArrayList<AccountProfile>>() {
            @Override
            public ArrayList<AccountProfile> call() throws Exception {
                ArrayList<AccountProfile> services = new ArrayList<>();
                services.addAll(getInstance(appContext).getRecordDao().getItems(userId, accountNumber, category));
                // Reverses the DAO's order: rows returned as A, B, C come back as C, B, A.
                Collections.reverse(services);
                return services;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }


    // Returns before the insert runs. The worker thread then sets the owner, account, category and
    // language on each profile the caller passed, so the list is read and changed on another
    // thread after this method returns.
    public void saveRecords(final String userId, final String accountNumber, final String category, final ArrayList<AccountProfile> profiles, final String languageCode) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (AccountProfile r : profiles) {
                    r.setOwnerUserId(userId);
                    r.setOwnerAccountNumber(accountNumber);
                    r.setCategoryName(category);
                    r.setLanguageCode(languageCode);
                }
                // All profiles are inserted in one call, after every one has been stamped.
                getInstance(appContext).getRecordDao().insertAll(profiles);

                return null;
            }
        });
        singleThreadExecutor.shutdown();
    }

    /**
     * The mapping cache is loaded from the master-mapping table once, when it is empty. An id with
     * no entry gives "", and a failed lookup also gives "". Not synchronized: the lookup thread
     * takes this database's lock the first time it asks Room for the DAO.
     */
    public String getMasterLastUpdated(final String masterId) {
        // Blocks the caller until the lookup ends; saveMasterUpdate calls this, so each saved
        // master update waits for it.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String lastUpdate = "";
                // The map is shared through GlobalAccess and is filled only when completely empty,
                // so a table with no rows leaves it empty and every call queries again.
                ConcurrentHashMap<String, String> masterMapping = GlobalAccess.getInstance().getMasterMappingUrl();
                if (masterMapping.size() == 0) {
                    List<ServiceInfo> masterRecordList = getInstance(appContext).getMasterMappingDao().getAll();
                    for (ServiceInfo s : masterRecordList) {
                        // ConcurrentHashMap rejects null keys and values, so a row with a null id
                        // or time throws NullPointerException here and the call returns "". The
                        // map is then left partly filled, and because it is no longer empty, later
                        // calls do not load the remaining rows.
                        masterMapping.put(s.getMasterID(), s.getLastUpdated());
                    }
                }
                if (masterMapping.containsKey(masterId)) {
                    lastUpdate = masterMapping.get(masterId);
                }
                return lastUpdate;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getStoredLastUpdated(final String masterId) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String lastUpdate = "";
                // Reads the time that saveMasterUpdate stored in the master-update table, not the
                // mapping cache; when one id has several rows, only the first returned is used.
                List<MasterRecord> list = getInstance(appContext).getMasterUpdateDao().getByMasterId(masterId);
                if (list != null && list.size() > 0) {
                    lastUpdate = list.get(0).getLastUpdated();
                }
                return lastUpdate;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    // Blocks the caller on every check, even when the answer is already cached, because the map
    // read itself runs on the executor thread.
    public boolean isFeatureShown(final String controlId) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Boolean> future = singleThreadExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Same lazy pattern as the master mappings: the shared map is read from the table
                // only when empty, and saveHideShowList and clearHideShow refill or empty it.
                ConcurrentHashMap<String, Boolean> map = GlobalAccess.getInstance().getHideShowMap();
                if (map.size() == 0) {
                    List<Setting> list =  getInstance(appContext).getHideShowDao().getAll();
                    for (Setting s : list) {
                        // As in saveHideShowList, only a case-insensitive "true" status shows a
                        // feature; a null status throws, and the call then returns false.
                        if (s.getStatus().equalsIgnoreCase("true")) {
                            map.put(s.getFeatureName(), true);
                        } else {
                            map.put(s.getFeatureName(), false);
                        }
                    }
                }
                // A feature with no row is hidden: an id missing from the table returns false, the
                // same answer as an explicit "false".
                if (map.containsKey(controlId)) {
                    return map.get(controlId).booleanValue();
                }

                return false;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        // Interruption or failure also answers false, which hides the feature.
        return false;
    }





    public String getMinLength(final String field) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // Only the first stored Min_Length value is used when several rows exist; the
                // value stays a string for the caller to parse.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(field, "Min_Length");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                // The default applies only after a successful read. For example, field "Account"
                // with no rule gives "8", but an interrupted or failed read returns "" below with
                // no default.
                return applyDefaultLength(msg, field, false);
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }
    // Fallback lengths when no rule is stored; state is true for the maximum, false for the minimum.
    private String applyDefaultLength(String msg, String field, boolean state) {
        // A stored non-empty value is returned unchanged whatever it holds; only an empty one is
        // replaced, and the field name is matched ignoring case.
        if (SCMUtils.isEmptyString(msg)) {
            // For example, getMaxLength("email") with no rule returns "50" and
            // getMinLength("email") returns "2"; ZipCode and Phone give the same value for both
            // bounds, "5" and "10".
            if (field.equalsIgnoreCase("ZipCode")) {
                return "5";
            } else if (field.equalsIgnoreCase("Email")) {
                if (state) {
                    return "50";
                } else {
                    return "2";
                }
            } else if (field.equalsIgnoreCase("Phone")) {
                return "10";
            } else if (field.equalsIgnoreCase("Account")) {
                if (state) {
                    return "12";
                } else {
                    return "8";
                }
            } else if (field.equalsIgnoreCase("MeterNumber")) {
                if (state) {
                    return "12";
                } else {
                    return "3";
                }
            } else if (field.equalsIgnoreCase("UserID")) {
                if (state) {
                    return "30";
                } else {
                    return "4";
                }
            }
        }
        // A field outside this list with no stored rule gets msg back as read, with no default; a
        // null field with an empty msg throws NullPointerException.
        return msg;
    }

    public String getMaxLength(final String field) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // Mirrors getMinLength with the Max_Length rule and state true, so "Account" with
                // no rule gives "12".
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(field, "Max_Length");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return applyDefaultLength(msg, field, true);
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }



    /**
     * The form control type set for a field type (validation rule "SCPControlType"), "" when none
     * is stored or the lookup fails.
     */
    public String getFieldValidation(final String fieldType) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(fieldType, "SCPControlType");
                return list != null && list.size() > 0 ? list.get(0).getValue() : "";
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Unlike the length getters, this has no fallback: a missing "Type" rule gives "".
    public String getType(final String id) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(id, "Type");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getMultiLingual(final String field) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // The MultiLingual rule value is returned as stored, and the caller interprets it.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(field, "MultiLingual");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getNumberRule(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // This and each rule getter after it reads one named rule for the control through
                // getValues and returns the first row's value as text, or "" when the rule is
                // absent or the lookup fails.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Number");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getUppercaseRule(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // The value is not parsed here, so whatever flag text was stored reaches the
                // caller unchanged.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Uppercase");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getSpecialCharacterRule(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Special_Character");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getAlphabetRule(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Alphabet");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String get8To15CharactersRule(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // "8-15_Characters" is only the rule's stored name; this method checks no length
                // bounds itself.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "8-15_Characters");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }


    public String getSecurityLevel(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // The security level comes back as stored text, with no range check made here.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Security_Level");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getUseEmailAsUserId(final String control) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // The stored text is returned as is; the caller decides what the value means.
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, "Use_Email_ID_as_User_ID");
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getInvalidErrorMessage(final String control, final String language) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                String column = "";
                // Only EN, ES and FR, matched ignoring case, pick a column, and the three checks
                // cannot overlap; a null language throws inside the task, so the method returns
                // "".
                if (language.equalsIgnoreCase("EN")) {
                    column = "InvalidErrorMessageEN";
                }
                if (language.equalsIgnoreCase("ES")) {
                    column = "InvalidErrorMessageES";
                }
                if (language.equalsIgnoreCase("FR")) {
                    column = "InvalidErrorMessageFR";
                }
                // The language-specific column name is passed as the rule name; for example,
                // language "fr" reads rule "InvalidErrorMessageFR".
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, column);
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getHelpIconText(final String control, final String language) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                String column = "";
                // Same language-to-column choice as getInvalidErrorMessage, using the HelpIconText
                // columns.
                if (language.equalsIgnoreCase("EN")) {
                    column = "HelpIconTextEN";
                }
                if (language.equalsIgnoreCase("ES")) {
                    column = "HelpIconTextES";
                }
                if (language.equalsIgnoreCase("FR")) {
                    column = "HelpIconTextFR";
                }
                List<ControlValue> list = getInstance(appContext).getValidationRuleDao().getValues(control, column);
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getValue();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getErrorMessage(final String control, final String language) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String msg = "";
                // Queries the control-text table on every call rather than the map that
                // getControlText caches, so saved texts show up here without any cache clearing.
                List<MessageInfo> list = getInstance(appContext).getControlTextDao().getByControlAndLanguage(control, language);
                if (list != null && list.size() > 0) {
                    msg = list.get(0).getErrorMessage();
                }
                return msg;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * The cache key is controlId + "-" + languageCode; for example, control "Login" in "EN" is stored
     * as "Login-EN". When the stored language differs from defaultLanguage, the cache is cleared
     * and the stored language is used, so the result always follows the saved preference.
     */
    public String getControlText(final String control, final String defaultLanguage) {

       // The whole lookup, cache reads included, runs on a new executor thread while the caller
       // waits, so even a cached text costs a thread start.
       ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<String> future = singleThreadExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String language = defaultLanguage;
                SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
                // Because the saved preference wins, passing a different defaultLanguage does not
                // change which language is looked up; it only clears the cache.
                if (!sharedprefStorage.loadPreferences(Constant.Companion.getLANGUAGE_CODE()).equalsIgnoreCase(defaultLanguage)) {
                    GlobalAccess.getInstance().getControlTextMap().clear();
                    language = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
                }
                ConcurrentHashMap<String, String> map = GlobalAccess.getInstance().getControlTextMap();
                // Clears the cache whenever the language differs from the one last loaded, so a
                // language switch reloads only the new language's rows.
                if (!language.equals(controlTextLanguage)) {
                    map.clear();
                }
                if (map.size() == 0) {
                    // Loads only the rows of the current language, so the map never mixes
                    // languages.
                    List<MessageInfo> list = getInstance(appContext).getControlTextDao().getByLanguage(language);
                    for (MessageInfo m : list) {
                        // The [UTILITYNAME] placeholder is replaced once when rows are cached, so
                        // cached texts already hold the utility name.
                        map.put(m.getControlId() + "-" + m.getLanguageCode(), m.getControlText().replace("[UTILITYNAME]",Constant.Companion.getUTILITY_NAME()));
                    }
                    // Recorded only after a reload, so the check above compares against the
                    // language actually held in the map.
                    controlTextLanguage = language;
                }
                // The lookup key uses the language as requested, while stored keys use each row's
                // own code, so both must be spelled identically, for example "EN" in the
                // preference and in the rows; otherwise the text is not found and "" is returned.
                String value = map.get(control + "-" + language);
                if (value == null) {
                    value = "";
                }

                return value;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return "";
    }




    /**
     * These updates answer the number of rows changed. A failed update returns 0, the same as
     * when no row matched.
     */
    public int updateDefaultPaymentType(final String utilityAccountNumber, final String defaultPaymentType) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Integer> future = singleThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The DAO's changed-row count is returned as is.
                return getInstance(appContext).getUserDao().updateDefaultPaymentType(utilityAccountNumber, defaultPaymentType);
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return 0;
    }

    // Changes only this account's stored language code; the app-wide LANGUAGE_CODE preference that
    // getControlText reads is left alone.
    public int updateLanguageCode(final String utilityAccountNumber, final String languageCode) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Integer> future = singleThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getInstance(appContext).getUserDao().updateLanguageCode(utilityAccountNumber, languageCode);
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return 0;
    }

    public int updateModernStyle(final String utilityAccountNumber, final boolean isModernStyle) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Integer> future = singleThreadExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The boolean is handed to the DAO unchanged; as with the other updates, the
                // result is the changed-row count, or 0 on failure.
                return getInstance(appContext).getUserDao().updateModernStyle(utilityAccountNumber, isModernStyle);
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * The role's right names are collected into a HashSet, so duplicates collapse and order is not
     * kept. Failure gives an empty set, not null.
     */
    public Set<String> getRoleRights(final String roleId) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Set<String>> future = singleThreadExecutor.submit(new Callable<Set<String>>() {
            @Override
            public Set<String> call() throws Exception {
                // A role with no rows gives an empty set, the same as a failure, so an empty
                // result does not tell the two cases apart.
                Set<String> rights = new HashSet<>();
                List<OptionItem> list = getInstance(appContext).getMetadataDao().getByRoleId(roleId);
                if (list != null && list.size() > 0) {
                    for (OptionItem m : list) {
                        rights.add(m.getRightName());
                    }
                }
                return rights;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return new HashSet<>();
    }

    public CustomerAccount getUserRecord(final String utilityAccountNumber) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<CustomerAccount> future = singleThreadExecutor.submit(new Callable<CustomerAccount>() {
            @Override
            public CustomerAccount call() throws Exception {
                CustomerAccount value = null;
                // When one utility account number has several rows, only the first returned is
                // used; the result is null when there is none or the lookup fails.
                List<CustomerAccount> list = getInstance(appContext).getUserDao().getByUtilityAccountNumber(utilityAccountNumber);
                if (list != null && list.size() > 0) {
                    value = list.get(0);
                }
                return value;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * The stored account of an account number (column AccountNumber), or null when there is none
     * or the lookup fails.
     */
    public CustomerAccount getCustomerAccount(final String accountNumber) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<CustomerAccount> future = singleThreadExecutor.submit(new Callable<CustomerAccount>() {
            @Override
            public CustomerAccount call() throws Exception {
                List<CustomerAccount> list = getInstance(appContext).getUserDao().getByAccountNumber(accountNumber);
                return list != null && list.size() > 0 ? list.get(0) : null;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both queries always run. The first row for the account number is preferred; otherwise the
     * first row of the whole table is used, and null is returned only when the table is empty.
     */
    public CustomerAccount getUserRecordOrDefault(final String accountNumber) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<CustomerAccount> future = singleThreadExecutor.submit(new Callable<CustomerAccount>() {
            @Override
            public CustomerAccount call() throws Exception {
                CustomerAccount value = null;
                List<CustomerAccount> list = getInstance(appContext).getUserDao().getByAccountNumber(accountNumber);
                List<CustomerAccount> listItems = getInstance(appContext).getUserDao().getAll();
                if (list != null && list.size() > 0) {
                    value = list.get(0);
                } else if (listItems != null && listItems.size() > 0) {
                    value = listItems.get(0);
                }
                return value;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }

    public Choice getFirstMaintenance() {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<Choice> future = singleThreadExecutor.submit(new Callable<Choice>() {
            @Override
            public Choice call() throws Exception {
                Choice maintenance = null;
                // Only the first row is used, so with several saved maintenance rows the others
                // are never returned.
                List<Choice> list = getInstance(appContext).getMaintenanceDao().getAll();
                if (list != null && list.size() > 0) {
                    maintenance = list.get(0);
                }
                return maintenance;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * As with getFirstMaintenance, this returns the first row or null.
     */
    public ProfileRecord getFirstConfig() {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<ProfileRecord> future = singleThreadExecutor.submit(new Callable<ProfileRecord>() {
            @Override
            public ProfileRecord call() throws Exception {
                ProfileRecord config = null;
                List<ProfileRecord> list = getInstance(appContext).getConfigDao().getAll();
                if (list != null && list.size() > 0) {
                    config = list.get(0);
                }
                return config;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }

    public ArrayList<LocationInfo> getPaymentLocations(final String userId) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        Future<ArrayList<LocationInfo>> future = singleThreadExecutor.submit(new Callable<ArrayList<LocationInfo>>() {
            @Override
            public ArrayList<LocationInfo> call() throws Exception {
                ArrayList<LocationInfo> paymentLocations = new ArrayList<>();
                // An empty list when the user has no locations, but null on interruption or
                // failure, so callers need both checks.
                paymentLocations.addAll(getInstance(appContext).getPaymentLocationDao().getByUserId(userId));
                return paymentLocations;
            }
        });
        singleThreadExecutor.shutdown();
        try {
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();

        }
        return null;
    }

    // Room.databaseBuilder returns an instance of the subclass Room generates for this database,
    // which provides its own invalidation tracker and open helper; these bodies are not the ones
    // that instance uses.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

}
