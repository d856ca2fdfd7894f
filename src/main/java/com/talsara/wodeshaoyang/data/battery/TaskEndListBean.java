/*
 * Holds one completed article entry: id, title, read count, money, type, user count, share image
 * and description, and an actual count. Most of these are strings, and only type is an int. parser
 * ignores its argument and always returns null, so entries get their values as part of a larger
 * parse, such as TaskHallBean's completed_list.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 公众号文章已完成数据
 */
public class TaskEndListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -3937177082709856150L;

    /**
     * id : 7857767
     * name : 北京师范大学“盡”字门事件，最新版大纲+预告，第五起女学生遇害
     * readcount : 0
     * money : 10
     * type : 7
     * user_num : 2468
     * share_img :
     * share_desc :
     * actual_num : 2813
     */

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("readcount")
    public String readcount;
    @SerializedName("money")
    public String money;
    @SerializedName("type")
    public int type;
    @SerializedName("user_num")
    public String userNum;
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("actual_num")
    public String actualNum;


    @Override
    public <T> T parser(T o) {
        return null;

    }
}
