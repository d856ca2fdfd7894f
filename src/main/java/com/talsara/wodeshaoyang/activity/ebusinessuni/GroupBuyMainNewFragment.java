/*
 * Shows a group-buy page: an index request fills a floor list rendered by EbussinessHomeAdapter,
 * and category tabs load pages of product rows below the floors. initWidget calls getIndexData,
 * and the response (message 71943) reaches dispatchData, which sets the title bar, builds the
 * tabs, refreshes the adapter and finds the tab floor. Tab taps and load-more call getMoreData,
 * and that response (1151041) reaches setProData, which replaces or appends product rows. The
 * scroll listener moves the tab strip into a floating header once the tab floor reaches the top,
 * and fades the title bar when ads are shown. The fields mPageNo, takeawayScreenPosition, isAdShow
 * and isOpreate are shared by these paths.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.SpellGroupFragmentBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.ShopCartEvent;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import org.greenrobot.eventbus.EventBus;

/**
 * 电商联盟拼团
 */
public class GroupBuyMainNewFragment extends BaseFragment {

    /**
     * Page size: a product page this long means more may follow, and a shorter first page is
     * padded with empty space to fill the screen.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Index in the adapter's floor list of the first SPELLGROUP_SHOPTAB floor, or -1 when
     * dispatchData found none; the scroll listener compares the first visible item's tag against
     * it.
     */
    private int takeawayScreenPosition = -1;
    /**
     * Estimated vertical scroll offset from getScollYDistance, refreshed on every scroll event.
     */
    private int scrollHeight = 0;
    /**
     * Scroll distance in pixels (100dp, set in initData) over which the ad-mode title bar fades
     * from transparent to opaque.
     */
    float targetHeight = 0;
    private SpellGroupFragmentBinding2 binding;
    /**
     * Set by the tab listener when the user switches category; setProData reads it to pad and
     * scroll to the tabs, then clears it.
     */
    private boolean isOpreate;
    /**
     * Position of the highlighted tab; checkTab ignores a selection equal to it.
     */
    private int mPreTabPosition = 0;
    private EbussinessHomeAdapter mHomeAdapter;
    /**
     * Read from the "typeid" argument and sent with every index request.
     */
    private String typeId;
    /**
     * Category id sent with product-list requests; "0" for the "全部" tab that initTab inserts.
     */
    private String mPaincShopTypeId;
    /**
     * Status bar height plus the 50dp title bar, in pixels; the band the title bar covers at the
     * top of the screen.
     */
    int ttheight = 0;
    /**
     * True when the index data has ads; the title bar then overlays the list, starts transparent
     * and the head spacer is hidden.
     */
    private boolean isAdShow;
    /**
     * Black-tinted icon copies used by setTitleBar1; setTitleBar0 loads the untinted resources
     * instead.
     */
    private Drawable remindBDrawable;    //提醒带的图片
    private Drawable leftBDrawable;    //返回带的图片
    private Drawable searchBDrawable;    //搜索带的图片
    private Drawable shareBDrawable;    //分享带的图片

    /**
     * Next product page to request; 0 means the next result replaces the existing product rows. It
     * only advances when a full page arrives.
     */
    private int mPageNo = 0;
    /**
     * Assumed height of one product row (140dp), used by spaceToView to size the padding.
     */
    private int itemHeight = 0;

    /**
     * Time parameter passed along with product-list requests.
     */
    private String mPaincTime;
    /**
     * Latest index response, kept for getShareObj.
     */
    private EbussinessIndexBean mEbussinessIndexData;
    /**
     * Last value passed to onHiddenChanged; onResume and onPause leave the adapter timer alone
     * while the fragment is hidden.
     */
    private boolean hind;
    /**
     * Posts the delayed title bar check after a touch is released.
     */
    private Handler handler = new Handler();

