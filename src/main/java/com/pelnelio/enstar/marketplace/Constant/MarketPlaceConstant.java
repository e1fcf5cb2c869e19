/*
 * Holds the string tags that each marketplace request carries and that the response callbacks
 * compare with equals to tell which call answered. Fields of an interface are implicitly public,
 * static and final, so every entry here is a compile-time constant that any class can read without
 * implementing the interface.
 */
package com.pelnelio.enstar.marketplace.Constant;

public interface MarketPlaceConstant {

    public String MARKET_PLACE_CHECKOUT_TAG = "MARKET_PLACE_CHECKOUT_TAG";

    public String ADDRESS_ADD_TAG = "ADDRESS_ADD_TAG";

    public String ADDRESS_LIST_TAG = "ADDRESS_LIST_TAG";

    public String MARKET_ADD_CART = "MARKET_ADD_CART";

    public String MARKET_SEARCH_PRODUCT = "MARKET_SEARCH_PRODUCT";

    public String MARKET_TOKEN_TAG = "MARKET_TOKEN_TAG";

    public String MARKET_CATEGORIES_TAG = "MARKET_CATEGORIES_TAG";

    public String MARKET_PRODUCT_LIST_TAG = "MARKET_PRODUCT_LIST_TAG";

    public String MARKET_SINGLE_PRODUCT_TAG = "MARKET_SINGLE_PRODUCT_TAG";

    public String MARKET_CREATE_TOKEN_SHOPPING_CART = "MARKET_CREATE_TOKEN_SHOPPING_CART";

    public String MARKET_TOKEN_SHOPING_CART_LIST = "MARKET_TOKEN_SHOPING_CART_LIST";
    public String MARKET_UPDATE_CART_INFO_TAG = "MARKET_UPDATE_CART_INFO_TAG";

    public String MARKET_GET_CART_DATA = "MARKET_GET_CART_DATA";

    /**
     * CartAdapter reloads the cart fragment when either this tag or MARKET_UPDATE_CART_ITEM_COUNT
     * comes back succeeded.
     */
    public String MARKET_DELETE_CART_ITEM = "MARKET_DELETE_CART_ITEM";

    public String MARKET_UPDATE_CART_ITEM_COUNT = "MARKET_UPDATE_CART_ITEM_COUNT";

    /**
     * The value lacks the _TAG suffix that the name carries, so compare against this constant
     * rather than a string spelled from its name.
     */
    public String MARKET_PLACE_GETMODE_TAG ="MARKET_PLACE_GETMODE" ;

    public String MARKET_PROCESS_ORDER_TAG = "MARKET_PROCESS_ORDER_TAG";

    public String MARKET_POST_PRODUCT_REVIEW = "MARKET_POST_PRODUCT_REVIEW";

    public String MARKET_MY_ORDER_LIST = "MARKET_MY_ORDER_LIST";
}
