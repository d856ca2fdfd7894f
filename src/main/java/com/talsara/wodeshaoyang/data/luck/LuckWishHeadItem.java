/*
 * Plain holder of an int type plus desc and tilte texts.
 */
package com.talsara.wodeshaoyang.data.luck;

import java.io.Serializable;

public class LuckWishHeadItem implements Serializable {
        public int type;
        public String desc;
        public String tilte;
    }
