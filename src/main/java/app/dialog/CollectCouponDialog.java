/*
 * Shows a coupon-collect popup that fills its texts from the coupon passed to the constructor and
 * tells an optional listener when the collect button is tapped. The coupon is read only in
 * onCreate, so it must be given before the dialog is first shown. The listener is read at tap
 * time, so setListener may be called at any point before the tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCollectCouponBean;

import app.binding.OutshopCollectBinding;

public class CollectCouponDialog extends Dialog {

    public Context context;

    public RelativeLayout parentLayout;

    public OnCollectListener listener;
    public UniTakeAwayCollectCouponBean coupon;
    public OutshopCollectBinding binding;

    public interface OnCollectListener {
        void onCollect();
    }

    /**
     * The coupon may be null; onCreate then leaves the money, type, description and date texts at
     * whatever the layout holds.
     */
    public CollectCouponDialog(Context context, UniTakeAwayCollectCouponBean coupon) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.coupon = coupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OutshopCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        parentLayout = findViewById(R.id.parent_layout);

        // These attributes are applied after setLayout, so the window ends up 1000 by 800 pixels
        // on a transparent background rather than full screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = 1000;
        lp.height = 800;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        // Every coupon text is set only when a coupon was passed in.
        if (coupon != null) {
            binding.tvMoney.setText(""+coupon.money);
            // A nonzero full_money picks the threshold wording: full_money 20 and money 5 give
            // 满20减5元, while full_money 0 with money 5 gives 下单立减5元.
            if(coupon.full_money != 0) {
                binding.tvType.setText("满减券");
                binding.tvActiveDesc.setText("满"+coupon.full_money+"减"+coupon.money+"元");
            }else{
                binding.tvType.setText("立减券");
                binding.tvActiveDesc.setText("下单立减"+coupon.money+"元");
            }
            binding.tvDate.setText("有效期至"+coupon.to_time);
        }

        binding.tvGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener is notified while the dialog
                // is already closing.
                dismiss();
                if (listener != null) {
                    listener.onCollect();
                }
            }
        });
    }

    public void setListener(OnCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
