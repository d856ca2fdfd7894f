package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class SecOrderBean implements Serializable {
}
