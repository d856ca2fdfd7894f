/*
 * Declares one static method taking a conversation list adapter, a type and an id.
 */
package conversationlist;

import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter;

public abstract class ConversationListUtils {

    public static void bindAdapter(IConversationListAdapter adapter, int type, int id) {
    }
}
