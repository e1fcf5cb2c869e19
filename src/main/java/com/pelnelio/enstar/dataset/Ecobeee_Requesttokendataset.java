/*
 * Holds the fields of an access-token answer as plain strings with public getters and setters.
 * Nothing is parsed or checked, so expires_in stays text and whoever uses it must convert it.
 */
package com.pelnelio.enstar.dataset;

/**
 * Access-token result of the Ecobee token request and token refresh, every value as text ("" when
 * the response lacks it).
 */
public class Ecobeee_Requesttokendataset {
	/**
	 * Each field starts as "" rather than null, so a field that was never set reads as empty text.
	 */
	public String access_token = "", expires_in = "", refresh_token = "", scope = "", token_type = "";

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getToken_type() {
		return token_type;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}
}
