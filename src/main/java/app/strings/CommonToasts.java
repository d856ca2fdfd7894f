/*
 * Gathers the toast and progress texts shared across modules behind static methods: login, SMS
 * codes, passwords, phone numbers, addresses, recharge, exchange, upload and registration. Each
 * text either comes from a string resource looked up through the application instance at call time
 * or is a fixed Chinese literal. The exchange methods build their text from a word the caller
 * passes in. The later block only forwards to the earlier methods, so several caller-facing names
 * share one source text and change together. The class keeps no state and caches nothing.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

/**
 * 通用 Toast 集中常量
 *
 * 涵盖：认证、密码、手机号、昵称、验证码等跨模块共用的提示
 */
public abstract class CommonToasts {

    // ═══════════════════════════════════════════════════════════════
    // 短信验证码
    // ═══════════════════════════════════════════════════════════════

    public static String sendSuccess() {
        // Resolved from the resource table on every call, so the returned text follows the
        // resources active at that moment; codeSentMessage forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_send_success);
    }

    // ═══════════════════════════════════════════════════════════════
    // 验证码
    // ═══════════════════════════════════════════════════════════════

    public static String verificationNull() {
        // codeEmptyMessage returns this same resource text, so both names change together.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_verification_null);
    }

    public static String verificationLengthError() {
        // Looks the resource up on the application object rather than on its base context, as
        // pwdLengthError, phoneOrValidateNull and feedbackNoData also do; codeTooShortMessage
        // forwards here.
        return BaseApplication.getInstance().getString(R.string.toast_verification_length_eror);
    }

    public static String validateFailed() {
        // validateFail also returns this text, so the two names always give one message.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_validate_fail);
    }

    // ═══════════════════════════════════════════════════════════════
    // 密码
    // ═══════════════════════════════════════════════════════════════

    public static String changePasswordFormatError() {
        // Only supplies the format-error text; no password is examined here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_format_error);
    }

