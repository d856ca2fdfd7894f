package app.util;

import android.text.method.LinkMovementMethod;

/**
 * The movement method that makes the links of a text clickable (LinkMovementMethod), one shared
 * instance.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
