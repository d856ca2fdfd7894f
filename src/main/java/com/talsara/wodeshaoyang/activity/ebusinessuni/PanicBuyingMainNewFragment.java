/*
 * Shows a flash-sale activity page: it requests index data, turns the reply into a title, a type
 * tab bar, a time-slot strip and a floor list drawn by EbussinessHomeAdapter inside an
 * AutoRefreshLayout, and pages product lists into that same floor list. Tapping a tab or a time
 * slot changes mPaincShopTypeId or mPaincTime, resets mPageNo and fetches again. Every network
 * reply arrives in dispatchNetResponse, switched on request id, which passes index data to
 * dispatchData and product pages to setProData. Scroll callbacks fade the header and title bar and
 * move the filter floor's view into a pinned container once it reaches the top, while the
 * adapter's timer follows visibility and the lifecycle.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import com.talsara.wodeshaoyang.activity.LoginActivity;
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
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.PanicbuyFragmentBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.ebusiness.TimeSlotAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * initWidget creates mHomeAdapter through initRecycleView before the first request is sent, and
 * dispatchData, setProData and the lifecycle callbacks all dereference it without a null check, so
 * that order must be kept.
 */
public class PanicBuyingMainNewFragment extends BaseFragment {

    /**
     * Set in inflaterView; every view access in this class goes through it.
     */
    private PanicbuyFragmentBinding binding;
    private String typeId;
    /**
     * The last index reply, kept so getShareObj and dispatchData's paging checks can read its
     * expansion block.
     */
    private EbussinessIndexBean mEbussinessIndexData;
    /**
     * Built empty in initRecycleView and reused afterwards; its floor list is edited in place by
     * addEmptySpaceView, removeEmptySpaceView and setProData, so callers must notify the layout
     * after changing it.
     */
    private EbussinessHomeAdapter mHomeAdapter;

    /**
     * Black-tinted icon copies built in initDrawable for the opaque title bar of setTitleBar1;
     * setTitleBar0 sets the plain mipmap resources instead.
     */
    private Drawable remindBDrawable;
    private Drawable leftBDrawable;
    private Drawable searchBDrawable;
    private Drawable shareBDrawable;

    /**
     * Re-read from preferences in getIndexData and replaced by login callbacks; the remind button
     * sends an alert request only when this and mUniLoginBean are both non-null.
     */
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;

    // 1 商品提醒按钮 2 提醒列表入口
    private int mUnitype;
    /**
     * Product whose remind button was tapped last; a successful alert reply flips its isalert
     * between 0 and 1 and redraws the list.
     */
    private EbActivityProdListBean selItemBean;
    /**
     * Set when the user switches tab or time slot; setProData reads it to scroll the filter floor
     * to the top and then clears it.
     */
    private boolean isOpreate;
    /**
     * Time-slot flag and type id sent with every getMoreData request; initTimeList and initTab set
     * their first values and clicks replace them.
     */
    private String mPaincTime;
    private String mPaincShopTypeId;
    //是否隐藏
    private boolean hind;
    //商品筛选楼层所在位置
    private int takeawayScreenPosition = -1;
    /**
     * Last computed scroll offset of the list in pixels, from getScollYDistance.
     */
    private int scrollHeight = 0;

    /**
     * Scroll distance over which homeBgHeadBar fades from transparent to opaque; it is also the
     * height given to that bar in initData.
     */
    private int headTargetHeight;

    /**
     * Launch mode from the arguments: 1 hides the back icon and uses SharePopupMenu, 2 hides the
     * title bar and head spacer, zeroes ttheight, hides the ad background and waits for the
     * fragment to become visible before loading.
     */
    private int from;

    /**
     * Scroll distance (50 dp) over which the title bar fades in while an ad header is shown.
     */
    float targetHeight = 0;

    /**
     * Index of the tab currently styled as selected; checkTab skips work when the same index is
     * chosen again.
     */
    private int mPreTabPosition = 0;
    /**
     * True when the index reply had ads; the title bar then starts transparent over the ad and
     * fades in as the list scrolls.
     */
    private boolean isAdShow;

