/*
 * Lists the shops the logged-in user follows for one shop type, with pull-to-refresh, load-more
 * paging and click-through to each shop. initData fixes the type, user and coordinates; initWidget
 * builds the adapter and listeners; requestData sends the page request; dispatchNetResponse
 * handles result id 4153 and hands the list to setData or shows an empty or failure state.
 * EventBus messages 65553 and 65552 hide or restore a shop by id without a request, and
 * pendingRefresh marks that a full reload is due the next time the page becomes visible. The first
 * load is lazy and waits until the view exists and the page is visible.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinIndexActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ShopAttentionlBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ShopListAdapter2;
import app.binding.BatteryHistoryBillBinding2;
import app.config.AppConfig;
import app.event.CodeMessage;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.LocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionShopFragment extends BaseFragment {

    public BatteryHistoryBillBinding2 binding;

    /**
     * Shop type sent with each request; the no-data button handles the values 0, 1 and 2.
     */
    public int shopType;
    public ShopListAdapter2 adapter;
    public List<ShopAttentionlBean> shops;
    /**
     * Shops taken out by message 65553, kept so message 65552 can put them back without a request.
     */
    public List<ShopAttentionlBean> hiddenShops;
    /**
     * Zero-based page for the next request; setData advances it only after a full page arrives.
     */
    public int page;
    /**
     * Bundle key under which newInstance stores the shop type.
     */
    public static String argKey = "income";
    /**
     * Makes sure the automatic first load runs only once.
     */
    public boolean loaded;
    public LoginBean user;
    public LocationEntity location = null;
    public View rootView;
    /**
     * Last value passed to setUserVisibleHint, read by initWidget.
     */
    public boolean visible;
    /**
     * Set when local hide or restore cannot be applied; the next visible call then reloads from
     * page 0.
     */
    public boolean pendingRefresh;

    /**
     * Use this factory, because initData reads the type through getArguments() with no null check.
     */
    public static AttentionShopFragment newInstance(int type) {
        AttentionShopFragment fragment = new AttentionShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(argKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = BatteryHistoryBillBinding2.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Registered each time the view is inflated and unregistered in onDestroyView, so the two
        // calls stay paired per view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        shopType = getArguments().getInt(argKey);
        user = BaseApplication.getInstance().getLoginBean();
        shops = new ArrayList<>();
        hiddenShops = new ArrayList<>();
        page = 0;
        // These two build codes take the current location, and all others take the last known one.
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            location = LocationUtils.getCurrentLocation();
        } else {
            location = LocationUtils.getLastLocation();
        }
        // Falls back to the coordinates in the home result's about data, parsed from strings.
        // After this, location is set unless parseDouble throws.
        if (location == null) {
            location = new LocationEntity();
            location.setLat(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
            location.setLng(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude));
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh resets page so setData clears the list. Load-more keeps page, which
                // setData has already advanced.
                page = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        binding.autoRefreshLayout.setItemSpacing(1);
        // The adapter gets the shops list; later code changes that list and then calls
        // notifyAdapterDataChanged.
        adapter = new ShopListAdapter2(mContext, shops, location != null ? location.getLng() : 0, location != null ? location.getLat() : 0);
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof ShopAttentionlBean) {
                    ShopAttentionlBean shopBean = (ShopAttentionlBean) v.getTag();
                    // A type_id other than 0, 1 or 2 does nothing on click.
                    if (shopBean.type_id == 0) { //网商
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, shopBean.shopid);
                    } else if (shopBean.type_id == 1) { //外卖
                        TakeAwayOutShopBean shop = new TakeAwayOutShopBean();
                        shop.id = shopBean.shopid;
                        ActivityLauncher.startTakeAwayShop(mContext,shop,shopBean.product_count,0);
                    } else if (shopBean.type_id == 2) { //到店
                        PeldaLinShopDetailActivity.launchActivity(mContext, shopBean.shopid,0);
                    }
                }
            }
        });
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopAttentionlBean bean = (ShopAttentionlBean) v.getTag();
                // Flips the item's expand flag and redraws the whole list.
                bean.isExpand = !bean.isExpand;
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retrying from the failure view starts over at page 0.
                page = 0;
                binding.loadDataView.showLoading();
                requestData();
            }
        });
        binding.loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                // The no-data button opens the main screen for this fragment's shop type.
                if (shopType == 0) {
                    EBussinessMainActivity.launcher(mContext);
                } else if (shopType == 1) {
                    TakeAwayMainActivity.launchClearTop(mContext);
                } else if (shopType == 2) {
                    PeldaLinIndexActivity.launcher(mContext, "");
                }
            }
        });
        // setUserVisibleHint can fire before the binding exists and skip loading. This catches a
        // page that was already visible when its widgets were built.
        if (!loaded && visible) {
            loaded = true;
            binding.loadDataView.showLoading();
            requestData();
        }
    }

    private void requestData() {
        MineRemoteRequestHelper.getAttentionShopList(this, user.id, shopType, page, location == null ? 0 : location.getLng(), location == null ? 0 : location.getLat());
    }

    @Override
    public void dispatchNetResponse(String code, int resultid, String msg, Object data) {
        // Only result id 4153 is handled; other ids are ignored.
        switch (resultid) {
            case 4153:
                // Both loading indicators are cleared first, whatever the outcome.
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(code)) {
                    if (data != null && data instanceof List) {
                        setData((List<ShopAttentionlBean>) data);
                        // After a reload caused by pendingRefresh, the list goes back to the top.
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            binding.autoRefreshLayout.scrollToPositionAt(0);
                        }
                    } else if (page == 0) {
                        binding.loadDataView.showNoDataDetail(R.mipmap.cs_forum_detail_no_comment_icon, "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    if (page == 0) {
                        binding.loadDataView.showFailure();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    // For other codes on the first page, any data is shown as the failure text,
                    // and null shows the empty state.
                    if (page == 0) {
                        if (data != null) {
                            binding.loadDataView.showFailureMsg(data.toString());
                        } else {
                            binding.loadDataView.showNoDataDetail(R.mipmap.cs_forum_detail_no_comment_icon, "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CodeMessage data) {
        switch (data.code) {
            case 65553:
                // Nothing is loaded to hide from, so the reload is deferred instead.
                if (shops == null || shops.isEmpty()) {
                    pendingRefresh = true;
                    return;
                }
                for (int i = 0; i < shops.size(); i++) {
                    // Every shop whose shopid equals the message is moved to hiddenShops.
                    if (shops.get(i).shopid.equals(data.message)) {
                        hiddenShops.add(shops.get(i));
                        shops.remove(i);
                    }
                }
                // Removing the last shop shows the empty state.
                if (shops == null || shops.isEmpty()) {
                    binding.loadDataView.showNoDataDetail(R.mipmap.cs_forum_detail_no_comment_icon, "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                break;
            case 65552:
                // With nothing hidden, the restore cannot be done locally, so a reload is
                // deferred.
                if (hiddenShops == null || hiddenShops.isEmpty()) {
                    pendingRefresh = true;
                    return;
                }
                for (int i = 0; i < hiddenShops.size(); i++) {
                    if (hiddenShops.get(i).shopid.equals(data.message)) {
                        // The restored shop is added at the end of the list, not at its old
                        // position.
                        shops.add(hiddenShops.get(i));
                        binding.loadDataView.hideAll();
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        pendingRefresh = false;
                        return;
                    }
                }
                // If the id is not among the hidden shops, the next visible call reloads
                // everything.
                pendingRefresh = true;
                break;
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. For example, page 0 returns 10 items,
     * so page becomes 1 and load-more stays on. The next reply has 4 items, which are appended,
     * page stays 1, and no-more-data is shown.
     */
    private void setData(List<ShopAttentionlBean> list) {
        if (page == 0) {
            shops.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                shops.addAll(list);
            } else if (page == 0) {
                binding.loadDataView.showNoDataDetail(R.mipmap.cs_forum_detail_no_comment_icon, "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
            }
            // 10 is the full-page size here; a shorter reply, including an empty one, ends paging.
            if (list.size() >= 10) {
                page++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else if (page == 0) {
            binding.loadDataView.showNoDataDetail(R.mipmap.cs_forum_detail_no_comment_icon, "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if ((!loaded || pendingRefresh) && isVisibleToUser) {
            if (binding != null && binding.autoRefreshLayout != null) {
                loaded = true;
                page = 0;
                binding.loadDataView.showLoading();
                requestData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
