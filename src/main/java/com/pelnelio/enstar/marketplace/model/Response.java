/*
 * Mutable holder for a response envelope: timing values, two integer status fields, a version
 * string and a nested Result. Fields have no initialisers, so object fields stay null and int
 * fields stay 0 until set. toString concatenates every field and prints the nested Result through
 * its own toString.
 */
package com.pelnelio.enstar.marketplace.model;

public class Response
{
    /**
     * Typed as Object, so any value type can be stored; getRequestTime returns it uncast, and
     * callers must check its type before using it.
     */
    private Object requestTime;
    private String responseTime;
    /**
     * Kept apart from statusCode; this class never compares or combines the two.
     */
    private int responsestatus;
    private Result result;
    private int statusCode;
    private Object totalTime;
    private String version;

    public Object getRequestTime()
    {
        return requestTime;
    }

    public String getResponseTime()
    {
        return responseTime;
    }

    public int getResponsestatus()
    {
        return responsestatus;
    }

    public Result getResult()
    {
        return result;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public Object getTotalTime()
    {
        return totalTime;
    }

    public String getVersion()
    {
        return version;
    }

    public void setRequestTime(Object requestTime)
    {
        this.requestTime = requestTime;
    }

    public void setResponseTime(String responseTime)
    {
        this.responseTime = responseTime;
    }

    public void setResponsestatus(int responsestatus)
    {
        this.responsestatus = responsestatus;
    }

    public void setResult(Result result)
    {
        this.result = result;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setTotalTime(Object totalTime)
    {
        this.totalTime = totalTime;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        // Labels use underscore forms such as status_code and request_time that differ from the
        // field names, and the fields print in a different order from their declarations.
        return 
                "Response{" + 
                        "result = '" + result + '\'' + 
                        ",status_code = '" + statusCode + '\'' + 
                        ",request_time = '" + requestTime + '\'' + 
                        ",responsestatus = '" + responsestatus + '\'' + 
                        ",response_time = '" + responseTime + '\'' + 
                        ",total_time = '" + totalTime + '\'' + 
                        ",version = '" + version + '\'' + 
                        "}";
        }
}
