/*
 * Holds one cart answer as plain fields with getters and setters and no checks of its own; the
 * parser fills it through the setters and the checkout steps read it back through the getters.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * A shopping cart as MarketParser reads it: code, type, guid, item count, the totals and the
 * entries. It goes to the checkout steps as a Serializable argument ("CART_DATA").
 */
public class ResponseCartData extends AppData
{
    private String code;
    private String type;
    private String guid;
    /**
     * Item count as the answer states it; it stays 0 until set, and nothing here checks it against
     * the size of the entries list.
     */
    private int totalItems;
    /**
     * Both totals stay null until the parser sets them; the totals without tax and with tax are
     * kept as two separate objects.
     */
    private TotalPrice totalPrice;
    private TotalPriceWithTax totalPriceWithTax;
    /**
     * Empty until the parser sets the entries of the answer; an answer without entries keeps it
     * empty.
     */
    private List<EntriesItem> entries = new ArrayList<>();

    public String getCode()
    {
        return code;
    }

    public String getType()
    {
        return type;
    }

    public String getGuid()
    {
        return guid;
    }

    public int getTotalItems()
    {
        return totalItems;
    }

    public TotalPrice getTotalPrice()
    {
        return totalPrice;
    }

    public TotalPriceWithTax getTotalPriceWithTax()
    {
        return totalPriceWithTax;
    }

    public List<EntriesItem> getEntries()
    {
        // Returns the held list itself, not a copy, so an entry a caller adds or removes shows in
        // this cart.
        return entries;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public void setTotalItems(int totalItems)
    {
        this.totalItems = totalItems;
    }

    public void setTotalPrice(TotalPrice totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceWithTax(TotalPriceWithTax totalPriceWithTax)
    {
        this.totalPriceWithTax = totalPriceWithTax;
    }

    public void setEntries(List<EntriesItem> entries)
    {
        // Replaces the list with the one given; passing null makes getEntries return null instead
        // of the empty default list.
        this.entries = entries;
    }

    @Override
    public String toString()
    {
        // Every field is printed in quotes, the int count included; the totals and the entries
        // print through their own toString, and unset fields print as null.
        return
                "ResponseCartData{" +
                        "code = '" + code + '\'' +
                        ",type = '" + type + '\'' +
                        ",guid = '" + guid + '\'' +
                        ",totalItems = '" + totalItems + '\'' +
                        ",totalPrice = '" + totalPrice + '\'' +
                        ",totalPriceWithTax = '" + totalPriceWithTax + '\'' +
                        ",entries = '" + entries + '\'' +
                        "}";
    }
}
