/*
 * Carries the parameters of a payment request as public string fields. A JSON parser such as Gson
 * fills them, and @SerializedName binds the fields whose names differ from the JSON keys.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppWeiXinEntity implements Serializable {
    private static final long serialVersionUID = 8454403901391082125L;
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the field is named wpackage and this annotation binds it to
     * the JSON key.
     */
    @SerializedName("package")
    public String wpackage;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String apikey;
    @SerializedName("wx_applets")
    public String wxApplets;
    @SerializedName("wx_appage")
    public String wxAppage;

    /**
     * Prints the first eight fields only; wxApplets and wxAppage are left out.
     */
    @Override
    public String toString() {
        return "appid=" + appid + ", partnerid=" + partnerid
                + ", prepayid=" + prepayid + ", wpackage=" + wpackage
                + ", noncestr=" + noncestr + ", timestamp=" + timestamp
                + ", sign=" + sign + ", apikey=" + apikey;
    }
}
