/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIConfig (not served by the registry).
 * Written from the app's calls (LoginActivity.buildAuthUiConfig): the look of the one-key auth page.
 * The stand-in never shows that page, so the builder only records what was set.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder b) {
        settings = Collections.unmodifiableMap(new HashMap<>(b.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
    }

    /** A value set on the builder, by its setter's name without "set" (e.g. "LogBtnText"). */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            put("privacyTextBefore", before);
            return put("privacyTextAfter", after);
        }

        public Builder setStatusBarColorWithNav(boolean v) {
            return put("StatusBarColorWithNav", v);
        }

        public Builder setStatusBarHidden(boolean v) {
            return put("StatusBarHidden", v);
        }

        public Builder setNavTransparent(boolean v) {
            return put("NavTransparent", v);
        }

        public Builder setNavReturnImgPath(String v) {
            return put("NavReturnImgPath", v);
        }

        public Builder setLogoOffsetY(int v) {
            return put("LogoOffsetY", v);
        }

        public Builder setLogoWidth(int v) {
            return put("LogoWidth", v);
        }

        public Builder setLogoHeight(int v) {
            return put("LogoHeight", v);
        }

        public Builder setLogoImgPath(String v) {
            return put("LogoImgPath", v);
        }

        public Builder setNumFieldOffsetY(int v) {
            return put("NumFieldOffsetY", v);
        }

        public Builder setNumberColor(int v) {
            return put("NumberColor", v);
        }

        public Builder setSloganHidden(boolean v) {
            return put("SloganHidden", v);
        }

        public Builder setSloganTextColor(int v) {
            return put("SloganTextColor", v);
        }

        public Builder setLogBtnImgPath(String v) {
            return put("LogBtnImgPath", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("LogBtnTextColor", v);
        }

        public Builder setLogBtnText(String v) {
            return put("LogBtnText", v);
        }

        public Builder setLogBtnOffsetY(int v) {
            return put("LogBtnOffsetY", v);
        }

        public Builder setLogBtnWidth(int v) {
            return put("LogBtnWidth", v);
        }

        public Builder setLogBtnHeight(int v) {
            return put("LogBtnHeight", v);
        }

        public Builder setPrivacyOffsetX(int v) {
            return put("PrivacyOffsetX", v);
        }

        public Builder setPrivacyTopOffsetY(int v) {
            return put("PrivacyTopOffsetY", v);
        }

        public Builder setCheckedImgPath(String v) {
            return put("CheckedImgPath", v);
        }

        public Builder setUncheckedImgPath(String v) {
            return put("UncheckedImgPath", v);
        }

        public Builder setPrivacyCheckboxSize(int v) {
            return put("PrivacyCheckboxSize", v);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            put("HintToast", toast);
            return put("HintToastEnabled", enable);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            put("AppPrivacyBaseColor", baseColor);
            return put("AppPrivacyLinkColor", linkColor);
        }

        public Builder setPrivacyTextSize(int v) {
            return put("PrivacyTextSize", v);
        }

        public Builder setPrivacyWithBookTitleMark(boolean v) {
            return put("PrivacyWithBookTitleMark", v);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> v) {
            return put("PrivacyNameAndUrlBeanList", v);
        }

        /**
         * Only the view is kept; finishFlag and callback are dropped, so a click on the view is
         * never reported and never closes a page. In JVerification, the callback gets the click
         * and finishFlag closes the auth page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
