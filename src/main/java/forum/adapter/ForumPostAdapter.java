/*
 * Binds a RecyclerView of forum posts in two layouts: posts whose bbs_type is 1 or 3 use the theme
 * layout, which shows a video, a single image or an image grid, and every other bbs_type uses the
 * vote layout, which shows a choice grid or a choice list. The constructor derives all pixel sizes
 * from the screen width and builds the inline title icons once. onCreateViewHolder picks a holder
 * by getItemViewType, and onBindViewHolder casts it back and hands it to bindThemeHolder or
 * bindVoteHolder. Both bind methods share setTitleTags, joinNicknames and the adapter-wide
 * listeners; each listener is read and null-checked only when a click happens, so one set after
 * binding still takes effect. Clicks leave the adapter as positions (item, avatar, admin actions)
 * or as the bound post (like actions), and image taps open the viewer through
 * ActivityLauncher.showImages.
 */
package forum.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import listener.AdminActionListener;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.GifUtils;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;

/**
 * Acts as its own OnClickListener for the like count and liker-name views of every row; those
 * views carry their post as a tag under R.id.selected_view, so one listener instance can serve all
 * rows.
 */
public class ForumPostAdapter extends RecyclerView.Adapter implements OnClickListener {


    //主题帖
    public final int viewTypeTheme = 0;
    //投票帖
    public final int viewTypeVote = 1;

    public void setAdminListener(AdminActionListener adminListener) {
        this.adminListener = adminListener;
    }

    /**
     * The list is only read when showSource is true, as the lookup table that
     * AppHelper.getCategoryColor uses to color the category name.
     */
    public void setTypeList(List typeList) {
        this.typeList = typeList;
    }

    public List typeList;


    public void setUserListener(OnAvatarClickListener userListener) {
        this.userListener = userListener;
    }

    /**
     * Receives the adapter position captured at bind time, from both the avatar image and the
     * nickname text.
     */
    public OnAvatarClickListener userListener;

    /**
     * Built once in initIcons and shared by every row; setTitleTags lays each one over its
     * matching placeholder token, so all eight must exist before the first bind.
     */
    public CenteredImageSpan digestIcon;
    public CenteredImageSpan recommendIcon;
    public CenteredImageSpan sportIcon;
    public CenteredImageSpan voteIcon;
    public CenteredImageSpan radioIcon;
    public CenteredImageSpan overIcon;
    public CenteredImageSpan ingIcon;
    public CenteredImageSpan multipleIcon;

    /**
     * 主题帖、投票帖 分隔线控制
     */
    public boolean showDivider = false;

    /**
     * 标题中高亮的关键字
     */
    public String keyword;
    /**
     * 显示分类来源
     */
    public boolean showSource = false;

    /**
     * Takes effect on the next bind only; rows already on screen keep their old highlighting until
     * rebound. Matching uses String.indexOf, so it is case-sensitive.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 显示分类来源
     *
     * @param showSource 来源
     */
    public void setShowSource(boolean showSource) {
        // Read by both bind methods: when true the category line is filled and the nickname is
        // capped at 6 ems instead of 8 to leave room for it.
        this.showSource = showSource;
    }

    /**
     * Fixed at construction; decides whether every bound row shows its admin action bar.
     */
    public boolean isAdmin = false;
    /**
     * Overwritten on every theme bind with the parsed video of that post, so it only reflects the
     * most recently bound row.
     */
    public ForumVideoParameterEntity videoParameter;
    public Activity activity;
    public ImageLoader imageLoader;
    /**
     * Held by reference; getItemCount treats null as empty, but getItemViewType, getItem and
     * onBindViewHolder index it directly, so it must be non-null whenever the count is above zero.
     */
    public List<ForumBBsListBean> posts;          // 帖子列表
    /**
     * Both are set in the constructor from the screen width; imageSize is the side of one of three
     * grid cells and the base unit for single-image sizing.
     */
    public int gridWidth, imageSize;     // 图片宽度,投票列表图片宽度
    /**
     * availableWidth is the screen width minus 20dp and 45dp; videoHeight is 56% of it and is
     * handed to ForumUtils.bindVideoItem.
     */
    public int availableWidth;
    public int videoHeight;
    public OnItemClickListener2 itemClickListener; // item点击事件监听

    public void setShowDivider(boolean showDivider) {
        // Only read inside the view holder constructors, so it must be set before rows are first
        // created; holders that already exist keep their divider state.
        this.showDivider = showDivider;
    }

    /**
     * 设置 item 点击事件监听器
     * listener 监听器
     */
    public void setItemClickListener(OnItemClickListener2 listener) {
        // Called with the position captured when the row was bound, from the row body,
        // description, title and, in vote rows, the choice list.
        itemClickListener = listener;
    }


    /**
     * Callbacks for the like row; both receive the post bean read from the clicked view's tag
     * rather than a position.
     */
    public static interface OnPostActionListener {
        public void onZanUsersClick(ForumBBsListBean bean);

        public void onZanClick(ForumBBsListBean bean);
    }

    public OnPostActionListener actionListener;

