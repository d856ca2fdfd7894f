/*
 * Shows a paged home list for a trip-sharing feature, built from an index response: the first page
 * holds ad, shortcut, hot-line and recommended-driver sections ahead of trip rows, while later
 * pages only append trips. Pull-to-refresh, load-more and retry all go through requestIndex, and
 * dispatchNetResponse turns action id 70913 into list rows via applyIndexData. Action id 70917
 * settles the collect toggle sent by collectTrip. pageIndex is the shared paging state: reset to 0
 * to start over, advanced only after a page of at least 10 trips. Main-thread EventBus events
 * patch drivers and trips in place, registered in setRootView and unregistered in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecHotLineEntity;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecIndexBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverstatusEntity;
import com.talsara.wodeshaoyang.enums.PrivoTecMainModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PrivoTecMainBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.dialog.PublishTripDialog;
import app.popup.ForumNoticePopup;
import app.popup.MenuPopup;
import app.privotec.PrivoTecMainAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivoTecMainActivity extends BaseTitleBarActivity2 {
    public PrivoTecMainBinding binding;
    /**
     * Rows of ProductIndexEntity shared with the adapter, each tagged by index_type; rebuilt when
     * pageIndex is 0 and appended to on later pages.
     */
    public List items;
    public PrivoTecMainAdapter adapter;
    /**
     * Passed unchanged with tripMode to every index request; both start at 1 in the constructor
     * and are not changed elsewhere in this class.
     */
    public int tripType;
    /**
     * Page number sent as the request offset; 0 means first page and makes applyIndexData clear
     * the list and rebuild the header sections.
     */
    public int pageIndex;
    public int tripMode;
    /**
     * Passed to requestIndex, which substitutes the logged-in user's id when this is null or
     * empty.
     */
    public String userId;
    /**
     * Trip whose collect request is in flight; the 70917 success branch flips its addtripflag.
     */
    public PrivoTecTripListBean currentTrip;
    /**
     * Held in a field so the confirm callback can dismiss the same dialog it belongs to.
     */
    public Dialog dialog;

    /**
     * Running sum of vertical scroll deltas, compared against scrollThreshold to show or hide the
     * back-to-top button.
     */
    public int scrollOffset;//滑动偏移值
    public int scrollThreshold;//滑动开始值

    /**
     * pageIndex and scrollThreshold stay 0 until onRefresh and initData set them.
     */
    public PrivoTecMainActivity() {
        tripType = 1;
        tripMode = 1;
        scrollOffset = 0;
    }

    /**
     * Must run before the first requestIndex, because applyIndexData writes into items and
     * notifies the layout that holds this adapter.
     */
    private void initListView() {
        this.items = new ArrayList();
        this.adapter = new PrivoTecMainAdapter(this, this.items);
        this.binding.refreshLayout.setAdapter(adapter);
        this.binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        this.binding.refreshLayout.setItemSpacing(0);

        this.binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            // Reuses the current pageIndex, which applyIndexData has already advanced after a full
            // page, so this requests the following page.
            public void onLoadMore() {
                requestIndex(pageIndex, tripType, tripMode, userId);
            }

            public void onRefresh() {
                // Resetting to 0 makes applyIndexData clear items and rebuild the header sections
                // instead of appending.
                pageIndex = 0;
                requestIndex(pageIndex, tripType, tripMode, userId);
            }
        });

        this.adapter.setDriverClickCallback(new PrivoTecMainAdapter.DriverClickCallback() {
        });

        this.adapter.setTripSelectCallback(new PrivoTecMainAdapter.TripSelectCallback() {
            @Override
            public void onTripSelect(final PrivoTecTripListBean trip) {
                if (trip != null) {
                    // Collecting requires a logged-in user; the body runs only once
                    // loginWithListener reports a user.
                    LoginActivity.loginWithListener(PrivoTecMainActivity.this.mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean authUser) {
                            currentTrip = trip;
                            // Sends 2 to uncollect a trip already collected (addtripflag 1) and 1
                            // otherwise; e.g. addtripflag 0 sends 1.
                            int collectflag = trip.getAddtripflag() == 1 ? 2 : 1;
                            // The progress dialog is cancelled when the 70917 response arrives in
                            // dispatchNetResponse.
                            showProgressDialog();
                            collectTrip(authUser.id, trip.getId(), collectflag);
                        }
                    });
                }
            }
        });

        this.adapter.setTripClickCallback(new PrivoTecMainAdapter.TripClickCallback() {
            @Override
            public void onTripClick(final PrivoTecTripListBean trip) {
                LoginActivity.loginWithListener(PrivoTecMainActivity.this.mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean authUser) {
                        // Only a non-empty mobile number leads to the call dialog; otherwise a
                        // toast reports the number is empty.
                        if (!TextTimeUtils.isEmptyOrNull(trip.getMobile())) {
                            dialPhone(trip.getMobile());
                        } else {
                            AppToast.showShort(PrivoTecMainActivity.this.mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });

        this.binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the sum tracks distance from the top;
                // e.g. with a threshold of 2880, the button appears once more than 2880 px have
                // been scrolled.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset > scrollThreshold) {
                    binding.privotecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privotecMainTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

    }

    /**
     * dispatchNetResponse handles action id 70917 by flipping currentTrip, so currentTrip must be
     * set before this is called.
     */
    private void collectTrip(String userId, String tripId, int collectflag) {
        PrivotecRequestHelper.privotecTripcol(this, userId, tripId, collectflag);
    }

    private void requestIndex(int offset, int triptype, int indexmode, String userId) {
        // Falls back to the logged-in user's id only in this parameter; the field keeps its value,
        // and with nobody logged in the id stays null or empty.
        if (TextTimeUtils.isEmptyOrNull(userId) && mAppcation.getLoginUser() != null) {
            userId = mAppcation.getLoginUser().id;
        }
        PrivotecRequestHelper.getPrivoTecIndex(this, offset, triptype, indexmode, userId);
    }

    private void initTitleBar() {
        this.setTitle(getString(R.string.freeride_main_title));
        this.setRightIcon(SkinTheme.getInstance().getThemeIcon15());
        this.setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(v);
            }
        });
    }

    /**
     * CLEAR_TOP reuses an existing instance by finishing activities above it, and NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, PrivoTecMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void dialPhone(final String mobile) {
        // Confirming the dialog dismisses it and then asks for the phone permission with the same
        // number.
        dialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();

                requestPhonePerssion(mobile);
            }
        });
    }

    /**
     * Retry from the failure view restarts from the first page, like pull-to-refresh.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pageIndex = 0;
        requestIndex(pageIndex, tripType, tripMode, userId);
    }

    /**
     * On page 0 this saves the index, clears items, syncs the login user's driver info and adds
     * header sections; on every page it appends trip rows, updates paging state and notifies the
     * adapter once.
     */
    public final void applyIndexData(PrivoTecIndexBean shareData) {
        if (shareData != null) {
            if (pageIndex == 0) {
                mAppcation.savePrivoTecIndex(shareData);

                this.items.clear();
                if (shareData.getMydrive() != null && mAppcation.getLoginUser() != null) {
                    // driver_flag becomes 1 only when vstatus is 1; name and mobile are
                    // overwritten only when non-empty, and the user is saved under "APP_USER_KEY"
                    // so the change persists.
                    int driverflag = shareData.getMydrive().getVstatus() == 1 ? 1 : 0;
                    mAppcation.getLoginUser().driver_flag = driverflag;
                    if (!TextTimeUtils.isEmptyOrNull(shareData.getMydrive().getName())) {
                        mAppcation.getLoginUser().driver_name = shareData.getMydrive().getName();
                    }
                    if (!TextTimeUtils.isEmptyOrNull(shareData.getMydrive().getMobile())) {
                        mAppcation.getLoginUser().driver_mobile = shareData.getMydrive().getMobile();
                    }
                    mUserPreference.saveObject(mAppcation.getLoginUser(), "APP_USER_KEY");
                }

                // The approved-driver tip appears only when vstatus is 1 and promptStatus is 0.
                if (shareData.getMydrive() != null && shareData.getMydrive().getPromptStatus() == 0 && shareData.getMydrive().getVstatus() == 1) {
                    showDriverValidTip(this.binding.refreshLayout, shareData.getMydrive());
                }

                if (shareData.getAd() != null && shareData.getAd().size() > 0) {//广告
                    ProductIndexEntity productEntity = new ProductIndexEntity();
                    productEntity.setIndex_type(PrivoTecMainModeType.Ad.getCode());
                    productEntity.setDataObject(shareData.getAd());
                    this.items.add(productEntity);
                }
                if (!TextTimeUtils.isEmptyOrNull(shareData.getNotice())) {
                    ForumNoticePopup.showNoticeText(this.mContext, this.binding.refreshLayout, shareData.getNotice());
                }

                // The shortcut row is added on every first page and carries no data object.
                ProductIndexEntity productEntity = new ProductIndexEntity();
                productEntity.setIndex_type(PrivoTecMainModeType.ShortCut.getCode());
                this.items.add(productEntity);

                if (shareData.getHotlines() != null && shareData.getHotlines().size() > 0) {//热门路线
                    //判断个数是否为双数
                    if (shareData.getHotlines().size() % 2 != 0) {
                        // An odd hot-line count is padded with an empty entity to make it even,
                        // e.g. 5 lines become 6; this changes the response's own list.
                        PrivoTecHotLineEntity entity = new PrivoTecHotLineEntity();
                        shareData.getHotlines().add(entity);
                    }
                    ProductIndexEntity productEntityH = new ProductIndexEntity();
                    productEntityH.setIndex_type(PrivoTecMainModeType.HotLine.getCode());
                    productEntityH.setDataObject(shareData.getHotlines());
                    this.items.add(productEntityH);
                }

            }

            // Limits the loop to at most one recommended-driver row per call.
            boolean isAddDriver = false;
            if (shareData.getTrip() != null && shareData.getTrip().size() > 0) {//车源
                for (int i = 0; i < shareData.getTrip().size(); i++) {
                    ProductIndexEntity productEntityD = new ProductIndexEntity();
                    productEntityD.setIndex_type(PrivoTecMainModeType.Trip.getCode());
                    productEntityD.setDataObject(shareData.getTrip().get(i));
                    this.items.add(productEntityD);

                    //加载推荐司机的条件
                    if (!isAddDriver && pageIndex == 0) {
                        // Places the driver row after the second trip when there are two or more,
                        // or after the only trip; e.g. with 3 trips, i=0 fails both tests and i=1
                        // adds it.
                        if ((i > 0) ||
                                (i == 0 && i >= (shareData.getTrip().size() - 1))) {

                            if (shareData.getDriver() != null && shareData.getDriver().size() > 0) {//有推荐司机
                                ProductIndexEntity productEntityDr = new ProductIndexEntity();
                                productEntityDr.setIndex_type(PrivoTecMainModeType.RecommendDriver.getCode());
                                // A copy is used so the response's driver list keeps its size; the
                                // trailing empty ShareCarvdriverListBean acts as the footer
                                // element.
                                List driList = new ArrayList();
                                driList.addAll(shareData.getDriver());
                                driList.add(new ShareCarvdriverListBean());
                                productEntityDr.setDataObject(driList);
                                this.items.add(productEntityDr);

                                isAddDriver = true;
                            }
                        }
                    }
                }

                // A page of 10 or more trips advances pageIndex and re-enables loading; fewer
                // means the end was reached. If the last page holds exactly 10, the next call gets
                // no trips and the else branch shows no more data.
                if (shareData.getTrip().size() >= 10) {//每次获取10条数据
                    pageIndex++;
                    this.binding.refreshLayout.resetLoadStatus();
                } else {
                    this.binding.refreshLayout.showNoMoreData();
                }

            } else {
                //提示下面已经没有更多了
                this.binding.refreshLayout.showNoMoreData();
            }

            //未添加推荐司机时加载推荐司机的条件
            if (pageIndex == 0 && !isAddDriver && (shareData.getDriver() != null && shareData.getDriver().size() > 0)) {//有推荐司机
                // Covers a first page with no trips. After a full first page pageIndex is already
                // 1 and this is skipped, but then the loop has already added the row at i=1.
                ProductIndexEntity productEntityDr = new ProductIndexEntity();
                productEntityDr.setIndex_type(PrivoTecMainModeType.RecommendDriver.getCode());
                List driList = new ArrayList();
                driList.addAll(shareData.getDriver());
                //添加脚部
                driList.add(new ShareCarvdriverListBean());
                productEntityDr.setDataObject(driList);
                this.items.add(productEntityDr);
            }
            // One notification after all list changes, covering both the cleared first page and
            // appended rows.
            this.binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * The popup fills the screen and takes focus; the inner card is 385/465 of screen width, e.g.
     * 1080 px gives 894 px. OK opens the driver card screen, and the text is filled with the
     * entity's vtime.
     */
    public final void showDriverValidTip(View target, ShareCarvdriverstatusEntity entity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.privotec_drivervalite_tip_popwindow, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // 设置是否可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // A background drawable is set together with outside touch disabled, so taps outside the
        // card do not close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);
        View mLayout = view.findViewById(R.id.forum_detail_notice_ly);
        mLayout.getLayoutParams().width = (int) (NavigationBarUtils.getScreenWidth(this.mContext) * 385 / 465f);
        Button btncancel = (Button) view.findViewById(R.id.notice_bottom_cacel);
        ViewStyles.styleOrangeButton(btncancel);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                popupWindow.dismiss();
            }
        });
        Button btnok = (Button) view.findViewById(R.id.notice_bottom_ok);
        ViewStyles.styleOrangeButton(btnok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                popupWindow.dismiss();
                PrivoTecSetDriverCardActivity.launcher(mContext);
            }
        });
        TextView tvContent = (TextView) view.findViewById(R.id.notice_content);
        tvContent.setText(String.format(mContext.getString(R.string.privotec_driver_audited_tip), entity.getVtime()));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(target, Gravity.CENTER, 0, 0);
    }

    /**
     * Menu types 1021, 1022 and 1023 each require login, then open my trips, driver info or
     * collected drivers for that user's id.
     */
    public final void showMoreMenu(View v) {
        List optMenus = new ArrayList();
        OMenuItem menu2 = MenuItemFactory.createMenuItem(1021);
        OMenuItem menu3 = MenuItemFactory.createMenuItem(1022);
        OMenuItem menu4 = MenuItemFactory.createMenuItem(1023);
        optMenus.add(menu2);
        optMenus.add(menu3);
        optMenus.add(menu4);
        new MenuPopup(mActivity, optMenus, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1023) {
                    LoginActivity.loginWithListener(PrivoTecMainActivity.this.mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean authUser) {
                            PrivoTecCollectDriversActivity.launcher(PrivoTecMainActivity.this.mContext, authUser.id);
                        }
                    });
                } else if (menuItem.getType() == 1022) {
                    LoginActivity.loginWithListener(PrivoTecMainActivity.this.mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean authUser) {
                            PrivoTecDriverInfoActivity.launcher(PrivoTecMainActivity.this.mContext, authUser.id);
                        }
                    });
                } else if (menuItem.getType() == 1021) {
                    LoginActivity.loginWithListener(PrivoTecMainActivity.this.mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean authUser) {
                            PrivotecMyTripActivity.launcher(PrivoTecMainActivity.this.mContext, authUser.id);
                        }
                    });
                }
                // Returning true is the same for every item type.
                return true;
            }
        }, false).show(v);
    }

    @Override
    public void dispatchNetResponse(String actionType, int actionId, String responseCode, Object resultInfo) {
        if (actionId == 70913) {
            // Loading indicators stop before any branch; loadSuccess may then be replaced by
            // loadNoData or loadFailure for the current pageIndex.
            this.binding.refreshLayout.finishLoading();
            loadSuccess();
            // "500" is treated as success and "-1" as a network error. A success without a
            // PrivoTecIndexBean ends paging, and any other code marks the load as failed.
            if (actionType.equals("500")) {
                if (resultInfo != null && resultInfo instanceof PrivoTecIndexBean) {
                    applyIndexData((PrivoTecIndexBean) resultInfo);
                } else {
                    loadNoData(pageIndex);
                    this.binding.refreshLayout.showNoMoreData();
                }
            } else if (actionType.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(pageIndex);
                this.binding.refreshLayout.showLoadFailed();
            } else {
                loadNoData(pageIndex);
                this.binding.refreshLayout.showLoadFailed();
            }
        } else if (actionId == 70917) {
            cancelProgressDialog();
            if (actionType.equals("500")) {
                //更改关注状态
                if (currentTrip.getAddtripflag() == 0) {
                    currentTrip.setAddtripflag(1);
                    AppToast.showShortById(mActivity, R.string.privotec_trip_add_success_tip);
                } else {
                    currentTrip.setAddtripflag(0);
                    AppToast.showShortById(mContext, R.string.privotec_trip_cancel_success_tip);
                }
                this.binding.refreshLayout.notifyAdapterDataChanged();
            } else if ("-1".equals(actionType)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                // Other codes pass resultInfo so the helper can show its message or fall back to
                // the generic failure text.
                AppHelper.showToastOrFallback(this, Messages.operationFailed(), resultInfo);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The back-to-top threshold is one and a half screen heights, e.g. 1920 px gives 2880 px.
        scrollThreshold = (int) (1.5 * NavigationBarUtils.getScreenHeight_New(this.mContext));
    }

    /**
     * The order matters: the title bar, then the list (which creates items and adapter), then the
     * loading state, then the first request with pageIndex 0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        loading();
        requestIndex(pageIndex, tripType, tripMode, userId);
        binding.privotecMainPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PublishTripDialog(mContext).show();
            }
        });
        binding.privotecMainTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After jumping to the top, the accumulated offset is reset to match, and the
                // button is hidden until the threshold is passed again.
                binding.refreshLayout.scrollToPositionAt(0);
                scrollOffset = 0;
                binding.privotecMainTop.setVisibility(View.GONE);
            }
        });
    }

    //刷新司机数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(ShareCarvdriverListBean mDriver) {
        // A null event is ignored; otherwise the adapter updates its recommended-driver entry.
        if (mDriver == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateRecommendDriver(mDriver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setRootView so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    //刷新行程数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PrivoTecTripListBean tripListBean) {
        if (tripListBean == null) {
            return;
        }
        // Scans trip rows for the event's id; refreshstatu picks the update: 1 refresh time, 2
        // start time, 3 status, 4 remove the row, 5 collect flag.
        for (int i = 0; i < items.size(); i++) {
            ProductIndexEntity entity = (ProductIndexEntity) items.get(i);
            if (entity.getIndex_type() == PrivoTecMainModeType.Trip.getCode()) {
                PrivoTecTripListBean trip = (PrivoTecTripListBean) entity.getDataObject();
                if (trip.getId().equals(tripListBean.getId())) {
                    if (tripListBean.getRefreshstatu() == 1) {
                        trip.setRefreshTime(tripListBean.getRefreshTime());
                    } else if (tripListBean.getRefreshstatu() == 2) {
                        trip.setStartTime(tripListBean.getStartTime());
                    } else if (tripListBean.getRefreshstatu() == 3) {
                        trip.setTripStatu(tripListBean.getTripStatu());
                    } else if (tripListBean.getRefreshstatu() == 4) {
                        items.remove(entity);
                        // Stops right after removal, since the following rows have shifted down by
                        // one index.
                        break;
                    } else if (tripListBean.getRefreshstatu() == 5) {
                        trip.setAddtripflag(tripListBean.getAddtripflag());
                    }
                }
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        // Registering here, before initWidget builds the list, is why onDataEvent and
        // onRefreshEvent check for a null adapter and null events.
        binding = PrivoTecMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
    }
}
