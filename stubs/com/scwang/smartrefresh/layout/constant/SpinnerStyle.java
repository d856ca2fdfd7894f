/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.constant.SpinnerStyle (v1 is not served by
 * the registry). Written from the app's calls: how a header/footer moves while pulled.
 */
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    public static final SpinnerStyle STANDARD = new SpinnerStyle("STANDARD");
    public static final SpinnerStyle TRANSLATE = new SpinnerStyle("TRANSLATE");
    public static final SpinnerStyle SCALE = new SpinnerStyle("SCALE");
    public static final SpinnerStyle FIXED_BEHIND = new SpinnerStyle("FIXED_BEHIND");
    public static final SpinnerStyle FIXED_FRONT = new SpinnerStyle("FIXED_FRONT");
    public static final SpinnerStyle MATCH_LAYOUT = new SpinnerStyle("MATCH_LAYOUT");

    private final String name;

    private SpinnerStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
