/*
 * Enumerates the pages a home bottom tab can open, each with a numeric code, an id and a display
 * label. Positive numbers (1–22, 101–103 and 187–190) and negative ones (-1 to -31) share one flat
 * number space, and every constant holds the same value in code and id. allTypes exposes all of
 * them, fromId turns a stored number back into a constant or null, and getId reads the number back
 * out.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 功能描述： 首页底部tab打开页面
 */
public enum HomeBottomBarType {
    /**
     * Several labels repeat across constants, for example DY_HOME and HOME, so a label cannot
     * identify a constant; look constants up by id instead.
     */
    DY_HOME(1, 1, "首页"),
    DY_FIND(2, 2, "电商"),
    DY_FORUM(3, 3, "论坛"),
    DY_MINE(4, 4, "我的"),
    DY_CHAT(5, 5, "消息"),
    DY_FUNCTION(6, 6, "发现"),
    DY_NEWS(7, 7, "资讯"),
    DY_TAKEAWAY(8, 8, "外卖专区"),
    DY_YELLOWPAGE(9, 9, "电话本"),
    DY_RUNNER(10, 10, "跑腿专区"),
    DY_INFORMATION(11, 11, "分类信息"), // 分类信息
    DY_COUPON_CENTER(12, 12, "领券中心"),
    DY_LMCARD(13, 13, "联盟卡"),
    DY_JFMALL(14, 14, "积分商城"),
    DY_TAKEAWAY_SALE(15, 15, "外卖营销"),
    DY_SPELLGROUP(16, 16, "拼团"),
    DY_PANICBUYING(17, 17, "秒杀"),
    DY_TAOBO(18, 18, "淘宝返利"),
    DY_PDD(19, 19, "拼多多"),
    DY_EB_SUB(20, 20, "电商子频道"),
    DY_WEBURL(21, 21, "外链"),
    DY_GROUPBUY(22, 22, "团购"),
    /**
     * The numbering jumps from 22 to 101 and again from 103 to 187, so 23–100 and 104–186 match no
     * constant and fromId returns null for them.
     */
    DY_EXPRESS(101, 101, "代取快递"),
    DY_EXPRESS_SEND(102, 102, "代寄快递"),
    DY_PELDALIN(103, 103, "到店"),
    DY_PELDALIN_SUB(187, 187, "到店子频道"), // 到店子频道
    DY_INDEX_SUB(188, 188, "首页子频道"), // 首页子频道
    DY_TAKEAWAY_SUB(189, 189, "外卖子频道"), // 外卖子频道
    DY_PHONE_INFO(190, 190, "便民服务"), // 便民服务
    /**
     * The negative block runs from -1 down to -31 without gaps; MINE1 to MINE8, FORUM1 to FORUM3
     * and SHOPTYPE1/SHOPTYPE2 are separate constants that share a label within each group but
     * differ in id.
     */
    HOME(-1, -1, "首页"),
    IM(-2, -2, "消息"),
    LOCAL(-3, -3, "本地生活"),
    STORE(-4, -4, "精选商家"),
    SHOP(-5, -5, "精选商品"),
    SHOPTYPE1(-6, -6, "生活服务"),
    SHOPTYPE2(-7, -7, "生活服务"),
    FIND(-8, -8, "发现"),
    MINE1(-9, -9, "我的"), // 我的
    MINE2(-10, -10, "我的"), // 我的
    MINE3(-11, -11, "我的"), // 我的
    MINE4(-12, -12, "我的"), // 我的
    MINE5(-13, -13, "我的"), // 我的
    MINE6(-14, -14, "我的"), // 我的
    MINE7(-15, -15, "我的"), // 我的
    MINE8(-16, -16, "我的"), // 我的
    TAKEAWAY(-17, -17, "商家动态"),
    YELLOWPAGE(-18, -18, "本地黄页"),
    NEWS(-19, -19, "本地头条"),
    FORUM1(-20, -20, "商家动态"),
    FORUM2(-21, -21, "商家动态"),
    FORUM3(-22, -22, "商家动态"),
    FORUMPERSON(-23, -23, "我的论坛"),
    HOUSE(-24, -24, "分类"),
    SECOND(-25, -25, "优惠券"),
    FORUMACT(-26, -26, "线下活动"),
    TG(-27, -27, "团购"),
    RUNNERSEND(-28, -28, "跑腿帮送"),
    RUNNERBUY(-29, -29, "跑腿帮买"),
    PRIVOTEC(-30, -30, "购物车"),
    RECRUIT(-31, -31, "券包"),
    ;


