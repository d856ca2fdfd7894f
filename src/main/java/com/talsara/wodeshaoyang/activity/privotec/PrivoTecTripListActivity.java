/*
 * Shows a paged list of shared-ride trips filtered by trip type, sort order and hot line, and lets
 * a logged-in user collect a trip or call its poster. Filter state arrives through launch extras
 * read in initData; the three popups change it, reset pageIndex and call getData, which sends the
 * request. dispatchNetResponse routes list responses to onTripsLoaded and collect responses to the
 * selectedTrip toggle. Trip changes posted on EventBus, including this screen's own collect
 * result, are merged into tripList by onRefreshEvent while the activity is registered between
 * setRootView and onDestroy.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecHotLineEntity;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripMainBean;
import com.talsara.wodeshaoyang.enums.PrivoTecAddType;
import com.talsara.wodeshaoyang.enums.PrivoTecOrderype;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.privotec.TripListAdapter;
import app.privotec.WheelItemAdapter;
import app.binding.PrivoTecTriplistBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.PublishTripDialog;
import app.timer.ListPopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.PopupWindowUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trip list with three filters (trip type, sort order, hot line) and paged loading. Changes made
 * on other screens arrive as PrivoTecTripListBean events on EventBus.
 */
public class PrivoTecTripListActivity extends BaseTitleBarActivity2 {
    /**
     * Position of the selected PrivoTecAddType; initData defaults it to ALL's position when the
     * launch extra is absent.
     */
    public int type1Id;
    /**
     * Sort order of the selected PrivoTecOrderype; defaults to NEWS's sort order when not passed
     * in.
     */
    public int type2Id;
    /**
     * Recomputed by getData on every request: 1 while no hot lines are held, 0 once some are.
     */
    public int queryflag;
    /**
     * Id of the chosen hot line; "0" stands for all lines and matches the default entry built in
     * showHotlinePopup.
     */
    public String hotlineId;
    /**
     * Hot lines for the third filter, taken from the launch extra or, if that is null or empty,
     * from the first list response that carries them.
     */
    public List hotlines;
    public Dialog phoneDialog;
    public PrivoTecTriplistBinding binding;
    /**
     * Next page to request: reset to 0 on refresh, retry and filter change, and advanced only
     * after a full page arrives.
     */
    public int pageIndex;
    public TripListAdapter tripAdapter;
    public List tripList;

