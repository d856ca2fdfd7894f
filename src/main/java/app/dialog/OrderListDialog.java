/*
 * Bottom sheet listing the goods of an order, two thirds of the screen tall. onCreate picks the
 * adapter by type: 1 gets a FakeOrderAdapter built from the context alone, and any other value
 * gets an OrderGoodsAdapter2 over orders with source, flag and an optional keyword. Tapping a row
 * opens the order details screen for that row's order id and closes the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;

import app.binding.EbussinessOrderSublistBinding;
import app.ebusiness.FakeOrderAdapter;
import app.ebusiness.OrderGoodsAdapter2;
import app.util2.TextTimeUtils;

import java.util.List;

public class OrderListDialog extends Dialog
{
    private Context context;
    private List orders;
    private int type, source, flag;
    private String keyword;
    private EbussinessOrderSublistBinding binding;

    /**
     * Leaves keyword null and flag 0, so the adapter receives flag 0 and setUseDate is skipped.
     */
    public OrderListDialog(Context context,int type,List orders,int source)
    {
        super(context,R.style.red_dialog);
        this.context = context;
        this.type = type;
        this.orders = orders;
        this.source = source;
    }

    public OrderListDialog(Context context,int type,List orders,int source, String keyword, int flag)
    {
        super(context,R.style.red_dialog);
        this.context = context;
        this.type = type;
        this.orders = orders;
        this.source = source;
        this.keyword = keyword;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = EbussinessOrderSublistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a pixel fraction of BaseApplication.screenHeight: a screen height of 1920
        // gives 1280.
        lp.height = BaseApplication.screenHeight * 2 / 3;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);

        if (type == 1) {
            FakeOrderAdapter adapter = new FakeOrderAdapter(context);
            binding.orderListLv.setAdapter(adapter);
        } else {
            // With null or empty orders the count text keeps whatever the layout holds. For 3
            // entries it reads 内含3种商品.
            if (orders != null && orders.size() > 0) {
                binding.numOrderTv.setText("内含" + orders.size() + "种商品");
            }

            OrderGoodsAdapter2 adapter = new OrderGoodsAdapter2(context, orders, 0, false, source, 0, false, flag);
            // A null or empty keyword leaves the adapter's use date untouched.
            if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                adapter.setUseDate(keyword);
            }
            binding.orderListLv.setAdapter(adapter);
        }

        binding.orderListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
            {
                // The row position indexes orders directly, and the entry must be an
                // EbOrderListChildBean. Source is passed on to the detail screen, and the sheet
                // closes after the launch.
                EbussinessOrderDetailsActivity.launchActivity(context, ((EbOrderListChildBean)orders.get(pos)).getOrderId(),source);
                dismiss();
            }
        });
        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

}
