/*
 * Shows a group-buy activity page: it loads an index response, fills a RecyclerView of template
 * floors through EbussinessFloorAdapter, and then pages product lists for the selected category
 * tab. Requests go through EbussinessHelper and UserRemoteRequestHelper. Their results come back
 * to dispatchNetResponse, keyed by request code. dispatchData rebuilds the floors and the floating
 * tab view, and setProData replaces or appends product floors. The fields mPageNo,
 * mPaincShopTypeId, mPaincTime and isOpreate are shared by the tab callbacks, the refresh
 * callbacks and the response handler. The scroll listener uses the tab floor position found in
 * dispatchData to move the tab view into the pinned header and to fade the title bar.
 * initRecycleView must run before any response arrives, because every handler uses mHomeAdapter.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.EbussinessFloorAdapter;
import app.ebusiness.TimeSlotAdapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.binding.SpellGroupFragmentBinding2;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title bar icons; initWidget registers it with each icon.
 */
public class SpellGroupMainNewFragment extends BaseFragment {

    /**
     * Created in inflaterView; every view in the fragment is reached through it, so initData and
     * initWidget need inflaterView to have run first.
     */
    private SpellGroupFragmentBinding2 binding;
    /**
     * Read from the "from" argument. A value of 1 hides the back icon and uses SharePopupMenu. A
     * value of 2 hides the title bar, sets ttheight to 0, hides the ad background and defers
     * loading until the fragment is visible. Any other value shows the back icon.
     */
    private int from;
    /**
     * Holds the last index response, so that getShareObj and the first-page paging check can read
     * its expansion.
     */
    private EbussinessIndexBean mEbussinessIndexData; //首页模板
    /**
     * Built with no arguments, so it posts to the looper of the thread that constructs the
     * fragment; the touch listener uses it to set title bar visibility 200 ms after the finger
     * lifts.
     */
    private Handler handler = new Handler();

    /**
     * The adapter position of the floor whose template is SPELLGROUP_SHOPTAB, or -1 if there is
     * none. dispatchData recomputes it for every index response, and the scroll logic and
     * setProData's scroll-to-tab both use it.
     */
    private int takeawayScreenPosition = -1;
    /**
     * The position of the SPELLGROUP_SHOPTAB_SPACE floor, or -1. When the first visible item is
     * this floor, onScrolled leaves both the pinned tab and the title bar as they are.
     */
    private int takeawayScreenPositionspace = -1;
    private LoginBean mLoginBean;
    private EbussinessFloorAdapter mHomeAdapter;
    /**
     * Set by whichever of initWidget and setUserVisibleHint starts the first index load, so the
     * other does not start a second one.
     */
    private boolean isInit;
    /**
     * Latest value passed to setUserVisibleHint; initWidget reads it to decide whether a fragment
     * with from == 2 may load now.
     */
    private boolean isVisTouser;
    /**
     * The estimated vertical scroll offset in pixels, from getScollYDistance; it drives the header
     * alpha and the title bar fade.
     */
    private int scrollHeight = 0;
    /**
     * Set to 100dp in initData; the scroll distance over which the title bar fades in when ads are
     * shown.
     */
    float targetHeight = 0;
    /**
     * Black-tinted icon copies used by setTitleBar1; setTitleBar0 sets the plain resources
     * directly instead.
     */
    private Drawable remindBDrawable;
    private Drawable leftBDrawable;
    private Drawable searchBDrawable;
    private Drawable shareBDrawable;

    /**
     * The header background height from initData; the header alpha reaches 1 once scrollHeight
     * passes it.
     */
    private int headTargetHeight;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * True when the last index response had a non-empty ads list. It selects the transparent title
     * bar style, hides the bar while pulling, and adds ttheight as the offset when scrolling to
     * the tab floor.
     */
    private boolean isAdShow;
    /**
     * Set to true when the user picks a different tab; setProData then scrolls to the tab floor
     * and resets the flag after each product response.
     */
    private boolean isOpreate;

    private String typeId;

