/*
 * Supplies comment-screen prompts: one fixed Chinese literal and one string resource read through
 * the application instance on each call.
 */
package app.strings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

public abstract class CommentMessages {

    /** 请选择要纠错的选项 */
    public static String selectCorrectionOption() {
        return "请选择要纠错的选项";
    }

    /** 评论内容不能为空 */
    public static String commentContentRequired() {
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_content_null);
    }
}
