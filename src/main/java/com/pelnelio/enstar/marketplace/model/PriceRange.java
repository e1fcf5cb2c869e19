/*
 * Declares no fields; toString always returns the fixed text PriceRange{}.
 */
package com.pelnelio.enstar.marketplace.model;

public class PriceRange
{
    
    @Override
    public String toString()
    {
        return
                "PriceRange{" +
                        "}";
    }
}
