/*
 * Builds the order, cart, delivery and review texts as static methods. Most return fixed literals;
 * four take a count or a goods name and splice it into a template by string concatenation. The
 * later block gives caller-facing names, many forwarding to the earlier methods so several names
 * share one text, while a few carry their own literals. Nothing reads resources or keeps state.
 */
package app.strings;

/**
 * 订单模块 Toast 集中常量类
 */
public abstract class OrderToasts {

    /** 请选择属性 */
    public static String selectAttribute() {
        return "请选择属性";
    }

    /** 折扣库存%d份,超出%d份恢复原价 */
    public static String discountStockLimit(int num) {
        // num is inserted twice, so discountStockLimit(3) gives 折扣库存3份,超出3份恢复原价. A zero or
        // negative num is printed as is. stockLimitHint forwards here.
        return "折扣库存" + num + "份,超出" + num + "份恢复原价";
    }

    /** 折扣商品限购%d份,超过%d份恢复原价 */
    public static String discountLimitPerPerson(int num) {
        // Same two-slot pattern: discountLimitPerPerson(2) yields 折扣商品限购2份,超过2份恢复原价.
        // discountLimitHint forwards here.
        return "折扣商品限购" + num + "份,超过" + num + "份恢复原价";
    }

    /** %s限购%d份 */
    public static String limitPurchase(String name, int limit) {
        // name comes first, then the limit, so limitPurchase("A", 5) gives A限购5份. A null name
        // prints as null. overLimit forwards here.
        return name + "限购" + limit + "份";
    }

    /** %s库存%d份,已超过最大购买数量 */
    public static String stockExceeded(String name, int stock) {
        // stockExceeded("A", 0) gives A库存0份,已超过最大购买数量; soldOut forwards here with the same
        // arguments.
        return name + "库存" + stock + "份,已超过最大购买数量";
    }

    /** 抱歉,该商品已售罄! */
    public static String goodsSoldOut() {
        return "抱歉,该商品已售罄!";
    }

    /** 折扣商品已无库存,超出部分恢复原价 */
    public static String discountOutOfStock() {
        return "折扣商品已无库存,超出部分恢复原价";
    }

    /** 登录后商品的折扣价格会有变动 */
    public static String priceChangeAfterLogin() {
        return "登录后商品的折扣价格会有变动";
    }

    /** 请至少选择一件商品 */
    public static String selectAtLeastOneItem() {
        return "请至少选择一件商品";
    }

    /** 请填写配送地址 */
    public static String fillDeliveryAddress() {
        return "请填写配送地址";
    }

    /** 请选择送达时间 */
    public static String selectDeliveryTime() {
        return "请选择送达时间";
    }

    /** 请填写联系人! */
    public static String fillContactName() {
        return "请填写联系人!";
    }

    /** 联系人最少两个字! */
    public static String contactNameMinLength() {
        // Only the text for a contact name under two characters; no length is checked here.
        return "联系人最少两个字!";
    }

    /** 请填写联系电话! */
    public static String fillContactPhone() {
        return "请填写联系电话!";
    }

    /** 商家已歇业 */
    public static String merchantClosed() {
        return "商家已歇业";
    }

    /** 抱歉,商家休息中 */
    public static String merchantResting() {
        return "抱歉,商家休息中";
    }

    /** 未点必选品 */
    public static String noRequiredItemSelected() {
        return "未点必选品";
    }

    /** 请选择是否准时送达! */
    public static String selectArrivalConfirm() {
        return "请选择是否准时送达!";
    }

    /** 不在配送范围内，请重新选择地址 */
    public static String outOfDeliveryRange() {
        return "不在配送范围内，请重新选择地址";
    }

    /** 该商家没有相关营业执照! */
    public static String noBusinessLicense() {
        return "该商家没有相关营业执照!";
    }

    /** 订单提交失败! */
    public static String orderSubmitFailed() {
        return "订单提交失败!";
    }

    /** 请输入您的评论! */
    public static String enterComment() {
        return "请输入您的评论!";
    }

    /** 请输入您对小哥的评价 */
    public static String enterCommentForXiaoge() {
        return "请输入您对小哥的评价";
    }

    // ---- the names the callers use for the texts above ----

    public static String commentEmpty() {
        return enterComment();
    }

    public static String deliveryCommentEmpty() {
        return enterCommentForXiaoge();
    }

    public static String deliveryStateEmpty() {
        // Has no counterpart among the earlier methods; the literal lives only here.
        return "请为配送服务评分";
    }

    public static String discountLimitHint(int num) {
        return discountLimitPerPerson(num);
    }

    public static String firstAddHint() {
        return "请先添加商品";
    }

    public static String forEmptyContact() {
        return fillContactName();
    }

    public static String forEmptyMobile() {
        return fillContactPhone();
    }

    /**
     * getLoginChangedText, loginChangedText and loginStateChanged all return the
     * priceChangeAfterLogin literal.
     */
    public static String getLoginChangedText() {
        return priceChangeAfterLogin();
    }

    /**
     * getMustChooseText, mustChooseText and requiredItemText all forward to
     * noRequiredItemSelected.
     */
    public static String getMustChooseText() {
        return noRequiredItemSelected();
    }

    /**
     * Carries its own literal, equal to the one in notOnSaleText, so editing one does not change
     * the other.
     */
    public static String getNotSaleText() {
        return "该商品暂未开售";
    }

    public static String loginChangedText() {
        return priceChangeAfterLogin();
    }

    public static String loginStateChanged() {
        return priceChangeAfterLogin();
    }

    public static String mustChooseText() {
        return noRequiredItemSelected();
    }

    public static String notOnSaleText() {
        return "该商品暂未开售";
    }

    public static String notOrderable() {
        return "该商品暂不可下单";
    }

    public static String operationFailed() {
        return "操作失败";
    }

    public static String overLimit(String name, int limit) {
        return limitPurchase(name, limit);
    }

    public static String relocateHint() {
        return "请重新定位";
    }

    public static String requiredItemText() {
        return noRequiredItemSelected();
    }

    /**
     * selectSpec returns the attribute prompt from selectAttribute.
     */
    public static String selectSpec() {
        return selectAttribute();
    }

    public static String soldOut(String name, int stock) {
        return stockExceeded(name, stock);
    }

    public static String stockLimitHint(int num) {
        return discountStockLimit(num);
    }

    public static String submittingData() {
        // The ellipsis here is a single … character, unlike the three dots used in the other
        // progress texts.
        return "正在提交数据…";
    }

    public static String selectPickupTime() {
        // A separate literal, not tied to selectDeliveryTime.
        return "请选择自提时间";
    }
}
