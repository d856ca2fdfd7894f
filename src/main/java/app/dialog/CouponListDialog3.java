/*
 * Presents a list of coupons as a grid in a dialog pinned to the bottom of the screen at full
 * width, under a styled title supplied by the caller. The constructor only stores the context,
 * coupon list, title and listener, and onCreate then sizes the window, inflates the layout and
 * attaches the inner adapter. The adapter reads the outer coupon list and listener directly.
 * Tapping a cell passes that cell's coupon to the listener, if one is set, and then closes the
 * dialog, while the close icon only closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniSuponCouponBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class CouponListDialog3 extends Dialog {

    private Context context;

    private TextView confirmTv;

    private TextView titleTv;

    private GridView gridView;

    private CouponAdapter couponAdapter;

    /**
     * Shared with the adapter: its size sets the grid's item count and each cell reads its coupon
     * by position. A null list gives an empty grid.
     */
    private List<UniSuponCouponBean> coupons;

    private Spannable title;

    private int selectedColor, normalColor;

    private GradientDrawable selectedBg;

    private GradientDrawable normalBg;

    private ImageView closeIv;

    /**
     * May be null; a cell click checks it before calling and dismisses the dialog either way.
     */
    private OnCouponSelectListener listener;

    /**
     * Receives the coupon object itself, taken from the list at the tapped position.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(UniSuponCouponBean coupon);
    }

    public CouponListDialog3(@NonNull Context context,
                             List<UniSuponCouponBean> coupons,
                             Spannable title,
                             OnCouponSelectListener listener) {
        // The theme is fixed here. The context is kept because onCreate and the adapter both
        // inflate views from it.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int selectBg = Color.parseColor("#FFFFFF");
        int normalBg2 = Color.parseColor("#F1F1F1");
        // A 5 dp radius is converted to pixels with the application context, then used for all
        // four corners of both background drawables below.
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);

        this.selectedColor = Color.parseColor("#FD5102");

        this.normalColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        float radius = cornerRadius;
        this.selectedBg = DrawableFactory.createRoundRectDrawable(selectBg, 0, selectBg, 0, 0, radius, radius, radius, radius);
        this.normalBg = DrawableFactory.createRoundRectDrawable(normalBg2, 0, normalBg2, 0, 0, radius, radius, radius, radius);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);

        //设置对话框充满整个屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width matches the parent and height wraps the content. With BOTTOM gravity this makes a
        // full-width sheet along the bottom edge, and the decor padding cleared above lets the
        // content reach both sides.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        // Inflated with a null parent, so the root's layout params come from setContentView rather
        // than from the layout file.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_list_layout, null);
        this.setContentView(root);

        confirmTv = root.findViewById(R.id.sure_tv);
        titleTv = (TextView) root.findViewById(R.id.dialog_type_name_tv);
        gridView = (GridView) root.findViewById(R.id.dialog_type_lv);
        closeIv = root.findViewById(R.id.iv_close);

        LinearLayout rootLayout = (LinearLayout) root.findViewById(R.id.dialog_type_root_layout);

        // Set from a Spannable, so any spans the caller applied are kept.
        titleTv.setText(title);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        couponAdapter = new CouponAdapter();

        gridView.setAdapter(couponAdapter);
    }

    private class CouponAdapter extends BaseAdapter {

        public CouponAdapter() {

        }

        @Override
        public int getCount() {
            // A null list counts as zero items, so the grid simply shows nothing.
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the coupon; getView reads the coupon from the list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call instead of reusing convertView, so each
            // cell's click listener captures the coupon for its current position.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_item_layout, null);
            TextView priceTv = convertView.findViewById(R.id.tv_price);
            UniSuponCouponBean coupon = coupons.get(position);
            // The money value is concatenated as is; for example, a value of 5 produces 立减5元.
            priceTv.setText("立减" + coupon.getMoney() + "元");
            // The listener runs first, while the dialog is still showing, and dismiss follows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCouponSelected(coupon);
                    }
                    dismiss();
                }
            });
            return convertView;
        }
    }
}
