/*
 * Describes one page module: its template number, name, background colour, product list, link
 * tiles and display settings. The fields are private with getter/setter pairs. It is a plain
 * Serializable holder with no parser, filled as part of whatever object contains it.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.List;

/**
 * 模块实体类
 */

public class PublicTplsEntity implements Serializable {
    /**
     * Template number of the module, stored as the int sent by the server.
     */
    private int tpl;
    private String name;  //模块名称
    private String color; //模块背景颜色
    /**
     * Products are GoodActEntity items, while picture and link entries use PublicLinkEntity with
     * its nested mapping.
     */
    private List<GoodActEntity> prod;  //商品列表
    private List<PublicLinkEntity> link;   //图片列表
    //样式
    private int type;
    private String aid; //广告ID
    private int atype;
    private String content;
    /**
     * Holds the "more" value for the module's goods or articles, as the field's own comment
     * states.
     */
    private String pmore; //商品或文章更多
    private int num;
    /**
     * Kept as a plain string next to the structured link tiles.
     */
    private String jump_url;

    private String pic;//图片
    private int style_type;//样式

    public int getTpl() {
        return tpl;
    }

    public void setTpl(int tpl) {
        this.tpl = tpl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<GoodActEntity> getProd() {
        return prod;
    }

    public void setProd(List<GoodActEntity> prod) {
        this.prod = prod;
    }

    public List<PublicLinkEntity> getLink() {
        return link;
    }

    public void setLink(List<PublicLinkEntity> link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getPmore() {
        return pmore;
    }

    public void setPmore(String pmore) {
        this.pmore = pmore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }
}
