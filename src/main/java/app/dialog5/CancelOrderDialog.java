/*
 * Shows a centered dialog that lists a fixed set of order-cancellation reasons in a grid and
 * passes the chosen reason to a listener. Tapping a cell stores its index in selectedReason and
 * redraws the grid, so only that cell gets the theme-colored text and border. The confirm button
 * reads the same index to pick the reason string. The two border drawables are built once in the
 * constructor and shared by every cell. In onCreate, the views must be found and the reasons
 * loaded before the adapter is created, because the adapter captures both reasonList and reasons.
 */
package app.dialog5;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;

import java.util.ArrayList;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

public class CancelOrderDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private ArrayList reasons;
    /**
     * -1 means nothing is picked yet, and confirm will not proceed while it stays -1. Otherwise it
     * is a position in reasons, set only by tapping a grid cell.
     */
    private int selectedReason = -1;
    LayoutInflater inflater;
    private CancelReasonListener listener;
    GridView reasonList;
    TextView noButton;
    TextView yesButton;

    /**
     * Both drawables have a transparent fill, a 1dp stroke and 6dp corners. They differ only in
     * stroke color: the divider color for normalBackground and the theme color for
     * selectedBackground.
     */
    final GradientDrawable normalBackground;
    final GradientDrawable selectedBackground;

    public CancelOrderDialog(Context context, CancelReasonListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);

        int radius = NavigationBarUtils.dpToPx(this.context, 6.0F);
        int strokeWidth = NavigationBarUtils.dpToPx(this.context, 1.0F);
        normalBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, strokeWidth,
                (this.context.getResources().getColor(R.color.base_dividingline_color)),
                Color.TRANSPARENT, Color.TRANSPARENT, radius, radius, radius, radius);

        selectedBackground = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, strokeWidth,
                SkinTheme.getInstance().getThemeColor(),
                Color.TRANSPARENT, Color.TRANSPARENT, radius, radius, radius, radius);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uni_dialog_takeaway_cancel_order_layout);
        reasonList = findViewById(R.id.recently_view);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // loadReasons must run before setupViews, since the ReasonAdapter constructor hands the
        // reasons field to the base adapter.
        loadReasons();
        setupViews();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no) {
            dismiss();
        } else if (view.getId() == R.id.yes) {
            // With a selection, the listener gets the reason text at that index and the dialog
            // closes. Without one, a short toast shows and the dialog stays open. The listener is
            // not null-checked, so a null listener throws here.
            if (selectedReason != -1) {
                listener.onCause((String) reasons.get(selectedReason));
                dismiss();
            } else {
                AppToast.showShort(context, "选择一个取消订单的原因");
            }
        }
    }

    /**
     * The order of these adds is the order of grid positions, so selectedReason indexes straight
     * into this list.
     */
    private void loadReasons() {
        reasons = new ArrayList();

        reasons.add("收货地址填错了");
        reasons.add("忘点主食");
        reasons.add("商家联系我取消");
        reasons.add("配送员联系我取消");
        reasons.add("点多了/点错了/点漏了");
        reasons.add("临时有事，不想要了");
        reasons.add("其他原因");
    }

    private void setupViews() {
        //设置窗口的入场动画和退场动画
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The window is 19/20 of the screen width; for example, a screenWidth of 1080 gives 1080 /
        // 20 = 54, then 54 × 19.0 = 1026 px.
        params.width = (int) (BaseApplication.screenWidth / 20 * 19.0);
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);//点击dialog之外的地方可以关闭
        setCancelable(true);//提供返回的功能


        ReasonAdapter adapter = new ReasonAdapter(reasonList);
        reasonList.setAdapter(adapter);
    }

    private class ReasonAdapter extends BaseListAdapter {
        public ReasonAdapter(AbsListView listView) {
            super(listView, reasons, R.layout.uni_takeaway_cancel_order_item);
        }

        @Override
        public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
            bindItem(holder, (String) item, isSelected);
        }

        private void bindItem(CommonViewHolder holder, String item, boolean isSelected) {
            TextView nameTV = holder.findView(R.id.text_tv);
            LinearLayout rootLL = holder.findView(R.id.root_ll);
            // The normal border is applied on every bind and then replaced only for the selected
            // position, so a cell that loses the selection goes back to the plain border.
            rootLL.setBackground(normalBackground);
            nameTV.setText(item);

            if (mPosition == selectedReason) {
                nameTV.setTextColor(SkinTheme.getInstance().getThemeColor());
                rootLL.setBackground(selectedBackground);
            } else {
                nameTV.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            // The position is stored as a tag keyed by the view's own id, so the click handler
            // reads the position from the latest bind. A tap updates selectedReason and
            // notifyDataSetChanged rebinds the cells, which moves the highlight. Tapping the
            // selected cell again leaves it selected.
            rootLL.setTag(rootLL.getId(), mPosition);
            rootLL.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    int pos = (int) view.getTag(view.getId());
                    selectedReason = pos;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * onCause is called only when the user confirms with a reason picked, and then the dialog
     * dismisses.
     */
    public interface CancelReasonListener {
        void onCause(String reason);
    }
}
