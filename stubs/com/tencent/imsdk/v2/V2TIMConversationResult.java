/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversationResult (the IM SDK is not declared).
 * Written from the app's calls: one page of the conversation list.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationResult {

    private final List<V2TIMConversation> conversationList;
    private final long nextSeq;
    private final boolean finished;

    public V2TIMConversationResult(List<V2TIMConversation> conversationList, long nextSeq, boolean finished) {
        this.conversationList = new ArrayList<>(conversationList);
        this.nextSeq = nextSeq;
        this.finished = finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }
}
