/*
 * Room entity of one account row, keyed by AccountNumber. ScheduleDao's REPLACE insert overwrites
 * a row with the same number, and its updates find rows by the non-key UtilityAccountNumber. Room
 * maps public fields directly and private ones through their getter and setter pairs, so removing
 * an accessor of a private field breaks the mapping. The two @Ignore fields never reach the table:
 * rows read back have them null until they are set, and getMarketPlaceEmail then falls back to the
 * stored e-mail.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One account of the logged-in user, a row of `userlogintable`. LoginParser.parseLoginUser fills it
 * from the login answer; each field is named after its column, which mostly is the server key it
 * holds. The fields are declared in the table's column order. userName and the market-place
 * e-mail are kept in memory only.
 */
@Entity(tableName = "userlogintable")
public class CustomerAccount {
    /**
     * The names in the annotations are what ScheduleDao's SQL and the table schema use. Renaming a
     * field leaves its column unchanged, but changing a name string changes the schema.
     */
    @ColumnInfo(name = "userId")
    public String userId;
    @ColumnInfo(name = "Name")
    public String name;
    @ColumnInfo(name = "Addressid")
    public String addressId;
    @ColumnInfo(name = "Address")
    public String address;
    @ColumnInfo(name = "UtilityPackages")
    public String utilityPackages;
    @ColumnInfo(name = "SwipScreen")
    public String swipScreen;
    /**
     * Primary key, which Room requires to be non-null. The default keeps a fresh object non-null
     * until setAccountNumber runs.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "AccountNumber")
    public String accountNumber = "";
    @ColumnInfo(name = "TokenValue")
    public String tokenValue;
    @ColumnInfo(name = "MeterType")
    public String meterType;
    @ColumnInfo(name = "HomeInfoStatus")
    public String homeInfoStatus;
    /**
     * ScheduleDao.updateLanguageCode rewrites this column for every row of a utility account
     * number, and its query needs the column name LanguageCode.
     */
    @ColumnInfo(name = "LanguageCode")
    public String languageCode;
    @ColumnInfo(name = "LoginToken")
    public String loginToken;
    @ColumnInfo(name = "isEnableHideShow")
    public String isEnableHideShow;
    @ColumnInfo(name = "CustomerType")
    public String customerType;
    @ColumnInfo(name = "isShowGallon")
    public String isShowGallon;
    @ColumnInfo(name = "isShowHCF")
    public String isShowHCF;
    /**
     * First of the private columns: Room reads and writes each of these through the getter and
     * setter below, not through the field.
     */
    @ColumnInfo(name = "PaymentMode")
    private String paymentMode;
    /**
     * Stored customer e-mail; getMarketPlaceEmail answers it whenever marketPlaceEmail is null.
     */
    @ColumnInfo(name = "EmailID")
    private String emailID;
    /**
     * Flags such as this one stay as the server's text; isModernStyle is the only boolean column.
     */
    @ColumnInfo(name = "IsDefaultAccount")
    private String isDefaultAccount;
    @ColumnInfo(name = "timeOffset")
    private String timeOffset;
    @ColumnInfo(name = "CityName")
    private String cityName;
    /**
     * Matched by all three ScheduleDao updates and by getByUtilityAccountNumber. It is not a key,
     * so several account rows can share one value.
     */
    @ColumnInfo(name = "UtilityAccountNumber")
    private String utilityAccountNumber;
    /** The server's TimeZoneId. */
    @ColumnInfo(name = "timeZone")
    public String timeZone;
    @ColumnInfo(name = "TemplateTypeId_HomeBusiness")
    private String templateTypeIdHomeBusiness;
    @ColumnInfo(name = "CustomerNo")
    private String customerNo;
    @ColumnInfo(name = "CustomerTypeDesc")
    private String customerTypeDesc;
    /**
     * ScheduleDao.updateDefaultPaymentType writes this column for every row of a utility account
     * number.
     */
    @ColumnInfo(name = "DefaultPaymentType")
    private String defaultPaymentType;
    @ColumnInfo(name = "AccountID")
    private String accountId;
    @ColumnInfo(name = "IsExternalPowerRateLink")
    private String isExternalPowerRateLink;
    @ColumnInfo(name = "IsExternalWaterRateLink")
    private String isExternalWaterRateLink;
    @ColumnInfo(name = "IsExternalGasRateLink")
    private String isExternalGasRateLink;
    @ColumnInfo(name = "IsExternalPaymentLink")
    private String isExternalPaymentLink;
    @ColumnInfo(name = "DashboardView")
    private String dashboardView;
    @ColumnInfo(name = "ThermostatVersion")
    private String thermostatVersion;
    @ColumnInfo(name = "ExternalPowerRateLink")
    private String externalPowerRateLink;
    @ColumnInfo(name = "ExternalWaterRateLink")
    private String externalWaterRateLink;
    @ColumnInfo(name = "ExternalGasRateLink")
    private String externalGasRateLink;
    @ColumnInfo(name = "ExternalPaymentLink")
    private String externalPaymentLink;
    @ColumnInfo(name = "roleId")
    private String roleId;
    /**
     * Boolean column, stored by Room as 0 or 1 and written by ScheduleDao.updateModernStyle. Its
     * accessors are isModernStyle and setModernStyle.
     */
    @ColumnInfo(name = "isModernStyle")
    private boolean modernStyle;
    @ColumnInfo(name = "FirstName")
    private String firstName;
    @ColumnInfo(name = "LastName")
    private String lastName;
    /**
     * The column keeps the spelling PrimeryContactNumber; the annotation, not the field name,
     * decides what the column is called.
     */
    @ColumnInfo(name = "PrimeryContactNumber")
    private String primaryContactNumber;
    @ColumnInfo(name = "AlternateContactNumber")
    private String alternateContactNumber;
    @ColumnInfo(name = "SessionToken")
    private String sessionToken;
    @ColumnInfo(name = "SaltValue")
    private String saltValue;
    @ColumnInfo(name = "BPNumber")
    private String bpNumber;
    @ColumnInfo(name = "encryptionKeys")
    private String encryptionKeys;
    @ColumnInfo(name = "ModuleId_HomeBusiness")
    private String moduleIdHomeBusiness;
    @ColumnInfo(name = "UptoDecimalPlaces")
    private String uptoDecimalPlaces;
    @ColumnInfo(name = "IsCSRFirstLogin")
    private String isCsrFirstLogin;
    /**
     * Public, like the first columns, so Room maps it directly and it has no accessor.
     */
    @ColumnInfo(name = "PAYMENTCONFIG")
    public String paymentConfig;
    @ColumnInfo(name = "StateName")
    private String stateName;
    @ColumnInfo(name = "CountryName")
    private String countryName;

