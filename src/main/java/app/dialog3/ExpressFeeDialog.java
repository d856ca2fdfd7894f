/*
 * Shows a bottom sheet that itemises delivery fees for a list of express orders and shows their
 * grand total. In onCreate, computeFees walks every order once, builds one detail entry per priced
 * order and adds each charge into the totalFee field. setupList then hands those entries to
 * ExpressFeeAdapter, and setupFooter prints the total. deliveryType decides throughout whether
 * urgent or basic prices apply. The confirm button only fires the listener and closes the dialog.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressFeeDetailEntity;
import com.talsara.wodeshaoyang.data.express.ExpressFeeInfoEntity;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.FEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.DialogBottomFeeDetailLayoutBinding;
import app.express.ExpressFeeAdapter;
import app.util.MoneyUtil;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;

/**
 * 快递 快递费详情
 */
public class ExpressFeeDialog extends NetworkDialog {

    public int selectedColor;
    public int normalColor;
    public Context context;
    /**
     * A value of 1 selects urgent pricing in computeFees; any other value uses basic pricing.
     */
    public int deliveryType;
    /**
     * Raw list that computeFees casts to ExpressAddOrderEntity elements; a null or empty list
     * leaves feeDetails null and totalFee at zero.
     */
    public List entities;
    /**
     * Filled by computeFees with one entry per order that has a selected shop bean and a non-empty
     * spec set list; it stays null for null or empty input, and the adapter then receives that
     * null.
     */
    public List feeDetails;
    /**
     * Running sum that computeFees adds to and subtracts from but never resets, so it holds one
     * pass over entities starting from zero.
     */
    public double totalFee;
    public DialogBottomFeeDetailLayoutBinding binding;
    public OnFeeConfirmListener confirmListener;
    public TextView totalText;

    public interface OnFeeConfirmListener{
        void onConfirm();
    }

    public ExpressFeeDialog(Context context, int type, List entities, OnFeeConfirmListener listener){
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.context = context;
        deliveryType = type;
        this.entities = entities;
        confirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int bg1 = Color.parseColor("#FFFFFF");
        int bg2 = Color.parseColor("#F1F1F1");

        int r = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        selectedColor = Color.parseColor("#FD5102");
        normalColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);//使其可以全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = NavigationBarUtils.dpToPx(context,487);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        //点击外部可取消
        setCanceledOnTouchOutside(true);

