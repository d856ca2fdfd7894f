/*
 * Central source of user-facing prompt texts. Base texts are either fixed Chinese literals or
 * string resources read through BaseApplication's instance at call time. A few messages are built
 * from numbers, using label names from UploadPaths and a price formatter from NumberFormats. The
 * lower section gives many alias names. Some forward to a base text, so a change there reaches
 * them too. Others hold their own literal and must be edited one by one.
 */
package app.strings;

import app.util.NumberFormats;
import app.util.UploadPaths;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * Declared abstract and holding only static methods, so callers use it without creating instances.
 */
public abstract class Messages {

    //region 结果描述

    /** 发帖成功消息，附带获得的积分与经验。 */
    public static String publishSuccessMessage(int points, int coupons) {
        // Built piecewise because the reward part is optional, and each reward is added only when
        // its count is positive.
        StringBuilder message = new StringBuilder();

        // This base text comes from resources through getString on the application instance
        // itself. The other resource getters below go through getBaseContext instead.
        message.append(BaseApplication.getInstance().getString(R.string.toast_forum_publicpost_send_success));

        // Zero or negative counts add nothing, so points=0 and coupons=0 return just the base
        // text. If either count is positive, the "," plus "获得了" lead-in is added once.
        if (points > 0 || coupons > 0) {
            message.append(",");
            message.append("获得了");

            if (points > 0) {
                message.append(points);
                // Example: points=5, coupons=0 gives the base text + ",获得了" + "5" + the
                // UploadPaths.getJifenName() label + " ". The result therefore ends with a space.
                message.append(UploadPaths.getJifenName());
                message.append(" ");
            }

            // With both counts positive, e.g. 5 and 3, the coupons part follows the points part's
            // trailing space: ",获得了5<jifen label> 3<public_empiric_flag text>". Coupons alone give
            // ",获得了3" plus that resource text, with no trailing space.
            if (coupons > 0) {
                message.append(coupons);
                message.append(BaseApplication.getInstance().getString(R.string.public_empiric_flag));
            }
        }

        return message.toString();
    }

    /** 验证成功消息，附带获得的金额。 */
    public static String verifySuccessMessage(double amount) {
        StringBuilder message = new StringBuilder();

        message.append("验证成功!");

        // NaN, 0.0 and negative amounts fail this test, so the result stays just "验证成功!" with no
        // lead-in.
        if (amount > 0.0) {
            message.append(",");
            message.append("获得了");

            if (amount > 0.0) {
                // String.valueOf(double) gives Java's shortest decimal form, and that string is
                // what formatDisplayPrice receives. For example, 2.5 becomes "2.5", but 10000000.0
                // becomes "1.0E7". The money label and a trailing space follow.
                message.append(NumberFormats.formatDisplayPrice(String.valueOf(amount)));
                message.append(UploadPaths.getMoneyName());
                message.append(" ");
            }
        }

        return message.toString();
    }

    /** 下单奖励提示文本。 */
    public static String orderRewardHint(int points) {
        // Plain concatenation with no range check. For example, points=20 gives "下单成功后即可获取20"
        // followed by the getJifenName() label, and 0 or negative values appear as written.
        return "下单成功后即可获取" + points + UploadPaths.getJifenName();
    }

    /** 暂无优惠券可领取。 */
    public static String noCouponToClaim() {
        // The leading newline belongs to the text, so it begins on a new line when appended after
        // another message. emptyCouponList returns this same string.
        return "\n暂无优惠券可领取";
    }

    /** 没有可领取的优惠券。 */
    public static String noClaimableCoupon() {
        return "没有可领取的优惠券";
    }

    //endregion

    //region 操作结果

    /** 操作成功 */
    public static String operationSucceeded() {
        return "操作成功!";
    }

    /** 操作失败 */
    public static String operationFailed() {
        return "操作失败!";
    }

    /** 自更新路径错误 */
    public static String selfUpdatePathError() {
        // Resolved from the application's base context on each call, so it follows the current
        // resource configuration. BaseApplication.getInstance() must return non-null here, or a
        // NullPointerException is thrown; the same holds for every resource getter in this class.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_update_path_error);
    }

    /** 删除成功 */
    public static String deleteSucceeded() {
        return "删除成功!";
    }

