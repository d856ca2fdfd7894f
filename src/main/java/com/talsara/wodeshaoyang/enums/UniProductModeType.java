/*
 * Maps the integer component codes of product page modules to enum constants, each carrying a
 * string label. allModes hands out every constant in declaration order, and fromCode turns a
 * received code back into its constant by testing each constant's code field in turn, returning
 * null when nothing matches. A new constant has to be added to both methods, since neither builds
 * its content from values().
 */
package com.talsara.wodeshaoyang.enums;

/// <summary>
/// 商品组件类型
/// </summary>
public enum UniProductModeType {
    /**
     * Codes are not contiguous: layout modules use small numbers such as 1 to 10, 201, 301 and
     * 401, while others sit around 1000, at 7003 and at 10000. No code appears twice, which
     * fromCode relies on to give a single answer.
     */
    Ad(1001, "Ad"),//广告
    ShortCut(1002, "ShortCut"),//快捷入口
    ShortCutThree(7003, "ShortCutThree"),//快捷入口带头部
    GoodsAct(9, "GoodsAct"),//抢购
    Cube(10, "Cube"),//魔方

    ShopCart(1, "ShopCart"),//购物车
    OneBigTwoSmall(2, "OneBigTwoSmall"),//1大2小
    OneBigTwoSmallNoTxt(201, "OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3, "TwoSmallOneBig"),//2小1大
    TwoSmallOneBigNoTxt(301, "TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4, "TwoLineEightPic"),//上二下八图片
    TwoLineEightPicNoTxt(401, "TwoLineEightPicNoTxt"),
    ThreePicInLine(5, "ThreePicInLine"),//三张图片横向
    TxtLeftPicRight(6, "TxtLeftPicRight"),//文字在左，图片在右
    TxtRightPicLeft(7, "TxtRightPicLeft"),//文字在右，图片在左
    /**
     * The label here is not the constant's name, so name() and label cannot be used
     * interchangeably: MODE8TwoPic.label is TwoPicMode8.
     */
    MODE8TwoPic(8, "TwoPicMode8"),//一行两个图片
    USER_SIGN(33, "USER_SIGN"),//用户签到

    ProductList(1010, "ProductList"),//商品列表
    ProductGrid(1011, "ProductGrid"),//商品过宫格

    /**
     * The takeaway labels start with a lowercase letter, unlike their constant names.
     */
    TakeAwayMerchantHead(1012, "takeawayMerchantHead"),//外卖商户头部

    TakeAwayMerchantScreen(1013, "takeawayMercahntScreen"),//外卖商户筛选项（头部）
    TakeAwayNoSearchReuslt(1014, "takeAwayNoSearchReuslt"),//商户搜索无结果（头部）
    TakeAwayConsumptionStore(1015, "takeAwayConsumptionStore"),
    TakeAwayEmpty(1016, "takeAwayEmpty"),

    OptimizationList(1020, "OptimizationList"),//优化列表商品

    HeadLineView(10000, "HeadLineView"),//头条MODE
    ProductHeadCodition(10001, "ProductHeadCodition"),//商品列表头部条件
    ProductGVList(10002, "ProductGVList");//商品过宫格


    /**
     * Value matched by fromCode; for example, 201 maps to OneBigTwoSmallNoTxt.
     */
    public int code;
    public String label;

    UniProductModeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Builds a new array on every call, so a caller may reorder or overwrite it without affecting
     * other callers.
     */
    public static UniProductModeType[] allModes() {
        return new UniProductModeType[]{
                Ad,
                ShortCut,
                ShortCutThree,
                GoodsAct,
                Cube,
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
                USER_SIGN,
                ProductList,
                ProductGrid,
                TakeAwayMerchantHead,
                TakeAwayMerchantScreen,
                TakeAwayNoSearchReuslt,
                TakeAwayConsumptionStore,
                TakeAwayEmpty,
                OptimizationList,
                HeadLineView,
                ProductHeadCodition,
                ProductGVList,
        };
    }
    /**
     * Branches are tested in a different order from the declarations. Because no two constants
     * share a code, that order never changes the result; GoodsAct (9) and Cube (10) are reached
     * only after all the earlier checks fail.
     */
    public static UniProductModeType fromCode(int code) {
        if (code == Ad.code) {
            return Ad;
        } else if (code == ShortCut.code) {
            return ShortCut;
        } else if (code == ShopCart.code) {
            return ShopCart;
        } else if (code == ShortCutThree.code) {
            return ShortCutThree;
        } else if (code == OneBigTwoSmall.code) {
            return OneBigTwoSmall;
        } else if (code == OneBigTwoSmallNoTxt.code) {
            return OneBigTwoSmallNoTxt;
        } else if (code == TwoSmallOneBig.code) {
            return TwoSmallOneBig;
        } else if (code == TwoSmallOneBigNoTxt.code) {
            return TwoSmallOneBigNoTxt;
        } else if (code == TwoLineEightPic.code) {
            return TwoLineEightPic;
        } else if (code == TwoLineEightPicNoTxt.code) {
            return TwoLineEightPicNoTxt;
        } else if (code == ThreePicInLine.code) {
            return ThreePicInLine;
        } else if (code == TxtLeftPicRight.code) {
            return TxtLeftPicRight;
        } else if (code == TxtRightPicLeft.code) {
            return TxtRightPicLeft;
        } else if (code == MODE8TwoPic.code) {
            return MODE8TwoPic;
        } else if (code == ProductList.code) {
            return ProductList;
        } else if (code == ProductGrid.code) {
            return ProductGrid;
        } else if (code == TakeAwayMerchantHead.code) {
            return TakeAwayMerchantHead;
        } else if (code == TakeAwayMerchantScreen.code) {
            return TakeAwayMerchantScreen;
        } else if (code == TakeAwayNoSearchReuslt.code) {
            return TakeAwayNoSearchReuslt;
        } else if (code == TakeAwayConsumptionStore.code) {
            return TakeAwayConsumptionStore;
        } else if (code == TakeAwayEmpty.code) {
            return TakeAwayEmpty;
        } else if (code == OptimizationList.code) {
            return OptimizationList;
        }else if (code == HeadLineView.code) {
            return HeadLineView;
        }else if (code == ProductHeadCodition.code) {
            return ProductHeadCodition;
        }else if (code == ProductGVList.code) {
            return ProductGVList;
        } else if (code == GoodsAct.code) {
            return GoodsAct;
        }else if (code == Cube.code) {
            return Cube;
        } else if (code == USER_SIGN.code) {
            return USER_SIGN;
        }
        // Any code without a branch, such as 0 or 11, yields null, so callers must check the
        // result before dereferencing it.
        return null;
    }
}
