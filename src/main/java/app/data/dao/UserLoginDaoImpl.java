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
 * Data access for the `userlogintable` table. The insert adapter, the three update statements, the
 * delete statement and the three read methods all rely on one column-to-field mapping. Any change
 * to a column or field has to be made in all of them.
 */
public final class UserLoginDaoImpl implements ScheduleDao {
    private final RoomDatabase __db;

    /**
     * Writes whole `CustomerAccount` rows. The field-to-column pairing set up here is undone by
     * the read methods below.
     */
    private final EntityInsertionAdapter<CustomerAccount> __insertionAdapterOfCustomerAccount;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultPayment;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsModernStyle;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLanguagecode;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserLogin;

    public UserLoginDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The statement text and the bind positions in `bind` must stay in step. There are 54 columns
        // and 54 placeholders, bound by position from 1 to 54.
        this.__insertionAdapterOfCustomerAccount = new EntityInsertionAdapter<CustomerAccount>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites any existing row that clashes on a unique key.
                // Saving an account a second time replaces its row and never duplicates it.
                return "INSERT OR REPLACE INTO `userlogintable` (`userId`,`Name`,`Addressid`,`Address`,`UtilityPackages`,`SwipScreen`,`AccountNumber`,`TokenValue`,`MeterType`,`HomeInfoStatus`,`LanguageCode`,`LoginToken`,`isEnableHideShow`,`CustomerType`,`isShowGallon`,`isShowHCF`,`PaymentMode`,`EmailID`,`IsDefaultAccount`,`timeOffset`,`CityName`,`UtilityAccountNumber`,`timeZone`,`TemplateTypeId_HomeBusiness`,`CustomerNo`,`CustomerTypeDesc`,`DefaultPaymentType`,`AccountID`,`IsExternalPowerRateLink`,`IsExternalWaterRateLink`,`IsExternalGasRateLink`,`IsExternalPaymentLink`,`DashboardView`,`ThermostatVersion`,`ExternalPowerRateLink`,`ExternalWaterRateLink`,`ExternalGasRateLink`,`ExternalPaymentLink`,`roleId`,`isModernStyle`,`FirstName`,`LastName`,`PrimeryContactNumber`,`AlternateContactNumber`,`SessionToken`,`SaltValue`,`BPNumber`,`encryptionKeys`,`ModuleId_HomeBusiness`,`UptoDecimalPlaces`,`IsCSRFirstLogin`,`PAYMENTCONFIG`,`StateName`,`CountryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomerAccount value) {
                // Every nullable field takes one of two branches. Null values and present strings
                // are bound differently at the same position.
                if (value.contractId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.contractId);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.addressLine == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.addressLine);
                }
                if (value.mobile == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mobile);
                }
                if (value.pinCode == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.pinCode);
                }
                if (value.sessionKey == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.sessionKey);
                }
                if (value.accountNumber == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.accountNumber);
                }
                if (value.tariff == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.tariff);
                }
                if (value.meterType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.meterType);
                }
                if (value.total == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.total);
                }
                if (value.languageCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.languageCode);
                }
                if (value.phone == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.phone);
                }
                if (value.serviceArea == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.serviceArea);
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
                // From position 17 on, values come from getters instead of public fields. The
                // position still follows the column list, not the getter name.
                if (value.getServiceAddress() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getServiceAddress());
                }
                if (value.getEmailID() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEmailID());
                }
                if (value.getBalanceStatus() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBalanceStatus());
                }
                if (value.getServiceStatus() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getServiceStatus());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCityName());
                }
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
                if (value.getBillingCycle() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getBillingCycle());
                }
                if (value.getReadDate() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getReadDate());
                }
                if (value.getCloseDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCloseDate());
                }
                if (value.getDefaultPaymentType() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDefaultPaymentType());
                }
                if (value.getBill() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getBill());
                }
                if (value.getBalance() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getBalance());
                }
                if (value.getDueAmount() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getDueAmount());
                }
                if (value.getRateClass() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getRateClass());
                }
                if (value.getRateCategory() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getRateCategory());
                }
                if (value.getLastReading() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getLastReading());
                }
                if (value.getUsage() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getUsage());
                }
                if (value.getConsumption() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getConsumption());
                }
                if (value.getTax() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getTax());
                }
                if (value.getPreviousReading() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getPreviousReading());
                }
                if (value.getCurrentReading() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getCurrentReading());
                }
                if (value.getBillDate() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getBillDate());
                }
                // `isModernStyle` is the only column stored as a number: 1 when `isPaid()` is
                // true, 0 when it is false. It never takes the null branch.
                stmt.bindLong(40, value.isPaid() ? 1 : 0);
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
                if (value.getBillingPeriod() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getBillingPeriod());
                }
                if (value.getDueDate() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getDueDate());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getEndDate());
                }
                if (value.getStartDate() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.getStartDate());
                }
                if (value.getInvoiceDate() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getInvoiceDate());
                }
                if (value.getServiceCharge() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getServiceCharge());
                }
                if (value.getMeterId() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getMeterId());
                }
                if (value.getRateCode() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getRateCode());
                }
                if (value.getPayment() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getPayment());
                }
                // Position 52 is the `PAYMENTCONFIG` column, filled from the public
                // `schemaVersion` field.
                if (value.schemaVersion == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.schemaVersion);
                }
                if (value.getLastPayment() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getLastPayment());
                }
                if (value.getOverdue() == null) {
                    // Position 54 is the last one and must match `CountryName`, the last column in
                    // the INSERT list.
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getOverdue());
                }
            }
        };
        // Parameter 1 is the new `DefaultPaymentType` value and parameter 2 is the
        // `UtilityAccountNumber` to match. Every row with that utility account number is changed,
        // not just one.
        this.__preparedStmtOfUpdateDefaultPayment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set DefaultPaymentType =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Parameter 1 is the 1/0 flag for `isModernStyle` and parameter 2 is the
        // `UtilityAccountNumber` to match.
        this.__preparedStmtOfUpdateIsModernStyle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set isModernStyle =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Parameter 1 is the new `LanguageCode` and parameter 2 is the `UtilityAccountNumber` to
        // match.
        this.__preparedStmtOfUpdateLanguagecode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE userlogintable set LanguageCode =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // There is no WHERE clause, so every stored login row is removed.
        this.__preparedStmtOfDeleteAllUserLogin = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM userlogintable";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<CustomerAccount> customerAccountList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCustomerAccount.insert(customerAccountList);
            // This runs only after every row has been written. An exception in the adapter jumps
            // straight to the finally block.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateDefaultPaymentType(final String UtilityAccountNumber, final String defaultPaymentType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultPayment.acquire();
        int _argIndex = 1;
        if (defaultPaymentType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, defaultPaymentType);
        }
        // The second placeholder is the WHERE key, so the argument order here is the reverse of
        // the method's parameter order.
        _argIndex = 2;
        if (UtilityAccountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, UtilityAccountNumber);
        }
        // The transaction is opened only after binding, so a binding step that throws leaves no
        // transaction open.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // The finally block always closes the transaction and hands the statement back to its
            // holder, whether or not execution threw.
            __db.endTransaction();
            __preparedStmtOfUpdateDefaultPayment.release(_stmt);
        }
    }

    @Override
    public int updateModernStyle(final String UtilityAccountNumber, final boolean isModernStyle) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsModernStyle.acquire();
        int _argIndex = 1;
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
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsModernStyle.release(_stmt);
        }
    }

    @Override
    public int updateLanguageCode(final String UtilityAccountNumber, final String languageCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguagecode.acquire();
        int _argIndex = 1;
        if (languageCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, languageCode);
        }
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
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLanguagecode.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserLogin.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUserLogin.release(_stmt);
        }
    }

    @Override
    public List<CustomerAccount> getAll() {
        final String _sql = "SELECT * FROM userlogintable ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of the columns returned by `SELECT *`
            // does not matter. Only the names have to exist in the table.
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
            // The list is sized to the cursor's row count up front. For example, 3 rows give a
            // list of capacity 3 holding 3 items.
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                _item = new CustomerAccount();
                // Each column is checked for SQL NULL before it is read, so a null column gives a
                // null field instead of a string.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.contractId = null;
                } else {
                    _item.contractId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressLine = null;
                } else {
                    _item.addressLine = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.mobile = null;
                } else {
                    _item.mobile = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.pinCode = null;
                } else {
                    _item.pinCode = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.sessionKey = null;
                } else {
                    _item.sessionKey = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tariff = null;
                } else {
                    _item.tariff = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.total = null;
                } else {
                    _item.total = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.phone = null;
                } else {
                    _item.phone = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.serviceArea = null;
                } else {
                    _item.serviceArea = _cursor.getString(_cursorIndexOfIsEnableHideShow);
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
                // From here on, values are set through setters. The column read for each one must
                // stay the same as the column it was written to at that position in the insert
                // adapter. For example, `PaymentMode` goes back into `setServiceAddress`.
                final String _tmpServiceAddress;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpServiceAddress = null;
                } else {
                    _tmpServiceAddress = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setServiceAddress(_tmpServiceAddress);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpBalanceStatus;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpBalanceStatus = null;
                } else {
                    _tmpBalanceStatus = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setBalanceStatus(_tmpBalanceStatus);
                final String _tmpServiceStatus;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpServiceStatus = null;
                } else {
                    _tmpServiceStatus = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setServiceStatus(_tmpServiceStatus);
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
                final String _tmpPremiseId;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpPremiseId = null;
                } else {
                    _tmpPremiseId = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setPremiseId(_tmpPremiseId);
                final String _tmpBillingCycle;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpBillingCycle = null;
                } else {
                    _tmpBillingCycle = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setBillingCycle(_tmpBillingCycle);
                final String _tmpReadDate;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpReadDate = null;
                } else {
                    _tmpReadDate = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setReadDate(_tmpReadDate);
                final String _tmpCloseDate;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCloseDate = null;
                } else {
                    _tmpCloseDate = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCloseDate(_tmpCloseDate);
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                final String _tmpBill;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpBill = null;
                } else {
                    _tmpBill = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setBill(_tmpBill);
                final String _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpBalance = null;
                } else {
                    _tmpBalance = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setBalance(_tmpBalance);
                final String _tmpDueAmount;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpDueAmount = null;
                } else {
                    _tmpDueAmount = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setDueAmount(_tmpDueAmount);
                final String _tmpRateClass;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpRateClass = null;
                } else {
                    _tmpRateClass = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setRateClass(_tmpRateClass);
                final String _tmpRateCategory;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpRateCategory = null;
                } else {
                    _tmpRateCategory = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setRateCategory(_tmpRateCategory);
                final String _tmpLastReading;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpLastReading = null;
                } else {
                    _tmpLastReading = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setLastReading(_tmpLastReading);
                final String _tmpUsage;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpUsage = null;
                } else {
                    _tmpUsage = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setUsage(_tmpUsage);
                final String _tmpConsumption;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpConsumption = null;
                } else {
                    _tmpConsumption = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setConsumption(_tmpConsumption);
                final String _tmpTax;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpTax = null;
                } else {
                    _tmpTax = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setTax(_tmpTax);
                final String _tmpPreviousReading;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpPreviousReading = null;
                } else {
                    _tmpPreviousReading = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setPreviousReading(_tmpPreviousReading);
                final String _tmpCurrentReading;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpCurrentReading = null;
                } else {
                    _tmpCurrentReading = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setCurrentReading(_tmpCurrentReading);
                final String _tmpBillDate;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpBillDate = null;
                } else {
                    _tmpBillDate = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setBillDate(_tmpBillDate);
                final boolean _tmpIsPaid;
                final int _tmp;
                // `isModernStyle` is read as an int with no null check. Any value other than 0
                // becomes `setPaid(true)`. For example, 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpIsPaid = _tmp != 0;
                _item.setPaid(_tmpIsPaid);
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
                final String _tmpBillingPeriod;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpBillingPeriod = null;
                } else {
                    _tmpBillingPeriod = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setBillingPeriod(_tmpBillingPeriod);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setDueDate(_tmpDueDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setEndDate(_tmpEndDate);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setStartDate(_tmpStartDate);
                final String _tmpInvoiceDate;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpInvoiceDate = null;
                } else {
                    _tmpInvoiceDate = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setInvoiceDate(_tmpInvoiceDate);
                final String _tmpServiceCharge;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpServiceCharge = null;
                } else {
                    _tmpServiceCharge = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setServiceCharge(_tmpServiceCharge);
                final String _tmpMeterId;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpMeterId = null;
                } else {
                    _tmpMeterId = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setMeterId(_tmpMeterId);
                final String _tmpRateCode;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpRateCode = null;
                } else {
                    _tmpRateCode = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setRateCode(_tmpRateCode);
                final String _tmpPayment;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpPayment = null;
                } else {
                    _tmpPayment = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setPayment(_tmpPayment);
                // `PAYMENTCONFIG` goes back into the public `schemaVersion` field, which mirrors
                // position 52 of the insert.
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.schemaVersion = null;
                } else {
                    _item.schemaVersion = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpLastPayment;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpLastPayment = null;
                } else {
                    _tmpLastPayment = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setLastPayment(_tmpLastPayment);
                final String _tmpOverdue;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpOverdue = null;
                } else {
                    _tmpOverdue = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setOverdue(_tmpOverdue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query statement released in finally. This happens even
            // when mapping a row throws partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CustomerAccount> getByAccountNumber(final String AccountNumber) {
        // The single `?` is why the query statement is created with an argument count of 1.
        final String _sql = "SELECT * FROM userlogintable  WHERE AccountNumber = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (AccountNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, AccountNumber);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                _item = new CustomerAccount();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.contractId = null;
                } else {
                    _item.contractId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressLine = null;
                } else {
                    _item.addressLine = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.mobile = null;
                } else {
                    _item.mobile = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.pinCode = null;
                } else {
                    _item.pinCode = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.sessionKey = null;
                } else {
                    _item.sessionKey = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tariff = null;
                } else {
                    _item.tariff = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.total = null;
                } else {
                    _item.total = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.phone = null;
                } else {
                    _item.phone = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.serviceArea = null;
                } else {
                    _item.serviceArea = _cursor.getString(_cursorIndexOfIsEnableHideShow);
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
                final String _tmpServiceAddress;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpServiceAddress = null;
                } else {
                    _tmpServiceAddress = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setServiceAddress(_tmpServiceAddress);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpBalanceStatus;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpBalanceStatus = null;
                } else {
                    _tmpBalanceStatus = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setBalanceStatus(_tmpBalanceStatus);
                final String _tmpServiceStatus;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpServiceStatus = null;
                } else {
                    _tmpServiceStatus = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setServiceStatus(_tmpServiceStatus);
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
                final String _tmpPremiseId;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpPremiseId = null;
                } else {
                    _tmpPremiseId = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setPremiseId(_tmpPremiseId);
                final String _tmpBillingCycle;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpBillingCycle = null;
                } else {
                    _tmpBillingCycle = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setBillingCycle(_tmpBillingCycle);
                final String _tmpReadDate;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpReadDate = null;
                } else {
                    _tmpReadDate = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setReadDate(_tmpReadDate);
                final String _tmpCloseDate;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCloseDate = null;
                } else {
                    _tmpCloseDate = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCloseDate(_tmpCloseDate);
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                final String _tmpBill;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpBill = null;
                } else {
                    _tmpBill = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setBill(_tmpBill);
                final String _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpBalance = null;
                } else {
                    _tmpBalance = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setBalance(_tmpBalance);
                final String _tmpDueAmount;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpDueAmount = null;
                } else {
                    _tmpDueAmount = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setDueAmount(_tmpDueAmount);
                final String _tmpRateClass;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpRateClass = null;
                } else {
                    _tmpRateClass = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setRateClass(_tmpRateClass);
                final String _tmpRateCategory;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpRateCategory = null;
                } else {
                    _tmpRateCategory = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setRateCategory(_tmpRateCategory);
                final String _tmpLastReading;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpLastReading = null;
                } else {
                    _tmpLastReading = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setLastReading(_tmpLastReading);
                final String _tmpUsage;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpUsage = null;
                } else {
                    _tmpUsage = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setUsage(_tmpUsage);
                final String _tmpConsumption;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpConsumption = null;
                } else {
                    _tmpConsumption = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setConsumption(_tmpConsumption);
                final String _tmpTax;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpTax = null;
                } else {
                    _tmpTax = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setTax(_tmpTax);
                final String _tmpPreviousReading;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpPreviousReading = null;
                } else {
                    _tmpPreviousReading = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setPreviousReading(_tmpPreviousReading);
                final String _tmpCurrentReading;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpCurrentReading = null;
                } else {
                    _tmpCurrentReading = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setCurrentReading(_tmpCurrentReading);
                final String _tmpBillDate;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpBillDate = null;
                } else {
                    _tmpBillDate = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setBillDate(_tmpBillDate);
                final boolean _tmpIsPaid;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpIsPaid = _tmp != 0;
                _item.setPaid(_tmpIsPaid);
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
                final String _tmpBillingPeriod;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpBillingPeriod = null;
                } else {
                    _tmpBillingPeriod = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setBillingPeriod(_tmpBillingPeriod);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setDueDate(_tmpDueDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setEndDate(_tmpEndDate);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setStartDate(_tmpStartDate);
                final String _tmpInvoiceDate;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpInvoiceDate = null;
                } else {
                    _tmpInvoiceDate = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setInvoiceDate(_tmpInvoiceDate);
                final String _tmpServiceCharge;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpServiceCharge = null;
                } else {
                    _tmpServiceCharge = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setServiceCharge(_tmpServiceCharge);
                final String _tmpMeterId;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpMeterId = null;
                } else {
                    _tmpMeterId = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setMeterId(_tmpMeterId);
                final String _tmpRateCode;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpRateCode = null;
                } else {
                    _tmpRateCode = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setRateCode(_tmpRateCode);
                final String _tmpPayment;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpPayment = null;
                } else {
                    _tmpPayment = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setPayment(_tmpPayment);
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.schemaVersion = null;
                } else {
                    _item.schemaVersion = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpLastPayment;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpLastPayment = null;
                } else {
                    _tmpLastPayment = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setLastPayment(_tmpLastPayment);
                final String _tmpOverdue;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpOverdue = null;
                } else {
                    _tmpOverdue = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setOverdue(_tmpOverdue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CustomerAccount> getByUtilityAccountNumber(final String UtilityAccountNumber) {
        final String _sql = "SELECT * FROM userlogintable  WHERE UtilityAccountNumber = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (UtilityAccountNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, UtilityAccountNumber);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final List<CustomerAccount> _result = new ArrayList<CustomerAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CustomerAccount _item;
                _item = new CustomerAccount();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.contractId = null;
                } else {
                    _item.contractId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAddressid)) {
                    _item.addressLine = null;
                } else {
                    _item.addressLine = _cursor.getString(_cursorIndexOfAddressid);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.mobile = null;
                } else {
                    _item.mobile = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfUtilityPackages)) {
                    _item.pinCode = null;
                } else {
                    _item.pinCode = _cursor.getString(_cursorIndexOfUtilityPackages);
                }
                if (_cursor.isNull(_cursorIndexOfSwipScreen)) {
                    _item.sessionKey = null;
                } else {
                    _item.sessionKey = _cursor.getString(_cursorIndexOfSwipScreen);
                }
                if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                    _item.accountNumber = null;
                } else {
                    _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                }
                if (_cursor.isNull(_cursorIndexOfTokenValue)) {
                    _item.tariff = null;
                } else {
                    _item.tariff = _cursor.getString(_cursorIndexOfTokenValue);
                }
                if (_cursor.isNull(_cursorIndexOfMeterType)) {
                    _item.meterType = null;
                } else {
                    _item.meterType = _cursor.getString(_cursorIndexOfMeterType);
                }
                if (_cursor.isNull(_cursorIndexOfHomeInfoStatus)) {
                    _item.total = null;
                } else {
                    _item.total = _cursor.getString(_cursorIndexOfHomeInfoStatus);
                }
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _item.languageCode = null;
                } else {
                    _item.languageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                if (_cursor.isNull(_cursorIndexOfLoginToken)) {
                    _item.phone = null;
                } else {
                    _item.phone = _cursor.getString(_cursorIndexOfLoginToken);
                }
                if (_cursor.isNull(_cursorIndexOfIsEnableHideShow)) {
                    _item.serviceArea = null;
                } else {
                    _item.serviceArea = _cursor.getString(_cursorIndexOfIsEnableHideShow);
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
                final String _tmpServiceAddress;
                if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
                    _tmpServiceAddress = null;
                } else {
                    _tmpServiceAddress = _cursor.getString(_cursorIndexOfPaymentMode);
                }
                _item.setServiceAddress(_tmpServiceAddress);
                final String _tmpEmailID;
                if (_cursor.isNull(_cursorIndexOfEmailID)) {
                    _tmpEmailID = null;
                } else {
                    _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                }
                _item.setEmailID(_tmpEmailID);
                final String _tmpBalanceStatus;
                if (_cursor.isNull(_cursorIndexOfIsDefaultAccount)) {
                    _tmpBalanceStatus = null;
                } else {
                    _tmpBalanceStatus = _cursor.getString(_cursorIndexOfIsDefaultAccount);
                }
                _item.setBalanceStatus(_tmpBalanceStatus);
                final String _tmpServiceStatus;
                if (_cursor.isNull(_cursorIndexOfTimeOffset)) {
                    _tmpServiceStatus = null;
                } else {
                    _tmpServiceStatus = _cursor.getString(_cursorIndexOfTimeOffset);
                }
                _item.setServiceStatus(_tmpServiceStatus);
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
                final String _tmpPremiseId;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpPremiseId = null;
                } else {
                    _tmpPremiseId = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _item.setPremiseId(_tmpPremiseId);
                final String _tmpBillingCycle;
                if (_cursor.isNull(_cursorIndexOfTemplateTypeIdHomeBusiness)) {
                    _tmpBillingCycle = null;
                } else {
                    _tmpBillingCycle = _cursor.getString(_cursorIndexOfTemplateTypeIdHomeBusiness);
                }
                _item.setBillingCycle(_tmpBillingCycle);
                final String _tmpReadDate;
                if (_cursor.isNull(_cursorIndexOfCustomerNo)) {
                    _tmpReadDate = null;
                } else {
                    _tmpReadDate = _cursor.getString(_cursorIndexOfCustomerNo);
                }
                _item.setReadDate(_tmpReadDate);
                final String _tmpCloseDate;
                if (_cursor.isNull(_cursorIndexOfCustomerTypeDesc)) {
                    _tmpCloseDate = null;
                } else {
                    _tmpCloseDate = _cursor.getString(_cursorIndexOfCustomerTypeDesc);
                }
                _item.setCloseDate(_tmpCloseDate);
                final String _tmpDefaultPaymentType;
                if (_cursor.isNull(_cursorIndexOfDefaultPaymentType)) {
                    _tmpDefaultPaymentType = null;
                } else {
                    _tmpDefaultPaymentType = _cursor.getString(_cursorIndexOfDefaultPaymentType);
                }
                _item.setDefaultPaymentType(_tmpDefaultPaymentType);
                final String _tmpBill;
                if (_cursor.isNull(_cursorIndexOfAccountID)) {
                    _tmpBill = null;
                } else {
                    _tmpBill = _cursor.getString(_cursorIndexOfAccountID);
                }
                _item.setBill(_tmpBill);
                final String _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfIsExternalPowerRateLink)) {
                    _tmpBalance = null;
                } else {
                    _tmpBalance = _cursor.getString(_cursorIndexOfIsExternalPowerRateLink);
                }
                _item.setBalance(_tmpBalance);
                final String _tmpDueAmount;
                if (_cursor.isNull(_cursorIndexOfIsExternalWaterRateLink)) {
                    _tmpDueAmount = null;
                } else {
                    _tmpDueAmount = _cursor.getString(_cursorIndexOfIsExternalWaterRateLink);
                }
                _item.setDueAmount(_tmpDueAmount);
                final String _tmpRateClass;
                if (_cursor.isNull(_cursorIndexOfIsExternalGasRateLink)) {
                    _tmpRateClass = null;
                } else {
                    _tmpRateClass = _cursor.getString(_cursorIndexOfIsExternalGasRateLink);
                }
                _item.setRateClass(_tmpRateClass);
                final String _tmpRateCategory;
                if (_cursor.isNull(_cursorIndexOfIsExternalPaymentLink)) {
                    _tmpRateCategory = null;
                } else {
                    _tmpRateCategory = _cursor.getString(_cursorIndexOfIsExternalPaymentLink);
                }
                _item.setRateCategory(_tmpRateCategory);
                final String _tmpLastReading;
                if (_cursor.isNull(_cursorIndexOfDashboardView)) {
                    _tmpLastReading = null;
                } else {
                    _tmpLastReading = _cursor.getString(_cursorIndexOfDashboardView);
                }
                _item.setLastReading(_tmpLastReading);
                final String _tmpUsage;
                if (_cursor.isNull(_cursorIndexOfThermostatVersion)) {
                    _tmpUsage = null;
                } else {
                    _tmpUsage = _cursor.getString(_cursorIndexOfThermostatVersion);
                }
                _item.setUsage(_tmpUsage);
                final String _tmpConsumption;
                if (_cursor.isNull(_cursorIndexOfExternalPowerRateLink)) {
                    _tmpConsumption = null;
                } else {
                    _tmpConsumption = _cursor.getString(_cursorIndexOfExternalPowerRateLink);
                }
                _item.setConsumption(_tmpConsumption);
                final String _tmpTax;
                if (_cursor.isNull(_cursorIndexOfExternalWaterRateLink)) {
                    _tmpTax = null;
                } else {
                    _tmpTax = _cursor.getString(_cursorIndexOfExternalWaterRateLink);
                }
                _item.setTax(_tmpTax);
                final String _tmpPreviousReading;
                if (_cursor.isNull(_cursorIndexOfExternalGasRateLink)) {
                    _tmpPreviousReading = null;
                } else {
                    _tmpPreviousReading = _cursor.getString(_cursorIndexOfExternalGasRateLink);
                }
                _item.setPreviousReading(_tmpPreviousReading);
                final String _tmpCurrentReading;
                if (_cursor.isNull(_cursorIndexOfExternalPaymentLink)) {
                    _tmpCurrentReading = null;
                } else {
                    _tmpCurrentReading = _cursor.getString(_cursorIndexOfExternalPaymentLink);
                }
                _item.setCurrentReading(_tmpCurrentReading);
                final String _tmpBillDate;
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _tmpBillDate = null;
                } else {
                    _tmpBillDate = _cursor.getString(_cursorIndexOfRoleId);
                }
                _item.setBillDate(_tmpBillDate);
                final boolean _tmpIsPaid;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsModernStyle);
                _tmpIsPaid = _tmp != 0;
                _item.setPaid(_tmpIsPaid);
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
                final String _tmpBillingPeriod;
                if (_cursor.isNull(_cursorIndexOfPrimeryContactNumber)) {
                    _tmpBillingPeriod = null;
                } else {
                    _tmpBillingPeriod = _cursor.getString(_cursorIndexOfPrimeryContactNumber);
                }
                _item.setBillingPeriod(_tmpBillingPeriod);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfAlternateContactNumber)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfAlternateContactNumber);
                }
                _item.setDueDate(_tmpDueDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfSessionToken);
                }
                _item.setEndDate(_tmpEndDate);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfSaltValue)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfSaltValue);
                }
                _item.setStartDate(_tmpStartDate);
                final String _tmpInvoiceDate;
                if (_cursor.isNull(_cursorIndexOfBPNumber)) {
                    _tmpInvoiceDate = null;
                } else {
                    _tmpInvoiceDate = _cursor.getString(_cursorIndexOfBPNumber);
                }
                _item.setInvoiceDate(_tmpInvoiceDate);
                final String _tmpServiceCharge;
                if (_cursor.isNull(_cursorIndexOfEncryptionKeys)) {
                    _tmpServiceCharge = null;
                } else {
                    _tmpServiceCharge = _cursor.getString(_cursorIndexOfEncryptionKeys);
                }
                _item.setServiceCharge(_tmpServiceCharge);
                final String _tmpMeterId;
                if (_cursor.isNull(_cursorIndexOfModuleIdHomeBusiness)) {
                    _tmpMeterId = null;
                } else {
                    _tmpMeterId = _cursor.getString(_cursorIndexOfModuleIdHomeBusiness);
                }
                _item.setMeterId(_tmpMeterId);
                final String _tmpRateCode;
                if (_cursor.isNull(_cursorIndexOfUptoDecimalPlaces)) {
                    _tmpRateCode = null;
                } else {
                    _tmpRateCode = _cursor.getString(_cursorIndexOfUptoDecimalPlaces);
                }
                _item.setRateCode(_tmpRateCode);
                final String _tmpPayment;
                if (_cursor.isNull(_cursorIndexOfIsCSRFirstLogin)) {
                    _tmpPayment = null;
                } else {
                    _tmpPayment = _cursor.getString(_cursorIndexOfIsCSRFirstLogin);
                }
                _item.setPayment(_tmpPayment);
                if (_cursor.isNull(_cursorIndexOfPAYMENTCONFIG)) {
                    _item.schemaVersion = null;
                } else {
                    _item.schemaVersion = _cursor.getString(_cursorIndexOfPAYMENTCONFIG);
                }
                final String _tmpLastPayment;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpLastPayment = null;
                } else {
                    _tmpLastPayment = _cursor.getString(_cursorIndexOfStateName);
                }
                _item.setLastPayment(_tmpLastPayment);
                final String _tmpOverdue;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpOverdue = null;
                } else {
                    _tmpOverdue = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setOverdue(_tmpOverdue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a shared, immutable empty list. Callers must not try to add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
