/*
 * Lists the payment methods offered by the application's home result and marks the one matching
 * the type given to the constructor. Tapping a row reports that entry to the PayWayListener and
 * closes the dialog. The list is built once in onCreate through loadPayWays and setupList. The
 * inner adapter draws each row's icon and shows the check mark on the preselected row only.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.IListView;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 选择支付方式
 */
public class PayWayDialog2 extends Dialog {
    private Context context;

    private IListView payWayList;

    private PayWayAdapter adapter;
    private PayWayListener listener;
    /**
     * Defaults to 0, so the first entry is marked when no type is given or none matches.
     */
    private int selectedIndex = 0;
    private List payWays;
    private String selectedPayType;

    public PayWayDialog2(Context context, String type) {
        super(context, R.style.red_dialog);
        this.context = context;
        selectedPayType = type;
    }

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.order_item_change_payway_layout);
        payWayList = (IListView) this.findViewById(R.id.order_change_payway_lv);
        setupList();

    }

    /**
     * Keeps, in their original order, only the entries whose name equals the key of one of three
     * PayWayType values; other names are skipped. Each kept entry takes the name as payType, the
     * title as the shown name, and that type's icon resource id in url. A null source list yields
     * an empty list.
     */
    private List loadPayWays() {
        List WheelItems = new ArrayList();
        List<AppPaymentEntity> checkPaymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (checkPaymentList == null) {
            return WheelItems;
        }
        for (int i = 0; i < checkPaymentList.size(); i++) {
            AppPaymentEntity appCPayItem = checkPaymentList.get(i);
            if (appCPayItem.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity p1 = new PayWayEntity();
                p1.payType = appCPayItem.name;
                p1.payName = appCPayItem.title;
                p1.url = PayWayType.ALIPAY_TYPE.getIconRes();
                WheelItems.add(p1);
            } else if (appCPayItem.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity p2 = new PayWayEntity();
                p2.payType = appCPayItem.name;
                p2.payName = appCPayItem.title;
                p2.url = PayWayType.WEIXIN_TYPE.getIconRes();
                WheelItems.add(p2);
            } else if (appCPayItem.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity p3 = new PayWayEntity();
                p3.payType = appCPayItem.name;
                p3.payName = appCPayItem.title;
                p3.url = PayWayType.STRIPE_TYPE.getIconRes();
                WheelItems.add(p3);
            }

        }
        return WheelItems;
    }

    private void setupList() {
        payWays = loadPayWays();
        // The first entry whose payType equals the given type wins. For example, a match at index
        // 1 puts the check mark on the second row.
        if (!TextTimeUtils.isEmptyOrNull(selectedPayType)) {
            for (int i = 0; i < payWays.size(); i++) {
                if (selectedPayType.equals(((PayWayEntity) payWays.get(i)).payType)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        adapter = new PayWayAdapter(context, payWays, selectedIndex);
        payWayList.setDividerHeight(0);
        payWayList.setAdapter(adapter);
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The dialog is dismissed right after the listener runs, so the updated index is
                // not shown again.
                selectedIndex = position;
                if (listener != null) {
                    listener.onPayWayListener((PayWayEntity) payWays.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Shares the dialog's list. The checked row is fixed when the adapter is constructed; taps do
     * not move it.
     */
    class PayWayAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List payWays;
        private int selectedPosition = -1;
        private Context context;
        private String selectedPayName;
        /**
         * Overwritten in the constructor with 10 dp converted to pixels; for example, 30 px at a
         * density of 3.
         */
        private int paddingPx = 10;

        public PayWayAdapter(Context context, List payWays, int selected) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.payWays = payWays;
            selectedPosition = selected;
            paddingPx = NavigationBarUtils.dpToPx(context, 10);

        }

        public PayWayEntity getItem(int position) {
            return (PayWayEntity) payWays.get(position);
        }

        public int getCount() {
            return payWays.size();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through convertView, and child views are looked up through a per-view
         * cache.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.csl_prod_order_payway, parent, false);
            }
            TextView name_tv = (TextView) ViewHolderUtils.findCachedView(convertView,
                    R.id.pay_name_tv);
            ImageView isCheck_show = (ImageView) ViewHolderUtils.findCachedView(convertView,
                    R.id.is_check_show);

            name_tv.setText(((PayWayEntity) payWays.get(position)).payName);
            Drawable d = context.getResources().getDrawable(((PayWayEntity) payWays.get(position)).url);
            // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
            // bounds. The drawable's minimum size is used here.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            name_tv.setCompoundDrawablePadding(paddingPx);
            name_tv.setCompoundDrawables(d, null, null, null);

            // Non-selected rows must hide the check mark explicitly; otherwise a recycled row that
            // once showed it would keep it.
            if (selectedPosition == position) {
                isCheck_show.setVisibility(View.VISIBLE);
                isCheck_show
                        .setImageResource(R.mipmap.order_change_payway_img);
                selectedPayName = ((PayWayEntity) payWays.get(position)).payName;
            } else {
                isCheck_show.setVisibility(View.GONE);
            }
            return convertView;
        }


    }

    /**
     * Receives the entity of the tapped row, carrying its payType and shown name.
     */
    public interface PayWayListener {
        public void onPayWayListener(PayWayEntity payWay);

    }
}
