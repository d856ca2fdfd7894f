/*
 * Carries the home-screen payload of the luck section: sign-in and wish-pool layout flags, banner
 * ads, clock-in counters and rules, sign, lottery and wish lists, lottery winners, bottom menu
 * entries, share texts and a now_time stamp. Every field is private and reached through a plain
 * getter/setter pair that stores and returns the same reference, so a list obtained from a getter
 * is the bean's own list and changes to it show in the bean. Unset int flags stay 0 and unset
 * lists stay null, so readers must guard lists before iterating.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 数据实体
 * 1. 首页数据
 */
public class LuckIndexBean extends BaseBean implements Serializable {
    /**
     * Fixed so that instances serialized before compatible field changes still deserialize;
     * changing it breaks reading older serialized data.
     */
    private static final long serialVersionUID = -4081811125451810520L;

    /**
     * Left unset, the field is 0 and so picks the sign-in-right, wish-left layout.
     */
    private int act_sort;//签到与许愿池的摆放顺序，0-或者默认：签到在右，许愿在左；1：签到在左，许愿在右
    /**
     * Unset means 0, which hides the day's sign-in activity.
     */
    private int is_show;//是否显示当天的签到活动，0-否；1-是
    /**
     * An unset value of 0 matches none of the three listed texts.
     */
    private int act_flag;//抽奖活动文字 1：试听券（音乐素描） 2：电影月卡 3：1元机会
    private List<AppAdvEntity> ads;//轮播上面banner
    /**
     * clock and clock_time are set separately; neither is derived from the other here.
     */
    private int clock;//当天打卡天数
    private List<String> clock_gift;//打卡规则
    private int clock_time;//打开累计总次数
    private List<SignActItemBean> sign_info;//签到活动
    /**
     * Elements are LuckLotteryItemBean, whose own parser builds such a list from a "[{"-prefixed
     * JSON array.
     */
    private List<LuckLotteryItemBean> lottery_info;//热门抽奖
    private List<LuckWishWinnerItem> lottery_user;//抽奖获奖名单
    private List<LuckWishItemBean> wish_info;//许愿数据
    private int lottery_time;//抽奖次数
    /**
     * Compare with 1 for clocked in; an unset bean reads 0, meaning not clocked in.
     */
    private int today_is_clock; //今日是不是打卡，1-打卡；0-没有
    private int wish_coin;//许愿币
    /**
     * Elements are MenuSetBean, whose parser likewise builds a list from a JSON array string.
     */
    private List<MenuSetBean> menu_set; //底部导航栏
    /**
     * Same four share fields as LMCShareInfoBean, here private behind getters.
     */
    private String share_url;
    private String share_title;
    private String share_desc;
    private String share_img;
    private long now_time;


    public int getAct_flag() {
        return act_flag;
    }

    public void setAct_flag(int act_flag) {
        this.act_flag = act_flag;
    }

    public int getAct_sort() {
        return act_sort;
    }

    public void setAct_sort(int act_sort) {
        this.act_sort = act_sort;
    }

    public List<AppAdvEntity> getAds() {
        return ads;
    }

    public void setAds(List<AppAdvEntity> ads) {
        this.ads = ads;
    }

    public int getClock() {
        return clock;
    }

    public void setClock(int clock) {
        this.clock = clock;
    }

    public List<String> getClock_gift() {
        return clock_gift;
    }

    public void setClock_gift(List<String> clock_gift) {
        this.clock_gift = clock_gift;
    }

    public int getClock_time() {
        return clock_time;
    }

    public void setClock_time(int clock_time) {
        this.clock_time = clock_time;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public List<LuckLotteryItemBean> getLottery_info() {
        return lottery_info;
    }

    public void setLottery_info(List<LuckLotteryItemBean> lottery_info) {
        this.lottery_info = lottery_info;
    }

    public int getLottery_time() {
        return lottery_time;
    }

    public void setLottery_time(int lottery_time) {
        this.lottery_time = lottery_time;
    }

    public List<LuckWishWinnerItem> getLottery_user() {
        return lottery_user;
    }

    public void setLottery_user(List<LuckWishWinnerItem> lottery_user) {
        this.lottery_user = lottery_user;
    }

    public List<SignActItemBean> getSign_info() {
        return sign_info;
    }

    public void setSign_info(List<SignActItemBean> sign_info) {
        this.sign_info = sign_info;
    }

    public int getToday_is_clock() {
        return today_is_clock;
    }

    public void setToday_is_clock(int today_is_clock) {
        this.today_is_clock = today_is_clock;
    }

    public int getWish_coin() {
        return wish_coin;
    }

    public void setWish_coin(int wish_coin) {
        this.wish_coin = wish_coin;
    }

    public List<LuckWishItemBean> getWish_info() {
        return wish_info;
    }

    public void setWish_info(List<LuckWishItemBean> wish_info) {
        this.wish_info = wish_info;
    }

    public List<MenuSetBean> getMenu_set() {
        return menu_set;
    }

    public void setMenu_set(List<MenuSetBean> menu_set) {
        this.menu_set = menu_set;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    /**
     * Returns null for any input; nothing in this class fills the fields except the setters.
     */
    @Override
    public <T> T parser(T respone) {
        return null;
    }
}
