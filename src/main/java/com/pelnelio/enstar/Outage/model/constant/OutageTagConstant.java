/*
 * Tag strings that OutageMapParser.parseApiResponse switches on to choose how an outage answer is
 * wrapped.
 */
package com.pelnelio.enstar.Outage.model.constant;

public interface OutageTagConstant {
    String OUTAGE_DETAIL_CURRENT = "OUTAGE_DETAIL_CURRENT";
    String OUTAGE_DETAIL_PLANNED = "OUTAGE_DETAIL_PLANNED";
    String OUTAGE_SEARCH = "OUTAGE_SEARCH";
}
