/*
 * Holds one wish-pool activity's detail: share texts, status and type codes, ticket counts, prize
 * and company info, times, lucky numbers and participant profiles. Participant data reuses
 * LuckUserInfoBean, as a list in act_user and a single object in lucky_user. Its parser returns
 * null for any input.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LuckWishDetailBean extends BaseBean implements Serializable {
    public String share_url;
    public String share_title;
    public String share_desc;
    public String share_img;
    public String name;//活动名
    public String new_act_id;//新的活动ID
    public int status;//状态，1---进行中，2---已结束
    public int wish_type;//许愿类型，1----为免费，2---为比赞券，3--为商城优惠卷

    /**
     * fill_ticket and current_ticket are separate counts; no code here relates them to buy_time.
     */
    public int fill_ticket;//数量（已充值次数）
    public long end_time;//红包截至时间
    public String prize_name;//奖品名字
    public int buy_time;//需要购买次数
    public List<String> my_lucky_no;//抽中幸运号码
    public int current_ticket;//当前已次数
    public long publish_time;//发布时间
    /**
     * Supplied as text; nothing here derives it from end_time or now_time.
     */
    public String countdown;//时间差

    public String c_name;//公司名字
    public String c_logo;//图标
    public String c_address;//公司地址
    public String company_id;//none 0无，1有
    public String company_typeid;//公司介绍标签：1：视频；2：遥控直升机；3：无人机；4：航拍；
    public String company_ad;//公司广告图片

    public String prize_url;//奖品显示图片
    public String prize_price;//原价xxx 现仅需
    public int wish_coin;//当期活动许愿币价格(排行榜）
    public long now_time;//现在时间戳
    public List<String> prize_url_arr;

    public int activity_flag;//0:跳到许愿池的活动界面，1：跳到赠送比赞劵赛道界面
    public int remain_coin;//当期活动剩余许愿币
    public List<LuckUserInfoBean> act_user;//最近参与用户15个，只有在[活动状态]为[结束]时才有

    public int prod_count;//当期赠送实物件数
    public LuckUserInfoBean lucky_user;// 幸运作者用户信息（lottery_user，status为2时才有）


    @Override
    public <T> T parser(T response) {
        return null;
    }
}
