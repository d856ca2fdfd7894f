/*
 * Shows a centred dialog with a grid of preset cancel reasons, lets the user mark one, and passes
 * its text to an OnCauseListener on confirm. The constructors only store the context and listener
 * and build two rounded backgrounds. onCreate then binds the buttons, calls loadReasons to fill
 * reasons from reasonType, and calls setupList to size the window and attach CancelReasonAdapter
 * over that same list. selectedIndex is shared state: row clicks in the adapter write it and
 * redraw the grid, and onClick reads it to pick the reason text.
 */
package app.takeaway.picker;

import android.app.Dialog;
import android.content.Context;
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

public class CancelOrderDialog extends Dialog implements View.OnClickListener {

    private static final String CANCEL_RESON_1_1 = "收货地址填错了";
    private static final String CANCEL_RESON_1_2 = "忘点主食";
    private static final String CANCEL_RESON_1_3 = "商家联系我取消";
    private static final String CANCEL_RESON_1_4 = "配送员联系我取消";
    private static final String CANCEL_RESON_1_5 = "点多了/点错了/点漏了";
    private static final String CANCEL_RESON_1_6 = "临时有事，不想要了";
    private static final String CANCEL_RESON_1_7 = "其他原因";

    private static final String CANCEL_RESON_8_1 = "商品规格选错了";
    private static final String CANCEL_RESON_8_2 = "数量选错了";
    private static final String CANCEL_RESON_8_3 = "商家联系我取消";
    private static final String CANCEL_RESON_8_4 = "临时有事，不想要了";
    private static final String CANCEL_RESON_8_5 = "其他原因";

    private static final String CANCEL_RESON_9_1 = "联系方式填错了";
    private static final String CANCEL_RESON_9_2 = "日期时间选错了";
    private static final String CANCEL_RESON_9_3 = "人数选错了";
    private static final String CANCEL_RESON_9_4 = "桌型选错了";
    private static final String CANCEL_RESON_9_5 = "商家联系我取消";
    private static final String CANCEL_RESON_9_6 = "临时有事，不想要了";
    private static final String CANCEL_RESON_9_7 = "其他原因";

    public Context context;
    public LayoutInflater inflater;
    /**
     * Raw list of reason strings filled by loadReasons and handed to the adapter; onClick casts
     * its entries back to String.
     */
    public ArrayList reasons;
    public GridView reasonGrid;
    public TextView noButton;
    public TextView yesButton;
    /**
     * Grid index of the chosen reason; -1 means nothing is chosen yet, and onClick then keeps the
     * dialog open.
     */
    public int selectedIndex = -1;
    /**
     * Both backgrounds are built once and shared by every grid row; they differ only in the colour
     * argument passed to DrawableFactory.
     */
    public final GradientDrawable normalBackground;
    public final GradientDrawable selectedBackground;
    public OnCauseListener listener;
    /**
     * Chooses the reason set in loadReasons; stays 1 when the two-argument constructor is used.
     */
    public int reasonType = 1;

    public CancelOrderDialog(Context context, OnCauseListener listener){
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // 6dp is passed for all four corner values and 1dp as the second argument; e.g. at a
        // density of 3 these become 18px and 3px.
        int width = NavigationBarUtils.dpToPx(this.context, 6.0f);
        int height = NavigationBarUtils.dpToPx(this.context, 1.0f);
        this.normalBackground = DrawableFactory.createRoundDrawable(0, height, this.context.getResources().getColor(R.color.base_dividingline_color), 0, 0, width, width, width, width);
        this.selectedBackground = DrawableFactory.createRoundDrawable(0, height, SkinTheme.getInstance().getThemeColor(), 0, 0, width, width, width, width);
    }

    /**
     * Same setup as the two-argument constructor, but also sets reasonType, which loadReasons
     * reads during onCreate.
     */
    public CancelOrderDialog(Context context, int reasonType, OnCauseListener listener){
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.reasonType = reasonType;
        this.inflater = LayoutInflater.from(context);
        int width = NavigationBarUtils.dpToPx(this.context, 6.0f);
        int height = NavigationBarUtils.dpToPx(this.context, 1.0f);
        this.normalBackground = DrawableFactory.createRoundDrawable(0, height, this.context.getResources().getColor(R.color.base_dividingline_color), 0, 0, width, width, width, width);
        this.selectedBackground = DrawableFactory.createRoundDrawable(0, height, SkinTheme.getInstance().getThemeColor(), 0, 0, width, width, width, width);
    }

