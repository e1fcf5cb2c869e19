/*
 * Holds a cart total's currency code and float amount, set by MarketParser.parseCartData; extends
 * the cartdata TotalPrice with its own private fields.
 */
package com.pelnelio.enstar.marketplace.model.parser;

public class TotalPrice extends com.pelnelio.enstar.marketplace.model.cartdata.TotalPrice{
	private String currencyIso;
	private float value;
	public TotalPrice() {
	}
	
	public String getCurrencyIso()
	{
		return currencyIso;
	}

	public float getValue()
	{
		return value;
	}

	public void setCurrencyIso(String currencyIso)
	{
		this.currencyIso = currencyIso;
	}

	/**
	 * Stored as a float, cents included.
	 */
	public void setValue(float value)
	{
		this.value = value;
	}

	/**
	 * For example, "EUR" and 12.5 print as TotalPrice{currencyIso = 'EUR',value = '12.5'}.
	 */
	public String toString() {
		return "TotalPrice{" + "currencyIso = '" + currencyIso + '\'' + ",value = '" + value + '\'' + "}";
	}
}
