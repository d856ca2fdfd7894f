/*
 * Shows the signed-in user's coupons as a paged list with pull-to-refresh and load-more, and turns
 * a tap on a coupon into the matching action: a business page, a QR code dialog, a return request,
 * or, in selection mode, handing the coupon back to the calling activity. onAttach reads the
 * fragment arguments. initView then wires the adapter callbacks and starts the first load, either
 * at once or later when the fragment becomes visible. Loading runs pullDown, then loadCoupons,
 * then CouponRequestHelper. Replies come back through dispatchNetResponse, which feeds
 * onCouponsLoaded or shows the no-data and failure states. The request and reply sides share
 * pageIndex, couponList and selectedCoupon, and an EventBus event with id 1001 can also trigger a
 * reload.
 */
package app.coupon3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponCenterActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseHistoryListActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseStoreActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinIndexActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.express.SpeedExpressPickAndSendActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.shop.GoHomeShopIndexActivity;
import com.talsara.wodeshaoyang.activity.hotel.MelveLixActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelShopDetailActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponsBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.config.ServerIds;
import app.analytics.CouponUtils;
import app.dialog.BottomMenuDialog;
import app.dialog.CouponBackDialog;
import app.dialog.QrCodeDialog;
import app.event.NamedId;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.StringFormatter;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import coupon.ui.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

