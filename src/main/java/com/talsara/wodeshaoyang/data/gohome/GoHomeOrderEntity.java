/*
 * Declares an empty serializable type with no fields or behavior.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

public class GoHomeOrderEntity implements Serializable {
}
