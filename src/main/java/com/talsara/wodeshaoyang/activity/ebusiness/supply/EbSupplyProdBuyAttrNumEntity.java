/*
 * Pairs one chosen product attribute entry with a purchase quantity and holds no logic. num
 * defaults to 0 and attrEntity to null until their setters are called.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyProDetailBean;

public class EbSupplyProdBuyAttrNumEntity {

    private EbSupplyProDetailBean.Attrs attrEntity;
    private int num;//选择的商品数量

    public EbSupplyProDetailBean.Attrs getAttrEntity() {
        return attrEntity;
    }

    public int getNum() {
        return num;
    }

    public void setAttrEntity(EbSupplyProDetailBean.Attrs attrEntity) {
        this.attrEntity = attrEntity;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
