package app.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One account of the logged-in user, a row of `userlogintable`. LoginParser.parseLoginUser fills it
 * from the login answer through setters whose names differ from the server keys (the column name
 * of each field tells what it holds); readers use the same pairs. The fields are declared in the
 * table's column order. userName and the market-place e-mail are kept in memory only.
 */
@Entity(tableName = "userlogintable")
public class CustomerAccount {
    @ColumnInfo(name = "userId")
    public String contractId;
    @ColumnInfo(name = "Name")
    public String name;
    @ColumnInfo(name = "Addressid")
    public String addressLine;
    @ColumnInfo(name = "Address")
    public String mobile;
    @ColumnInfo(name = "UtilityPackages")
    public String pinCode;
    @ColumnInfo(name = "SwipScreen")
    public String sessionKey;
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "AccountNumber")
    public String accountNumber = "";
    @ColumnInfo(name = "TokenValue")
    public String tariff;
    @ColumnInfo(name = "MeterType")
    public String meterType;
    @ColumnInfo(name = "HomeInfoStatus")
    public String total;
    @ColumnInfo(name = "LanguageCode")
    public String languageCode;
    @ColumnInfo(name = "LoginToken")
    public String phone;
    @ColumnInfo(name = "isEnableHideShow")
    public String serviceArea;
    @ColumnInfo(name = "CustomerType")
    public String customerType;
    @ColumnInfo(name = "isShowGallon")
    public String isShowGallon;
    @ColumnInfo(name = "isShowHCF")
    public String isShowHCF;
    @ColumnInfo(name = "PaymentMode")
    private String serviceAddress;
    @ColumnInfo(name = "EmailID")
    private String emailID;
    @ColumnInfo(name = "IsDefaultAccount")
    private String balanceStatus;
    @ColumnInfo(name = "timeOffset")
    private String serviceStatus;
    @ColumnInfo(name = "CityName")
    private String cityName;
    @ColumnInfo(name = "UtilityAccountNumber")
    private String utilityAccountNumber;
    /** Written by setPremiseId (the server's TimeZoneId), read by getTimeZone. */
    @ColumnInfo(name = "timeZone")
    public String timeZone;
    @ColumnInfo(name = "TemplateTypeId_HomeBusiness")
    private String billingCycle;
    @ColumnInfo(name = "CustomerNo")
    private String readDate;
    @ColumnInfo(name = "CustomerTypeDesc")
    private String closeDate;
    @ColumnInfo(name = "DefaultPaymentType")
    private String defaultPaymentType;
    @ColumnInfo(name = "AccountID")
    private String bill;
    @ColumnInfo(name = "IsExternalPowerRateLink")
    private String balance;
    @ColumnInfo(name = "IsExternalWaterRateLink")
    private String dueAmount;
    @ColumnInfo(name = "IsExternalGasRateLink")
    private String rateClass;
    @ColumnInfo(name = "IsExternalPaymentLink")
    private String rateCategory;
    @ColumnInfo(name = "DashboardView")
    private String lastReading;
    @ColumnInfo(name = "ThermostatVersion")
    private String usage;
    @ColumnInfo(name = "ExternalPowerRateLink")
    private String consumption;
    @ColumnInfo(name = "ExternalWaterRateLink")
    private String tax;
    @ColumnInfo(name = "ExternalGasRateLink")
    private String previousReading;
    @ColumnInfo(name = "ExternalPaymentLink")
    private String currentReading;
    @ColumnInfo(name = "roleId")
    private String billDate;
    @ColumnInfo(name = "isModernStyle")
    private boolean paid;
    @ColumnInfo(name = "FirstName")
    private String firstName;
    @ColumnInfo(name = "LastName")
    private String lastName;
    @ColumnInfo(name = "PrimeryContactNumber")
    private String billingPeriod;
    @ColumnInfo(name = "AlternateContactNumber")
    private String dueDate;
    @ColumnInfo(name = "SessionToken")
    private String endDate;
    @ColumnInfo(name = "SaltValue")
    private String startDate;
    @ColumnInfo(name = "BPNumber")
    private String invoiceDate;
    @ColumnInfo(name = "encryptionKeys")
    private String serviceCharge;
    @ColumnInfo(name = "ModuleId_HomeBusiness")
    private String meterId;
    @ColumnInfo(name = "UptoDecimalPlaces")
    private String rateCode;
    @ColumnInfo(name = "IsCSRFirstLogin")
    private String payment;
    @ColumnInfo(name = "PAYMENTCONFIG")
    public String schemaVersion;
    @ColumnInfo(name = "StateName")
    private String lastPayment;
    @ColumnInfo(name = "CountryName")
    private String overdue;

    @Ignore
    private String userName;
    @Ignore
    private String marketPlaceEmail;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @NonNull
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(@NonNull String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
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

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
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

    public void setPremiseId(String premiseId) {
        this.timeZone = premiseId;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getDefaultPaymentType() {
        return defaultPaymentType;
    }

    public void setDefaultPaymentType(String defaultPaymentType) {
        this.defaultPaymentType = defaultPaymentType;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getRateClass() {
        return rateClass;
    }

    public void setRateClass(String rateClass) {
        this.rateClass = rateClass;
    }

    public String getRateCategory() {
        return rateCategory;
    }

    public void setRateCategory(String rateCategory) {
        this.rateCategory = rateCategory;
    }

    public String getLastReading() {
        return lastReading;
    }

    public void setLastReading(String lastReading) {
        this.lastReading = lastReading;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getPreviousReading() {
        return previousReading;
    }

    public void setPreviousReading(String previousReading) {
        this.previousReading = previousReading;
    }

    public String getCurrentReading() {
        return currentReading;
    }

    public void setCurrentReading(String currentReading) {
        this.currentReading = currentReading;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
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

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /** The account's BP number (column BPNumber). */
    public String getBudgetbilling() {
        return invoiceDate;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getLastPayment() {
        return lastPayment;
    }

    public void setLastPayment(String lastPayment) {
        this.lastPayment = lastPayment;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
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
    public String getPaymentMethod() {
        return marketPlaceEmail != null ? marketPlaceEmail : emailID;
    }

    public void setMarketPlaceEmail(String marketPlaceEmail) {
        this.marketPlaceEmail = marketPlaceEmail;
    }
}
