/*
 * Has the same shape as the cartdata TotalPrice, a currency code plus a float amount and extending
 * AppData, and differs only in its name and the label toString prints. When unset, currencyIso
 * prints as null and value prints as 0.0.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

import com.pelnelio.enstar.application.data.AppData;

public class TotalPriceWithTax extends AppData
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
                "TotalPriceWithTax{" +
                        "currencyIso = '" + currencyIso + '\'' + 
                        ",value = '" + value + '\'' + 
                        "}";
    }
}
