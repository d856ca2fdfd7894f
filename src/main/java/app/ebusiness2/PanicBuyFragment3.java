/*
 * Drives a product-activity page: getIndexData requests an index payload and dispatchNetResponse
 * routes each network result by action code, with dispatchData building the floor list, the
 * floating tab/time-slot condition view and any bottom padding. Picking a tab or time slot sets
 * categoryId or timeFlag, resets pageIndex to 0 and calls loadMoreData, whose product page
 * setProData either swaps in or appends as item floors. While the list scrolls, the header
 * background fades in, the condition view is moved between the adapter and the pinned
 * headCondition container, and the title bar switches between its over-banner and opaque styles.
 * Lifecycle hooks start and stop the adapter timer and refresh the cart badge, which also reloads
 * on each ShopCartEvent received through EventBus. EventBus registration in inflaterView is paired
 * with unregistration in onDestroyView.
 */
package app.ebusiness2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.binding.PanicbuyFragmentBinding;
import app.ebusiness.EbussinessFloorAdapter;
import app.ebusiness.TimeSlotAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.config.ServerIds;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.strings.Messages;
import app.event.ShopCartEvent;

public class PanicBuyFragment3 extends BaseFragment {
    /**
     * True when the last index payload had ads; it picks the title-bar style, the touch-handler
     * visibility rule and which pinning rules apply while scrolling.
     */
    private boolean hasAds;
    private EbActivityProdListBean selectedProd;
    private Drawable backIcon;
    private Drawable remindIcon;
    private Drawable searchIcon;
    private Drawable shareIcon;
    private EbussinessFloorAdapter adapter;
    private PanicbuyFragmentBinding binding;
    private EbussinessIndexBean indexBean;
    private String typeId;
    /**
     * Read from the "from" argument: 1 keeps the back icon invisible and uses SharePopupMenu, 2
     * hides the title bar and zeroes headerOffset, and other values show the back icon.
     */
    private int pageFrom;
    private int headerOffset; // 状态栏加标题栏高度
    private int scrollDistance = 0; // 滑动距离
    /**
     * Estimated height of one product card, used by spaceToView to work out how much of the screen
     * the items fill.
     */
    private int cardHeight;
    /**
     * Height of the header background, and the scroll distance over which it fades from
     * transparent to opaque.
     */
    private int bannerHeight;
    /**
     * Scroll distance (50dp) over which the title bar fades in when the page has ads.
     */
    private float titleBarMaxOffset = 0.0f;
    /**
     * Position of the first condition floor in the adapter list, or -1 when there is none; the
     * scroll listener uses it to decide when to pin the condition view.
     */
    private int conditionFloorIndex = -1;
    /**
     * Mirrors onHiddenChanged so onPause does not stop a timer that was already stopped on hide.
     */
    private boolean hidden;
    private String timeFlag;//时间点
    private String categoryId;//分类id
    private LoginBean loginBean;
    private ShareObj shareObj;
    // 当前选中的tab
    private int selectedTab = 0;
    private QBadgeView badgeView;
    private Handler handler = new Handler();
    /**
     * Page to request next from loadMoreData; 0 means the next product response replaces the item
     * floors instead of appending to them.
     */
    private int pageIndex = 0;
    /**
     * Makes sure the first index request goes out only once, whether initWidget or
     * setUserVisibleHint gets there first.
     */
    private boolean dataRequested;
    /**
     * Last value given to setUserVisibleHint, checked by initWidget when deciding whether to load
     * at once.
     */
    private boolean userVisible;
    /**
     * Set when the user picks a different tab or time slot, so the next first-page result
     * recomputes the padding and scrolls the condition floor to the top.
     */
    private boolean needsSpaceLayout;

    /**
     * Creates the fragment with pageFrom 0.
     */
    public static PanicBuyFragment3 newInstance() {
        return newInstanceWithFrom(0);
    }

