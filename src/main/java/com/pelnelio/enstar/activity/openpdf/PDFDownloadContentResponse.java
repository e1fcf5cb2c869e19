/*
 * A plain holder. The code that runs a download sets its fields one by one, and the screen that
 * asked for the download reads them back. Nothing here is validated or derived.
 */
package com.pelnelio.enstar.activity.openpdf;

/**
 * The result of a PDF download (PDFOperation): the path the file was saved under, null when the
 * download failed, and the status, data and message of the answer.
 */
public class PDFDownloadContentResponse {
    private String status;
    /**
     * Untyped, so its reader must cast it to whatever the answer carried.
     */
    private Object data;
    private String message;
    private String fileSavedPath;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFileSavedPath() {
        return fileSavedPath;
    }

    public void setFileSavedPath(String fileSavedPath) {
        this.fileSavedPath = fileSavedPath;
    }
}
