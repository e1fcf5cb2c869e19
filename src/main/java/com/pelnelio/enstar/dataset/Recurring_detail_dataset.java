/*
 * Holds one saved payment method and its recurring schedule, and can be passed between Android
 * components as a Parcelable. writeToParcel flattens the nine strings in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two sequences must stay aligned.
 */
package com.pelnelio.enstar.dataset;

import android.os.Parcel;
import android.os.Parcelable;

public class Recurring_detail_dataset implements Parcelable {

    public String PaymentTypeID = "";
    public String CardType = "";
    public String NameOnCard = "";
    public String ExpirationDate = "";
    public String BankRoutingNumber = "";
    public String CardId = "";
    public String CardNumber = "";
    public String RecurringId = "";
    public String RecPaymentDate = "";

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<Recurring_detail_dataset> CREATOR = new Creator<Recurring_detail_dataset>() {
        @Override
        public Recurring_detail_dataset createFromParcel(Parcel in) {
            return new Recurring_detail_dataset(in);
        }

        @Override
        public Recurring_detail_dataset[] newArray(int size) {
            return new Recurring_detail_dataset[size];
        }
    };

    /**
     * Reads strings in write order, not declaration order: CardId and CardNumber come before
     * ExpirationDate and BankRoutingNumber. Every entry is a String, so swapping any two reads
     * would put values into the wrong fields without raising an error. A new field must be read
     * here at the same position where writeToParcel writes it.
     */
    protected Recurring_detail_dataset(Parcel in) {
        PaymentTypeID = in.readString();
        CardType = in.readString();
        NameOnCard = in.readString();
        CardId = in.readString();
        CardNumber = in.readString();
        RecurringId = in.readString();
        RecPaymentDate = in.readString();
        ExpirationDate = in.readString();
        BankRoutingNumber = in.readString();
    }

    /**
     * Used for normal construction because the Parcel constructor is protected. All fields keep
     * their "" defaults.
     */
    public Recurring_detail_dataset() {
    }

    public String getPaymentTypeID() {
        return PaymentTypeID;
    }

    public void setPaymentTypeID(String paymentTypeID) {
        PaymentTypeID = paymentTypeID;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        NameOnCard = nameOnCard;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getBankRoutingNumber() {
        return BankRoutingNumber;
    }

    public void setBankRoutingNumber(String bankRoutingNumber) {
        BankRoutingNumber = bankRoutingNumber;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getRecurringId() {
        return RecurringId;
    }

    public void setRecurringId(String recurringId) {
        RecurringId = recurringId;
    }

    public String getRecPaymentDate() {
        return RecPaymentDate;
    }

    public void setRecPaymentDate(String recPaymentDate) {
        RecPaymentDate = recPaymentDate;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nine writes, each matched one for one by a read in the Parcel constructor. The flags
        // argument is not used.
        parcel.writeString(PaymentTypeID);
        parcel.writeString(CardType);
        parcel.writeString(NameOnCard);
        parcel.writeString(CardId);
        parcel.writeString(CardNumber);
        parcel.writeString(RecurringId);
        parcel.writeString(RecPaymentDate);
        parcel.writeString(ExpirationDate);
        parcel.writeString(BankRoutingNumber);
    }
}
