/*
 * Describes one template block of the app home page as sent by the server: its template and index
 * type, visibility status, title, description, image and jump URL, the tab list and nine-grid
 * items it shows, and an untyped templeteData slot for the block's own data. Gson's SerializedName
 * binds each annotated field to the given JSON key, and the unannotated fields keep their own
 * names as keys. Everything is reached through plain getters and setters, with isFirst() and
 * isLast() as the boolean readers.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * app首页模板数据实体类
 */

public class AppHomeTemplatesEntity implements Serializable {

    /**
     * Maps the JSON key template; the int stays 0 when the key is absent, as do indexType, status,
     * cnt and dataType.
     */
    @SerializedName("template")
    private int template;//模板类型

    @SerializedName("index_type")
    private int indexType;//模板主类型

    /**
     * Only 1 (shown) and 0 (hidden) are described, and nothing here checks the value, so callers
     * decide what any other number means.
     */
    @SerializedName("status")
    private int status;//状态（1：显示，0：隐藏）
    private List<EbussinessTabTypetemEntity> tab_list;//tab内容
    /**
     * The two flags mark the first and last tab item of a business-district section; both default
     * to false and are read through isFirst() and isLast().
     */
    private boolean isLast;//是否属於商圈的最後一個tab項

    private boolean isFirst;//是否属於商圈的第一個tab項

    @SerializedName("cnt")
    private int cnt;//总个数
    /**
     * The JSON key magic fills this list, which is held in the field magicsList.
     */
    @SerializedName("magic")
    private List<EbussinessFloorModuleDataItemEntity> magicsList;/*五个九宫格模块内容*/
    @SerializedName("data_type")
    private int dataType;//模块内容类型

    @SerializedName("desp")
    private String desp;//  描述

    @SerializedName("img")
    private String img;//   图片

    @SerializedName("title")
    private String title;//标题

    private String name;
    private String jump_url;//跳转的URL

    /**
     * Typed as Object so each template can carry a different data class; when the entity is
     * Java-serialized, this value must itself be Serializable or writing fails with
     * NotSerializableException.
     */
    private Object templeteData;//单个模板的数据实例

    public int getCnt() {
        return cnt;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDesp() {
        return desp;
    }

    public String getImg() {
        return img;
    }

    public int getIndexType() {
        return indexType;
    }

    public String getJump_url() {
        return jump_url;
    }

    public List<EbussinessFloorModuleDataItemEntity> getMagicsList() {
        return magicsList;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public List<EbussinessTabTypetemEntity> getTab_list() {
        return tab_list;
    }

    public int getTemplate() {
        return template;
    }

    public Object getTempleteData() {
        return templeteData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setMagicsList(List<EbussinessFloorModuleDataItemEntity> magicsList) {
        this.magicsList = magicsList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTab_list(List<EbussinessTabTypetemEntity> tab_list) {
        this.tab_list = tab_list;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTempleteData(Object templeteData) {
        this.templeteData = templeteData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