    public void setActionListener(OnPostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public boolean isMarked = false;

    /**
     * Computes every layout size from the screen width in pixels, so the numbers differ per
     * device. initIcons runs last and needs the activity field already assigned.
     */
    public ForumPostAdapter(Activity activity, List<ForumBBsListBean> posts, int imageSize, boolean isAdmin) {
        this.activity = activity;
        this.posts = posts;
        this.imageSize = imageSize;
        imageLoader = ImageLoader.getInstance();


        // Thumbnail width is 110/640 of the screen; on a 1080px screen that is 1080*110/640 = 185
        // after truncation.
        int thbW = (int) (NavigationBarUtils.getScreenWidth(activity) * 110.0f / 640.0f);
        // Taking 20dp as 60px on a 3x screen: 1080 - 60 - 185 = 835 pixels for the grid.
        gridWidth = NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 20f)
                - thbW;
        // Three cells share the grid minus 10dp of spacing: (835 - 30) / 3 = 268. This replaces
        // the value stored from the imageSize argument two lines earlier.
        this.imageSize = (gridWidth - NavigationBarUtils.dpToPx(activity, 10f)) / 3;

        // With 20dp = 60px and 45dp = 135px on a 1080px screen this gives 1080 - 60 - 135 = 885.
        availableWidth = NavigationBarUtils.getScreenWidth(activity) - NavigationBarUtils.dpToPx(activity, 20f) - NavigationBarUtils.dpToPx(activity, 45f);
        // A 1000:560 ratio in integer math: 885 * 560 / 1000 = 495 after truncation.
        videoHeight = availableWidth * 560 / 1000;
        this.isAdmin = isAdmin;
        initIcons();
    }

    /**
     * Turns each vote choice into a PhotoItem holding its thumbnail and full picture, then opens
     * the viewer starting at index, the grid position passed from PostGridItemClickListener. A
     * null list opens nothing.
     */
    private void previewVoteImages(int index, List<ForumVoteChoicesEntity> entityList) {
        if (entityList != null) {
            ArrayList<PhotoItem> photoList = new ArrayList<>();
            for (ForumVoteChoicesEntity entity : entityList) {
                PhotoItem item = new PhotoItem();

                item.setThb_url(entity.getThbpic());
                item.setUrl(entity.getPic());
                photoList.add(item);
            }
            ActivityLauncher.showImages(activity, photoList, index);
        }
    }

