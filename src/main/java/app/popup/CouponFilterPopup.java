/*
 * Shows a full-screen popup where the user picks at most one business type and one coupon type
 * from two grids, then reports both on confirm. The constructor stores the incoming selections and
 * builds the fixed option lists before inflating and wiring the views; initData must run before
 * initView because the adapters are built from those lists. A grid tap toggles that grid's field
 * between the tapped entry's type code and 0, copies it into the grid's adapter and redraws. Reset
 * sets both fields to 0, and OK hands the current pair to the listener and closes.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.CouponSortTempEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class CouponFilterPopup extends PopupWindow implements View.OnClickListener {
    public MyGridView businessGrid, couponGrid;
    public TextView resetView, okView;
    public CouponSelectListener listener;
    public Context context;
    public List businessTypes, couponTypes;
    /**
     * Current selections as entity type codes; 0 means nothing is chosen in that grid, since no
     * built option uses type 0.
     */
    public int businessType, couponType;
    public CouponTypeAdapter businessAdapter, couponAdapter;

    public CouponFilterPopup(Context context, int businessType, int couponType, CouponSelectListener listener) {
        super(context);
        this.context = context;
        this.businessType = businessType;
        this.couponType = couponType;
        this.listener = listener;
        initData();
        initView();
    }

    /**
     * Builds a new list on each call holding three coupon options with type codes 1, 2 and 3, all
     * with source 1.
     */
    public static List createCouponTypes() {
        List list = new ArrayList();
        CouponSortTempEntity sortEntity = new CouponSortTempEntity();
        sortEntity.name = "立减";
        sortEntity.type = 1;
        sortEntity.source = 1;
        list.add(sortEntity);

        sortEntity = new CouponSortTempEntity();
        sortEntity.name = "满减";
        sortEntity.type = 2;
        sortEntity.source = 1;
        list.add(sortEntity);

        sortEntity = new CouponSortTempEntity();
        sortEntity.name = "折扣";
        sortEntity.type = 3;
        sortEntity.source = 1;
        list.add(sortEntity);
        return list;
    }

    /**
     * Builds a new list holding two business options with type codes 1 and 2, both with source 0;
     * these codes are what businessType stores and what the listener receives.
     */
    public static List createBusinessTypes() {
        List list = new ArrayList();
        CouponSortTempEntity sortEntity = new CouponSortTempEntity();
        sortEntity.name = "外卖商家";
        sortEntity.type = 1;
        sortEntity.source = 0;
        list.add(sortEntity);

        sortEntity = new CouponSortTempEntity();
        sortEntity.name = "普通商家";
        sortEntity.type = 2;
        sortEntity.source = 0;
        list.add(sortEntity);
        return list;
    }

    public final void initData() {
        this.businessTypes = createBusinessTypes();
        this.couponTypes = createCouponTypes();

    }

    public final void initView() {
        // Inflated with a null root, so the layout root's own layout params are dropped and the
        // MATCH_PARENT size set on the window governs.
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_checktype_popwidnow, null);
        setContentView(view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 使其聚集
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // Android versions.
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);
        businessGrid = view.findViewById(R.id.business_type_gv);
        couponGrid = view.findViewById(R.id.coupon_type_gv);
        resetView = view.findViewById(R.id.reset_tv);
        okView = view.findViewById(R.id.ok_tv);
        okView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        // Taps that reach this root layout close the popup without calling the listener, so any
        // choice made since opening is dropped.
        LinearLayout parent = view.findViewById(R.id.order_type_layout);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        businessAdapter = new CouponTypeAdapter(businessTypes, businessType);
        couponAdapter = new CouponTypeAdapter(couponTypes, couponType);
        businessGrid.setAdapter(businessAdapter);
        couponGrid.setAdapter(couponAdapter);
        businessGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Tapping the already selected entry clears the choice to 0; otherwise that
                // entry's type is selected. With businessType 2, tapping position 1 (type 2) gives
                // 0, and tapping position 0 gives 1.
                CouponSortTempEntity sortEntity = (CouponSortTempEntity) businessTypes.get(position);
                if (sortEntity.type == businessType) {
                    businessType = 0;
                } else {
                    businessType = ((CouponSortTempEntity) businessTypes.get(position)).type;
                }
                // The adapter keeps its own copy of the selection, so it must be updated before
                // notifyDataSetChanged or the redraw still shows the old highlight.
                businessAdapter.setSelectedType(businessType);
                businessAdapter.notifyDataSetChanged();
            }
        });

        couponGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                CouponSortTempEntity sortEntity = (CouponSortTempEntity) couponTypes.get(position);
                // Same toggle as the business grid: with couponType 3, tapping position 2 (type 3)
                // clears it to 0, and tapping position 0 sets 1.
                if (sortEntity.type == couponType) {
                    couponType = 0;
                } else {
                    couponType = ((CouponSortTempEntity) couponTypes.get(position)).type;
                }
                couponAdapter.setSelectedType(couponType);
                couponAdapter.notifyDataSetChanged();
            }
        });

        PopupWindowUtils.isShowStatusHead(this,true);
    }

    /**
     * Together with setSelectedStyle, builds the same 8dp-radius shape; the two differ only in
     * colors, page background with normal text here and theme color with white text there.
     */
    public final void setUnselectedStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 8);
        int transparent = context.getResources().getColor(R.color.base_page_bgcolor);

        textView.setBackground(
                DrawableFactory.createRoundDrawable(
                        transparent,
                        0, 0, 0, 0,
                        radius, radius, radius, radius
                )
        );

        textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
    }

    public final void setSelectedStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 8);
        int themeColor = SkinTheme.getInstance().getThemeColor();

        textView.setBackground(
                DrawableFactory.createRoundDrawable(
                        themeColor,
                        0, 0, 0, 0,
                        radius, radius, radius, radius
                )
        );

        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.reset_tv) {
            // Reset clears only the state inside the popup; the listener hears nothing until OK is
            // pressed, and closing the popup another way discards the reset.
            businessType = 0;
            couponType = 0;
            businessAdapter.setSelectedType(businessType);
            couponAdapter.setSelectedType(couponType);
            businessAdapter.notifyDataSetChanged();
            couponAdapter.notifyDataSetChanged();

        } else if (i == R.id.ok_tv) {
            // Reports 0 for a grid with no choice. The listener is not null-checked, so the
            // constructor must receive a non-null listener for OK to work.
            listener.onConfirm(businessType, couponType);
            dismiss();

        }
    }

    /**
     * Serves both grids; it holds one type list and one selected code, and highlights each item
     * whose type equals that code.
     */
    public class CouponTypeAdapter extends BaseAdapter {
        public List typeList;
        public int selectedType;

        public CouponTypeAdapter(List typeList, int selectedType) {
            this.typeList = typeList;
            this.selectedType = selectedType;
        }

        public void setSelectedType(int selectedType) {
            this.selectedType = selectedType;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid.
            return typeList == null ? 0 : typeList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the entity; the click handlers read entities from the
            // popup's own lists by position instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Builds a new TextView on every call and ignores the recycled view, so each item is
            // created and styled from scratch.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(((CouponSortTempEntity) typeList.get(i)).name);
            textView.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,14)));
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            textView.setPadding(0, NavigationBarUtils.dpToPx(context,8), 0, NavigationBarUtils.dpToPx(context,8));
            setUnselectedStyle(textView);
            CouponSortTempEntity sortEntity = (CouponSortTempEntity) typeList. get(i);
            setUnselectedStyle(textView);
            // With selectedType 0 no option matches, so every item keeps the unselected style.
            if (sortEntity.type == selectedType) {
                setSelectedStyle(textView);
            }
            return textView;
        }

    }


    public interface CouponSelectListener {
        void onConfirm(int businessType, int couponType);

    }

    public void show(View parent){
        // Anchored at the top-left of the parent's window with no offset; the MATCH_PARENT size
        // makes it cover that window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }


}
