package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

public class PeldaLinReserveDateBean implements Serializable {
}
