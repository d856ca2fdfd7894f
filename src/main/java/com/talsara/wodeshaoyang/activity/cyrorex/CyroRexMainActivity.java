/*
 * Shows a paged list of free products under a banner header, loading pages through
 * CyroRexRequestHelper and receiving results in dispatchNetResponse, where the net action code
 * picks the index or mobile-check branch. The page counter, the product list shared with the
 * adapter, and share fields taken from the first page's config make up the state these paths read
 * and update. Tapping a product may ask the user to log in first, then run a mobile check that
 * replays the tap, and then show a restriction dialog, a share popup or a delivery dialog.
 * EventBus order events mark products as ordered, so later taps open sharing instead.
 */
package com.talsara.wodeshaoyang.activity.cyrorex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexCheckBean;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;
import com.talsara.wodeshaoyang.data.helper.CyroRexRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.dialog.CyroRexDeliveryDialog;

import app.order.ui.CyroRexMainAdapter;
import app.banner.HomeCarousel;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.CyroRexMainBinding;
import dialog.AlertDialogUtil;
import app.dialog.RuleDialog;
import app.event.CyroRexOrderFlag;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CyroRexMainActivity extends BaseActivity implements CyroRexMainAdapter.CyroRexItemClickListener {

    private View headView;
    private CyroRexMainBinding binding;

    /**
     * Index of the next page to request; starts at 0, is reset to 0 on refresh or retry, and is
     * advanced only by showIndex when a full page arrives.
     */
    private int page;
    private LinearLayout emptyView;
    private HomeCarousel bannerController;

    private String shareUrl;
    private String sharePic;
    private String shareContent;
    private String shareTitle;

    /**
     * Sum of every vertical scroll delta, so it goes down when scrolling back up; only the
     * back-to-top tap sets it back to 0.
     */
    private int scrollDistance = 0;
    /**
     * Set in initData to 1.5 times the screen height, e.g. a 2000 px screen gives 3000.
     */
    private int scrollThreshold = 0;
    private RuleDialog ruleDialog;
    /**
     * Banner entries, cleared and refilled only on the first page.
     */
    private ArrayList adList;
    private LoginBean loginUser;
    /**
     * The same list instance is given to the adapter, so it is changed in place and the adapter is
     * then notified, never replaced.
     */
    private List prods;
    /**
     * Remembered so a mobile-check response can run the same tap again.
     */
    private int clickedPosition;
    private CyroRexMainAdapter adapter;
    /**
     * Sent with every index request; nothing here changes it.
     */
    private int sortType = 1;


    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initStatusBar();
        initListView();
        // Read once here; afterwards only the login callback in onItemClick replaces it.
        loginUser = mAppcation.getLoginUser();

        // dispatchNetResponse hides this loading state when the index response arrives, whether it
        // succeeded or failed.
        binding.loadDataView.showLoading();
        //首页加载中处理
        requestIndex(page);


        // Each of these views is handled by onClick below, matched by view id.
        binding.privoTecMainTop.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.ruleText.setOnClickListener(this);
        binding.rightLayout.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it changes list data and opens a popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CyroRexOrderFlag orderFlag) {
        CyroRexAddOrderBean order = orderFlag.order;

        // update order status
        if (prods != null) {
            for (int i = 0; i < prods.size(); i++) {
                // Matches by product id; only the first match is marked with status 1 and given
                // the order's share fields, which makes a later tap open sharing instead of the
                // delivery dialog.
                if (orderFlag.order.product_id.equals(((CyroRexIndexBean.ProdBean) prods.get(i)).id)) {
                    ((CyroRexIndexBean.ProdBean) prods.get(i)).status = 1;
                    ((CyroRexIndexBean.ProdBean) prods.get(i)).shareTitle = orderFlag.order.shareTitle;
                    ((CyroRexIndexBean.ProdBean) prods.get(i)).shareTxt = orderFlag.order.shareTxt;
                    ((CyroRexIndexBean.ProdBean) prods.get(i)).shareUrl = orderFlag.order.share_url;
                    break;
                }
            }
            // The adapter holds the same list, so a notify is enough to redraw the changed row.
            binding.freeRefreshLayout.notifyAdapterDataChanged();
        }

        // A submitted order opens sharing right away, with its share title and share text.
        if (orderFlag.submitted) {
            // The product picture is used as the share image, and a successful share opens
            // CyroRexMyActivity.
            showShareDialog(order.shareTitle, order.shareTxt, order.share_url, order.product_pic);
        }
    }

    private void initTitleBar() {
        setTitle(getString(R.string.cyrorex_main_title));
        ViewStyles.bindTopBarBackground(binding.publicTitleBarLayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayout, 0);
        ViewStyles.bindTopBarBackground(binding.titleBarBackground, binding.baseTitlebarLine);
        binding.titleText.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.ruleText.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.leftIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        binding.rightMoreIcon.setImageDrawable(SkinTheme.getInstance().getMoreIcon());
    }

    /**
     * Every menu callback returns false, and the popup is filled from getShareObj, which can be
     * null.
     */
    private void showMoreItem(View view) {
        SharePopup mSharePopup = new SharePopup(CyroRexMainActivity.this,
                null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(
                    OMenuItem pItem, int pos) {
                return false;
            }
        }, false, true, true);
        mSharePopup.showShareLists(getShareObj());
        mSharePopup.togglePopup(view);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null only when both the URL and the text are empty or null; if only one is set,
        // the object is still built, e.g. text with a null URL.
        if (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareContent)){
            return shareObj;
        }else {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareContent);
            shareObj.setImgUrl(sharePic);
            shareObj.setShareType(25);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    private void initListView() {
        // Created before the adapter so both share one list.
        prods = new ArrayList();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry after a failure always starts again from the first page.
                page = 0;
                requestIndex(page);
            }
        });

        //设置头
        headView = LayoutInflater.from(mContext).inflate(R.layout.cyrorex_main_head_layout, null);
        // The empty-state view sits inside the list header, so it appears below the banner rather
        // than replacing the list.
        emptyView = headView.findViewById(R.id.load_nodata);
        headView.findViewById(R.id.mine_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for login first, then opens CyroRexMyActivity with clear-top once login
                // succeeds.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userBean) {
                        ActivityLauncher.startActivityClearTop(mContext, CyroRexMyActivity.class);
                    }
                });
            }
        });
        adList = new ArrayList();
        bannerController = new HomeCarousel(headView); // 轮播初始化

        adapter = new CyroRexMainAdapter(CyroRexMainActivity.this, prods);
        binding.freeRefreshLayout.setHeaderView(headView);
        binding.freeRefreshLayout.setAdapter(adapter);
        // Enables both pull-to-refresh and load-more.
        binding.freeRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.freeRefreshLayout.setItemSpacing(0);
        binding.freeRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Uses the page counter as it stands, which showIndex has already moved past the
                // last full page.
                requestIndex(page);
            }

            @Override
            public void onRefresh() {
                page = 0;
                requestIndex(page);
            }
        });
        binding.freeRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                {
                    //顶部悬浮向上
                    scrollDistance += dy;
                    // The back-to-top button shows only once the summed distance passes the
                    // threshold; scrolling back up below it hides the button again.
                    if (scrollDistance > scrollThreshold) {
                        binding.privoTecMainTop.setVisibility(View.VISIBLE);
                    } else {
                        binding.privoTecMainTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        adapter.setListener(this);
    }

    @Override
    public void setRootView() {

        binding = CyroRexMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    }

    private void showIndex(CyroRexIndexBean data) {
        if (data == null) return;
        // The first page replaces the banner, the share fields, the cached index and the list;
        // later pages only add products.
        if (page == 0) {
            adList.clear();
            if (data.cfg!=null) {
                // A freeTime of "0" shows the no-data state and returns before the list is cleared
                // or the index is cached, so the old rows and the old cached index stay.
                if ("0".equals(data.cfg.freeTime)){
                    binding.loadDataView.showNoData();
                    return;
                }
                if (data.cfg.ad != null) {
                    adList.addAll(data.cfg.ad);
                }
                //设置广告
                bannerController.setAds(adList);

                //存储App分享参数
                if (!TextTimeUtils.isEmptyOrNull(data.cfg.shareUrl)) {
                    shareUrl = data.cfg.shareUrl;
                }
                if (!TextTimeUtils.isEmptyOrNull(data.cfg.sharePic)) {
                    sharePic = data.cfg.sharePic;
                }
                if (!TextTimeUtils.isEmptyOrNull(data.cfg.shareTitle)) {
                    shareTitle = data.cfg.shareTitle;
                }
                if (!TextTimeUtils.isEmptyOrNull(data.cfg.shareTxt)) {
                    shareContent = data.cfg.shareTxt;
                }
            }
            // onItemClick reads this cached copy, and the mobile-check response updates its check
            // field.
            mAppcation.setCyroRexIndex(data);
            prods.clear();
        }
        List<CyroRexIndexBean.ProdBean> newProds = data.prod;
        if (newProds != null && newProds.size() > 0) {
            if (page == 0 && emptyView.getVisibility() == View.VISIBLE)
                emptyView.setVisibility(View.GONE);
            prods.addAll(newProds);
            // Ten items count as a full page: e.g. page 0 returns 10, so page becomes 1 and
            // load-more stays on; a later reply of 4 shows no more data and leaves page at 1.
            if (newProds.size() >= 10) {
                page += 1;
                binding.freeRefreshLayout.resetLoadStatus();
            } else {
                binding.freeRefreshLayout.showNoMoreData();
            }
        } else {
            // An empty first page shows the empty view; an empty later page only stops load-more.
            if (page == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.freeRefreshLayout.showNoMoreData();
            }
        }
        binding.freeRefreshLayout.notifyAdapterDataChanged();
    }

    private void requestIndex(int setPage) {
        // A logged-in user sends their mobile with flag 1; otherwise null and 0 are sent.
        if (loginUser != null) {
            CyroRexRequestHelper.getFreeIndex(this, setPage, loginUser.mobile, 1, sortType);
        } else {
            CyroRexRequestHelper.getFreeIndex(this, setPage, null, 0, sortType);
        }
    }

    private void showShareDialog(String title, String content, String url, String sharePic) {
        // Uses the SharePopup from this package, not app.popup.SharePopup; a successful share
        // opens CyroRexMyActivity with clear-top.
        com.talsara.wodeshaoyang.activity.cyrorex.SharePopup sharePopup = new com.talsara.wodeshaoyang.activity.cyrorex.SharePopup(CyroRexMainActivity.this, new com.talsara.wodeshaoyang.activity.cyrorex.SharePopup.ShareCallback() {
            @Override
            public void onShareSuccess() {
                ActivityLauncher.startActivityClearTop(mContext, CyroRexMyActivity.class);
            }
        });
        ShareObj shareObj = new ShareObj();
        // The fields are filled only when the URL or the text is non-empty; otherwise an empty
        // ShareObj is passed on.
        if (!TextTimeUtils.isEmptyOrNull(url) || !TextTimeUtils.isEmptyOrNull(content)) {
            shareObj.setTitle(title);
            shareObj.setContent(content);
            shareObj.setImgUrl(sharePic);
            shareObj.setShareType(26);
            shareObj.setShareUrl(url);
        }
        sharePopup.setShareObj(shareObj);
        sharePopup.show(binding.titleBarLayout);
    }

    @Override
    public void onItemClick(int position) {
        // Saved so the 71170 response can call this method again with the same position.
        clickedPosition = position;
        CyroRexIndexBean.ProdBean item = (CyroRexIndexBean.ProdBean) prods.get(position);
        String productId = item.id;

        // Products with no stock left ignore the tap.
        if (item.onhand <= 0) {
            return;
        }

        if (loginUser == null) {
            // After login, the mobile check runs; its response stores the check and replays this
            // tap, which then takes the logged-in branch.
            LoginActivity.loginWithListener(CyroRexMainActivity.this, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    loginUser = userBean;
                    CyroRexRequestHelper.getFreeCheckMobile(CyroRexMainActivity.this, userBean.mobile);
                }
            });
        } else {
            CyroRexIndexBean cyroRexIndexBean = mAppcation.getCyroRexIndex();
            // When the config user flag and the check flag are both 0, the blocking dialog names
            // the checked city, unless this product is already ordered.
            if (cyroRexIndexBean.cfg.userFlag == 0 && cyroRexIndexBean.check.flag == 0 && item.status != 1) {
                AlertDialogUtil.showNonCancelableDialog(mContext, getString(R.string.cyrorex_get_the_free_goods),
                        "我知道了", getString(R.string.cyrorex_get_area_free_goods, cyroRexIndexBean.check.city), null);
            } else {
                if (item.status == 1) {
                    showShareDialog(item.shareTitle, item.shareTxt, item.shareUrl, item.picture);
                } else {
                    //去购买
                    CyroRexDeliveryDialog cyroRexDeliveryDialog = new CyroRexDeliveryDialog(productId, true);
                    // The delivery dialog gets the product id and the delivery type from the
                    // cached config.
                    cyroRexDeliveryDialog.show(getSupportFragmentManager(), cyroRexIndexBean.cfg.sendType);
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String errorCode, int netAction, String errorDesc, Object resultObject) {
        super.dispatchNetResponse(errorCode, netAction, errorDesc, resultObject);

        switch (netAction) {
            case 71169: // share-free index
                // Loading indicators are stopped before any branch, so success and failure both
                // end the spinner.
                binding.freeRefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                // In this code "500" is the success branch; a success without an index object
                // shows the no-data icon for the current page.
                if (errorCode.equals("500")) {
                    if (resultObject != null && resultObject instanceof CyroRexIndexBean) {
                        CyroRexIndexBean cyroRexIndexBean = (CyroRexIndexBean) resultObject;
                        showIndex(cyroRexIndexBean);
                    } else {
                        binding.loadDataView.showNoDataIcon(page);
                        binding.freeRefreshLayout.showNoMoreData();
                    }
                } else if (errorCode.equals("-1")) {
                    // "-1" shows a network-error toast and the failure icon, which offers the
                    // retry set up in initListView.
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailureIcon(page);
                    binding.freeRefreshLayout.showLoadFailed();
                } else {
                    binding.loadDataView.showNoDataIcon(page);
                    binding.freeRefreshLayout.showLoadFailed();
                }
                break;
            case 71170: // share-free mobile check
                if (errorCode.equals("500")) {
                    if (resultObject != null && resultObject instanceof CyroRexCheckBean) {
                        CyroRexCheckBean obj = (CyroRexCheckBean) resultObject;
                        // The new check result is stored on the cached index before the click is
                        // replayed, so the flag test in onItemClick sees it.
                        mAppcation.getCyroRexIndex().check = obj;
                        onItemClick(clickedPosition);
                    }
                } else if (errorCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), resultObject);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.privotec_main_top) {
            // Scrolls to the top, resets the summed distance and hides the button so its state
            // matches the list.
            binding.freeRefreshLayout.scrollToPositionAt(0);
            scrollDistance = 0;
            binding.privoTecMainTop.setVisibility(View.GONE);
        } else if (id == R.id.left_iv) {
            finish();
        } else if (id == R.id.rule_tv) {
            // The rule dialog is built the first time it is needed and then reused.
            if (ruleDialog == null) {
                String title = getString(R.string.cyrorex_main_title);
                String app = mContext.getString(R.string.app_name);
                String content = mContext.getString(R.string.cyrorex_rule_str, app);
                ruleDialog = new RuleDialog(mContext, title, content);
            }
            ruleDialog.show();
        } else if (id == R.id.rl_right) {
            showMoreItem(binding.titleBarLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases banner pages and stops event delivery once the activity is gone.
        bannerController.removeAllPages();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll runs only while the activity is in the foreground; onResume starts it
        // again.
        bannerController.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerController.startAutoScroll();
    }
}
