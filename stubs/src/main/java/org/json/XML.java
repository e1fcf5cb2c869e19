// Stand-in for org.json's XML converter (org.json.XML), which Android's built-in org.json lacks.
// The org.json jar that holds it can't join the build: its JSONObject would clash with Android's.
// Converts XML text to a JSONObject the way org.json does: an element becomes a key (repeated ones
// an array), attributes become keys, text becomes the value (or "content" beside other keys), and
// numbers and booleans in text become numbers and booleans.
package org.json;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XML {
    private XML() {
    }

    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject root = new JSONObject();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(string));
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    root.accumulate(name, element(parser));
                }
            }
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException("Invalid XML: " + e.getMessage());
        }
        return root;
    }

    /** Reads the element the parser is on (at its start tag) up to its end tag. */
    private static Object element(XmlPullParser parser) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                obj.accumulate(parser.getName(), element(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                // All text pieces are joined into one string here, while org.json adds each piece
                // between child elements or CDATA as a separate "content" value, which gives an
                // array.
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        String content = text.toString().trim();
        if (obj.length() == 0) {
            return content.isEmpty() ? "" : stringToValue(content);
        }
        if (!content.isEmpty()) obj.accumulate("content", stringToValue(content));
        return obj;
    }

    /** "true"/"false", integers and decimals become those values; anything else stays text. */
    public static Object stringToValue(String string) {
        if ("true".equalsIgnoreCase(string)) return Boolean.TRUE;
        if ("false".equalsIgnoreCase(string)) return Boolean.FALSE;
        if ("null".equalsIgnoreCase(string)) return JSONObject.NULL;
        if (!string.isEmpty() && (Character.isDigit(string.charAt(0)) || string.charAt(0) == '-')) {
            try {
                if (string.matches("-?(0|[1-9][0-9]*)")) {
                    long l = Long.parseLong(string);
                    return l == (int) l ? (Object) (int) l : (Object) l;
                }
                // An exponent without a decimal point, such as 1e5, stays text here, though
                // org.json turns it into a number.
                if (string.matches("-?(0|[1-9][0-9]*)\\.[0-9]+([eE][-+]?[0-9]+)?")) return Double.valueOf(string);
            } catch (NumberFormatException ignored) {
                // stays text
            }
        }
        return string;
    }
}
