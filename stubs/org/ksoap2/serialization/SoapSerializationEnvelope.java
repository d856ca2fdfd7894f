/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (the library is not served by the
 * registry). Written from the app's calls (app/http/SoapHttpStack):
 *  - writes a SOAP 1.1 envelope whose body is the output SoapObject, its properties as child elements in the
 *    order they were added, string values XML-escaped;
 *  - reads the reply with an XmlPullParser and keeps the children of the body's response element;
 *  - getResponse() answers the first child's value (the RPC "return" string), or throws the SoapFault that the
 *    reply carried.
 */
package org.ksoap2.serialization;

import org.kxml2.io.KXmlParser;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Names and values of the response element's children, in reply order. */
    private final List<String> responseNames = new ArrayList<>();
    private final List<Object> responseValues = new ArrayList<>();
    private SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first value inside the reply's response element (the "return" string); null when it has none. */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return responseValues.isEmpty() ? null : responseValues.get(0);
    }

    /** The value of the reply's child element with that name, or null. */
    public Object getResponse(String name) throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        int i = responseNames.indexOf(name);
        return i < 0 ? null : responseValues.get(i);
    }

    // ---------------------------------------------------------------- writing

    /** The request as UTF-8 bytes. */
    public byte[] createRequestData() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("<v:Envelope xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC)
                .append("\" xmlns:v=\"").append(ENV).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, new int[]{0});
        } else if (bodyOut != null) {
            escape(sb, bodyOut.toString());
        }
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void writeObject(StringBuilder sb, SoapObject obj, int[] prefixCounter) {
        String ns = obj.getNamespace();
        String tag;
        if (ns == null || ns.isEmpty()) {
            tag = obj.getName();
            sb.append('<').append(tag).append('>');
        } else {
            String prefix = "n" + (prefixCounter[0]++);
            tag = prefix + ":" + obj.getName();
            sb.append('<').append(tag).append(" xmlns:").append(prefix).append("=\"");
            escape(sb, ns);
            sb.append("\">");
        }
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            String name = obj.getPropertyName(i);
            Object value = obj.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(name).append('>');
                writeObject(sb, (SoapObject) value, prefixCounter);
                sb.append("</").append(name).append('>');
            } else {
                sb.append('<').append(name).append('>');
                escape(sb, value.toString());
                sb.append("</").append(name).append('>');
            }
        }
        sb.append("</").append(tag).append('>');
    }

    private static void escape(StringBuilder sb, String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
    }

    // ---------------------------------------------------------------- reading

    /** Reads a reply envelope. A Fault in the body is kept and thrown by getResponse() (and by this method). */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        responseNames.clear();
        responseValues.clear();
        fault = null;
        bodyIn = null;

        XmlPullParser p = new KXmlParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);

        p.nextTag();
        if (p.getEventType() != XmlPullParser.START_TAG || !"Envelope".equals(p.getName())) {
            throw new XmlPullParserException("expected Envelope, found " + p.getName(), p, null);
        }
        // find Body (skip Header)
        while (true) {
            int ev = p.nextTag();
            if (ev == XmlPullParser.END_TAG) {
                throw new XmlPullParserException("no Body in reply", p, null);
            }
            if ("Body".equals(p.getName())) {
                break;
            }
            skip(p);
        }
        int ev = p.nextTag();
        if (ev == XmlPullParser.END_TAG) {
            return; // empty body
        }
        if ("Fault".equals(p.getName())) {
            fault = readFault(p);
            bodyIn = fault;
            throw fault;
        }
        // the response element, e.g. <ns1:doActResponse><return>...</return></ns1:doActResponse>
        bodyIn = p.getName();
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"))
                    || "true".equals(p.getAttributeValue(XSI, "null"));
            String text = readText(p);
            responseNames.add(name);
            responseValues.add(nil ? null : text);
        }
    }

    private static SoapFault readFault(XmlPullParser p) throws IOException, XmlPullParserException {
        String code = null, string = null, actor = null, detail = null;
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            String text = readText(p);
            if ("faultcode".equals(name)) {
                code = text;
            } else if ("faultstring".equals(name)) {
                string = text;
            } else if ("faultactor".equals(name)) {
                actor = text;
            } else if ("detail".equals(name)) {
                detail = text;
            }
        }
        return new SoapFault(code, string, actor, detail);
    }

    /** Text of the current element, nested elements' text included; leaves the parser on its end tag. */
    private static String readText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int ev = p.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.TEXT) {
                sb.append(p.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of reply", p, null);
            }
        }
        return sb.toString();
    }

    private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int ev = p.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of reply", p, null);
            }
        }
    }
}
