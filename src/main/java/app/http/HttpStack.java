/*
 * Contract for sending a Request with extra headers and getting back the resulting HttpResponse.
 */
package app.http;

import com.talsara.wodeshaoyang.core.http.Request;

import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack
{
    HttpResponse performRequest(Request request, Map headers);
}
