/*
 * Carries one outgoing web request as a method name, a message ID and a string map of parameters.
 * The setter stores the caller's map reference as given, so later changes the caller makes to that
 * map show through getParameters.
 */
package com.talsara.wodeshaoyang.data.web;

import java.io.Serializable;
import java.util.Map;

public class TravelWebRequestBean implements Serializable {

   private String method;//请求方法
   private String msgid;//消息ID
   private Map<String,String> parameters;//请求参数

    public String getMethod() {
        return method;
    }

    public String getMsgid() {
        return msgid;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