    /**
     * The id of the selected tab as a string; getMoreData sends it together with mPaincTime.
     */
    private String mPaincShopTypeId;
    private String mPaincTime;
    /**
     * Index of the tab currently styled as selected; checkTab compares against it and updates it.
     */
    private int mPreTabPosition = 0;
    /**
     * Mirrors the hidden state from onHiddenChanged, so onPause and onResume leave the timer alone
     * while the fragment is hidden.
     */
    private boolean hind;

    /**
     * Uses a from value of 0, which gets the default title bar with the back icon.
     */
    public static SpellGroupMainNewFragment getInstance() {
        return getInstance(0);
    }

    /**
     * Only "from" is put in the bundle, so the "typeid" argument that initData reads stays null
     * for fragments built here, and the index request is sent with a null type.
     */
    public static SpellGroupMainNewFragment getInstance(int from) {
        SpellGroupMainNewFragment fragment = new SpellGroupMainNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in initWidget to the status bar height plus 50dp, or 0 when from == 2. Scroll pinning
     * uses it as a threshold, it is the offset for scroll-to-tab, and spaceToView subtracts it
     * from the screen height.
     */
    int ttheight = 0; //标题栏高度

    /**
     * Stops the adapter timer while hidden and restarts it when shown; mHomeAdapter must already
     * exist, which initRecycleView ensures.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
        } else {
            mHomeAdapter.startTimer();
        }
    }

    /**
     * Skips the stop when the fragment is hidden, because onHiddenChanged has already stopped the
     * timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is started on resume unless the fragment is hidden. These callbacks rely on
        // initRecycleView having created mHomeAdapter.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = SpellGroupFragmentBinding2.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    /**
     * Reads the arguments and converts dp sizes to pixels for the fragment's views. Example for
     * the header: on a 1080px screen at density 3, (1080 - 60) * 240 / 640 = 382 after truncation,
     * plus 30 gives 412px.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
            typeId = getArguments().getString("typeid");
        }
        targetHeight = NavigationBarUtils.dpToPx(mContext, 100);
        // Assigns the field declared further down; spaceToView uses this 140dp as the estimated
        // height of one product row.
        itemHeight = NavigationBarUtils.dpToPx(mContext, 140);
        initDrawable();
        // Taken from the application first; getIndexData later re-reads both login objects from
        // preferences before each index request.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        headTargetHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20)) * 240.0 / 640.0);
        headTargetHeight = headTargetHeight + NavigationBarUtils.dpToPx(mContext, 10);
        // Sizing the header background to headTargetHeight makes its alpha fade finish exactly
        // when the view has scrolled by its own height.
        binding.homeBgHeadBar.getLayoutParams().height = headTargetHeight;
    }

    /**
     * Applies title bar visibility for the from mode, builds the list and adapter, and then starts
     * the first load. initRecycleView must come before getIndexData, because the response handler
     * and dispatchData call into mHomeAdapter.
     */
    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        if (from == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
            ttheight = 0;
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        // The title stays empty until dispatchData sets it from the response or uses the default
        // text.
        binding.titleTv.setText(null);
        // The head space stays hidden until dispatchData decides on it from the ads list.
        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));
        // The pinned tab container stays hidden until scrolling past the tab floor shows it.
        binding.headCondition.setVisibility(View.GONE);
        // A tap on the failure view retries the index request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });

        initRecycleView();

