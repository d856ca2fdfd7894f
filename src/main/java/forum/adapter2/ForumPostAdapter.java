/*
 * Binds a list of forum posts into a RecyclerView using five row layouts: text, picture, video,
 * sport and vote. getItemViewType picks the layout from each post's bbs_type, video string and
 * image count, and it also stores that post in the shared currentPost field. onBindViewHolder
 * calls it first, so the shared helpers bindPostContent and bindTitleContent, and each holder's
 * bindData, all read the row's post through that field. Each holder wires its click listeners
 * once, when it is created. On every bind it writes the row position into the tags of its
 * clickable views, and the listeners read those tags back to tell the external callbacks which row
 * was touched. Admin controls are tagged, wired and shown only when the adapter is in admin mode.
 */
package forum.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import listener.AdminActionListener;
import listener.CardClickListener;
import listener.DeleteCallback;
import listener.PostItemListener;
import app.like.OnGoodClickListener;
import app.span.CenteredImageSpan;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.CountFormatUtils;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 帖子列表适配器（多类型：文本/图片/视频/运动/投票）
 */
public class ForumPostAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to ForumBBsListBean by getItemViewType and by the video
     * click handler. A null list is allowed and counts as zero rows.
     */
    public List items;
    /**
     * Set in the constructor and read on every bind and in every holder constructor. It gates the
     * admin bar's visibility, its position tags and its click listeners. Holders created while it
     * is false get no admin listeners, even if it is later set to true.
     */
    public boolean adminMode;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Image span laid over the "[#compe]" placeholder in titles. It is built once in initIcons and
     * the same instance is set on every title that needs it.
     */
    public CenteredImageSpan digestIcon;
    /**
     * Image span laid over the "[#recomm]" placeholder in titles. Like digestIcon, one instance is
     * built in initIcons and shared by all bound titles.
     */
    public CenteredImageSpan recommendIcon;
    /**
     * Last holder of this type passed to onBindViewHolder. The field is written just before that
     * holder's static bind call, and the four fields below follow the same pattern.
     */
    public ForumPostAdapter.TextViewHolder textHolder;
    public ForumPostAdapter.PictureViewHolder pictureHolder;
    public ForumPostAdapter.SportViewHolder sportHolder;
    public ForumPostAdapter.VoteViewHolder voteHolder;
    public ForumPostAdapter.VideoViewHolder videoHolder;
    /**
     * The post of the row being bound. It is written as a side effect of getItemViewType, so it
     * only matches a row right after that call for the same position. Click handlers should
     * therefore read from items by tag instead.
     */
    public ForumBBsListBean currentPost;
    /**
     * Width in pixels of the video frame: the screen width less 75 dp, computed once in the
     * constructor.
     */
    public int imageWidth;
    /**
     * Video frame height, derived from imageWidth at a fixed 570:310 width-to-height ratio.
     */
    public int imageHeight;
    /**
     * Left, right and top margins of the video frame, in pixels, set once in the constructor; the
     * bottom margin is always 0.
     */
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public ImageLoader imageLoader;
    /**
     * Overwritten on every video bind with the video parsed from currentPost, so it holds the data
     * of whichever video row was bound last, or null if that parse failed.
     */
    public ForumVideoParameterEntity videoParameter;
    /**
     * Handed to AppHelper.getCategoryColor to colour the category name. It stays null until
     * setKeywordList is called, and rows bound before that call keep the colour they got.
     */
    public List keywordList;
    /**
     * Each callback field may be null. Every call site checks it for null before invoking, so an
     * unset callback makes the matching clicks do nothing. adminListener has no setter here and is
     * assigned directly.
     */
    public OnGoodClickListener praiseListener;
    public PostItemListener itemClickListener;
    public DeleteCallback itemLongClickListener;
    public CardClickListener signUpListener;
    public AdminActionListener adminListener;

    /**
     * Reused for every title that bindTitleContent builds. It is cleared at the start of each
     * build, and the SpannableString is built from its contents at that moment.
     */
    public StringBuilder titleBuilder = new StringBuilder();

    /**
     * Computes every pixel size once, from the screen width and display density, then prepares the
     * title icons. The context must be able to inflate layouts and load drawables.
     */
    public ForumPostAdapter(Context context, List items, boolean admin) {
        this.context = context;
        this.items = items;
        this.adminMode = admin;
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.context);
        // Example: with screenWidth 1080 and dpToPx(75) returning 225, imageWidth is 855.
        this.imageWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(this.context, 75);
        // Multiplying in float before dividing keeps the ratio exact until the final truncation:
        // 310 × 855 / 570 = 465.
        this.imageHeight = (int) (310.0F * (float) imageWidth / 570.0F);
        this.leftMargin = NavigationBarUtils.dpToPx(this.context, 45);
        this.rightMargin = NavigationBarUtils.dpToPx(this.context, 30);
        this.topMargin = NavigationBarUtils.dpToPx(this.context, 5);
        initIcons();
    }

    // ==================== 初始化 ====================

    /**
     * 初始化加精/推荐图标
     */
    private void initIcons() {
        // The digest icon is loaded first; both icons share the 15 dp target height computed
        // below.
        Drawable d1 = this.context.getDrawable(R.mipmap.forum_2_post_digest_icon);
        int iconDp = 15;
        int iconPx = NavigationBarUtils.dpToPx(this.context, iconDp);
        // Scales the width so the icon keeps its aspect ratio at iconPx height. The product is
        // taken before the integer division, so a 60×30 drawable with iconPx 45 gets width 60 × 45
        // / 30 = 90. A drawable reporting a minimum height of 0 would make this division throw.
        d1.setBounds(0, 0, d1.getMinimumWidth() * iconPx / d1.getMinimumHeight(), iconPx);
        this.digestIcon = new CenteredImageSpan(d1);

        // The recommend icon gets the same height and its own aspect-ratio width, computed the
        // same way as the digest icon.
        Drawable d2 = this.context.getDrawable(R.mipmap.forum_2_post_recommed_icon);
        d2.setBounds(0, 0, d2.getMinimumWidth() * iconPx / d2.getMinimumHeight(), iconPx);
        this.recommendIcon = new CenteredImageSpan(d2);
    }

    // ==================== 管理后台 ====================

    /**
     * 设置管理员标签
     */
    public final void setPositionTags(TextView adminItem1, TextView adminItem2, TextView adminItem3, TextView adminItem4, int position) {
        // Tags are written only in admin mode, which is also the only mode in which
        // bindTitleClickListeners attaches AdminClickListener. Every clickable admin view
        // therefore has a position tag by the time it can be clicked.
        if (adminMode) {
            adminItem1.setTag(position);
            adminItem2.setTag(position);
            adminItem3.setTag(position);
            adminItem4.setTag(position);
        }
    }

    /**
     * 管理后台点击事件
     */
    public class AdminClickListener implements View.OnClickListener {
        /**
         * Reads the row from the plain tag set by setPositionTags, then dispatches on the clicked
         * view's id to one of four admin callbacks, always passing true as the second argument. A
         * view with any other id is ignored.
         */
        @Override
        public void onClick(View v) {
            // Unboxing needs an Integer tag. For the four admin views that tag is written on every
            // bind in admin mode.
            int pos = (Integer) v.getTag();
            int id = v.getId();
            if (id == R.id.admin_item1_tv) {
                if (ForumPostAdapter.this.adminListener != null) {
                    ForumPostAdapter.this.adminListener.onEssenceClick(pos, true);
                }
            } else if (id == R.id.admin_item2_tv) {
                if (ForumPostAdapter.this.adminListener != null) {
                    ForumPostAdapter.this.adminListener.onRecommendClick(pos, true);
                }
            } else if (id == R.id.admin_item3_tv) {
                if (ForumPostAdapter.this.adminListener != null) {
                    ForumPostAdapter.this.adminListener.onForbidClick(pos, true);
                }
            } else if (id == R.id.admin_item4_tv) {
                if (ForumPostAdapter.this.adminListener != null) {
                    ForumPostAdapter.this.adminListener.onDeleteClick(pos, true);
                }
            }
        }
    }

    /**
     * 投票选项点击事件
     */
    public final class VoteChoiceListener implements View.OnClickListener {
        /**
         * This value is passed to onItemClick unchanged; the vote holder builds these listeners
         * with the adapter position of the row being bound.
         */
        public int position;

        /**
         * Holds the row position. A new instance is built on every vote bind, so a recycled holder
         * never keeps an old row number.
         */
        public VoteChoiceListener(int p) {
            this.position = p;
        }

        /**
         * Forwards the row position rather than the index of the choice, so every choice of a post
         * and its details link all report the same row to onItemClick.
         */
        @Override
        public void onClick(View v) {
            if (ForumPostAdapter.this.itemClickListener != null) {
                ForumPostAdapter.this.itemClickListener.onItemClick(position);
            }
        }
    }

    // ==================== 外部监听设置 ====================

    /**
     * 设置关键词列表
     */
    public void setKeywordList(List list) {
        // The list is read during bindPostContent, so only rows bound after this call use the new
        // category colours.
        this.keywordList = list;
    }

    /**
     * 设置长按监听
     */
    public void setItemLongClickListener(DeleteCallback listener) {
        // This callback receives onDelete with the row position whenever a row is long-pressed.
        this.itemLongClickListener = listener;
    }

    /**
     * 设置报名监听
     */
    public void setSignUpListener(CardClickListener listener) {
        // This callback receives onCardClick with the row position when the sign-up view of a
        // sport row is tapped; no other row type has that view.
        this.signUpListener = listener;
    }

    /**
     * 设置条目点击监听
     */
    public void setItemClickListener(PostItemListener listener) {
        // This one listener receives three kinds of event: row clicks and vote clicks through
        // onItemClick, and avatar or nickname clicks through onUserClick.
        this.itemClickListener = listener;
    }

    /**
     * 设置点赞监听
     */
    public void setPraiseListener(OnGoodClickListener listener) {
        // onGoodClick is invoked after the like icon's bounce animation has been started, and the
        // animation runs even when no listener is set.
        this.praiseListener = listener;
    }

    // ==================== RecyclerView 核心方法 ====================

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the codes returned by getItemViewType to layouts. Any unrecognised code, including
        // 0, falls back to the text layout.
        if (viewType == 4) {
            View v = this.inflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new ForumPostAdapter.VoteViewHolder(v);
        } else if (viewType == 3) {
            View v = this.inflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new ForumPostAdapter.SportViewHolder(v);
        } else if (viewType == 1) {
            View v = this.inflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new ForumPostAdapter.PictureViewHolder(v);
        } else if (viewType == 2) {
            View v = this.inflater.inflate(R.layout.forum_item_2_theme_video, parent, false);
            return new ForumPostAdapter.VideoViewHolder(v);
        } else {
            View v = this.inflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
            return new ForumPostAdapter.TextViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The cast requires every element of items to be a ForumBBsListBean.
        ForumBBsListBean data = (ForumBBsListBean) items.get(position);
        // onBindViewHolder depends on this side effect: the bind helpers read currentPost rather
        // than the list.
        this.currentPost = data;
        // bbs_type 2 (vote) and 3 (sport) decide the row type on their own, whatever video or
        // images the post has.
        switch (data.bbs_type) {
            case 2:
                return 4;  // 投票贴
            case 3:
                return 3;  // 运动贴
            // Other posts become video rows only if their video string is non-empty and parses. A
            // video that fails to parse falls through to the image check, so a post with img_count
            // 3 and an unparseable video becomes a picture row, and one with img_count 0 a text
            // row.
            default:
                // 判断视频贴 vs 图片贴 vs 文字贴
                return !TextTimeUtils.isEmptyOrNull(data.video) && AppHelper.parseVideoParameters(this.currentPost.video) != null
                        ? 2  // 视频贴
                        : (this.currentPost.img_count > 0 ? 1 : 0);  // 图片贴 / 文字贴
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calling getItemViewType here is what loads currentPost for this position, and the binds
        // below depend on it. The casts succeed because RecyclerView created the holder from the
        // same type code.
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case 4:
                // Each case stores the holder in its type's field, then calls the static bind,
                // which forwards to that holder's bindData.
                this.voteHolder = (ForumPostAdapter.VoteViewHolder) holder;
                ForumPostAdapter.VoteViewHolder.bind(this.voteHolder, position);
                break;
            case 3:
                this.sportHolder = (ForumPostAdapter.SportViewHolder) holder;
                ForumPostAdapter.SportViewHolder.bind(this.sportHolder, position);
                break;
            case 2:
                this.videoHolder = (ForumPostAdapter.VideoViewHolder) holder;
                ForumPostAdapter.VideoViewHolder.bind(this.videoHolder, position);
                break;
            case 1:
                this.pictureHolder = (ForumPostAdapter.PictureViewHolder) holder;
                ForumPostAdapter.PictureViewHolder.bind(this.pictureHolder, position);
                break;
            default:
                this.textHolder = (ForumPostAdapter.TextViewHolder) holder;
                ForumPostAdapter.TextViewHolder.bind(this.textHolder, position);
        }
    }

    // ==================== 帖子内容展示（共用方法） ====================

    /**
     * 绑定帖子基础内容（头像、昵称、发送时间、浏览/回复/点赞数等）
     */
    public final void bindPostContent(RoundedImageView head, UserPerInfoView userInfo, TextView sendTime,
                                 TextView comeFrom, ImageView fabulousIcon, TextView browseNum,
                                 TextView replyNum, TextView fabulousNum,
                                 TextView adminItem1, TextView adminItem2, TextView adminItem3,
                                 TextView adminItem4, LinearLayout adminBottom) {
        // Everything here comes from currentPost, so this must run after getItemViewType for the
        // same position. The displayed nickname is masked by TextHelper using both the nickname
        // and the user id.
        userInfo.setNickNameTv(TextHelper.maskPhoneWithTag(this.currentPost.nickname, this.currentPost.userid));
        userInfo.setLevelMt(this.currentPost.mtitle);
        userInfo.setLevelValue(String.valueOf(this.currentPost.level));
        userInfo.setMedalPicture(this.currentPost.medal_pic);
        // lc is taken as a hex colour written without its leading '#'. When it is empty or null,
        // no colour is set here. Color.parseColor throws IllegalArgumentException for a value it
        // cannot parse.
        if (!TextTimeUtils.isEmptyOrNull(this.currentPost.lc)) {
            userInfo.setColor(Color.parseColor("#" + this.currentPost.lc));
        }

        this.imageLoader.loadImageSizedWithContext(this.context, head, this.currentPost.headimage, 0, 0);
        // creation_time is turned into relative time text by DateUtils.
        sendTime.setText(DateUtils.getRelativeTime(this.currentPost.creation_time));
        String typeName = this.currentPost.type_name;
        // The category colour is looked up in keywordList by type name, with the
        // mine_order_alipay_bg colour passed as the fallback argument.
        int color = AppHelper.getCategoryColor(this.keywordList, typeName, this.context.getResources().getColor(R.color.mine_order_alipay_bg));
        // The helper's output is parsed as HTML, so the coloured category name appears styled
        // rather than as raw markup.
        Spanned spanned = Html.fromHtml(AppHelper.buildColoredText("来自", typeName, color));
        comeFrom.setText(spanned);
        // The click count goes through the Long formatter, while the reply and like counts below
        // use the int variant.
        browseNum.setText(CountFormatUtils.formatCappedAt999Long(this.currentPost.click_count));
        replyNum.setText(CountFormatUtils.formatCappedAt999(this.currentPost.comment_count));
        fabulousNum.setText(CountFormatUtils.formatCappedAt999(this.currentPost.good_count));
        // A good_flag of 0 shows the plain like icon; any other value shows the red one.
        if (this.currentPost.good_flag == 0) {
            fabulousIcon.setImageResource(R.mipmap.ic_prase);
        } else {
            fabulousIcon.setImageResource(R.mipmap.ic_prase_red);
        }
        // In admin mode, each of the first three buttons picks its label from a flag: 0 shows the
        // set action and any other value the cancel action. The fourth button always reads delete,
        // and all four take the skin theme colour.
        if (this.adminMode) {
            adminBottom.setVisibility(View.VISIBLE);
            if (this.currentPost.isTop == 0) {
                adminItem1.setText("加精");
            } else {
                adminItem1.setText("取消加精");
            }
            adminItem1.setTextColor(SkinTheme.getInstance().getThemeColor());
            if (this.currentPost.recommend == 0) {
                adminItem2.setText("推荐");
            } else {
                adminItem2.setText("取消推荐");
            }
            adminItem2.setTextColor(SkinTheme.getInstance().getThemeColor());
            if (this.currentPost.forbid_flag_owner == 0) {
                adminItem3.setText("禁言");
            } else {
                adminItem3.setText("取消禁言");
            }
            adminItem3.setTextColor(SkinTheme.getInstance().getThemeColor());

            adminItem4.setTextColor(SkinTheme.getInstance().getThemeColor());
            adminItem4.setText("删除");
        } else {
            // GONE removes the admin bar from the layout entirely, so non-admin rows do not
            // reserve space for it.
            adminBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定帖子标题内容（文字内容、推荐/加精图标、标题文本）
     */
    public final void bindTitleContent(TextView titleTv, TextView describeTv) {
        // Non-empty content is shown with ColorHelper highlighting and a TextTouchListener
        // attached. Empty or null content hides the description view.
        if (!TextTimeUtils.isEmptyOrNull(this.currentPost.content)) {
            describeTv.setVisibility(View.VISIBLE);
            describeTv.setText(ColorHelper.highlightContent(currentPost.content));
            describeTv.setOnTouchListener(new TextTouchListener());
        } else {
            describeTv.setVisibility(View.GONE);
        }
        // Clearing is required because the builder is shared by every row; without it, titles
        // would pile up across binds.
        this.titleBuilder.setLength(0);
        // Only a value of exactly 1 adds a placeholder here, while bindPostContent's admin labels
        // treat any non-zero value as set.
        if (this.currentPost.recommend == 1) {
            this.titleBuilder.append("[#recomm]").append(" ");
        }
        if (this.currentPost.isTop == 1) {
            this.titleBuilder.append("[#compe]").append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(this.currentPost.title)) {
            this.titleBuilder.append(this.currentPost.title);
        }
        // The placeholders are plain text that the image spans then cover. With recommend 1, isTop
        // 1 and title "Hi", the text is "[#recomm] [#compe] Hi". The recommend span covers
        // characters 0 to 9 and the digest span 10 to 18, with the separating spaces left as text.
        SpannableString ss1 = new SpannableString(this.titleBuilder);
        int i1 = this.titleBuilder.indexOf("[#recomm]");
        // 9 is the length of "[#recomm]", so the span ends just past the placeholder. When indexOf
        // returns -1 the end value is unused.
        int i2 = i1 + 9;
        if (i1 >= 0) {
            ss1.setSpan(this.recommendIcon, i1, i2, 1);
        }
        int i3 = this.titleBuilder.indexOf("[#compe]");
        // 8 is the length of "[#compe]".
        int i4 = i3 + 8;
        if (i3 >= 0) {
            ss1.setSpan(this.digestIcon, i3, i4, 1);
        }
        // The title is hidden only when there is no title text and neither flag is 1, because any
        // placeholder makes the text non-empty.
        if (ss1.length() > 0) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        titleTv.setText(ss1);
    }

    /**
     * 绑定条目、头像、昵称和点赞的点击监听
     */
    private void bindClickListeners(View itemView, View headImage, UserPerInfoView userInfo, View fabulousLayout) {
        // These listeners are created once per holder and read the position from tags at click
        // time, so a recycled holder reports the row it was most recently bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the plain tag that bindData writes on the row view.
                int pos = (Integer) v.getTag();
                if (ForumPostAdapter.this.itemClickListener != null) {
                    ForumPostAdapter.this.itemClickListener.onItemClick(pos);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses report the same plain row tag as the click listener above.
                int pos = (Integer) v.getTag();
                if (ForumPostAdapter.this.itemLongClickListener != null) {
                    ForumPostAdapter.this.itemLongClickListener.onDelete(pos);
                }
                // Returning true consumes the press, so releasing a long press does not also
                // deliver the item click.
                return true;
            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar stores its position under the key R.id.selected_position rather than
                // as its plain tag, and bindData writes that same key.
                int pos = (Integer) v.getTag(R.id.selected_position);
                if (ForumPostAdapter.this.itemClickListener != null) {
                    ForumPostAdapter.this.itemClickListener.onUserClick(pos);
                }
            }
        });
        userInfo.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the nickname reports a user click with the same row, just as tapping the
                // avatar does.
                int pos = (Integer) v.getTag();
                if (ForumPostAdapter.this.itemClickListener != null) {
                    ForumPostAdapter.this.itemClickListener.onUserClick(pos);
                }
            }
        });
        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // The bounce targets the like icon found inside the tapped layout and starts
                // before the listener check.
                AnimationUtils2.bounceScale(v.findViewById(R.id.fabulous_iv));
                if (ForumPostAdapter.this.praiseListener != null) {
                    ForumPostAdapter.this.praiseListener.onGoodClick(pos);
                }
            }
        });

    }

    /**
     * In admin mode, each admin button gets its own AdminClickListener instance, which tells the
     * buttons apart by view id. Outside admin mode, no listener is attached.
     */
    private void bindTitleClickListeners(TextView a1, TextView a2, TextView a3, TextView a4) {
        if (this.adminMode) {
            a1.setOnClickListener(new ForumPostAdapter.AdminClickListener());
            a2.setOnClickListener(new ForumPostAdapter.AdminClickListener());
            a3.setOnClickListener(new ForumPostAdapter.AdminClickListener());
            a4.setOnClickListener(new ForumPostAdapter.AdminClickListener());
        }
    }

    private void applyTagBackground(TextView tv) {
        // The corner radius is converted with the application instance and the stroke width with
        // the adapter context; both convert dp to pixels.
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30);
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(this.context, 1);
        // The theme colour is passed twice, along with the 1 dp strokeWidth and the 30 dp
        // cornerRadius repeated for four corners, building a pill-shaped background for the
        // sign-up label.
        Drawable drawable = DrawableFactory.createRoundDrawable(themeColor, strokeWidth, themeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        tv.setBackground(drawable);
    }

    // ==================== 各种帖子类型 ViewHolder ====================

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headImage;
        public UserPerInfoView userInfo;
        public TextView sendTimeView;
        public TextView comeFromView;
        public ImageView postTypeIcon;
        public TextView titleView;
        public TextView describeView;
        public TextView browseNumView;
        public TextView replyNumView;
        public TextView fabulousNumView;
        public ImageView fabulousIcon;
        public LinearLayout fabulousLayout;
        public TextView adminItem1View;
        public TextView adminItem2View;
        public TextView adminItem3View;
        public TextView adminItem4View;
        public LinearLayout adminBottomLayout;

        /**
         * Every view is looked up once here, so the inflated layout must contain each of these
         * ids. bindClickListeners dereferences userInfo.nameText immediately.
         */
        public TextViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfo = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            browseNumView = itemView.findViewById(R.id.browse_num_tv);
            replyNumView = itemView.findViewById(R.id.reply_num_tv);
            fabulousNumView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            bindClickListeners(itemView, headImage, userInfo, fabulousLayout);
            bindTitleClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        /**
         * The static entry point called from onBindViewHolder simply forwards to this holder's
         * bindData.
         */
        public static void bind(ForumPostAdapter.TextViewHolder h, int pos) {
            h.bindData(pos);
        }

        private void bindData(int position) {
            // The tags are written before the content so that each listener wired in the
            // constructor, which unboxes these tags, reports this row.
            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfo.nameText.setTag(position);
            setPositionTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            bindPostContent(headImage, userInfo, sendTimeView, comeFromView, fabulousIcon,
                    browseNumView, replyNumView, fabulousNumView,
                    adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);
            // Text rows never show a post type icon.
            postTypeIcon.setVisibility(View.GONE);
            // The title is bound after the post content; both read currentPost, which is already
            // set for this position.
            bindTitleContent(titleView, describeView);
        }
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout picContainer;
        public RoundedImageView headImage;
        public UserPerInfoView userInfo;
        public TextView sendTimeView;
        public TextView comeFromView;
        public ImageView postTypeIcon;
        public TextView titleView;
        public TextView describeView;
        public TextView browseNumView;
        public TextView replyNumView;
        public TextView fabulousNumView;
        public ImageView fabulousIcon;
        public LinearLayout fabulousLayout;
        public TextView adminItem1View;
        public TextView adminItem2View;
        public TextView adminItem3View;
        public TextView adminItem4View;
        public LinearLayout adminBottomLayout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            // This container is filled with the post's pictures on every bind.
            picContainer = itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfo = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            browseNumView = itemView.findViewById(R.id.browse_num_tv);
            replyNumView = itemView.findViewById(R.id.reply_num_tv);
            fabulousNumView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            bindClickListeners(itemView, headImage, userInfo, fabulousLayout);
            bindTitleClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        public static void bind(ForumPostAdapter.PictureViewHolder h, int pos) {
            h.bindData(pos);
        }

        private void bindData(int position) {
            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfo.nameText.setTag(position);
            setPositionTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            // Picture rows, like text rows, hide the post type icon.
            postTypeIcon.setVisibility(View.GONE);
            bindPostContent(headImage, userInfo, sendTimeView, comeFromView, fabulousIcon,
                    browseNumView, replyNumView, fabulousNumView,
                    adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);
            bindTitleContent(titleView, describeView);
            // The pictures come from currentPost.images, and ForumUtils fills the container with
            // them.
            ForumUtils.bindPictures(ForumPostAdapter.this.context, picContainer, ForumPostAdapter.this.currentPost.images);
        }
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout picContainer;
        public RoundedImageView headImage;
        public UserPerInfoView userInfo;
        public TextView sendTimeView;
        public TextView comeFromView;
        public ImageView postTypeIcon;
        public TextView titleView;
        public TextView describeView;
        public TextView signUpTimeView;
        public TextView browseNumView;
        public TextView replyNumView;
        public TextView fabulousNumView;
        public ImageView fabulousIcon;
        public LinearLayout fabulousLayout;
        public TextView adminItem1View;
        public TextView adminItem2View;
        public LinearLayout adminBottomLayout;
        public TextView adminItem3View;
        public TextView adminItem4View;

        public SportViewHolder(View itemView) {
            super(itemView);
            picContainer = itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfo = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            browseNumView = itemView.findViewById(R.id.browse_num_tv);
            replyNumView = itemView.findViewById(R.id.reply_num_tv);
            fabulousNumView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            // This is the sign-up label, the only view sport rows have beyond the common set.
            signUpTimeView = itemView.findViewById(R.id.forum_sport_time_tv);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            bindClickListeners(itemView, headImage, userInfo, fabulousLayout);
            bindTitleClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
            // The sign-up label reads its plain tag and reports to signUpListener, not to the item
            // click listener.
            signUpTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    if (ForumPostAdapter.this.signUpListener != null) {
                        ForumPostAdapter.this.signUpListener.onCardClick(pos);
                    }
                }
            });
        }

        public static void bind(ForumPostAdapter.SportViewHolder h, int pos) {
            h.bindData(pos);
        }

        public final void bindData(int position) {
            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfo.nameText.setTag(position);
            fabulousLayout.setTag(position);
            // This tag must be written on every bind; otherwise the sign-up listener would unbox a
            // missing or stale tag.
            signUpTimeView.setTag(position);
            setPositionTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            // Sport rows always show the sport type icon.
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_sport_img);
            bindPostContent(headImage, userInfo, sendTimeView, comeFromView, fabulousIcon,
                    browseNumView, replyNumView, fabulousNumView,
                    adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);
            bindTitleContent(titleView, describeView);
            // The label text is fixed and does not depend on post data; its background is rebuilt
            // from the current theme colour on every bind.
            signUpTimeView.setText("查看报名详情");
            ForumPostAdapter.this.applyTagBackground(signUpTimeView);
            // As with picture rows, the post's images fill the container.
            ForumUtils.bindPictures(ForumPostAdapter.this.context, picContainer, ForumPostAdapter.this.currentPost.images);
        }
    }

    public class VoteViewHolder extends RecyclerView.ViewHolder {
        public TextView endTimeView;
        public TextView player1View;
        public TextView player2View;
        public TextView player3View;
        public TextView viewDetailsView;
        public RoundedImageView headImage;
        public UserPerInfoView userInfo;
        public TextView sendTimeView;
        public TextView comeFromView;
        public ImageView postTypeIcon;
        public TextView titleView;
        public TextView describeView;
        public TextView browseNumView;
        public TextView replyNumView;
        public TextView fabulousNumView;
        public ImageView fabulousIcon;
        public LinearLayout fabulousLayout;
        public TextView adminItem1View;
        public TextView adminItem2View;
        public TextView adminItem3View;
        public TextView adminItem4View;
        public LinearLayout adminBottomLayout;
        public TextView voteCountView;

        public VoteViewHolder(View itemView) {
            super(itemView);
            endTimeView = itemView.findViewById(R.id.tv_end_time);
            player1View = itemView.findViewById(R.id.tv_player_1);
            player2View = itemView.findViewById(R.id.tv_player_2);
            player3View = itemView.findViewById(R.id.tv_player_3);
            viewDetailsView = itemView.findViewById(R.id.tv_view_details);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfo = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            browseNumView = itemView.findViewById(R.id.browse_num_tv);
            replyNumView = itemView.findViewById(R.id.reply_num_tv);
            fabulousNumView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            // This view shows the total option count on every bind.
            voteCountView = itemView.findViewById(R.id.forum_vote_num_tv);
            bindClickListeners(itemView, headImage, userInfo, fabulousLayout);
            bindTitleClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        public static void bind(ForumPostAdapter.VoteViewHolder h, int pos) {
            h.bindData(pos);
        }

        private void bindData(int position) {
            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfo.nameText.setTag(position);
            setPositionTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            bindPostContent(headImage, userInfo, sendTimeView, comeFromView, fabulousIcon,
                    browseNumView, replyNumView, fabulousNumView,
                    adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);
            // Vote rows always show the vote type icon, set after the common content.
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_vote_img);
            bindTitleContent(titleView, describeView);
            // Milliseconds left until end_time. For example, an end time one hour ahead gives
            // 3,600,000, which shows the short date with the deadline suffix. Zero or negative
            // means the vote has ended.
            long remaining = (DateUtils.parseToMillis(ForumPostAdapter.this.getCurrentPost().end_time) - System.currentTimeMillis());
            if (remaining <= 0L) {
                endTimeView.setText("投票已结束");
            } else {
                String dateStr = DateUtils.toShortDateTime(ForumPostAdapter.this.getCurrentPost().end_time);
                endTimeView.setText(dateStr + "截止");
            }

            // All three choice views are hidden first, so a recycled holder that showed three
            // choices shows only two when the new post has two.
            if (ForumPostAdapter.this.getCurrentPost().vote_choices != null && !ForumPostAdapter.this.getCurrentPost().vote_choices.isEmpty()) {
                player1View.setVisibility(View.GONE);
                player2View.setVisibility(View.GONE);
                player3View.setVisibility(View.GONE);

                // At most three choices are shown; indices 3 and above match no case in the
                // switch.
                for (int i = 0; i < ForumPostAdapter.this.getCurrentPost().vote_choices.size(); ++i) {
                    switch (i) {
                        case 0:
                            player1View.setVisibility(View.VISIBLE);
                            player1View.setText(ForumPostAdapter.this.getCurrentPost().vote_choices.get(0).getTitle());
                            // Choice clicks report the row position through VoteChoiceListener,
                            // the same as the details link below.
                            player1View.setOnClickListener(new ForumPostAdapter.VoteChoiceListener(position));
                            break;
                        case 1:
                            player2View.setVisibility(View.VISIBLE);
                            player2View.setText(ForumPostAdapter.this.getCurrentPost().vote_choices.get(1).getTitle());
                            player2View.setOnClickListener(new ForumPostAdapter.VoteChoiceListener(position));
                            break;
                        case 2:
                            player3View.setVisibility(View.VISIBLE);
                            player3View.setText(ForumPostAdapter.this.getCurrentPost().vote_choices.get(2).getTitle());
                            player3View.setOnClickListener(new ForumPostAdapter.VoteChoiceListener(position));
                    }
                }
            }

            // choice_count is printed as it is given and is independent of vote_choices, so the
            // total can exceed the three shown.
            voteCountView.setText("共" + ForumPostAdapter.this.getCurrentPost().choice_count + "个选项");
            // The details link reports the same row position to onItemClick as the choices do.
            viewDetailsView.setOnClickListener(new ForumPostAdapter.VoteChoiceListener(position));
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headImage;
        public UserPerInfoView userInfo;
        public TextView sendTimeView;
        public TextView comeFromView;
        public ImageView postTypeIcon;
        public TextView titleView;
        public TextView describeView;
        public TextView browseNumView;
        public TextView replyNumView;
        public TextView fabulousNumView;
        public ImageView fabulousIcon;
        public LinearLayout fabulousLayout;
        public TextView adminItem1View;
        public TextView adminItem2View;
        public TextView adminItem3View;
        public TextView adminItem4View;
        public LinearLayout adminBottomLayout;
        public FrameLayout videoLayout;
        public ImageView videoIcon;
        public TextView videoDuration;

        public VideoViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.type_head_iv);
            userInfo = itemView.findViewById(R.id.user_ly);
            sendTimeView = itemView.findViewById(R.id.send_time_tv);
            comeFromView = itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = itemView.findViewById(R.id.forum_post_type_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            describeView = itemView.findViewById(R.id.describe_tv);
            browseNumView = itemView.findViewById(R.id.browse_num_tv);
            replyNumView = itemView.findViewById(R.id.reply_num_tv);
            fabulousNumView = itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = itemView.findViewById(R.id.fabulous_layout);
            adminItem1View = itemView.findViewById(R.id.admin_item1_tv);
            adminItem2View = itemView.findViewById(R.id.admin_item2_tv);
            adminItem3View = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4View = itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);
            videoLayout = itemView.findViewById(R.id.forum_video_layout);
            videoIcon = itemView.findViewById(R.id.forum_video_iv);
            videoDuration = itemView.findViewById(R.id.forum_video_duration_tv);

            // The frame is sized once per holder from the adapter's fixed image size, with left,
            // top and right margins and a bottom margin of 0.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ForumPostAdapter.this.getImageWidth(), ForumPostAdapter.this.getImageHeight());
            params.setMargins(ForumPostAdapter.this.getLeftMargin(), ForumPostAdapter.this.getTopMargin(), ForumPostAdapter.this.getRightMargin(), 0);
            videoLayout.setLayoutParams(params);

            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post is read from items by tag rather than from currentPost, because by
                    // click time currentPost may point at whichever row was bound last.
                    int pos = (Integer) v.getTag();
                    ForumBBsListBean bean = (ForumBBsListBean) ForumPostAdapter.this.getItems().get(pos);
                    // The video is parsed again at click time, and a post whose video does not
                    // parse opens nothing.
                    ForumVideoParameterEntity param = AppHelper.parseVideoParameters(bean.video);
                    if (param == null) {
                        return;
                    }
                    // The first image is passed as the cover, or an empty string when the post
                    // has no image.
                    String cover = (bean.images == null || bean.images.isEmpty()) ? "" : bean.images.get(0).pic;
                    // The post id is turned into a string by concatenation, and 2 is passed to the
                    // launcher as given.
                    ForumVideoPayActivity.launcher(ForumPostAdapter.this.context, bean.video, cover, bean.id + "", 2);
                }
            });
            bindClickListeners(itemView, headImage, userInfo, fabulousLayout);
            bindTitleClickListeners(adminItem1View, adminItem2View, adminItem3View, adminItem4View);
        }

        public static void bind(ForumPostAdapter.VideoViewHolder h, int pos) {
            h.bindData(pos);
        }

        private void bindData(int position) {
            itemView.setTag(position);
            headImage.setTag(R.id.selected_position, position);
            userInfo.nameText.setTag(position);
            // This tag is what the frame's click handler uses to find the post in items.
            videoLayout.setTag(position);
            setPositionTags(adminItem1View, adminItem2View, adminItem3View, adminItem4View, position);
            fabulousLayout.setTag(position);
            postTypeIcon.setVisibility(View.GONE);
            bindPostContent(headImage, userInfo, sendTimeView, comeFromView, fabulousIcon,
                    browseNumView, replyNumView, fabulousNumView,
                    adminItem1View, adminItem2View, adminItem3View, adminItem4View, adminBottomLayout);
            bindTitleContent(titleView, describeView);

            // With no images, resource 0 leaves the thumbnail empty, so a recycled holder does not
            // keep the previous row's picture.
            if (ForumPostAdapter.this.currentPost.images == null || ForumPostAdapter.this.currentPost.images.size() <= 0) {
                ForumPostAdapter.VideoViewHolder.this.videoIcon.setImageResource(0);
            } else {
                ForumBBsImagsEntity entity = ForumPostAdapter.this.currentPost.images.get(0);
                int videoIconWidth = ForumPostAdapter.this.getImageWidth();
                // A portrait first image (tw less than th) is narrowed to keep its aspect ratio at
                // full frame height. For example, imageHeight 465, tw 720 and th 1280 give 465 ×
                // 720 / 1280 = 261.5, truncated to 261. Landscape and square images keep the full
                // imageWidth.
                if (entity.tw < entity.th) {
                    videoIconWidth = (int) ((float) ForumPostAdapter.this.getImageHeight() * entity.tw / (entity.th));
                }

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(videoIconWidth, ForumPostAdapter.this.getImageHeight());
                // Centres the thumbnail inside the frame.
                params.gravity = Gravity.CENTER;
                // The icon is sized this way on every bind, because each post's first image can
                // have a different shape.
                videoIcon.setLayoutParams(params);
                imageLoader.loadImageAdaptive(videoIcon, entity.pic);
                // The same picture is loaded a second time as the frame's background, with the
                // arguments 10 and 3.
                imageLoader.loadViewBackgroundSized(videoLayout, entity.pic, 10, 3);
            }

            // The parsed video is stored in the shared videoParameter field; the duration text is
            // updated only when the parse succeeds.
            ForumPostAdapter.this.setVideoParameter(AppHelper.parseVideoParameters(ForumPostAdapter.this.getCurrentPost().video));
            if (ForumPostAdapter.this.getVideoParameter() != null) {
                // DateUtils formats the parsed video time into the duration label.
                videoDuration.setText(DateUtils.formatDuration(ForumPostAdapter.this.getVideoParameter().getVideoTime()));
            }
        }
    }

    // ==================== Getter ====================

    private List getItems() {
        // Private accessors used by the inner holders; they return the fields directly, with no
        // copying.
        return items;
    }

    private int getImageWidth() {
        return imageWidth;
    }

    private int getImageHeight() {
        return imageHeight;
    }

    private int getLeftMargin() {
        return leftMargin;
    }

    private int getRightMargin() {
        return rightMargin;
    }

    private int getTopMargin() {
        return topMargin;
    }

    private ForumBBsListBean getCurrentPost() {
        // This returns the post loaded by the most recent getItemViewType call.
        return currentPost;
    }

    private ForumVideoParameterEntity getVideoParameter() {
        return videoParameter;
    }

    private void setVideoParameter(ForumVideoParameterEntity param) {
        // Called once per video bind, with null when the current post's video does not parse.
        videoParameter = param;
    }
}
