/*
 * Holds a response's status code, body bytes, headers and not-modified flag. The two-argument
 * constructor fills in status 200 and notModified false.
 */
package app.http;

import java.util.Map;

public class NetworkResponse {

    public final boolean notModified;


    public final Map responseHeaders;


    public final int statusCode;


    public final byte[] data;

    public NetworkResponse(byte[] data, Map responseHeaders) {
        this(200, data, responseHeaders, false);
    }

    public NetworkResponse(int statusCode, byte[] data, Map responseHeaders, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.responseHeaders = responseHeaders;
        this.notModified = notModified;
    }
}
