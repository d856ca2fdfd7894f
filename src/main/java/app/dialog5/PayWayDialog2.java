/*
 * Shows a bottom sheet of payment options, online (payWayType 0) and cash (payWayType 1), and
 * reports the tapped option's type to a listener. The choices come from the app-wide payment list
 * in BaseApplication's home result, filtered by orderType. onCreate must inflate the binding
 * before initViews runs, because initViews builds payWays and wires the list. The click handler
 * and PayOptionAdapter share payWays and selectedIndex. A cash option for an address with penalty
 * 1 shows an extra description row, and tapping it neither notifies the listener nor closes the
 * dialog.
 */
package app.dialog5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayBottomSpareEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.binding.TakeawayDialogBinding;
import app.util.SkinTheme;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

/**
 * Description:    支付方式选择对话框
 */

public class PayWayDialog2 extends Dialog {

    public Context context;
    // 当前菜单的支付方式
    public int payWayType;
    /**
     * Only the value 1 allows the cash option to be offered.
     */
    public int orderType;
    /**
     * May be null; only its penalty flag is read, to block and annotate the cash option.
     */
    public UniAddressScBean address;
    /**
     * Position in payWays to highlight; it stays 0 when no option matches payWayType.
     */
    public int selectedIndex;
    // 支付方式集合
    public List payWays;
    public PayWayOptionAdapter payWayAdapter;
    public OnPayWaySelectedListener listener;
    public TakeawayDialogBinding binding;

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int result);
    }

    public PayWayDialog2(Context context, int payWayType, int orderType, UniAddressScBean address) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.payWayType = payWayType;
        this.orderType = orderType;
        this.address = address;
    }

    public final void initViews() {
        // 设置样式
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Height is three 40dp rows plus 50dp, so on a 3x density screen it is 3*120 + 150 =
        // 510px.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, (NavigationBarUtils.dpToPx(context, 40) * 3 + NavigationBarUtils.dpToPx(context, 50)));
        getWindow().setGravity(Gravity.BOTTOM);

        // A single match on the cash key is enough, so the loop stops at the first one.
        boolean cashPayway = false; // 判断有没有货到付款 true=有
        boolean onlinePayway = false;
        List<AppPaymentEntity> paymentEntities = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (paymentEntities != null && paymentEntities.size() != 0) {
            for (int i = 0; i < paymentEntities.size(); i++) {
                AppPaymentEntity paymentEntity = paymentEntities.get(i);
                if (PayWayType.CASH_TYPE.getKey().equals(paymentEntity.name)) {
                    cashPayway = true;
                    break;
                }
            }
            // Online is offered whenever there are two or more entries, or exactly one entry that
            // is not cash; a null or empty list leaves both flags false and the dialog empty.
            if (paymentEntities.size() == 1) {
                AppPaymentEntity paymentEntity = paymentEntities.get(0);
                if (!PayWayType.CASH_TYPE.getKey().equals(paymentEntity.name)) {
                    onlinePayway = true;
                }
            } else {
                onlinePayway = true;
            }
        }

        boolean pickupPayway = false;
        // Cash needs both orderType 1 and a cash entry, so a cash-only list with another orderType
        // yields no options.
        if (orderType == 1) {
            if (cashPayway) {
                pickupPayway = true;
            }
        }
        payWays = new ArrayList<>();
        if (onlinePayway) {
            UniTakeAwayBottomSpareEntity entity = new UniTakeAwayBottomSpareEntity();
            entity.name = "在线支付";
            entity.payWayType = 0;
            payWays.add(entity);
        }
        if (pickupPayway) {
            UniTakeAwayBottomSpareEntity entity = new UniTakeAwayBottomSpareEntity();
            entity.name = context.getResources().getString(R.string.takeaway_cash_payway);
            entity.payWayType = 1;
            payWays.add(entity);
        }
        // If payWayType matches neither option, for example 1 when only online is offered,
        // selectedIndex keeps its earlier value, 0 on a new dialog.
        for (int i = 0; i < payWays.size(); i++) {
            if (((UniTakeAwayBottomSpareEntity) payWays.get(i)).payWayType == payWayType) {
                selectedIndex = i;
                break;
            }
        }
        payWayAdapter = new PayWayOptionAdapter();
        binding.takeawayList.setAdapter(payWayAdapter);
        binding.takeawayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                // Both fields are updated before the penalty check, so a rejected cash tap still
                // leaves payWayType at 1.
                selectedIndex = index;
                payWayType = ((UniTakeAwayBottomSpareEntity)payWays.get(selectedIndex)).payWayType;
                // 货到付款 && 地址是否需要惩罚 == 1
                if (1 == payWayType &&
                        address != null && address.penalty == 1) {
                    return;
                } else {
                    if (listener != null) {
                        listener.onPayWaySelected(payWayType);
                    }
                    dismiss();
                }
            }
        });
        binding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TakeawayDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    public class PayWayOptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // payWays is only built in initViews, so a count asked before then is 0 instead of a
            // null dereference.
            return payWays == null ? 0 : payWays.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entity, so code that needs the option reads payWays
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.takeaway_select_payway_item, null);
            }
            TextView payNameTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.pay_way_tv);
            TextView descTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.desc_tv);

            // Resets to the base colour first because a recycled row may still carry the theme
            // colour from a previously selected row.
            payNameTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            payNameTv.setText(((UniTakeAwayBottomSpareEntity) payWays.get(position)).name);
            if (selectedIndex == position) {
                payNameTv.setTextColor(SkinTheme.getInstance().getThemeColor());
            }
            // Uses the same cash-plus-penalty rule as the click handler, so the row that shows the
            // description is the one whose tap is ignored.
            if (1 == ((UniTakeAwayBottomSpareEntity)payWays.get(position)).payWayType &&
                    address != null && address.penalty == 1) {
                descTv.setVisibility(View.VISIBLE);
            } else {
                descTv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * With no listener set, a valid tap still dismisses the dialog but reports nothing.
     */
    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }
}
