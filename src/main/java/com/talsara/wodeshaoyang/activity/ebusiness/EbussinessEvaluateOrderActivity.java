/*
 * Shows the goods of one order for review, plus one shared delivery score, and loads the list
 * through one of two helpers chosen by the order type extra. initWidget reads the extras and the
 * logged-in user, builds the list, then requests the goods. The reply arrives in
 * dispatchNetResponse, which fills the list through setData; a score submission's reply arrives
 * there too. A LabelValue event with value 1010 carrying a line id marks that item reviewed in
 * onCouponEvent. Once every item is reviewed and the score is recorded, a LabelValue with value
 * 1011 and the order id is posted.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.binding.EvaluateMainBinding;
import app.decor.ColorDividerDecoration;
import app.ebusiness.EvaluateListAdapter;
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
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城商品评价
 */
public class EbussinessEvaluateOrderActivity extends BaseTitleBarActivity2 {


    /**
     * Order detail id from the "detailId" extra; it is sent with every list request and score
     * submission and is carried in the 1011 event.
     */
    private String kid;
    /**
     * Backing list shared with the adapter. setData fills it and its isCmt flags are changed in
     * place, so indexes here match adapter rows.
     */
    private ArrayList<EbOrderGoodsListBean> goodsList;
    private EvaluateListAdapter adapter;
    private LoginBean loginUser;

    /**
     * Bit flags: initWidget hides the bottom score layout when bit 2 or bit 16384 is set, e.g.
     * 16386 hides it while 1 shows it.
     */
    private int buyType;//商品购买类型
    /**
     * Selects EbussinessHelper when 0 and PeldaLinHelper otherwise, for both loading the goods and
     * submitting the score.
     */
    private int type;//0电商，否则到店业务

