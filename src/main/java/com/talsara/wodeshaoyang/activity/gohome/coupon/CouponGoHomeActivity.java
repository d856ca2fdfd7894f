/*
 * Lets the user pick a coupon for an order, or none, from a paged list. It is started with the
 * order amount, shop id, selected products and phone number, which requestCoupons sends together
 * with the current page index. The reply arrives in dispatchNetResponse, and setData merges it
 * into the list the adapter shows. Choosing a usable coupon or the "no use" header posts a
 * SelectCouponEvent, sets result 1005 with the coupon (null for none) and finishes. initWidget
 * depends on initData having already created the lists and read the extras.
 */
package com.talsara.wodeshaoyang.activity.gohome.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.event.SelectCouponEvent;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.OrderCouponBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.adapter3.CouponAdapter2;
import app.binding.CouponGohomeBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.SkinTheme;
import util.ToastUtil;
import app.util2.NavigationBarUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class CouponGoHomeActivity extends BaseActivity {

    public CouponGohomeBinding binding;
    public CouponAdapter2 adapter;
    /**
     * Page sent with each request; 0 means the first page and makes setData clear the list, and
     * the value grows by one after every non-empty page.
     */
    public int pageIndex;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyAdapterDataChanged rather than replaced.
     */
    public List coupons;
    public OrderCouponBean orderCoupons;
    public GoHomeCouponBean selectedCoupon;
    /**
     * Integer ids already added to coupons, used to keep each coupon id only once across pages and
     * across the usable and unavailable lists.
     */
    public List seenIds;
    public LoginBean loginUser;
    public JSONArray prodsJson;
    public double orderMoney;
    public int shopId;
    public List<GoHomeProdBean> selectedProds;
    public String tel;

    public static void launcher(Context context, double orderMoney, int shopId, List<GoHomeProdBean> selectedProds, String tel) {
        Intent intent = new Intent(context, CouponGoHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderMoney", orderMoney);
        intent.putExtra("shopId", shopId);
        // The cast compiles for any List, but at runtime the list must be Serializable (for
        // example an ArrayList), or a ClassCastException is thrown.
        intent.putExtra("selectProds", (Serializable) selectedProds);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    private void addNoUseHeader() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        binding.autoRefreshLayout.setHeaderView(header);
        TextView noUse = header.findViewById(R.id.coupon_no_use_btn_tv);
        noUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null stands for "no coupon", and selection -1 clears the highlighted item in the
                // adapter before the activity closes.
                selectedCoupon = null;
                adapter.setSelectPosition(-1);

                EventBus.getDefault().post(new SelectCouponEvent(1, selectedCoupon));
                Intent intent = new Intent();
                intent.putExtra("coupon", selectedCoupon);
                // Both the header and a coupon click return result code 1005, so callers tell the
                // two cases apart by a null or non-null "coupon" extra.
                setResult(1005, intent);
                finish();
            }
        });
    }

    private void initRecyclerView() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0f));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);

        // coupons must already exist here, since the adapter is built on that list.
        adapter = new CouponAdapter2(mContext, coupons);
        adapter.setSelectPosition(-1);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load more asks for the page in pageIndex, which setData has already advanced
                // after the last non-empty page.
                requestCoupons();
            }

            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next setData clear coupons and seenIds before it adds
                // the new result.
                pageIndex = 0;
                requestCoupons();
            }
        });

        adapter.setClickListener(new CouponAdapter2.CouponClickListener() {
            @Override
            public void onCouponClick(GoHomeCouponBean item, int position) {
                //1:可用
                if (item.getUsable_flag() == 1) {
                    adapter.setSelectPosition(position);
                    selectedCoupon = item;
                    EventBus.getDefault().post(new SelectCouponEvent(1, selectedCoupon));
                    Intent intent = new Intent();
                    intent.putExtra("coupon", selectedCoupon);
                    setResult(1005, intent);
                    finish();
                }
            }
        });
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.baseTitlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.baseTitlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.baseTitlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.baseTitlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.baseTitlebar.baseTitlebarCenterTxt.setText("我的优惠券");
        binding.baseTitlebar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.baseTitlebar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.baseTitlebar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Example: on page 0, usable ids 3 and 5 with unavailable ids 5 and 7 give the list 3, 5, 7,
     * each id once; a following page with usable id 9 adds only 9, since 5 and 7 are already in
     * seenIds.
     */
    private void setData(List data) {
        if (pageIndex == 0) {
            coupons.clear();
            seenIds.clear();
        }
        if (null != data && data.size() > 0) {
            for (GoHomeCouponBean bean : (List<GoHomeCouponBean>) data) {
                // Ids are strings parsed to int, so a non-numeric id throws NumberFormatException
                // here.
                if (!seenIds.contains(Integer.parseInt(bean.getId()))) {
                    seenIds.add(Integer.parseInt(bean.getId()));
                    coupons.add(bean);
                }
            }
            // Unavailable coupons are appended after each non-empty usable page, so they follow
            // the usable ones and are not added when a page has no usable coupons; orderCoupons is
            // non-null here because dispatchNetResponse calls setData only after checking it.
            for (GoHomeCouponBean bean : orderCoupons.getUnavailable()) {
                if (!seenIds.contains(Integer.parseInt(bean.getId()))) {
                    seenIds.add(Integer.parseInt(bean.getId()));
                    coupons.add(bean);
                }
            }
        } else if (pageIndex == 0) {
            // The empty view appears only for an empty first page; a later empty page keeps the
            // loaded list and just reports no more data below.
            binding.loadDataView.showEmpty();
        }
        if (null != data && data.size() > 0) {
            pageIndex += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        // The preselected coupon is marked by matching id after every page, so it is also checked
        // when it arrives on a later page; nothing is unchecked here.
        if (selectedCoupon != null) {
            for (GoHomeCouponBean bean : (List<GoHomeCouponBean>) coupons) {
                if (Integer.parseInt(selectedCoupon.getId()) == Integer.parseInt(bean.getId()))
                    bean.setCheck(true);
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    public final void requestCoupons() {
        // The login user is read again on every request, and its id is sent as the user.
        loginUser = BaseApplication.getInstance().getLoginBean();
        // If selectedProds is null, prodsJson keeps whatever it held before, which is null on the
        // first request.
        if (selectedProds != null) {
            prodsJson = new JSONArray();
            for (GoHomeProdBean bean : selectedProds) {
                JSONObject object = new JSONObject();
                try {
                    // A product's goods_id is sent when positive, otherwise its own id, together
                    // with its attribute id and quantity.
                    if (bean.getGoods_id() > 0)
                        object.put("id", bean.getGoods_id());
                    else
                        object.put("id", bean.getId());
                    object.put("aid", bean.getAttrid());
                    object.put("num", bean.getGoods_number());
                    prodsJson.put(object);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // The dialog is dismissed in dispatchNetResponse when the reply for this request code
        // arrives.
        showProgressDialog();
        GoHomeRequestHelper.tohomeOrderCoupon(this, loginUser.id, orderMoney, tel, shopId, pageIndex, prodsJson);
    }

    @Override
    public void dispatchNetResponse(String methodName, int requestCode, String resultDesc, Object object) {
        // Only replies with this request code are handled; this activity ignores all others.
        if (requestCode == 622631) {//请求优惠卷列表
            cancelProgressDialog();
            // The code treats methodName "500" as the branch that carries the coupon data in
            // object.
            if ("500".equals(methodName)) {
                binding.loadDataView.showContent();
                binding.autoRefreshLayout.finishLoading();
                orderCoupons = (OrderCouponBean) object;
                if (null != orderCoupons) {
                    setData(orderCoupons.getUsable());
                } else {
                    // A null body shows the empty message on the first page, but on later pages it
                    // only stops further loading.
                    if (pageIndex == 0) {
                        binding.loadDataView.showEmptyMessage("暂无数据");
                    } else {
                        binding.loadDataView.showContent();
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(methodName)) {
                // "-1" leads to the network error toast; any other value shows a message built
                // from resultDesc through AppHelper.
                ToastUtil.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resultDesc);
            }
        }
    }

    @Override
    public void initData() {
        coupons = new ArrayList<GoHomeCouponBean>();
        seenIds = new ArrayList();
        orderMoney = getIntent().getDoubleExtra("orderMoney",0);
        shopId = getIntent().getIntExtra("shopId",0);
        // The launcher puts no "couponBean" extra, so this is null unless the starting intent adds
        // one.
        selectedCoupon = (GoHomeCouponBean) getIntent().getSerializableExtra("couponBean");
        selectedProds = (List<GoHomeProdBean>) getIntent().getSerializableExtra("selectProds");
        tel = getIntent().getStringExtra("tel");
    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        addNoUseHeader();
        initRecyclerView();
        requestCoupons();
    }

    @Override
    public void setRootView() {
        binding = CouponGohomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
