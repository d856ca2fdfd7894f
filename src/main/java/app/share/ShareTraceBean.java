/*
 * Pulls single values such as icode and uid out of an externally supplied parameter string, with
 * every getter going through getParam and a key ending in "=".
 */
package app.share;

import app.util2.TextTimeUtils;

/**
 * 分享足迹追踪
 */
public class ShareTraceBean {
    /**
     * 外部调用时传入的参数数据，如邀请码 icode、uid
     */
    public String paramsData;
    public String channel;

    public String getIcode() {
        String icCode = getParam("icode=");
        return icCode;
    }

    /**
     * Uses the first "&" segment that contains the key anywhere: for "icode=AB&uid=7#", key "uid="
     * finds "uid=7#", splits it to ["uid","7#"] and drops the "#" to give "7".
     */
    public final String getParam(String type) {
        if(TextTimeUtils.isEmptyOrNull(paramsData)) return null;
        if(paramsData.contains(type)) {

            if(paramsData.contains("&")) {
                String[] ss = paramsData.split("&");
                for(String p : ss) {
                    if(p.contains(type)) {
                        String[] s = p.split("=");
                        if(s.length == 2) {
                            String d = s[1];
                            if(d.endsWith("#")) {
                                d = d.substring(0, d.length() - 1);
                            }
                            return d;
                        }
                        // A matching segment that does not split into exactly two parts, such as
                        // "uid=", ends the search with null.
                        return null;
                    }
                }
            } else {
                // With no "&", the whole string is split on "=" and no trailing "#" is removed.
                String[] s = paramsData.split("=");
                if(s.length == 2) {
                    String d = s[1];
                    return d;
                }
            }
        }
        return null;
    }

    public String getUid() {
        String uid = getParam("uid=");
        return uid;
    }

    @Override
    public String toString() {
        return "ShareTraceBean{" +
                "paramsData=" + paramsData +
                ", channel='" + channel + '\'' +
                '}';
    }

    /** 邀请码，即 icode 参数 */
    public String getInviteCode() {
        return getIcode();
    }
}
