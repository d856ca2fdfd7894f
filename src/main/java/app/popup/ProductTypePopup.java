/*
 * Shows a full-screen PopupWindow with a grid of category names, one cell per element of items,
 * each cast to UniTakeawayShopProdListBean. toggle either opens the window from an anchor view,
 * switching the arrow to its "less" image and showing the title view, or closes it. Every
 * dismissal, whether from toggle, the shade view, a grid tap or an outside touch, runs the dismiss
 * listener, which restores the arrow and hides the title. selectedIndex is shared by the grid
 * click handler and TypeAdapter, so the tapped cell is drawn as selected the next time the grid is
 * shown.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdListBean;

import java.util.List;

import listener.OnIndexSelectedListener;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

/**
 * 自定义弹出框,选择分类
 */
public class ProductTypePopup {

    /**
     * Used by TypeAdapter to inflate cells and to convert dp sizes.
     */
    private Context context;
    //屏幕高度
    private int screenHeight;
    //屏幕宽度
    private int screenWidth;
    private ImageView arrowView;
    private TextView titleView;
    private TypeAdapter adapter;
    private PopupWindow popupWindow;
    private GridView gridView;
    /**
     * Raw list whose elements are cast to UniTakeawayShopProdListBean in getView; null gives an
     * empty grid.
     */
    private List items;
    private OnIndexSelectedListener itemListener;

    /**
     * Built once here and restarted on the grid each time toggle opens the popup.
     */
    private TranslateAnimation slideAnimation;

    /**
     * Starts at 0, so the first cell is highlighted before any tap; it is not range-checked, and a
     * value past the end highlights no cell.
     */
    private int selectedIndex = 0;

    /**
     * Replaces the list and redraws the grid; selectedIndex is kept, so it may now point at a
     * different item.
     */
    public void setItems(List items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }


    /**
     * Moves the highlight without calling itemListener, unlike a grid tap.
     */
    public void updateSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    public ProductTypePopup(Activity context, ImageView arrowIcon, TextView textView, List items) {
        this.context = context;
        this.arrowView = arrowIcon;
        this.titleView = textView;
        this.items = items;

        // Screen size is read once here; only the width is used later, to size the cells.
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.common_item_grid_popwindow, null);
        // The window fills its parent in both directions, so the layout's shade view can take taps
        // outside the grid.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //这里设置显示PopuWindow之后在外面点击是否有效。
        // 如果为false的话，那么点击PopuWindow外面并不会关闭PopuWindow。outsideTouchable
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable, here transparent colour 0, is what lets a PopupWindow close on
        // outside touches and the back key.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);
        gridView = (GridView) contentView.findViewById(R.id.item_grid_view);
        View shadeowView = contentView.findViewById(R.id.shadeow_view);
        slideAnimation = AnimationUtils2.createSlideInFromTop(500L);
        shadeowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        adapter = new TypeAdapter();
        gridView.setAdapter(adapter);
        // The order is: store the position, report it, redraw the highlight, then dismiss, which
        // also resets the arrow and title.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                selectedIndex = position;
                if (itemListener != null) {
                    itemListener.onIndexSelected(selectedIndex);
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        // Runs for every kind of dismissal, so the arrow and title are reset even when the window
        // closes from an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                arrowView.setImageResource(R.mipmap.ssdk_recomm_plats_more);
                titleView.setVisibility(View.GONE);
            }
        });
    }

    public void setItemListener(OnIndexSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Chooses by isShowing; the close branch resets the arrow and title itself, and the dismiss
     * listener then does the same.
     */
    public void toggle(View anchor) {
        if (!popupWindow.isShowing()) {
            gridView.startAnimation(slideAnimation);
            arrowView.setImageResource(R.mipmap.ssdk_recomm_plats_less);
            titleView.setVisibility(View.VISIBLE);
            PopupWindowUtils.showAsDropDownHack(popupWindow, anchor, 0, 0);
        } else {
            arrowView.setImageResource(R.mipmap.ssdk_recomm_plats_more);
            titleView.setVisibility(View.GONE);
            popupWindow.dismiss();
        }
    }

    class TypeAdapter extends BaseAdapter {

        public TypeAdapter() {

        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                holder =new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.supermarket_item_type_grid,
                        parent, false);
                holder.textView = (TextView) view
                        .findViewById(R.id.market_type_tv);
                holder.layout = (LinearLayout) view
                        .findViewById(R.id.llayout_market_type);
                // Three cells share the width left after 40dp. For example, with a 1080px screen
                // and dpToPx(40) giving 120, each cell is (1080 - 120) / 3 = 320px wide.
                holder.layout.getLayoutParams().width = (screenWidth - NavigationBarUtils.dpToPx(context, 40f)) / 3;
                holder.layout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 34f);

                view.setTag(holder);
            }else{
                view= convertView;
                holder= (ViewHolder) view.getTag();
            }
            //添加样式
            ViewStyles.styleSelectorText(holder.textView);
            // The selected state drives the selector styling applied just above, so each recycled
            // view must be set either way.
            if (selectedIndex == position) {
                holder.textView.setSelected(true);

            } else {
                holder.textView.setSelected(false);
            }


            // Names longer than 5 characters get size 10 and all others size 12, so a
            // six-character name is drawn smaller; the dp-to-px-to-dp round trip yields roughly
            // the dp value itself.
            if(((UniTakeawayShopProdListBean)items.get(position)).getN().length()>5){
                //大小
                holder.textView.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,10f)));
            }else{
                holder.textView.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,12f)));
            }
            holder.textView.setText(((UniTakeawayShopProdListBean)items.get(position)).getN());
            return view;
        }

        final class ViewHolder {

            private TextView textView;

            private LinearLayout layout;
        }

    }
}
