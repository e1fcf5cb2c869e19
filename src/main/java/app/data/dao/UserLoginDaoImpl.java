/*
 * Persists CustomerAccount objects in the SQLite table `userlogintable` and reads them back, using
 * Room's runtime classes over one RoomDatabase. The constructor builds one insertion adapter and
 * four reusable UPDATE or DELETE statements once; each write method acquires its statement, binds
 * arguments by position, runs it inside a transaction and releases it in a finally block. The
 * three queries select all columns, look up each column index by name, and copy every row into a
 * new CustomerAccount. Writing and reading must stay in step, since a value written under a column
 * name is read back by that same name into its field or setter.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CustomerAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ScheduleDao for the account table over a single RoomDatabase. Every method runs
 * synchronously on the caller's thread and touches nothing but the database, so an instance holds
 * no state beyond the final fields set in the constructor. The shared statements are handed out
 * with acquire and handed back with release; while one call holds a statement, a second concurrent
 * call is given a separately compiled copy instead of rebinding the one in use.
 */
public final class UserLoginDaoImpl implements ScheduleDao {
    /**
     * The one database that every statement, query and transaction in this class goes through. The
     * adapter and the four shared statements are created against this same instance in the
     * constructor, so their compiled statements and the transactions opened here all belong to it;
     * it is final and cannot be swapped after construction.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE returned by its createQuery and, for each CustomerAccount
     * handed to insertAll, fills the placeholders through bind and runs the insert. It is the only
     * path in this class that writes a whole row; the other statements change single columns or
     * delete.
     */
    private final EntityInsertionAdapter<CustomerAccount> __insertionAdapterOfCustomerAccount;

