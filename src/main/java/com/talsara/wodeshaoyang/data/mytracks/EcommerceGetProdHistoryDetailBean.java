/*
 * One product entry in the browsing history: id, title, picture, price and status as strings, an
 * int collection value, a dates string, and two booleans for selection and edit state. It neither
 * extends BaseBean nor has a parser. It is filled as an element of
 * EcommerceGetProdHistoryBean.list and read through its getters and setters.
 */
package com.talsara.wodeshaoyang.data.mytracks;

public class EcommerceGetProdHistoryDetailBean {

    private String id;
    private String title;
    private String picture;
    private String buy_type;
    private String ptype;
    /**
     * price is kept as the string received, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String status;
    private String htime;

    private int collection;

    /**
     * dates shares its name with the parent bean's grouping field. It is filled only when the
     * element's own JSON carries that key.
     */
    private String dates;

    /**
     * isSelect and isEdit have no serialization markers, so Gson fills them only from keys with
     * those exact names and otherwise leaves them false. Their accessors drop the prefix:
     * isSelect()/setSelect(), isEdit()/setEdit().
     */
    private boolean isSelect;
    private boolean isEdit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHtime() {
        return htime;
    }

    public void setHtime(String htime) {
        this.htime = htime;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including the two UI flags, so two entries that
        // differ only in selection print differently.
        return "EcommerceGetProdHistoryDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", buy_type='" + buy_type + '\'' +
                ", ptype='" + ptype + '\'' +
                ", price='" + price + '\'' +
                ", status='" + status + '\'' +
                ", htime='" + htime + '\'' +
                ", collection=" + collection +
                ", dates='" + dates + '\'' +
                ", isSelect=" + isSelect +
                ", isEdit=" + isEdit +
                '}';
    }
}
