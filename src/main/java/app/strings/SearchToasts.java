/*
 * Returns the search prompts, empty-result texts and progress text as fixed Chinese literals, with
 * no resource lookup and no state. getEmptyKeywordTip is the single forwarding name and returns
 * the enterSearchKeyword prompt.
 */
package app.strings;

/**
 * 搜索模块 Toast 集中常量类
 */
public abstract class SearchToasts {

    /** 请输入搜索关键字 */
    public static String enterSearchKeyword() {
        return "请输入搜索关键字";
    }

    /** 搜索条件不能为空! */
    public static String searchConditionEmpty() {
        // Differs from enterSearchKeyword in wording and in the trailing exclamation mark; the two
        // are separate literals.
        return "搜索条件不能为空!";
    }

    /** 搜索失败 */
    public static String searchFailed() {
        return "搜索失败";
    }

    /** 抱歉,没有搜索到相关数据! */
    public static String noRelatedData() {
        return "抱歉,没有搜索到相关数据!";
    }

    /** 请输入要搜索的商品 */
    public static String enterGoodsToSearch() {
        return "请输入要搜索的商品";
    }

    /** 很遗憾,没有搜索到相关商品! */
    public static String noMatchingGoods() {
        return "很遗憾,没有搜索到相关商品!";
    }

    /** 很遗憾,没有搜索到相关商家! */
    public static String noMatchingMerchants() {
        return "很遗憾,没有搜索到相关商家!";
    }

    /** 很遗憾,没有搜索到相关话题! */
    public static String noMatchingTopics() {
        return "很遗憾,没有搜索到相关话题!";
    }

    /** 正在努力搜索中... */
    public static String searchingProgress() {
        return "正在努力搜索中...";
    }

    // ---- the names the callers use for the texts above ----

    public static String getEmptyKeywordTip() {
        return enterSearchKeyword();
    }
}
