/*
 * Bottom sheet dialog that lets the user pick either one server-supplied promotion plan or a
 * custom amount and head count, then opens the payment screen with a filled BatteryPublishEntity.
 * The caller passes pid, type and the ClassificationInfoBean through setPublishParams before the
 * dialog is shown. onCreateView inflates the binding, and onViewCreated runs initView, which
 * decides which sections appear and builds the plan list. The adapter's select callback and
 * onClick share selectedPlanIndex and customPlanSelected, which keep the two kinds of choice
 * mutually exclusive, and the pay button turns them into the entity.
 */
package ui.battery.promotion;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.binding.PromotionPlanPopBinding;
import app.list.adapter.PromotionPlanAdapter;
import app.map.MessageUtils;
import app.util.MoneyUtil;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

public class BatteryPromotionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, so it is null before the view exists and every method that touches
     * it runs after that.
     */
    public PromotionPlanPopBinding binding;
    /**
     * Created only by initPlanList, which runs only when the plan list is non-empty; otherwise it
     * stays null.
     */
    public PromotionPlanAdapter planAdapter;

    // 数据
    public String pid;
    public String type;
    public ClassificationInfoBean classificationInfo;
    /**
     * Starts as an empty list and is replaced by classificationInfo.getList() only when
     * promoteFlag is "1", so it may become null.
     */
    public List<PromotionPlanBean> plans = new ArrayList<>();

    // 方案选择状态 -2 没选择 -1自定义  >=0 推广方案
    public int selectedPlanIndex = -2;
    /**
     * Set together with selectedPlanIndex = -1 in onClick, and cleared whenever a plan row is
     * picked or the custom icon is tapped again.
     */
    public boolean customPlanSelected = false;

    /**
     * Reads classificationInfo, so setPublishParams must run before the view is created; otherwise
     * only the no-data view is shown.
     */
    private void initView() {
        // 顶部关闭区域
        binding.vTop.setOnClickListener(this);
        binding.vTop2.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // 自定义方案
        binding.ivCustomPlanSelect.setOnClickListener(this);

        // 去支付
        binding.tvGotoPay.setOnClickListener(this);

        // 初始化数据显示
        if (classificationInfo != null) {
            // 推广方案列表
            if ("1".equals(classificationInfo.getPromoteFlag())) {
                plans = classificationInfo.getList();
                // When promotion is on but the list is null or empty, the adapter is never built
                // and the empty-list view replaces the plan section.
                if (plans != null && !plans.isEmpty()) {
                    initPlanList();
                } else {
                    binding.llPromotionPlan.setVisibility(View.GONE);
                    binding.llNoData.setVisibility(View.VISIBLE);
                }
            }

            // 自定义方案
            if ("1".equals(classificationInfo.getCustomFlag())) {
                binding.llCustomPlan.setVisibility(View.VISIBLE);
            } else {
                binding.llCustomPlan.setVisibility(View.GONE);
            }

            // 无数据
            if ("0".equals(classificationInfo.getPromoteFlag())
                    && "0".equals(classificationInfo.getCustomFlag())) {
                binding.llPromotionPlan.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initPlanList() {
        // The adapter receives this same plans list, so indexes reported by onSelect index into
        // plans directly.
        planAdapter = new PromotionPlanAdapter(getContext(), plans);
        binding.recyclerviewPromotionPlan.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerviewPromotionPlan.setAdapter(planAdapter);

        // 设置选择监听
        planAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean select) {
                // Deselecting a row returns to -2, so the pay button then asks for a choice again.
                if (select) {
                    // 选择推广方案
                    selectedPlanIndex = position;
                } else {
                    // 取消选择推广方案
                    selectedPlanIndex = -2;
                }

                // 清空自定义方案选择状态
                if (binding.llCustomPlanContent.getVisibility() == View.VISIBLE) {
                    customPlanSelected = false;
                    binding.ivCustomPlanSelect.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.llCustomPlanContent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three close areas dismiss the dialog without touching the selection state.
        if (id == R.id.v_top || id == R.id.v_top2 || id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_custom_plan_select) {
            // 点击自定义方案
            if (customPlanSelected) {
                // 取消选择
                customPlanSelected = false;
                binding.ivCustomPlanSelect.setImageResource(R.mipmap.takeaway_order_normal);
                binding.llCustomPlanContent.setVisibility(View.GONE);
                selectedPlanIndex = -2;
            } else {
                // 选择自定义方案
                customPlanSelected = true;
                binding.ivCustomPlanSelect.setImageResource(R.mipmap.takeaway_order_select);
                binding.llCustomPlanContent.setVisibility(View.VISIBLE);

                // 清空推广方案选择
                if (plans != null && !plans.isEmpty()) {
                    planAdapter.toggleSelection(-1);
                }
                selectedPlanIndex = -1;
            }
        } else if (id == R.id.tv_goto_pay) {
            // 去支付
            if (selectedPlanIndex == -2) {
                MessageUtils.showToastText(getContext(), "请选择推广方案");
                return;
            }

            BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

            // Only an in-range plan index takes this path; any other value, including -1 for the
            // custom plan, goes to the custom branch.
            if (selectedPlanIndex >= 0 && plans != null && !plans.isEmpty() && plans.size() > selectedPlanIndex) {
                // 推广方案下单
                PromotionPlanBean bean = plans.get(selectedPlanIndex);
                if (bean != null) {
                    // The bean's num and bounty must hold numeric text, or the parse throws a
                    // NumberFormatException.
                    batteryPublishEntity.setNum(Integer.parseInt(bean.getNum()));
                    batteryPublishEntity.setName(bean.getName());
                    batteryPublishEntity.setMoney(Double.parseDouble(bean.getBounty()));
                    // On this path Ontime is the raw epoch millisecond count as text; the custom
                    // path stores a formatted date instead.
                    batteryPublishEntity.setOntime(System.currentTimeMillis() + "");
                    batteryPublishEntity.setSetid(bean.getId());
                    batteryPublishEntity.setPid(pid);
                    batteryPublishEntity.setType(type);
                }
            } else {
                // 自定义方案验证
                String price = binding.etPrice.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(price)) {
                    MessageUtils.showToastText(getContext(), "请填写推广金额。");
                    return;
                }

                String person = binding.etPerson.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(person)) {
                    MessageUtils.showToastText(getContext(), "请填写推广人数。");
                    return;
                }

                double priceDouble;
                try {
                    priceDouble = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    // Unparseable input falls outside the range checked below.
                    priceDouble = Double.MAX_VALUE;
                }
                // Falls back to 0.01 per person when the server gives no minimum price; a
                // non-empty server value must parse as a double.
                double minPriceDouble = 0.01;
                if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                    minPriceDouble = Double.parseDouble(classificationInfo.getMinPrice());
                }
                int personInt;
                try {
                    personInt = Integer.parseInt(person);
                } catch (NumberFormatException e) {
                    // Unparseable input falls outside the range checked below.
                    personInt = Integer.MAX_VALUE;
                }
                // Falls back to 1 person when the server gives no minimum count.
                int minNum = 1;
                if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                    minNum = Integer.parseInt(classificationInfo.getMinNum());
                }

                // The allowed amount is from the per-person minimum up to 99999; for example,
                // 0.005 with the default 0.01 minimum is rejected.
                if (priceDouble < minPriceDouble || priceDouble > 99999) {
                    MessageUtils.showToastText(getContext(), "支付金额最小为" + minPriceDouble + "，最大为99999。");
                    return;
                }

                if (personInt < minNum || personInt > 9999999) {
                    MessageUtils.showToastText(getContext(), "推广人数最小为" + minNum + "，最大为9999999。");
                    return;
                }

                // The amount is divided by the head count, for example 10 for 5 people gives 2.0,
                // and that quotient becomes the entity's money below.
                double pricePerPerson = priceDouble / personInt;
                // BigDecimal.valueOf uses each double's decimal text, so the total-versus-minimum
                // comparison avoids binary rounding. For example, 0.03 for 5 people is below 0.01
                // × 5 = 0.05 and is rejected.
                if (BigDecimal.valueOf(priceDouble).compareTo(
                        BigDecimal.valueOf(minPriceDouble).multiply(BigDecimal.valueOf(personInt))) < 0) {
                    // In that example this gives 5 × 0.01, shown in the toast as the least
                    // acceptable amount.
                    double theMinPrice = personInt * minPriceDouble;
                    Toast.makeText(getContext(),
                            "根据您要求的推广人数，支付的金额至少应该是" + MoneyUtil.formatDisplayPrice(theMinPrice + "") + "元哦！",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // 自定义方案提交
                batteryPublishEntity.setNum(personInt);
                // Built from the raw double text, so 10 yuan for 5 people gives "10.0元，推广给5人浏览".
                batteryPublishEntity.setName(priceDouble + "元，推广给" + personInt + "人浏览");
                batteryPublishEntity.setMoney(pricePerPerson);
                batteryPublishEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                batteryPublishEntity.setPid(pid);
                batteryPublishEntity.setType(type);
            }

            // The payment screen gets the entity first; the dialog closes only after that call
            // returns.
            InformationBatteryPayActivity.start(getActivity(), batteryPublishEntity);

            // 关闭弹窗
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = PromotionPlanPopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Window settings are applied before super.onStart shows the dialog: full width, a bottom
        // rising animation, a transparent window background so the layout's own background shows,
        // and placement at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here because it needs the inflated binding from onCreateView.
        initView();
    }

    // 设置参数
    public void setPublishParams(String pid, String type, ClassificationInfoBean info) {
        this.pid = pid;
        this.type = type;
        this.classificationInfo = info;
    }

}
