/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.httpresponse.BaseObject (the map SDK that holds
 * it is not declared). Written from the app's calls: the common part of every answer.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message;
    public String request_id;

    public boolean isStatusOk() {
        return status == 0;
    }
}
