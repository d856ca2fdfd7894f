/*
 * Binds a list of forum posts into cards, all built from one layout, for a RecyclerView. The
 * constructor works out a content width and an image cell size from the screen width. It also
 * builds the eight title icon spans once. For each row, bindPost fills the counts and time, the
 * description, an optional type tag, the image area (a grid or a single scaled image), the
 * activity line and the click hooks, and then applyLabels turns the marker text in the title into
 * icons. Image taps go through two listener classes to openImagePreview. The deleteHidden flag is
 * read only when a holder is created, so set it before the list first lays out.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.GifUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import listener.CardClickListener;
import listener.DeleteCallback;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

//个人运动动态列表适配类
public class ForumPostListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * bindPost casts every element to ForumBBsListBean, so the list must hold only that type.
     */
    public List items;
    /**
     * Side length of a grid cell and height of the single image. The constructor overwrites the
     * value passed in with a size derived from contentWidth.
     */
    public int imageWidth;
    public int contentWidth;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in loadIcons and shared by every row. applyLabels attaches them in place of
     * marker text such as "[#vote]".
     */
    public CenteredImageSpan digestIcon, recommendIcon, sportIcon, voteIcon, radioIcon,multipleIcon, overIcon, ingIcon;
    /**
     * Reused for every row to avoid allocation. applyLabels clears it first and builds a new
     * SpannableString from it on each call.
     */
    public StringBuilder labelBuilder = new StringBuilder();
    public OnAvatarClickListener headerClickListener;
    /**
     * Called with the bound position when lookCanText is tapped.
     */
    public CardClickListener cardClickListener;
    /**
     * Called with the bound position when the post body (themeLayout) is tapped.
     */
    public OnItemClickListener2 contentClickListener;
    /**
     * Fired both by a long press on the post body and by a tap on the delete text, so both lead to
     * the same delete callback.
     */
    public DeleteCallback longClickListener;


    /**
     * Read only in the PostViewHolder constructor, so changing it affects only holders created
     * afterwards.
     */
    public boolean deleteHidden = false;//判断是否显示删除引文tag
    /**
     * When false, sourceText shows a single space instead of the coloured type name.
     */
    public boolean showType = false;//判断是否显示种类名称、类型


    public ForumPostListAdapter(Context context, List items,
                                int imageWidth) {
        this.context = context;
        this.items = items;
        this.imageWidth = imageWidth;
        // Example: on a 1080px-wide screen at 3x density, 20dp is 60px, so contentWidth is 1020.
        // imageWidth is then (1020 - 30) / 3 = 330, which is three cells with 10dp of total gap.
        this.contentWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context,20);
        this.imageWidth = (this.contentWidth-NavigationBarUtils.dpToPx(context, 10))/3;
        loadIcons();
    }

    /**
     * Scales each drawable to 15dp high and keeps its aspect ratio through integer maths.
     * Multiplying before dividing keeps precision: with a 40x20 minimum size and 15dp = 45px, the
     * width is 40 * 45 / 20 = 90.
     */
    private void loadIcons(){
        Drawable digest = context.getDrawable(R.mipmap.forum_post_digest_icon);
        int dpSize15 = NavigationBarUtils.dpToPx(context, 15);
        digest.setBounds(0, 0, digest.getMinimumWidth() * dpSize15 / digest.getMinimumHeight(), dpSize15);
        digestIcon = new CenteredImageSpan(digest);
        Drawable recommendDw = context.getDrawable(R.mipmap.forum_post_recommed_icon);
        recommendDw.setBounds(0, 0, recommendDw.getMinimumWidth() * dpSize15 / recommendDw.getMinimumHeight(), dpSize15);
        recommendIcon = new CenteredImageSpan(recommendDw);
        Drawable sportDw = context.getDrawable(R.mipmap.forum_post_sport_icon);
        sportDw.setBounds(0, 0, sportDw.getMinimumWidth() * dpSize15 / sportDw.getMinimumHeight(), dpSize15);
        sportIcon = new CenteredImageSpan(sportDw);
        Drawable voteDw = context.getDrawable(R.mipmap.forum_post_vote_icon);
        voteDw.setBounds(0, 0, voteDw.getMinimumWidth() * dpSize15 / voteDw.getMinimumHeight(), dpSize15);
        voteIcon = new CenteredImageSpan(voteDw);
        Drawable radioDw = context.getDrawable(R.mipmap.forum_post_radio_icon);
        radioDw.setBounds(0, 0, radioDw.getMinimumWidth() * dpSize15 / radioDw.getMinimumHeight(), dpSize15);
        radioIcon = new CenteredImageSpan(radioDw);
        Drawable overDw = context.getDrawable(R.mipmap.forum_post_over_icon);
        overDw.setBounds(0, 0, overDw.getMinimumWidth() * dpSize15 / overDw.getMinimumHeight(), dpSize15);
        overIcon = new CenteredImageSpan(overDw);
        Drawable ingDw = context.getDrawable(R.mipmap.forum_post_ing_icon);
        ingDw.setBounds(0, 0, ingDw.getMinimumWidth() * dpSize15 / ingDw.getMinimumHeight(), dpSize15);
        ingIcon = new CenteredImageSpan(ingDw);
        Drawable multipDw = context.getDrawable(R.mipmap.forum_post_multiple_icon);
        multipDw.setBounds(0, 0, multipDw.getMinimumWidth() * dpSize15 / multipDw.getMinimumHeight(), dpSize15);
        multipleIcon = new CenteredImageSpan(multipDw);
    }

    /**
     * Builds the title as prefix markers (top, recommend, sport or vote), then the title text,
     * then status markers. Each marker is then replaced by its icon span. Example: a recommended
     * vote post with vote_type 0 that has not ended gives "[#recomm][#vote]Title[#radio][#ing]",
     * which shows as four icons around the title.
     */
    private void applyLabels(ForumBBsListBean bean, TextView titleText) {
        // Clears text left over from the previous row, because the builder is shared.
        labelBuilder.setLength(0);
        if (bean.isTop == 1) {
            labelBuilder.append("[#compe]");
        }
        if (bean.recommend == 1) {
            labelBuilder.append("[#recomm]");
        }
        if (bean.bbs_type == 3) {
            labelBuilder.append("[#sport]");
        } else if (bean.bbs_type == 2) {
            labelBuilder.append("[#vote]");
        }
        if (!TextTimeUtils.isEmptyOrNull(bean.title)) {
            labelBuilder.append(bean.title);
        }
        // bbs_type 3 and 2 exclude each other, so at most one status marker ("[#over]" or
        // "[#ing]") is appended per post.
        if (bean.bbs_type == 3) {
            if (DateUtils.isDateTimePassed(bean.end_time)) {
                labelBuilder.append("[#over]");
            } else {
                labelBuilder.append("[#ing]");
            }
        }
        if (bean.bbs_type == 2){
            // vote_type 0 selects the radio icon and any other value selects the multiple icon.
            // Both are followed by the same ended or in-progress status.
            if (bean.vote_type == 0){
                labelBuilder.append("[#radio]");
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    labelBuilder.append("[#over]");
                } else {
                    labelBuilder.append("[#ing]");
                }
            }else{
                labelBuilder.append("[#multiple]");
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    labelBuilder.append("[#over]");
                } else {
                    labelBuilder.append("[#ing]");
                }
            }
        }

        // Each marker is appended at most once, so a single indexOf per marker finds the one place
        // to cover with its icon.
        SpannableString span = new SpannableString(labelBuilder);
        int spanIndex = labelBuilder.indexOf("[#compe]");
        int spanLength = "[#compe]".length();
        if (spanIndex >= 0) {
            // The span covers the whole marker, so the icon is drawn in place of the marker
            // characters.
            span.setSpan(digestIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#recomm]");
        spanLength = "[#recomm]".length();
        if (spanIndex >= 0) {
            span.setSpan(recommendIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#sport]");
        spanLength = "[#sport]".length();
        if (spanIndex >= 0) {
            span.setSpan(sportIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#vote]");
        spanLength = "[#vote]".length();
        if (spanIndex >= 0) {
            span.setSpan(voteIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#radio]");
        spanLength = "[#radio]".length();
        if (spanIndex >= 0) {
            span.setSpan(radioIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#multiple]");
        spanLength = "[#multiple]".length();
        if (spanIndex >= 0) {
            span.setSpan(multipleIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#over]");
        spanLength = "[#over]".length();
        if (spanIndex >= 0) {
            span.setSpan(overIcon, spanIndex, spanIndex + spanLength, 1);
        }
        spanIndex = labelBuilder.indexOf("[#ing]");
        spanLength = "[#ing]".length();
        if (spanIndex >= 0) {
            span.setSpan(ingIcon, spanIndex, spanIndex + spanLength, 1);
        }

        // The text is empty only when there are no markers and the title is empty or null. In that
        // case the title view is removed from the layout.
        if(span.length() > 0){
            titleText.setVisibility(View.VISIBLE);
        }else{
            titleText.setVisibility(View.GONE);
        }

        titleText.setText(span);
    }

    /**
     * position is the index of the image to show first in the viewer. A null list does nothing.
     * Each entity is mapped to a PhotoItem with a thumbnail and a full URL.
     */
    private void openImagePreview(int position, List images) {
        if (images != null) {
            List<PhotoItem> items = new ArrayList<>();
            for (ForumBBsImagsEntity image : (List<ForumBBsImagsEntity>) images) {
                PhotoItem item = new PhotoItem();
                item.setThb_url(image.thbpic);
                item.setUrl(image.pic);
                items.add(item);
            }
            ActivityLauncher.showImages(context, new java.util.ArrayList<>(items), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Re-sets every view and listener each time, because RecyclerView reuses holders and anything
     * left unset would show the previous row's state.
     */
    public void bindPost(PostViewHolder holder, int position) {
        ForumBBsListBean bean = (ForumBBsListBean) items.get(position);
        holder.replyCountText.setText(bean.comment_count + "");
        holder.goodCountText.setText(String.valueOf(bean.good_count));
        holder.sendTimeText.setText(DateUtils.getRelativeTime(bean.creation_time));
        if(!TextUtils.isEmpty(bean.content)){
            holder.describeText.setVisibility(View.VISIBLE);
            holder.describeText.setText(bean.content);
        }else{
            holder.describeText.setVisibility(View.GONE);
        }

        // The type tag needs showType and a non-empty type_name. tc is parsed as a hex colour with
        // '#' prepended, so it must be a valid colour without its own '#', or Color.parseColor
        // throws. A resource colour is the fallback when tc is empty.
        if (showType && !TextTimeUtils.isEmptyOrNull(bean.type_name)){
            if(!TextTimeUtils.isEmptyOrNull(bean.tc)){
                holder.sourceText.setText(Html.fromHtml(AppHelper.buildColoredText("",bean.type_name, Color.parseColor("#"+bean.tc))));
            }else{
                holder.sourceText.setText(Html.fromHtml(AppHelper.buildColoredText("",bean.type_name, context.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else{
            holder.sourceText.setText(" ");
        }

        //图片设置
        int imageCount = bean.img_count;
        // The branch depends on img_count, not on the size of the images list. A count of 2 or
        // more uses the grid, 1 uses the single image view, and 0 or less hides both.
        if (imageCount > 1) {
            // The holder's own grid adapter is refilled with this post's images and reattached, so
            // the grid redraws for the new row.
            holder.imageAdapter.setData(bean.images, imageCount);
            holder.imageGrid.setAdapter(holder.imageAdapter);
            // A new listener holds this row's bean, so taps open this post's images and not those
            // of the row the holder showed before.
            holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(bean));
            holder.imageGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder.oneImage.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
        } else if (imageCount == 1) {
            // The placeholder is shown first so a reused view doesn't flash the previous row's
            // picture while the new one loads.
            holder.oneImage.setImageResource(R.mipmap.cs_pub_default_pic);
            List<ForumBBsImagsEntity> images = bean.images;
            if (images != null && images.size() > 0) {
                ForumBBsImagsEntity image = bean.images.get(0);
                holder.imageGrid.setVisibility(View.GONE);
                holder.oneImage.setVisibility(View.VISIBLE);
                // The height is fixed at imageWidth, so the width follows the image's aspect
                // ratio. Example: imageWidth 330 with tw 800 and th 600 gives 330 * 800 / 600 =
                // 440.
                holder.oneImage.getLayoutParams().width = (int) (imageWidth * image.tw / image.th);
                holder.oneImage.setOnClickListener(new ImageClickListener(bean, 0));
                imageLoader.loadImageAdaptive(holder.oneImage, image.thbpic);
                holder.oneImage.setIsgif(GifUtils.isGif(image.pic));
            } else {
                // img_count says 1 but there is no image data, so the stale click listener is
                // cleared and both image views are hidden.
                holder.oneImage.setOnClickListener(null);
                holder.oneImage.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.GONE);
            }
        } else {
            holder.oneImage.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
        }

        //活动信息
        if (bean.bbs_type == 2 || bean.bbs_type == 3) {
            int days = DateUtils.daysUntilFromNow(bean.end_time);
            if (days <= 0) {
                holder.pointText.setText(bean.actual_count+ "" + "人参与,报名已截止");
            } else {
                holder.pointText.setText(bean.actual_count+ "" + "人参与,报名截止日期: "+bean.end_time );
            }
            holder.pointText.setVisibility(View.VISIBLE);
        } else {
            holder.pointText.setVisibility(View.GONE);
        }

        // Every click callback receives the position captured when this row was bound.
        holder.lookCanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardClickListener != null){
                    cardClickListener.onCardClick(position);
                }
            }
        });

        holder.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null){
                    contentClickListener.onItemClick(position);
                }
            }
        });

        holder.themeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null){
                    longClickListener.onDelete(position);
                }
                // Returning true consumes the long press, so a normal click on themeLayout does
                // not also fire after it.
                return true;
            }
        });
        holder.deletePostText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longClickListener != null){
                    longClickListener.onDelete(position);
                }
            }
        });
        // Runs last and sets both the text and the visibility of titleText.
        applyLabels(bean, holder.titleText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPost((PostViewHolder) holder, position);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.forum_item_my_sport_post, viewGroup, false);
        return new PostViewHolder(itemView);
    }

    public void setOnLongClickListener(DeleteCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Sizes are set once per holder: the grid gets contentWidth and the single image gets height
     * imageWidth. Each holder owns one PostImageGridAdapter, which bindPost refills on every bind.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout themeLayout;
        public TextView replyCountText, goodCountText, sendTimeText;
        public TextView titleText, describeText;
        public ForumPostGridView imageGrid;
        public TextView pointText,lookCanText,deletePostText;
        public LoadingImgView oneImage;
        public View divider;
        public PostImageGridAdapter imageAdapter;
        public TextView sourceText;

        public PostViewHolder(View itemView) {
            super(itemView);
            themeLayout = itemView.findViewById(R.id.llayout_theme);
            replyCountText = itemView.findViewById(R.id.reply_number_tv);
            goodCountText = itemView.findViewById(R.id.good_number_tv);
            sendTimeText = itemView.findViewById(R.id.send_time_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            describeText = itemView.findViewById(R.id.describe_tv);
            imageGrid = itemView.findViewById(R.id.picture_gv);
            imageGrid.getLayoutParams().width = contentWidth;
            pointText = itemView.findViewById(R.id.point_tv);
            oneImage = itemView.findViewById(R.id.one_iv);
            oneImage.getLayoutParams().height = imageWidth;
            imageAdapter = new PostImageGridAdapter(context, imageWidth);
            imageGrid.setAdapter(imageAdapter);
            divider = itemView.findViewById(R.id.view_1);
            lookCanText = itemView.findViewById(R.id.look_can_tv);
            deletePostText = itemView.findViewById(R.id.delete_post_tv);
            sourceText = itemView.findViewById(R.id.come_from_tv);
            // This is the only place deleteHidden takes effect, and nothing in this adapter makes
            // the delete text visible again.
            if(deleteHidden){
                deletePostText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the viewer at the grid cell that was tapped, using the bean saved when the row was
     * bound.
     */
    public class ImageItemClickListener implements AdapterView.OnItemClickListener {

        public ForumBBsListBean bean;

        public ImageItemClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openImagePreview(position, bean.images);
        }
    }

    /**
     * Opens the viewer at a fixed index. bindPost uses index 0 for the single-image case.
     */
    public class ImageClickListener implements View.OnClickListener {

        public ForumBBsListBean bean;
        public int index;

        public ImageClickListener(ForumBBsListBean bean, int index) {
            this.bean = bean;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            openImagePreview(index, bean.images);
        }
    }

    /**
     * Affects only view holders created after this call.
     */
    public void setDeleteHidden(boolean hide){
        this.deleteHidden = hide;
    }

    public void setOnHeaderClickListener(OnAvatarClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    public void setOnCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public void setOnContentClickListener(OnItemClickListener2 contentClickListener) {
        this.contentClickListener = contentClickListener;
    }
}
