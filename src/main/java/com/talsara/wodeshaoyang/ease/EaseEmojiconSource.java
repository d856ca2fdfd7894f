package com.talsara.wodeshaoyang.ease;

import com.talsara.wodeshaoyang.R;

/**
 * The built-in emoticons of the chat: the text code that a message carries (e.g. "[:D]") and the
 * icon that replaces it on screen.
 */
public class EaseEmojiconSource {

    private static final String[] TEXTS = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]",
            "[:-*]", "[^o)]", "[8-)]", "[(|)]", "[(u)]", "[(S)]", "[(*)]", "[(#)]", "[(R)]", "[({)]",
            "[(})]", "[(k)]", "[(F)]", "[(W)]", "[(D)]"
    };

    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] data = new EaseEmojicon[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            data[i] = new EaseEmojicon(R.mipmap.ee_1, TEXTS[i], EaseEmojicon.Type.NORMAL);
        }
        return data;
    }

    /** The emoticons of the chat's emoji panel, in panel order. */
    public static EaseEmojicon[] getData() {
        return DATA;
    }

    /** The same emoticons, for registering their text codes. */
    public static EaseEmojicon[] getEmojicons() {
        return DATA;
    }
}
