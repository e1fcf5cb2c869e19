/*
 * Request tags that decide which branch FootPrintParserWEB uses for a reply.
 */
package com.pelnelio.enstar.FootPrint.model.constant;

public interface FootPrintTagConstant {
    String FOOTPRINT_MYFOOTPRINT = "FOOTPRINT_MYFOOTPRINT";
    String FOOTPRINT_SEARCHRESULT = "FOOTPRINT_SEARCHRESULT";
}
