/*
 * Fills each row of a takeaway review list from a TakeAwayDiscussBean: avatar, name, relative
 * time, star rating, text, a picture grid and an optional merchant reply. The width of the picture
 * cells is worked out once in the constructor and given to a new CommentPictureAdapter on every
 * bind. Taps on the avatar or the name come back to this adapter's onClick through the bean stored
 * in the view tag. Taps on the delete view go to a listener set from outside through
 * setClickListener.
 */
package discuss;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.adapter.CommentPictureAdapter;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.TextHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TakeAwayDiscussAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * Computed once as the screen width minus 50dp, divided by 4. For example, 1080px minus 150px
     * (50dp at density 3) gives 930 / 4 = 232px per picture cell.
     */
    private final int itemWidth;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public TakeAwayDiscussAdapter(Context context, List data) {
        super(context, data, R.layout.takeaway_evaluate_item_layout);

        itemWidth = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(mContext, 50)) / 4;
    }


    @Override
    public void convert(BaseViewHolder holder, Object entity) {
        bindDiscuss(holder, (TakeAwayDiscussBean) entity);
    }

    public void bindDiscuss(BaseViewHolder holder, final TakeAwayDiscussBean bean) {
        View delView = holder.findView(R.id.del_iv);
        // The delete view is tagged with the base adapter's mPosition, so the outside listener can
        // read the row from the clicked view.
        delView.setTag(mPosition);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        CircleImageView discussHeadImg = (CircleImageView) holder.findView(R.id.discuss_head_img);
        TextView discussTimeTv = (TextView) holder.findView(R.id.discuss_time_tv);
        RatingBar discussGradeRatbar = (RatingBar) holder.findView(R.id.discuss_grade_ratbar);
        TextView discussInfoTv = (TextView) holder.findView(R.id.discuss_info_tv);
        final IGridView discussShowPicture = (IGridView) holder.findView(R.id.discuss_show_picture);
        View replyView = holder.findView(R.id.reply_main);
        TextView discussNameTv = (TextView) holder.findView(R.id.discuss_name_tv);
        TextView replyTimeTv = (TextView) holder.findView(R.id.reply_time);
        TextView replyInfoTv = (TextView) holder.findView(R.id.reply_info);
        // The reply block starts hidden. The check below shows it again only when a reply has a
        // non-empty time.
        replyView.setVisibility(View.GONE);
        // A new picture adapter is made on each bind, sized with the cell width from the
        // constructor, so the grid never keeps the previous row's pictures.
        CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext, itemWidth);
        discussShowPicture.setAdapter(commentPictureAdapter);

        if (bean.anonymous == 1)
            discussNameTv.setText(TextHelper.getAnonymousName());
        else
            discussNameTv.setText(PhoneUtils.maskPhone(bean.nickname));

        // A reply object whose time is null or empty counts as no reply, even if it has content.
        if (bean.reply != null && !TextTimeUtils.isEmptyOrNull(bean.reply.getTime())) {
            replyView.setVisibility(View.VISIBLE);
            replyTimeTv.setText(bean.reply.getTime());
            replyInfoTv.setText(bean.reply.getContent());
        } else {
            replyView.setVisibility(View.GONE);
        }

        discussTimeTv.setText(DateUtils.formatRelativeDateTime(bean.time));
        // The score is halved, passed through NumberFormats.truncateFloatString, and parsed back
        // into a float for the rating bar. For example, a score of 9 becomes 4.5.
        discussGradeRatbar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(bean.score) / 2f)));

        // Empty or null content hides the text view, so the row takes no space for it.
        if (!TextTimeUtils.isEmptyOrNull(bean.content)) {
            discussInfoTv.setVisibility(View.VISIBLE);
            discussInfoTv.setText(bean.content);
        } else {
            discussInfoTv.setVisibility(View.GONE);
        }

        // The grid is shown only when both the thumbnail array and the full-size array are
        // non-empty.
        if (bean.thb_pictures.length == 0 || bean.pictures.length == 0) {
            discussShowPicture.setVisibility(View.GONE);
        } else {
            discussShowPicture.setVisibility(View.VISIBLE);
            commentPictureAdapter.updateUrls(bean.thb_pictures, bean.pictures);
        }

        imageLoader.loadImageAdaptive(discussHeadImg, bean.headimage);

        // The bean is stored under R.id.selected_view, so onClick can find the reviewer from the
        // tapped view alone.
        discussNameTv.setTag(R.id.selected_view, bean);
        discussHeadImg.setTag(R.id.selected_view, bean);
        discussNameTv.setOnClickListener(this);
        discussHeadImg.setOnClickListener(this);
    }

    /**
     * Set through setClickListener. It receives only delete-view clicks, and nothing happens while
     * it is null.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // The bean comes from the tag set in bindDiscuss, and anonymous reviewers (anonymous == 1)
        // do not open a home page.
        TakeAwayDiscussBean bean = (TakeAwayDiscussBean) v.getTag(R.id.selected_view);
        if (bean.anonymous != 1)
            ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
    }
}
