/*
 * Part of the server stand-in (see StubServer). Reads the app's SOAP 1.1 request and writes the reply.
 *
 * The request is ksoap2's RPC call as app/http/SoapHttpStack builds it: a body element doAct (any namespace
 * prefix) whose children operate, args and version are plain strings. The elements are found by local name
 * with any prefix or none, without an XML library (so it behaves the same inside Robolectric's class loader).
 * The reply is a standard envelope: Body / doActResponse / return = the encrypted string.
 */
package server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Soap {

    private Soap() {
    }

    /** The text of the first element with that local name (any prefix), unescaped; null when absent. */
    static String element(String xml, String localName) {
        if (xml == null) {
            return null;
        }
        Pattern p = Pattern.compile("<(?:[\\w.\\-]+:)?" + Pattern.quote(localName)
                + "(\\s[^>]*?)?(/>|>(.*?)</(?:[\\w.\\-]+:)?" + Pattern.quote(localName) + "\\s*>)", Pattern.DOTALL);
        Matcher m = p.matcher(xml);
        if (!m.find()) {
            return null;
        }
        if ("/>".equals(m.group(2))) {
            return "";
        }
        return unescape(m.group(3));
    }

    /** XML text to plain text: CDATA sections kept as they are, entities and character references decoded. */
    static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            if (s.startsWith("<![CDATA[", i)) {
                int end = s.indexOf("]]>", i + 9);
                if (end < 0) {
                    end = s.length();
                }
                sb.append(s, i + 9, end);
                i = Math.min(s.length(), end + 3);
                continue;
            }
            char c = s.charAt(i);
            if (c == '&') {
                int semi = s.indexOf(';', i);
                if (semi > i) {
                    String ent = s.substring(i + 1, semi);
                    String rep = null;
                    if ("amp".equals(ent)) {
                        rep = "&";
                    } else if ("lt".equals(ent)) {
                        rep = "<";
                    } else if ("gt".equals(ent)) {
                        rep = ">";
                    } else if ("quot".equals(ent)) {
                        rep = "\"";
                    } else if ("apos".equals(ent)) {
                        rep = "'";
                    } else if (ent.startsWith("#x") || ent.startsWith("#X")) {
                        rep = new String(Character.toChars(Integer.parseInt(ent.substring(2), 16)));
                    } else if (ent.startsWith("#")) {
                        rep = new String(Character.toChars(Integer.parseInt(ent.substring(1))));
                    }
                    if (rep != null) {
                        sb.append(rep);
                        i = semi + 1;
                        continue;
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The reply envelope carrying one return string. */
    static String response(String namespace, String returnValue) {
        String ns = namespace == null || namespace.isEmpty() ? "urn:apiserver" : namespace;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:ns1=\"" + escape(ns) + "\">"
                + "<SOAP-ENV:Body><ns1:doActResponse>"
                + "<return xsi:type=\"xsd:string\">" + escape(returnValue) + "</return>"
                + "</ns1:doActResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    /** A SOAP 1.1 fault, for a request that is not a doAct call at all. */
    static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<SOAP-ENV:Body><SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode>"
                + "<faultstring>" + escape(message) + "</faultstring>"
                + "</SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    /** The namespace the request's doAct element declared (the app sends its base URL there), or null. */
    static String doActNamespace(String xml) {
        Matcher m = Pattern.compile("<(?:([\\w.\\-]+):)?doAct\\b([^>]*)>", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        String prefix = m.group(1);
        String attrs = m.group(2);
        String attr = prefix == null ? "xmlns" : "xmlns:" + prefix;
        Matcher a = Pattern.compile(Pattern.quote(attr) + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(attrs);
        return a.find() ? unescape(a.group(1)) : null;
    }
}
