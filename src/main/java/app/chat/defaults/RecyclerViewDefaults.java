/*
 * Static no-op fallback for attaching a message recycler view.
 */
package app.chat.defaults;

import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageRecyclerView;

public abstract class RecyclerViewDefaults {
    public static void attachRecyclerView(IMessageRecyclerView recyclerView) {
    }
}
