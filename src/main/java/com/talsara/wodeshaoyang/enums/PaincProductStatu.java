/*
 * Two states of a timed-sale product, waiting to start (code 0) and on sale (code 1), with
 * fromCode mapping a code back to its state.
 */
package com.talsara.wodeshaoyang.enums;

/**
 * 抢购商品状态
 */
public enum PaincProductStatu {
    WAITPAINC(0, 0, "等待开抢"),
    PAINCING(1, 1, "正在开抢");

    public int code;
    public int position;
    public String label;

    PaincProductStatu(int code, int position, String label) {
        this.code = code;
        this.position = position;
        this.label = label;
    }

    public static PaincProductStatu[] all() {
        return new PaincProductStatu[]{WAITPAINC,PAINCING};
    }

    /**
     * Any code other than 0 or 1 returns null, so a caller must check the result before calling
     * getLabel on it.
     */
    public static PaincProductStatu fromCode(int code) {
        if (code == WAITPAINC.code) {
            return WAITPAINC;
        } else if (code == PAINCING.code) {
            return PAINCING;
        }
        return null;
    }

    public String getLabel() {
        return label;
    }


}
