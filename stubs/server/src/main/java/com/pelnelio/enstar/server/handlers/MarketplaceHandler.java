package com.pelnelio.enstar.server.handlers;

import com.pelnelio.enstar.server.Crypto;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Request;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.Router.Access;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pelnelio.enstar.server.Store.text;

/**
 * The marketplace (MarketPlaceActivity and its fragments; MarketPlaceManager, MarketParser): the
 * shop's own API, under its own base (string base_url_market_place_api = this server's
 * Marketplace/), so that its paths ("token", "api/…") meet no other area's. The shopper is the
 * user of the session (the app signs every request with it). The store's marketplace section holds
 * the categories and products (with their stock, pictures and reviews), the shoppers' carts,
 * delivery addresses, payment methods and orders; a cart's totals are computed from its entries.
 * Bodies of the cart, address and review requests come wrapped under "JSONOBJECT_KEY".
 */
public final class MarketplaceHandler {
    private static final String BASE = "Marketplace/";

    private MarketplaceHandler() {
    }

    public static void register(Router r) {
        r.add(BASE + "token", Access.SESSION, MarketplaceHandler::token);
        r.add(BASE + "api/Product/GetCategories", Access.SESSION, MarketplaceHandler::categories);
        r.add(BASE + "api/Product/GetProductList", Access.SESSION, MarketplaceHandler::productList);
        r.add(BASE + "api/Product/GetSingleProduct", Access.SESSION, MarketplaceHandler::product);
        r.add(BASE + "api/Product/SearchProduct", Access.SESSION, MarketplaceHandler::search);
        r.add(BASE + "api/Product/PostProductReview", Access.SESSION, MarketplaceHandler::review);
        r.add(BASE + "api/ShoppingCart/CreateShoppingCart", Access.SESSION, MarketplaceHandler::createCart);
        r.add(BASE + "api/ShoppingCart/GetShoppingCart", Access.SESSION, MarketplaceHandler::cart);
        r.add(BASE + "api/ShoppingCart/AddProductShoppingCart", Access.SESSION, MarketplaceHandler::addToCart);
        r.add(BASE + "api/ShoppingCart/UpdateCartItemsQty", Access.SESSION, MarketplaceHandler::quantity);
        r.add(BASE + "api/ShoppingCart/DeleteCart", Access.SESSION, MarketplaceHandler::removeEntry);
        r.add(BASE + "api/Address/GetShippingAddressList", Access.SESSION, MarketplaceHandler::addresses);
        r.add(BASE + "api/Address/AddShippingAddress", Access.SESSION, MarketplaceHandler::addAddress);
        r.add(BASE + "api/Payment/GetPaymentMethodList", Access.SESSION, MarketplaceHandler::paymentMethods);
        r.add(BASE + "api/Order/GetOrdersList", Access.SESSION, MarketplaceHandler::orders);
        r.add(BASE + "api/ShoppingCart/UpdateCartInfo", Access.SESSION, MarketplaceHandler::cartInfo);
        r.add(BASE + "api/Order/ProcessOrder", Access.SESSION, MarketplaceHandler::placeOrder);
    }

    /** (body "") -> {access_token, token_type, expires_in, username}: the shop's token for the session's user. */
    static Reply token(Request q, Store s) {
        Map<String, Object> user = SmartHomeHandler.sessionUser(q, s);
        return Reply.raw(Json.map("access_token", Crypto.randomToken(32), "token_type", "bearer", "expires_in", "3599",
                "username", text(user, "EmailID")));
    }

    /** {} -> Data [{type, categories [{id, name, subcategories [{id, name, url}]}]}]. */
    static Reply categories(Request q, Store s) {
        List<Object> subs = new ArrayList<>();
        for (Object o : list(shop(s), "categories")) {
            Map<String, Object> c = Json.obj(o);
            subs.add(Json.map("id", text(c, "id"), "name", text(c, "name"), "url", q.base + text(c, "image")));
        }
        List<Object> out = new ArrayList<>();
        out.add(Json.map("type", text(shop(s), "cartType"), "categories",
                List.of(Json.map("id", "shop", "name", "Shop", "subcategories", subs))));
        return Reply.data(out);
    }

