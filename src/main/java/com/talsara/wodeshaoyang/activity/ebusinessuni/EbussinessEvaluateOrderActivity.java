/*
 * Lists the goods of one order for rating and collects a single logistics score for the whole
 * order. initWidget reads the order id, wires up the list and score views, then calls
 * LoadingFarlureClickCallBack; the reply comes back through dispatchNetResponse, and setData fills
 * the list with it. Each item row opens a separate submit screen, and when a 1010 event arrives,
 * onCouponEvent marks the matching row as commented. Once every row is commented and the logistics
 * score is in, a 1011 event carrying the order id is posted. The EventBus registration made in
 * setRootView is undone in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import app.decor.ColorDividerDecoration;
import app.ebusiness.EvaluateListAdapter;
import app.binding.EvaluateMainBinding;
import app.event.LabelValue;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单评价列表
 */
public class EbussinessEvaluateOrderActivity extends BaseTitleBarActivity2 {
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * The same list object is handed to the adapter, so changes made here plus a notify call are
     * what the RecyclerView shows.
     */
    private ArrayList<EbOrderGoodsListBean> mData;
    private EvaluateListAdapter mEvaluateAdapter;
    private String mOrderId;
    private EvaluateMainBinding binding;
    /**
     * When true, the bottom score area is hidden, item clicks open nothing and submitClick sends
     * no request.
     */
    private boolean isInstore;

    /**
     * Both launchers set CLEAR_TOP with NEW_TASK and pass the order id as "detailId"; this one
     * leaves "isInstore" unset, so it reads as false.
     */
    public static void launcher(Context context, String ordrId) {
        Intent intent = new Intent(context, EbussinessEvaluateOrderActivity.class);
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", ordrId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launcher(Context context, String ordrId,boolean isinStore) {
        Intent intent = new Intent(context, EbussinessEvaluateOrderActivity.class);
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", ordrId);
        bundle.putBoolean("isInstore", isinStore);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = EvaluateMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so onCouponEvent receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("评价晒单");

        // Without extras, mOrderId stays null and isInstore stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("detailId");
            isInstore = bundle.getBoolean("isInstore",false);
        }

