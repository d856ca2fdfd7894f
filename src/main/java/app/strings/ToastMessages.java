/*
 * Fixed Chinese toast texts for community screens: likes, follows, blacklist, posting, replies,
 * votes, sign-ups, sponsorship and rewards. Most methods take nothing and return one literal,
 * while the four with an int argument concatenate it into the text. Many names share one literal,
 * and the like-cancel toast has two different wordings.
 */
package app.strings;

/**
 * 点赞、关注、发布、报名等社区模块 Toast 集中常量
 */
public abstract class ToastMessages {

    /**
     * Returns 'like succeeded', the same literal as zanSuccess, praiseSucceeded, likedText,
     * goodSuccess, topicLiked, postLiked, likedToast, likeSuccessText and goodAdded.
     */
    public static String likeSuccess() {
        return "点赞成功";
    }

    /**
     * This is one cancel wording, shared with unlikeSuccess, unlikedText, cancelGoodSuccess and
     * unlikeSuccessText; zanCancelled, likeCancelled, praiseCancelled, goodCancelled and
     * cancelLikedToast return the other wording, 'like cancelled'.
     */
    public static String cancelLikeSuccess() {
        return "取消点赞成功";
    }

    public static String unlikeSuccess() {
        return "取消点赞成功";
    }

    /**
     * Returns 'like failed', as praiseFailed, likeFailedText and goodFailed also do.
     */
    public static String likeFailed() {
        return "点赞失败";
    }

    /**
     * Returns 'follow succeeded', the same text as followSuccess; the unfollow text is shared by
     * five other methods.
     */
    public static String focusSuccess() {
        return "关注成功";
    }

    public static String followSuccess() {
        return "关注成功";
    }

    public static String unfollowSuccess() {
        return "取消关注成功";
    }

    public static String imageRequired() {
        return "请添加图片";
    }

    public static String zanSuccess() {
        return "点赞成功";
    }

    public static String zanCancelled() {
        return "已取消点赞";
    }

    public static String unfocusSuccess() {
        return "取消关注成功";
    }

    public static String locationUnavailable() {
        return "获取位置信息失败，请检查定位权限";
    }

    public static String likeCancelled() {
        return "已取消点赞";
    }

    /**
     * Pairs with tooFarAheadHint: this text is for a time already past, and that one for a time
     * too far ahead.
     */
    public static String expiredHint() {
        return "该时间已过期，请重新选择";
    }

    public static String contentRequired() {
        return "请输入内容";
    }

    public static String voteSuccess() {
        return "投票成功";
    }

    public static String voteChoiceRequired() {
        return "请选择投票选项";
    }

    public static String unlikedText() {
        return "取消点赞成功";
    }

    public static String praiseSucceeded() {
        return "点赞成功";
    }

    public static String praiseFailed() {
        return "点赞失败";
    }

    public static String praiseCancelled() {
        return "已取消点赞";
    }

    public static String operationSucceeded() {
        return "操作成功";
    }

    public static String likedText() {
        return "点赞成功";
    }

    public static String likeFailedText() {
        return "点赞失败";
    }

    public static String goodSuccess() {
        return "点赞成功";
    }

    public static String costRequiredHint() {
        return "请输入费用";
    }

    public static String contentEmptyHint() {
        return "内容不能为空";
    }

    /**
     * index counts from zero but is shown counting from one, so index 0 gives '请输入第1个选项的描述'. The
     * parentheses make the sum numeric; without them, concatenation would print '01'.
     */
    public static String choiceDescMissingHint(int index) {
        return "请输入第" + (index + 1) + "个选项的描述";
    }

    public static String categoryRequired() {
        return "请选择分类";
    }

    public static String cancelGoodSuccess() {
        return "取消点赞成功";
    }

    public static String cancelFocusSuccess() {
        return "取消关注成功";
    }

    public static String validTimeEmptyHint() {
        return "请选择有效时间";
    }

    public static String unlikeSuccessText() {
        return "取消点赞成功";
    }

    public static String unfollowSucceeded() {
        return "取消关注成功";
    }

    public static String unblockSucceeded() {
        return "已移出黑名单";
    }

    public static String topicLiked() {
        return "点赞成功";
    }

    public static String tooFarAheadHint() {
        return "选择的时间太远了，请重新选择";
    }

    /**
     * Returns 'title length limit reached', the same text as getMaxLengthHint, while titleTooLong
     * uses 'title too long'.
     */
    public static String titleTooLongHint() {
        return "标题字数已达上限";
    }

