/*
 * Pairs a currency code string with a float amount. Because the amount is a float, values such as
 * 0.1 are stored approximately, and toString prints the float form, so 20 appears as 20.0.
 */
package com.pelnelio.enstar.marketplace.model;

public class TotalPrice
{
    private String currencyIso;
    private float value;

    public String getCurrencyIso()
    {
        return currencyIso;
    }

    public float getValue()
    {
        return value;
    }

    public void setCurrencyIso(String currencyIso)
    {
        this.currencyIso = currencyIso;
    }

    public void setValue(float value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return
                "TotalPrice{" +
                        "currencyIso = '" + currencyIso + '\'' + 
                        ",value = '" + value + '\'' + 
                        "}";
    }
}
