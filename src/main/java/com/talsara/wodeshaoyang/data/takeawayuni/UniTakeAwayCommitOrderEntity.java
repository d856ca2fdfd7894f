/*
 * Groups four public fields in one Serializable object: a UniTakeAwaySubEntity list, a
 * UniTakeAwayOutShopBean, a BatteryGoodsEntity and a special-offer list. It has no parser.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;

import java.io.Serializable;
import java.util.List;

public class UniTakeAwayCommitOrderEntity implements Serializable {
    /* 要买的东西 */
    public List<UniTakeAwaySubEntity> buySubList;
    /* 店铺信息实体 */
    public UniTakeAwayOutShopBean shopInfoBean;
    public BatteryGoodsEntity goodsEntity;
    /* 优惠 */
    public List<UniTakeAwaySpecialOffersEntity> specialOfferList;
}
