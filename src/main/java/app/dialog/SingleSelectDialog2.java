/*
 * Shows a bottom sheet grid of items that the user toggles on and off; the choices are committed
 * only when the sure button is tapped. Each item keeps two flags: isCheck holds the committed
 * state and isTmpCheck the pending one. The constructor copies isCheck into isTmpCheck, grid taps
 * flip isTmpCheck and redraw the grid, and the sure button copies isTmpCheck back into isCheck
 * before handing the same list to the listener. Closing any other way leaves isCheck unchanged,
 * and any number of items can be on at once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class SingleSelectDialog2 extends Dialog {
    public Context context;
    /**
     * The caller's list is changed in place; null is allowed and yields an empty grid.
     */
    public List<BottomSingItemEntity> items;
    public String title;
    public OnSelectListener listener;
    public TextView titleView;
    public TextView sureView;
    public GridView gridView;
    public ItemAdapter adapter;
    /**
     * Built once in onCreate and shared by every grid cell.
     */
    public GradientDrawable selectedBackground;
    public GradientDrawable unselectedBackground;
    public int selectedTextColor;
    public int unselectedTextColor;

    public interface OnSelectListener {
        void onSelect(List<BottomSingItemEntity> list);
    }

    public SingleSelectDialog2(Context context, List<BottomSingItemEntity> items,
                              String title, OnSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.items = items;

        // Resetting each pending flag to the committed one drops taps left on the items by an
        // earlier dialog that closed without confirming.
        if (this.items != null) {
            for (BottomSingItemEntity entity : items) {
                if (entity.isCheck) {
                    entity.isTmpCheck = true;
                } else {
                    entity.isTmpCheck = false;
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int selectedBgColor = Color.parseColor("#FFEDE6");
        int unselectedBgColor = Color.parseColor("#F1F1F1");
        // 5 dp converted to pixels, passed as the last four size arguments of both background
        // drawables.
        int density = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        selectedTextColor = Color.parseColor("#FD5102");
        unselectedTextColor = BaseApplication.getInstance().getResources().
                getColor(R.color.base_txt_one_color);


        selectedBackground =
                DrawableFactory.createRoundDrawable(
                        selectedBgColor, 0, selectedBgColor, 0, 0, density, density, density, density);

        unselectedBackground =
                DrawableFactory.createRoundDrawable(
                        unselectedBgColor, 0, unselectedBgColor, 0, 0, density, density, density, density);

        // Full width, content height and bottom gravity turn the window into a sheet that rises
        // from the bottom edge.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_recruit_welfare_select_layout, null);
        setContentView(view);
        sureView = view.findViewById(R.id.sure_tv);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The commit comes first, then the callback, then dismiss, so the listener already
                // sees the updated isCheck values.
                if (items != null) {
                    for (BottomSingItemEntity entity : items) {

                        entity.isCheck = entity.isTmpCheck;

                    }
                }

                if (listener != null) {
                    listener.onSelect(items);
                }
                dismiss();
            }
        });

        titleView = view.findViewById(R.id.dialog_type_name_tv);
        titleView.setText(title);

        gridView = view.findViewById(R.id.dialog_type_lv);

        LinearLayout rootLayout = view.findViewById(R.id.dialog_type_root_layout);
        // Each row is counted as 40 dp, plus one extra row. At 3 pixels per dp, 9 items give 120 ×
        // 10 = 1200; on a 2000-pixel screen that reaches half the height, so the root height is
        // set to 1000.
        if (items != null) {
            int sumHeight = NavigationBarUtils.dpToPx(context, 40) * (items.size() + 1);
            if (sumHeight >= BaseApplication.getInstance().screenHeight / 2) {
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                params.height = BaseApplication.getInstance().screenHeight / 2;
            }
        }

        adapter = new ItemAdapter();
        gridView.setAdapter(adapter);


    }

    /**
     * getItem returns the position itself rather than the entity. getView inflates a new cell on
     * every call without reusing convertView, and reads items directly.
     */
    public class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (items == null) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_bottom_recruit_welfare_item_layout, null);

            TextView nameView = view.findViewById(R.id.dialog_type_item_name_tv);

            nameView.setText(items.get(position).itemName);
            // Colours follow the pending flag, not the committed one, so a tap shows at once even
            // though nothing is committed yet.
            if (items.get(position).isTmpCheck) {
                view.setBackground(selectedBackground);
                nameView.setTextColor(selectedTextColor);
            } else {
                view.setBackground(unselectedBackground);
                nameView.setTextColor(unselectedTextColor);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // After the pending flag flips, notifyDataSetChanged redraws the grid so the
                    // tapped cell changes colour.
                    if (items.get(position).isTmpCheck) {
                        items.get(position).isTmpCheck = false;
                    } else {
                        items.get(position).isTmpCheck = true;
                    }

                    ItemAdapter.this.notifyDataSetChanged();
                }
            });

            return view;
        }
    }
}