        if(isInstore){
            binding.evaluateBottomLayout.setVisibility(View.GONE);
        }else{
            binding.evaluateBottomLayout.setVisibility(View.VISIBLE);
        }

        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        mData = new ArrayList<>();
        // This background is overwritten by the drawable that btnShape sets a few lines below.
        binding.submitTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());

        mEvaluateAdapter = new EvaluateListAdapter(mContext, mData);
        LinearLayoutManager normalLayoutMgr = new LinearLayoutManager(mContext);
        binding.evaluateItemRv.setLayoutManager(normalLayoutMgr);
        ColorDividerDecoration dividerItemDecoration = new ColorDividerDecoration(mContext);
        dividerItemDecoration.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
        binding.evaluateItemRv.addItemDecoration(dividerItemDecoration);
        binding.evaluateItemRv.setAdapter(mEvaluateAdapter);

        // Gives the three score views their labels, a shared name color and one shared listener.
        setScoreView();

        btnShape();

        mEvaluateAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position as its view tag, which is used here to
                // index mData.
                int pos = (int) v.getTag();
                EbOrderGoodsListBean bean = mData.get(pos);
                if(!isInstore){
                    EbussinessEvaluateSubmitActivity.launcher(mContext,bean);
                }
            }
        });
        // Performs the first load when the screen opens.
        LoadingFarlureClickCallBack();
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });

    }

    /**
     * Shows the loading state and requests the goods of mOrderId, using the id from the uni login
     * info; the result returns as requestCode 1151024 in dispatchNetResponse.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        EbussinessHelper.getOrderGoodsListUni(this, mUniLoginBean.getId(), mOrderId);
    }

    /**
     * Handles only events with value 1010, whose label is the line id of a goods row. A single
     * pass both marks matching rows isCmt 1 and checks whether any row is still at 0. Because the
     * mark comes first in each iteration, the row just rated counts as done. For example, rows
     * with isCmt 1, 0, 1 and an event for the second row leave mOrder true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(LabelValue labelValue) {
        if (null != labelValue && labelValue.value == 1010) {
            String lineId = labelValue.getLabel();
            if (null == mData || mData.isEmpty()) {
                return;
            }
            boolean mOrder = true;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).lineId.equals(lineId)) {
                    mData.get(i).isCmt = 1;
                    mEvaluateAdapter.notifyItemChanged(i);
                }
                if (mData.get(i).isCmt == 0) {
                    mOrder = false;
                }
            }
            // 1011 is posted only once binding.submitTv is GONE. setData and the 1151014 success path
            // hide it after a logistics score exists, so the order counts as done only when both
            // kinds of comment are in.
            if (mOrder && binding.submitTv.getVisibility() == View.GONE) {
                EventBus.getDefault().post(new LabelValue(1011, mOrderId));
            }
        }
    }

    /**
     * Appends to mData and decides the logistics area from the first row only. A logisticsScore
     * above 0 is shown on all three views, which are then locked, and submit is hidden; otherwise
     * submit is shown and all three views start at 10. For example, logisticsScore 8 shows 8
     * everywhere with no submit button. A null or empty list shows the no-data state instead.
     */
    private void setData(List<EbOrderGoodsListBean> list) {
        if (null == list || list.isEmpty()) {
            loadNoData();
            return;
        }
        mData.addAll(list);
        mEvaluateAdapter.notifyDataSetChanged();
        if(list.get(0).logisticsScore>0){
            binding.submitTv.setVisibility(View.GONE);
            binding.expressScoreView.setScore(list.get(0).logisticsScore);
            binding.deliveryScoreView.setScore(list.get(0).logisticsScore);
            binding.serviceScoreView.setScore(list.get(0).logisticsScore);
            binding.serviceScoreView.setNoClick(true);
            binding.deliveryScoreView.setNoClick(true);
            binding.expressScoreView.setNoClick(true);
        }else{
            binding.submitTv.setVisibility(View.VISIBLE);
            binding.expressScoreView.setScore(10);
            binding.deliveryScoreView.setScore(10);
            binding.serviceScoreView.setScore(10);
        }
    }

    /**
     * Labels the three views and gives them the same name color before the shared listener is
     * attached.
     */
    private void setScoreView() {
        binding.expressScoreView.setEbussiness(true);
        binding.deliveryScoreView.setEbussiness(true);
        binding.serviceScoreView.setEbussiness(true);
        binding.expressScoreView.setNameTv("快递包裹");
        binding.deliveryScoreView.setNameTv("送货速度");
        binding.serviceScoreView.setNameTv("服务态度");
        int color = mContext.getResources().getColor(R.color.base_txt_one_color);
        binding.expressScoreView.setNameColor(color);
        binding.deliveryScoreView.setNameColor(color);
        binding.serviceScoreView.setNameColor(color);
        // One listener is shared by all three views so they always hold the same score. That is
        // why submitClick reads only binding.expressScoreView.
        TakeAwayScoreView.ScoreChangeListener listener = new TakeAwayScoreView.ScoreChangeListener() {
            @Override
            public void onScoreChangeListener(int num) {
                binding.expressScoreView.setScore(num);
                binding.deliveryScoreView.setScore(num);
                binding.serviceScoreView.setScore(num);
            }
        };
        binding.expressScoreView.setScoreChange(listener);
        binding.deliveryScoreView.setScoreChange(listener);
        binding.serviceScoreView.setScoreChange(listener);
    }

    /**
     * Builds a rounded background for the submit button from the theme color, a 1 dp width and a 5
     * dp corner value, both passed through dpToPx. This replaces the plain color set earlier in
     * initWidget.
     */
    public void btnShape() {
        int width = NavigationBarUtils.dpToPx(mContext, 1.0F);
        int lineColor = SkinTheme.getInstance().getThemeColor();
        int color = lineColor;
        float corner = NavigationBarUtils.dpToPx(mContext, 5.0F);
        GradientDrawable  gradientDrawable=  DrawableFactory.createRoundDrawable(
                color,
                width,
                lineColor,
                0,
                0,corner, corner,corner,corner);
        binding.submitTv.setBackground(gradientDrawable);
    }

    /**
     * requestCode tells which request answered. A type of "500" is handled as success, "-1" as a
     * network error, and anything else shows msg in a failure toast.
     */
    @Override
    public void dispatchNetResponse(String type, int requestCode, String msg, Object result) {
        super.dispatchNetResponse(type, requestCode, msg, result);
        switch (requestCode) {
            case 1151024://订单商品列表
                // Called before the type is checked, so the loading state also ends on failure.
                loadSuccess();
                if ("500".equals(type)) {
                    // Any result that is not a List, including null, shows the no-data state.
                    if (result != null && result instanceof List) {//有数据
                        setData((List<EbOrderGoodsListBean>) result);
                    } else {
                        loadNoData();
                    }
                } else {
                    if ("-1".equals(type)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                }
                break;
            // On success the score becomes read-only and the submit button is hidden, matching the
            // state setData shows for an order that already has a logistics score.
            case 1151014://提交物流评分
                cancelProgressDialog();
                if ("500".equals(type)) {
                    binding.expressScoreView.setNoClick(true);
                    binding.deliveryScoreView.setNoClick(true);
                    binding.serviceScoreView.setNoClick(true);
                    binding.submitTv.setVisibility(View.GONE);
                    AppToast.showShort(mContext, "评价成功");
                    // Completes the order when every row is already commented; with an empty mData
                    // the loop never runs, so 1011 is still posted.
                    boolean mOrder = true;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCmt == 0) {
                            mOrder = false;
                        }
                    }
                    if (mOrder) {
                        EventBus.getDefault().post(new LabelValue(1011, mOrderId));
                    }
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
        }
    }

    /**
     * Takes the express view's score as the single logistics score and sends it with mOrderId; the
     * reply arrives as 1151014, where the progress dialog is closed.
     */
    public void submitClick() {
        int logisticsScore = binding.expressScoreView.getScore();
        showProgressDialog();
        if(!isInstore){
            EbussinessHelper.logisticsScoreCommentUni(this, mUniLoginBean.getId(), logisticsScore, mOrderId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }
}
