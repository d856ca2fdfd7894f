package request;

import java.util.Map;

import app.network.ApiRequest;

/**
 * A request that an H5 page asks the app to send for it (the JS bridge's common request): the
 * page names the method and its parameters, which go into the request's encrypted parameters
 * beside the app's own. The reply's msg comes back parsed into dataClass, or as text when
 * dataClass is null.
 */
public class TravelWebRequest extends ApiRequest {

    public TravelWebRequest(String method, Class dataClass) {
        super(method, dataClass);
    }

    /** The page's parameters; a null map adds none. */
    public void setParameters(Map<String, String> parameters) {
        if (parameters == null) {
            return;
        }
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            putJsonParam(entry.getKey(), entry.getValue());
        }
    }
}
