/*
 * Has no fields, so all instances are alike and toString always returns DataItem{}.
 */
package com.pelnelio.enstar.marketplace.model;

/**
 * One element of the data list of Result. The answers read here carry none of its values, so it holds
 * none.
 */
public class DataItem
{
    @Override
    public String toString()
    {
        return
                "DataItem{" +
                        "}";
    }
}
