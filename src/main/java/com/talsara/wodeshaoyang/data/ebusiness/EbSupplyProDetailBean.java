/*
 * Carries one supplier-platform product detail: scalar product and shop fields, image and tag
 * lists, and a list of Attrs entries, one per attribute combination with its own prices, picture
 * and stock. Data goes in through the setters or a deserializer and comes out through the getters,
 * with no checks or conversion on the way. Beside the mapped fields, five public fields (dId,
 * isSecondary, notesId, isShowArr, mIsPin) carry list, cart and selection state that callers read
 * and write directly. They are non-transient fields of a Serializable class, so they travel with
 * the object when it is serialized.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 供应商平台商品详情
 */

public class EbSupplyProDetailBean extends BaseBean implements Serializable {
    /**
     * Every scalar value, prices and counts included, is kept as a String, so a caller doing
     * arithmetic must parse it first; for example a price of "12.50" needs Double.parseDouble
     * before it can be compared with old_price.
     */
    private String id;//	商品ID
    private String name;//	商品名称
    private String invoice;//    是否有发票
    private String price;//	售价
    private String old_price;//	原价
    private String company_id;//	商家ID
    private String ptype;//商品默认类型

    /**
     * The list fields piclist, ptag and attrs are handed out as the same List objects the bean
     * holds, so adding to a list returned by a getter changes this bean too.
     */
    private List<String> piclist;//	产品图片列表
    private String sale_count;//	销售数量
    private String picture;//	缩略图
    private List<String> ptag;// 标签
    private String h5url;//	H5网址
    private String e_flag;//  业务标识
    private String remark;//	商品描述
    private String shopname;//	商家名称

    private String pic_cnt;//	商品规格图片个数
    private String onhand;//	库存可下单量
    private String address;//	商家地址
    private String logos;//	logo
    private String video;//	视频代码
    private String vpic;//	视频封面
    private List<Attrs> attrs;

    /**
     * Kept as a String flag that this class never interprets, so any check for the off-shelf state
     * has to compare its text.
     */
    private String isclose;  //	平台下架标识

    /**
     * 添加成为哪个列表展示
     */
    public int dId;
    /**
     * 当前数据是否是二级来源
     */
    public boolean isSecondary;
    /**
     * 购物车缓存key,标识
     */
    public String notesId;
    /**
     * 购物车数据标识,添加成为显示他
     */
    public boolean isShowArr;
    /**
     * 标识组是否选中 仅供组使用
     */
    public boolean mIsPin;
    /**
     * 界面版本标识
     */
    private String attr_flag;


    public String getAddress() {
        return address;
    }

    public String getAttr_flag() {
        return attr_flag;
    }

    public List<Attrs> getAttrs() {
        return attrs;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getE_flag() {
        return e_flag;
    }

    public String getH5url() {
        return h5url;
    }

    public String getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getIsclose() {
        return isclose;
    }

    public String getLogos() {
        return logos;
    }

    public String getName() {
        return name;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getOnhand() {
        return onhand;
    }

    public String getPic_cnt() {
        return pic_cnt;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getPtag() {
        return ptag;
    }

    public String getPtype() {
        return ptype;
    }

    public String getRemark() {
        return remark;
    }

    public String getSale_count() {
        return sale_count;
    }

    public String getShopname() {
        return shopname;
    }

    public String getVideo() {
        return video;
    }

    public String getVpic() {
        return vpic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttr_flag(String attr_flag) {
        this.attr_flag = attr_flag;
    }

    public void setAttrs(List<Attrs> attrs) {
        this.attrs = attrs;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setE_flag(String e_flag) {
        this.e_flag = e_flag;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public void setOnhand(String onhand) {
        this.onhand = onhand;
    }

    public void setPic_cnt(String pic_cnt) {
        this.pic_cnt = pic_cnt;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPtag(List<String> ptag) {
        this.ptag = ptag;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }

    /**
     * Inner (non-static) class: every Attrs instance keeps a hidden reference to the
     * EbSupplyProDetailBean that created it, so it must be built as outer.new Attrs(), and Java
     * serialization of an Attrs also writes that enclosing bean.
     */
    public class Attrs implements Serializable {
        private String id;   //属性id
        private String n1;   //属性名称1
        private String n2;   //属性名称2
        /**
         * o, p and s are Strings like the outer prices and stock, so per-combination prices and
         * stock need parsing before any arithmetic.
         */
        private String o;   //原价
        private String p;   //售价
        private String pic;   //图片
        /**
         * pn1 and pn2 are separate fields from n1 and n2; setting one pair leaves the other
         * unchanged.
         */
        private String pn1;   //选中属性名称1
        private String pn2;   //选中属性名称2
        private String s;   //库存数量

        public String getId() {
            return id;
        }

        public String getN1() {
            return n1;
        }

        public String getN2() {
            return n2;
        }

        public String getO() {
            return o;
        }

        public String getP() {
            return p;
        }

        public String getPic() {
            return pic;
        }

        public String getPn1() {
            return pn1;
        }

        public String getPn2() {
            return pn2;
        }

        public String getS() {
            return s;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setN1(String n1) {
            this.n1 = n1;
        }

        public void setN2(String n2) {
            this.n2 = n2;
        }

        public void setO(String o) {
            this.o = o;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPn1(String pn1) {
            this.pn1 = pn1;
        }

        public void setPn2(String pn2) {
            this.pn2 = pn2;
        }

        public void setS(String s) {
            this.s = s;
        }
    }
}
