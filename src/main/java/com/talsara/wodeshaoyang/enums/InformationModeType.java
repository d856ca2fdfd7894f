/*
 * Enumerates the layout and content types of the classified-information page, each pairing a
 * numeric code with a string key. allTypes lists every type, fromCode maps a code back to its type
 * or null, and getCode returns the code. Codes fall into small layout numbers (0–8), text-less
 * variants of three layouts (201, 301, 401) and a block from 1001 upward for other content.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 功能描述： 分类信息页面各种类型
 */
public enum InformationModeType {
    /**
     * Codes from 1001 to 1014 are consecutive across Ad, ShortCut and INFORMATIONTYPE through
     * LOCATION, while EmptyVIEW sits apart at 1111.
     */
    Ad(1001,"Ad"),
    ShortCut(1002,"ShortCut"),
    ShopCart(1,"ShopCart"),
    OneBigTwoSmall(2,"OneBigTwoSmall"),
    /**
     * Each NoTxt variant's code is its base layout's code times 100 plus 1: OneBigTwoSmall 2 gives
     * 201, TwoSmallOneBig 3 gives 301, TwoLineEightPic 4 gives 401.
     */
    OneBigTwoSmallNoTxt(201,"OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3,"TwoSmallOneBig"),
    TwoSmallOneBigNoTxt(301,"TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4,"TwoLineEightPic"),
    TwoLineEightPicNoTxt(401,"TwoLineEightPicNoTxt"),
    ThreePicInLine(5,"ThreePicInLine"),
    TxtLeftPicRight(6,"TxtLeftPicRight"),
    TxtRightPicLeft(7,"TxtRightPicLeft"),
    /**
     * The key here differs from the constant name, so code that matches on key must use the key
     * string rather than name().
     */
    MODE8TwoPic(8,"TwoPicMode8"),
    EmptyVIEW(1111,"EmptyVIEW"),
    INFORMATIONTYPE(1003,"type"),
    HOUSESELL(1004,"house_sell"),  // 房屋出售
    HOUSELEASE(1005,"house_lease"),// 房屋出租
    SHOPRENTAL(1006,"shop_rental"),
    CAR(1007,"car"),
    PRIVOTEC(1008,"privotec"),
    RECRUITPART(1009,"recruit_part"),
    RECRUITALL(1010,"recruit_all"),
    SECONDHAND(1011,"second_hand"),
    STORETRANSFER(1012,"store_transfer"),
    BUSINESSTRANSFER(1013,"business_transfer"),
    LOCATION(1014,"location"),
    /**
     * Cube holds code 0, so fromCode(0) returns Cube rather than null.
     */
    Cube(0,"Cube"), // 方形模式
    ;
    /**
     * Distinct across all 27 constants, which lets fromCode return a single type for each code.
     */
    public int code;
    public String key;
    InformationModeType(int code, String key) {
        this.code = code;
        this.key = key;
    }
    /**
     * Returns a fresh array on each call, in declaration order, ending with Cube.
     */
    public static InformationModeType[] allTypes(){
        return new InformationModeType[]{
                InformationModeType.Ad,
                InformationModeType.ShortCut,
                InformationModeType.ShopCart,
                InformationModeType.OneBigTwoSmall,
                InformationModeType.OneBigTwoSmallNoTxt,
                InformationModeType.TwoSmallOneBig,
                InformationModeType.TwoSmallOneBigNoTxt,
                InformationModeType.TwoLineEightPic,
                InformationModeType.TwoLineEightPicNoTxt,
                InformationModeType.ThreePicInLine,
                InformationModeType.TxtLeftPicRight,
                InformationModeType.TxtRightPicLeft,
                InformationModeType.MODE8TwoPic,
                InformationModeType.EmptyVIEW,
                InformationModeType.INFORMATIONTYPE,
                InformationModeType.HOUSESELL,
                InformationModeType.HOUSELEASE,
                InformationModeType.SHOPRENTAL,
                InformationModeType.CAR,
                InformationModeType.PRIVOTEC,
                InformationModeType.RECRUITPART,
                InformationModeType.RECRUITALL,
                InformationModeType.SECONDHAND,
                InformationModeType.STORETRANSFER,
                InformationModeType.BUSINESSTRANSFER,
                InformationModeType.LOCATION,
                InformationModeType.Cube,

        };
    }
    /**
     * Tests codes one by one; the order affects only speed because codes are unique. A code
     * outside the listed set, such as 9, 202 or 1015, returns null, so callers must handle null
     * before using the result.
     */
    public static InformationModeType fromCode(int code){
        if(code==Ad.code) return Ad;
        else if(code==ShortCut.code) return ShortCut;
        else if(code==ShopCart.code) return ShopCart;
        else if(code==OneBigTwoSmall.code) return OneBigTwoSmall;
        else if(code==OneBigTwoSmallNoTxt.code) return OneBigTwoSmallNoTxt;
        else if(code==TwoSmallOneBig.code) return TwoSmallOneBig;
        else if(code==TwoSmallOneBigNoTxt.code) return TwoSmallOneBigNoTxt;
        else if(code==TwoLineEightPic.code) return TwoLineEightPic;
        else if(code==TwoLineEightPicNoTxt.code) return TwoLineEightPicNoTxt;
        else if(code==ThreePicInLine.code) return ThreePicInLine;
        else if(code==TxtLeftPicRight.code) return TxtLeftPicRight;
        else if(code==TxtRightPicLeft.code) return TxtRightPicLeft;
        else if(code==MODE8TwoPic.code) return MODE8TwoPic;
        else if(code==INFORMATIONTYPE.code) return INFORMATIONTYPE;
        else if(code==HOUSESELL.code) return HOUSESELL;
        else if(code==HOUSELEASE.code) return HOUSELEASE;
        else if(code==SHOPRENTAL.code) return SHOPRENTAL;
        else if(code==CAR.code) return CAR;
        else if(code==PRIVOTEC.code) return PRIVOTEC;
        else if(code==RECRUITPART.code) return RECRUITPART;
        else if(code==RECRUITALL.code) return RECRUITALL;
        else if(code==SECONDHAND.code) return SECONDHAND;
        else if(code==EmptyVIEW.code) return EmptyVIEW;
        else if(code==STORETRANSFER.code) return STORETRANSFER;
        else if(code==BUSINESSTRANSFER.code) return BUSINESSTRANSFER;
        else if(code==LOCATION.code) return LOCATION;
        else if(code==Cube.code) return Cube;
        else
            return null;
    }

    public int getCode() {
        return code;
    }
}
