/*
 * Shows an order's progress entries as a bottom-sheet timeline, one row per element of
 * order.order_process. onCreate inflates the view binding, stretches the window to full width at
 * the bottom, attaches OrderStatusAdapter and caps the list height; the close icon dismisses. The
 * adapter marks the final entry as the current step and draws earlier entries as past steps with a
 * connector line.
 */
package app.takeaway.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayOrderStatusBean;

import app.binding.TakeawayOrderDetailsStatusBinding;
import app.util2.NavigationBarUtils;

public class OrderStatusDialog extends Dialog {

    public Context context;
    /**
     * Must be non-null by onCreate, because its order_process list is read there when the adapter
     * is built.
     */
    public TakeawayOrderBean order;
    public TakeawayOrderDetailsStatusBinding binding;

    public OrderStatusDialog(Context context, TakeawayOrderBean order) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.order = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TakeawayOrderDetailsStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        binding.listLv.setAdapter(new OrderStatusAdapter(binding.listLv));
        // Caps the list at two thirds of the screen height; e.g. a screenHeight of 1920 gives 1920
        // * 2 / 3 = 1280.
        binding.listLv.setMaxHeight(BaseApplication.screenHeight * 2 / 3);
        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public class OrderStatusAdapter extends BaseListAdapter<TakeawayOrderStatusBean> {

        public int topPadding;

        public OrderStatusAdapter(AbsListView listView) {
            super(listView, order.order_process, R.layout.dialog_takeaway_order_details_status_item);
        }

        @Override
        public void convert(CommonViewHolder holder, TakeawayOrderStatusBean item, boolean isScrolling) {
            bindItem(holder, item, isScrolling);
        }

        public void bindItem(CommonViewHolder holder, TakeawayOrderStatusBean item, boolean isScrolling) {
            ImageView orderImg = (ImageView) holder.findView(R.id.order_img);
            LinearLayout rootLayout = (LinearLayout) holder.findView(R.id.root_ll);
            TextView orderNameTV = (TextView) holder.findView(R.id.order_name_tv);
            TextView orderTimeTV = (TextView) holder.findView(R.id.order_time_tv);
            View lineView = holder.findView(R.id.line);
            // Recomputed on each bind; the 20dp value is used only as top padding when the
            // timeline has a single entry.
            topPadding = NavigationBarUtils.dpToPx(mCxt, 20);

            orderTimeTV.setText(item.ctime);
            orderNameTV.setText(item.ctitle);

            int currentState = mPosition;
            int size = mDatas.size();
            // The last entry is the current step: it gets the "now" icon, no connector line and
            // the primary text colour. With one entry it is also position 0 and gets the top
            // padding. E.g. with three entries, positions 0 and 1 get the normal icon and line,
            // and position 2 gets the current style.
            if(currentState == (size - 1)){
                orderImg.setImageDrawable(mCxt.getDrawable(R.mipmap.takeaway_order_state_now));
                lineView.setVisibility(View.GONE);
                if(mPosition == 0){
                    rootLayout.setPadding(0,topPadding,0,0);
                }else{
                    rootLayout.setPadding(0,0,0,0);
                }
                orderNameTV.setTextColor(context.getColor(R.color.base_txt_one_color));
                orderTimeTV.setTextColor(context.getColor(R.color.base_txt_one_color));
            }else{
                orderImg.setImageDrawable(mCxt.getDrawable(R.drawable.takeaway_order_state_normal));
                lineView.setVisibility(View.VISIBLE);
                rootLayout.setPadding(0,0,0,0);
                orderNameTV.setTextColor(context.getColor(R.color.base_txt_three_color));
                orderTimeTV.setTextColor(context.getColor(R.color.base_txt_three_color));
            }
        }
    }
}
