/*
 * Bundles three names with three int values, pairing each String field with the int field whose
 * name adds the suffix url. All six values are required at construction. The names cannot become
 * null, either there or through their setters, while the ints accept any value.
 */
package com.pelnelio.enstar.demandResponse.model.data;

import com.pelnelio.enstar.application.data.AppData;

import kotlin.jvm.internal.Intrinsics;

public final class SupportedProductsDataSet extends AppData {

    /**
     * Each of these three String fields pairs with the int field below whose name ends in url;
     * changing one field of a pair leaves its partner unchanged.
     */
    private String googleNest;
    private String honeywellLyric;
    private String ecobee;
    private int googleNesturl;
    private int honeywellLyricurl;
    private int ecobeeurl;

    public final String getEcobee() {
        return this.ecobee;
    }


    public final int getEcobeeurl() {
        return this.ecobeeurl;
    }


    public final String getGoogleNest() {
        return this.googleNest;
    }

    public final int getGoogleNesturl() {
        return this.googleNesturl;
    }

    public final String getHoneywellLyric() {
        return this.honeywellLyric;
    }

    public final int getHoneywellLyricurl() {
        return this.honeywellLyricurl;
    }

    public final void setEcobee(String ecobee) {
        Intrinsics.checkNotNullParameter(ecobee, "<set-?>");
        this.ecobee = ecobee;
    }

    public final void setEcobeeurl(int ecobeeurl) {
        this.ecobeeurl = ecobeeurl;
    }

    public final void setGoogleNest(String googleNest) {
        Intrinsics.checkNotNullParameter(googleNest, "<set-?>");
        this.googleNest = googleNest;
    }

    public final void setGoogleNesturl(int googleNesturl) {
        this.googleNesturl = googleNesturl;
    }

    public final void setHoneywellLyric(String honeywellLyric) {
        Intrinsics.checkNotNullParameter(honeywellLyric, "<set-?>");
        this.honeywellLyric = honeywellLyric;
    }

    public final void setHoneywellLyricurl(int honeywellLyricurl) {
        this.honeywellLyricurl = honeywellLyricurl;
    }


    /**
     * Arguments come in a different order from the field pairs: the three names first, then the
     * three ints in the same order, so the first name goes with the fourth argument.
     */
    public SupportedProductsDataSet(String googleNest, String honeywellLyric, String ecobee, int googleNesturl, int honeywellLyricurl, int ecobeeurl) {
        Intrinsics.checkNotNullParameter(googleNest, "googleNest");
        Intrinsics.checkNotNullParameter(honeywellLyric, "honeywellLyric");
        Intrinsics.checkNotNullParameter(ecobee, "ecobee");
        this.googleNest = googleNest;
        this.honeywellLyric = honeywellLyric;
        this.ecobee = ecobee;
        this.googleNesturl = googleNesturl;
        this.honeywellLyricurl = honeywellLyricurl;
        this.ecobeeurl = ecobeeurl;
    }
}
