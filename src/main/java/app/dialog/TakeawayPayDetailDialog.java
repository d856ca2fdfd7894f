/*
 * Shows a full-screen dialog with a takeaway order's payment details. onCreate inflates the view
 * binding, sizes the content to the display's pixels, then builds the list and header. The order's
 * sub entries are filtered into a list shown by AutoRefreshLayout with refresh turned off, under a
 * header with the shop, phone and either delivery or pickup details. The close icon dismisses the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import adapter.PayDetailsAdapter;
import app.binding.TakeawayPayOrderInfoBinding;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeawayPayDetailDialog extends Dialog {

    private Context context;

    private UniTakeawayOrderBean order;

    /**
     * Filled once in bindHeader; onCreate runs once per dialog, so entries are not added twice.
     */
    private List<UniTakeAwaySubEntity> items = new ArrayList<>();

    private TakeawayPayOrderInfoBinding binding;

    public TakeawayPayDetailDialog(Context context, UniTakeawayOrderBean order) {
        super(context,R.style.full_screen_dialog_style);

        this.context = context;
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TakeawayPayOrderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adjustSize();

        bindHeader();
    }

    protected void adjustSize(){
        int dw = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int dh = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;

        // Stretches the content to the full display size in pixels.
        binding.content.getLayoutParams().height = dh;
        binding.content.getLayoutParams().width = dw;
    }

    protected void bindHeader(){
        // A null order leaves the list and header unset, but the close icon is still wired below.
        if (order != null){

            if (order.sub != null){
                for (UniTakeAwaySubEntity entity : order.sub) {
                    // Leaves out gifted entries (is_give 1) and entries whose goods name equals
                    // this literal; all others are listed.
                    if (entity.is_give == 1 || "餐盒费".equals(entity.goods_name)){

                    }else{
                        items.add(entity);
                    }
                }
            }

            PayDetailsAdapter adapter = new PayDetailsAdapter(context, items);

            binding.autoRefreshLayout.setItemSpacing(0);
            binding.autoRefreshLayout.setDefaultBackgroundColor(R.color.white);
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            binding.autoRefreshLayout.setAdapter(adapter);


            View headerView = LayoutInflater.from(context).inflate(R.layout.header_takeaway_pay_detail,null);

            TextView tv_take_way = headerView.findViewById(R.id.tv_take_way);   //外卖的取送
            TextView tv_take = headerView.findViewById(R.id.tv_take);   //取送方标题
            TextView tv_address = headerView.findViewById(R.id.tv_address);  //取送地址
            TextView tv_contact = headerView.findViewById(R.id.tv_contact);  //取送方联系人/预留电话
            TextView tv_phone = headerView.findViewById(R.id.tv_phone);  //收送方手机号
            TextView tv_store_name = headerView.findViewById(R.id.tv_store_name);

            binding.autoRefreshLayout.setHeaderView(headerView);

            tv_phone.setText(order.mobile);

            tv_store_name.setText(order.shop_name);

            // sendType 0 shows receiving details with the order's address and nickname; 1 shows
            // pickup details with the shop address and a fixed label in the contact field; any
            // other value leaves these views as inflated.
            if (order.sendType == 0){
                tv_take_way.setText("收");
                tv_take.setText("收货信息");
                tv_contact.setText(order.comnickname);
                tv_address.setText(order.address);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_4fa1f4);
            }else if (order.sendType == 1){
                tv_take_way.setText("取");
                tv_take.setText("取货信息");
                tv_contact.setText("预留电话：");
                tv_address.setText(order.shopAddress);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_63c346);
            }
        }

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
