/*
 * Shows a full-width dialog docked to the bottom of the screen, listing an order's progress steps
 * from order.order_process as a vertical timeline. The adapter styles the last entry as the
 * current state: a distinct icon, darker text and no connector line. Earlier entries get the
 * normal icon, lighter text and a visible line. The list height is capped at two thirds of the
 * screen, and the close icon dismisses the dialog.
 */
package app.dialog5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderStatusBean;

import app.binding.OrderStatusBinding2;
import app.util2.NavigationBarUtils;

public class OrderDetailsDialog extends Dialog {
    private OrderStatusBinding2 binding;
    private Context context;
    private UniTakeawayOrderBean order;

    public OrderDetailsDialog(Context context, UniTakeawayOrderBean order) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.order = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderStatusBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window dialogWindow = this.getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the sheet span
        // edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        binding.listLv.setAdapter(new OrderStatusAdapter(binding.listLv));
        // The list's maximum height is capped; for example, a screenHeight of 1920 gives 1920 × 2
        // / 3 = 1280 px.
        binding.listLv.setMaxHeight(BaseApplication.screenHeight * 2 / 3);
        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    private class OrderStatusAdapter extends BaseListAdapter<UniTakeawayOrderStatusBean> {
        private int itemPadding;

        public OrderStatusAdapter(AbsListView listView) {
            // The step list is taken from order when the adapter is built, so a null order throws
            // here.
            super(listView, order.order_process, R.layout.dialog_takeaway_order_details_status_item);
        }

        private void bindItem(CommonViewHolder holder, UniTakeawayOrderStatusBean item, boolean isSelected) {
            ImageView imageIV = holder.findView(R.id.order_img);
            LinearLayout rootLL = holder.findView(R.id.root_ll);
            TextView nameTV = holder.findView(R.id.order_name_tv);
            TextView timeTV = holder.findView(R.id.order_time_tv);
            View line = holder.findView(R.id.line);

            // This 20dp padding is applied only when the list holds a single step.
            itemPadding = NavigationBarUtils.dpToPx(mCxt, 20.0F);

            timeTV.setText(item.ctime);
            nameTV.setText(item.ctitle);

            // The last index is treated as the current state. With steps at positions 0, 1 and 2,
            // only position 2 gets the current-state icon and hides its line, so the timeline ends
            // there. With one step, position 0 is both first and last, so it also gets the top
            // padding.
            if (mPosition == mDatas.size() - 1) {
                imageIV.setImageDrawable(mCxt.getDrawable(R.mipmap.takeaway_order_state_now));
                line.setVisibility(View.GONE);
                if (mPosition == 0) {
                    rootLL.setPadding(0, itemPadding, 0, 0);
                } else {
                    // Padding is set on every branch, so a cell bound earlier with the single-step
                    // top padding does not keep it.
                    rootLL.setPadding(0, 0, 0, 0);
                }
                nameTV.setTextColor(context.getColor(R.color.base_txt_one_color));
                timeTV.setTextColor(context.getColor(R.color.base_txt_one_color));
            } else {
                imageIV.setImageDrawable(mCxt.getDrawable(R.drawable.takeaway_order_state_normal));
                line.setVisibility(View.VISIBLE);
                rootLL.setPadding(0, 0, 0, 0);
                nameTV.setTextColor(context.getColor(R.color.base_txt_three_color));
                timeTV.setTextColor(context.getColor(R.color.base_txt_three_color));
            }
        }

        @Override
        public void convert(CommonViewHolder holder, UniTakeawayOrderStatusBean item, boolean isSelected) {
            bindItem(holder, item, isSelected);
        }
    }
}
