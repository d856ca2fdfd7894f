package com.talsara.wodeshaoyang.data.delivery;

import java.io.Serializable;

public class RunerUserInfo implements Serializable {
}
