/*
 * A mutable holder with getters and setters. A tile's image can come from a URL, a drawable or a
 * font glyph resource, and which of them is set depends on where the bean was built. toString
 * prints only type, id, name and imageUrl, so the glyph and the drawable never show in its text.
 */
package com.pelnelio.enstar.marketplace.model;

import android.graphics.drawable.Drawable;

/**
 * One shop category tile: a subcategory of the categories answer, tagged with its parent "type",
 * or one of the fixed slider entries of ShopFragment.
 */
public class CatagoryBean
{
    private String type;
    private String id;
    private String name;
    /**
     * imageUrl, fontAwesomeImage and imageDrawable are independent, and setting one does not clear
     * the others.
     */
    private String imageUrl;
    /**
     * String resource of the category's font icon glyph; 0 until set.
     */
    private int fontAwesomeImage;
    private Drawable imageDrawable;

    public String getType()
    {
        return type;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public int getFontAwesomeImage()
    {
        return fontAwesomeImage;
    }

    public Drawable getImageDrawable()
    {
        return imageDrawable;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setFontAwesomeImage(int fontAwesomeImage)
    {
        this.fontAwesomeImage = fontAwesomeImage;
    }

    public void setImageDrawable(Drawable imageDrawable)
    {
        this.imageDrawable = imageDrawable;
    }

    @Override
    public String toString()
    {
        // Null fields print as the text null inside the quotes.
        return
                "CatagoryBean{" +
                        "type = '" + type + '\'' +
                        ",id = '" + id + '\'' +
                        ",name = '" + name + '\'' +
                        ",imageUrl = '" + imageUrl + '\'' +
                        "}";
    }
}
