package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.AllSearchRecommendTemplatesEntity;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.AllSearchRecommendFindProdListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.action.ForumGoodListener;
import app.callback.ForumCommentListener;
import app.callback.ForumItemListener;
import app.decor.HeaderAdapter;
import app.image2.ImageLoader;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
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
import app.util2.TimeFormatUtils;
import forum.adapter.ForumPostAdapter;

// Adapter for the mixed search result list; each item template maps to its own view holder.
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public ForumGoodListener actionListener;
    public ForumPostAdapter.ImageListener headerListener;
    public ForumItemListener itemListener;
    public ForumCommentListener handler;
    public View.OnClickListener clickListener;

    public class NewsHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topImgTv;
        public TextView timeTv;
        public LinearLayout rootLayout;

        /**
         * The click listener is set once when the holder is created. bind() only swaps the tag, so
         * the listener reads the current bean from the tag.
         */
        public NewsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            topImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            rootLayout.setOnClickListener(itemClickListener);

        }

        public void bind(NewsListBean newsBean) {
            bindNewsItem(ForumListAdapter.this, newsBean, topImgTv, timeTv, titleTv);
            // The tag is refreshed on every bind because recycled holders carry the previous
            // item's bean.
            rootLayout.setTag(newsBean);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View view) {
            super(view);
        }
    }

    public Context context;
    public LayoutInflater inflater;
    public List items;
    public String keyword2;
    public List extraItems;

    public RecommendSearchResultFragment.Callback callback;
    public boolean clickable;
    public boolean showAdmin = true;

    @Override
    public long getHeaderId(int position) {
        // Positions past either end are clamped to the last or first item, so a request from
        // outside the range gets the header of the nearest item.
        if (position >= items.size()) {
            position = items.size() - 1;
        } else if (position < 0) {
            position = 0;

        }

        // The empty check comes after the clamp because clamping an empty list leaves position at
        // -1; returning -999 here keeps get() from being called with that index.
        if (items.isEmpty()) {
            return -999L;
        } else {
            // The item's head template is used as the header id, so consecutive items with the
            // same head template get the same id.
            return ((AllSearchRecommendTemplatesEntity) items.get(position)).getHeadTemplate();
        }

    }

    /**
     * Tags are only attached in clickable mode. Otherwise each tag view keeps whatever tag it
     * already had.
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
     * Same pill background as applyDimmedStyle; the two differ only in alpha (1 here, 0.3 there).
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
     * A null titleTv skips only the title. topImgTv and timeTv must be non-null, and topImgTv is
     * always hidden.
     */
    public final void fillNewsItem(NewsListBean bean, TextView topImgTv, TextView timeTv, TextView titleTv) {
        if (titleTv != null) {
            bindTitle(titleTv, bean.title, bean);
        }
        topImgTv.setVisibility(View.GONE);
        timeTv.setText(TimeFormatUtils.formatRelativeDate(bean.date));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * The value returned here is the viewType passed to onCreateViewHolder and the type tested in
     * onBindViewHolder, so all three must use the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        /*-------------每个item对应不同type------只要调用就会进入到该方法中---------------*/
        return getItem(position).getTemplate();

    }

    public final void bindTitle(TextView titleTv, String title, NewsListBean bean) {

        // Titles of news already in the read history are shown in the faded colour, and unread
        // ones in the primary colour.
        boolean flag = NewsReadHistoryDB.getInstance(context).findNewsReadHistory(new NewsReadDBBean(bean.id));
        if (flag) {
            titleTv.setTextColor(context.getColor(R.color.base_txt_three_color));
        } else {
            titleTv.setTextColor(context.getColor(R.color.base_txt_one_color));
        }

        SpannableString spannableString = new SpannableString(title);
        int indexString = 0;
        // Each search advances past the end of the previous match, so matches never overlap.
        // Example: title "abcabc" with keyword "bc" colours [1,3) and [4,6).
        while (title.indexOf(keyword2, indexString) != -1) {
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)), title.indexOf(keyword2, indexString), title.indexOf(keyword2, indexString) + keyword2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            indexString = title.indexOf(keyword2, indexString) + keyword2.length();
        }
        titleTv.setText(spannableString);

    }

    public void setItemClickListener(RecommendSearchResultFragment.Callback callback) {
        this.callback = callback;
    }


    public void setItemListener(ForumItemListener listener) {
        this.itemListener = listener;
    }

    public void setActionListener(ForumGoodListener actionListener2) {
        this.actionListener = actionListener2;
    }

    public void setImageListener(ForumPostAdapter.ImageListener listener) {
        this.headerListener = listener;
    }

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
        // lc is a hex colour without the leading '#'. When it is empty the nickname keeps its
        // previous colour.
        if (!TextTimeUtils.isEmptyOrNull(bean.lc)) {
            tvNickName.setColor(Color.parseColor("#" + bean.lc));
        }

        // Passing 0 for both sizes leaves the dimensions to the loader.
        ImageLoader.getInstance().loadImageSizedWithContext(context, ivHead, bean.headimage, 0, 0);

        //发布时间
        tvPostTime.setText(DateUtils.getRelativeTime(bean.creation_time));

        //区域 分区
        if (showAdmin) {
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

        // Only a good_flag of 0 counts as not liked. Any other value shows the red icon.
        if (bean.good_flag == 0) {
            ivLike.setImageResource(R.mipmap.ic_prase);
        } else {
            ivLike.setImageResource(R.mipmap.ic_prase_red);
        }


        // The admin row appears only in clickable mode. Each label offers the opposite of the
        // current state, e.g. isTop 0 shows "加精" and otherwise "取消加精".
        if (clickable) {
            layoutAdmin.setVisibility(View.VISIBLE);
            // tvEssence follows isTop, while tvTop follows recommend.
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

    public void setMoreClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public CenteredImageSpan businessAllSpan;
    public CenteredImageSpan digestIcon2;

    public CenteredImageSpan adminView;

    /**
     * The top line is built from optional marker tokens followed by the title. The tokens are then
     * replaced by image spans.
     */
    public final void bindContent(TextView topTv, TextView contentTv, ForumBBsListBean bean) {
        if (!TextTimeUtils.isEmptyOrNull(bean.content)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(ColorHelper.formatContent(bean.content));
            contentTv.setOnTouchListener(new TextTouchListener());
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // Example: recommend=1, isTop=1, title "Hi" gives "[#recomm] [#compe] Hi". The recomm
        // marker covers [0,9) and the compe marker covers [10,18).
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
        int tradeStart = sb.indexOf("[#recomm]");
        // 9 is the length of "[#recomm]". The span must cover exactly the marker text.
        int tradeEnd = tradeStart + 9;
        if (tradeStart >= 0) {
            spannable.setSpan(businessAllSpan, tradeStart, tradeEnd, 1);
        }

        int start = sb.indexOf("[#compe]");
        // 8 is the length of "[#compe]".
        int end = start + 8;
        if (start >= 0) {
            spannable.setSpan(digestIcon2, start, end, 1);
        }

        // With no markers and an empty title the line is hidden instead of left blank.
        if (spannable.length() > 0) {
            topTv.setVisibility(View.VISIBLE);
        } else {
            topTv.setVisibility(View.GONE);
        }

        // The keyword is checked for emptiness here because an empty keyword matches at the same
        // index forever and the loop would never end.
        if (!TextTimeUtils.isEmptyOrNull(keyword2) && !TextTimeUtils.isEmptyOrNull(bean.title)) {
            int indexString = 0;
            while (bean.title.indexOf(keyword2, indexString) != -1) {
                // These offsets are positions found in bean.title, not in the whole built string.
                spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)),
                        bean.title.indexOf(keyword2, indexString),
                        bean.title.indexOf(keyword2, indexString) + keyword2.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                indexString = bean.title.indexOf(keyword2, indexString) + keyword2.length();
            }
        }

        topTv.setText(spannable);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts both the holder and the template data. The type must match what
        // onCreateViewHolder built and what the data really is, otherwise a ClassCastException is
        // thrown. Types with no branch are left unbound.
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
            // Types 401 and 402 share the data class but use different holders and layouts.
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_RECRUIT");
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
            // Types 5 and 10 use the same layout and data class but bind through different
            // holders.
            YellowPageViewHolder modeViewHolder = (YellowPageViewHolder) holder;
            YellowPageBean540 modeBean = (YellowPageBean540) info.getTempleteData();
            modeViewHolder.bindYellowPage(modeBean);
        } else if (type == 10) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_PHONE");

            PhoneInfoViewHolder des2ViewHolder = (PhoneInfoViewHolder) holder;
            YellowPageBean540 des2Bean = (YellowPageBean540) info.getTempleteData();
            des2ViewHolder.bindPhoneInfo(des2Bean);
        } else if (type == 601) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_NEWS_VIDEO_TYPE");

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
            // This holder is the only one that is also given the adapter position.
            VideoPostViewHolder.bindHolder(videoPostViewHolder, themeVideoBean, position);
        } else if (type == 707) {
            Logger.logError("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME");

            TextPostViewHolder textPostViewHolder = (TextPostViewHolder) holder;
            ForumBBsListBean themeTxtBean = (ForumBBsListBean) info.getTempleteData();
            TextPostViewHolder.bindHolder(textPostViewHolder, themeTxtBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Every inflation passes the parent with attachToRoot false, so layout params come
            // from the RecyclerView without the view being added to it.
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
            // Types 601 and 606 inflate the same layout into different holders, and so do 602 and
            // 603.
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
            // Inflates through a fresh inflater from context instead of the shared field.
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
            // Any unlisted viewType falls back to the empty holder. It is inflated without a
            // parent, so the root layout params in its XML are not applied.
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
        // A null list does nothing. An empty list still opens the viewer with no photos.
        if (list != null) {
            List<PhotoItem> photoList = new ArrayList<>();
            // List order is kept, so pos indexes the same image in photoList as in list.
            for (ForumBBsImagsEntity imgs : list) {
                PhotoItem item = new PhotoItem();
                item.setThb_url(imgs.thbpic);
                item.setUrl(imgs.pic);
                photoList.add(item);
            }

            ActivityLauncher.showImages(context, photoList, pos);
        }
    }

}