    /**
     * Equal to id in every constant. fromId compares code rather than id only for DY_EXPRESS,
     * DY_GROUPBUY, DY_EXPRESS_SEND and DY_PELDALIN, so for those four a code that differed from id
     * would decide the match.
     */
    public int code;
    /**
     * The value fromId matches and getId returns; it is distinct across all 60 constants, so each
     * number selects at most one constant.
     */
    public int id;
    public String label;

    HomeBottomBarType(int code, int id, String label) {
        this.code=code;
        this.id = id;
        this.label = label;
    }
    /**
     * Builds a new array on every call, listing all 60 constants in declaration order, so a caller
     * may reorder or overwrite it without affecting other callers.
     */
    public static HomeBottomBarType[] allTypes(){
        return new HomeBottomBarType[]{
                HomeBottomBarType.DY_HOME,
                HomeBottomBarType.DY_FIND,
                HomeBottomBarType.DY_FORUM,
                HomeBottomBarType.DY_MINE,
                HomeBottomBarType.DY_CHAT,
                HomeBottomBarType.DY_FUNCTION,
                HomeBottomBarType.DY_NEWS,
                HomeBottomBarType.DY_TAKEAWAY,
                HomeBottomBarType.DY_YELLOWPAGE,
                HomeBottomBarType.DY_RUNNER,
                HomeBottomBarType.DY_INFORMATION,
                HomeBottomBarType.DY_COUPON_CENTER,
                HomeBottomBarType.DY_LMCARD,
                HomeBottomBarType.DY_JFMALL,
                HomeBottomBarType.DY_TAKEAWAY_SALE,
                HomeBottomBarType.DY_SPELLGROUP,
                HomeBottomBarType.DY_PANICBUYING,
                HomeBottomBarType.DY_TAOBO,
                HomeBottomBarType.DY_PDD,
                HomeBottomBarType.DY_EB_SUB,
                HomeBottomBarType.DY_WEBURL,
                HomeBottomBarType.DY_GROUPBUY,
                HomeBottomBarType.DY_EXPRESS,
                HomeBottomBarType.DY_EXPRESS_SEND,
                HomeBottomBarType.DY_PELDALIN,
                HomeBottomBarType.DY_PELDALIN_SUB,
                HomeBottomBarType.DY_INDEX_SUB,
                HomeBottomBarType.DY_TAKEAWAY_SUB,
                HomeBottomBarType.DY_PHONE_INFO,
                HomeBottomBarType.HOME,
                HomeBottomBarType.IM,
                HomeBottomBarType.LOCAL,
                HomeBottomBarType.STORE,
                HomeBottomBarType.SHOP,
                HomeBottomBarType.SHOPTYPE1,
                HomeBottomBarType.SHOPTYPE2,
                HomeBottomBarType.FIND,
                HomeBottomBarType.MINE1,
                HomeBottomBarType.MINE2,
                HomeBottomBarType.MINE3,
                HomeBottomBarType.MINE4,
                HomeBottomBarType.MINE5,
                HomeBottomBarType.MINE6,
                HomeBottomBarType.MINE7,
                HomeBottomBarType.MINE8,
                HomeBottomBarType.TAKEAWAY,
                HomeBottomBarType.YELLOWPAGE,
                HomeBottomBarType.NEWS,
                HomeBottomBarType.FORUM1,
                HomeBottomBarType.FORUM2,
                HomeBottomBarType.FORUM3,
                HomeBottomBarType.FORUMPERSON,
                HomeBottomBarType.HOUSE,
                HomeBottomBarType.SECOND,
                HomeBottomBarType.FORUMACT,
                HomeBottomBarType.TG,
                HomeBottomBarType.RUNNERSEND,
                HomeBottomBarType.RUNNERBUY,
                HomeBottomBarType.PRIVOTEC,
                HomeBottomBarType.RECRUIT,
        };
    }
    /**
     * Matches against the id fields first. It then checks the code or id of DY_EXPRESS,
     * DY_GROUPBUY, DY_EXPRESS_SEND, DY_PELDALIN and the four sub-channel constants. Because code
     * equals id everywhere, this split does not change the result, and every constant can be
     * reached. Any other value, such as 0, 23 or 104, returns null, so callers must check the
     * result before use. A new constant that is added to neither chain also returns null.
     */
    public static HomeBottomBarType fromId(int id){
        // The order of checks affects only speed, not the result, because ids are distinct and at
        // most one branch can match. For example fromId(-9) misses every positive check and HOME
        // through FIND, then returns MINE1. fromId(101) misses the whole first chain and is caught
        // by the DY_EXPRESS check in the nested chain that forms its final else; fromId(190)
        // reaches the last check and returns DY_PHONE_INFO.
        if(id==DY_HOME.id) return DY_HOME;
        else if(id==DY_FIND.id) return DY_FIND;
        else if(id==DY_FORUM.id) return DY_FORUM;
        else if(id==DY_MINE.id) return DY_MINE;
        else if(id==DY_CHAT.id) return DY_CHAT;
        else if(id==DY_NEWS.id) return DY_NEWS;
        else if(id==DY_FUNCTION.id) return DY_FUNCTION;
        else if(id==DY_TAKEAWAY.id) return DY_TAKEAWAY;
        else if(id==DY_YELLOWPAGE.id) return DY_YELLOWPAGE;
        else if(id==DY_RUNNER.id) return DY_RUNNER;
        else if(id==DY_INFORMATION.id) return DY_INFORMATION;
        else if(id==DY_COUPON_CENTER.id) return DY_COUPON_CENTER;
        else if(id==DY_LMCARD.id) return DY_LMCARD;
        else if(id==DY_JFMALL.id) return DY_JFMALL;
        else if(id==DY_TAKEAWAY_SALE.id) return DY_TAKEAWAY_SALE;
        else if(id==DY_SPELLGROUP.id) return DY_SPELLGROUP;
        else if(id==DY_PANICBUYING.id) return DY_PANICBUYING;
        else if(id==DY_TAOBO.id) return DY_TAOBO;
        else if(id==DY_PDD.id) return DY_PDD;
        else if(id==DY_EB_SUB.id) return DY_EB_SUB;
        else if(id==DY_WEBURL.id) return DY_WEBURL;
        else if(id==HOME.id) return HOME;
        else if(id==IM.id) return IM;
        else if(id==LOCAL.id) return LOCAL;
        else if(id==STORE.id) return STORE;
        else if(id==SHOP.id) return SHOP;
        else if(id==SHOPTYPE1.id) return SHOPTYPE1;
        else if(id==SHOPTYPE2.id) return SHOPTYPE2;
        else if(id==FIND.id) return FIND;
        else if(id==MINE1.id) return MINE1;
        else if(id==MINE2.id) return MINE2;
        else if(id==MINE3.id) return MINE3;
        else if(id==MINE4.id) return MINE4;
        else if(id==MINE5.id) return MINE5;
        else if(id==MINE6.id) return MINE6;
        else if(id==MINE7.id) return MINE7;
        else if(id==MINE8.id) return MINE8;
        else if(id==TAKEAWAY.id) return TAKEAWAY;
        else if(id==YELLOWPAGE.id) return YELLOWPAGE;
        else if(id==NEWS.id) return NEWS;
        else if(id==FORUM1.id) return FORUM1;
        else if(id==FORUM2.id) return FORUM2;
        else if(id==FORUM3.id) return FORUM3;
        else if(id==FORUMPERSON.id) return FORUMPERSON;
        else if(id==HOUSE.id) return HOUSE;
        else if(id==SECOND.id) return SECOND;
        else if(id==FORUMACT.id) return FORUMACT;
        else if(id==TG.id) return TG;
        else if(id==RUNNERSEND.id) return RUNNERSEND;
        else if(id==RUNNERBUY.id) return RUNNERBUY;
        else if(id==PRIVOTEC.id) return PRIVOTEC;
        else if(id==RECRUIT.id) return RECRUIT;
        else
            //否则用code匹配
            if(id==DY_EXPRESS.code) return DY_EXPRESS;
            else if(id==DY_GROUPBUY.code) return DY_GROUPBUY;
            else if(id==DY_EXPRESS_SEND.code) return DY_EXPRESS_SEND;
            else if(id==DY_PELDALIN.code) return DY_PELDALIN;
            else if(id==DY_PELDALIN_SUB.getId()) return DY_PELDALIN_SUB;
            else if(id==DY_INDEX_SUB.getId()) return DY_INDEX_SUB;
            else if(id==DY_TAKEAWAY_SUB.getId()) return DY_TAKEAWAY_SUB;
            else if(id==DY_PHONE_INFO.getId()) return DY_PHONE_INFO;
            else
                return null;
    }

    /**
     * Returns id, the number fromId accepts, so fromId(t.getId()) gives back t for every constant
     * t.
     */
    public int getId() {
        return id;
    }
}
