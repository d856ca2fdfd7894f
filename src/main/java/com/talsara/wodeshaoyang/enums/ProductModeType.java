/*
 * Names every floor layout the shop pages can render, from ads and shortcut grids through picture
 * arrangements, product lists and takeaway merchant sections, each with a numeric code and a
 * string label. Data carrying a code becomes a constant through fromCode, and all() lists the 32
 * kinds. Codes fall into ranges 1 to 10, 33 to 34, 201/301/401, 1001 to 1020, 7003 to 7005 and
 * 10000 to 10002; each NoTxt code is its counterpart's code times 100 plus one, e.g.
 * OneBigTwoSmall 2 and OneBigTwoSmallNoTxt 201.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 商城布局模式
 */
public enum ProductModeType {


    /**
     * Ad (1001) and ShortCut (1002) use the same codes and labels as the like-named constants of
     * OptimizationIndexType, so code 1001 resolves to Ad in either enum.
     */
    Ad(1001, "Ad"),
    ShortCut(1002, "ShortCut"),
    ShortCutBorder(7005, "ShortCutBorder"),
    ShortCutThree(7003, "ShortCutThree"),
    ShortCutFour(7004, "ShortCutFour"),
    Cube(10, "Cube"),
    ShopCart(1, "ShopCart"),
    OneBigTwoSmall(2, "OneBigTwoSmall"),
    OneBigTwoSmallNoTxt(201, "OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3, "TwoSmallOneBig"),
    TwoSmallOneBigNoTxt(301, "TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4, "TwoLineEightPic"),
    TwoLineEightPicNoTxt(401, "TwoLineEightPicNoTxt"),
    USER_SIGN(33,"USER_SIGN"),
    TAKEAWAY_NOTICE(34,"TAKEAWAY_NOTICE"),
    ThreePicInLine(5, "ThreePicInLine"),
    TxtLeftPicRight(6, "TxtLeftPicRight"),
    TxtRightPicLeft(7, "TxtRightPicLeft"),
    /**
     * Labels do not always follow constant names: MODE8TwoPic has label "TwoPicMode8", and the
     * takeaway constants use labels starting in lower case, so code that matches on a label must
     * use the strings exactly as declared.
     */
    MODE8TwoPic(8, "TwoPicMode8"),
    GoodsAct(9, "GoodsAct"),
    ProductList(1010, "ProductList"),
    ProductCardList(1017, "ProductCardList"),
    ProductGrid(1011, "ProductGrid"),
    TakeAwayMerchantHead(1012, "takeawayMerchantHead"),
    TakeAwayMerchantScreen(1013, "takeawayMercahntScreen"),
    TakeAwayNoSearchReuslt(1014, "takeAwayNoSearchReuslt"),
    TakeAwayConsumptionStore(1015, "takeAwayConsumptionStore"),
    TakeAwayEmpty(1016, "takeAwayEmpty"),
    OptimizationList(1020, "OptimizationList"),
    HeadLineView(10000, "HeadLineView"),
    ProductHeadCodition(10001, "ProductHeadCodition"),
    ProductGVList(10002, "ProductGVList");



    /**
     * The code is the only key fromCode matches; all 32 codes are distinct, so each code names at
     * most one layout.
     */
    public int code;
    public String label;

    ProductModeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns a new array holding every constant in declaration order; a new constant has to be
     * added here as well as in fromCode, since neither reads values().
     */
    public static ProductModeType[] all() {
        return new ProductModeType[]{Ad, ShortCut,ShortCutBorder, ShortCutThree,ShortCutFour, Cube, ShopCart, OneBigTwoSmall, OneBigTwoSmallNoTxt, TwoSmallOneBig, TwoSmallOneBigNoTxt, TwoLineEightPic,TwoLineEightPicNoTxt, USER_SIGN,TAKEAWAY_NOTICE ,ThreePicInLine, TxtLeftPicRight, TxtRightPicLeft, MODE8TwoPic, GoodsAct,ProductList,ProductCardList,ProductGrid,TakeAwayMerchantHead,TakeAwayMerchantScreen,TakeAwayNoSearchReuslt,TakeAwayConsumptionStore,TakeAwayEmpty,OptimizationList,HeadLineView,ProductHeadCodition,ProductGVList};
    }

    /**
     * Walks an if-else chain in its own order, with ShopCart tested fourth and Cube and GoodsAct
     * near the end, but because the codes are distinct the order never changes the result:
     * fromCode(7004) gives ShortCutFour and fromCode(201) gives OneBigTwoSmallNoTxt. Any
     * undeclared code, such as 0 or 11, falls through to null, which callers have to handle.
     */
    public static ProductModeType fromCode(int code) {
        if (code == ProductModeType.Ad.code) {
            return ProductModeType.Ad;
        } else if (code == ProductModeType.ShortCut.code) {
            return ProductModeType.ShortCut;
        }else if (code == ProductModeType.ShortCutBorder.code) {
            return ProductModeType.ShortCutBorder;
        }else if (code == ProductModeType.ShopCart.code) {
            return ProductModeType.ShopCart;
        }else if (code == ProductModeType.ShortCutThree.code) {
            return ProductModeType.ShortCutThree;
        }else if (code == ProductModeType.ShortCutFour.code) {
            return ProductModeType.ShortCutFour;
        }else if (code == ProductModeType.OneBigTwoSmall.code) {
            return ProductModeType.OneBigTwoSmall;
        }else if (code == ProductModeType.OneBigTwoSmallNoTxt.code) {
            return ProductModeType.OneBigTwoSmallNoTxt;
        }else if (code == ProductModeType.TwoSmallOneBig.code) {
            return ProductModeType.TwoSmallOneBig;
        }else if (code == ProductModeType.TwoSmallOneBigNoTxt.code) {
            return ProductModeType.TwoSmallOneBigNoTxt;
        }else if (code == ProductModeType.TwoLineEightPic.code) {
            return ProductModeType.TwoLineEightPic;
        }else if (code == ProductModeType.TwoLineEightPicNoTxt.code) {
            return ProductModeType.TwoLineEightPicNoTxt;
        }else if (code == ProductModeType.ThreePicInLine.code) {
            return ProductModeType.ThreePicInLine;
        }else if (code == ProductModeType.TxtLeftPicRight.code) {
            return ProductModeType.TxtLeftPicRight;
        }else if (code == ProductModeType.TxtRightPicLeft.code) {
            return ProductModeType.TxtRightPicLeft;
        }else if (code == ProductModeType.MODE8TwoPic.code) {
            return ProductModeType.MODE8TwoPic;
        }else if (code == ProductModeType.ProductList.code) {
            return ProductModeType.ProductList;
        }else if (code == ProductModeType.ProductGrid.code) {
            return ProductModeType.ProductGrid;
        }else if (code == ProductModeType.TakeAwayMerchantHead.code) {
            return ProductModeType.TakeAwayMerchantHead;
        }else if (code == ProductModeType.TakeAwayMerchantScreen.code) {
            return ProductModeType.TakeAwayMerchantScreen;
        }else if (code == ProductModeType.TakeAwayNoSearchReuslt.code) {
            return ProductModeType.TakeAwayNoSearchReuslt;
        }else if (code == ProductModeType.TakeAwayConsumptionStore.code) {
            return ProductModeType.TakeAwayConsumptionStore;
        }else if (code == ProductModeType.TakeAwayEmpty.code) {
            return ProductModeType.TakeAwayEmpty;
        }else if (code == ProductModeType.OptimizationList.code){
            return ProductModeType.OptimizationList;
        }  else if (code == ProductModeType.HeadLineView.code){
            return ProductModeType.HeadLineView;
        }   else if (code == ProductModeType.ProductHeadCodition.code){
            return ProductModeType.ProductHeadCodition;
        }   else if (code == ProductModeType.ProductGVList.code){
            return ProductModeType.ProductGVList;
        } else if (code == ProductModeType.Cube.code){
            return ProductModeType.Cube;
        } else if (code == ProductModeType.ProductCardList.code){
            return ProductModeType.ProductCardList;
        }  else if (code == ProductModeType.USER_SIGN.code){
            return ProductModeType.USER_SIGN;
        } else if (code == ProductModeType.TAKEAWAY_NOTICE.code){
            return ProductModeType.TAKEAWAY_NOTICE;
        }else if (code == ProductModeType.GoodsAct.code){
            return ProductModeType.GoodsAct;
        }
        return null;
    }

    /**
     * Returns the same number as getValue.
     */
    public int getCode() {
        return code;
    }

    /** The index type of a floor (code). */
    public int getValue() {
        return code;
    }
}
