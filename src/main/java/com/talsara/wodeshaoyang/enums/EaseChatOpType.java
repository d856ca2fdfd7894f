/*
 * Lists five chat-message operations with codes 1 to 5 equal to their values, each with a display
 * label; ofCode maps an incoming code back to its constant and listAll returns them in declaration
 * order.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 聊天消息操作类型
 */
public enum EaseChatOpType {

    COPY(1, 1, "复制"),
    REMOVE(2, 2, "删除"),
    RECALL(3, 3, "撤回"),
    TOP(4, 4, "置顶"),
    UNTOP(5, 5, "取消置顶");

    /**
     * 枚举编码
     */
    public int code;

    /**
     * 枚举值
     */
    public int value;

    /**
     * 描述
     */
    public String label;

    public static EaseChatOpType[] listAll() {
        return new EaseChatOpType[]{COPY, REMOVE, RECALL, TOP, UNTOP};
    }

    public static EaseChatOpType ofCode(int _code) {

        // Starts as null, so any code outside 1 to 5, including 0, returns null and callers must
        // check it.
        EaseChatOpType result = null;

        if (_code == COPY.code) {
            result = COPY;
        } else if (_code == REMOVE.code) {
            result = REMOVE;
        } else if (_code == RECALL.code) {
            result = RECALL;
        } else if (_code == TOP.code) {
            result = TOP;
        } else if (_code == UNTOP.code) {
            result = UNTOP;
        }

        return result;

    }

    EaseChatOpType(int code, int value, String label) {
        this.code = code;
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

}
