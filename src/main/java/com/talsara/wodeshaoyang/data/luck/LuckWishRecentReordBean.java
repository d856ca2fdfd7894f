/*
 * Describes one recent wish participation with activity, user and prize data, and its parser
 * converts a JSON array string into a List of these records.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class LuckWishRecentReordBean extends BaseBean implements Serializable {

    public String id;//活动id
    public String name;//活动名
    public int status;//状态，1---进行中，2---已结束
    public int wish_type;//许愿类型，1----为免费，2---为比赞券，3--为商城优惠卷
    public String nickname;//用户名
    public String photo;//用户头像
    public int fill_ticket;//数量
    public long end_time;//活动结束时间
    public String prize_url;//奖品图片
    public String prize_price;//奖品原价
    public String now_phase;//当前期数
    public int current_ticket;//当前次数
    public long now_time;//当前时间
    public String prize_name;//奖品
    public int user_num;//参与用户数量

    @Override
    public <T> T parser(T response) {
        // Null, "[]" and "" give null, as does text not starting with "[{".
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            if (source.startsWith("[{")) {
                List<LuckWishRecentReordBean> bean;
                // Not wrapped in try/catch, so a parse exception from JsonUtils propagates to the
                // caller.
                bean = JsonUtils.fromJsonArray(source, LuckWishRecentReordBean.class);
                return (T) bean;
            }
            return null;
        }
        return null;
    }
}
