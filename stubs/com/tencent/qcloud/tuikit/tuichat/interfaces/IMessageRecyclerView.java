/*
 * Stand-in for TUIKit TUIChat's com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageRecyclerView (TUIKit is not served by the
 * registry). Written from the app's calls (app/chat/defaults only passes it on): a chat UI hook with no
 * member that the app calls.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface IMessageRecyclerView {
}