    /**
     * {CategortId, SortBy ("" | price-asc | price-desc | name-asc | name-desc | topRated)} -> Data
     * [{type, products [...]}]; an unknown category is refused.
     */
    static Reply productList(Request q, Store s) {
        String category = q.param("CategortId");
        Map<String, Object> cat = null;
        for (Object o : list(shop(s), "categories")) if (text(Json.obj(o), "id").equals(category)) cat = Json.obj(o);
        if (cat == null) return Reply.refuse(s.message("shopNoCategory", q.language()));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : list(shop(s), "products")) {
            if (list(Json.obj(o), "categories").contains(category)) found.add(Json.obj(o));
        }
        String sort = q.param("SortBy");
        Comparator<Map<String, Object>> by = null;
        if (sort.startsWith("price")) by = Comparator.comparingDouble(p -> price(p));
        else if (sort.startsWith("name")) by = Comparator.comparing(p -> text(p, "name").toLowerCase(Locale.ROOT));
        else if (sort.equals("topRated")) by = Comparator.comparingDouble(p -> -rating(p));
        if (by != null) found.sort(sort.endsWith("-desc") ? by.reversed() : by);
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : found) products.add(summary(q, p));
        List<Object> out = new ArrayList<>();
        out.add(Json.map("type", text(cat, "name"), "products", products));
        return Reply.data(out);
    }

    /** {ProductName (the code), Fields} -> Data [the product with its pictures, stock and reviews]. */
    static Reply product(Request q, Store s) {
        Map<String, Object> p = productByCode(s, q.param("ProductName"));
        if (p == null) return Reply.refuse(s.message("shopNoProduct", q.language()));
        Map<String, Object> out = summary(q, p);
        List<Object> cats = new ArrayList<>();
        for (Object c : list(p, "categories")) cats.add(Json.map("code", c));
        List<Object> images = new ArrayList<>();
        int i = 0;
        for (Object img : list(p, "images")) {
            images.add(Json.map("altText", text(p, "name"), "format", "product", "galleryIndex", String.valueOf(i++),
                    "imageType", "GALLERY", "url", q.base + img));
        }
        out.put("categories", cats);
        out.put("imgUrls", images);
        out.put("purchasable", number(p, "stock") > 0);
        out.put("numberOfReviews", list(p, "reviews").size());
        out.put("averageRating", rating(p));
        out.put("reviewList", Json.write(list(p, "reviews")));
        return Reply.data(List.of(out));
    }

    /** {value} -> Data [products whose name, summary or maker holds the words], case-blind. */
    static Reply search(Request q, Store s) {
        String value = q.param("value").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (value.isEmpty()) return Reply.data(out);
        for (Object o : list(shop(s), "products")) {
            Map<String, Object> p = Json.obj(o);
            String hay = (text(p, "name") + " " + text(p, "summary") + " " + text(p, "manufacturer")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : value.split("\\s+")) all &= hay.contains(w);
            if (all) out.add(summary(q, p));
        }
        return Reply.data(out);
    }

    /** {productname, reviewdata {headline, comment, rating 1-5, alias, principal}} -> Data [the review]. */
    static Reply review(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> b = body(q);
        Map<String, Object> p = productByCode(s, text(b, "productname"));
        Map<String, Object> r = Json.obj(b.get("reviewdata"));
        if (p == null || r == null) return Reply.refuse(s.message("shopNoProduct", lang));
        double rating = SmartHomeHandler.number(text(r, "rating"));
        if (!(rating >= 1 && rating <= 5) || text(r, "comment").trim().isEmpty()) return Reply.refuse(s.message("shopReviewInvalid", lang));
        Map<String, Object> review = Json.map("id", "R-" + (list(p, "reviews").size() + 1), "headline", text(r, "headline"),
                "comment", text(r, "comment"), "rating", rating, "alias", text(r, "alias"),
                "principal", Json.map("name", text(SmartHomeHandler.sessionUser(q, s), "FirstName")), "date", s.stamp());
        reviews(p).add(review);
        return Reply.data(List.of(review));
    }

    // ---- carts

    /** {ShoppingCart {type, …}} -> Data [{code, type}]: a new empty cart for the shopper. */
    static Reply createCart(Request q, Store s) {
        Map<String, Object> b = body(q);
        Map<String, Object> sc = Json.obj(b.get("ShoppingCart"));
        String type = sc == null || text(sc, "type").isEmpty() ? text(shop(s), "cartType") : text(sc, "type");
        Map<String, Object> cart = Json.map("code", String.valueOf(1000 + list(shop(s), "carts").size() + 1), "guid", Crypto.randomToken(16),
                "type", type, "UserID", text(SmartHomeHandler.sessionUser(q, s), "UserID"), "status", "open", "entries", new ArrayList<>(),
                "created", s.stamp());
        listOf(shop(s), "carts").add(cart);
        return Reply.data(List.of(Json.map("code", text(cart, "code"), "type", type, "guid", text(cart, "guid"))));
    }

    /** {UserName, CartId} -> Data [the cart with its entries and totals]; a cart that isn't the shopper's open one is refused. */
    static Reply cart(Request q, Store s) {
        Map<String, Object> cart = cartOf(q, s, q.param("CartId"));
        if (cart == null) return Reply.refuse(s.message("shopNoCart", q.language()));
        return Reply.data(List.of(cartView(q, s, cart)));
    }

    /** {CartId, CartItem {quantity, product {code}}} -> Data [{statusCode "success" | "noStock"}]. */
    static Reply addToCart(Request q, Store s) {
        Map<String, Object> b = body(q);
        Map<String, Object> cart = cartOf(q, s, text(b, "CartId"));
        if (cart == null) return Reply.refuse(s.message("shopNoCart", q.language()));
        Map<String, Object> item = Json.obj(b.get("CartItem"));
        Map<String, Object> p = item == null ? null : productByCode(s, text(Json.obj(item.get("product")), "code"));
        if (p == null) return Reply.refuse(s.message("shopNoProduct", q.language()));
        long add = Math.max(1, Math.round(SmartHomeHandler.number(text(item, "quantity"))));
        Map<String, Object> entry = entry(cart, text(p, "code"));
        long now = entry == null ? 0 : Math.round(number(entry, "quantity"));
        if (now + add > number(p, "stock")) {
            return Reply.data(List.of(Json.map("statusCode", "noStock", "quantityAdded", 0)));
        }
        if (entry == null) {
            entry = Json.map("entryNumber", nextEntry(cart), "product", text(p, "code"), "quantity", add);
            listOf(cart, "entries").add(entry);
        } else {
            entry.put("quantity", now + add);
        }
        return Reply.data(List.of(Json.map("statusCode", "success", "quantityAdded", add, "entry", entry)));
    }

    /** {CartId, Cartitems [{EntryId, UpdateCart {quantity}}]}: the entry takes the quantity (0 removes it; more than in stock is refused). */
    static Reply quantity(Request q, Store s) {
        Map<String, Object> b = body(q);
        Map<String, Object> cart = cartOf(q, s, text(b, "CartId"));
        if (cart == null) return Reply.refuse(s.message("shopNoCart", q.language()));
        for (Object o : list(b, "Cartitems")) {
            Map<String, Object> change = Json.obj(o);
            Map<String, Object> entry = entryNumber(cart, text(change, "EntryId"));
            if (entry == null) return Reply.refuse(s.message("shopNoEntry", q.language()));
            long qty = Math.round(SmartHomeHandler.number(text(Json.obj(change.get("UpdateCart")), "quantity")));
            if (qty > number(productByCode(s, text(entry, "product")), "stock")) return Reply.refuse(s.message("shopNoStock", q.language()));
            if (qty <= 0) listOf(cart, "entries").remove(entry);
            else entry.put("quantity", qty);
        }
        return Reply.data(List.of(cartView(q, s, cart)));
    }

    /** {CartId, EntryId, updatecart}: the entry leaves the cart. */
    static Reply removeEntry(Request q, Store s) {
        Map<String, Object> b = body(q);
        Map<String, Object> cart = cartOf(q, s, text(b, "CartId"));
        Map<String, Object> entry = cart == null ? null : entryNumber(cart, text(b, "EntryId"));
        if (entry == null) return Reply.refuse(s.message("shopNoEntry", q.language()));
        listOf(cart, "entries").remove(entry);
        return Reply.data(List.of(cartView(q, s, cart)));
    }

    // ---- delivery, payment, orders

    /** {UserName, AddressId} -> Data [{addresses [...]}] of the shopper. */
    static Reply addresses(Request q, Store s) {
        return Reply.data(List.of(Json.map("addresses", new ArrayList<>(shopper(q, s, "addresses")))));
    }

    /**
     * {objAddressCartProxy {firstName, lastName, line1, line2, town, postalCode, phone, defaultAddress, country, region}}
     * -> Data [the address with its id]; it becomes the shopper's default. Names, street, town and
     * a postal code of digits are needed.
     */
    static Reply addAddress(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> a = Json.obj(body(q).get("objAddressCartProxy"));
        if (a == null) return Reply.refuse(s.message("requiredField", lang, "address"));
        for (String k : new String[]{"firstName", "lastName", "line1", "town", "postalCode"}) {
            if (text(a, k).trim().isEmpty()) return Reply.refuse(s.message("requiredField", lang, k));
        }
        if (!text(a, "postalCode").trim().matches("\\d{5}(\\d{4})?") || text(a, "postalCode").trim().matches("0+")) {
            return Reply.refuse(s.message("invalidField", lang, "postalCode"));
        }
        List<Object> mine = shopper(q, s, "addresses");
        for (Object o : mine) Json.obj(o).put("defaultAddress", false);
        Map<String, Object> address = new LinkedHashMap<>(a);
        address.put("id", "A-" + (list(shop(s), "addresses").size() + 1));
        address.put("defaultAddress", true);
        address.put("UserID", text(SmartHomeHandler.sessionUser(q, s), "UserID"));
        listOf(shop(s), "addresses").add(address);
        return Reply.data(List.of(address));
    }

    /** {UserName} -> Data [{payments [...]}] of the shopper. */
    static Reply paymentMethods(Request q, Store s) {
        return Reply.data(List.of(Json.map("payments", new ArrayList<>(shopper(q, s, "paymentMethods")))));
    }

    /**
     * {CartId, AddressId {addressId}, PaymentId {paymentDetailsId ("" for the default card)}, DeliveryMode {deliveryModeId}}
     * -> Data [the cart]: the cart takes the shopper's delivery address, card and delivery mode.
     */
    static Reply cartInfo(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> b = body(q);
        Map<String, Object> cart = cartOf(q, s, text(b, "CartId"));
        if (cart == null) return Reply.refuse(s.message("shopNoCart", lang));
        Map<String, Object> address = byId(shopper(q, s, "addresses"), text(Json.obj(b.get("AddressId")), "addressId"));
        if (address == null) return Reply.refuse(s.message("invalidField", lang, "address"));
        String cardId = text(Json.obj(b.get("PaymentId")), "paymentDetailsId");
        Map<String, Object> card = null;
        for (Object o : shopper(q, s, "paymentMethods")) {
            Map<String, Object> c = Json.obj(o);
            if (cardId.isEmpty() ? Boolean.TRUE.equals(c.get("defaultPayment")) : text(c, "id").equals(cardId)) card = c;
        }
        if (card == null) return Reply.refuse(s.message("shopNoCard", lang));
        Map<String, Object> mode = byId(list(shop(s), "deliveryModes"), text(Json.obj(b.get("DeliveryMode")), "deliveryModeId"));
        if (mode == null) return Reply.refuse(s.message("invalidField", lang, "delivery mode"));
        cart.put("addressId", text(address, "id"));
        cart.put("paymentId", text(card, "id"));
        cart.put("deliveryMode", text(mode, "id"));
        return Reply.data(List.of(cartView(q, s, cart)));
    }

    /**
     * {Interaction {ContactId, BPNumber}, objProcessOrder {cartId, securityCode}} -> Data [{code, statusDisplay, total}]:
     * the cart, with the address, card and delivery mode of UpdateCartInfo, becomes the shopper's
     * order (its items plus the delivery mode's cost, taken from stock) and closes. The card's
     * security code is 3 or 4 digits.
     */
    static Reply placeOrder(Request q, Store s) {
        String lang = q.language();
        Map<String, Object> p = Json.obj(body(q).get("objProcessOrder"));
        Map<String, Object> cart = p == null ? null : cartOf(q, s, text(p, "cartId"));
        if (cart == null || list(cart, "entries").isEmpty()) return Reply.refuse(s.message("shopNoCart", lang));
        if (text(cart, "paymentId").isEmpty()) return Reply.refuse(s.message("shopNoCard", lang));
        if (!text(p, "securityCode").trim().matches("\\d{3,4}")) return Reply.refuse(s.message("invalidField", lang, "security code"));
        for (Object o : list(cart, "entries")) {
            Map<String, Object> e = Json.obj(o);
            Map<String, Object> product = productByCode(s, text(e, "product"));
            if (number(e, "quantity") > number(product, "stock")) return Reply.refuse(s.message("shopNoStock", lang));
        }
        double total = number(byId(list(shop(s), "deliveryModes"), text(cart, "deliveryMode")), "cost");
        for (Object o : list(cart, "entries")) {
            Map<String, Object> e = Json.obj(o);
            Map<String, Object> product = productByCode(s, text(e, "product"));
            total += price(product) * number(e, "quantity");
            product.put("stock", Math.round(number(product, "stock") - number(e, "quantity")));
        }
        total = Math.round(total * 100) / 100.0;
        Map<String, Object> order = Json.map("UserID", text(cart, "UserID"), "code", "O-" + (5001 + list(shop(s), "orders").size()),
                "placed", s.stamp(), "status", "Placed", "total", total, "cart", text(cart, "code"), "addressId", text(cart, "addressId"),
                "paymentId", text(cart, "paymentId"), "deliveryMode", text(cart, "deliveryMode"));
        listOf(shop(s), "orders").add(order);
        cart.put("status", "ordered");
        return Reply.data(List.of(Json.map("code", text(order, "code"), "statusDisplay", "Placed", "total", total)));
    }

    /** {OrderId ("" for all), UserName} -> Data [{orders [{code, placed, statusDisplay, total}]}], newest first. */
    static Reply orders(Request q, Store s) {
        List<Object> out = new ArrayList<>();
        for (Object o : shopper(q, s, "orders")) {
            Map<String, Object> order = Json.obj(o);
            if (!q.param("OrderId").isEmpty() && !text(order, "code").equals(q.param("OrderId"))) continue;
            double total = SmartHomeHandler.number(text(order, "total"));
            out.add(Json.map("code", text(order, "code"), "placed", text(order, "placed"), "statusDisplay", text(order, "status"),
                    "total", Json.map("currencyIso", "USD", "formattedValue", money(total), "priceType", "BUY", "value", total)));
        }
        out.sort(Comparator.comparing(o -> text(Json.obj(o), "placed")).reversed());
        return Reply.data(List.of(Json.map("orders", out)));
    }

    // ---- views and the store

    private static Map<String, Object> summary(Request q, Map<String, Object> p) {
        double price = price(p);
        return Json.map("code", text(p, "code"), "name", text(p, "name"), "summary", text(p, "summary"),
                "description", text(p, "description"), "manufacturer", text(p, "manufacturer"), "url", "/p/" + text(p, "code"),
                "imgUrl", list(p, "images").isEmpty() ? "" : q.base + list(p, "images").get(0), "availableForPickup", false,
                "multidimensional", false,
                "price", Json.map("currencyIso", "USD", "formattedValue", money(price), "priceType", "BUY", "value", price),
                "stock", Json.map("stockLevelStatus", number(p, "stock") > 0 ? "inStock" : "outOfStock", "stockLevel", number(p, "stock")));
    }

    private static Map<String, Object> cartView(Request q, Store s, Map<String, Object> cart) {
        List<Object> entries = new ArrayList<>();
        double total = 0;
        long items = 0;
        for (Object o : list(cart, "entries")) {
            Map<String, Object> e = Json.obj(o);
            Map<String, Object> p = productByCode(s, text(e, "product"));
            long qty = Math.round(number(e, "quantity"));
            double line = price(p) * qty;
            total += line;
            items += qty;
            Map<String, Object> product = summary(q, p);
            product.put("purchasable", true);
            entries.add(Json.map("entryNumber", number(e, "entryNumber"), "quantity", qty,
                    "totalPrice", Json.map("currencyIso", "USD", "value", line, "formattedValue", money(line)), "product", product));
        }
        Map<String, Object> totalPrice = Json.map("currencyIso", "USD", "value", total, "formattedValue", money(total));
        return Json.map("code", text(cart, "code"), "guid", text(cart, "guid"), "type", text(cart, "type"), "totalItems", items,
                "totalPrice", totalPrice, "totalPriceWithTax", totalPrice, "entries", entries);
    }

    static Map<String, Object> shop(Store s) {
        return s.object("marketplace");
    }

    private static Map<String, Object> body(Request q) {
        Map<String, Object> b = Json.obj(q.params.get("JSONOBJECT_KEY"));
        return b == null ? new LinkedHashMap<>(q.params) : b;
    }

    private static Map<String, Object> cartOf(Request q, Store s, String code) {
        String user = text(SmartHomeHandler.sessionUser(q, s), "UserID");
        for (Object o : list(shop(s), "carts")) {
            Map<String, Object> c = Json.obj(o);
            if (text(c, "code").equals(code) && text(c, "UserID").equals(user) && text(c, "status").equals("open")) return c;
        }
        return null;
    }

    private static Map<String, Object> entry(Map<String, Object> cart, String productCode) {
        for (Object o : list(cart, "entries")) if (text(Json.obj(o), "product").equals(productCode)) return Json.obj(o);
        return null;
    }

    private static Map<String, Object> entryNumber(Map<String, Object> cart, String number) {
        for (Object o : list(cart, "entries")) {
            if (String.valueOf(Math.round(number(Json.obj(o), "entryNumber"))).equals(number)) return Json.obj(o);
        }
        return null;
    }

    private static long nextEntry(Map<String, Object> cart) {
        long n = 0;
        for (Object o : list(cart, "entries")) n = Math.max(n, Math.round(number(Json.obj(o), "entryNumber")) + 1);
        return n;
    }

    /** The shopper's rows of a list of the marketplace section (rows with the session user's UserID). */
    private static List<Object> shopper(Request q, Store s, String name) {
        String user = text(SmartHomeHandler.sessionUser(q, s), "UserID");
        List<Object> out = new ArrayList<>();
        for (Object o : list(shop(s), name)) if (text(Json.obj(o), "UserID").equals(user)) out.add(o);
        return out;
    }

    private static Map<String, Object> byId(List<Object> rows, String id) {
        for (Object o : rows) if (text(Json.obj(o), "id").equals(id)) return Json.obj(o);
        return null;
    }

    private static Map<String, Object> productByCode(Store s, String code) {
        for (Object o : list(shop(s), "products")) if (text(Json.obj(o), "code").equals(code)) return Json.obj(o);
        return null;
    }

    private static List<Object> reviews(Map<String, Object> p) {
        return listOf(p, "reviews");
    }

    private static double rating(Map<String, Object> p) {
        double sum = 0;
        List<Object> r = list(p, "reviews");
        for (Object o : r) sum += SmartHomeHandler.number(text(Json.obj(o), "rating"));
        return r.isEmpty() ? 0 : Math.round(sum / r.size() * 10) / 10.0;
    }

    private static double price(Map<String, Object> p) {
        return SmartHomeHandler.number(text(p, "price"));
    }

    private static double number(Map<String, Object> m, String key) {
        double d = SmartHomeHandler.number(text(m, key));
        return Double.isNaN(d) ? 0 : d;
    }

    private static String money(double d) {
        return String.format(Locale.US, "$%,.2f", d);
    }

    private static List<Object> list(Map<String, Object> m, String key) {
        List<Object> l = m == null ? null : Json.arr(m.get(key));
        return l == null ? new ArrayList<>() : l;
    }

    /** The list under the key, created when missing (so that additions are kept). */
    private static List<Object> listOf(Map<String, Object> m, String key) {
        List<Object> l = Json.arr(m.get(key));
        if (l == null) {
            l = new ArrayList<>();
            m.put(key, l);
        }
        return l;
    }
}
