/*
 * Checks three ro.* build property keys through BuildProperties and returns true as soon as any
 * lookup is non-null. An IOException from the lookups yields false.
 */
package app.util;

import java.io.IOException;

/**
 * 标识小米系统
 */
public abstract class MiuiUtils {
    public static boolean isMiui() {
        boolean isMiuiRom = false;
        try {
            final BuildProperties prop = BuildProperties.getInstance();
            isMiuiRom = prop.getBuildProp("ro.miui.ui.version.code", null) != null
                    || prop.getBuildProp("ro.miui.ui.version.name", null) != null
                    || prop.getBuildProp("ro.miui.internal.storage", null) != null;
        } catch (final IOException e) {
            return isMiuiRom;
        }
        return isMiuiRom;
    }
}
