/*
 * Contract for passing a request's outcome back, either as an exception or as a finished
 * HttpResult.
 */
package app.http;

import com.talsara.wodeshaoyang.core.http.HttpResult;
import com.talsara.wodeshaoyang.core.http.OHttpException;
import com.talsara.wodeshaoyang.core.http.Request;

public interface ResponseDelivery {
    void postError(Request request, OHttpException exception);

    void postResponse(Request request, HttpResult result);
}
