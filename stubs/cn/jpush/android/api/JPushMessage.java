/*
 * Stand-in for JPush's cn.jpush.android.api.JPushMessage (not served by the registry).
 * Written from the app's calls (jpush/PushMessageReceiver): the result of a tag/alias/mobile operation.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Nothing here sets these fields, so every getter gives null, false or 0. In JPush, the SDK fills
 * them from each operation's result.
 */
public class JPushMessage {

    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private int errorCode;
    private int sequence;
    private String mobileNumber;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode
                + ", sequence=" + sequence + "}";
    }
}
