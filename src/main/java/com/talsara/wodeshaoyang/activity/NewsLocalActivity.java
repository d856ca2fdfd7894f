/*
 * Lists news articles for the selected category, with a horizontal category bar and a popup grid
 * that mirror each other, paged pull-to-refresh, and a go-to-top button that appears after
 * scrolling. initWidget builds the title bar, the category bar and the list, takes an optional
 * preset category from the intent, and reuses cached categories from the application. It then
 * requests the first page. Each request sends categoryId, page and the needCategoryLoad flag.
 * Responses with tag 4112 reach handleNewsBean, which replaces the list on page 0 and appends
 * otherwise, advances page after a full page, and adopts categories when they were requested. The
 * whole-screen failure and no-data views only react while page is 0.
 */
package com.talsara.wodeshaoyang.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.NewsBean;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppNewsCategotyEntity;
import com.talsara.wodeshaoyang.data.news.NewsMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.NewsLocalActivityMainBinding;
import callback.OnCategoryClickListener;
import listener.OnIndexSelectedListener;
import news.adapter.ForumTypeAdapter;
import news.adapter.NewsListAdapter;
import app.popup.CategoryGridPopup;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.TitleBarFactory;

public class NewsLocalActivity extends BaseTitleBarActivity2 {
    /**
     * Index of the next page. At 0 the next response replaces the list and may show the
     * whole-screen empty or failure states.
     */
    private int page = 0;
    /**
     * Category sent with each request. It is 0 until a preset, a tap or a popup choice sets it.
     */
    private int categoryId = 0;

    NewsListAdapter newsAdapter;
    List<NewsBean> newsList;

    String parentId;
    /**
     * A value of 1 asks the server to return the category list along with the news. It is cleared
     * once categories are known.
     */
    private int needCategoryLoad = 0;

