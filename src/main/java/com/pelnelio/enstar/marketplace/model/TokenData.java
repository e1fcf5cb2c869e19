/*
 * Holds an access token together with its type, expiry and username, all as strings that start
 * empty. Every accessor is final, and the class extends AppData.
 */
package com.pelnelio.enstar.marketplace.model;

import com.pelnelio.enstar.application.data.AppData;

public final class TokenData extends AppData
{
    private String access_token = "";
    private String token_type   = "";
    /**
     * Expiry is kept as text, so callers must parse it before doing any arithmetic; nothing in
     * this class converts it.
     */
    private String expires_in   = "";
    private String username     = "";

    public final String getAccess_token()
    {
        return access_token;
    }

    public final String getExpires_in()
    {
        return expires_in;
    }

    public final String getToken_type()
    {
        return token_type;
    }

    public final String getUsername()
    {
        return username;
    }

    public final void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public final void setExpires_in(String expires_in)
    {
        this.expires_in = expires_in;
    }

    public final void setToken_type(String token_type)
    {
        this.token_type = token_type;
    }

    public final void setUsername(String username)
    {
        this.username = username;
    }
}