    /**
     * Scales each drawable to a fixed height of 15dp and a width that keeps its aspect ratio; for
     * example a drawable with minimum size 40x20 at a 45px height gets bounds 90x45. Bounds are
     * set before wrapping because an image span draws and measures the drawable by its bounds.
     */
    private void initIcons() {
        //精华图标载入
        Drawable icon = activity.getDrawable(R.mipmap.forum_post_digest_icon);
        // One height is shared by all eight icons so they line up with each other in the title.
        int height = NavigationBarUtils.dpToPx(activity, 15f);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        digestIcon = new CenteredImageSpan(icon);

        //推荐图标载入
        icon = activity.getDrawable(R.mipmap.forum_post_recommed_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        recommendIcon = new CenteredImageSpan(icon);

        //赛事图标载入
        icon = activity.getDrawable(R.mipmap.forum_post_sport_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        sportIcon = new CenteredImageSpan(icon);

        //投票图标载入
        icon = activity.getDrawable(R.mipmap.forum_post_vote_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        voteIcon = new CenteredImageSpan(icon);

        //投票_单选
        icon = activity.getDrawable(R.mipmap.forum_post_radio_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        radioIcon = new CenteredImageSpan(icon);

        //赛事_结束
        icon = activity.getDrawable(R.mipmap.forum_post_over_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        overIcon = new CenteredImageSpan(icon);

        //赛事_进行中
        icon = activity.getDrawable(R.mipmap.forum_post_ing_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        ingIcon = new CenteredImageSpan(icon);

        //投票_多选
        icon = activity.getDrawable(R.mipmap.forum_post_multiple_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth() * height / icon.getMinimumHeight(), height);
        multipleIcon = new CenteredImageSpan(icon);
    }


    /**
     * Scratch buffer reused by every setTitleTags call; it is cleared at the start of each call,
     * so its content only has meaning during that call.
     */
    public StringBuilder tagBuilder = new StringBuilder();

    /**
     * Throws IndexOutOfBoundsException for positions outside posts.
     */
    public ForumBBsListBean getItem(int position) {
        return posts.get(position);
    }

    /**
     * Builds the title as placeholder tokens plus the title text, then covers each token with its
     * icon span so the token characters render as the icon. Token order is isTop, recommend, sport
     * or vote, the title, then for titled posts the radio or multiple marker and the over or ing
     * state. Example: a titled, still-open multiple-choice vote with recommend 1 becomes
     * "[#recomm][#vote]Title[#multiple][#ing]", with titleStart = 9 + 7 = 16.
     */
    private void setTitleTags(ForumBBsListBean data, TextView titleText) {
        tagBuilder.setLength(0);
        // Reset because the TextView is recycled; the final visibility is decided after the spans
        // are set.
        titleText.setVisibility(View.VISIBLE);
        //精华贴
        if (data.isTop == 1) {
            tagBuilder.append("[#compe]");
        }
        //推荐
        if (data.recommend == 1) {
            tagBuilder.append("[#recomm]");
        }
        //处理赛事投票
        if (data.bbs_type == 3) {
            tagBuilder.append("[#sport]");
        } else if (data.bbs_type == 2) {
            tagBuilder.append("[#vote]");
        }
        //处理标题为空的问题,主题帖没标题
        int titleStart = 0;
        if (!TextTimeUtils.isEmptyOrNull(data.title)) {
            // titleStart records where the title begins in the builder so keyword spans can be
            // shifted past the leading tokens.
            titleStart = tagBuilder.length();
            tagBuilder.append(data.title);
        } else if (data.bbs_type == 1 && data.isTop != 1 && data.recommend != 1) {
            // Hides an untitled theme post with no flags early; the length check below reaches the
            // same result because nothing was appended in that case.
            titleText.setVisibility(View.GONE);
        }
        //处理赛事
        if (data.bbs_type == 3 && !TextTimeUtils.isEmptyOrNull(data.title)) {
            // Sport state tokens are added only when a title exists, so an untitled sport post
            // shows only its sport icon.
            if (DateUtils.isDateTimePassed(data.end_time)) {
                tagBuilder.append("[#over]");
            } else {
                tagBuilder.append("[#ing]");
            }
        }
        //处理投票
        if (data.bbs_type == 2 && !TextTimeUtils.isEmptyOrNull(data.title)) {
            // vote_type 0 takes the radio marker; any other value takes the multiple marker.
            if (data.vote_type == 0) {
                tagBuilder.append("[#radio]");
                if (DateUtils.isDateTimePassed(data.end_time)) {
                    tagBuilder.append("[#over]");
                } else {
                    tagBuilder.append("[#ing]");
                }
            } else {
                tagBuilder.append("[#multiple]");
                if (DateUtils.isDateTimePassed(data.end_time)) {
                    tagBuilder.append("[#over]");
                } else {
                    tagBuilder.append("[#ing]");
                }
            }
        }
        //转化
        SpannableString tags = new SpannableString(tagBuilder);
        //tag 设定
        int start = this.tagBuilder.indexOf("[#compe]");
        int end = start + "[#compe]".length();
        // indexOf finds only the first match, which is enough because each token is appended at
        // most once per call: sport and vote exclusive, radio and multiple exclusive, over and ing
        // exclusive. When start is -1 the end value is never used.
        if (start >= 0) {
            tags.setSpan(digestIcon, start, end, 1);
        }
        //推荐
        start = this.tagBuilder.indexOf("[#recomm]");
        end = start + "[#recomm]".length();
        if (start >= 0) {
            tags.setSpan(recommendIcon, start, end, 1);
        }
        //赛事
        start = this.tagBuilder.indexOf("[#sport]");
        end = start + "[#sport]".length();
        if (start >= 0) {
            tags.setSpan(sportIcon, start, end, 1);
        }
        //投票
        start = this.tagBuilder.indexOf("[#vote]");
        end = start + "[#vote]".length();
        if (start >= 0) {
            tags.setSpan(voteIcon, start, end, 1);
        }
        //单选投票
        start = this.tagBuilder.indexOf("[#radio]");
        end = start + "[#radio]".length();
        if (start >= 0) {
            tags.setSpan(radioIcon, start, end, 1);
        }
        //多选
        start = this.tagBuilder.indexOf("[#multiple]");
        end = start + "[#multiple]".length();
        if (start >= 0) {
            tags.setSpan(multipleIcon, start, end, 1);
        }
        //结束
        start = this.tagBuilder.indexOf("[#over]");
        end = start + "[#over]".length();
        if (start >= 0) {
            tags.setSpan(overIcon, start, end, 1);
        }
        //进行中
        start = this.tagBuilder.indexOf("[#ing]");
        end = start + "[#ing]".length();
        if (start >= 0) {
            tags.setSpan(ingIcon, start, end, 1);
        }
        // A row whose builder stayed empty, with no flags, no type token and no title, is hidden.
        if (tags.length() > 0) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // 处理关键字颜色
        if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(data.title)) {
            // Colors every non-overlapping occurrence of keyword inside the title, shifted by
            // titleStart. Example: title "abab", keyword "ab", titleStart 8 gives red spans 8-10
            // and 10-12; offset then becomes 4, indexOf returns -1 and the loop ends.
            int offset = 0;
            for (; data.title.indexOf(keyword, offset) != -1; ) {
                tags.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)),
                        titleStart + data.title.indexOf(keyword, offset), titleStart + data.title.indexOf(keyword, offset) + keyword.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                offset = data.title.indexOf(keyword, offset) + keyword.length();
            }
        }
        // The spans are set on a copy of the builder, so clearing tagBuilder in the next call does
        // not change this text.
        titleText.setText(tags);
    }

    /**
     * Same as previewVoteImages but over the post's images; used by both the image grid and the
     * single image, and a null list opens nothing.
     */
    private void previewThemeImages(int index, List<ForumBBsImagsEntity> entityList) {
        if (entityList != null) {
            ArrayList<PhotoItem> photoList = new ArrayList<>();
            for (ForumBBsImagsEntity entity : entityList) {
                PhotoItem item = new PhotoItem();

                item.setThb_url(entity.thbpic);
                item.setUrl(entity.pic);
                photoList.add(item);
            }
            ActivityLauncher.showImages(activity, photoList, index);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty so the RecyclerView shows no rows instead of failing.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        ForumBBsListBean bean = posts.get(position);
        // Sport posts (3) share the theme layout with plain theme posts (1); 2 and any other
        // value, including unknown ones, fall to the vote layout.
        if (bean.bbs_type == 1 || bean.bbs_type == 3) {
            type = viewTypeTheme;
        } else {
            type = viewTypeVote;
        }
        return type;
    }

    /**
     * Passes each liker's nickname and id through TextHelper.maskPhoneWithTag and joins the
     * results with the ideographic comma; likers A and B give "A、B". A null or empty list yields
     * an empty string, which the bind methods use to hide the liker line.
     */
    public final String joinNicknames(List<ForumRecentFansBean> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && !list.isEmpty()) {
            for (ForumRecentFansBean bean : list) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(TextHelper.maskPhoneWithTag(bean.nickName, bean.id));
            }
        }
        return sb.toString();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumBBsListBean bean = posts.get(position);
        // The casts depend on onCreateViewHolder having built the holder for the same view type; a
        // mismatch would throw ClassCastException.
        switch (getItemViewType(position)) {
            case viewTypeTheme: //主题帖
                bindThemeHolder((ThemeViewHolder) holder, bean, position);
                break;
            case viewTypeVote: // 投票帖
                bindVoteHolder((VoteViewHolder) holder, bean, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the post that the bind methods stored on the view; a view without that tag is
        // ignored.
        ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_view);
        if (bean == null) {
            return;
        }
        if (v.getId() == R.id.forum_zan_users_tv) {
            if (actionListener != null) {
                actionListener.onZanUsersClick(bean);
            }
        } else if (v.getId() == R.id.forum_zan_count_ly) {
            // The icon is looked up inside the clicked layout and animated before the listener is
            // told, so the bounce plays even when no listener is set.
            View zanIcon = v.findViewById(R.id.forum_zan_iv);
            AnimationUtils2.bounceScale(zanIcon);
            if (actionListener != null) {
                actionListener.onZanClick(bean);
            }
        }
    }

    /**
     * Holds the position from bind time; a new instance is made on every bind so the value matches
     * the row as last bound.
     */
    public class UserClickListener implements OnClickListener {
        public int position;

        public UserClickListener(int p) {
            this.position = p;
        }

        @Override
        public void onClick(View v) {
            if (userListener != null) {
                userListener.onAvatarClick(position);
            }
        }
    }

    /**
     * Fills a theme row in a fixed order: author info, counts and text, admin bar, avatar, exactly
     * one media block, the sport deadline line, click handlers, admin labels, source line, title
     * tags, like row and the bottom block. Every handler created here captures pos from this call.
     */
    public final void bindThemeHolder(final ThemeViewHolder holder, ForumBBsListBean bean, final int pos) {
        holder.user_ly.setNickNameTv(TextHelper.maskPhoneWithTag(bean.nickname, bean.userid));
        holder.user_ly.setLevelMt(bean.mtitle);
        holder.user_ly.setLevelValue(String.valueOf(bean.level));
        holder.user_ly.setMedalPicture(bean.medal_pic);
        // lc holds a color without its leading #, such as ff6600, which becomes #ff6600;
        // Color.parseColor throws IllegalArgumentException on any other form. When lc is empty the
        // name color is left as it was.
        if (!TextTimeUtils.isEmptyOrNull(bean.lc))
            holder.user_ly.setColor(Color.parseColor("#" + bean.lc));
        holder.send_time_tv.setText(DateUtils.getRelativeTime(bean.creation_time));
        // Concatenating with an empty string passes text; handing the int straight to setText
        // would call the overload that looks up a string resource by id.
        holder.reply_number_tv.setText("" + bean.comment_count);
        holder.good_number_tv.setText("" + bean.click_count);
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describe_tv.setVisibility(View.VISIBLE);
            holder.describe_tv.setText(ColorHelper.formatContent(bean.content));
            holder.describe_tv.setOnTouchListener(new TextTouchListener());
        } else {
            holder.describe_tv.setVisibility(View.GONE);
        }

        if (isAdmin) {
            holder.llayout_admin.setVisibility(View.VISIBLE);
        } else {
            holder.llayout_admin.setVisibility(View.GONE);
        }

        // Resets to the default picture first so the recycled view does not keep the previous
        // row's avatar while the new one loads.
        holder.type_head_iv.setImageResource(R.mipmap.cs_pub_default_pic);
        this.imageLoader.loadImageSizedWithContext(this.activity, holder.type_head_iv, bean.headimage, 0, 0);

        // Both image views are hidden first so that only the branch chosen below makes one of them
        // visible again.
        holder.one_iv.setVisibility(View.GONE);
        holder.picture_gv.setVisibility(View.GONE);

        // 视频和图片只显示一种
        videoParameter = AppHelper.parseVideoParameters(bean.video);
        Logger.logError("==================A=========================");
        // A post with a parsable video shows only the player; images are considered only when
        // parseVideoParameters returns null.
        if (videoParameter != null) {
            holder.fl_video_player.setVisibility(View.VISIBLE);
            Logger.logError("==================B=========================");

            ForumUtils.bindVideoItem(activity, holder.videoplayer, videoHeight, bean, pos, imageLoader, holder.rl_video_cover);
        } else {
            holder.fl_video_player.setVisibility(View.GONE);
            // img_count, not the size of images, picks the layout: above 1 the grid, exactly 1 the
            // single image, 0 or less nothing.
            if (bean.img_count > 1) {
                // 图片
                holder.picture_gv.setVisibility(View.VISIBLE);
                // The holder's own adapter is reused and only given new data, so no adapter is
                // created per bind.
                holder.picAdapter.setData(bean.images, bean.img_count);
                holder.picture_gv.setAdapter(holder.picAdapter);
                holder.picture_gv.setOnItemClickListener(new PostGridItemClickListener(bean, viewTypeTheme));
                holder.picture_gv.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int position) {
                        return false;
                    }
                });
                holder.one_iv.setVisibility(View.GONE);
                holder.picture_gv.setVisibility(View.VISIBLE);
            } else if (bean.img_count == 1) {
                // With img_count 1 but a null or empty images list, nothing is shown because
                // one_iv stays hidden.
                if (bean.images != null && !bean.images.isEmpty()) {
                    ForumBBsImagsEntity entity = bean.images.get(0);
                    int downloadWidth, downloadHeight;
                    holder.one_iv.setVisibility(View.VISIBLE);
                    // Without usable thumbnail dimensions the image falls back to an imageSize
                    // square.
                    if (entity.tw > 0 && entity.th > 0) {
                        int newWidth = 0;
                        // Widths below 1.5 cells are raised to 1.5 cells and widths above 3 cells
                        // are capped at 3 cells. With imageSize 268: a 1200x900 thumbnail becomes
                        // 804 wide and 900*804/1200 = 603 high; a 300x600 thumbnail becomes 402
                        // wide and 600*402/300 = 804 high.
                        if (entity.tw >= (int) (imageSize * 3.0F / 2.0F)) {
                            //设置明确的宽度
                            if (entity.tw > imageSize * 3) {
                                newWidth = imageSize * 3;
                            } else {
                                newWidth = (int) (entity.tw);
                            }
                        } else {
                            newWidth = (int) (imageSize * 3.0F / 2.0F);
                        }
                        downloadWidth = newWidth;
                        //按比例缩放
                        int newHeight = (int) (entity.th * newWidth / entity.tw);
                        downloadHeight = newHeight;
                    } else {
                        downloadWidth = imageSize;
                        downloadHeight = imageSize;
                    }


                    // Layout params are changed in place and the same size is passed to the
                    // loader, so view and request agree.
                    holder.one_iv.getLayoutParams().width = downloadWidth;
                    holder.one_iv.getLayoutParams().height = downloadHeight;
                    // Index 0 matches the single image, which is always the first entry of images.
                    holder.one_iv.setOnClickListener(new SingleImageClickListener(bean, 0));
                    holder.one_iv.setIsgif(GifUtils.isGif(entity.pic));
                    imageLoader.loadImageSizedWithContext(this.activity, holder.one_iv, entity.thbpic, downloadWidth, downloadHeight);
                }
            }
        }