    /**
     * Reusable UPDATE that sets DefaultPaymentType on the rows matching one UtilityAccountNumber.
     * Only updateDefaultPaymentType acquires it, and that method binds the new value first and the
     * account number second, in the order the placeholders appear in the SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultPayment;

    /**
     * Reusable UPDATE for the integer isModernStyle column, keyed by UtilityAccountNumber like the
     * other updates. It is acquired only by updateModernStyle, which binds 1 or 0 as the first
     * argument.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIsModernStyle;

    /**
     * Reusable UPDATE for LanguageCode, keyed by UtilityAccountNumber. Acquired only by
     * updateLanguageCode; the changed value comes back through the public languageCode field in
     * every query below.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLanguagecode;

    /**
     * Reusable DELETE with no WHERE clause and no placeholders; acquired only by deleteAll, which
     * runs it without binding anything.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserLogin;

    /**
     * Builds the adapter and the four shared statements but runs no SQL itself. Each createQuery
     * below is called by Room when that statement is first compiled, which happens on acquire, not
     * here, so a syntax error in one of the query strings surfaces on the first call that uses it
     * rather than at construction.
     */
    public UserLoginDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The statement text and the bind positions in `bind` must stay in step. There are 54 columns
        // and 54 placeholders, bound by position from 1 to 54.
        this.__insertionAdapterOfCustomerAccount = new EntityInsertionAdapter<CustomerAccount>(__db) {
            // The column list fixes the meaning of every placeholder: the Nth backtick name is
            // filled by bind at position N. With OR REPLACE, when a new row clashes with an
            // existing one on a unique or primary key constraint, SQLite deletes the old row and
            // inserts the new one, so inserting an account again overwrites all of its columns,
            // including any value changed earlier by the update methods.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `userlogintable` (`userId`,`Name`,`Addressid`,`Address`,`UtilityPackages`,`SwipScreen`,`AccountNumber`,`TokenValue`,`MeterType`,`HomeInfoStatus`,`LanguageCode`,`LoginToken`,`isEnableHideShow`,`CustomerType`,`isShowGallon`,`isShowHCF`,`PaymentMode`,`EmailID`,`IsDefaultAccount`,`timeOffset`,`CityName`,`UtilityAccountNumber`,`timeZone`,`TemplateTypeId_HomeBusiness`,`CustomerNo`,`CustomerTypeDesc`,`DefaultPaymentType`,`AccountID`,`IsExternalPowerRateLink`,`IsExternalWaterRateLink`,`IsExternalGasRateLink`,`IsExternalPaymentLink`,`DashboardView`,`ThermostatVersion`,`ExternalPowerRateLink`,`ExternalWaterRateLink`,`ExternalGasRateLink`,`ExternalPaymentLink`,`roleId`,`isModernStyle`,`FirstName`,`LastName`,`PrimeryContactNumber`,`AlternateContactNumber`,`SessionToken`,`SaltValue`,`BPNumber`,`encryptionKeys`,`ModuleId_HomeBusiness`,`UptoDecimalPlaces`,`IsCSRFirstLogin`,`PAYMENTCONFIG`,`StateName`,`CountryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called by the adapter once per entity, on a statement that is reused across the
            // whole list. Every position from 1 to 54 is bound on every call, to text, to SQL
            // NULL, or at position 40 to 0 or 1, so nothing bound for the previous entity can
            // carry over into the next row.
            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerAccount value) {
                // Positions 1 to 16 read public fields directly. Each null field becomes SQL NULL
                // rather than text, and the queries turn that NULL back into null through their
                // isNull checks, so a null survives the round trip unchanged.
                if (value.userId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.userId);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.addressId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.addressId);
                }
                if (value.address == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.address);
                }
                if (value.utilityPackages == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.utilityPackages);
                }
                if (value.swipScreen == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.swipScreen);
                }
                if (value.accountNumber == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.accountNumber);
                }
                if (value.tokenValue == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.tokenValue);
                }
                if (value.meterType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.meterType);
                }
                if (value.homeInfoStatus == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.homeInfoStatus);
                }
                // LanguageCode is written here from the public field and can later be changed on
                // its own by updateLanguageCode without rewriting the rest of the row.
                if (value.languageCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.languageCode);
                }
                if (value.loginToken == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.loginToken);
                }
                // isEnableHideShow, isShowGallon and isShowHCF are strings, not booleans: they go
                // in with bindString and come back with getString, so whatever text they hold
                // round-trips unchanged, unlike isModernStyle, which is stored as a number.
                if (value.isEnableHideShow == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.isEnableHideShow);
                }
                if (value.customerType == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.customerType);
                }
                if (value.isShowGallon == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.isShowGallon);
                }
                if (value.isShowHCF == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.isShowHCF);
                }
                // From position 17 on, values come through getters instead of fields. The null
                // test and the bind each call the getter, so the bound value is whatever the
                // second call returns.
                if (value.getPaymentMode() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPaymentMode());
                }
                if (value.getEmailID() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEmailID());
                }
                if (value.getIsDefaultAccount() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getIsDefaultAccount());
                }
                if (value.getTimeOffset() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getTimeOffset());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCityName());
                }
                // UtilityAccountNumber at position 22 is the column that all three update methods
                // and getByUtilityAccountNumber match on; a row inserted with it null can be read
                // by getAll but never matched by those methods, because `= NULL` is never true in
                // SQL.
                if (value.getUtilityAccountNumber() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUtilityAccountNumber());
                }
                if (value.getTimeZone() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getTimeZone());
                }
                // The column is `TemplateTypeId_HomeBusiness`, with an underscore, paired with
                // getTemplateTypeIdHomeBusiness. The queries look the column up by the same
                // underscored string, so that string must change in the INSERT and in every lookup
                // together.
                if (value.getTemplateTypeIdHomeBusiness() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTemplateTypeIdHomeBusiness());
                }
                if (value.getCustomerNo() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getCustomerNo());
                }
                if (value.getCustomerTypeDesc() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCustomerTypeDesc());
                }
                // DefaultPaymentType is written here in full and afterwards can be changed alone
                // by updateDefaultPaymentType, which targets the same column by name.
                if (value.getDefaultPaymentType() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDefaultPaymentType());
                }
                // Column `AccountID`, filled from getAccountId, is a separate column from
                // `AccountNumber` at position 7; getByAccountNumber filters on `AccountNumber`,
                // not on this one.
                if (value.getAccountId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getAccountId());
                }
                // Positions 29 to 32 take the four IsExternal... values and positions 35 to 38 the
                // four matching External...Link values. All eight are plain text, and each getter
                // must stay at the position of its own column name in the INSERT list.
                if (value.getIsExternalPowerRateLink() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getIsExternalPowerRateLink());
                }
                if (value.getIsExternalWaterRateLink() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getIsExternalWaterRateLink());
                }
                if (value.getIsExternalGasRateLink() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getIsExternalGasRateLink());
                }
                if (value.getIsExternalPaymentLink() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getIsExternalPaymentLink());
                }
                if (value.getDashboardView() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getDashboardView());
                }
                if (value.getThermostatVersion() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getThermostatVersion());
                }
                if (value.getExternalPowerRateLink() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getExternalPowerRateLink());
                }
                if (value.getExternalWaterRateLink() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getExternalWaterRateLink());
                }
                if (value.getExternalGasRateLink() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getExternalGasRateLink());
                }
                if (value.getExternalPaymentLink() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getExternalPaymentLink());
                }
                // roleId is bound as text like the surrounding columns; no conversion is done
                // here, so the readers get back exactly the string that was stored.
                if (value.getRoleId() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getRoleId());
                }
                // `isModernStyle` is the only column stored as a number: 1 when `isModernStyle()` is
                // true, 0 when it is false. It never takes the null branch.
                stmt.bindLong(40, value.isModernStyle() ? 1 : 0);
                if (value.getFirstName() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getLastName());
                }
                // The column is spelled `PrimeryContactNumber` while the getter is
                // getPrimaryContactNumber. The column string here and in each query's
                // getColumnIndexOrThrow call must match, because that lookup is how the value
                // finds its way back into setPrimaryContactNumber.
                if (value.getPrimaryContactNumber() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getPrimaryContactNumber());
                }
                if (value.getAlternateContactNumber() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getAlternateContactNumber());
                }
                // Positions 45 to 48 are bound as text exactly as the getters return them; bind
                // applies no transformation to any column, so what is read back is the same string
                // that was stored.
                if (value.getSessionToken() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getSessionToken());
                }
                if (value.getSaltValue() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getSaltValue());
                }
                // Column `BPNumber` pairs with getBpNumber here and with setBpNumber in the
                // readers; the casing differs between column and accessor, and the column string
                // is what must match across the INSERT and the lookups.
                if (value.getBpNumber() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getBpNumber());
                }
                if (value.getEncryptionKeys() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getEncryptionKeys());
                }
                if (value.getModuleIdHomeBusiness() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getModuleIdHomeBusiness());
                }
                // UptoDecimalPlaces is stored as text; nothing here parses it as a number, so any
                // numeric meaning is left to code that reads the account.
                if (value.getUptoDecimalPlaces() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getUptoDecimalPlaces());
                }
                // Column `IsCSRFirstLogin` pairs with getIsCsrFirstLogin on insert and
                // setIsCsrFirstLogin on read.
                if (value.getIsCsrFirstLogin() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getIsCsrFirstLogin());
                }
                // Position 52 is the `PAYMENTCONFIG` column, filled from the public
                // `paymentConfig` field.
                if (value.paymentConfig == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.paymentConfig);
                }
                if (value.getStateName() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getStateName());
                }
                // Position 54 is the last placeholder. Adding a column means a name in the INSERT
                // list, a `?` in VALUES, a bind at the next position and the matching lookup and
                // assignment in all three queries; all four places have to change together for
                // positions and names to stay in step.
                if (value.getCountryName() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getCountryName());
                }
            }
        };
        // Two placeholders: the new DefaultPaymentType is the first and the UtilityAccountNumber
        // filter the second. Every row with that UtilityAccountNumber is changed, so if several
        // rows share it, they all get the same value and the count returned reflects all of them.
        this.__preparedStmtOfUpdateDefaultPayment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set DefaultPaymentType =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Updates the integer isModernStyle column; the caller's boolean arrives as 1 or 0, the
        // same encoding bind uses when inserting and the readers decode with `!= 0`.
        this.__preparedStmtOfUpdateIsModernStyle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set isModernStyle =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Changes only LanguageCode, the column filled at insert position 11 from the public
        // languageCode field; the queries put it back into that same field.
        this.__preparedStmtOfUpdateLanguagecode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set LanguageCode =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // No WHERE clause, so running it removes every row in `userlogintable`, whatever account
        // each belongs to.
        this.__preparedStmtOfDeleteAllUserLogin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM userlogintable";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list inside one transaction. If any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back, so a failure leaves none of this call's rows. Rows
     * go in list order, so two entries that clash on the same key leave the later one because of
     * OR REPLACE. An empty list inserts nothing and commits an empty transaction.
     */
    @Override
    public void insertAll(final List<CustomerAccount> customerAccountList) {
        // Room's check for blocking calls made from a coroutine context that belongs to a
        // suspending transaction but is not on that transaction's thread; it throws
        // IllegalStateException in that case before any statement is touched.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its statement, binds and executes once per list element, and
            // releases the statement itself, so no acquire or release is needed in this method.
            __insertionAdapterOfCustomerAccount.insert(customerAccountList);
            // Reached only when every row was inserted without an exception; only then does
            // endTransaction commit.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike; without it the transaction would stay open on
            // this thread and block later writers.
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, from executeUpdateDelete. The parameters come as
     * (UtilityAccountNumber, value) while the SQL wants (value, UtilityAccountNumber), and the
     * binds follow the SQL. Example: updateDefaultPaymentType("U7", "P") binds "P" at 1 and "U7"
     * at 2, changes every row whose UtilityAccountNumber is "U7", and returns how many there were,
     * or 0 if none.
     */
    @Override
    public int updateDefaultPaymentType(final String UtilityAccountNumber, final String defaultPaymentType) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement if it is free, or a freshly compiled one if another
        // call holds it. It must be given back with release, which the finally block does after
        // the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultPayment.acquire();
        int _argIndex = 1;
        // A null new value binds SQL NULL, which clears DefaultPaymentType on the matching rows;
        // the readers then see null for that column.
        if (defaultPaymentType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defaultPaymentType);
        }
        _argIndex = 2;
        // `UtilityAccountNumber = NULL` is never true in SQL, so a null account number matches no
        // rows, not even rows whose column is NULL, and the method returns 0.
        if (UtilityAccountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, UtilityAccountNumber);
        }
        // Binding is done before the transaction begins; only the update itself runs inside it, so
        // the change is committed only when setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count is returned from inside try, but the finally block still commits through
            // endTransaction and then releases the statement before the caller receives the value.
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so another caller cannot be handed this statement
            // while this call's transaction is still open.
            __preparedStmtOfUpdateDefaultPayment.release(_stmt);
        }
    }

    /**
     * Same shape as updateDefaultPaymentType, but the value is a primitive boolean and can never
     * be null, so the first placeholder always gets a number. Returns the rows changed; a null
     * UtilityAccountNumber matches nothing and gives 0.
     */
    @Override
    public int updateModernStyle(final String UtilityAccountNumber, final boolean isModernStyle) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsModernStyle.acquire();
        int _argIndex = 1;
        // Encodes the flag as the queries expect it: true becomes 1 and false becomes 0, and the
        // readers turn any non-zero value back into true.
        final int _tmp = isModernStyle ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (UtilityAccountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, UtilityAccountNumber);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count is kept from inside the transaction; endTransaction in the finally block
            // commits, then the statement goes back to be shared.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsModernStyle.release(_stmt);
        }
    }

    /**
     * Value first, UtilityAccountNumber second, matching the SQL placeholders rather than the
     * parameter order. Only LanguageCode changes; each account read afterwards with that
     * UtilityAccountNumber shows the new value in its public languageCode field. Returns the
     * number of rows changed.
     */
    @Override
    public int updateLanguageCode(final String UtilityAccountNumber, final String languageCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguagecode.acquire();
        int _argIndex = 1;
        // A null languageCode stores SQL NULL, and the queries read that back as a null
        // languageCode field.
        if (languageCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, languageCode);
        }
        _argIndex = 2;
        // As in the other updates, a null account number binds NULL and the WHERE clause then
        // matches no row, so nothing changes and 0 is returned.
        if (UtilityAccountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, UtilityAccountNumber);
        }
        __db.beginTransaction();
        try {
            // Runs inside the transaction so that a failure rolls back and the count is returned
            // only for a committed change.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLanguagecode.release(_stmt);
        }
    }

    /**
     * Clears the whole table inside its own transaction and returns nothing. After it commits,
     * getAll returns an empty list until insertAll adds rows again.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserLogin.acquire();
        __db.beginTransaction();
        try {
            // The number of rows deleted is discarded, so callers cannot tell whether the table
            // was already empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Handed back only after the transaction ends, in the same order the update methods
            // use.
            __preparedStmtOfDeleteAllUserLogin.release(_stmt);
        }
    }

    /**
     * Returns every row as a new CustomerAccount, in the order SQLite yields them since the SELECT
     * has no ORDER BY. With no rows it returns an empty ArrayList, not null. No transaction is
     * opened for the read.
     */
    @Override
    public List<CustomerAccount> getAll() {
        final String _sql = "SELECT * FROM userlogintable ";
        // Takes a pooled query object sized for zero bind arguments; release in the finally block
        // returns it to the pool, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // With `false` the cursor is returned as is rather than copied into memory, and with a
        // null cancellation signal the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop, so the loop reads by
            // index and the table's physical column order does not matter. getColumnIndexOrThrow
            // throws IllegalArgumentException if a name is absent from the result, so a renamed
            // column fails on the first query instead of filling the wrong field; the finally
            // block still closes the cursor.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfAddressid = CursorUtil.getColumnIndexOrThrow(_cursor, "Addressid");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = CursorUtil.getColumnIndexOrThrow(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            // The index for isModernStyle is looked up like the text columns, but the loop reads
            // it with getInt instead of getString.
            final int _cursorIndexOfIsModernStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = CursorUtil.getColumnIndexOrThrow(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCSRFirstLogin");
            // `PAYMENTCONFIG` is looked up in capitals, the same spelling used in the INSERT
            // column list.
            final int _cursorIndexOfPAYMENTCONFIG = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
            // getCount sizes the list to the number of rows up front; for an empty table the list
            // starts with capacity 0 and stays empty because the loop body never runs.
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            // The cursor starts before the first row, and moveToNext returns false after the last
            // one, so each row is visited exactly once.
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                // A fresh object per row; all 54 columns are then assigned to a field or passed to
                // a setter, so no value from one row reaches the next.
                _item = new CustomerAccount();
                // Testing isNull before getString keeps SQL NULL as Java null. The first 16
                // columns go straight into public fields, mirroring positions 1 to 16 of bind.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressId = null;
                } else {
                    _item.addressId = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.address = null;
                } else {
                    _item.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.utilityPackages = null;
                } else {
                    _item.utilityPackages = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.swipScreen = null;
                } else {
                    _item.swipScreen = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tokenValue = null;
                } else {
                    _item.tokenValue = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.homeInfoStatus = null;
                } else {
                    _item.homeInfoStatus = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                // LanguageCode is where a change made by updateLanguageCode becomes visible; the
                // value read here is whatever that update last committed, or the inserted value if
                // none.
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.loginToken = null;
                } else {
                    _item.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.isEnableHideShow = null;
                } else {
                    _item.isEnableHideShow = _cursor.getString(_cursorIndexOfIsEnableHideShow);
                }
                if (_cursor.isNull(_cursorIndexOfCustomerType)) {
                    _item.customerType = null;
                } else {
                    _item.customerType = _cursor.getString(_cursorIndexOfCustomerType);
                }
                // isShowGallon and isShowHCF are read as text, matching bindString on insert; they
                // are not converted to booleans here.
                if (_cursor.isNull(_cursorIndexOfIsShowGallon)) {
                    _item.isShowGallon = null;
                } else {
                    _item.isShowGallon = _cursor.getString(_cursorIndexOfIsShowGallon);
                }
                if (_cursor.isNull(_cursorIndexOfIsShowHCF)) {
                    _item.isShowHCF = null;
                } else {
                    _item.isShowHCF = _cursor.getString(_cursorIndexOfIsShowHCF);
                }
                // From here on, values are set through setters. The column read for each one must
                // stay the same as the column it was written to at that position in the insert
                // adapter. For example, `PaymentMode` goes back into `setPaymentMode`.
                final String _tmpPaymentMode;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpPaymentMode = null;
                } else {
                    _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setPaymentMode(_tmpPaymentMode);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpIsDefaultAccount;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpIsDefaultAccount = null;
                } else {
                    _tmpIsDefaultAccount = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setIsDefaultAccount(_tmpIsDefaultAccount);
                final String _tmpTimeOffset;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpTimeOffset = null;
                } else {
                    _tmpTimeOffset = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setTimeOffset(_tmpTimeOffset);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpUtilityAccountNumber;
                if (_cursor.isNull(_cursorIndexOfUtilityAccountNumber)) {
                    _tmpUtilityAccountNumber = null;
                } else {
                    _tmpUtilityAccountNumber = _cursor.getString(_cursorIndexOfUtilityAccountNumber);
                }
                // UtilityAccountNumber is read back into the account, and it is the key the three
                // update methods and getByUtilityAccountNumber match on.
                _item.setUtilityAccountNumber(_tmpUtilityAccountNumber);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpTemplateTypeIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpTemplateTypeIdHomeBusiness = null;
                } else {
                    _tmpTemplateTypeIdHomeBusiness = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setTemplateTypeIdHomeBusiness(_tmpTemplateTypeIdHomeBusiness);
                final String _tmpCustomerNo;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpCustomerNo = null;
                } else {
                    _tmpCustomerNo = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setCustomerNo(_tmpCustomerNo);
                final String _tmpCustomerTypeDesc;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCustomerTypeDesc = null;
                } else {
                    _tmpCustomerTypeDesc = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCustomerTypeDesc(_tmpCustomerTypeDesc);
                // DefaultPaymentType reflects the last committed updateDefaultPaymentType for this
                // row's UtilityAccountNumber, or the value from insertAll.
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                // Column `AccountID` is read into setAccountId; its value is independent of the
                // accountNumber field read above.
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setAccountId(_tmpAccountId);
                final String _tmpIsExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpIsExternalPowerRateLink = null;
                } else {
                    _tmpIsExternalPowerRateLink = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setIsExternalPowerRateLink(_tmpIsExternalPowerRateLink);
                final String _tmpIsExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpIsExternalWaterRateLink = null;
                } else {
                    _tmpIsExternalWaterRateLink = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setIsExternalWaterRateLink(_tmpIsExternalWaterRateLink);
                final String _tmpIsExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpIsExternalGasRateLink = null;
                } else {
                    _tmpIsExternalGasRateLink = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setIsExternalGasRateLink(_tmpIsExternalGasRateLink);
                final String _tmpIsExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpIsExternalPaymentLink = null;
                } else {
                    _tmpIsExternalPaymentLink = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setIsExternalPaymentLink(_tmpIsExternalPaymentLink);
                final String _tmpDashboardView;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpDashboardView = null;
                } else {
                    _tmpDashboardView = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setDashboardView(_tmpDashboardView);
                final String _tmpThermostatVersion;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpThermostatVersion = null;
                } else {
                    _tmpThermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setThermostatVersion(_tmpThermostatVersion);
                final String _tmpExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpExternalPowerRateLink = null;
                } else {
                    _tmpExternalPowerRateLink = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setExternalPowerRateLink(_tmpExternalPowerRateLink);
                final String _tmpExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpExternalWaterRateLink = null;
                } else {
                    _tmpExternalWaterRateLink = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setExternalWaterRateLink(_tmpExternalWaterRateLink);
                final String _tmpExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpExternalGasRateLink = null;
                } else {
                    _tmpExternalGasRateLink = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setExternalGasRateLink(_tmpExternalGasRateLink);
                final String _tmpExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpExternalPaymentLink = null;
                } else {
                    _tmpExternalPaymentLink = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setExternalPaymentLink(_tmpExternalPaymentLink);
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setRoleId(_tmpRoleId);
                final boolean _tmpModernStyle;
                final int _tmp;
                // `isModernStyle` is read as an int with no null check. Any value other than 0
                // becomes `setModernStyle(true)`. For example, 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpModernStyle = _tmp != 0;
                _item.setModernStyle(_tmpModernStyle);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                // The lookup uses the column spelling `PrimeryContactNumber`, and the value goes
                // into setPrimaryContactNumber, the counterpart of the getter bound at position
                // 43.
                final String _tmpPrimaryContactNumber;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpPrimaryContactNumber = null;
                } else {
                    _tmpPrimaryContactNumber = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setPrimaryContactNumber(_tmpPrimaryContactNumber);
                final String _tmpAlternateContactNumber;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpAlternateContactNumber = null;
                } else {
                    _tmpAlternateContactNumber = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setAlternateContactNumber(_tmpAlternateContactNumber);
                final String _tmpSessionToken;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpSessionToken = null;
                } else {
                    _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setSessionToken(_tmpSessionToken);
                final String _tmpSaltValue;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpSaltValue = null;
                } else {
                    _tmpSaltValue = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setSaltValue(_tmpSaltValue);
                final String _tmpBpNumber;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpBpNumber = null;
                } else {
                    _tmpBpNumber = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setBpNumber(_tmpBpNumber);
                final String _tmpEncryptionKeys;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpEncryptionKeys = null;
                } else {
                    _tmpEncryptionKeys = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setEncryptionKeys(_tmpEncryptionKeys);
                final String _tmpModuleIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpModuleIdHomeBusiness = null;
                } else {
                    _tmpModuleIdHomeBusiness = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setModuleIdHomeBusiness(_tmpModuleIdHomeBusiness);
                final String _tmpUptoDecimalPlaces;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpUptoDecimalPlaces = null;
                } else {
                    _tmpUptoDecimalPlaces = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setUptoDecimalPlaces(_tmpUptoDecimalPlaces);
                final String _tmpIsCsrFirstLogin;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpIsCsrFirstLogin = null;
                } else {
                    _tmpIsCsrFirstLogin = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setIsCsrFirstLogin(_tmpIsCsrFirstLogin);
                // `PAYMENTCONFIG` goes back into the public `paymentConfig` field, which mirrors
                // position 52 of the insert.
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.paymentConfig = null;
                } else {
                    _item.paymentConfig = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setStateName(_tmpStateName);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                // The item is added only after every column has been copied, so the list holds
                // fully filled accounts.
                _result.add(_item);
            }
            // The list holds plain objects with no link to the cursor, so it stays usable after
            // the finally block closes the cursor and releases the query.
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both run even if a
            // column lookup or a setter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getAll, but only rows whose `AccountNumber` column, the one bound at insert
     * position 7 from the accountNumber field, equals the argument. Several rows can match, so a
     * list is returned, empty when none do. A null argument binds NULL, and `AccountNumber = NULL`
     * matches nothing, so it gives an empty list rather than rows with a NULL AccountNumber.
     */
    @Override
    public List<CustomerAccount> getByAccountNumber(final String AccountNumber) {
        final String _sql = "SELECT * FROM userlogintable  WHERE AccountNumber = ?";
        // Pooled query object sized for one argument, released in the finally block like the one
        // in getAll.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (AccountNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, AccountNumber);
        }
        // The argument is bound first; the check then runs before the query is executed, so a
        // wrong-thread call fails before any read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The name-based lookups are the same as in getAll; they must list the same column
            // strings, or the three queries would fill accounts differently.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfAddressid = CursorUtil.getColumnIndexOrThrow(_cursor, "Addressid");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = CursorUtil.getColumnIndexOrThrow(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfIsModernStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = CursorUtil.getColumnIndexOrThrow(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCSRFirstLogin");
            final int _cursorIndexOfPAYMENTCONFIG = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
            // Capacity comes from the number of matching rows, which is 0 when no row has that
            // AccountNumber.
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                _item = new CustomerAccount();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressId = null;
                } else {
                    _item.addressId = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.address = null;
                } else {
                    _item.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.utilityPackages = null;
                } else {
                    _item.utilityPackages = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.swipScreen = null;
                } else {
                    _item.swipScreen = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                // The accountNumber field read back here holds the same value the query matched
                // on, since only rows where it equals the argument are returned.
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tokenValue = null;
                } else {
                    _item.tokenValue = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.homeInfoStatus = null;
                } else {
                    _item.homeInfoStatus = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.loginToken = null;
                } else {
                    _item.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.isEnableHideShow = null;
                } else {
                    _item.isEnableHideShow = _cursor.getString(_cursorIndexOfIsEnableHideShow);
                }
                if (_cursor.isNull(_cursorIndexOfCustomerType)) {
                    _item.customerType = null;
                } else {
                    _item.customerType = _cursor.getString(_cursorIndexOfCustomerType);
                }
                if (_cursor.isNull(_cursorIndexOfIsShowGallon)) {
                    _item.isShowGallon = null;
                } else {
                    _item.isShowGallon = _cursor.getString(_cursorIndexOfIsShowGallon);
                }
                if (_cursor.isNull(_cursorIndexOfIsShowHCF)) {
                    _item.isShowHCF = null;
                } else {
                    _item.isShowHCF = _cursor.getString(_cursorIndexOfIsShowHCF);
                }
                // From here on, values pass through setters, the same sequence as in getAll, one
                // setter per column in the order the INSERT lists them.
                final String _tmpPaymentMode;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpPaymentMode = null;
                } else {
                    _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setPaymentMode(_tmpPaymentMode);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpIsDefaultAccount;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpIsDefaultAccount = null;
                } else {
                    _tmpIsDefaultAccount = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setIsDefaultAccount(_tmpIsDefaultAccount);
                final String _tmpTimeOffset;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpTimeOffset = null;
                } else {
                    _tmpTimeOffset = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setTimeOffset(_tmpTimeOffset);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpUtilityAccountNumber;
                if (_cursor.isNull(_cursorIndexOfUtilityAccountNumber)) {
                    _tmpUtilityAccountNumber = null;
                } else {
                    _tmpUtilityAccountNumber = _cursor.getString(_cursorIndexOfUtilityAccountNumber);
                }
                _item.setUtilityAccountNumber(_tmpUtilityAccountNumber);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpTemplateTypeIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpTemplateTypeIdHomeBusiness = null;
                } else {
                    _tmpTemplateTypeIdHomeBusiness = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setTemplateTypeIdHomeBusiness(_tmpTemplateTypeIdHomeBusiness);
                final String _tmpCustomerNo;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpCustomerNo = null;
                } else {
                    _tmpCustomerNo = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setCustomerNo(_tmpCustomerNo);
                final String _tmpCustomerTypeDesc;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCustomerTypeDesc = null;
                } else {
                    _tmpCustomerTypeDesc = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCustomerTypeDesc(_tmpCustomerTypeDesc);
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                // A change made through updateDefaultPaymentType is visible here only for rows
                // whose UtilityAccountNumber matched that update; this query selects by
                // AccountNumber, a different column.
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setAccountId(_tmpAccountId);
                final String _tmpIsExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpIsExternalPowerRateLink = null;
                } else {
                    _tmpIsExternalPowerRateLink = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setIsExternalPowerRateLink(_tmpIsExternalPowerRateLink);
                final String _tmpIsExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpIsExternalWaterRateLink = null;
                } else {
                    _tmpIsExternalWaterRateLink = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setIsExternalWaterRateLink(_tmpIsExternalWaterRateLink);
                final String _tmpIsExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpIsExternalGasRateLink = null;
                } else {
                    _tmpIsExternalGasRateLink = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setIsExternalGasRateLink(_tmpIsExternalGasRateLink);
                final String _tmpIsExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpIsExternalPaymentLink = null;
                } else {
                    _tmpIsExternalPaymentLink = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setIsExternalPaymentLink(_tmpIsExternalPaymentLink);
                final String _tmpDashboardView;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpDashboardView = null;
                } else {
                    _tmpDashboardView = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setDashboardView(_tmpDashboardView);
                final String _tmpThermostatVersion;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpThermostatVersion = null;
                } else {
                    _tmpThermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setThermostatVersion(_tmpThermostatVersion);
                final String _tmpExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpExternalPowerRateLink = null;
                } else {
                    _tmpExternalPowerRateLink = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setExternalPowerRateLink(_tmpExternalPowerRateLink);
                final String _tmpExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpExternalWaterRateLink = null;
                } else {
                    _tmpExternalWaterRateLink = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setExternalWaterRateLink(_tmpExternalWaterRateLink);
                final String _tmpExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpExternalGasRateLink = null;
                } else {
                    _tmpExternalGasRateLink = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setExternalGasRateLink(_tmpExternalGasRateLink);
                final String _tmpExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpExternalPaymentLink = null;
                } else {
                    _tmpExternalPaymentLink = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setExternalPaymentLink(_tmpExternalPaymentLink);
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setRoleId(_tmpRoleId);
                final boolean _tmpModernStyle;
                final int _tmp;
                // Read with getInt like in getAll; a stored 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpModernStyle = _tmp != 0;
                _item.setModernStyle(_tmpModernStyle);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                final String _tmpPrimaryContactNumber;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpPrimaryContactNumber = null;
                } else {
                    _tmpPrimaryContactNumber = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setPrimaryContactNumber(_tmpPrimaryContactNumber);
                final String _tmpAlternateContactNumber;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpAlternateContactNumber = null;
                } else {
                    _tmpAlternateContactNumber = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setAlternateContactNumber(_tmpAlternateContactNumber);
                final String _tmpSessionToken;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpSessionToken = null;
                } else {
                    _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setSessionToken(_tmpSessionToken);
                final String _tmpSaltValue;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpSaltValue = null;
                } else {
                    _tmpSaltValue = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setSaltValue(_tmpSaltValue);
                final String _tmpBpNumber;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpBpNumber = null;
                } else {
                    _tmpBpNumber = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setBpNumber(_tmpBpNumber);
                final String _tmpEncryptionKeys;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpEncryptionKeys = null;
                } else {
                    _tmpEncryptionKeys = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setEncryptionKeys(_tmpEncryptionKeys);
                final String _tmpModuleIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpModuleIdHomeBusiness = null;
                } else {
                    _tmpModuleIdHomeBusiness = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setModuleIdHomeBusiness(_tmpModuleIdHomeBusiness);
                final String _tmpUptoDecimalPlaces;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpUptoDecimalPlaces = null;
                } else {
                    _tmpUptoDecimalPlaces = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setUptoDecimalPlaces(_tmpUptoDecimalPlaces);
                final String _tmpIsCsrFirstLogin;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpIsCsrFirstLogin = null;
                } else {
                    _tmpIsCsrFirstLogin = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setIsCsrFirstLogin(_tmpIsCsrFirstLogin);
                // PAYMENTCONFIG is assigned straight to the public paymentConfig field, not
                // through a setter, as in the other two queries.
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.paymentConfig = null;
                } else {
                    _item.paymentConfig = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setStateName(_tmpStateName);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                _result.add(_item);
            }
            // Returned after the loop; an argument that matches no row yields an empty list, not
            // null.
            return _result;
        } finally {
            // Closed even if the mapping throws partway; the released query object goes back to
            // the pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects rows by the `UtilityAccountNumber` column, the same one the three update methods
     * filter on. Example: if updateLanguageCode("U7", "c") returns 2, this method called with "U7"
     * returns those 2 accounts with languageCode "c", provided nothing else changed them in
     * between. A null argument matches no row and returns an empty list.
     */
    @Override
    public List<CustomerAccount> getByUtilityAccountNumber(final String UtilityAccountNumber) {
        final String _sql = "SELECT * FROM userlogintable  WHERE UtilityAccountNumber = ?";
        // One bind argument, for the UtilityAccountNumber placeholder; the object is returned to
        // the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (UtilityAccountNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, UtilityAccountNumber);
        }
        __db.assertNotSuspendingTransaction();
        // Like the other queries, the cursor is read directly, not copied, and the read cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-to-index lookups as the other two queries; a missing column throws before
            // any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfAddressid = CursorUtil.getColumnIndexOrThrow(_cursor, "Addressid");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = CursorUtil.getColumnIndexOrThrow(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfIsModernStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = CursorUtil.getColumnIndexOrThrow(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCSRFirstLogin");
            final int _cursorIndexOfPAYMENTCONFIG = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
            // Sized from the rows matching the account number; multiple accounts sharing it each
            // get their own item.
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                // A new account per matching row, filled by the same field and setter sequence as
                // in getAll.
                _item = new CustomerAccount();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressId = null;
                } else {
                    _item.addressId = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.address = null;
                } else {
                    _item.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.utilityPackages = null;
                } else {
                    _item.utilityPackages = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.swipScreen = null;
                } else {
                    _item.swipScreen = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tokenValue = null;
                } else {
                    _item.tokenValue = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.homeInfoStatus = null;
                } else {
                    _item.homeInfoStatus = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.loginToken = null;
                } else {
                    _item.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.isEnableHideShow = null;
                } else {
                    _item.isEnableHideShow = _cursor.getString(_cursorIndexOfIsEnableHideShow);
                }
                if (_cursor.isNull(_cursorIndexOfCustomerType)) {
                    _item.customerType = null;
                } else {
                    _item.customerType = _cursor.getString(_cursorIndexOfCustomerType);
                }
                if (_cursor.isNull(_cursorIndexOfIsShowGallon)) {
                    _item.isShowGallon = null;
                } else {
                    _item.isShowGallon = _cursor.getString(_cursorIndexOfIsShowGallon);
                }
                if (_cursor.isNull(_cursorIndexOfIsShowHCF)) {
                    _item.isShowHCF = null;
                } else {
                    _item.isShowHCF = _cursor.getString(_cursorIndexOfIsShowHCF);
                }
                final String _tmpPaymentMode;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpPaymentMode = null;
                } else {
                    _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setPaymentMode(_tmpPaymentMode);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpIsDefaultAccount;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpIsDefaultAccount = null;
                } else {
                    _tmpIsDefaultAccount = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setIsDefaultAccount(_tmpIsDefaultAccount);
                final String _tmpTimeOffset;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpTimeOffset = null;
                } else {
                    _tmpTimeOffset = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setTimeOffset(_tmpTimeOffset);
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                _item.setCityName(_tmpCityName);
                final String _tmpUtilityAccountNumber;
                if (_cursor.isNull(_cursorIndexOfUtilityAccountNumber)) {
                    _tmpUtilityAccountNumber = null;
                } else {
                    _tmpUtilityAccountNumber = _cursor.getString(_cursorIndexOfUtilityAccountNumber);
                }
                // The UtilityAccountNumber read here equals the argument for every returned row,
                // since only such rows are selected.
                _item.setUtilityAccountNumber(_tmpUtilityAccountNumber);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setTimeZone(_tmpTimeZone);
                final String _tmpTemplateTypeIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpTemplateTypeIdHomeBusiness = null;
                } else {
                    _tmpTemplateTypeIdHomeBusiness = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setTemplateTypeIdHomeBusiness(_tmpTemplateTypeIdHomeBusiness);
                final String _tmpCustomerNo;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpCustomerNo = null;
                } else {
                    _tmpCustomerNo = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setCustomerNo(_tmpCustomerNo);
                final String _tmpCustomerTypeDesc;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCustomerTypeDesc = null;
                } else {
                    _tmpCustomerTypeDesc = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCustomerTypeDesc(_tmpCustomerTypeDesc);
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setAccountId(_tmpAccountId);
                final String _tmpIsExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpIsExternalPowerRateLink = null;
                } else {
                    _tmpIsExternalPowerRateLink = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setIsExternalPowerRateLink(_tmpIsExternalPowerRateLink);
                final String _tmpIsExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpIsExternalWaterRateLink = null;
                } else {
                    _tmpIsExternalWaterRateLink = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setIsExternalWaterRateLink(_tmpIsExternalWaterRateLink);
                final String _tmpIsExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpIsExternalGasRateLink = null;
                } else {
                    _tmpIsExternalGasRateLink = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setIsExternalGasRateLink(_tmpIsExternalGasRateLink);
                final String _tmpIsExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpIsExternalPaymentLink = null;
                } else {
                    _tmpIsExternalPaymentLink = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setIsExternalPaymentLink(_tmpIsExternalPaymentLink);
                final String _tmpDashboardView;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpDashboardView = null;
                } else {
                    _tmpDashboardView = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setDashboardView(_tmpDashboardView);
                final String _tmpThermostatVersion;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpThermostatVersion = null;
                } else {
                    _tmpThermostatVersion = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setThermostatVersion(_tmpThermostatVersion);
                final String _tmpExternalPowerRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpExternalPowerRateLink = null;
                } else {
                    _tmpExternalPowerRateLink = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setExternalPowerRateLink(_tmpExternalPowerRateLink);
                final String _tmpExternalWaterRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpExternalWaterRateLink = null;
                } else {
                    _tmpExternalWaterRateLink = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setExternalWaterRateLink(_tmpExternalWaterRateLink);
                final String _tmpExternalGasRateLink;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpExternalGasRateLink = null;
                } else {
                    _tmpExternalGasRateLink = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setExternalGasRateLink(_tmpExternalGasRateLink);
                final String _tmpExternalPaymentLink;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpExternalPaymentLink = null;
                } else {
                    _tmpExternalPaymentLink = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setExternalPaymentLink(_tmpExternalPaymentLink);
                final String _tmpRoleId;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpRoleId = null;
                } else {
                    _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setRoleId(_tmpRoleId);
                final boolean _tmpModernStyle;
                final int _tmp;
                // isModernStyle here reflects the last committed updateModernStyle for this
                // UtilityAccountNumber, decoded with `!= 0`.
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpModernStyle = _tmp != 0;
                _item.setModernStyle(_tmpModernStyle);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                final String _tmpPrimaryContactNumber;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpPrimaryContactNumber = null;
                } else {
                    _tmpPrimaryContactNumber = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setPrimaryContactNumber(_tmpPrimaryContactNumber);
                final String _tmpAlternateContactNumber;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpAlternateContactNumber = null;
                } else {
                    _tmpAlternateContactNumber = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setAlternateContactNumber(_tmpAlternateContactNumber);
                final String _tmpSessionToken;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpSessionToken = null;
                } else {
                    _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setSessionToken(_tmpSessionToken);
                final String _tmpSaltValue;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpSaltValue = null;
                } else {
                    _tmpSaltValue = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setSaltValue(_tmpSaltValue);
                final String _tmpBpNumber;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpBpNumber = null;
                } else {
                    _tmpBpNumber = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setBpNumber(_tmpBpNumber);
                final String _tmpEncryptionKeys;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpEncryptionKeys = null;
                } else {
                    _tmpEncryptionKeys = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setEncryptionKeys(_tmpEncryptionKeys);
                final String _tmpModuleIdHomeBusiness;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpModuleIdHomeBusiness = null;
                } else {
                    _tmpModuleIdHomeBusiness = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setModuleIdHomeBusiness(_tmpModuleIdHomeBusiness);
                final String _tmpUptoDecimalPlaces;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpUptoDecimalPlaces = null;
                } else {
                    _tmpUptoDecimalPlaces = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setUptoDecimalPlaces(_tmpUptoDecimalPlaces);
                final String _tmpIsCsrFirstLogin;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpIsCsrFirstLogin = null;
                } else {
                    _tmpIsCsrFirstLogin = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setIsCsrFirstLogin(_tmpIsCsrFirstLogin);
                // Same direct field assignment for PAYMENTCONFIG as in the other two queries.
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.paymentConfig = null;
                } else {
                    _item.paymentConfig = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setStateName(_tmpStateName);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                // Added only after all 54 columns are copied into the item.
                _result.add(_item);
            }
            // An empty list when no row has this UtilityAccountNumber.
            return _result;
        } finally {
            // The cursor is closed and the query object released on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
