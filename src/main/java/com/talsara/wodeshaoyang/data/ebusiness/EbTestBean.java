package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

/**
 * One entry of the delivery or pick-up list of {@link EbDeliveryModeBean}. No screen reads its
 * contents, so it carries no fields of its own.
 */
public class EbTestBean implements Serializable {
}
