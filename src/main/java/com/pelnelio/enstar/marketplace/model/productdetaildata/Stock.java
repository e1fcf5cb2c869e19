/*
 * Wraps a single stock level status string with a getter, a setter and a toString that quotes the
 * value.
 */
package com.pelnelio.enstar.marketplace.model.productdetaildata;

public class Stock{
	private String stockLevelStatus;

	public String getStockLevelStatus(){
		return stockLevelStatus;
	}

	public void setStockLevelStatus(String stockLevelStatus){
		this.stockLevelStatus = stockLevelStatus;
	}

	@Override
 	public String toString(){
		return 
			"Stock{" + 
			"stockLevelStatus = '" + stockLevelStatus + '\'' + 
			"}";
		}
}
