/*
 * Has no fields, so all instances are alike and toString always returns Query{}.
 */
package com.pelnelio.enstar.marketplace.model;

/**
 * The query part of CurrentQuery. The answers read here carry none of its values, so it holds
 * none.
 */
public class Query
{
    @Override
    public String toString()
    {
        return
                "Query{" +
                        "}";
    }
}
