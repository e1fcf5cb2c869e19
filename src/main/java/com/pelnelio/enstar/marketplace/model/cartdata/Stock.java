/*
 * Declares no fields; toString always returns the fixed text Stock{}.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

public class Stock
{
    
    @Override
    public String toString()
    {
        return
                "Stock{" +
                        "}";
    }
}
