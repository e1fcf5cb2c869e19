package app.data.dao;

import android.database.Cursor;

import androidx.room.f0_2;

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
    private final f0_2 __db;

    /**
     * Writes whole `CustomerAccount` rows. The field-to-column pairing set up here is undone by
     * the read methods below.
     */
    private final r0.f_2<CustomerAccount> __insertionAdapterOfCustomerAccount;

    private final r0.l_2 __preparedStmtOfUpdateDefaultPayment;

    private final r0.l_2 __preparedStmtOfUpdateIsModernStyle;

    private final r0.l_2 __preparedStmtOfUpdateLanguagecode;

    private final r0.l_2 __preparedStmtOfDeleteAllUserLogin;

    public UserLoginDaoImpl(f0_2 __db) {
        this.__db = __db;
        // The statement text and the bind positions in `g` must stay in step. There are 54 columns
        // and 54 placeholders, bound by position from 1 to 54.
        this.__insertionAdapterOfCustomerAccount = new r0.f_2<CustomerAccount>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE overwrites any existing row that clashes on a unique key.
                // Saving an account a second time replaces its row and never duplicates it.
                return "INSERT OR REPLACE INTO `userlogintable` (`userId`,`Name`,`Addressid`,`Address`,`UtilityPackages`,`SwipScreen`,`AccountNumber`,`TokenValue`,`MeterType`,`HomeInfoStatus`,`LanguageCode`,`LoginToken`,`isEnableHideShow`,`CustomerType`,`isShowGallon`,`isShowHCF`,`PaymentMode`,`EmailID`,`IsDefaultAccount`,`timeOffset`,`CityName`,`UtilityAccountNumber`,`timeZone`,`TemplateTypeId_HomeBusiness`,`CustomerNo`,`CustomerTypeDesc`,`DefaultPaymentType`,`AccountID`,`IsExternalPowerRateLink`,`IsExternalWaterRateLink`,`IsExternalGasRateLink`,`IsExternalPaymentLink`,`DashboardView`,`ThermostatVersion`,`ExternalPowerRateLink`,`ExternalWaterRateLink`,`ExternalGasRateLink`,`ExternalPaymentLink`,`roleId`,`isModernStyle`,`FirstName`,`LastName`,`PrimeryContactNumber`,`AlternateContactNumber`,`SessionToken`,`SaltValue`,`BPNumber`,`encryptionKeys`,`ModuleId_HomeBusiness`,`UptoDecimalPlaces`,`IsCSRFirstLogin`,`PAYMENTCONFIG`,`StateName`,`CountryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(w0.k_2 stmt, CustomerAccount value) {
                // Every nullable field takes one of two branches. Null values and present strings
                // are bound differently at the same position.
                if (value.contractId == null) {
                    stmt.F(1);
                } else {
                    stmt.u(1, value.contractId);
                }
                if (value.name == null) {
                    stmt.F(2);
                } else {
                    stmt.u(2, value.name);
                }
                if (value.addressLine == null) {
                    stmt.F(3);
                } else {
                    stmt.u(3, value.addressLine);
                }
                if (value.mobile == null) {
                    stmt.F(4);
                } else {
                    stmt.u(4, value.mobile);
                }
                if (value.pinCode == null) {
                    stmt.F(5);
                } else {
                    stmt.u(5, value.pinCode);
                }
                if (value.sessionKey == null) {
                    stmt.F(6);
                } else {
                    stmt.u(6, value.sessionKey);
                }
                if (value.accountNumber == null) {
                    stmt.F(7);
                } else {
                    stmt.u(7, value.accountNumber);
                }
                if (value.tariff == null) {
                    stmt.F(8);
                } else {
                    stmt.u(8, value.tariff);
                }
                if (value.meterType == null) {
                    stmt.F(9);
                } else {
                    stmt.u(9, value.meterType);
                }
                if (value.total == null) {
                    stmt.F(10);
                } else {
                    stmt.u(10, value.total);
                }
                if (value.languageCode == null) {
                    stmt.F(11);
                } else {
                    stmt.u(11, value.languageCode);
                }
                if (value.phone == null) {
                    stmt.F(12);
                } else {
                    stmt.u(12, value.phone);
                }
                if (value.serviceArea == null) {
                    stmt.F(13);
                } else {
                    stmt.u(13, value.serviceArea);
                }
                if (value.customerType == null) {
                    stmt.F(14);
                } else {
                    stmt.u(14, value.customerType);
                }
                if (value.isShowGallon == null) {
                    stmt.F(15);
                } else {
                    stmt.u(15, value.isShowGallon);
                }
                if (value.isShowHCF == null) {
                    stmt.F(16);
                } else {
                    stmt.u(16, value.isShowHCF);
                }
                // From position 17 on, values come from getters instead of public fields. The
                // position still follows the column list, not the getter name.
                if (value.getServiceAddress() == null) {
                    stmt.F(17);
                } else {
                    stmt.u(17, value.getServiceAddress());
                }
                if (value.getEmailID() == null) {
                    stmt.F(18);
                } else {
                    stmt.u(18, value.getEmailID());
                }
                if (value.getBalanceStatus() == null) {
                    stmt.F(19);
                } else {
                    stmt.u(19, value.getBalanceStatus());
                }
                if (value.getServiceStatus() == null) {
                    stmt.F(20);
                } else {
                    stmt.u(20, value.getServiceStatus());
                }
                if (value.getCityName() == null) {
                    stmt.F(21);
                } else {
                    stmt.u(21, value.getCityName());
                }
                if (value.getUtilityAccountNumber() == null) {
                    stmt.F(22);
                } else {
                    stmt.u(22, value.getUtilityAccountNumber());
                }
                if (value.getTimeZone() == null) {
                    stmt.F(23);
                } else {
                    stmt.u(23, value.getTimeZone());
                }
                if (value.getBillingCycle() == null) {
                    stmt.F(24);
                } else {
                    stmt.u(24, value.getBillingCycle());
                }
                if (value.getReadDate() == null) {
                    stmt.F(25);
                } else {
                    stmt.u(25, value.getReadDate());
                }
                if (value.getCloseDate() == null) {
                    stmt.F(26);
                } else {
                    stmt.u(26, value.getCloseDate());
                }
                if (value.getDefaultPaymentType() == null) {
                    stmt.F(27);
                } else {
                    stmt.u(27, value.getDefaultPaymentType());
                }
                if (value.getBill() == null) {
                    stmt.F(28);
                } else {
                    stmt.u(28, value.getBill());
                }
                if (value.getBalance() == null) {
                    stmt.F(29);
                } else {
                    stmt.u(29, value.getBalance());
                }
                if (value.getDueAmount() == null) {
                    stmt.F(30);
                } else {
                    stmt.u(30, value.getDueAmount());
                }
                if (value.getRateClass() == null) {
                    stmt.F(31);
                } else {
                    stmt.u(31, value.getRateClass());
                }
                if (value.getRateCategory() == null) {
                    stmt.F(32);
                } else {
                    stmt.u(32, value.getRateCategory());
                }
                if (value.getLastReading() == null) {
                    stmt.F(33);
                } else {
                    stmt.u(33, value.getLastReading());
                }
                if (value.getUsage() == null) {
                    stmt.F(34);
                } else {
                    stmt.u(34, value.getUsage());
                }
                if (value.getConsumption() == null) {
                    stmt.F(35);
                } else {
                    stmt.u(35, value.getConsumption());
                }
                if (value.getTax() == null) {
                    stmt.F(36);
                } else {
                    stmt.u(36, value.getTax());
                }
                if (value.getPreviousReading() == null) {
                    stmt.F(37);
                } else {
                    stmt.u(37, value.getPreviousReading());
                }
                if (value.getCurrentReading() == null) {
                    stmt.F(38);
                } else {
                    stmt.u(38, value.getCurrentReading());
                }
                if (value.getBillDate() == null) {
                    stmt.F(39);
                } else {
                    stmt.u(39, value.getBillDate());
                }
                // `isModernStyle` is the only column stored as a number: 1 when `isPaid()` is
                // true, 0 when it is false. It never takes the null branch.
                stmt.b0(40, value.isPaid() ? 1 : 0);
                if (value.getFirstName() == null) {
                    stmt.F(41);
                } else {
                    stmt.u(41, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.F(42);
                } else {
                    stmt.u(42, value.getLastName());
                }
                if (value.getBillingPeriod() == null) {
                    stmt.F(43);
                } else {
                    stmt.u(43, value.getBillingPeriod());
                }
                if (value.getDueDate() == null) {
                    stmt.F(44);
                } else {
                    stmt.u(44, value.getDueDate());
                }
                if (value.getEndDate() == null) {
                    stmt.F(45);
                } else {
                    stmt.u(45, value.getEndDate());
                }
                if (value.getStartDate() == null) {
                    stmt.F(46);
                } else {
                    stmt.u(46, value.getStartDate());
                }
                if (value.getInvoiceDate() == null) {
                    stmt.F(47);
                } else {
                    stmt.u(47, value.getInvoiceDate());
                }
                if (value.getServiceCharge() == null) {
                    stmt.F(48);
                } else {
                    stmt.u(48, value.getServiceCharge());
                }
                if (value.getMeterId() == null) {
                    stmt.F(49);
                } else {
                    stmt.u(49, value.getMeterId());
                }
                if (value.getRateCode() == null) {
                    stmt.F(50);
                } else {
                    stmt.u(50, value.getRateCode());
                }
                if (value.getPayment() == null) {
                    stmt.F(51);
                } else {
                    stmt.u(51, value.getPayment());
                }
                // Position 52 is the `PAYMENTCONFIG` column, filled from the public
                // `schemaVersion` field.
                if (value.schemaVersion == null) {
                    stmt.F(52);
                } else {
                    stmt.u(52, value.schemaVersion);
                }
                if (value.getLastPayment() == null) {
                    stmt.F(53);
                } else {
                    stmt.u(53, value.getLastPayment());
                }
                if (value.getOverdue() == null) {
                    // Position 54 is the last one and must match `CountryName`, the last column in
                    // the INSERT list.
                    stmt.F(54);
                } else {
                    stmt.u(54, value.getOverdue());
                }
            }
        };
        // Parameter 1 is the new `DefaultPaymentType` value and parameter 2 is the
        // `UtilityAccountNumber` to match. Every row with that utility account number is changed,
        // not just one.
        this.__preparedStmtOfUpdateDefaultPayment = new r0.l_2(__db) {
            @Override
            public String d() {
                final String _query = "UPDATE userlogintable set DefaultPaymentType =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Parameter 1 is the 1/0 flag for `isModernStyle` and parameter 2 is the
        // `UtilityAccountNumber` to match.
        this.__preparedStmtOfUpdateIsModernStyle = new r0.l_2(__db) {
            @Override
            public String d() {
                final String _query = "UPDATE userlogintable set isModernStyle =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // Parameter 1 is the new `LanguageCode` and parameter 2 is the `UtilityAccountNumber` to
        // match.
        this.__preparedStmtOfUpdateLanguagecode = new r0.l_2(__db) {
            @Override
            public String d() {
                final String _query = "UPDATE userlogintable set LanguageCode =? where UtilityAccountNumber =?";
                return _query;
            }
        };
        // There is no WHERE clause, so every stored login row is removed.
        this.__preparedStmtOfDeleteAllUserLogin = new r0.l_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM userlogintable";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<CustomerAccount> customerAccountList) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfCustomerAccount.h(customerAccountList);
            // This runs only after every row has been written. An exception in the adapter jumps
            // straight to the finally block.
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public int countByControlAndLanguage(final String UtilityAccountNumber, final String languageCode) {
        __db.d();
        final w0.k_2 _stmt = __preparedStmtOfUpdateDefaultPayment.a();
        int _argIndex = 1;
        if (languageCode == null) {
            _stmt.F(_argIndex);
        } else {
            _stmt.u(_argIndex, languageCode);
        }
        // The second placeholder is the WHERE key, so the argument order here is the reverse of
        // the method's parameter order.
        _argIndex = 2;
        if (UtilityAccountNumber == null) {
            _stmt.F(_argIndex);
        } else {
            _stmt.u(_argIndex, UtilityAccountNumber);
        }
        // The transaction is opened only after binding, so a binding step that throws leaves no
        // transaction open.
        __db.e();
        try {
            final int _result = _stmt.y();
            __db.B();
            return _result;
        } finally {
            // The finally block always closes the transaction and hands the statement back to its
            // holder, whether or not execution threw.
            __db.j();
            __preparedStmtOfUpdateDefaultPayment.f(_stmt);
        }
    }

    @Override
    public int countActive(final String UtilityAccountNumber, final boolean isModernStyle) {
        __db.d();
        final w0.k_2 _stmt = __preparedStmtOfUpdateIsModernStyle.a();
        int _argIndex = 1;
        final int _tmp = isModernStyle ? 1 : 0;
        _stmt.b0(_argIndex, _tmp);
        _argIndex = 2;
        if (UtilityAccountNumber == null) {
            _stmt.F(_argIndex);
        } else {
            _stmt.u(_argIndex, UtilityAccountNumber);
        }
        __db.e();
        try {
            final int _result = _stmt.y();
            __db.B();
            return _result;
        } finally {
            __db.j();
            __preparedStmtOfUpdateIsModernStyle.f(_stmt);
        }
    }

    @Override
    public int countByNameAndLanguage(final String AccountNumber, final String languageCode) {
        __db.d();
        final w0.k_2 _stmt = __preparedStmtOfUpdateLanguagecode.a();
        int _argIndex = 1;
        if (languageCode == null) {
            _stmt.F(_argIndex);
        } else {
            _stmt.u(_argIndex, languageCode);
        }
        _argIndex = 2;
        if (AccountNumber == null) {
            _stmt.F(_argIndex);
        } else {
            _stmt.u(_argIndex, AccountNumber);
        }
        __db.e();
        try {
            final int _result = _stmt.y();
            __db.B();
            return _result;
        } finally {
            __db.j();
            __preparedStmtOfUpdateLanguagecode.f(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.d();
        final w0.k_2 _stmt = __preparedStmtOfDeleteAllUserLogin.a();
        __db.e();
        try {
            _stmt.y();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfDeleteAllUserLogin.f(_stmt);
        }
    }

    @Override
    public List<CustomerAccount> getAll() {
        final String _sql = "SELECT * FROM userlogintable ";
        final r0.k_2 _statement = r0.k_2.e(_sql, 0);
        __db.d();
        final Cursor _cursor = t0.c_2.b(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of the columns returned by `SELECT *`
            // does not matter. Only the names have to exist in the table.
            final int _cursorIndexOfUserId = t0.b_2.e(_cursor, "userId");
            final int _cursorIndexOfName = t0.b_2.e(_cursor, "Name");
            final int _cursorIndexOfAddressid = t0.b_2.e(_cursor, "Addressid");
            final int _cursorIndexOfAddress = t0.b_2.e(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = t0.b_2.e(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = t0.b_2.e(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = t0.b_2.e(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = t0.b_2.e(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = t0.b_2.e(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = t0.b_2.e(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = t0.b_2.e(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = t0.b_2.e(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = t0.b_2.e(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = t0.b_2.e(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = t0.b_2.e(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = t0.b_2.e(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = t0.b_2.e(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = t0.b_2.e(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = t0.b_2.e(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = t0.b_2.e(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = t0.b_2.e(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = t0.b_2.e(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = t0.b_2.e(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = t0.b_2.e(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = t0.b_2.e(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = t0.b_2.e(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = t0.b_2.e(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = t0.b_2.e(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = t0.b_2.e(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = t0.b_2.e(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = t0.b_2.e(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = t0.b_2.e(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = t0.b_2.e(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = t0.b_2.e(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = t0.b_2.e(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = t0.b_2.e(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = t0.b_2.e(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = t0.b_2.e(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = t0.b_2.e(_cursor, "roleId");
            final int _cursorIndexOfIsModernStyle = t0.b_2.e(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = t0.b_2.e(_cursor, "FirstName");
            final int _cursorIndexOfLastName = t0.b_2.e(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = t0.b_2.e(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = t0.b_2.e(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = t0.b_2.e(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = t0.b_2.e(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = t0.b_2.e(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = t0.b_2.e(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = t0.b_2.e(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = t0.b_2.e(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = t0.b_2.e(_cursor, "IsCSRFirstLogin");
            final int _cursorIndexOfPAYMENTCONFIG = t0.b_2.e(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = t0.b_2.e(_cursor, "StateName");
            final int _cursorIndexOfCountryName = t0.b_2.e(_cursor, "CountryName");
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
            _statement.m();
        }
    }

    @Override
    public List<CustomerAccount> getAllByLanguage(final String AccountNumber) {
        // The single `?` is why the query statement is created with an argument count of 1.
        final String _sql = "SELECT * FROM userlogintable  WHERE AccountNumber = ?";
        final r0.k_2 _statement = r0.k_2.e(_sql, 1);
        int _argIndex = 1;
        if (AccountNumber == null) {
            _statement.F(_argIndex);
        } else {
            _statement.u(_argIndex, AccountNumber);
        }
        __db.d();
        final Cursor _cursor = t0.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = t0.b_2.e(_cursor, "userId");
            final int _cursorIndexOfName = t0.b_2.e(_cursor, "Name");
            final int _cursorIndexOfAddressid = t0.b_2.e(_cursor, "Addressid");
            final int _cursorIndexOfAddress = t0.b_2.e(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = t0.b_2.e(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = t0.b_2.e(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = t0.b_2.e(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = t0.b_2.e(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = t0.b_2.e(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = t0.b_2.e(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = t0.b_2.e(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = t0.b_2.e(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = t0.b_2.e(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = t0.b_2.e(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = t0.b_2.e(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = t0.b_2.e(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = t0.b_2.e(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = t0.b_2.e(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = t0.b_2.e(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = t0.b_2.e(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = t0.b_2.e(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = t0.b_2.e(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = t0.b_2.e(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = t0.b_2.e(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = t0.b_2.e(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = t0.b_2.e(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = t0.b_2.e(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = t0.b_2.e(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = t0.b_2.e(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = t0.b_2.e(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = t0.b_2.e(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = t0.b_2.e(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = t0.b_2.e(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = t0.b_2.e(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = t0.b_2.e(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = t0.b_2.e(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = t0.b_2.e(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = t0.b_2.e(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = t0.b_2.e(_cursor, "roleId");
            final int _cursorIndexOfIsModernStyle = t0.b_2.e(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = t0.b_2.e(_cursor, "FirstName");
            final int _cursorIndexOfLastName = t0.b_2.e(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = t0.b_2.e(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = t0.b_2.e(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = t0.b_2.e(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = t0.b_2.e(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = t0.b_2.e(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = t0.b_2.e(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = t0.b_2.e(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = t0.b_2.e(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = t0.b_2.e(_cursor, "IsCSRFirstLogin");
            final int _cursorIndexOfPAYMENTCONFIG = t0.b_2.e(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = t0.b_2.e(_cursor, "StateName");
            final int _cursorIndexOfCountryName = t0.b_2.e(_cursor, "CountryName");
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
            _statement.m();
        }
    }

    @Override
    public List<CustomerAccount> getByControl(final String UtilityAccountNumber) {
        final String _sql = "SELECT * FROM userlogintable  WHERE UtilityAccountNumber = ?";
        final r0.k_2 _statement = r0.k_2.e(_sql, 1);
        int _argIndex = 1;
        if (UtilityAccountNumber == null) {
            _statement.F(_argIndex);
        } else {
            _statement.u(_argIndex, UtilityAccountNumber);
        }
        __db.d();
        final Cursor _cursor = t0.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = t0.b_2.e(_cursor, "userId");
            final int _cursorIndexOfName = t0.b_2.e(_cursor, "Name");
            final int _cursorIndexOfAddressid = t0.b_2.e(_cursor, "Addressid");
            final int _cursorIndexOfAddress = t0.b_2.e(_cursor, "Address");
            final int _cursorIndexOfUtilityPackages = t0.b_2.e(_cursor, "UtilityPackages");
            final int _cursorIndexOfSwipScreen = t0.b_2.e(_cursor, "SwipScreen");
            final int _cursorIndexOfAccountNumber = t0.b_2.e(_cursor, "AccountNumber");
            final int _cursorIndexOfTokenValue = t0.b_2.e(_cursor, "TokenValue");
            final int _cursorIndexOfMeterType = t0.b_2.e(_cursor, "MeterType");
            final int _cursorIndexOfHomeInfoStatus = t0.b_2.e(_cursor, "HomeInfoStatus");
            final int _cursorIndexOfLanguageCode = t0.b_2.e(_cursor, "LanguageCode");
            final int _cursorIndexOfLoginToken = t0.b_2.e(_cursor, "LoginToken");
            final int _cursorIndexOfIsEnableHideShow = t0.b_2.e(_cursor, "isEnableHideShow");
            final int _cursorIndexOfCustomerType = t0.b_2.e(_cursor, "CustomerType");
            final int _cursorIndexOfIsShowGallon = t0.b_2.e(_cursor, "isShowGallon");
            final int _cursorIndexOfIsShowHCF = t0.b_2.e(_cursor, "isShowHCF");
            final int _cursorIndexOfPaymentMode = t0.b_2.e(_cursor, "PaymentMode");
            final int _cursorIndexOfEmailID = t0.b_2.e(_cursor, "EmailID");
            final int _cursorIndexOfIsDefaultAccount = t0.b_2.e(_cursor, "IsDefaultAccount");
            final int _cursorIndexOfTimeOffset = t0.b_2.e(_cursor, "timeOffset");
            final int _cursorIndexOfCityName = t0.b_2.e(_cursor, "CityName");
            final int _cursorIndexOfUtilityAccountNumber = t0.b_2.e(_cursor, "UtilityAccountNumber");
            final int _cursorIndexOfTimeZone = t0.b_2.e(_cursor, "timeZone");
            final int _cursorIndexOfTemplateTypeIdHomeBusiness = t0.b_2.e(_cursor, "TemplateTypeId_HomeBusiness");
            final int _cursorIndexOfCustomerNo = t0.b_2.e(_cursor, "CustomerNo");
            final int _cursorIndexOfCustomerTypeDesc = t0.b_2.e(_cursor, "CustomerTypeDesc");
            final int _cursorIndexOfDefaultPaymentType = t0.b_2.e(_cursor, "DefaultPaymentType");
            final int _cursorIndexOfAccountID = t0.b_2.e(_cursor, "AccountID");
            final int _cursorIndexOfIsExternalPowerRateLink = t0.b_2.e(_cursor, "IsExternalPowerRateLink");
            final int _cursorIndexOfIsExternalWaterRateLink = t0.b_2.e(_cursor, "IsExternalWaterRateLink");
            final int _cursorIndexOfIsExternalGasRateLink = t0.b_2.e(_cursor, "IsExternalGasRateLink");
            final int _cursorIndexOfIsExternalPaymentLink = t0.b_2.e(_cursor, "IsExternalPaymentLink");
            final int _cursorIndexOfDashboardView = t0.b_2.e(_cursor, "DashboardView");
            final int _cursorIndexOfThermostatVersion = t0.b_2.e(_cursor, "ThermostatVersion");
            final int _cursorIndexOfExternalPowerRateLink = t0.b_2.e(_cursor, "ExternalPowerRateLink");
            final int _cursorIndexOfExternalWaterRateLink = t0.b_2.e(_cursor, "ExternalWaterRateLink");
            final int _cursorIndexOfExternalGasRateLink = t0.b_2.e(_cursor, "ExternalGasRateLink");
            final int _cursorIndexOfExternalPaymentLink = t0.b_2.e(_cursor, "ExternalPaymentLink");
            final int _cursorIndexOfRoleId = t0.b_2.e(_cursor, "roleId");
            final int _cursorIndexOfIsModernStyle = t0.b_2.e(_cursor, "isModernStyle");
            final int _cursorIndexOfFirstName = t0.b_2.e(_cursor, "FirstName");
            final int _cursorIndexOfLastName = t0.b_2.e(_cursor, "LastName");
            final int _cursorIndexOfPrimeryContactNumber = t0.b_2.e(_cursor, "PrimeryContactNumber");
            final int _cursorIndexOfAlternateContactNumber = t0.b_2.e(_cursor, "AlternateContactNumber");
            final int _cursorIndexOfSessionToken = t0.b_2.e(_cursor, "SessionToken");
            final int _cursorIndexOfSaltValue = t0.b_2.e(_cursor, "SaltValue");
            final int _cursorIndexOfBPNumber = t0.b_2.e(_cursor, "BPNumber");
            final int _cursorIndexOfEncryptionKeys = t0.b_2.e(_cursor, "encryptionKeys");
            final int _cursorIndexOfModuleIdHomeBusiness = t0.b_2.e(_cursor, "ModuleId_HomeBusiness");
            final int _cursorIndexOfUptoDecimalPlaces = t0.b_2.e(_cursor, "UptoDecimalPlaces");
            final int _cursorIndexOfIsCSRFirstLogin = t0.b_2.e(_cursor, "IsCSRFirstLogin");
            final int _cursorIndexOfPAYMENTCONFIG = t0.b_2.e(_cursor, "PAYMENTCONFIG");
            final int _cursorIndexOfStateName = t0.b_2.e(_cursor, "StateName");
            final int _cursorIndexOfCountryName = t0.b_2.e(_cursor, "CountryName");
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
            _statement.m();
        }
    }

    /**
     * Returns a shared, immutable empty list. Callers must not try to add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
