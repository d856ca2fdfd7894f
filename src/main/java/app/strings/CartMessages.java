/*
 * Fixed Chinese toast texts for the cart, the spec picker, stock, timed and panic-buy sales,
 * new-user pricing and purchase counts. Every method takes no argument and returns one literal.
 * Many names return the same text, and nothing links them, so a changed message has to be edited
 * in each method that returns it.
 */
package app.strings;

/**
 * 购物车、规格选择、库存相关 Toast 集中常量
 */
public abstract class CartMessages {

    /**
     * Returns 'please select the product spec', the same literal as selectAttrHint, selectAttr, b,
     * selectAttrsMessage, selectAttrText and chooseAttribute.
     */
    public static String selectAttrTip() {
        return "请选择商品规格";
    }

    /**
     * Returns 'sold out', also returned by outOfStockTip and outOfStockMessage; it is kept apart
     * from the stock-short, stock-is-0 and no-stock texts.
     */
    public static String outOfStock() {
        return "商品已售罄";
    }

    public static String shopClosed() {
        return "店铺已打烊";
    }

    public static String selectGoodsToDelete() {
        return "请选择要删除的商品";
    }

    public static String selectAttrHint() {
        return "请选择商品规格";
    }

    public static String selectAttr() {
        return "请选择商品规格";
    }

    public static String chatUnavailable() {
        return "暂时无法联系商家";
    }

    public static String shopClosedText() {
        return "店铺已打烊";
    }

    public static String notStarted() {
        return "活动尚未开始";
    }

    /**
     * Returns the spec-selection text, exactly as selectAttrTip does.
     */
    public static String b() {
        return "请选择商品规格";
    }

    public static String addCartSuccess() {
        return "加入购物车成功";
    }

    /**
     * Timed sales have two wordings: 'cannot buy at this time' here, and 'outside the limited-time
     * purchase window' in timeBuyUnavailableText.
     */
    public static String timeUnavailable() {
        return "当前时间不可购买";
    }

    public static String timeBuyUnavailableText() {
        return "不在限时购买时间内";
    }

    public static String timeBuyEnded() {
        return "限时购已结束";
    }

    /**
     * Returns 'insufficient stock', as stockNotEnough and notEnoughStock also do, while stockEmpty
     * and f say the stock is 0.
     */
    public static String stockShortTip() {
        return "库存不足";
    }

    public static String selectAttrsMessage() {
        return "请选择商品规格";
    }

    public static String selectAttrText() {
        return "请选择商品规格";
    }

    /**
     * panicUnavailable and panicBuyUnavailableText share one literal, while panicBuyDisabledText
     * says this item can't be panic-bought.
     */
    public static String panicUnavailable() {
        return "抢购暂不可用";
    }

    public static String panicEnded() {
        return "抢购已结束";
    }

    public static String panicBuyUnavailableText() {
        return "抢购暂不可用";
    }

    public static String panicBuyDisabledText() {
        return "该商品暂不可抢购";
    }

    public static String noGoodsToDelete() {
        return "没有可删除的商品";
    }

    public static String noData() {
        return "暂无数据";
    }

    public static String exceedLimitHint() {
        return "超出限购数量";
    }

    public static String chooseAttribute() {
        return "请选择商品规格";
    }

    public static String alreadyEnded() {
        return "活动已结束";
    }

    public static String stockNotEnough() {
        return "库存不足";
    }

    public static String stockEmpty() {
        return "商品库存为0";
    }

    public static String shopClosedTip() {
        return "店铺已打烊";
    }

    public static String selectGoodsToSettle() {
        return "请选择要结算的商品";
    }

    public static String selectGoodsFirst() {
        return "请先选择商品";
    }

    /**
     * Returns 'not enough points', the same text as pointsShortTip and insufficientPointsHint.
     */
    public static String scoreRequiredHint() {
        return "积分不足";
    }

    public static String productClosedHint() {
        return "该商品已下架";
    }

    public static String productClosed() {
        return "该商品已下架";
    }

    public static String pointsShortTip() {
        return "积分不足";
    }

    public static String pleaseAgreeHint() {
        return "请先阅读并同意协议";
    }

    public static String outOfStockTip() {
        return "商品已售罄";
    }

    public static String outOfStockMessage() {
        return "商品已售罄";
    }

    public static String notStartedTip() {
        return "活动尚未开始";
    }

    public static String notEnoughStock() {
        return "库存不足";
    }

    public static String noStockTip() {
        return "暂无库存";
    }

    public static String noStockText() {
        return "暂无库存";
    }

    public static String noServiceTip() {
        return "该地区暂不提供服务";
    }

    public static String noCheckedGoods() {
        return "没有选中的商品";
    }

    /**
     * Returns 'new users only', the same text as newUserLimit; newBuyUsed says instead that the
     * new-user price was already used.
     */
    public static String newUserOnlyText() {
        return "仅限新用户购买";
    }

    public static String newUserLimit() {
        return "仅限新用户购买";
    }

    public static String newBuyUsed() {
        return "您已享受过新人价";
    }

    /**
     * Returns 'minimum purchase count reached', the same text as minCountHint.
     */
    public static String minCountTip() {
        return "已达到最小购买数量";
    }

    public static String minCountHint() {
        return "已达到最小购买数量";
    }

    /**
     * Returns 'please enter a valid purchase count', as invalidCount, invalidBuyCount and
     * buyCountInvalid also do.
     */
    public static String invalidCountTip() {
        return "请输入正确的购买数量";
    }

    public static String invalidCount() {
        return "请输入正确的购买数量";
    }

    public static String invalidBuyCount() {
        return "请输入正确的购买数量";
    }

    public static String insufficientPointsHint() {
        return "积分不足";
    }

    public static String getRatingEmptyHint() {
        return "请为商品评分";
    }

    public static String getEmptyCommentHint() {
        return "请输入评价内容";
    }

    public static String firstOrderUsed() {
        return "您已享受过首单优惠";
    }

    /**
     * Returns the stock-is-0 text, exactly as stockEmpty does.
     */
    public static String f() {
        return "商品库存为0";
    }

    /**
     * Returns 'event has ended', the same text as ended and alreadyEnded.
     */
    public static String endedTip() {
        return "活动已结束";
    }

    public static String ended() {
        return "活动已结束";
    }

    public static String emptyContentHint() {
        return "内容不能为空";
    }

    public static String contactUnavailable() {
        return "暂时无法联系商家";
    }

    public static String chatUnavailableText() {
        return "暂时无法联系商家";
    }

    /**
     * Returns 'purchase count out of range'; no other method here returns this text.
     */
    public static String buyCountRangeText() {
        return "购买数量超出范围";
    }

    public static String buyCountInvalid() {
        return "请输入正确的购买数量";
    }

    /**
     * Returns 'added to cart', the same text as addCartSuccess.
     */
    public static String addCartSuccessText() {
        return "加入购物车成功";
    }

}
