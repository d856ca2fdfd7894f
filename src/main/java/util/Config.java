package util;

import app.util.SkinTheme;

/**
 * The app's look: getInstance() gives the skin in use ({@link SkinTheme}).
 */
public abstract class Config {

    public static SkinTheme getInstance() {
        return SkinTheme.getInstance();
    }
}