    /** 删除失败 */
    public static String deleteFailed() {
        return "删除失败!";
    }

    /** 禁止操作提示 */
    public static String forbiddenHint() {

        // Resource-backed. forbiddenText below forwards here, so both change together.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.forbid_tip);
    }

    /** 发布失败 */
    public static String publishFailed() {

        return "发布失败";
    }

    /** 发布设置失败 */
    public static String publishSetFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_pub_set_faild);
    }

    /** 获取商品数据失败 */
    public static String findGoodDataFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_find_good_data_get_fail);
    }

    /** 发布设置成功 */
    public static String publishSetSucceeded() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_pub_set_succed);
    }

    /** 加载失败，请检查网络! */
    public static String loadFailedCheckNetwork() {
        return "加载失败，请检查网络!";
    }

    /** 加载数据失败! */
    public static String loadDataFailed() {
        return "加载数据失败!";
    }

    /** 图片分辨率太小，请选择宽度不小于640并且高度不小于340的图片 */
    public static String imageTooSmall() {
        // The 640 and 340 limits exist only in this text; this method checks no image.
        return "图片分辨率太小，请选择宽度不小于640并且高度不小于340的图片";
    }

    /** 清空成功 */
    public static String clearSuccess() {
        return "清空成功";
    }

    /** 手机号码不能为空! */
    public static String phoneNumberRequired() {
        return "手机号码不能为空!";
    }

    /** 存储空间不足 */
    public static String storageInsufficient() {
        return "存储空间不足";
    }

    /** 评论失败 */
    public static String commentFailed() {
        return "评论失败";
    }

    //endregion

    //region 危险的操作提示

    /** 未同意同城用户协议,不能发布  */
    public static String agreementNotAccepted() {
        // Same literal as PublishMessages.agreementNotAccepted but held separately, so editing one
        // leaves the other unchanged. Four aliases below forward to this method.
        return "未同意同城用户协议,不能发布";
    }

    //endregion

    //region 操作提示

    /** 正在处理，请稍等... */
    public static String processingHint() {
        return "正在处理，请稍等...";
    }

    /** 正在提交数据中... */
    public static String submittingData() {
        return "正在提交数据中...";
    }

    /** 请选择支付方式! */
    public static String selectPaymentHint() {
        return "请选择支付方式!";
    }

    /** 已成功保存到相册 */
    public static String savedToAlbum() {
        return "已成功保存到相册";
    }

    /** 复制成功 */
    public static String copySuccess() {
        return "复制成功";
    }

    /** 已支付完成,订单支付结果确认中... */
    public static String paymentConfirming() {
        return "已支付完成,订单支付结果确认中...";
    }

    /** 发布成功 */
    public static String publishSuccess() {
        return "发布成功";
    }

    /** 反馈提交成功 */
    public static String feedbackSubmitted() {
        // Success and failure feedback texts come from two separate resources.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_feedback_submit_success);
    }

    /** 反馈提交失败 */
    public static String feedbackSubmitFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_feedback_submit_fail);
    }

    /** 保存失败 */
    public static String saveFailed() {
        return "保存失败";
    }

    /** 二维码生成中... */
    public static String qrCodeGenerating() {
        return "二维码生成中...";
    }

    /** 正在努力为您兑换中... */
    public static String exchangingHint() {
        return "正在努力为您兑换中...";
    }

    /** 收藏成功 */
    public static String collectSuccess() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_collect_success);
    }

    /** 取消收藏成功 */
    public static String cancelCollectSuccess() {
        // uncollectSuccessText, uncollected and collectCancelled all forward to this method, so
        // they read the same resource.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_cancel_collect_succed);
    }

    /** 评论成功 */
    public static String commentSucceeded() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_success);
    }

    /** 评论审核提示 */
    public static String commentAuditHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_audit);
    }

    /** 删除进度提示 */
    public static String deletingProgress() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.progress_public_delete);
    }

    /** 退出应用提示 */
    public static String exitAppHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_exit_app);
    }

    /** 缓存清空中... */
    public static String clearingCacheHint() {
        return "缓存清空中...";
    }

    /** 定位为空提示 */
    public static String gpsNullHint() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_gps_null);
    }

    /** 您还未安装微信客户端，请先下载安装! */
    public static String wechatNotInstalled() {
        return "您还未安装微信客户端，请先下载安装!";
    }

    //endregion

    //region 状态监测

    //region 联网监测

    /** 网络连接错误 */
    public static String networkError() {
        // Every network-error alias in the lower section forwards here. They all need the
        // application instance and all change with this resource.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_network_error);
    }

    //endregion

    //region 监测数据个数

    /** 没有更多数据 */
    public static String noMoreData() {
        // Unlike noData(), this text is read from resources rather than hard-coded.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.has_no_more);
    }

    /** 暂无数据 */
    public static String noData() {
        return "暂无数据";
    }

    /** 点击正下方按钮新增 */
    public static String clickBelowToAdd() {
        return "点击正下方按钮新增";
    }

    /** 没有收货地址 */
    public static String noShippingAddress() {
        return "没有收货地址";
    }

    /** 可以去看看有哪些想买的 */
    public static String viewWishlistHint() {
        return "可以去看看有哪些想买的";
    }

    /** 暂无订单 */
    public static String noOrders() {
        return "暂无订单";
    }

    /** 没有已使用优惠券 */
    public static String noUsedCoupon() {
        return "没有已使用优惠券";
    }

    /** 没有未使用优惠券 */
    public static String noUnusedCoupon() {
        return "没有未使用优惠券";
    }

    /** 没有已过期优惠券 */
    public static String noExpiredCoupon() {
        return "没有已过期优惠券";
    }

    //endregion

    //region 状态

    /** 扫描格式有误 */
    public static String scanFormatError() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_scan_format_error);
    }

    /** 正在发布中提示 */
    public static String publishingHint() {
        // Reads the same resource as PublishMessages.publishingHint, and publishInProgress below
        // forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_publishing);
    }

    /** 请填写联系人! */
    public static String contactRequired() {
        return "请填写联系人!";
    }

    /** 正在努力识别中... */
    public static String recognizingHint() {
        return "正在努力识别中...";
    }

    /** 支付失败 */
    public static String paymentFailed() {
        return "支付失败";
    }

    /** 支付参数不正确 */
    public static String invalidPaymentParams() {
        return "支付参数不正确";
    }

    /** 请输入正确的手机号码! */
    public static String invalidPhoneNumber() {
        return "请输入正确的手机号码!";
    }

    /** 无法开启摄像头，摄像头权限可能未打开，请尝试在权限设置里开启! */
    public static String cameraPermissionHint() {
        return "无法开启摄像头，摄像头权限可能未打开，请尝试在权限设置里开启!";
    }

    /** 抱歉,识别二维码失败! */
    public static String qrScanFailed() {
        return "抱歉,识别二维码失败!";
    }

    /** 请重新定位! */
    public static String relocateHint() {
        return "请重新定位!";
    }

    //endregion

    //endregion

    // ---- the names the callers use for the texts above ----

    public static String accountForbidden() {
        // Own literal, unrelated to userForbidden's text further down. Changing one does not
        // affect the other.
        return "账号已被禁用";
    }

    public static String adminActionFailed() {
        // Returns "操作失败" without the "!" that operationFailed() adds. Its text therefore differs
        // from the many failure aliases that forward there.
        return "操作失败";
    }

    public static String agreeTermsHint() {
        return "请先阅读并同意相关协议";
    }

    public static String agreementNotChecked() {
        // agreementNotChecked, agreementRequired, agreementUnchecked and agreementUncheckedText
        // all return agreementNotAccepted()'s literal.
        return agreementNotAccepted();
    }

    public static String agreementRequired() {
        return agreementNotAccepted();
    }

    public static String agreementUnchecked() {
        return agreementNotAccepted();
    }

    public static String agreementUncheckedText() {
        return agreementNotAccepted();
    }

    public static String air() {
        // Returns operationFailed()'s text, "操作失败!".
        return operationFailed();
    }

    public static String bannedFromPosting() {
        return "您已被禁言";
    }

    public static String cameraDenied() {
        return cameraPermissionHint();
    }

    public static String cancellationErrorTip() {
        return "注销失败，请稍后重试";
    }

    public static String choosePayWayText() {
        return selectPaymentHint();
    }

    public static String codeSendFailedMessage() {
        return "验证码发送失败";
    }

    public static String collectCancelled() {
        // Forwards to the resource-backed cancelCollectSuccess, so it needs the application
        // instance like that method.
        return cancelCollectSuccess();
    }

    public static String collectSucceeded() {
        // collectSucceeded, collectSuccessText and collected all return the collectSuccess()
        // resource text.
        return collectSuccess();
    }

    public static String collectSuccessText() {
        return collectSuccess();
    }

    public static String collected() {
        return collectSuccess();
    }

    public static String commentSending() {
        // The ellipsis here is the single character "…", unlike the three-dot "..." in
        // processingHint and submittingData.
        return "评论发送中…";
    }

    public static String commentSent() {
        return commentSucceeded();
    }

    public static String couponError() {
        // couponError and couponFailedMsg each hold their own copy of "优惠券领取失败", so editing one
        // leaves the other unchanged.
        return "优惠券领取失败";
    }

    public static String couponFailedMsg() {
        return "优惠券领取失败";
    }

    public static String couponNetworkError() {
        return networkError();
    }

    public static String couponNetworkErrorMsg() {
        return networkError();
    }

    public static String couponsUnavailableMessage() {
        // Own literal, separate from noCouponToClaim and emptyCouponList.
        return "暂无可用优惠券";
    }

    public static String createDirFailed() {
        return "创建文件夹失败";
    }

    public static String dataErrorText() {
        return "数据异常";
    }

    public static String defaultError() {
        // defaultError, defaultText and the other fallback and failure aliases below all return
        // operationFailed()'s "操作失败!".
        return operationFailed();
    }

    public static String defaultText() {
        return operationFailed();
    }

    public static String deleteFailedText() {
        return deleteFailed();
    }

    public static String deleteSuccess() {
        return deleteSucceeded();
    }

    public static String deleteSuccessText() {
        return deleteSucceeded();
    }

    public static String ebRequestFailed() {
        return loadDataFailed();
    }

    public static String emptyCouponList() {
        // Keeps noCouponToClaim()'s leading newline.
        return noCouponToClaim();
    }

    public static String emptyMyCoupons() {
        // Maps to the unused-coupon empty text, not to the used or expired variants.
        return noUnusedCoupon();
    }

    public static String emptyResponse() {
        return noData();
    }

    public static String emptyResult() {
        return noData();
    }

    public static String errorMessage() {
        return operationFailed();
    }

    public static String errorTip() {
        return operationFailed();
    }

    public static String errorTitle() {
        // The "提示" title is repeated as a separate literal in errorTitle, errorTitleText,
        // failedTitle, getPromptTitle, getTipText and tipTitle, so each copy changes on its own.
        return "提示";
    }

    public static String errorTitleText() {
        return "提示";
    }

    public static String failTip() {
        return operationFailed();
    }

    public static String failedTip() {
        return operationFailed();
    }

    public static String failedTitle() {
        return "提示";
    }

    public static String failureText() {
        return operationFailed();
    }

    public static String fallbackMessage() {
        return operationFailed();
    }

    public static String fillContactName() {
        return "请填写联系人姓名";
    }

    public static String fillContactPhone() {
        return "请填写联系电话";
    }

    public static String fillDeliveryAddress() {
        return "请填写收货地址";
    }

    public static String flagLoadFailed() {
        return loadDataFailed();
    }

    public static String flagQueryFailed() {
        return loadDataFailed();
    }

    public static String focusFailed() {
        return "关注失败";
    }

    public static String forCodeMinusOne() {
        // Takes no argument and returns networkError()'s resource text.
        return networkError();
    }

    public static String forFailedRequest() {
        return loadDataFailed();
    }

    public static String forMissingLocation() {
        // Forwards to the resource-backed gpsNullHint(), so it needs the application instance.
        return gpsNullHint();
    }

    public static String forbiddenText() {
        return forbiddenHint();
    }

    public static String formatJifenReward(int points) {
        // Same result as orderRewardHint(points), and getPointsReward below does the same. For
        // example, 20 gives "下单成功后即可获取20" plus the jifen label.
        return orderRewardHint(points);
    }

    public static String getCancelFailed() {
        return "取消失败";
    }

    public static String getCancelFailedText() {
        return "取消失败";
    }

    public static String getConfirmFailed() {
        return "确认失败";
    }

    public static String getConfirmFailedText() {
        return "确认失败";
    }

    public static String getCouponSuccess() {
        return "领取成功";
    }

    public static String getDefaultErrorText() {
        return operationFailed();
    }

    public static String getFailText() {
        return operationFailed();
    }

    public static String getFailureText() {
        return operationFailed();
    }

    public static String getLoadFailed() {
        // getLoadFailed, getLoadFailedTip, loadFailed, loadFailedText and getRequestFailedText
        // return loadDataFailed()'s "加载数据失败!".
        return loadDataFailed();
    }

    public static String getLoadFailedTip() {
        return loadDataFailed();
    }

    public static String getLoginChangedText() {
        return "登录状态已变化，请重新登录";
    }

    public static String getNetError() {
        return networkError();
    }

    public static String getNetErrorText() {
        return networkError();
    }

    public static String getNetErrorTip() {
        return networkError();
    }

    public static String getNetworkErrorMessage() {
        return networkError();
    }

    public static String getNetworkErrorText() {
        return networkError();
    }

    public static String getNoDataText() {
        return noData();
    }

    public static String getNoDataTip() {
        return noData();
    }

    public static String getNotOrderableText() {
        return "该商品暂不可下单";
    }

    public static String getPayFailureText() {
        return paymentFailed();
    }

    public static String getPayNetErrorText() {
        return networkError();
    }

    public static String getPayingText() {
        // Returns the payment-confirming progress text, not a failure text.
        return paymentConfirming();
    }

    public static String getPointsReward(int points) {
        return orderRewardHint(points);
    }

    public static String getPromptTitle() {
        return "提示";
    }

    public static String getRequestFailedText() {
        return loadDataFailed();
    }

    public static String getRequiredText() {
        return "请填写必填项";
    }

    public static String getTipText() {
        return "提示";
    }

    public static String getUpdatingOrder() {
        return "正在更新订单…";
    }

    public static String loadErrorTitle() {
        // Own literal "加载失败", shorter than the loadDataFailed() text that the load aliases return.
        return "加载失败";
    }

    public static String loadFailed() {
        return loadDataFailed();
    }

    public static String loadFailedText() {
        return loadDataFailed();
    }

    public static String loginExpiredText() {
        return "登录已过期，请重新登录";
    }

    public static String needRelogin() {
        return "请重新登录";
    }

    public static String netError() {
        return networkError();
    }

    public static String netErrorHint() {
        return networkError();
    }

    public static String netErrorText() {
        return networkError();
    }

    public static String networkErrorMessage() {
        return networkError();
    }

    public static String networkErrorText() {
        return networkError();
    }

    public static String networkFailure() {
        return networkError();
    }

    public static String networkUnavailable() {
        return networkError();
    }

    public static String noDataSubtitle() {
        // Fixed subtitle. noDataTitle below supplies the matching title from noData().
        return "换个条件试试吧";
    }

    public static String noDataTitle() {
        return noData();
    }

    public static String noNetworkText() {
        return networkError();
    }

    public static String noOrderData() {
        // noOrderData, noOrderDataHint and noOrdersTip all return noOrders()'s "暂无订单".
        return noOrders();
    }

    public static String noOrderDataHint() {
        return noOrders();
    }

    public static String noOrdersTip() {
        return noOrders();
    }

    public static String noResultText() {
        return noData();
    }

    public static String noStorage() {
        return storageInsufficient();
    }

    public static String operateSuccess() {
        return operationSucceeded();
    }

    public static String operationFailedText() {
        return operationFailed();
    }

    public static String operationSuccess() {
        return operationSucceeded();
    }

    public static String parseErrorMessage() {
        // Own literal, not tied to any base text above.
        return "数据解析失败";
    }

    public static String payFailedMsg() {
        return paymentFailed();
    }

    public static String payFailedTitle() {
        // Holds its own copy of "支付失败", while payFailedMsg forwards to paymentFailed(). Both give
        // the same text only while the two literals match.
        return "支付失败";
    }

    public static String payNetworkErrorMsg() {
        return networkError();
    }

    public static String payWayRequired() {
        return selectPaymentHint();
    }

    public static String pendingReview() {
        // pendingReview and pendingReviewTip each keep a separate "已提交，等待审核" literal.
        return "已提交，等待审核";
    }

    public static String pendingReviewTip() {
        return "已提交，等待审核";
    }

    public static String photoDirUnavailable() {
        return "无法访问相册目录";
    }

    public static String processingText() {
        return processingHint();
    }

    public static String publishDataEmpty() {
        return "发布内容不能为空";
    }

    public static String publishEmptyResult() {
        // Forwards to publishFailed(), not to publishDataEmpty.
        return publishFailed();
    }

    public static String publishFailedText() {
        return publishFailed();
    }

    public static String publishInProgress() {
        // Forwards to the resource-backed publishingHint().
        return publishingHint();
    }

    public static String publishPendingReview() {
        // publishPendingReview and publishPendingText each hold their own copy of this literal.
        return "发布成功，等待审核";
    }

    public static String publishPendingText() {
        return "发布成功，等待审核";
    }

    public static String publishReward(int points, int coupons) {
        // publishReward, publishRewardText and publishRewardTip pass both counts through
        // unchanged. Zero and positive counts therefore behave as traced in publishSuccessMessage.
        return publishSuccessMessage(points, coupons);
    }

    public static String publishRewardText(int points, int coupons) {
        return publishSuccessMessage(points, coupons);
    }

    public static String publishRewardTip(int points, int coupons) {
        return publishSuccessMessage(points, coupons);
    }

    public static String queryingOrder() {
        // Uses the single-character "…" ellipsis, like getUpdatingOrder and statusQueryProgress.
        return "正在查询订单…";
    }

    public static String replyFailed() {
        // replyFailed and replyFailedText repeat "回复失败" as separate literals, while
        // replySendFailed has its own wording.
        return "回复失败";
    }

    public static String replyFailedText() {
        return "回复失败";
    }

    public static String replyRejectedText() {
        return "回复未通过审核";
    }

    public static String replySendFailed() {
        return "回复发送失败";
    }

    public static String replySuccessText() {
        return "回复成功";
    }

    public static String requestErrorText() {
        // requestErrorText, requestFailHint, requestFailed, requestFailedMessage and
        // requestFailedText all return loadDataFailed()'s text.
        return loadDataFailed();
    }

    public static String requestFailHint() {
        return loadDataFailed();
    }

    public static String requestFailed() {
        return loadDataFailed();
    }

    public static String requestFailedMessage() {
        return loadDataFailed();
    }

    public static String requestFailedText() {
        return loadDataFailed();
    }

    public static String resultText() {
        // Takes no input and always returns operationFailed()'s text.
        return operationFailed();
    }

    public static String saveSuccess() {
        return "保存成功";
    }

    public static String scanFailed() {
        // Forwards to qrScanFailed(), "抱歉,识别二维码失败!".
        return qrScanFailed();
    }

    public static String scanTip() {
        return "将二维码放入框内即可自动扫描";
    }

    public static String statusMinusOneText() {
        // Returns networkError()'s resource text, like forCodeMinusOne.
        return networkError();
    }

    public static String statusQueryProgress() {
        return "正在查询…";
    }

    public static String storageError() {
        // storageError, storageUnavailable, storageUnavailableText and noStorage all return
        // storageInsufficient()'s "存储空间不足".
        return storageInsufficient();
    }

    public static String storageUnavailable() {
        return storageInsufficient();
    }

    public static String storageUnavailableText() {
        return storageInsufficient();
    }

    public static String submitFailHint() {
        // submitFailHint, submitFailed and submitFailure each hold a separate "提交失败" literal.
        return "提交失败";
    }

    public static String submitFailed() {
        return "提交失败";
    }

    public static String submitFailure() {
        return "提交失败";
    }

    public static String submitNetErrorHint() {
        // Returns networkError()'s resource text.
        return networkError();
    }

    public static String submitProgress() {
        // Returns submittingData()'s text, with the three-dot "...".
        return submittingData();
    }

    public static String submitSuccess() {
        return "提交成功";
    }

    public static String tipTitle() {
        return "提示";
    }

    public static String uncollectSuccessText() {
        return cancelCollectSuccess();
    }

    public static String uncollected() {
        return cancelCollectSuccess();
    }

    public static String userForbidden() {
        // userForbidden and userForbiddenText each keep their own "用户已被禁用", distinct from
        // accountForbidden's text.
        return "用户已被禁用";
    }

    public static String userForbiddenText() {
        return "用户已被禁用";
    }
}