    /**
     * Only "from" is put in the arguments, so the "typeid" lookup in initData finds no value and
     * typeId stays null for fragments made here.
     */
    public static PanicBuyFragment3 newInstanceWithFrom(int i) {
        PanicBuyFragment3 smallEnterFragment = new PanicBuyFragment3();
        Bundle nurseBundle = new Bundle();
        nurseBundle.putInt("from", i);
        smallEnterFragment.setArguments(nurseBundle);
        return smallEnterFragment;
    }

    /**
     * Refreshes loginBean from the stored user and sends the user id, or null when nobody is
     * stored; the result comes back through dispatchNetResponse.
     */
    private void getIndexData() {
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginBean = userBean;
        String userId = userBean != null ? userBean.id : null;
        EbussinessHelper.getEbussinessIndexInfo(this,4,typeId,userId);
    }
    @Override
    public void dispatchNetResponse(String status, int action, String msg, Object object) {
        switch (action) {
            case 71943:
                Logger.logError("============EB_INDEX=======PanicBuyingMainNewFragment====================");
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                // Visibility is set again on every index response because the touch handler may
                // have changed it; pageFrom 2 always keeps the bar hidden.
                if (pageFrom == 2) {
                  binding.llTitleBar.setVisibility(View.GONE);
                }else{
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                // "500" counts as success; a successful reply with no object shows the no-data
                // state instead of building the page.
                if (status.equals("500")) {
                    if(object!=null){
                        dispatchData((EbussinessIndexBean) object);
                    }else{
                        binding.loadDataView.showNoData();
                    }
                } else if(status.equals("-1")){
                    if(object!=null){
                        binding.loadDataView.showFailureMsg(object.toString());
                    }else{
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }else{
                    if(object!=null){
                        binding.loadDataView.showFailureMsg(object.toString());
                    }else{
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }
                break;
            case 1151041:
                cancelProgressDialog();
                binding.autorefreshLayout.finishLoading();
                // A product page arrived: with a list it is merged by setProData; with no list a
                // first page toasts no data and a later page ends load-more.
                if (object!=null && object instanceof EbActivityIndexBean) {
                    EbActivityIndexBean bean = (EbActivityIndexBean) object;
                    if (bean.prodlist != null) {
                        setProData(bean.prodlist);
                    } else if (pageIndex == 0) {
                        AppToast.showShort(mActivity, Messages.noData());
                    } else {
                        binding.autorefreshLayout.loadMoreEnd();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex != 0) {
                        binding.autorefreshLayout.loadMoreFail();
                    }
                } else {
                    // Other statuses toast the server text, or no data when that text is empty,
                    // but only for the first page; load-more is marked failed either way.
                    if (pageIndex == 0) {
                        if(object!=null&&!TextTimeUtils.isEmptyOrNull(object.toString())){
                            AppToast.showShort(mActivity, object.toString());
                        }else{
                            AppToast.showShort(mActivity, Messages.noData());
                        }
                    }
                    binding.autorefreshLayout.loadMoreFail();
                }
                break;
            case 1150995:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // selectedProd was stored by the button listener before the request, so
                    // success flips its isalert flag in place and redraws, and no reload is
                    // needed; each direction shows its own fixed message.
                    if (selectedProd != null) {
                        if (selectedProd.isalert == 1) {
                            selectedProd.isalert = 0;
                            AppToast.showShort(mContext, "\u53d6\u6d88\u63d0\u9192\u6210\u529f");
                        } else {
                            selectedProd.isalert = 1;
                            AppToast.showShort(mContext, "\u63d0\u9192\u8bbe\u7f6e\u6210\u529f\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\u63d0\u9192\u7ad9\u5185\u4fe1~\n");
                        }
                        binding.autorefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
            case 1151032:
                // Updates the badge that initWidget attached to the cart item.
                if (status.equals("500") && object != null) {
                    ShopCarCountBean bean = (ShopCarCountBean) object;
                    badgeView.setBadgeNumber(bean.getCart_num());
                }
                break;
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so each created view
        // registers once.
        binding = PanicbuyFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // initWidget branches on pageFrom, so it relies on this argument having been read first.
        super.initData();
        if (getArguments() != null) {
            pageFrom = getArguments().getInt("from");
            typeId = getArguments().getString("typeid");
        }
        titleBarMaxOffset = NavigationBarUtils.dpToPx(mContext, 50);
        // Card estimate is 29% of screen width plus 20dp; for example a 1080px screen at 3x
        // density gives 313 + 60 = 373px.
        cardHeight = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.29f) + NavigationBarUtils.dpToPx(mContext, 20);
        initDrawable();
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Uses a 240:640 ratio on the width less 20dp, plus 10dp; for example (1080 − 60) × 240 /
        // 640 = 382, then 382 + 30 = 412px.
        bannerHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20)) * 240d / 640);
        bannerHeight = bannerHeight + NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = bannerHeight;
    }

    /**
     * Builds black-tinted copies of the four title icons for the opaque style in setTitleBar1;
     * setTitleBar0 uses the untinted resources for the over-banner style.
     */
    private void initDrawable() {
        remindIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.eb_activity_remind));
        remindIcon.setTint(Color.parseColor("#000000"));
        backIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_shop_back));
        backIcon.setTint(Color.parseColor("#000000"));
        searchIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.top_withe_search));
        searchIcon.setTint(Color.parseColor("#000000"));
        shareIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.news_atlas_share_img));
        shareIcon.setTint(Color.parseColor("#000000"));
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Offset is status bar plus the 50dp title bar; pageFrom 2 hides the bar and sets it to 0,
        // so the pinning check and spacer maths ignore it.
        headerOffset = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        if (pageFrom == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (pageFrom == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
            headerOffset = 0;
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        // Search icon, spacer and pinned condition container start hidden; dispatchData and the
        // scroll listener show them when needed.
        binding.searchIv.setVisibility(View.GONE);
        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));
        binding.headCondition.setVisibility(View.GONE);
        // Until the first response, retry just repeats the index request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });
        // The adapter must exist before any request goes out, since dispatchData and its helpers
        // read adapter.getmFloorList() without a null check.
        initRecycleView();
        // pageFrom 2 waits for setUserVisibleHint(true); other pages load at once, and
        // dataRequested stops a second first load.
        if (!dataRequested && (userVisible || pageFrom != 2) && binding != null && binding.autorefreshLayout != null) {
            dataRequested = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
        // Cart access asks for login first and then opens the cart with the logged-in user's id.
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.bindTarget(binding.shopcarItem);
        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext,loginBean.id, null);
                    }
                });
            }
        });
        // The four title icons share this fragment's onClick, which tells them apart by view id.
        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
    }

    /**
     * Index payload arrives: sets the title (with a fixed fallback when empty), rebuilds the
     * floors, works out the condition floor, pads short lists and sets up paging.
     */
    private void dispatchData(final EbussinessIndexBean data) {
        if(!TextTimeUtils.isEmptyOrNull(data.getTitle())){
            binding.titleTv.setText(data.getTitle());
        }else{
            binding.titleTv.setText("\u706b\u70ed\u79d2\u6740");
        }
        indexBean = data;
        binding.autorefreshLayout.finishLoading();
        // The old spacer is removed and the refresh mode reset to BOTH because an earlier
        // spaceToView may have added one and narrowed the mode.
        removeEmptySpaceView();
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if(data.getExpansion()!=null){
            data.getExpansion().activityType = 4;
        }
        // With ads the title bar starts fully transparent over the banner and no spacer is shown;
        // without ads the spacer (except for pageFrom 2) and the opaque bar stop content sitting
        // under the title bar.
        if(data.getAds()!=null&&!data.getAds().isEmpty()){
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            hasAds = true;
        }else{
            if (pageFrom == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            }else{
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            hasAds = false;
        }
        // Builds a fresh floating condition view from the expansion's type and time lists and
        // gives it to the current adapter before its data is refreshed.
        initTabAndTimeList(data.getExpansion() != null ? data.getExpansion().type : null,
                data.getExpansion() != null ? data.getExpansion().times : null);
        // initRecycleView has already created the adapter, so this normally takes the else path:
        // stop the timer, drop the old child views, load the new floors and reattach; any
        // exception from stopTimer is ignored so the refresh goes on.
        if (adapter == null) {
            adapter = new EbussinessFloorAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(adapter);
        } else {
            try {
                adapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(data, data.getFloor_data());
            binding.autorefreshLayout.setAdapter(adapter);
        }
        // Resets and then records the first condition-template floor; it stays -1 when none
        // exists.
        conditionFloorIndex = -1;
        List<EbussinessFloorDataEntity> floorDataEntities = adapter.getmFloorList();
        if (floorDataEntities != null) {
            for (int i = 0; i < floorDataEntities.size(); i++) {
                if (floorDataEntities.get(i).getTemplate()==EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode()) {
                    conditionFloorIndex = i;
                    break;
                }
            }
        }
        pageIndex = 0;
        // Padding is added only when the expansion has a product list and a non-empty type list.
        if(data.getExpansion()!=null&&
                data.getExpansion().prodlist!=null&&data.getExpansion().type!=null&&!data.getExpansion().type.isEmpty()){
            spaceToView(data.getExpansion().prodlist.size());
        }
        // Ten or more products counts as a full first page, so pageIndex moves to 1 for the next
        // load-more; fewer ends paging.
        if (indexBean != null && indexBean.getExpansion() != null && indexBean.getExpansion().prodlist != null && indexBean.getExpansion().prodlist.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.loadMoreComplete();
        } else {
            binding.autorefreshLayout.loadMoreEnd();
        }
        adapter.startTimer();
    }

    /**
     * For fewer than 10 items, fills the rest of the screen: h = screenHeight − headerOffset −
     * 130dp − size × cardHeight. For example 2340 − 225 − 390 − 3 × 373 = 606px of spacer, and
     * pull-from-start only so load-more is off; a negative h adds nothing.
     */
    private void spaceToView(int size) {
        if(size<10){
            int h =  NavigationBarUtils.getScreenHeight(mContext)-headerOffset-NavigationBarUtils.dpToPx(mContext, 130)-size*cardHeight;
            if(h>=0){
                addEmptySpaceView(h);
                binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /**
     * Removes the first spacer floor, stopping right after the removal so the for-each loop does
     * not go on over the changed list.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> data = adapter.getmFloorList();
        if (data != null) {
            for (EbussinessFloorDataEntity item : data) {
                if (item.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    data.remove(item);
                    break;
                }
            }
        }
    }

    /**
     * Reuses the first existing spacer by updating its height, and appends a new one only when
     * there is none, so repeated calls do not stack spacers.
     */
    private void addEmptySpaceView(int height) {
        List<EbussinessFloorDataEntity> data = adapter.getmFloorList();
        if (data != null) {
            boolean findIt = false;
            for (EbussinessFloorDataEntity item : data) {
                if (item.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    item.setSpaceHeight(height);
                    findIt = true;
                    break;
                }
            }
            if (!findIt) {
                EbussinessFloorDataEntity emptySpaceData = new EbussinessFloorDataEntity();
                emptySpaceData.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
                emptySpaceData.setSpaceHeight(height);
                data.add(emptySpaceData);
            }
        }
    }

    /**
     * Creates an empty adapter up front; pageFrom 2 also hides the adapter's ad background.
     */
    private void initRecycleView() {
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new EbussinessFloorAdapter(mContext, null, null, getChildFragmentManager());
        if (pageFrom == 2) {
            adapter.setHideAdBg(true);
        }
        binding.autorefreshLayout.setAdapter(adapter);
        // Item views carry their bean under R.id.selected_item; tapping one opens its details.
        adapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbActivityProdListBean item = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, item.id);
            }
        });
        // btnstatus 1 or 4 opens details; 2 or 3 toggles the alert, sending the current isalert so
        // dispatchNetResponse can flip it; other values do nothing.
        adapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProd = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if (selectedProd.btnstatus == 1 || selectedProd.btnstatus == 4) {
                    EBussinessProdDetailsActivity.launcher(mContext, selectedProd.id);
                } else if (selectedProd.btnstatus == 2 || selectedProd.btnstatus == 3) {
                    if (loginBean != null) {
                        showProgressDialog();
                        EbussinessHelper.setAlert(PanicBuyFragment3.this,loginBean.id
                                ,selectedProd.id
                                ,selectedProd.aid
                                ,3
                                ,selectedProd.starttime
                                ,selectedProd.isalert);
                    } else {
                        // Without a login the alert request is not sent; after login the first
                        // product page is reloaded instead.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                PanicBuyFragment3.this.loginBean = loginBean;
                                pageIndex = 0;
                                showProgressDialog();
                                loadMoreData();
                            }
                        });
                    }
                }
            }
        });

        // Item and group-buy taps open details and ignore null beans; the cart tap does nothing.
        adapter.setItemListener(new EbussinessFloorAdapter.OnProductClickListener() {
            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean == null) {
                    return;
                }
                EBussinessProdDetailsActivity.launcher(mContext, bean.id);
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {
            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean == null) {
                    return;
                }
                EBussinessProdDetailsActivity.launcher(mContext, bean.id);
            }
        });
        adapter.setScreenTypeListener(new EbussinessFloorAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int pos) {

            }
        });
        // Pull-to-refresh reloads the whole index from page 0; load-more asks for the next product
        // page with the current categoryId and timeFlag.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // Tracks the finger's vertical movement only to toggle the title bar; returning false
        // leaves the event to the list.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int downY;
            private int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int zhankaiY = moveY - downY;
                        // Downward drag shows the bar only when there are no ads and pageFrom is
                        // not 2.
                        if (zhankaiY > 0) {//向下滑动
                            if (hasAds) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                if (pageFrom == 2) {
                                    binding.llTitleBar.setVisibility(View.GONE);
                                } else {
                                    binding.llTitleBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 200ms after release the bar is checked again: while refreshing the drag
                        // rule applies, otherwise the bar is shown unless pageFrom is 2, even with
                        // ads.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    if (hasAds) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        if (pageFrom == 2) {
                                            binding.llTitleBar.setVisibility(View.GONE);
                                        } else {
                                            binding.llTitleBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (pageFrom == 2) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 200);

                        break;
                }
                return false;
            }
        });
        // Header background starts invisible and fades in with scrolling.
        binding.homeBgHeadBar.setAlpha(0);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Alpha grows with scroll distance, for example 206 / 412 = 0.5, and snaps to 1
                // above 0.95 or past bannerHeight.
                scrollDistance = getScollYDistance();
                if (scrollDistance <=bannerHeight) {
                    float alpha =scrollDistance /(float)bannerHeight;
                    binding.homeBgHeadBar.setAlpha(alpha > 0.95F ? 1 : alpha);
                }else{
                    binding.homeBgHeadBar.setAlpha(1);
                }
                // floorIndex comes from an integer tag on the first attached child, when it has
                // one; with ads, when that child is the floor just above the condition floor, the
                // next child's screen Y is measured.
                int floorIndex = -1;
                int secondLocationY = 0;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    floorIndex = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if(conditionFloorIndex>0&&floorIndex==(conditionFloorIndex-1)&&hasAds){
                        secondLocationY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        Logger.logDebug(secondLocationY+"--"+headerOffset);
                    }
                }

                // Pins the condition view when its floor has reached the top, when the floor above
                // is visible but the condition floor's top is within the header (0 < y ≤
                // headerOffset), or when there are no ads and the condition floor is first;
                // otherwise it is handed back to the adapter. Clearing the container first keeps
                // one child.
                if (floorIndex >= conditionFloorIndex && conditionFloorIndex >= 0 &&scrollDistance>0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.bannerHolder != null) {
                        binding.headCondition.addView(adapter.removeFloatView());
                    }
                }else if(floorIndex < conditionFloorIndex && conditionFloorIndex >0&&secondLocationY>0&&secondLocationY<=headerOffset){
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.bannerHolder != null) {
                        binding.headCondition.addView(adapter.removeFloatView());
                    }
                }else if(floorIndex == conditionFloorIndex&&!hasAds&&scrollDistance!=0){
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.bannerHolder != null) {
                        binding.headCondition.addView(adapter.removeFloatView());
                    }
                } else {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    adapter.addFloatView();
                }
                // With ads the title bar fades over titleBarMaxOffset, for example 75 / 150 = 0.5,
                // and then switches to the opaque style.
                if(hasAds){
                    if(scrollDistance<=titleBarMaxOffset){
                        setTitleBar0(scrollDistance/titleBarMaxOffset);
                    }else{
                        setTitleBar1();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll state is passed to the adapter.
                adapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Restyles every tab; for the new one it sets categoryId from the tab's entity and loads its
     * first page. selectedTab is updated after the loop because the listener passes the old value
     * as oldTab.
     */
    public void checkTab(TabLayout tabLayout, int newSelectedTab, int oldTab) {
        if (newSelectedTab == oldTab) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = tabLayout.getTabAt(i).getCustomView();
            TextView text = view.findViewById(R.id.txt_title);
            text.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View line = view.findViewById(R.id.img_title);
            if (i == newSelectedTab) {
                line.setVisibility(View.VISIBLE);
                text.setTextColor(mContext.getResources().getColor(R.color.black));
                text.getPaint().setFakeBoldText(true);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ProdTypeEntity item = (ProdTypeEntity) view.getTag();
                categoryId = item.getId() + "";
                pageIndex = 0;
                showProgressDialog();
                loadMoreData();
            } else {
                line.setVisibility(View.GONE);
                text.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                text.getPaint().setFakeBoldText(false);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }


        selectedTab = newSelectedTab;
    }

    /**
     * On page 0 the previous item and time-item floors are removed (collected first, then removed,
     * so the loop does not change the list it walks). Then a time-header floor holding the first
     * product is added, followed by one item floor per product.
     */
    private void setProData(List<EbActivityProdListBean> list) {
        if (list == null) {
            return;
        }
        removeEmptySpaceView();
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // 插入数据
        List<EbussinessFloorDataEntity> floorDataEntityList = adapter.getmFloorList();
        if (pageIndex == 0) {
            List<EbussinessFloorDataEntity> currentListEntity = new ArrayList<>();
            for (int i = 0; i < floorDataEntityList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = floorDataEntityList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode() ||
                        floorDataEntity.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode()) {
                    currentListEntity.add(floorDataEntity);
                }
            }
            for (EbussinessFloorDataEntity dataEntity : currentListEntity) {
                floorDataEntityList.remove(dataEntity);
            }
        }
        if (!list.isEmpty()&&pageIndex == 0) {
            EbussinessFloorDataEntity itemDataEntity = new EbussinessFloorDataEntity();
            itemDataEntity.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
            itemDataEntity.setActivityProItem(list.get(0));
            floorDataEntityList.add(itemDataEntity);
        }

        for (int i = 0; i < list.size(); i++) {
            EbussinessFloorDataEntity itemDataEntity = new EbussinessFloorDataEntity();
            itemDataEntity.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
            itemDataEntity.setActivityProItem(list.get(i));
            floorDataEntityList.add(itemDataEntity);
        }
        // Same full-page rule as dispatchData: 10 or more products advance pageIndex, fewer end
        // paging.
        if (!list.isEmpty() && list.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.loadMoreComplete();
        } else {
            binding.autorefreshLayout.loadMoreEnd();
        }
        //更新空白
        if(pageIndex - 1 <= 0){
            // Only after a tab or time-slot change: pads the list and scrolls the condition floor
            // to the top, offset by headerOffset when ads put the title bar over the content.
            if(needsSpaceLayout){
                spaceToView(list.size());
                if (hasAds) {
                    binding.autorefreshLayout.scrollToPositionWithOffset(conditionFloorIndex,headerOffset);
                }else{
                    binding.autorefreshLayout.scrollToPositionWithOffset(conditionFloorIndex,0);
                }
            }
        }
        // Cleared after every page so only the first result after a selection change repositions
        // the list.
        needsSpaceLayout = false;
        binding.autorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Requests page pageIndex for the current categoryId and timeFlag; the result is handled in
     * the product-page case of dispatchNetResponse.
     */
    private void loadMoreData() {
        EbussinessHelper.getActivityShopList(this,4,categoryId,timeFlag,pageIndex);
    }

    /**
     * pageFrom 1 uses SharePopupMenu; other pages use SharePopup with an empty menu list and a
     * callback that returns false. Either way the share data comes from getShareObj, which can be
     * null.
     */
    private void showMoreItem(View view) {
        if (pageFrom == 1) {
            SharePopupMenu sharePopup = new SharePopupMenu((BaseActivity) mActivity, null);
            sharePopup.setShareObj(getShareObj());
            sharePopup.toggle(view);
        } else {
            final List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
            final SharePopup incomePopup = new SharePopup((BaseActivity) mActivity,
                    menuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int tag) {
                    return false;
                }
            });
            incomePopup.showShareLists(getShareObj());
            incomePopup.togglePopup(view);
        }
    }

    /**
     * Back closes the host activity, more opens sharing anchored to the title bar, search opens
     * the search screen, and remind asks for login before opening the reminder screen.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.left_iv) {
            getActivity().finish();
        } else if (i == R.id.right_more_iv) {
            showMoreItem(binding.llTitleBar);
        } else if (i == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (i == R.id.remind_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    EBussinessRemindActivity.laucnher(mContext, 2, null);
                }
            });

        }
    }

    /**
     * Hides the tab row when there are no types. Otherwise it prepends an id-0 entry with a fixed
     * title when the first entry's id is not 0; this changes the caller's list.
     */
    public void initTab(TabLayout tabLayout, List<ProdTypeEntity> tabEntityList) {
        if (tabEntityList == null || tabEntityList.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        if(tabEntityList.get(0).getId()!=0){
            ProdTypeEntity item2= new ProdTypeEntity();
            item2.setId(0);
            item2.setTitle("\u5168\u90e8");
            tabEntityList.add(0,item2);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // A TabLayout that already has tabs keeps them and its listener, so tabs and the listener
        // are added only once per layout.
        if (tabLayout.getTabCount() > 0) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position != selectedTab) {
                    // Marks a real change so the next first page re-pads and scrolls before
                    // checkTab loads it.
                    needsSpaceLayout = true;
                }
                checkTab(tabLayout, position, selectedTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 分类标题
        for (int i = 0; i < tabEntityList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panic_group_tab_item, null);
            TextView text = view.findViewById(R.id.txt_title);
            text.setText(tabEntityList.get(i).getTitle());
            text.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View line = view.findViewById(R.id.img_title);
            line.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
            view.setTag(tabEntityList.get(i));
            // The first tab starts selected and sets categoryId and selectedTab without loading;
            // loading happens only when a tab is picked.
            if (i == 0) {
                categoryId = tabEntityList.get(i).getId()+"";
                selectedTab = i;
                line.setVisibility(View.VISIBLE);
                text.setTextColor(mContext.getResources().getColor(R.color.black));
                text.getPaint().setFakeBoldText(true);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                line.setVisibility(View.GONE);
                text.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                text.getPaint().setFakeBoldText(false);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }


    /**
     * Picks the first slot with select == 1 as the scroll target and timeFlag; with none, the
     * target is 0 and timeFlag is left unchanged.
     */
    public final void initTimeList(RecyclerView recyclerView, List<EbActivityTimeListBean> timeList) {
        if (timeList == null || timeList.isEmpty()) {
            return;
        }
        int target = 0;
        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i).select == 1) {
                target = i;
                timeFlag = timeList.get(i).flag;
                break;
            }
        }
        // Each slot is a fifth of the screen width, so five fit across.
        int width = (int) (NavigationBarUtils.getScreenWidth(mContext) / 5.0);
        TimeSlotAdapter adapter = new TimeSlotAdapter(mContext, timeList, width);
        adapter.setOnItemClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot views store their bean under their own view id; a tap sets timeFlag, marks
                // a re-layout and loads page 0.
                if (view.getTag(view.getId()) != null && view.getTag(view.getId()) instanceof EbActivityTimeListBean) {
                    needsSpaceLayout = true;
                    EbActivityTimeListBean time = (EbActivityTimeListBean) view.getTag(view.getId());
                    timeFlag = time.flag;
                    pageIndex = 0;
                    showProgressDialog();
                    loadMoreData();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(target);
    }

    /**
     * Built once from the index expansion and then cached; when the share URL or description is
     * empty it returns null without caching, so the next call tries again.
     */
    private ShareObj getShareObj() {
        if (shareObj == null && indexBean != null && indexBean.getExpansion() != null) {
            EbActivityIndexBean shopBean = indexBean.getExpansion();
            if (TextTimeUtils.isEmptyOrNull(shopBean.shareUrl) || TextTimeUtils.isEmptyOrNull(shopBean.shareDesc)) {
                return null;
            }
            shareObj = new ShareObj();
            shareObj.setTitle(shopBean.shareTitle);
            shareObj.setContent(shopBean.shareDesc);
            shareObj.setImgUrl(shopBean.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(shopBean.shareUrl);
            // With a non-empty wx app id, it adds the wx user name and path plus a screenshot of
            // the fragment's root view with 5dp rounded corners.
            if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.buyModePath(ServerIds.appIdA, 2));
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    int rad = NavigationBarUtils.dpToPx(mContext,5);
                    bitmap = BitmapUtils.toRoundCorner(bitmap, rad);
                    shareObj.setImageData(bitmap);
                }
            }
        }
        return shareObj;
    }

    /**
     * A null view leaves Y at 0, which the scroll listener's secondLocationY > 0 check treats as
     * not reached.
     */
    private int getLocationY(View v) {
        int[] location = new int[2];
        if (v != null) {
            v.getLocationOnScreen(location);
        }
        int y = location[1];
        return y;
    }

    /**
     * Estimates scroll offset by treating every item above as having the first visible item's
     * height, for example position 3, height 400, top −120 gives 1200 + 120 = 1320.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autorefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Over-banner style: background alpha follows offset (snapping to 1 above 0.95), with untinted
     * icons and white title text.
     */
    private void setTitleBar0(float offset){
        binding.titleBgView.setAlpha(offset>0.95F?1:offset);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque style: full background, black-tinted icons from initDrawable and black title text.
     */
    private void setTitleBar1(){
        binding.titleBgView.setAlpha(1);
        binding.leftIv.setImageDrawable(backIcon);
        binding.rightMoreIv.setImageDrawable(shareIcon);
        binding.searchIv.setImageDrawable(searchIcon);
        binding.remindIv.setImageDrawable(remindIcon);
        binding.titleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Inflates a new floating condition view on each call, fills its tabs and time slots, and
     * hands it to the adapter, which holds it until the scroll listener pins it.
     */
    private void initTabAndTimeList(List<ProdTypeEntity> EbussinessIndexBean, List<EbActivityTimeListBean> timeList) {
        View floatView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_panicbuy_shop_condition_float, null);
        TabLayout tabLayout = floatView.findViewById(R.id.type_tab);
        RecyclerView recyclerView = floatView.findViewById(R.id.time_recyclerview);
        initTab(tabLayout, EbussinessIndexBean);
        initTimeList(recyclerView, timeList);
        adapter.setFloatView(floatView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding stops the adapter timer and showing starts it; the flag lets onPause skip a second
     * stop.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if(hidden){
            adapter.stopTimer();
        }else{
            adapter.startTimer();
        }
    }

    /**
     * Starts the deferred first load for pageFrom 2 once visible; binding is checked because the
     * hint can come before the view exists, and initWidget then picks it up through userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!dataRequested && isVisibleToUser && binding != null && binding.loadDataView != null) {
            dataRequested = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            adapter.stopTimer();
        }
    }

    /**
     * Restarts the timer and refreshes the cart badge each time the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.startTimer();
        getShopCarCount();
    }

    /**
     * Skips the request when no user is stored.
     */
    private void getShopCarCount(){
        if ((LoginBean) mUserPreference.getObject("APP_USER_KEY") == null) {
            return;
        }
        EbussinessHelper.getShopCarCount(this,null);
    }

    /**
     * Runs on the main thread, so the badge update in dispatchNetResponse happens on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }
}
