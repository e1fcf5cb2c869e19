/*
 * Has no fields, so all instances are alike and toString always returns Pagination{}.
 */
package com.pelnelio.enstar.marketplace.model;

/**
 * The paging part of ResponseProductList. The answers read here carry none of its values, so it holds
 * none.
 */
public class Pagination
{
    @Override
    public String toString()
    {
        return
                "Pagination{" +
                        "}";
    }
}
