/*
 * Sends each Request as a SOAP 1.2 call and turns the reply text into a status-200 HttpResponse.
 * performRequest builds an ordered list of endpoint addresses, starting from the host index stored
 * in AppPrefs, and tries them one by one through doSoapCall. The first address that answers
 * without an IOException wins, and rememberHost stores its index so the next request starts there.
 * urlList and baseUrlList are instance fields rebuilt on every call, so all calls on one instance
 * use the same two lists.
 */
package app.http;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import app.prefs.AppPrefs;
import app.util.DesCipher;
import app.util2.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapHttpStack implements HttpStack {

    public interface Listener {

    }


    /**
     * When false, or when the app.server system property is set, only the request's own address is
     * tried.
     */
    public boolean useFallback = true;

    public SoapHttpStack() {
        this(null);
    }

    public SoapHttpStack(boolean useFallback) {
        this(null);
        this.useFallback = useFallback;
    }

    public SoapHttpStack(Listener listener) {
    }


    // 请求服务器地址列表
    public ArrayList urlList = new ArrayList<String>();
    /**
     * Parallel to urlList: the entry at each index is the SOAP namespace and action prefix for the
     * address at the same index.
     */
    public ArrayList baseUrlList = new ArrayList<String>();

    /**
     * Wraps a string as a UTF-8 entity whose stated length is the byte count, not the character
     * count.
     */
    public static HttpEntity toHttpEntity(String str){
        BasicHttpEntity entity = new BasicHttpEntity();
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        entity.setContent(new ByteArrayInputStream(bytes));
        entity.setContentLength(bytes.length);
        entity.setContentEncoding("utf-8");
        return entity;
    }

    @Override
    public HttpResponse performRequest(Request request, Map map) {
        // Values outside 0 to 3 match no case and leave both lists empty, so the loop makes no
        // call and null is returned.
        int urlIndex = AppPrefs.getInstance().getRequestUrlFlag();
        //清空列表附加规则
        //0: 优先 默认配置->mirror-a->mirror-b->mirror-c
        //1: 优先 mirror-a->mirror-b->mirror-c->默认配置
        //2: 优先 mirror-b->mirror-c->默认配置->mirror-a
        //3: 优先 mirror-c->默认配置->mirror-a->mirror-b
        urlList.clear();
        // Both lists are cleared on every call because they are fields; otherwise addresses would
        // pile up across requests.
        baseUrlList.clear();

        // With app.server set, only that server is asked (the mirrors are the code's own hosts).
        if (useFallback && System.getProperty("app.server") == null) {
            // Each case is a rotation of the same four hosts, starting with the one rememberHost
            // recorded, so the last host that worked is tried first.
            switch(urlIndex) {
                case 0:
                    urlList.add(request.getUrl());
                    baseUrlList.add(HttpConfig.BASE_URL);
                    urlList.add("https://mirror-a.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-a.example/");
                    urlList.add("https://mirror-b.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-b.example/");
                    urlList.add("https://mirror-c.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-c.example/");
                    break;
                case 1:
                    urlList.add("https://mirror-a.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-a.example/");
                    urlList.add("https://mirror-b.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-b.example/");
                    urlList.add("https://mirror-c.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-c.example/");
                    urlList.add(request.getUrl());
                    baseUrlList.add(HttpConfig.BASE_URL);
                    break;
                case 2:
                    urlList.add("https://mirror-b.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-b.example/");
                    urlList.add("https://mirror-c.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-c.example/");
                    urlList.add(request.getUrl());
                    baseUrlList.add(HttpConfig.BASE_URL);
                    urlList.add("https://mirror-a.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-a.example/");
                    break;
                case 3:
                    urlList.add("https://mirror-c.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-c.example/");
                    urlList.add(request.getUrl());
                    baseUrlList.add(HttpConfig.BASE_URL);

                    urlList.add("https://mirror-a.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-a.example/");
                    urlList.add("https://mirror-b.example/apiserver_all.php?wsdl");
                    baseUrlList.add("https://mirror-b.example/");
                    break;
            }
        } else {
            urlList.add(request.getUrl());
            baseUrlList.add(HttpConfig.BASE_URL);
        }

        HttpResponse httpResponse = null;
        // doSoapCall turns every failure into an IOException, so a failure moves on to the next
        // address, and httpResponse stays null if every address fails.
        for (int i = 0; i < urlList.size(); i++) {
            String urlStr = (String) urlList.get(i);
            String baseUrlStr = (String) baseUrlList.get(i);
            // Seconds; doSoapCall multiplies this by 1000 for the transport.
            int timeout = HttpConfig.TIMEOUT_SECONDS;
            try {
                Logger.logDebug("接口地址url=" + urlStr);
                httpResponse = doSoapCall(urlStr, baseUrlStr, timeout, request.getParams());
                // Recorded only after a successful call, so the next performRequest starts its
                // rotation at this host.
                rememberHost(urlStr);
                break;//第一次请求成功，就跳出改循环，如果网络失败，就尝试请求下一个地址
            } catch (IOException e) {
            }
        }

        return httpResponse;

    }




    /**
     * A Vector reply yields its first String element. If it holds none, or the reply is not a
     * Vector, the reply's own toString is used.
     */
    public final String responseToString(Object object) {
        if (object instanceof Vector) {
            Vector vector = (Vector) object;
            for (Object property : vector) {
                if (property instanceof String) {
                    return property.toString();
                }
            }
        }
        return object.toString();
    }

    /**
     * Maps the answering address back to the rotation index read in performRequest. Any address
     * other than the three mirrors, including the request's own, stores 0.
     */
    public final void rememberHost(String url) {
        if ("https://mirror-a.example/apiserver_all.php?wsdl".equals(url)) {
            AppPrefs.getInstance().setRequestUrlFlag(1);
        } else if ("https://mirror-b.example/apiserver_all.php?wsdl".equals(url)) {
            AppPrefs.getInstance().setRequestUrlFlag(2);
        } else if ("https://mirror-c.example/apiserver_all.php?wsdl".equals(url)) {
            AppPrefs.getInstance().setRequestUrlFlag(3);
        } else {
            AppPrefs.getInstance().setRequestUrlFlag(0);
        }
    }

    /**
     * Adds every map entry as a SOAP property under its key, with keys cast to String. A null or
     * empty map adds nothing.
     */
    public void addProperties(SoapObject soapObject, Map map) {
        if (map != null && !map.isEmpty()) {
            for (Object obj : map.keySet()) {
                String key = (String) obj;
                soapObject.addProperty(key, map.get(key));
            }
        }
    }

    /**
     * Builds a doAct request object in the baseUrlStr namespace and sends it with the action
     * baseUrlStr plus the map's operate value. The reply text goes through DesCipher.decrypt and
     * is wrapped as a 200 OK response. Parser errors and any other exceptions are logged and
     * rethrown as IOException, the only failure performRequest catches.
     */
    public final HttpResponse doSoapCall(String urlStr, String baseUrlStr, int timeout, Map map) throws IOException {
        HttpResponse httpResponse = null;

        try {

            ProtocolVersion protocolVersion = new ProtocolVersion("SOAP", 1, 1);
            SoapObject rpc = new SoapObject(baseUrlStr, "doAct");
            addProperties(rpc, map);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            soapEnvelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransport = new HttpTransportSE(urlStr, timeout * 1000);//发送请求超时
            // 发起请求
            httpTransport.call(baseUrlStr + (String) map.get("operate"), soapEnvelope);

            // 返回结果
            String responseStr = DesCipher.decrypt(responseToString(soapEnvelope.getResponse()));
            Logger.logInfo("method=" + (String) map.get("operate") + ",result=" + responseStr);


            // 将结果封装成返回结果
            BasicStatusLine statusLine = new BasicStatusLine(protocolVersion, 200, "OK");
            httpResponse = new BasicHttpResponse(statusLine);
            httpResponse.setEntity(SoapHttpStack.toHttpEntity(responseStr));

        }catch (IOException e){
            Logger.logDebug("接口请求" + e.toString());
            throw  e;
        }catch (XmlPullParserException e) {
            Logger.logDebug("接口请求" + e.toString());
            throw  new IOException();
        } catch (Exception e) {
            Logger.logDebug("接口请求" + e.toString());
            throw  new IOException();
        }

        return httpResponse;
    }
}
