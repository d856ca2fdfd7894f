/*
 * Drives a RecyclerView of mixed search results: shops, products, rebate goods, job and classified
 * listings, phone-book entries, news in several layouts and forum posts. Each row is an
 * AllSearchRecommendTemplatesEntity, and its template code both picks the holder in
 * onCreateViewHolder and tells onBindViewHolder which bean type to cast the row's data to. A
 * separate header path (onCreateHeaderViewHolder, onBindHeaderViewHolder, getHeaderId) shows a
 * section title taken from the entity's headTemplate. The holders share adapter state: the
 * keyword, pixel sizes computed once in initSizes, icon spans prebuilt in the constructor, and
 * listeners installed through the setters. Holders read this state mostly through static accessors
 * at bind time, so the keyword and listeners take effect for rows bound after they are set.
 */
package app.adapter2;

import android.graphics.Color;
import android.text.Html;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.AllSearchRecommendFindProdListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.utils.DateUtils;
import java.util.ArrayList;
import listener.ForumCommentListener;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.Logger;
import app.util2.TimeFormatUtils;
import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.config.AppConfig;
import app.event.EventHandler;
import app.util.NumberFormats;
import app.widget.ListHelper;
import android.graphics.Paint;
import androidx.cardview.widget.CardView;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import app.display.RebateTextHelper;
import app.span.PlaceholderSpan;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import android.text.Spanned;
import androidx.annotation.NonNull;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;
import app.util2.FormatUtils;
import android.content.Intent;
import android.widget.AdapterView;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoDetailActivity;
import com.talsara.wodeshaoyang.activity.phoneinfo.PhoneInfoMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.view.IGridView;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.image.IntPair;
import news.adapter.NewsAtlasPictureAdapter;
import app.util.BitmapUtils2;
import app.util.GifUtils;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.GridView;
import android.widget.ListView;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import forum.adapter.VoteChoiceAdapter;
import forum.adapter.VoteImageAdapter;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import app.host.HostView;
import app.listener.InvalidPositionListener;
import forum.adapter.PostImageGridAdapter;
import android.app.Activity;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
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
import goodlistener.ForumGoodListener;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.List;