    /**
     * Creates the fragment with no arguments, so typeId stays null unless arguments are set on it
     * afterwards.
     */
    public static GroupBuyMainNewFragment getInstance() {
        return new GroupBuyMainNewFragment();
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is kept in a field because every other method reaches its views through it.
        binding = SpellGroupFragmentBinding2.inflate(inflater, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            typeId = getArguments().getString("typeid");
        }
        // Pixel sizes are fixed here, before any scroll or padding math uses them.
        targetHeight = NavigationBarUtils.dpToPx(mContext, 100f);
        itemHeight = NavigationBarUtils.dpToPx(mContext, 140f);

        // The tinted drawables must exist before dispatchData or setProData can switch to the
        // opaque title bar.
        initDrawable();

    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // The title stays empty until dispatchData sets it from the response.
        binding.titleTv.setText(null);
        binding.remindIv.setVisibility(View.GONE);
        binding.headSpaceView.setVisibility(View.GONE);
        binding.searchIv.setVisibility(View.GONE);

        // Offset used for the scroll target and the floating check: with a status bar of 70px and
        // 50dp = 150px, ttheight is 220px.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50f);
        // The spacer and the title bar get the same top-bar sizing, so the spacer reserves exactly
        // the bar's space when there are no ads.
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50f));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50f));
        // The floating tab container stays hidden until the scroll listener moves the tab strip
        // into it.
        binding.headCondition.setVisibility(View.GONE);

        // A tap on the failure view retries the whole index request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });

        // The adapter is created before the request is sent, because dispatchData and setProData
        // both read mHomeAdapter.
        initRecycleView();
        binding.loadDataView.showLoading();
        getIndexData();
        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
        binding.mineOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the title bar clicks by view id. The reminder and order screens open only from
        // the login callback, after a login has completed.
        int id = v.getId();
        if (id == R.id.left_iv) {
            getActivity().finish();
        } else if (id == R.id.right_more_iv) {//分享
            // Opens the share popup anchored under the title bar.
            showMoreItem(binding.llTitleBar);
        } else if (id == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (id == R.id.remind_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginData) {
                    EBussinessRemindActivity.laucnher(mContext, 1, null);
                }
            });

        } else if (id == R.id.mine_order) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginData) {
                    EBussinessOrderListActivity.launcher(mContext, 0, 10);
                }
            });

        }
    }

    /**
     * Sends the index request with typeId, the stored uni user id (null when none is stored) and
     * the value 3, the same value dispatchData writes into the expansion's activityType.
     */
    private void getIndexData() {
        LoginBean userInfo = (LoginBean) mUserPreference.get("APP_USER_KEY");
        UniLoginInfoBean loginInfo = (UniLoginInfoBean) mUserPreference.get("APP_UNI_USER_KEY");
        String uniuserid = loginInfo != null ? loginInfo.getId() : null;
        EbussinessHelper.getEbussinessIndexInfoUni(this, 3, typeId, uniuserid);
    }

    /**
     * Adds a page of product rows. On page 0 every existing GROUPBUY_SHOP_ITEM row is removed
     * first, so a new category replaces the old products instead of adding to them. Example: a tab
     * tap with mPageNo 0 and 10 products replaces the rows, sets mPageNo to 1 and re-enables
     * load-more; 4 products show the no-more-data footer instead.
     */
    private void setProData(List<EbActivityProdListBean> prodlist) {
        if (prodlist != null) {
            // The spacer is removed before rows are appended, so new products never end up below
            // old padding; spaceToView adds it back when it is still needed.
            removeEmptySpaceView();
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
            if (mPageNo == 0) {
                // Matches are gathered first and removed afterwards, so the index loop does not
                // skip entries as the list shrinks.
                List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity shopEntityDataEntity = mFloorList.get(i);
                    if (shopEntityDataEntity.getTemplate() == EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode()) {
                        removeList.add(shopEntityDataEntity);
                    }
                }
                for (EbussinessFloorDataEntity ebussinessFloorDataEntity : removeList) {
                    mFloorList.remove(ebussinessFloorDataEntity);
                }
            }
            for (int i = 0; i < prodlist.size(); i++) {
                EbussinessFloorDataEntity groupBuyShopItem = new EbussinessFloorDataEntity();
                groupBuyShopItem.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                groupBuyShopItem.setActivityProItem(prodlist.get(i));
                mFloorList.add(groupBuyShopItem);
            }

            boolean isRefreshTitleBar = false;
            // Only a full page suggests another page exists.
            if (!prodlist.isEmpty() && prodlist.size() >= PAGE_DATA_COUNT) {
                mPageNo++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }

            //查询规定列表尽量填满屏幕
            if (mPageNo - 1 <= 0 && isOpreate) {
                isRefreshTitleBar = true;
                spaceToView(prodlist.size());
                if (isAdShow) {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, ttheight);
                } else {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, 0);
                }
            }

            // Cleared so later load-more results do not jump the list back to the tabs.
            isOpreate = false;
            binding.autoRefreshLayout.notifyAdapterDataChanged();

            if (isRefreshTitleBar) {
                // After the jump the ads are off screen, so the title bar is made opaque at once.
                setTitleBar1();
            }
        }
    }

    /**
     * Restyles every tab: the selected one gets bold 16dp black text and its underline, and the
     * others get 14dp secondary text. Selecting a new tab resets mPageNo to 0 and requests page 0
     * for the ProdTypeEntity stored as the tab's tag by initTab. A selection equal to prePos
     * returns at once, so reselecting does not fetch again.
     */
    public void checkTab(TabLayout tabLayout, int selectPos, int prePos) {
        if (prePos == selectPos) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View itemLayout = tabLayout.getTabAt(i).getCustomView();
            TextView titleTxt = (TextView) itemLayout.findViewById(R.id.txt_title);
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View lineView = itemLayout.findViewById(R.id.img_title);

            if (i == selectPos) {
                lineView.setVisibility(View.VISIBLE);
                titleTxt.setTextColor(mContext.getResources().getColor(R.color.black));
                TextPaint tp = titleTxt.getPaint();
                tp.setFakeBoldText(true);
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                mPaincShopTypeId = ((ProdTypeEntity) itemLayout.getTag()).getId() + "";
                mPageNo = 0;
                // The dialog is dismissed in the 1151041 branch of dispatchNetResponse.
                showProgressDialog();
                getMoreData();
            } else {
                lineView.setVisibility(View.GONE);
                titleTxt.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                TextPaint tp = titleTxt.getPaint();
                tp.setFakeBoldText(false);
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }
        }
        mPreTabPosition = selectPos;
    }

    /**
     * Returns the view's top edge in screen coordinates, or 0 for null; 0 fails the headHeight > 0
     * test in the scroll listener.
     */
    private int getLocationY(View mView) {
        if (mView == null) {
            return 0;
        }
        int[] mLocation = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        mView.getLocationOnScreen(mLocation);
        return mLocation[1];
    }

    /**
     * Estimates the scroll offset by treating every item above the first visible one as the same
     * height as that item. Example: position 2, height 300, top -50 gives 2 × 300 + 50 = 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int lreghth = (position) * itemHeight - firstVisiableChildView.getTop();
        return lreghth;
    }

    private void initRecycleView() {
        // The adapter starts with no index data; dispatchData fills it later through
        // refreshHomeData.
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0f));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);

        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the product stored on the clicked view under R.id.selected_item; a view
                // without it opens nothing.
                EbActivityProdListBean activityProItem = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                if (activityProItem != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, activityProItem.id);
                }
            }
        });
        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int tboposition) {

            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getMoreData();
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging and reloads the index, which rebuilds the floors,
                // the tabs and the first product page.
                mPageNo = 0;
                getIndexData();
            }
        });

        // Controls title bar visibility during touches. While dragging down, the bar is hidden in
        // ad mode and shown otherwise. On release, the check waits 200ms so the refresh state has
        // settled. Returning false leaves every event to the list.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                //从按下到抬起
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) ev.getY();
                        //手指向下滑动
                        if (moveY - downY > 0) {
                            if (isAdShow) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                binding.llTitleBar.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Keeps the bar hidden in ad mode only while a refresh is still
                                // running; otherwise the bar is shown.
                                if (binding.autoRefreshLayout.isRefreshing()) {
                                    if (isAdShow) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    binding.llTitleBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 200);

                        break;
                }

                return false;
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int dy) {
                // Moves the tab strip between the adapter's tab floor and the fixed headCondition
                // container. Each child is expected to carry its floor position as an int tag; a
                // null tag leaves ScreenPosition at -1.
                scrollHeight = getScollYDistance();
                int ScreenPosition = -1;
                int headHeight = 0;
                View view1 = null;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    ScreenPosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // In ad mode, when the floor just above the tabs is first on screen, the
                    // second child is taken as the tab floor and its screen y is measured.
                    if (takeawayScreenPosition > 0 && ScreenPosition == (takeawayScreenPosition - 1) && isAdShow) {
                        view1 = recyclerView.getLayoutManager().getChildAt(1);
                        headHeight = getLocationY(view1);
                        Logger.logDebug(headHeight + "--" + ttheight);

                    }
                }

                // Floats the tabs when the first visible floor is at or past the tab floor and the
                // list has scrolled.
                if (ScreenPosition >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {//滑动到达位置
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (ScreenPosition < takeawayScreenPosition && takeawayScreenPosition > 0 && headHeight > 0 && headHeight <= ttheight) {//滑动到未达到位置
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (ScreenPosition == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.spellGroupShopTabHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else {

                    // In every other case the tab strip goes back into the adapter's floor.
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }
                if (isAdShow) {
                    // Title bar alpha follows the scroll. Example: targetHeight 300px and
                    // scrollHeight 150 give 0.5; past 300 the bar becomes fully opaque with dark
                    // icons.
                    if (scrollHeight <= targetHeight) {
                        setTitleBar0(scrollHeight / targetHeight);
                    } else {
                        setTitleBar1();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The adapter is told the scroll state as it changes.
                mHomeAdapter.setScrollstate(newState);
            }
        });


    }

    /**
     * Requests page mPageNo for the current category; the result comes back through the 1151041
     * branch.
     */
    private void getMoreData() {
        EbussinessHelper.getActivityShopListUni(this, 3, mPaincShopTypeId, mPaincTime, mPageNo);
    }

    private void getProList() {
    }

    /**
     * Handles responses by message id. In these branches errno "-1" is reported as a network
     * error, and "500" is treated as success for the cart and index requests.
     */
    @Override
    public void dispatchNetResponse(String errno, int msgid, String strmsg, Object obj) {
        switch (msgid) {
            // A null prodlist on page 0 clears the earlier rows and shows a no-data toast; on a
            // later page it only shows the no-more-data footer.
            case 1151041: //获取店铺列表
                // The dialog and loading indicator are cleared before any outcome is handled, so
                // no failure path leaves them spinning.
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                if (obj != null && obj instanceof EbActivityIndexBean) {
                    EbActivityIndexBean data = (EbActivityIndexBean) obj;
                    if (data.prodlist != null) {
                        setProData(data.prodlist);
                    } else if (mPageNo == 0) {
                        setProData(new ArrayList<EbActivityProdListBean>());
                        AppToast.showShort(mActivity, Messages.noData());
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // Only a load-more failure shows the failure footer; the rows already loaded
                    // stay.
                    if (mPageNo != 0) {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    if (mPageNo == 0) {
                        if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString())) {
                            AppToast.showShort(mActivity, obj.toString());
                        } else {
                            AppToast.showShort(mActivity, Messages.noData());
                        }
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }

                break;

            // A successful add-to-cart posts ShopCartEvent on the default EventBus, so other
            // subscribers can update their cart state.
            case 1150994: //添加购物车
                cancelProgressDialog();
                if ("500".equals(errno)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(errno)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;

            case 71943: //首页自定义模块结构获取
                Logger.logError("============EB_INDEX=======GroupBuyMainNewFragment====================");
                // The loading view is hidden and the title bar shown whatever the outcome; a "500"
                // with a body is rendered by dispatchData.
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.llTitleBar.setVisibility(View.VISIBLE);
                if (errno.equals("500")) {
                    if (obj != null) {
                        EbussinessIndexBean data = (EbussinessIndexBean) obj;
                        dispatchData(data);
                    } else {
                        // A success with no body shows the no-data state.
                        binding.loadDataView.showNoData();
                    }
                } else if (errno.equals("-1")) {
                    if (obj != null) {
                        binding.loadDataView.showFailureMsg(obj.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    // The retry callback is registered again here, so a tap on the failure view
                    // reloads the index.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (obj != null) {
                        binding.loadDataView.showFailureMsg(obj.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pads a short first page so the list can still scroll the tab floor to the top. height =
     * screen − ttheight − 60dp − itemHeight × size. Example: screen 2000, ttheight 220, 60dp =
     * 180, item 420 and 3 products give 2000 − 220 − 180 − 1260 = 340px. A negative result adds no
     * spacer.
     */
    private void spaceToView(int size) {
        if (size < PAGE_DATA_COUNT) {
            int height = 0;
            height = NavigationBarUtils.getScreenHeight(mContext) - ttheight - NavigationBarUtils.dpToPx(mContext, 60f) - itemHeight * size;
            if (height >= 0) {
                addEmptySpaceView(height);
                // With padding the list allows only pull-to-refresh, so load-more cannot start on
                // the padding.
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /**
     * Updates the height of the first EMPTY_SPACE floor, or appends a new one at the end when none
     * exists, so repeated calls do not stack spacers. A null floor list is left alone.
     */
    private void addEmptySpaceView(int spaceHeight) {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            EbussinessFloorDataEntity ebussinessFloorDataEntity = null;
            for (EbussinessFloorDataEntity floorData : mFloorList) {
                if (floorData.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    floorData.setSpaceHeight(spaceHeight);
                    ebussinessFloorDataEntity = floorData;
                    break;
                }
            }
            if (ebussinessFloorDataEntity == null) {
                ebussinessFloorDataEntity = new EbussinessFloorDataEntity();
                ebussinessFloorDataEntity.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
                ebussinessFloorDataEntity.setSpaceHeight(spaceHeight);
                mFloorList.add(ebussinessFloorDataEntity);
            }
        }
    }

    /**
     * Removes only the first EMPTY_SPACE floor found; a null list is skipped.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            EbussinessFloorDataEntity ebussinessFloorDataEntity = null;
            for (EbussinessFloorDataEntity floorData : mFloorList) {
                if (floorData.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    ebussinessFloorDataEntity = floorData;
                    break;
                }
            }
            if (ebussinessFloorDataEntity != null) {
                mFloorList.remove(ebussinessFloorDataEntity);
            }
        }
    }


    /**
     * Opaque title bar: full background, black-tinted icons and black title text. Used when there
     * are no ads or the list has scrolled past targetHeight.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1f);
        binding.leftIv.setImageDrawable(leftBDrawable);
        binding.rightMoreIv.setImageDrawable(shareBDrawable);
        binding.searchIv.setImageDrawable(searchBDrawable);
        binding.remindIv.setImageDrawable(remindBDrawable);
        binding.titleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Ad-mode title bar: background alpha is the scroll fraction, and icons and title use their
     * untinted white look.
     */
    private void setTitleBar0(float percentage) {
        // Values above 0.95 snap to 1, so the background is fully opaque before setTitleBar1 takes
        // over.
        if (percentage > 0.95) {
            percentage = 1f;
        }
        binding.titleBgView.setAlpha(percentage);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Each icon is a BitmapDrawable built from a freshly decoded bitmap, so tinting it black does
     * not change the drawables setTitleBar0 loads by resource id.
     */
    private void initDrawable() {
        remindBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.eb_activity_remind));
        remindBDrawable.setTint(Color.parseColor("#000000"));

        leftBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_shop_back));
        leftBDrawable.setTint(Color.parseColor("#000000"));

        searchBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.top_withe_search));
        searchBDrawable.setTint(Color.parseColor("#000000"));

        shareBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.news_atlas_share_img));
        shareBDrawable.setTint(Color.parseColor("#000000"));
    }


    /**
     * Builds a share popup with an empty menu list and a callback that returns false, gives it the
     * page's share data, and toggles it under the anchor view. The share data may be null.
     */
    private void showMoreItem(View viewd) {
        List<OMenuItem> menuItemList = new ArrayList<>();
        SharePopup aPopup = new SharePopup((BaseActivity) mActivity, menuItemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });

        ShareObj shareObj = getShareObj();
        aPopup.showShareLists(shareObj);

        aPopup.togglePopup(viewd);
    }


    /**
     * Builds share data from the index expansion only when both shareUrl and shareDesc are
     * non-empty; the title and image are copied as they are. Returns null when there is no index
     * data, no expansion, or either required field is empty.
     */
    private ShareObj getShareObj() {
        if (mEbussinessIndexData != null) {
            EbussinessIndexBean bussinessIndexData = mEbussinessIndexData;
            if (bussinessIndexData.getExpansion() != null) {
                EbActivityIndexBean expansion = bussinessIndexData.getExpansion();
                if (!TextTimeUtils.isEmptyOrNull(expansion.shareUrl) && !TextTimeUtils.isEmptyOrNull(expansion.shareDesc)) {
                    ShareObj mShareObj = new ShareObj();
                    mShareObj.setTitle(expansion.shareTitle);
                    mShareObj.setContent(expansion.shareDesc);
                    mShareObj.setImgUrl(expansion.shareImg);
                    mShareObj.setShareType(31);

                    mShareObj.setShareUrl(expansion.shareUrl);
                    return mShareObj;
                }
            }
        }
        return null;
    }

    /**
     * Applies a new index response. The order matters: the ad flag and title bar are set first,
     * then the float tabs are built (this needs mHomeAdapter), then the adapter is refreshed, then
     * the tab floor is located, and last the paging state is reset.
     */
    private void dispatchData(EbussinessIndexBean data) {
        if (!TextTimeUtils.isEmptyOrNull(data.getTitle())) {
            binding.titleTv.setText(data.getTitle());
        } else {
            // Fixed fallback title when the response has none.
            binding.titleTv.setText("团购");
        }

        mEbussinessIndexData = data;

        binding.autoRefreshLayout.finishLoading();
        binding.autoRefreshLayout.setFooterView(null);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (data.getExpansion() != null) {
            // Sets activityType to the same value 3 that the requests send.
            data.getExpansion().activityType = 3;
        }

        // Ads put the page in overlay mode: the spacer is hidden and the title bar starts fully
        // transparent.
        if (data.getAds() != null && !data.getAds().isEmpty()) {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        } else {
            binding.headSpaceView.setVisibility(View.VISIBLE);
            setTitleBar1();
            isAdShow = false;
        }
        initTabAndTimeList(data.getExpansion() != null ? data.getExpansion().type : null,
                data.getExpansion() != null ? data.getExpansion().times : null);

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // Stops the old timer before the data is replaced; any exception from stopping is
            // ignored, so refreshing goes on.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {

            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(data, data.getFloor_data());
            // The adapter is set again after refreshHomeData, so the list binds the new floors.
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        }


        // Reset before the scan, so a response without a tab floor leaves -1 instead of the old
        // index.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity shopEntityDataEntity = mFloorList.get(i);
                int template = shopEntityDataEntity.getTemplate();
                if (template == EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }

        mPageNo = 0;

        // Pads the first page only when the expansion has both a product list and categories.
        if (data.getExpansion() != null && data.getExpansion().prodlist != null && data.getExpansion().type != null && !data.getExpansion().type.isEmpty()) {
            spaceToView(data.getExpansion().prodlist.size());
        }

        // The first product page arrives with the index data. With 10 or more products the next
        // load-more asks for page 1; with fewer, the no-more-data footer is shown.
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= 10) {
            mPageNo += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // The timer restarts only after the new data is bound.
        mHomeAdapter.startTimer();

    }

    /**
     * Inflates a new floating tab layout, fills its TabLayout and hands the whole view to the
     * adapter. The adapter shows it in the tab floor, or gives it up to headCondition through
     * removeTabFloatView.
     */
    private void initTabAndTimeList(List<ProdTypeEntity> tabList, List<EbActivityTimeListBean> timeList) {
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout type_tab = (TabLayout) tabView.findViewById(R.id.type_tab);
        initTab(type_tab, tabList);
        mHomeAdapter.setFloatTabView(tabView);
    }

    /**
     * Fills the tab strip, or hides it when the list is null or empty. A "全部" entry with id 0 is
     * put first when the first entry's id is not 0. This edits the passed list in place, so a
     * later call on the same list does not add a second one.
     */
    public void initTab(TabLayout tabLayout2, List<ProdTypeEntity> moneyGoodTypeEntityList) {
        if (moneyGoodTypeEntityList == null || moneyGoodTypeEntityList.isEmpty()) {
            tabLayout2.setVisibility(View.GONE);
            return;
        }

        if (moneyGoodTypeEntityList.get(0).getId() != 0) {
            ProdTypeEntity moneyGoodTypeEntity1 = new ProdTypeEntity();
            moneyGoodTypeEntity1.setId(0);
            moneyGoodTypeEntity1.setTitle("全部");
            moneyGoodTypeEntityList.add(0, moneyGoodTypeEntity1);
        }

        tabLayout2.setVisibility(View.VISIBLE);

        if (tabLayout2.getTabCount() > 0) {
            return;
        }
        // The listener is added before the tabs, so it also sees the selection TabLayout makes
        // when the first tab is added.
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Marks the next product result as coming from a tab tap, which makes setProData
                // scroll to the tab. The first tab's selection on setup sends no request.
                isOpreate = position != mPreTabPosition;
                checkTab(tabLayout2, position, mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < moneyGoodTypeEntityList.size(); i++) {
            View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item,
                    null);
            TextView titleTxt = (TextView) itemLayout.findViewById(R.id.txt_title);
            titleTxt.setText(moneyGoodTypeEntityList.get(i).getTitle());
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

            View lineView = itemLayout.findViewById(R.id.img_title);
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
            // The ProdTypeEntity is stored as the custom view's tag; checkTab reads the category
            // id from it.
            itemLayout.setTag(moneyGoodTypeEntityList.get(i));
            // mPreTabPosition and mPaincShopTypeId are set before addTab, so the automatic
            // selection of tab 0 matches the current state.
            if (i == 0) {
                mPaincShopTypeId = moneyGoodTypeEntityList.get(i).getId() + "";
                mPreTabPosition = i;
                lineView.setVisibility(View.VISIBLE);
                titleTxt.setTextColor(mContext.getResources().getColor(R.color.black));
                TextPaint tp = titleTxt.getPaint();
                tp.setFakeBoldText(true);
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            } else {
                lineView.setVisibility(View.GONE);
                titleTxt.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                TextPaint tp = titleTxt.getPaint();
                tp.setFakeBoldText(false);
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }
            TabLayout.Tab tab = tabLayout2.newTab();
            tab.setCustomView(itemLayout);
            tabLayout2.addTab(tab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the adapter timer only when the fragment is not hidden.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the adapter timer only when the fragment is not hidden, since onHiddenChanged has
        // already stopped it otherwise.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the hidden state and stops or starts the adapter timer to match it.
        hind = hidden;
        if (hind) {
            mHomeAdapter.stopTimer();
        } else {
            mHomeAdapter.startTimer();

        }
    }

}
