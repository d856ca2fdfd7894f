/*
 * Holds a group-buy detail response: status and countdown, member count, share text, the joined
 * members, the product, other open groups, and prize entries that reuse LuckPayInfoBean.PrizeBean.
 * Three inner classes, GroupMembers, GroupProd and GroupList, describe the nested JSON objects.
 * GroupProd and GroupList both carry an EbElviZoEntity attr. parser builds the whole tree in one
 * call, and callers then read the public fields.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbGroupDetails extends BaseBean {

    @SerializedName("status")
    public int status;
    @SerializedName("downtime")
    public long downTime;
    @SerializedName("members")
    public int members;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("group_member")
    public List<GroupMembers> groupMembers;
    public String did;
    public String noteid;
    public String wxCodeImg;
    public GroupProd prod;
    @SerializedName("group_list")
    public List<GroupList> groupList;
    @SerializedName("lottery_time")
    public int lotteryTime;
    @SerializedName("prize")
    public List<LuckPayInfoBean.PrizeBean> prize;

    /**
     * Leaves out did, noteid and wxCodeImg. prod and the list elements are printed with their own
     * toString, which the inner classes do not override, so they appear as class name and hash,
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "EbGroupDetails{" +
                "status=" + status +
                ", downTime=" + downTime +
                ", members=" + members +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", groupMembers=" + groupMembers +
                ", prod=" + prod +
                ", groupList=" + groupList +
                ", lotteryTime=" + lotteryTime +
                ", prize=" + prize +
                '}';
    }

    /**
     * Returns null for null, "[]" or an empty string. Any other text, whatever its shape, goes to
     * JsonUtils.fromJson2 with this class, and the result is cast to T without a check.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) JsonUtils.fromJson2(json.toString(), EbGroupDetails.class);
        }
        return null;
    }

    /**
     * One entry of group_member: avatar, two int flags read from me_flag and free_flag, phone,
     * free money as a string, the join time as a long, and head. The flag values are not
     * interpreted anywhere here.
     */
    public class GroupMembers {

        @SerializedName("user_pic")
        public String userPic;
        @SerializedName("me_flag")
        public int meFlag;
        public String mobile;
        @SerializedName("free_flag")
        public int freeFlag;
        @SerializedName("free_money")
        public String freeMoney;
        @SerializedName("add_time")
        public long addTime;
        @SerializedName("head")
        public int head;
    }

    /**
     * The product being bought in the group. It is Serializable with a fixed serialVersionUID, so
     * Java serialization checks compatibility against that number rather than one computed from
     * the class's current shape.
     */
    public class GroupProd implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        public String price;
        @SerializedName("old_price")
        public String oldPrice;
        public String picture;
        public String status;
        @SerializedName("sale_count")
        public int saleCount;
        @SerializedName("attr")
        public EbElviZoEntity attr;
        public int ptype;
        @SerializedName("consume_end")
        public long consumeEnd;
        @SerializedName("tag")
        public List<String> tag;
        private static final long serialVersionUID = -1125614328647543909L;
    }

    /**
     * One other group from group_list. Like GroupProd it keeps price and oldPrice as strings, and
     * it adds lastNumber and notesId.
     */
    public class GroupList {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        public String price;
        @SerializedName("old_price")
        public String oldPrice;
        public String picture;
        public String status;
        @SerializedName("consume_end")
        public long consumeEnd;
        @SerializedName("last_number")
        public int lastNumber;
        public int ptype;
        public EbElviZoEntity attr;
        @SerializedName("notes_id")
        public String notesId;
    }
}
