/*
 * Stand-in for TUIKit TUIConversation's com.tencent.qcloud.tuikit.tuiconversation.interfaces
 * .IConversationListAdapter (TUIKit is not served by the registry). Written from the app's calls
 * (conversationlist/ConversationListUtils only passes it on).
 */
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

public interface IConversationListAdapter {
}