    /**
     * Not a column: a row read from the table comes back with userName null until setUserName is
     * called.
     */
    @Ignore
    private String userName;
    /**
     * Not a column either. It is null on every row read from the table, which is why
     * getMarketPlaceEmail falls back to emailID.
     */
    @Ignore
    private String marketPlaceEmail;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUtilityPackages() {
        return utilityPackages;
    }

    public void setUtilityPackages(String utilityPackages) {
        this.utilityPackages = utilityPackages;
    }

    public String getSwipScreen() {
        return swipScreen;
    }

    public void setSwipScreen(String swipScreen) {
        this.swipScreen = swipScreen;
    }

    @NonNull
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(@NonNull String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getHomeInfoStatus() {
        return homeInfoStatus;
    }

    public void setHomeInfoStatus(String homeInfoStatus) {
        this.homeInfoStatus = homeInfoStatus;
    }

    /**
     * Accessors such as this one reflect the object as it was built or read. ScheduleDao's updates
     * change the stored rows, not objects already loaded.
     */
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getIsEnableHideShow() {
        return isEnableHideShow;
    }

    public void setIsEnableHideShow(String isEnableHideShow) {
        this.isEnableHideShow = isEnableHideShow;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getIsShowGallon() {
        return isShowGallon;
    }

    public void setIsShowGallon(String isShowGallon) {
        this.isShowGallon = isShowGallon;
    }

    public String getIsShowHCF() {
        return isShowHCF;
    }

    public void setIsShowHCF(String isShowHCF) {
        this.isShowHCF = isShowHCF;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getEmailID() {
        return emailID;
    }

    /**
     * While marketPlaceEmail is null, this also changes what getMarketPlaceEmail answers.
     */
    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getIsDefaultAccount() {
        return isDefaultAccount;
    }

    public void setIsDefaultAccount(String isDefaultAccount) {
        this.isDefaultAccount = isDefaultAccount;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUtilityAccountNumber() {
        return utilityAccountNumber;
    }

    public void setUtilityAccountNumber(String utilityAccountNumber) {
        this.utilityAccountNumber = utilityAccountNumber;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTemplateTypeIdHomeBusiness() {
        return templateTypeIdHomeBusiness;
    }

    public void setTemplateTypeIdHomeBusiness(String templateTypeIdHomeBusiness) {
        this.templateTypeIdHomeBusiness = templateTypeIdHomeBusiness;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerTypeDesc() {
        return customerTypeDesc;
    }

    public void setCustomerTypeDesc(String customerTypeDesc) {
        this.customerTypeDesc = customerTypeDesc;
    }

    public String getDefaultPaymentType() {
        return defaultPaymentType;
    }

    public void setDefaultPaymentType(String defaultPaymentType) {
        this.defaultPaymentType = defaultPaymentType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIsExternalPowerRateLink() {
        return isExternalPowerRateLink;
    }

    public void setIsExternalPowerRateLink(String isExternalPowerRateLink) {
        this.isExternalPowerRateLink = isExternalPowerRateLink;
    }

    public String getIsExternalWaterRateLink() {
        return isExternalWaterRateLink;
    }

    public void setIsExternalWaterRateLink(String isExternalWaterRateLink) {
        this.isExternalWaterRateLink = isExternalWaterRateLink;
    }

    public String getIsExternalGasRateLink() {
        return isExternalGasRateLink;
    }

    public void setIsExternalGasRateLink(String isExternalGasRateLink) {
        this.isExternalGasRateLink = isExternalGasRateLink;
    }

    public String getIsExternalPaymentLink() {
        return isExternalPaymentLink;
    }

    public void setIsExternalPaymentLink(String isExternalPaymentLink) {
        this.isExternalPaymentLink = isExternalPaymentLink;
    }

    public String getDashboardView() {
        return dashboardView;
    }

    public void setDashboardView(String dashboardView) {
        this.dashboardView = dashboardView;
    }

    public String getThermostatVersion() {
        return thermostatVersion;
    }

    public void setThermostatVersion(String thermostatVersion) {
        this.thermostatVersion = thermostatVersion;
    }

    public String getExternalPowerRateLink() {
        return externalPowerRateLink;
    }

    public void setExternalPowerRateLink(String externalPowerRateLink) {
        this.externalPowerRateLink = externalPowerRateLink;
    }

    public String getExternalWaterRateLink() {
        return externalWaterRateLink;
    }

    public void setExternalWaterRateLink(String externalWaterRateLink) {
        this.externalWaterRateLink = externalWaterRateLink;
    }

    public String getExternalGasRateLink() {
        return externalGasRateLink;
    }

    public void setExternalGasRateLink(String externalGasRateLink) {
        this.externalGasRateLink = externalGasRateLink;
    }

    public String getExternalPaymentLink() {
        return externalPaymentLink;
    }

    public void setExternalPaymentLink(String externalPaymentLink) {
        this.externalPaymentLink = externalPaymentLink;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public boolean isModernStyle() {
        return modernStyle;
    }

    public void setModernStyle(boolean modernStyle) {
        this.modernStyle = modernStyle;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPrimaryContactNumber() {
        return primaryContactNumber;
    }

    public void setPrimaryContactNumber(String primaryContactNumber) {
        this.primaryContactNumber = primaryContactNumber;
    }

    public String getAlternateContactNumber() {
        return alternateContactNumber;
    }

    public void setAlternateContactNumber(String alternateContactNumber) {
        this.alternateContactNumber = alternateContactNumber;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSaltValue() {
        return saltValue;
    }

    public void setSaltValue(String saltValue) {
        this.saltValue = saltValue;
    }

    public String getBpNumber() {
        return bpNumber;
    }

    public void setBpNumber(String bpNumber) {
        this.bpNumber = bpNumber;
    }

    public String getEncryptionKeys() {
        return encryptionKeys;
    }

    public void setEncryptionKeys(String encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    public String getModuleIdHomeBusiness() {
        return moduleIdHomeBusiness;
    }

    public void setModuleIdHomeBusiness(String moduleIdHomeBusiness) {
        this.moduleIdHomeBusiness = moduleIdHomeBusiness;
    }

    public String getUptoDecimalPlaces() {
        return uptoDecimalPlaces;
    }

    public void setUptoDecimalPlaces(String uptoDecimalPlaces) {
        this.uptoDecimalPlaces = uptoDecimalPlaces;
    }

    public String getIsCsrFirstLogin() {
        return isCsrFirstLogin;
    }

    public void setIsCsrFirstLogin(String isCsrFirstLogin) {
        this.isCsrFirstLogin = isCsrFirstLogin;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The market-place e-mail: MarketPlaceEmailID when the login gave one, else the customer's own
     * e-mail, which the table keeps (a row read back from it has no MarketPlaceEmailID).
     */
    public String getMarketPlaceEmail() {
        // With marketPlaceEmail null and emailID "x", the result is "x"; after
        // setMarketPlaceEmail("y") it is "y". Only null falls back, so an empty market-place
        // e-mail wins over emailID.
        return marketPlaceEmail != null ? marketPlaceEmail : emailID;
    }

    public void setMarketPlaceEmail(String marketPlaceEmail) {
        this.marketPlaceEmail = marketPlaceEmail;
    }
}
