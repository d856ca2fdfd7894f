/*
 * Popup version of the promotion choice: it loads the ClassificationInfoBean itself and then
 * offers the same choice between a server plan and a custom amount and head count before opening
 * the payment screen. The constructor builds the views, shows a progress dialog and calls
 * InformationHelper.getBatterySetList with itself as receiver. dispatchNetResponse later hides the
 * progress, stores the bean, and sets up the sections and plan list. selectedPlanIndex and
 * customPlanSelected are shared by the adapter callback and onClick to keep the two choices
 * exclusive, and onClick turns them into a BatteryPublishEntity. Unlike the dialog, unparseable
 * custom input is rejected with a toast.
 */
package ui.battery.promotion;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.base.BasePopupWindow;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.binding.PromotionPlanPopBinding;
import app.list.adapter.PromotionPlanAdapter;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MoneyUtil;
import app.util.PopupWindowUtils;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

public class BatteryPromotionPopup extends BasePopupWindow implements View.OnClickListener {

    public PromotionPlanPopBinding binding;
    public PromotionPlanAdapter planAdapter;

    /**
     * Used as the context for inflation, the list layout, toasts and starting the payment screen.
     */
    public Activity activity;
    public String pid;
    public String type;
    public ClassificationInfoBean classificationInfo;
    /**
     * Stays an empty list until a response with promoteFlag "1" replaces it, and it may then
     * become null.
     */
    public List<PromotionPlanBean> plans = new ArrayList<>();

    // 方案选择状态 -2 没选择 -1自定义  >=0 推广方案
    public int selectedPlanIndex = -2;
    /**
     * Flipped only in onClick and cleared by the adapter callback; it changes together with the
     * custom content's visibility.
     */
    public boolean customPlanSelected = false;


    // 构造函数
    public BatteryPromotionPopup(Activity activity, String pid, String type) {
        // Base class setup runs before any view or window property is set.
        super.onCreate(activity);

        this.activity = activity;
        this.pid = pid;
        this.type = type;

        // Views are built before the request starts, so binding is ready when dispatchNetResponse
        // arrives.
        initView();

        showProgressDialog();
        InformationHelper.getBatterySetList(this);
    }

    private void initView() {
        // Inflated with no parent because the popup hosts the root through setContentView.
        binding = PromotionPlanPopBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(binding.getRoot());
        // The popup covers the whole screen, so closing is done by the layout's top areas and
        // close icon rather than by a touch outside the window.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        // Lets the keyboard resize the popup so the price and person fields stay reachable while
        // typing.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.setLayoutInScreen(this, true);

        // 顶部关闭区域
        binding.vTop.setOnClickListener(this);
        binding.vTop2.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // 自定义方案
        binding.ivCustomPlanSelect.setOnClickListener(this);

        // 去支付
        binding.tvGotoPay.setOnClickListener(this);
    }

