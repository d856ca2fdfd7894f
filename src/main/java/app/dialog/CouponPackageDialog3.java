/*
 * Shows a bottom-anchored, full-window dialog listing a coupon package through
 * CouponPackageAdapter, with a title built from a range label and a receive button whose look
 * follows a status code. The shorter constructor fixes the status at 0. Pressing receive dismisses
 * the dialog and then calls the listener, but only when a listener exists and the status is not 1;
 * the close image only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.util2.NavigationBarUtils;
import coupon.ui.CouponPackageAdapter;

import com.talsara.wodeshaoyang.R;

import java.util.List;

public class CouponPackageDialog3 extends Dialog implements View.OnClickListener{

    private TextView receiveText;
    private Context context;
    private ReceiveListener listener;
    private ListView listView;
    /**
     * Must not be null: onCreate passes it to the adapter and reads its size.
     */
    private List coupons;
    private final String rangeLabel;
    private TextView titleText;
    /**
     * 0 styles the button as the receive-all state and 1 as the already-received state; other
     * values keep the layout's styling and leave the button active.
     */
    private final int status;

    public CouponPackageDialog3(Context context, List data, String rangeLabel, int status, ReceiveListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.listener = listener;
        this.coupons = data;
        this.rangeLabel = rangeLabel;
        this.status = status;
    }

    public CouponPackageDialog3(Context context, List data, String rangeLabel, ReceiveListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.listener = listener;
        this.coupons = data;
        this.rangeLabel = rangeLabel;
        this.status = 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_img) {
            this.dismiss();
        }else if (id == R.id.receive_tv){
            // Status 1 makes the button inert; it neither dismisses nor reports.
            if (listener != null && status != 1){
                // The dialog is dismissed before the listener runs, so the callback sees it
                // closed.
                this.dismiss();
                listener.onReceive();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        final View view = mLayoutInflater.inflate(R.layout.dialog_coupons_package_layout, null);
        setContentView(view);

        receiveText = ((TextView) view.findViewById(R.id.receive_tv));
        receiveText.setOnClickListener(this);

        view.findViewById(R.id.cancel_img).setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listview);

        titleText = (TextView) view.findViewById(R.id.title_tv);

        CouponPackageAdapter adapter = new CouponPackageAdapter(listView, coupons);

        listView.setAdapter(adapter);

        // Formats the string resource with the range label, then shows it minus its final
        // character, e.g. a 10-character result displays its first 9.
        String titleStr = context.getResources().getString(R.string.coupon_item_range1, rangeLabel);
        titleText.setText(titleStr.subSequence(0,titleStr.length() - 1));

        // Three or more coupons get a 350 dp list and fewer get 240 dp, e.g. 2 coupons give 240
        // dp.
        if (coupons.size() >= 3) {
            listView.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 350.0f);
        } else {
            listView.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 240.0f);
        }
        switch (status) {
            case 0://全部领取
                receiveText.setTextColor(context.getResources().getColor(R.color.red));
                receiveText.setBackground(context.getResources().getDrawable(R.drawable.couponpack_shape));
                receiveText.setText("全部领取");
                break;
            case 1://已领取
                receiveText.setTextColor(context.getResources().getColor(R.color.gray_8d));
                receiveText.setBackground(context.getResources().getDrawable(R.drawable.couponpack_gray_shape));
                receiveText.setText(context.getString(R.string.coupon_immediately_received));
                break;
        }
    }

    public interface ReceiveListener{
        void onReceive();
    }
}
