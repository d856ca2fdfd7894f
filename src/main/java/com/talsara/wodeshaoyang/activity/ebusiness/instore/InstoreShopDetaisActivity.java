/*
 * Shows one in-store shop's detail page: a header, up to two package products, up to three
 * recommended products and a paged comment list, all inside one pull-to-refresh scroll view. A tab
 * row (到店/推荐/评价) appears inline and as a floating copy in binding.prodDetail. initWidget binds
 * each list to an adapter over a list field this class owns. It then either renders a shop bean
 * passed in the intent or requests the shop index through EbussinessHelper; replies come back to
 * dispatchNetResponse, keyed by request id. The page counters page and mPackProdPage travel with
 * each request and are advanced by the reply handler. Nearly every method reads binding, which
 * setRootView assigns.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.takeaway.adapter.ClickableAdapter;
import app.ebusiness.ProductCommentAdapter2;
import app.binding.InstoreShopDetailBinding;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import menu.MenuDialog;
import app.strings.Messages;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 到店商家详情
 */
@SuppressWarnings("unchecked")
public class InstoreShopDetaisActivity extends BaseTitleBarActivity2 {
    /**
     * Set to false when a first-page comment reply replaces the list; nothing in this class reads
     * it.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Page index sent with each package request. It starts at 0 and rises only when a reply
     * carries at least one item, so an empty reply leaves the next request on the same page.
     */
    private int mPackProdPage;
    private InstoreShopIndexMealProdListAdapter mealAdapter;
    private InstoreShopIndexCommandProdListAdapter commandAdapter;
    private String shopId;
    /**
     * Shop data from the network reply, null until it arrives. Click handlers prefer it and fall
     * back to jumpDataBean.
     */
    private EbInStoreShopIndexBean bean;                    // 商店数据bean
    /**
     * Backing list held by commandAdapter; showShopDetail fills it with at most the first three
     * products.
     */
    private List<EbInStoreProdDataBean> commandList = new ArrayList<>();       // 推荐商品list
    /**
     * Full package list from the last shop bean shown; only its first two entries are copied into
     * packProdList.
     */
    private List<PackProdBean> pack_prod;                  // (套餐)商品list
    private int statusBarHeight;
    /**
     * Backing list of mCommentInfoAdapter. It is cleared when a page-0 reply arrives and appended
     * to otherwise.
     */
    private ArrayList<EbProdDetailsCommentEntity> mData = new ArrayList<>();
    /**
     * Backing list of mealAdapter. It starts with up to two packages from the shop bean, and each
     * later package page is appended to it.
     */
    private List<PackProdBean> packProdList = new ArrayList<>();
    private List<PackProdBean> packProdTwoList = new ArrayList<>();
    private InstoreShopDetailBinding binding;
    /**
     * Shop bean passed as the "entity" extra; null when the activity was started through the
     * shopId overload.
     */
    private EbInStoreShopIndexBean jumpDataBean;
    private boolean instoreClick, evaluateClick, mealClick;
    private List<TakeAwayDiscussBean> discussBeanList = new ArrayList<>();
    private RatingBar shopQualityRatBar, servicesRatBar;
    private TextView shopQualityTv, servicesTv, takeawayOverallTv;
    private ClickableAdapter discussListAdapter;
    /**
     * Comment page index sent with comment requests. showShopDetail sets it to 1, pull-refresh
     * resets it to 0, and a reply of 10 or more comments advances it by one.
     */
    private int page = 0;
    private View discussTopTab;
    private LoginBean mLoginBean;

    private ProductCommentAdapter2 mCommentInfoAdapter;

    private ImageLoader mImageLoader = null;