import alipay.RsaSigner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListFragment2 extends BaseBindingFragment {
    public CouponAdapter adapter;
    public AutoRefreshLayout refreshLayout;
    /**
     * Holds the usage menu built by showUsageDialog so that its item listeners can dismiss it
     * after launching a page.
     */
    public BottomMenuDialog dialog;
    /**
     * Zero-based page to request next; pullDown resets it to 0 and onCouponsLoaded advances it
     * only after a page of 10 or more entries.
     */
    public int pageIndex;
    /**
     * The same list instance the adapter renders, created in initView; it is changed in place and
     * shown through notifyAdapterDataChanged, so a new list assigned here would not reach the
     * adapter.
     */
    public List couponList;
    /**
     * Set by handleCoupon before its product-flag request, and read by the JSON branch of
     * dispatchNetResponse to decide which page to open.
     */
    public CouponBean selectedCoupon;
    /**
     * Read lazily from user preferences by loadCoupons and cached; it stays null until the first
     * load.
     */
    public LoginBean loginUser;
    /**
     * True when the list is used to pick a coupon for an order; the adapter is built with it, and
     * handleCoupon then returns the coupon as a result instead of opening a page.
     */
    public boolean usedCoupon;
    /**
     * Order total parsed from the goodsAmount argument; it stays 0.0 when that argument is missing
     * or unparsable.
     */
    public double goodsAmount;
    public String shopId;
    public String couponsType;
    /**
     * Set when initView runs while the fragment is not visible, so the first load waits for
     * setUserVisibleHint.
     */
    public boolean pendingLoad;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = this.setContentView(inflater, group, R.layout.csl_mine_coupon_listview);
        this.initView(view);
        // The isRegistered check keeps a second inflation from registering the same subscriber
        // twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These arguments must be read before initView, which passes usedCoupon to the adapter; if
        // the amount fails to parse, the error is logged and goodsAmount is left at 0.0.
        var arguments = this.getArguments();
        String amountText = arguments.getString("goodsAmount");
        usedCoupon = arguments.getBoolean("used_coupon", false);
        shopId = arguments.getString("shop_id_coupons");
        couponsType = arguments.getString("coupons_type");
        if (!TextTimeUtils.isEmptyOrNull(amountText)) {
            try {
                goodsAmount = Double.parseDouble(amountText);
            } catch (Exception e) {
                Logger.logError(e.toString());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the deferred first load only once, since clearing pendingLoad stops later
        // visibility changes from reloading; before initView has run, pendingLoad is still false,
        // so nothing loads early.
        if (isVisibleToUser && pendingLoad) {
            pendingLoad = false;
            loading();
            pullDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(NamedId namedId) {
        // Reloads page 0 unless the list already has entries and later pages were fetched; an
        // empty list or pageIndex 0 leads to a reload, while 3 entries with pageIndex 1 are left
        // alone.
        if (namedId.getId() == 1001) {
            if (this.couponList != null && !this.couponList.isEmpty() && this.pageIndex != 0) {
                return;
            }
            this.loading();
            this.pullDown();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        this.pullDown();
    }

    @Override
    public void dispatchNetResponse(String status, int requestId, String msg, Object data) {
        super.dispatchNetResponse(status, requestId, msg, data);
        // Every reply first clears the progress dialog, stops the refresh or load-more indicator
        // and marks the load as done, before branching by request id.
        this.cancelProgressDialog();
        this.refreshLayout.finishLoading();
        this.loadSuccess();
        if (requestId != 4865) {
            if (requestId != 4880) {
                if (requestId != 4896) {
                    if (requestId == 5685) {
                        // For id 5685 the data is a JSON string whose status field picks the
                        // target: 1 opens the product detail for selectedCoupon, while any other
                        // value or a JSON error opens the coupon's shop; non-JSON or missing data
                        // only shows a network error toast.
                        if ("500".equals(status)) {
                            if (data != null && data instanceof String) {
                                if (JsonUtils.isJson((String) data)) {
                                    try {
                                        if (new JSONObject((String) data).getInt("status") == 1) {
                                            CouponUtils.launchProductDetail(this.mContext, this.selectedCoupon);
                                        } else {
                                            CouponUtils.openShopByType(this.mContext, this.selectedCoupon);
                                        }
                                    } catch (JSONException e) {
                                        Logger.logError(e.toString());
                                        CouponUtils.openShopByType(this.mContext, this.selectedCoupon);
                                    }
                                } else {
                                    AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                                }
                            } else {
                                AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                            }
                            return;
                        }

                        if ("-1".equals(status)) {
                            AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                            return;
                        }
                    }
                } else {
                    // For id 4896, status "500" shows a toast and reloads from page 0 so that the
                    // list is fetched again.
                    if ("500".equals(status)) {
                        AppToast.showShort(this.mContext, "退回成功");
                        this.pullDown();
                        return;
                    }

                    if ("-1".equals(status)) {
                        AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                        return;
                    }
                }
            } else if ("500".equals(status)) {
                // Id 4880 delivers a CouponsBean; when the data is missing or of another type, the
                // first page shows the no-data view and paging stops.
                if (data != null && data instanceof CouponsBean) {
                    this.onCouponsLoaded((CouponsBean) data);
                    return;
                }

                if (this.pageIndex == 0) {
                    this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                }
                this.refreshLayout.showNoMoreData();
            } else {
                // Status "-1" shows a network toast and the failure view for the current page;
                // other statuses show the server's text on page 0, or a load-more failure on later
                // pages.
                if ("-1".equals(status)) {
                    AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                    this.loadFailure(this.pageIndex);
                    this.refreshLayout.showLoadFailed();
                    return;
                }

                if (this.pageIndex == 0) {
                    if (data != null) {
                        this.loadNodata(data.toString(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                        return;
                    }

                    this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                } else {
                    this.refreshLayout.showLoadFailed();
                }
            }
        } else if ("500".equals(status)) {
            // Id 4865 delivers a bare List, which is wrapped in a CouponsBean so that it goes
            // through the same paging logic in onCouponsLoaded.
            if (data != null && data instanceof List) {
                List list = (List) data;
                CouponsBean coupons = new CouponsBean();
                coupons.setList(list);
                this.onCouponsLoaded(coupons);
                return;
            }

            if (this.pageIndex == 0) {
                this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
            }
            this.refreshLayout.showNoMoreData();
        } else {
            if ("-1".equals(status)) {
                AppToast.showShort(this.mActivity, Messages.getNetworkErrorText());
                this.loadFailure(this.pageIndex);
                this.refreshLayout.showLoadFailed();
                return;
            }

            if (this.pageIndex == 0) {
                if (data != null) {
                    this.loadNodata(data.toString(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                    return;
                }

                this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
                return;
            }

            this.refreshLayout.showLoadFailed();
        }

    }

    private void initView(View view) {
        // Tapping the no-data view opens the coupon center; CLEAR_TOP removes activities above it
        // if it is already in the task.
        this.setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent();
                intent.setClass(CouponListFragment2.this.mContext, CouponCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CouponListFragment2.this.mContext.startActivity(intent);
            }
        });
        this.refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        // The adapter gets this same list, so changes made to couponList appear in the rows after
        // the next notify.
        var list = new ArrayList();
        this.couponList = list;
        this.adapter = new CouponAdapter(this.mContext, list, 3, this.usedCoupon);
        this.refreshLayout.setItemSpacing(5);
        this.refreshLayout.setAdapter(this.adapter);
        // Load-more keeps the current pageIndex, which onCouponsLoaded has already advanced;
        // pull-to-refresh starts again at page 0.
        this.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                CouponListFragment2.this.loadCoupons();
            }

            @Override
            public void onRefresh() {
                CouponListFragment2.this.pullDown();
            }
        });
        this.adapter.setArrowListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Each row's clicked view carries its CouponBean as the tag; the arrow flips
                // isExpand and redraws the list.
                CouponBean coupon = (CouponBean) clicked.getTag();
                boolean expand;
                if (!coupon.isExpand) {
                    expand = true;
                } else {
                    expand = false;
                }
                coupon.isExpand = expand;
                CouponListFragment2.this.refreshLayout.notifyAdapterDataChanged();
            }
        });
        this.adapter.setReceiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                CouponBean coupon = (CouponBean) clicked.getTag();
                if (coupon != null) {
                    // Coupons with stype 1 are shown as a QR code: appIdA, the user id, the coupon
                    // id and two fixed words are joined with "|", for example
                    // appIdA|42|7|coupon|tcsm, and the signature of that text is passed to the
                    // dialog along with the same fields.
                    if (coupon.getStype() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(ServerIds.appIdA);
                        builder.append("|");
                        builder.append(CouponListFragment2.this.loginUser.id);
                        builder.append("|");
                        builder.append(coupon.getId());
                        builder.append("|");
                        builder.append("coupon");
                        builder.append("|");
                        builder.append("tcsm");
                        String content = builder.toString();
                        Log.i("str", "onClick: " + content);
                        String signature = RsaSigner.sign(content, "", false);
                        (new QrCodeDialog(CouponListFragment2.this.mContext, ServerIds.appIdA, CouponListFragment2.this.loginUser.id, coupon.getId(), "coupon", signature)).show();
                    } else {
                        // Any other stype goes through the jump-type or selection logic of
                        // handleCoupon.
                        CouponListFragment2.this.handleCoupon(coupon);
                    }
                }

            }
        });
        this.adapter.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                CouponBean coupon = (CouponBean) clicked.getTag();
                if (coupon != null) {
                    // The return request is sent only after the user confirms in the dialog; it
                    // carries the tapped coupon's shop id and id, and its reply is handled in
                    // dispatchNetResponse.
                    CouponBackDialog backDialog = new CouponBackDialog(CouponListFragment2.this.mContext, coupon, new CouponBackDialog.OnCouponBackListener() {
                        @Override
                        public void onConfirm(CouponBean confirmed) {
                            CouponRequestHelper.exchangeCouponBack(CouponListFragment2.this, CouponListFragment2.this.loginUser.id, String.valueOf(coupon.getShopid()), coupon.getId());
                        }
                    });
                    backDialog.show();
                }
            }
        });
        this.adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                CouponBean coupon = (CouponBean) clicked.getTag();
                // Only coupons whose type has bit 128 set and that have an id open the usage
                // history: type 130 (128 + 2) qualifies and type 127 does not; the id must parse
                // as an int.
                if ((coupon.getType() & 128) == 128 && !TextTimeUtils.isEmptyOrNull(coupon.getId())) {
                    int couponId = Integer.parseInt(coupon.getId());
                    CouponUseHistoryListActivity.launcher(CouponListFragment2.this.mContext, couponId, 1);
                }

            }
        });
        // Loads at once if the fragment is already visible; otherwise setUserVisibleHint starts
        // the first load later.
        if (this.getUserVisibleHint()) {
            this.loading();
            this.pullDown();
            this.pendingLoad = false;
        } else {
            this.pendingLoad = true;
        }

    }

    private void pullDown() {
        // Only the page counter is reset here; the old rows stay on screen until onCouponsLoaded
        // clears them when the page-0 reply arrives.
        this.pageIndex = 0;
        this.loadCoupons();
    }

    private void loadCoupons() {
        // With no stored user the request is still sent, with an empty user id.
        if (this.loginUser == null) {
            this.loginUser = (LoginBean) this.mUserPreference.getObject("APP_USER_KEY");
        }

        LoginBean user = this.loginUser;
        String userId;
        if (user != null) {
            userId = user.id;
        } else {
            userId = "";
        }

        // The fragment is passed as the receiver of the reply, which dispatchNetResponse handles
        // by request id.
        CouponRequestHelper.getAllCouponList(this, this.pageIndex, "3", userId);

    }

    private void onCouponsLoaded(CouponsBean coupons) {
        // Page 0 replaces the list; later pages append to it.
        if (this.pageIndex == 0) {
            this.couponList.clear();
        }

        List<CouponBean> list = coupons.getList();
        if (list != null) {
            if (list.size() > 0) {
                for (CouponBean coupon : list) {
                    // Entries with id "0" are not shown, but the page-size check below still
                    // counts them.
                    if (!coupon.getId().equals("0")) {
                        this.couponList.add(coupon);
                    }
                }
            } else if (this.pageIndex == 0) {
                this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
            }

            // A page of 10 or more entries counts as full, so pageIndex advances and load-more is
            // enabled again; for example, 10 entries on page 0 make the next request page 1, while
            // 7 entries stop paging.
            if (list.size() >= 10) {
                ++this.pageIndex;
                this.refreshLayout.resetLoadStatus();
            } else {
                this.refreshLayout.showNoMoreData();
            }
        } else if (this.pageIndex == 0) {
            this.loadNodata(Messages.getNoDataText(), null, "去领券中心看看", R.mipmap.loadnodata_coupon_icon);
        }

        this.refreshLayout.notifyAdapterDataChanged();
    }

    private void handleCoupon(CouponBean coupon) {
        if (coupon == null) {
            return;
        }

        // Outside selection mode the jump type picks the target; each case returns after
        // launching, except -3 and -2, which break out to the product-flag request after the
        // switch (-3 also opens its type page first).
        if (!this.usedCoupon) {
            switch (coupon.getJumpType()) {
                case -3:
                    CouponUtils.openInTypePage(this.mContext, coupon);
                    break;
                case -2:
                    break;
                case -1:
                    CouponUtils.openShopByType(this.mContext, coupon);
                    return;
                case 0:
                    CouponUseStoreActivity.launcher(this.mContext, coupon.getId());
                    return;
                case 1:
                    TakeAwayMainActivity.launchClearTop(this.mContext);
                    return;
                case 2:
                    FindMerchantActivity.launcher(this.mContext);
                    return;
                case 3:
                    ActivityLauncher.startActivityClearTop(this.mContext, OptimizationIndexActivity.class);
                    return;
                case 4:
                    // Jump types 4 to 7 show the same choice dialog with different combinations of
                    // its three flags.
                    CouponUtils.showJumpDialog(this.mContext, false, true, true).show();
                    return;
                case 5:
                    CouponUtils.showJumpDialog(this.mContext, true, true, true).show();
                    return;
                case 6:
                    CouponUtils.showJumpDialog(this.mContext, true, true, false).show();
                    return;
                case 7:
                    CouponUtils.showJumpDialog(this.mContext, true, false, true).show();
                    return;
                case 8:
                    CouponUtils.launchErrandsMap(this.mContext);
                    return;
                case 9:
                    SpeedExpressPickAndSendActivity.launcher(this.mContext, "1");
                    return;
                case 10:
                    SpeedExpressPickAndSendActivity.launcher(this.mContext, "2");
                    return;
                case 11:
                    // For jump types 11 to 14, a shop id of 15 or less opens the section's main
                    // page and a larger id opens that shop.
                    if (coupon.getShopid() <= 15) {
                        GoHomeMainActivity.launcher(this.mContext);
                    } else {
                        GoHomeShopIndexActivity.launcher(this.mContext, coupon.getShopid());
                    }

                    return;
                case 12:
                    if (coupon.getShopid() <= 15) {
                        MelveLixActivity.launcher(this.mContext);
                    } else {
                        HotelShopDetailActivity.start(this.mContext, coupon.getShopid(), "", "", null, null);
                    }

                    return;
                case 13:
                    if (coupon.getShopid() <= 15) {
                        PeldaLinIndexActivity.launcher(this.mContext, "");
                    } else {
                        PeldaLinShopDetailActivity.launchActivity(this.mContext, String.valueOf(coupon.getShopid()), 1);
                    }

                    return;
                case 14:
                    if (coupon.getShopid() <= 15) {
                        EBussinessMainActivity.launcher(this.mContext);
                    } else {
                        EbussinessCommonFragmentActivity.launcher(this.mContext, 1001, String.valueOf(coupon.getShopid()));
                    }

                    return;
                default:
                    // Jump type 10000 lets the user pick the business the coupon is used in
                    if (coupon.getJumpType() == 10000) {
                        this.showUsageDialog(coupon);
                    }
                    return;
            }

            // Stored for dispatchNetResponse, whose JSON branch opens the product or shop page for
            // selectedCoupon.
            this.selectedCoupon = coupon;
            TakeAwayRequestHelper.getOutProdFlag(this, "" + this.selectedCoupon.getProId());

        } else {
            // In selection mode a coupon is accepted only if it has started and its required
            // amount fits the order: with required_money "20" and goodsAmount 25.0 the coupon is
            // returned, while with 15.5 a toast shows 20.0. An empty or unparsable amount leaves
            // required at 0.0, so then only the start date can block it.
            String requiredMoney = coupon.getRequired_money();
            double required = 0.0D;
            if (!TextTimeUtils.isEmptyOrNull(requiredMoney)) {
                try {
                    required = Double.parseDouble(requiredMoney);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }

            // A compareDates result below zero is treated as the coupon not having started yet.
            if (DateUtils.compareDates(DateUtils.currentDate(), coupon.getFrom_time()) < 0) {
                AppToast.showShort(this.mActivity, AppConfig.getNotStartedHint());
            } else if (required <= this.goodsAmount) {
                var intent = new Intent();
                intent.putExtra("coupon", coupon);
                // The caller receives result code 257 with the coupon under the "coupon" extra,
                // and then this activity closes.
                this.mActivity.setResult(257, intent);
                this.mActivity.finish();
            } else {
                String text = StringFormatter.format(this.getString(R.string.coupon_item_description3), String.valueOf(required));
                AppToast.showShort(this.mActivity, text);
            }

        }
    }

    /**
     * Builds the menu from the bits of typeId: each set bit among 1, 4, 8, 16, 32, 64, 128 and 256
     * adds one entry that opens its business page, so typeId 5 (1 + 4) gives two entries, for
     * takeaway and for the errands map.
     */
    public final void showUsageDialog(CouponBean coupon) {
        BottomMenuDialog.Builder builder = (new BottomMenuDialog.Builder(this.mContext)).setTitle("请选择");
        if ((coupon.getTypeId() & 1) == 1) {
            builder.addItem("外卖", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    TakeAwayMainActivity.launchClearTop(CouponListFragment2.this.mContext);
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 4) == 4) {
            builder.addItem("跑腿", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    CouponUtils.launchErrandsMap(CouponListFragment2.this.mContext);
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 8) == 8) {
            builder.addItem("代取快递", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    SpeedExpressPickAndSendActivity.launcher(CouponListFragment2.this.mContext, "1");
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 16) == 16) {
            builder.addItem("代寄快递", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    SpeedExpressPickAndSendActivity.launcher(CouponListFragment2.this.mContext, "2");
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 32) == 32) {
            builder.addItem("立马到家", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    GoHomeMainActivity.launcher(CouponListFragment2.this.mContext);
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 64) == 64) {
            builder.addItem("酒店", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    MelveLixActivity.launcher(CouponListFragment2.this.mContext);
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 128) == 128) {
            builder.addItem("到店", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    PeldaLinIndexActivity.launcher(CouponListFragment2.this.mContext, "");
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        if ((coupon.getTypeId() & 256) == 256) {
            builder.addItem("电商", new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    EBussinessMainActivity.launcher(CouponListFragment2.this.mContext);
                    CouponListFragment2.this.dialog.dismiss();
                }
            });
        }

        // Stored before show so that the item listeners, which run on a later click, can dismiss
        // it.
        this.dialog = builder.create();
        this.dialog.show();
    }
}
