/*
 * Extends AppData, so it can be passed wherever AppData is expected, and holds the cart product's
 * values with getters, setters and a toString that prints all six.
 */
package com.pelnelio.enstar.marketplace.model.cartdata;

import com.pelnelio.enstar.application.data.AppData;

/**
 * The product of one cart entry, as MarketParser reads it from the entry's "product" object.
 */
public class Product extends AppData
{
    /**
     * Both booleans default to false, so a purchasable flag that was never set reads as not
     * purchasable.
     */
    private boolean availableForPickup;
    private String code;
    private String name;
    private boolean purchasable;
    private String url;
    /**
     * url and imgUrl are separate strings, and neither is built from the other here.
     */
    private String imgUrl;

    public boolean isAvailableForPickup()
    {
        return availableForPickup;
    }

    public String getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    public boolean isPurchasable()
    {
        return purchasable;
    }

    public String getUrl()
    {
        return url;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setAvailableForPickup(boolean availableForPickup)
    {
        this.availableForPickup = availableForPickup;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPurchasable(boolean purchasable)
    {
        this.purchasable = purchasable;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString()
    {
        // Null strings print as null inside the quotes.
        return
                "Product{" +
                        "availableForPickup = '" + availableForPickup + '\'' +
                        ",code = '" + code + '\'' +
                        ",name = '" + name + '\'' +
                        ",purchasable = '" + purchasable + '\'' +
                        ",url = '" + url + '\'' +
                        ",imgUrl = '" + imgUrl + '\'' +
                        "}";
    }
}
