/*
 * Stand-in for MobSDK's com.mob.OperationCallback (not served by the registry).
 * Written from the app's calls: the result of an SDK operation.
 */
package com.mob;

public abstract class OperationCallback<T> {

    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
