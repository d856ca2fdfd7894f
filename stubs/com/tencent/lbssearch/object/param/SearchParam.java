/*
 * Stand-in for Tencent LBS search's com.tencent.lbssearch.object.param.SearchParam (the map SDK that holds it
 * is not declared). Written from the app's calls: a keyword search in a region (a city).
 */
package com.tencent.lbssearch.object.param;

public class SearchParam {

    /** A search area: a city or district by name. */
    public static class Region {
        private final String name;
        private boolean autoExtend;

        public Region(String name) {
            this.name = name;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public String getName() {
            return name;
        }
    }

    private final String keyword;
    private final Region region;
    private int pageSize = 10;
    private int pageIndex = 1;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getRegion() {
        return region;
    }
}
