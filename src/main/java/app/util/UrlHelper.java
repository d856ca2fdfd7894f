/*
 * Adds query parameters to URLs that the home configuration allows. appendUserCode and appendCode
 * share the same steps: they return the URL unchanged if it is empty, has no '?' or fails the
 * configured pattern. They then turn chance_app=0 into chance_app=1 and append either only the
 * chance parameter, or "&scode=" with a short MD5 of the code, plus the chance parameter when it
 * is not already there. They differ only in whether the code comes from a login bean's id or from
 * a string.
 */
package app.util;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import java.util.regex.Pattern;

public abstract class UrlHelper {


    /**
     * Built once at class load, and it already ends with the chance parameter, which is why
     * withScode passes false.
     */
    public static final String secretsUrl =
            UploadPaths.getOutServer() + "/wweb_8/secrets.php?accid=" + ServerIds.appIdA + AppConfig.UrlParams.chanceAppParam;

    public static String withScode(String textCode) {
        return secretsUrl + buildScodeParam(textCode, false);
    }


    public static String appendUserCode(String url, LoginBean bean) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return url;
        }
        if (!url.contains("?")) {
            return url;
        }
        if (!isUrlAllowed(url)) {
            return url;
        }

        url = url.replace("chance_app=0", "chance_app=1");
        // After the replace, this flag keeps the chance parameter from being added when
        // chance_app=1 is already in the URL. For example, "a?x=1&chance_app=0" with a code only
        // gains "&scode=" and the hash.
        boolean chanceAdd = url.contains("chance_app=1");
        if (bean == null || TextTimeUtils.isEmptyOrNull(bean.id)) { // 单独加chanceApp
            if (!chanceAdd) {
                url = url + AppConfig.UrlParams.chanceAppParam;
            }
        } else { // 追加scode
            url = url + buildScodeParam(bean.id, !chanceAdd);
        }
        return url;
    }

    public static String appendCode(String url, String scode) {
        if (TextTimeUtils.isEmptyOrNull(url)) {
            return url;
        }
        if (!url.contains("?")) {
            return url;
        }
        if (!isUrlAllowed(url)) {
            return url;
        }

        url = url.replace("chance_app=0", "chance_app=1");
        boolean chanceAdd = url.contains("chance_app=1");
        if (TextTimeUtils.isEmptyOrNull(scode)) {
            if (!chanceAdd) {
                url = url + AppConfig.UrlParams.chanceAppParam;
            }
        } else {
            url = url + buildScodeParam(scode, !chanceAdd);
        }
        return url;
    }


    public static String buildScodeParam(String scode, boolean shouldAddParam) {
        return "&scode=" + AppHelper.md5Short(scode) + (shouldAddParam ? AppConfig.UrlParams.chanceAppParam : "");
    }

    public static boolean isUrlAllowed(String url) {
        boolean matches = true;
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            String urlReg = BaseApplication.getInstance().getHomeResult().getAbout().getUrlReg();
            if (!TextTimeUtils.isEmptyOrNull(urlReg) && urlReg.length() > 1) {
                // 去掉首尾的分隔符后作为正则
                Pattern pattern = Pattern.compile(urlReg.substring(1, urlReg.length() - 1));
                matches = pattern.matcher(url).matches();
            }
        }
        return matches;
    }
}
