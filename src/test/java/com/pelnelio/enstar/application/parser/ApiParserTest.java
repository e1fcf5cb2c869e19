/*
 * Checks the value helpers that every ApiParser subclass inherits. parseInt, parseFloat and
 * parseString return the parsed value, or else the given default. With no default given, that is
 * zero or an empty string. The default comes back for null, empty, malformed or "null" input.
 */
package com.pelnelio.enstar.application.parser;

import static org.junit.Assert.assertEquals;

import com.pelnelio.enstar.application.data.AppData;

import org.junit.Test;

/** The parsers' value helpers: missing, "null" and malformed values give the defaults. */
public class ApiParserTest {

    /**
     * ApiParser leaves parseApiResponse abstract, so an anonymous subclass with a do-nothing body
     * is enough to reach the helpers.
     */
    private final ApiParser parser = new ApiParser() {
        @Override
        public AppData parseApiResponse(String response, String request) {
            return new AppData();
        }
    };

    @Test
    public void missingNullAndMalformedValuesGiveTheDefaults() {
        assertEquals(12, parser.parseInt("12", 5));
        assertEquals(5, parser.parseInt(null, 5));
        assertEquals(5, parser.parseInt("12.5", 5));
        assertEquals(0, parser.parseInt(""));
        assertEquals(Float.valueOf(2.5f), parser.parseFloat("2.5", 1f));
        assertEquals(Float.valueOf(1f), parser.parseFloat("", 1f));
        assertEquals(Float.valueOf(0f), parser.parseFloat("two"));
        // The "null" check ignores case and must match the whole value: "NULL" gives the default,
        // while "null value" is kept.
        assertEquals("x", parser.parseString("NULL", "x"));
        assertEquals("", parser.parseString(null));
        assertEquals("null value", parser.parseString("null value"));
    }
}
