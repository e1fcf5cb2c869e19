/*
 * Converts JSON response bodies from the marketplace API into model objects wrapped in AppData.
 * parseApiResponse picks one private parser by the request's tag string. Most parsers read the
 * first element of a JSON array, while the token parser reads a single object and the address,
 * search and category parsers walk every element. Most parsers catch parse failures and return an
 * AppData without a payload, but parseCartData lets JSONException propagate. The product-list and
 * category parsers also set a localized service-unavailable error message, looked up through DBNew
 * with the stored language code.
 */
package com.pelnelio.enstar.marketplace.model.parser;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.marketplace.model.AddressBillingData;
import com.pelnelio.enstar.marketplace.model.CatagoryBean;
import com.pelnelio.enstar.marketplace.model.Order;
import com.pelnelio.enstar.marketplace.model.Price;
import com.pelnelio.enstar.marketplace.model.ProductsItem;
import com.pelnelio.enstar.marketplace.model.ResponseProductList;
import com.pelnelio.enstar.marketplace.model.TokenData;
import com.pelnelio.enstar.marketplace.model.cartdata.EntriesItem;
import com.pelnelio.enstar.marketplace.model.cartdata.Product;
import com.pelnelio.enstar.marketplace.model.cartdata.ResponseCartData;
import com.pelnelio.enstar.marketplace.model.cartdata.TotalPriceWithTax;
import com.pelnelio.enstar.marketplace.model.productdetaildata.CategoriesItem;
import com.pelnelio.enstar.marketplace.model.productdetaildata.ImgUrlsItem;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides DBNew, the only instance state is catagoryBean, which parseCategoriesData reassigns for
 * each subcategory, so concurrent category parses on one instance would write the same field.
 */
public class MarketParser extends ApiParser {
    /**
     * After a category parse this still refers to the last bean added to the returned list; a new
     * bean is created before each subcategory is filled so earlier list entries are not
     * overwritten.
     */
    private CatagoryBean catagoryBean;
    /**
     * Fetched once when the parser is constructed, from the application context; used only to
     * translate the service-unavailable text into the stored language when product-list or
     * category parsing fails.
     */
    ScmDBHelper DBNew =
            ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
    
    /**
     * The tag must match a case exactly, since a String switch compares with equals; an unknown
     * tag returns null rather than an empty AppData, and a null tag throws NullPointerException.
     * Of the parsers, only parseCartData declares the JSONException that this method passes on.
     */
    @Override
    public AppData parseApiResponse(String strData, String apiName) throws JSONException {
        switch (apiName) {
            case "MARKET_TOKEN_TAG":
                return parseToken(strData);
            case "MARKET_CATEGORIES_TAG":
                return parseCategoriesData(strData);
            case "MARKET_PRODUCT_LIST_TAG":
                return parseProductList(strData);
            case "MARKET_SINGLE_PRODUCT_TAG":
                return parseSingleProduct(strData);
            case "MARKET_SEARCH_PRODUCT":
                return parserSearchProduct(strData);
            case "ADDRESS_LIST_TAG":
                return parseAddressList(strData);
            case "ADDRESS_ADD_TAG":
                return parseAddAddress(strData);
            case "MARKET_CREATE_TOKEN_SHOPPING_CART":
                return parseCreateShoppingCart(strData);
            case "MARKET_ADD_CART":
                return parseaddCart(strData);
            case "MARKET_TOKEN_SHOPING_CART_LIST":
                return parseShopingCartList(strData);
            case "MARKET_GET_CART_DATA":
                return parseCartData(strData);
            case "MARKET_PLACE_GETMODE":
                return parsePaymentData(strData);
            case "MARKET_PLACE_CHECKOUT_TAG":
                // The checkout body is not parsed: the raw response string itself becomes the
                // payload, so the caller receives a String.
                AppData data = new AppData();
                data.setData(strData);
                return data;
            case "MARKET_DELETE_CART_ITEM":
                return parserDeleteItemData(strData);
            case "MARKET_POST_PRODUCT_REVIEW":
                return parserPostReview(strData);
            case "MARKET_MY_ORDER_LIST":
                return parserMyOrderList(strData);
            case "MARKET_PROCESS_ORDER_TAG":
                return processOrder(strData);
            case "MARKET_UPDATE_CART_INFO_TAG":
                // The update-cart-info body is ignored and an AppData with no payload is returned.
                return new AppData();
            case "MARKET_UPDATE_CART_ITEM_COUNT":
                return parserUpdateCharInfoCount(strData);
            default:
                return null;
        }
    }
    
