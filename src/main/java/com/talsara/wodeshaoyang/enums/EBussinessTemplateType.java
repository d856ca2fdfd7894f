/*
 * Enumerates the layout templates a page section can use, each tied to a distinct integer code and
 * a string label. Codes are resolved by ofCode, also reachable through fromType and fromTemplate,
 * which yields null for an unknown code; getCode, getType and b all hand the code back. listAll
 * returns every constant in declaration order, the same order as values(). Codes are unrelated to
 * declaration order, so ordinal() must not stand in for a code.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 模块模板类型
 */
public enum EBussinessTemplateType {

    /**
     * Codes fall in three bands: 0 to 22, 99 to 124 plus 1081, and 1000 to 1007. Each code appears
     * once across the enum, which ofCode relies on, so a new constant needs an unused code.
     */
    Ad(101, "Ad"),
    ShortCut(22, "ShortCut"),
    /**
     * The label here is "InStore", not the constant name, so label strings cannot be assumed to
     * equal name().
     */
    InStoreShop(99, "InStore"),
    InStoreCondition(100, "InStoreCondition"),
    /**
     * Detail-part codes do not follow declaration order: InStoreShopDetailHead takes 1001 while
     * the next constant takes 1000.
     */
    InStoreShopDetailHead(1001, "InStoreShopDetailHead"),
    InStoreShopDetailPackProdHead(1000, "InStoreShopDetailPackProdHead"),
    InStoreShopDetailContion(1002, "InStoreShopDetailContion"),
    InStoreShopDetailPackProdList(1003, "InStoreShopDetailPackProdList"),
    InStoreShopDetailCommandContion(1004, "InStoreShopDetailCommandContion"),
    InStoreShopDetailCommandProdList(1005, "InStoreShopDetailCommandProdList"),
    InStoreShopDetailEvlauteContion(1006, "InStoreShopDetailEvlauteContion"),
    InStoreShopDetailEvlauteList(1007, "InStoreShopDetailEvlauteList"),

    //店铺首页
    SHOPHEAD(103, "SHOPHEAD"),
    SHOPPROLIST(104, "SHOPPROLIST"),
    SHOPPIC(105, "SHOPPIC"),
    SHOPCONDITION(106, "SHOPCONDITION"),
    SHOPPROLISTITEM(107, "SHOPPROLISTITEM"),

    SPELLGROUP_SHOPTAB(108, "SPELLGROUP_SHOPTAB"),
    /**
     * 1081 sits outside the 108 to 124 run; ofCode(1081) returns this constant, while ofCode(1080)
     * finds no match and returns null.
     */
    SPELLGROUP_SHOPTAB_SPACE(1081, "SPELLGROUP_SHOPTAB_SPACE"),
    SPELLGROUP_SHOP_ITEM(109, "SPELLGROUP_SHOP_ITEM"),


    /**
     * The three PAINBUY constants take 110, 111 and 113, with EMPTY_SPACE taking 112 between them,
     * so their codes are not contiguous.
     */
    PAINBUY_SHOP_CONDITION(110, "PAINBUY_SHOP_CONDITION"),//砍价店铺头部
    PAINBUY_SHOP_ITEM(111, "PAINBUY_SHOP_ITEM"),//砍价项目详情

    EMPTY_SPACE(112, "EMPTY_SPACE"),
    PAINBUY_SHOP_TIME_ITEM(113, "PAINBUY_SHOP_TIME_ITEM"),//砍价项目详情

    GROUPBUY_SHOP_ITEM(114, "GROUPBUY_SHOP_ITEM"),

    //店铺详情项目和会员
    PROLIST_SHOPTAB(115, "PROLIST_SHOPTAB"),
    /**
     * Takes 118 though declared before DPROLISTITEM (116) and DBUSSLISTITEM (117).
     */
    BUSSLIST_SHOPTAB(118, "BUSSLIST_SHOPTAB"),


