/*
 * Shows a drop-down popup with a three-column grid of seven fixed order types, each an
 * OrderTypeNameEntity that pairs a display name with a type code ("" for all orders).
 * selectedIndex is the only selection state. A row tap or selectOrderType sets it, refreshes the
 * adapter so that only that row is drawn selected, and reports the index to the listener. The
 * constructor builds both the list and the view, so showAt can be called right after it. Tapping
 * the surrounding layout dismisses the popup, while choosing a type does not.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.order.OrderTypeNameEntity;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

public class OrderTypePopupWindow extends PopupWindow {
    public Context context;
    public List items;
    public MyRecyclerView recyclerView;
    public OrderTypeAdapter adapter;
    public OnOrderTypeItemListener listener;
    /**
     * Index into items of the type drawn selected; it starts at 0, the all-orders entry.
     */
    public int selectedIndex = 0;

    //定义全局监听对象
    public interface OnOrderTypeItemListener {
        void onOrderTypeItemListener(int position);
    }

    /**
     * Relies implicitly on PopupWindow's no-argument constructor; items is filled before initView,
     * so the adapter has its data once the grid is attached.
     */
    public OrderTypePopupWindow(Context context, OnOrderTypeItemListener listener) {
        this.context = context;
        this.listener = listener;
        items = createOrderTypes();
        initView();
    }

    public List getItemList() {
        return this.items;
    }

    /**
     * The list order fixes each index the listener receives: 0 all, 1 out, 2 cm, 3 run, 4 speed, 5
     * exp, 6 dd.
     */
    public final List<OrderTypeNameEntity> createOrderTypes(){
        List<OrderTypeNameEntity> orderTypes = new ArrayList<>();
        OrderTypeNameEntity entity = new OrderTypeNameEntity();
        entity.name = "全部订单";
        entity.type = "";
        orderTypes.add(entity);


        entity = new OrderTypeNameEntity();

        // Only the display name of the "out" entry depends on AppConfig.buildCode; its type code
        // stays "out" either way.
        if(AppConfig.buildCode == 377){
            entity.name = "批发订单";
        }else {
            entity.name = "外卖订单";
        }


        entity.type = "out";
        orderTypes.add(entity);

        entity = new OrderTypeNameEntity();
        entity.name = "电商订单";
        entity.type = "cm";
        orderTypes.add(entity);

        entity = new OrderTypeNameEntity();
        entity.name = "跑腿订单";
        entity.type = "run";
        orderTypes.add(entity);

        entity = new OrderTypeNameEntity();
        entity.name = "代取快递订单";
        entity.type = "speed";
        orderTypes.add(entity);

        entity = new OrderTypeNameEntity();
        entity.name = "代寄快递订单";
        entity.type = "exp";
        orderTypes.add(entity);

        entity = new OrderTypeNameEntity();
        entity.name = "到店订单";
        entity.type = "dd";
        orderTypes.add(entity);

        return orderTypes;

    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.order_item_checktype_popwidnow, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);

        recyclerView = view.findViewById(R.id.order_type_name_rv);
        LinearLayout order_type_layout = view.findViewById(R.id.order_type_layout);

        // Three columns with vertical scrolling, so the seven entries fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new OrderTypeAdapter();
        recyclerView.setAdapter(adapter);

        // Tapping the layout around the grid closes the popup.
        order_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Selects by type code and notifies the listener as if the row were tapped; for example, "run"
     * matches index 3. An empty or null code, or one that matches no entry, changes nothing.
     * Unlike the row click, this path calls the listener without a null check, so a listener must
     * be set.
     */
    public void selectOrderType(String type) {
        if(TextTimeUtils.isEmptyOrNull(type)) return;

        if(items != null && items.size()>0) {
            for(int i=0;i<items.size();i++) {
                OrderTypeNameEntity entity = (OrderTypeNameEntity) items.get(i);
                if(entity.type.equals(type)) {
                    selectedIndex = i;
                    if(adapter != null) adapter.notifyDataSetChanged();
                    listener.onOrderTypeItemListener(i);
                    break;
                }
            }
        }
    }

    /**
     * The slide-in animation is attached to the grid on every call, before the popup is shown
     * below the anchor.
     */
    public void showAt(View anchor) {
        TranslateAnimation translateAnimation = AnimationUtils2.createSlideInFromTop(500L);
        recyclerView.setAnimation(translateAnimation);
        PopupWindowUtils.showAsDropDownHack(this, anchor, 0, 0);
    }

    public class OrderTypeAdapter extends RecyclerView.Adapter
    {
        public class TypeNameViewHolder extends RecyclerView.ViewHolder{
            public TextView nameView;

            public TypeNameViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name_tv);
            }
        }

        @Override
        public TypeNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_typename, null);
            TypeNameViewHolder holder = new TypeNameViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items == null?0:items.size();
        }

        /**
         * position is captured as final. notifyDataSetChanged rebinds every visible row, so each
         * click listener is replaced by one that carries the current position.
         */
        public void bindItem(TypeNameViewHolder holder, final int position) {
            OrderTypeNameEntity type = (OrderTypeNameEntity) items.get(position);

            holder.nameView.setText(type.name);
            ViewStyles.styleThemeTextButton(holder.nameView);

            if(selectedIndex == position) holder.nameView.setSelected(true);
            else holder.nameView.setSelected(false);
            //绑定每一项的监听事件，这里实际上是绑定给对应的每一个View
            holder.nameView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing at all, not even move the highlight.
                    if(listener != null){
                        selectedIndex = position;
                        notifyDataSetChanged();
                        listener.onOrderTypeItemListener(position);
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
            bindItem((TypeNameViewHolder)holder,position);
        }
    }
}
