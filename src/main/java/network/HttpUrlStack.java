package network;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.http.HttpStack;

/**
 * The plain HTTP stack (HttpConfig mode HTTP): the request goes out with HttpURLConnection, as a
 * GET, or as a POST of its body; the reply comes back as an HttpResponse. A failed connection
 * gives null.
 */
public class HttpUrlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request request, Map headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(HttpConfig.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(HttpConfig.TIMEOUT_SECONDS * 1000);
            if (headers != null) {
                for (Object o : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) o;
                    conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            byte[] body = request.getMethod() == Request.METHOD_GET ? null : request.getBody();
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            BasicHttpResponse response = new BasicHttpResponse(
                    new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), status, conn.getResponseMessage()));
            BasicHttpEntity entity = new BasicHttpEntity();
            byte[] data = buffer.toByteArray();
            entity.setContent(new ByteArrayInputStream(data));
            entity.setContentLength(data.length);
            entity.setContentType(conn.getContentType());
            response.setEntity(entity);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
                }
            }
            return response;
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
