package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 数据实体
 * 1. 抽奖详情
 */
public class LuckLotteryDetailBean extends BaseBean implements Serializable {

    public String share_url;
    public String share_title;
    public String share_desc;
    public String share_img;
    public String act_desc;//活动描述
    /**
     * An unset int stays 0, which here reads as 已下架.
     */
    public int status;//状态，0-已下架；1-热门；2-推荐
    public String condition;//参与条件
    public int act_time;//抽奖次数
    public List<String> head_pic;//顶部图片，部分活动为视频
    public List<String> condition_arr;//活动规则
    public List<LuckLotteryPrizeItem> prize;//奖品
    public List<String> prize_show;//滚动奖品
    public List<LuckLotteryRecordItem> record;//中奖纪录
    public int join_num; //参与人数
    public String name;//活动名
    public long publish_time;//发布时间
    public long offline_time;//下架时间
    public int is_goods_condition;//参与条件选项，0-无；1-排行榜第几名中奖（跳银旦新）
    public int join_time;//参与送积分次数
    public String c_name;//公司名字
    public String c_logo;//图标
    public String c_address;//公司地址
    /**
     * The flag is kept as a String, so compare with "1", not the number 1.
     */
    public String company_id;//none 0无，1有
    public String company_typeid;//公司介绍标签：1：视频；2：遥控直升机；3：无人机；4：航拍；
    public String company_ad;//公司广告图片
    /**
     * 0 is also the value when the key is absent.
     */
    public int activity_flag;//0:跳到一键抽奖界面，1：跳到赠送比赞劵赛道界面
    public int all_act_time;//当前准备中活动次数
    public int prod_count;//当期赠送实物件数
    public int p_prod_count;//当期赠送比赞券件数
    public String p_shop_id;
    public String p_shop_type;


    /**
     * Always returns null, whatever the input.
     */
    @Override
    public <T> T parser(T response) {
        return null;
    }
}