/**
 * 论坛list 适配
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    /**
     * Used for inflation, colors, drawables and starting activities. Some rows cast it to
     * BaseActivity (phone dialogs) or to Activity (video posts), so those rows need an Activity
     * context.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Receives the headTemplate of a tapped section header. It is installed by
     * setItemClickListener, and a null value makes header taps do nothing.
     */
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;
    /**
     * Every element must be an AllSearchRecommendTemplatesEntity, because getItem, getHeaderId and
     * bindSearchHeader cast to it. A null list yields zero rows in getItemCount.
     */
    public List items;
    /**
     * Search text to mark in red. setKeyword writes the same value into keyword2, and getKeyword2
     * falls back to this field when keyword2 is null.
     */
    public String keyword;

    /**
     * Fallback category table. getExtraItems returns it only while extraItems is null, and its
     * result is passed to AppHelper.getCategoryColor for the "来自" line.
     */
    public List secondaryItems;

    /**
     * Width budget for post images, set in initSizes. It is the screen width less 20dp and less
     * 110/640 of the screen. For a 1080 px screen at 3 px per dp that is 1080 - 60 - 185 = 835 px.
     */
    public int availableWidth;
    /**
     * One third of availableWidth after removing 10dp of spacing. With the 835 px example this is
     * (835 - 30) / 3 = 268 px. The vote image grid and the post image grid are built with this
     * width, and it is the base for single-picture clamping.
     */
    public int gridImageWidth;
    /**
     * Screen width less 65dp in total, for example 1080 - 60 - 135 = 885 px. coverHeight is
     * derived from it.
     */
    public int coverWidth;
    /**
     * 56 percent of coverWidth in integer math, for example 885 * 560 / 1000 = 495 px. It sets the
     * video frame height in PostViewHolder and is handed to ForumUtils.bindVideoItem.
     */
    public int coverHeight;
    /**
     * BaseApplication.screenWidth less 75dp, for example 1080 - 225 = 855 px. The vote and post
     * image grids take this as their layout width.
     */
    public int contentWidth;
    public int bigImageHeight;
    /**
     * Fixed margins of 45dp, 30dp and 5dp, converted once in initSizes.
     */
    public int marginLarge;
    public int marginMedium;
    public int marginSmall;

    /**
     * Target for taps on the share text of rebate-goods rows. The clicked view carries the
     * TaobaoGoodsBean as its tag. It is installed by setMoreClickListener.
     */
    public View.OnClickListener clickListener;
    /**
     * Receives post taps (onItemClick) and author taps (onUserClick) from every forum holder. All
     * callers check it for null before use.
     */
    public ForumItemListener itemListener;
    /**
     * Fallback for like-related taps. getHeaderListener uses it only while headerListener is null.
     */
    public ForumPostAdapter.OnPostActionListener postActionListener;
    public ForumLongClickListener longClickListener;
    /**
     * Receives like taps from the bottom bar of the four forum holders wired by bindUserClicksFor.
     */
    public ForumGoodListener goodListener;

    /**
     * When true, bindForumPost writes the colored "来自 <category>" line. When false, the category
     * text is cleared.
     */
    public boolean showAdmin = true;
    /**
     * Read only in the ForumPostHolder and PostViewHolder constructors to show or hide a divider.
     * A change affects only holders created afterwards.
     */
    public boolean expanded = false;
    /**
     * Gates the moderator UI. It controls whether admin texts get click listeners and tags, and
     * whether admin layouts are shown in bindForumPost, bindBbs and PostViewHolder.bind.
     */
    public boolean clickable;

    /**
     * Shared by every news holder's root layout. Each holder's bind stores the NewsListBean in the
     * root's tag, and this listener reads it back on tap.
     */
    public View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A missing tag, or a tag of another class, makes the tap do nothing.
            if (view.getTag() != null && view.getTag() instanceof NewsListBean) {
                NewsListBean tag = (NewsListBean) view.getTag();
                int type = tag.type;
                // News types 5, 4 and 3 open the details screen with the same type. Type 2 opens
                // the photo atlas. Any other value, for example 1 or 7, opens details as type 1.
                if (type == 5) {
                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 5, tag);
                } else if (type == 4) {
                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 4, tag);
                } else if (type == 3) {
                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 3, tag);
                } else if (type == 2) {
                    NewsAtlasPhotoActivity.launchWithBean(ForumListAdapter.getContext(ForumListAdapter.this), tag);
                } else {
                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 1, tag);
                }
            }
        }
    };

    // 设置适配器
    public ForumListAdapter(Context context, List items) {

        // The fields are assigned first because initSizes and the icon loaders read this.context,
        // not the parameter.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        //推荐图标初始化
        recommendFlag = context.getDrawable(R.mipmap.information_recom_flag_iv);
        // An ImageSpan takes its size from the drawable's bounds, so bounds must be set before the
        // span is built. Here they are the drawable's intrinsic size.
        recommendFlag.setBounds(0, 0, recommendFlag.getIntrinsicWidth(), recommendFlag.getIntrinsicHeight());
        newsRecommendSpan = new CenteredImageSpan(recommendFlag);

        Drawable RPTFlag = context.getDrawable(R.mipmap.recruit_parttime_img);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
        // The width is scaled to keep the drawable's aspect ratio at a 15dp height. At 3 px per dp
        // the height is 45, so a 60x30 drawable gets 45 * 60 / 30 = 90 px. The multiplication
        // happens before the integer division, so little precision is lost.
        int w = h * RPTFlag.getMinimumWidth() / RPTFlag.getMinimumHeight();
        RPTFlag.setBounds(0, 0, w, h);
        partTimeSpan = new CenteredImageSpan(RPTFlag);

        // Same 15dp-high, ratio-preserving sizing for the to-top flag that RecruitJobHolder places
        // over its [#top] marker.
        Drawable RTOPFlag = context.getDrawable(R.mipmap.recruit_totop_img);
        int h1 = NavigationBarUtils.dpToPx(context, 15.0F);
        int w1 = h1 * RTOPFlag.getMinimumWidth() / RTOPFlag.getMinimumHeight();
        RTOPFlag.setBounds(0, 0, w1, h1);
        toTopSpan = new CenteredImageSpan(RTOPFlag);

        // initSizes also builds the forum post icon spans, and loadFlagIcons builds the product
        // flag spans. All of them must exist before any row binds, because holders read these
        // fields without null checks.
        initSizes();
        loadFlagIcons(context);

    }

    // 规格
    public final void initSizes() {
        // 计算Grid布局中一个item的可用宽度
        int itemCount = 3;
        // A side allowance of 110/640 of the screen width. At 1080 px this is (int) 185.625 = 185.
        int marginStartEnd = (int) (NavigationBarUtils.getScreenWidth(context) * 110f / 640);
        // Below, gridImageWidth casts to int only after subtracting 10dp and divides by three in
        // integer math. This drops up to two pixels per row, for example 805 / 3 = 268.
        availableWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F) - marginStartEnd;

        //每行显示三个图片
        gridImageWidth = (int) ((float) availableWidth - (NavigationBarUtils.dpToPx(context, 10.0F))) / itemCount;

        // Card width for video covers, with 20dp and 45dp removed from the screen width.
        coverWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20.0F) - NavigationBarUtils.dpToPx(context, 45.0F);
        coverHeight = coverWidth * 560 / 1000;
        clickable = clickable;

        // The post icon spans are built here, so they follow the same context as the sizes.
        loadPostIcons();

        // 获取屏幕的宽度
        contentWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 75.0F);
        // 通过屏幕宽度算图片的高度
        bigImageHeight = (int) (contentWidth * 310f / 570);

        // contentWidth above reads BaseApplication.screenWidth rather than
        // NavigationBarUtils.getScreenWidth. bigImageHeight keeps a 310:570 ratio, so a
        // contentWidth of 855 gives 855 * 310 / 570 = 465 px.
        marginLarge = NavigationBarUtils.dpToPx(context, 45.0F);
        marginMedium = NavigationBarUtils.dpToPx(context, 30.0F);
        marginSmall = NavigationBarUtils.dpToPx(context, 5.0F);

        // Builds recommendIcon2 and digestIcon2, which bindContent places before the titles of the
        // four forum_item_2 layouts.
        loadSecondaryPostIcons();

    }

    /**
     * Casts without checking, so an element of another class throws ClassCastException here, and
     * also inside getItemViewType, which calls this method.
     */
    public AllSearchRecommendTemplatesEntity getItem(int pos) {
        return (AllSearchRecommendTemplatesEntity) items.get(pos);
    }

    @Override
    public SearchHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent supplies layout params and the adapter
        // machinery adds the view.
        View view = inflater.inflate(R.layout.recommend_allsearch_listcontentheader_item, parent, false);
        return new SearchHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must come from onCreateHeaderViewHolder, because it is cast to
        // SearchHeaderHolder.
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

    /**
     * Forum post title icons, each 15dp high with its aspect ratio kept, built in loadPostIcons.
     * setTitleSpans and applyTitleSpans reach them through the static getters.
     */
    public CenteredImageSpan digestSpan;
    public CenteredImageSpan recommendSpan;
    public CenteredImageSpan sportSpan;
    public CenteredImageSpan voteSpan;
    public CenteredImageSpan radioSpan;
    public CenteredImageSpan overSpan;
    public CenteredImageSpan ingSpan;
    public CenteredImageSpan multipleSpan;

    /**
     * Product flag icons built in loadFlagIcons. applyTagSpans puts them over the [spike],
     * [spellgroupbuy], [groupbuy], [bussinessall] and [firstbuy] markers.
     */
    public CenteredImageSpan ptFlagSpan;
    public CenteredImageSpan ptNewFlagSpan;
    public CenteredImageSpan msFlagSpan;
    public CenteredImageSpan slFlagSpan;
    public CenteredImageSpan firstBuyFlagSpan;

    /**
     * Built in the constructor. RecruitJobHolder places it over the [#parttime] marker after a
     * part-time job title.
     */
    public CenteredImageSpan partTimeSpan;//推荐招聘
    public CenteredImageSpan toTopSpan;//最顶 招聘

    /**
     * Second-style digest and recommend icons from loadSecondaryPostIcons, used by bindContent for
     * the [#compe] and [#recomm] markers.
     */
    public CenteredImageSpan recommendIcon2;
    public CenteredImageSpan digestIcon2;
    /**
     * Intrinsic-size recommend flag. Its span newsRecommendSpan replaces the [#recom] marker in
     * UsedItemHolder.highlightTitle.
     */
    public Drawable recommendFlag;
    public CenteredImageSpan newsRecommendSpan;

    public final String groupBuyTag = "[groupbuy]";
    public final String spikeTag = "[spike]";
    public final String businessAllTag = "[bussinessall]";
    public final String spellGroupBuyTag = "[spellgroupbuy]";
    public final String firstBuyTag = "[firstbuy]";

    /**
     * Sizes the four product flags as 13dp squares and the first-buy icon as a 15dp square. Square
     * bounds ignore each drawable's own ratio. At 3 px per dp these are 39x39 and 45x45 px.
     */
    public final void loadFlagIcons(Context context) {
        Drawable ptFlag = context.getDrawable(R.mipmap.ebussiness_pt_flag);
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

    /**
     * Hides the header when position is past the list end. Otherwise it shows the keyword and a
     * "-category" name for the row's headTemplate. It then stores the entity in the item view's
     * tag for the click handler in SearchHeaderHolder.
     */
    public void bindSearchHeader(SearchHeaderHolder holder, int position) {
        // getHeaderId clamps out-of-range positions to the last row, but this binder hides the
        // header instead.
        if (position >= items.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemKeyword.setText(keyword);
            AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) items.get(position);
            // A headTemplate above zero shows the name and the more button. Zero or below hides
            // only the more button and leaves the name as it was. Only codes 1 to 7 and 10 map to
            // names, for example 1 shows "-商家" (shops) and 7 shows "-论坛" (forum).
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
            // Stored under the selected_position key so the header's click listener can send
            // headTemplate to callback.
            holder.itemView.setTag(R.id.selected_position, entity);
        }
    }

    /**
     * Header row holder. Its single click listener is set once here and reads whatever entity the
     * last bind stored in the tag.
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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSearchRecommendTemplatesEntity allSearchRecommendTemplatesEntity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    // No stored entity, as with a header that was only ever hidden, makes the tap
                    // do nothing.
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

    /**
     * Wires four views once, when a forum_item_2 holder is created. Each listener reads the post
     * from the view's tag at tap time, so every bindData must refresh these tags. The holders pass
     * their itemView as frindBg and their head image as forumPlus.
     */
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

        // A long press goes to longClickListener when one is set.
        frindBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(item);
                }
                // Returning false leaves the long press unconsumed, so the view's click handling
                // can still run when the finger lifts.
                return false;
            }
        });

        forumPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the post stored under selected_position. The holders' bindData put the
                // post on the head image under that key, while the other views use the plain tag.
                ForumBBsListBean pack = (ForumBBsListBean) view.getTag(R.id.selected_position);
                if (itemListener != null) {
                    itemListener.onUserClick(pack);
                }
            }
        });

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
                // The bounce on the heart icon runs before goodListener is notified, and it runs
                // even when no listener is set.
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

    /**
     * Admin texts get listeners only if clickable is true when the holder is created. A later
     * change does not wire holders that already exist.
     */
    public final void bindTextClicksFor(TextView administratorText, TextView moneyText, TextView distanceText, TextView timeText) {
        if (!clickable) return;

        administratorText.setOnClickListener(new AdminItemClickListener());
        moneyText.setOnClickListener(new AdminItemClickListener());
        distanceText.setOnClickListener(new AdminItemClickListener());
        timeText.setOnClickListener(new AdminItemClickListener());
    }

    /**
     * Remembers a post and an image index. A tap opens the image preview of that post's images at
     * that index.
     */
    public class ImageClickListener implements View.OnClickListener {
        public ForumBBsListBean bean;
        public int position;

        public ImageClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Goes through showImages, which ignores a null image list.
            ForumListAdapter.accessShowImages(ForumListAdapter.this, position, bean.images);
        }
    }

    /**
     * Builds eight title icons at a 15dp height. Each width is scaled by the drawable's minimum
     * width over its minimum height, so a 40x20 drawable at 45 px high becomes 90 px wide.
     */
    public final void loadPostIcons() {
        Drawable df = context.getDrawable(R.mipmap.forum_post_digest_icon);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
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

    /**
     * Same 15dp-high scaling for the two forum_2 icons.
     */
    public final void loadSecondaryPostIcons() {

        Drawable df = context.getDrawable(R.mipmap.forum_2_post_digest_icon);
        int h = NavigationBarUtils.dpToPx(context, 15.0F);
        int w = h * df.getMinimumWidth() / df.getMinimumHeight();
        df.setBounds(0, 0, w, h);
        digestIcon2 = new CenteredImageSpan(df);

        Drawable rf = context.getDrawable(R.mipmap.forum_2_post_recommed_icon);
        rf.setBounds(0, 0, rf.getMinimumWidth() * h / rf.getMinimumHeight(), h);
        recommendIcon2 = new CenteredImageSpan(rf);
    }

    /**
     * Marks each non-overlapping match of subText in alltext in red. A null alltext gives an empty
     * string. An empty or null subText returns the text without any span.
     */
    public final SpannableString highlightText(String subText, String alltext) {
        SpannableString s = new SpannableString(alltext == null ? "" : alltext);
        if (TextTimeUtils.isEmptyOrNull(subText) || TextTimeUtils.isEmptyOrNull(alltext)) {
            return s;
        }
        int iadvance = 0;
        // Each search resumes just past the previous match, so matches never overlap. For subText
        // "aa" in "aaaa" the spans cover [0,2) and [2,4), and "ab" in "xabyab" gives [1,3) and
        // [4,6).
        while (alltext.indexOf(subText, iadvance) != -1) {
            s.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), alltext.indexOf(subText,
                    iadvance), alltext.indexOf(subText, iadvance) + subText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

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

    /**
     * Both preview bridges do nothing when the list is null, because the target methods check for
     * it.
     */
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
        adapter.bindTags(view, view1, view2, view3, bean);
    }

    public static void accessBindForumPost(ForumListAdapter adapter, RoundedImageView view, UserPerInfoView view1, TextView view2, TextView view3,
            ImageView view4, TextView view5, TextView view6, TextView view7, TextView view8, TextView view9,
            TextView view10, TextView view11, LinearLayout layout1, ForumBBsListBean bean) {
        adapter.bindForumPost(view, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, layout1, bean);
    }

    public static void accessBindTitleAndContent(ForumListAdapter adapter, TextView view, TextView view1, ForumBBsListBean bean) {
        adapter.bindContent(view, view1, bean);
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
        adapter.fillNewsItem(bean, view, view1, view2);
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
    /**
     * Like-area listener installed by setImageListener. getHeaderListener prefers it over
     * postActionListener.
     */
    public ForumPostAdapter.OnPostActionListener headerListener;
    public ForumCommentListener handler;

    /**
     * Text-only news row, template 607: title, hidden top-image label and relative time.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topImgTv;
        public TextView timeTv;
        public LinearLayout rootLayout;

        public NewsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            // The shared news listener is attached once. bind only refreshes the tag the listener
            // reads.
            rootLayout.setOnClickListener(newsClickListener);

        }

        public void bind(NewsListBean newsBean) {
            // Passes the title view last, so fillNewsItem sets the title together with the read
            // color and keyword marks.
            accessBindNewsTexts(ForumListAdapter.this, newsBean, topImgTv, timeTv, titleTv);
            rootLayout.setTag(newsBean);
        }
    }

    /**
     * Fallback for unknown template codes. It carries no data, and onBindViewHolder leaves it
     * untouched.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View view) {
            super(view);
        }
    }
    /**
     * Highlight text read by bindTitle, bindContent and getKeyword2. setKeyword keeps it equal to
     * keyword.
     */
    public String keyword2;
    /**
     * Category table that getExtraItems prefers over secondaryItems.
     */
    public List extraItems;

    /**
     * Gives the header of a row as its headTemplate. Out-of-range positions are clamped first, so
     * with 5 items a position of 7 reads row 4 and a position of -2 reads row 0.
     */
    @Override
    public long getHeaderId(int position) {
        if (position >= items.size()) {
            position = items.size() - 1;
        } else if (position < 0) {
            position = 0;

        }

        // An empty list returns the sentinel -999 before any element is read. This matters because
        // the clamp above sets position to -1 when the list is empty.
        if (items.isEmpty()) {
            return -999L;
        } else {
            return ((AllSearchRecommendTemplatesEntity) items.get(position)).getHeadTemplate();
        }

    }

    /**
     * Stores the post on all four admin texts, but only while clickable is true, which matches
     * when bindTextClicksFor wires their listeners.
     */
    public final void bindTags(TextView tagOne, TextView tagTwo, TextView tagThree, TextView tagFour, ForumBBsListBean bean) {
        if (clickable) {
            tagOne.setTag(bean);
            tagTwo.setTag(bean);
            tagThree.setTag(bean);
            tagFour.setTag(bean);
        }
    }

    /**
     * Pill-shaped background, with the theme color and a 30dp corner radius passed for all four
     * corners, at full opacity. It differs from applyDimmedStyle only in alpha.
     */
    public final void applyNormalStyle(TextView tag) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int color = SkinTheme.getInstance().getThemeColor();
        int padding = NavigationBarUtils.dpToPx(context, 1.0F);
        float cornerRadius = radius;
        tag.setBackground(DrawableFactory.createRoundDrawable(
                color, padding,
                color, Color.TRANSPARENT,
                0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        ));
        tag.setAlpha(1f);
    }

    /**
     * Same background as applyNormalStyle at 30 percent opacity. SportViewHolder uses it once the
     * signup date has passed.
     */
    public final void applyDimmedStyle(TextView tag) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int color = SkinTheme.getInstance().getThemeColor();
        int padding = NavigationBarUtils.dpToPx(context, 1.0F);
        float cornerRadius = radius;
        tag.setBackground(DrawableFactory.createRoundDrawable(
                color, padding,
                color, Color.TRANSPARENT,
                0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        ));
        tag.setAlpha(0.3f);
    }

    public void setHandler(ForumCommentListener handler) {
        this.handler = handler;
    }

    /**
     * A null title view skips the title. The episode and video holders use this when a story has
     * no title. The top-image label is hidden each time, and the date is shown through
     * formatRelativeDate.
     */
    public final void fillNewsItem(NewsListBean bean, TextView topImgTv, TextView timeTv, TextView titleTv) {
        if (titleTv != null) {
            bindTitle(titleTv, bean.title, bean);
        }
        topImgTv.setVisibility(View.GONE);
        timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
    }

    /**
     * A null list counts as empty, so no other method reads it.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The entity's template code is the view type. onCreateViewHolder and onBindViewHolder branch
     * on the same codes, so the three must agree.
     */
    @Override
    public int getItemViewType(int position) {
        /*-------------每个item对应不同type------只要调用就会进入到该方法中---------------*/
        return getItem(position).getTemplate();

    }

    /**
     * Looks up the story id in the read-history database on each bind. Read stories use the third
     * text color and unread ones the first. Then every keyword2 match in the title turns red.
     */
    public final void bindTitle(TextView titleTv, String title, NewsListBean bean) {

        boolean flag = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(bean.id));
        if (flag) {
            titleTv.setTextColor(context.getColor(R.color.base_txt_three_color));
        } else {
            titleTv.setTextColor(context.getColor(R.color.base_txt_one_color));
        }

        SpannableString spannableString = new SpannableString(title);
        int indexString = 0;
        // keyword2 is checked on every pass, and each search resumes past the last match. With
        // keyword2 "城" the title "新城老城" gets red spans at [1,2) and [3,4).
        while (!TextTimeUtils.isEmptyOrNull(keyword2) && title.indexOf(keyword2, indexString) != -1) {
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), title.indexOf(keyword2, indexString), title.indexOf(keyword2, indexString) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            indexString = title.indexOf(keyword2, indexString) + keyword2.length();
        }
        titleTv.setText(spannableString);

    }

    /**
     * The only setter for callback, which receives header taps.
     */
    public void setItemClickListener(RecommendSearchResultFragment.OnTypeSelectedListener callback) {
        this.callback = callback;
    }


    public void setItemListener(ForumItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * The like listener used by bindUserClicksFor's heart area.
     */
    public void setActionListener(ForumGoodListener actionListener2) {
        this.goodListener = actionListener2;
    }

    /**
     * Stored as headerListener, which getHeaderListener prefers for like and like-list taps.
     */
    public void setImageListener(ForumPostAdapter.OnPostActionListener listener) {
        this.headerListener = listener;
    }

    /**
     * Shared binder for the four forum_item_2 holders. It fills the author block, time, category
     * line, share, reply and like counts, the like icon and the four admin labels. The holders
     * pass adminItem1 to adminItem4 as tvEssence, tvTop, tvBan and tvDel in that order.
     */
    public final void bindForumPost(RoundedImageView ivHead, UserPerInfoView tvNickName,
                                    TextView tvPostTime, TextView tvCategory, ImageView ivLike,
                                    TextView tvShareCount, TextView tvReplyCount, TextView tvLikeCount,
                                    TextView tvEssence, TextView tvTop, TextView tvBan,
                                    TextView tvDel, LinearLayout layoutAdmin, ForumBBsListBean bean) {
        //昵称
        tvNickName.setNickNameTv(TextHelper.maskPhoneWithTag(bean.nickname, bean.userid));
        tvNickName.setLevelMt(bean.mtitle);
        tvNickName.setLevelValue(String.valueOf(bean.level));
        tvNickName.setMedalPicture(bean.medal_pic);
        // lc is a hex color without the leading '#', for example "FF5660" becomes "#FF5660". A
        // malformed value makes Color.parseColor throw IllegalArgumentException.
        if (!TextTimeUtils.isEmptyOrNull(bean.lc)) {
            tvNickName.setColor(Color.parseColor("#" + bean.lc));
        }

        // Zero width and height are passed to the loader for the avatar.
        ImageLoader.getInstance().loadImageSizedWithContext(context, ivHead, bean.headimage, 0, 0);

        //发布时间
        tvPostTime.setText(DateUtils.getRelativeTime(bean.creation_time));

        //区域 分区
        if (showAdmin) {
            // The color comes from AppHelper.getCategoryColor, which is given the extraItems
            // field, the category name and the mine_order_alipay_bg color.
            String categoryName = bean.type_name;
            int color = AppHelper.getCategoryColor(extraItems, categoryName, context.getColor(R.color.mine_order_alipay_bg));
            tvCategory.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", categoryName, color)));
        } else {
            tvCategory.setText("");
        }


        //分享
        tvShareCount.setText(ForumUtils.formatCappedAt999(bean.share_count));
        //评论
        tvReplyCount.setText(ForumUtils.formatCappedAt999(bean.comment_count));
        //点赞
        tvLikeCount.setText(ForumUtils.formatCappedAt999(bean.good_count));

        // good_flag 0 shows the plain heart, and any other value shows the red one.
        if (bean.good_flag == 0) {
            ivLike.setImageResource(R.mipmap.ic_prase);
        } else {
            ivLike.setImageResource(R.mipmap.ic_prase_red);
        }


        // With clickable set, each label toggles on its flag. isTop 0 shows "加精" (mark featured),
        // and any other value shows "取消加精" (unmark). recommend and forbid_flag_owner switch "推荐"
        // and "禁言" the same way. The fourth label is always "删除" (delete).
        if (clickable) {
            layoutAdmin.setVisibility(View.VISIBLE);
            if (bean.isTop == 0) {
                tvEssence.setText("加精");
            } else {
                tvEssence.setText("取消加精");
            }
            tvEssence.setTextColor(SkinTheme.getInstance().getThemeColor());

            if (bean.recommend == 0) {
                tvTop.setText("推荐");
            } else {
                tvTop.setText("取消推荐");
            }
            tvTop.setTextColor(SkinTheme.getInstance().getThemeColor());

            if (bean.forbid_flag_owner == 0) {
                tvBan.setText("禁言");
            } else {
                tvBan.setText("取消禁言");
            }
            tvBan.setTextColor(SkinTheme.getInstance().getThemeColor());

            tvDel.setTextColor(SkinTheme.getInstance().getThemeColor());
            tvDel.setText("删除");
        } else {
            layoutAdmin.setVisibility(View.GONE);
        }

    }

    /**
     * Target for share taps on rebate-goods rows.
     */
    public void setMoreClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public CenteredImageSpan adminView;

    /**
     * Shows the post body when present, with a touch handler for its links. It then builds the
     * title line from optional [#recomm] and [#compe] markers, each followed by a space, plus the
     * title. The markers become icons and keyword2 matches turn red.
     */
    public final void bindContent(TextView topTv, TextView contentTv, ForumBBsListBean bean) {
        if (!TextTimeUtils.isEmptyOrNull(bean.content)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(ColorHelper.formatContent(bean.content));
            contentTv.setOnTouchListener(new TextTouchListener());
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // Recommend comes before top. With both flags and title "abc" the text is "[#recomm]
        // [#compe] abc", with icons over [0,9) and [10,18).
        StringBuilder sb = new StringBuilder();
        if (bean.recommend == 1) {
            sb.append("[#recomm]");
            sb.append(" ");
        }
        if (bean.isTop == 1) {
            sb.append("[#compe]");
            sb.append(" ");
        }

        if (!TextTimeUtils.isEmptyOrNull(bean.title)) {
            sb.append(bean.title);
        }

        SpannableString spannable = new SpannableString(sb);
        // The lengths 9 and 8 are the character counts of "[#recomm]" and "[#compe]". A change to
        // a marker must also change these numbers.
        int tradeStart = sb.indexOf("[#recomm]");
        int tradeEnd = tradeStart + 9;
        if (tradeStart >= 0) {
            spannable.setSpan(recommendIcon2, tradeStart, tradeEnd, 1);
        }

        int start = sb.indexOf("[#compe]");
        int end = start + 8;
        if (start >= 0) {
            spannable.setSpan(digestIcon2, start, end, 1);
        }

        // A post with no title but a flag still shows the line with only its icons. With neither
        // flag nor title, the line is hidden.
        if (spannable.length() > 0) {
            topTv.setVisibility(View.VISIBLE);
        } else {
            topTv.setVisibility(View.GONE);
        }

        // Matches are found in bean.title and shifted by titleStart, the length of the marker
        // prefix. In the "abc" example titleStart is 22 - 3 = 19, so a match at title index 1
        // starts at 20.
        if (!TextTimeUtils.isEmptyOrNull(keyword2) && !TextTimeUtils.isEmptyOrNull(bean.title)) {
            int indexString = 0;
            int titleStart = sb.length() - bean.title.length();
            while (bean.title.indexOf(keyword2, indexString) != -1) {
                // Positions found in bean.title are shifted by the markers in front of it.
                spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)),
                        titleStart + bean.title.indexOf(keyword2, indexString),
                        titleStart + bean.title.indexOf(keyword2, indexString) + keyword2.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                indexString = bean.title.indexOf(keyword2, indexString) + keyword2.length();
            }
        }

        topTv.setText(spannable);

    }

    /**
     * Casts the holder and the entity's data to the classes that belong to the template code. The
     * holder from onCreateViewHolder and the data class must both agree with the code, or a
     * ClassCastException results. Codes with no branch, which get the empty holder, are left
     * unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        AllSearchRecommendTemplatesEntity info = getItem(position);

        if (type == 1) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_SHOP");
            StoreViewHolder virtualViewHolder = (StoreViewHolder) holder;
            AppRecommendedShopEntity shopBean = (AppRecommendedShopEntity) info.getTempleteData();
            virtualViewHolder.bind(shopBean);

        } else if (type == 2) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_PRO");
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            AllSearchRecommendFindProdListBean proBean = (AllSearchRecommendFindProdListBean) info.getTempleteData();
            productViewHolder.bind(proBean);
        } else if (type == 3) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_TAOBAO");
            TaobaoGoodsViewHolder taoBaoViewHolder = (TaobaoGoodsViewHolder) holder;
            TaobaoGoodsBean taoBean = (TaobaoGoodsBean) info.getTempleteData();
            taoBaoViewHolder.bind(taoBean);
        } else if (type == 401) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_RECRUIT");
            // Templates 401 and 402 both carry an InformationAllSearchItemBean. 401 is bound as a
            // job listing and 402 as a general classified listing.
            RecruitJobHolder recruitJobViewHolder = (RecruitJobHolder) holder;
            InformationAllSearchItemBean jobBean = (InformationAllSearchItemBean) info.getTempleteData();
            recruitJobViewHolder.bind(jobBean);

        } else if (type == 402) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_OTHER");
            UsedItemHolder usedItemViewHolder = (UsedItemHolder) holder;
            InformationAllSearchItemBean usedItemBean = (InformationAllSearchItemBean) info.getTempleteData();
            usedItemViewHolder.bind(usedItemBean);

        } else if (type == 5) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_YELLOW");
            // Templates 5 and 10 share a YellowPageBean540 and the same layout, but bind through
            // different holders. The 10 holder also handles entries with a negative subId.
            YellowPageViewHolder modeViewHolder = (YellowPageViewHolder) holder;
            YellowPageBean540 modeBean = (YellowPageBean540) info.getTempleteData();
            modeViewHolder.bindYellowPage(modeBean);
        } else if (type == 10) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_PHONE");

            // Template 10 uses bindPhoneInfo, which branches on subId.
            PhoneInfoViewHolder des2ViewHolder = (PhoneInfoViewHolder) holder;
            YellowPageBean540 des2Bean = (YellowPageBean540) info.getTempleteData();
            des2ViewHolder.bindPhoneInfo(des2Bean);
        } else if (type == 601) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_VIDEO_TYPE");

            // Templates 601 to 607 are news layouts that all bind a NewsListBean. They differ in
            // picture arrangement: video, atlas grid, three-picture grid, single picture, episode,
            // second video style and text only.
            NewsVideoViewHolder newsVideoViewHolder = (NewsVideoViewHolder) holder;
            NewsListBean newsVideoBean = (NewsListBean) info.getTempleteData();
            NewsVideoViewHolder.bind(newsVideoViewHolder, newsVideoBean);

        } else if (type == 602) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_PICTURE_TYPE");

            NewsImageGridViewHolder newsImageGridViewHolder = (NewsImageGridViewHolder) holder;
            NewsListBean newsAtlasBean = (NewsListBean) info.getTempleteData();
            newsImageGridViewHolder.bindAtlas(newsAtlasBean);
        } else if (type == 603) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_THREE_PICTURE_TYPE");

            NewsGridViewHolder newsGridViewHolder = (NewsGridViewHolder) holder;
            NewsListBean newsGridBean = (NewsListBean) info.getTempleteData();
            newsGridViewHolder.bindGrid(newsGridBean);
        } else if (type == 604) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_SINGLE_PICTURE_TYPE");

            NewsPictureViewHolder newsPictureViewHolder = (NewsPictureViewHolder) holder;
            NewsListBean newsPictureBean = (NewsListBean) info.getTempleteData();
            newsPictureViewHolder.bindPicture(newsPictureBean);
        } else if (type == 605) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE");

            NewsEpisodeViewHolder newsEpisodeViewHolder = (NewsEpisodeViewHolder) holder;
            NewsListBean newsEpisodeBean = (NewsListBean) info.getTempleteData();
            NewsEpisodeViewHolder.bind(newsEpisodeViewHolder, newsEpisodeBean);
        } else if (type == 606) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_VIDEO_TYPE");

            VideoNewsHolder videoNewsHolder = (VideoNewsHolder) holder;
            NewsListBean video2Bean = (NewsListBean) info.getTempleteData();
            VideoNewsHolder.bind(videoNewsHolder, video2Bean);
        } else if (type == 607) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_TXT_TYPE");

            NewsHolder newsHolder = (NewsHolder) holder;
            NewsListBean newsBean = (NewsListBean) info.getTempleteData();
            newsHolder.bind(newsBean);
        } else if (type == 702) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_VOTE");

            // Template 702 is the vote post in the first forum style. 701 is the theme post with
            // media. 703 to 707 are the second-style sport, vote, picture, video and text posts.
            ForumPostHolder forumPostHolder = (ForumPostHolder) holder;
            ForumBBsListBean forumBean = (ForumBBsListBean) info.getTempleteData();
            forumPostHolder.bindBbs(forumBean);

        } else if (type == 701) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME");

            PostViewHolder postViewHolder = (PostViewHolder) holder;
            ForumBBsListBean voteBean = (ForumBBsListBean) info.getTempleteData();
            postViewHolder.bind(voteBean);
        } else if (type == 703) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_SPORT");

            SportViewHolder sportViewHolder = (SportViewHolder) holder;
            ForumBBsListBean sportBean = (ForumBBsListBean) info.getTempleteData();
            SportViewHolder.bindHolder(sportViewHolder, sportBean);
        } else if (type == 704) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_VOTE");

            VoteViewHolder voteViewHolder = (VoteViewHolder) holder;
            ForumBBsListBean twoVoteBean = (ForumBBsListBean) info.getTempleteData();
            VoteViewHolder.bindHolder(voteViewHolder, twoVoteBean);
        } else if (type == 705) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_PIC");

            PicPostViewHolder picPostViewHolder = (PicPostViewHolder) holder;
            ForumBBsListBean themeBean = (ForumBBsListBean) info.getTempleteData();
            PicPostViewHolder.bindHolder(picPostViewHolder, themeBean);
        } else if (type == 706) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_VIDEO");

            VideoPostViewHolder videoPostViewHolder = (VideoPostViewHolder) holder;
            ForumBBsListBean themeVideoBean = (ForumBBsListBean) info.getTempleteData();
            // Only the video post receives the adapter position, which it forwards to
            // ForumUtils.bindVideoItem.
            VideoPostViewHolder.bindHolder(videoPostViewHolder, themeVideoBean, position);
        } else if (type == 707) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME");

            TextPostViewHolder textPostViewHolder = (TextPostViewHolder) holder;
            ForumBBsListBean themeTxtBean = (ForumBBsListBean) info.getTempleteData();
            TextPostViewHolder.bindHolder(textPostViewHolder, themeTxtBean);
        }
    }

    /**
     * Inflates the layout for each template code with the parent for layout params and
     * attachToRoot false. Templates 5 and 10 share yellowpage_item_list, 601 and 606 share the
     * video layout, and 602 and 603 share the atlas layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.search_recommend_store_item_layout, parent, false);
            return new StoreViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.search_recommend_shop_item_layout, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.taobao_list_item, parent, false);
            return new TaobaoGoodsViewHolder(view);
        } else if (viewType == 401) {
            View view = inflater.inflate(R.layout.recruit_item_job_search_layout, parent, false);
            return new RecruitJobHolder(view);
        } else if (viewType == 402) {
            View view = inflater.inflate(R.layout.allsearch_recommend_information_item_public_layout, parent, false);
            return new UsedItemHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.yellowpage_item_list, parent, false);
            return new YellowPageViewHolder(view);
        } else if (viewType == 10) {
            View view = inflater.inflate(R.layout.yellowpage_item_list, parent, false);
            return new PhoneInfoViewHolder(view);

        } else if (viewType == 601) {
            View view = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new NewsVideoViewHolder(view);
        } else if (viewType == 602) {
            View view = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsImageGridViewHolder(view);
        } else if (viewType == 603) {
            View view = inflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsGridViewHolder(view);
        } else if (viewType == 604) {
            View view = inflater.inflate(R.layout.news_item_collect_picture_right, parent, false);
            return new NewsPictureViewHolder(view);
        } else if (viewType == 605) {
            View view = inflater.inflate(R.layout.news_item_collect_episode_picture, parent, false);
            return new NewsEpisodeViewHolder(view);
        } else if (viewType == 606) {
            View view = inflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new VideoNewsHolder(view);
        } else if (viewType == 607) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_collect_alltext, parent, false);
            return new NewsHolder(view);

        } else if (viewType == 701) {
            View view = inflater.inflate(R.layout.item_forum_post_theme_for_search, parent, false);
            return new PostViewHolder(view);
        } else if (viewType == 702) {
            View view = inflater.inflate(R.layout.item_forum_post_vote, parent, false);
            return new ForumPostHolder(view);
        } else if (viewType == 703) {
            View view = inflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new SportViewHolder(view);
        } else if (viewType == 704) {
            View view = inflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new VoteViewHolder(view);
        } else if (viewType == 705) {
            View view = inflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new PicPostViewHolder(view);
        } else if (viewType == 706) {
            View view = inflater.inflate(R.layout.forum_item_2_theme_video, parent, false);
            return new VideoPostViewHolder(view);
        } else if (viewType == 707) {
            View view = inflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
            return new TextPostViewHolder(view);

        } else {
            // Unknown codes inflate an empty layout with a null parent. The root's layout_width
            // and layout_height attributes are then not applied as layout params.
            View view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new EmptyViewHolder(context, view);
        }
    }

    /**
     * 预览图片信息 9宫格
     *
     * @param pos
     * @param list
     */
    public final void showImages(int pos, List<ForumBBsImagsEntity> list) {
        // Converts the post's images into PhotoItem entries with the thumbnail and the full
        // picture, and opens the viewer at pos. A null list opens nothing.
        if (list != null) {
            ArrayList<PhotoItem> photoList = new ArrayList<>();
            for (ForumBBsImagsEntity imgs : list) {
                PhotoItem item = new PhotoItem();
                item.setThb_url(imgs.thbpic);
                item.setUrl(imgs.pic);
                photoList.add(item);
            }

            ActivityLauncher.showImages(context, photoList, pos);
        }
    }
    public ListHelper.Options listOptions;

    public String appContext;

    public int columnCount;

    public int flagWidth;

    public EventHandler eventHandler;

    /**
     * Sets both highlight fields to one value. Rows already bound keep their old marks until they
     * are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.keyword2 = keyword;
    }

    /**
     * Same preview flow for vote choices, using each choice's thumbnail and picture.
     */
    public final void showPhotoPreview(int index, List<ForumVoteChoicesEntity> imgs) {
        if (imgs != null) {
            ArrayList<PhotoItem> preImgs = new ArrayList<>();
            for (ForumVoteChoicesEntity po : imgs) {
                PhotoItem pim = new PhotoItem();
                pim.setThb_url(po.getThbpic());
                pim.setUrl(po.getPic());
                preImgs.add(pim);
            }
            ActivityLauncher.showImages(context, preImgs, index);
        }
    }

    //app 推荐商家
    public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Horizontal strip of the shop's products, backed by shops through shopAdapter.
         */
        public RecyclerView shopListView;
        public FlowLayout flagLayout;
        public CircleImageView logoView;
        public TextView nameView;
        public LinearLayout infoLayout;
        public TextView closeView;
        /**
         * One list per holder, handed to shopAdapter by reference. bind clears and refills it,
         * then notifies the adapter.
         */
        public List shops;
        public ProductAdapter shopAdapter;
        /**
         * Badge for the shop's channel. bind sets its text and colors from type_id.
         */
        public TextView typeView;// 商家类型 外卖 电商 到店

        /**
         * The layout manager, adapter and info click listener are set once. Later binds only
         * change data and tags.
         */
        public StoreViewHolder(View itemView2) {
            super(itemView2);
            shopListView = itemView2.findViewById(R.id.sotre_shoplist);
            flagLayout = itemView2.findViewById(R.id.store_flag_flowlayout);
            logoView = itemView2.findViewById(R.id.store_logo_iv);
            nameView = itemView2.findViewById(R.id.store_name_tv);
            infoLayout = itemView2.findViewById(R.id.store_info_layout);
            closeView = itemView2.findViewById(R.id.tv_is_close);
            typeView = itemView2.findViewById(R.id.tv_shop_type);
            shops = new ArrayList();
            shopListView.setLayoutManager(new LinearLayoutManager(getContext(ForumListAdapter.this),
                    LinearLayoutManager.HORIZONTAL, false));
            // ProductAdapter keeps this exact list, so edits to shops change what the strip shows
            // after a notify.
            shopAdapter = new ProductAdapter(getContext(ForumListAdapter.this), shops);
            shopListView.setAdapter(shopAdapter);
            infoLayout.setOnClickListener(this);
        }


        public void bind(AppRecommendedShopEntity vsp) {
            // A null shop leaves the recycled views showing the previous shop.
            if (vsp != null) {
                String shopname = vsp.getShopname();
                // isClose 0 hides the closed label and allows 17 ems for the name. isClose 1 shows
                // the label and narrows the name to 12 ems to make room.
                if (vsp.isClose == 0) {
                    closeView.setVisibility(View.GONE);
                    nameView.setMaxEms(17);
                } else if (vsp.isClose == 1) {
                    closeView.setVisibility(View.VISIBLE);
                    nameView.setMaxEms(12);
                }

                // onClick reads this entity to choose the shop page to open.
                infoLayout.setTag(vsp);
                ImageLoader.getInstance().loadImageAdaptive(logoView, vsp.getLogoImage());
                // Uses getKeyword2, which falls back to keyword when keyword2 is null.
                nameView.setText(accessHighlightText(ForumListAdapter.this, getKeyword2(ForumListAdapter.this), shopname));// 商家名称
                // An empty or null product list hides the strip, but the notify still runs, so the
                // adapter drops stale products.
                shops.clear();
                if (vsp.product != null && !vsp.product.isEmpty()) {
                    shops.addAll(vsp.product);
                    shopListView.setVisibility(View.VISIBLE);
                } else {
                    shopListView.setVisibility(View.GONE);
                }
                shopAdapter.notifyDataSetChanged();
                // The flag row is hidden and emptied before re-adding, because a recycled holder
                // would otherwise keep the previous shop's flags. Each flag branch below makes the
                // row visible again.
                flagLayout.setVisibility(View.GONE);
                flagLayout.removeAllViews();
                // type_id 1 gets takeaway flags and the "外卖" (takeaway) badge. 0 gets labels and
                // "电商" (online store). Any other value gets labels and "到店" (in store).
                if (vsp.getType_id() == 1) {
                    addTakeawayFlags(vsp);
                    typeView.setTextColor(Color.parseColor("#19171A"));
                    typeView.setBackgroundResource(R.drawable.search_shop_out_bg);
                    typeView.setText("外卖");
                } else {
                    addLabels(vsp.label, flagLayout);
                    if (vsp.getType_id() == 0) {
                        typeView.setTextColor(Color.parseColor("#FFFFFF"));
                        typeView.setBackgroundResource(R.drawable.search_shop_ecom_bg);
                        typeView.setText("电商");
                    } else {// 到店
                        typeView.setTextColor(Color.parseColor("#FFFFFF"));
                        typeView.setBackgroundResource(R.drawable.search_shop_dd_bg);
                        typeView.setText("到店");
                    }
                }
            }
        }


        /**
         * Adds one pink pill per label, each as tall as the layout's own height param. A 5dp right
         * margin goes on every label but the last. A null list hides the layout, and an empty list
         * shows it with no children.
         */
        public final void addLabels(List<String> labels, FlowLayout labelLayout) {
            if (labels != null) {
                labelLayout.removeAllViews();
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < labels.size(); i++) {
                    TextView tv = new TextView(getContext(ForumListAdapter.this));
                    FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, labelLayout.getLayoutParams().height);
                    if (i != labels.size() - 1) {
                        lp.rightMargin = NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 5.0f);
                    }
                    tv.setText(labels.get(i));
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_label_flag_shape);
                    tv.setMaxLines(1);
                    // The shop_label_flag_shape resource must inflate to a GradientDrawable, or
                    // this cast fails.
                    GradientDrawable bgdrawable = (GradientDrawable) tv.getBackground();
                    bgdrawable.setColor(Color.parseColor("#FEEAEB"));
                    tv.setTextColor(Color.parseColor("#FF5660"));
                    // 9dip with an explicit unit, so the text does not follow the system font
                    // scale.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
                    tv.setLayoutParams(lp);
                    labelLayout.addView(tv);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }

        }

        //app 推荐商家
        public final void addTakeawayFlags(AppRecommendedShopEntity shopEntity) {
            //服务费减免
            if (shopEntity.shippingCut > 0) {
                // Appends flags in a fixed order: shipping discount, then each activity title,
                // then self pickup, then invoice. Discount and activity flags use the red flag
                // color. Pickup and invoice flags use the orange one.
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);

                // Only the wording of the discount prefix depends on AppConfig.buildCode. The
                // amount goes through the same formatDisplayPrice call.
                if (AppConfig.buildCode == 769) {
                    txt.setText("服务费减" + NumberFormats.formatDisplayPrice(shopEntity.shippingCut + ""));
                } else {
                    txt.setText("配送费减" + NumberFormats.formatDisplayPrice(shopEntity.shippingCut + ""));
                }
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flagLayout.setVisibility(View.VISIBLE);
            }
            // Activity flags use each activity's title as is. An empty or null list adds none.
            List<TakeAwaySpecialEntity> acts = shopEntity.activities;
            if (acts != null && acts.size() > 0) {
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);

                TakeAwaySpecialEntity entity;
                for (int i = 0; i < shopEntity.activities.size(); i++) {
                    entity = shopEntity.activities.get(i);
                    @SuppressLint("InflateParams")
                    View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView txt = item.findViewById(R.id.tv_host_searchname);
                    txt.setText(entity.title);
                    txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                    txt.setTextColor(textColor);
                    flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    flagLayout.setVisibility(View.VISIBLE);
                }
            }
            // sendType 1 or 2 adds the "支持自提" (self pickup) flag.
            if (shopEntity.getSendType()== 1 || shopEntity.getSendType() == 2) {
                flagLayout.setVisibility(View.VISIBLE);
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_orange_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);
                txt.setText("支持自提");
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // invoice 1 adds the "开发票" (invoice) flag.
            if (shopEntity.invoice == 1) {
                //开发票
                flagLayout.setVisibility(View.VISIBLE);
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_orange_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);
                txt.setText("开发票");
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Copies the shop entity into a TakeAwayOutShopBean, including discount, gift and return
         * lists. A null entity returns an empty bean.
         */
        public final TakeAwayOutShopBean toOutShopBean(AppRecommendedShopEntity entity) {
            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
            if (entity == null) return bean;
            // The numeric shop id is turned into a string by concatenation.
            bean.id = entity.getShopid() + "";
            bean.name = entity.getShopname();
            bean.picture = entity.getLogoImage();
            bean.userid = entity.getUserid();
            bean.nickname = entity.getNickname();
            bean.headimage = entity.getHeadimage();
            bean.map = entity.map;
            bean.sendType = entity.getSendType();
            // 外卖接单需要准备时间
            bean.prepareTime = entity.prepareTime;
            bean.score = entity.getScore();
            bean.sale_count = entity.getSale_count();
            bean.longitude = entity.getLongitude();
            bean.latitude = entity.getLatitude();
            bean.transit_time = entity.getTransit_time();
            bean.least_money = entity.getLeast_money();
            bean.shipping_fee = entity.getShipping_fee();
            bean.telephone = entity.getPhone();
            bean.from_time = entity.getForm_time();
            bean.to_time = entity.getTo_time();
            bean.certpicture = entity.getCertpicture();
            bean.sanitarypics = entity.getSanitarypic();

            bean.address = entity.getAddress();

            bean.avg_transit_time = entity.getAvg_transit_time();
            bean.notice = entity.getNotice();

            bean.invoice = entity.getInvoice();
            bean.quality_score = entity.getQuality_score();
            bean.transit_score = entity.getTransit_score();
            bean.shipping_scope = entity.getShipping_scope();
            bean.collect_flag = entity.getCollect_flag();
            bean.isClose = entity.getIsClose();
            bean.coupon = entity.getCoupon();
            bean.prod_count = entity.getProd_count();
            bean.cash_flag = entity.getCash_flag();
            bean.clerk_cnt = entity.getClerk_cnt();
            bean.rest_from = entity.getRest_from();
            bean.rest_to = entity.getRest_to();
            bean.wifi = entity.getWifi();
            bean.wifilist = entity.getWifilist();
            bean.share_url = entity.getShare_url();

            List<DeductEntity> deduct = entity.getDeduct();
            List<TakeAwayOutShopBean.DeductEntity> deducts = new ArrayList<>();
            if (deduct != null && deduct.size() > 0) {
                for (int i = 0; i < deduct.size(); i++) {
                    // Each item is built through a fresh TakeAwayOutShopBean, because these
                    // entities are inner classes that need an enclosing instance.
                    TakeAwayOutShopBean.DeductEntity deductEntity = new TakeAwayOutShopBean().new DeductEntity();
                    deductEntity.money = deduct.get(i).getMoney();
                    deductEntity.cost = deduct.get(i).getCost();
                    deducts.add(deductEntity);
                }
            }
            // The list is empty rather than null when the source list is missing or empty. The
            // same holds for gives and returns.
            bean.deduct = deducts;

            List<GiveEntity> give = entity.getGive();
            List<TakeAwayOutShopBean.GiveEntity> gives = new ArrayList<>();
            if (give != null && give.size() > 0) {
                for (int i = 0; i < give.size(); i++) {
                    TakeAwayOutShopBean.GiveEntity giveEntity = new TakeAwayOutShopBean().new GiveEntity();
                    giveEntity.name = give.get(i).getName();
                    giveEntity.count = give.get(i).getCount();
                    giveEntity.id = give.get(i).getId();
                    giveEntity.cost = give.get(i).getCost();
                    gives.add(giveEntity);
                }
            }
            bean.giveEntity = gives;


            List<ReturnEntity> returnArr = entity.getRetrunArr();
            List<TakeAwayOutShopBean.ReturnEntity> returns = new ArrayList<>();
            if (returnArr != null && returnArr.size() > 0) {
                for (int i = 0; i < returnArr.size(); i++) {
                    TakeAwayOutShopBean.ReturnEntity returnEntity = new TakeAwayOutShopBean().new ReturnEntity();
                    returnEntity.money = returnArr.get(i).getMoney();
                    returnEntity.max_money = returnArr.get(i).getMax_money();
                    returnEntity.cost = returnArr.get(i).getCost();
                    returns.add(returnEntity);
                }
            }
            bean.returnEntity = returns;

            //配送
            bean.send_flag = entity.send_flag;
            // 配送费
            bean.send_fee = entity.send_fee;
            // 次日达标识
            bean.nextday_flag = entity.nextday_flag;
            //收藏数
            if (!TextTimeUtils.isEmptyOrNull(entity.getCollect_count())) {
                // A non-empty collect_count must hold a decimal integer, because Integer.valueOf
                // throws NumberFormatException otherwise. An empty or null value leaves the bean's
                // default.
                bean.collect_count = Integer.valueOf(entity.getCollect_count());
            }

            bean.maxkm = entity.getMaxkm();
            bean.perkmfee = entity.getPerkmfee();
            bean.perkmtime = entity.getPerkmtime();

            return bean;
        }

        /**
         * Routes a tap on the info area by type_id. 1 starts the takeaway shop with the shop id
         * and product count, 0 opens the online store page, and 2 opens the in-store shop page.
         * Other values do nothing.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.store_info_layout) {
                AppRecommendedShopEntity rz = (AppRecommendedShopEntity) view.getTag();
                // The entity comes from the tag set in bind.
                if (rz.getType_id() == 1) {
                    TakeAwayOutShopBean bean = toOutShopBean(rz);
                    bean.prod_count = rz.getProd_count();
                    //跳转外卖详情页面
                    ActivityLauncher.startTakeAwayWithParams(getContext(ForumListAdapter.this), bean.id, bean.prod_count, null, null, null, null, null, 0, 2);
                } else if (rz.getType_id() == 0) {
                    //电商
                    EbussinessCommonFragmentActivity.launcher(getContext(ForumListAdapter.this), 1001, String.valueOf(rz.getShopid()));
                } else if (rz.getType_id() == 2) {
                    //到店
                    PeldaLinShopDetailActivity.launchActivity(getContext(ForumListAdapter.this), String.valueOf(rz.getShopid()), 1);
                }
            }
        }
    }
    public String extraText;
    public PlaceholderSpan nameTextView;
    public PlaceholderSpan ptNewFlag;
    public PlaceholderSpan bussinessAllSpan;

    /**
     * Product result row, template 2. Shows picture, price, store, flags and a name that gets
     * buy-type icons or takeaway details depending on type_id.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productLogo;
        public TextView productName;
        public TextView productPriceText;
        public ImageView storeLogo;
        public TextView storeNameText;

        public TextView sendFeeText;

        public FlowLayout flagLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productLogo = (ImageView) itemView.findViewById(R.id.product_logo_iv);
            productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            flagLayout=(FlowLayout)itemView.findViewById(R.id.product_flag_layout);
            sendFeeText = (TextView) itemView.findViewById(R.id.product_sendfee_tv);
            productPriceText = (TextView) itemView.findViewById(R.id.product_price_tv);
            storeLogo = (ImageView) itemView.findViewById(R.id.store_logo_iv);
            storeNameText = (TextView) itemView.findViewById(R.id.store_name_tv);

            // Installed once per holder. It reads the product stored under selected_item by each
            // bind.
            itemView.setOnClickListener(new ProductClickListener());
        }

        /**
         * Opens the detail screen that matches the product's channel.
         */
        public final class ProductClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                //跳转详情
                AllSearchRecommendFindProdListBean entity = (AllSearchRecommendFindProdListBean) view.getTag(R.id.selected_item);
                // For takeaway, required_type 1 opens the shop itself. Any other value opens the
                // product detail with a one-element id list.
                if (entity.type_id == 1) {//外卖
                    if (entity.required_type == 1) {
                        ActivityLauncher.startTakeAwayWithParams(ForumListAdapter.getContext(ForumListAdapter.this), entity.shopid, entity.prod_count, null, null, null,null,null,0, 2);
                    } else {
                        ArrayList ids = new ArrayList<>();
                        ids.add(entity.id);
                        TakeAwayProductDetailActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.shopid, ids, 0);
                    }
                } else if (entity.type_id == 0) {//电商
                    EBussinessProdDetailsActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.id);
                } else if (entity.type_id == 2) {//到店
                    PeldaLinProdDetailsActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), entity.id, false);
                }
            }
        }

        /**
         * The bean is stored first so the click listener sees the current product.
         */
        public void bind(AllSearchRecommendFindProdListBean bean) {
            itemView.setTag(R.id.selected_item, bean);
            ImageLoader.getInstance().loadImageAdaptive(productLogo, bean.image);
            // The price passes through three formatters in order: trimLargeNumberString, then
            // formatDisplayPrice, then formatPrice. least_money takes the same chain below.
            String price = ForumUtils.trimLargeNumberString(bean.price);
            price = NumberFormats.formatDisplayPrice(price);
            price = PriceFormatter.formatPrice(price);
            productPriceText.setText(price);
            String logo = bean.logoImage;
            ImageLoader.getInstance().loadImageAdaptive(storeLogo, logo);
            // The store name is marked with keyword, not keyword2.
            storeNameText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.shopname));

            // Both optional rows start hidden. Each branch below re-shows only what it fills.
            sendFeeText.setVisibility(View.GONE);
            flagLayout.setVisibility(View.GONE);
            if (bean.type_id != 1) {//!=外卖
                // Only online-store products (type_id 0) pass their buy_type bits. In-store
                // products pass 0, so their names get no icons.
                applyTagSpans(bean.type_id == 0 ? bean.buy_type : 0, bean.name, productName);

            // Tag pills take each tag's getN() text on a pink background. A null tag list makes
            // the row INVISIBLE, which keeps its space, unlike the GONE used for takeaway rows.
            if(bean.tag!=null) {
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                // The row height is forced to 22dp before pills are added.
                flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 22);
                for (int i = 0; i < bean.tag.size(); i++) {
                    View view1 = LayoutInflater.from(ForumListAdapter.getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView textView = (TextView) view1.findViewById(R.id.tv_host_searchname);
                    textView.setText(bean.tag.get(i).getN());
                    textView.setTextSize(9f);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    flagLayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }else {
                flagLayout.setVisibility(View.INVISIBLE);
            }
            } else {
                // Takeaway products show the highlighted name. If they have activities, those
                // become red pills. If not, the minimum order price "起送价" is shown instead.
                productName.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.name));
                List<TakeAwaySpecialEntity> specialEntities = bean.activities;
                if (specialEntities != null && !specialEntities.isEmpty()) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 22);
                    int color = ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);
                    for (int i = 0; i < bean.activities.size(); i++) {
                        TakeAwaySpecialEntity entity = bean.activities.get(i);
                        View view1 = LayoutInflater.from(ForumListAdapter.getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView textView = (TextView) view1.findViewById(R.id.tv_host_searchname);
                        textView.setText(entity.title);
                        textView.setTextSize(9f);
                        textView.setBackground(DrawableFactory.createDefaultDrawable(ForumListAdapter.getContext(ForumListAdapter.this), color));
                        textView.setTextColor(color);
                        flagLayout.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    sendFeeText.setVisibility(View.VISIBLE);
                    // least_money takes the same three formatting steps as the price.
                    String sendFee = ForumUtils.trimLargeNumberString(bean.least_money);
                    sendFee = NumberFormats.formatDisplayPrice(sendFee);
                    sendFee = PriceFormatter.formatPrice(sendFee);
                    sendFeeText.setText("起送价" + sendFee);
                }
            }
        }

        /**
         * Puts a marker before the name for each set bit: 0x2 spike, 0x4 group-buy, 0x8 group
         * purchase and 0x80 first purchase. Each marker is then covered with its icon. For type
         * 0x6 the text is "[spike] [spellgroupbuy] name", with the ms icon over [0,7) and the
         * pt-new icon over [8,23).
         */
        public final void applyTagSpans(int type, String name, TextView productName) {
            StringBuilder sb = new StringBuilder();
            if ((type & 0x2) > 0) {//限时秒杀（展示（秒杀））
                sb.append("[spike]");
                sb.append(" ");
            }
            if ((type & 0x4) > 0) {//拼团（展示（拼团））
                sb.append("[spellgroupbuy]");
                sb.append(" ");
            }
            if ((type & 0x8) > 0) {//团购（展示（团购））
                sb.append("[groupbuy]");
                sb.append(" ");
            }
            if ((type & 0x80) > 0) {//首买购（展示（首买购））
                sb.append("[firstbuy]");
                sb.append(" ");
            }

            sb.append(name);

            // Each marker occurs at most once in the text, so indexOf finds the one written above.
            SpannableString ss = new SpannableString(sb);
            int startIndex = sb.indexOf("[spellgroupbuy]");
            int endIndex = startIndex + "[spellgroupbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(ForumListAdapter.getPtNewFlagSpan(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[spike]");
            endIndex = startIndex + "[spike]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getMsFlagSpan(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            // "[bussinessall]" is never written by the block above, so this lookup finds nothing
            // unless the product name contains that text.
            startIndex = sb.indexOf("[bussinessall]");
            endIndex = startIndex + "[bussinessall]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getSlFlagSpan(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[groupbuy]");
            endIndex = startIndex + "[groupbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getPtFlagSpan(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }

            startIndex = sb.indexOf("[firstbuy]");
            endIndex = startIndex + "[firstbuy]".length();
            if (startIndex >= 0) {
                ss.setSpan(
                        ForumListAdapter.getFirstBuyFlagSpan(ForumListAdapter.this),
                        startIndex, endIndex,
                        1);
            }
            // Keyword positions are taken in the full string, markers included, which has the same
            // text as ss. They can be applied to ss without shifting.
            String allString = sb.toString();
            if (!TextTimeUtils.isEmptyOrNull(ForumListAdapter.getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(allString)) {
                int index = 0;
                while (allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) != -1) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red));
                    ss.setSpan(redSpan, allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index), allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) + ForumListAdapter.getKeyword(ForumListAdapter.this).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = allString.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), index) + ForumListAdapter.getKeyword(ForumListAdapter.this).length();
                }
            }
            productName.setText(ss);

        }
    }

    //淘宝
    public class TaobaoGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rebate goods row, template 3: image, rebate title, coupon, current and original price,
         * monthly sales, and share-to-earn text.
         */
        public View view;
        public ImageView goodsImage;//图片
        public TextView goodsName;//名称

        public View rootLayout;

        public TextView buyReturnText;//返利

        public View couponLayout;//优惠券
        public TextView couponText;//优惠券

        public TextView shareText;

        public TextView salesText;//销量

        public CardView zanCard;//点赞

        public TextView priceText;//现价
        public TextView originalPriceText;//原价

        /**
         * Builds the gradient backgrounds for the coupon area and the rebate card once. It also
         * makes the image a square of 39.5 percent of the screen width, for example (int) (1080 *
         * 0.395) = 426 px.
         */
        public TaobaoGoodsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) view.findViewById(R.id.goods_name_tv);

            rootLayout = view.findViewById(R.id.root_ll);

            buyReturnText = (TextView) view.findViewById(R.id.buy_return_tv);

            couponLayout = view.findViewById(R.id.coupon_rl);
            couponText = (TextView) view.findViewById(R.id.coupon_tv);

            shareText = (TextView) view.findViewById(R.id.share_tv);

            salesText = (TextView) view.findViewById(R.id.num_tv);

            zanCard = (CardView) view.findViewById(R.id.topic_zan_cardview);

            priceText = (TextView) view.findViewById(R.id.price_tv);
            originalPriceText = (TextView) view.findViewById(R.id.original_price_tv);

            int roundSize = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 5);
            GradientDrawable couponDrawable = DrawableFactory.createCornerGradientDrawable(
                    Color.parseColor("#FF6A33"), Color.parseColor("#FF201E"), roundSize, roundSize, roundSize, roundSize
            );

            int imgSize = (int) (NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) * 0.395);

            int roundSize2 = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 2);
            GradientDrawable zanDrawable = DrawableFactory.createCornerGradientDrawable(
                    Color.parseColor("#ff6d34"), Color.parseColor("#ff1d1d"), roundSize2, roundSize2, roundSize2, roundSize2
            );

            // setBackgroundDrawable is the older name for setBackground. Both apply the drawable
            // built above.
            couponLayout.setBackgroundDrawable(couponDrawable);
            goodsImage.getLayoutParams().height = imgSize;
            goodsImage.getLayoutParams().width = imgSize;
            zanCard.setBackground(zanDrawable);
        }

        public void bind(TaobaoGoodsBean bean) {
            ImageLoader.getInstance().loadImageAdaptive(goodsImage, bean.pictUrl);
            // Title text, platform user type and keyword highlighting are all handled by
            // RebateTextHelper.
            RebateTextHelper.showPlatformRebateTextHighlighted(
                    ForumListAdapter.getContext(ForumListAdapter.this),
                    bean.userType,
                    goodsName,
                    bean.title,
                    ForumListAdapter.getKeyword(ForumListAdapter.this)
            );
            double couponAmount = 0.0d;
            // A coupon counts only if both its amount and its remaining count are positive.
            // Otherwise the coupon area is INVISIBLE, keeping its space, and nothing is subtracted
            // from the price.
            if (bean.couponAmount > 0 && bean.couponRemainCount > 0) {
                couponAmount = bean.couponAmount;
                String couponStr = "立减" + NumberFormats.formatDisplayPrice("" + bean.couponAmount) + PriceFormatter.getCurrencyUnit();
                couponText.setText(couponStr);
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.INVISIBLE);
            }
            // The shown price is the discounted price less the coupon. For 59.9 with a 10 coupon
            // it is 49.9.
            double actualPrice = NumberFormats.subtract3(bean.zkFinalPrice, couponAmount);
            Spannable spannable = SpanFormatter.buildPriceSpanWithCents(ForumListAdapter.getContext(ForumListAdapter.this), NumberFormats.formatTwoDecimalsDown(actualPrice), 22, 14, 14);
            priceText.setText(spannable);
            // The original price, before the coupon, is drawn struck through.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.getPaint().setAntiAlias(true);
            originalPriceText.setText(PriceFormatter.formatPriceDisplay(NumberFormats.formatTwoDecimalsDown(bean.zkFinalPrice)));
            salesText.setText("月销: " + bean.volume);

            // The rebate is commissionRate percent of the price after the coupon. A rate of 20 on
            // 49.9 gives 0.01 * 20 * 49.9 = 9.98. The same value is added to the share text below.
            if (bean.commissionRate > 0) {
                String shopReturn = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(bean.commissionRate, actualPrice)));
                buyReturnText.setText(PriceFormatter.formatPriceDisplay(shopReturn));
                buyReturnText.setVisibility(View.VISIBLE);
            } else {
                buyReturnText.setVisibility(View.GONE);
            }
            if (bean.commissionRate > 0) {
                String shopReturn = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(bean.commissionRate, actualPrice)));
                shareText.setText("分享赚" + PriceFormatter.formatPriceDisplay(shopReturn));
            } else {
                shareText.setText("分享赚");
            }

            //设置数据到跳转
            shareText.setTag(bean);

            // A new listener per bind captures this bean for the detail screen.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打开淘宝商品详情
                    TaobaoProdDetailsActivity.start(ForumListAdapter.getContext(ForumListAdapter.this), bean);
                }
            });
            // The share text's tag holds the bean, so clickListener receives the product through
            // the clicked view.
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ForumListAdapter.getClickListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getClickListener(ForumListAdapter.this).onClick(view);
                    }
                }
            });
        }
    }
    public CenteredImageSpan wisdomSpan;
    public CenteredImageSpan newSpan;
    /**
     * Job listing row, template 401. The title line may carry a top icon before it and a part-time
     * icon after it, followed by the salary, time, company flags, the company name and welfare
     * labels that fit the width.
     */
    public class RecruitJobHolder extends RecyclerView.ViewHolder {
        public TextView companyText;
        public TextView nameText;
        public TextView timeText;
        public LinearLayout companyFlagLayout;
        public LinearLayout flagLayout;
        public TextView priceText;
        public LinearLayout rootLayout;
        /**
         * This holder's own width budget, the screen width less 30dp. It is separate from the
         * adapter field of the same name, and it limits the welfare labels.
         */
        public int availableWidth;
        public RecruitJobHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = itemView.findViewById(R.id.forjob_item_price_tv);
            companyText = itemView.findViewById(R.id.forjob_company_tv);
            rootLayout = itemView.findViewById(R.id.recruit_search_job_root_layout);
            companyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            flagLayout = itemView.findViewById(R.id.forjob_flag_layout);
            availableWidth = NavigationBarUtils.getScreenWidth(getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 30);
            // The listing is read from the selected_position tag that bind sets at its end. No tag
            // means no action.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean tag = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if (null != tag) {
                        RecruitForJobDetailsMainActivity.start(getContext(ForumListAdapter.this),tag.getId());
                    }
                }
            });
        }
        public void bind(InformationAllSearchItemBean bean){
            StringBuilder sb = new StringBuilder();
            // top_flag 1 prepends "[#top] ". job_type "2" appends " [#parttime]". Both markers
            // become icons below.
            if(bean.getTop_flag() == 1){
                sb.append("[#top]");
                sb.append(" ");
            }
            sb.append(bean.getTitle());
            if("2".equals(bean.getJob_type())){
                sb.append(" ");
                sb.append("[#parttime]");
            }
            SpannableString spannableString = new SpannableString(sb);
            int i2 = sb.indexOf("[#top]");
            int i3 = i2 + "[#top]".length();
            if (i2 >= 0) {
                spannableString.setSpan(getToTopSpan(ForumListAdapter.this), i2, i3, 1);
            }

            int i4 = sb.indexOf("[#parttime]");
            int i5 = i4 + "[#parttime]".length();
            if (i4 >= 0) {
                spannableString.setSpan(getPartTimeSpan(ForumListAdapter.this), i4, i5, 1);
            }
            // Each keyword match found in the title is marked red, and the search resumes past
            // each match.
            if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this))) {
                int start = 0;
                while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)), bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                            bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                }
            }
            nameText.setText(spannableString);
            priceText.setText(bean.getSalary());
            timeText.setText(DateUtils.formatTimeAgo(bean.getReftime()));
            List<RecruitWelfareBean> companyLabel = bean.getCompanyLabel();
            // Company flags appear when attest is 2 or company labels exist. Otherwise the row is
            // hidden and its padding zeroed.
            if(bean.getAttest() ==2||(null != companyLabel && companyLabel.size() > 0)){
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                // attest 2 adds a green "认证" (verified) pill before the company labels.
                if (bean.getAttest() ==2){
                    TextView textView = new TextView(getContext(ForumListAdapter.this));
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 5 here is raw pixels, not dp.
                    layoutParams1.rightMargin = 5;
                    textView.setText("认证");
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                    drawable.setColor(Color.parseColor("#0CC368"));
                    textView.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                    // Converts 10dp to pixels and back, then passes the result to setTextSize,
                    // whose default unit is sp.
                    textView.setTextSize(NavigationBarUtils.pxToDp(getContext(ForumListAdapter.this), NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)));
                    textView.setLayoutParams(layoutParams1);
                    companyFlagLayout.addView(textView);
                }
                if (null != companyLabel && !companyLabel.isEmpty()) {
                    // At most three company labels are shown. With five, only the first three
                    // appear.
                    int size = companyLabel.size() < 3 ? companyLabel.size() : 3;
                    for (int i =0;i<size;i++){
                        TextView textView1 = new TextView(getContext(ForumListAdapter.this));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i!=size-1){
                            layoutParams.rightMargin = 5;
                        }
                        textView1.setText(companyLabel.get(i).n);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView1.setMaxLines(1);
                        // b and c are hex colors without '#' for the pill background and the text.
                        // Empty values keep the shape's color and white text.
                        if(!TextTimeUtils.isEmptyOrNull(companyLabel.get(i).b)){
                            // mutate gives this pill its own drawable state, so recoloring it does
                            // not change other pills that share the shape resource.
                            GradientDrawable drawable = (GradientDrawable) textView1.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#"+companyLabel.get(i).b));
                        }
                        textView1.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                        if(!TextTimeUtils.isEmptyOrNull(companyLabel.get(i).c)) {
                            textView1.setTextColor(Color.parseColor("#"+companyLabel.get(i).c));
                        }
                        textView1.setTextSize(NavigationBarUtils.pxToDp(getContext(ForumListAdapter.this), NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)));
                        textView1.setLayoutParams(layoutParams);
                        companyFlagLayout.addView(textView1);
                    }
                }
            }else {
                companyFlagLayout.setPadding(0,0,0,0);
                companyFlagLayout.setVisibility(View.GONE);
            }
            // With a keyword, each match in the company name turns red. Otherwise the plain name
            // is set, null included.
            if(!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this))&&!TextTimeUtils.isEmptyOrNull(bean.getCompany_name())) {
                //显示企业名称
                SpannableString etHintTitle = new SpannableString(bean.getCompany_name());
                //设置字体颜色等
                int start = 0;
                while (bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                    etHintTitle.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)), bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start),
                            bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                }
                companyText.setText(etHintTitle);
            }else {
                companyText.setText(bean.getCompany_name());
            }
            // Adds welfare pills while a rough width estimate stays within availableWidth. Each
            // pill adds 10dp per character, plus 10dp, plus 5 px. At 3 px per dp a three-character
            // label costs 90 + 30 + 5 = 125 px, so against 990 px the ninth pass finds 1000 px
            // used and stops.
            List<RecruitWelfareBean> label = bean.getLabel();
            int contentLength = 0;
            if(null != label && label.size() > 0){
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.setPadding(0,0,0,0);
                for (int i =0;i<label.size();i++){
                    // Out of room: replace the last flag with an ellipsis and stop
                    if(contentLength>availableWidth){
                        // When the budget runs out, the last pill is swapped for "..." only if at
                        // least two pills exist. With a single pill the loop just stops.
                        if(flagLayout.getChildCount()>1){
                            flagLayout.removeViewAt(flagLayout.getChildCount()-1);
                            TextView textView1 = new TextView(getContext(ForumListAdapter.this));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            if(i!=label.size()-1){
                                layoutParams.rightMargin = 5;
                            }
                            textView1.setText("...");
                            textView1.setGravity(Gravity.CENTER);
                            textView1.setMaxLines(1);
                            textView1.setTextColor(getContext(ForumListAdapter.this).getColor(R.color.base_txt_two_color));
                            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            textView1.setLayoutParams(layoutParams);
                            flagLayout.addView(textView1);
                        }
                        break;
                    }
                    TextView textView = new TextView(getContext(ForumListAdapter.this));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    if(i!=label.size()-1){
                        layoutParams.rightMargin = 5;
                    }
                    textView.setText(label.get(i).n);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    if(!TextTimeUtils.isEmptyOrNull(label.get(i).b)){
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#"+label.get(i).b));
                    }
                    textView.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                    if(!TextTimeUtils.isEmptyOrNull(label.get(i).c)) {
                        textView.setTextColor(Color.parseColor("#"+label.get(i).c));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setLayoutParams(layoutParams);
                    flagLayout.addView(textView);
                    // The estimate counts characters, not measured text, so wide and narrow glyphs
                    // cost the same.
                    contentLength+= textView.getText().length()*NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10);
                    contentLength+= NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)+5;
                }
            }else {
                flagLayout.setPadding(0,0,0,0);
                flagLayout.setVisibility(View.GONE);
            }
            // Stored last so the root's click listener opens this job.
            rootLayout.setTag(R.id.selected_position,bean);
        }
    }
    /**
     * Classified listing row, template 402. The secondary line is built from district, room
     * layout, area, mileage or condition, and the price format depends on the parsed classify
     * code.
     */
    public class UsedItemHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView videoIcon;
        public TextView typeText;
        public ImageView doneIcon;
        public UsedItemHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.used_item_img);
            titleText = itemView.findViewById(R.id.used_item_title);
            addressText = itemView.findViewById(R.id.used_item_address);
            priceText = itemView.findViewById(R.id.used_item_price);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            videoIcon = itemView.findViewById(R.id.video_play_iv);
            typeText = itemView.findViewById(R.id.info_type_tv);
            doneIcon = itemView.findViewById(R.id.done_icon);
            // Parses the classify string, uses 0 when it is empty or not a number, and opens the
            // public detail screen with the mapped code.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean tag = (InformationAllSearchItemBean) v.getTag();
                    int classfy=0;
                    if(!TextTimeUtils.isEmptyOrNull(tag.getClassify())) {
                        try {
                            classfy = Integer.parseInt(tag.getClassify());
                        }catch (Exception e){
                            classfy=0;
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(getContext(ForumListAdapter.this),tag.getId(),mapClassify(classfy));
                }
            });
        }

        /**
         * Converts the parsed classify code to the code passed to the detail screen. 2 stays 2, 3
         * becomes 6, 4 becomes 8, 5 becomes 9, 6 becomes 7, 7 becomes 5 and 8 becomes 4. Anything
         * else, including the 0 used for unparseable input, becomes 3.
         */
        public final int mapClassify(int classfy) {
            switch (classfy){
                case 2:
                    return 2;
                case 3:
                    return 6;
                case 4:
                    return 8;
                case 5:
                    return 9;
                case 6:
                    return 7;
                case 7:
                    return 5;
                case 8:
                    return 4;
                default:
                    return 3;
            }
        }

        /**
         * Recommended listings get a "[#recom] " prefix with the recommend flag icon. Keyword
         * matches are shifted past that prefix. Other listings only get keyword marks, or plain
         * text when there is no keyword.
         */
        public final void highlightTitle(InformationAllSearchItemBean bean, TextView titleText) {
            if(bean.getRecommend() ==1){
                StringBuilder sb = new StringBuilder();
                sb.append("[#recom]");
                sb.append(" ");
                sb.append(bean.getTitle());
                SpannableString spannableString = new SpannableString(sb);
                int i2 = sb.indexOf("[#recom]");
                int i3 = i2 + "[#recom]".length();
                if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(bean.getTitle())) {
                    int start = 0;
                    // The prefix "[#recom] " is 9 characters, so a match at title index 2 is
                    // marked starting at 11.
                    int titleStart = sb.length() - bean.getTitle().length();
                    while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                        spannableString.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)),
                                titleStart + bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                                titleStart + bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                    }
                }
                // i2 is 0 here because the builder starts with the marker, so the icon and the
                // text are set whenever recommend is 1.
                if (i2 >= 0) {
                    spannableString.setSpan(getNewsRecommendSpan(ForumListAdapter.this), i2, i3, 1);
                    titleText.setText(spannableString);
                }
            }else {
                if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(bean.getTitle())) {
                    SpannableString etHintTitle = new SpannableString(bean.getTitle());
                    int start = 0;
                    //设置字体颜色等
                    while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                        etHintTitle.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                    }
                    titleText.setText(etHintTitle);
                } else {
                    titleText.setText(bean.getTitle());
                }
            }
        }

        /**
         * The type pill is styled first. The rest depends on the parsed classify code: 7 and 6
         * have their own layouts, and every other value shares the housing-style layout.
         */
        public void bind(InformationAllSearchItemBean bean){
            typeText.setText(bean.getType_name());
            applyTagStyle(typeText);
            int classfy=0;
            if(!TextTimeUtils.isEmptyOrNull(bean.getClassify())) {
                try {
                    classfy = Integer.parseInt(bean.getClassify());
                }catch (Exception e){
                    classfy=0;
                }
            }
            // For classify 7 the secondary line is "district/" plus the formatted mileage. It can
            // end in '/' when mileage is empty.
            if(classfy == 7){
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                    address+="/";
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getMileage())){
                    address+=PriceFormatter.formatDistance(bean.getMileage());
                }
                addressText.setText(address);
                priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
            }else if(classfy == 6){
                // For classify 6 the secondary line is "district/" plus the condition text from
                // FormatUtils.formatConditionLevel.
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                    address+="/";
                }
                address+= FormatUtils.formatConditionLevel(bean.getOld());
                addressText.setText(address);
            }else {
                // Housing-style layout. The district comes first, then rooms for codes other than
                // 3, 4 and 5, then area. Separators are added only after non-empty text.
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                }
                if(classfy == 3||classfy == 4||classfy == 5){

                }else {
                    if(address.length()>0){
                        address+="/";
                    }
                    // For district "A", 2 rooms, 1 hall, 1 bath and area 89, the result is
                    // "A/2室1厅1卫/89㎡".
                    address+=bean.getRoom()+"室"+bean.getHall()+"厅"+bean.getBathroom()+"卫";
                }
                if(address.length()>0){
                    address+="/";
                }
                address+=bean.getHousing_area();
                address+="㎡";
                // classify 5 with both isoutlet and islightning at 0 replaces the whole line with
                // "无门店" (no storefront).
                if(classfy == 5&&bean.getIsoutlet()==0&&bean.getIslightning()==0){
                    address="无门店";
                }
                addressText.setText(address);
                // Codes 4 and 5 show the price through formatPriceInteger. Code 1 uses
                // formatPriceWithUnit. All other codes use formatPrice.
                if((classfy==1||classfy==5||classfy==4)) {
                    if((classfy==5||classfy==4)){
                        priceText.setText(PriceFormatter.formatPriceInteger(bean.getCurrent_price()));
                    }else {
                        priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
                    }
                }else {
                    priceText.setText(PriceFormatter.formatPrice(bean.getCurrent_price()));
                }
            }
            // done_flag 0 hides the done badge, and any other value shows it.
            doneIcon.setVisibility(bean.getDone_flag()==0?View.GONE:View.VISIBLE);
            parentLayout.setTag(bean);
        }

        /**
         * Theme-colored text on a rounded background. The drawable gets the transparent color and
         * a 1dp width, the theme color, and a 2dp radius on all four corners.
         */
        public final void applyTagStyle(TextView textView) {
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 2);
            int color = SkinTheme.getInstance().getThemeColor();
            int strokeColor = getContext(ForumListAdapter.this).getColor(R.color.transparent);
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 1);
            float radiusF = (float) radius;
            Drawable drawable = DrawableFactory.createRoundDrawable(strokeColor, strokeWidth, color, 0, 0,
                    radiusF,radiusF,radiusF,radiusF);
            textView.setBackground(drawable);
            textView.setTextColor(color);
        }
    }


    public CenteredImageSpan nameSpan;



    /**
     * Yellow-page row, template 5. Shows logo, highlighted name and phones, view count and
     * address. The call area opens a dialog and the row opens the detail screen.
     */
    public class YellowPageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logoImage;
        public TextView distanceText;
        public View distanceLayout;
        public TextView nameText;
        public TextView phoneText;
        public TextView phone2Text;
        public LinearLayout callLayout;
        public TextView deleteText;
        public TextView viewCountText;
        public View dividerLine;

        public TextView addressText;
        public LinearLayout parentLayout;


        public YellowPageViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.head_img);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            distanceLayout = itemView.findViewById(R.id.distance_cv);
            nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);
            addressText = (TextView) itemView.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // One listener serves both the row and the call area. onClick tells them apart by view
            // id.
            parentLayout.setOnClickListener(this);
            phone2Text = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            viewCountText = (TextView) itemView.findViewById(R.id.view_count_tv);
            dividerLine = itemView.findViewById(R.id.view_line);
            callLayout.setOnClickListener(this);
        }

        public void bindYellowPage(YellowPageBean540 bean) {
            deleteText.setVisibility(View.GONE);
            // The distance area keeps its space but stays hidden, as do the delete label and the
            // distance in both yellow-page holders.
            distanceLayout.setVisibility(View.INVISIBLE);

            ImageLoader.getInstance().loadImageAdaptive(logoImage, bean.getLogo_pic());
            nameText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getShop_name()));

            // A second phone shows the second number and the divider. Both numbers are
            // keyword-marked.
            if (!TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                phone2Text.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                phone2Text.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone1()));
                phoneText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
            } else {
                phoneText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                phone2Text.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
            // The click count goes through formatTenThousands, followed by "次浏览" (views).
            viewCountText.setText(ForumUtils.formatTenThousands(bean.getClick_count()) + "次浏览");

            callLayout.setTag(bean);
            addressText.setText(bean.getAddress());
            parentLayout.setTag(bean);
        }


        @Override
        public void onClick(View view) {
            // Both branches read the YellowPageBean540 stored in the tapped view's tag.
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();

                // With either number missing, the PhoneCallDialog2 dialog is used. With both
                // present, CallPhoneDialog is used. Both get 0 and 0 as their last arguments.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    // The context must be a BaseActivity for the cast.
                    new PhoneCallDialog2((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 0, 0).show();
                } else {
                    new CallPhoneDialog((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 0, 0).show();
                }
            } else {
                // A row tap opens the detail screen with the shop id as a string extra.
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                Intent intent = new Intent(ForumListAdapter.getContext(ForumListAdapter.this), YellowPageDetailActivity.class);
                intent.putExtra("shop_id", "" + bean.getShopid());
                ForumListAdapter.getContext(ForumListAdapter.this).startActivity(intent);
            }
        }
    }

    /**
     * 黄页
     */
    public class PhoneInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logoImage;
        public TextView distanceText;
        public View distanceLayout;
        public TextView nameText;

        public TextView viewCountText;
        public TextView phoneText;
        public TextView phone2Text;
        public LinearLayout callLayout;
        public TextView deleteText;
        public View dividerLine;

        public TextView addressText;
        public LinearLayout parentLayout;
        public LinearLayout phoneLayout;
        //描述
        public TextView descText;
        //跳转标题
        public TextView toText;


        /**
         * Convenience-service row, template 10. It uses the yellow-page layout plus a description
         * and a link-title line that appear only for entries with a negative subId.
         */
        public PhoneInfoViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.head_img);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            distanceLayout = itemView.findViewById(R.id.distance_cv);
            nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);
            addressText = (TextView) itemView.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(this);

            phone2Text = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            viewCountText = (TextView) itemView.findViewById(R.id.view_count_tv);
            dividerLine = itemView.findViewById(R.id.view_line);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.phone_layout);

            descText = (TextView) itemView.findViewById(R.id.item_desc_tv);
            toText = (TextView) itemView.findViewById(R.id.item_to_tv);
            callLayout.setOnClickListener(this);
        }

        /**
         * subId of 0 or more binds a normal entry with phones, count and address. A negative subId
         * hides those views and shows the description and link title.
         */
        public void bindPhoneInfo(YellowPageBean540 bean) {
            deleteText.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.INVISIBLE);

            ImageLoader.getInstance().loadImageAdaptive(logoImage, bean.getLogo_pic());
            nameText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getShop_name()));
            if (bean.getSubId() >= 0) {
                distanceText.setVisibility(View.VISIBLE);
                viewCountText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.GONE);
                toText.setVisibility(View.GONE);
                // telFlag 0 hides the phone list and makes the call area INVISIBLE, which keeps
                // its space. Any other value shows both.
                if (bean.getTelFlag() == 0) {
                    phoneLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.INVISIBLE);
                } else {
                    phoneLayout.setVisibility(View.VISIBLE);
                    callLayout.setVisibility(View.VISIBLE);
                }

                if (!TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    phone2Text.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    phone2Text.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone1()));
                    phoneText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                } else {
                    phoneText.setText(ForumListAdapter.accessHighlightText(ForumListAdapter.this, ForumListAdapter.getKeyword(ForumListAdapter.this), bean.getTelephone()));
                    phone2Text.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                }
                viewCountText.setText(ForumUtils.formatTenThousands(bean.getClick_count()) + "次浏览");

                callLayout.setTag(bean);
                addressText.setText(bean.getAddress());
                addressText.setVisibility(View.VISIBLE);
            } else {
                // The call area is hidden in this mode, and its tag is not refreshed.
                addressText.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                viewCountText.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
                toText.setVisibility(View.VISIBLE);
                descText.setText(bean.getDescription());
            }

            parentLayout.setTag(bean);
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();

                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    // The call dialogs receive 1 and the entry's subId, where the plain
                    // yellow-page row passes 0 and 0.
                    new PhoneCallDialog2((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 1, bean.getSubId()).show();
                } else {
                    new CallPhoneDialog((BaseActivity) ForumListAdapter.getContext(ForumListAdapter.this), bean, 1, bean.getSubId()).show();
                }
            } else {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                // Entries with subId 0 or more open the phone-info detail by shop id. Negative
                // ones open the phone-info main screen with the entry id.
                if (bean.getSubId() >= 0) {
                    Intent intent = new Intent(ForumListAdapter.getContext(ForumListAdapter.this), PhoneInfoDetailActivity.class);
                    intent.putExtra("shop_id", "" + bean.getShopid());
                    ForumListAdapter.getContext(ForumListAdapter.this).startActivity(intent);
                } else {

                    PhoneInfoMainActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this), bean.getId());
                }
            }
        }
    }

    /**
     * 新闻 视频的情况
     */
    public class NewsVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView topImgText;
        public TextView timeText;
        public ImageView videoImage;
        public TextView videoTimeText;
        public LinearLayout rootLayout;

        /**
         * Video news row, template 601. A tap goes to the shared news listener, which routes by
         * the story's type.
         */
        public NewsVideoViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoImage = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            videoTimeText = (TextView) itemView.findViewById(R.id.video_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            rootLayout.setOnClickListener(newsClickListener);
        }

        /**
         * Static entry used by onBindViewHolder. It only forwards to the instance binder.
         */
        public static void bind(NewsVideoViewHolder holder, final NewsListBean bean) {
            holder.bindVideo(bean);
        }

        private void bindVideo(final NewsListBean bean) {

            ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, titleText);

            rootLayout.setTag(bean);
            // Only the first picture is loaded, and a story with no pictures leaves the previous
            // image in place.
            if (null != bean.image && bean.image.length > 0) {
                ImageLoader.getInstance().loadImageAdaptive(videoImage, bean.image[0]);
            }
            // The duration comes from the parsed video parameters. Unparseable video data clears
            // the duration text.
            final ForumVideoParameterEntity videoParameterEntity = ForumUtils.parseVideoParameters(bean.video);
            if (null != videoParameterEntity) {
                DateUtils.formatDuration(videoParameterEntity.getVideoTime());
                videoTimeText.setText(DateUtils.formatDuration(videoParameterEntity.getVideoTime()));
            } else {
                videoTimeText.setText(null);
            }
        }
    }

    /**
     * Atlas news row, template 602. It shows a picture grid built by NewsAtlasPictureAdapter, and
     * any grid tap opens the photo atlas.
     */
    public class NewsImageGridViewHolder extends RecyclerView.ViewHolder {
        public NewsAtlasPictureAdapter gridAdapter;
        public TextView titleText;
        public IGridView gridView;
        public TextView topImgText;
        public TextView timeText;
        public LinearLayout rootLayout;


        public NewsImageGridViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            rootLayout.setOnClickListener(newsClickListener);
        }

        public void bindAtlas(final NewsListBean bean) {

            ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);
            // More than one picture gives three columns with 10dp spacing. One picture or none
            // gives a single column.
            if (null != bean.image && bean.image.length > 1) {
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 10.0F));
            } else {
                gridView.setNumColumns(1);
            }

            // A new grid adapter is built on each bind with true as its third argument. The
            // three-picture holder passes false.
            gridAdapter = new NewsAtlasPictureAdapter(ForumListAdapter.getContext(ForumListAdapter.this), bean, true);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.launchWithBean(ForumListAdapter.getContext(ForumListAdapter.this), bean);
                }
            });

        }
    }

    /**
     * 新闻带图片的多张图
     */
    public class NewsGridViewHolder extends RecyclerView.ViewHolder {
        public NewsAtlasPictureAdapter gridAdapter;
        public TextView titleText;
        public IGridView gridView;
        public TextView topImgText;
        public TextView timeText;
        public LinearLayout rootLayout;

        /**
         * Three-picture news row, template 603. Its grid is fixed at three columns with 5dp
         * spacing when the holder is created.
         */
        public NewsGridViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            gridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 5.0F));
            rootLayout.setOnClickListener(newsClickListener);
        }

        public void bindGrid(final NewsListBean bean) {
            ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);

            gridAdapter = new NewsAtlasPictureAdapter(ForumListAdapter.getContext(ForumListAdapter.this), bean, false);
            gridView.setAdapter(gridAdapter);
            // A grid tap opens the details screen as type 1, regardless of the story's own type.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    NewsDetailsActivity.startWithBean(ForumListAdapter.getContext(ForumListAdapter.this), 1, bean);
                }
            });

        }
    }

    /**
     * 新闻只有一张图的情况
     */
    public class NewsPictureViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public ImageView pictureImage;
        public TextView titleText;
        public TextView topImgText;
        public TextView timeText;

        /**
         * Right-side single-picture news row, template 604, with the picture sized once when the
         * holder is created.
         */
        public NewsPictureViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            pictureImage = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            titleText = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout.setOnClickListener(newsClickListener);
            // one third of the screen width minus 30dp, with a 3:2 aspect ratio
            double width = (NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 30.0F)) / 3;
            // The subtraction and division are done in int before widening to double. For 1080 px
            // at 3 px per dp this is (1080 - 90) / 3 = 330 by 220 px.
            pictureImage.getLayoutParams().width = (int) (width);
            pictureImage.getLayoutParams().height = (int) (2.0 * width / 3.0);
        }

        public void bindPicture(final NewsListBean bean) {
            ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, titleText);
            rootLayout.setTag(bean);
            // Only the first picture is shown. A story without pictures keeps the recycled image.
            if (null != bean.image && bean.image.length > 0) {
                ImageLoader.getInstance().loadImageAdaptive(pictureImage, bean.image[0]);
            }
        }
    }


    /**
     * Episode news row, template 605. Shows a large first picture, sized from its file name when
     * possible, with a "动图" (animated) or "长图" (long image) badge.
     */
    public class NewsEpisodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView episodePicture;
        public TextView episodeTitleText;
        public LinearLayout rootLayout;
        public TextView topImgText;
        public TextView timeText;
        public TextView typeText;

        public NewsEpisodeViewHolder(View itemView) {
            super(itemView);
            episodePicture = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv);
            episodeTitleText = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            topImgText = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeText = (TextView) itemView.findViewById(R.id.news_time_tv);
            typeText = (TextView) itemView.findViewById(R.id.news_img_type_tv);
            rootLayout.setOnClickListener(newsClickListener);
        }

        /**
         * Static entry used by onBindViewHolder. It only forwards to bindEpisode.
         */
        public static void bind(NewsEpisodeViewHolder holder, final NewsListBean bean) {
            holder.bindEpisode(bean);
        }

        private void bindEpisode(final NewsListBean bean) {
            // With no title, the title view is hidden and fillNewsItem gets null so it skips the
            // title. The time is still filled.
            if (TextTimeUtils.isEmptyOrNull(bean.title)) {
                episodeTitleText.setVisibility(View.GONE);
                ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, null);
            } else {
                ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, bean, topImgText, timeText, episodeTitleText);
                episodeTitleText.setVisibility(View.VISIBLE);
            }

            if (null != bean.image && bean.image.length > 0) {
                // The first picture's size is read from its file name. The pair is used for the
                // long-image test.
                IntPair size = BitmapUtils2.parseImageSizeFromName(bean.image[0]);
                // GIF takes priority over long image. A GIF that is also very tall or wide still
                // shows "动图".
                if (GifUtils.isGif(bean.image[0])) {
                    typeText.setBackground(ForumListAdapter.getContext(ForumListAdapter.this).getDrawable(R.drawable.news_gif_shape));
                    typeText.setText("动图");
                    typeText.setVisibility(View.VISIBLE);
                } else if (null != size && (size.getFirst() * 2.5 <= size.getSecond() || size.getSecond() * 2.5 <= size.getFirst())) {
                    // very tall or very wide pictures are marked as long images
                    typeText.setBackground(ForumListAdapter.getContext(ForumListAdapter.this).getDrawable(R.drawable.news_atlas_shape));
                    typeText.setVisibility(View.VISIBLE);
                    typeText.setText("长图");
                } else {
                    typeText.setVisibility(View.GONE);
                }

                // Fallback width of the screen less 20dp, used with WRAP_CONTENT height when no
                // size can be computed.
                int picMax = NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 20.0F);
                IntPair imageSize = BitmapUtils2.calcImageSize(bean.image[0], ForumListAdapter.getContext(ForumListAdapter.this));
                // A null pair or a non-positive side uses the fallback size. Otherwise the
                // computed width and height are used.
                if (null == imageSize || imageSize.getSecond() <= 0 || imageSize.getFirst() <= 0) {
                    episodePicture.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    episodePicture.getLayoutParams().width = picMax;
                } else {
                    episodePicture.getLayoutParams().width = imageSize.getFirst();
                    episodePicture.getLayoutParams().height = imageSize.getSecond();
                }


                // The loader is given the computed size only when both sides are positive.
                // Otherwise it loads the picture without a size.
                if (null != imageSize && imageSize.getSecond() > 0 && imageSize.getFirst() > 0) {
                    ImageLoader.getInstance().loadImageSized(episodePicture, bean.image[0], imageSize.getFirst(), imageSize.getSecond());
                } else {
                    ImageLoader.getInstance().loadImageAdaptive(episodePicture, bean.image[0]);
                }

            }

            rootLayout.setTag(bean);


        }
    }
    public CenteredImageSpan multipleIcon;
    public CenteredImageSpan overIcon;
    public CenteredImageSpan ingIcon;
    public CenteredImageSpan digestIcon;
    public CenteredImageSpan recommendIcon;
    public CenteredImageSpan sportIcon;
    public CenteredImageSpan voteIcon;
    public CenteredImageSpan radioIcon;
    public String emptyText;
    public String pageTag;
    public CenteredImageSpan msFlag;

    /**
     * Sends its bound post to itemListener.onItemClick when a listener is set.
     */
    public final class PostClickListener implements View.OnClickListener {
        public ForumBBsListBean bean;

        public PostClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(bean);
            }
        }
    }

    /**
     * Built per bind with the post and a mode, so a tapped grid cell maps its position to that
     * post's images or vote choices.
     */
    public class ForumItemClickListener implements AdapterView.OnItemClickListener {
        public ForumBBsListBean bean;
        public int type;

        public ForumItemClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 0: images of the post, 1: vote choices
            int currentType = type;
            if (currentType != 0) {
                if (currentType == 1) {
                    ForumListAdapter.accessShowPhotoPreview(ForumListAdapter.this, position, bean.vote_choices);
                }
            } else {
                ForumListAdapter.accessShowImages(ForumListAdapter.this, position, bean.images);
            }
        }
    }

    public class VideoNewsHolder extends RecyclerView.ViewHolder{
        public TextView titleTv;
        public TextView timeTv;
        public TextView topTv;
        public TextView videoTimeTv;
        public ImageView videoImage;
        public LinearLayout rootLayout;

        /**
         * Second video news row, template 606. Its thumbnail gets the same one-third-width, 3:2
         * sizing as the single-picture row.
         */
        public VideoNewsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView)itemView.findViewById(R.id.news_item_title_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            topTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = itemView.findViewById(R.id.news_time_tv);
            videoTimeTv = itemView.findViewById(R.id.video_time_tv);
            videoImage = itemView.findViewById(R.id.video_picture_iv);
            rootLayout.setOnClickListener(ForumListAdapter.this.newsClickListener);
            // 初始化时就计算
            int spacing = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 30.0F);
            int screenWidth = NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this));
            double imageWidth = (screenWidth - spacing) / 3;
            // For 1080 px at 3 px per dp the thumbnail is 330 by 220 px. The int division happens
            // before widening, so any remainder is dropped.
            videoImage.getLayoutParams().width = (int) imageWidth;
            videoImage.getLayoutParams().height = (int) (2 * imageWidth / 3);
        }
        /**
         * Static entry used by onBindViewHolder. It only forwards to fillNews.
         */
        public static void bind(VideoNewsHolder holder,NewsListBean bean){
            holder.fillNews(bean);
        }


        /**
         * An empty title hides the title view and passes null to fillNewsItem. The duration is
         * taken from the parsed video parameters and cleared when they cannot be parsed.
         */
        private void fillNews(NewsListBean news){
            if (TextTimeUtils.isEmptyOrNull(news.title)) {
                titleTv.setVisibility(View.GONE);
                ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, news, topTv, timeTv, null);
            } else {
                ForumListAdapter.accessBindNewsTexts(ForumListAdapter.this, news, topTv, timeTv, titleTv);
                titleTv.setVisibility(View.VISIBLE);
            }
            rootLayout.setTag(news);
            ForumVideoParameterEntity parameterEntity = ForumUtils.parseVideoParameters(news.video);
            if (null != parameterEntity) {
                videoTimeTv.setText(DateUtils.formatDuration(parameterEntity.getVideoTime()));
            } else {
                videoTimeTv.setText(null);
            }
            if(news.image!=null&&news.image.length>0){
                ImageLoader.getInstance().loadImageAdaptive(videoImage,news.image[0]);
            }

        }
    }

    /**
     * Vote post row in the first forum style, template 702. Choices appear as an image grid or a
     * text list. Admin controls, title icons, like count and likers' names are filled on each
     * bind.
     */
    public class ForumPostHolder extends RecyclerView.ViewHolder {
        /**
         * When true, the "来自 <category>" line is shown and the name is limited to 6 ems. Otherwise
         * the line is a single space and the name gets 8 ems.
         */
        public boolean showType = true;
        public UserPerInfoView userInfo;
        public RoundedImageView headImage;
        public TextView replyCountTv;
        public TextView goodCountTv;
        public TextView sendTimeTv;
        public TextView titleTv;
        public TextView describeTv;
        public GridView pictureGrid;
        public ListView pictureList;
        public TextView pointTv;
        public TextView lastTv;
        public LinearLayout voteLayout;
        public VoteImageAdapter gridAdapter;
        public VoteChoiceAdapter listAdapter;
        public View zanLayout;
        public View dividerView;
        public TextView comeFromTv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View zanCountLayout;
        public ImageView zanIcon;
        public LinearLayout adminLayout;
        public TextView digestTv;
        public TextView recommendTv;
        public TextView shutupTv;
        public TextView deleteTv;

        /**
         * Both choice adapters are created once and reused. The grid is as wide as contentWidth,
         * and its cells are gridImageWidth.
         */
        public ForumPostHolder(View itemView) {
            super(itemView);
            userInfo = (UserPerInfoView)itemView.findViewById(R.id.user_ly);
            headImage = (RoundedImageView)itemView.findViewById(R.id.type_head_iv);
            replyCountTv = (TextView)itemView.findViewById(R.id.reply_number_tv);
            goodCountTv = (TextView)itemView.findViewById(R.id.good_number_tv);
            sendTimeTv = (TextView)itemView.findViewById(R.id.send_time_tv);
            titleTv = (TextView)itemView.findViewById(R.id.title_tv);
            describeTv = (TextView)itemView.findViewById(R.id.describe_tv);
            pictureGrid = (GridView)itemView.findViewById(R.id.picture_gv);
            pictureList = (ListView)itemView.findViewById(R.id.picture_lv);
            pointTv = (TextView)itemView.findViewById(R.id.point_tv);
            lastTv = (TextView)itemView.findViewById(R.id.last_tv);
            voteLayout = (LinearLayout)itemView.findViewById(R.id.llayout_post_vote);
            gridAdapter = new VoteImageAdapter(ForumListAdapter.getContext(ForumListAdapter.this), ForumListAdapter.getGridImageWidth(ForumListAdapter.this));
            pictureGrid.getLayoutParams().width = ForumListAdapter.getContentWidth(ForumListAdapter.this);
            pictureGrid.setAdapter(gridAdapter);
            listAdapter = new VoteChoiceAdapter(ForumListAdapter.getContext(ForumListAdapter.this));
            pictureList.setAdapter(listAdapter);
            dividerView = itemView.findViewById(R.id.view_2);
            comeFromTv = (TextView)itemView.findViewById(R.id.come_from_tv);
            // The expanded flag is read only here, so a holder keeps its divider state through
            // recycling.
            if (ForumListAdapter.isExpanded(ForumListAdapter.this)) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            adminLayout = (LinearLayout)itemView.findViewById(R.id.llayout_admin);
            digestTv = (TextView)itemView.findViewById(R.id.to_digest_tv);
            recommendTv = (TextView)itemView.findViewById(R.id.to_recommend_tv);
            shutupTv = (TextView)itemView.findViewById(R.id.to_shutup_tv);
            deleteTv = (TextView)itemView.findViewById(R.id.to_delete_tv);
            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);
        }

        /**
         * Joins the likers' masked nicknames with "、". Two likers give "A、B", and a null or empty
         * list gives an empty string.
         */
        private String joinFansNames(List<ForumRecentFansBean> fansList) {
            StringBuffer buffer = new StringBuffer();
            if (fansList == null || fansList.isEmpty()) {
                return buffer.toString();
            }
            for (ForumRecentFansBean fans : fansList) {
                if (buffer.length() > 0) {
                    buffer.append("、");
                }
                buffer.append(TextHelper.maskPhoneWithTag(fans.nickName,fans.id));
            }
            return buffer.toString();
        }


        /**
         * Builds the title line from icon markers and the title. Top, recommend and the post-type
         * markers come first, with no spaces. Vote posts add a radio or multiple marker after the
         * title, and sport and vote posts add an open or ended marker. Each marker becomes its
         * icon, and keyword2 matches in the title turn red.
         */
        private void setTitleSpans(ForumBBsListBean bbsListBean, TextView titleTv){
            StringBuilder stringBuilder = new StringBuilder();
            titleTv.setVisibility(View.VISIBLE);
            // For a top vote post with single choice, title "Hi" and a passed end time, the text
            // is "[#compe][#vote]Hi[#radio][#over]".
            if(bbsListBean.isTop==1){
                stringBuilder.append("[#compe]");
            }
            if(bbsListBean.recommend==1){
                stringBuilder.append("[#recomm]");
            }
            if(bbsListBean.bbs_type==3){
                stringBuilder.append("[#sport]");
            }else if(bbsListBean.bbs_type==2){
                stringBuilder.append("[#vote]");
            }
            // The prefix length, where the title starts in the text. In the example above it is 8
            // + 7 = 15.
            int titleStart = stringBuilder.length();
            if(!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                stringBuilder.append(bbsListBean.title);
            }else{
                // A plain post (bbs_type 1) with no title and no flags hides the line. Sport and
                // vote posts with no title still show their type icon.
                if(bbsListBean.bbs_type==1&&bbsListBean.isTop!=1&&bbsListBean.recommend!=1){
                    titleTv.setVisibility(View.GONE);
                }
            }
            // Status and choice markers are added only when the title is not empty, so an untitled
            // sport post shows just the sport icon.
            if(bbsListBean.bbs_type==3&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                    stringBuilder.append("[#over]");
                }else{
                    stringBuilder.append("[#ing]");
                }
            }
            if(bbsListBean.bbs_type==2&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                if(bbsListBean.vote_type==0){
                    stringBuilder.append("[#radio]");
                    if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                        stringBuilder.append("[#over]");
                    }else{
                        stringBuilder.append("[#ing]");
                    }
                }else{
                    stringBuilder.append("[#multiple]");
                    if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                        stringBuilder.append("[#over]");
                    }else{
                        stringBuilder.append("[#ing]");
                    }
                }
            }
            // Each tag placeholder is replaced by its icon span
            SpannableString spannableString = new SpannableString(stringBuilder);
            // The added lengths are the marker sizes: "[#compe]" 8, "[#recomm]" 9, "[#sport]" 8,
            // "[#vote]" 7, "[#radio]" 8, "[#multiple]" 11, "[#over]" 7, "[#ing]" 6. Each marker
            // appears at most once, so indexOf finds it.
            int index = stringBuilder.indexOf("[#compe]");
            int endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getDigestSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#recomm]");
            endIndex = index+9;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getRecommendSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#sport]");
            endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getSportSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#vote]");
            endIndex = index+7;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getVoteSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#radio]");
            endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getRadioSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#multiple]");
            endIndex = index+11;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getMultipleSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#over]");
            endIndex = index+7;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getOverSpan(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#ing]");
            endIndex = index+6;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getIngSpan(ForumListAdapter.this), index, endIndex, 1);
            }

            // The line is hidden only when nothing was written at all.
            if(spannableString.length()>0){
                titleTv.setVisibility(View.VISIBLE);
            }else{
                titleTv.setVisibility(View.GONE);
            }

            // Matches in the title are shifted by titleStart. In the example a match at title
            // index 1 starts at 16.
            if(!TextTimeUtils.isEmptyOrNull(ForumListAdapter.getKeyword2(ForumListAdapter.this))&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                int startPos = 0;
                index = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos);
                while (index != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(
                            ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red)),
                            titleStart + bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos), titleStart + bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos) + ForumListAdapter.getKeyword2(ForumListAdapter.this).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);      // 设置高亮样式

                    startPos = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos) + ForumListAdapter.getKeyword2(ForumListAdapter.this).length();
                    // 从上一个匹配之后继续搜索
                    index = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos);
                }
            }
            titleTv.setText(spannableString);
        }

        /**
         * Fills the vote post. It sets the author block, counts, body, avatar, admin visibility,
         * the choice area, the deadline, the click targets and their tags, the admin labels, the
         * category line, the icon title and the like area.
         */
        public void bindBbs(ForumBBsListBean item) {

            userInfo.setNickNameTv(TextHelper.maskPhoneWithTag(item.nickname, item.userid));
            userInfo.setLevelMt(item.mtitle);
            userInfo.setLevelValue(String.valueOf(item.level));
            userInfo.setMedalPicture(item.medal_pic);
            if (!TextTimeUtils.isEmptyOrNull(item.lc)) {
                userInfo.setColor(Color.parseColor("#" + item.lc));
            }
            // The reply count shows comment_count, and the second counter shows click_count.
            replyCountTv.setText(item.comment_count + "");
            goodCountTv.setText(item.click_count + "");

            // This plain title is replaced later in this method by setTitleSpans.
            titleTv.setText(item.title);

            sendTimeTv.setText(DateUtils.getRelativeTime(item.creation_time));

            if (!TextUtils.isEmpty(item.content)) {
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(ColorHelper.formatContent(item.content));
                describeTv.setOnTouchListener(new TextTouchListener());
            } else {
                describeTv.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().loadImageSizedWithContext(ForumListAdapter.getContext(ForumListAdapter.this), headImage, item.headimage, 0, 0);

            // The admin row follows clickable on every bind. Its labels are set further down from
            // isTop, recommend and forbid_flag_owner.
            if (ForumListAdapter.isClickable(ForumListAdapter.this)) {
                adminLayout.setVisibility(View.VISIBLE);
            } else {
                adminLayout.setVisibility(View.GONE);
            }

            // Posts with images show the vote choices as an image grid, where a tap previews that
            // choice's picture. Posts without images show the choices as a list with vote counts,
            // where a tap opens the post.
            if (item.img_count > 0) {
                pictureList.setVisibility(View.GONE);
                pictureGrid.setVisibility(View.VISIBLE);
                gridAdapter.setItems(item.vote_choices);
                pictureGrid.setAdapter(gridAdapter);
                pictureGrid.setOnItemClickListener(new ForumItemClickListener(item, 1));
            } else {
                pictureList.setVisibility(View.VISIBLE);
                pictureGrid.setVisibility(View.GONE);
                listAdapter.setData(item.vote_choices, item.vote_count);
                pictureList.setAdapter(listAdapter);


                // The list tag carries the post, and the item listener reads it through the parent
                // AdapterView.
                pictureList.setTag(item);
                pictureList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                            ForumBBsListBean selectedItem = (ForumBBsListBean) parent.getTag();
                            ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                        }

                    }
                });
            }

            pointTv.setText("共" + item.choice_count + "个选项");

            // Zero or fewer days left shows "投票已截止" (voting closed). Otherwise the raw end_time
            // string is shown after the deadline label.
            long days = DateUtils.daysUntilFromNow(item.end_time);
            if(days<=0){
                lastTv.setText("投票已截止");
            }else{
                lastTv.setText("投票截止日期: " + item.end_time);
            }



            voteLayout.setTag(item);
            voteLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                    }

                }
            });

            describeTv.setTag(item);
            describeTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                    }

                }
            });

            // Admin texts get the post as their tag.
            digestTv.setTag(item);
            digestTv.setOnClickListener(new AdminItemClickListener());
            deleteTv.setTag(item);
            deleteTv.setOnClickListener(new AdminItemClickListener());
            recommendTv.setTag(item);
            recommendTv.setOnClickListener(new AdminItemClickListener());
            shutupTv.setTag(item);
            shutupTv.setOnClickListener(new AdminItemClickListener());

            // The avatar keeps the post under selected_item, so the tap can report an author click
            // even if the plain tag is used elsewhere.
            headImage.setTag(R.id.selected_item, item);
            headImage.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(selectedItem);
                    }

                }
            });

            userInfo.nameText.setTag(item);
            userInfo.nameText.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(selectedItem);
                    }
                }
            });

            // forbid_flag_owner 0 offers "禁言" (mute). Any other value offers "取消禁言" (unmute).
            if (item.forbid_flag_owner == 0) {
                shutupTv.setText("禁言");
            } else {
                shutupTv.setText("取消禁言");
            }

            if(item.isTop==0){
                digestTv.setText("加精");
            }else{
                digestTv.setText("取消加精");
            }

            if(item.recommend==0){
                recommendTv.setText("推荐");
            }else{
                recommendTv.setText("取消推荐");
            }

            // The category color comes from AppHelper.getCategoryColor with getExtraItems, the
            // category name and the mine_order_alipay_bg color, wrapped as HTML by
            // buildColoredText.
            if (showType) {
                comeFromTv.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", item.type_name, AppHelper.getCategoryColor(ForumListAdapter.getExtraItems(ForumListAdapter.this), item.type_name, ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.mine_order_alipay_bg)))));
                userInfo.nameText.setMaxEms(6);
            } else {
                comeFromTv.setText(" ");
                userInfo.nameText.setMaxEms(8);
            }

            // 设置标题的各种状态
            setTitleSpans(item, titleTv);
            // Linkify runs after the icon title is set, so URLs, addresses and phone numbers in
            // the title become links on top of the existing spans.
            Linkify.addLinks(titleTv, Linkify.ALL);

            // The forum_zan_desc string receives the like count as its format argument.
            String zanCountText = ForumListAdapter.getContext(ForumListAdapter.this).getString(R.string.forum_zan_desc, String.valueOf(item.good_count));
            zanCountTv.setText(zanCountText);

            String fansText = joinFansNames(item.goodlist);
            zanUsersTv.setText(fansText);
            // The likers line is hidden when nobody is listed.
            if (TextTimeUtils.isEmptyOrNull(fansText)) {
                zanUsersTv.setVisibility(View.GONE);
            } else {
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            // The post is stored under selected_view for both like-related listeners.
            zanUsersTv.setTag(R.id.selected_view, item);
            zanUsersTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    // The listener comes from getHeaderListener, which prefers headerListener and
                    // falls back to postActionListener. Neither set means no action.
                    if(ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanUsersClick(selectedItem);
                    }
                }
            });
            zanCountLayout.setTag(R.id.selected_view, item);
            // A tap bounces the like icon and then reports the like. The bounce runs even without
            // a listener.
            zanCountLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    View icon = v.findViewById(R.id.forum_zan_iv);
                    AnimationUtils2.bounceScale(icon);
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanClick(selectedItem);
                    }
                }
            });

            // good_flag 0 shows the normal like icon, and any other value shows the pressed one.
            if (item.good_flag == 0) {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
            } else {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
            }

        }

    }
    public CenteredImageSpan labelSpan;
    public HostView.Callback hostCallback;
    public int itemWidth;
    public int itemMode;
    public CenteredImageSpan badgeSpan;
    public CenteredImageSpan markSpan;


    /**
     * Theme post row in the first forum style, template 701. It shows a video cover, an image grid
     * or one sized image, sport or vote participation, admin controls, the icon title and the like
     * area.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * When true, the "来自 <category>" line is shown with a 6-em name limit. When false, the
         * line is a blank space and the limit is 8 ems.
         */
        public boolean showSource = true;
        public UserPerInfoView authorView;
        public RoundedImageView headImage;
        public TextView replyCountText;
        public TextView goodCountText;
        public TextView timeText;
        public TextView titleText;
        public TextView contentText;
        public ForumPostGridView pictureGrid;
        public TextView pointText;
        public LoadingImgView singlePicture;
        public PostImageGridAdapter gridAdapter;
        public View dividerView;
        public TextView sourceText;

        //视频
        public FrameLayout videoLayout;
        public RelativeLayout videoParentLayout;
        public ImageView videoBackground;
        public ImageView videoCover;
        public ImageView videoPlayIcon;
        public TextView videoDurationText;

        //文章跳转
        public LinearLayout themeLayout;
        //管理
        public LinearLayout adminLayout;
        public TextView toDigestText;
        public TextView toRecommendText;
        public TextView toShutupText;
        public TextView toDeleteText;

        //赞
        public View zanLayout;
        public ImageView zanIcon;
        public TextView zanCountText;
        public TextView zanUsersText;
        public View zanCountLayout;

        public PostViewHolder(View itemView) {
            super(itemView);

            authorView = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            timeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            contentText = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGrid = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            // The grid is as wide as contentWidth, and its adapter lays out cells of
            // gridImageWidth.
            pictureGrid.getLayoutParams().width = ForumListAdapter.getContentWidth(ForumListAdapter.this);
            pointText = (TextView) itemView.findViewById(R.id.point_tv);
            singlePicture = (LoadingImgView) itemView.findViewById(R.id.one_iv);

            gridAdapter = new PostImageGridAdapter(ForumListAdapter.getContext(ForumListAdapter.this),
                    ForumListAdapter.getGridImageWidth(ForumListAdapter.this));
            pictureGrid.setAdapter(gridAdapter);
            //虚线分割
            dividerView = itemView.findViewById(R.id.view_1);
            sourceText = (TextView) itemView.findViewById(R.id.come_from_tv);

            videoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            videoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            videoBackground = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            videoCover = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            videoDurationText = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);

            // The video frame uses coverHeight, so portrait covers are scaled to this height.
            videoParentLayout.getLayoutParams().height = ForumListAdapter.getCoverHeight(ForumListAdapter.this);


            if (ForumListAdapter.isExpanded(ForumListAdapter.this)) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }


            //主题跳转相关
            themeLayout = (LinearLayout) itemView.findViewById(R.id.llayout_theme);

            //管理
            adminLayout = (LinearLayout) itemView.findViewById(R.id.llayout_admin);
            toDigestText = (TextView) itemView.findViewById(R.id.to_digest_tv);
            toRecommendText = (TextView) itemView.findViewById(R.id.to_recommend_tv);
            toShutupText = (TextView) itemView.findViewById(R.id.to_shutup_tv);
            toDeleteText = (TextView) itemView.findViewById(R.id.to_delete_tv);

            //赞
            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountText = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersText = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);
        }

        /**
         * Joins the likers' masked nicknames with "、". Null or empty input gives an empty string.
         */
        public final String joinFanNames(List<ForumRecentFansBean> items) {
            StringBuffer nameSb = new StringBuffer();

            if (items != null && !items.isEmpty()) {
                for (ForumRecentFansBean item : items) {
                    if (nameSb.length() > 0) {
                        nameSb.append("、");
                    }
                    nameSb.append(TextHelper.maskPhoneWithTag(item.nickName, item.id));
                }
            }

            return nameSb.toString();
        }

        /**
         * Fills the post on each bind. The media area is chosen in priority order: video if the
         * video field parses, otherwise a grid for more than one image, otherwise one sized image.
         */
        public void bind(ForumBBsListBean bbsbean) {

            authorView.setNickNameTv(TextHelper.maskPhoneWithTag(bbsbean.nickname, bbsbean.userid));
            authorView.setLevelMt(bbsbean.mtitle);
            authorView.setLevelValue(String.valueOf(bbsbean.level));
            authorView.setMedalPicture(bbsbean.medal_pic);

            if (!TextTimeUtils.isEmptyOrNull(bbsbean.lc)) {
                authorView.setColor(Color.parseColor("#" + bbsbean.lc));
            }

            timeText.setText(DateUtils.getRelativeTime(bbsbean.creation_time));
            replyCountText.setText(bbsbean.comment_count + "");
            goodCountText.setText(bbsbean.click_count + "");

            if (!TextUtils.isEmpty(bbsbean.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(ColorHelper.formatContent(bbsbean.content));
                contentText.setOnTouchListener(new TextTouchListener());
            } else {
                contentText.setVisibility(View.GONE);
            }

            if (ForumListAdapter.isClickable(ForumListAdapter.this)) {
                adminLayout.setVisibility(View.VISIBLE);
            } else {
                adminLayout.setVisibility(View.GONE);
            }


            // A default picture is set before the avatar loads, so a recycled holder does not show
            // the previous author.
            headImage.setImageResource(R.mipmap.cs_pub_default_pic);
            ImageLoader.getInstance().loadImageSizedWithContext(ForumListAdapter.getContext(ForumListAdapter.this),
                    headImage, bbsbean.headimage, 0, 0);

            // All three media views are hidden first, and only the chosen one is shown again.
            singlePicture.setVisibility(View.GONE);
            pictureGrid.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            ForumVideoParameterEntity videoEntity = AppHelper.parseVideoParameters(bbsbean.video);
            if (videoEntity != null) {//视频+封面
                videoLayout.setVisibility(View.VISIBLE);
                videoDurationText.setText(DateUtils.formatDuration(videoEntity.getVideoTime()));
                if (bbsbean.images != null && bbsbean.images.size() > 0) {
                    ForumBBsImagsEntity imagsEntity = bbsbean.images.get(0);
                    // Portrait covers show the picture at coverHeight with a proportional width
                    // over a background copy of it. For 720 by 1280 with a 495 px height, the
                    // width is 720 * 495 / 1280, about 278 px. Landscape or square covers fill
                    // only the background.
                    if (imagsEntity.h > imagsEntity.w) {
                        videoCover.setVisibility(View.VISIBLE);
                        videoCover.getLayoutParams().width = (int) (imagsEntity.w * ForumListAdapter.getCoverHeight(ForumListAdapter.this) / imagsEntity.h);
                        ImageLoader.getInstance().loadImageAdaptive(videoCover, imagsEntity.pic);
                        // The background copy is loaded through loadImageWithSize with the
                        // arguments 10 and 3.
                        ImageLoader.getInstance().loadImageWithSize(videoBackground, imagsEntity.pic, 10, 3);

                    } else {
                        videoCover.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImageAdaptive(videoBackground, imagsEntity.pic);
                    }
                    // The click handler below reads the cover URL from this tag. It is cleared
                    // when the post has no image.
                    videoLayout.setTag(imagsEntity.pic);
                } else {
                    videoLayout.setTag(null);
                }
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cover URL may be null when the post has no image. The video, cover,
                        // post id and 2 are passed to the pay screen.
                        String videoCovet = (String) view.getTag();
                        ForumVideoPayActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this),
                                bbsbean.video, videoCovet, bbsbean.id + "", 2);
                    }
                });
            } else {
                // The grid shows the post's images with img_count as the total. A tap previews the
                // image at the tapped position, and the invalid-position callback returns false.
                if (bbsbean.img_count > 1) {//图片九宫格
                    pictureGrid.setVisibility(View.VISIBLE);
                    gridAdapter.setData(bbsbean.images, bbsbean.img_count);
                    pictureGrid.setAdapter(gridAdapter);
                    pictureGrid.setOnItemClickListener(new ForumItemClickListener(bbsbean, 0));
                    pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                        @Override
                        public boolean onInvalidPosition(int position) {
                            return false;
                        }
                    });
                    singlePicture.setVisibility(View.GONE);
                    pictureGrid.setVisibility(View.VISIBLE);
                } else if (bbsbean.img_count == 1 && bbsbean.images != null && !bbsbean.images.isEmpty()) {//一张图片
                    // The single image is shown only when img_count is 1 and the image list is not
                    // empty. Other cases leave all media hidden.
                    ForumBBsImagsEntity thePic = bbsbean.images.get(0);

                    int imgWidth;
                    int imgHeight;
                    singlePicture.setVisibility(View.VISIBLE);
                    int gridItemWidth = ForumListAdapter.getGridImageWidth(ForumListAdapter.this);
                    // Known sizes clamp the width between 1.5 and 3 grid cells. With 268 px cells
                    // that range is 402 to 804, so a 300-wide picture becomes 402 and a 1000-wide
                    // one becomes 804.
                    if (thePic.tw > 0 && thePic.th > 0) {//具体的宽高
                        if (thePic.tw < gridItemWidth * 3 / 2) {
                            imgWidth = gridItemWidth * 3 / 2;
                        } else if (thePic.tw > gridItemWidth * 3) {
                            imgWidth = gridItemWidth * 3;
                        } else {
                            imgWidth = (int) thePic.tw;
                        }
                        // The height keeps the picture's ratio at the clamped width. A 300 by 600
                        // picture shown 402 wide becomes 804 high.
                        imgHeight = (int) (thePic.th * imgWidth / thePic.tw);//h和w必须都返回
                    } else {//默认宽高

                        // Without a known size the picture is one grid cell square.
                        imgWidth = gridItemWidth;
                        imgHeight = gridItemWidth;
                    }

                    singlePicture.getLayoutParams().width = imgWidth;
                    singlePicture.getLayoutParams().height = imgHeight;
                    // Tapping the single image previews the first image, at index 0.
                    singlePicture.setOnClickListener(new ImageClickListener(bbsbean, 0));
                    singlePicture.setIsgif(GifUtils.isGifUrl(thePic.pic));
                    ImageLoader.getInstance().loadImageSizedWithContext(ForumListAdapter.getContext(ForumListAdapter.this),
                            singlePicture, thePic.thbpic, imgWidth, imgHeight);
                }
            }


            //参与人数与报名截止
            if (bbsbean.bbs_type == 3 || bbsbean.bbs_type == 2) {
                // Sport (3) and vote (2) posts show the participant count. With days left they add
                // the raw end_time, and otherwise they say signups are closed.
                long day = DateUtils.daysUntilFromNow(bbsbean.end_time);

                if (day > 0) {
                    pointText.setText(bbsbean.actual_count + "人参与,报名截止日期: " + bbsbean.end_time);
                } else {
                    pointText.setText(bbsbean.actual_count + "人参与,报名已截止");
                }

                pointText.setVisibility(View.VISIBLE);
            } else {
                pointText.setVisibility(View.GONE);
            }


            // Post-type taps on the theme area, the body, the title and the avatar each report
            // through getItemListener with the post read from their tags.
            themeLayout.setTag(bbsbean);
            themeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });

            contentText.setTag(bbsbean);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });

            //精华
            toDigestText.setTag(bbsbean);
            toDigestText.setOnClickListener(new AdminItemClickListener());

            //删除
            toDeleteText.setTag(bbsbean);
            toDeleteText.setOnClickListener(new AdminItemClickListener());
            //推荐
            toRecommendText.setTag(bbsbean);
            toRecommendText.setOnClickListener(new AdminItemClickListener());

            //禁言
            toShutupText.setTag(bbsbean);
            toShutupText.setOnClickListener(new AdminItemClickListener());


            headImage.setTag(R.id.selected_item, bbsbean);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(item);
                    }
                }
            });

            authorView.nameText.setTag(bbsbean);
            authorView.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(item);
                    }
                }
            });

            if (bbsbean.forbid_flag_owner == 0) {
                toShutupText.setText("禁言");
            } else {
                toShutupText.setText("取消禁言");
            }

            if (bbsbean.isTop == 0) {
                toDigestText.setText("加精");
            } else {
                toDigestText.setText("取消加精");
            }

            if (bbsbean.recommend == 0) {
                toRecommendText.setText("推荐");
            } else {
                toRecommendText.setText("取消推荐");
            }


            // The category line is built the same way as in bindBbs.
            if (showSource) {
                sourceText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bbsbean.type_name,
                        AppHelper.getCategoryColor(ForumListAdapter.getExtraItems(ForumListAdapter.this), bbsbean.type_name,
                                ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.mine_order_alipay_bg)))));
                authorView.nameText.setMaxEms(6);
            } else {
                sourceText.setText(" ");
                authorView.nameText.setMaxEms(8);
            }

            // The icon title is built first and Linkify then adds links to it.
            applyTitleSpans(bbsbean, titleText);
            Linkify.addLinks(titleText, Linkify.ALL);

            //标题
            titleText.setTag(bbsbean);
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });


            String zanCount = ForumListAdapter.getContext(ForumListAdapter.this).getString(R.string.forum_zan_desc, String.valueOf(bbsbean.good_count));
            zanCountText.setText(zanCount);

            String uses = joinFanNames(bbsbean.goodlist);
            zanUsersText.setText(uses);

            if (TextTimeUtils.isEmptyOrNull(uses)) {
                zanUsersText.setVisibility(View.GONE);
            } else {
                zanUsersText.setVisibility(View.VISIBLE);
            }

            zanUsersText.setTag(R.id.selected_view, bbsbean);
            zanUsersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumBBsListBean bbsBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanUsersClick(bbsBean);
                    }
                }
            });

            zanCountLayout.setTag(R.id.selected_view, bbsbean);
            zanCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View imageView = view.findViewById(R.id.forum_zan_iv);
                    AnimationUtils2.bounceScale(imageView);
                    ForumBBsListBean bbsBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanClick(bbsBean);
                    }
                }
            });

            if (bbsbean.good_flag == 0) {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
            } else {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
            }
        }

        /**
         * 标题前添加类型标签图标，并高亮搜索关键字
         */
        public final void applyTitleSpans(ForumBBsListBean item, TextView textView) {

            // Same title scheme as ForumPostHolder.setTitleSpans, but the highlight reads keyword
            // through getKeyword instead of keyword2.
            StringBuilder builder = new StringBuilder();
            textView.setVisibility(View.VISIBLE);

            if (item.isTop == 1) {
                builder.append("[#compe]");
            }

            if (item.recommend == 1) {
                builder.append("[#recomm]");
            }

            if (item.bbs_type == 3) {
                builder.append("[#sport]");
            }else if(item.bbs_type==2){
                builder.append("[#vote]");
            }

            // The title starts right after the concatenated prefix markers. For
            // "[#recomm][#sport]" that is index 17.
            int titleStart = builder.length();
            if (!TextTimeUtils.isEmptyOrNull(item.title)) {
                builder.append(item.title);
            } else if (item.bbs_type == 1 && (item.isTop != 1 && item.recommend != 1)) {
                // Only a plain untitled post with neither flag hides the line here. The length
                // check below gives the final visibility.
                textView.setVisibility(View.GONE);
            }

            if (item.bbs_type == 3 && !TextTimeUtils.isEmptyOrNull(item.title)) {
                if (DateUtils.isDateTimePassed(item.end_time)) {
                    builder.append("[#over]");
                }else {
                    builder.append("[#ing]");
                }
            }

            if (item.bbs_type == 2 && !TextTimeUtils.isEmptyOrNull(item.title)) {
                if ( item.vote_type == 0) {//0单选，其余多选
                    builder.append("[#radio]");

                    if (DateUtils.isDateTimePassed(item.end_time)) {
                        builder.append("[#over]");
                    } else {
                        builder.append("[#ing]");
                    }

                } else {
                    builder.append("[#multiple]");

                    if (DateUtils.isDateTimePassed(item.end_time)) {
                        builder.append("[#over]");
                    } else {
                        builder.append("[#ing]");
                    }

                }
            }


            // Each token is found once with indexOf and covered by its icon span from the adapter.
            SpannableString text = new SpannableString(builder);
            String str = "[#compe]";
            int sportStart, sportEnd;
            sportStart = builder.indexOf(str);
            sportEnd = sportStart + str.length();

            if (sportStart >= 0) {
                text.setSpan(ForumListAdapter.getDigestSpan(ForumListAdapter.this), sportStart, sportEnd, ImageSpan.ALIGN_BASELINE);
            }

            String recommToken = "[#recomm]";
            int recommStart, recommEnd;
            recommStart = builder.indexOf(recommToken);
            recommEnd = recommStart + recommToken.length();

            if (recommStart >= 0) {
                text.setSpan(ForumListAdapter.getRecommendSpan(ForumListAdapter.this), recommStart, recommEnd, ImageSpan.ALIGN_BASELINE);
            }

            String sportToken = "[#sport]";
            int sportTagStart, sportTagEnd;
            sportTagStart = builder.indexOf(sportToken);
            sportTagEnd = sportTagStart + sportToken.length();

            if (sportTagStart >= 0) {
                text.setSpan(ForumListAdapter.getSportSpan(ForumListAdapter.this), sportTagStart, sportTagEnd, ImageSpan.ALIGN_BASELINE);
            }


            String voteToken = "[#vote]";
            int voteStart, voteEnd;
            voteStart = builder.indexOf(voteToken);
            voteEnd = voteStart + voteToken.length();
            if (voteStart >= 0) {
                text.setSpan(ForumListAdapter.getVoteSpan(ForumListAdapter.this), voteStart, voteEnd, ImageSpan.ALIGN_BASELINE);
            }


            String radioToken = "[#radio]";
            int radioStart, radioEnd;
            radioStart = builder.indexOf(radioToken);
            radioEnd = radioStart + radioToken.length();

            if (radioStart >= 0) {
                text.setSpan(ForumListAdapter.getRadioSpan(ForumListAdapter.this), radioStart, radioEnd, ImageSpan.ALIGN_BASELINE);
            }


            String multipleToken = "[#multiple]";
            int multipleStart, multipleEnd;
            multipleStart = builder.indexOf(multipleToken);
            multipleEnd = multipleStart + multipleToken.length();

            if (multipleStart >= 0) {
                text.setSpan(ForumListAdapter.getMultipleSpan(ForumListAdapter.this), multipleStart, multipleEnd, ImageSpan.ALIGN_BASELINE);
            }

            String overToken = "[#over]";
            int overStart, overEnd;
            overStart = builder.indexOf(overToken);
            overEnd = overStart + overToken.length();

            if (overStart >= 0) {
                text.setSpan(ForumListAdapter.getOverSpan(ForumListAdapter.this), overStart, overEnd, ImageSpan.ALIGN_BASELINE);
            }


            String ingToken = "[#ing]";
            int ingStart, ingEnd;
            ingStart = builder.indexOf(ingToken);
            ingEnd = ingStart + ingToken.length();

            if (ingStart >= 0) {
                text.setSpan(ForumListAdapter.getIngSpan(ForumListAdapter.this), ingStart, ingEnd, ImageSpan.ALIGN_BASELINE);
            }


            if (text.length() > 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            // Matches in item.title are shifted by titleStart before the red span is applied.
            String keyword = ForumListAdapter.getKeyword(ForumListAdapter.this);
            if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(item.title)) {
                int last = 0;
                while (item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) != -1) {

                    text.setSpan(new ForegroundColorSpan(ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red)),
                            titleStart + item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last),
                            titleStart + item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) + ForumListAdapter.getKeyword(ForumListAdapter.this).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    last = item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) + ForumListAdapter.getKeyword(ForumListAdapter.this).length();
                }
            }
            textView.setText(text);


        }
    }
    public CenteredImageSpan firstBuyFlag;
    public int adminItemCount;
    public int forumType;
    public String businessTag;

    /**
     * Sends its bound post to itemListener.onItemClick. The vote rows use it for each choice and
     * for the details link.
     */
    public final class BbsClickListener implements View.OnClickListener {

        public ForumBBsListBean bean;

        public BbsClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(bean);
            }
        }
    }

    /**
     * Sport post row in the second forum style, template 703. It shares the author, counts and
     * admin binding with the other forum_item_2 rows and adds a signup pill and a picture strip.
     */
    public class SportViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout picContainer;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;
        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;

        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView sportTimeText;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public SportViewHolder(View itemView) {
            super(itemView);

            picContainer = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            sportTimeText = (TextView) itemView.findViewById(R.id.forum_sport_time_tv);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            // Listeners are wired once here, with itemView as the row target and headImage as the
            // author target. bindData keeps the tags current.
            ForumListAdapter.accessBindUserClicks(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.accessBindTextClicks(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(SportViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            // The tags are refreshed before anything else, because the listeners wired in the
            // constructor read them at tap time.
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameText.setTag(item);
            fabulousLayout.setTag(item);
            ForumListAdapter.accessBindAdminItems(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_sport_img);
            // The admin items are passed as the featured, recommend, mute and delete labels in
            // that order.
            ForumListAdapter.accessBindForumPost(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.accessBindTitleAndContent(ForumListAdapter.this, titleText, describeText, item);

            // With zero or fewer days left, the pill is dimmed and says "报名已结束" (signup ended).
            // Otherwise it is at full opacity with the formatted end time.
            long daysRemaining = DateUtils.daysRemaining(item.end_time);
            if (daysRemaining <= 0) {
                ForumListAdapter.accessApplyDimmedStyle(ForumListAdapter.this, sportTimeText);
                sportTimeText.setText("报名已结束");
            } else {
                ForumListAdapter.accessApplyNormalStyle(ForumListAdapter.this, sportTimeText);
                String endTime = DateUtils.toMonthDayTime(item.end_time);
                sportTimeText.setText("我要报名 (" + endTime + "截止)");
            }

            // Picture layout for the strip is handled by ForumUtils.bindPictures.
            ForumUtils.bindPictures(ForumListAdapter.getContext(ForumListAdapter.this), picContainer, item.images);
        }

    }

    /**
     * Vote post row in the second forum style, template 704. It shows the deadline, the first
     * three choice titles, the total option count and a details link.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder {

        public TextView endTimeText, player1Text, player2Text, player3Text, viewDetailsText;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public TextView voteNumText;

        /**
         * Shares the same constructor-time wiring as the other forum_item_2 rows.
         */
        public VoteViewHolder(View itemView) {
            super(itemView);

            endTimeText = (TextView) itemView.findViewById(R.id.tv_end_time);
            player1Text = (TextView) itemView.findViewById(R.id.tv_player_1);
            player2Text = (TextView) itemView.findViewById(R.id.tv_player_2);
            player3Text = (TextView) itemView.findViewById(R.id.tv_player_3);
            viewDetailsText = (TextView) itemView.findViewById(R.id.tv_view_details);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);
            voteNumText = (TextView) itemView.findViewById(R.id.forum_vote_num_tv);

            ForumListAdapter.accessBindUserClicks(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.accessBindTextClicks(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(VoteViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameText.setTag(item);
            ForumListAdapter.accessBindAdminItems(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            ForumListAdapter.accessBindForumPost(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_vote_img);
            ForumListAdapter.accessBindTitleAndContent(ForumListAdapter.this, titleText, describeText, item);

            // With zero or fewer days left it shows "投票已结束" (voting ended). Otherwise it shows the
            // formatted end time followed by "截止" (deadline).
            long daysRemaining = DateUtils.daysRemaining(item.end_time);
            if (daysRemaining <= 0) {
                endTimeText.setText("投票已结束");
            } else {
                String endTime = DateUtils.toMonthDayTime(item.end_time);
                endTimeText.setText(endTime + "截止");
            }
            List<ForumVoteChoicesEntity> voteChoices = item.vote_choices;
            // All three choice views are hidden first, so a post with fewer choices does not keep
            // the titles of a recycled row.
            player1Text.setVisibility(View.GONE);
            player2Text.setVisibility(View.GONE);
            player3Text.setVisibility(View.GONE);
            if (voteChoices != null && !voteChoices.isEmpty()) {
                // Only the first three choices are shown
                for (int i = 0; i < item.vote_choices.size(); i++) {
                    // Indexes 3 and above have no case and are skipped.
                    switch (i) {
                        case 0:
                            player1Text.setVisibility(View.VISIBLE);
                            player1Text.setText(item.vote_choices.get(0).getTitle());
                            player1Text.setOnClickListener(new BbsClickListener(item));
                            break;
                        case 1:
                            player2Text.setVisibility(View.VISIBLE);
                            player2Text.setText(item.vote_choices.get(1).getTitle());
                            player2Text.setOnClickListener(new BbsClickListener(item));
                            break;
                        case 2:
                            player3Text.setVisibility(View.VISIBLE);
                            player3Text.setText(item.vote_choices.get(2).getTitle());
                            player3Text.setOnClickListener(new BbsClickListener(item));
                            break;
                    }
                }

            }
            // The total counts every option, not just the ones shown.
            voteNumText.setText("共" + item.choice_count + "个选项");
            viewDetailsText.setOnClickListener(new BbsClickListener(item));
        }

    }

    /**
     * Picture post row in the second forum style, template 705. It binds the shared post fields
     * and then lays out its pictures through ForumUtils.
     */
    public class PicPostViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout picContainer;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public PicPostViewHolder(View itemView) {
            super(itemView);

            picContainer = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            ForumListAdapter.accessBindUserClicks(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.accessBindTextClicks(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(PicPostViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        /**
         * The post-type icon is hidden for picture posts.
         */
        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameText.setTag(item);
            ForumListAdapter.accessBindAdminItems(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.accessBindForumPost(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.accessBindTitleAndContent(ForumListAdapter.this, titleText, describeText, item);

            ForumUtils.bindPictures(ForumListAdapter.getContext(ForumListAdapter.this), picContainer, item.images);

        }

    }

    /**
     * Video post row in the second forum style, template 706. It binds the shared post fields and
     * then hands the player, cover and bottom bar to ForumUtils.
     */
    public class VideoPostViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public LinearLayout adminBottomLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout bottomStyleContainer;

        public FrameLayout videoContainer;

        public RelativeLayout videoCoverLayout;

        /**
         * Player view that ForumUtils.bindVideoItem sets up for the post.
         */
        public StandardGSYVideoPlayer videoPlayer;

        public VideoPostViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            videoContainer = (FrameLayout) itemView.findViewById(R.id.fl_video_player);
            videoCoverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_cover);
            videoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.videoplayer);
            bottomStyleContainer = (LinearLayout) itemView.findViewById(R.id.ll_bottom_style_container);

            ForumListAdapter.accessBindUserClicks(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.accessBindTextClicks(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(VideoPostViewHolder holder, ForumBBsListBean item, int position) {
            holder.bindData(item, position);
        }

        public final void bindData(ForumBBsListBean item, int position) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameText.setTag(item);
            ForumListAdapter.accessBindAdminItems(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.accessBindForumPost(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.accessBindTitleAndContent(ForumListAdapter.this, titleText, describeText, item);

            // The context must be an Activity for the cast. The adapter position and coverHeight
            // go to the video binder together with the cover layout.
            ForumUtils.bindVideoItem((Activity) ForumListAdapter.getContext(ForumListAdapter.this), videoPlayer, ForumListAdapter.getCoverHeight(ForumListAdapter.this), item, position, ImageLoader.getInstance(), videoCoverLayout);

            // The holder itself is passed so the bottom view can reach its views.
            ForumUtils.bindBottomView(ForumListAdapter.getContext(ForumListAdapter.this), this, item);
        }
    }

    /**
     * Text-only post row in the second forum style, template 707. It binds only the shared fields
     * and the icon title with body.
     */
    public class TextPostViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public TextPostViewHolder(View itemView) {
            super(itemView);

            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            ForumListAdapter.accessBindUserClicks(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.accessBindTextClicks(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(TextPostViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameText.setTag(item);
            ForumListAdapter.accessBindAdminItems(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.accessBindForumPost(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.accessBindTitleAndContent(ForumListAdapter.this, titleText, describeText, item);

        }
    }

    public int themeColor;


    /**
     * Adapter for the horizontal product strip inside StoreViewHolder. It shows square product
     * cards with a price label and opens the product's detail screen on tap.
     */
    public class ProductAdapter extends RecyclerView.Adapter {

        /**
         * The same list object as the owning holder's shops, which is refilled on every bind.
         */
        public List items;

        public Context context;

        public int mainHeight;
        public int mainWidth;
        public int titleWidth;

        public int titleTextSize;
        public int titleHeight;


        /**
         * Sizes are derived from the screen width once. For 1080 px: main 1080 * 177 / 750 = 254
         * px square, title 254 * 118 / 177 = 169 by 254 * 35 / 177 = 50 px, and text 50 * 25 / 35
         * = 35 px.
         */
        public ProductAdapter(Context context, List items) {
            this.items = items;
            this.context = context;

            mainWidth = NavigationBarUtils.getScreenWidth(context);

            mainWidth = (int) (mainWidth * 177 / 750f);
            mainHeight = mainWidth;


            titleWidth = (int) (mainWidth * 118 / 177f);

            titleHeight = (int) ((mainWidth * 35) / 177f);

            titleTextSize = (int) ((titleHeight * 25) / 35f);

        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * The framework entry casts to BaseViewHolder, which is what onCreateViewHolder returns,
         * and forwards to the overload below.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((BaseViewHolder) holder, position);
        }

        public void onBindViewHolder(BaseViewHolder holder, int position) {

            // Every element of the shop's product list must be a FindProdListBean.
            FindProdListBean bean = (FindProdListBean) this.items.get(position);

            final View mainLy = holder.findView(R.id.prod_main_ly);
            mainLy.getLayoutParams().height = mainHeight;
            mainLy.getLayoutParams().width = mainWidth;


            ImageLoader.getInstance().loadImageAdaptive((ImageView) holder.findView(R.id.pro_logo_iv), bean.picture);


            final View titlely = holder.findView(R.id.pro_title_ly);

            titlely.getLayoutParams().width = titleWidth;
            titlely.getLayoutParams().height = titleHeight;


            // The price is parsed, formatted by NumberFormats.format, then turned into price text
            // by PriceFormatter.toPriceText.
            String out = PriceFormatter.toPriceText(NumberFormats.format(ForumUtils.parseNumber(bean.price)));

            TextView freightv = (TextView) holder.findView(R.id.pro_title_tv);
            freightv.setText(out);
            freightv.setTextSize(titleTextSize);

            // The second call sets the size in pixels, replacing the unit-less call above, so the
            // text is titleTextSize px.
            freightv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);


            holder.getConvertView().setTag(bean);
            // A new listener per bind captures this product.
            ProductClickListener proListener = new ProductClickListener(bean, position);
            holder.getConvertView().setOnClickListener(proListener);

        }

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.allsearch_recommend_store_prolist_item_layout, parent, false);
            BaseViewHolder holder = new BaseViewHolder(context, itemView);
            return holder;
        }

        /**
         * Same routing as the product row's listener, using requiredType. Takeaway with 1 opens
         * the shop, and other takeaway values open the product. Type 0 opens the online-store
         * product and type 2 the in-store product.
         */
        public final class ProductClickListener implements View.OnClickListener {
            public FindProdListBean bean;
            public int position;

            public ProductClickListener(FindProdListBean bean, int position) {
                this.bean = bean;
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                int id = bean.type_id;

                if (id == 1) {

                    int i = bean.requiredType;

                    if (i == 1) {

                        ActivityLauncher.startTakeAwayWithParams(getContext(ForumListAdapter.this), bean.shopid, bean.prod_count, null, null, null, null, null, 0, 2);


                    } else {

                        ArrayList goods = new ArrayList<>();

                        goods.add(bean.id);

                        TakeAwayProductDetailActivity.launcher(getContext(ForumListAdapter.this), bean.shopid, goods, 0);
                    }


                } else if (id == 0) {


                    EBussinessProdDetailsActivity.launcher(getContext(ForumListAdapter.this), bean.id);

                } else if (id == 2) {


                    PeldaLinProdDetailsActivity.launcher(getContext(ForumListAdapter.this), bean.id, false);

                }

            }
        }
    }

    // ---- accessors that the view holders call ----

    public static String getKeyword2(ForumListAdapter adapter) {
        // Falls back to keyword when keyword2 is null. setKeyword sets both, so they differ only
        // if a field is assigned directly.
        return adapter.keyword2 != null ? adapter.keyword2 : adapter.keyword;
    }

    public static ForumPostAdapter.OnPostActionListener getHeaderListener(ForumListAdapter adapter) {
        // headerListener, from setImageListener, wins. Otherwise postActionListener is used, and
        // null means like taps do nothing.
        return adapter.headerListener != null ? adapter.headerListener : adapter.postActionListener;
    }

    public static int getContentWidth(ForumListAdapter adapter) {
        return adapter.contentWidth;
    }

    public static List getExtraItems(ForumListAdapter adapter) {
        // extraItems wins when set. Otherwise secondaryItems is used, and the result may be null.
        return adapter.extraItems != null ? adapter.extraItems : adapter.secondaryItems;
    }
}
