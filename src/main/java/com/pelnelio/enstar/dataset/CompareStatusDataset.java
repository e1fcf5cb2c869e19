package com.pelnelio.enstar.dataset;

/**
 * Carries a message and a numeric status; Message starts as null and Status starts at 0.
 */
public class CompareStatusDataset{

    String Message;
    int Status;

    public String getMessage() {
        return Message;
    }

    public int getStatus() {
        return Status;
    }


    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
