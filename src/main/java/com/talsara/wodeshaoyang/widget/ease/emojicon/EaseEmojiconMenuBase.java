package com.talsara.wodeshaoyang.widget.ease.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.ease.EaseEmojicon;

/**
 * Base of the chat's emoji panels: a vertical layout that reports the emoticon tapped, or the
 * delete key, to its {@link EmojiconMenuListener}.
 */
public class EaseEmojiconMenuBase extends LinearLayout {

    public interface EmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }

    public EaseEmojiconMenuBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
