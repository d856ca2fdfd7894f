package com.talsara.wodeshaoyang.data.runerrands;

import java.io.Serializable;

public class RunErrandsHelpAddOrderBean implements Serializable {
}
