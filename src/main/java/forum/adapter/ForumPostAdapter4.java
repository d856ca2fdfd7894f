/*
 * Shows forum posts in a RecyclerView, with one forum_item_sport_post row per ForumBBsListBean.
 * The constructor derives the usable row width and a thumbnail size from the screen width, then
 * loadIcons prepares icon spans scaled to text height. bindPost fills the user header, counts,
 * text and the zero, one or many image layouts, and ends with bindTagSpans, which builds the title
 * from bracketed marker tokens and covers those tokens with the icons. Clicks go to optional
 * listener fields (avatar, look, post, delete), and image taps open the photo viewer through
 * previewPhotos.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import listener.CardClickListener;
import listener.DeleteCallback;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumPostAdapter4 extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list whose elements bindPost casts to ForumBBsListBean.
     */
    public List beans;
    /**
     * Replaced in the constructor by a value derived from the screen width; the constructor
     * argument is not kept.
     */
    public int pictureWidth;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in loadIcons and shared by the title text of every bound row.
     */
    public CenteredImageSpan digestIcon, recommendIcon, sportIcon, voteIcon, radioIcon, overIcon, ingIcon, multipleIcon;
    /**
     * Reused by every bindTagSpans call and cleared at the start of each one.
     */
    public StringBuilder tagBuilder = new StringBuilder();
    public OnAvatarClickListener headListener;
    public CardClickListener lookListener;//点击查看。

    public OnItemClickListener2 themeListener;//点击帖子。
    public DeleteCallback deleteListener;//删除帖子。
    /**
     * Read only in the PostViewHolder constructor.
     */
    public boolean hideDelete = false;

    /**
     * When true, bindPost shows the 来自 line with the post's type_name.
     */
    public boolean showFromType = false;
    public int availableWidth;//去除padding,page之后可供使用的宽度。

    public ForumPostAdapter4(Context context, List beans, int pictureWidth) {
        this.context = context;
        this.beans = beans;
        this.pictureWidth = pictureWidth;

        // The left offset is 110/640 of the screen width. Example: on a 1080 px screen where 20 dp
        // is 60 px, this gives 185 px, availableWidth 1080 - 60 - 185 = 835, and pictureWidth (835
        // - 30) / 3 = 268, which fits three thumbnails with 10 dp left for gaps.
        int paddingLeft = (int) (NavigationBarUtils.getScreenWidth(context) * 110f / 640f);
        availableWidth = NavigationBarUtils.getScreenWidth(context)
                - NavigationBarUtils.dpToPx(this.context, 20) - paddingLeft;
        this.pictureWidth = (availableWidth - NavigationBarUtils.dpToPx(this.context, 10)) / 3;

        loadIcons();
    }

    private void loadIcons() {
        Drawable drawable = context.getDrawable(R.mipmap.forum_post_digest_icon);
        int fontSize = NavigationBarUtils.dpToPx(context, 15);
        // Each icon is 15 dp tall, with its width scaled by the drawable's own aspect ratio; for
        // example, a 120x60 image at a 45 px font size gets bounds 90x45.
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        digestIcon = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.forum_post_recommed_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        recommendIcon = new CenteredImageSpan(drawable);

        //体育活动
        drawable = context.getDrawable(R.mipmap.forum_post_sport_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        sportIcon = new CenteredImageSpan(drawable);

        //投票
        drawable = context.getDrawable(R.mipmap.forum_post_vote_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        voteIcon = new CenteredImageSpan(drawable);

        //单选
        drawable = context.getDrawable(R.mipmap.forum_post_radio_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        radioIcon = new CenteredImageSpan(drawable);

        //已结束
        drawable = context.getDrawable(R.mipmap.forum_post_over_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        overIcon = new CenteredImageSpan(drawable);

        //进行中
        drawable = context.getDrawable(R.mipmap.forum_post_ing_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        ingIcon = new CenteredImageSpan(drawable);

        //多选
        drawable = context.getDrawable(R.mipmap.forum_post_multiple_icon);
        drawable.setBounds(0, 0, fontSize * drawable.getMinimumWidth() / drawable.getMinimumHeight(), fontSize);
        multipleIcon = new CenteredImageSpan(drawable);
    }

    private void bindTagSpans(ForumBBsListBean bean, TextView tagsView) {
        // Clearing the shared buffer keeps markers from the previously bound post from carrying
        // over.
        tagBuilder.setLength(0);

        // Type markers go before the title and state markers after it. Example: isTop 1, recommend
        // 0, bbs_type 2, title Hi, vote_type 0 and not ended gives
        // [#compe][#vote]Hi[#radio][#ing].
        if (bean.isTop == 1)
            tagBuilder.append("[#compe]");
        if (bean.recommend == 1)
            tagBuilder.append("[#recomm]");
        if (bean.bbs_type == 3)
            tagBuilder.append("[#sport]");
        else if (bean.bbs_type == 2)
            tagBuilder.append("[#vote]");

        //连接主题
        if (!TextTimeUtils.isEmptyOrNull(bean.title))
            tagBuilder.append(bean.title);

        //活动已结束
        if (bean.bbs_type == 3) {
            // Activities (bbs_type 3) get an ended or ongoing marker after the title, decided from
            // end_time.
            if (DateUtils.isDateTimePassed(bean.end_time))
                tagBuilder.append("[#over]");
            else
                tagBuilder.append("[#ing]");
        }

        // Votes get a single-choice or multiple-choice marker followed by the same ended or
        // ongoing marker; any vote_type other than 0 counts as multiple.
        if (bean.bbs_type == 2) {
            // 投票是否单选 0：单选 1：非单选
            if (bean.vote_type == 0) {
                tagBuilder.append("[#radio]");
                //投票已结束
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    tagBuilder.append("[#over]");
                } else
                    tagBuilder.append("[#ing]");
            } else {
                tagBuilder.append("[#multiple]");
                //投票已结束
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    tagBuilder.append("[#over]");
                } else {
                    tagBuilder.append("[#ing]");
                }
            }
        }

        SpannableString spans = new SpannableString(tagBuilder);
        // Each spanLen equals its marker's character count, so the icon span covers exactly the
        // marker text. In the example above the spans cover 0-8, 8-15, 17-25 and 25-31, which
        // leaves Hi at 15-17 as plain text.
        int spanLen = 8;
        int index;
        //精华标签
        index = tagBuilder.indexOf("[#compe]");
        // indexOf gives -1 when the marker is absent, so no span is added.
        if (index >= 0) {
            spans.setSpan(digestIcon, index, index + spanLen, 1);
        }

        //推荐标签
        spanLen = 9;
        index = tagBuilder.indexOf("[#recomm]");
        if (index >= 0) {
            spans.setSpan(recommendIcon, index, index + spanLen, 1);
        }

        //体育活动
        spanLen = 8;
        index = tagBuilder.indexOf("[#sport]");
        if (index >= 0) {
            spans.setSpan(sportIcon, index, index + spanLen, 1);
        }

        //vote
        spanLen = 7;
        index = tagBuilder.indexOf("[#vote]");
        if (index >= 0) {
            spans.setSpan(voteIcon, index, index + spanLen, 1);
        }

        //radio
        spanLen = 8;
        index = tagBuilder.indexOf("[#radio]");
        if (index >= 0) {
            spans.setSpan(radioIcon, index, index + spanLen, 1);
        }

        //multiple
        spanLen = 11;
        index = tagBuilder.indexOf("[#multiple]");
        if (index >= 0) {
            spans.setSpan(multipleIcon, index, index + spanLen, 1);
        }

        //结束
        spanLen = 7;
        index = tagBuilder.indexOf("[#over]");
        if (index >= 0) {
            spans.setSpan(overIcon, index, index + spanLen, 1);
        }
        //进行中
        spanLen = 6;
        index = tagBuilder.indexOf("[#ing]");
        if (index >= 0) {
            spans.setSpan(ingIcon, index, index + spanLen, 1);
        }

        // With no markers and an empty title the string is empty and the view is hidden.
        if (spans.length() > 0)
            tagsView.setVisibility(View.VISIBLE);
        else
            tagsView.setVisibility(View.GONE);
        tagsView.setText(spans);
    }

    /**
     * Turns each image into a PhotoItem with its thumbnail and full URL and opens the image viewer
     * at index; a null list opens nothing.
     */
    private void previewPhotos(int index, List pictures) {
        if (pictures == null)
            return;
        ArrayList<PhotoItem> photoItems = new ArrayList<>();
        ForumBBsImagsEntity bbsImg;
        PhotoItem photoItem;
        // Elements are cast to ForumBBsImagsEntity.
        for (Object object : pictures) {
            bbsImg = (ForumBBsImagsEntity) object;
            photoItem = new PhotoItem();
            photoItem.setThb_url(bbsImg.thbpic);
            photoItem.setUrl(bbsImg.pic);
            photoItems.add(photoItem);
        }
        ActivityLauncher.showImages(context, photoItems, index);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single row layout is used whatever viewType is.
        View view = LayoutInflater.from(context).inflate(R.layout.forum_item_sport_post, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPost((PostViewHolder) holder, position);
    }

    public void bindPost(PostViewHolder holder, final int position) {
        ForumBBsListBean bbs = (ForumBBsListBean) beans.get(position);

        holder.userInfo.setNickNameTv(PhoneUtils.maskPhone(bbs.nickname));

        holder.userInfo.setLevelMt(bbs.mtitle);
        holder.userInfo.setLevelValue(bbs.level + "");
        // lc is a hex color without the leading #; parseColor throws IllegalArgumentException if
        // the result is malformed.
        holder.userInfo.setColor(Color.parseColor("#" + bbs.lc));
        holder.userInfo.setMedalPicture(bbs.medal_pic);

        //加载头像
        holder.headImage.setImageResource(R.mipmap.cs_pub_default_pic);
        // The placeholder set just above keeps a recycled row from showing the previous avatar
        // until this load finishes.
        imageLoader.loadImageAdaptive(holder.headImage, bbs.headimage);

        // The source label is colored with tc when present and with a resource color otherwise; in
        // every other case it is reset to a single space so a recycled row drops the old source.
        if (showFromType && !TextTimeUtils.isEmptyOrNull(bbs.type_name)) {
            if (!TextTimeUtils.isEmptyOrNull(bbs.tc))
                holder.comeFrom.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bbs.type_name, Color.parseColor("#" + bbs.tc))));
            else
                holder.comeFrom.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bbs.type_name, context.getResources().getColor(R.color.mine_order_alipay_bg))));

        } else {
            holder.comeFrom.setText(" ");
        }

        holder.replyCount.setText(bbs.comment_count + "");
        Drawable drawable = context.getDrawable(R.mipmap.forum_topic_zan_normal);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.goodCount.setCompoundDrawables(drawable, null, null, null);
        holder.goodCount.setText(bbs.good_count + "");
        holder.sendTime.setText(DateUtils.getRelativeTime(bbs.creation_time));

        //帖子内容为空时隐藏内容View
        if (!TextUtils.isEmpty(bbs.content)) {
            holder.describe.setVisibility(View.VISIBLE);
            holder.describe.setText(bbs.content);
        } else {
            holder.describe.setVisibility(View.GONE);
        }

        // There are three image cases: img_count above 1 uses the grid, exactly 1 shows oneImage
        // sized from the image's aspect ratio, and 0 or less hides both.
        if (bbs.img_count > 1) {
            //多图
            holder.pictureAdapter.setData(bbs.images, bbs.img_count);
            holder.pictureGrid.setAdapter(holder.pictureAdapter);
            holder.pictureGrid.setOnItemClickListener(new PictureItemClickListener(bbs));
            holder.pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });

            holder.oneImage.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.VISIBLE);
        } else if (bbs.img_count == 1) {
            // If img_count is 1 but images is null or empty, both image views are hidden.
            holder.oneImage.setImageResource(R.mipmap.cs_pub_default_pic);
            //单图
            if (bbs.images != null && bbs.images.size() > 0) {
                ForumBBsImagsEntity bbsImg = bbs.images.get(0);

                holder.pictureGrid.setVisibility(View.GONE);
                // The holder fixes the single image's height to pictureWidth, so the width set
                // below keeps the image's aspect ratio: tw 400 and th 300 with pictureWidth 268
                // give 357 px.
                holder.oneImage.setVisibility(View.VISIBLE);

                //按图片宽高比计算单图宽度
                holder.oneImage.getLayoutParams().width = (int) (bbsImg.tw * pictureWidth / bbsImg.th);

                holder.oneImage.setOnClickListener(new SingleImageClickListener(bbs, 0));
                imageLoader.loadImageAdaptive(holder.oneImage, bbsImg.thbpic);
            } else {
                holder.oneImage.setVisibility(View.GONE);
                holder.pictureGrid.setVisibility(View.GONE);
            }
        } else {
            holder.oneImage.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.GONE);
        }

        // Activity and vote posts show the participant count and either a closed notice or the raw
        // end_time; the check compares the parsed end_time with the current clock.
        if (bbs.bbs_type == 2 || bbs.bbs_type == 3) {
            if ((DateUtils.parseToMillis(bbs.end_time) - System.currentTimeMillis()) <= 0) {
                holder.point.setText(bbs.actual_count + "人参与" + ",报名已截止");
            } else {
                holder.point.setText(bbs.actual_count + "人参与" + ",报名截止日期: " + bbs.end_time);
            }
            holder.point.setVisibility(View.VISIBLE);
        } else {
            holder.point.setVisibility(View.GONE);
        }

        // Each listener captures the position from this bind and passes it on; if the listener
        // field is null the click does nothing.
        holder.lookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookListener != null)
                    lookListener.onCardClick(position);
            }
        });

        // The avatar and the nickname share the same handler.
        holder.headImage.setOnClickListener(new HeadClickListener(position));
        holder.userInfo.nameText.setOnClickListener(new HeadClickListener(position));

        holder.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (themeListener != null)
                    themeListener.onItemClick(position);
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null)
                    deleteListener.onDelete(position);
            }
        });

        // The title is built last, from the tags plus the post title.
        bindTagSpans(bbs, holder.title);
    }

    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }

    public void setHeadListener(OnAvatarClickListener headListener) {
        this.headListener = headListener;
    }

    public void setShowFromType(boolean showFromType) {
        this.showFromType = showFromType;
    }

    public void setLookListener(CardClickListener lookListener) {
        this.lookListener = lookListener;
    }

    public void setThemeListener(OnItemClickListener2 themeListener) {
        this.themeListener = themeListener;
    }

    /**
     * Forwards the position captured at bind time to headListener, if one is set.
     */
    public class HeadClickListener implements View.OnClickListener {

        public int position;

        public HeadClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (headListener != null) {
                headListener.onAvatarClick(position);
            }
        }
    }

    /**
     * Receives the tapped cell's position in the grid and opens the viewer at that index of the
     * post's images.
     */
    public class PictureItemClickListener implements AdapterView.OnItemClickListener {

        public ForumBBsListBean bean;

        public PictureItemClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            previewPhotos(position, bean.images);
        }
    }

    /**
     * Used for the single-image layout, with index 0.
     */
    public class SingleImageClickListener implements View.OnClickListener {

        public ForumBBsListBean bean;
        public int position;

        public SingleImageClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            previewPhotos(position, bean.images);
        }
    }

    /**
     * Caches a row's views. It sizes the grid to availableWidth and the single image's height to
     * pictureWidth, both computed in the adapter constructor before any holder exists.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;
        public TextView replyCount, goodCount, sendTime, title, describe, deleteText;
        public ForumPostGridView pictureGrid;
        public TextView point;
        public ImageView oneImage;
        public PostImageGridAdapter pictureAdapter;
        public LinearLayout themeLayout;
        public TextView lookText;
        public TextView comeFrom;
        public UserPerInfoView userInfo;
        public View view1;

        public PostViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            themeLayout = (LinearLayout) itemView.findViewById(R.id.llayout_theme);
            replyCount = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodCount = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTime = (TextView) itemView.findViewById(R.id.send_time_tv);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            describe = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGrid = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);

            pictureGrid.getLayoutParams().width = availableWidth;

            point = (TextView) itemView.findViewById(R.id.point_tv);
            oneImage = (ImageView) itemView.findViewById(R.id.one_iv);
            oneImage.getLayoutParams().height = pictureWidth;

            // Each holder owns one grid adapter, which bindPost refills through setData.
            pictureAdapter = new PostImageGridAdapter(context, pictureWidth);
            pictureGrid.setAdapter(pictureAdapter);

            view1 = itemView.findViewById(R.id.view_1);
            lookText = (TextView) itemView.findViewById(R.id.look_can_tv);

            deleteText = (TextView) itemView.findViewById(R.id.delete_post_tv);
            comeFrom = (TextView) itemView.findViewById(R.id.come_from_tv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);

            // hideDelete is read only here, so changing it later affects only holders created
            // afterwards.
            if (hideDelete) {
                deleteText.setVisibility(View.GONE);
            }
        }
    }
}
