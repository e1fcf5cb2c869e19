/*
 * Holds a currency code and a float amount, like the TotalPrice in the model package, but this one
 * extends AppData. A call to setValue(20) stores 20.0f, which toString prints as value = '20.0'.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

import com.pelnelio.enstar.application.data.AppData;

public class TotalPrice extends AppData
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
