/*
 * Shows a bottom sheet that lists a takeaway shop's coupons from TakeAwayExchangeCouponListEntity
 * in a vertical RecyclerView through CouponFloorAdapter. The adapter reports clicks on two kinds
 * of coupon, UncouponBean and SuponCouponBean, and the dialog forwards each to its matching
 * listener. The title shows the Spannable passed in, and the close icon dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;

import app.takeaway.adapter.CouponFloorAdapter;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

/**
 * 外卖商家优惠券列表
 */

public class CouponListDialog2 extends Dialog {
    public ImageView closeView;
    public RecyclerView recyclerView;
    public TextView sureView, titleView;

    public Context context;
    public Spannable message;
    /**
     * Both colors are set in onCreate, not in the constructor.
     */
    public int primaryColor, textColor;

    public interface OnUncouponListener {
        void onUncouponSelected(UncouponBean item);
    }

    public interface OnSuponCouponListener {
        void onSuponSelected(SuponCouponBean item);
    }

    public OnUncouponListener uncouponListener; //接口回调
    public OnSuponCouponListener suponListener;   //接口回调
    /**
     * Both get the same 5 dp radius on every corner and differ only in fill color.
     */
    public GradientDrawable whiteBackground, grayBackground;
    public TakeAwayExchangeCouponListEntity couponList; //优惠券列表

    public CouponListDialog2(Context context, TakeAwayExchangeCouponListEntity couponList, Spannable message,
                             OnSuponCouponListener suponListener, OnUncouponListener uncouponListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.message = message;
        this.couponList = couponList;
        this.suponListener = suponListener;
        this.uncouponListener = uncouponListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int colorWhite = Color.parseColor("#FFFFFF");
        int colorGray = Color.parseColor("#F1F1F1");
        // 5 dp in pixels, e.g. 15 px at a density of 3.
        int dptopix = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5f);

        primaryColor = Color.parseColor("#FD5102");
        textColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        whiteBackground = DrawableFactory.createRoundDrawable(colorWhite, 0, colorWhite, 0, 0, dptopix, dptopix, dptopix, dptopix);
        grayBackground = DrawableFactory.createRoundDrawable(colorGray, 0, colorGray, 0, 0, dptopix, dptopix, dptopix, dptopix);

        Window w = getWindow();
        w.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Removing the decor view padding lets the MATCH_PARENT width reach both screen edges.
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width spans the screen, height follows the content, and gravity BOTTOM below pins the
        // sheet to the bottom edge.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);

        // Inflated without a parent; setContentView then attaches it to the window.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_list_layout1, null);
        setContentView(root);

        sureView = (TextView) root.findViewById(R.id.sure_tv);
        titleView = (TextView) root.findViewById(R.id.dialog_type_name_tv);
        titleView.setText(message);
        closeView = (ImageView) root.findViewById(R.id.iv_close);
        LinearLayout dialog_type_root_layout = (LinearLayout) root.findViewById(R.id.dialog_type_root_layout);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview_coupon);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The whole coupon entity is handed to the adapter.
        CouponFloorAdapter couponAdapter = new CouponFloorAdapter(context, couponList);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setUncouponListener(new CouponFloorAdapter.UncouponClickListener() {
            @Override
            public void onItemClick(UncouponBean item, int position) {
                // With a listener, the dialog stays open after the callback and the caller decides
                // when to dismiss; without one, the tap just dismisses.
                if (uncouponListener != null) {
                    uncouponListener.onUncouponSelected(item); //回调-选中的优惠券
                } else {
                    dismiss();
                }
            }
        });

        couponAdapter.setSuponCouponListener(new CouponFloorAdapter.SuponCouponClickListener() {
            @Override
            public void onItemClick(SuponCouponBean item, int position) {
                // Same rule for the other coupon kind.
                if (suponListener != null) {
                    suponListener.onSuponSelected(item); //回调-选中的优惠券
                } else {
                    dismiss();
                }
            }
        });
    }


}
