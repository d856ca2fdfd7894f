/*
 * Fills each review row of a product-review list from an EbProdDetailsCommentEntity: the
 * reviewer's avatar and name, the time, a star rating, the text, a picture grid, a voice clip, a
 * video thumbnail, and shop and platform replies. Every view is looked up again through the base
 * holder on each bind, and every optional section is set to shown or hidden each time, so a
 * recycled row carries nothing over from its earlier item. Taps on the avatar or the name come
 * back to this adapter's own onClick, which reads the entity stored in the view tag. Taps on the
 * delete view go to a listener set from outside. Taps on the video open the video screen.
 */
package discuss;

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
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

public class EbEvaluateAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * A shared ImageLoader instance is used for both the avatar and the video thumbnail.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Set through setClickListener. It receives only clicks on the delete view, and nothing
     * happens while it is null.
     */
    private View.OnClickListener clickListener;


    public EbEvaluateAdapter(Context context, List data) {
        super(context, data, R.layout.ebussiness_evaluate_item_layout);
    }


    @Override
    public void convert(BaseViewHolder holder, Object entity) {

        final EbProdDetailsCommentEntity item = (EbProdDetailsCommentEntity) entity;
        CircleImageView iconView = (CircleImageView) holder.findView(R.id.icon_iv);
        View delView = holder.findView(R.id.del_iv);
        // The delete view is tagged with the base adapter's mPosition, so the outside listener can
        // read the row from the view it is handed.
        delView.setTag(mPosition);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        TextView timeTv = (TextView) holder.findView(R.id.comme_time_tv);
        TextView nemeTv = (TextView) holder.findView(R.id.username_tv);
        RatingBar grading = (RatingBar) holder.findView(R.id.discuss_grade_ratbar);
        TextView contentTv = (TextView) holder.findView(R.id.comme_content_tv);
        final IGridView showComment = (IGridView) holder.findView(R.id.discuss_show_picture);
        // A fresh picture adapter is created and attached on each bind, so the grid never shows
        // the previous item's pictures.
        final CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext, 0);
        showComment.setAdapter(commentPictureAdapter);
        final VoiceView audio = (VoiceView) holder.findView(R.id.voiceview);
        ImageView videoIv = (ImageView) holder.findView(R.id.news_item_picture_iv);
        TextView video_time_tv = (TextView) holder.findView(R.id.video_time_tv);
        FrameLayout videoLayout = (FrameLayout) holder.findView(R.id.video_fl);
        TextView replyTimeTv = (TextView) holder.findView(R.id.reply_time_tv);
        TextView replyContentTv = (TextView) holder.findView(R.id.reply_content_tv);
        CardView replyCV = (CardView) holder.findView(R.id.reply_cv);
        RelativeLayout platform_RL = (RelativeLayout) holder.findView(R.id.platform_rl);
        RelativeLayout shop_RL = (RelativeLayout) holder.findView(R.id.shop_rl);
        TextView shopReplyTimeTv = (TextView) holder.findView(R.id.shop_reply_time_tv);
        TextView shopReplyContentTv = (TextView) holder.findView(R.id.shop_reply_content_tv);


        // The entity is stored under R.id.selected_view on both the name and the avatar, because
        // onClick gets only the view and reads the item back from this tag.
        nemeTv.setTag(R.id.selected_view, item);
        iconView.setTag(R.id.selected_view, item);
        nemeTv.setOnClickListener(this);
        iconView.setOnClickListener(this);
        imageLoader.loadImageAdaptive(iconView, item.headimage);
        //设置评价信息
        timeTv.setText(TimeFormatUtils.formatDotDateTime(item.time * 1000L));
        if (item.anonymous == 1)
            nemeTv.setText(TextHelper.getAnonymousName());
        else
            nemeTv.setText(PhoneUtils.maskPhone(item.nickname));
        // The score is halved to get stars, for example a score of 9 gives 4.5 stars and 10 gives
        // 5.
        grading.setRating(item.score / 2f);
        contentTv.setText(item.content);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumVideoPayActivity.launcher(mContext,item.video,item.picture,item.id,11);
            }
        });
        // The grid is shown when either picture array is non-empty, and both branches pass both
        // arrays to the picture adapter. It is hidden only when both arrays are null or empty.
        if (item.thb_pictures != null && item.thb_pictures.length > 0) {
            //设置图片列表
            showComment.setVisibility(View.VISIBLE);
            commentPictureAdapter.updateUrls(item.thb_pictures, item.pictures);
        } else if(item.pictures != null && item.pictures.length > 0){
            showComment.setVisibility(View.VISIBLE);
            commentPictureAdapter.updateUrls(item.thb_pictures, item.pictures);
        }else {
            showComment.setVisibility(View.GONE);
        }
        if (TextTimeUtils.isEmptyOrNull(item.audio)){
            audio.setVisibility(View.GONE);
        }else {
            audio.setVisibility(View.VISIBLE);
            String audioUrl = item.audio;
            // The segment id passed to the voice view is parsed out of the audio URL itself.
            audio.setVoice(audioUrl, null, ErrandTextUtils.parseSegmentId(audioUrl), false);
        }

        if (TextTimeUtils.isEmptyOrNull(item.video)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            double videoImageScale = 2.0 / 3.0;
            // The screen width minus 30dp is divided by 3 in integer arithmetic before it becomes
            // a double. For example, 1000px minus 90px (30dp at density 3) gives 910 / 3 = 303,
            // and the height is (int)(303 × 2/3) = 202.
            double video_WIDTH = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30)) / 3;
            videoIv.getLayoutParams().width = (int) video_WIDTH;
            videoIv.getLayoutParams().height = (int) (video_WIDTH * videoImageScale);
            imageLoader.loadImageAdaptive(videoIv, item.picture);
            // The duration label appears only when parameters can be parsed from the video string,
            // and it is hidden otherwise.
            ForumVideoParameterEntity entity1 = ForumUtils.parseVideoParameters(item.video);
            if(entity1 != null){
                video_time_tv.setVisibility(View.VISIBLE);
                video_time_tv.setText(DateUtils.formatDuration(entity1.getVideoTime()));
            }else {
                video_time_tv.setVisibility(View.GONE);
            }

        }

        List<EbProdDetailsCommentEntity.Reply> reply = item.reply;
        // Both reply blocks are hidden before the loop, so a block stays visible only if a
        // matching entry is found for this item.
        shop_RL.setVisibility(View.GONE);
        platform_RL.setVisibility(View.GONE);
        if (reply != null && reply.size() > 0) {
            // For each entry, u equal to 1 fills the shop block and u equal to 2 fills the
            // platform block, and other values are skipped. When several entries share the same u,
            // the last one wins because each overwrites the text and time.
            for (int i = 0; i < reply.size(); i++) {//可能会有多次平台回复 或者商家回复,而且两者的userType不同,但是显示的位置不同
                if (reply.get(i).u == 1) {//商家回复
                    shop_RL.setVisibility(View.VISIBLE);
                    shopReplyContentTv.setText(reply.get(i).c);
                    shopReplyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).t * 1000L));
                } else if (reply.get(i).u == 2) {//平台回复
                    platform_RL.setVisibility(View.VISIBLE);
                    replyContentTv.setText(reply.get(i).c);
                    replyTimeTv.setText(TimeFormatUtils.formatDotDateTime(reply.get(i).t * 1000L));
                }
            }
            // The reply card is shown whenever the list is non-empty, even if no entry has u equal
            // to 1 or 2.
            replyCV.setVisibility(View.VISIBLE);
        }else {
            replyCV.setVisibility(View.GONE);
        }

    }

    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // The entity comes from the tag set during convert, and anonymous reviewers (anonymous ==
        // 1) do not open a home page.
        EbProdDetailsCommentEntity bean = (EbProdDetailsCommentEntity) v.getTag(R.id.selected_view);
        if (bean.anonymous != 1)
            ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
    }
}
