/*
 * Holds four string values for a token as a plain bean with getters and setters.
 */
package com.pelnelio.enstar.Billing.model.data;

public class TokenData {

    /**
     * Every field starts as an empty string, so the getters return empty text rather than null
     * unless a setter stores null.
     */
    String tokenId = "";
    String key = "";
    String saltValue = "";
    String encryptionKey = "";

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getKey() {
        return key;
    }

    public String getSaltValue() {
        return saltValue;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSaltValue(String saltValue) {
        this.saltValue = saltValue;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
