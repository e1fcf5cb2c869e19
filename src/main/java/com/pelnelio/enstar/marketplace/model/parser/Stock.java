/*
 * Model with no fields whose toString always returns "Stock{}".
 */
package com.pelnelio.enstar.marketplace.model.parser;

public class Stock {

	public Stock() {
	}

	public String toString() {
		return 
			"Stock{}" ;
		}
}
