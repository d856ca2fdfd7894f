/*
 * Drop-down menu of shop type entries shown in a PopupWindow attached to an anchor view. The
 * constructor stores the items, the selected type and the callback, then initPopup builds the
 * window and a ListView whose adapter reads the outer menuItems list directly. toggle shows the
 * window below the anchor shifted by the offsets, or hides it if it is showing. Picking a row
 * passes the item and its position to the callback and then dismisses. The entry whose type equals
 * selectedType is drawn in a highlight color and the others in gray.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.callback.MenuItemCallback;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.List;

public class ShopTypePopup implements AdapterView.OnItemClickListener {

    public Activity activity;
    public PopupWindow popupWindow;
    public ListView listView;

    public MenuAdapter adapter;
    /**
     * Shared by onItemClick and MenuAdapter. It must hold OMenuItem objects and be non-null when
     * initPopup runs, since that method calls size().
     */
    public List menuItems;
    public MenuItemCallback callback;
    public int offsetX;
    public int offsetY;
    public int screenWidth;
    public int selectedType;

    /**
     * Fields are assigned before initPopup because it reads activity and menuItems.
     */
    public ShopTypePopup(Activity activity, List menuItems, int selectedType, MenuItemCallback callback) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.callback = callback; 
        this.selectedType = selectedType;
        initPopup();
    }

    public void dismiss() {
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public final void initPopup() {
        this.popupWindow = new PopupWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        View menuView = LayoutInflater.from(activity).inflate(
                R.layout.ebussiness_shoptype_pop_menu_list, null);
        this.popupWindow.setContentView(menuView);
        this.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);    
        // More than six items fixes the height at 240 dp so the list scrolls inside it; six or
        // fewer wrap to content. For example, seven items give a 240 dp window.
        if (this.menuItems.size() > 6) {
            this.popupWindow.setHeight(NavigationBarUtils.dpToPx(activity,240));
        } else {
            this.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);  
        }        
        // Width is fixed at 100 dp, converted to pixels for this display.
        this.popupWindow.setWidth(NavigationBarUtils.dpToPx(activity, 100));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        this.listView = (ListView) menuView.findViewById(R.id.common_notilte_pop_list);
        this.adapter = new MenuAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        // The popup object itself is the item listener, so row taps arrive in onItemClick.
        this.listView.setOnItemClickListener(this);

    }

    public void setOffsetX(int x) {
        this.offsetX = x;
    }

    public void toggle(View clickView) {
        if (!this.popupWindow.isShowing()) {
            // offsetX is negated, so a positive value moves the window left of the anchor's left
            // edge; offsetY has no setter and stays 0 unless the field is assigned directly.
            this.popupWindow.showAsDropDown(clickView,
                    -offsetX, offsetY, 5);
        } else {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes menuItems directly, which matches the rows because the adapter reads
        // the same list.
        OMenuItem menuItem = ((OMenuItem) menuItems.get(position));
        if (null != this.callback) {
            this.callback.onCallBack(menuItem, position); 
        }
        // Dismiss runs after the callback, so the popup is still showing while the callback runs.
        this.dismiss();
    }

    public class MenuAdapter extends BaseAdapter {

        public Context context;

        public MenuAdapter(Context context) {
            this.context = context;
        }

        /**
         * 获取Item数量
         */
        @Override
        public int getCount() {
            // A null list gives zero rows, so getItem and getView are only reached for a non-null
            // list.
            return menuItems == null ? 0 : menuItems.size();
        }

        /**
         * 获取Item
         */
        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        /**
         * 获取Item位置
         */
        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view and holder are created only when convertView is null;
            // otherwise the holder stored in the view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_shoptype_popwindow_menulist_item,
                        null);
                holder.nameView = (TextView) convertView.findViewById(R.id.menu_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OMenuItem menuItem = (OMenuItem) menuItems.get(position);
            holder.nameView.setText(menuItem.getName());
            // The color is set in both branches because a recycled row may still carry the
            // highlight from an earlier item.
            if (selectedType == menuItem.getType()) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.yellow_f1));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_23));
            }
            return convertView;

        }

        public class ViewHolder {
            public TextView nameView;
        }

    }

}
