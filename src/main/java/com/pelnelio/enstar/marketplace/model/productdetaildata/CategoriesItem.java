/*
 * Holds a single category code, null until set, with a getter, a setter and a toString.
 */
package com.pelnelio.enstar.marketplace.model.productdetaildata;

/**
 * One category of a product's detail; only its code is kept.
 */
public class CategoriesItem{
	private String code;

	public String getCode(){
		return code;
	}

	public void setCode(String code){
		this.code = code;
	}

	@Override
 	public String toString(){
		return 
			"CategoriesItem{" + 
			"code = '" + code + '\'' + 
			"}";
		}
}
