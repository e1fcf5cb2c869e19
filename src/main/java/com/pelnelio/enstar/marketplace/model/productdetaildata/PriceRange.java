/*
 * Has no fields, so toString always returns PriceRange{}.
 */
package com.pelnelio.enstar.marketplace.model.productdetaildata;

public class PriceRange{

	@Override
 	public String toString(){
		return 
			"PriceRange{" + 
			"}";
		}
}
