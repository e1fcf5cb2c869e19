/*
 * Holds a result block with two integer status values, a message of unspecified type and a list of
 * DataItem entries, each with a plain getter and setter. Unset ints read 0 and unset objects read
 * null.
 */
package com.pelnelio.enstar.marketplace.model;

import java.util.List;

public class Result
{
    private int status;
    /**
     * Typed as Object, so any value can be stored, and toString prints it through that value's own
     * toString.
     */
    private Object message;
    private int statusCode;
    private List<DataItem> data;

    public List<DataItem> getData()
    {
        return data;
    }

    public Object getMessage()
    {
        return message;
    }

    public int getStatus()
    {
        return status;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public void setData(List<DataItem> data)
    {
        this.data = data;
    }

    public void setMessage(Object message)
    {
        this.message = message;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    @Override
    public String toString()
    {
        return
                "Result{" +
                        "status = '" + status + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",message = '" + message + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
