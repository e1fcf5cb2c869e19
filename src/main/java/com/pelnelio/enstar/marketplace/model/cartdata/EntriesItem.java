/*
 * Extends AppData, so an entry can be passed wherever AppData is expected, and adds the entry's
 * values with getters, setters and a toString.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

import com.pelnelio.enstar.application.data.AppData;

/**
 * One cart entry: its number in the cart, the quantity, the entry's total price and its product.
 * The cart screen changes the quantity in place before it sends the update.
 */
public class EntriesItem extends AppData
{
    /**
     * entryNumber and quantity are ints and default to 0 when not set.
     */
    private int entryNumber;
    private int quantity;
    /**
     * totalPrice is not recomputed when setQuantity changes the quantity, so it keeps the value
     * read from the answer until a new one is set.
     */
    private TotalPrice totalPrice;
    private Product product;

    public int getEntryNumber()
    {
        return entryNumber;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public TotalPrice getTotalPrice()
    {
        return totalPrice;
    }

    public Product getProduct()
    {
        return product;
    }

    public void setEntryNumber(int entryNumber)
    {
        this.entryNumber = entryNumber;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public void setTotalPrice(TotalPrice totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public void setProduct(Product product)
    {
        this.product = product;
    }

    @Override
    public String toString()
    {
        return
                "EntriesItem{" +
                        "entryNumber = '" + entryNumber + '\'' +
                        ",quantity = '" + quantity + '\'' +
                        ",totalPrice = '" + totalPrice + '\'' +
                        ",product = '" + product + '\'' +
                        "}";
    }
}
