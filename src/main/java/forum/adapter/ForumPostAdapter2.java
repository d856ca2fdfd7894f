/*
 * Renders forum posts in a RecyclerView as two row kinds: theme rows for bbs_type 1 and 3, and
 * vote rows for every other type. The constructor derives the content, grid cell and video sizes
 * from the screen width and builds the tag icon spans once, and each holder reads those sizes when
 * it is created. Each bind fills the user header, counters, content, media and listeners, then
 * ends with bindTags, which rebuilds the title with icon spans through the shared tagBuilder. Taps
 * go by list position to the item, avatar and delete callbacks set through the setters, and image
 * taps open a full-screen preview built from the post's images or vote choices.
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import listener.DeleteCallback;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.LinkMovementHelper;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 论坛帖子获取图片的列表adapter
 */
public class ForumPostAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    public final int TYPE_THEME = 0;  //主题类型
    public final int TYPE_VOTE = 1; //投票类型

    public Context context; //上下文
    /**
     * Raw list whose elements are cast to ForumBBsListBean in getItemViewType and
     * onBindViewHolder, so any other element type throws ClassCastException when its row is bound.
     */
    public List items;
    public int contentWidth; //content内容的宽度
    public int availableWidth; //视频可用宽度
    public int videoHeight; //视频高度
    public OnItemClickListener2 itemClickListener;
    public DeleteCallback longClickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int gridItemWidth; //图片格子的宽度
    public boolean showFromSource = false; //是否显示来源
    public String currentUserId;//当前登录的用户id
    public boolean isAdmin = false; //是否是管理员模式展示
    public boolean showTopicFlag = false;
    public OnAvatarClickListener userClickListener;
    public boolean longClickEnabled = false; //是否允许长按
    public boolean hideAdmin = false; // 是否隐藏管理栏
    /**
     * Shared by all rows and replaced on every theme bind, so after a bind it describes only that
     * row's video, or is null when the row has none.
     */
    public ForumVideoParameterEntity videoParam; //视频参数
    /**
     * Each is overwritten on every bind of its row type, so it holds whichever holder of that type
     * was bound last.
     */
    public ThemeViewHolder lastThemeHolder = null;
    public VoteViewHolder lastVoteHolder = null;

    public CenteredImageSpan digestIconSpan; //精华
    public CenteredImageSpan recommendIconSpan;//推荐
    public CenteredImageSpan sportIconSpan; //竞赛
    public CenteredImageSpan voteIconSpan; //投票
    public CenteredImageSpan radioIconSpan;//单选
    public CenteredImageSpan multipleIconSpan; //多选
    public CenteredImageSpan overIconSpan; //已结束
    public CenteredImageSpan ingIconSpan; //进行中
    /**
     * Reused by every bindTags call and cleared at its start, so its contents only mean something
     * during that call.
     */
    public StringBuilder tagBuilder = new StringBuilder();


    /**
     * 构造方法
     * @param context 上下文
     * @param items 内容的list
     * @param gridItemWidth 图片格子的宽度
     */
    public ForumPostAdapter2(Context context,List items,int gridItemWidth){
        // The gridItemWidth argument is stored here but replaced a few lines below by a value
        // computed from the screen, so every size the holders use depends only on screen width and
        // density.
        this.context = context;
        this.items = items;
        this.gridItemWidth = gridItemWidth;
        isAdmin = false; //默认是非管理员模式
        //头像的边界宽度
        int imgEdge = (int) (110.0f * NavigationBarUtils.getScreenWidth(context) / 640);
        //中间发送区域的宽度
        contentWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(this.context, 20) - imgEdge;
        //上面减掉了左右边距
        this.gridItemWidth = (contentWidth - NavigationBarUtils.dpToPx(this.context, 10)) / 3;


        //视频的高度
        availableWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(this.context, 20) - NavigationBarUtils.dpToPx(this.context, 45);
        // Worked example for a 1080px-wide screen where 1dp is 3px: imgEdge = 110 × 1080 / 640 =
        // 185, contentWidth = 1080 − 60 − 185 = 835, gridItemWidth = (835 − 30) / 3 = 268,
        // availableWidth = 1080 − 60 − 135 = 885, and videoHeight = 885 × 560 / 1000 = 495, a
        // fixed 0.56 height-to-width ratio.
        videoHeight = availableWidth * 560 / 1000;
        // Must run after context is assigned, because every icon is loaded through it.
        initDrawables();
    }
    //设置长按监听
    public void setLongClickListener(DeleteCallback longClickListener){
        this.longClickListener = longClickListener;
    }
    /**
     * Loads the eight tag icons, scales each to a 15dp height while keeping its own aspect ratio,
     * and wraps them in CenteredImageSpan objects that bindTags reuses for every row. Example: if
     * 15dp is 45px and an icon's intrinsic size is 60×30, its bounds become 90×45. The width is
     * multiplied before dividing so integer division loses as little as possible; an icon whose
     * minimum height is 0 would make that division throw ArithmeticException.
     */
    private void initDrawables(){
        // ===== 主题标签图标 =====
        Drawable digestD = context.getDrawable(R.mipmap.forum_post_digest_icon);
        int h = NavigationBarUtils.dpToPx(context, 15);
        int w = h * digestD.getMinimumWidth() / digestD.getMinimumHeight();
        digestD.setBounds(0, 0, w, h);
        digestIconSpan = new CenteredImageSpan(digestD);

        Drawable recommendD = context.getDrawable(R.mipmap.forum_post_recommed_icon);
        recommendD.setBounds(0, 0, recommendD.getMinimumWidth() * h / recommendD.getMinimumHeight(), h);
        recommendIconSpan = new CenteredImageSpan(recommendD);

        Drawable sportD = context.getDrawable(R.mipmap.forum_post_sport_icon);
        sportD.setBounds(0, 0, sportD.getMinimumWidth() * h / sportD.getMinimumHeight(), h);
        sportIconSpan = new CenteredImageSpan(sportD);

        Drawable voteD = context.getDrawable(R.mipmap.forum_post_vote_icon);
        voteD.setBounds(0, 0, voteD.getMinimumWidth() * h / voteD.getMinimumHeight(), h);
        voteIconSpan = new CenteredImageSpan(voteD);

        // ===== 投票标签图标（复用尺寸）=====
        Drawable radioD = context.getDrawable(R.mipmap.forum_post_radio_icon);
        radioD.setBounds(0, 0, radioD.getMinimumWidth() * h / radioD.getMinimumHeight(), h);
        radioIconSpan = new CenteredImageSpan(radioD);

        Drawable overD = context.getDrawable(R.mipmap.forum_post_over_icon);
        overD.setBounds(0, 0, overD.getMinimumWidth() * h / overD.getMinimumHeight(), h);
        overIconSpan = new CenteredImageSpan(overD);

        Drawable ingD = context.getDrawable(R.mipmap.forum_post_ing_icon);
        ingD.setBounds(0, 0, ingD.getMinimumWidth() * h / ingD.getMinimumHeight(), h);
        ingIconSpan = new CenteredImageSpan(ingD);

        Drawable multipleD = context.getDrawable(R.mipmap.forum_post_multiple_icon);
        multipleD.setBounds(0, 0, multipleD.getMinimumWidth() * h / multipleD.getMinimumHeight(), h);
        multipleIconSpan = new CenteredImageSpan(multipleD);
    }
    /**
     * Builds the title as one string of placeholder markers plus the title text, then covers each
     * marker with its icon span. Order: the isTop marker, the recommend marker, the type marker
     * (sport for bbs_type 3, vote for 2), the title (empty when null or empty), then for type 3
     * the over or ing marker, and for type 2 the radio or multiple marker followed by over or ing.
     * Example: a recommended, still-open single-choice vote titled "A" yields
     * "[#recomm][#vote]A[#radio][#ing]". The view is hidden only when the result is empty, which
     * can only happen for a type other than 2 or 3 with no flags and no title.
     */
    private void bindTags(ForumBBsListBean bean, TextView titleTv) {
        // Drops the previous bind's text; without this, markers and titles of earlier rows would
        // pile up in the next title.
        tagBuilder.setLength(0);

        // 置顶
        if (bean.isTop == 1) {
            tagBuilder.append("[#compe]");
        }
        // 推荐
        if (bean.recommend == 1) {
            tagBuilder.append("[#recomm]");
        }
        if (bean.bbs_type == 3) {
            // 竞赛
            tagBuilder.append("[#sport]");
        } else if (bean.bbs_type == 2) {
            tagBuilder.append("[#vote]");
        }

        tagBuilder.append(TextTimeUtils.isEmptyOrNull(bean.title) ? "" : bean.title);

        if (bean.bbs_type == 3) {
            // The over or ing state is decided from end_time against the clock at bind time, so a
            // row does not change state until it is bound again.
            if (DateUtils.isDateTimePassed(bean.end_time)) {
                tagBuilder.append("[#over]");
            } else {
                tagBuilder.append("[#ing]");
            }
        }
        if (bean.bbs_type == 2) {
            // 0=单选 其他=多选
            if (bean.vote_type == 0) {
                tagBuilder.append("[#radio]");
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    tagBuilder.append("[#over]");
                } else {
                    tagBuilder.append("[#ing]");
                }
            } else {
                tagBuilder.append("[#multiple]");
                if (DateUtils.isDateTimePassed(bean.end_time)) {
                    tagBuilder.append("[#over]");
                } else {
                    tagBuilder.append("[#ing]");
                }
            }
        }

        // SpannableString copies the builder's characters, so clearing tagBuilder on the next bind
        // does not alter text already given to a view.
        SpannableString spannableString = new SpannableString(tagBuilder);

        // Each marker is located with indexOf and its span covers exactly the marker's characters,
        // the number added to start being the marker length: 8 for "[#compe]", 9 for "[#recomm]",
        // 7 for "[#vote]", 11 for "[#multiple]", 6 for "[#ing]". Only the first occurrence of a
        // marker receives a span, and end is only used after the start >= 0 check, so a missing
        // marker (start -1) is skipped.
        int start = tagBuilder.indexOf("[#compe]");
        int end = start + 8;
        if (start >= 0) {
            // The isTop marker "[#compe]" is drawn with digestIconSpan.
            spannableString.setSpan(digestIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#recomm]");
        end = start + 9;
        if (start >= 0) {
            spannableString.setSpan(recommendIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#sport]");
        end = start + 8;
        if (start >= 0) {
            spannableString.setSpan(sportIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#vote]");
        end = start + 7;
        if (start >= 0) {
            spannableString.setSpan(voteIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#radio]");
        end = start + 8;
        if (start >= 0) {
            spannableString.setSpan(radioIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#multiple]");
        end = start + 11;
        if (start >= 0) {
            spannableString.setSpan(multipleIconSpan, start, end, 1);
        }

        // Exactly one of the over and ing markers is appended for types 2 and 3 and neither for
        // other types, so at most one of these two spans is set per title.
        start = tagBuilder.indexOf("[#over]");
        end = start + 7;
        if (start >= 0) {
            spannableString.setSpan(overIconSpan, start, end, 1);
        }

        start = tagBuilder.indexOf("[#ing]");
        end = start + 6;
        if (start >= 0) {
            spannableString.setSpan(ingIconSpan, start, end, 1);
        }

        // Visibility is set on every call because the TextView may come from a recycled row that
        // was hidden before.
        if (spannableString.length() > 0) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        titleTv.setText(spannableString);
    }



    //点击上下文的头像等展示用户信息
    public class PositionClickListener implements View.OnClickListener{
        /**
         * Position fixed when the row is bound; a tap forwards it to the avatar callback and does
         * nothing while no callback is set.
         */
        public int position;
        public PositionClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(userClickListener != null){
                userClickListener.onAvatarClick(this.position);
            }
        }
    }
    /**
     * Opens the preview of the post's own images starting at the stored index; bindThemeHolder
     * always passes 0 because it is used for the single-image case.
     */
    public class ImageClickListener implements View.OnClickListener{
        public int position;
        public ForumBBsListBean bean;
        public ImageClickListener(ForumBBsListBean bean,int position){
            this.position = position;
            this.bean = bean;
        }
        @Override
        public void onClick(View v) {
            openImagePreview(position,bean.images);
        }
    }

    /**
     * 单选多选图片预览的监听器
     */
    public class ChoiceItemClickListener implements AdapterView.OnItemClickListener{
        /**
         * Grid tap listener whose itemKind picks the image source: 0 previews bean.images, 1
         * previews bean.vote_choices, and any other kind makes a tap do nothing. The tapped grid
         * position becomes the preview's starting index.
         */
        public ForumBBsListBean bean;
        public int itemKind;

        //0表示主题论坛的图片监听器
        //1表示投票图片的监听器
        public ChoiceItemClickListener(ForumBBsListBean bean,int kind){
            this.bean = bean;
            this.itemKind = kind;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch(itemKind){
                case 0:
                    openImagePreview(position,bean.images);
                    break;
                case 1:
                    openVoteImagePreview(position,bean.vote_choices);
                    break;
            }
        }
    }
    //打开图片放大预览
    private void openImagePreview(int position,List<ForumBBsImagsEntity> imageList2) {
        // Converts each image entity into a PhotoItem holding its thumbnail and full url, keeping
        // list order so the tapped position still points at the same picture, then opens the
        // viewer at that position. A null list opens nothing; an empty list is passed on as an
        // empty PhotoItem list.
        if (imageList2 != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            PhotoItem photoItem;
            for (ForumBBsImagsEntity imgs : imageList2) {
                photoItem = new PhotoItem();
                photoItem.setThb_url(imgs.thbpic);
                photoItem.setUrl(imgs.pic);
                photoItems.add(photoItem);
            }
            //点击图片放大展示
            ActivityLauncher.showImages(context,photoItems,position);
        }
    }

    /**
     * 投票图片的放大预览
     */
    private void openVoteImagePreview(int position,List<ForumVoteChoicesEntity> imageList){
        // Same conversion as openImagePreview but reads thumbnail and picture from the vote
        // choices through their getters; bindVoteHolder hands the same vote_choices list to the
        // grid adapter, so the tapped position indexes into this list.
        if(imageList != null){
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            PhotoItem photoItem;
            for(ForumVoteChoicesEntity options:imageList){
                photoItem = new PhotoItem();
                photoItem.setThb_url(options.getThbpic());
                photoItem.setUrl(options.getPic());
                photoItems.add(photoItem);
            }
            //点击图片放大展示
            ActivityLauncher.showImages(context,photoItems,position);
        }
    }
    /**
     * A null list counts as empty, so the adapter can exist before data arrives.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * bbs_type 1 and 3 share the theme layout; 2 and any other value, including unknown ones, fall
     * through to the vote layout.
     */
    @Override
    public int getItemViewType(int position){
        ForumBBsListBean item = (ForumBBsListBean) items.get(position);
        if(item.bbs_type == 1 || item.bbs_type == 3){
            //普通论坛
            return TYPE_THEME;
        }else{
            return TYPE_VOTE;
        }
    }
    /**
     * The view type is recomputed from the item so the cast matches the holder class
     * onCreateViewHolder made for that type; a list change that moves a post to a different
     * bbs_type without a notify call would make this cast throw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumBBsListBean item = (ForumBBsListBean) items.get(position);
        switch(getItemViewType(position)){
            case TYPE_THEME:
                lastThemeHolder = (ThemeViewHolder) holder;
                bindThemeHolder(lastThemeHolder,item,position);
                break;
            case TYPE_VOTE:
                lastVoteHolder = (VoteViewHolder) holder;
                bindVoteHolder(lastVoteHolder,item,position);
                break;
        }
    }


    /**
     * Caches one theme row's child views and fixes their sizes from adapter fields at creation, so
     * later changes to contentWidth, gridItemWidth, videoHeight or isAdmin only reach holders
     * created afterwards.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder{
        public UserPerInfoView userInfo;
        //头像
        public RoundedImageView typeHead;
        //评论，点赞数量
        public TextView replyCountText,goodCountText;
        //发送时间
        public TextView sendTimeText;
        //主题标题和内容
        public TextView titleText,describeText;
        //图片列表
        public ForumPostGridView pictureGrid;
        public PostImageGridAdapter pictureAdapter;
        //发布积分
        public TextView pointText;
        //是否是唯一图片
        public ImageView singleImage;
        public View divider1; //分割线
        //显示来自
        public TextView comeFromText;
        //管理栏区域
        public LinearLayout adminShowLayout;
        public TextView collectDeleteText; //收藏和删除
        //主题区域
        public LinearLayout themeLayout;
        //视频
        public FrameLayout videoLayout;
        public RelativeLayout videoParentLayout;
        public ImageView videoBgImage, videoImage;
        public ImageView videoPayIcon;
        public TextView videoDurationText;
        //同类型的点赞区域
        public View zanLayout,zanCountLayout;
        public ImageView zanIcon;
        public TextView zanUserCountText,zanUsersText;

        //管理栏区域-编辑和删除
        public LinearLayout adminLayout;

        public ThemeViewHolder(View itemView){
            super(itemView);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            typeHead = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGrid = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            // The grid spans the whole content width, while the single image gets the height of
            // one grid cell and a width chosen per bind.
            pictureGrid.getLayoutParams().width = contentWidth;
            pointText  = (TextView) itemView.findViewById(R.id.point_tv);
            singleImage = (ImageView) itemView.findViewById(R.id.one_iv);
            singleImage.getLayoutParams().height = gridItemWidth;

            // Each holder owns its grid adapter; binds only replace that adapter's data.
            pictureAdapter = new PostImageGridAdapter(context,gridItemWidth);
            pictureGrid.setAdapter(pictureAdapter);

            divider1 = itemView.findViewById(R.id.view_1);
            adminShowLayout = (LinearLayout) itemView.findViewById(R.id.admin_show_layout);
            // Hidden once here; no bind makes it visible again.
            adminShowLayout.setVisibility(View.GONE);
            comeFromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            //管理员模式下显示分割线
            if(isAdmin){
                // The divider is decided once at creation from isAdmin as it is at that moment.
                divider1.setVisibility(View.VISIBLE);
            }else{
                divider1.setVisibility(View.GONE);
            }
            themeLayout = (LinearLayout) itemView.findViewById(R.id.llayout_theme);
            //收藏和删除
            collectDeleteText = (TextView) itemView.findViewById(R.id.collect_detele_iv);
            //视频
            videoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            videoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            videoBgImage = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            videoImage = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            videoPayIcon = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            videoDurationText = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // Only the video box height is fixed here; its width comes from the layout.
            videoLayout.getLayoutParams().height = videoHeight;
            adminLayout = (LinearLayout) itemView.findViewById(R.id.llayout_admin);
            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanUserCountText = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersText = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);
        }
    }

    /**
     * Fills a theme row: user header and counters, content, admin bar, then media where a video
     * takes precedence over images, then the deadline line, listeners, source label and finally
     * the tagged title. Every view whose visibility depends on the item is set on each bind,
     * because a recycled holder still shows the previous row's state.
     */
    public final void bindThemeHolder(ThemeViewHolder holder,ForumBBsListBean item,int position){
        imageLoader.loadImageAdaptive(holder.typeHead,item.headimage);
        holder.replyCountText.setText(""+item.comment_count);
        holder.goodCountText.setText(""+item.good_count);

        // setCompoundDrawables draws nothing without bounds, so the drawable is given its
        // intrinsic size first.
        Drawable zanDrawable = context.getDrawable(R.mipmap.forum_topic_zan_normal);
        zanDrawable.setBounds(0,0,zanDrawable.getMinimumWidth(),zanDrawable.getMinimumHeight());
        holder.goodCountText.setCompoundDrawables(zanDrawable,null,null,null);

        //头像等级和昵称
        holder.userInfo.setNickNameTv( PhoneUtils.maskPhone(item.nickname));
        holder.userInfo.setLevelMt(item.mtitle);
        holder.userInfo.setLevelValue("" + item.level);
        // item.lc must be a hex colour without the leading '#'; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, which includes "#null" when lc is
        // null.
        holder.userInfo.setColor(Color.parseColor("#" + item.lc));
        holder.userInfo.setMedalPicture(item.medal_pic);
        // 13dp is converted to pixels and back, giving about 13, which setTextSize(float) reads as
        // scaled pixels.
        holder.userInfo.nameText.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,13)));
        holder.sendTimeText.setText(DateUtils.getRelativeTime(item.creation_time));
        //帖子内容
        if (!TextUtils.isEmpty(item.content)) {
            holder.describeText.setVisibility(View.VISIBLE);
            holder.describeText.setText(ColorHelper.formatContent(item.content));
            holder.describeText.setMovementMethod(LinkMovementHelper.getInstance());
        } else {
            holder.describeText.setVisibility(View.GONE);
        }
        //管理模块
        //帖子属于当前用户或未设置当前用户时显示管理模块,否则隐藏管理模块
        if(!TextUtils.isEmpty(currentUserId) && currentUserId.equals(item.userid)){
            holder.adminLayout.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(currentUserId)){
            holder.adminLayout.setVisibility(View.GONE);
        }else{
            holder.adminLayout.setVisibility(View.VISIBLE);
        }

        // Checked after the ownership test so it overrides all of its outcomes.
        if(hideAdmin){
            holder.adminLayout.setVisibility(View.GONE);
        }
        // All three media views are hidden first; each branch below reveals only the one it uses.
        holder.singleImage.setVisibility(View.GONE);
        holder.pictureGrid.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        // A null result means the post has no video and sends control to the image branches.
        videoParam = AppHelper.parseVideoParameters(item.video);
        //显示视频
        if(videoParam != null){
            holder.videoLayout.setVisibility(View.VISIBLE);

            //视频长度转换展示
            holder.videoDurationText.setText(DateUtils.formatDuration(videoParam.getVideoTime()));

            // The first image serves as the cover. A portrait cover (h > w) gets a foreground
            // scaled to videoHeight plus the same picture in the background view; a landscape or
            // square cover fills only the background. Example: a 720×1280 cover with videoHeight
            // 495 gives a foreground width of 720 × 495 / 1280, about 278.
            if(item.images != null && item.images.size() > 0){
                ForumBBsImagsEntity imgDetail = item.images.get(0);
                if(imgDetail.h > imgDetail.w){
                    holder.videoImage.setVisibility(View.VISIBLE);
                    int videoWidth = (int) (imgDetail.w * videoHeight / imgDetail.h);
                    holder.videoImage.getLayoutParams().width = videoWidth;
                    imageLoader.loadImageAdaptive(holder.videoImage,imgDetail.pic);
                    imageLoader.loadImageWithSize(holder.videoBgImage,imgDetail.pic,10,3);
                }else{
                    holder.videoImage.setVisibility(View.GONE);
                    imageLoader.loadImageAdaptive(holder.videoBgImage,imgDetail.pic);
                }
                // The tag carries the cover url to the click handler and is cleared when there are
                // no images, so a recycled view does not pass on another post's cover.
                holder.videoLayout.setTag(imgDetail.pic);
            } else {
                holder.videoLayout.setTag(null);
            }

            // Replaced on every bind; it launches ForumVideoPayActivity with this row's video
            // string, cover url from the tag, post id as text, and 2.
            holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imageUri = (String) v.getTag();
                    ForumVideoPayActivity.launcher(context,item.video,imageUri, "" + item.id, 2);
                }
            });

        }else if(item.img_count > 1) {
            //大于一张图片，显示多图片
            holder.pictureAdapter.setData(item.images,item.img_count);
            // The adapter is set again after setData so the grid re-queries it for the new images;
            // img_count is passed along with the list.
            holder.pictureGrid.setAdapter(holder.pictureAdapter);
            holder.pictureGrid.setOnItemClickListener(new ChoiceItemClickListener(item,0));
            holder.pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int invalidPosition) {
                    return false;

                }
            });
            holder.singleImage.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.VISIBLE);
        }else if(item.img_count == 1){
            // The placeholder is set before the list check; when img_count is 1 but images is null
            // or empty, the single view stays hidden from the reset above.
            holder.singleImage.setImageResource(R.mipmap.cs_pub_default_pic);
            //只有一张图片
            if(item.images != null && item.images.size() > 0){
                ForumBBsImagsEntity imgDetail = item.images.get(0);
                holder.pictureGrid.setVisibility(View.GONE);
                holder.singleImage.setVisibility(View.VISIBLE);
                // Width follows the thumbnail's aspect ratio at one cell's height. Example: tw
                // 400, th 300 and gridItemWidth 268 give 400 × 268 / 300, about 357.
                int vWidth = (int) (imgDetail.tw * gridItemWidth / imgDetail.th);
                holder.singleImage.getLayoutParams().width = vWidth;

                // Always previews from index 0, since only one image is shown.
                holder.singleImage.setOnClickListener(new ImageClickListener(item,0));
                imageLoader.loadImageAdaptive(holder.singleImage,imgDetail.thbpic);
            }
        }else{
            //没有图片时候要隐藏
            holder.singleImage.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.GONE);
        }

        // bbs_type 2 and 3 show the participant count; daysLeft of zero or less shows the closed
        // text, otherwise the deadline is printed from end_time as stored.
        if(item.bbs_type == 2 || item.bbs_type == 3){
            int daysLeft = DateUtils.daysUntilFromNow(item.end_time);
            if(daysLeft <= 0){
                holder.pointText.setText(item.actual_count+"人参与,报名已截止");
            }else{
                holder.pointText.setText(item.actual_count+"人参与,报名截止日期: "+item.end_time);

            }
            holder.pointText.setVisibility(View.VISIBLE);
        }else{
            holder.pointText.setVisibility(View.GONE);
        }
        //item的点击监听
        holder.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one given at bind time; if the list shifts without a rebind,
                // every callback in this row reports the old index.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
        //长按收藏监听
        holder.themeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClickListener != null && longClickEnabled){
                    longClickListener.onDelete(position);
                }
                // Returns true whether or not a callback fires, so a long press never also
                // delivers the normal click.
                return true;
            }
        });


        // The source label shows only when enabled and type_name is present; tc supplies its
        // colour under the same parseColor rule as lc, otherwise the mine_order_alipay_bg colour
        // resource is used.
        if(showFromSource && !TextTimeUtils.isEmptyOrNull(item.type_name)){
            if(!TextTimeUtils.isEmptyOrNull(item.tc)){
                holder.comeFromText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ",item.type_name,Color.parseColor("#"+item.tc))));
            }else{
                holder.comeFromText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ",item.type_name,context.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else{
            // Set to a single space rather than an empty string when no source is shown.
            holder.comeFromText.setText(" ");
        }

        //头像和用户名的点击监听
        holder.typeHead.setOnClickListener(new PositionClickListener(position));
        holder.userInfo.nameText.setOnClickListener(new PositionClickListener(position));
        // This button calls onDelete whenever the callback exists, without the longClickEnabled
        // check the long press applies.
        holder.collectDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(longClickListener != null){
                    longClickListener.onDelete(position);
                }
            }
        });
        //隐藏与当前模式类型无关的布局
        holder.zanLayout.setVisibility(View.GONE);

        // Runs last and owns the title text and its visibility.
        bindTags(item, holder.titleText);
    }



    /**
     * Caches one vote row's views; picture_gv is used as a plain GridView for picture choices and
     * picture_lv as a ListView for text choices.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder{
        public UserPerInfoView userInfo;
        //来自哪里
        public TextView comeFromText;
        //头像
        public RoundedImageView typeHead;
        //评论，点赞数量
        public TextView replyCountText,goodCountText;
        //发送时间
        public TextView sendTimeText;
        //主题标题和内容
        public TextView titleText,describeText;
        //投票列表
        public GridView voteGrid;
        public ListView voteList;
        public VoteImageAdapter voteGridAdapter;
        public VoteChoiceAdapter voteListAdapter;
        public TextView pointText,lastText;

        public View divider2;
        //管理栏区域
        public LinearLayout adminShowLayout;
        public TextView collectDeleteText; //收藏和删除
        //布局
        public LinearLayout voteLayout;
        //同类型的点赞区域
        public View zanLayout,zanCountLayout;
        public ImageView zanIcon;
        public TextView zanUserCountText,zanUsersText;

        //管理栏区域-编辑和删除
        public LinearLayout adminLayout;

        public VoteViewHolder(View itemView){
            super(itemView);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            comeFromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeHead = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            voteGrid = (GridView) itemView.findViewById(R.id.picture_gv);
            voteGrid.getLayoutParams().width = contentWidth;
            voteList = (ListView) itemView.findViewById(R.id.picture_lv);
            pointText  = (TextView) itemView.findViewById(R.id.point_tv);
            lastText = (TextView) itemView.findViewById(R.id.last_tv);
            voteLayout = (LinearLayout) itemView.findViewById(R.id.llayout_post_vote);


            // Both adapters live for the holder's lifetime; each bind shows one of the two views
            // and hides the other.
            voteGridAdapter = new VoteImageAdapter(context,gridItemWidth);
            voteGrid.setAdapter(voteGridAdapter);
            voteListAdapter = new VoteChoiceAdapter(context);
            voteList.setAdapter(voteListAdapter);

            divider2 = itemView.findViewById(R.id.view_2);
            adminShowLayout = (LinearLayout) itemView.findViewById(R.id.admin_show_layout);
            adminShowLayout.setVisibility(View.GONE);
            //管理员模式下显示分割线
            if(isAdmin){
                divider2.setVisibility(View.VISIBLE);
            }else{
                divider2.setVisibility(View.GONE);
            }
            adminLayout = (LinearLayout) itemView.findViewById(R.id.llayout_admin);
            //收藏和删除
            collectDeleteText = (TextView) itemView.findViewById(R.id.collect_detele_iv);

            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanUserCountText = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersText = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);

        }
    }
    /**
     * Fills a vote row in the same order as a theme row, but the media area becomes the vote
     * choices, shown as a picture grid or a text list, and the footer shows the option count and
     * the deadline.
     */
    public final void bindVoteHolder(VoteViewHolder holder, ForumBBsListBean item, int position){
        imageLoader.loadImageAdaptive(holder.typeHead,item.headimage);
        //头像等级和昵称
        holder.userInfo.setNickNameTv(PhoneUtils.maskPhone(item.nickname));
        holder.userInfo.setLevelMt(item.mtitle);
        holder.userInfo.setLevelValue("" + item.level);
        // Same rule as the theme row: lc must parse as a hex colour after '#' is prepended.
        holder.userInfo.setColor(Color.parseColor("#" + item.lc));
        holder.userInfo.setMedalPicture(item.medal_pic);
        holder.userInfo.nameText.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,13)));
        holder.sendTimeText.setText(DateUtils.getRelativeTime(item.creation_time));
        holder.replyCountText.setText(""+item.comment_count);
        holder.goodCountText.setText(""+item.good_count);
        Drawable zanDrawable = context.getDrawable(R.mipmap.forum_topic_zan_normal);
        zanDrawable.setBounds(0,0,zanDrawable.getMinimumWidth(),zanDrawable.getMinimumHeight());
        holder.goodCountText.setCompoundDrawables(zanDrawable,null,null,null);

        //帖子内容
        holder.titleText.setText(item.title);
        if (!TextUtils.isEmpty(item.content)) {
            holder.describeText.setText(ColorHelper.formatContent(item.content));
            holder.describeText.setMovementMethod(LinkMovementHelper.getInstance());
            holder.describeText.setVisibility(View.VISIBLE);
        } else {
            holder.describeText.setVisibility(View.GONE);
        }

        //管理模块
        //帖子属于当前用户或未设置当前用户时显示管理模块,否则隐藏管理模块
        if(!TextUtils.isEmpty(currentUserId) && currentUserId.equals(item.userid)){
            holder.adminLayout.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(currentUserId)){
            holder.adminLayout.setVisibility(View.GONE);
        }else{
            holder.adminLayout.setVisibility(View.VISIBLE);
        }

        if(hideAdmin){
            holder.adminLayout.setVisibility(View.GONE);
        }

        // img_count above 0 selects the picture grid, where a tap previews the vote choice images;
        // otherwise the text list is used, and a tap on any choice opens the post through
        // itemClickListener with the row position, not the choice index pos.
        if(item.img_count > 0){
            holder.voteList.setVisibility(View.GONE);
            holder.voteGrid.setVisibility(View.VISIBLE);
            holder.voteGridAdapter.setItems(item.vote_choices);
            holder.voteGrid.setAdapter(holder.voteGridAdapter);
            holder.voteGrid.setOnItemClickListener(new ChoiceItemClickListener(item,1));
        }else{
            holder.voteList.setVisibility(View.VISIBLE);
            holder.voteGrid.setVisibility(View.GONE);
            // vote_count goes to the list adapter together with the choices.
            holder.voteListAdapter.setData(item.vote_choices,item.vote_count);
            holder.voteList.setAdapter(holder.voteListAdapter);

            holder.voteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        if(showFromSource && !TextTimeUtils.isEmptyOrNull(item.type_name)){
            if(!TextTimeUtils.isEmptyOrNull(item.tc)){
                holder.comeFromText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ",item.type_name,Color.parseColor("#"+item.tc))));
            }else{
                holder.comeFromText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ",item.type_name,context.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else{
            holder.comeFromText.setText(" ");
        }

        // Shows choice_count as stored on the item, not the size of vote_choices.
        holder.pointText.setText("共"+item.choice_count+"个选项");

        // Zero or fewer days shows the stored end date; a positive count is shown as a countdown,
        // e.g. daysLeft 3 gives "距离投票截止还有3天".
        int daysLeft = DateUtils.daysUntilFromNow(item.end_time);
        if(daysLeft <= 0){
            holder.lastText.setText("投票截止日期"+item.end_time);
        }else{
            holder.lastText.setText("距离投票截止还有"+daysLeft+"天");

        }
        //长按收藏监听
        holder.voteLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Fires only when a callback exists and long press is enabled; returning true
                // below keeps the long press from also acting as a click.
                if(longClickListener != null && longClickEnabled){
                    longClickListener.onDelete(position);
                }
                return true;
            }
        });
        //item的点击监听
        holder.voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
        //头像和用户名点击监听
        holder.typeHead.setOnClickListener(new PositionClickListener(position));
        holder.userInfo.nameText.setOnClickListener(new PositionClickListener(position));

        // Like the theme row, this button skips the longClickEnabled check.
        holder.collectDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(longClickListener != null){
                    longClickListener.onDelete(position);
                }
            }
        });
        // The like area is hidden on every vote row.
        holder.zanLayout.setVisibility(View.GONE);

        bindTags(item, holder.titleText);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The theme type inflates the search layout; any other type inflates the vote layout.
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_THEME){
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_theme_for_search,parent,false);
                return new ThemeViewHolder(itemView);

        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote,parent,false);
            return new VoteViewHolder(itemView);
        }
    }

    /**
     * Read during binds, so it reaches only rows bound after the call; rows already on screen keep
     * their admin bar until rebound.
     */
    public void setHideAdmin(boolean hide){
        hideAdmin = hide;
    }

    /**
     * Gates only the long press; the collect/delete button fires regardless.
     */
    public void setLongClickEnabled(boolean enable){
        longClickEnabled = enable;
    }

    /**
     * Receives the bound position from avatar and nickname taps in both row types.
     */
    public void setUserClickListener(OnAvatarClickListener listener){
        userClickListener = listener;
    }
    //设置是否显示来源
    public void setShowFromSource(boolean show){
        // Read during binds, so it takes effect for rows bound after this call.
        this.showFromSource = show;
    }

    //设置点击事件监听
    public void setItemClickListener(OnItemClickListener2 listener){
        // Receives the row position from taps on the row body and, in text vote lists, on any
        // choice.
        this.itemClickListener = listener;
    }
}
