package com.talsara.wodeshaoyang.data.privotec;

import java.io.Serializable;

public class PrivoTecDriverInfoBean implements Serializable {
}
