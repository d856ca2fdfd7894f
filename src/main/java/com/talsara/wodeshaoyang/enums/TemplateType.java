/*
 * Layout template types, each pairing an integer code with a label string; fromCode maps a stored
 * code back to a constant and returns null when no code matches. Codes are unique but follow no
 * order: small values 1 to 33 with gaps, 1001 to 1024 with gaps plus 1101, 2001 to 2005, and
 * -1111. listAll and fromCode each name all 49 constants by hand, so a new constant must be added
 * to both.
 */
package com.talsara.wodeshaoyang.enums;

public enum TemplateType {
    /**
     * Declaration order is not code order (Ad is 15, ShortCut 14); codes 5, 19 to 22 and 1005 to
     * 1014 are unused.
     */
    Ad(15, "Ad")
    ,ShortCut(14, "ShortCut")
    ,OS(4, "OS")
    ,CityNews(6, "CityNews")
    ,ShopRecommend(1, "ShopRecommend")
    ,PanicBuy(3, "PanicBuy")
    ,OneShopping(7, "OneShopping")
    ,Used(8, "Used")
    ,House(9, "House")
    ,BBS(10, "BBS")
    ,GroupBuy(11, "GroupBuy")
    ,JFBuy(12,"JFBuy")
    ,RedPacket(13,"RedPacket")
    ,IFixAd(23, "IFixAd")
    ,ProductList(2, "ProductList")
    ,ProductList_TakeAway(2001, "ProductList")
    ,ProductList_EBS1(2002, "ProductList")
    ,ProductList_EBS2(2003, "ProductList")
    ,ProductList_Instore(2004, "ProductList")
    ,ProductList_InstoreProd(2005, "ProductList")
    ,Recruit(-1111, "Recruit")
    ,Coupon(17, "Coupon")
    ,Limittime(16, "Limittime")
    ,OutTpls1(24, "OutTpls1")
    ,OutTpls2(25, "OutTpls2")
    ,OutTpls3(26, "OutTpls3")
    ,HouseSale(27, "HouseSale")
    ,ShopRent(28, "ShopRent")
    ,ShopTrans(29, "ShopTrans")
    ,BussinessTrans(30, "BussinessTrans")
    ,SecondCar(31, "SecondCar")
    ,Cube(32, "Cube")
    ,USER_SIGN(33, "USER_SIGN")
    ,Recruit_New(18, "Recruit_New")
    ,ProductListHeader(1001, "ProductListHeader")
    ,ProductListTabHeader(1101, "ProductListTabHeader")
    ,BBS_POST(1002, "BBS_POST")
    ,BBS_HD(1003, "BBS_HD")
    ,BBS_HEADER(1004, "BBS_HEADER")
    ,BBS_VOTE_TYPE(1015, "BBS_VOTE_TYPE")
    ,BBS_SPROT_TYPE(1016, "BBS_SPROT_TYPE")
    ,BBS_THEME_VIDEO(1017, "BBS_THEME_VIDEO")
    ,BBS_THEME_PICTURE(1018, "BBS_THEME_PICTURE")
    ,BBS_THEME_TXT(1019, "BBS_THEME_TXT")
    ,TakeAwayMerchantScreen(1020, "BBS_THEME_TXT")
    ,TakeAwayEmpty(1021, "takeAwayEmpty")
    ,TakeAwayNoSearchReuslt(1022, "TakeAwayNoSearchReuslt")
    ,OherNoSearchReuslt(1023, "TakeAwayNoSearchReuslt")
    ,DdChoiseScreen(1024, "DdChoiseScreen")
    ;

    public int code;
    /**
     * Labels are not unique: ProductList and the five ProductList_ constants (2001 to 2005) all
     * carry "ProductList", TakeAwayMerchantScreen shares "BBS_THEME_TXT" with BBS_THEME_TXT, and
     * OherNoSearchReuslt shares "TakeAwayNoSearchReuslt"; only code identifies a constant.
     */
    public String label;

    TemplateType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new 49-element array in declaration order on each call, not sorted by code.
     */
    public static TemplateType[] listAll() {
        return new TemplateType[]{
                Ad,
                ShortCut,
                OS,
                CityNews,
                ShopRecommend,
                PanicBuy,
                OneShopping,
                Used,
                House,
                BBS,
                GroupBuy,
                JFBuy,
                RedPacket,
                IFixAd,
                ProductList,
                ProductList_TakeAway,
                ProductList_EBS1,
                ProductList_EBS2,
                ProductList_Instore,
                ProductList_InstoreProd,
                Recruit,
                Coupon,
                Limittime,
                OutTpls1,
                OutTpls2,
                OutTpls3,
                HouseSale,
                ShopRent,
                ShopTrans,
                BussinessTrans,
                SecondCar,
                Cube,
                USER_SIGN,
                Recruit_New,
                ProductListHeader,
                ProductListTabHeader,
                BBS_POST,
                BBS_HD,
                BBS_HEADER,
                BBS_VOTE_TYPE,
                BBS_SPROT_TYPE,
                BBS_THEME_VIDEO,
                BBS_THEME_PICTURE,
                BBS_THEME_TXT,
                TakeAwayMerchantScreen,
                TakeAwayEmpty,
                TakeAwayNoSearchReuslt,
                OherNoSearchReuslt,
                DdChoiseScreen,
        };
    }

