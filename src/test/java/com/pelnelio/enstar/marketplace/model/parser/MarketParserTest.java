/*
 * Exercises MarketParser.parseApiResponse, which takes a JSON body and a tag and returns an
 * AppData whose payload depends on the tag: a category list, a status string or a cart. Each test
 * installs HostKeyStore itself, so neither relies on the other having run first.
 */
package com.pelnelio.enstar.marketplace.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.HostKeyStore;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.marketplace.model.CatagoryBean;
import com.pelnelio.enstar.marketplace.model.cartdata.ResponseCartData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the shop's answers become categories, carts and add-to-cart results, and how a bad answer fails. */
@RunWith(RobolectricTestRunner.class)
public class MarketParserTest {

    @Test
    @SuppressWarnings("unchecked")
    public void categoriesTakeTheShopsTypeAndAnIconByName() throws Exception {
        HostKeyStore.install();
        MarketParser parser = new MarketParser();
        // The categories sit inside the outer array's object. The outer "type" ends up on every
        // bean, which is why the second bean reports "ShopCart" though its own JSON names no type.
        AppData categories = parser.parseApiResponse("[{\"type\":\"ShopCart\",\"categories\":[{\"id\":\"shop\",\"subcategories\":["
                + "{\"id\":\"gas\",\"name\":\"Gas\",\"url\":\"g.png\"},{\"id\":\"tv\",\"name\":\"Television\",\"url\":\"t.png\"}]}]}]",
                "MARKET_CATEGORIES_TAG");
        List<CatagoryBean> beans = (List<CatagoryBean>) categories.getData();
        assertEquals(2, beans.size());
        assertEquals("ShopCart", beans.get(1).getType());
        // The "gas" category gets its own icon, while the "tv" category falls back to the generic
        // other icon.
        assertEquals(R.string.scm_icon_gas, beans.get(0).getFontAwesomeImage());
        assertEquals(R.string.scm_icon_other, beans.get(1).getFontAwesomeImage());

        // An object where an array is expected yields an AppData that reports failure, not an
        // exception.
        AppData broken = parser.parseApiResponse("{\"categories\":[]}", "MARKET_CATEGORIES_TAG");
        assertFalse(broken.isSucceeded());

        // For add-to-cart, the payload is the first element's statusCode, and an object without
        // one gives "". A tag the parser does not know gives null instead of an AppData.
        assertEquals("noStock", parser.parseApiResponse("[{\"statusCode\":\"noStock\"}]", "MARKET_ADD_CART").getData());
        assertEquals("", parser.parseApiResponse("{}", "MARKET_ADD_CART").getData());
        assertNull(parser.parseApiResponse("{}", "NO_SUCH_TAG"));
    }

    @Test
    public void aCartCountsItsEntriesAndTotal() throws Exception {
        HostKeyStore.install();
        // The totals here agree with the entries: totalItems 3 is quantities 2 + 1, and value 547
        // is 498 + 49. The assertions therefore cannot tell whether the totals are taken as sent
        // or summed.
        AppData answer = new MarketParser().parseApiResponse("[{\"code\":\"1001\",\"type\":\"ShopCart\",\"totalItems\":3,"
                + "\"totalPrice\":{\"currencyIso\":\"USD\",\"value\":547},\"entries\":["
                + "{\"entryNumber\":0,\"quantity\":2,\"totalPrice\":{\"currencyIso\":\"USD\",\"value\":498},\"product\":{\"code\":\"P-100\",\"name\":\"Thermostat\"}},"
                + "{\"entryNumber\":1,\"quantity\":1,\"totalPrice\":{\"currencyIso\":\"USD\",\"value\":49},\"product\":{\"code\":\"P-9\",\"name\":\"Plug\"}}]}]",
                "MARKET_GET_CART_DATA");
        ResponseCartData cart = (ResponseCartData) answer.getData();
        assertEquals("1001", cart.getCode());
        assertEquals(3, cart.getTotalItems());
        assertEquals(2, cart.getEntries().size());
        assertEquals("P-9", cart.getEntries().get(1).getProduct().getCode());
        assertEquals(2, cart.getEntries().get(0).getQuantity());
        // The cart-level totalPrice is read back through getTotalPriceWithTax.
        assertTrue(cart.getTotalPriceWithTax().getValue() == 547);
    }
}