    public static String titleTooLong() {
        return "标题过长";
    }

    public static String timeRequired() {
        return "请选择时间";
    }

    public static String tagRequired() {
        return "请选择标签";
    }

    public static String sponsorPayWaiting() {
        return "赞助支付结果确认中，请稍后查看";
    }

    /**
     * The 0.01 yuan floor is written into the literal, so changing the minimum means editing this
     * text and rewardAmountTooSmall too.
     */
    public static String sponsorAmountTooSmall() {
        return "赞助金额不能小于0.01元";
    }

    public static String sponsorAmountRequired() {
        return "请输入赞助金额";
    }

    public static String signUpSucceeded() {
        return "报名成功";
    }

    /**
     * maxCount is concatenated unchanged, so 20 gives '报名人数不能超过20人'.
     */
    public static String signUpCountExceeded(int maxCount) {
        return "报名人数不能超过" + maxCount + "人";
    }

    public static String rewardPayWaiting() {
        return "打赏支付结果确认中，请稍后查看";
    }

    public static String rewardAmountTooSmall() {
        return "打赏金额不能小于0.01元";
    }

    public static String rewardAmountRequired() {
        return "请输入打赏金额";
    }

    public static String requestFailed() {
        return "请求失败";
    }

    public static String replyTargetMissing() {
        return "回复对象不存在";
    }

    public static String replySuccess() {
        return "回复成功";
    }

    public static String replyContentRequired() {
        return "请输入回复内容";
    }

    public static String replyContentEmpty() {
        return "回复内容不能为空";
    }

    public static String postLiked() {
        return "点赞成功";
    }

    public static String postDeleted() {
        return "帖子已删除";
    }

    public static String nameEmptyPrompt() {
        return "请输入姓名";
    }

    public static String moneyWordEmptyHint() {
        return "请输入金额说明";
    }

    public static String messageEmptyPrompt() {
        return "请输入留言内容";
    }

    public static String maxLengthReached() {
        return "已达到最大字数";
    }

    public static String likedToast() {
        return "点赞成功";
    }

    public static String likeSuccessText() {
        return "点赞成功";
    }

    public static String invalidSignUpCount() {
        return "请输入正确的报名人数";
    }

    public static String goodFailed() {
        return "点赞失败";
    }

    public static String goodCancelled() {
        return "已取消点赞";
    }

    public static String goodAdded() {
        return "点赞成功";
    }

    public static String getMaxLengthHint() {
        return "标题字数已达上限";
    }

    public static String forumDeleted() {
        return "帖子已删除";
    }

    public static String endTimeRequired() {
        return "请选择结束时间";
    }

    public static String endTimeBeforeStart() {
        return "结束时间不能早于开始时间";
    }

    /**
     * This text, emptyContentHint and contentEmptyHint say content can't be empty; contentRequired
     * and contentRequiredHint ask for content instead.
     */
    public static String emptyContentText() {
        return "内容不能为空";
    }

    public static String emptyContentHint() {
        return "内容不能为空";
    }

    public static String costRequired() {
        return "请输入费用";
    }

    /**
     * max is concatenated unchanged, so 5 gives '最多只能添加5项费用'.
     */
    public static String costLimitHint(int max) {
        return "最多只能添加" + max + "项费用";
    }

    public static String costExceeded() {
        return "费用超出限制";
    }

    public static String contentRequiredHint() {
        return "请输入内容";
    }

    public static String choicesTooFewHint() {
        return "至少需要两个选项";
    }

    public static String choicesEmptyHint() {
        return "请添加投票选项";
    }

    /**
     * Uses the same one-based shift as choiceDescMissingHint, so index 2 gives '请为第3个选项添加图片'.
     */
    public static String choiceImageMissingHint(int index) {
        return "请为第" + (index + 1) + "个选项添加图片";
    }

    public static String categoryNotSelected() {
        return "请选择分类";
    }

    public static String cancelLikedToast() {
        return "已取消点赞";
    }

    public static String cancelFollowSuccess() {
        return "取消关注成功";
    }

    /**
     * Returns 'removed from blacklist', the same text as unblockSucceeded.
     */
    public static String blacklistRemoved() {
        return "已移出黑名单";
    }

    public static String blacklistAdded() {
        return "已加入黑名单";
    }

    public static String applySubmitted() {
        return "申请已提交";
    }

    /**
     * Returns the same text as CartMessages.pleaseAgreeHint, held in its own literal.
     */
    public static String agreementRequired() {
        return "请先阅读并同意协议";
    }

}
