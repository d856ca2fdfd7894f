/*
 * Serializable event carrying a single integer state, exposed both as a public field and through
 * getState.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import java.io.Serializable;

public class RefreshVipProEvent implements Serializable {

    public int state;

    public RefreshVipProEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
