/*
 * Bundles a list of TakeAwaySubEntity items, a BatteryGoodsEntity, the shop bean and a
 * special-offer list into one Serializable object that can be passed as a whole; all four fields
 * are public and start null.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sub模块提交订单实体类
 */
public class TakeAwayCommitOrderEntity implements Serializable {

    public ArrayList<TakeAwaySubEntity> buySubList;
    public BatteryGoodsEntity goodsEntity;
    public TakeAwayOutShopBean shopInfoBean;
    public List<TakeAwaySpecialOffersEntity> specialOfferList;
}
