package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.AllSearchRecommendTemplatesEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.util.AnimationUtils2;
import app.decor.HeaderAdapter;
import forum.adapter.ForumPostAdapter;
import listener.AdminActionHandler;
import listener.ForumItemListener;
import listener.ForumLongClickListener;
import praise.ForumGoodListener;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.List;

/**
 * 论坛list 适配
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public Context context;
    public LayoutInflater inflater;
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;
    public List items;
    public String keyword;

    public List secondaryItems;

    public int availableWidth;
    public int gridImageWidth;
    public int coverWidth;
    public int coverHeight;
    public int contentWidth;
    public int bigImageHeight;
    public int marginLarge;
    public int marginMedium;
    public int marginSmall;

    public View.OnClickListener clickListener;
    public ForumItemListener itemListener;
    public ForumPostAdapter.OnPostActionListener postActionListener;
    public ForumLongClickListener longClickListener;
    public ForumGoodListener goodListener;

    public boolean showAdmin = true;
    public boolean expanded = false;
    public boolean clickable;

    public View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks on views whose tag is not a NewsListBean do nothing.
            if (view.getTag() != null && view.getTag() instanceof NewsListBean) {
                NewsListBean tag = (NewsListBean) view.getTag();
                int type = tag.type;
                // Types 5, 4 and 3 are passed to the details screen as they are. Type 2 opens the
                // photo atlas instead. Any other value, including 0 or an unknown type, opens the
                // details screen as type 1.
                if (type == 5) {
                    NewsDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), 5, tag);
                } else if (type == 4) {
                    NewsDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), 4, tag);
                } else if (type == 3) {
                    NewsDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), 3, tag);
                } else if (type == 2) {
                    NewsAtlasPhotoActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), tag);
                } else {
                    NewsDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), 1, tag);
                }
            }
        }
    };

    // 设置适配器
    public ForumListAdapter(Context context, List items) {

        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        //推荐图标初始化
        recommendFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
        // Bounds must be set before the drawable is wrapped in a span, since an image span draws
        // at the drawable's bounds. This icon keeps its intrinsic size, unlike the scaled ones.
        recommendFlag.setBounds(0, 0, recommendFlag.getIntrinsicWidth(), recommendFlag.getIntrinsicHeight());
        newsRecommendSpan = new CenteredImageSpan(recommendFlag);

        Drawable RPTFlag = context.getDrawable(R.mipmap.recruit_parttime_img);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
        // The icon is scaled to a fixed 15dp height while keeping its aspect ratio. Multiplying
        // before dividing keeps integer precision. For example, a 60x30 icon at h = 45 px gets w =
        // 45 * 60 / 30 = 90. The drawable must report a nonzero minimum height, or the division
        // throws.
        int w = h * RPTFlag.getMinimumWidth() / RPTFlag.getMinimumHeight();
        RPTFlag.setBounds(0, 0, w, h);
        partTimeSpan = new CenteredImageSpan(RPTFlag);

        Drawable RTOPFlag = context.getDrawable(R.mipmap.recruit_totop_img);
        int h1 = NavigationBarUtils.dpToPx(context, 15.0F);
        int w1 = h1 * RTOPFlag.getMinimumWidth() / RTOPFlag.getMinimumHeight();
        RTOPFlag.setBounds(0, 0, w1, h1);
        toTopSpan = new CenteredImageSpan(RTOPFlag);

        // The icon fields are all filled here, so every span getter returns null if called before
        // construction ends.
        initSizes();
        loadFlagIcons(context);

    }

    // 规格
    public final void initSizes() {
        // 计算Grid布局中一个item的可用宽度
        int itemCount = 3;
        // The side margin is 110/640 of the screen width. For a 1080 px screen this is 1080 * 110
        // / 640 = 185 px (truncated).
        int marginStartEnd = (int) (NavigationBarUtils.getScreenWidth(context) * 110f / 640);
        // At 3 px per dp: 1080 - 60 - 185 = 835 px available.
        availableWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F) - marginStartEnd;

        //每行显示三个图片
        gridImageWidth = (int) ((float) availableWidth - (NavigationBarUtils.dpToPx(context, 10.0F))) / itemCount;

        coverWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F) - NavigationBarUtils.dpToPx(context, 45.0F);
        // The cover keeps a 0.56 height-to-width ratio. At 1080 px and 3 px per dp: 1080 - 60 -
        // 135 = 885, and 885 * 560 / 1000 = 495 px.
        coverHeight = coverWidth * 560 / 1000;
        clickable = clickable;

        // Post icons are loaded here, before contentWidth and the margins are computed. They
        // depend only on context.
        loadPostIcons();

        // 获取屏幕的宽度
        contentWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 75.0F);
        // 通过屏幕宽度算图片的高度
        bigImageHeight = (int) (contentWidth * 310f / 570);

        marginLarge = NavigationBarUtils.dpToPx(context, 45.0F);
        marginMedium = NavigationBarUtils.dpToPx(context, 30.0F);
        marginSmall = NavigationBarUtils.dpToPx(context, 5.0F);

        loadSecondaryPostIcons();

    }

    public AllSearchRecommendTemplatesEntity getItem(int pos) {
        // The list must hold AllSearchRecommendTemplatesEntity objects. Any other element type
        // throws ClassCastException here.
        return (AllSearchRecommendTemplatesEntity) items.get(pos);
    }

    @Override
    public SearchHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_allsearch_listcontentheader_item, parent, false);
        return new SearchHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchHeader((SearchHeaderHolder) holder, position);
    }

    // Admin item clicks are routed through the admin handler, which is never set.
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumBBsListBean item = (ForumBBsListBean) v.getTag();
            if (v.getId() == R.id.admin_item1_tv) {
                ForumListAdapter.getAdminActionHandler(ForumListAdapter.this);
            } else if (v.getId() == R.id.admin_item2_tv) {
                ForumListAdapter.getAdminActionHandler(ForumListAdapter.this);
            } else if (v.getId() == R.id.admin_item3_tv) {
                ForumListAdapter.getAdminActionHandler(ForumListAdapter.this);
            } else if (v.getId() == R.id.admin_item4_tv) {
                ForumListAdapter.getAdminActionHandler(ForumListAdapter.this);
            }
        }
    }

    public CenteredImageSpan digestSpan;
    public CenteredImageSpan recommendSpan;
    public CenteredImageSpan sportSpan;
    public CenteredImageSpan voteSpan;
    public CenteredImageSpan radioSpan;
    public CenteredImageSpan overSpan;
    public CenteredImageSpan ingSpan;
    public CenteredImageSpan multipleSpan;

    public CenteredImageSpan ptFlagSpan;
    public CenteredImageSpan ptNewFlagSpan;
    public CenteredImageSpan msFlagSpan;
    public CenteredImageSpan slFlagSpan;
    public CenteredImageSpan firstBuyFlagSpan;

    public CenteredImageSpan partTimeSpan;//推荐招聘
    public CenteredImageSpan toTopSpan;//最顶 招聘

    public CenteredImageSpan recommendIcon2;
    public CenteredImageSpan digestIcon2;
    public Drawable recommendFlag;
    public CenteredImageSpan newsRecommendSpan;

    public final String groupBuyTag = "[groupbuy]";
    public final String spikeTag = "[spike]";
    public final String businessAllTag = "[bussinessall]";
    public final String spellGroupBuyTag = "[spellgroupbuy]";
    public final String firstBuyTag = "[firstbuy]";

    public final void loadFlagIcons(Context context) {
        Drawable ptFlag = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        // The e-commerce flags are square at 13dp; only the first-buy flag below is 15dp.
        int h = NavigationBarUtils.dpToPx(context, 13.0F);
        ptFlag.setBounds(0, 0, h, h);
        ptFlagSpan = new CenteredImageSpan(ptFlag);

        Drawable ptNewFlag = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        ptNewFlag.setBounds(0, 0, h, h);
        ptNewFlagSpan = new CenteredImageSpan(ptNewFlag);

        Drawable msFlag = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        msFlag.setBounds(0, 0, h, h);
        msFlagSpan = new CenteredImageSpan(msFlag);

        Drawable slFlag = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        slFlag.setBounds(0, 0, h, h);
        slFlagSpan = new CenteredImageSpan(slFlag);

        Drawable firstBuy = context.getDrawable(R.mipmap.commodity_first_buy_ic);
        firstBuy.setBounds(0, 0, NavigationBarUtils.dpToPx(context, 15.0F), NavigationBarUtils.dpToPx(context, 15.0F));
        firstBuyFlagSpan = new CenteredImageSpan(firstBuy);
    }

    public void bindSearchHeader(SearchHeaderHolder holder, int position) {
        // A position past the end of items hides the header instead of throwing, so the header
        // count may exceed the list size.
        if (position >= items.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemKeyword.setText(keyword);
            AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) items.get(position);
            // Only entities with a positive head template show the "more" button. Values not
            // listed below, such as 8 or 9, leave itemName showing whatever text the recycled view
            // already had.
            if (entity.getHeadTemplate() > 0) {

                if (entity.getHeadTemplate() == 1) {
                    holder.itemName.setText("-" + "商家");
                } else if (entity.getHeadTemplate() == 2) {
                    holder.itemName.setText("-" + "商品");
                } else if (entity.getHeadTemplate() == 3) {
                    holder.itemName.setText("-" + "淘宝返利");
                } else if (entity.getHeadTemplate() == 4) {
                    holder.itemName.setText("-" + "分类信息");
                } else if (entity.getHeadTemplate() == 5) {
                    holder.itemName.setText("-" + "电话本");
                } else if (entity.getHeadTemplate() == 10) {
                    holder.itemName.setText("-" + "便民服务");
                } else if (entity.getHeadTemplate() == 6) {
                    holder.itemName.setText("-" + "资讯");
                } else if (entity.getHeadTemplate() == 7) {
                    holder.itemName.setText("-" + "论坛");
                }

                holder.itemName.setTextColor(context.getColor(R.color.base_txt_two_color));
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.GONE);
            }
            // The holder's click listener reads this tag, and it must be set for a tap to reach
            // callback.
            holder.itemView.setTag(R.id.selected_position, entity);
        }
    }

    /**
     * Holds the keyword, the category name and the "more" button for one search result group
     * header.
     */
    public class SearchHeaderHolder extends RecyclerView.ViewHolder {
        public View moreButton;
        public TextView itemName;
        public TextView itemKeyword;

        public SearchHeaderHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.item_more_btn);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemKeyword = (TextView) itemView.findViewById(R.id.item_keyword);

            // The listener is attached once per holder and reads the entity from the tag at click
            // time, so it follows rebinding without being reattached.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSearchRecommendTemplatesEntity allSearchRecommendTemplatesEntity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    // A header that was never bound with an entity ignores taps.
                    if (allSearchRecommendTemplatesEntity == null) {
                        return;
                    }
                    int headtype = allSearchRecommendTemplatesEntity.getHeadTemplate();
                    if (callback != null) {
                        callback.onTypeSelected(headtype);
                    }
                }
            });
        }
    }

    public final void bindUserClicksFor(View frindBg, View forumPlus, UserPerInfoView nameText, View fabulousLayout) {
        frindBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            }
        });

        frindBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(item);
                }
                // Returning false leaves the long press unconsumed, so the regular click on
                // frindBg can still fire when the finger lifts.
                return false;
            }
        });

        forumPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus button reads its bean from the R.id.selected_position tag, while the
                // other views here read their plain tag. The binding code must set both keys to
                // match.
                ForumBBsListBean pack = (ForumBBsListBean) view.getTag(R.id.selected_position);
                if (itemListener != null) {
                    itemListener.onUserClick(pack);
                }
            }
        });

        // The listener goes on the inner nameText view, so that view's own tag must hold the bean,
        // not the UserPerInfoView's tag.
        nameText.nameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ForumBBsListBean pack = (ForumBBsListBean) v.getTag();
                if (itemListener != null) {
                    itemListener.onUserClick(pack);
                }
            }
        });

        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                // 生成动画
                View fabulous = view.findViewById(R.id.fabulous_iv);
                AnimationUtils2.bounceScale(fabulous);

                if (goodListener != null) {
                    goodListener.onGoodClick(item);
                }
            }
        });
    }

    public final void bindTextClicksFor(TextView administratorText, TextView moneyText, TextView distanceText, TextView timeText) {
        // When clickable is false, no listeners are attached, and any listeners a recycled view
        // already had stay in place.
        if (!clickable) return;

        // Each view gets its own listener instance. Only the four admin item ids do anything in
        // it.
        administratorText.setOnClickListener(new AdminItemClickListener());
        moneyText.setOnClickListener(new AdminItemClickListener());
        distanceText.setOnClickListener(new AdminItemClickListener());
        timeText.setOnClickListener(new AdminItemClickListener());
    }

    public class ImageClickListener implements View.OnClickListener {
        public ForumBBsListBean bean;
        public int position;

        /**
         * The bean and position are captured at bind time, so the listener must be replaced
         * whenever the view is rebound.
         */
        public ImageClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ForumListAdapter.accessShowImages(ForumListAdapter.this, position, bean.images);
        }
    }

    public final void loadPostIcons() {
        Drawable df = context.getDrawable(R.mipmap.forum_post_digest_icon);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
        // Every post icon shares the same 15dp height, and its width follows each drawable's own
        // aspect ratio, so icons in one title line up.
        int w = h * df.getMinimumWidth() / df.getMinimumHeight();
        df.setBounds(0, 0, w, h);
        digestSpan = new CenteredImageSpan(df);

        Drawable rf = context.getDrawable(R.mipmap.forum_post_recommed_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        recommendSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_sport_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        sportSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_vote_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        voteSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_radio_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        radioSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_over_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h); // 已结束
        overSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_ing_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h); // 正在进行中
        ingSpan = new CenteredImageSpan(rf);

        rf = context.getDrawable(R.mipmap.forum_post_multiple_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        multipleSpan = new CenteredImageSpan(rf);
    }

    public final void loadSecondaryPostIcons() {

        Drawable df = context.getDrawable(R.mipmap.forum_2_post_digest_icon);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
        // These secondary icons follow the same 15dp-height scaling as loadPostIcons.
        int w = h * df.getMinimumWidth() / df.getMinimumHeight();
        df.setBounds(0, 0, w, h);
        digestIcon2 = new CenteredImageSpan(df);

        Drawable rf = context.getDrawable(R.mipmap.forum_2_post_recommed_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        recommendIcon2 = new CenteredImageSpan(rf);
    }

    public final SpannableString highlightText(String subText, String alltext) {
        SpannableString s = new SpannableString(alltext);
        // Either string being empty returns the text without any colouring.
        if (TextTimeUtils.isEmptyOrNull(subText) || TextTimeUtils.isEmptyOrNull(alltext)) {
            return s;
        }
        int iadvance = 0;
        // An empty subText must stay excluded by the guard above, because indexOf with an empty
        // string matches at every index, so iadvance would never pass the end and this loop would
        // not stop.
        while (alltext.indexOf(subText, iadvance) != -1) {
            // Each match gets a new ForegroundColorSpan because setting the same span object again
            // only moves it to the new range, which would leave just the last match coloured.
            s.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), alltext.indexOf(subText,
                    iadvance), alltext.indexOf(subText, iadvance) + subText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Matches do not overlap, since the search restarts after the end of each match. For
            // example, "aa" in "aaaa" colours [0,2) and [2,4), but "aa" in "aaa" colours only
            // [0,2).
            iadvance = alltext.indexOf(subText, iadvance) + subText.length();
        }
        return s;
    }

    // Static accessors used by the view holders and listeners.

    public static CenteredImageSpan getMultipleSpan(ForumListAdapter adapter) {
        return adapter.multipleSpan;
    }

    public static CenteredImageSpan getOverSpan(ForumListAdapter adapter) {
        return adapter.overSpan;
    }

    public static CenteredImageSpan getIngSpan(ForumListAdapter adapter) {
        return adapter.ingSpan;
    }

    public static void accessShowImages(ForumListAdapter adapter, int position, List list) {
        adapter.showImages(position, list);
    }

    public static void accessShowPhotoPreview(ForumListAdapter adapter, int position, List list) {
        adapter.showPhotoPreview(position, list);
    }

    public static void accessBindUserClicks(ForumListAdapter adapter, View frindBg, View forumPlus, UserPerInfoView nameText, View fabulousLayout) {
        adapter.bindUserClicksFor(frindBg, forumPlus, nameText, fabulousLayout);
    }

    public static void accessBindTextClicks(ForumListAdapter adapter, TextView administratorText, TextView moneyText, TextView distanceText, TextView timeText) {
        adapter.bindTextClicksFor(administratorText, moneyText, distanceText, timeText);
    }

    public static void accessBindAdminItems(ForumListAdapter adapter, TextView view, TextView view1, TextView view2, TextView view3, ForumBBsListBean bean) {
        adapter.bindAdminItems(view, view1, view2, view3, bean);
    }

    public static void accessBindForumPost(ForumListAdapter adapter, RoundedImageView view, UserPerInfoView view1, TextView view2, TextView view3,
            ImageView view4, TextView view5, TextView view6, TextView view7, TextView view8, TextView view9,
            TextView view10, TextView view11, LinearLayout layout1, ForumBBsListBean bean) {
        adapter.bindForumPostFor(view, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, layout1, bean);
    }

    public static void accessBindTitleAndContent(ForumListAdapter adapter, TextView view, TextView view1, ForumBBsListBean bean) {
        adapter.bindTitleAndContent(view, view1, bean);
    }

    public static void accessApplyDimmedStyle(ForumListAdapter adapter, TextView view) {
        adapter.applyDimmedStyle(view);
    }

    public static void accessApplyNormalStyle(ForumListAdapter adapter, TextView view) {
        adapter.applyNormalStyle(view);
    }

    public static ForumLongClickListener getLongClickListener(ForumListAdapter adapter) {
        return adapter.longClickListener;
    }

    public static ForumGoodListener getGoodListener(ForumListAdapter adapter) {
        return adapter.goodListener;
    }

    // The admin handler is never assigned, so this always yields null.
    public static AdminActionHandler getAdminActionHandler(ForumListAdapter adapter) {
        return null;
    }

    public static View.OnClickListener getClickListener(ForumListAdapter adapter) {
        return adapter.clickListener;
    }

    public static Context getContext(ForumListAdapter adapter) {
        return adapter.context;
    }

    public static String getKeyword(ForumListAdapter adapter) {
        return adapter.keyword;
    }

    public static SpannableString accessHighlightText(ForumListAdapter adapter, String subText, String alltext) {
        return adapter.highlightText(subText, alltext);
    }

    public static CenteredImageSpan getPtNewFlagSpan(ForumListAdapter adapter) {
        return adapter.ptNewFlagSpan;
    }

    public static CenteredImageSpan getMsFlagSpan(ForumListAdapter adapter) {
        return adapter.msFlagSpan;
    }

    public static CenteredImageSpan getSlFlagSpan(ForumListAdapter adapter) {
        return adapter.slFlagSpan;
    }

    public static CenteredImageSpan getPtFlagSpan(ForumListAdapter adapter) {
        return adapter.ptFlagSpan;
    }

    public static CenteredImageSpan getFirstBuyFlagSpan(ForumListAdapter adapter) {
        return adapter.firstBuyFlagSpan;
    }

    public static CenteredImageSpan getNewsRecommendSpan(ForumListAdapter adapter) {
        return adapter.newsRecommendSpan;
    }

    public static CenteredImageSpan getToTopSpan(ForumListAdapter adapter) {
        return adapter.toTopSpan;
    }

    public static CenteredImageSpan getPartTimeSpan(ForumListAdapter adapter) {
        return adapter.partTimeSpan;
    }

    public static void accessBindNewsTexts(ForumListAdapter adapter, NewsListBean bean, TextView view, TextView view1, TextView view2) {
        adapter.bindNewsTexts(bean, view, view1, view2);
    }

    public static int getAvailableWidth(ForumListAdapter adapter) {
        return adapter.availableWidth;
    }

    public static int getGridImageWidth(ForumListAdapter adapter) {
        return adapter.gridImageWidth;
    }

    public static int getCoverHeight(ForumListAdapter adapter) {
        return adapter.coverHeight;
    }

    public static boolean isExpanded(ForumListAdapter adapter) {
        return adapter.expanded;
    }

    public static boolean isClickable(ForumListAdapter adapter) {
        return adapter.clickable;
    }

    public static ForumItemListener getItemListener(ForumListAdapter adapter) {
        return adapter.itemListener;
    }

    public static List getSecondaryItems(ForumListAdapter adapter) {
        return adapter.secondaryItems;
    }

    public static ForumPostAdapter.OnPostActionListener getPostActionListener(ForumListAdapter adapter) {
        return adapter.postActionListener;
    }

    public static CenteredImageSpan getDigestSpan(ForumListAdapter adapter) {
        return adapter.digestSpan;
    }

    public static CenteredImageSpan getRecommendSpan(ForumListAdapter adapter) {
        return adapter.recommendSpan;
    }

    public static CenteredImageSpan getSportSpan(ForumListAdapter adapter) {
        return adapter.sportSpan;
    }

    public static CenteredImageSpan getVoteSpan(ForumListAdapter adapter) {
        return adapter.voteSpan;
    }

    public static CenteredImageSpan getRadioSpan(ForumListAdapter adapter) {
        return adapter.radioSpan;
    }

}
