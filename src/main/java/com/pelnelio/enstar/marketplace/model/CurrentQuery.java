/*
 * Pairs a Query object with a URL string as a plain mutable holder; toString prints both in single
 * quotes and shows null for any field left unset.
 */
package com.pelnelio.enstar.marketplace.model;

public class CurrentQuery
{
    private Query query;
    private String url;

    public Query getQuery()
    {
        return query;
    }

    public String getUrl()
    {
        return url;
    }

    public void setQuery(Query query)
    {
        this.query = query;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        return
                "CurrentQuery{" +
                        "query = '" + query + '\'' + 
                        ",url = '" + url + '\'' + 
                        "}";
    }
}
