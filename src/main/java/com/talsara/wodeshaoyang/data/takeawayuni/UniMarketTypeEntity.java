package com.talsara.wodeshaoyang.data.takeawayuni;

import java.io.Serializable;

/**
 * One product category of a supermarket's menu (the "t" list of outshopprolist for markets).
 */
public class UniMarketTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
