/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (the library is not served by the registry).
 * Written from the app's calls (app/http/SoapHttpStack): holds the outgoing body object and the parsed reply.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** SOAP version asked for; the stand-in writes SOAP 1.1 envelopes whatever the value. */
    public final int version;

    /** The object written into the request body. */
    public Object bodyOut;

    /** The first element found in the reply body (the response element), or the fault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        this.bodyOut = soapObject;
    }
}