    private ForumTypeAdapter categoryAdapter;
    private List categories;
    CategoryGridPopup categoryTabView;
    /**
     * Sum of vertical scroll deltas since the last reset. The go-to-top button shows once it
     * passes scrollThreshold.
     */
    int scrollOffset = 0;
    int scrollThreshold = 0;
    private NewsLocalActivityMainBinding binding;
    private void scrollListToTop() {
        // Runs 400 ms later on the current thread's looper, after the adapter has been notified,
        // and checks binding first because it runs after this method has returned.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (binding != null && binding.autoRefreshLayout != null) {
                    binding.autoRefreshLayout.scrollToPositionAt(0);
                }
            }
        }, 400);
    }
    private void handleNewsBean(NewsMainBean newsMainBean) {
        if (newsMainBean != null) {
            List<NewsBean> list = newsMainBean.getNewslist();
            // Categories are adopted only when they were requested and are non-empty. Clearing the
            // flag keeps later pages from applying them again.
            if (needCategoryLoad == 1 && newsMainBean.getType() != null && newsMainBean.getType().size() > 0) {
                setCategories(newsMainBean.getType());
                needCategoryLoad = 0;
            }

            if (list != null) {
                // A first page or refresh replaces the old items.
                if (page == 0) {
                    newsList.clear();
                }

                if (list.size() > 0) {
                    newsList.addAll(list);

                } else {
                    // An empty list only shows the no-data view on page 0 (see loadNoData), so an
                    // empty later page keeps the existing items.
                    loadNoData(null);
                }

                binding.autoRefreshLayout.notifyAdapterDataChanged();
                if (page == 0) {
                    scrollListToTop();
                }
                // Ten or more items count as a full page, so more may follow. For example, 10
                // items on page 0 move page to 1, while 7 items show the end-of-data footer.
                if (list.size() >= 10) {
                    page++;
                    binding.autoRefreshLayout.resetLoadStatus();
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else { // 没有数据
                loadNoData(null);
            }

        }
    }

    private void initTitleBar() {
        setTitle(TitleBarFactory.getTitleText(mContext));
        setRightIcon(SkinTheme.getInstance().getThemeIcon2());
        // Opens news search with the current categoryId, which startSearchActivity stores under
        // the "type" extra.
        setmOnRightClickListener(new TitleRightClickListener(){
            @Override
            public void onClick(View moreIcon){
                NewsSearchActivity.startSearchActivity(mContext, categoryId);
            }
        });
    }

    private void loadData() {

        NewsRequestHelper.getNewsDataThread(this, categoryId, page, needCategoryLoad);
    }

    /**
     * Resetting to 0 makes the response replace the list and scroll back to the top.
     */
    private void pullDown() {
        this.page = 0;
        loadData();

    }

    /**
     * Reuses a non-empty category list cached in the application's home result. Otherwise it sets
     * the flag so the next request also fetches categories. initWidget calls it before the first
     * loadData so that request carries the correct flag.
     */
    public final void loadCachedCategories() {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean != null) {// 可能在别的页面已经加载了
            List<AppNewsCategotyEntity> newsCategoryList = resultBean.getNewsCategoryList();
            if (newsCategoryList != null && newsCategoryList.size() > 0) {
                setCategories(newsCategoryList);
                needCategoryLoad = 0;
            } else {
                needCategoryLoad = 1;
            }
        } else {
            needCategoryLoad = 1;
        }

    }

    private void initNewsList() {
        // The button shows after one and a half screens of scrolling. For example, a 1920 px
        // screen gives a threshold of 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        newsList = new ArrayList<>();
        // The adapter is given newsList itself, so the clear and addAll calls in handleNewsBean
        // take effect after notifyAdapterDataChanged.
        newsAdapter = new NewsListAdapter(mContext, (ArrayList<NewsBean>) newsList);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter( newsAdapter);

        binding.autoRefreshLayout.setOnRefreshListen( new AutoRefreshLayout.OnRefreshListen(){
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Offsets add up across scrolls and return to 0 only through resetScrollState.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset > scrollThreshold) {
                    binding.goToTop.setVisibility(View.VISIBLE);
                } else {
                    binding.goToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCategoryBar() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAppcation);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rlvTitleName.setHasFixedSize(false);
        binding.rlvTitleName.setItemAnimator(new DefaultItemAnimator());
        binding.rlvTitleName.setLayoutManager(layoutManager);
        categories = new ArrayList();
        // Each tab gets a quarter of the screen width minus 50 dp. For example, with 1080 px and
        // 50 dp at 150 px, that is (1080 − 150) / 4 = 232 px.
        int itemWidth = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 50.0F)) / 4;
        if (categories.size() > 0) {
            categoryId = ((AppNewsCategotyEntity) categories.get(0)).getId();
        }
        categoryAdapter = new ForumTypeAdapter(categories, itemWidth);
        binding.rlvTitleName.setAdapter(categoryAdapter);
        categoryAdapter.setTypeSelectListener(new OnCategoryClickListener() {

            @Override
            public void onCategoryClick(int position) {
                categoryAdapter.setSelectedPosition(position);
                if (categoryTabView != null) {
                    categoryTabView.setSelection(position);
                }
                resetScrollState();

                binding.loadDataView.showLoading();
                categoryId = ((AppNewsCategotyEntity) categories.get(position)).getId();
                pullDown();

            }
        });

        // The popup is built over the categories list and anchored to the title arrow. Its
        // selection scrolls the bar to the chosen tab and then reloads in the same way as a bar
        // tap.
        categoryTabView = new CategoryGridPopup(this.mContext, BaseApplication.ScreenWidth, BaseApplication.screenHeight, binding.ivTitleArrow, categories);
        categoryTabView.setListener(new OnIndexSelectedListener() {

            @Override
            public void onIndexSelected(int position) {
                binding.rlvTitleName.scrollToPosition(position);
                categoryAdapter.setSelectedPosition(position);
                categoryId = ((AppNewsCategotyEntity) categories.get(position)).getId();
                resetScrollState();
                binding.loadDataView.showLoading();
                pullDown();

            }
        });

    }

    private void resetScrollState() {
        scrollOffset = 0;
        binding.goToTop.setVisibility(View.GONE);

    }


    /**
     * Refills the existing list in place, so the bar adapter keeps working on the same object. It
     * also stores the list in the home result so loadCachedCategories can reuse it later.
     */
    private void setCategories(List newsCategories) {
        categories.clear();
        categories.addAll(newsCategories);
        categoryAdapter.notifyDataSetChanged();
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null)
            homeResultBean.setNewsCategoryList(newsCategories);

        // Ids are compared as strings with the preset parentId. The first match is selected in the
        // bar and the popup, and categoryId itself is not changed here.
        if (!TextTimeUtils.isEmptyOrNull(parentId) && categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (parentId.equals("" + ((AppNewsCategotyEntity) categories.get(i)).getId())) {

                    categoryAdapter.setSelectedPosition(i);
                    if (categoryTabView != null) {
                        categoryTabView.setSelection(i);
                    }

                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String retFlag, int commandTag, String retDesc, Object object) {

        switch (commandTag) {
            case 4112:
                // The spinner and the loading overlay are cleared for each outcome before
                // branching.
                binding.autoRefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                if ("500".equals(retFlag)) {
                    NewsMainBean actBean = (NewsMainBean) object;
                    if (actBean != null) {
                        this.handleNewsBean(actBean);
                    } else {
                        // A null body ends paging and shows no-data, but only while page is 0.
                        binding.autoRefreshLayout.showNoMoreData();// 没有更多数据
                        loadNoData(null);// 列表没有数据
                    }

                } else if ("-1".equals(retFlag)) { // 网络问题
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.autoRefreshLayout.showLoadFailed();
                    // The override shows the failure view only on the first page.
                    loadFailure();
                } else { // 服务端错误
                    binding.autoRefreshLayout.showLoadFailed();
                    if (object != null) {
                        loadNoData(object.toString());
                    } else {
                        loadNoData(null);
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initWidget() {

        initTitleBar();
        // 初始化横向滚动文章类型
        initCategoryBar();
        initNewsList();

        // A non-empty preset must be numeric, because Integer.valueOf throws NumberFormatException
        // on other text.
        parentId = getIntent().getStringExtra("intent.parentId");
        if (!TextTimeUtils.isEmptyOrNull(parentId)) {
            this.categoryId = Integer.valueOf(parentId);
        }

        // Runs before loadData so the first request knows whether to ask for categories.
        loadCachedCategories();
        binding.loadDataView.showLoading();
        loadData();

        // Retrying from the failure view reloads the current page.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
        binding.ivTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryTabView != null) {
                    categoryTabView.toggle(binding.rlTypeBar);
                }
            }
        });
        binding.goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset is cleared along with the jump to the top, so the button stays hidden
                // until another 1.5 screens are scrolled.
                resetScrollState();
                binding.autoRefreshLayout.scrollToPositionAt(0);
            }
        });
    }

    @Override
    public void loadFailure() {
        // Failures on later pages are left to the list footer; only page 0 takes over the screen.
        if (page == 0) {
            binding.loadDataView.showFailure();
        }
    }

    @Override
    public void loadNoData(String noMsg) {
        // Shows the no-data view on page 0 only, adding the message when it is non-empty.
        if (page == 0) {
            binding.loadDataView.showNoData();
            if (!TextTimeUtils.isEmptyOrNull(noMsg)) {
                binding.loadDataView.showNoDataMsg(noMsg);
            }

        }
    }

    @Override
    public void setRootView() {
        binding=NewsLocalActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {}
}
