/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.PrivacyBean (not served by the registry).
 * Written from the app's calls (LoginActivity): one privacy link of the auth page.
 */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSeparator() {
        return separator;
    }
}
