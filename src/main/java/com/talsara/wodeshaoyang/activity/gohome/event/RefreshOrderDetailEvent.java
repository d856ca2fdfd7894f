/*
 * Serializable event carrying one integer state; the evaluate screen posts it with 1 after a
 * successful review.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import java.io.Serializable;

public class RefreshOrderDetailEvent implements Serializable {

    public int state;

    public RefreshOrderDetailEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
