/*
 * Binds product review rows: avatar, masked or anonymous name, time, star rating, picture grid,
 * voice clip, video thumbnail, and replies from the shop and the platform. The two constructors
 * pick different row layouts. The three-argument one can also hide the reply card by default,
 * though a non-empty reply list shows it again. Taps on the avatar or the name carry the row's
 * entity as a view tag, so the one shared onClick can open the author's page, except for anonymous
 * reviews.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.adapter.CommentPictureAdapter;
import app.image2.ImageLoader;
import app.util.ErrandTextUtils;
import app.util.ForumUtils;
import app.util.PhoneUtils;
import app.util.TextHelper;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

public class EBussinessProductCommentInfoAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * One loader instance, taken once per adapter and used for avatars and video thumbnails.
     */
    private ImageLoader mImageLoader;


    public EBussinessProductCommentInfoAdapter(Context context, List<EbProdDetailsCommentEntity> list) {
        // Uses the comment-info row layout and leaves mIsProductDetails false, so the reply card
        // starts visible.
        super(context, list, R.layout.ebussiness_product_commentinfo_item_layout);
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * True only through the three-argument constructor; it starts the reply card hidden for each
     * row.
     */
    private boolean mIsProductDetails;

    public EBussinessProductCommentInfoAdapter(Context context, List<EbProdDetailsCommentEntity> list, boolean isProductDetails) {
        // Uses the product-details row layout.
        super(context, list, R.layout.ebussiness_product_details_commentinfo_item_layout);
        mImageLoader = ImageLoader.getInstance();
        this.mIsProductDetails = isProductDetails;

    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The base adapter passes untyped items; this cast assumes every item in the list is an
        // EbProdDetailsCommentEntity.
        convert(holder, (EbProdDetailsCommentEntity) item);
    }

    @Override
    public void onClick(View v) {
        // The entity comes from the tag set in convert, so it is the review of the row whose
        // avatar or name was tapped.
        EbProdDetailsCommentEntity entity = (EbProdDetailsCommentEntity) v.getTag(R.id.selected_view);
        if (entity.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(mContext, entity.userid);
        }
    }

    public void convert(BaseViewHolder holder, EbProdDetailsCommentEntity datas) {
        CircleImageView user_icon = holder.findView(R.id.icon_iv);
        TextView comme_time_tv = holder.findView(R.id.comme_time_tv);
        TextView username_tv = holder.findView(R.id.username_tv);
        RatingBar discuss_grade_ratbar = holder.findView(R.id.discuss_grade_ratbar);
        TextView comme_content_tv = holder.findView(R.id.comme_content_tv);
        IGridView discuss_show_picture = holder.findView(R.id.discuss_show_picture);
        // A new picture adapter is created on every bind, so a recycled row never shows the
        // picture list of the row it held before.
        CommentPictureAdapter mPictureAdapter = new CommentPictureAdapter(mContext, 0);
        discuss_show_picture.setAdapter(mPictureAdapter);
        VoiceView mVoiceView = holder.findView(R.id.voiceview);
        //视频
        ImageView news_item_picture_iv = holder.findView(R.id.news_item_picture_iv);
        TextView video_time_tv = holder.findView(R.id.video_time_tv);
        FrameLayout video_fl = holder.findView(R.id.video_fl);
        //商家回复平台回复
        TextView reply_time_tv = holder.findView(R.id.reply_time_tv);
        TextView reply_content_tv = holder.findView(R.id.reply_content_tv);
        CardView reply_cv = holder.findView(R.id.reply_cv);
        RelativeLayout platform_rl = holder.findView(R.id.platform_rl);

        // Tags are set again on every bind so a recycled view points at its current review.
        username_tv.setTag(R.id.selected_view, datas);
        user_icon.setTag(R.id.selected_view, datas);
        username_tv.setOnClickListener(this);
        user_icon.setOnClickListener(this);

        RelativeLayout shop_rl = holder.findView(R.id.shop_rl);//商家回复
        TextView shop_reply_time_tv = holder.findView(R.id.shop_reply_time_tv);
        TextView shop_reply_content_tv = holder.findView(R.id.shop_reply_content_tv);

        // This is only the first setting; the reply list below sets the visibility again.
        if (mIsProductDetails)
            reply_cv.setVisibility(View.GONE);
        else
            reply_cv.setVisibility(View.VISIBLE);

        mImageLoader.loadImageAdaptive(user_icon, datas.headimage);
        // The timestamp is multiplied by 1000L, so the product is computed in long arithmetic
        // before formatting.
        comme_time_tv.setText(TimeFormatUtils.formatDotDateTime(datas.time * 1000L));
        if (datas.anonymous == 1) {
            username_tv.setText(TextHelper.getAnonymousName());
        } else {
            // Non-anonymous names go through maskPhone before display.
            username_tv.setText(PhoneUtils.maskPhone(datas.nickname));
        }
        // Score is halved for the rating bar; for example, a score of 7 shows 3.5 stars.
        discuss_grade_ratbar.setRating(datas.score / 2f);
        comme_content_tv.setText(datas.content);
        // The grid is shown when either the thumbnail or the full-size array is non-empty, and
        // both arrays are passed in either case.
        if (datas.thb_pictures != null && datas.thb_pictures.length > 0) {
            discuss_show_picture.setVisibility(View.VISIBLE);
            mPictureAdapter.updateUrls(datas.thb_pictures, datas.pictures);
        } else if (datas.pictures != null && datas.pictures.length > 0) {
            discuss_show_picture.setVisibility(View.VISIBLE);
            mPictureAdapter.updateUrls(datas.thb_pictures, datas.pictures);
        } else {
            discuss_show_picture.setVisibility(View.GONE);
        }

        if (TextTimeUtils.isEmptyOrNull(datas.audio)) {
            mVoiceView.setVisibility(View.GONE);
        } else {
            mVoiceView.setVisibility(View.VISIBLE);
            // The segment id is parsed from the same audio string that is handed to the voice
            // view.
            int segmentId = ErrandTextUtils.parseSegmentId(datas.audio);
            mVoiceView.setVoice(datas.audio, null, segmentId, false);
        }

        if (TextTimeUtils.isEmptyOrNull(datas.video)) {
            video_fl.setVisibility(View.GONE);
        } else {
            video_fl.setVisibility(View.VISIBLE);
            // Thumbnail width is one third of the screen width after a 30 dp margin, and height is
            // two thirds of that width; for example, 990 px left after the margin gives 330 by 220
            // px.
            double itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30.0F)) / 3;
            news_item_picture_iv.getLayoutParams().width = (int) itemWidth;
            news_item_picture_iv.getLayoutParams().height = (int) (itemWidth / 3 * 2);

            mImageLoader.loadImageAdaptive(news_item_picture_iv, datas.picture);
            ForumVideoParameterEntity entity = ForumUtils.parseVideoParameters(datas.video);
            if (entity != null) {
                video_time_tv.setVisibility(View.VISIBLE);
                video_time_tv.setText(DateUtils.formatDuration(entity.getVideoTime()));
            } else {
                video_time_tv.setVisibility(View.GONE);
            }
        }

        // Set on every bind, even when the video frame is hidden, and it opens the video of this
        // row's review.
        video_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumVideoPayActivity.launcher(mContext, datas.video, datas.picture, datas.id, 11);
            }
        });

        List<EbProdDetailsCommentEntity.Reply> list = datas.reply;
        // Both reply rows are hidden first so a recycled view does not keep the replies of an
        // earlier review.
        shop_rl.setVisibility(View.GONE);
        platform_rl.setVisibility(View.GONE);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // u == 1 fills the shop reply and u == 2 the platform reply; other values are
                // skipped. If several replies share a kind, the last one in the list is the one
                // shown.
                if (list.get(i).u == 1) {
                    shop_rl.setVisibility(View.VISIBLE);
                    shop_reply_content_tv.setText(list.get(i).c);
                    shop_reply_time_tv.setText(TimeFormatUtils.formatDotDateTime(list.get(i).t * 1000L));
                } else if (list.get(i).u == 2) {
                    platform_rl.setVisibility(View.VISIBLE);
                    reply_content_tv.setText(list.get(i).c);
                    reply_time_tv.setText(TimeFormatUtils.formatDotDateTime(list.get(i).t * 1000L));
                }
            }
            // A non-empty reply list shows the card even when mIsProductDetails hid it above, and
            // an empty list hides it in both modes.
            reply_cv.setVisibility(View.VISIBLE);
        } else {
            reply_cv.setVisibility(View.GONE);
        }
    }
}