    /**
     * Title bar height in pixels (status bar plus 50 dp), or 0 when from is 2; it is the pinning
     * threshold, the scroll offset and part of the spacer height calculation.
     */
    int ttheight = 0;

    /**
     * A page with at least this many products is taken to mean more pages may follow; a shorter
     * page ends paging.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Next page to request; reset to 0 by refresh, tab, time-slot and login paths, and advanced
     * only after a full page.
     */
    private int mPageNo = 0;
    /**
     * Estimated height of one product row, used only by spaceToView to size the filler below a
     * short list.
     */
    private int itemHeight = 0;

    /**
     * Posts the delayed title bar update that runs 200 ms after a touch ends.
     */
    private Handler handler = new Handler();
    /**
     * isInit makes sure the first index load runs once, whether initWidget or setUserVisibleHint
     * gets there first; isVisTouser remembers visibility reported before the view existed.
     */
    private boolean isInit;
    private boolean isVisTouser;

    /**
     * Same as getInstance(0), the default launch mode.
     */
    public static PanicBuyingMainNewFragment getInstance() {
        return getInstance(0);
    }

    /**
     * Stores only the launch mode in the arguments; initData reads it back along with an optional
     * "typeid" string.
     */
    public static PanicBuyingMainNewFragment getInstance(int from) {
        PanicBuyingMainNewFragment landingPageFragment = new PanicBuyingMainNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        landingPageFragment.setArguments(bundle);
        return landingPageFragment;
    }

