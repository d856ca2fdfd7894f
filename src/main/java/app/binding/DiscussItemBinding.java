/*
 * Gives typed access to the sixteen required children of a discussion item layout: a rating bar, a
 * circular head image, several text views, a picture grid and its container, four loading images,
 * a reply section and a user info view. bind is the only factory. It takes an already inflated
 * view, looks up every child by id in a fixed order and builds the instance only when all are
 * present. There is no inflate or getRoot, so the caller owns inflation and reads the root through
 * rootView. A single absent child makes bind throw with that child's resource name, even when the
 * other fifteen are present.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import androidx.viewbinding.ViewBindings;

public final class DiscussItemBinding {
    /**
     * Root item view, cast from the argument in bind; with no getRoot, this field is the only way
     * back to it.
     */
    public final LinearLayout rootView;

    public final RatingBar discussGradeRatbar;

    public final CircleImageView discussHeadImg;

    public final TextView discussInfoTv;

    /**
     * The grid and the LinearLayout below it are separate required children with their own ids,
     * and both must exist for bind to succeed.
     */
    public final IGridView discussShowPicture;

    public final LinearLayout discussShowPicturely;

    public final TextView discussTimeTv;

    public final RelativeLayout llayoutTop;

    /**
     * Each of the four image fields is a separate required child, so bind fails if any one is
     * absent, even when the others are present.
     */
    public final LoadingImgView prodCommentImg1;

    public final LoadingImgView prodCommentImg2;

    public final LoadingImgView prodCommentImg3;

    public final LoadingImgView prodCommentImg4;

    public final TextView replyInfo;

    public final LinearLayout replyMain;

    public final TextView replyTime;

    public final TextView tvSendTime;

    public final UserPerInfoView userLy;

    /**
     * Several parameters share a type: four LoadingImgView and six TextView. A reordering that is
     * not mirrored in the call at the end of bind would still compile but would store the wrong
     * views in these fields.
     */
    public DiscussItemBinding(LinearLayout rootView, RatingBar discussGradeRatbar,
            CircleImageView discussHeadImg, TextView discussInfoTv,
            IGridView discussShowPicture, LinearLayout discussShowPicturely,
            TextView discussTimeTv, RelativeLayout llayoutTop,
            LoadingImgView prodCommentImg1, LoadingImgView prodCommentImg2,
            LoadingImgView prodCommentImg3, LoadingImgView prodCommentImg4,
            TextView replyInfo, LinearLayout replyMain, TextView replyTime,
            TextView tvSendTime, UserPerInfoView userLy) {
        this.rootView = rootView;
        this.discussGradeRatbar = discussGradeRatbar;
        this.discussHeadImg = discussHeadImg;
        this.discussInfoTv = discussInfoTv;
        this.discussShowPicture = discussShowPicture;
        this.discussShowPicturely = discussShowPicturely;
        this.discussTimeTv = discussTimeTv;
        this.llayoutTop = llayoutTop;
        this.prodCommentImg1 = prodCommentImg1;
        this.prodCommentImg2 = prodCommentImg2;
        this.prodCommentImg3 = prodCommentImg3;
        this.prodCommentImg4 = prodCommentImg4;
        this.replyInfo = replyInfo;
        this.replyMain = replyMain;
        this.replyTime = replyTime;
        this.tvSendTime = tvSendTime;
        this.userLy = userLy;
    }

    public static DiscussItemBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Sixteen lookups run in sequence. Example: with prod_comment_img3 absent, id ends as
        // R.id.prod_comment_img3, and reply_info, reply_main, reply_time, tv_send_time and user_ly
        // are never searched.
        missingId: {
            id = R.id.discuss_grade_ratbar;
            RatingBar discussGradeRatbar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (discussGradeRatbar == null) {
                break missingId;
            }

            id = R.id.discuss_head_img;
            CircleImageView discussHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (discussHeadImg == null) {
                break missingId;
            }

            id = R.id.discuss_info_tv;
            TextView discussInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discussInfoTv == null) {
                break missingId;
            }

            id = R.id.discuss_show_picture;
            IGridView discussShowPicture = (IGridView) ViewBindings.findChildViewById(rootView, id);
            if (discussShowPicture == null) {
                break missingId;
            }

            id = R.id.discuss_show_picturely;
            LinearLayout discussShowPicturely = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (discussShowPicturely == null) {
                break missingId;
            }

            id = R.id.discuss_time_tv;
            TextView discussTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discussTimeTv == null) {
                break missingId;
            }

            id = R.id.llayout_top;
            RelativeLayout llayoutTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llayoutTop == null) {
                break missingId;
            }

            // Four lookups of the same type follow one another; each assigns its own id first, so
            // a failure names the exact image that is missing.
            id = R.id.prod_comment_img1;
            LoadingImgView prodCommentImg1 = (LoadingImgView) ViewBindings.findChildViewById(rootView, id);
            if (prodCommentImg1 == null) {
                break missingId;
            }

            id = R.id.prod_comment_img2;
            LoadingImgView prodCommentImg2 = (LoadingImgView) ViewBindings.findChildViewById(rootView, id);
            if (prodCommentImg2 == null) {
                break missingId;
            }

            id = R.id.prod_comment_img3;
            LoadingImgView prodCommentImg3 = (LoadingImgView) ViewBindings.findChildViewById(rootView, id);
            if (prodCommentImg3 == null) {
                break missingId;
            }

            id = R.id.prod_comment_img4;
            LoadingImgView prodCommentImg4 = (LoadingImgView) ViewBindings.findChildViewById(rootView, id);
            if (prodCommentImg4 == null) {
                break missingId;
            }

            id = R.id.reply_info;
            TextView replyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyInfo == null) {
                break missingId;
            }

            id = R.id.reply_main;
            LinearLayout replyMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (replyMain == null) {
                break missingId;
            }

            id = R.id.reply_time;
            TextView replyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyTime == null) {
                break missingId;
            }

            id = R.id.tv_send_time;
            TextView tvSendTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendTime == null) {
                break missingId;
            }

            // Last lookup; past this point every local is non-null.
            id = R.id.user_ly;
            UserPerInfoView userLy = (UserPerInfoView) ViewBindings.findChildViewById(rootView, id);
            if (userLy == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only here, so a root of the wrong type
            // shows up as ClassCastException only once every child has been found.
            return new DiscussItemBinding((LinearLayout) rootView, discussGradeRatbar,
                    discussHeadImg, discussInfoTv, discussShowPicture, discussShowPicturely,
                    discussTimeTv, llayoutTop, prodCommentImg1, prodCommentImg2, prodCommentImg3,
                    prodCommentImg4, replyInfo, replyMain, replyTime, tvSendTime, userLy);
        }
        // Builds the message from the id left by the failed step, in the full form returned by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
