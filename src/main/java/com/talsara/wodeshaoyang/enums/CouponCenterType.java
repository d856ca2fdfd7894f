/*
 * Maps the codes 1001 to 1007 to seven coupon-center section types, each with a label equal to its
 * constant name. ofCode turns a received code back into a constant and getCode goes the other way;
 * listAll returns all seven in declaration order.
 */
package com.talsara.wodeshaoyang.enums;

public enum CouponCenterType {

    /**
     * 广告
     */
    Ad(1001, "Ad"),
    PackageAreaHeader(1002, "PackageAreaHeader"),
    PackageArea(1003, "PackageArea"),
    BusinessPackageHeader(1004, "BusinessPackageHeader"),
    BusinessPackage(1005, "BusinessPackage"),
    /**
     * 优惠券专区标题
     */
    CouponZoneHeader(1006, "CouponZoneHeader"),
    /**
     * 优惠券专区
     */
    CouponZone(1007, "CouponZone");

    /**
     * 枚举编码
     */
    public int code;
    /**
     * 描述
     */
    public String label;

    CouponCenterType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static CouponCenterType[] listAll() {
        return new CouponCenterType[]{Ad, PackageAreaHeader, PackageArea,
                BusinessPackageHeader, BusinessPackage, CouponZoneHeader, CouponZone};
    }

    public static CouponCenterType ofCode(int _code) {

        // Ad is the fallback, so any code outside 1001 to 1007 (say 0 or 2000) resolves to Ad
        // rather than null; this method never returns null.
        CouponCenterType result = Ad;

        // Codes are unique, so at most one branch can match and branch order does not change the
        // result.
        if (_code == Ad.code) {
            result = Ad;
        } else if (_code == PackageAreaHeader.code) {
            result = PackageAreaHeader;
        } else if (_code == PackageArea.code) {
            result = PackageArea;
        } else if (_code == BusinessPackageHeader.code) {
            result = BusinessPackageHeader;
        } else if (_code == BusinessPackage.code) {
            result = BusinessPackage;
        } else if (_code == CouponZoneHeader.code) {
            result = CouponZoneHeader;
        } else if (_code == CouponZone.code) {
            result = CouponZone;
        }

        return result;

    }

    public int getCode() {
        return code;
    }

}
