/*
 * Shows a refreshable two-column list of open lottery items under a scrolling header that holds an
 * ad carousel, a strip of ended items and a row of four sort tabs, plus a matching floating tab
 * row that appears once the header has scrolled away. initWidget builds the title bar, the header
 * and the list, then pullDown resets paging and requestIndex asks OneShoppingRequestHelper for a
 * page. The reply arrives in dispatchNetResponse, which passes index data to handleIndexResponse.
 * The shared fields sortType, pageIndex and loadType decide what each request fetches and whether
 * the reply replaces or extends openList. Tapping an item adds it to the cart after login, and
 * that result also comes back through dispatchNetResponse.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingEndBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingIndexBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOpenBean;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.OneShoppingEndGridAdapter;
import app.adapter2.OpenGridAdapter;
import app.banner.HomeCarousel;
import app.callback.ItemClickCallback;
import callback.LoginCallback;
import app.binding.OneShoppingMainBinding;
import app.util2.NavigationBarUtils;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.SkinTheme;
import util.TabLayoutHelper;
import util.ToastUtil;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 同城抽奖
 */
public class OneShoppingMainActivity extends BaseActivity {
    //banner广告
    public HomeCarousel adBanner;
    //布局绑定
    public OneShoppingMainBinding binding;

    //最新中奖后面的布局
    public RelativeLayout newestLayout, recommendLayout, fastLayout, priceLayout;
    //下划线
    public View newestIndex, recommendIndex, fastIndex, priceIndex;
    //最新中奖，推荐，最快,价格
    public TextView newestText, recommendText, fastText, priceText;
    //上升和下降箭头
    public ImageView priceArrow;
    //选中和默认颜色
    public int selectedColor, grayColor;

    //排序
    public int sortType = 1;
    //1 加载更多 0 刷新
    public int loadType = 0;
    //累计滑动距离
    public int scrollY = 0;
    //滚动阈值
    public int scrollThreshold = 0;
    //是否显示空界面
    public boolean showNoneView = true;
    //headerView
    public View headView;
    //centerView
    public LinearLayout endLayout;
    //已结束
    public List endList;
    //结束的适配器
    public OneShoppingEndGridAdapter endAdapter;
    //结束的
    public IGridView endGridView;
    //进行中的列表
    public List openList;
    //openAdapter
    public OpenGridAdapter openAdapter;
    //登录
    public LoginBean loginUser;
    //分页
    public int pageIndex = 0;

