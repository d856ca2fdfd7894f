/*
 * Bottom-sheet picker for the takeaway payment method. The entries are derived from the app's home
 * payment list and the order type. setupWindowAndList builds payWayList from those inputs, maps
 * the caller's selectedPayWayType to a row index, and then wires the list clicks. A tap reports
 * the chosen payWayType to the listener and closes the dialog. The exception is payWayType 1 when
 * the address has penalty 1: that row is shown with its description line visible and tapping it
 * does nothing. The adapter reads payWayList, selectedIndex and takeAwayAddress, which the other
 * methods share.
 */
package app.takeaway.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBottomSpareEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;
import app.binding.DialogTakeawayPublicAssemblyBinding;

/**
 * 选择支付方式的底部弹窗.
 */
public class PayWayDialog extends Dialog {
    public OnPayWaySelectedListener listener;
    public Context context;
    /**
     * Payment type code: 0 for the online entry, 1 for the entry built from
     * R.string.takeaway_cash_payway. On a tap it is overwritten with the tapped row's code.
     */
    public int selectedPayWayType;
    public List payWayList;
    public PayWayAdapter adapter;
    /**
     * Row index derived from selectedPayWayType in setupWindowAndList. If no row has that type, it
     * keeps its earlier value, which starts at 0.
     */
    public int selectedIndex;
    /**
     * Only orderType 1 allows the type-1 entry to be added.
     */
    public int orderType;
    /**
     * May be null. When it is non-null and penalty is 1, the type-1 row is blocked and its
     * description is shown.
     */
    public TakeAwayAddressBean takeAwayAddress;

    public DialogTakeawayPublicAssemblyBinding binding;

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int payWayType);
    }

    public PayWayDialog(Context context, int selectedPayWayType, int orderType, TakeAwayAddressBean entity) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.selectedPayWayType = selectedPayWayType;
        this.orderType = orderType;
        takeAwayAddress = entity;
    }

    /**
     * The height fits a 50dp header plus three 40dp rows, which is 170dp converted to pixels.
     */
    public final void setupWindowAndList() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                app.util2.NavigationBarUtils.dpToPx(context, 50.0f) + app.util2.NavigationBarUtils.dpToPx(context, 40.0f) * 3);
        getWindow().setGravity(Gravity.BOTTOM);

        // 检查是否有货到付款的按钮显示.
        boolean isShowOnLine = false;
        boolean isShowLand = false;
        boolean isShowLandPay;
        // Both flags stay false when the list is null or empty, which leaves payWayList empty.
        List<AppPaymentEntity> lands = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (lands != null && lands.size() != 0) {
            for (int i = 0; i < lands.size(); i++) {
                AppPaymentEntity resBean = lands.get(i);
                // isShowLand becomes true if any entry's name equals the CASH_TYPE key.
                if (PayWayType.CASH_TYPE.getKey().equals(resBean.name)) {
                    isShowLand = true;
                    break;
                }
            }

            // Online payment is hidden only when the list holds exactly one entry and that entry
            // is CASH_TYPE. For example, [CASH] gives online false and land true, while [other,
            // CASH] gives both true.
            if (lands.size() == 1) {
                AppPaymentEntity resBean = lands.get(0);
                if (PayWayType.CASH_TYPE.getKey().equals(resBean.name)) {
                    isShowOnLine = false;
                } else {
                    isShowOnLine = true;
                }
            } else {
                isShowOnLine = true;
            }
        }

        // The type-1 entry needs both orderType 1 and a CASH_TYPE entry in the home list.
        if (orderType == 1 && isShowLand) {
            isShowLandPay = true;
        } else {
            isShowLandPay = false;
        }

        // The order of adds fixes the row order: online (type 0) first, then the type-1 entry.
        payWayList = new ArrayList<>();
        if (isShowOnLine) {
            TakeAwayBottomSpareEntity onLinePay = new TakeAwayBottomSpareEntity();
            onLinePay.name = "在线支付";
            onLinePay.payWayType = 0;
            payWayList.add(onLinePay);
        }

        if (isShowLandPay) {
            TakeAwayBottomSpareEntity landPay = new TakeAwayBottomSpareEntity();
            landPay.name = context.getResources().getString(R.string.takeaway_cash_payway);
            landPay.payWayType = 1;
            payWayList.add(landPay);
        }

        // Finds the first row whose type matches the caller's selection, so the adapter can
        // highlight it.
        for (int i = 0; i < payWayList.size(); i++) {
            TakeAwayBottomSpareEntity payWayEntity = (TakeAwayBottomSpareEntity) payWayList.get(i);
            if (payWayEntity.payWayType == selectedPayWayType) {
                selectedIndex = i;
                break;
            }
        }

        adapter = new PayWayAdapter();
        binding.takeawayLv.setAdapter(adapter);
        binding.takeawayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectedIndex = position;
                // selectedIndex and selectedPayWayType are updated before the penalty check. A
                // blocked tap therefore still changes them, although nothing is reported.
                selectedPayWayType = ((TakeAwayBottomSpareEntity) payWayList.get(selectedIndex)).payWayType;
                if (1 == selectedPayWayType) {
                    if (takeAwayAddress != null) {
                        if (takeAwayAddress.penalty == 1) {
                            // Returns early, so the listener is not called and the dialog stays
                            // open.
                            return;
                        }
                    }
                }

                if (listener != null) {
                    listener.onPayWaySelected(selectedPayWayType);
                }
                dismiss();
            }
        });

        binding.cancelBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupWindowAndList dereferences it.
        binding = DialogTakeawayPublicAssemblyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowAndList();
    }

    public class PayWayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until setupWindowAndList has built payWayList.
            return payWayList == null ? 0 : payWayList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row layout is inflated only when there is no recycled view.
                // ViewHolderUtils.findCachedView is then used to look up its two TextViews.
                convertView = LayoutInflater.from(context).inflate(R.layout.takeaway_select_payway_item, null);
            }
            TextView itemName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.pay_way_tv);
            TextView descTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.desc_tv);

            // Colour and visibility are reset on every call, because a recycled view may carry the
            // previous row's state.
            itemName.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            itemName.setText(((TakeAwayBottomSpareEntity) payWayList.get(position)).name);

            if (selectedIndex == position) {
                itemName.setTextColor(SkinTheme.getInstance().getThemeColor());
            }
            // The description line is visible only for a type-1 row whose address is non-null with
            // penalty 1. Every other case hides it.
            if (1 == (((TakeAwayBottomSpareEntity) payWayList.get(position)).payWayType)) {
                if (takeAwayAddress != null) {
                    if (takeAwayAddress.penalty == 1) {
                        descTv.setVisibility(View.VISIBLE);
                    } else {
                        descTv.setVisibility(View.GONE);
                    }
                } else {
                    descTv.setVisibility(View.GONE);
                }
            } else {
                descTv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