        // For sport posts this shows actual_count with a closed message when daysUntilFromNow
        // returns 0 or less, and otherwise with end_time as its raw text.
        if (bean.bbs_type == 2 || bean.bbs_type == 3) {
            int cn = DateUtils.daysUntilFromNow(bean.end_time);
            if (cn <= 0) {
                holder.point_tv.setText(bean.actual_count + "人参与,报名已截止");
            } else {
                holder.point_tv.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
            }
            holder.point_tv.setVisibility(View.VISIBLE);
        } else {
            holder.point_tv.setVisibility(View.GONE);
        }

        // The row body, description and title each report the bound position through
        // itemClickListener.
        holder.llayout_theme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        holder.describe_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        // Each admin button reports pos and always passes true as the second argument; the
        // listener decides what the action does.
        holder.to_digest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onEssenceClick(pos, true);
                }
            }
        });
        holder.to_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onDeleteClick(pos, true);
                }
            }
        });
        holder.to_recommend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onRecommendClick(pos, true);
                }
            }
        });

        holder.to_shutup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onForbidClick(pos, true);
                }
            }
        });

        // Avatar and nickname both lead to the same avatar callback with the bound position.
        holder.type_head_iv.setOnClickListener(new UserClickListener(pos));
        holder.user_ly.nameText.setOnClickListener(new UserClickListener(pos));
        // 设置禁言控制
        if (bean.forbid_flag_owner == 0) {
            // Labels follow the post's current state: 0 offers the action and any other value
            // offers to undo it; isTop and recommend below use the same rule.
            holder.to_shutup_tv.setText("禁言");
        } else {
            holder.to_shutup_tv.setText("取消禁言");
        }

        if (bean.isTop == 0) {
            holder.to_digest_tv.setText("加精");
        } else {
            holder.to_digest_tv.setText("取消加精");
        }

        if (bean.recommend == 0) {
            holder.to_recommend_tv.setText("推荐");
        } else {
            holder.to_recommend_tv.setText("取消推荐");
        }

        if (showSource) {
            // The category name is colored by looking up type_name in typeList, with the
            // mine_order_alipay_bg color as the fallback passed in.
            holder.come_from_tv.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bean.type_name, AppHelper.getCategoryColor(this.typeList, bean.type_name, activity.getResources().getColor(R.color.mine_order_alipay_bg)))));

            holder.user_ly.nameText.setMaxEms(6);
        } else {
            holder.come_from_tv.setText(" ");
            holder.user_ly.nameText.setMaxEms(8);
        }

        // Replaces the title text with the tagged, highlighted version; must come before Linkify,
        // which works on the text already set.
        setTitleTags(bean, holder.title_tv);

        // Adds link spans to the tagged title in place; setting the title text again afterwards
        // would drop them.
        Linkify.addLinks(holder.title_tv, Linkify.ALL);
        holder.title_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });

        // 点赞相关控制

        String countTxt = activity.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
        // The like count is formatted through the forum_zan_desc string resource.
        holder.zanCount.setText(countTxt);

        String usersTxt = this.joinNicknames(bean.goodlist);
        holder.zanUsers.setText(usersTxt);
        // An empty joined name string hides the liker line so no blank row is left.
        if (TextTimeUtils.isEmptyOrNull(usersTxt)) {
            holder.zanUsers.setVisibility(View.GONE);
        } else {
            holder.zanUsers.setVisibility(View.VISIBLE);
        }
        // The tag must be set here because onClick reads the post from it; without it the click is
        // ignored.
        holder.zanUsers.setTag(R.id.selected_view, bean);
        holder.zanUsers.setOnClickListener(this);

        holder.zanCountLayout.setTag(R.id.selected_view, bean);
        holder.zanCountLayout.setOnClickListener(this);

        // good_flag 0 shows the normal icon and any other value the pressed one.
        if (bean.good_flag == 0) {
            holder.zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
        } else {
            holder.zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
        }

        View customView = null;
        // vote is checked last, so a post with a vote gets style 3 even when product or shop is
        // also set.
        if (bean.product != null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied.
            customView = LayoutInflater.from(this.activity).inflate(R.layout.forum_bottom_style_2, null);
        } else if (bean.shop != null) {
            customView = LayoutInflater.from(this.activity).inflate(R.layout.forum_bottom_style_1, null);
        }
        if (bean.vote != null) {
            customView = LayoutInflater.from(this.activity).inflate(R.layout.forum_bottom_style_3, null);

        }
        // The container is only replaced when one of the three styles applies.
        if (customView != null) {
            holder.ll_bottom_style_container.removeAllViews();
            holder.ll_bottom_style_container.addView(customView);
        }
        // Hands the holder and post to ForumUtils.bindBottomView after the container has been
        // filled.
        ForumUtils.bindBottomView(activity, holder, bean);

    }

    /**
     * Fills a vote row much like bindThemeHolder but without video or single image: choices show
     * as an image grid when img_count is above 0 and as a text list otherwise, point_tv shows the
     * choice count and last_tv the deadline.
     */
    public final void bindVoteHolder(final VoteViewHolder holder, ForumBBsListBean bean, final int pos) {
        holder.user_ly.setNickNameTv(TextHelper.maskPhoneWithTag(bean.nickname, bean.userid));
        holder.user_ly.setLevelMt(bean.mtitle);
        holder.user_ly.setLevelValue(String.valueOf(bean.level));
        holder.user_ly.setMedalPicture(bean.medal_pic);
        if (!TextTimeUtils.isEmptyOrNull(bean.lc))
            holder.user_ly.setColor(Color.parseColor("#" + bean.lc));
        holder.reply_number_tv.setText("" + bean.comment_count);
        holder.good_number_tv.setText("" + bean.click_count);
        // Plain title set first; setTitleTags near the end replaces it with the tagged version.
        holder.title_tv.setText(bean.title);
        holder.send_time_tv.setText(DateUtils.getRelativeTime(bean.creation_time));
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describe_tv.setVisibility(View.VISIBLE);
            holder.describe_tv.setText(ColorHelper.formatContent(bean.content));
            holder.describe_tv.setOnTouchListener(new TextTouchListener());
        } else {
            holder.describe_tv.setVisibility(View.GONE);
        }
        // Unlike the theme row, no default picture is set before loading.
        this.imageLoader.loadImageSizedWithContext(this.activity, holder.type_head_iv, bean.headimage, 0, 0);

        if (isAdmin) {
            holder.llayout_admin.setVisibility(View.VISIBLE);
        } else {
            holder.llayout_admin.setVisibility(View.GONE);
        }

        // Any positive img_count switches to the image grid of vote_choices, where a tap previews
        // the choice pictures.
        if (bean.img_count > 0) {
            holder.picture_lv.setVisibility(View.GONE);
            holder.picture_gv.setVisibility(View.VISIBLE);
            //adapter
            holder.gridAdapter.setItems(bean.vote_choices);
            holder.picture_gv.setAdapter(holder.gridAdapter);
            holder.picture_gv.setOnItemClickListener(new PostGridItemClickListener(bean, viewTypeVote));
        } else {
            holder.picture_lv.setVisibility(View.VISIBLE);
            holder.picture_gv.setVisibility(View.GONE);
            // The list adapter gets vote_count along with the choices.
            holder.listAdapter.setData(bean.vote_choices, bean.vote_count);
            holder.picture_lv.setAdapter(holder.listAdapter);
            // Tapping a text choice opens the post instead of previewing anything.
            holder.picture_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos);
                    }
                }
            });
        }


        // Shows the total choice count, for example choice_count 4 reads 共4个选项.
        holder.point_tv.setText("共" + bean.choice_count + "个选项");
        int cn = DateUtils.daysUntilFromNow(bean.end_time);
        // A deadline that is today or past, as returned by daysUntilFromNow, shows the closed
        // text; otherwise end_time is shown as it comes.
        if (cn <= 0) {
            holder.last_tv.setText("投票已截止");
        } else {
            holder.last_tv.setText("投票截止日期: " + bean.end_time);
        }


        // The vote layout and description both report the bound position through
        // itemClickListener.
        holder.voteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        holder.describe_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });

        // Same admin wiring as in theme rows: pos plus a fixed true.
        holder.to_digest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onEssenceClick(pos, true);
                }
            }
        });
        holder.to_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onDeleteClick(pos, true);
                }
            }
        });
        holder.to_recommend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onRecommendClick(pos, true);
                }
            }
        });

        holder.to_shutup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adminListener != null) {
                    adminListener.onForbidClick(pos, true);
                }
            }
        });

        // Avatar and nickname both report the bound position.
        holder.type_head_iv.setOnClickListener(new UserClickListener(pos));
        holder.user_ly.nameText.setOnClickListener(new UserClickListener(pos));

        // 设置禁言控制
        if (bean.forbid_flag_owner == 0) {
            // 0 offers to mute, any other value offers to unmute; isTop and recommend follow the
            // same rule.
            holder.to_shutup_tv.setText("禁言");
        } else {
            holder.to_shutup_tv.setText("取消禁言");
        }
        if (bean.isTop == 0) {
            holder.to_digest_tv.setText("加精");
        } else {
            holder.to_digest_tv.setText("取消加精");
        }

        if (bean.recommend == 0) {
            holder.to_recommend_tv.setText("推荐");
        } else {
            holder.to_recommend_tv.setText("取消推荐");
        }

        if (showSource) {
            // Same source line as in theme rows, with the category color from typeList.
            holder.come_from_tv.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bean.type_name, AppHelper.getCategoryColor(this.typeList, bean.type_name, activity.getResources().getColor(R.color.mine_order_alipay_bg)))));

            holder.user_ly.nameText.setMaxEms(6);
        } else {
            holder.come_from_tv.setText(" ");
            holder.user_ly.nameText.setMaxEms(8);
        }

        // Overwrites the plain title set earlier with tokens, icons and keyword highlighting.
        setTitleTags(bean, holder.title_tv);
        // Runs after setTitleTags so links are added to the tagged text.
        Linkify.addLinks(holder.title_tv, Linkify.ALL);

        // 点赞相关控制
        String countTxt = activity.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
        // The like count uses the same forum_zan_desc format as theme rows.
        holder.zanCount.setText(countTxt);

        String usersTxt = this.joinNicknames(bean.goodlist);
        holder.zanUsers.setText(usersTxt);
        // The liker line is hidden when no names were joined.
        if (TextTimeUtils.isEmptyOrNull(usersTxt)) {
            holder.zanUsers.setVisibility(View.GONE);
        } else {
            holder.zanUsers.setVisibility(View.VISIBLE);
        }

        // The tag is what onClick reads to find the post.
        holder.zanUsers.setTag(R.id.selected_view, bean);
        holder.zanUsers.setOnClickListener(this);

        holder.zanCountLayout.setTag(R.id.selected_view, bean);
        holder.zanCountLayout.setOnClickListener(this);

        // good_flag 0 shows the normal icon, anything else the pressed one.
        if (bean.good_flag == 0) {
            holder.zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
        } else {
            holder.zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
        }

        // The vote row does not inflate a bottom style first; bindBottomView works with whatever
        // the container holds.
        ForumUtils.bindBottomView(activity, holder, bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than viewTypeTheme inflates the vote layout, mirroring getItemViewType.
        // Inflating with the parent and false gives the root proper layout params without
        // attaching it.
        if (viewType == viewTypeTheme) {
            Logger.logError("====`onCreateViewHolder====1====");
            View view = LayoutInflater.from(activity).inflate(R.layout.item_forum_post_theme, parent, false);
            return new ThemeViewHolder(view);
        } else {
            Logger.logError("====`onCreateViewHolder====2====");
            View view = LayoutInflater.from(activity).inflate(R.layout.item_forum_post_vote, parent, false);
            return new VoteViewHolder(view);
        }
    }

    /**
     * Routes a click to one of the four admin callbacks by the clicked view's id, using the
     * position given at construction; ids other than the four admin buttons do nothing.
     */
    public class AdminClickListener implements OnClickListener {
        public int position;

        public AdminClickListener(int p) {
            this.position = p;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.to_digest_tv) {
                if (adminListener != null) {
                    adminListener.onEssenceClick(position, true);
                }
            } else if (i == R.id.to_recommend_tv) {
                if (adminListener != null) {
                    adminListener.onRecommendClick(position, true);
                }
            } else if (i == R.id.to_shutup_tv) {
                if (adminListener != null) {
                    adminListener.onForbidClick(position, true);
                }
            } else if (i == R.id.to_delete_tv) {
                if (adminListener != null) {
                    adminListener.onDeleteClick(position, true);
                }
            }
        }
    }
    /**
     * Null-checked at every click, so admin buttons do nothing until a listener is set.
     */
    public AdminActionListener adminListener;

    /**
     * Looks up every view once per holder; picAdapter is created with the imageSize in effect at
     * that moment and bound to the grid here, and bindThemeHolder only refreshes its data.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llayout_theme;
        public RoundedImageView type_head_iv;
        public TextView reply_number_tv;
        public TextView good_number_tv;
        public TextView send_time_tv;
        public TextView title_tv;
        public TextView describe_tv;
        public ForumPostGridView picture_gv;
        public LoadingImgView one_iv;
        public TextView point_tv;
        public View view_1;
        public UserPerInfoView user_ly;
        public TextView come_from_tv;
        public FrameLayout fl_video_player;
        public RelativeLayout rl_video_cover;
        public LinearLayout llayout_admin;
        public TextView to_digest_tv;
        public TextView to_recommend_tv;
        public TextView to_shutup_tv;
        public TextView to_delete_tv;

        //点赞
        public View zanLayout;
        public ImageView zanIcon;
        public TextView zanCount;
        public TextView zanUsers;
        public View zanCountLayout;
        public StandardGSYVideoPlayer videoplayer;
        public LinearLayout ll_bottom_style_container;

        public PostImageGridAdapter picAdapter;

        public ThemeViewHolder(View view) {
            super(view);
            this.llayout_theme = (LinearLayout) view.findViewById(R.id.llayout_theme);
            this.type_head_iv = (RoundedImageView) view.findViewById(R.id.type_head_iv);
            this.reply_number_tv = (TextView) view.findViewById(R.id.reply_number_tv);
            this.good_number_tv = (TextView) view.findViewById(R.id.good_number_tv);
            this.send_time_tv = (TextView) view.findViewById(R.id.send_time_tv);
            this.title_tv = (TextView) view.findViewById(R.id.title_tv);
            this.describe_tv = (TextView) view.findViewById(R.id.describe_tv);
            this.picture_gv = (ForumPostGridView) view.findViewById(R.id.picture_gv);
            this.one_iv = (LoadingImgView) view.findViewById(R.id.one_iv);

            this.point_tv = (TextView) view.findViewById(R.id.point_tv);
            this.view_1 = view.findViewById(R.id.view_1);
            this.user_ly = (UserPerInfoView) view.findViewById(R.id.user_ly);
            this.come_from_tv = (TextView) view.findViewById(R.id.come_from_tv);
            fl_video_player = (FrameLayout) view.findViewById(R.id.fl_video_player);
            rl_video_cover = (RelativeLayout) view.findViewById(R.id.rl_video_cover);
            llayout_admin = (LinearLayout) view.findViewById(R.id.llayout_admin);
            to_digest_tv = (TextView) view.findViewById(R.id.to_digest_tv);
            to_recommend_tv = (TextView) view.findViewById(R.id.to_recommend_tv);
            to_shutup_tv = (TextView) view.findViewById(R.id.to_shutup_tv);
            to_delete_tv = (TextView) view.findViewById(R.id.to_delete_tv);

            this.zanLayout = view.findViewById(R.id.forum_zan_ly);
            this.zanIcon = (ImageView) view.findViewById(R.id.forum_zan_iv);
            this.zanCount = (TextView) view.findViewById(R.id.forum_zan_usercount_tv);
            this.zanUsers = (TextView) view.findViewById(R.id.forum_zan_users_tv);
            this.zanCountLayout = view.findViewById(R.id.forum_zan_count_ly);
            this.videoplayer = (StandardGSYVideoPlayer) view.findViewById(R.id.videoplayer);
            this.ll_bottom_style_container = (LinearLayout) view.findViewById(R.id.ll_bottom_style_container);
            // Created per holder so each row's grid keeps its own data source across rebinds.
            picAdapter = new PostImageGridAdapter(ForumPostAdapter.this.activity, ForumPostAdapter.this.imageSize);
            this.picture_gv.setAdapter(picAdapter);
            // The divider is fixed when the holder is built; later changes to showDivider do not
            // reach this holder.
            if (showDivider) {
                this.view_1.setVisibility(View.VISIBLE);
            } else {
                this.view_1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the vote row views once and creates both choice adapters, so bindVoteHolder only
     * swaps their data.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView type_head_iv;
        public TextView reply_number_tv;
        public TextView good_number_tv;
        public TextView send_time_tv;
        public TextView title_tv;
        public TextView describe_tv;
        public GridView picture_gv;
        public ListView picture_lv;
        public TextView point_tv;
        public TextView last_tv;
        public View view_1;
        public LinearLayout voteLayout;
        public UserPerInfoView user_ly;
        public LinearLayout llayout_admin;

        public TextView to_digest_tv;
        public TextView to_recommend_tv;
        public TextView to_shutup_tv;
        public TextView to_delete_tv;
        public TextView come_from_tv;

        public View zanLayout;
        public ImageView zanIcon;
        public TextView zanCount;
        public TextView zanUsers;
        public View zanCountLayout;
        public LinearLayout ll_bottom_style_container;
        public VoteImageAdapter gridAdapter;
        public VoteChoiceAdapter listAdapter;

        public VoteViewHolder(View view) {
            super(view);
            this.type_head_iv = (RoundedImageView) view.findViewById(R.id.type_head_iv);
            this.reply_number_tv = (TextView) view.findViewById(R.id.reply_number_tv);
            this.good_number_tv = (TextView) view.findViewById(R.id.good_number_tv);
            this.send_time_tv = (TextView) view.findViewById(R.id.send_time_tv);

            this.title_tv = (TextView) view.findViewById(R.id.title_tv);

            this.describe_tv = (TextView) view.findViewById(R.id.describe_tv);
            this.picture_gv = (GridView) view.findViewById(R.id.picture_gv);
            this.picture_lv = (ListView) view.findViewById(R.id.picture_lv);
            this.point_tv = (TextView) view.findViewById(R.id.point_tv);
            this.last_tv = (TextView) view.findViewById(R.id.last_tv);
            // In the vote layout the divider has the id view_2, stored in the same-named field as
            // in theme rows.
            this.view_1 = view.findViewById(R.id.view_2);

            this.voteLayout = (LinearLayout) view.findViewById(R.id.llayout_post_vote);
            this.user_ly = (UserPerInfoView) view.findViewById(R.id.user_ly);
            this.llayout_admin = (LinearLayout) view.findViewById(R.id.llayout_admin);
            this.to_digest_tv = (TextView) view.findViewById(R.id.to_digest_tv);
            this.to_recommend_tv = (TextView) view.findViewById(R.id.to_recommend_tv);
            this.to_shutup_tv = (TextView) view.findViewById(R.id.to_shutup_tv);
            this.to_delete_tv = (TextView) view.findViewById(R.id.to_delete_tv);
            this.come_from_tv = (TextView) view.findViewById(R.id.come_from_tv);

            this.zanLayout = view.findViewById(R.id.forum_zan_ly);
            this.zanIcon = (ImageView) view.findViewById(R.id.forum_zan_iv);
            this.zanCount = (TextView) view.findViewById(R.id.forum_zan_usercount_tv);
            this.zanUsers = (TextView) view.findViewById(R.id.forum_zan_users_tv);
            this.zanCountLayout = view.findViewById(R.id.forum_zan_count_ly);
            this.ll_bottom_style_container = (LinearLayout) view.findViewById(R.id.ll_bottom_style_container);
            this.gridAdapter = new VoteImageAdapter(ForumPostAdapter.this.activity, ForumPostAdapter.this.imageSize);
            // The grid is forced to gridWidth, the same width imageSize was derived from, so three
            // cells of imageSize fit.
            this.picture_gv.getLayoutParams().width = gridWidth;
            this.picture_gv.setAdapter(this.gridAdapter);
            this.listAdapter = new VoteChoiceAdapter(ForumPostAdapter.this.activity);
            this.picture_lv.setAdapter(this.listAdapter);
            // As in theme rows, the divider state is read only once here.
            if (showDivider) {
                this.view_1.setVisibility(View.VISIBLE);
            } else {
                this.view_1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * kind takes the view type constants and picks which list to preview: the post's images for
     * theme rows or its vote_choices for vote rows.
     */
    public class PostGridItemClickListener implements AdapterView.OnItemClickListener {

        public ForumBBsListBean bean;
        public int kind;

        public PostGridItemClickListener(ForumBBsListBean bean, int kind) {
            this.bean = bean;
            this.kind = kind;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
            // The tapped grid position becomes the start index in the viewer; any other kind does
            // nothing.
            switch (kind) {
                case viewTypeTheme:
                    previewThemeImages(postion, bean.images);
                    break;
                case viewTypeVote:
                    previewVoteImages(postion, bean.vote_choices);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the viewer over the post's whole images list, starting at index, which the
     * single-image branch always sets to 0.
     */
    public class SingleImageClickListener implements OnClickListener {

        public ForumBBsListBean bean;
        public int index;

        public SingleImageClickListener(ForumBBsListBean bean, int index) {
            this.bean = bean;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            previewThemeImages(index, bean.images);
        }
    }


}