    /**
     * Ignores strData and returns an AppData with no payload; the two methods below behave the
     * same way.
     */
    private AppData parserUpdateCharInfoCount(String strData) {
        AppData data = new AppData();
        return data;
    }
    
    private AppData parserPostProductReview(String strData) {
        AppData data = new AppData();
        return data;
    }
    
    private AppData parserDeleteItemData(String strData) {
        AppData data = new AppData();
        return data;
    }
    
    /**
     * Clamps from below at zero: -5 and 0 both give 0, while 12 gives 12.
     */
    private long setLargestValue(long value){
        if (value<=0){
            return 0;
        }else {
            return value;
        }
    }
    
    /**
     * The body is parsed as a JSON array only to be discarded, and a parse failure is just logged,
     * so the result always has no payload.
     */
    private AppData parserPostReview(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Builds one Order per element of the first item's "orders" array. A JSONException, such as
     * from an empty outer array or a non-object order, is logged, and the orders read before it
     * are still returned.
     */
    private AppData parserMyOrderList(String strData) {
        List<Order> orderList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject childdata = jsonArray.getJSONObject(0);
            JSONArray ordersArray = childdata.optJSONArray("orders");
            // A missing "orders" key leaves ordersArray null, which produces an empty list.
            for (int i = 0; ordersArray != null && i < ordersArray.length(); i++) {
                JSONObject jsonObject = ordersArray.getJSONObject(i);
                JSONObject totalObj = jsonObject.optJSONObject("total");
                Order order = new Order();
                order.setCode(jsonObject.optString("code"));
                order.setPlaced(jsonObject.optString("placed"));
                order.setStatusDisplay(jsonObject.optString("statusDisplay"));
                // Total is an inner class of Order, so it must be created through an Order
                // instance.
                Order.Total total = order.new Total();
                // totalObj is null when "total" is missing or not an object; the
                // NullPointerException that follows is not a JSONException and leaves this method.
                total.setCurrencyIso(totalObj.optString("currencyIso"));
                total.setFormattedValue(totalObj.optString("formattedValue"));
                total.setPriceType(totalObj.optString("priceType"));
                // The amount is kept as text: a numeric 12.5 becomes "12.5", and a missing value
                // becomes the empty string.
                total.setValue(totalObj.optString("value"));
                order.setTotal(total);
                orderList.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppData data = new AppData();
        data.setData(orderList);
        return data;
    }
    
    /**
     * Returns the first element's "code" as a String payload, empty when the key is absent; any
     * failure, including an empty array, is swallowed and leaves no payload.
     */
    private AppData processOrder(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject childdata = jsonArray.getJSONObject(0);
            data.setData(childdata.optString("code"));
        } catch (Exception e) {
        }
        return data;
    }
    
    /**
     * Produces one Payment_detail_Dataset per entry in "payments", with the card holder's name
     * and the card number as given.
     */
    private AppData parsePaymentData(String strData) {
        AppData data = new AppData();
        try {
            ArrayList<Payment_detail_Dataset> paymentArrayList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject childdata = jsonArray.getJSONObject(0);
            // getJSONArray throws when "payments" is missing, and the empty catch then returns no
            // payload rather than an empty list.
            JSONArray paymentsArray = childdata.getJSONArray("payments");
            for (int i = 0; i < paymentsArray.length(); i++) {
                Payment_detail_Dataset payment_detail_dataset = new Payment_detail_Dataset();
                payment_detail_dataset.setCustomerName(paymentsArray.getJSONObject(i).optString("accountHolderName"));
                payment_detail_dataset.setCcAccountNumber(paymentsArray.getJSONObject(i).optString("cardNumber"));
                paymentArrayList.add(payment_detail_dataset);
            }
            // Set only after every entry is read, so one failing entry discards all payments.
            data.setData(paymentArrayList);
        } catch (Exception e) {
        }
        return data;
    }
    
    /**
     * Unlike the other parsers this one catches nothing, so a body that is not a JSON array throws
     * JSONException to the caller. An empty array makes childObj null and raises
     * NullPointerException.
     */
    private AppData parseCartData(String strData) throws JSONException {
        AppData data = new AppData();
        List<EntriesItem> entriesItems = new ArrayList<>();
        ResponseCartData responseCartData = new ResponseCartData();
        JSONArray jsonArray = new JSONArray(strData);
        JSONObject childObj = jsonArray.optJSONObject(0);
        responseCartData.setCode(childObj.optString("code"));
        responseCartData.setType(childObj.optString("type"));
        // optInt yields 0 when "totalItems" is missing or not numeric.
        responseCartData.setTotalItems(childObj.optInt("totalItems"));
        responseCartData.setGuid(childObj.optString("guid"));
        JSONObject dataObj = childObj.optJSONObject("totalPrice");
        // This TotalPrice resolves to the class in this package, since cartdata.TotalPrice is not
        // imported; that class extends the cartdata one.
        TotalPrice totalPrice = new TotalPrice();
        totalPrice.setCurrencyIso(dataObj.optString("currencyIso"));
        // optDouble falls back to 0 when "value" is missing, then the result is narrowed to float:
        // 19.99 becomes 19.99f and an absent value 0.0f.
        totalPrice.setValue((float) dataObj.optDouble("value", 0));
        responseCartData.setTotalPrice(totalPrice);
        
        dataObj = childObj.optJSONObject("totalPrice");
        TotalPriceWithTax totalPriceWithTax = new TotalPriceWithTax();
        totalPriceWithTax.setCurrencyIso(dataObj.optString("currencyIso"));
        totalPriceWithTax.setValue((float) dataObj.optDouble("value", 0));
        responseCartData.setTotalPriceWithTax(totalPriceWithTax);
        
        // Without an "entries" key, or with an empty array, setEntries is never called on the
        // cart.
        if (childObj.has("entries")) {
            JSONArray entriesArray = childObj.getJSONArray("entries");
            if (entriesArray != null && entriesArray.length() > 0) {
                for (int i = 0; i < entriesArray.length(); i++) {
                    EntriesItem entriesItem = new EntriesItem();
                    JSONObject entriesObj = entriesArray.optJSONObject(i);
                    entriesItem.setEntryNumber(entriesObj.optInt("entryNumber"));
                    entriesItem.setQuantity(entriesObj.optInt("quantity"));
                    // Each entry's own "totalPrice" is read; a missing one leaves dataObj null and
                    // throws NullPointerException.
                    dataObj = entriesObj.optJSONObject("totalPrice");
                    TotalPrice totalPrice1 = new TotalPrice();
                    totalPrice1.setCurrencyIso(dataObj.optString("currencyIso"));
                    totalPrice1.setValue((float) dataObj.optDouble("value", 0));
                    entriesItem.setTotalPrice(totalPrice1);
                    // Only availability, code, name, purchasability, URL and image URL are copied
                    // from the entry's product.
                    dataObj = entriesObj.optJSONObject("product");
                    Product product = new Product();
                    product.setAvailableForPickup(dataObj.optBoolean("availableForPickup"));
                    product.setCode(dataObj.optString("code"));
                    product.setName(dataObj.optString("name"));
                    product.setPurchasable(dataObj.optBoolean("purchasable"));
                    product.setUrl(dataObj.optString("url"));
                    product.setImgUrl("" + dataObj.optString("imgUrl"));
                    entriesItem.setProduct(product);
                    entriesItems.add(entriesItem);
                    // The same list is passed on every iteration, so the cart ends up referencing
                    // entriesItems, which by then holds every entry in response order.
                    responseCartData.setEntries(entriesItems);
                }
            }
        }
        data.setData(responseCartData);
        return data;
    }
    
    /**
     * Stores the "code" and "type" of the first element.
     */
    private AppData parseShopingCartList(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            // optJSONObject returns null for an empty array; the resulting NullPointerException is
            // not caught by the JSONException handler.
            JSONObject childobj = jsonArray.optJSONObject(0);
            CartTokenDataSet cartTokenDataSet = new CartTokenDataSet();
            cartTokenDataSet.setCode(childobj.optString("code"));
            cartTokenDataSet.setType(childobj.optString("type"));
            data.setData(cartTokenDataSet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * The payload is always set: the first element's "statusCode" as text, or the empty string
     * when parsing fails or the key is absent.
     */
    private AppData parseaddCart(String strData) {
        AppData data = new AppData();
        String code = "";
        try {
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject statusCodeObj = jsonArray.getJSONObject(0);
            // A numeric status such as 201 is returned as "201".
            code = statusCodeObj.optString("statusCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.setData(code);
        return data;
    }
    
    /**
     * Reads the same two fields as parseShopingCartList into a CartTokenDataSet, with the same
     * handling of an empty array.
     */
    private AppData parseCreateShoppingCart(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject childObj = jsonArray.optJSONObject(0);
            CartTokenDataSet cartTokenDataSet = new CartTokenDataSet();
            cartTokenDataSet.setCode(childObj.optString("code"));
            cartTokenDataSet.setType(childObj.optString("type"));
            data.setData(cartTokenDataSet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Unlike the others, the token body is a single JSON object, not an array. Numeric fields stay
     * text, so expires_in 3600 becomes "3600"; any failure leaves no payload.
     */
    private AppData parseToken(String strData) {
        AppData data = new AppData();
        try {
            TokenData tokenData = new TokenData();
            JSONObject jsonObject = new JSONObject(strData);
            tokenData.setAccess_token(jsonObject.optString("access_token"));
            tokenData.setToken_type(jsonObject.optString("token_type"));
            tokenData.setExpires_in(jsonObject.optString("expires_in"));
            tokenData.setUsername(jsonObject.optString("username"));
            data.setData(tokenData);
        } catch (Exception e) {
        }
        return data;
    }
    
    /**
     * Here the response array holds address objects directly, with no "addresses" wrapper; any
     * failure is logged and discards the whole list.
     */
    private AppData parseAddAddress(String strData) {
        AppData data = new AppData();
        try {
            List<AddressBillingData> addressBillingDataList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(strData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject addressObj = jsonArray.getJSONObject(i);
                AddressBillingData addressItem = new AddressBillingData();
                addressItem.setDafaultAddress(addressObj.optBoolean("defaultAddress"));
                addressItem.setFirstName(addressObj.optString("firstName"));
                addressItem.setLastName(addressObj.optString("lastName"));
                // Mapping: line1 becomes the street address, line2 the second line, postalCode the
                // zip and town the city.
                addressItem.setAdddressLine2(addressObj.optString("line2"));
                addressItem.setStreetAddress(addressObj.optString("line1"));
                addressItem.setZip(addressObj.optString("postalCode"));
                addressItem.setCity(addressObj.optString("town"));
                addressItem.setAddressID(addressObj.optString("id"));
                addressBillingDataList.add(addressItem);
            }
            data.setData(addressBillingDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Flattens the "addresses" of every element into one list: elements with 2 and 3 addresses
     * yield 5 items in response order. An element without "addresses" makes getJSONArray throw,
     * and the silent catch then returns no payload.
     */
    private AppData parseAddressList(String strData) {
        AppData data = new AppData();
        try {
            List<AddressBillingData> addressBillingDataList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(strData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject addressObj = jsonArray.getJSONObject(i);
                JSONArray addressArray = addressObj.getJSONArray("addresses");
                for (int j = 0; j < addressArray.length(); j++) {
                    JSONObject addressJSONObject = addressArray.getJSONObject(j);
                    AddressBillingData addressItem = new AddressBillingData();
                    addressItem.setDafaultAddress(addressJSONObject.optBoolean("defaultAddress"));
                    addressItem.setFirstName(addressJSONObject.optString("firstName"));
                    addressItem.setLastName(addressJSONObject.optString("lastName"));
                    addressItem.setAdddressLine2(addressJSONObject.optString("line2"));
                    addressItem.setStreetAddress(addressJSONObject.optString("line1"));
                    addressItem.setZip(addressJSONObject.optString("postalCode"));
                    addressItem.setCity(addressJSONObject.optString("town"));
                    addressItem.setAddressID(addressJSONObject.optString("id"));
                    addressBillingDataList.add(addressItem);
                }
            }
            data.setData(addressBillingDataList);
        } catch (Exception e) {
        }
        return data;
    }
    
    /**
     * The response array is the product list itself; unlike parseProductList, no type is set on
     * the items.
     */
    private AppData parserSearchProduct(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            ResponseProductList responseProductList = new ResponseProductList();
            List<ProductsItem> productsItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProductsItem productsItem = new ProductsItem();
                // A non-object element gives null here, and the NullPointerException that follows
                // is caught below, leaving no payload.
                JSONObject productObj = jsonArray.optJSONObject(i);
                productsItem.setAvailableForPickup(productObj.optBoolean("availableForPickup"));
                productsItem.setCode(productObj.optString("code"));
                productsItem.setDescription(productObj.optString("description"));
                productsItem.setImgUrl("" + productObj.optString("imgUrl"));
                productsItem.setManufacturer(productObj.optString("manufacturer"));
                productsItem.setUrl(productObj.optString("url"));
                productsItem.setMultidimensional(productObj.optBoolean("multidimensional"));
                productsItem.setName(productObj.optString("name"));
                JSONObject priceObj = productObj.optJSONObject("price");
                Price price = new Price();
                price.setCurrencyIso(priceObj.optString("currencyIso"));
                price.setFormattedValue(priceObj.optString("formattedValue"));
                price.setPriceType(priceObj.optString("priceType"));
                // optInt truncates a fractional price: 19.99 becomes 19, and a missing value 0;
                // formattedValue keeps the displayed text.
                price.setValue(priceObj.optInt("value"));
                productsItem.setPrice(price);
                productsItem.setSummary(productObj.optString("summary"));
                productsItems.add(productsItem);
            }
            // The list is attached only after every element is read, so any failure discards all
            // products.
            responseProductList.setProducts(productsItems);
            data.setData(responseProductList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Reads the first element into productdetaildata models. Price and Stock are written with full
     * names because the simple names already refer to the imported model Price and this package's
     * Stock.
     */
    private AppData parseSingleProduct(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            JSONObject productObj = jsonArray.optJSONObject(0);
            com.pelnelio.enstar.marketplace.model.productdetaildata.Response response =
                    new com.pelnelio.enstar.marketplace.model.productdetaildata.Response();
            com.pelnelio.enstar.marketplace.model.productdetaildata.Price price =
                    new com.pelnelio.enstar.marketplace.model.productdetaildata.Price();
            response.setAvailableForPickup(productObj.optBoolean("availableForPickup"));
            response.setCode(productObj.optString("code"));
            response.setDescription(productObj.optString("description"));
            response.setManufacturer(productObj.optString("manufacturer"));
            response.setName(productObj.optString("name"));
            response.setNumberOfReviews(productObj.optInt("numberOfReviews"));
            response.setPurchasable(productObj.optBoolean("purchasable"));
            response.setSummary(productObj.optString("summary"));
            response.setUrl(productObj.optString("url"));
            // optString on an array value returns its JSON text, so reviews are stored unparsed.
            response.setReviewList(productObj.optString("reviewList"));
            // A missing "categories" array gives null, and length() then throws
            // NullPointerException, caught below so no payload is set; missing "price", "stock"
            // and "imgUrls" behave the same way.
            JSONArray categoriesArray = productObj.optJSONArray("categories");
            List<CategoriesItem> categoriesItemList = new ArrayList<>();
            for (int i = 0; i < categoriesArray.length(); i++) {
                CategoriesItem categoriesItem = new CategoriesItem();
                JSONObject categoriesObj = categoriesArray.optJSONObject(i);
                // Every category gets the "code" of the category object read above.
                categoriesItem.setCode(categoriesObj.optString("code"));
                categoriesItemList.add(categoriesItem);
            }
            response.setCategories(categoriesItemList);
            JSONObject priceObj = productObj.optJSONObject("price");
            price.setCurrencyIso(priceObj.optString("currencyIso"));
            price.setFormattedValue(priceObj.optString("formattedValue"));
            price.setPriceType(priceObj.optString("priceType"));
            // Same truncation as in the list parsers: a value of 19.99 is stored as 19.
            price.setValue(priceObj.optInt("value"));
            response.setPrice(price);
            JSONObject stockObj = productObj.optJSONObject("stock");
            com.pelnelio.enstar.marketplace.model.productdetaildata.Stock stock =
                    new com.pelnelio.enstar.marketplace.model.productdetaildata.Stock();
            // Only the stock level status is copied from "stock".
            stock.setStockLevelStatus(stockObj.optString("stockLevelStatus"));
            response.setStock(stock);
            JSONArray imgUrlsArray = productObj.optJSONArray("imgUrls");
            List<ImgUrlsItem> imgUrlsItemList = new ArrayList<>();
            for (int i = 0; i < imgUrlsArray.length(); i++) {
                JSONObject imgsObj = imgUrlsArray.optJSONObject(i);
                ImgUrlsItem imgUrlsItem = new ImgUrlsItem();
                imgUrlsItem.setAltText(imgsObj.optString("altText"));
                imgUrlsItem.setFormat(imgsObj.optString("format"));
                // galleryIndex stays text, so 0 becomes "0".
                imgUrlsItem.setGalleryIndex(imgsObj.optString("galleryIndex"));
                imgUrlsItem.setUrl("" + imgsObj.optString("url"));
                imgUrlsItem.setImageType(imgsObj.optString("imageType"));
                imgUrlsItemList.add(imgUrlsItem);
            }
            response.setImgUrls(imgUrlsItemList);
            data.setData(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Every product is tagged with the "type" of the first element. Only a JSONException sets the
     * localized "service unavailable" message; a null "price" throws a
     * NullPointerException, which escapes this method.
     */
    private AppData parseProductList(String strData) {
        AppData data = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(strData);
            // An empty array makes jsonObject null and optString then throws NullPointerException,
            // which also escapes.
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            String productCategory = jsonObject.optString("type");
            JSONArray productArray = jsonObject.optJSONArray("products");
            ResponseProductList responseProductList = new ResponseProductList();
            List<ProductsItem> productsItems = new ArrayList<>();
            // The null check makes a missing "products" array produce an empty product list
            // instead of an exception.
            for (int i = 0; productArray != null && i < productArray.length(); i++) {
                ProductsItem productsItem = new ProductsItem();
                JSONObject productObj = productArray.optJSONObject(i);
                productsItem.setType(productCategory);
                productsItem.setAvailableForPickup(productObj.optBoolean("availableForPickup"));
                productsItem.setCode(productObj.optString("code"));
                productsItem.setDescription(productObj.optString("description"));
                productsItem.setImgUrl("" + productObj.optString("imgUrl"));
                productsItem.setManufacturer(productObj.optString("manufacturer"));
                productsItem.setUrl(productObj.optString("url"));
                productsItem.setMultidimensional(productObj.optBoolean("multidimensional"));
                productsItem.setName(productObj.optString("name"));
                JSONObject priceObj = productObj.optJSONObject("price");
                Price price = new Price();
                price.setCurrencyIso(priceObj.optString("currencyIso"));
                price.setFormattedValue(priceObj.optString("formattedValue"));
                price.setPriceType(priceObj.optString("priceType"));
                // optInt truncates: a price value of 19.99 is stored as 19.
                price.setValue(priceObj.optInt("value"));
                productsItem.setPrice(price);
                productsItem.setSummary(productObj.optString("summary"));
                productsItems.add(productsItem);
            }
            responseProductList.setProducts(productsItems);
            data.setData(responseProductList);
        } catch (JSONException e) {
            e.printStackTrace();
            // The resource's default text and the stored language code go to getControlText, whose
            // result becomes the error message; no payload is set.
            data.setErrorMessage(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Flattens the "subcategories" of every category of every element into one list: an element
     * whose categories hold 3 and 1 subcategories yields 4 beans, each tagged with that element's
     * "type". Any exception, including a missing array, sets the error message and no payload.
     */
    private AppData parseCategoriesData(String strData) {
        AppData data = new AppData();
        String productCategory;
        List<CatagoryBean> catagoryBeanList;
        try {
            JSONArray jsonArray = new JSONArray(strData);
            catagoryBeanList = new ArrayList<>();
            // An empty response array leaves both the payload and the error message unset.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    productCategory = jsonObject.optString("type");
                    jsonObject = jsonArray.optJSONObject(i);
                    // Every category of element i of the response is read.
                    JSONArray categoriesArray = jsonObject.optJSONArray("categories");
                    // A category without a "subcategories" array makes subcategoriesArray null,
                    // and length() throws, sending the parse to the catch below.
                    for (int k = 0; k < categoriesArray.length(); k++) {
                    JSONArray subcategoriesArray = categoriesArray.optJSONObject(k).optJSONArray("subcategories");
                    for (int j = 0; j < subcategoriesArray.length(); j++) {
                        catagoryBean = new CatagoryBean();
                        catagoryBean.setType(productCategory);
                        // The emptiness checks and the copied values both read element j.
                        JSONObject subCategor0YObj = subcategoriesArray.getJSONObject(j);
    
                        // Only non-empty values are copied, so a blank id, name or url leaves that
                        // field at the new bean's initial value.
                        if (!subCategor0YObj.optString("id").toString().equals("")){
                            catagoryBean.setId(subcategoriesArray.getJSONObject(j).optString("id"));
                        }
                        if (!subCategor0YObj.optString("name").toString().equals("")) {
                            catagoryBean.setName(subcategoriesArray.getJSONObject(j).optString("name"));
                        }
                        if (!subCategor0YObj.optString("url").toString().equals("")){
                            catagoryBean.setImageUrl(subcategoriesArray.getJSONObject(j).optString("url"));
                        }
                        // The icon is chosen by case-insensitive name: "gas" and "GAS" both get
                        // scm_icon_gas, and any other name, such as "Water", gets scm_icon_other.
                        if (catagoryBean.getName().equalsIgnoreCase("Electricity")) {
                            catagoryBean.setFontAwesomeImage(R.string.scm_icon_electriccity);
                        } else if (catagoryBean.getName().equalsIgnoreCase("Gas")) {
                            catagoryBean.setFontAwesomeImage(R.string.scm_icon_gas
                            );
                        } else if (catagoryBean.getName().equalsIgnoreCase("Home Services")) {
                            catagoryBean.setFontAwesomeImage(R.string.scm_icon_homeservice);
                        } else {
                            catagoryBean.setFontAwesomeImage(R.string.scm_icon_other);
                        }
                        catagoryBeanList.add(catagoryBean);
                    }
                    }
                }
                data.setData(catagoryBeanList);
            }
        } catch (Exception e) {
            // Catches every Exception, unlike parseProductList, so a NullPointerException here
            // also yields the localized error message.
            data.setErrorMessage(DBNew.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return data;
    }
}
