/*
 * Describes one module entry: its item layout kind, a flag, a title, a link, two style integers
 * and two untyped payloads. Nothing here fixes what the payloads hold. Code that reads them has to
 * cast to the type that was stored through setDataObject or setInfortDataObject.
 */
package com.talsara.wodeshaoyang.data.find;

public class ProductIndexEntity {
    private int index_type;//商品详情item布局类型
    private int type;//区分是否为助力商城

    private String name;//模块标题
    private String jump_url;//跳转链接

    /**
     * Because the field is typed as Object, a wrong cast on reading fails only at runtime, with a
     * ClassCastException.
     */
    private Object dataObject;//传入研究详情数据的实体类
    private Object infortDataObject;

    /**
     * modeType and style_type are separate ints that default to 0, so an entry that never had them
     * set reads as style 0.
     */
    private int modeType;//模块样式

    private int style_type;//详情的样式
    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }



    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public int getIndex_type() {
        return index_type;
    }

    public void setIndex_type(int index_type) {
        this.index_type = index_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public Object getInfortDataObject() {
        return infortDataObject;
    }

    public void setInfortDataObject(Object infortDataObject) {
        this.infortDataObject = infortDataObject;
    }
}
