/*
 * Holds a user's profile: identity and contact fields, home and current region names with their
 * ids, score, medals, and a set of integer flags. It is built from JSON by parser, which always
 * produces a single PersonalBean.
 */
package com.talsara.wodeshaoyang.data;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.forum.FourmUserInfoBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 个人信息
 */
public class PersonalBean extends BaseBean implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks deserialization of instances stored under the old
     * value.
     */
    private static final long serialVersionUID = 2966474733708844919L;
    public String username; //用户名
    public int type; //用户类型
    public String nickname; //昵称
    public String realname; //姓名
    public int sex; //性别
    public String birthday; //生日
    public String score; //剩余积分
    public int designer_status;
    public String remark;
    public String headimage; //头像
    public String city_id;
    public String district_id;
    public String province_id;
    public String province;
    public String city;
    public String district;
    public String isign;
    public String mobile;
    public String weixin;
    public String qq;
    public String description;
    @SerializedName("add_jifen")
    public String addJIfen;
    @SerializedName("profile_jifen")
    public int profileJifen;
    public int type_id;
    public String type_name;
    public int forbid;
    /**
     * The h_* fields form a second province/city/district set with their own ids, separate from
     * province, city and district above.
     */
    public String h_province;
    public String h_city;
    public String h_district;
    public String h_province_id;
    public String h_city_id;
    public String h_district_id;
    /**
     * Reuses the medal type nested in FourmUserInfoBean, so a change to that type changes this
     * list too.
     */
    public List<FourmUserInfoBean.MedalsEntity> medals;
    @SerializedName("add_empiric")
    public String addEmpiric;
    @SerializedName("se_flag")
    public int seFlag;
    @SerializedName("nn_flag")
    public int nnFlag;
    @SerializedName("bd_flag")
    public int bdFlag;
    @SerializedName("hi_flag")
    public int hiFlag;
    @SerializedName("is_flag")
    public int isFlag;
    @SerializedName("ct_flag")
    public int ctFlag;
    @SerializedName("check_flag")
    public int checkFlag;
    @SerializedName("printer_flag")
    public int printerFlag;

    /**
     * The condition is written as a positive test, but it rejects the same three cases, null, "[]"
     * and "", returning null for them. Any other text goes to JsonUtils.fromJson2 as one object,
     * with no list form.
     */
    @Override
    public <T> T parser(T json) {
        if (json != null && !json.equals("[]") && !json.equals("")) {
            return (T) JsonUtils.fromJson2(json.toString(), PersonalBean.class);
        }
        return null;
    }
}
