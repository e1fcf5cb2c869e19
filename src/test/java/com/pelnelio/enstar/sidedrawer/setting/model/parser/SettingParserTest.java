/*
 * Calls SettingParser directly with JSON strings under two tags. Under the settings tag, a reply's
 * settings row is joined with the separate language list into one SettingDataSet. A null or absent
 * settings key gives null, while an empty array gives an empty list. Under the paperless-save tag,
 * an empty array and an object map to error codes 2 and 1. A one-element array yields that element
 * as JSON text.
 */
package com.pelnelio.enstar.sidedrawer.setting.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: one set a settings row with the shared language list; missing settings; the paperless check's errors. */
@RunWith(RobolectricTestRunner.class)
public class SettingParserTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void settingsAndTheirErrors() {
        SettingParser parser = new SettingParser();
        // PaymentConfig is a JSON null among string fields, so the parser must read past it; its
        // value is not asserted.
        List<?> sets = (List<?>) parser.parseApiResponse("{\"objAccountSettingData\":[{\"Paperless\":\"True\",\"LanguageCode\":\"ES\",\"PaymentConfig\":null}],"
                + "\"objLanguageData\":[{\"LanguageCode\":\"EN\",\"LanguageName\":\"English\"},{\"LanguageCode\":\"ES\",\"LanguageName\":\"Español\"}]}", "GETSETTINGDATA_TAG").getData();
        SettingDataSet set = (SettingDataSet) sets.get(0);
        assertEquals("True", set.getPaperless());
        assertEquals("ES", set.getDefaultLanguageCode());
        assertEquals(2, set.getLanguageList().size());
        // Index 1 checks that the language list keeps the reply's order and its non-ASCII names.
        assertEquals("Español", set.getLanguageList().get(1).getLanguageName());

        // No settings at all is no answer; an empty list is an empty answer.
        assertNull(parser.parseApiResponse("{\"objAccountSettingData\":null}", "GETSETTINGDATA_TAG"));
        assertNull(parser.parseApiResponse("{}", "GETSETTINGDATA_TAG"));
        assertTrue(((List<?>) parser.parseApiResponse("{\"objAccountSettingData\":[]}", "GETSETTINGDATA_TAG").getData()).isEmpty());

        assertEquals(2, parser.parseApiResponse("[]", "SAVE_CCB_PAPERLESS_BILL").getErrorCode());
        assertEquals(1, parser.parseApiResponse("{}", "SAVE_CCB_PAPERLESS_BILL").getErrorCode());
        // The data is compared as exact JSON text, so key order and spacing in the output matter.
        assertEquals("{\"successFlagField\":\"N\"}", parser.parseApiResponse("[{\"successFlagField\":\"N\"}]", "SAVE_CCB_PAPERLESS_BILL").getData());
    }
}
