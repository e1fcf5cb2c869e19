/*
 * Holds an access token and works out its expiry from the seconds elapsed since creationTime. The
 * companion's mapToResult writes the parsed JSON fields into one shared static instance. Every
 * successful parse therefore returns the same object, and a later parse overwrites the values that
 * holders of an earlier result see.
 */
package com.pelnelio.enstar.Billing.model.manager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class PaymentToken {
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   /**
    * The single instance that getToken returns and mapToResult fills in.
    */
   private static final PaymentToken token = new PaymentToken();
   private long expiresIn;
   private boolean isExpired;
   private String accessToken = "";
   private String tokenType = "";
   private long creationTime;

   public PaymentToken() {
      this.creationTime = System.currentTimeMillis();
   }

   /**
    * Integer division drops the milliseconds. With expiresIn 3600 and 3 601 500 ms elapsed,
    * elapsedSeconds is 3601, so the token is expired; at exactly 3600 seconds it is not yet.
    */
   public final boolean isExpired() {
      long elapsedSeconds = (System.currentTimeMillis() - this.creationTime) / 1000;
      return this.expiresIn < elapsedSeconds;
   }

   public final String getAccessToken() {
      return this.accessToken;
   }

   public final long getCreationTime() {
      return this.creationTime;
   }

   public final long getExpiresIn() {
      return this.expiresIn;
   }

   public final String getTokenType() {
      return this.tokenType;
   }

   public final void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
   }

   public final void setCreationTime(long creationTime) {
      this.creationTime = creationTime;
   }

   public final void setExpiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
   }

   public final void setTokenType(String tokenType) {
      this.tokenType = tokenType;
   }

   public static final class Companion {
      public final Result<PaymentToken> mapToResult(JSONObject jsonObject) {
         Result errorResult;
         if (jsonObject.has("access_token")) {
            PaymentToken toReturn = this.getToken();
            // optString gives an empty string for a missing key, so a reply without token_type
            // leaves tokenType empty.
            String value = jsonObject.optString("access_token");
            toReturn.setAccessToken(value);
            toReturn = this.getToken();
            value = jsonObject.optString("token_type");
            toReturn.setTokenType(value);
            // Defaults to 3600 seconds when expires_in is absent or not a number. creationTime is
            // reset here, so expiry counts from when the token was received.
            this.getToken().setExpiresIn(jsonObject.optLong("expires_in", 3600L));
            this.getToken().setCreationTime(System.currentTimeMillis());
            errorResult = new Success<>(this.getToken());
         } else {
            // The shared token is left unchanged when access_token is missing.
            errorResult = new Failure("Token not received");
         }

         return errorResult;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final PaymentToken getToken() {
         return PaymentToken.token;
      }
   }
}
