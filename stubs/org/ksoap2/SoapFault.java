/*
 * Stand-in for ksoap2's org.ksoap2.SoapFault (the library is not served by the registry).
 * Thrown when the server answers with a SOAP Fault element; an IOException, so callers that
 * catch IOException (app/http/SoapHttpStack) treat it as a failed call.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;
    public String detail;

    public SoapFault(String faultcode, String faultstring, String faultactor, String detail) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
        this.faultactor = faultactor;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
