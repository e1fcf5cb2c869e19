/*
 * Holds one lazily built OkHttpClient for callers to share, with four-minute connect and read
 * timeouts and certificate pinning for a single host.
 */
package com.pelnelio.enstar.application.manager;

import com.pelnelio.enstar.utilities.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class OkHttpSingletonClient {

    private static OkHttpClient okHttpClient = null;
    private static Object lock = new Object();

    String[] strings = new String[]{};

    //Return the same object
    public static OkHttpClient getOkHttpClientInstance() {
        // The null check sits outside the lock. The client is built on first use, and later calls
        // return the stored instance without taking the lock.
        if (okHttpClient == null) {
            synchronized (lock) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(4, TimeUnit.MINUTES).readTimeout(4, TimeUnit.MINUTES);
                CertificatePinner certificatePinner = new CertificatePinner.Builder().add("portal.example", Constant.Companion.getSSlCERTIFICATE_PINS()).build();
                builder.certificatePinner(certificatePinner);
                okHttpClient = builder.build();
            }
            return okHttpClient;
        }
        return okHttpClient;
    }
}
