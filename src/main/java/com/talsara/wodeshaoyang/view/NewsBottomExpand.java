/*
 * Builds the lower part of a news detail screen as a LinearLayout that inflates one layout into
 * itself and keeps direct references to its parts: the keyword chips, the like or praise counter
 * with its avatar strip, a share row, a recommended-news list and an ad block for a shop, a vote
 * and a product. The constructor wires adapters and click listeners once. setData later stores a
 * NewsDetailBean that the refresh methods and click handlers read at tap time. A like or praise
 * changes that bean in place (flag, count and avatar list), then redraws through refreshLikeState
 * and notifies the host through the optional LikeListener. A share tap stores the chosen menu item
 * and hands a ShareObj filled from the bean to ShareHelper.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.news.NewsPraiseAndLikeActivity;
import com.talsara.wodeshaoyang.activity.news.NewsSearchActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.util.ArrayList;
import java.util.List;

import news.adapter.ForumFansAdapter;
import news.adapter.RecommendAdapter;
import bus.EventDispatcher;
import callback.LoginCallback;
import app.config.AppConfig;
import app.event.BeanRecord;
import app.util.ActivityLauncher;
import helper.ActivityNavigator;
import app.util.AppToast;
import app.util.ForumUtils;
import helper.MenuItemFactory;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.image2.ImageLoader;
import app.adapter2.MenuGridAdapter;
import app.strings.FavoriteToasts;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class NewsBottomExpand extends LinearLayout {
    public Context context;
    public LayoutInflater inflater;
    public View rootView;
    public FlowLayout keywordsLayout;
    public TextView likeNumText;
    public LinearLayout likeListLayout;
    public RecyclerView likeRecycler;
    public ImageView likeArrow;
    public View recommendView;
    public RelativeLayout recommendLayout;
    public CardView recommendCard;
    public RecyclerView recommendRecycler;

    public RelativeLayout shopInfoLayout;
    public TextView merchantName;
    public TextView merchantAd;
    public CircleImageView merchantHead;
    public TextView fansNumber;

    public RelativeLayout voteLayout;
    public TextView voteAd;
    public TextView voteName;
    public CircleImageView voteHeadImage;

    public ForumFansAdapter likeAdapter;
    /**
     * Copy of newsDetail.getLike() shown in the avatar strip. The adapter holds this same list
     * object, so refreshLikeState refills it in place rather than replacing it.
     */
    public List<ForumRecentFansBean> likeList;

    public RecommendAdapter recommendAdapter;
    /**
     * Backing list of recommendAdapter, shared by reference, so refreshRecommend only appends to
     * it and notifies.
     */
    public List recommendList;

    /**
     * Null until setData runs. Only the avatar click handler checks for null, so the arrow and
     * counter handlers and the refresh methods rely on setData having been called first.
     */
    public NewsDetailBean newsDetail;
    /**
     * Null means not logged in, which sends a like or praise tap into the login flow. It is
     * re-read in initViews, setData and shareToPlatform, and replaced by the login callback.
     */
    public LoginBean currentUser;
    /**
     * Optional. Set through setLikeClick and fired by performLike and performPraise before the
     * count is raised.
     */
    public LikeListener likeListener;

    public LinearLayout recommendAdLayout;
    public View recommendAdHeadView;
    public View recommendAdMidView;
    public CardView shopCard;
    public TextView adInfo;
    public ImageView productImage;
    public TextView productCouponPrice;
    public TextView productTitle;
    public TextView productPrice;
    public TextView productSaleNum;
    /**
     * Written by the share row's item click and read by shareToPlatform, which returns early while
     * it is null.
     */
    public OMenuItem selectedShareItem;

    /**
     * Host callback fired each time the current user is added to the like or praise list.
     */
    public interface LikeListener
    {
        public void onClick();
    }

    /**
     * Both constructors go through initViews, so a view created in code and one inflated from XML
     * get the same child tree and listeners.
     */
    public NewsBottomExpand(Context context) {
        super(context);
        initViews(context);
    }

    public NewsBottomExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates news_details_head with this view as root, so its children attach directly to this
     * LinearLayout. Each field used by a listener must be assigned before onClick() runs at the
     * end.
     */
    public final void initViews(Context context)
    {
        this.context=context;
        likeList=new ArrayList<>();
        inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView=inflater.inflate(R.layout.news_details_head,this);
        keywordsLayout=rootView.findViewById(R.id.news_label_layout);
        likeNumText=rootView.findViewById(R.id.news_like_num_tv);
        likeListLayout=rootView.findViewById(R.id.news_like_list_layout);
        likeRecycler=rootView.findViewById(R.id.news_like_num_lv);
        // Focus is switched off on the nested list so it does not take focus inside the scrolling
        // detail page.
        likeRecycler.setFocusable(false);
        likeRecycler.setFocusableInTouchMode(false);
        likeArrow=rootView.findViewById(R.id.news_like_arrow_iv);
        HorizontalListView listView = rootView.findViewById(R.id.news_share_list);
        // The screen width less 50dp is split into nine cells. For example, a 1080px screen where
        // dpToPx(50) returns 150 gives (1080 - 150) / 9 = 103 by integer division, and headWidth
        // is 103 - 15 = 88 when dpToPx(5) returns 15.
        int width = (BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(context, 50)) / 9;
        int headWidth = width - NavigationBarUtils.dpToPx(context, 5);
        // The adapter receives likeList by reference, so the later clear and addAll in
        // refreshLikeState reach it without building a new adapter.
        likeAdapter=new ForumFansAdapter(headWidth,width,likeList,9);
        likeRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
        likeRecycler.setAdapter(likeAdapter);
        setShareLayout(listView);
        recommendView=rootView.findViewById(R.id.recommend_view);
        recommendLayout=rootView.findViewById(R.id.recommend_rl);
        recommendCard=rootView.findViewById(R.id.recommend_cv);
        recommendRecycler =rootView.findViewById(R.id.recommend_news_lv);
        recommendRecycler.setFocusable(false);
        recommendRecycler.setFocusableInTouchMode(false);
        recommendList=new ArrayList<>();
        // recommendList was just created as an ArrayList, so this cast holds.
        recommendAdapter=new RecommendAdapter((ArrayList) recommendList);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdLayout = rootView.findViewById(R.id.recommed_ad_layout);
        // The ad block starts hidden. setAD shows it only when at least one of the shop, product
        // or vote flags equals 1.
        recommendAdLayout.setVisibility(View.GONE);
        recommendAdHeadView = rootView.findViewById(R.id.public_item_recommend_ad_head_view);
        recommendAdMidView = rootView.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopInfoLayout = rootView.findViewById(R.id.shop_storeinfo_layout);
        merchantHead = rootView.findViewById(R.id.iv_merchant_head);
        merchantAd = rootView.findViewById(R.id.tv_merchant_ad);
        merchantName = rootView.findViewById(R.id.tv_merchant_name);
        fansNumber = rootView.findViewById(R.id.tv_fans_number);
        voteLayout = rootView.findViewById(R.id.vote_activity_layout);
        voteHeadImage = rootView.findViewById(R.id.iv_vote_activity_head);
        voteAd = rootView.findViewById(R.id.tv_vote_activity_ad);
        voteName = rootView.findViewById(R.id.tv_vote_activity_name);
        shopCard = rootView.findViewById(R.id.shop_cardview);
        adInfo = rootView.findViewById(R.id.tv_ad_info);
        productImage = rootView.findViewById(R.id.recommend_img);
        productTitle = rootView.findViewById(R.id.fav_shop_title);
        productCouponPrice = rootView.findViewById(R.id.fav_shop_coupon_price);
        productPrice = rootView.findViewById(R.id.fav_shop_price);
        productSaleNum = rootView.findViewById(R.id.fav_shop_sale_num);
        // Must come after likeAdapter, likeArrow and likeNumText are assigned above, because it
        // registers listeners on all three.
        onClick();
        currentUser=BaseApplication.getInstance().getLoginBean();
    }

    /**
     * Returns without change on a null bean. The sub-setters read the newsDetail field, which
     * setData has already set to this same bean.
     */
    private void setAD(NewsDetailBean newsInfo)
    {
        if (newsInfo == null) return;
        // Example: shop 0, product 1 and vote 0 show the block, and then only setGoodAdShow may
        // make its card visible. Order matters, because setVoteAd adjusts the head and mid views
        // after setRecommedAdShow has set them.
        if (newsInfo.getShopShow() != 1 && newsInfo.getProduct_show() != 1 && newsInfo.getVoteShow() != 1)
        {
            recommendAdLayout.setVisibility(GONE);
        }
        else
        {
            recommendAdLayout.setVisibility(VISIBLE);
            setRecommedAdShow(newsDetail);
            setVoteAd(newsDetail);
            setGoodAdShow(newsDetail);
        }
    }

    /**
     * The product card appears only when the product flag is 1 and the product name is non-empty.
     * In every other case it is hidden.
     */
    private void setGoodAdShow(NewsDetailBean newsDetail)
    {
        if (newsDetail.getProduct_show() != 1)
        {
            shopCard.setVisibility(View.GONE);
        }
        else
        {
            if (!TextTimeUtils.isEmptyOrNull(newsDetail.getProd_name()))
            {
                shopCard.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(newsDetail.getProduct_ad()))
                {
                    adInfo.setText(newsDetail.getProduct_ad());
                    adInfo.setVisibility(View.VISIBLE);
                }
                else
                {
                    adInfo.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().loadImageAdaptive(productImage,newsDetail.getProd_pic());
                productTitle.setText(newsDetail.getProd_name());
                // Both prices are turned into strings by concatenation before PriceFormatter
                // formats them.
                productCouponPrice.setText(PriceFormatter.format(newsDetail.getDiscount_price()+""));
                productPrice.setText(PriceFormatter.format(newsDetail.getPrice() + ""));
                // Strikes through the regular price so that the discount price above reads as the
                // current one.
                productPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                // The sales label prefix follows the app-wide sale_cnt_flag. The values 1 and 2
                // pick their own prefixes, and any other value, or missing home or about data,
                // falls back to a third prefix.
                if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1)
                {
                    productSaleNum.setText("月销 " + newsDetail.getSale_count());
                }else if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 2){
                    productSaleNum.setText("季销 " + newsDetail.getSale_count());
                }
                else
                {
                    productSaleNum.setText("已售 " + newsDetail.getSale_count());
                }
                shopCard.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // ctype 1 with required_type 1 opens the takeaway shop with its product
                        // count. Other ctype 1 items open the takeaway product detail. Any other
                        // ctype opens the general product detail.
                        if (newsDetail.getCtype_id() == 1)
                        {
                            if (newsDetail.getRequired_type() == 1)
                            {
                                ActivityLauncher.startTakeAwayWithAddShop(context, newsDetail.getShop_id(),
                                        newsDetail.getProd_count(), null);
                            }
                            else
                            {
                                // The takeaway detail launcher takes a list of ids, so the single
                                // product is wrapped in a one-element list.
                                final ArrayList<String> prouctIds = new ArrayList<>();
                                prouctIds.add(newsDetail.getProduct_id());
                                TakeAwayProductDetailActivity.launcher(context, newsDetail.getShop_id(), prouctIds,
                                        0);
                            }
                        }
                        else
                        {
                            ProductDetailsActivity.laucnher(context, newsDetail.getProduct_id());
                        }
                    }
                });
            }
            else
            {
                shopCard.setVisibility(View.GONE);
            }
        }
    }

    //设置关键词
    private void setKeywords(NewsDetailBean bean)
    {
        //点击关键词跳转到新闻搜索，直接搜索
        if(bean.getKeywords()==null||bean.getKeywords().isEmpty())
        {
            // Hides the chip area when there are no keywords and adds nothing.
            keywordsLayout.setVisibility(GONE);
            return;
        }else
        {
            keywordsLayout.setVisibility(VISIBLE);

            for (int i = 0; i < bean.getKeywords().size() ; i++) {
                // Inflated with a null parent, so its sizing comes from the WRAP_CONTENT params
                // passed to addView below.
                View view = LayoutInflater.from(context).inflate(R.layout.news_keywords_itme, null);
                TextView text = (TextView) view.findViewById(R.id.tv_host_searchname);
                text.setText(bean.getKeywords().get(i));
                keywordsLayout.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // The click handler reads the chip's displayed text for the search query, not this
                // index tag.
                text.setTag(i);

                text.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                       //跳转到搜索界面
                        NewsSearchActivity.launchActivity(context,((TextView)v).getText().toString());
                    }
                });
            }
        }
    }

    /**
     * The shop row needs shop flag 1 and a non-empty shop name. When the flag is not 1 only the
     * row is hidden, and the head view is left in whatever state it had.
     */
    private void setRecommedAdShow(NewsDetailBean newsDetail)
    {
        if (newsDetail.getShopShow() != 1)
        {
            shopInfoLayout.setVisibility(View.GONE);
        }
        else
        {
            if (!TextTimeUtils.isEmptyOrNull(newsDetail.getShop_name()))
            {
                shopInfoLayout.setVisibility(View.VISIBLE);
                // The head view is shown together with the shop row. setVoteAd may show it again
                // when there is a vote but no shop name.
                recommendAdHeadView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageAdaptive(merchantHead,newsDetail.getShop_pic());
                merchantAd.setText(newsDetail.getShop_ad());
                merchantName.setText(newsDetail.getShop_name());
                fansNumber.setText("粉丝" + newsDetail.getFans_count());
                // For ctype 1, an icon is added to the right of the merchant name unless
                // AppConfig.buildCode equals 377.
                if (newsDetail.getCtype_id() == 1 && AppConfig.buildCode != 377)
                {
                    Drawable drawable = context
                            .getDrawable(R.mipmap.business_12);
                    // setCompoundDrawables draws a drawable at its bounds, so these are set to its
                    // natural size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    merchantName.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
                    merchantName.setCompoundDrawables(null, null, drawable, null);
                }
                shopInfoLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // ctype 0 opens the e-business screen with code 1001. Any other ctype goes
                        // to the takeaway shop. So ctype 2 opens the takeaway shop here, while the
                        // product card sends the same ctype to the general product detail.
                        if (newsDetail.getCtype_id() == 0)
                        {
                            EbussinessCommonFragmentActivity.launcher(context, 1001, newsDetail.getShop_id());
                        }
                        else
                        {
                            // The takeaway shop launcher takes a shop bean, so a minimal one is
                            // built carrying only the id and product count.
                            TakeAwayOutShopBean outShop = new TakeAwayOutShopBean();
                            outShop.id = newsDetail.getShop_id();
                            outShop.prod_count = newsDetail.getProd_count();
                            ActivityLauncher.startTakeAwayShop(context, outShop, outShop.prod_count, 0);
                        }
                    }
                });
            }
            else
            {
                shopInfoLayout.setVisibility(View.GONE);
                recommendAdHeadView.setVisibility(View.GONE);
            }
        }
    }

    private void setShareLayout(HorizontalListView listView)
    {
        // Fits four share cells into the screen width less 80dp, with 30dp added for the label.
        // Example: a 1080px screen where dpToPx(80) returns 240 gives (1080 - 240) / 4 = 210 per
        // cell, and where dpToPx(30) returns 90 the row height is 300.
        int width = (int) ((NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 80)) / 4.0f);
        int heightAll = width + NavigationBarUtils.dpToPx(this.context, 30);
        listView.getLayoutParams().height = heightAll;
        listView.setAdapter(new MenuGridAdapter(this.context, getShareList(), width, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the tapped item first, because shareToPlatform reads the field and not a
                // parameter.
                selectedShareItem = (OMenuItem) parent.getAdapter().getItem(position);
                shareToPlatform();
            }
        });

    }

    /**
     * Display order is 1101, 1102, 1105, 1104. shareToPlatform maps these to Wechat,
     * WechatMoments, QZone and QQ.
     */
    private List<OMenuItem> getShareList()
    {
        final List<OMenuItem> itemList = new ArrayList<>();
        itemList.add(MenuItemFactory.createMenuItem(1101));
        itemList.add(MenuItemFactory.createMenuItem(1102));
        itemList.add(MenuItemFactory.createMenuItem(1105));
        itemList.add(MenuItemFactory.createMenuItem(1104));
        return itemList;
    }

    private void setVoteAd(NewsDetailBean newsDetail)
    {
        // The vote row needs vote flag 1 and a non-empty vote id. Otherwise both the row and the
        // mid view are hidden.
        if (newsDetail.getVoteShow() == 1 && !TextTimeUtils.isEmptyOrNull(newsDetail.getVoteId()))
        {
            voteLayout.setVisibility(View.VISIBLE);
            // With a shop name, the mid view appears between the shop and vote rows. Without one,
            // the vote row takes the head view instead and the mid view is hidden.
            if (!TextTimeUtils.isEmptyOrNull(newsDetail.getShop_name())){
                recommendAdMidView.setVisibility(View.VISIBLE);
            }else {
                recommendAdHeadView.setVisibility(View.VISIBLE);
                recommendAdMidView.setVisibility(View.GONE);
            }
            voteLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the vote id from the bean captured when the row was shown.
                    ActivityNavigator.openVoteDetail(context, newsDetail.getVoteId());
                }
            });
            voteAd.setText(newsDetail.getVoteAd());
            voteName.setText(newsDetail.getVoteName());
        }
        else
        {
            voteLayout.setVisibility(View.GONE);
            recommendAdMidView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the three like-related listeners once at construction. Each handler reads
     * newsDetail at tap time, so a later setData takes effect without registering them again.
     */
    public final void onClick()
    {
        likeAdapter.setOnItemClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An Integer tag on the tapped avatar is used as an index into
                // newsDetail.getLike(). likeList is copied from that list, so the positions match
                // after each refreshLikeState.
                if(v.getTag()!=null&& v.getTag() instanceof Integer&&newsDetail!=null)
                {
                    int tag=(int) v.getTag();
                    ForumRecentFansBean bean = newsDetail.getLike().get(tag);
                    ForumMyHomePageActivity.launchActivity(context,bean.id);
                }
            }
        });

        likeArrow.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 3 works in praise mode and every other type in like mode. The activity gets
                // 0 with the praise count, or 1 with the like count, as its fourth and fifth
                // arguments.
                if(newsDetail.getType()==3) {
                    NewsPraiseAndLikeActivity.start(context, newsDetail.getId(), 0, 0, newsDetail.getPraiseNum());
                }else {
                    NewsPraiseAndLikeActivity.start(context, newsDetail.getId(), 0, 1, newsDetail.getLikeNum());
                }
            }
        });

        likeNumText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 3 counts praises, using praiseFlag and praiseNum.
                if(newsDetail.getType()==3)
                {
                    //如果已经点过赞
                    if(newsDetail.getPraiseFlag()==1)
                    {
                        AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                    }else
                    {
                        if(currentUser!=null)
                        {
                            // The flag is set before the duplicate scan, so the icon switches to
                            // selected even when the user is found already listed and nothing is
                            // added.
                            newsDetail.setPraiseFlag(1);
                            if(newsDetail.getLike()!=null) {
                                // Scans by id so the current user is never inserted twice. equals
                                // is called on each listed bean's id, so those ids must be
                                // non-null.
                                boolean found = false;
                                for (int i = 0; i < newsDetail.getLike().size(); i++) {
                                    ForumRecentFansBean bean = newsDetail.getLike().get(i);
                                    if (bean.id.equals(currentUser.id)) {
                                        AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                                        found = true;
                                        break;
                                    }
                                }
                                // only add the current user when not already in the list
                                if(!found)
                                {
                                    performPraise();
                                }
                            }else
                            {
                                // A null list is replaced with an empty one so that performPraise
                                // can insert at index 0.
                                newsDetail.setLike(new ArrayList<ForumRecentFansBean>());
                                performPraise();
                            }

                            // Dispatched only in praise mode, after the count update. The status
                            // carries the new praise total, and the name carries the news id.
                            BeanRecord beanRecord = new BeanRecord();
                            beanRecord.setName(newsDetail.getId());
                            beanRecord.setCount(65552);
                            beanRecord.setStatus(newsDetail.getPraiseNum());
                            EventDispatcher.getInstance().dispatch(beanRecord);
                            // Redraws the icon, the text and the avatar strip from the changed
                            // bean.
                            refreshLikeState();
                        }else
                        {
                            // When logged out, the callback only stores the new user. The praise
                            // is not applied, so the user has to tap again.
                            LoginActivity.loginWithListener(context, new LoginCallback()
                            {
                                @Override
                                public void onLogin(LoginBean loginBean)
                                {
                                    currentUser=loginBean;
                                }
                            });
                        }
                    }
                }else
                {
                    // Like mode mirrors praise mode using likeFlag and likeNum, but dispatches no
                    // event.
                    if(newsDetail.getLikeFlag()==1)
                    {
                        AppToast.showShort(context, "您已经喜欢过");
                    }else
                    {
                        if(currentUser!=null)
                        {
                            newsDetail.setLikeFlag(1);
                            if(newsDetail.getLike()!=null) {
                                boolean found = false;
                                for (int i = 0; i < newsDetail.getLike().size(); i++) {
                                    ForumRecentFansBean bean = newsDetail.getLike().get(i);
                                    if (bean.id.equals(currentUser.id)) {
                                        AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                                        found = true;
                                        break;
                                    }
                                }
                                // only add the current user when not already in the list
                                if(!found)
                                {
                                    performLike();
                                }
                            }else
                            {
                                newsDetail.setLike(new ArrayList<ForumRecentFansBean>());
                                performLike();
                            }
                            // Redraws after the like flag, count or list have changed.
                            refreshLikeState();
                        }else
                        {
                            LoginActivity.loginWithListener(context, new LoginCallback()
                            {
                                @Override
                                public void onLogin(LoginBean loginBean)
                                {
                                    currentUser=loginBean;
                                }
                            });
                        }
                    }
                }
            }
        });

    }
    /**
     * Requires currentUser and newsDetail.getLike() to be non-null, which the counter handler
     * ensures before calling. Example: likeNum 4 becomes 5, and the list [A, B] becomes [me, A,
     * B].
     */
    public final void performLike()
    {
        if(likeListener!=null)
        {
            likeListener.onClick();
        }
        newsDetail.setLikeNum(newsDetail.getLikeNum()+1);
        ForumRecentFansBean bean=new ForumRecentFansBean();
        bean.id=currentUser.id;
        bean.nickName=currentUser.nickname;
        bean.pic=currentUser.headimage;
        newsDetail.getLike().add(0,bean);
    }

    /**
     * Same as performLike but raises praiseNum. Both write into the same getLike() list.
     */
    public final void performPraise()
    {
        if(likeListener!=null)
        {
            likeListener.onClick();
        }

        newsDetail.setPraiseNum(newsDetail.getPraiseNum()+1);
        ForumRecentFansBean bean=new ForumRecentFansBean();
        bean.id=currentUser.id;
        bean.nickName=currentUser.nickname;
        bean.pic=currentUser.headimage;
        newsDetail.getLike().add(0,bean);
    }

    /**
     * The icon follows the flag and the text follows the count. A count of 0 or less shows only
     * the bare label, while 12000 shows ForumUtils' formatted form plus the suffix.
     */
    public final void refreshLikeState()
    {
        if(newsDetail.getType()==3)
        {
            if (newsDetail.getPraiseFlag() == 1)
            {
                Drawable drawable =context.getDrawable(R.mipmap.news_details_zan_selected);
                drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                likeNumText.setCompoundDrawables(drawable,null,null,null);

            }else
            {
                Drawable drawable =context.getDrawable(R.mipmap.news_details_zan_normal);
                drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                likeNumText.setCompoundDrawables(drawable,null,null,null);
            }

            if (newsDetail.getPraiseNum() <= 0)
            {
                likeNumText.setText("赞");
            }
            else
            {
                likeNumText.setText(ForumUtils.formatTenThousands(newsDetail.getPraiseNum()) + "人赞");
            }
        }else
        {
            // Only like mode sets the counter visible here.
            likeNumText.setVisibility(View.VISIBLE);
            if (newsDetail.getLikeFlag() == 1)
            {
                Drawable drawable =context.getDrawable(R.mipmap.news_details_like_selected);
                drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                likeNumText.setCompoundDrawables(drawable,null,null,null);

            }else
            {
                Drawable drawable =context.getDrawable(R.mipmap.news_details_like_normal);
                drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                likeNumText.setCompoundDrawables(drawable,null,null,null);
            }

            if (newsDetail.getLikeNum() <= 0)
            {
                likeNumText.setText("喜欢");
            }
            else
            {
                likeNumText.setText(ForumUtils.formatTenThousands(newsDetail.getLikeNum()) + "人喜欢");
            }
        }

        // The avatar strip is filled only for types other than 3. For type 3 with a non-empty
        // list, the strip's visibility is left unchanged.
        if(newsDetail.getLike()==null||newsDetail.getLike().isEmpty())
        {
            likeListLayout.setVisibility(GONE);
        }else
        {
            if(newsDetail.getType()!=3) {
                likeListLayout.setVisibility(VISIBLE);
                // Clears and refills the list the adapter holds, then notifies it.
                likeList.clear();
                likeList.addAll(newsDetail.getLike());
                likeAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void refreshRecommend()
    {
        // The divider, header and card are hidden or shown together, depending on whether there
        // are any recommendations.
        if (newsDetail.getRecList() == null || newsDetail.getRecList().isEmpty())
        {
            recommendCard.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
        else
        {
            recommendView.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            recommendCard.setVisibility(View.VISIBLE);
            // Appends to the adapter's current contents.
            recommendList.addAll(newsDetail.getRecList());
            recommendAdapter.notifyDataSetChanged();
        }
    }

    public final void shareToPlatform()
    {
        // Re-reads the login state, so a login that happened after setData is reflected in the
        // user id.
        currentUser = BaseApplication.getInstance().getLoginBean();
        ShareObj obj = new ShareObj();
        if (selectedShareItem == null)
        {
            return;
        }
        String platform = "";
        // Maps the four share item types. Any other type leaves platform at its initial value.
        switch (selectedShareItem.getType())
        {
            case 1101:
                platform = Wechat.NAME;
                break;
            case 1102:
                platform = WechatMoments.NAME;
                break;
            case 1104:
                platform = QQ.NAME;
                break;
            case 1105:
                platform = QZone.NAME;
                break;
        }

        obj.setShareId(newsDetail.getId());
        obj.setShareUrl(newsDetail.getShareUrl());
        obj.setImgUrl(newsDetail.getSharePic());
        obj.setTitle(newsDetail.getShareTitle());
        obj.setContent(newsDetail.getShareTxt());
        // "0" is sent as the user id when no one is logged in.
        obj.setUserId(currentUser == null ? "0" : currentUser.id);
        // News with an isAdmin value above 0 is shared with type 28, and all other news with type
        // 3.
        if (newsDetail.getIsAdmin() > 0)
        {
            obj.setShareType(28);
        }
        else
        {
            obj.setShareType(3);
        }
        obj.setPlatform(platform);
        // The context must be a BaseActivity, otherwise this cast throws a ClassCastException.
        ShareHelper.getInstance().share((BaseActivity) context, obj);
    }
    /**
     * Order: keywords, recommendations, then the like state, then the ad block. The logged-in user is
     * re-read each time data arrives.
     */
    public void setData(NewsDetailBean bean)
    {
        // The bean must be non-null: setKeywords and refreshRecommend dereference it, while setAD
        // alone tolerates null.
        this.newsDetail=bean;
        currentUser=BaseApplication.getInstance().getLoginBean();
        setKeywords(newsDetail);
        refreshRecommend();
        refreshLikeState();
        setAD(newsDetail);
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setLikeClick(LikeListener listener)
    {
        likeListener=listener;
    }
}
