/*
 * Serializable event carrying one integer state; the evaluate screen posts it with 2 after a
 * successful review.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import java.io.Serializable;

public class RefreshOrderListEvent implements Serializable {

    public int state;

    public RefreshOrderListEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
