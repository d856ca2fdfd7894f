/*
 * Stand-in for Huawei's com.huawei.hmf.tasks.OnCompleteListener (not served by the registry).
 * Written from the app's calls: told when a Task has finished.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
