package com.talsara.wodeshaoyang.data.peldalin;

import java.io.Serializable;

public class PeldaLinTpPackageBean implements Serializable {
}
