/*
 * Serializable event carrying one integer state. The fixed serialVersionUID keeps its serialized
 * form stable across recompiles.
 */
package com.talsara.wodeshaoyang.activity.gohome.event;

import java.io.Serializable;

public class RefreshGalvoLioStateEvent implements Serializable {

    private static final long serialVersionUID = 7614925526402945178L;

    public int state;

    public RefreshGalvoLioStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