        // With from == 2 the load waits until the fragment is visible to the user; in every other
        // mode it loads at once. A successful start sets isInit, so setUserVisibleHint does not
        // load again.
        if (!isInit && (isVisTouser || from != 2)) {
            if (binding != null && binding.autoRefreshLayout != null) {
                isInit = true;
                binding.loadDataView.showLoading();
                getIndexData();
            }
        }

        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
        binding.mineOrder.setOnClickListener(this);
    }

    /**
     * Decodes each icon into its own BitmapDrawable and tints it black. The tint then applies only
     * to these drawable objects, and setTitleBar0 can still show the untinted icons through
     * setImageResource.
     */
    private void initDrawable() {
        remindBDrawable = new BitmapDrawable(
                getResources(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.eb_activity_remind)
        );
        remindBDrawable.setTint(Color.parseColor("#000000"));
        leftBDrawable = new BitmapDrawable(
                getResources(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_shop_back)
        );
        leftBDrawable.setTint(Color.parseColor("#000000"));
        searchBDrawable = new BitmapDrawable(
                getResources(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.top_withe_search)
        );
        searchBDrawable.setTint(Color.parseColor("#000000"));
        shareBDrawable = new BitmapDrawable(
                getResources(),
                BitmapFactory.decodeResource(getResources(), R.mipmap.news_atlas_share_img)
        );
        shareBDrawable.setTint(Color.parseColor("#000000"));
    }


    /**
     * Estimates the scroll offset as the first visible position times that item's height, minus
     * its top. Example: position 3, height 400px and top -120 give 1200 + 120 = 1320. It needs a
     * LinearLayoutManager and at least one laid-out item.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    /**
     * Creates the adapter with no data, because dispatchData fills it later through
     * refreshHomeData. It then wires the item clicks, the refresh and load-more callbacks, the
     * touch handling for the title bar, and the scroll handling for the pinned tab and the fades.
     */
    private void initRecycleView() {
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessFloorAdapter(mContext, null, null, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        if (from == 2) {
            mHomeAdapter.setHideAdBg(true);
        }
        // The adapter stores each activity product bean in the view tag under R.id.selected_item,
        // and both click listeners read it from there.
        mHomeAdapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EbActivityProdListBean mOnBeanItem = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, mOnBeanItem.id);
            }
        });

        // The action depends on btnstatus. For 2 or 3 it sets or clears an alert, logging in first
        // if needed. For 1 or 4 it opens details. For any other value it does nothing. selItemBean
        // keeps the product, so the alert response can toggle it.
        mHomeAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selItemBean = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                if (selItemBean.btnstatus == 2 || selItemBean.btnstatus == 3) {
                    if (mLoginBean == null || mUniLoginBean == null) {
                        // After login, if a uni login object already exists the product list
                        // reloads from page 0. Otherwise loginUni is requested, and its response
                        // reloads the list.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                if (mUniLoginBean != null) {
                                    mPageNo = 0;
                                    showProgressDialog();
                                    getMoreData();
                                } else {
                                    UserRemoteRequestHelper.loginUni(SpellGroupMainNewFragment.this, mLoginBean.mobile);
                                }
                            }
                        });
                    } else {
                        showProgressDialog();
                        // Passes the product's current isalert; when the response succeeds, the
                        // alert branch flips that flag locally.
                        EbussinessHelper.setAlertUni(SpellGroupMainNewFragment.this, mUniLoginBean.getId(), selItemBean.id, selItemBean.aid, 1, selItemBean.starttime, selItemBean.isalert);
                    }
                } else if (selItemBean.btnstatus == 4 || selItemBean.btnstatus == 1) {
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                }

            }
        });
        mHomeAdapter.setItemListener(new EbussinessFloorAdapter.OnProductClickListener() {
            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }

            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {

            }
        });
        mHomeAdapter.setScreenTypeListener(new EbussinessFloorAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int position) {
            }
        });

        // Pull-to-refresh resets paging and reloads the whole index. Load-more requests page
        // mPageNo for the current tab and time.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                getMoreData();
            }

            @Override
            public void onRefresh() {
                mPageNo = 0;
                getIndexData();
            }
        });

        // Returns false, so the RecyclerView still handles every event. A downward drag shows the
        // title bar unless ads are shown or from == 2. On release, after 200 ms, the bar is hidden
        // if from == 2, or if a refresh is running while ads are shown; otherwise it is shown.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY, moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autoRefreshLayout.isRefreshing()) {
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
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int mActionOfferSet = moveY - downY;
                        if (mActionOfferSet > 0) {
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
                }
                return false;
            }
        });
        // The header background starts fully transparent, and onScrolled raises its alpha.
        binding.homeBgHeadBar.setAlpha(0);

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Forwards the scroll state to the adapter.
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                scrollHeight = getScollYDistance();
                int itemTag = -1;
                // screen Y of the tab floor while it is two items below the first visible one
                int dtop = 0;
                // The adapter tags item views with their floor index, as an Integer. An untagged
                // first child leaves itemTag at -1, which fails every position check below.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    itemTag = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // This only applies with ads shown, when the first visible item is two floors
                    // before the tab floor. dtop becomes the screen Y of the layout's second child
                    // plus 10dp, and the next checks compare it against ttheight.
                    if (takeawayScreenPosition > 0 && itemTag == takeawayScreenPosition - 2 && isAdShow) {
                        dtop = NavigationBarUtils.dpToPx(mContext, 10);
                        int x = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        dtop += x;
                        Logger.logDebug(dtop + "" + "--" + ttheight);
                    }
                }
                // Example: with headTargetHeight 412 and a scroll of 206, alpha is 0.5. A scroll
                // of 400 gives 0.97, which is snapped to 1.0.
                if (scrollHeight <= headTargetHeight) {
                    float alpha = (float) scrollHeight / headTargetHeight;
                    binding.homeBgHeadBar.setAlpha(alpha > 0.95f ? 1.0f : alpha);
                } else {
                    binding.homeBgHeadBar.setAlpha(1f);
                }
                // The tab view is pinned in three cases: the first visible floor is at or past the
                // tab floor with some scroll; an earlier floor's dtop falls within the title bar
                // height; or, without ads, the tab floor itself is first. Each case clears the
                // container before adding, so it holds at most one view.
                if (itemTag >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.tabFloatHolder != null)
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                } else if (itemTag < takeawayScreenPosition && takeawayScreenPosition > 0 && dtop > 0 && dtop <= ttheight) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.tabFloatHolder != null)
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                } else if (itemTag == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.tabFloatHolder != null)
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                } else if (itemTag != takeawayScreenPositionspace) {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }

                // The title bar fades only when ads are shown. Example: a scroll of 150 with
                // targetHeight 300 calls setTitleBar0(0.5), and beyond 300 setTitleBar1 applies
                // the solid style. Without ads, dispatchData has already set the solid style.
                if (itemTag != takeawayScreenPositionspace) {
                    if (isAdShow) {
                        if (scrollHeight <= targetHeight) {
                            setTitleBar0(scrollHeight / targetHeight);
                        } else {
                            setTitleBar1();
                        }
                    }
                }
            }
        });
    }
    /**
     * Returns the view's top edge as an absolute screen Y, or 0 for a null view.
     */
    private int getLocationY(View view) {
        int y = 0;
        if (view != null) {
            int[] l = new int[2];
            view.getLocationOnScreen(l);
            y = l[1];
        }
        return y;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Starts the first load when the fragment becomes visible. The binding check skips this before
     * the view exists; in that case initWidget does the load, because isVisTouser is then true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if (!isInit && isVisibleToUser) {
            if (binding != null && binding.loadDataView != null) {
                isInit = true;
                binding.loadDataView.showLoading();
                getIndexData();
            }
        }
    }

    /**
     * Re-reads both login objects from preferences. The uni id is sent only when both are present,
     * otherwise null. The response arrives in dispatchNetResponse under the index-data code.
     */
    private void getIndexData() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        String uniID = null;
        if (mLoginBean != null && mUniLoginBean != null) {
            uniID = mUniLoginBean.getId();
        }
        EbussinessHelper.getEbussinessIndexInfoUni(SpellGroupMainNewFragment.this, 5, typeId, uniID);
    }

    /**
     * A page holding at least this many items means more may follow. Fewer items end load-more,
     * and spaceToView then adds filler below them.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * The next page to request. Refresh, tab change and login set it to 0, and each full page
     * increments it.
     */
    private int mPageNo = 0;

    /**
     * Requests page mPageNo for the selected tab and time flag. setProData then uses mPageNo to
     * decide whether to replace or append the product floors.
     */
    private void getMoreData() {
        EbussinessHelper.getActivityShopListUni(SpellGroupMainNewFragment.this, 5, mPaincShopTypeId, mPaincTime, mPageNo);
    }

    /**
     * Routes each response by its request code. In every branch shown, the status "500" is treated
     * as success and "-1" as a network failure; any other status counts as a plain failure.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object data) {
        switch (what) {
            case 71943: // index data
                Logger.logError("============EB_INDEX=======SpellGroupMainNewFragment====================");
                // Clears the loading view and the refresh indicator before checking the status, so
                // every outcome ends them.
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.refreshComplete();
                if (from == 2) {
                    binding.llTitleBar.setVisibility(View.GONE);
                } else {
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                if (code.equals("500")) {
                    if (data != null) {
                        dispatchData((EbussinessIndexBean) data);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (code.equals("-1")) {
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    // Registers the retry callback again, so a tap on the failure view reloads the
                    // index.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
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
            // After the uni login succeeds, the product list is reloaded from page 0 using the new
            // id.
            case 1299: // uni user info
                cancelProgressDialog();
                if (code.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) data;
                    mPageNo = 0;
                    showProgressDialog();
                    getMoreData();
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            case 1151041: // activity product list
                cancelProgressDialog();
                binding.autoRefreshLayout.refreshComplete();

                // This branch is chosen by the data type, not by the status code. A null prodlist
                // on the first page clears the product floors and shows a no-data toast; on a
                // later page it ends load-more.
                if(data != null && data instanceof EbActivityIndexBean){
                    EbActivityIndexBean activityIndexBean = (EbActivityIndexBean) data;
                    boolean isXX = activityIndexBean.prodlist != null;
                    if (isXX) {
                        setProData(activityIndexBean.prodlist);
                    } else {
                        if (mPageNo == 0) {
                            setProData(new ArrayList<EbActivityProdListBean>());
                            AppToast.showShort(mActivity, Messages.noData());
                        } else {
                            binding.autoRefreshLayout.loadMoreEnd();
                        }
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (mPageNo != 0) {
                        binding.autoRefreshLayout.loadMoreFail();
                    }
                } else {
                    // On the first page the server text is shown, or a no-data message if it is
                    // empty. Load-more is marked failed in both cases.
                    if (mPageNo == 0) {
                        if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                            AppToast.showShort(mActivity, data.toString());
                        } else {
                            AppToast.showShort(mActivity, Messages.noData());
                        }
                    }
                    binding.autoRefreshLayout.loadMoreFail();
                }
                break;

            // On success, flips selItemBean's isalert between 1 and 0, shows the matching toast,
            // and redraws so the button reflects the new state.
            case 1150995: // set alert
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (selItemBean != null) {
                        if (selItemBean.isalert == 1) {
                            selItemBean.isalert = 0;
                            AppToast.showShort(mContext, "取消提醒成功");
                        } else {
                            selItemBean.isalert = 1;
                            AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                        }
                        binding.autoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
        }
    }

    /**
     * The product whose alert button was last tapped. The button listener sets it, and the alert
     * response updates it.
     */
    EbActivityProdListBean selItemBean;


    /**
     * Rebuilds the page from an index response. It sets the title and the title bar style from the
     * ads, builds the floating tab view, and refreshes the adapter. It then locates the tab and
     * spacer floors, resets paging from the expansion's initial product list, and restarts the
     * adapter timer.
     */
    private void dispatchData(EbussinessIndexBean data) {
        if (!TextTimeUtils.isEmptyOrNull(data.getTitle())) {
            binding.titleTv.setText(data.getTitle());
        } else {
            binding.titleTv.setText("超值拼团");
        }
        mEbussinessIndexData = data;
        binding.autoRefreshLayout.refreshComplete();
        binding.autoRefreshLayout.setFooterView(null);

        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Sets activityType to 5 on the expansion before the adapter receives the data.
        if (data.getExpansion() != null) {
            data.getExpansion().activityType = 5;
        }
        // When ads are present, the title bar starts transparent with white text and the head
        // space is hidden, so the ad sits under the bar. Without ads, the bar is solid and the
        // head space is shown except when from == 2.
        if (data.getAds() != null && !data.getAds().isEmpty()) {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        } else {
            if (from == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        }
        initTabAndTimeList(data.getExpansion() != null ? data.getExpansion().type : null,
                data.getExpansion() != null ? data.getExpansion().times : null);

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // Any exception from stopTimer is ignored, so the refresh below always runs.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }

            // Clears the old item views and sets the same adapter again, so every floor is bound
            // from the new data.
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(data, data.getFloor_data());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Reset before the scan, so a response without a tab floor or spacer floor leaves both at
        // -1.
        takeawayScreenPosition = -1;
        takeawayScreenPositionspace = -1;
        List<EbussinessFloorDataEntity> homefloorDatas = mHomeAdapter.getmFloorList();
        if (homefloorDatas != null && homefloorDatas.size() > 0) {
            // If several floors share a template, the last index found is kept.
            for (int i = 0; i < homefloorDatas.size(); i++) {
                EbussinessFloorDataEntity floorItem = homefloorDatas.get(i);
                if (floorItem.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode())
                    takeawayScreenPosition = i;
                else if (floorItem.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode())
                    takeawayScreenPositionspace = i;
            }
        }
        mPageNo = 0;

        // Adds filler below a short first product list, but only when the expansion has both
        // products and tabs.
        if (data.getExpansion() != null && data.getExpansion().prodlist != null && data.getExpansion().type != null && !data.getExpansion().type.isEmpty()) {
            spaceToView(data.getExpansion().prodlist.size());
        }
        // Example: an initial list of 10 products moves mPageNo to 1, so the next load-more asks
        // for page 1. With 9 or fewer, load-more ends.
        if (mEbussinessIndexData != null&&mEbussinessIndexData.getExpansion()!=null && mEbussinessIndexData.getExpansion().prodlist != null && mEbussinessIndexData.getExpansion().prodlist.size() >= PAGE_DATA_COUNT) {
            mPageNo = mPageNo + 1;
            binding.autoRefreshLayout.loadMoreComplete();
        } else {
            binding.autoRefreshLayout.loadMoreEnd();
        }
        mHomeAdapter.startTimer();
    }



    /**
     * Inflates a new floating tab layout for each index response, fills its TabLayout from the
     * type list, and gives it to the adapter as the tab view that the scroll logic pins and
     * returns.
     */
    private void initTabAndTimeList(List<ProdTypeEntity> tabData, List<EbActivityTimeListBean> timeBeans) {
        View footer = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout typeTab = footer.findViewById(R.id.type_tab);
        initTab(typeTab, tabData);
        mHomeAdapter.setFloatTabView(footer);
    }

    private void initTimeList(RecyclerView recyclerView, List<EbActivityTimeListBean> timeBeans) {
        if (timeBeans != null && !timeBeans.isEmpty()) {
            for (EbActivityTimeListBean timeBean : timeBeans) {
                if (timeBean.select == 1) {
                    mPaincTime = timeBean.flag;
                }
            }
            //每屏显示5个时间段
            int itemWidth = (int) (NavigationBarUtils.getScreenWidth(mContext) / 5.0);
            TimeSlotAdapter timeAdapter = new TimeSlotAdapter(mContext, timeBeans, itemWidth);
            timeAdapter.setOnItemClickListener2(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag(view.getId()) != null && view.getTag(view.getId()) instanceof EbActivityTimeListBean) {
                        isOpreate = true;
                        EbActivityTimeListBean timeBean = (EbActivityTimeListBean) view.getTag(view.getId());
                        mPaincTime = timeBean.flag;
                        mPageNo = 0;
                        showProgressDialog();
                        getMoreData();
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(timeAdapter);
        }
    }

    /**
     * Hides the tabs when there are no types. Otherwise it puts an all-items tab with id 0 at the
     * front of the caller's list, unless the first id is already 0, so a second call adds no
     * duplicate. Tabs are added only to an empty TabLayout.
     */
    public void initTab(TabLayout tabLayout, List<ProdTypeEntity> tabData) { //types
        if (tabData == null || tabData.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        if (tabData.get(0).getId() != 0) {
            ProdTypeEntity allTab = new ProdTypeEntity();
            allTab.setId(0);
            allTab.setTitle("全部");
            tabData.add(0, allTab);
        }
        tabLayout.setVisibility(View.VISIBLE);
        if (tabLayout.getTabCount() > 0) {
            return;
        }

        // The listener is added before the tabs. TabLayout selects the first tab added to an empty
        // layout, and since mPreTabPosition is already 0 at that moment, that selection does not
        // trigger a reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // isOpreate is true only for a different tab, so the next product response scrolls
                // to the tab floor.
                isOpreate = position != mPreTabPosition;
                checkTab(tabLayout, position, mPreTabPosition);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabData.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
            TextView textView = tabView.findViewById(R.id.txt_title);
            textView.setText(tabData.get(i).getTitle());
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

            View img_title = tabView.findViewById(R.id.img_title);
            img_title.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));

            // The tag carries the type entity, so checkTab can read the id of the tab that was
            // picked.
            tabView.setTag(tabData.get(i));

            if (i == 0) {
                // The first tab is selected by default, so its id is the initial shop type id for
                // getMoreData.
                mPaincShopTypeId = "" + tabData.get(i).getId(); //0
                mPreTabPosition = i;
                img_title.setVisibility(View.VISIBLE);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                img_title.setVisibility(View.GONE);
                textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                //文字不加粗
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * The parameter hides the field of the same name, and the field is updated only at the end. It
     * restyles every tab, gives the chosen tab the bold large style, and requests page 0 of that
     * tab's products. Picking the same position does nothing.
     */
    public void checkTab(TabLayout tabLayout, int position, int mPreTabPosition) {
        if (mPreTabPosition == position) return;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = tabLayout.getTabAt(i).getCustomView();
            TextView textView = tabView.findViewById(R.id.txt_title);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));


            View img_title = tabView.findViewById(R.id.img_title);
            if (i == position) {
                img_title.setVisibility(View.VISIBLE);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);


                mPaincShopTypeId = "" + ((ProdTypeEntity) tabView.getTag()).getId();
                mPageNo = 0;
                showProgressDialog();
                getMoreData();
            } else {
                img_title.setVisibility(View.GONE);
                textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                //文字不加粗
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        this.mPreTabPosition = position;
    }

    /**
     * Set to 140dp in initData; the estimated row height used by spaceToView.
     */
    private int itemHeight = 0;

    /**
     * Page 0 replaces every SPELLGROUP_SHOP_ITEM floor, collecting them first and then removing
     * them, and later pages append. The spacer is removed first and added back only after a user
     * change. A null list does nothing.
     */
    private void setProData(List<EbActivityProdListBean> actItems) {

        if (actItems != null) {
            removeEmptySpaceView();
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> floorDatas = mHomeAdapter.getmFloorList();
            if (mPageNo == 0) {
                List<EbussinessFloorDataEntity> removedatas = new ArrayList<>();
                //首先移除所有里面的条目数据
                for (int i = 0; i < floorDatas.size(); i++) {
                    EbussinessFloorDataEntity floorItem = floorDatas.get(i);
                    if (floorItem.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode()) {
                        removedatas.add(floorItem);
                    }
                }

                for (EbussinessFloorDataEntity removedata : removedatas) {
                    floorDatas.remove(removedata);
                }
            }

            for (int i = 0; i < actItems.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                floorDataEntity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                floorDataEntity.setActivityProItem(actItems.get(i));
                floorDatas.add(floorDataEntity);
            }
            // Example: 10 items on page 0 move mPageNo to 1 and keep load-more open. 7 items leave
            // mPageNo at 0 and end load-more.
            if (actItems != null && !actItems.isEmpty() && actItems.size() >= PAGE_DATA_COUNT) {
                mPageNo = mPageNo + 1;
                binding.autoRefreshLayout.loadMoreComplete();
            } else {
                binding.autoRefreshLayout.loadMoreEnd();
            }
            // After a user change on the first page, filler is added and the list scrolls to the
            // tab floor. With ads the offset is ttheight, so the tab sits below the overlaid title
            // bar; otherwise the offset is 0.
            if (mPageNo - 1 <= 0 && isOpreate) {

                spaceToView(actItems.size());
                if (isAdShow) {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, ttheight);
                } else {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, 0);
                }
            }
            isOpreate = false;
            binding.autoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Example: with a 2340px screen, ttheight 200, 110dp = 330 and 3 rows of 420, the spacer is
     * 2340 - 200 - 330 - 1260 = 550px, and refresh switches to pull-from-start only. With a full
     * page or a negative result, nothing changes.
     */
    private void spaceToView(int size) {
        if (size < PAGE_DATA_COUNT) {
            //这里增加占位
            int spaceheight = NavigationBarUtils.getScreenHeight(mContext) - ttheight - NavigationBarUtils.dpToPx(mContext, 110) - size * itemHeight;
            if (spaceheight >= 0) {
                addEmptySpaceView(spaceheight);
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }


    /**
     * Updates the height of the first EMPTY_SPACE floor, or appends one at the end, so the list
     * keeps at most one spacer.
     */
    private void addEmptySpaceView(int spaceheight) {
        List<EbussinessFloorDataEntity> floorDatas = mHomeAdapter.getmFloorList();
        if (floorDatas != null) {
            EbussinessFloorDataEntity spaceEntity = null;
            for (EbussinessFloorDataEntity spaceDatas : floorDatas) {
                if (spaceDatas.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    spaceEntity = spaceDatas;
                    spaceEntity.setSpaceHeight(spaceheight);
                    break;
                }
            }
            if (spaceEntity == null) {
                spaceEntity = new EbussinessFloorDataEntity();
                spaceEntity.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
                spaceEntity.setSpaceHeight(spaceheight);
                floorDatas.add(spaceEntity);
            }
        }
    }

    /**
     * Removes the first EMPTY_SPACE floor, if any, so setProData can add new rows before the
     * spacer is placed again.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> floorDatas = mHomeAdapter.getmFloorList();
        if (floorDatas != null) {
            EbussinessFloorDataEntity spaceEntity = null;
            for (EbussinessFloorDataEntity spaceDatas : floorDatas) {
                if (spaceDatas.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    spaceEntity = spaceDatas;
                    break;
                }
            }
            if (spaceEntity != null) {
                floorDatas.remove(spaceEntity);
            }
        }
    }

    /**
     * The transparent style used over ads. The background alpha follows the scroll and is snapped
     * to 1 above 0.95; the icons are untinted and the title is white.
     */
    private void setTitleBar0(float alpha) {
        binding.titleBgView.setAlpha(alpha > 0.95f ? 1.0f : alpha);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * The solid style: an opaque background, black-tinted icon copies from initDrawable, and a
     * black title.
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
     * The back icon finishes the host activity, and the more icon opens sharing. My-orders asks
     * for login first and opens the order list from the login callback.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_iv) {
            getActivity().finish();
        } else if (id == R.id.right_more_iv) {
            showMoreItem(binding.llTitleBar);
        } else if (id == R.id.search_iv) {

        } else if (id == R.id.remind_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                }
            });
        } else if (id == R.id.mine_order) {//我的拼团
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    EBussinessOrderListActivity.launcher(mContext, 0, 3);
                }
            });
        }
    }

    /**
     * When from == 1 it shows SharePopupMenu; otherwise it shows SharePopup with an empty menu
     * list. Both receive getShareObj, which may be null.
     */
    private void showMoreItem(View view) {
        if (from == 1) {
            SharePopupMenu sharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            sharePopupMenu.setShareObj(getShareObj());
            sharePopupMenu.toggle(view);
        } else {
            ArrayList<OMenuItem> mOMenuItems = new ArrayList<>();
            SharePopup mSharePopup = new SharePopup((BaseActivity) mActivity, mOMenuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem oMenuItem, int position) {
                    return false;
                }
            });
            mSharePopup.showShareLists(getShareObj());
            mSharePopup.togglePopup(view);
        }
    }

    /**
     * Builds share data from the index expansion only when both the share URL and the description
     * are non-empty; it returns null before the first index response.
     */
    @Nullable
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mEbussinessIndexData != null && mEbussinessIndexData.getExpansion() != null) {
            EbActivityIndexBean eb = mEbussinessIndexData.getExpansion();
            if (!TextTimeUtils.isEmptyOrNull(eb.shareUrl) && !TextTimeUtils.isEmptyOrNull(eb.shareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(eb.shareTitle);
                shareObj.setContent(eb.shareDesc);
                shareObj.setImgUrl(eb.shareImg);
                shareObj.setShareType(31);
                shareObj.setShareUrl(eb.shareUrl);
            }
        }
        return shareObj;
    }

    private void getProList() {
    }
}
