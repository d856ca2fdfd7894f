/*
 * Bottom-sheet dialog that lists exchange coupons in a grid, each cell showing the coupon's money
 * and its exchange money formatted as prices. Tapping a cell passes its coupon to the listener, or
 * just closes the dialog when no listener was given, and the close icon always dismisses. After a
 * listener call the dialog stays open.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import app.util.DrawableFactory;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.checkout.CouponHelper;

import java.util.List;

/***
 * 兑换优惠券dialog
 */
public class CouponListDialog extends Dialog{

	private GridView gridView;
	private OnCouponSelectedListener listener;
	private String title;
	private TextView titleTv;
	private ImageView closeIv;
	private TextView sureTv;
	private Context context;
	/**
	 * Read by the adapter on each count and row bind; a null list shows an empty grid.
	 */
	private List<SuponCouponBean> coupons;
    private CouponAdapter adapter;
    private int normalColor;
	private int selectedColor;
    private GradientDrawable normalBackground;
    private GradientDrawable selectedBackground;
    /**
     * When non-null it is shown in place of the plain title string.
     */
    private Spannable titleSpan;

    /**
     * txt becomes the title text; all views are built later, in onCreate.
     */
    public CouponListDialog(Context context, List<SuponCouponBean> coupons, String txt,OnCouponSelectedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = txt;
        this.coupons = coupons;
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int normalBackgorundColor = Color.parseColor("#FFFFFF");
        int selectedBackgorundColor = Color.parseColor("#F1F1F1");

        // A 5dp corner radius in pixels, applied to all four corners of both backgrounds below.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);

        selectedColor = Color.parseColor("#FD5102");
        normalColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);

        normalBackground = DrawableFactory.createRoundDrawable(normalBackgorundColor
                , 0
                , normalBackgorundColor
                , 0
                , 0
                , radius
                , radius
                , radius
                , radius);
        selectedBackground = DrawableFactory.createRoundDrawable(selectedBackgorundColor
                , 0
                , selectedBackgorundColor
                , 0
                , 0
                , radius
                , radius
                , radius
                , radius);

        // Full width, content height, pinned to the bottom and opened with the rising animation.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_list_layout, null);
        setContentView(view);

        sureTv = (TextView) view.findViewById(R.id.sure_tv);
        titleTv = (TextView) view.findViewById(R.id.dialog_type_name_tv);
        gridView = (GridView) view.findViewById(R.id.dialog_type_lv);
        closeIv = (ImageView)view.findViewById(R.id.iv_close);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);

        titleTv.setText(titleSpan == null ? title : titleSpan);

        closeIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

        adapter = new CouponAdapter();
        gridView.setAdapter(adapter);
    }
    
	public interface OnCouponSelectedListener {
		void onCouponSelected(SuponCouponBean couponBean);
	}
	
	public class CouponAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Checking for null here keeps a dialog built without coupons from throwing when the
			// grid asks for its size.
			return coupons == null? 0: coupons.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the coupon; code that needs the coupon reads
			// coupons directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not used, so each cell gets
			// its own listener holding its own coupon.
			View view =LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_item_layout, null);
			TextView priceTv = (TextView) view.findViewById(R.id.tv_price);
			TextView exchangeTv = (TextView) view.findViewById(R.id.tv_price_new);
			final SuponCouponBean scc = coupons.get(i);
			// Each amount is turned into text, passed through CouponHelper.trimDecimal and then
			// styled by SpanFormatter.priceSpan before display.
			priceTv.setText(SpanFormatter.priceSpan(context,CouponHelper.trimDecimal(String.valueOf(scc.getMoney()))));
			exchangeTv.setText(SpanFormatter.priceSpan(context,CouponHelper.trimDecimal(String.valueOf(scc.getExchange_money())))); 
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// With a listener set, the tap only reports the coupon and the dialog stays
					// open; without one, the tap dismisses it.
					if(listener != null){
						listener.onCouponSelected(scc);
					}else{
						dismiss();
					}
				}
			});
			return view;
		}

	}
	
}