    /**
     * Keeps at most one EMPTY_SPACE floor: an existing one has its height updated, otherwise one
     * is appended to the end of the floor list. Returns without change when the adapter has no
     * floor list yet.
     */
    private void addEmptySpaceView(int height) {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList == null) {
            return;
        }
        boolean isAdd = false;
        for (EbussinessFloorDataEntity template : floorList) {
            if (template.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                isAdd = true;
                template.setSpaceHeight(height);
                break;
            }
        }
        if (!isAdd) {
            EbussinessFloorDataEntity template = new EbussinessFloorDataEntity();
            template.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
            template.setSpaceHeight(height);
            floorList.add(template);
        }
    }

    /**
     * Applies a fresh index reply: sets the title, picks the title bar style by whether ads exist,
     * rebuilds the tab and time views, refreshes the adapter, finds the filter floor, resets
     * paging and restarts the timer.
     */
    private void dispatchData(EbussinessIndexBean data) {
        if (!TextTimeUtils.isEmpty(data.getTitle())) {
            binding.titleTv.setText(data.getTitle());
        } else {
            // Fallback title when the reply carries none.
            binding.titleTv.setText("火热秒杀");
        }

        mEbussinessIndexData = data;
        binding.autorefreshLayout.onRefreshComplete();
        // Any old spacer is dropped first because spaceToView below may add a new one sized for
        // the new product count.
        removeEmptySpaceView();
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (data.getExpansion() != null) {
            data.getExpansion().activityType = 4;
        }
        // With no ads the title bar is drawn opaque at once; with ads the header view is hidden
        // and the bar starts fully transparent so the ad shows through.
        if (data.getAds() == null || data.getAds().isEmpty()) {
            if (from == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        } else {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        }
        // The float view holding tabs and time slots is built on every index reply and handed to
        // the adapter, which owns its placement until onScrolled pins it.
        initTabAndTimeList(data.getExpansion() != null ? data.getExpansion().type : null,
                data.getExpansion() != null ? data.getExpansion().times : null);

        // The adapter made in initRecycleView is normally present, so the refresh branch is the
        // usual path; its timer is stopped and old child views are cleared before new data is set.
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // Any exception from stopTimer is ignored so the refresh continues.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(data, data.getFloor_data());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        }

        // Index of the PAINBUY_SHOP_CONDITION floor, or -1 when none exists; onScrolled compares
        // the first visible position with it to decide pinning.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                if (floorList.get(i).getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        mPageNo = 0;

        // Adds a spacer only when both a product list and a non-empty type list exist, so a short
        // first page still lets the filter floor scroll up to the top.
        if (mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().type != null && !mEbussinessIndexData.getExpansion().type.isEmpty()) {
            spaceToView(mEbussinessIndexData.getExpansion().prodlist.size());
        }

        // Same paging rule as setProData: a first page of 10 or more sets mPageNo to 1 and keeps
        // load-more open; fewer shows the no-more footer.
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            binding.autorefreshLayout.loadMoreComplete();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        mHomeAdapter.startTimer();
    }

    /**
     * Refreshes mLoginBean from preferences and sends the index request with typeId and the uni
     * user id, which is null when that user is unknown; the reply comes back through
     * dispatchNetResponse.
     */
    private void getIndexData() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        if (mUniLoginBean != null) {
            uid = mUniLoginBean.getId();
        }
        EbussinessHelper.getEbussinessIndexInfoUni(this, 4, typeId, uid);
    }

    /**
     * Requests one product page for the current type id, time flag and mPageNo; setProData uses
     * mPageNo 0 to decide whether to replace or append.
     */
    private void getMoreData() {
        EbussinessHelper.getActivityShopListUni(this, 4, mPaincShopTypeId, mPaincTime, mPageNo);
    }

    /**
     * Returns null unless the index reply has both a share URL and a share description; the title
     * and image may still be empty.
     */
    private ShareObj getShareObj() {
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            EbActivityIndexBean data = mEbussinessIndexData.getExpansion();
            if (TextTimeUtils.isEmpty(data.shareUrl) || TextTimeUtils.isEmpty(data.shareDesc)) {
                return null;
            }

            ShareObj mShareObj = new ShareObj();
            mShareObj.setTitle(data.shareTitle);
            mShareObj.setContent(data.shareDesc);
            mShareObj.setImgUrl(data.shareImg);
            mShareObj.setShareType(31);
            mShareObj.setShareUrl(data.shareUrl);
            return mShareObj;
        }
        return null;
    }

    /**
     * Decodes each title icon and tints it black, giving the dark set used when the title bar is
     * opaque.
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
     * Sets up the empty adapter, its click callbacks, refresh and load-more handling, the touch
     * rule for the title bar and the scroll handler that fades bars and pins the filter floor.
     */
    private void initRecycleView() {
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        if (from == 2) {
            mHomeAdapter.setHideAdBg(true);
        }
        binding.autorefreshLayout.setAdapter(mHomeAdapter);

        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the clicked product on the view under R.id.selected_item.
                EbActivityProdListBean data = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, data.id);
            }
        });

        mHomeAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button status 1 or 4 opens the product detail page; 2 or 3 sends a remind
                // request for both users known, otherwise starts login; any other status does
                // nothing.
                mUnitype = 1;
                selItemBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if (selItemBean.btnstatus == 1 || selItemBean.btnstatus == 4) {
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                } else if (selItemBean.btnstatus == 2 || selItemBean.btnstatus == 3) {
                    if (mLoginBean != null && mUniLoginBean != null) {
                        showProgressDialog();
                        // The current isalert value is sent, and the reply handler flips it
                        // locally on success.
                        EbussinessHelper.setAlertUni(PanicBuyingMainNewFragment.this, mUniLoginBean.getId(), selItemBean.id, selItemBean.aid, 3, selItemBean.starttime, selItemBean.isalert);
                    } else {
                        // After login the product list is reloaded when a uni user exists;
                        // otherwise a uni login is requested, and its reply (case 1299) reloads
                        // the list because mUnitype is 1.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                mLoginBean = user;
                                if (mUniLoginBean != null) {
                                    mPageNo = 0;
                                    showProgressDialog();
                                    getMoreData();
                                } else {
                                    UserRemoteRequestHelper.loginUni(PanicBuyingMainNewFragment.this, mLoginBean.mobile);
                                }
                            }
                        });
                    }
                }
            }
        });

        mHomeAdapter.setOnShopCarClickListener(new EbussinessHomeAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(EbProdListBean shopBean) {

            }

            @Override
            public void onPingTuanclick(EbProdListBean shopBean) {
                if (shopBean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, shopBean.id);
                }
            }

            @Override
            public void onItemclick(EbProdListBean shopBean) {
                if (shopBean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, shopBean.id);
                }
            }
        });

        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int position) {

            }
        });

        // Pull-to-refresh restarts from the index request; load-more requests the page in mPageNo.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });

        // Always returns false so the list still gets the touch; it only changes title bar
        // visibility.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        // A downward drag (finger moving down the screen) hides the bar over an ad
                        // or in mode 2 and shows it in other modes.
                        if (moveY - downY > 0) {
                            if (isAdShow) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                if (from == 2) {
                                    binding.llTitleBar.setVisibility(View.GONE);
                                } else {
                                    binding.llTitleBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The check runs 200 ms after release so refresh state has settled; while
                        // refreshing the ad rule applies, otherwise the bar shows unless from is
                        // 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    if (isAdShow) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        if (from == 2) {
                                            binding.llTitleBar.setVisibility(View.GONE);
                                        } else {
                                            binding.llTitleBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (from == 2) {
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

        // The header background starts fully transparent and onScrolled raises its alpha.
        binding.homeBgHeadBar.setAlpha(0);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Header alpha is scroll over headTargetHeight, snapped to 1 above 0.95: at 206 px
                // of a 412 px target it is 0.5, at 400 px it becomes 1.
                scrollHeight = getScollYDistance();

                if (scrollHeight <= headTargetHeight) {
                    float temp = ((float) scrollHeight) / headTargetHeight;
                    binding.homeBgHeadBar.setAlpha(temp > 0.95F ? 1 : temp);
                } else {
                    binding.homeBgHeadBar.setAlpha(1);
                }
                int firstVisibleItem = -1;
                int head = 0;
                // The first child's tag is read as its adapter position; untagged children leave
                // firstVisibleItem at -1, which never pins the filter floor.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstVisibleItem = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // When the floor just above the filter floor is first and an ad is shown, the
                    // screen Y of the next child is measured so the filter floor can pin as it
                    // passes under the title bar.
                    if (takeawayScreenPosition > 0 && firstVisibleItem == (takeawayScreenPosition - 1) && isAdShow) {
                        head = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        Logger.logDebug(head + "--" + ttheight);
                    }
                }

                //筛选栏滑到顶部时悬浮显示
                if (firstVisibleItem >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeFloatView());
                    }
                } else if (firstVisibleItem < takeawayScreenPosition && takeawayScreenPosition > 0 && head > 0 && head <= ttheight) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeFloatView());
                    }
                } else if (firstVisibleItem == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.panicBuyShopConditionHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeFloatView());
                    }
                } else {
                    // Otherwise the pinned container is emptied and the view is handed back to the
                    // adapter through addFloatView.
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    mHomeAdapter.addFloatView();
                }
                // Only with an ad does the title bar fade: with a 150 px target, 75 px of scroll
                // gives alpha 0.5, and beyond 150 px setTitleBar1 makes it opaque with dark icons.
                if (isAdShow) {
                    if (scrollHeight <= targetHeight) {
                        setTitleBar0(scrollHeight / targetHeight);
                    } else {
                        setTitleBar1();
                    }
                }
            }
        });
    }

    /**
     * Inflates a fresh float layout, fills its tab bar and time strip, and gives it to the
     * adapter; it relies on mHomeAdapter already existing.
     */
    private void initTabAndTimeList(List<ProdTypeEntity> type, List<EbActivityTimeListBean> times) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_panicbuy_shop_condition_float, null);
        TabLayout typeTab = view.findViewById(R.id.type_tab);
        RecyclerView timeRecyclerView = view.findViewById(R.id.time_recyclerview);

        initTab(typeTab, type);
        initTimeList(timeRecyclerView, times);

        mHomeAdapter.setFloatView(view);
    }

    /**
     * Does nothing for a null or empty list. Otherwise the first slot with select == 1 sets
     * mPaincTime and is scrolled into view; when none is marked, mPaincTime keeps its old value
     * and position 0 is shown.
     */
    private void initTimeList(RecyclerView timeRecyclerView, List<EbActivityTimeListBean> times) {
        if (times == null || times.isEmpty())
            return;

        int select = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).select == 1) {
                select = i;
                mPaincTime = times.get(i).flag;
                break;
            }
        }

        // Each slot is one fifth of the screen width, so five fit across; 1080 px gives 216 px
        // slots.
        int itemWidth = (int) (NavigationBarUtils.getScreenWidth(mContext) / 5.0);
        TimeSlotAdapter adapter = new TimeSlotAdapter(mContext, times, itemWidth);
        adapter.setOnItemClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each slot view with its bean under the view's own id; a tap
                // reloads page 0 for that slot and marks the change so the list scrolls back to
                // the filter floor.
                if (v.getTag(v.getId()) != null && v.getTag(v.getId()) instanceof EbActivityTimeListBean) {
                    isOpreate = true;
                    EbActivityTimeListBean activityTimeListBean = (EbActivityTimeListBean) v.getTag(v.getId());
                    mPaincTime = activityTimeListBean.flag;
                    mPageNo = 0;
                    showProgressDialog();
                    getMoreData();
                }
            }
        });
        timeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        timeRecyclerView.setAdapter(adapter);
        timeRecyclerView.scrollToPosition(select);
    }

    /**
     * Removes the first EMPTY_SPACE floor if present, so the spacer never stays behind product
     * rows added after it.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList == null) {
            return;
        }
        EbussinessFloorDataEntity deletePos = null;
        for (EbussinessFloorDataEntity template : floorList) {
            if (template.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                deletePos = template;
                break;
            }
        }
        if (deletePos != null) {
            floorList.remove(deletePos);
        }
    }

    /**
     * Merges a product page into the floor list. On page 0, old time-header and product floors are
     * removed, then a time-header floor built from the first product is added, then one floor per
     * product. Later pages only append product floors.
     */
    private void setProData(List<EbActivityProdListBean> prolist) {
        if (prolist == null)
            return;

        removeEmptySpaceView();
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();

        if (mPageNo == 0) {
            List<EbussinessFloorDataEntity> list = new ArrayList<EbussinessFloorDataEntity>();
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity template = floorList.get(i);
                if (template.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode() || template.getTemplate() == EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode()) {
                    list.add(template);
                }
            }

            // Removal happens after the scan so the list is not changed while it is being walked.
            for (EbussinessFloorDataEntity temp : list) {
                floorList.remove(temp);
            }
        }

        if (!prolist.isEmpty() && mPageNo == 0) {
            EbussinessFloorDataEntity template = new EbussinessFloorDataEntity();
            template.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
            template.setActivityProItem(prolist.get(0));
            floorList.add(template);
        }

        for (int i = 0; i < prolist.size(); i++) {
            EbussinessFloorDataEntity template = new EbussinessFloorDataEntity();
            template.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
            template.setActivityProItem(prolist.get(i));
            floorList.add(template);
        }

        // A full page of 10 moves mPageNo forward and keeps load-more open; a shorter or empty
        // page shows the no-more footer.
        if (!prolist.isEmpty() && prolist.size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            binding.autorefreshLayout.loadMoreComplete();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        // True while mPageNo is 0 or 1, meaning the reply was a first page; after a tab or time
        // change the spacer is recalculated and the list jumps to the filter floor, offset by
        // ttheight when an ad header is shown.
        if (mPageNo - 1 <= 0) {
            if (isOpreate) {
                spaceToView(prolist.size());
                if (isAdShow) {
                    binding.autorefreshLayout.scrollToPositionWithOffset(takeawayScreenPosition, ttheight);
                } else {
                    binding.autorefreshLayout.scrollToPositionWithOffset(takeawayScreenPosition, 0);
                }
            }
        }
        isOpreate = false;
        binding.autorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Style over an ad: title background alpha follows progress (snapped to 1 above 0.95), icons
     * use the plain resources and the title text is white.
     */
    private void setTitleBar0(float progross) {
        binding.titleBgView.setAlpha(progross > 0.95F ? 1 : progross);

        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);

        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque style: full background, the black-tinted drawables and black title text.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1);
        binding.leftIv.setImageDrawable(leftBDrawable);
        binding.rightMoreIv.setImageDrawable(shareBDrawable);
        binding.searchIv.setImageDrawable(searchBDrawable);
        binding.remindIv.setImageDrawable(remindBDrawable);
        binding.titleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Mode 1 uses SharePopupMenu; other modes use SharePopup with an empty menu list and a
     * callback that returns false. getShareObj may return null here.
     */
    private void showMoreItem(View parent) {
        if (from == 1) {
            SharePopupMenu popupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            popupMenu.setShareObj(getShareObj());
            popupMenu.toggle(parent);
        } else {
            List<OMenuItem> mMenuItems = new ArrayList<OMenuItem>();
            SharePopup popup = new SharePopup((BaseActivity) mActivity, mMenuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            });
            popup.showShareLists(getShareObj());
            popup.togglePopup(parent);
        }
    }

    /**
     * For pages under 10 items, fills the rest of the screen so the filter floor can still scroll
     * to the top. Example: height 2340, ttheight 222, 130 dp = 390, three rows of 373 give 609 px
     * of spacer; pull direction becomes start-only. A negative result adds nothing.
     */
    private void spaceToView(int listSize) {
        if (listSize < PAGE_DATA_COUNT) {
            int spaceHeight = NavigationBarUtils.getScreenHeight(mContext) - ttheight - NavigationBarUtils.dpToPx(mContext, 130) - (listSize * itemHeight);
            if (spaceHeight >= 0) {
                addEmptySpaceView(spaceHeight);
                binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /**
     * Screen Y of a view's top edge, or 0 for a null view; 0 never passes the head > 0 test in
     * onScrolled.
     */
    private int getLocationY(View view) {
        int locationY = 0;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            locationY = location[1];
        }
        return locationY;
    }

    /**
     * 改变tab字体样式
     */
    public void checkTab(TabLayout tabLayout, int tabPosition, int prePosition) {
        // Reselecting the current tab is ignored. Otherwise every tab is restyled, and the newly
        // selected tab's type id becomes mPaincShopTypeId and reloads page 0.
        if (prePosition == tabPosition) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View mView = tabLayout.getTabAt(i).getCustomView();
            TextView txtTitle = (TextView) mView.findViewById(R.id.txt_title);
            txtTitle.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View imgTitle = mView.findViewById(R.id.img_title);

            if (i == tabPosition) {
                imgTitle.setVisibility(View.VISIBLE);
                txtTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                txtTitle.getPaint().setFakeBoldText(true);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Each tab's custom view is tagged with its ProdTypeEntity in initTab.
                mPaincShopTypeId = "" + ((ProdTypeEntity) mView.getTag()).getId();
                mPageNo = 0;
                showProgressDialog();
                getMoreData();
            } else {
                imgTitle.setVisibility(View.GONE);
                txtTitle.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                txtTitle.getPaint().setFakeBoldText(false);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        mPreTabPosition = tabPosition;
    }

    /**
     * Single entry point for replies; in every case a flag of "500" is treated as success and "-1"
     * as a network failure.
     */
    @Override
    public void dispatchNetResponse(String flag, int requestId, String msg, Object data) {
        switch (requestId) {
            // Index reply: clears loading and refresh states and restores title bar visibility for
            // the mode before handling the result.
            case 71943: {
                Logger.logError("============EB_INDEX=======PanicBuyingMainNewFragment====================");
                binding.loadDataView.dismiss();
                binding.autorefreshLayout.onRefreshComplete();
                if (from == 2) {
                    binding.llTitleBar.setVisibility(View.GONE);
                } else {
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                if (flag.equals("500")) {
                    if (data != null) {
                        dispatchData((EbussinessIndexBean) data);
                    } else {
                        // Success without data shows the empty view instead of the list.
                        binding.loadDataView.showEmpty();
                    }
                } else if (flag.equals("-1")) {
                    if (data != null) {
                        binding.loadDataView.showFailureMessage(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (data != null) {
                        binding.loadDataView.showFailureMessage(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }
            }
            break;
            // Stores the uni user on success; when the product remind button started this login
            // (mUnitype 1), page 0 of the product list is reloaded.
            case 1299: {
                cancelProgressDialog();
                if (flag.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) data;
                    if (mUnitype == 1) {
                        mPageNo = 0;
                        showProgressDialog();
                        getMoreData();
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
            }
            break;
            // Product page reply: any EbActivityIndexBean is accepted whatever the flag, and its
            // prodlist drives setProData.
            case 1151041: {
                cancelProgressDialog();
                binding.autorefreshLayout.onRefreshComplete();
                if (data != null && data instanceof EbActivityIndexBean) {
                    ArrayList<EbActivityProdListBean> prolist = ((EbActivityIndexBean) data).prodlist;
                    boolean resultSuccess = null != prolist;
                    if (resultSuccess) {
                        setProData(prolist);
                    } else {
                        // A null prodlist on page 0 is treated as an empty page so old product
                        // floors are cleared; on later pages it just ends paging.
                        if (mPageNo == 0) {
                            setProData(new ArrayList<EbActivityProdListBean>());
                            AppToast.showShort(mActivity, Messages.noData());
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(flag)) {
                    // Network failure marks load-more failed only when paging; a failed first page
                    // keeps the current list.
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (mPageNo != 0) {
                        binding.autorefreshLayout.loadMoreFailed();
                    }
                } else {
                    // Other failures show the server text or a generic no-data message on page 0,
                    // and always mark load-more failed.
                    if (mPageNo == 0) {
                        if (data == null || TextTimeUtils.isEmpty(data.toString())) {
                            AppToast.showShort(mActivity, Messages.noData());
                        } else {
                            AppToast.showShort(mActivity, data.toString());
                        }
                    }
                    binding.autorefreshLayout.loadMoreFailed();
                }
            }
            break;
            // Remind reply: on success the tapped product's isalert flips and the list redraws; a
            // null selItemBean leaves the list untouched.
            case 1150995: {
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    if (selItemBean != null) {
                        if (selItemBean.isalert == 1) {
                            selItemBean.isalert = 0;
                            AppToast.showShort(mContext, "取消提醒成功");
                        } else {
                            selItemBean.isalert = 1;
                            AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                        }
                        binding.autorefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
            }
            break;
        }
    }

    /**
     * Estimates scroll offset as first visible position times that item's height minus its top:
     * position 3, height 200, top -50 gives 650. Rows of other heights make the value approximate.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autorefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(position);
        int itemHeight = itemView.getHeight();
        return (position) * itemHeight - itemView.getTop();
    }

    /**
     * Inflates the view binding and returns its root.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PanicbuyFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Reads mode and typeId from the arguments, derives sizes from the screen, builds tinted icons
     * and loads both cached users.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            typeId = getArguments().getString("typeid");
        }
        // 50 dp, the fade distance for the title bar over an ad.
        targetHeight = NavigationBarUtils.dpToPx(mContext, 50);

        // Row estimate is 29% of screen width plus 20 dp: 1080 px at 3x density gives 313 + 60 =
        // 373 px.
        itemHeight = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.29f)
                + NavigationBarUtils.dpToPx(mContext, 20);

        initDrawable();

        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        // Header is the screen width minus 20 dp scaled by 240/640, plus 10 dp: 1080 px at 3x
        // gives 1020 × 240 / 640 = 382, plus 30, so 412 px.
        headTargetHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20)) * 240d / 640);
        headTargetHeight = headTargetHeight + NavigationBarUtils.dpToPx(mContext, 10);

        binding.homeBgHeadBar.getLayoutParams().height = headTargetHeight;
    }

    /**
     * 分类为空时隐藏Tab，首项不是“全部”时补上
     */
    public void initTab(TabLayout tab, List<ProdTypeEntity> typeList) {
        // An empty or missing type list hides the tab bar; otherwise an entry with id 0 titled
        // "全部" is inserted at the front unless the first id is already 0.
        if (typeList == null || typeList.isEmpty()) {
            tab.setVisibility(View.GONE);
            return;
        } else {
            if (typeList.get(0).getId() != 0) {
                ProdTypeEntity typeEntity = new ProdTypeEntity();
                typeEntity.setId(0);
                typeEntity.setTitle("全部");
                typeList.add(0, typeEntity);
            }
        }
        tab.setVisibility(View.VISIBLE);
        // Tabs are built only once per TabLayout; initTabAndTimeList always passes a freshly
        // inflated one.
        if (tab.getTabCount() > 0) {
            return;
        }
        //添加商品分组Tab点击监听
        final TabLayout finalTab = tab;
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // isOpreate is set before checkTab so the reload it starts scrolls back to the
                // filter floor only when the tab really changed.
                isOpreate = position != mPreTabPosition;
                checkTab(finalTab, position, mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (int i = 0; i < typeList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panic_group_tab_item, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(typeList.get(i).getTitle());
            txtTitle.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View imgTitle = view.findViewById(R.id.img_title);
            imgTitle.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
            view.setTag(typeList.get(i));

            // The first tab starts selected and sets the initial type id and tab index without a
            // request, since the index reply already carries the first product page.
            if (i == 0) {
                mPaincShopTypeId = "" + typeList.get(i).getId();
                mPreTabPosition = i;
                imgTitle.setVisibility(View.VISIBLE);
                txtTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                txtTitle.getPaint().setFakeBoldText(true);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                imgTitle.setVisibility(View.GONE);
                txtTitle.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                txtTitle.getPaint().setFakeBoldText(false);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            TabLayout.Tab tabMenu = tab.newTab();
            tabMenu.setCustomView(view);
            tab.addTab(tabMenu);
        }
    }

    /**
     * Sizes the title bar for the mode, prepares the list and starts the first index load unless
     * mode 2 is still hidden.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // Status bar height plus the 50 dp title bar; mode 2 has no title bar, so it becomes 0.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);

        if (from == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            ttheight = 0;
            binding.llTitleBar.setVisibility(View.GONE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.searchIv.setVisibility(View.GONE);
        binding.headSpaceView.setVisibility(View.GONE);

        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));

        binding.headCondition.setVisibility(View.GONE);
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                getIndexData();
            }

        });

        // Must run before getIndexData so mHomeAdapter exists when dispatchData handles the reply.
        initRecycleView();
        // Mode 2 loads here only if setUserVisibleHint already reported visible; other modes
        // always load here once.
        if (!isInit && (isVisTouser || from != 2) && binding != null && binding.autorefreshLayout != null) {
            isInit = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }

        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
    }

    /**
     * Back finishes the host activity, more opens sharing, search opens the group search screen
     * and remind opens the remind list after login.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_iv) {
            getActivity().finish();
        } else if (id == R.id.right_more_iv) {
            showMoreItem(binding.llTitleBar);
        } else if (id == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (id == R.id.remind_iv) {
            // Marks the remind-list path so a uni login reply does not reload the product list.
            mUnitype = 2;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    EBussinessRemindActivity.laucnher(mContext, 2, null);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the adapter timer while hidden and restarts it when shown; hind is kept for onPause
     * and onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hind) {
            mHomeAdapter.stopTimer();
        } else {
            mHomeAdapter.startTimer();
        }
    }

    /**
     * Skips stopping when already hidden, since onHiddenChanged has done it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Restarts the timer only when the fragment is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    /**
     * Records visibility for initWidget and starts the first load here when the view already
     * exists and no load has run yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if (!isInit && isVisibleToUser && binding != null && binding.loadDataView != null) {
            isInit = true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
    }
}