    /**
     * Function: 初始化标题栏
     */
    private void initTitleBar() {
        // Applies the skin theme's background, bar height, title colour and icons to the title
        // bar; it reads binding, so setRootView must already have inflated it.
        initStatusBar();
        binding.tvTitleName.setText("同城抽奖");
        //背景
        TabLayoutHelper.applyIconBackgrounds(binding.rlTitleBar, null);
        //高度
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.rlTitleBar, 0);
        TabLayoutHelper.applyIconBackgrounds(binding.publicTitleBarMlayout, binding.topnavLine);
        //title
        TabLayoutHelper.applyThemeTextColor(binding.tvTitleName);
        //规则
        binding.oneShoppingMainGz.setImageDrawable(SkinTheme.getInstance().getRuleIcon());
        //购物车
        binding.oneShoppingMainCart.setImageDrawable(SkinTheme.getInstance().getCartIcon());
        //返回键
        binding.oneShoppingMainBackImg.setImageDrawable(SkinTheme.getInstance().getBackIcon());
    }

    /**
     * Function: 选项卡点击监听
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The header tabs and the floating tabs in binding.main share these ids, because view
            // binding names oneShoppingMainNewestRl2 after one_shopping_main_newest_rl_2. This one
            // listener therefore serves both rows, and a tap in either updates both through
            // updateTabState.
            int i = v.getId();
            if (i == R.id.one_shopping_main_newest_rl_2) {
                // Tapping the already active tab skips the reload; sortType is 1 for newest, 2 for
                // recommend, 3 for fastest, and 4 or 5 for price.
                if (sortType != 1) {
                    sortType = 1;
                    showProgressDialog();
                    updateTabState(0);
                    pullDown();
                }

                // Runs even when the tab was already active, so the price arrows return to the
                // unchecked icon whenever a non-price tab is tapped.
                resetPriceIcon();
            } else if (i == R.id.one_shopping_main_reconmand_rl_2) {
                if (sortType != 2) {
                    sortType = 2;
                    showProgressDialog();
                    updateTabState(1);
                    pullDown();
                }

                resetPriceIcon();
            } else if (i == R.id.one_shopping_main_fast_rl_2) {
                if (sortType != 3) {
                    sortType = 3;
                    showProgressDialog();
                    updateTabState(2);
                    pullDown();
                }

                resetPriceIcon();
            } else if (i == R.id.one_shopping_main_price_rl_2) {
                //价格点击,需要切换升降序
                if (sortType == 4) {
                    // Price toggles between 4 and 5: from 4 it goes to 5, from 5 back to 4, and
                    // from any other tab it starts at 4; tapping price three times from newest
                    // gives 4, 5, 4.
                    sortType = 5;
                } else if (sortType == 5) {
                    sortType = 4;
                } else {
                    sortType = 4;
                }

                // Unlike the other tabs, price always reloads because each tap changes sortType;
                // the arrow shows down for 4 and up for 5 in both tab rows.
                updateTabState(3);
                binding.main.oneShoppingMainPriceUpdowniv2.setImageResource(sortType == 4 ? R.mipmap.one_shopping_main_down : R.mipmap.one_shopping_main_up);
                priceArrow.setImageResource(sortType == 4 ? R.mipmap.one_shopping_main_down : R.mipmap.one_shopping_main_up);
                showProgressDialog();
                pullDown();
            }


        }
    };

    /**
     * Inflates the header with no parent and fills the tab fields that updateTabState and
     * resetPriceIcon later use. It reads selectedColor for the underlines, so initData must have
     * set it first.
     */
    private void initHeadView() {
        //头布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_item_main_head_view, null);
        newestLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_newest_rl_2);
        newestText = (TextView) headView.findViewById(R.id.one_shopping_main_newest_2);
        newestIndex = headView.findViewById(R.id.one_shopping_main_newest_index_2);
        newestIndex.setBackgroundColor(selectedColor);

        recommendLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_reconmand_rl_2);
        recommendText = (TextView) headView.findViewById(R.id.one_shopping_main_reconmand_2);
        recommendIndex = headView.findViewById(R.id.one_shopping_main_reconmand_index_2);
        recommendIndex.setBackgroundColor(selectedColor);

        fastLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_fast_rl_2);
        fastText = (TextView) headView.findViewById(R.id.one_shopping_main_fast_2);
        fastIndex = headView.findViewById(R.id.one_shopping_main_fast_index_2);
        fastIndex.setBackgroundColor(selectedColor);

        priceLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_price_rl_2);
        priceText = (TextView) headView.findViewById(R.id.one_shopping_main_price_2);
        priceArrow = (ImageView) headView.findViewById(R.id.one_shopping_main_price_updowniv_2);
        priceIndex = headView.findViewById(R.id.one_shopping_main_price_index_2);
        priceIndex.setBackgroundColor(selectedColor);

        //listener
        newestLayout.setOnClickListener(onClickListener);
        recommendLayout.setOnClickListener(onClickListener);
        fastLayout.setOnClickListener(onClickListener);
        priceLayout.setOnClickListener(onClickListener);
        //centerView
        endList = new ArrayList();
        endLayout = (LinearLayout) headView.findViewById(R.id.one_shopping_main_end_ll);
        endGridView = (IGridView) headView.findViewById(R.id.one_shopping_main_end_gridview);
        endAdapter = new OneShoppingEndGridAdapter(endGridView, endList);
        endGridView.setAdapter(endAdapter);
        //广告栏位
        adList = new ArrayList();
        adBanner = new HomeCarousel(headView);
        // The header becomes the list's header view, so it scrolls with the items and its height
        // feeds headerOffset.
        binding.autorefreshLayout.setHeaderView(headView);
        //已结束的点击
        endAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object object, int position) {
                // Opens the ended item's detail page with its id and term_id, read from endList at
                // the tapped position.
                Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                intent.putExtra("id", ((OneShoppingEndBean) endList.get(position)).getId());
                intent.putExtra("term_id", ((OneShoppingEndBean) endList.get(position)).getTerm_id());
                startActivity(intent);
            }
        });
        //查看全部
        TextView lookAll = (TextView) headView.findViewById(R.id.one_shopping_main_look_all);
        lookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动已结束的页面
                ActivityLauncher.startActivity(mContext, OneShoppingEndActivity.class);
            }
        });
    }

    private void initView() {//隐藏悬浮选项卡
        // The floating tab row starts hidden; onScrolled shows it once scrollY reaches
        // headerOffset.
        binding.main.rootView.setVisibility(View.GONE);
        //设置监听
        //最新中奖，推荐，最快,价格
        binding.main.oneShoppingMainNewestRl2.setOnClickListener(onClickListener);
        binding.main.oneShoppingMainReconmandRl2.setOnClickListener(onClickListener);
        binding.main.oneShoppingMainFastRl2.setOnClickListener(onClickListener);
        binding.main.oneShoppingMainPriceRl2.setOnClickListener(onClickListener);
        //openAdapter初始化
        openList = new ArrayList();
        // openList is created as an ArrayList, so this cast holds; handleIndexResponse clears and
        // appends to this same list, then notifies the layout.
        openAdapter = new OpenGridAdapter(mContext, (ArrayList) openList);
        binding.autorefreshLayout.setItemSpacing(1);
        // 设置刷新模式为两端刷新
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // With both ends active, pulling down calls pullDown to reload page 0, and reaching the
        // bottom calls loadData for the next page.
        binding.autorefreshLayout.initLayout(openAdapter, null, 2);
        //设置事件监听
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {// 下拉刷新回调
                pullDown();
            }

            @Override
            public void onLoadMore() {// 滑动底部加载是的回调
                loadData();
            }
        });
        openAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is read as the item's bean; addToCart ignores a null tag.
                OneShoppingOpenBean shoppingOpenBean = (OneShoppingOpenBean) v.getTag();
                addToCart(shoppingOpenBean);
            }
        });
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY sums every dy since the last resetScrollState, so it tracks the distance
                // from the top; scrolling down 300 and back up 100 leaves 200.
                scrollY += dy;

                //显示隐藏tabbar
                if (scrollY >= headerOffset) {
                    binding.main.rootView.setVisibility(View.VISIBLE);
                } else {
                    binding.main.rootView.setVisibility(View.GONE);
                }

                // scrollThreshold is 1.5 screen heights, 2880 on a 1920-pixel screen, so the
                // back-to-top button appears only after a long scroll.
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        // The offset needs measured heights, so it is computed after layout through a posted task.
        scheduleHeaderOffset();
    }

    /**
     * Adding needs a logged-in user. The request is sent only from the login callback, with the
     * item id, term id and the helper's default buy count, and its result returns to
     * dispatchNetResponse under the cart tag.
     */
    public final void addToCart(final OneShoppingOpenBean shoppingOpenBean) {
        //加入购物车
        if (shoppingOpenBean != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean resultBean) {
                    loginUser = resultBean;
                    showProgressDialog();
                    OneShoppingRequestHelper.getOneShoppingAddCart(OneShoppingMainActivity.this,loginUser.id, shoppingOpenBean.getId(), shoppingOpenBean.getTerm_id(), String.valueOf(OneShoppingRequestHelper.DEFAULT_BUYCOUNT));
                }
            });

        }
    }

    /**
     * Load more keeps pageIndex, which handleIndexResponse has already advanced past the last full
     * page, and sets loadType to 1 so the reply is appended.
     */
    private void loadData() {
        loadType = 1;
        requestIndex();
    }

    /**
     * Function: 加载失败--获取不到数据或者网络不畅通
     */
    private void loadNoData() {
        // The full-screen empty view appears only on a refresh of page 0 while showNoneView is
        // still true. After a success reply, an empty page 0 only shows a toast, and failures on
        // later pages show nothing here.
        if (pageIndex == 0 && loadType == 0 && showNoneView) {
            binding.loadDataView.showNoData();
        } else if (pageIndex == 0) {
            //如果有数据就显示toast
            ToastUtil.showShort(mContext, Messages.noData());
        }
    }

    /**
     * Function: 下拉刷新
     */
    private void pullDown() {
        //刷新当前
        pageIndex = 0;
        // Setting pageIndex and loadType to 0 makes handleIndexResponse rebuild the header data
        // and replace openList instead of appending to it.
        loadType = 0;
        requestIndex();
    }

    /**
     * Scroll distance at which the header's own tab row reaches the top: the header height minus
     * that row's height, 0 until measured.
     */
    public int headerOffset = 0;

    public final void scheduleHeaderOffset() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //头布局高于选项卡时记录悬浮选项卡出现的偏移量
                if (headView.getHeight() > newestLayout.getHeight()) {
                    // A 900-pixel header with a 120-pixel tab row gives 780, so the floating tabs
                    // appear after scrolling 780 pixels; if the header is not taller, the previous
                    // value is kept.
                    headerOffset = headView.getHeight() - newestLayout.getHeight();
                }
            }
        });
    }

    public final void requestIndex() {
        // Every list request goes through here, sending the current page, sort and load type; the
        // reply is handled in dispatchNetResponse.
        OneShoppingRequestHelper.getOneYuanIndex(this,pageIndex, sortType, loadType);
    }

    /**
     * Function: 初始化终端界面无网络显示状态
     */
    public final void showErrorState() {
        // Same rule as loadNoData, but for a network failure: the full-screen failure view, whose
        // click retries pullDown, appears only on the first refresh.
        if (pageIndex == 0 && loadType == 0 && showNoneView) {
            binding.loadDataView.showFailure();
        } else if (pageIndex == 0) {
            ToastUtil.showShort(mContext, Messages.loadDataFailed());
        }
    }

    /**
     * 重置滚动相关状态
     */
    public final void resetScrollState() {
        // Jumps to the first item and zeroes scrollY together, so the next onScrolled measures
        // from the top; the floating tabs are hidden to match.
        binding.autorefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.main.rootView.setVisibility(View.GONE);
    }

    /**
     * Function: 重置价格图标
     */
    public final void resetPriceIcon() {
        // Both arrow views, floating and header, are reset so the two tab rows stay alike.
        binding.main.oneShoppingMainPriceUpdowniv2.setImageResource(R.mipmap.one_shopping_main_nocheck);
        priceArrow.setImageResource(R.mipmap.one_shopping_main_nocheck);
    }

    /**
     * Ads shown in the carousel, cleared and refilled on each refresh of page 0.
     */
    public List adList;

    /**
     * Function: 处理首页数据
     */
    public final void handleIndexResponse(OneShoppingIndexBean indexBean) {
        if (indexBean != null) {
            // Header data, meaning the ended items and the ads, is rebuilt only on a refresh of
            // page 0; load-more replies change only the open list.
            if (loadType == 0 && pageIndex == 0) {
                //刷新或者第一次加载
                endList.clear();
                adList.clear();

                //更新已结束列表
                if (indexBean.getEndlist() != null && indexBean.getEndlist().size() > 0) {
                    endList.addAll(indexBean.getEndlist());
                }
                // A new adapter is built and given the click callback again, because the callback
                // set in initHeadView belongs to the old adapter instance.
                endAdapter = new OneShoppingEndGridAdapter(endGridView, endList);
                endAdapter.refreshData(endList);
                endGridView.setAdapter(endAdapter);
                endAdapter.setCallBack(new ItemClickCallback() {
                    @Override
                    public void onCallBack(View view, Object object, int position) {
                        Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                        intent.putExtra("id", ((OneShoppingEndBean) endList.get(position)).getId());
                        intent.putExtra("term_id", ((OneShoppingEndBean) endList.get(position)).getTerm_id());
                        startActivity(intent);
                    }
                });
                //自动轮播
                if (indexBean.getAdlist() != null && indexBean.getAdlist().size() > 0) {
                    adList.addAll(indexBean.getAdlist());
                    adBanner.setAds(adList);
                } else {
                    adBanner.hide();
                }
                // The header content may have changed height, so headerOffset is measured again
                // after layout.
                scheduleHeaderOffset();
            }

            // Page 0 replaces the open list even when the reply came from load more, and jumps the
            // list back to the top.
            if (pageIndex == 0) {
                //重置滚动状态
                openList.clear();
                resetScrollState();
            }

            List<OneShoppingOpenBean> openList2 = indexBean.getOpenlist();
            if (openList2 != null && openList2.size() > 0) {
                openList.addAll(openList2);
            }

            // A page of fewer than 10 items is treated as the last. If page 0 returns 10 items,
            // pageIndex moves to 1 and load-more reopens; if the next page returns 3, they are
            // appended, pageIndex stays 1, and the no-more-data footer shows.
            if (openList2 == null || openList2.size() < 10) {
                //分页加载数据时，下划刷新加载更多回调
                binding.autorefreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                //分页加载较多数据时，下划刷新加载更多回调
                binding.autorefreshLayout.resetLoadStatus();
            }

            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            // A null bean counts as no data.
            binding.autorefreshLayout.showNoMoreData();
            loadNoData();
        }
    }

    /**
     * 更新悬浮&原始条 Tab 状态
     */
    public final void updateTabState(int selectedIndex) {
        // Every label and underline in both tab rows is first reset to gray and hidden, then the
        // chosen one is highlighted. Indexes 0 to 3 are newest, recommend, fastest and price; any
        // other value leaves all tabs unselected.
        binding.main.oneShoppingMainNewestTv2.setTextColor(grayColor);
        binding.main.oneShoppingMainReconmandTv2.setTextColor(grayColor);
        binding.main.oneShoppingMainFastTv2.setTextColor(grayColor);
        binding.main.oneShoppingMainPriceTv2.setTextColor(grayColor);

        newestText.setTextColor(grayColor);
        fastText.setTextColor(grayColor);
        recommendText.setTextColor(grayColor);
        priceText.setTextColor(grayColor);

        binding.main.oneShoppingMainNewestIndex2.setVisibility(View.INVISIBLE);
        binding.main.oneShoppingMainFastIndex2.setVisibility(View.INVISIBLE);
        binding.main.oneShoppingMainReconmandIndex2.setVisibility(View.INVISIBLE);
        binding.main.oneShoppingMainPriceIndex2.setVisibility(View.INVISIBLE);

        // The floating underlines are coloured here because initHeadView only coloured the header
        // ones.
        binding.main.oneShoppingMainNewestIndex2.setBackgroundColor(selectedColor);
        binding.main.oneShoppingMainFastIndex2.setBackgroundColor(selectedColor);
        binding.main.oneShoppingMainReconmandIndex2.setBackgroundColor(selectedColor);
        binding.main.oneShoppingMainPriceIndex2.setBackgroundColor(selectedColor);

        newestIndex.setVisibility(View.INVISIBLE);
        fastIndex.setVisibility(View.INVISIBLE);
        recommendIndex.setVisibility(View.INVISIBLE);
        priceIndex.setVisibility(View.INVISIBLE);

        switch (selectedIndex) {
            case 0:
                newestText.setTextColor(selectedColor);
                newestIndex.setVisibility(View.VISIBLE);

                binding.main.oneShoppingMainNewestTv2.setTextColor(selectedColor);
                binding.main.oneShoppingMainNewestIndex2.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.main.oneShoppingMainReconmandTv2.setTextColor(selectedColor);
                binding.main.oneShoppingMainReconmandIndex2.setVisibility(View.VISIBLE);

                recommendText.setTextColor(selectedColor);
                recommendIndex.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.main.oneShoppingMainFastTv2.setTextColor(selectedColor);
                binding.main.oneShoppingMainFastIndex2.setVisibility(View.VISIBLE);

                fastText.setTextColor(selectedColor);
                fastIndex.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.main.oneShoppingMainPriceTv2.setTextColor(selectedColor);
                binding.main.oneShoppingMainPriceIndex2.setVisibility(View.VISIBLE);

                priceText.setTextColor(selectedColor);
                priceIndex.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String code, int networkTag, String message, Object Obj) {
        super.dispatchNetResponse(code, networkTag, message, Obj);
        // The dialog and refresh spinner close before the tag is checked, so every reply, for
        // either request and any code, ends the loading state.
        cancelProgressDialog();
        //关闭加载动画
        binding.autorefreshLayout.finishLoading();
        switch (networkTag) {
            //首页数据
            case 86041:
                // Code "500" is treated as success; a null reply or one of another type counts as
                // empty data.
                if ("500".equals(code)) {
                    if (Obj != null && Obj instanceof OneShoppingIndexBean) {
                        binding.loadDataView.hideAll();
                        OneShoppingIndexBean indexBean = (OneShoppingIndexBean) Obj;
                        handleIndexResponse(indexBean);
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                        //数据为空或者类型不对时显示loadNoData
                        loadNoData();
                    }
                    // After the first success reply, later empty or failed refreshes use toasts
                    // instead of the full-screen state.
                    showNoneView = false;
                } else if ("-1".equals(code)) {
                    // Code "-1" is handled as a network failure and any other code as no data;
                    // both mark the footer as failed.
                    binding.autorefreshLayout.showLoadFailed();
                    showErrorState();
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                    loadNoData();
                }
                break;
            //加入购物车
            case 5383:
                // Cart result: a success toast for "500", a network error toast for "-1", and
                // otherwise Obj goes to showToastOrFallback with a generic failure message as
                // fallback.
                if ("500".equals(code)) {
                    ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                } else if ("-1".equals(code)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    // 显示返回结果
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), Obj);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // These colours must be set before initWidget builds the tabs, which read them for text
        // and underline colours.
        grayColor = getResources().getColor(R.color.gray_4a);
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    /**
     * Function: 初始化界面控件
     */
    @Override
    public void initWidget() {
        // Builds the title bar, then the header that fills the tab fields, then the list. It then
        // selects the newest tab, shows the loading view and fetches page 0 with sortType 1.
        super.initWidget();
        //标头
        initTitleBar();
        //头部广告
        initHeadView();
        //主体部分
        initView();
        updateTabState(0);
        binding.loadDataView.showLoading();
        pullDown();
        //失败监听
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                //显示加载动画并重新加载
                binding.loadDataView.showLoading();
                // A retry from the failure view goes through pullDown, so it reloads page 0 with
                // the current sort.
                pullDown();
            }
        });

        // These four views route to this activity's onClick.
        binding.oneShoppingMainBackImg.setOnClickListener(this);
        binding.oneShoppingMainCartRight.setOnClickListener(this);
        binding.oneShoppingMainGz.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
    }

    /**
     * Function: 是当前view的点击监听
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.one_shopping_main_back_img) {
            finish();
        } else if (i == R.id.one_shopping_main_cart_right) {//购物车
            // The cart page opens only after login succeeds.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean resultBean) {
                    loginUser = resultBean;
                    ActivityLauncher.startActivity(mContext, OneShoppingShopCartActivity.class);
                }
            });

        } else if (i == R.id.one_shopping_main_gz) {//规则
            // Opens the rules page in WebViewActivity with sharing turned off.
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", UrlBuilder.ruleUrl());
            bundle.putString("name", "同城抽奖规则");
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        } else if (i == R.id.mean_up) {//点击回到顶部
            // Back to top jumps to the first item, resets scrollY and hides the floating tabs.
            resetScrollState();
        }
    }

    //注销广告
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Carousel pages are removed once the screen is destroyed.
        adBanner.removeAllPages();
    }

    //停止转动
    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while paused and restarts in onResume, so it runs only while the
        // screen is in front.
        adBanner.stopAutoScroll();
    }

    //开始转动
    @Override
    public void onResume() {
        super.onResume();
        adBanner.startAutoScroll();
    }

    @Override
    public void setRootView() {
        // binding is created here and most methods read it, so this must run before initWidget.
        binding = OneShoppingMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Truncates 1.5 screen heights to an int; a 1335-pixel screen gives 2002.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    }
}
