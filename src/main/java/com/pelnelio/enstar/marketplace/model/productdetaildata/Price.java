package com.pelnelio.enstar.marketplace.model.productdetaildata;

/**
 * Price of the product on the detail screen as MarketParser reads it: the same fields as a listed
 * product's price.
 */
public class Price extends com.pelnelio.enstar.marketplace.model.Price {
}
