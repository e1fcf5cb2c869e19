/*
 * A mutable bean of one product, with getters, setters and a toString. Being Serializable matters
 * because the detail screen receives it through its arguments. Every field must therefore
 * serialize as well: Price implements Serializable, and stock must be of a serializable type or be
 * null when the item is written.
 */
package com.pelnelio.enstar.marketplace.model;

import java.io.Serializable;

/**
 * One product of a category list or a search result, filled field by field by MarketParser. It is
 * handed to the detail screen as a Serializable argument ("PRODUCT").
 */
public class ProductsItem implements Serializable
{
    /**
     * The category "type" of the list it came from; search results leave it null.
     */
    private String type;
    /**
     * The booleans default to false when the parser does not set them.
     */
    private boolean availableForPickup;
    private String code;
    private String description;
    private String imgUrl;
    private String manufacturer;
    private String url;
    private boolean multidimensional;
    private String name;
    /**
     * Null unless it is set; when it is set, the Price is written along with the product.
     */
    private Price price;
    private String summary;
    /**
     * Never filled by the parser, so it stays null.
     */
    private Stock stock;

    public String getType()
    {
        return type;
    }

    public boolean isAvailableForPickup()
    {
        return availableForPickup;
    }

    public String getCode()
    {
        return code;
    }

    public String getDescription()
    {
        return description;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getManufacturer()
    {
        return manufacturer;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isMultidimensional()
    {
        return multidimensional;
    }

    public String getName()
    {
        return name;
    }

    public Price getPrice()
    {
        return price;
    }

    public String getSummary()
    {
        return summary;
    }

    public Stock getStock()
    {
        return stock;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setAvailableForPickup(boolean availableForPickup)
    {
        this.availableForPickup = availableForPickup;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setManufacturer(String manufacturer)
    {
        this.manufacturer = manufacturer;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setMultidimensional(boolean multidimensional)
    {
        this.multidimensional = multidimensional;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPrice(Price price)
    {
        this.price = price;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setStock(Stock stock)
    {
        this.stock = stock;
    }

    @Override
    public String toString()
    {
        // description, summary, manufacturer, imgUrl, multidimensional and stock are left out of
        // this text.
        return
                "ProductsItem{" +
                        "type = '" + type + '\'' +
                        ",availableForPickup = '" + availableForPickup + '\'' +
                        ",code = '" + code + '\'' +
                        ",name = '" + name + '\'' +
                        ",price = '" + price + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }
}