    /**
     * A linear chain of equality tests in its own order; since codes are unique the order changes
     * no result, but a duplicate code would let the earlier check shadow the later constant.
     */
    public static TemplateType fromCode(int code) {
        if (code == Ad.code) {
            return Ad;
        }
        if (code == ShortCut.code) {
            return ShortCut;
        }
        if (code == OS.code) {
            return OS;
        }
        if (code == CityNews.code) {
            return CityNews;
        }
        if (code == ShopRecommend.code) {
            return ShopRecommend;
        }
        if (code == PanicBuy.code) {
            return PanicBuy;
        }
        if (code == OneShopping.code) {
            return OneShopping;
        }
        if (code == Used.code) {
            return Used;
        }
        if (code == House.code) {
            return House;
        }
        if (code == BBS.code) {
            return BBS;
        }
        if (code == GroupBuy.code) {
            return GroupBuy;
        }
        if (code == JFBuy.code) {
            return JFBuy;
        }
        if (code == RedPacket.code) {
            return RedPacket;
        }
        // Each ProductList variant code, 2001 to 2003 just below and 2004, 2005 further down,
        // resolves to its own constant rather than to ProductList (2).
        if (code == ProductList.code) {
            return ProductList;
        }
        if (code == ProductList_TakeAway.code) {
            return ProductList_TakeAway;
        }
        if (code == ProductList_EBS1.code) {
            return ProductList_EBS1;
        }
        if (code == ProductList_EBS2.code) {
            return ProductList_EBS2;
        }
        // The negative code -1111 matches Recruit; Recruit_New is a separate constant with code
        // 18.
        if (code == Recruit.code) {
            return Recruit;
        }
        if (code == Coupon.code) {
            return Coupon;
        }
        if (code == Limittime.code) {
            return Limittime;
        }
        // ProductListHeader is 1001 and ProductListTabHeader is 1101, so the two header codes are
        // 100 apart, not adjacent.
        if (code == ProductListHeader.code) {
            return ProductListHeader;
        }
        if (code == ProductListTabHeader.code) {
            return ProductListTabHeader;
        }
        // BBS_HD (1003) is tested before BBS_POST (1002); the swap has no effect because each code
        // matches exactly one constant.
        if (code == BBS_HD.code) {
            return BBS_HD;
        }
        if (code == BBS_POST.code) {
            return BBS_POST;
        }
        if (code == BBS_HEADER.code) {
            return BBS_HEADER;
        }
        if (code == BBS_VOTE_TYPE.code) {
            return BBS_VOTE_TYPE;
        }
        if (code == BBS_SPROT_TYPE.code) {
            return BBS_SPROT_TYPE;
        }
        if (code == BBS_THEME_VIDEO.code) {
            return BBS_THEME_VIDEO;
        }
        if (code == BBS_THEME_PICTURE.code) {
            return BBS_THEME_PICTURE;
        }
        if (code == BBS_THEME_TXT.code) {
            return BBS_THEME_TXT;
        }
        if (code == IFixAd.code) {
            return IFixAd;
        }
        if (code == OutTpls1.code) {
            return OutTpls1;
        }
        if (code == OutTpls2.code) {
            return OutTpls2;
        }
        if (code == OutTpls3.code) {
            return OutTpls3;
        }
        if (code == HouseSale.code) {
            return HouseSale;
        }
        if (code == ShopRent.code) {
            return ShopRent;
        }
        if (code == ShopTrans.code) {
            return ShopTrans;
        }
        if (code == BussinessTrans.code) {
            return BussinessTrans;
        }
        if (code == SecondCar.code) {
            return SecondCar;
        }
        if (code == Cube.code) {
            return Cube;
        }
        if (code == Recruit_New.code) {
            return Recruit_New;
        }
        // TakeAwayMerchantScreen (1020) is reached by its code even though its label repeats
        // BBS_THEME_TXT's.
        if (code == TakeAwayMerchantScreen.code) {
            return TakeAwayMerchantScreen;
        }
        if (code == TakeAwayEmpty.code) {
            return TakeAwayEmpty;
        }
        if (code == TakeAwayNoSearchReuslt.code) {
            return TakeAwayNoSearchReuslt;
        }
        // OherNoSearchReuslt (1023) and TakeAwayNoSearchReuslt (1022) share a label, so these two
        // separate code checks are what keep them apart.
        if (code == OherNoSearchReuslt.code) {
            return OherNoSearchReuslt;
        }
        if (code == USER_SIGN.code) {
            return USER_SIGN;
        }
        // ProductList_Instore (2004) and ProductList_InstoreProd (2005) are checked late, after
        // the 1000-range codes, unlike the other ProductList variants.
        if (code == ProductList_Instore.code) {
            return ProductList_Instore;
        }
        if (code == ProductList_InstoreProd.code) {
            return ProductList_InstoreProd;
        }
        if (code == DdChoiseScreen.code) {
            return DdChoiseScreen;
        }
        // Any unmatched code returns null, e.g. 0, 5, 19 or 1005, so callers must handle a null
        // result.
        return null;
    }

    /**
     * Returns the same code that fromCode accepts, so fromCode(t.getCode()) gives t back for every
     * constant.
     */
    public int getCode() {
        return code;
    }
}