    /**
     * Starts the page by id only. With no "entity" extra, initWidget fetches the shop over the
     * network. NEW_TASK lets a non-activity context start it, and CLEAR_TOP reuses an existing
     * instance in the task.
     */
    public static void launchActivity(Context from, String shopId) {
        Intent intent = new Intent(from, InstoreShopDetaisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        from.startActivity(intent);
    }

    /**
     * Starts the page with shop data already in hand. The bundle is attached even when bean is
     * null; in that case no shopId is passed either.
     */
    public static void launchActivity(Context context, EbInStoreShopIndexBean bean) {
        Intent intent = new Intent(context, InstoreShopDetaisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("entity", bean);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String message, Object data) {
        super.dispatchNetResponse(code, requestId, message, data);
        switch (requestId) {
            // 店铺首页
            case 1151075:
                if ("500".equals(code)) {
                    binding.loadDataView.hideAll();
                    // Keeping the fetched bean makes the address, more-products and phone handlers
                    // use fresh data instead of jumpDataBean.
                    bean = (EbInStoreShopIndexBean) data;

                    showShopDetail(bean);

                } else if ("-1".equals(code)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // 店铺评论
            case 1151076:

                if ("500".equals(code)) {
                    binding.loadDataView.hideAll();
                    // Unchecked cast; the class-level SuppressWarnings annotation covers it.
                    List<EbProdDetailsCommentEntity> commentList = (List<EbProdDetailsCommentEntity>) data;
                    if (null != commentList && commentList.size() > 0) {
                        // Page 0 means a pull-refresh, so the old comments are dropped instead of
                        // appended to.
                        if (page == 0) {
                            nestedScrollingEnabled = false;
                            mData.clear();
                        }

                        if (commentList.size() > 0) {

                            // A full page is 10 comments. For example, 10 comments move page from
                            // 1 to 2 and re-enable load more, while 7 comments show "no more data"
                            // and leave page unchanged.
                            if (commentList.size() >= 10) {
                                page++;
                                binding.takeawayAutoLayout.resetLoadStatus();
                            } else {
                                binding.takeawayAutoLayout.showNoMoreData();
                            }

                            // Adding to mData changes the adapter's own list;
                            // notifyAdapterDataChanged below redraws it.
                            mData.addAll(commentList);
                        } else {
                            if (page == 0) {
                                nestedScrollingEnabled = true;
                                binding.takeawayAutoLayout.resetLoadStatus();
                            } else {
                                binding.takeawayAutoLayout.showNoMoreData();
                            }
                        }
                        binding.takeawayAutoLayout.notifyAdapterDataChanged();
                    } else {

                        // A null or empty reply stops further load-more attempts by marking the
                        // list exhausted.
                        binding.takeawayAutoLayout.showNoMoreData();

                    }

                } else if ("-1".equals(code)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }

                break;

            // 套餐商品
            case 1151078:

                // Unlike the other cases, the reply code is not checked here; data is cast
                // directly.
                List<PackProdBean> arrayList = (List<PackProdBean>) data;
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        // Only a non-empty page advances the counter and grows the list. An empty
                        // list still notifies the adapter, and null data changes tvMore to
                        // "已加载全部".
                        mPackProdPage++;
                        packProdList.addAll(arrayList);
                    }
                    mealAdapter.notifyDataSetChanged();
                } else {
                    binding.tvMore.setText("已加载全部");
                }
                break;

        }
    }

    @Override
    public void initWidget() {

        super.initWidget();

        Logger.logError("==================InstoreShopDetaisActivity=========订单详情========");

        initView();

        // The floating tab bar and llHead stay hidden until the user scrolls or taps a tab.
        binding.prodDetail.container.setVisibility(View.GONE);
        binding.llHead.setVisibility(View.GONE);

        mLoginBean = BaseApplication.getInstance().getLoginBean();

        mImageLoader = ImageLoader.getInstance();

        statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        // Pull-to-refresh on the outer view is turned off. It is used only for its scroll callback
        // and for smoothScrollBy.
        binding.productDetailMainScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        jumpDataBean = (EbInStoreShopIndexBean) getIntent().getExtras().getSerializable("entity");
        // An explicit shopId extra wins; otherwise the id comes from the passed bean. Requests
        // below send shopId as is.
        if (shopId == null && jumpDataBean != null) {
            shopId = jumpDataBean.getShopid();
        }

        // 套餐列表
        LinearLayoutManager mealLa = new LinearLayoutManager(this);
        mealLa.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerviewProd.setLayoutManager(mealLa);
        // The adapter keeps a reference to packProdList, so later addAll plus notifyDataSetChanged
        // show new packages.
        mealAdapter = new InstoreShopIndexMealProdListAdapter(packProdList);
        binding.recyclerviewProd.setAdapter(mealAdapter);
        mealAdapter.setMenuItemClickListener(new InstoreShopIndexMealProdListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(PackProdBean prodBean, int posi) {
                // Tapping a package opens the product detail page for that package's id.
                EBussinessProdDetailsActivity.launcher(InstoreShopDetaisActivity.this, prodBean.getId());
            }
        });



        // 推荐商品列表
        LinearLayoutManager recommendLa = new LinearLayoutManager(this);
        recommendLa.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewCommand.setLayoutManager(recommendLa);
        // Recommended products scroll sideways in their own horizontal strip.
        commandAdapter = new InstoreShopIndexCommandProdListAdapter(commandList);
        binding.recyclerviewCommand.setAdapter(commandAdapter);
        commandAdapter.setMenuItemClickListener(new InstoreShopIndexCommandProdListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbInStoreProdDataBean dataBean, int posi) {
                EBussinessProdDetailsActivity.launcher(InstoreShopDetaisActivity.this, dataBean.getId());
            }
        });

        /*
         * 评论
         */
        mCommentInfoAdapter = new ProductCommentAdapter2(mContext, mData);
        binding.takeawayAutoLayout.setItemSpacing(0);
        binding.takeawayAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // This layout manager refuses scrolling in both directions. The comment rows are therefore
        // laid out in full, and the outer scroll view does all the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(InstoreShopDetaisActivity.this) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止横向滑动
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };
        binding.takeawayAutoLayout.getRecyclerView().setLayoutManager(manager);
        binding.takeawayAutoLayout.getRecyclerView().setNestedScrollingEnabled(false);
        binding.takeawayAutoLayout.getRecyclerView().setScrollContainer(false);
        binding.takeawayAutoLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        binding.takeawayAutoLayout.setAdapter(mCommentInfoAdapter);
        binding.takeawayAutoLayout.setNestedScrollingEnabled(false);
        // Registers the refresh and load-more listeners that drive comment paging.
        setAutoLayout();


        // 点击商城地址(导航)
        binding.shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation uses the fetched shop's coordinates when present, otherwise the
                // passed bean's.
                if (null != bean) {
                    MapNavigator.openMap(mContext, bean.getLatitude(), bean.getLongitude());
                } else {
                    MapNavigator.openMap(mContext, jumpDataBean.getLatitude(), jumpDataBean.getLongitude());
                }
            }
        });

        // 打电话
        binding.tvConcant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConactDialog();
            }
        });


        // 更多商品
        binding.rlCommandAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop is picked the same way. The product list opens only when the shop has a
                // non-empty id, and 0 is passed as its last argument.
                EbInStoreShopIndexBean shop = null != bean ? bean : jumpDataBean;
                if (!TextTimeUtils.isEmptyOrNull(shop.getId()))
                    EbInStoreCommandProdListActivity.launchActivity(mContext, shop.getId(), 0);
            }
        });


        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onClick", "onClick: ");
                // Requests the next package page; the reply is appended in dispatchNetResponse.
                getInstoreShopprodlist();

            }
        });


        // 点击到店
        binding.llInstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llHead is hidden before instoreClick scrolls to the 到店 section.
                binding.llHead.setVisibility(View.GONE);
                instoreClick();

            }
        });


        // 点击悬浮栏到店
        binding.prodDetail.headInstoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instoreClick();

            }
        });

        // 点击推荐
        binding.llCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.llHead.setVisibility(View.VISIBLE);

                // Makes the 推荐 (meal) tab selected in both the inline and the floating tab rows.
                setTitleTypeColor(binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView,
                        binding.evaluateTv, binding.evaluateView);
                setTitleTypeColor(binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView,
                        binding.evaluateTv, binding.evaluateView);
                setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                        binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                        binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

                // Scroll distance is the section's top on screen minus the status bar minus 50dp,
                // so the section stops just below the title bar. For example, top 1200px, status
                // bar 60px and dpToPx(50) of 150 give a scroll of 990px.
                Rect rlCommandTop = new Rect();
                binding.rlCommandAll.getGlobalVisibleRect(rlCommandTop);
                binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, rlCommandTop.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50));

                Log.i("onClick", "onClick: " + (rlCommandTop.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50)));
            }
        });

        // 点击悬浮栏推荐
        binding.prodDetail.headCommandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.llHead.setVisibility(View.VISIBLE);

                setTitleTypeColor(binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView,
                        binding.evaluateTv, binding.evaluateView);
                setTitleTypeColor(binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView,
                        binding.evaluateTv, binding.evaluateView);
                setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                        binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                        binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

                // Same measurement and scroll as the inline 推荐 tab, so both tab rows land on the
                // same spot.
                Rect rlCommandTop = new Rect();
                binding.rlCommandAll.getGlobalVisibleRect(rlCommandTop);
                binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, rlCommandTop.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50));

                Log.i("onClick", "onClick: " + (rlCommandTop.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50)));
            }
        });

        // 点击评价
        binding.llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.llHead.setVisibility(View.VISIBLE);

                // Makes the 评价 tab selected in both tab rows.
                setTitleTypeColor(binding.evaluateTv, binding.evaluateView,
                        binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView);
                setTitleTypeColor(binding.evaluateTv, binding.evaluateView,
                        binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView);
                setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView,
                        binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                        binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView);


                Rect mealRect = new Rect();
                // The target is tvShowEvaluate, the top of the comment section, offset by the same
                // 50dp as the other tabs.
                binding.tvShowEvaluate.getGlobalVisibleRect(mealRect);
                binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, mealRect.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50));

                Log.i("onClick", "onClick: " + (mealRect.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50)));

            }
        });

        // 点击悬浮栏评价
        binding.prodDetail.headEvaluateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.llHead.setVisibility(View.VISIBLE);

                setTitleTypeColor(binding.evaluateTv, binding.evaluateView,
                        binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView);
                setTitleTypeColor(binding.evaluateTv, binding.evaluateView,
                        binding.mealTv, binding.mealView,
                        binding.instoreTv, binding.instoreView);
                setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView,
                        binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                        binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView);


                // Same measurement and scroll as the inline 评价 tab.
                Rect mealRect = new Rect();
                binding.tvShowEvaluate.getGlobalVisibleRect(mealRect);
                binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, mealRect.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50));

                Log.i("onClick", "onClick: " + (mealRect.top - statusBarHeight
                        - NavigationBarUtils.dpToPx(mContext, 50)));

            }
        });


        // 点击导航
        binding.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bean) {
                    // Same coordinate choice as the shop address handler.
                    MapNavigator.openMap(mContext, bean.getLatitude(), bean.getLongitude());
                } else {
                    MapNavigator.openMap(mContext, jumpDataBean.getLatitude(), jumpDataBean.getLongitude());
                }
            }
        });

        // 已带入店铺数据时直接显示
        if (null != jumpDataBean) {
            // With the data already in hand, the loading overlay is hidden and the page renders
            // without a request; the failure retry can still fetch it later.
            binding.loadDataView.hideAll();
            showShopDetail(jumpDataBean);
        } else {
            // Shows the loading view and requests the shop index; the reply renders through
            // showShopDetail.
            loadingDetailsData();
        }

        // Each scroll event first shows the floating bar and hides llHead, then rechecks which
        // section sits under the title bar.
        binding.productDetailMainScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.i("onScrollChange", "onScrollChange: " + y);

                binding.prodDetail.container.setVisibility(View.VISIBLE);

                binding.llHead.setVisibility(View.GONE);

                Rect llInstoreTop = new Rect();
                binding.llInstore.getGlobalVisibleRect(llInstoreTop);

                // Each value is a section top relative to the title bar line. 到店 uses a 50dp
                // offset; 推荐 and 评价 use 90dp.
                int llInstoreTops = llInstoreTop.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 50);

                Rect rlCommandTop = new Rect();
                binding.rlCommandAll.getGlobalVisibleRect(rlCommandTop);

                int rlCommandTops = rlCommandTop.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 90);

                Rect evaluateTop = new Rect();
                binding.tvShowEvaluate.getGlobalVisibleRect(evaluateTop);

                int evaluateTops = evaluateTop.top - statusBarHeight - NavigationBarUtils.dpToPx(mContext, 90);

                Log.i("onScrollChanged", "onScrollChanged:" + "y:+" + y +
                        "-----------" + "llInstoreTop:" + llInstoreTops + "-----------" +
                        "rlCommandTop:" + rlCommandTops + "-------" + "evaluateTop:" + evaluateTops);


                // Once the 到店 section reaches or passes the title bar (value ≤ 0), the floating
                // bar shows with 到店 selected; before that, the bar is hidden.
                if (llInstoreTops <= 0) {
                    binding.prodDetail.container.setVisibility(View.VISIBLE);
                    setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                            binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                            binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);
                } else {
                    binding.prodDetail.container.setVisibility(View.GONE);
                }
                // The 200px bands pick the highlighted tab. For example, 到店 -30, 推荐 150 and 评价 600
                // skip the first branch (150 < 200) and select 推荐. When no branch matches, for
                // example 推荐 100 and 评价 100, the bar is hidden again.
                if (llInstoreTops <= 0 && rlCommandTops >= 200 && evaluateTops >= 0) {
                    setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                            binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                            binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

                } else if (llInstoreTops <= 0 && rlCommandTops <= 200 && evaluateTops >= 200) {
                    setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                            binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                            binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

                } else if (llInstoreTops <= 0 && rlCommandTops <= 0 && evaluateTops <= 200) {
                    setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView,
                            binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                            binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView);

                } else {
                    binding.prodDetail.container.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Shows the loading overlay, then requests comments for the current page. It sends the user
     * id, or "" when no one is logged in.
     */
    private void getDiscussThread() {
        binding.loadDataView.showLoading();
        if (mLoginBean != null) {
            EbussinessHelper.getInStoreShopcomment(this, mLoginBean.id, shopId, page);

        } else {
            EbussinessHelper.getInStoreShopcomment(this, "", shopId, page);

        }
    }

    /**
     * Requests the package page at mPackProdPage, sending the user id or "" and the fixed argument
     * 2.
     */
    private void getInstoreShopprodlist() {
        if (mLoginBean != null) {
            EbussinessHelper.getInStoreShopPackProd(this, mLoginBean.id, shopId, 2, mPackProdPage);

        } else {
            EbussinessHelper.getInStoreShopPackProd(this, "", shopId, 2, mPackProdPage);

        }
    }

    /**
     * Selects 到店 in both tab rows and scrolls llInstore to 50dp below the status bar, using the
     * same arithmetic as the other tabs.
     */
    private void instoreClick() {

        setTitleTypeColor(binding.instoreTv, binding.instoreView,
                binding.mealTv, binding.mealView,
                binding.evaluateTv, binding.evaluateView);

        setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

        Rect mealRect = new Rect();
        binding.llInstore.getGlobalVisibleRect(mealRect);
        binding.productDetailMainScrollView.getRefreshableView().smoothScrollBy(0, mealRect.top - statusBarHeight
                - NavigationBarUtils.dpToPx(mContext, 50));

    }

    /**
     * The failure view's retry tap reloads the shop index.
     */
    private void initView() {
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });
    }


    // 商品评论部分
    private void setAutoLayout() {
        // Pull-refresh resets page to 0, so its reply replaces mData. Load more sends the current
        // page, so its reply is appended.
        binding.takeawayAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.takeawayAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getDiscussThread();
            }

            @Override
            public void onLoadMore() {
                getDiscussThread();
            }
        });
    }


    /**
     * Renders the header and adds to the three backing lists without clearing them, then notifies
     * each adapter.
     */
    private void showShopDetail(EbInStoreShopIndexBean dataAndTakeAwayBean) {

        List<EbProdDetailsCommentEntity> commentList = dataAndTakeAwayBean.getComment();
        pack_prod = dataAndTakeAwayBean.getPack_prod();
        List<EbInStoreProdDataBean> prodList = dataAndTakeAwayBean.getProd();

        dispalyShopInfo(dataAndTakeAwayBean);

        //套餐
        if (pack_prod != null && pack_prod.size() > 2) {
            packProdList.add(pack_prod.get(0));
            packProdList.add(pack_prod.get(1));
        } else if (pack_prod != null) {
            packProdList.addAll(pack_prod);
        }
        mealAdapter.notifyDataSetChanged();

        //商品列表
        if (prodList != null) {
            // Copies only indexes 0 to 2: a list of seven products yields three, a list of two
            // yields both.
            for (int i = 0; i < prodList.size(); i++) {
                if (i < 3) {
                    EbInStoreProdDataBean instoreProdDataBean = prodList.get(i);
                    commandList.add(instoreProdDataBean);
                }
            }
        }
        commandAdapter.notifyDataSetChanged();


        //评论
        if (commentList != null) {
            mData.addAll(commentList);
        }
        binding.takeawayAutoLayout.notifyAdapterDataChanged();

        // The first comments came with the shop data, so the next load more asks for page 1.
        page = 1;
    }

    /**
     * 显示商店参数
     */

    private void dispalyShopInfo(EbInStoreShopIndexBean bean) {
        // A null bean leaves the header unchanged.
        if (bean == null) {
            return;
        }
        mImageLoader.loadImageAdaptive(binding.shopIconIv,bean.getLogos());
        binding.shopNameTv.setText(bean.getTitle());
        // Renders "营业时间: start-end" and "商家地址: address" from the bean's fields.
        binding.tvTime.setText("营业时间: " + bean.getShoures() + "-" + bean.getEhours());
        binding.shopAddress.setText("商家地址: " + bean.getAddress());
    }


    /**
     * The first tab becomes selected: 18sp text with its underline visible. The other two drop to
     * 14sp with their underlines hidden.
     */
    private void setTitleTypeColor(TextView tvOne, View OneLine, TextView tvTwo,
                                   View TwoLine, TextView tvThree, View ThreeLine) {
        tvOne.setTextSize(18);
        OneLine.setVisibility(View.VISIBLE);
        tvTwo.setTextSize(14);
        TwoLine.setVisibility(View.GONE);
        tvThree.setTextSize(14);
        ThreeLine.setVisibility(View.GONE);
    }

    /**
     * 拨打商家电话dialog
     */
    private void showConactDialog() {
        // Builds a one-item menu; the item carries id "2" and the label 拨打商家电话.
        List<OMenuItem> mList = new ArrayList<>();
        OMenuItem itemChat = new OMenuItem();
        itemChat.setId("2");
        itemChat.setName("拨打商家电话");

        mList.add(itemChat);
        MenuDialog mMenuDialog = new MenuDialog(mContext, mList, null);
        mMenuDialog.show();
        // The listener is attached after show(); a tap on the item runs the number check below.
        mMenuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                // The number is read from the fetched shop data in bean, or from the launch bean
                // when none was fetched, and the call request goes ahead only when the number is
                // non-empty.
                EbInStoreShopIndexBean shop = null != InstoreShopDetaisActivity.this.bean
                        ? InstoreShopDetaisActivity.this.bean : jumpDataBean;
                if (null != shop.getTel()
                        && !TextTimeUtils.isEmptyOrNull(shop.getTel())) {
                    ((BaseActivity) mContext).requestPhonePerssion(shop.getTel());
                }
            }
        });
    }


    public void loadData() {
        // Requests the shop index for shopId, passing 1 and "" as its other arguments. The reply
        // is handled in dispatchNetResponse.
        EbussinessHelper.getInStoreShopIndex(this, shopId, 1, "");
    }

    public void loadingDetailsData() {
        // The loading view stays up until the reply handler hides it, or switches to the failure
        // view on code "-1".
        binding.loadDataView.showLoading();
        loadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setRootView() {
        // binding is assigned here, and initWidget and every handler depend on it.
        binding = InstoreShopDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();
    }

    private void setTitleBar() {
        setTitle("商家详情");
    }
}