    /**
     * Each argument is optional; a null one leaves its extra out, so initData falls back to its
     * defaults. CLEAR_TOP with NEW_TASK lets non-activity contexts start the screen and reuses an
     * existing instance in the task.
     */
    public static void launch(Context context, PrivoTecAddType type, PrivoTecOrderype orderType, String hotlineId, ArrayList hotlines) {
        Intent intent = new Intent(context, PrivoTecTripListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (type != null) {
            intent.putExtra("type1id", type.getPosition());
        }
        if (orderType != null) {
            intent.putExtra("type2id", orderType.getSortOrder());
        }
        if (hotlineId != null) {
            intent.putExtra("hotlineid", hotlineId);
        }
        if (hotlines != null) {
            intent.putParcelableArrayListExtra("hotlines", hotlines);
        }
        context.startActivity(intent);
    }

    private void requestTripCol(String userId, String tripid, int type) {
        PrivotecRequestHelper.privotecTripcol(this, userId, tripid, type);
    }

    /**
     * For example, launched without hot lines, the first request sends queryflag 1; once
     * onTripsLoaded has stored the response's hot lines, later requests send 0.
     */
    private void getData() {
        if (this.hotlines == null || this.hotlines.isEmpty()) {
            queryflag = 1;
        } else {
            queryflag = 0;
        }
        loadTrips(this.pageIndex, this.type1Id, queryflag, this.type2Id, this.hotlineId);
    }

    private void initListView() {
        this.tripList = new ArrayList();
        this.tripAdapter = new TripListAdapter(this, this.tripList);
        this.binding.autoRefreshLayout.setAdapter(this.tripAdapter);
        this.binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        this.binding.autoRefreshLayout.setItemSpacing(0);
        this.binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page, so onTripsLoaded clears the old
                // rows; load-more keeps the current pageIndex.
                PrivoTecTripListActivity.this.pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        this.tripAdapter.setTripClickListener(new TripListAdapter.OnTripClickListener() {
            @Override
            public void onTripClick(int position) {
                PrivoTecTripDetailActivity.launchTripDetail(PrivoTecTripListActivity.this.mContext, (PrivoTecTripListBean) PrivoTecTripListActivity.this.tripList.get(position));
            }
        });
        this.tripAdapter.setAddListener(new TripListAdapter.OnTripAddListener() {
            @Override
            public void onTripAdd(int position) {
                // The adapter position indexes tripList directly, so the row object itself becomes
                // selectedTrip and is mutated when the response arrives.
                final PrivoTecTripListBean bean = (PrivoTecTripListBean) tripList.get(position);
                if (bean != null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean1) {
                            selectedTrip = bean;
                            // Type 2 is sent when the trip is already collected (flag 1) and type
                            // 1 otherwise.
                            int type = bean.getAddtripflag() == 1 ? 2 : 1;
                            showProgressDialog();
                            requestTripCol(bean1.id, bean.getId(), type);
                        }
                    });
                }
            }
        });
        this.tripAdapter.setCallListener(new TripListAdapter.OnTripCallListener() {
            @Override
            public void onTripCall(final int position) {
                LoginActivity.loginWithListener(PrivoTecTripListActivity.this.mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // The trip is read only after login succeeds, using the position captured
                        // when the call button was tapped.
                        PrivoTecTripListBean bean1 = (PrivoTecTripListBean) tripList.get(position);
                        if (!TextTimeUtils.isEmptyOrNull(bean1.getMobile())) {
                            dialPhone(bean1.getMobile());
                        } else {
                            AppToast.showShort(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });
        this.binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY accumulates dy as a running offset from the top; the back-to-top button
                // shows only while that offset exceeds scrollThreshold.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.privoTecMainTop.setVisibility(View.VISIBLE);
                } else {
                    binding.privoTecMainTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void initTitleBar() {
        setTitle("顺风车");
    }

    private void dialPhone(final String phone) {
        // The dialog is kept in a field so the confirm callback can dismiss it before the
        // permission request is made with the same number.
        this.phoneDialog = DialogHelper.Dialogs.showCallPhoneDialog(this.mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                phoneDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        this.pageIndex = 0;
        getData();
    }

    public final void onTripsLoaded(PrivoTecTripMainBean bean) {
        // A first-page response replaces the list; later pages are appended.
        if (this.pageIndex == 0) {
            this.tripList.clear();
        }
        if (this.hotlines == null || this.hotlines.isEmpty()) {
            this.hotlines = bean.getHotlines();
        }
        List<PrivoTecTripListBean> trip = bean.getTrip();
        if (trip.size() > 0) {
            this.tripList.addAll(trip);
            // A full page is 10 trips: 10 or more moves pageIndex on (0 → 1) and re-enables
            // load-more, while 7 leaves pageIndex unchanged and shows the no-more-data footer.
            if (trip.size() >= 10) {
                this.pageIndex++;
                this.binding.autoRefreshLayout.resetLoadStatus();
            } else {
                this.binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            // The empty view appears only when the first page has no trips; an empty later page
            // just ends paging.
            if (this.pageIndex == 0) {
                this.binding.loadDataView.showEmpty();
            }
            this.binding.autoRefreshLayout.showNoMoreData();
        }
        this.binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Sets the three filter labels from the current ids; the hot line label stays "全部" unless an
     * entry with a matching id is found, and then reads start-end.
     */
    public final void updateFilterTexts() {
        this.binding.type1Label.setText(PrivoTecAddType.fromPosition(this.type1Id).getTitle());
        this.binding.type2Label.setText(PrivoTecOrderype.fromSortOrder(this.type2Id).getTitle());
        String hotlinename = "全部";
        if (this.hotlines != null) {
            Iterator it = this.hotlines.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PrivoTecHotLineEntity privoTecHotLine = (PrivoTecHotLineEntity) it.next();
                // hotlineId is compared first, so it must not be null; initData replaces a missing
                // id with "0".
                if (privoTecHotLine != null && this.hotlineId.equals(privoTecHotLine.getId())) {
                    hotlinename = privoTecHotLine.getStartpoi() + "-" + privoTecHotLine.getEndpoi();
                    break;
                }
            }
        }
        this.binding.type3Label.setText(hotlinename);
    }

    public final void loadTrips(int pageIndex, int type1, int queryFlag, int type2, String hotlineId) {
        PrivotecRequestHelper.getPrivoTecTrips(this, pageIndex, type1, queryFlag, type2, hotlineId);
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String responseMessage, Object entity) {
        switch (requestCode) {
            // The collect/uncollect result: "500" is the success path, "-1" gives the
            // network-error toast, and anything else shows the failure message or the response
            // entity.
            case 70917:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    // The flag is flipped 0 → 1 or 1 → 0 from its current value, matching the type
                    // chosen in onTripAdd.
                    if (this.selectedTrip.getAddtripflag() == 0) {
                        this.selectedTrip.setAddtripflag(1);
                        AppToast.showShortById(this.mContext, R.string.privotec_trip_add_success_tip);
                    } else {
                        this.selectedTrip.setAddtripflag(0);
                        AppToast.showShortById(this.mContext, R.string.privotec_trip_cancel_success_tip);
                    }
                    // Refresh status 5 tells onRefreshEvent subscribers to copy only addtripflag;
                    // because this activity is registered it receives its own post as well.
                    this.selectedTrip.setRefreshstatu(5);
                    EventBus.getDefault().post(this.selectedTrip);
                    this.binding.autoRefreshLayout.notifyAdapterDataChanged();
                    return;
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(this.mActivity, Messages.networkError());
                    return;
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), entity);
                    return;
                }
            case 70946:
                // Both loading indicators are stopped before branching, so every outcome below
                // leaves neither spinning.
                this.binding.autoRefreshLayout.finishLoading();
                this.binding.loadDataView.hideLoading();
                if (responseCode.equals("500")) {
                    if (entity != null) {
                        onTripsLoaded((PrivoTecTripMainBean) entity);
                        return;
                    }
                    // A success with a null entity is handled like an empty first page.
                    if (this.pageIndex == 0) {
                        this.binding.loadDataView.showEmpty();
                    }
                    this.binding.autoRefreshLayout.showNoMoreData();
                    return;
                } else if (responseCode.equals("-1")) {
                    AppToast.showShort(this.mActivity, Messages.networkError());
                    if (this.pageIndex == 0) {
                        this.binding.loadDataView.showError();
                    }
                    this.binding.autoRefreshLayout.showLoadFailed();
                    return;
                } else {
                    // Any other response code shows the empty view on the first page and marks
                    // load-more as failed so it can be retried.
                    if (this.pageIndex == 0) {
                        this.binding.loadDataView.showEmpty();
                    }
                    this.binding.autoRefreshLayout.showLoadFailed();
                    return;
                }
            default:
                return;
        }
    }

    public List typeItems;
    /**
     * The three index fields start at -1, meaning not yet resolved; each popup resolves its index
     * from the current id once, and later selections set it directly.
     */
    public int type1Index = -1;
    public List orderItems;
    public int orderIndex = -1;
    public List hotlineItems;
    public int hotlineIndex = -1;
    /**
     * Set when the collect button is used and read when the collect response arrives.
     */
    public PrivoTecTripListBean selectedTrip;
    public int scrollY;
    public int scrollThreshold;

    public final void showTypePopup(View view) {
        // The three type entries are built on first use and reused; each WheelItem stores the type
        // position as its type and the title as both value and fvalue.
        if (typeItems == null) {
            typeItems = new ArrayList();
            WheelItem item1 = new WheelItem();
            PrivoTecAddType type1 = PrivoTecAddType.ALL;
            item1.setType(type1.getPosition());
            item1.setValue(type1.getTitle());
            item1.setFvalue(type1.getTitle());
            typeItems.add(item1);
            WheelItem item2 = new WheelItem();
            type1 = PrivoTecAddType.FINDCAR;
            item2.setType(type1.getPosition());
            item2.setValue(type1.getTitle());
            item2.setFvalue(type1.getTitle());
            typeItems.add(item2);
            WheelItem item3 = new WheelItem();
            type1 = PrivoTecAddType.FINDMAN;
            item3.setType(type1.getPosition());
            item3.setValue(type1.getTitle());
            item3.setFvalue(type1.getTitle());
            typeItems.add(item3);
        }
        // If type1Id matches no entry, the index stays -1 and is searched again the next time the
        // popup opens.
        if (type1Index < 0) {
            for (int i = 0; i < typeItems.size(); i++) {
                WheelItem item = (WheelItem) typeItems.get(i);
                if (type1Id == item.getType()) {
                    type1Index = i;
                    break;
                }
            }
        }
        // A popup still showing is dismissed before a new one replaces the field, so at most one
        // of this kind stays open.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
        typePopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // A selection updates the label, the id and the index together, then shows the
                // loading view and reloads from page 0.
                type1Index = position;
                binding.type1Label.setText(((WheelItem) typeItems.get(position)).getValue());
                type1Id = ((WheelItem) typeItems.get(position)).getType();
                typePopup.dismiss();
                binding.loadDataView.showLoading();
                pageIndex = 0;
                getData();
            }
        }, new WheelItemAdapter(mContext, typeItems, type1Index), type1Index);
        PopupWindowUtils.showPopupAtLocation(typePopup, view, 0, 0);
    }

    public ListPopup typePopup;
    public ListPopup orderPopup;

    public final void showOrderPopup(View view) {
        // Built once with the NEWS and FAST entries, each keyed by its sort order.
        if (orderItems == null) {
            orderItems = new ArrayList();
            WheelItem item1 = new WheelItem();
            PrivoTecOrderype orderype = PrivoTecOrderype.NEWS;
            item1.setType(orderype.getSortOrder());
            item1.setValue(orderype.getTitle());
            item1.setFvalue(orderype.getTitle());
            orderItems.add(item1);
            WheelItem item2 = new WheelItem();
            orderype = PrivoTecOrderype.FAST;
            item2.setType(orderype.getSortOrder());
            item2.setValue(orderype.getTitle());
            item2.setFvalue(orderype.getTitle());
            orderItems.add(item2);
        }
        if (orderIndex < 0) {
            for (int i = 0; i < orderItems.size(); i++) {
                WheelItem item = (WheelItem) orderItems.get(i);
                if (type2Id == item.getType()) {
                    orderIndex = i;
                    break;
                }
            }
        }
        if (orderPopup != null && orderPopup.isShowing()) {
            orderPopup.dismiss();
        }
        orderPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                orderIndex = position;
                binding.type2Label.setText(((WheelItem) orderItems.get(position)).getValue());
                type2Id = ((WheelItem) orderItems.get(position)).getType();
                orderPopup.dismiss();
                binding.loadDataView.showLoading();
                pageIndex = 0;
                getData();
            }
        }, new WheelItemAdapter(mContext, orderItems, orderIndex), orderIndex);
        PopupWindowUtils.showPopupAtLocation(orderPopup, view, 0, 0);
    }

    public ListPopup hotlinePopup;

    public final void showHotlinePopup(View view) {
        // Entry 0 is always the "全部" item with id "0"; hot lines with an empty or null id are
        // skipped. The list is built the first time the popup opens from whatever hotlines holds
        // at that moment.
        if (hotlineItems == null) {
            hotlineItems = new ArrayList();
            WheelItem defaultItem = new WheelItem();
            defaultItem.setId("0");
            defaultItem.setValue("全部");
            defaultItem.setFvalue("全部");
            hotlineItems.add(defaultItem);
            if (hotlines != null && !hotlines.isEmpty()) {
                for (PrivoTecHotLineEntity privoTecHotLine : (Iterable<PrivoTecHotLineEntity>) hotlines) {
                    if (!TextTimeUtils.isEmptyOrNull(privoTecHotLine.getId())) {
                        WheelItem item = new WheelItem();
                        item.setId(privoTecHotLine.getId());
                        item.setValue(privoTecHotLine.getStartpoi() + "-" + privoTecHotLine.getEndpoi());
                        item.setFvalue(privoTecHotLine.getStartpoi() + "-" + privoTecHotLine.getEndpoi());
                        hotlineItems.add(item);
                    }
                }
            }
        }
        int i = 0;
        if (hotlineIndex < 0) {
            while (i < hotlineItems.size()) {
                WheelItem item = (WheelItem) hotlineItems.get(i);
                // hotlineId is the receiver here, so a null id would throw; initData and the
                // default item keep it non-null.
                if (hotlineId.equals(item.getId())) {
                    hotlineIndex = i;
                    break;
                }
                i++;
            }
        }
        if (hotlinePopup != null && hotlinePopup.isShowing()) {
            hotlinePopup.dismiss();
        }
        hotlinePopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                hotlineIndex = position;
                binding.type3Label.setText(((WheelItem) hotlineItems.get(position)).getValue());
                // Choosing "全部" sets hotlineId back to "0", the same value initData uses when no
                // hot line was passed.
                hotlineId = ((WheelItem) hotlineItems.get(position)).getId();
                hotlinePopup.dismiss();
                binding.loadDataView.showLoading();
                pageIndex = 0;
                getData();
            }
        }, new WheelItemAdapter(mContext, hotlineItems, hotlineIndex), hotlineIndex);
        PopupWindowUtils.showPopupAtLocation(hotlinePopup, view, 0, 0);
    }

    @Override
    public void initData() {
        super.initData();
        this.type1Id = getIntent().getIntExtra("type1id", PrivoTecAddType.ALL.getPosition());
        this.type2Id = getIntent().getIntExtra("type2id", PrivoTecOrderype.NEWS.getSortOrder());
        this.hotlineId = getIntent().getStringExtra("hotlineid");
        // A missing or empty hot line id becomes "0", the value for all lines.
        if (TextTimeUtils.isEmptyOrNull(this.hotlineId)) {
            this.hotlineId = "0";
        }
        this.hotlines = getIntent().getParcelableArrayListExtra("hotlines");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        // Labels are set from the launch values before the first request; the first page is then
        // fetched with the loading view showing.
        updateFilterTexts();
        this.binding.loadDataView.showLoading();
        getData();
        this.binding.type1Main.setOnClickListener(this);
        this.binding.privoTecMainPublish.setOnClickListener(this);
        this.binding.type2Main.setOnClickListener(this);
        this.binding.type3Main.setOnClickListener(this);
        this.binding.privoTecMainTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.privotec_triplist_type1_main) {
            showTypePopup(this.binding.typeMainLine);
        } else if (view.getId() == R.id.privotec_triplist_type2_main) {
            showOrderPopup(this.binding.typeMainLine);
        } else if (view.getId() == R.id.privotec_triplist_type3_main) {
            showHotlinePopup(this.binding.typeMainLine);
        } else if (view.getId() == R.id.privotec_main_top) {
            this.binding.autoRefreshLayout.scrollToPositionAt(0);
            this.scrollY = 0;
            this.binding.privoTecMainTop.setVisibility(View.GONE);
        } else if (view.getId() == R.id.privotec_main_publish) {
            (new PublishTripDialog(this.mContext)).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView so the event bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRefreshEvent(PrivoTecTripListBean bean) {
        if (bean != null) {
            Iterator it = this.tripList.iterator();
            while (it.hasNext()) {
                PrivoTecTripListBean privoTecTrip = (PrivoTecTripListBean) it.next();
                if (privoTecTrip.getId().equals(bean.getId())) {
                    if (bean.getTripStatu() == 3) {
                        // The loop breaks right after removing from tripList, because advancing
                        // this iterator after a direct remove would throw
                        // ConcurrentModificationException.
                        this.tripList.remove(privoTecTrip);
                        break;
                    } else if (bean.getRefreshstatu() == 1) {
                        privoTecTrip.setRefreshTime(bean.getRefreshTime());
                    } else if (bean.getRefreshstatu() == 2) {
                        privoTecTrip.setStartTime(bean.getStartTime());
                    } else if (bean.getRefreshstatu() == 3) {
                        privoTecTrip.setTripStatu(bean.getTripStatu());
                    } else if (bean.getRefreshstatu() == 4) {
                        this.tripList.remove(privoTecTrip);
                        break;
                    } else if (bean.getRefreshstatu() == 5) {
                        privoTecTrip.setAddtripflag(bean.getAddtripflag());
                    }
                }
            }
            this.binding.autoRefreshLayout.notifyAdapterDataChanged();
            // Removing the last row of a first-page list switches to the empty view.
            if (this.tripList.isEmpty() && this.pageIndex == 0) {
                this.binding.loadDataView.showEmpty();
            }
        }
    }

    @Override
    public void setRootView() {
        this.binding = PrivoTecTriplistBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Registering here, when the view is created, lets onRefreshEvent receive trip changes
        // from then until onDestroy.
        EventBus.getDefault().register(this);
    }
}
