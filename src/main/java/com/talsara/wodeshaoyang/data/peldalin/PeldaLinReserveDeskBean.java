package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

public class PeldaLinReserveDeskBean implements Serializable {
}
