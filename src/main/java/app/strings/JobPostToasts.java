/*
 * Returns the job-seeking and recruiting form texts as fixed Chinese literals. None of them
 * depends on Android resources or an application context, so each can be called at any time. No
 * method checks input or keeps state. The only non-literal member, publishingMessage, forwards to
 * publishingPleaseWait.
 */
package app.strings;

/**
 * 求职模块 Toast 集中常量类
 */
public abstract class JobPostToasts {

    /** 请填写公司名称 */
    public static String fillCompanyName() {
        return "请填写公司名称";
    }

    /** 请选择营业执照 */
    public static String selectBusinessLicense() {
        return "请选择营业执照";
    }

    /** 正在提交求职信息中... */
    public static String submittingJobInfo() {
        return "正在提交求职信息中...";
    }

    /** 资料提交成功! */
    public static String profileSubmitSuccess() {
        return "资料提交成功!";
    }

    /** 请选择期望工作区域 */
    public static String selectExpectedArea() {
        return "请选择期望工作区域";
    }

    /** 请选择意向职位 */
    public static String selectJobIntention() {
        return "请选择意向职位";
    }

    /** 请填写工商号 */
    public static String fillWorkerNumber() {
        return "请填写工商号";
    }

    /** 请输入您的手机号码 */
    public static String enterPhoneNumber() {
        // Separate from enterContactPhone: this literal asks for the user's own mobile number,
        // that one for a contact number.
        return "请输入您的手机号码";
    }

    /** 请输入姓名 */
    public static String enterName() {
        return "请输入姓名";
    }

    /** 请输入联系电话 */
    public static String enterContactPhone() {
        return "请输入联系电话";
    }

    /** 请填写公司详细地址 */
    public static String fillCompanyAddress() {
        return "请填写公司详细地址";
    }

    /** 请选择公司所在区域 */
    public static String selectCompanyRegion() {
        return "请选择公司所在区域";
    }

    /** 请选择套餐! */
    public static String selectPackage() {
        return "请选择套餐!";
    }

    /** 请选择期望薪资 */
    public static String selectExpectedSalary() {
        return "请选择期望薪资";
    }

    /** 请选择您的出生日期 */
    public static String selectBirthDate() {
        return "请选择您的出生日期";
    }

    /** 请选择目前状态 */
    public static String selectCurrentStatus() {
        return "请选择目前状态";
    }

    /** 请选择您的性别 */
    public static String selectGender() {
        return "请选择您的性别";
    }

    /** 请输入联系人名称 */
    public static String enterContactName() {
        return "请输入联系人名称";
    }

    /** 请输入您的真实姓名 */
    public static String enterRealName() {
        // enterName and enterRealName return different literals, so pick the one whose wording
        // fits the form.
        return "请输入您的真实姓名";
    }

    /** 正在发布中,请耐心等待... */
    public static String publishingPleaseWait() {
        // publishingMessage returns this same progress text.
        return "正在发布中,请耐心等待...";
    }

    // ---- the names the callers use for the texts above ----

    public static String publishingMessage() {
        return publishingPleaseWait();
    }
}