    DPROLISTITEM(116, "DPROLISTITEM"),
    DBUSSLISTITEM(117, "DBUSSLISTITEM"),
    //店铺排列
    SHOPCATEANDPRODLIST(119, "SHOPCATEANDPRODLIST"),

    /**
     * Codes 120 to 124 close the shop band, so a further constant here needs 125 or another free
     * code.
     */
    SHOPSOLIDLINE(120, "SHOPSOLIDLINE"),
    SHOP_NOTICE(121, "SHOP_NOTICE"),//公告
    SHOP_PIN(122, "SHOP_PIN"),//半屏广告
    SHOP_PANIC(123, "SHOP_PANIC"),//限时抢购
    SHOP_COUPON(124, "SHOP_COUPON"),//优惠券

    /**
     * Cutome and ShopCart take codes 0 and 1, so an int left at its default of 0 and passed to
     * ofCode resolves to Cutome rather than null.
     */
    Cutome(0, "Cutome"),
    ShopCart(1, "ShopCart"),

    OneBigTwoSmall(2, "OneBigTwoSmall"),
    /**
     * Each NoTxt variant's code is its base layout's code times 100 plus 1: OneBigTwoSmall 2
     * becomes 201, TwoSmallOneBig 3 becomes 301, TwoLineEightPic 4 becomes 401.
     */
    OneBigTwoSmallNoTxt(201, "OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3, "TwoSmallOneBig"),
    TwoSmallOneBigNoTxt(301, "TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4, "TwoLineEightPic"),
    TwoLineEightPicNoTxt(401, "TwoLineEightPicNoTxt"),
    ThreePicInLine(5, "ThreePicInLine"),
    TxtLeftPicRight(6, "TxtLeftPicRight"),
    TxtRightPicLeft(7, "TxtRightPicLeft"),
    /**
     * Label "TwoPicMode8" differs from the constant name MODE8TwoPic.
     */
    MODE8TwoPic(8, "TwoPicMode8"),
    Single(9, "Single"),
    T2B3(10, "T2B3"),
    L3R3(11, "L3R3"),
    T1B4(12, "T1B4"),

    ProductList(13, "ProductList"),
    BussinessList(14, "BussinessList"),

    AssembleList(15, "AssembleList"),

    /**
     * Shares the label "BussinessList" with BussinessList, so labels do not identify a constant;
     * resolve by code instead, where 16 maps here and 14 maps to BussinessList.
     */
    SpikeList(16, "BussinessList"),

    AutoTransLR(17, "AutoTransLR"),
    AutoTransTB(18, "AutoTransTB"),

    SolidLine(19, "SolidLine"),
    DotLine(20, "DotLine"),
    /**
     * DiscountList (21) is declared last and is last in listAll, while ShortCut (22) holds the
     * highest code in the low band.
     */
    DiscountList(21, "DiscountList");

    /**
     * 枚举编码
     */
    public int code;
    /**
     * 描述
     */
    public String label;

    /**
     * Builds a new array on each call, listing all 60 constants in declaration order; a constant
     * added to the enum body must also be added here or it will be missing from the result.
     */
    public static EBussinessTemplateType[] listAll() {
        return new EBussinessTemplateType[]{
                Ad,
                ShortCut,
                InStoreShop,
                InStoreCondition,
                InStoreShopDetailHead,
                InStoreShopDetailPackProdHead,
                InStoreShopDetailContion,
                InStoreShopDetailPackProdList,
                InStoreShopDetailCommandContion,
                InStoreShopDetailCommandProdList,
                InStoreShopDetailEvlauteContion,
                InStoreShopDetailEvlauteList,

                SHOPHEAD,
                SHOPPROLIST,
                SHOPPIC,
                SHOPCONDITION,
                SHOPPROLISTITEM,

                SPELLGROUP_SHOPTAB,
                SPELLGROUP_SHOPTAB_SPACE,
                SPELLGROUP_SHOP_ITEM,


                PAINBUY_SHOP_CONDITION,
                PAINBUY_SHOP_ITEM,
                EMPTY_SPACE,
                PAINBUY_SHOP_TIME_ITEM,

                GROUPBUY_SHOP_ITEM,

                //店铺详情项目和会员
                PROLIST_SHOPTAB,
                BUSSLIST_SHOPTAB,


                DPROLISTITEM,
                DBUSSLISTITEM,

                //店铺排列
                SHOPCATEANDPRODLIST,

                SHOPSOLIDLINE,
                SHOP_NOTICE,
                SHOP_PIN,
                SHOP_PANIC,
                SHOP_COUPON,


                Cutome,
                ShopCart,
                OneBigTwoSmall,
                OneBigTwoSmallNoTxt,
                TwoSmallOneBig,
                TwoSmallOneBigNoTxt,
                TwoLineEightPic,
                TwoLineEightPicNoTxt,
                ThreePicInLine,
                TxtLeftPicRight,
                TxtRightPicLeft,
                MODE8TwoPic,
                Single,
                T2B3,
                L3R3,
                T1B4,
                ProductList,
                BussinessList,
                AssembleList,
                SpikeList,
                AutoTransLR,
                AutoTransTB,

                SolidLine,
                DotLine,

                DiscountList
        };
    }

    EBussinessTemplateType(int code, String label) {
        this.code = code;
        this.label = label;
    }


    /**
     * Linear chain of int comparisons covering all 60 codes; because codes are unique, branch
     * order does not change the result. An unmatched code leaves result null, for example
     * ofCode(50) returns null, so callers must check before using the constant. Adding a constant
     * also needs a branch here.
     */
    public static EBussinessTemplateType ofCode(int code) {

        EBussinessTemplateType result = null;

        // Trace: ofCode(201) fails the Ad (101), ShortCut (22) and OneBigTwoSmall (2) tests and
        // matches OneBigTwoSmallNoTxt on the fourth comparison.
        if (code == Ad.code) {
            result = Ad;
        } else if (code == ShortCut.code) {
            result = ShortCut;
        } else if (code == OneBigTwoSmall.code) {
            result = OneBigTwoSmall;
        } else if (code == OneBigTwoSmallNoTxt.code) {
            result = OneBigTwoSmallNoTxt;
        } else if (code == TwoSmallOneBig.code) {
            result = TwoSmallOneBig;
        } else if (code == TwoSmallOneBigNoTxt.code) {
            result = TwoSmallOneBigNoTxt;
        } else if (code == TwoLineEightPic.code) {
            result = TwoLineEightPic;
        } else if (code == TwoLineEightPicNoTxt.code) {
            result = TwoLineEightPicNoTxt;
        } else if (code == ThreePicInLine.code) {
            result = ThreePicInLine;
        } else if (code == TxtLeftPicRight.code) {
            result = TxtLeftPicRight;
        } else if (code == TxtRightPicLeft.code) {
            result = TxtRightPicLeft;
        } else if (code == MODE8TwoPic.code) {
            result = MODE8TwoPic;
        } else if (code == SolidLine.code) {
            result = SolidLine;
        } else if (code == DotLine.code) {
            result = DotLine;
        } else if (code == AutoTransLR.code) {
            result = AutoTransLR;
        } else if (code == AutoTransTB.code) {
            result = AutoTransTB;
        } else if (code == SHOPHEAD.code) {
            result = SHOPHEAD;
        } else if (code == SHOPPROLIST.code) {
            result = SHOPPROLIST;
        } else if (code == SHOPPIC.code) {
            result = SHOPPIC;
        } else if (code == SHOPCONDITION.code) {
            result = SHOPCONDITION;
        } else if (code == SHOPPROLISTITEM.code) {
            result = SHOPPROLISTITEM;
        } else if (code == SPELLGROUP_SHOPTAB.code) {
            result = SPELLGROUP_SHOPTAB;
        } else if (code == SPELLGROUP_SHOP_ITEM.code) {
            result = SPELLGROUP_SHOP_ITEM;
        } else if (code == PAINBUY_SHOP_CONDITION.code) {
            result = PAINBUY_SHOP_CONDITION;//砍价店铺头部
        } else if (code == PAINBUY_SHOP_ITEM.code) {
            result = PAINBUY_SHOP_ITEM;//砍价项目详情
        } else if (code == EMPTY_SPACE.code) {
            result = EMPTY_SPACE;
        } else if (code == PAINBUY_SHOP_TIME_ITEM.code) {
            result = PAINBUY_SHOP_TIME_ITEM;//砍价项目详情
        } else if (code == GROUPBUY_SHOP_ITEM.code) {
            result = GROUPBUY_SHOP_ITEM;
        } else if (code == SPELLGROUP_SHOPTAB_SPACE.code) {
            result = SPELLGROUP_SHOPTAB_SPACE;
        } else if (code == PROLIST_SHOPTAB.code) {
            result = PROLIST_SHOPTAB;
        } else if (code == BUSSLIST_SHOPTAB.code) {
            result = BUSSLIST_SHOPTAB;
        } else if (code == DPROLISTITEM.code) {
            result = DPROLISTITEM;
        } else if (code == DBUSSLISTITEM.code) {
            result = DBUSSLISTITEM;
        } else if (code == InStoreShop.code) {
            result = InStoreShop;
        } else if (code == InStoreCondition.code) {
            result = InStoreCondition;
        } else if (code == InStoreShopDetailHead.code) {
            result = InStoreShopDetailHead;
        } else if (code == InStoreShopDetailContion.code) {
            result = InStoreShopDetailContion;
        } else if (code == InStoreShopDetailPackProdList.code) {
            result = InStoreShopDetailPackProdList;
        } else if (code == InStoreShopDetailCommandContion.code) {
            result = InStoreShopDetailCommandContion;
        } else if (code == InStoreShopDetailCommandProdList.code) {
            result = InStoreShopDetailCommandProdList;
        } else if (code == InStoreShopDetailEvlauteContion.code) {
            result = InStoreShopDetailEvlauteContion;
        } else if (code == InStoreShopDetailEvlauteList.code) {
            result = InStoreShopDetailEvlauteList;
        } else if (code == SHOPCATEANDPRODLIST.code) {
            result = SHOPCATEANDPRODLIST;

        } else if (code == SHOPSOLIDLINE.code) {
            result = SHOPSOLIDLINE;
        } else if (code == DiscountList.code) {
            result = DiscountList;
        } else if (code == ProductList.code) {
            result = ProductList;
        } else if (code == Cutome.code) {
            result = Cutome;
        } else if (code == BussinessList.code) {
            result = BussinessList;
        } else if (code == InStoreShopDetailPackProdHead.code) {
            result = InStoreShopDetailPackProdHead;
        } else if (code == AssembleList.code) {
            result = AssembleList;
        } else if (code == SpikeList.code) {
            result = SpikeList;
        } else if (code == Single.code) {
            result = Single;
        } else if (code == T2B3.code) {
            result = T2B3;
        } else if (code == L3R3.code) {
            result = L3R3;
        } else if (code == T1B4.code) {
            result = T1B4;
        } else if (code == ShopCart.code) {
            result = ShopCart;
        } else if (code == SHOP_NOTICE.code) {
            result = SHOP_NOTICE;
        } else if (code == SHOP_PIN.code) {
            result = SHOP_PIN;
        } else if (code == SHOP_PANIC.code) {
            result = SHOP_PANIC;
        } else if (code == SHOP_COUPON.code) {
            result = SHOP_COUPON;
        }

        return result;

    }

    public int getCode() {
        return code;
    }

    /** The template number of a floor (code). */
    public int getType() {
        return code;
    }

    public int b() {
        return code;
    }

    /**
     * Thin alias of ofCode, so it returns null for an unknown code as well; fromTemplate below is
     * identical.
     */
    public static EBussinessTemplateType fromType(int code) {
        return ofCode(code);
    }

    public static EBussinessTemplateType fromTemplate(int code) {
        return ofCode(code);
    }
}
