package com.talsara.wodeshaoyang.data.web;

import java.util.Map;

/**
 * A request a web page asks the app to send for it: as TravelWebRequestBean (method, msgid,
 * parameters), or as the operation (url), its parameters (params) and the page's request id
 * (uuid) that the reply is handed back with.
 */
public class WebRequestBean extends TravelWebRequestBean {

    private String url;
    private Map<String, String> params;
    private String uuid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