        binding = DialogBottomFeeDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the adapter built in setupList reads feeDetails, and setupFooter prints
        // totalFee, so both need computeFees to have run first.
        computeFees();
        setupList();
        setupFooter();

        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no data, so the caller must keep its own copy of the
                // orders; the dialog closes after notifying.
                confirmListener.onConfirm();
                dismiss();
            }
        });

        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * For each order it adds the chosen fare, any extra distance fee, every checked spec option
     * times its count, and then subtracts a coupon. All money arithmetic goes through MoneyUtil,
     * and each step updates totalFee in place.
     */
    private void computeFees(){
        if(entities != null && entities.size() > 0){
            feeDetails = new ArrayList();
            for(ExpressAddOrderEntity entity : ((List<ExpressAddOrderEntity>)entities)){
                double addiFee = 0.00;
                ExpressFeeDetailEntity feeDetailEntity = new ExpressFeeDetailEntity();
                // Orders without a selected shop bean add nothing to the total and get no detail
                // entry.
                if(entity.getSelectExpressShopBean() != null){
                    feeDetailEntity.setTitle(entity.getSelectExpressShopBean().getTitle());

                    feeDetailEntity.setUrgent_money(entity.getSelectExpressShopBean().getUrgent_money());
                    feeDetailEntity.setUrgent_add_money(entity.getSelectExpressShopBean().getUrgent_add_money()); //特急选项费用

                    double urgentMoney = entity.getSelectExpressShopBean().getUrgent_money();
                    double baseMoney = entity.getSelectExpressShopBean().getBasics_money();
                    // Urgent mode uses the urgent fare, distance threshold and per-unit extra fee;
                    // otherwise the basic ones are used.
                    if(deliveryType == 1){
                        totalFee = MoneyUtil.add2(totalFee, urgentMoney);
                        // The extra fee is the distance beyond the threshold times the per-unit
                        // fee, and only when that fee is positive and the distance exceeds the
                        // threshold: distance 8, threshold 5, fee 2 gives (8 - 5) × 2 = 6.
                        if(entity.getSelectExpressShopBean().getUrgent_extra_fee() > 0 &&
                                entity.getDistance() > entity.getSelectExpressShopBean().getUrgent_distance()){
                            addiFee = MoneyUtil.multiply6(
                                    MoneyUtil.subtract3(entity.getDistance(), entity.getSelectExpressShopBean().getUrgent_distance()),
                                    entity.getSelectExpressShopBean().getUrgent_extra_fee());
                        }
                    }else{
                        totalFee = MoneyUtil.add2(totalFee, baseMoney);
                        if(entity.getSelectExpressShopBean().getBasics_extra_fee() > 0 &&
                                entity.getDistance() > entity.getSelectExpressShopBean().getBasics_distance()){
                            addiFee = MoneyUtil.multiply6(
                                    MoneyUtil.subtract3(entity.getDistance(), entity.getSelectExpressShopBean().getBasics_distance()),
                                    entity.getSelectExpressShopBean().getBasics_extra_fee());
                        }
                    }

                    // The fare was already added to totalFee above, so it counts in the total even
                    // when this check leaves the order without a detail entry.
                    if(entity.getExpressShopSetBeanList() != null && entity.getExpressShopSetBeanList().size() > 0){
                        // The distance fields are only set when an extra fee applies, so the
                        // adapter sees them unset for short trips.
                        if(addiFee > 0){
                            totalFee = MoneyUtil.add2(totalFee, addiFee);
                            feeDetailEntity.setDistanceFee(addiFee); //快递距离费用
                            feeDetailEntity.setDistance(entity.getDistance()); //快递距离
                            feeDetailEntity.setRealDistance(entity.getRealDistance());
                        }

                        List<ExpressFeeInfoEntity> infoEntities = new ArrayList<>();
                        for(ExpressShopSetBean shopSetBean : entity.getExpressShopSetBeanList()){
                            for(FEntity fEntity : shopSetBean.getF()){
                                // Only checked options are priced; unchecked ones leave the total
                                // unchanged.
                                if(fEntity.isCheck()){
                                    ExpressFeeInfoEntity infoEntity = new ExpressFeeInfoEntity();
                                    // Label joins the set's t text, an "X" and the option count,
                                    // e.g. a set "Box" with count 3 gives "BoxX3".
                                    infoEntity.setInfo(shopSetBean.getT() + "X" + fEntity.getN());
                                    double newPrice = fEntity.getM();

                                    if(deliveryType == 1){ //特快
                                        // In urgent mode each unit also carries the
                                        // urgent_add_money surcharge copied into the detail entry
                                        // above: price 4 plus surcharge 1 makes a unit price of 5.
                                        newPrice = MoneyUtil.add2(newPrice, feeDetailEntity.getUrgent_add_money());
                                    }

                                    infoEntity.setNum(fEntity.getN());
                                    // The shown line fee is unit price times count as a string
                                    // with trailing zeros stripped; the total adds the same
                                    // product through a separate MoneyUtil call.
                                    infoEntity.setFee(MoneyUtil.stripTrailingZeros(String.valueOf(MoneyUtil.multiply6(newPrice, fEntity.getN()))));
                                    infoEntities.add(infoEntity);
                                    totalFee = MoneyUtil.add2(totalFee, MoneyUtil.multiply5(fEntity.getN(), newPrice));
                                }
                            }
                        }

                        if(deliveryType == 1){ //特快
                            // The subtotal shows whichever fare was charged above, urgent or
                            // basic.
                            feeDetailEntity.setSubTotalUrgentMoney(urgentMoney);
                        }else{
                            feeDetailEntity.setSubTotalUrgentMoney(baseMoney);
                        }

                        // A coupon applies only when both its id and its amount are positive; the
                        // amount is taken off the running total, which has no lower bound here.
                        if(entity.getCouponId() > 0 && entity.getCouponMoney() > 0){
                            totalFee = MoneyUtil.subtract3(totalFee, entity.getCouponMoney()); //减去优惠券金额
                            feeDetailEntity.setCouponFee(entity.getCouponMoney());
                        }

                        feeDetailEntity.setExpressFeeInfoEntityList(infoEntities);
                        feeDetails.add(feeDetailEntity);
                    }
                }
            }
        }
    }

    private void setupList() {
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        ExpressFeeAdapter adapter = new ExpressFeeAdapter(feeDetails, deliveryType);
        binding.autorefreshLayout.setAdapter(adapter);
    }

    /**
     * Inflates the footer without a parent, attaches it to the list, and writes the total after
     * the currency symbol.
     */
    public final void setupFooter() {
        LinearLayout footerView = (LinearLayout) (LayoutInflater.from(context).inflate(R.layout.express_fee_footer, null));
        binding.autorefreshLayout.setFooterView(footerView);
        totalText = footerView.findViewById(R.id.total_tv);
        // totalFee is joined as a raw double, so it shows in Java's default form, e.g. 12.5 rather
        // than 12.50.
        totalText.setText("合计 " +  PriceFormatter.getCurrencySymbol() + totalFee);

    }

    @Override
    public void dispatchNetResponse(String cmd, int rspCode, String message, Object rspObj) {

    }
}