    /**
     * Builds a new list on each call, so a repeated onCreate does not duplicate entries. Type 1
     * yields seven labels, type 8 five, and type -8 the seven _9_ labels. Any other type leaves
     * the list empty, so the grid has no rows and selectedIndex can never leave -1.
     */
    public final void loadReasons() {
        reasons = new ArrayList();
        if(reasonType == 1) {
            reasons.add(CANCEL_RESON_1_1);
            reasons.add(CANCEL_RESON_1_2);
            reasons.add(CANCEL_RESON_1_3);
            reasons.add(CANCEL_RESON_1_4);
            reasons.add(CANCEL_RESON_1_5);
            reasons.add(CANCEL_RESON_1_6);
            reasons.add(CANCEL_RESON_1_7);
        }else if(reasonType == 8) {
            reasons.add(CANCEL_RESON_8_1);
            reasons.add(CANCEL_RESON_8_2);
            reasons.add(CANCEL_RESON_8_3);
            reasons.add(CANCEL_RESON_8_4);
            reasons.add(CANCEL_RESON_8_5);
        }else if(reasonType == -8) {
            reasons.add(CANCEL_RESON_9_1);
            reasons.add(CANCEL_RESON_9_2);
            reasons.add(CANCEL_RESON_9_3);
            reasons.add(CANCEL_RESON_9_4);
            reasons.add(CANCEL_RESON_9_5);
            reasons.add(CANCEL_RESON_9_6);
            reasons.add(CANCEL_RESON_9_7);
        }
    }

    /**
     * Receives the text of the chosen reason; called once per confirm, just before dismiss.
     */
    public interface OnCauseListener {
        void onCause(String cause);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_cancel_order_layout);
        reasonGrid = (GridView) findViewById(R.id.recently_view);
        noButton = (TextView) findViewById(R.id.no);
        yesButton = (TextView) findViewById(R.id.yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        // loadReasons must run before setupList, because the adapter takes the reasons field when
        // it is constructed.
        loadReasons();
        setupList();
    }

    public final void setupList() {
        this.getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 19/20 of the screen; e.g. a screenWidth of 1080 gives 1080 / 20 = 54, and 54
        // times 19.0 = 1026px.
        attributes.width = (int) (BaseApplication.screenWidth / 20 * 19.0);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        // Tapping outside or pressing back dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        reasonGrid.setAdapter(new CancelReasonAdapter(reasonGrid));
    }

    public class CancelReasonAdapter extends BaseListAdapter<String> {

        public CancelReasonAdapter(AbsListView listView) {
            super(listView, reasons, R.layout.takeaway_cancel_order_item);
        }

        @Override
        public void convert(CommonViewHolder holder, String item, boolean isScrolling) {
            bindItem(holder, item, isScrolling);
        }

        public void bindItem(CommonViewHolder holder, String value, boolean isScrolling) {
            TextView name = (TextView) holder.findView(R.id.text_tv);
            LinearLayout root = (LinearLayout) holder.findView(R.id.root_ll);
            // The normal background is applied on every bind, because a recycled row view may
            // still carry the selected look from another position.
            root.setBackground(normalBackground);
            name.setText(value);
            if (mPosition == selectedIndex) {
                name.setTextColor(SkinTheme.getInstance().getThemeColor());
                root.setBackground(selectedBackground);
            } else {
                name.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            // The row's own id is used as the tag key, and the inherited mPosition is stored under
            // it, so the click handler knows which reason was tapped.
            root.setTag(root.getId(), mPosition);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index is stored; notifyDataSetChanged redraws every row, so the
                    // previous selection loses its highlight and the new one gains it. Tapping the
                    // same row again keeps it selected.
                    selectedIndex = (int) view.getTag(view.getId());
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.no){
            dismiss();
            return;
        }
        if(v.getId() == R.id.yes){
            // With no selection, a toast asks the user to pick a reason and the dialog stays open;
            // with one, the listener runs before dismiss.
            if(selectedIndex != -1){
                listener.onCause((String)reasons.get(selectedIndex));
                dismiss();
            }else{
                AppToast.showShort(context,"选择一个取消订单的原因");
                return;
            }
        }
    }
}
