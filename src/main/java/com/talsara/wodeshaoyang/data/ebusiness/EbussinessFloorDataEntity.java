/*
 * Holds everything one floor of a page may show: identity and module type, layout numbers, colour
 * and text styling, and a set of alternative payload slots. Those slots cover product lists,
 * activity products, in-store product and shop data, pack products and comments. Callers fill the
 * slots that apply and read them back through plain getters and setters. Nothing in the class ties
 * module_type or template to which slot is set, so that choice rests with the code that builds and
 * renders the floor. Unset object fields stay null and unset int fields stay 0.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 楼层信息
 */

public class EbussinessFloorDataEntity implements Serializable {
    private static final long serialVersionUID = -6853669305273137591L;
    private String cfg_id;//	楼层ID
    private String cfg_name;//	楼层名称
    private String module_type;//	模块类型
    private String module_pic;//	模块背景
    private int spaceHeight;//	楼层间距
    private int template;//	模板类型
    /**
     * bussinessItemList holds a single EbussinessFloorModuleDataItemEntity, not a list; the list
     * form is proItemList below.
     */
    private EbussinessFloorModuleDataItemEntity bussinessItemList;
    private List<EbussinessFloorModuleDataItemEntity> proItemList;

    /**
     * proList and activityProItems carry the same Chinese label but hold different element types,
     * EbProdListBean and EbActivityProdListBean, and are set independently.
     */
    private List<EbProdListBean> proList;//楼层商品列表
    private List<EbActivityProdListBean> activityProItems;//楼层商品列表


    /**
     * Returns the single activityProItem field, which is separate from the activityProItems list;
     * setting one leaves the other as it was.
     */
    public EbActivityProdListBean getActivityProItem() {
        return activityProItem;
    }

    public void setActivityProItem(EbActivityProdListBean activityProItem) {
        this.activityProItem = activityProItem;
    }

    private EbActivityProdListBean activityProItem;

    /**
     * ebInStoreProdDataBean and inStoreProdBean have the same type but are distinct fields with
     * their own accessors, so data written through one setter is not visible through the other
     * getter.
     */
    private EbInStoreProdDataBean ebInStoreProdDataBean;

    private EbusinessBaseBgBean base_cfg;//	公共属性
    private EbussinessFloorCatEntity module_cat;//	模块类别
    /**
     * base_cfg, module_cat, module_data and margin are nested beans returned as the stored
     * references, so edits made through a getter change this floor.
     */
    private EbussinessFloorModuleDataEntity module_data;//	模块数据,根据编辑模块类别的不同,显示的数据结构也不同
    private EbussinessFloorMarginEntity margin;//	模块间距
    private List<prodAdsBean> prod_ads;//	关联商品服务活动的商品ID

    private PackProdBean packProdBean;

    private EbInStoreProdDataBean inStoreProdBean;

    private EbInStoreShopDataBean inStoreShopBean;

    private String color;//	颜色值
    /**
     * num is an int product count that reads as 0 when absent, which a caller cannot tell apart
     * from an explicit zero.
     */
    private int num;//	商品个数

    /**
     * spaceHeight and template are ints with no unit or range enforced here; a missing value reads
     * as 0.
     */
    public int getSpaceHeight() {
        return spaceHeight;
    }

