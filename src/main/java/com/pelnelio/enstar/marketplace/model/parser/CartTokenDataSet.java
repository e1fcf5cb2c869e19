/*
 * Keeps a cart's code and type as two strings with getters and setters; both stay null until they
 * are set.
 */
package com.pelnelio.enstar.marketplace.model.parser;

import com.pelnelio.enstar.application.data.AppData;

/**
 * The code and type of a shopping cart, as the create-cart and cart-list answers give them; the
 * code is the cart token that the marketplace screens keep.
 */
public class CartTokenDataSet extends AppData {
	private String code;
	private String type;

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Unset fields print as null.
		return "CartTokenDataSet{" + "code = '" + code + '\'' + ",type = '" + type + '\'' + "}";
	}
}
