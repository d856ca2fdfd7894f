package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class HotelPriceBean implements Serializable {
}