    public void setSpaceHeight(int spaceHeight) {
        this.spaceHeight = spaceHeight;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public List<EbProdListBean> getProList() {
        return proList;
    }

    public void setProList(List<EbProdListBean> proList) {
        this.proList = proList;
    }

    public EbInStoreProdDataBean getEbInStoreProdDataBean() {
        return ebInStoreProdDataBean;
    }

    public void setEbInStoreProdDataBean(EbInStoreProdDataBean ebInStoreProdDataBean) {
        this.ebInStoreProdDataBean = ebInStoreProdDataBean;
    }

    public EbusinessBaseBgBean getBase_cfg() {
        return base_cfg;
    }

    public String getCfg_id() {
        return cfg_id;
    }

    public String getCfg_name() {
        return cfg_name;
    }

    public EbussinessFloorModuleDataEntity getModule_data() {
        return module_data;
    }

    public EbussinessFloorMarginEntity getMargin() {
        return margin;
    }

    public List<prodAdsBean> getProd_ads() {
        return prod_ads;
    }

    public String getModule_pic() {
        return module_pic;
    }

    public String getModule_type() {
        return module_type;
    }

    public EbussinessFloorModuleDataItemEntity getBussinessItemList() {
        return bussinessItemList;
    }

    public void setBussinessItemList(EbussinessFloorModuleDataItemEntity bussinessItemList) {
        this.bussinessItemList = bussinessItemList;
    }

    public List<EbussinessFloorModuleDataItemEntity> getProItemList() {
        return proItemList;
    }

    public void setProItemList(List<EbussinessFloorModuleDataItemEntity> proItemList) {
        this.proItemList = proItemList;
    }

    public List<EbActivityProdListBean> getActivityProItems() {
        return activityProItems;
    }

    public void setActivityProItems(List<EbActivityProdListBean> activityProItems) {
        this.activityProItems = activityProItems;
    }

    public PackProdBean getPackProdBean() {
        return packProdBean;
    }

    public void setPackProdBean(PackProdBean packProdBean) {
        this.packProdBean = packProdBean;
    }

    public EbInStoreProdDataBean getInStoreProdBean() {
        return inStoreProdBean;
    }

    public void setInStoreProdBean(EbInStoreProdDataBean inStoreProdBean) {
        this.inStoreProdBean = inStoreProdBean;
    }

    public EbInStoreShopDataBean getInStoreShopBean() {
        return inStoreShopBean;
    }

    public void setInStoreShopBean(EbInStoreShopDataBean inStoreShopBean) {
        this.inStoreShopBean = inStoreShopBean;
    }

    public EbProdDetailsCommentEntity getEbProdDetailsCommentEntity() {
        return ebProdDetailsCommentEntity;
    }

    public void setEbProdDetailsCommentEntity(EbProdDetailsCommentEntity ebProdDetailsCommentEntity) {
        this.ebProdDetailsCommentEntity = ebProdDetailsCommentEntity;
    }

    /**
     * Like activityProItem and the styling fields at the end, this field is declared after
     * accessors that use it; Java allows fields anywhere in the class body.
     */
    private EbProdDetailsCommentEntity ebProdDetailsCommentEntity;

    public EbussinessFloorCatEntity getModule_cat() {
        return module_cat;
    }

    public String getColor() {
        return color;
    }

    public int getNum() {
        return num;
    }

    public void setMargin(EbussinessFloorMarginEntity margin) {
        this.margin = margin;
    }

    public void setBase_cfg(EbusinessBaseBgBean base_cfg) {
        this.base_cfg = base_cfg;
    }

    public void setCfg_id(String cfg_id) {
        this.cfg_id = cfg_id;
    }

    public void setCfg_name(String cfg_name) {
        this.cfg_name = cfg_name;
    }

    public void setModule_data(EbussinessFloorModuleDataEntity module_data) {
        this.module_data = module_data;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setModule_pic(String module_pic) {
        this.module_pic = module_pic;
    }

    public void setModule_cat(EbussinessFloorCatEntity module_cat) {
        this.module_cat = module_cat;
    }

    public void setProd_ads(List<prodAdsBean> prod_ads) {
        this.prod_ads = prod_ads;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getText_align() {
        return text_align;
    }

    public int getText_size() {
        return text_size;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public int getHide_bg() {
        return hide_bg;
    }

    public int getAct_type() {
        return act_type;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setText_align(String text_align) {
        this.text_align = text_align;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setHide_bg(int hide_bg) {
        this.hide_bg = hide_bg;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    /**
     * text_align and bgcolor are free strings stored without validation; bgcolor is a separate
     * field from color and from base_cfg's bg_color, so the three can differ.
     */
    private String text_align;//	对齐方式
    private int text_size;//	文字大小
    private String bgcolor;//	背景颜色值
    /**
     * hide_bg and act_type are int flags or codes, so an absent value reads as 0; the class
     * attaches no meaning to particular numbers.
     */
    private int hide_bg;//	是否显示模块背景
    private int act_type;//	活动类型
    private String act_id;//活动id
}