    /**
     * @param kid     订单详情id
     * @param buyType 商品购买类型
     * @param type    0电商，否则到店业务
     */
    public static void launchWithType(Context context, String kid, int buyType,
                                      int type) {
        // Puts the detail id, buy type and order type under the keys initWidget reads. The flags
        // clear activities above an existing instance and allow starting from a non-activity
        // context.
        Intent intent = new Intent(context, EbussinessEvaluateOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", kid);
        bundle.putInt("buyType", buyType);
        bundle.putInt("orderType", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * @param kid 订单详情id
     */
    public static void launcher(Context context, String kid) {
        // Sends only the detail id, so initWidget reads buyType and type as 0: the bottom score
        // layout stays visible and the e-commerce helper is used.
        Intent intent = new Intent(context, EbussinessEvaluateOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", kid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private EvaluateMainBinding binding;

    @Override
    public void setRootView() {
        binding = EvaluateMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here so onCouponEvent can receive events; onDestroy unregisters so the bus
        // stops holding this activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(LabelValue event) {
        if (event == null) {
            return;
        }
        // Only value 1010 is handled, and its label is taken as the line id of an item.
        if (event.value == 1010) {
            String lindId = event.getLabel();
            if (goodsList == null || goodsList.isEmpty()) {
                return;
            }
            // One pass both marks every item whose lineId matches and checks whether any item
            // still has isCmt 0.
            boolean finishAll = true;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).lineId.equals(lindId)) {
                    goodsList.get(i).isCmt = 1;
                    adapter.notifyItemChanged(i);
                }
                if (goodsList.get(i).isCmt == 0) {
                    finishAll = false;
                }
            }
            // A GONE submit button means the shared score is already recorded. So 1011 is posted
            // only when both the items and the score are done.
            if (finishAll && binding.submitTv.getVisibility() == View.GONE) {
                EventBus.getDefault().post(new LabelValue(1011, kid));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("评价晒单");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            kid = bundle.getString("detailId");
            buyType = bundle.getInt("buyType");
            type = bundle.getInt("orderType");
        }
        // For example, buyType 6 has bit 2 set (6 & 2 == 2) and hides the layout, while 16384
        // alone also hides it.
        if ((buyType & 2) == 2 || (buyType & 16384) == 16384) {
            binding.evaluateBottomLayout.setVisibility(View.GONE);
        } else {
            binding.evaluateBottomLayout.setVisibility(View.VISIBLE);
        }
        // Must be set before LoadingFarlureClickCallBack runs below, because the request uses
        // loginUser.id.
        loginUser = BaseApplication.getInstance().getLoginBean();
        goodsList = new ArrayList<>();
        // btnShape, called a few lines below, replaces this flat background with a rounded
        // drawable.
        binding.submitTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        adapter = new EvaluateListAdapter(mContext, goodsList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.evaluateItemRv.setLayoutManager(manager);
        ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
        decoration.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
        binding.evaluateItemRv.addItemDecoration(decoration);
        binding.evaluateItemRv.setAdapter(adapter);
        setScoreView();
        btnShape();
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each clickable view with its row position, since the tag is
                // cast straight to int and used as a list index.
                int position = (int) v.getTag();
                EbOrderGoodsListBean item = goodsList.get(position);
                EbussinessEvaluateSubmitActivity.launchForOrder(mContext, item, type);
            }
        });
        // Runs only after kid, type and loginUser are set, because the goods request uses all
        // three.
        LoadingFarlureClickCallBack();
        // 评价
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });
    }

    public void btnShape() {
        // Builds a 1dp border and 5dp corners, both in the theme color.
        int relHeight = NavigationBarUtils.dpToPx(mContext, 1);
        int skinColor = SkinTheme.getInstance().getThemeColor();
        float r = NavigationBarUtils.dpToPx(mContext, 5);//统一圆角半径
        GradientDrawable tl = DrawableFactory.createRoundDrawable(skinColor, relHeight, skinColor, 0, 0,
                r, r, r, r);
        binding.submitTv.setBackground(tl);
    }

    /**
     * 设置评价的分数
     */
    public final void setScoreView() {
        // 初始化评分view数据
        binding.expressScoreView.setEbussiness(true);
        binding.deliveryScoreView.setEbussiness(true);
        binding.serviceScoreView.setEbussiness(true);
        binding.expressScoreView.setNameTv("快递包裹");
        binding.deliveryScoreView.setNameTv("送货速度");
        binding.serviceScoreView.setNameTv("服务态度");
        int nameTextColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        binding.expressScoreView.setNameColor(nameTextColor);
        binding.deliveryScoreView.setNameColor(nameTextColor);
        binding.serviceScoreView.setNameColor(nameTextColor);
        // One listener shared by all three views copies any change to the others. The three always
        // show the same score, so submitClick reads only expressScoreView.
        TakeAwayScoreView.ScoreChangeListener changeListener = new TakeAwayScoreView.ScoreChangeListener() {
            @Override
            public void onScoreChangeListener(int scroe) {
                binding.expressScoreView.setScore(scroe);
                binding.deliveryScoreView.setScore(scroe);
                binding.serviceScoreView.setScore(scroe);
            }
        };
        binding.expressScoreView.setScoreChange(changeListener);
        binding.deliveryScoreView.setScoreChange(changeListener);
        binding.serviceScoreView.setScoreChange(changeListener);
    }

    /**
     * 数据绑定显示
     */
    private void setData(List data) {
        // A null or empty list shows the no-data state and leaves the score views untouched.
        if (data == null || data.isEmpty()) {
            loadNoData();
            return;
        }
        goodsList.addAll(data);
        adapter.notifyDataSetChanged();
        // The first item's logisticsScore stands for the whole order. Above 0, it is shown as
        // already submitted and the views are locked; otherwise the views start at 10 and the
        // submit button appears.
        if (((EbOrderGoodsListBean) data.get(0)).logisticsScore > 0) {
            binding.submitTv.setVisibility(View.GONE);
            binding.expressScoreView.setScore(((EbOrderGoodsListBean) data.get(0)).logisticsScore);
            binding.deliveryScoreView.setScore(((EbOrderGoodsListBean) data.get(0)).logisticsScore);
            binding.serviceScoreView.setScore(((EbOrderGoodsListBean) data.get(0)).logisticsScore);
            binding.serviceScoreView.setNoClick(true);
            binding.deliveryScoreView.setNoClick(true);
            binding.expressScoreView.setNoClick(true);
        } else {
            binding.submitTv.setVisibility(View.VISIBLE);
            binding.expressScoreView.setScore(10);
            binding.deliveryScoreView.setScore(10);
            binding.serviceScoreView.setScore(10);
        }
    }

    public void submitClick() {
        // All three views hold the same score (see setScoreView), so only the express value is
        // sent.
        int exprsScore = binding.expressScoreView.getScore();
        // Dismissed in dispatchNetResponse when the submission reply arrives.
        showProgressDialog();
        // E-commerce orders (type 0) send the score through the mall helper, store orders through
        // the in-store one, as the goods list is loaded.
        if (type == 0) {
            // 提交数据
            EbussinessHelper.logisticsScoreComment(EbussinessEvaluateOrderActivity.this,
                    loginUser.id, exprsScore, kid);
        } else {
            PeldaLinHelper.logisticsScoreComment(EbussinessEvaluateOrderActivity.this,
                    loginUser.id, exprsScore, kid);
        }
    }

    /**
     * 重新加载的方法
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        if (type == 0) {
            EbussinessHelper.getOrderGoodsList(EbussinessEvaluateOrderActivity.this, loginUser.id, kid);
        } else {
            PeldaLinHelper.getOrderGoodsList(EbussinessEvaluateOrderActivity.this, loginUser.id, kid);
        }
    }

    /**
     * 网络请求回调
     */
    @Override
    public void dispatchNetResponse(String error_code, int what, String msg, Object o) {
        super.dispatchNetResponse(error_code, what, msg, o);
        switch (what) {
            // Both request codes get the same handling. "500" is the success code here, "-1" means
            // a network failure, and anything else shows the server message.
            case 1151024:
            case 1216644: //获取订单的商品列表
                loadSuccess();
                if (("500").equals(error_code)) {
                    // A success reply whose payload is not a List is treated as no data.
                    if (o != null && o instanceof List) {
                        List data = (List) o;
                        setData(data);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), msg);
                }
                break;
            case 1151014: //提交评价
                cancelProgressDialog();
                if (("500").equals(error_code)) {
                    // After success the scores are locked and the button is hidden, which is the
                    // condition onCouponEvent checks before posting 1011.
                    binding.expressScoreView.setNoClick(true);
                    binding.deliveryScoreView.setNoClick(true);
                    binding.serviceScoreView.setNoClick(true);
                    binding.submitTv.setVisibility(View.GONE);
                    AppToast.showShort(mContext, "评价成功");
                    boolean finishAll = true;
                    // If any item is still unreviewed, nothing is posted here; onCouponEvent posts
                    // 1011 later when the last item is marked.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).isCmt == 0) {
                            finishAll = false;
                        }
                    }
                    if (finishAll) {
                        EventBus.getDefault().post(new LabelValue(1011, kid));
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), msg);
                }
                break;
        }
    }
}
