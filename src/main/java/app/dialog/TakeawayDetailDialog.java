/*
 * Shows a full-screen dialog that lists the paid lines of a takeaway order under a header with
 * shop and delivery details. onCreate inflates the binding, then adjustSize stretches the content
 * view to the screen's pixel size. populateView then filters the order's sub entries into items
 * and feeds them to a PayDetailsAdapter inside an AutoRefreshLayout with refreshing turned off.
 * The close icon only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.TakeawayPayOrderInfoBinding;
import app.takeaway.adapter.PayDetailsAdapter;
import app.util2.NavigationBarUtils;

public class TakeawayDetailDialog extends Dialog {
    public TakeawayPayOrderInfoBinding binding;
    public TakeawayOrderBean order;
    public Context context;
    /**
     * Raw list filled by populateView and shared with the adapter; it is never cleared, so a
     * second populateView call would append the same entries again.
     */
    public List items = new ArrayList<>();

    public TakeawayDetailDialog(Context context, TakeawayOrderBean order) {
        super(context, R.style.full_screen_dialog_style);
        this.context = context;
        this.order = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TakeawayPayOrderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adjustSize();
        populateView();

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void adjustSize() {
        int screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int screenHeight = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;
        // Uses the display metrics' full pixel height and width, so the content matches the screen
        // whatever its XML dimensions.
        binding.content.getLayoutParams().height = screenHeight;
        binding.content.getLayoutParams().width = screenWidth;
    }

    public final void populateView() {
        // A null order leaves the dialog with no adapter and no header; a null sub list still gets
        // an empty adapter and a filled header.
        if (order != null) {
            if (order.sub != null) {
                for (TakeAwaySubEntity entity : order.sub) {
                    // Skips entries with is_give equal to 1 and entries whose goods_name equals
                    // the fixed label; putting the constant first keeps a null goods_name from
                    // throwing.
                    if (entity.is_give != 1 && !"餐盒费".equals(entity.goods_name)) {
                        items.add(entity);
                    }
                }
            }
            PayDetailsAdapter adapter = new PayDetailsAdapter(context, items);
            binding.autoRefreshLayout.setItemSpacing(0);
            binding.autoRefreshLayout.setDefaultBackgroundColor(R.color.white);
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            binding.autoRefreshLayout.setAdapter(adapter);
            //-------- header ------------
            View header = LayoutInflater.from(context).inflate(R.layout.header_takeaway_pay_detail, null);
            TextView tv_take_way = header.findViewById(R.id.tv_take_way);
            TextView tv_take = header.findViewById(R.id.tv_take);
            TextView tv_address = header.findViewById(R.id.tv_address);
            TextView tv_contact = header.findViewById(R.id.tv_contact);
            TextView tv_phone = header.findViewById(R.id.tv_phone);
            TextView tv_store_name = header.findViewById(R.id.tv_store_name);
            binding.autoRefreshLayout.setHeaderView(header);
            tv_phone.setText(order.mobile);
            tv_store_name.setText(order.shop_name);
            // sendType 0 fills the header with comnickname and the order address, and 1 fills it
            // with the shop address. Any other value leaves those fields as inflated, while phone
            // and shop name are set for every order.
            if (order.sendType == 0) {
                tv_take_way.setText("收");
                tv_take.setText("收货信息");
                tv_contact.setText(order.comnickname);
                tv_address.setText(order.address);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_4fa1f4);
            } else if (order.sendType == 1) {
                tv_take_way.setText("取");
                tv_take.setText("取货信息");
                tv_contact.setText("预留电话：");
                tv_address.setText(order.shopAddress);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_63c346);
            }
        }
    }
}
