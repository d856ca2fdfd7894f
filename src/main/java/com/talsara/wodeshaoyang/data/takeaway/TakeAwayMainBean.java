/*
 * Carries the data for a takeaway main page: ad and shortcut lists, menu types, shop lists, page
 * templates, sign data, share text and layout flags. parser maps a JSON object text onto a new
 * bean through JsonUtils.fromJson2; every other member is a plain getter or setter. Field names
 * act as JSON keys, so renaming a field changes which key fills it, except for typeId, which is
 * bound to typeid by annotation.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class TakeAwayMainBean extends BaseBean implements Serializable {
    /**
     * An int, so an absent key reads as 0, and no separate unset state exists.
     */
    private int buybefore;
    private String index_set_more_color;
    private String index_set_more_name;
    private int index_set_more_show;
    /**
     * Lists stay null when their key is missing, so callers must test for null before iterating.
     */
    private List<AppAdvEntity> ad;
    private List<AppShortcutEntity> index_set;
    private String name;
    private List<TakeAwayMainMenuBean> type;
    private int index_set_border;
    /**
     * shoplist and buyshop share the element type TakeAwayOutShopBean but are filled from separate
     * keys and are never merged here.
     */
    private List<TakeAwayOutShopBean> shoplist;
    private String index_set_more;
    /**
     * Kept as a raw int; this class attaches no meaning to its values.
     */
    private int list_style;
    private List<TakeAwayOutShopBean> buyshop;
    //id
    @SerializedName("typeid")
    private int typeId;

    private List<PublicTplsEntity> tpls;

    private List<SignBean> user_sign;

    /**
     * The four share strings are independent and null when absent; nothing checks that they are
     * set together.
     */
    private String share_title;
    private String share_content;
    private String share_url;
    private String share_img;

    private int type_layout;
    /**
     * Stored as an int that defaults to 0; no logic in this class reads it.
     */
    private int cache;

    public int getCache() {
        return cache;
    }

    public void setCache(int cache) {
        this.cache = cache;
    }

    public int getType_layout() {
        return type_layout;
    }

    public void setType_layout(int type_layout) {
        this.type_layout = type_layout;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    /**
     * The list getters return the stored references themselves, so changes through them alter this
     * bean.
     */
    public List<SignBean> getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(List<SignBean> user_sign) {
        this.user_sign = user_sign;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }

    public int getBuybefore() {
        return buybefore;
    }

    public List<TakeAwayOutShopBean> getBuyshop() {
        return buyshop;
    }

    public void setBuybefore(int buybefore) {
        this.buybefore = buybefore;
    }

    public void setBuyshop(List<TakeAwayOutShopBean> buyshop) {
        this.buyshop = buyshop;
    }

    public String getIndex_set_more_color() {
        return index_set_more_color;
    }

    public void setIndex_set_more_color(String index_set_more_color) {
        this.index_set_more_color = index_set_more_color;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    public void setIndex_set_more_name(String index_set_more_name) {
        this.index_set_more_name = index_set_more_name;
    }

    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

    public void setIndex_set_more_show(int index_set_more_show) {
        this.index_set_more_show = index_set_more_show;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public List<AppShortcutEntity> getIndex_set() {
        return index_set;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the menu entries in the order they were parsed, or null if the type key was missing.
     */
    public List<TakeAwayMainMenuBean> getType() {
        return type;
    }

    public int getIndex_set_border() {
        return index_set_border;
    }

    public List<TakeAwayOutShopBean> getShoplist() {
        return shoplist;
    }

    public String getIndex_set_more() {
        return index_set_more;
    }

    public int getList_style() {
        return list_style;
    }

    /**
     * Filled from the JSON key typeid because of the annotation on the field.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public void setIndex_set(List<AppShortcutEntity> index_set) {
        this.index_set = index_set;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(List<TakeAwayMainMenuBean> type) {
        this.type = type;
    }

    public void setIndex_set_border(int index_set_border) {
        this.index_set_border = index_set_border;
    }

    public void setShoplist(List<TakeAwayOutShopBean> shoplist) {
        this.shoplist = shoplist;
    }

    public void setIndex_set_more(String index_set_more) {
        this.index_set_more = index_set_more;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public <T> T parser(T o) {
        // Null, "[]" and "" all yield a new default bean, so the result is never null on that
        // path; for example, "" gives a bean whose getShoplist() is null and whose getList_style()
        // is 0.
        if (o != null && !o.equals("[]") && !o.equals("")) {
            // Whatever fromJson2 returns is cast to TakeAwayMainBean and handed back as is; this
            // instance is never filled.
            TakeAwayMainBean bean = (TakeAwayMainBean) JsonUtils.
                    fromJson2(o.toString(), TakeAwayMainBean.class);
            return (T) bean;
        }
        return (T) new TakeAwayMainBean();
    }

}
