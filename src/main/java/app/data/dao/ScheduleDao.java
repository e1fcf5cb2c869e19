/*
 * Room access to userlogintable, keyed by AccountNumber, so a lookup by account number answers at
 * most one row. UtilityAccountNumber is not a key, so the updates and getByUtilityAccountNumber
 * can touch or return several rows, or none, which an update reports as 0. Each update takes the
 * account number first and the new value second.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.CustomerAccount;

/**
 * The user's accounts (`userlogintable`). The three updates change one column of every row of a
 * utility account number and answer the number of rows changed.
 */
@Dao
public interface ScheduleDao {
    /**
     * Rows whose AccountNumber is already stored are replaced, so saving a login answer again
     * refreshes those accounts instead of duplicating them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CustomerAccount> customerAccountList);

    /** Sets DefaultPaymentType (the second argument) of the account. */
    @Query("UPDATE userlogintable set DefaultPaymentType = :defaultPaymentType where UtilityAccountNumber = :UtilityAccountNumber")
    int updateDefaultPaymentType(String UtilityAccountNumber, String defaultPaymentType);

    /** Sets isModernStyle of the account. */
    @Query("UPDATE userlogintable set isModernStyle = :isModernStyle where UtilityAccountNumber = :UtilityAccountNumber")
    int updateModernStyle(String UtilityAccountNumber, boolean isModernStyle);

    /** Sets LanguageCode of the account whose UtilityAccountNumber is the first argument. */
    @Query("UPDATE userlogintable set LanguageCode = :languageCode where UtilityAccountNumber = :UtilityAccountNumber")
    int updateLanguageCode(String UtilityAccountNumber, String languageCode);

    @Query("DELETE FROM userlogintable")
    void deleteAll();

    /**
     * Answers every stored account; with no ORDER BY, the order is not fixed.
     */
    @Query("SELECT * FROM userlogintable ")
    List<CustomerAccount> getAll();

    @Query("SELECT * FROM userlogintable  WHERE AccountNumber = :AccountNumber")
    List<CustomerAccount> getByAccountNumber(String AccountNumber);

    @Query("SELECT * FROM userlogintable  WHERE UtilityAccountNumber = :UtilityAccountNumber")
    List<CustomerAccount> getByUtilityAccountNumber(String UtilityAccountNumber);
}
