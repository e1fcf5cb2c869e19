/*
 * A mutable holder of one order's values, with getters, setters and a toString. Every value,
 * including the total's amount, is text, and nothing is converted or checked. Each Total keeps a
 * hidden reference to the Order that created it, and that need not be the order it is later set
 * on.
 */
package com.pelnelio.enstar.marketplace.model;

/**
 * One order of the order list: its code, placing date, status text and total. Total is an inner
 * class, created through its order (order.new Total()).
 */
public class Order
{
    private String code;
    /**
     * Kept as the text of the answer, not as a date object.
     */
    private String placed;
    private String statusDisplay;
    /**
     * Null until setTotal is called, and toString then prints null.
     */
    private Total total;

    public String getCode()
    {
        return code;
    }

    public String getPlaced()
    {
        return placed;
    }

    public String getStatusDisplay()
    {
        return statusDisplay;
    }

    public Total getTotal()
    {
        return total;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setPlaced(String placed)
    {
        this.placed = placed;
    }

    public void setStatusDisplay(String statusDisplay)
    {
        this.statusDisplay = statusDisplay;
    }

    public void setTotal(Total total)
    {
        this.total = total;
    }

    @Override
    public String toString()
    {
        // The total is printed through Total.toString.
        return
                "Order{" +
                        "code = '" + code + '\'' +
                        ",placed = '" + placed + '\'' +
                        ",statusDisplay = '" + statusDisplay + '\'' +
                        ",total = '" + total + '\'' +
                        "}";
    }

    /**
     * The order total; all four values are kept as the strings of the answer.
     */
    public class Total
    {
        /**
         * value and formattedValue are separate strings, and neither is derived from the other
         * here.
         */
        private String currencyIso;
        private String formattedValue;
        private String priceType;
        private String value;

        public String getCurrencyIso()
        {
            return currencyIso;
        }

        public String getFormattedValue()
        {
            return formattedValue;
        }

        public String getPriceType()
        {
            return priceType;
        }

        public String getValue()
        {
            return value;
        }

        public void setCurrencyIso(String currencyIso)
        {
            this.currencyIso = currencyIso;
        }

        public void setFormattedValue(String formattedValue)
        {
            this.formattedValue = formattedValue;
        }

        public void setPriceType(String priceType)
        {
            this.priceType = priceType;
        }

        public void setValue(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return
                    "Total{" +
                            "currencyIso = '" + currencyIso + '\'' +
                            ",formattedValue = '" + formattedValue + '\'' +
                            ",value = '" + value + '\'' +
                            "}";
        }
    }
}
