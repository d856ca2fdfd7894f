package com.talsara.wodeshaoyang.data.runerrands;

import java.io.Serializable;

public class AreaListBean implements Serializable {
}