    /**
     * Called only from dispatchNetResponse, and only for a non-empty list, so planAdapter stays
     * null until then.
     */
    public final void initPlanList() {
        planAdapter = new PromotionPlanAdapter(activity, plans);
        binding.recyclerviewPromotionPlan.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.recyclerviewPromotionPlan.setAdapter(planAdapter);

        // 设置选择监听
        planAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean select) {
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
    public void dispatchNetResponse(String code, int mark, String service, Object obj) {
        // Only responses tagged 4889 are handled; any other mark leaves this popup unchanged.
        if (mark == 4889) {
            cancelProgressDialog();

            // In this branch obj must be a ClassificationInfoBean, or the cast throws.
            if ("500".equals(code)) {
                classificationInfo = (ClassificationInfoBean) obj;
                if (classificationInfo != null) {
                    // 推广方案列表
                    if ("1".equals(classificationInfo.getPromoteFlag())) {
                        plans = classificationInfo.getList();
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
                    // A null bean shows the no-data view but leaves the plan section's visibility
                    // as it was.
                    binding.llNoData.setVisibility(View.VISIBLE);
                }
            } else if ("-1".equals(code)) {
                binding.llPromotionPlan.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
                AppToast.showShort(activity, Messages.networkError());
            } else {
                // 请求失败
                binding.llPromotionPlan.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
                AppHelper.showJsonMessageToast(activity, Messages.loadDataFailed(), service);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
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
                MessageUtils.showToastText(activity, "请选择推广方案");
                return;
            }

            BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

            // Only an in-range plan index takes this path; -1 and any other value go to custom
            // validation.
            if (selectedPlanIndex >= 0 && plans != null && !plans.isEmpty() && plans.size() > selectedPlanIndex) {
                // 推广方案下单
                PromotionPlanBean bean = plans.get(selectedPlanIndex);
                if (bean != null) {
                    // num and bounty must hold numeric text, or the parse throws.
                    batteryPublishEntity.setNum(Integer.parseInt(bean.getNum()));
                    batteryPublishEntity.setName(bean.getName());
                    batteryPublishEntity.setMoney(Double.parseDouble(bean.getBounty()));
                    batteryPublishEntity.setOntime(System.currentTimeMillis() + "");
                    batteryPublishEntity.setSetid(bean.getId());
                    batteryPublishEntity.setPid(pid);
                    batteryPublishEntity.setType(type);
                }
            } else {
                // 自定义方案验证
                String price = binding.etPrice.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(price)) {
                    MessageUtils.showToastText(activity, "请填写推广金额。");
                    return;
                }

                String person = binding.etPerson.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(person)) {
                    MessageUtils.showToastText(activity, "请填写推广人数。");
                    return;
                }

                // Text that does not parse, such as "1..2", gets the same prompt as an empty field
                // and stops here.
                double priceDouble;
                try {
                    priceDouble = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    MessageUtils.showToastText(activity, "请填写推广金额。");
                    return;
                }
                // Falls back to 0.01 per person when the server gives no minimum; a given value
                // must parse as a double.
                double minPriceDouble = 0.01;
                if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                    minPriceDouble = Double.parseDouble(classificationInfo.getMinPrice());
                }
                int personInt;
                try {
                    personInt = Integer.parseInt(person);
                } catch (NumberFormatException e) {
                    MessageUtils.showToastText(activity, "请填写推广人数。");
                    return;
                }
                int minNum = 1;
                if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                    minNum = Integer.parseInt(classificationInfo.getMinNum());
                }

                // For example, 100000 is rejected because the cap is 99999.
                if (priceDouble < minPriceDouble || priceDouble > 99999) {
                    MessageUtils.showToastText(activity, "支付金额最小为" + minPriceDouble + "，最大为99999。");
                    return;
                }

                if (personInt < minNum || personInt > 9999999) {
                    MessageUtils.showToastText(activity, "推广人数最小为" + minNum + "，最大为9999999。");
                    return;
                }

                // For example, 10 yuan for 4 people gives 2.5 per person, which becomes the
                // entity's money.
                double pricePerPerson = priceDouble / personInt;
                // The check is exact in decimal: 0.03 for 5 people is below 0.05 and triggers the
                // long toast below.
                if (BigDecimal.valueOf(priceDouble).compareTo(
                        BigDecimal.valueOf(minPriceDouble).multiply(BigDecimal.valueOf(personInt))) < 0) {
                    double theMinPrice = personInt * minPriceDouble;
                    Toast.makeText(activity,
                            "根据您要求的推广人数，支付的金额至少应该是" + MoneyUtil.formatDisplayPrice(theMinPrice + "") + "元哦！",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // 自定义方案提交
                batteryPublishEntity.setNum(personInt);
                // Uses the raw double text, so 10 for 4 people gives "10.0元，推广给4人浏览".
                batteryPublishEntity.setName(priceDouble + "元，推广给" + personInt + "人浏览");
                batteryPublishEntity.setMoney(pricePerPerson);
                batteryPublishEntity.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                batteryPublishEntity.setPid(pid);
                batteryPublishEntity.setType(type);
            }

            // Payment starts before dismiss, so the popup closes only after the payment screen has
            // been requested.
            InformationBatteryPayActivity.start(activity, batteryPublishEntity);

            // 关闭弹窗
            dismiss();
        }
    }

    /**
     * Passes straight to the base class without adding any behaviour.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    // 给外部调用的方法
    public void showAsDropDownOrderWindow(View view) {
        // Gravity 0 with zero offsets places the popup at the window origin. Because width and
        // height are MATCH_PARENT, it covers the screen, and view only provides the window to
        // attach to.
        showAtLocation(view, 0, 0, 0);
    }
}
