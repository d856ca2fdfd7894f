/*
 * Holds the payload of one floor module as a set of optional slots. These are lists of item
 * entities for magic-cube sections, single group and spike items, product-bean lists for
 * flash-sale, seckill and hot-sale goods, in-store product and shop entities, and shortcut menus.
 * Which slots are filled depends on the data received. The class only stores and returns them by
 * reference, and every unset slot reads as null.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

public class EbussinessFloorModuleDataEntity implements Serializable {
    private static final long serialVersionUID = 574132437361444739L;
    /**
     * data is typed as a list of EbussinessFloorModuleDataItemEntity whatever the module, so
     * fields specific to any module type must fit that one item class.
     */
    private List<EbussinessFloorModuleDataItemEntity> data;//此参数的内容会随着模块类型的变化而变化！

    private List<AppShortcutEntity> menus;                   //		快捷导航

    /**
     * price and like both carry the flash-sale label but differ in shape: price holds magic-cube
     * item entities, while like holds EbProdListBean products.
     */
    private List<EbussinessFloorModuleDataItemEntity> price;            //		限时抢购（魔方）

    /**
     * ssale and sale differ by one letter and hold different sections, new arrivals and hot
     * sellers; hot and shot likewise hold separate lists.
     */
    private List<EbussinessFloorModuleDataItemEntity> ssale;            //		新品上架（魔方）

    private List<EbussinessFloorModuleDataItemEntity> sale;             //		热销商品（魔方）

    private List<EbussinessFloorModuleDataItemEntity> hot;              //		最新热点（魔方）

    /**
     * group and spike are single items, not lists, so a null check replaces an emptiness check for
     * them.
     */
    private EbussinessFloorModuleDataItemEntity group;                //			团购大商品（魔方）

    /**
     * prod and shop use EbInStoreProdEntity and EbInStoreShopEntity, which are distinct from the
     * EbInStoreProdDataBean and EbInStoreShopDataBean types held on EbussinessFloorDataEntity.
     */
    private EbInStoreProdEntity prod;
    private EbInStoreShopEntity shop;

    private List<EbProdListBean> like;                                 //限时抢购（商品）

    /**
     * mslike and spike both carry the seckill label; mslike is a list of EbProdListBean, while
     * spike is a single item entity.
     */
    private List<EbProdListBean> mslike;                                 //秒杀（商品）

    private List<EbProdListBean> ptlike;                                 //热销（商品）

    private EbussinessFloorModuleDataItemEntity spike;                              //	秒杀（商品）

    private List<EbussinessFloorModuleDataItemEntity> shot;//			最新动态（魔方）

    public List<EbussinessFloorModuleDataItemEntity> getData() {
        return data;
    }

    public EbussinessFloorModuleDataItemEntity getGroup() {
        return group;
    }

    public List<EbussinessFloorModuleDataItemEntity> getHot() {
        return hot;
    }

    public List<EbProdListBean> getLike() {
        return like;
    }

    public EbInStoreProdEntity getProd() {
        return prod;
    }

    public List<EbussinessFloorModuleDataItemEntity> getSale() {
        return sale;
    }

    public EbInStoreShopEntity getShop() {
        return shop;
    }

    public EbussinessFloorModuleDataItemEntity getSpike() {
        return spike;
    }

    public void setData(List<EbussinessFloorModuleDataItemEntity> data) {
        this.data = data;
    }

    public void setGroup(EbussinessFloorModuleDataItemEntity group) {
        this.group = group;
    }

    public void setHot(List<EbussinessFloorModuleDataItemEntity> hot) {
        this.hot = hot;
    }

    public void setLike(List<EbProdListBean> like) {
        this.like = like;
    }

    public void setProd(EbInStoreProdEntity prod) {
        this.prod = prod;
    }

    public void setSale(List<EbussinessFloorModuleDataItemEntity> sale) {
        this.sale = sale;
    }

    public void setShop(EbInStoreShopEntity shop) {
        this.shop = shop;
    }

    public void setSpike(EbussinessFloorModuleDataItemEntity spike) {
        this.spike = spike;
    }

    public List<EbProdListBean> getMslike() {
        return mslike;
    }

    public void setMslike(List<EbProdListBean> mslike) {
        this.mslike = mslike;
    }

    public List<EbProdListBean> getPtlike() {
        return ptlike;
    }

    public void setPtlike(List<EbProdListBean> ptlike) {
        this.ptlike = ptlike;
    }

    public List<EbussinessFloorModuleDataItemEntity> getPrice() {
        return price;
    }

    public void setPrice(List<EbussinessFloorModuleDataItemEntity> price) {
        this.price = price;
    }

    public List<EbussinessFloorModuleDataItemEntity> getSsale() {
        return ssale;
    }

    public void setSsale(List<EbussinessFloorModuleDataItemEntity> ssale) {
        this.ssale = ssale;
    }

    public List<EbussinessFloorModuleDataItemEntity> getShot() {
        return shot;
    }

    public void setShot(List<EbussinessFloorModuleDataItemEntity> shot) {
        this.shot = shot;
    }

    public List<AppShortcutEntity> getMenus() {
        return menus;
    }

    public void setMenus(List<AppShortcutEntity> menus) {
        this.menus = menus;
    }
}
