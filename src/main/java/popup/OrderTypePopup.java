/*
 * Shows a drop-down grid of ten order-type filters and reports the tapped one to an
 * OnOrderTypeListener. The constructor builds the fixed list with createOrderTypes and then runs
 * initView. initView inflates the layout, creates the three-column OrderTypeAdapter and makes the
 * outer layout dismiss on tap. The selection is selectedIndex, a position in orderTypes rather
 * than an intType. The adapter highlights that position, a tap updates it, and selectType maps an
 * intType back to its position. showWithAnimation needs initView to have run first, since it
 * animates typeList.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.order.OrderTypeNameEntity;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util.ViewStyles;

public class OrderTypePopup extends PopupWindow {

    public Context context;

    /**
     * Ten entries in a fixed order; positions in this list, not intType values, are what the
     * listener receives.
     */
    public List<OrderTypeNameEntity> orderTypes;
    public OrderTypeAdapter typeAdapter;
    public OnOrderTypeListener listener;
    /**
     * A position in orderTypes, starting at 0, which is the "全部" entry with intType 0.
     * getSelectedName and the adapter's highlight both read it.
     */
    public int selectedIndex = 0;
    public int defaultIndex = 0;
    public MyRecyclerView typeList;

    public interface OnOrderTypeListener {
        /**
         * index is a list position. Callers that need the filter value read
         * getOrderTypes().get(index).intType; for example, index 4 gives intType 2.
         */
        public void onOrderTypeItemListener(int index);
    }

    public OrderTypePopup(Context context, OnOrderTypeListener listener) {
        this.context = context;
        this.listener = listener;
        orderTypes = createOrderTypes();
        initView();
    }

    public List<OrderTypeNameEntity> getOrderTypes() {
        return orderTypes;
    }

    /**
     * Throws if selectedIndex is outside 0 to 9; only selectType and setSelectedIndex change it.
     */
    public String getSelectedName() {
        return orderTypes.get(selectedIndex).name;
    }

    /**
     * intType values do not follow list position: positions 0 to 9 hold 0, 1, 3, 4, 2, 6, 7, 8,
     * 10, 15. add(index, e) throws when index is greater than the current size, so the explicit
     * indices must stay contiguous from 0.
     */
    public final List<OrderTypeNameEntity> createOrderTypes() {
        OrderTypeNameEntity data0 = new OrderTypeNameEntity();
        data0.name = "全部";
        data0.intType = 0;

        OrderTypeNameEntity data1 = new OrderTypeNameEntity();
        data1.name = "普通单";
        data1.intType = 1;

        OrderTypeNameEntity data2 = new OrderTypeNameEntity();
        data2.name = "拼团单";
        data2.intType = 3;

        OrderTypeNameEntity data3 = new OrderTypeNameEntity();
        data3.name = "秒杀单";
        data3.intType = 4;

        OrderTypeNameEntity data4 = new OrderTypeNameEntity();
        data4.name = "虚拟单";
        data4.intType = 2;

        OrderTypeNameEntity data5 = new OrderTypeNameEntity();
        data5.name = "积分单";
        data5.intType = 6;

        OrderTypeNameEntity data6 = new OrderTypeNameEntity();
        data6.name = "助力单";
        data6.intType = 7;

        OrderTypeNameEntity data7 = new OrderTypeNameEntity();
        data7.name = "到店消费订单";
        data7.intType = 8;

        OrderTypeNameEntity data8 = new OrderTypeNameEntity();
        data8.name = "团购单";
        data8.intType = 10;

        OrderTypeNameEntity data9 = new OrderTypeNameEntity();
        data9.name = "套餐单";
        data9.intType = 15;

        List<OrderTypeNameEntity> orderTypes = new ArrayList<>();
        orderTypes.add(0, data0);
        orderTypes.add(1, data1);
        orderTypes.add(2, data2);
        orderTypes.add(3, data3);
        orderTypes.add(4, data4);
        orderTypes.add(5, data5);
        orderTypes.add(6, data6);
        orderTypes.add(7, data7);
        orderTypes.add(8, data8);
        orderTypes.add(9, data9);

        return orderTypes;
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.order_item_checktype_popwidnow, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.multPopShowTheme);

        typeList = (MyRecyclerView) contentView.findViewById(R.id.order_type_name_rv);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.order_type_layout);
        // Three columns: the ten entries fill three full rows and a fourth row with one item.
        GridLayoutManager groupsLinearLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        typeList.setLayoutManager(groupsLinearLayoutManager);
        typeAdapter = new OrderTypeAdapter();
        typeList.setAdapter(typeAdapter);

        // The outer layout acts as a backdrop; tapping it closes the popup without changing the
        // selection.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Linear search by intType: the first match becomes the selection and the grid redraws. An
     * intType with no entry, such as 5, leaves the selection unchanged, as does an empty list.
     */
    public void selectType(int intType) {
        if (orderTypes == null || orderTypes.size() <= 0) {
            return;
        }

        for (int i = 0; i < orderTypes.size(); i++) {
            if (orderTypes.get(i).intType == intType) {
                selectedIndex = i;

                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }

                return;
            }
        }
    }

    public void showWithAnimation(View view) {
        // The 500-millisecond slide-in applies only to the grid; the window itself uses the
        // multPopShowTheme animation style set in initView.
        TranslateAnimation animation = AnimationUtils2.createSlideInFromTop(500L);
        typeList.setAnimation(animation);
        PopupWindowUtils.showAsDropDownHack(this, view, 0, 0);
    }

    public class OrderTypeAdapter extends RecyclerView.Adapter {

        @Override
        public OrderTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_typename, null);
            return new OrderTypeViewHolder(convertView);
        }

        @Override
        public int getItemCount() {
            // A null-safe count, though the constructor always fills the list with ten entries.
            return getOrderTypes() == null ? 0 : getOrderTypes().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((OrderTypeViewHolder) viewHolder, position);
        }

        public void bindItem(OrderTypeViewHolder viewHolder, final int position) {
            viewHolder.nameView.setText(getOrderTypes().get(position).name);
            ViewStyles.styleThemeTextButton(viewHolder.nameView);

            // Both branches set the selected state, so a recycled holder never keeps a stale
            // highlight from another position.
            if (getSelectedIndex() == position) {
                viewHolder.nameView.setSelected(true);
            } else {
                viewHolder.nameView.setSelected(false);
            }

            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, taps do nothing, not even move the highlight.
                    // notifyDataSetChanged rebinds every cell, so the old cell loses its selected
                    // state before the listener runs.
                    if (listener != null) {
                        setSelectedIndex(position);
                        notifyDataSetChanged();
                        listener.onOrderTypeItemListener(position);
                    }
                }
            });
        }

        public class OrderTypeViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public OrderTypeViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name_tv);
            }
        }
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index with no bounds check and returns it. The grid only redraws when
     * notifyDataSetChanged follows, as it does in the adapter's tap handler.
     */
    public int setSelectedIndex(int index) {
        selectedIndex = index;
        return selectedIndex;
    }
}
