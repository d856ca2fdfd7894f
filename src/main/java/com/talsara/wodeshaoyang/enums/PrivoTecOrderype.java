/*
 * Two order choices, each with a code, a sort order and a Chinese display label; callers resolve a
 * constant from its sort order and read its label through getLabel or getTitle, which return the
 * same field.
 */
package com.talsara.wodeshaoyang.enums;

public enum PrivoTecOrderype {
    NEWS(1, 1, "最新发布")
    ,FAST(2, 2, "最快出发")
    ;

    public int code;
    public int sortOrder;
    public String label;

    PrivoTecOrderype(int code, int sortOrder, String label) {
        this.code = code;
        this.sortOrder = sortOrder;
        this.label = label;
    }

    public static PrivoTecOrderype[] listAll() {
        return new PrivoTecOrderype[]{
                NEWS,
                FAST,
        };
    }

    /**
     * Only sort orders 1 and 2 match; any other value, including 0, returns null.
     */
    public static PrivoTecOrderype fromSortOrder(int sortOrder) {
        if (sortOrder == NEWS.sortOrder) {
            return NEWS;
        }
        if (sortOrder == FAST.sortOrder) {
            return FAST;
        }
        return null;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return label;
    }
}
