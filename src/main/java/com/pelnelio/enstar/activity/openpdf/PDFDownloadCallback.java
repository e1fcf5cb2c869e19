/*
 * Receives the result of a PDF download once it finishes.
 */
package com.pelnelio.enstar.activity.openpdf;

public interface PDFDownloadCallback {
    void onDownloadDone(PDFDownloadContentResponse downloadContentResponse);
}
