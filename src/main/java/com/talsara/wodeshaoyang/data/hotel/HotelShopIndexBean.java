/*
 * Holds one shop's index page data. This covers a CommentCountBean, three HotelTypeBean option
 * lists, booking notice text, a ShopsBean, CommentEntity and EbQuestionAnswerEntity lists, and
 * room lists grouped in a ShopIndexProdBean. Its parser returns null for null, "[]" or "", and
 * otherwise hands the input's toString() to JsonUtils.fromJson2 with HotelShopIndexBean as the
 * target. The parsed value is returned, not copied into the receiver.
 */
package com.talsara.wodeshaoyang.data.hotel;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HotelShopIndexBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -575381560811511107L;
    /**
     * comment_count and comments are set independently, so nothing here keeps the count in step
     * with the size of the list.
     */
    private CommentCountBean comment_count;
    private List<HotelTypeBean> bed_type;
    private String booking_notice;
    /**
     * room_class and room_facility have the same element type as SecScreenEntity's fields of those
     * names.
     */
    private List<HotelTypeBean> room_class;
    private List<HotelTypeBean> room_facility;
    private ShopsBean shops;
    private List<CommentEntity> comments;
    private List<EbQuestionAnswerEntity> qanda;
    /**
     * prod carries the hourlyrate and wholeday HotelRoomBean lists.
     */
    private ShopIndexProdBean prod;

    public CommentCountBean getComment_count() {
        return comment_count;
    }

    public void setComment_count(CommentCountBean comment_count) {
        this.comment_count = comment_count;
    }

    public List<HotelTypeBean> getBed_type() {
        return bed_type;
    }

    public void setBed_type(List<HotelTypeBean> bed_type) {
        this.bed_type = bed_type;
    }

    public String getBooking_notice() {
        return booking_notice;
    }

    public void setBooking_notice(String booking_notice) {
        this.booking_notice = booking_notice;
    }

    public List<HotelTypeBean> getRoom_class() {
        return room_class;
    }

    public void setRoom_class(List<HotelTypeBean> room_class) {
        this.room_class = room_class;
    }

    public List<HotelTypeBean> getRoom_facility() {
        return room_facility;
    }

    public void setRoom_facility(List<HotelTypeBean> room_facility) {
        this.room_facility = room_facility;
    }

    public ShopsBean getShops() {
        return shops;
    }

    public void setShops(ShopsBean shops) {
        this.shops = shops;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<EbQuestionAnswerEntity> getQanda() {
        return qanda;
    }

    public void setQanda(List<EbQuestionAnswerEntity> qanda) {
        this.qanda = qanda;
    }

    public ShopIndexProdBean getProd() {
        return prod;
    }

    public void setProd(ShopIndexProdBean prod) {
        this.prod = prod;
    }

    @Override
    public <T> T parser(T o) {
        // Rejection is by exact match only, and the result is not stored in this instance, so any
        // HotelShopIndexBean can serve as the receiver, even one with no fields set.
        if (o != null && !o.equals("[]")
                && !o.equals("")) {
            String json = o.toString();
            // The cast to T is unchecked, and T follows the argument's type, so callers should
            // treat the result as Object and cast it to HotelShopIndexBean.
            return (T) JsonUtils.fromJson2(json, HotelShopIndexBean.class);
        }
        return null;
    }


}
