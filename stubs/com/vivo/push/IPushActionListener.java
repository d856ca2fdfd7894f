/*
 * Stand-in for vivo push's com.vivo.push.IPushActionListener (not served by the registry).
 * Written from the app's calls: the state an operation ended in (0 = done).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
