/*
 * Builds request payloads for the marketplace and billing endpoints and sends each one through the
 * inherited getData or postData calls, tagged with the caller's serviceType. Every public method
 * joins a base URL from Constant with a fixed path and fills a HashMap in one of two ways: with
 * flat fields, or with a single nested JSONObject stored under the key from getJSON_OBJECT_KEY.
 * Methods that take a token build a Bearer Authorization header and pass it to setTokenParms
 * before calling postData. Methods without a token parameter skip that step. The parser and
 * listener are handed unchanged to the Manager base, which owns the request and response handling.
 */
package com.pelnelio.enstar.marketplace.model.manager;

import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.manager.Manager;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.marketplace.model.AddressBillingData;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.cartdata.EntriesItem;
import com.pelnelio.enstar.utilities.Constant;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method issues one request and returns nothing. The response is not returned to the caller;
 * the serviceType string is what the caller uses to tell the replies apart.
 */
public class MarketPlaceManager extends Manager {
    /**
     * Only forwards both arguments to Manager, and adds no state of its own.
     */
    public MarketPlaceManager(ApiParser parser, OnAPIResponseListener mResultListner) {
        super(parser, mResultListner);

    }

    /**
     * Calls getData rather than postData and sends no parameters (null), so this is the one plain
     * fetch in the class. Here it retrieves the category list.
     */
    public void setService(String serviceType) {
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "/api/Product/GetCategories";
        getData(serviceType, null, serviceUrl, false, false);
    }