    public static String newOldPasswordEqualsError() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_new_old_equals_error);
    }

    public static String pwdLengthError() {
        // passwordTooShortMessage forwards here.
        return BaseApplication.getInstance().getString(R.string.toast_pwd_length_error);
    }

    public static String changePasswordOneInput() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_one_input);
    }

    public static String changePasswordTwoInput() {
        // Backs both confirmPasswordEmptyMessage and passwordMismatchMessage, so an empty
        // confirmation and a mismatch show one and the same text.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_two_input);
    }

    public static String changePasswordOriginal() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_original);
    }

    public static String changePasswordProgress() {
        // A progress text read from a progress_ resource rather than a toast_ one;
        // passwordUpdateProgress forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.progress_change_password_pass_update);
    }

    public static String nicknameNotNull() {
        // nicknameEmpty forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_nickname_no_null);
    }

    public static String phoneInvalid() {
        // Three names return this text: contactPhoneInvalid, forInvalidMobile and
        // phoneInvalidMessage. phoneFormatError instead uses the separate address-phone resource.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_phone_invalid);
    }

    // ═══════════════════════════════════════════════════════════════
    // 手机号
    // ═══════════════════════════════════════════════════════════════

    public static String phoneNull() {
        // phoneEmptyMessage forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_phone_null);
    }

    public static String phoneOrValidateNull() {
        return BaseApplication.getInstance().getString(R.string.toast_phone_or_validate_null);
    }

    public static String addressPhoneFormatError() {
        // phoneFormatError also reaches this resource, so changing it alters that general phone
        // message too.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_phone_format_error);
    }

    public static String addressPhoneNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_phone_null);
    }

    // ═══════════════════════════════════════════════════════════════
    // 地址
    // ═══════════════════════════════════════════════════════════════

    public static String addressNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_address_null);
    }

    public static String receiveNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_receive_null);
    }

    public static String detailAddressNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_detail_address_null);
    }

    public static String addressPostcodeError() {
        // Only the message is returned; no postcode is checked here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_postcode_error);
    }

    public static String rcodeNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_rcode_null);
    }

    public static String addressUpdateFail() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_address_update_fail);
    }

    public static String addressSubmitProgress() {
        // Another progress text, read from a progress_ resource.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.progress_address_submit);
    }

    // ═══════════════════════════════════════════════════════════════
    // 密码找回
    // ═══════════════════════════════════════════════════════════════

    /** 密码要求数字、大小写字母、符号至少其中两种 */
    public static String passwordRequirement() {
        // A fixed literal, not a resource, so the text does not vary with the app's string
        // resources.
        return "密码要求数字、大小写字母、符号至少其中两种";
    }

    // ═══════════════════════════════════════════════════════════════
    // 协议
    // ═══════════════════════════════════════════════════════════════

    /** 您是否已阅读并同意以上内容 */
    public static String confirmReadAndAgree() {
        // Three names return this literal: agreementUncheckedMessage, agreementUncheckedTip and
        // readAndAgreeContent.
        return "您是否已阅读并同意以上内容";
    }

    // ═══════════════════════════════════════════════════════════════
    // 选择类提示
    // ═══════════════════════════════════════════════════════════════

    /** 请选择商家类型! */
    public static String selectMerchantType() {
        return "请选择商家类型!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 通用交互文案
    // ═══════════════════════════════════════════════════════════════

    /** 您还未登录 */
    public static String notLoggedIn() {
        return "您还未登录";
    }

    public static String changePasswordUpdateSuccess() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_change_password_update_success);
    }

    /** 没有信息更改 */
    public static String noInfoChanged() {
        return "没有信息更改";
    }

    /** 复制成功 */
    public static String copySuccess() {
        // copied forwards here.
        return "复制成功";
    }

    public static String fetchImageFailed() {
        // Backs imageLoadFailed, imagePickFailed and photoNotFound, so loading, picking and a
        // missing photo all show this one literal.
        return "获取图片失败!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 密码验证
    // ═══════════════════════════════════════════════════════════════

    public static String loginPasswordError() {
        return "登录密码错误!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 充值
    // ═══════════════════════════════════════════════════════════════

    public static String selectRechargeAmount() {
        return "请选择充值金额";
    }

    public static String rechargeAmountNotZero() {
        return "充值金额不能为零";
    }

    public static String rechargeAmountPrompt() {
        return "请输入充值金额";
    }

    // ═══════════════════════════════════════════════════════════════
    // 信息审核
    // ═══════════════════════════════════════════════════════════════

    /** realNamePrompt：请输入您的真实姓名! */
    public static String realNamePrompt() {
        return "请输入您的真实姓名!";
    }

    /** contactPhonePrompt：请输入您的联系电话 */
    public static String contactPhonePrompt() {
        return "请输入您的联系电话";
    }

    /** residenceNotePrompt：请输入您的入驻说明! */
    public static String residenceNotePrompt() {
        return "请输入您的入驻说明!";
    }

    // ═══════════════════════════════════════════════════════════════
    // 登录
    // ═══════════════════════════════════════════════════════════════

    public static String loginUsernameOrPwdNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_login_username_or_pwd_null);
    }

    public static String loginFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.login_failed);
    }

    // ═══════════════════════════════════════════════════════════════
    // 兑换
    // ═══════════════════════════════════════════════════════════════

    public static String enterExchangeItem(String item) {
        // Appends item after a fixed prefix. With item 金币 the result is 请输入要兑换的金币. A null item is
        // appended as the text null by Java string concatenation.
        return "请输入要兑换的" + item;
    }

    public static String exchangeRuleInput(String item) {
        // item is inserted twice: item 金币 gives 请按兑换规则重新输入要兑换的金币,金币兑换为整数倍进行兑换!. Only the text is
        // built; no multiple is checked here.
        return "请按兑换规则重新输入要兑换的" + item + "," + item + "兑换为整数倍进行兑换!";
    }

    public static String exchangeOverLimit(String unit) {
        // unit is appended once at the end, so unit 积分 gives 超出兑换范围,您没有那么多积分.
        return "超出兑换范围,您没有那么多" + unit;
    }

    public static String exchangeFailedRetry() {
        return "兑换失败,请稍后再试!";
    }

    /** 充值结果确认中 */
    public static String rechargeConfirming() {
        return "充值结果确认中,请稍等...";
    }

    // ═══════════════════════════════════════════════════════════════
    // 举报
    // ═══════════════════════════════════════════════════════════════

    public static String reportTypeNull() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.report_toast_typenull);
    }

    // ═══════════════════════════════════════════════════════════════
    // 服务器配置
    // ═══════════════════════════════════════════════════════════════

    /** 未绑定任何服务器 */
    public static String serverInfoNoBind() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_server_info_no_bind);
    }

    /** 未选择任何数据 */
    public static String serverInfoNoSelect() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_server_info_no_select);
    }

    // ═══════════════════════════════════════════════════════════════
    // 反馈建议
    // ═══════════════════════════════════════════════════════════════

    /** 反馈内容为空 */
    public static String feedbackNoData() {
        // Another lookup made on the application object rather than on its base context.
        return BaseApplication.getInstance().getString(R.string.toast_feedback_no_data);
    }

    // ═══════════════════════════════════════════════════════════════
    // 图片裁剪
    // ═══════════════════════════════════════════════════════════════

    /** 剪切失败 */
    public static String cropFailed() {
        // Backs both cutFailed and photoProcessFailed.
        return "剪切失败";
    }

    // ═══════════════════════════════════════════════════════════════
    // 自助上传
    // ═══════════════════════════════════════════════════════════════

    /** 上传失败 */
    public static String mineSelfUploadFail() {
        // uploadFailed forwards here.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_upload_fail);
    }

    /** 上传成功 */
    public static String mineSelfUploadSuccess() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_mine_self_upload_success);
    }

    /** 文件路径有误 */
    public static String mineSelfUpdatePathError() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_mine_self_update_path_error);
    }

    // ═══════════════════════════════════════════════════════════════
    // 注册
    // ═══════════════════════════════════════════════════════════════

    /** 注册成功 */
    public static String registerSuccess() {
        // A literal, while registerFailed reads a resource, so the success and failure texts come
        // from different places.
        return "注册成功";
    }

    /** 注册失败 */
    public static String registerFailed() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.exception_toast_register_fail);
    }

    // ═══════════════════════════════════════════════════════════════
    // 重置密码
    // ═══════════════════════════════════════════════════════════════

    /** 重置成功 */
    public static String resetSuccess() {
        return "重置成功";
    }

    /** 重置失败 */
    public static String resetFailed() {
        return "重置失败!";
    }

    // ---- the names the callers use for the texts above ----

    public static String agreementUncheckedMessage() {
        return confirmReadAndAgree();
    }

    public static String agreementUncheckedTip() {
        return confirmReadAndAgree();
    }

    public static String codeEmptyMessage() {
        return verificationNull();
    }

    public static String codeSentMessage() {
        return sendSuccess();
    }

    public static String codeTooShortMessage() {
        return verificationLengthError();
    }

    public static String confirmPasswordEmptyMessage() {
        return changePasswordTwoInput();
    }

    public static String contactPhoneInvalid() {
        return phoneInvalid();
    }

    public static String copied() {
        return copySuccess();
    }

    public static String cutFailed() {
        return cropFailed();
    }

    public static String forInvalidMobile() {
        return phoneInvalid();
    }

    public static String imageLoadFailed() {
        return fetchImageFailed();
    }

    public static String imagePickFailed() {
        return fetchImageFailed();
    }

    public static String nicknameEmpty() {
        return nicknameNotNull();
    }

    public static String passwordMismatchMessage() {
        return changePasswordTwoInput();
    }

    public static String passwordTooShortMessage() {
        return pwdLengthError();
    }

    public static String passwordUpdateProgress() {
        return changePasswordProgress();
    }

    public static String phoneEmptyMessage() {
        return phoneNull();
    }

    /**
     * Delegates to the address phone format text, not to phoneInvalid, so the two phone messages
     * can differ.
     */
    public static String phoneFormatError() {
        return addressPhoneFormatError();
    }

    public static String phoneInvalidMessage() {
        return phoneInvalid();
    }

    public static String photoNotFound() {
        return fetchImageFailed();
    }

    public static String photoProcessFailed() {
        return cropFailed();
    }

    public static String readAndAgreeContent() {
        return confirmReadAndAgree();
    }

    public static String registerFailedMessage() {
        return registerFailed();
    }

    public static String registerSuccessMessage() {
        return registerSuccess();
    }

    public static String uploadFailed() {
        return mineSelfUploadFail();
    }

    /**
     * Forwards to validateFailed; the two names differ only in the final d.
     */
    public static String validateFail() {
        return validateFailed();
    }
}
