/*
 * Binds product review entries into list rows. Each row shows the reviewer avatar and name, time,
 * star rating, text, picture grid, voice clip, video preview and replies. The generic convert
 * casts each item to the review entity, and the typed overload looks up every view, then sets
 * content and visibility for each part so that a recycled row is reset for the new review. Taps on
 * the name and avatar go to this class's onClick, which reads the review back from the view tag
 * stored under R.id.selected_view.
 */
package app.ebusiness;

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
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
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
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import app.util2.TimeFormatUtils;

/**
 * 产品留言回复适配
 */
public class ProductCommentAdapter2 extends BaseRecyclerAdapter implements View.OnClickListener {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Only the three-argument constructor sets this field. The two-argument constructor leaves it
     * false and uses a different row layout.
     */
    public boolean hideReply;

    public ProductCommentAdapter2(Context context, List entitys, boolean hideReply) {
        super(context, entitys, R.layout.ebussiness_product_details_commentinfo_item_layout);
        this.hideReply = hideReply;
    }

    public ProductCommentAdapter2(Context context, List entitys) {
        super(context, entitys, R.layout.ebussiness_product_commentinfo_item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, Object entityObj) {
        convert(helper, (EbProdDetailsCommentEntity) entityObj);
    }

    public void convert(BaseViewHolder helper, final EbProdDetailsCommentEntity comment) {
        final CircleImageView icon = (CircleImageView) helper.findView(R.id.icon_iv);
        TextView time = (TextView) helper.findView(R.id.comme_time_tv);
        TextView nickname = (TextView) helper.findView(R.id.username_tv);
        RatingBar ratingBar = (RatingBar) helper.findView(R.id.discuss_grade_ratbar);
        TextView content = (TextView) helper.findView(R.id.comme_content_tv);
        final IGridView conmentImgList = (IGridView) helper.findView(R.id.discuss_show_picture);
        // A new picture adapter is created and attached on every bind, so a recycled row does not
        // keep the previous review's pictures.
        final CommentPictureAdapter pictureAdapter = new CommentPictureAdapter(mContext, 0);
        conmentImgList.setAdapter(pictureAdapter);

        VoiceView voiceView = (VoiceView) helper.findView(R.id.voiceview);

        ImageView newsWithPicImg = (ImageView) helper.findView(R.id.news_item_picture_iv);
        TextView videoTimeTv = (TextView) helper.findView(R.id.video_time_tv);
        FrameLayout videoLayout = (FrameLayout) helper.findView(R.id.video_fl);

        TextView replyTimeTv = (TextView) helper.findView(R.id.reply_time_tv);
        TextView replyContentTv = (TextView) helper.findView(R.id.reply_content_tv);
        CardView replyCardView = (CardView) helper.findView(R.id.reply_cv);
        RelativeLayout platformRl = (RelativeLayout) helper.findView(R.id.platform_rl);

        // The review is stored on both tappable views, so onClick can recover it without a
        // position lookup.
        nickname.setTag(R.id.selected_view, comment);
        icon.setTag(R.id.selected_view, comment);

        nickname.setOnClickListener(this);
        icon.setOnClickListener(this);

        RelativeLayout shopRl = (RelativeLayout) helper.findView(R.id.shop_rl);
        TextView shopReplyTimeTv = (TextView) helper.findView(R.id.shop_reply_time_tv);
        TextView shopReplyContentTv = (TextView) helper.findView(R.id.shop_reply_content_tv);

        if (hideReply) {
            replyCardView.setVisibility(View.GONE);
        } else {
            replyCardView.setVisibility(View.VISIBLE);
        }

        imageLoader.loadImageAdaptive(icon, comment.headimage);
        // The review time is multiplied by a long 1000 before formatting; for example, 2 becomes
        // 2000.
        time.setText(TimeFormatUtils.formatDotDateTime(comment.time * 1000l));
        // 1-匿名
        if (comment.anonymous == 1) {
            nickname.setText(TextHelper.getAnonymousName());
        } else {
            // Names of non-anonymous reviewers go through PhoneUtils.maskPhone before display.
            nickname.setText(PhoneUtils.maskPhone(comment.nickname));
        }
        // The score is halved for the rating bar: a score of 8 shows 4 stars, and 7 shows 3.5.
        ratingBar.setRating(comment.score / 2.0f);

        content.setText(comment.content);
        // The grid shows when either thumbnails or full pictures exist. In both cases both arrays
        // are passed to updateUrls, so one of them may be null there.
        if (comment.thb_pictures != null && comment.thb_pictures.length > 0) {
            conmentImgList.setVisibility(View.VISIBLE);
            pictureAdapter.updateUrls(comment.thb_pictures, comment.pictures);
        } else if (comment.pictures != null && comment.pictures.length > 0) {
            conmentImgList.setVisibility(View.VISIBLE);
            pictureAdapter.updateUrls(comment.thb_pictures, comment.pictures);
        } else {
            conmentImgList.setVisibility(View.GONE);
        }

        if (StringUtil.isEmptyOrNull(comment.audio)) {
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
            String voicePath = comment.audio;
            // The segment id handed to VoiceView is parsed from the audio path itself.
            voiceView.setVoice(voicePath, null, ErrandTextUtils.parseSegmentId(voicePath), false);

        }

        if (StringUtil.isEmptyOrNull(comment.video)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            int defaultValue = DimensionUtil.getScreenWidth(mContext);
            int rightLRPedding = DimensionUtil.dpToPx(mContext, 30.0f);
            // The preview is a third of the screen width minus 30dp, and its height is two thirds
            // of that width. On a 1080px screen at density 3 this gives (1080 - 90) / 3 = 330 wide
            // by 220 high.
            int itemWidth = (defaultValue - rightLRPedding) / 3;

            newsWithPicImg.getLayoutParams().width = itemWidth;
            newsWithPicImg.getLayoutParams().height = (int) (itemWidth * 2d / 3d);
            imageLoader.loadImageAdaptive(newsWithPicImg, comment.picture);

            ForumVideoParameterEntity videoParameterEntity = ForumUtils.parseVideoParameters(comment.video);
            // The duration label shows only when the video string parses into parameters;
            // otherwise it is hidden.
            if (videoParameterEntity != null) {
                videoTimeTv.setVisibility(View.VISIBLE);
                videoTimeTv.setText(DateUtils.formatDuration(videoParameterEntity.getVideoTime()));
            } else {
                videoTimeTv.setVisibility(View.GONE);
            }
        }
        // Tapping the preview opens the video screen with the review's video, cover picture and
        // id.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumVideoPayActivity.launcher(mContext, comment.video, comment.picture, comment.id, 11);
            }
        });

        List<EbProdDetailsCommentEntity.Reply> reply = comment.reply;
        // Both reply blocks are hidden first, and then each reply can show one block. A u of 1
        // fills the shop block, a u of 2 fills the platform block, and other values are skipped. A
        // later reply with the same u overwrites an earlier one.
        shopRl.setVisibility(View.GONE);
        platformRl.setVisibility(View.GONE);
        if (reply != null && reply.size() > 0) {
            for (int i = 0; i < reply.size(); i++) {
                if (reply.get(i).u == 1) {
                    shopRl.setVisibility(View.VISIBLE);
                    shopReplyContentTv.setText(reply.get(i).c);
                    shopReplyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).t * 1000l));
                } else if (reply.get(i).u == 2) {
                    platformRl.setVisibility(View.VISIBLE);
                    replyContentTv.setText(reply.get(i).c);
                    replyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).t * 1000l));
                }
            }
            // The reply card is shown whenever the list has any entry and hidden otherwise.
            // Because this runs after the hideReply check above, it sets the card's final
            // visibility.
            replyCardView.setVisibility(View.VISIBLE);
        } else {
            replyCardView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        EbProdDetailsCommentEntity json = (EbProdDetailsCommentEntity) view.getTag(R.id.selected_view);
        // Anonymous reviews open no profile.
        if (json.anonymous == 1) {
            return;
        }
        // Opens the reviewer's home page by userid.
        ForumMyHomePageActivity.launchActivity(mContext, json.userid);
    }
}
