/*
 * Robolectric tests of the marketplace screens, reached in @Before by logging in against a
 * StandInServer, opening the efficiency screen from the side menu and tapping its Marketplace
 * tile. Each test then drives the single MarketPlaceActivity through categories, product pages,
 * cart, search, orders and checkout, waiting on AppStart.follow after each click. Assertions
 * compare the shown text with the server's "marketplace" store object, whose products, carts,
 * addresses and orders lists the app reads and writes. Tests may also edit that store before
 * navigating, so the app loads the changed data.
 */
package com.pelnelio.enstar.marketplace.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The marketplace, from the efficiency screen's Marketplace tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MarketPlaceTest {

    private StandInServer server;
    private Activity shop;

    /**
     * Picasso.get() needs the PicassoProvider that a manifest merger brings from Picasso's AAR
     * (the login part adds it to the manifest); until it is there, the shop's pictures get an
     * instance made here.
     */
    @Before
    public void openTheShop() throws Exception {
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists in the
            // process, which the catch below absorbs.
            Picasso.setSingletonInstance(new Picasso.Builder(AppTestSupport.context()).build());
        } catch (IllegalStateException madeBefore) {
            // an earlier test made it
        }
        // Started before logIn, since logging in and every later screen load go through this
        // server.
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        Activity efficiency = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_enroll_rebate_program);
        assertEquals(EnergyEfficiencyActivity.class, efficiency.getClass());
        // clickText finds the view showing the given text under the decor view and clicks it.
        AppTestSupport.clickText(efficiency.getWindow().getDecorView(), "Marketplace");
        shop = AppStart.follow(efficiency, 15_000);
        assertEquals(MarketPlaceActivity.class, shop.getClass());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aCategorysProductIsShownWithItsGalleryAndTheCartFollowsItsChanges() throws Exception {
        // The shop opens on a category that shows Water items; choosing Electricity below replaces
        // them, so no shower product remains.
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("Water"));
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Electricity");
        AppStart.follow(shop, 5_000);
        String products = AppStart.describe(shop);
        assertTrue(products, products.contains("Smart Thermostat Pro") && products.contains("$249.00") && !products.contains("Shower"));

        // This product's add-to-cart is refused by the server, which the shop reports with a "not
        // added" dialog; back returns to the list.
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Smart Plug");
        AppStart.follow(shop, 5_000);
        shop.findViewById(R.id.btn_add_to_cart).performClick();
        AppStart.follow(shop, 5_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("Item Not Added!"));
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        shop.onBackPressed();
        AppStart.follow(shop, 5_000);

        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Smart Thermostat Pro");
        AppStart.follow(shop, 5_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("inStock"));
        // The product page's gallery pager holds three pictures.
        assertEquals(3, ((ViewPager) shop.findViewById(R.id.vp_gallery)).getAdapter().getCount());
        shop.findViewById(R.id.btn_add_to_cart).performClick();
        AppStart.follow(shop, 5_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("Item Added Successfully to Cart!"));
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);

        shop.findViewById(R.id.tv_ecart).performClick();
        AppStart.follow(shop, 5_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("$249"));
        shop.findViewById(R.id.tv_plus).performClick();
        AppStart.follow(shop, 5_000);
        // One plus tap makes the server's last cart entry quantity 2; Json gives the number as a
        // Long, and the total is 2 × $249 = "$498.0".
        assertEquals(2L, cartEntries().get(0).get("quantity"));
        assertEquals("$498.0", text(R.id.tv_total_amount));

        // Removing the only line leaves a total of "$0.00" and the empty-cart message.
        shop.findViewById(R.id.tv_remove_from_cart).performClick();
        AppStart.follow(shop, 5_000);
        assertEquals("$0.00", text(R.id.tv_total_amount));
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("Your cart is empty") && !AppStart.describe(shop).contains("Smart Thermostat Pro"));
    }

    /** A price with cents: the cart shows the line and the total to the cent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCartWithCentsShowsItsTotalToTheCent() throws Exception {
        // Setting product P-101's price to 19.99 in the store before navigating means the app
        // loads the edited price when it opens the product.
        for (Object product : Json.arr(server.store().object("marketplace").get("products"))) {
            if ("P-101".equals(Json.obj(product).get("code"))) {
                Json.obj(product).put("price", 19.99);
            }
        }
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Electricity");
        AppStart.follow(shop, 5_000);
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "LED Bulb 4-Pack");
        AppStart.follow(shop, 5_000);
        shop.findViewById(R.id.btn_add_to_cart).performClick();
        AppStart.follow(shop, 5_000);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        shop.findViewById(R.id.tv_ecart).performClick();
        AppStart.follow(shop, 5_000);

        // With one item at 19.99, the line price and the total must both read "$19.99" exactly.
        assertEquals("$19.99", text(R.id.tv_cart_item_price_value));
        assertEquals("$19.99", text(R.id.tv_total_amount));
        // NATIVE graphics mode lets the screen be rendered into a real PNG for inspection.
        AppStart.writePng(shop, "target/marketplace-cart-cents.png");
    }

    @Test
    public void aSearchFindsAProductAndMyOrdersListsThePastOnes() throws Exception {
        // The search bar must be opened before its SearchView takes a query; true submits it.
        shop.findViewById(R.id.tv_search_mp).performClick();
        ((SearchView) shop.findViewById(R.id.searchView)).setQuery("smart", true);
        AppStart.follow(shop, 5_000);
        String first = AppStart.describe(shop);
        assertTrue(first, first.contains("Smart Thermostat Pro") && first.contains("Smart Plug"));

        // The second search shows its own product in the rows of the first.
        ((SearchView) shop.findViewById(R.id.searchView)).setQuery("shower head", true);
        AppStart.follow(shop, 5_000);
        String found = AppStart.describe(shop);
        assertTrue(found, found.contains("Low-Flow Shower Head") && !found.contains("Smart Thermostat Pro"));

        // The order list shows the two orders already in the store, one of them Shipped.
        shop.findViewById(R.id.btn_my_orders).performClick();
        AppStart.follow(shop, 5_000);
        String orders = AppStart.describe(shop);
        assertTrue(orders, orders.contains("O-5002") && orders.contains("O-5001") && orders.contains("Shipped"));
    }

    @Test
    public void checkoutTakesADeliveryAddressAndTheSavedCardAndPlacesTheOrder() throws Exception {
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Electricity");
        AppStart.follow(shop, 5_000);
        AppTestSupport.clickText(shop.getWindow().getDecorView(), "Smart Thermostat Pro");
        AppStart.follow(shop, 5_000);
        shop.findViewById(R.id.btn_add_to_cart).performClick();
        AppStart.follow(shop, 5_000);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        shop.findViewById(R.id.tv_ecart).performClick();
        AppStart.follow(shop, 5_000);
        shop.findViewById(R.id.btn_check_out).performClick();
        AppStart.follow(shop, 5_000);

        // For a $249 item the first total is $260.99, that is $11.99 on top; choosing overnight
        // makes it $268.99, $19.99 on top.
        assertEquals("$260.99", text(R.id.tv_ordertotal));
        shop.findViewById(R.id.rb_overnight_shiping).performClick();
        assertEquals("$268.99", text(R.id.tv_ordertotal));
        // Paying with the address fields empty only shows a dialog, and the step does not advance.
        shop.findViewById(R.id.btnPay_step1).performClick();
        AppStart.follow(shop, 2_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("Please fill in all the fields."));
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);

        ((android.widget.EditText) shop.findViewById(R.id.et_firstname)).setText("Jane");
        ((android.widget.EditText) shop.findViewById(R.id.et_lastname)).setText("Smith");
        ((android.widget.EditText) shop.findViewById(R.id.et_account_address)).setText("12 Maple Avenue");
        ((android.widget.EditText) shop.findViewById(R.id.et_city)).setText("Springfield");
        ((android.widget.EditText) shop.findViewById(R.id.et_zipcode)).setText("62701");
        // The state field opens a list dialog; picking row 0 and confirming fills it, which
        // completes the required fields.
        shop.findViewById(R.id.et_state).performClick();
        android.app.AlertDialog states = (android.app.AlertDialog) AppTestSupport.dialog();
        states.getListView().performItemClick(null, 0, 0);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        AppStart.follow(shop, 1_000);
        shop.findViewById(R.id.btnPay_step1).performClick();
        AppStart.follow(shop, 5_000);

        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("pay $268.99 with credit card"));
        // Moving past the address step stores the address on the server, and the first stored
        // address carries the typed postal code.
        Map<String, Object> address = Json.obj(Json.arr(server.store().object("marketplace").get("addresses")).get(0));
        assertEquals("62701", address.get("postalCode"));
        // The saved card is shown masked, with only its last four digits.
        assertEquals("************4242", text(R.id.et_cardnumber));
        ((android.widget.EditText) shop.findViewById(R.id.et_cvv_code)).setText("123");
        shop.findViewById(R.id.btnPay).performClick();
        AppStart.follow(shop, 5_000);
        // The store already holds two orders, so the new one is O-5003 and sits at index 2 of the
        // orders list.
        assertEquals("Order number : O-5003", text(R.id.tv_orderNumber));
        assertEquals("Billing Email : jane.smith@mail.example", text(R.id.tv_billingemail));
        Map<String, Object> order = Json.obj(Json.arr(server.store().object("marketplace").get("orders")).get(2));
        // The total is a double in the stored JSON, so it is compared with a tolerance of 0.001.
        assertEquals(268.99, ((Number) order.get("total")).doubleValue(), 0.001);

        shop.findViewById(R.id.btn_my_orders).performClick();
        AppStart.follow(shop, 5_000);
        assertTrue(AppStart.describe(shop), AppStart.describe(shop).contains("O-5003"));
    }

    /**
     * Reads the current text of a TextView in the shop by id.
     */
    private String text(int id) {
        return ((android.widget.TextView) shop.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> cartEntries() {
        // Uses the last cart in the store, the one the current test filled; the cast through
        // List<?> turns Json's raw lists into typed maps.
        List<Object> carts = Json.arr(server.store().object("marketplace").get("carts"));
        return (List<Map<String, Object>>) (List<?>) Json.arr(Json.obj(carts.get(carts.size() - 1)).get("entries"));
    }
}
