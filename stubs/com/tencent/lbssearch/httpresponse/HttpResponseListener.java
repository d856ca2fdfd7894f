/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.httpresponse.HttpResponseListener (the map SDK
 * that holds it is not declared). Written from the app's calls: the answer of a search.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
