/*
 * Static fallbacks for the chat message and avatar click and long-click events. Each one takes the
 * listener as its first argument, uses none of its arguments, and returns false.
 */
package app.chat.defaults;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

public abstract class ChatEventDefaults {
    /**
     * The result is false for any input, including null listener, view or message, so callers get
     * one fixed answer for all four events.
     */
    public static boolean onMessageClick(final ChatEventListener listener, final View view, final TUIMessageBean messageBean) {
        return false;
    }

    public static boolean onMessageLongClick(final ChatEventListener listener, final View view, final TUIMessageBean messageBean) {
        return false;
    }

    public static boolean onAvatarClick(final ChatEventListener listener, final View view, final TUIMessageBean messageBean) {
        return false;
    }

    public static boolean onAvatarLongClick(final ChatEventListener listener, final View view, final TUIMessageBean messageBean) {
        return false;
    }
}
