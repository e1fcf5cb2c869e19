/*
 * A mutable Serializable holder, so a product that carries it can be written out with it. The
 * amount is an int, while the formatted text stays as the server sent it.
 */
package com.pelnelio.enstar.marketplace.model;

import java.io.Serializable;

/**
 * Price of a listed product as MarketParser reads it: currency, the server's formatted text, the
 * price type and a whole-number value (optInt).
 */
public class Price implements Serializable
{
    private String currencyIso;
    private String formattedValue;
    private String priceType;
    /**
     * Because this is an int, a price such as 19.99 read with optInt arrives as 19; formattedValue
     * keeps the full text.
     */
    private int value;

    public String getCurrencyIso()
    {
        return currencyIso;
    }

    public String getFormattedValue()
    {
        return formattedValue;
    }

    public String getPriceType()
    {
        return priceType;
    }

    public int getValue()
    {
        return value;
    }

    public void setCurrencyIso(String currencyIso)
    {
        this.currencyIso = currencyIso;
    }

    public void setFormattedValue(String formattedValue)
    {
        this.formattedValue = formattedValue;
    }

    public void setPriceType(String priceType)
    {
        this.priceType = priceType;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        // value is printed inside quotes in the same way as the strings.
        return
                "Price{" +
                        "currencyIso = '" + currencyIso + '\'' +
                        ",formattedValue = '" + formattedValue + '\'' +
                        ",priceType = '" + priceType + '\'' +
                        ",value = '" + value + '\'' +
                        "}";
    }
}
