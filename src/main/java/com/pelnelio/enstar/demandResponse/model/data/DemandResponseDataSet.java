/*
 * Describes one item by a numeric type, a title, a subtitle and an int named url, with an optional
 * SupportedProductsDataSet attached after construction. The three type codes are private constants
 * read through the Companion getters: 1 for TITLE_SEPRATOR_VIEW, 2 for PRODUCT_SUB_VIEW and 3 for
 * SUPPORTED_PRODUCT_VIEW.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DemandResponseDataSet extends AppData {

    private String title;
    private String subtitle;
    private int type;
    private int url;
    /**
     * The constructor does not set this, so it stays null until setSupportedproductsdataset is
     * called, and that setter also accepts null.
     */
    private SupportedProductsDataSet supportedproductsdataset;

    private static final int TITLE_SEPRATOR_VIEW = 1;
    private static final int PRODUCT_SUB_VIEW = 2;
    private static final int SUPPORTED_PRODUCT_VIEW = 3;

    public static final Companion Companion = new Companion(null);

    public final String getSubtitle() {
        return this.subtitle;
    }


    public final SupportedProductsDataSet getSupportedproductsdataset() {
        return this.supportedproductsdataset;
    }


    public final String getTitle() {
        return this.title;
    }


    public final int getType() {
        return this.type;
    }


    public final int getUrl() {
        return this.url;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }


    public final void setSupportedproductsdataset(SupportedProductsDataSet supportedproductsdataset) {
        this.supportedproductsdataset = supportedproductsdataset;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }


    /**
     * Stores any int as given, with no check against the three codes, so a value such as 0 matches
     * none of the Companion getters.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(int url) {
        this.url = url;
    }



    /**
     * Title and subtitle must be non-null, or checkNotNullParameter throws and names the
     * parameter; type and url have no range check.
     */
    public DemandResponseDataSet(int type, String title, String subtitle, int url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }


    public static final class Companion {

        private Companion() {
        }

        /* synthetic */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getPRODUCT_SUB_VIEW() {
            return PRODUCT_SUB_VIEW;
        }

        public final int getSUPPORTED_PRODUCT_VIEW() {
            return SUPPORTED_PRODUCT_VIEW;
        }

        public final int getTITLE_SEPRATOR_VIEW() {
            return TITLE_SEPRATOR_VIEW;
        }
    }
}
