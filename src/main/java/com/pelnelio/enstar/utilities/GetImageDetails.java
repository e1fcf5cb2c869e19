/*
 * Reads the GPS latitude or longitude from an image's EXIF data and returns it as a signed
 * decimal-degree string. getExifTag chooses the coordinate by the requested tag name, converts the
 * stored degree/minute/second rationals with convertToDegree, negates the value for southern or
 * western references and keeps the last result in a static field. It returns an empty string when
 * the tag name matches neither coordinate or when the value or its reference is absent.
 */
package com.pelnelio.enstar.utilities;

import androidx.exifinterface.media.ExifInterface;

import com.pelnelio.enstar.application.Utility.SLog;

public class GetImageDetails {

    private static final String TAG = "GetImageDetails";
    /**
     * Static, so they hold the last converted values across all calls and images.
     */
    static float Longitude;
    static float Latitude;

    /**
     * Each of the three comma parts is a numerator/denominator pair; "40/1,26/1,4650/100" gives 40
     * + 26/60 + 46.5/3600 ≈ 40.44625. Text with fewer parts or no slash raises an exception.
     */
    private static Float convertToDegree(String stringDMS) {
        Float result;
        String[] DMS = stringDMS.split(",", 3);

        String[] stringD = DMS[0].split("/", 2);
        Double d0 = Double.valueOf(stringD[0]);
        Double d1 = Double.valueOf(stringD[1]);
        Double d = d0 / d1;

        String[] stringM = DMS[1].split("/", 2);
        Double m0 = Double.valueOf(stringM[0]);
        Double m1 = Double.valueOf(stringM[1]);
        Double min = m0 / m1;

        String[] stringS = DMS[2].split("/", 2);
        Double s0 = Double.valueOf(stringS[0]);
        Double s1 = Double.valueOf(stringS[1]);
        Double sec = s0 / s1;

        result = (float) (d + (min / 60) + (sec / 3600));

        SLog.d(TAG, "GPS result : "+result);
        return result;
    }

    public static String getExifTag(ExifInterface exif, String tag) {
        String attribute = "";
        String latRef;
        String lonRef;

        // Compared, ignoring case, with the literal constant names, not with the EXIF attribute
        // names those constants hold.
        if (tag.equalsIgnoreCase("TAG_GPS_LATITUDE")) {
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);

            if (latValue != null && latRef != null) {
                // Any reference other than exactly "N" (or "E" below), including lowercase,
                // produces a negative value.
                if (latRef.equals("N")) {
                    Latitude = convertToDegree(latValue);
                } else {
                    Latitude = 0 - convertToDegree(latValue);
                }
                attribute = String.valueOf(Latitude);
            }
        } else if (tag.equalsIgnoreCase("TAG_GPS_LONGITUDE")) {
            String lonValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            lonRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            if (lonValue != null && lonRef != null) {
                if (lonRef.equals("E")) {
                    Longitude = convertToDegree(lonValue);
                } else {
                    Longitude = 0 - convertToDegree(lonValue);
                }
                attribute = String.valueOf(Longitude);
            }
        }

        return attribute;
    }

}
