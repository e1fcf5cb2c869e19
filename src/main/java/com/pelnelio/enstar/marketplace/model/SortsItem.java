/*
 * One sort option: a code string and a selected flag that defaults to false. toString prints the
 * flag as true or false inside single quotes.
 */
package com.pelnelio.enstar.marketplace.model;

public class SortsItem
{
    private String code;
    private boolean selected;

    public String getCode()
    {
        return code;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public String toString()
    {
        return
                "SortsItem{" +
                        "code = '" + code + '\'' +
                        ",selected = '" + selected + '\'' +
                        "}";
    }
}
