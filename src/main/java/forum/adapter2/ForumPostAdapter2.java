/*
 * Binds a list of forum posts (ForumBBsListBean) into a RecyclerView using five card layouts:
 * vote, sport, video, picture and plain text. getItemViewType picks the layout from bbs_type, a
 * parsable video and img_count. As a side effect it stores the post in the shared field
 * currentPost, which bindView, bindPostInfo and bindTitleAndContent all read, so
 * getItemViewType(position) must run before a holder is bound. Listeners are attached once in each
 * holder's constructor and find their row through view tags that bindView rewrites on every bind.
 * Clicks, long presses, likes and moderator actions go to optional callbacks set through the
 * setters, and a "zan" payload refreshes only the like count and icon.
 */
package forum.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.AdminActionListener;
import listener.DeleteCallback;
import listener.PostItemListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.callback.MenuItemCallback;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.span.CenteredImageSpan;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.like.OnGoodClickListener;

import java.util.Iterator;
import java.util.List;

/**
 * 论坛帖子列表适配器2。
 * <p>
 * 支持 5 种视图类型，便于在 RecyclerView 中展示不同风格的帖子卡片。
 */
public class ForumPostAdapter2 extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and in both
     * onBindViewHolder overloads; in onCreateViewHolder, any value other than vote, sport, picture
     * or video falls through to the plain-text layout.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_SPORT = 3;
    private static final int TYPE_VOTE = 4;

    public Activity activity;
    /**
     * Raw list whose elements are cast to ForumBBsListBean on every access; a null list gives an
     * item count of zero.
     */
    public List posts;
    public LayoutInflater inflater;
    public ImageLoader imageLoader;
    /**
     * Optional callbacks; every call site checks for null, so an unset callback silently drops
     * that event instead of throwing.
     */
    public PostItemListener itemClickListener;
    public DeleteCallback longClickListener;

    /**
     * Scratch buffer reused by bindTitleAndContent for every title and cleared with setLength(0)
     * before each use, so two title binds must not overlap; binding on the UI thread keeps them
     * sequential.
     */
    public StringBuilder titleBuilder = new StringBuilder();
    /**
     * Image spans built once in loadDigestIcons; the same two instances are set on every title
     * that carries a digest or recommend placeholder.
     */
    public CenteredImageSpan digestIcon;
    public CenteredImageSpan recommendIcon;
    /**
     * When true, bindPostInfo fills comeFromView with a coloured "来自" label followed by the post's
     * type_name; when false the view is cleared.
     */
    public boolean showFromLabel = false;
    public OnGoodClickListener fabulousListener;
    /**
     * Holders last cast in onBindViewHolder; they only hold the most recent cast, and the holder
     * RecyclerView passes in is the one actually bound.
     */
    public TextPostViewHolder textHolder;
    public PicturePostViewHolder pictureHolder;
    public SportPostViewHolder sportHolder;
    public VotePostViewHolder voteHolder;
    public VideoPostViewHolder videoHolder;
    /**
     * Post most recently looked up by getItemViewType or by the payload branch. The bind helpers
     * read it instead of taking the post as a parameter, so it only belongs to the row being bound
     * right after getItemViewType(position) for that row.
     */
    public ForumBBsListBean currentPost;
    /**
     * Search term highlighted in red in titles; null or empty turns highlighting off.
     */
    public String keyword;
    public AdminActionListener adminListener;
    /**
     * Category list passed to AppHelper.getCategoryColor to choose the colour of the source label.
     */
    public List tagList;
    /**
     * Read when each holder is created, to attach admin listeners, and on every bind, for bar
     * visibility and tags; holders created while it was false never get admin click listeners.
     */
    public boolean manageMode;
    public int contentWidth;
    public int imageHeight;
    public int usableWidth;
    public int videoHeight;
    public int avatarSize;
    public int cornerRadius;
    public int spacingSmall;

    public ForumPostAdapter2(Activity activity, List posts, boolean manageMode) {
        this.activity = activity;
        this.posts = posts;
        this.manageMode = manageMode;

        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(activity);

        // contentWidth is the screen width less 75dp, and imageHeight keeps a 570:310 ratio to it.
        // If 75dp converts to 225px, a 1080px screen gives 1080 - 225 = 855 and 855 * 310 / 570 =
        // 465.
        contentWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(activity, 75f);
        imageHeight = (int) (contentWidth * 310f / 570f);

        // usableWidth removes 20dp and 45dp from the screen width; at density 3 a 1080px screen
        // gives 1080 - 60 - 135 = 885.
        usableWidth = NavigationBarUtils.getScreenWidth(activity)
                - NavigationBarUtils.dpToPx(activity, 20f)
                - NavigationBarUtils.dpToPx(activity, 45f);
        // Integer arithmetic takes 56% of usableWidth and truncates, e.g. 885 * 560 / 1000 = 495
        // (495.6 rounded down); this is the height handed to bindVideoItem for every video card.
        videoHeight = usableWidth * 560 / 1000;
        avatarSize = NavigationBarUtils.dpToPx(activity, 45f);
        cornerRadius = NavigationBarUtils.dpToPx(activity, 30f);
        spacingSmall = NavigationBarUtils.dpToPx(activity, 5f);

        // The icon spans must exist before any title is bound, because bindTitleAndContent passes
        // them directly to setSpan.
        loadDigestIcons();
    }

    /**
     * 报名按钮可用样式：主题色圆角背景，不透明。
     */
    private void applyEnabledStyle(TextView textView) {
        // The background comes from DrawableFactory.createRoundDrawable with the current theme
        // colour, a 1dp width value and four 30dp radius values; only the alpha separates this
        // style from applyDisabledStyle.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30f);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(activity, 1f);
        textView.setBackground(DrawableFactory.createRoundDrawable(
                themeColor, strokeWidth, themeColor, 0, 0, radius, radius, radius, radius));
        // Alpha is reset to 1 because a recycled sport holder may have been dimmed to 0.3 by
        // applyDisabledStyle for an earlier post.
        textView.setAlpha(1f);
    }

    /**
     * 报名已结束样式：主题色圆角背景，半透明。
     */
    private void applyDisabledStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30f);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(activity, 1f);
        textView.setBackground(DrawableFactory.createRoundDrawable(
                themeColor, strokeWidth, themeColor, 0, 0, radius, radius, radius, radius));
        // Dims the whole view, background and text, to 30% opacity; applyEnabledStyle is the only
        // place that restores it.
        textView.setAlpha(0.3f);
    }

    /**
     * 公共绑定：头像、昵称、等级、时间、类型、点赞/转发/评论数等基础信息。
     */
    private void bindPostInfo(RoundedImageView headImage,
                              UserPerInfoView userInfoView,
                              TextView sendTimeView,
                              TextView comeFromView,
                              ImageView fabulousIcon,
                              TextView shareView,
                              TextView replyCountView,
                              TextView fabulousCountView,
                              TextView adminItem1View,
                              TextView adminItem2View,
                              TextView adminItem3View,
                              TextView adminItem4View,
                              LinearLayout adminBottomLayout) {
        // 基础加载和昵称
        userInfoView.setNickNameTv(TextHelper.maskPhoneWithTag(currentPost.nickname, currentPost.userid));
        // Level title, level number and medal are copied straight from the post; the int level is
        // turned into text with String.valueOf.
        userInfoView.setLevelMt(currentPost.mtitle);
        userInfoView.setLevelValue(String.valueOf(currentPost.level));
        userInfoView.setMedalPicture(currentPost.medal_pic);
        // lc is a hex colour without the leading '#'. Color.parseColor throws
        // IllegalArgumentException unless the result is six or eight hex digits, so a malformed
        // value stops the bind. When lc is empty, setColor is not called.
        if (!TextTimeUtils.isEmptyOrNull(currentPost.lc)) {
            userInfoView.setColor(Color.parseColor("#" + currentPost.lc));
        }
        // The avatar is loaded through the shared ImageLoader with the activity as context and
        // both size arguments set to 0.
        imageLoader.loadImageSizedWithContext(activity, headImage, currentPost.headimage, 0, 0);

        // creation_time is shown relative to the current time through DateUtils.getRelativeTime.
        sendTimeView.setText(DateUtils.getRelativeTime(currentPost.creation_time));
        // The label is built as HTML by AppHelper.buildColoredText and parsed with Html.fromHtml.
        // Its colour is looked up in tagList by type_name, with the mine_order_alipay_bg colour
        // passed as the third argument.
        if (showFromLabel) {
            String fromLabel = "来自 ";
            String type_name = currentPost.type_name;
            comeFromView.setText(Html.fromHtml(AppHelper.buildColoredText(fromLabel, type_name, AppHelper.getCategoryColor(tagList, type_name, activity.getResources().getColor(R.color.mine_order_alipay_bg)))));
        } else {
            // Cleared explicitly so a recycled holder does not keep the label of the post it
            // showed before.
            comeFromView.setText("");
        }

        // 数值统计
        shareView.setText(ForumUtils.formatCappedAt999(currentPost.share_count));
        replyCountView.setText(ForumUtils.formatCappedAt999(currentPost.comment_count));
        fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
        // good_flag 0 selects ic_prase; any other value, not only 1, selects ic_prase_red.
        if (currentPost.good_flag == 0) {
            fabulousIcon.setImageResource(R.mipmap.ic_prase);
        } else {
            fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
        }

        // The moderator bar appears only in manageMode and is set to GONE otherwise, so it takes
        // no space in normal lists.
        if (manageMode) {
            adminBottomLayout.setVisibility(View.VISIBLE);
            // 加精/取消
            if (currentPost.isTop == 0) {
                adminItem1View.setText("加精");
            } else {
                adminItem1View.setText("取消加精");
            }
            // Text colour is set again on every bind so the labels follow the skin theme that is
            // current at bind time.
            adminItem1View.setTextColor(SkinTheme.getInstance().getThemeColor());
            // 推荐/取消
            if (currentPost.recommend == 0) {
                adminItem2View.setText("推荐");
            } else {
                adminItem2View.setText("取消推荐");
            }
            adminItem2View.setTextColor(SkinTheme.getInstance().getThemeColor());
            // 禁言/取消
            if (currentPost.forbid_flag_owner == 0) {
                adminItem3View.setText("禁言");
            } else {
                adminItem3View.setText("取消禁言");
            }
            adminItem3View.setTextColor(SkinTheme.getInstance().getThemeColor());
            adminItem4View.setTextColor(SkinTheme.getInstance().getThemeColor());
            // Delete has no toggled state, so its label and colour are fixed.
            adminItem4View.setText("删除");
        } else {
            adminBottomLayout.setVisibility(View.GONE);
        }

        // A new listener is created on each bind so it holds this row's post. Reading currentPost
        // at click time would instead give whichever post getItemViewType looked up last.
        shareView.setOnClickListener(new ShareCountClickListener(shareView, currentPost));
    }

    /**
     * 公共绑定：标题（含推荐/加精图标）与正文。
     */
    private void bindTitleAndContent(TextView titleView, TextView describeView) {
        // Content goes through ColorHelper.parseContent and gets a TextTouchListener only when
        // there is text; otherwise the view is hidden and keeps whatever listener it had.
        if (!TextTimeUtils.isEmptyOrNull(currentPost.content)) {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(ColorHelper.parseContent(currentPost.content));
            describeView.setOnTouchListener(new TextTouchListener());
        } else {
            describeView.setVisibility(View.GONE);
        }

        // Resets the shared builder; without this the previous post's title would be prefixed to
        // this one.
        titleBuilder.setLength(0);

        // 使用 [#recomm] 作为占位符标记推荐图标位置
        if (currentPost.recommend == 1) {
            // Placeholders are added recommend first, then digest, each followed by a space, so
            // with both flags set the text starts with "[#recomm] [#compe] ".
            titleBuilder.append("[#recomm]").append(" ");
        }

        // 使用 [#compe] 作为占位符标记加精图标位置
        if (currentPost.isTop == 1) {
            titleBuilder.append("[#compe]").append(" ");
        }

        if (!TextTimeUtils.isEmptyOrNull(currentPost.title)) {
            titleBuilder.append(currentPost.title);
        }

        // SpannableString copies the builder's current text, so later changes to titleBuilder do
        // not reach this spannable.
        SpannableString spannable = new SpannableString(titleBuilder);

        // 将占位符替换为真正的图标
        int recommIndex = titleBuilder.indexOf("[#recomm]");
        // 9 and 8 are the lengths of "[#recomm]" and "[#compe]"; each icon span covers exactly its
        // placeholder and leaves the trailing space as a gap before the next item.
        int recommLength = 9;
        // indexOf returns -1 when the flag was off, which skips the span.
        if (recommIndex >= 0) {
            spannable.setSpan(recommendIcon, recommIndex, recommIndex + recommLength, 1);
        }
        int competeIndex = titleBuilder.indexOf("[#compe]");
        int competeLength = 8;
        if (competeIndex >= 0) {
            spannable.setSpan(digestIcon, competeIndex, competeIndex + competeLength, 1);
        }

        // The title view is shown whenever there is any text, so a post with no title but a
        // recommend or digest flag still shows just its icons.
        if (spannable.length() > 0) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Highlighting needs both a keyword and a title. Matching uses String.indexOf, so it is
        // case-sensitive and only searches the title, never the placeholders.
        if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(currentPost.title)) {
            // 标题位于图标占位符之后，高亮位置需加上偏移
            int titleOffset = titleBuilder.length() - currentPost.title.length();
            // titleOffset is the length of the placeholder prefix. With both flags set it is
            // "[#recomm] " (10) + "[#compe] " (9) = 19, so keyword "abc" in title "abc abc" is
            // coloured at 19–22 and 23–26 of the spannable.
            int pos = 0;
            while (currentPost.title.indexOf(keyword, pos) != -1) {
                // 用红色高亮匹配到的关键词。
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)),
                        titleOffset + currentPost.title.indexOf(keyword, pos),
                        titleOffset + currentPost.title.indexOf(keyword, pos) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap:
                // keyword "aa" in "aaa" is highlighted once, at 0–2.
                pos = currentPost.title.indexOf(keyword, pos) + keyword.length();
            }
        }
        titleView.setText(spannable);
    }

    /**
     * Opens a SharePopup for this post anchored on shareView, and does nothing for a null post.
     * The activity is cast to BaseActivity, so an adapter built with any other Activity throws
     * ClassCastException here.
     */
    private void showShareMenu(final TextView shareView, final ForumBBsListBean post) {
        if (post == null) {
            return;
        }
        // The menu callback only logs the chosen position and returns true.
        SharePopup popup = new SharePopup((BaseActivity) activity, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int menuPosition) {
                Logger.logError("=====onCallBack============position=" + menuPosition);
                return true;
            }
        });

        // The share data is handed to the popup before togglePopup is called on the anchor view.
        ShareObj shareObj = buildShareObj(post);
        popup.showShareLists(shareObj);
        popup.togglePopup(shareView);
    }

    /**
     * Maps a post to a ShareObj. The thumbnail is the first image's thbpic (null when there are no
     * images), the title falls back to content and then to app_name, the id is post.id as text and
     * the link is shareUrl. A null post yields null.
     */
    private ShareObj buildShareObj(ForumBBsListBean post) {
        if (post == null) {
            return null;
        }
        ShareObj shareObj = new ShareObj();

        String thumbUrl = null;
        if (post.images != null && !post.images.isEmpty()) {
            thumbUrl = post.images.get(0).thbpic;
        }

        String content = post.content;
        shareObj.setContent(content);

        String title = post.title;
        // Example: an empty title with content "hello" shares "hello" as the title; with both
        // empty, the app_name string is used.
        if (TextTimeUtils.isEmptyOrNull(title)) {
            if (TextTimeUtils.isEmptyOrNull(content)) {
                title = activity.getString(R.string.app_name);
            } else {
                title = content;
            }
        }
        shareObj.setTitle(title);

        shareObj.setImgUrl(thumbUrl);
        shareObj.setShareType(5);
        shareObj.setShareId(String.valueOf(post.id));
        shareObj.setShareUrl(post.shareUrl);

        // Every shared field is written through Logger.logError each time a share is built.
        Logger.logError("==============getTitle=" + shareObj.getTitle() +
                " getContent=" + shareObj.getContent() +
                " getImgUrl=" + shareObj.getImgUrl() +
                " getShareUrl=" + shareObj.getShareUrl());

        return shareObj;
    }

    /**
     * 初始化推荐/加精图标，按 15dp 高度等比缩放。
     */
    private void loadDigestIcons() {
        // 加精图标
        android.graphics.drawable.Drawable digestDrawable = activity.getDrawable(R.mipmap.forum_2_post_digest_icon);
        // Both icons are scaled to 15dp high and keep their aspect ratio. Multiplying before
        // dividing keeps precision: a 60x30 drawable with 15dp = 45px gets width 60 * 45 / 30 =
        // 90. A drawable with a minimum height of 0 would make the division throw
        // ArithmeticException.
        int parentHeight = NavigationBarUtils.dpToPx(activity, 15f);
        int scaleWidth = digestDrawable.getMinimumWidth() * parentHeight / digestDrawable.getMinimumHeight();
        // Bounds are set once here; every title reuses this drawable at this size through the
        // shared span.
        digestDrawable.setBounds(0, 0, scaleWidth, parentHeight);
        digestIcon = new CenteredImageSpan(digestDrawable);
        // 推荐图标
        android.graphics.drawable.Drawable recommendDrawable = activity.getDrawable(R.mipmap.forum_2_post_recommed_icon);
        scaleWidth = recommendDrawable.getMinimumWidth() * parentHeight / recommendDrawable.getMinimumHeight();
        recommendDrawable.setBounds(0, 0, scaleWidth, parentHeight);
        recommendIcon = new CenteredImageSpan(recommendDrawable);
    }

    /**
     * 公共绑定：头像/昵称/点赞/卡片点击。
     */
    private void bindClickListeners(View rootView,
                                    View headImage,
                                    UserPerInfoView userInfoView,
                                    View fabulousLayout) {
        // 点击整条帖子
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag bindView set on the root view at the last bind,
                // so this one listener, created in the constructor, serves every post the holder
                // shows.
                int position = (Integer) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // 长按删除
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press reports the same root-view tag position to DeleteCallback.onDelete.
                int position = (Integer) v.getTag();
                if (longClickListener != null) {
                    longClickListener.onDelete(position);
                }
                // Returning true consumes the long press, so no normal click is delivered when
                // the finger lifts and onItemClick does not follow onDelete.
                return true;
            }
        });
        // 点击头像
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar's position is stored under the key R.id.selected_position, not as its
                // plain tag; bindView writes it with the same key, so both places must change
                // together.
                int position = (Integer) v.getTag(R.id.selected_position);
                if (itemClickListener != null) {
                    itemClickListener.onUserClick(position);
                }
            }
        });
        // 点击昵称
        userInfoView.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view's plain tag is set in bindView; tapping the avatar or the name
                // both end in onUserClick with the row position.
                int position = (Integer) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onUserClick(position);
                }
            }
        });
        // 点赞
        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // 点赞时执行图标动画
                View icon = v.findViewById(R.id.fabulous_iv);
                // The icon is looked up inside the clicked layout and animated before the callback
                // runs. This listener changes neither the count nor the icon; those are set only
                // by bindPostInfo or the "zan" payload branch.
                AnimationUtils2.bounceScale(icon);
                if (fabulousListener != null) {
                    fabulousListener.onGoodClick(position);
                }
            }
        });
    }

    /**
     * 为管理操作区域（加精/推荐/禁言/删除）设置公共点击监听器。
     * 仅在 manageMode 为 true 时生效。
     */
    private void setAdminClickListeners(TextView adminItem1View,
                                        TextView adminItem2View,
                                        TextView adminItem3View,
                                        TextView adminItem4View) {
        // Each admin view gets its own AdminClickListener, which tells them apart by view id. In
        // normal mode no listeners are attached and the hidden bar never reacts.
        if (manageMode) {
            adminItem1View.setOnClickListener(new AdminClickListener());
            adminItem2View.setOnClickListener(new AdminClickListener());
            adminItem3View.setOnClickListener(new AdminClickListener());
            adminItem4View.setOnClickListener(new AdminClickListener());
        }
    }

    /**
     * Sends a click on one of the four admin views to AdminActionListener by view id, using the
     * position tag from setAdminTags. Every call passes true as the second argument, and a view
     * with any other id is ignored.
     */
    public class AdminClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is read before the id is checked, so any view given this listener must carry
            // an Integer tag, or unboxing a null tag throws NullPointerException.
            int position = (Integer) v.getTag();

            int id = v.getId();
            if (id == R.id.admin_item1_tv) {
                if (adminListener != null) {
                    adminListener.onEssenceClick(position, true);
                }
            } else if (id == R.id.admin_item2_tv) {
                if (adminListener != null) {
                    adminListener.onRecommendClick(position, true);
                }
            } else if (id == R.id.admin_item3_tv) {
                if (adminListener != null) {
                    adminListener.onForbidClick(position, true);
                }
            } else if (id == R.id.admin_item4_tv) {
                if (adminListener != null) {
                    adminListener.onDeleteClick(position, true);
                }
            }
        }
    }

    /**
     * 绑定时为管理操作区域设置当前位置 Tag。
     * 仅在 manageMode 为 true 时设置。
     */
    private void setAdminTags(TextView adminItem1View,
                              TextView adminItem2View,
                              TextView adminItem3View,
                              TextView adminItem4View,
                              int position) {
        // Tags follow the same manageMode rule as setAdminClickListeners, so an admin view that
        // has a listener also has its position tag.
        if (manageMode) {
            adminItem1View.setTag(position);
            adminItem2View.setTag(position);
            adminItem3View.setTag(position);
            adminItem4View.setTag(position);
        }
    }

    /**
     * Holds the count view and the post captured at bind time; the clicked view passed to onClick
     * is ignored and the popup is anchored on countView.
     */
    public final class ShareCountClickListener implements View.OnClickListener {
        public TextView countView;
        public ForumBBsListBean post;

        public ShareCountClickListener(TextView v, ForumBBsListBean p) {
            countView = v;
            post = p;
        }

        @Override
        public void onClick(View shareIconView) {
            showShareMenu(countView, post);
        }
    }

    /**
     * 投票类型 ViewHolder。
     */
    public class VotePostViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bottomContainer;
        public TextView endTimeView;
        public TextView player1View;
        public TextView player2View;
        public TextView player3View;
        public TextView viewDetailsView;
        public RoundedImageView headImage;    // 头像
        public UserPerInfoView userInfoView;  // 昵称 + 等级信息
        public TextView sendTimeView;         // 发布时间
        public TextView comeFromView;         // 来源板块
        public ImageView postTypeIcon;        // 帖子类型图标
        public TextView titleView;            // 标题
        public TextView describeView;         // 内容
        public TextView shareView;            // 分享数
        public TextView replyCountView;       // 回复数
        public TextView fabulousCountView;    // 点赞数
        public ImageView fabulousIcon;        // 点赞图标
        public LinearLayout fabulousLayout;   // 点赞区域
        public TextView adminItem1View;       // 加精
        public TextView adminItem2View;       // 推荐
        public TextView adminItem3View;       // 禁言
        public TextView adminItem4View;       // 删除
        public LinearLayout adminBottomLayout; // 管理底部区域
        public TextView voteCountView;        // 总选项数
        public VoteOptionAdapter optionAdapter; // 投票选项适配器

        /**
         * Looks up every view once and attaches the shared listeners here, so bindView only has to
         * refresh tags and content on each reuse.
         */
        public VotePostViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
            endTimeView = itemView.findViewById(R.id.tv_end_time);
            player1View = itemView.findViewById(R.id.tv_player_1);
            player2View = itemView.findViewById(R.id.tv_player_2);
            player3View = itemView.findViewById(R.id.tv_player_3);
            viewDetailsView = itemView.findViewById(R.id.tv_view_details);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfoView = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            shareView = itemView.findViewById(R.id.tv_share);
            replyCountView = itemView.findViewById(R.id.reply_num_tv);
            fabulousCountView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            voteCountView = itemView.findViewById(R.id.forum_vote_num_tv);
            optionAdapter = new VoteOptionAdapter(activity);

            // 初始化卡片/头像/昵称/点赞等公共交互
            bindClickListeners(itemView, headImage, userInfoView, fabulousLayout);
            // 管理按钮点击
            setAdminClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        /**
         * Tags are written first so the constructor's listeners report this position; everything
         * after reads currentPost, which getItemViewType set just before this call.
         */
        private void bindView(final int position) {

            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfoView.nameText.setTag(position);

            // 管理操作区Tag
            setAdminTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);

            fabulousLayout.setTag(position);

            // 公共头像/昵称/点赞等信息绑定
            bindPostInfo(headImage, userInfoView, sendTimeView, comeFromView, fabulousIcon, shareView, replyCountView,
                    fabulousCountView, adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);

            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_vote_img);
            // 标题 + 内容
            bindTitleAndContent(titleView, describeView);

            // The difference is in milliseconds and only its sign is used: zero or below means
            // end_time has passed.
            long remainingSeconds = (DateUtils.parseToMillis(currentPost.end_time) - System.currentTimeMillis());
            if (remainingSeconds <= 0) {
                String endTimeText = "投票已结束";
                endTimeView.setText(endTimeText);
            } else {
                // While voting is open, the deadline is shown through DateUtils.toShortDateTime
                // followed by "截止".
                endTimeView.setText(DateUtils.toShortDateTime(currentPost.end_time) + "截止");
            }

            // 预览前三个投票选项名称
            player1View.setVisibility(View.GONE);
            // All three previews are hidden first so a recycled card does not keep options from an
            // earlier post; with two choices, only the first two become visible again.
            player2View.setVisibility(View.GONE);
            player3View.setVisibility(View.GONE);
            if (currentPost.vote_choices != null && !currentPost.vote_choices.isEmpty()) {
                // The loop walks the whole list, but only indices 0 to 2 match a case; a fourth or
                // later choice falls to default and is not shown.
                for (int i = 0; i < currentPost.vote_choices.size(); i++) {
                    switch (i) {
                        case 0:
                            // 第1个选项
                            player1View.setVisibility(View.VISIBLE);
                            player1View.setText(currentPost.vote_choices.get(0).getTitle());
                            break;
                        case 1:
                            // 第2个选项
                            player2View.setVisibility(View.VISIBLE);
                            player2View.setText(currentPost.vote_choices.get(1).getTitle());
                            break;
                        case 2:
                            // 第3个选项
                            player3View.setVisibility(View.VISIBLE);
                            player3View.setText(currentPost.vote_choices.get(2).getTitle());
                            break;
                        default:
                            break;
                    }
                }
            }

            // 选项总数
            voteCountView.setText("共" + currentPost.choice_count + "个选项");

            // 点击查看
            viewDetailsView.setOnClickListener(new ViewDetailsClickListener(position));

            // Each card type ends its bind by passing itself and currentPost to
            // app.forum.video.ForumUtils.bindBottomView.
            app.forum.video.ForumUtils.bindBottomView(activity, this, currentPost);
        }

    }

    /**
     * "查看详情"按钮点击监听器，点击后回调帖子点击。
     */
    public final class ViewDetailsClickListener implements View.OnClickListener {
        /**
         * Captures the position when it is created instead of reading a tag, so bindView creates a
         * new one on every bind; it fires the same onItemClick as tapping the card.
         */
        public int position;

        public ViewDetailsClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * 体育类型 ViewHolder。
     */
    public class SportPostViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bottomContainer;
        public LinearLayout picContainer;
        public RoundedImageView headImage;    // 头像
        public UserPerInfoView userInfoView;  // 昵称 + 等级信息
        public TextView sendTimeView;         // 发布时间
        public TextView comeFromView;         // 来源板块
        public ImageView postTypeIcon;        // 帖子类型图标
        public TextView titleView;            // 标题
        public TextView describeView;         // 内容
        public TextView shareView;            // 分享数
        public TextView replyCountView;       // 回复数
        public TextView fabulousCountView;    // 点赞数
        public ImageView fabulousIcon;        // 点赞图标
        public LinearLayout fabulousLayout;   // 点赞区域
        public TextView signupTimeView;       // 报名状态 / 截止时间
        public TextView adminItem1View;       // 加精
        public TextView adminItem2View;       // 推荐
        public TextView adminItem3View;       // 禁言
        public TextView adminItem4View;       // 删除
        public LinearLayout adminBottomLayout; // 管理底部区域


        /**
         * Same view lookups as the other cards, plus the picture container and the sign-up label;
         * listeners are attached once here.
         */
        public SportPostViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
            picContainer = itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfoView = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            shareView = itemView.findViewById(R.id.tv_share);
            replyCountView = itemView.findViewById(R.id.reply_num_tv);
            fabulousCountView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            signupTimeView = itemView.findViewById(R.id.forum_sport_time_tv);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);

            // 初始化卡片/头像/昵称/点赞等公共交互
            bindClickListeners(itemView, headImage, userInfoView, fabulousLayout);
            // 管理按钮点击
            setAdminClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        /**
         * Same order as the other cards: tags, type icon, common info, then title. After that come
         * the sign-up state, the pictures and the bottom view.
         */
        private void bindView(final int position) {

            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfoView.nameText.setTag(position);
            fabulousLayout.setTag(position);

            // 管理操作区Tag
            setAdminTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_sport_img);

            // 公共头像/昵称/点赞等信息绑定
            bindPostInfo(headImage, userInfoView, sendTimeView, comeFromView, fabulousIcon, shareView, replyCountView,
                    fabulousCountView, adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);

            // 标题 + 内容
            bindTitleAndContent(titleView, describeView);

            // 报名状态
            long remainingSeconds = (DateUtils.parseToMillis(currentPost.end_time) - System.currentTimeMillis());
            // An ended sign-up gets the dimmed style and a fixed label, and an open one gets full
            // opacity and the deadline. Both branches set the style, which matters because a
            // holder can be reused between ended and open posts.
            if (remainingSeconds <= 0) {
                applyDisabledStyle(signupTimeView);
                String endTimeText = "报名已结束";
                signupTimeView.setText(endTimeText);
            } else {
                applyEnabledStyle(signupTimeView);
                signupTimeView.setText("我要报名 (" + DateUtils.toShortDateTime(currentPost.end_time) + "截止)");
            }

            // The post's images go to bindPictures with picContainer, so sport cards also show
            // pictures.
            app.forum.video.ForumUtils.bindPictures(activity, picContainer, currentPost.images);

            app.forum.video.ForumUtils.bindBottomView(activity, this, currentPost);
        }
    }

    /**
     * 视频类型 ViewHolder。
     */
    public class VideoPostViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headImage;       // 头像
        public UserPerInfoView userInfoView;     // 昵称 + 等级信息
        public TextView sendTimeView;            // 发布时间
        public TextView comeFromView;            // 来源板块
        public ImageView postTypeIcon;           // 帖子类型图标
        public TextView titleView;               // 标题
        public TextView describeView;            // 内容
        public ImageView fabulousIcon;           // 点赞图标
        public TextView shareView;               // 分享数
        public TextView replyCountView;          // 回复数
        public TextView fabulousCountView;       // 点赞数
        public LinearLayout fabulousLayout;      // 点赞区域
        public LinearLayout adminBottomLayout;   // 管理底部区域
        public TextView adminItem1View;          // 加精
        public TextView adminItem2View;          // 推荐
        public TextView adminItem3View;          // 禁言
        public TextView adminItem4View;          // 删除
        public FrameLayout videoContainer;       // 播放器容器
        public RelativeLayout coverLayout;       // 封面布局
        public StandardGSYVideoPlayer videoPlayer; // 视频播放器组件
        public LinearLayout bottomContainer;


        /**
         * Besides the common views, this looks up the player container, the cover layout and the
         * player. The cover layout and player are later passed to bindVideoItem together with
         * videoHeight.
         */
        public VideoPostViewHolder(View itemView) {
            super(itemView);

            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfoView = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            shareView = itemView.findViewById(R.id.tv_share);
            replyCountView = itemView.findViewById(R.id.reply_num_tv);
            fabulousCountView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            videoContainer = itemView.findViewById(R.id.fl_video_player);
            coverLayout = itemView.findViewById(R.id.rl_video_cover);
            videoPlayer = itemView.findViewById(R.id.videoplayer);
            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);

            // 初始化卡片/头像/昵称/点赞等公共交互
            bindClickListeners(itemView, headImage, userInfoView, fabulousLayout);
            // 管理按钮点击
            setAdminClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        private void bindView(final int position) {

            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfoView.nameText.setTag(position);

            // 管理操作区Tag
            setAdminTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            // Video, picture and text cards hide the type icon; only vote and sport cards show
            // one, so each bind sets its visibility explicitly.
            postTypeIcon.setVisibility(View.GONE);

            // 公共头像/昵称/点赞等信息绑定
            bindPostInfo(headImage, userInfoView, sendTimeView, comeFromView, fabulousIcon, shareView, replyCountView,
                    fabulousCountView, adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);

            // 标题 + 内容
            bindTitleAndContent(titleView, describeView);

            // 播放器
            app.forum.video.ForumUtils.bindVideoItem(activity, videoPlayer, videoHeight, currentPost, position, imageLoader, coverLayout);

            // The bottom view is bound after the player, as the last step of the video card's
            // bind.
            app.forum.video.ForumUtils.bindBottomView(activity, this, currentPost);
        }
    }

    /**
     * 普通（纯文本）类型 ViewHolder。
     */
    public class TextPostViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bottomContainer;
        public RoundedImageView headImage;    // 头像
        public UserPerInfoView userInfoView;  // 昵称 + 等级信息
        public TextView sendTimeView;         // 发布时间
        public TextView comeFromView;         // 来源板块
        public ImageView postTypeIcon;        // 帖子类型图标
        public TextView titleView;            // 标题
        public TextView describeView;         // 内容
        public TextView shareView;            // 分享数
        public TextView replyCountView;       // 回复数
        public TextView fabulousCountView;    // 点赞数
        public ImageView fabulousIcon;        // 点赞图标
        public LinearLayout fabulousLayout;   // 点赞区域
        public TextView adminItem1View;       // 加精
        public TextView adminItem2View;       // 推荐
        public TextView adminItem3View;       // 禁言
        public TextView adminItem4View;       // 删除
        public LinearLayout adminBottomLayout; // 管理底部区域

        public TextPostViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfoView = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            shareView = itemView.findViewById(R.id.tv_share);
            replyCountView = itemView.findViewById(R.id.reply_num_tv);
            fabulousCountView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);

            // 初始化卡片/头像/昵称/点赞等公共交互
            bindClickListeners(itemView, headImage, userInfoView, fabulousLayout);
            // 管理按钮点击
            setAdminClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        /**
         * Text cards bind only the shared parts: tags, common info, title and content, and the
         * bottom view.
         */
        private void bindView(final int position) {

            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfoView.nameText.setTag(position);

            // 管理操作区Tag
            setAdminTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            postTypeIcon.setVisibility(View.GONE);

            // 公共头像/昵称/点赞等信息绑定
            bindPostInfo(headImage, userInfoView, sendTimeView, comeFromView, fabulousIcon, shareView, replyCountView,
                    fabulousCountView, adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);

            // 标题 + 内容
            bindTitleAndContent(titleView, describeView);

            app.forum.video.ForumUtils.bindBottomView(activity, this, currentPost);
        }
    }

    /**
     * 设置长按监听器。
     */
    public void setLongClickListener(DeleteCallback longClickListener) {
        // Listeners read this field at click time, so a later call takes effect without rebinding
        // any row.
        this.longClickListener = longClickListener;
    }

    /**
     * 设置帖子项点击监听器。
     */
    public void setItemClickListener(PostItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置点赞监听器。
     */
    public void setFabulousListener(OnGoodClickListener lis) {
        fabulousListener = lis;
    }

    /**
     * 设置搜索关键词，用于在标题中高亮匹配到的关键字。
     */
    public void setKeyword(String keyword) {
        // Read only while binding titles, so rows already on screen keep their old highlight until
        // they are bound again.
        this.keyword = keyword;
    }

    /**
     * 设置版主管理操作的回调监听器（加精/推荐/禁言/删除）。
     */
    public void setAdminListener(AdminActionListener adminListener) {
        this.adminListener = adminListener;
    }

    /**
     * 设置板块列表，用于确定来源板块标签的颜色。
     *
     * @param tagList 板块数据列表。
     */
    public void setTagList(List tagList) {
        // Used when the source label is built, so visible rows pick up a new list only when
        // rebound.
        this.tagList = tagList;
    }

    /**
     * 设置是否在帖子列表中显示来自哪个板块的标签。
     *
     * @param showFrom true 显示，false 隐藏。
     */
    public void setShowFromLabel(boolean showFrom) {
        // Checked in bindPostInfo, so the change reaches rows as they are bound again.
        showFromLabel = showFrom;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType for a position
        // in it.
        return posts == null ? 0 : posts.size();
    }

    /**
     * 根据帖子数据决定视图类型。
     */
    @Override
    public int getItemViewType(int position) {
        // Besides returning the type, this stores the post in currentPost; both onBindViewHolder
        // overloads depend on this side effect.
        currentPost = (ForumBBsListBean) posts.get(position);

        // 先处理投票/体育帖子类型，再处理视频和图片
        switch (currentPost.bbs_type) {
            case 2:
                return TYPE_VOTE;
            case 3:
                return TYPE_SPORT;
            default:
                break;
        }

        // 可解析的视频 -> 视频类型，优先于图片
        if (!TextTimeUtils.isEmptyOrNull(currentPost.video)) {
            if (AppHelper.parseVideoParameters(currentPost.video) != null) {
                return TYPE_VIDEO;
            }
        }
        // 有图片 -> 图片类型
        if (currentPost.img_count > 0) {
            return TYPE_PICTURE;
        }

        // 纯文本或无法识别视频/图片 -> 普通类型
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind, and the default RecyclerView implementation
        // forwards it to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            // 处理其余的刷新
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 处理payloads刷新
            Iterator<Object> iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o != null) {
                    // Only the "zan" payload is handled; null entries and other payload values are
                    // skipped.
                    if (o.equals("zan")) {
                        // The type is recomputed from the post to choose which holder class to
                        // cast to before updating the like views.
                        currentPost = (ForumBBsListBean) posts.get(position);
                        switch (getItemViewType(position)) {
                            case TYPE_PICTURE:
                                pictureHolder = (PicturePostViewHolder) holder;
                                pictureHolder.fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
                                if (currentPost.good_flag == 0) {
                                    pictureHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase);
                                } else {
                                    pictureHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
                                }
                                break;
                            case TYPE_VIDEO:
                                videoHolder = (VideoPostViewHolder) holder;
                                videoHolder.fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
                                if (currentPost.good_flag == 0) {
                                    videoHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase);
                                } else {
                                    videoHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
                                }
                                break;
                            case TYPE_SPORT:
                                sportHolder = (SportPostViewHolder) holder;
                                sportHolder.fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
                                if (currentPost.good_flag == 0) {
                                    sportHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase);
                                } else {
                                    sportHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
                                }
                                break;
                            case TYPE_VOTE:
                                voteHolder = (VotePostViewHolder) holder;
                                voteHolder.fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
                                if (currentPost.good_flag == 0) {
                                    voteHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase);
                                } else {
                                    voteHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
                                }
                                break;
                            case TYPE_NORMAL:
                            default:
                                textHolder = (TextPostViewHolder) holder;
                                textHolder.fabulousCountView.setText(ForumUtils.formatCappedAt999(currentPost.good_count));
                                if (currentPost.good_flag == 0) {
                                    textHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase);
                                } else {
                                    textHolder.fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
                                }
                                break;
                        }
                        // This break leaves the while loop, so several "zan" payloads in one batch
                        // refresh the views only once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据 ViewType 创建对应 ViewHolder。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, because RecyclerView attaches
        // item views itself; unmatched types get the text layout.
        if (viewType == TYPE_VOTE) {
            // 使用 TYPE_VOTE 类型创建 ViewHolder
            View voteView = inflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new VotePostViewHolder(voteView);
        }
        if (viewType == TYPE_SPORT) {
            // 使用 TYPE_SPORT 类型创建 ViewHolder
            View sportView = inflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new SportPostViewHolder(sportView);
        }
        if (viewType == TYPE_PICTURE) {
            // 使用 TYPE_PICTURE 类型创建 ViewHolder
            View pictureView = inflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new PicturePostViewHolder(pictureView);
        }
        if (viewType == TYPE_VIDEO) {
            // 使用 TYPE_VIDEO 类型创建 ViewHolder
            View videoView = inflater.inflate(R.layout.forum_item_2_theme_video, parent, false);
            return new VideoPostViewHolder(videoView);
        }

        // 使用 TYPE_NORMAL 类型创建 ViewHolder
        View textView = inflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
        return new TextPostViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is called here both to choose the cast and to point currentPost at this
        // position's post before bindView reads it.
        switch (getItemViewType(position)) {
            case TYPE_PICTURE:
                pictureHolder = (PicturePostViewHolder) holder;
                pictureHolder.bindView(position);
                break;
            case TYPE_VIDEO:
                videoHolder = (VideoPostViewHolder) holder;
                videoHolder.bindView(position);
                break;
            case TYPE_SPORT:
                sportHolder = (SportPostViewHolder) holder;
                sportHolder.bindView(position);
                break;
            case TYPE_VOTE:
                voteHolder = (VotePostViewHolder) holder;
                voteHolder.bindView(position);
                break;
            case TYPE_NORMAL:
            default:
                textHolder = (TextPostViewHolder) holder;
                textHolder.bindView(position);
                break;
        }
    }

    /**
     * 图片类型 ViewHolder。
     */
    public class PicturePostViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bottomContainer;
        public LinearLayout picContainer;
        public RoundedImageView headImage;    // 头像
        public UserPerInfoView userInfoView;  // 昵称 + 等级信息
        public TextView sendTimeView;         // 发布时间
        public TextView comeFromView;         // 来源板块
        public ImageView postTypeIcon;        // 帖子类型图标
        public TextView titleView;            // 标题
        public TextView describeView;         // 内容
        public TextView shareView;            // 分享数
        public TextView replyCountView;       // 回复数
        public TextView fabulousCountView;    // 点赞数
        public ImageView fabulousIcon;        // 点赞图标
        public LinearLayout fabulousLayout;   // 点赞区域
        public TextView adminItem1View;       // 加精
        public TextView adminItem2View;       // 推荐
        public TextView adminItem3View;       // 禁言
        public TextView adminItem4View;       // 删除
        public LinearLayout adminBottomLayout; // 管理底部区域

        /**
         * Same view ids as the text card, plus ll_forum_pic_container for the images; listeners
         * are attached once here.
         */
        public PicturePostViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
            picContainer = itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfoView = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            shareView = itemView.findViewById(R.id.tv_share);
            replyCountView = itemView.findViewById(R.id.reply_num_tv);
            fabulousCountView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);

            // 初始化卡片/头像/昵称/点赞等公共交互
            bindClickListeners(itemView, headImage, userInfoView, fabulousLayout);
            // 管理按钮点击
            setAdminClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        private void bindView(final int position) {

            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfoView.nameText.setTag(position);

            // 管理操作区Tag
            setAdminTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            postTypeIcon.setVisibility(View.GONE);

            // 公共头像/昵称/点赞等信息绑定
            bindPostInfo(headImage, userInfoView, sendTimeView, comeFromView, fabulousIcon, shareView, replyCountView,
                    fabulousCountView, adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);

            // 标题 + 内容
            bindTitleAndContent(titleView, describeView);

            // img_count > 0 is what routed the post to this card, while the images list is what
            // bindPictures actually draws.
            app.forum.video.ForumUtils.bindPictures(activity, picContainer, currentPost.images);

            app.forum.video.ForumUtils.bindBottomView(activity, this, currentPost);
        }
    }
}