    /**
     * The payload is nested as {productname, reviewdata:{alias, comment, date, headline, id,
     * rating, principal:{name, uid}}}. A float rating is widened to double by JSONObject.put, so
     * 4.5f is sent as 4.5.
     */
    public void PostProductReview(String serviceType, String productName, String alias, String headLine, float rating, String comment, String principalName, String id, String uid, String token) {

        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Product/PostProductReview";

        JSONObject reviewDataObj = new JSONObject();
        JSONObject objJsONProxy = new JSONObject();
        JSONObject principalObj = new JSONObject();
        String reviewDate = "";
        // A JSONException is only printed. The code then keeps going, so a partly filled object is
        // still posted.
        try {
            objJsONProxy.put("productname", productName);
            reviewDataObj.put("alias", alias);
            reviewDataObj.put("comment", comment);
            reviewDataObj.put("date", reviewDate);
            reviewDataObj.put("headline", headLine);
            reviewDataObj.put("id", id);
            reviewDataObj.put("rating", rating);
            principalObj.put("name", principalName);
            principalObj.put("uid", uid);
            reviewDataObj.put("principal", principalObj);
            objJsONProxy.put("reviewdata", reviewDataObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole nested object goes in as one map value instead of flat fields. That is why the
        // map is a raw HashMap: it holds a JSONObject rather than strings.
        stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
        headers.put("Authorization", "Bearer " + token);
        // The header has to be handed over before postData, which comes next, so the token travels
        // with this request.
        setTokenParms(headers, null);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * The whole body sits inside a try that catches every Exception and does nothing. If any
     * getter or put throws, no request is sent and the caller gets no signal.
     */
    public void addAddress(String serviceType, AddressBillingData addressBillingData, String userName, String token) {
        try {
            HashMap stringHashMap = new HashMap();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + token);
            setTokenParms(headers, null);
            String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Address/AddShippingAddress";


            JSONObject countryObj = new JSONObject();
            JSONObject regionObj = new JSONObject();

            JSONObject objJsONProxy = new JSONObject();
            JSONObject addressObj = new JSONObject();
            addressObj.put("firstName", addressBillingData.getFirstName());
            addressObj.put("lastName", addressBillingData.getLastName());
            // titleCode, defaultAddress, the country isocode and the region isocode are literals.
            // They are sent the same way whatever addressBillingData contains.
            addressObj.put("titleCode", "mr");
            addressObj.put("line1", addressBillingData.getStreetAddress());
            addressObj.put("line2", addressBillingData.getAdddressLine2());
            addressObj.put("town", addressBillingData.getCity());

            addressObj.put("postalCode", addressBillingData.getZip());
            addressObj.put("phone", addressBillingData.getPhone());
            // Because this is always true, each address added here is sent flagged as the default.
            addressObj.put("defaultAddress", true);

            countryObj.put("isocode", "US");
            addressObj.put("country", countryObj);
            regionObj.put("isocode", "US-CA");
            addressObj.put("region", regionObj);

            // The server-side wrapper pairs the address object with the user name. Example:
            // {objAddressCartProxy:{firstName:...,country:{isocode:...}}, UserName:"u1"}.
            objJsONProxy.put("objAddressCartProxy", addressObj);
            objJsONProxy.put("UserName", userName);
            stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
            postData(serviceType, null, serviceUrl, stringHashMap, false, false);
        } catch (Exception e) {

        }
    }

    /**
     * Adds one unit of the given product to the cart named by cartId. Adding the same product
     * twice sends two separate requests, each with quantity 1.
     */
    public void addProductShoppingCart(String serviceType, ProductsItem productsItem, String token, String cartId, String
            userName) {

        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/AddProductShoppingCart";

        JSONObject objJsONProxy = new JSONObject();
        JSONObject cartItem = new JSONObject();
        JSONObject objJsonProduct = new JSONObject();
        JSONObject objJsonstock = new JSONObject();
        JSONObject objJsonPrice = new JSONObject();
        try {
            objJsONProxy.put("UserName", userName);
            objJsONProxy.put("CartId", cartId);
            // The quantity is fixed at 1 here and does not come from productsItem.
            cartItem.put("quantity", 1);
            objJsonProduct.put("availableForPickup", productsItem.isAvailableForPickup());
            objJsonProduct.put("code", productsItem.getCode());
            objJsonProduct.put("name", productsItem.getName());
            // purchasable is always sent as true. availableForPickup, on the line above, is copied
            // from the item.
            objJsonProduct.put("purchasable", true);
            objJsonProduct.put("url", productsItem.getUrl());
            objJsonProduct.put("stock", productsItem.getStock());
            // JSONObject.put replaces an existing key. So "stock" ends up holding the empty
            // objJsonstock, not the value from the line above.
            objJsonProduct.put("stock", objJsonstock);
            objJsonPrice.put("currencyIso", productsItem.getPrice().getCurrencyIso());
            objJsonPrice.put("value", productsItem.getPrice().getValue());
            // The product is attached to cartItem, and cartItem to the outer proxy. The final
            // shape is {UserName, CartId, CartItem:{quantity:1, product:{...}}}.
            cartItem.put("product", objJsonProduct);
            objJsONProxy.put("CartItem", cartItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Sends a cart template: the caller's cartType, plus one placeholder entry whose strings are
     * empty and whose counts are zero. The server is expected to fill these in.
     */
    public void createShoppingCart(String serviceType, String cartType, String token, String userName) {

        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        JSONObject objJsONProxy = new JSONObject();
        JSONObject objJsonShoppingCArtProxy = new JSONObject();
        JSONArray objJsonChildEntriesProxysArray = new JSONArray();
        JSONObject objJsonChildEntriesProxys = new JSONObject();
        JSONObject objJsonProduct = new JSONObject();
        JSONObject objJsonstock = new JSONObject();
        JSONObject objJsonPrice2 = new JSONObject();
        JSONObject objJsonPrice3 = new JSONObject();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/CreateShoppingCart";
        try {
            objJsONProxy.put("UserName", userName);

            objJsonChildEntriesProxys.put("guid", "");
            objJsonChildEntriesProxys.put("totalItems", 0);
            objJsonShoppingCArtProxy.put("type", cartType);
            objJsonShoppingCArtProxy.put("code", "");
            objJsonChildEntriesProxys.put("entryNumber", 0);
            objJsonChildEntriesProxys.put("quantity", "0");
            objJsonProduct.put("availableForPickup", 1);
            objJsonProduct.put("code", "");
            objJsonProduct.put("name", "");
            objJsonProduct.put("purchasable", 1);
            objJsonProduct.put("url", "");
            objJsonPrice2.put("currencyIso", "");
            objJsonPrice2.put("value", "");
            objJsonPrice3.put("currencyIso", "");
            objJsonPrice3.put("value", "");
            // The same objJsonPrice2 instance is referenced here and again under the entry's
            // totalPrice. A change to it after this point would show up in both places when
            // serialized.
            objJsonShoppingCArtProxy.put("totalPrice", objJsonPrice2);
            objJsonShoppingCArtProxy.put("totalPriceWithTax", objJsonPrice3);
            objJsonChildEntriesProxys.put("product", objJsonProduct);
            objJsonChildEntriesProxys.put("totalPrice", objJsonPrice2);
            // put(0, ...) sets index 0 of the empty array, so entries holds exactly one element.
            objJsonChildEntriesProxysArray.put(0, objJsonChildEntriesProxys);
            // This runs after the product has already been placed in the entry. It still shows up
            // in the posted JSON because the entry holds a reference to the same JSONObject, not a
            // copy.
            objJsonProduct.put("stock", objJsonstock);
            objJsonShoppingCArtProxy.put("entries", objJsonChildEntriesProxysArray);
            objJsONProxy.put("ShoppingCart", objJsonShoppingCArtProxy);
            // This put sits inside the try, unlike in most methods here. If a JSONException occurs
            // earlier, the map stays empty and postData sends no body fields.
            stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("Authorization", "Bearer " + token);

        setTokenParms(headers, null);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Identifies the entry by its entry number and also sends its quantity under updatecart. A
     * null entriesItem throws a NullPointerException, which the JSONException catch does not stop.
     */
    public void deleteCart(String serviceType, String userName, String cartId, EntriesItem entriesItem, String token) {
        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/DeleteCart";

        JSONObject objJsONProxy = new JSONObject();
        JSONObject objJsonupdatecart = new JSONObject();
        try {
            objJsONProxy.put("UserName", userName);
            objJsONProxy.put("CartId", cartId);
            // EntryId sits at the top level of the proxy. In updateCartItemsQty the same value is
            // nested inside an array element instead.
            objJsONProxy.put("EntryId", entriesItem.getEntryNumber());
            objJsonupdatecart.put("quantity", entriesItem.getQuantity());
            objJsONProxy.put("updatecart", objJsonupdatecart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Sends flat UserName and AddressId fields directly in the map, with no JSON wrapper, and
     * includes the Bearer header.
     */
    public void getAddressList(String serviceType, String userName, String addressId, String token) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Address/GetShippingAddressList";
        stringHashMap.put("UserName", userName);
        stringHashMap.put("AddressId", addressId);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * This method takes no token and does not call setTokenParms. The request carries only the
     * OrderId and UserName fields.
     */
    public void getOrderList(String serviceType, String orderId, String userName) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "/api/Order/GetOrdersList";
        stringHashMap.put("OrderId", orderId);
        stringHashMap.put("UserName", userName);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Takes only the user name as a flat field and sends it with the Bearer header.
     */
    public void getPaymentMethodList(String serviceType, String userName, String token) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Payment/GetPaymentMethodList";
        stringHashMap.put("UserName", userName);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Sends two flat fields with no header. The key "CategortId" is spelled exactly as the server
     * receives it.
     */
    public void getProductListPOST(String serviceType, String CategortId, String SortBy) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "/api/Product/GetProductList";
        stringHashMap.put("CategortId", CategortId);
        stringHashMap.put("SortBy", SortBy);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * This is the only method that builds its URL from getBASE_URLlocal_API instead of the
     * marketplace base. Its request therefore goes to a different service from every other method
     * here.
     */
    public void getSetPaymentInfo(String serviceType, String AccountNumber, String UtilityAccountNumber, String TotalPayment, String ScheduledPaymentDate, String MarketPlacePaymentToken, String Name, String EmailID, String UserID, String LanguageCode, String token) {
        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_URLlocal_API() + "Billing/SetPaymentInfo";
        // BillingId, PayID, PaymentTypeId and PaymentMode are integer literals. They are sent the
        // same way on every call, whatever the arguments are.
        stringHashMap.put("BillingId", 0);
        stringHashMap.put("AccountNumber", AccountNumber);
        stringHashMap.put("UtilityAccountNumber", UtilityAccountNumber);
        stringHashMap.put("PayID", 0);

        stringHashMap.put("PaymentTypeId", 1);
        stringHashMap.put("TotalPayment", TotalPayment);
        stringHashMap.put("ScheduledPaymentDate", ScheduledPaymentDate);
        stringHashMap.put("PaymentMode", 2);
        stringHashMap.put("MarketPlacePaymentToken", MarketPlacePaymentToken);
        stringHashMap.put("UserProfileId", MarketPlacePaymentToken);
        // CCNumber is always sent as a literal and never taken from a parameter.
        stringHashMap.put("CCNumber", "");
        stringHashMap.put("Name", Name);
        stringHashMap.put("EmailID", EmailID);
        stringHashMap.put("UserID", UserID);
        stringHashMap.put("LanguageCode", LanguageCode);

        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * The payload matches getShoppingCartList exactly (UserName, CartId, Bearer header); only the
     * endpoint path differs.
     */
    public void getShoppingCart(String serviceType, String userName, String cartId, String token) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        HashMap<String, String> headers = new HashMap<String, String>();
        stringHashMap.put("UserName", userName);
        stringHashMap.put("CartId", cartId);
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/GetShoppingCart";
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * The map is filled after setTokenParms here, the reverse of getShoppingCart. The two steps do
     * not depend on each other, so the order has no effect.
     */
    public void getShoppingCartList(String serviceType, String userName, String cartId, String token) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Authorization", "Bearer " + token);
        setTokenParms(header, null);
        stringHashMap.put("UserName", userName);
        stringHashMap.put("CartId", cartId);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/GetShoppingCartList";
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Sends two flat fields with no header. Fields is passed through exactly as given.
     */
    public void getSingleProductDetailPOST(String serviceType, String ProductName, String Fields) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Product/GetSingleProduct";
        stringHashMap.put("ProductName", ProductName);
        stringHashMap.put("Fields", Fields);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Sends a single entry keyed by getMARKET_PLACE_TOKEN_KEY to the token endpoint. No
     * Authorization header is set, since this method takes no token.
     */
    public void postTokenAPi(String serviceType) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        stringHashMap.put(Constant.Companion.getMARKET_PLACE_TOKEN_KEY(), "");

        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "token";
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Submits an order for the cart in cardId, along with its securityCode. ContactId and BPNumber
     * are grouped under Interaction.
     */
    public void processOrder(String serviceType, String userName, String cardId, String securityCode, String contactiD, String bpnumber, String token) {
        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);

        // These are declared outside the try but only used inside it. Every step through postData
        // shares the one catch-all handler.
        JSONObject objJsONProxy = null;
        JSONObject objJsonInteraction = null;
        JSONObject objJsonProcessOrder = null;
        try {
            objJsONProxy = new JSONObject();
            objJsONProxy.put("UserName", userName);

            objJsonInteraction = new JSONObject();
            objJsonInteraction.put("ContactId", contactiD);
            objJsonInteraction.put("BPNumber", bpnumber);
            objJsONProxy.put("Interaction", objJsonInteraction);

            objJsonProcessOrder = new JSONObject();
            // The cardId parameter is sent under the key "cartId".
            objJsonProcessOrder.put("cartId", cardId);
            objJsonProcessOrder.put("securityCode", securityCode);
            objJsONProxy.put("objProcessOrder", objJsonProcessOrder);

            // postData is inside the try, so an exception while building the payload means nothing
            // is sent at all. The catch does nothing, so the caller is not told.
            stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
            String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Order/ProcessOrder";
            postData(serviceType, null, serviceUrl, stringHashMap, false, false);
        } catch (Exception e) {

        }
    }

    /**
     * The search term goes in a flat field named "value", sent along with the Bearer header.
     */
    public void searchProduct(String serviceType, String name, String token) {
        HashMap<String, Object> stringHashMap = new HashMap<String, Object>();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/Product/SearchProduct";
        stringHashMap.put("value", name);
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

    /**
     * Wraps each id in its own one-field object, for example AddressId:{addressId:"a1"} and
     * PaymentId:{paymentDetailsId:"p1"}. All three are attached to the proxy alongside UserName
     * and CartId.
     */
    public void updateCardInfo(String serviceType, String userName, String cartId, String addressId, String paymentDetailsId, String deleiverModeID, String token) {
        // Any exception, from a JSON put or elsewhere, is caught and ignored. In that case no
        // request is made.
        try {
            HashMap stringHashMap = new HashMap();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + token);
            setTokenParms(headers, null);
            JSONObject objJsONProxy = new JSONObject();
            JSONObject objJsonAddressId = new JSONObject();
            JSONObject objJsonPaymentId = new JSONObject();
            JSONObject objJsonDeliveryMode = new JSONObject();
            objJsONProxy.put("UserName", userName);
            objJsONProxy.put("CartId", cartId);

            objJsonAddressId.put("addressId", addressId);
            objJsONProxy.put("AddressId", objJsonAddressId);

            objJsonPaymentId.put("paymentDetailsId", paymentDetailsId);
            objJsONProxy.put("PaymentId", objJsonPaymentId);

            objJsonDeliveryMode.put("deliveryModeId", deleiverModeID);
            objJsONProxy.put("DeliveryMode", objJsonDeliveryMode);

            stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
            String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/UpdateCartInfo";
            postData(serviceType, null, serviceUrl, stringHashMap, false, false);
        } catch (Exception e) {

        }
    }

    /**
     * Updates the quantity of one cart entry. The entry is sent as the single element of a
     * Cartitems array: {Cartitems:[{EntryId:n, UpdateCart:{quantity:q}}]}.
     */
    public void updateCartItemsQty(String serviceType, String userName, EntriesItem entriesItem, String token, String cartId) {
        HashMap stringHashMap = new HashMap();
        HashMap<String, String> headers = new HashMap<String, String>();
        JSONObject objJsONProxy = new JSONObject();
        JSONArray objJsPathParams = new JSONArray();
        JSONObject objJsPathParams1 = new JSONObject();
        JSONObject objJsCartParams1 = new JSONObject();

        try {
            objJsONProxy.put("UserName", userName);
            objJsONProxy.put("CartId", cartId);
            objJsPathParams1.put("EntryId", entriesItem.getEntryNumber());
            objJsCartParams1.put("quantity", entriesItem.getQuantity());
            objJsPathParams1.put("UpdateCart", objJsCartParams1);
            // Index 0 is set on an empty array, so the list always holds exactly this one entry.
            // Updating several entries means calling this method once per entry.
            objJsPathParams.put(0, objJsPathParams1);
            objJsONProxy.put("Cartitems", objJsPathParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map and header are set after the try, so the request is posted even if building the
        // JSON failed partway.
        stringHashMap.put(Constant.Companion.getJSON_OBJECT_KEY(), objJsONProxy);
        headers.put("Authorization", "Bearer " + token);
        setTokenParms(headers, null);
        String serviceUrl = Constant.Companion.getBASE_MARKETPLACE_API() + "api/ShoppingCart/UpdateCartItemsQty";
        postData(serviceType, null, serviceUrl, stringHashMap, false, false);
    }

}
