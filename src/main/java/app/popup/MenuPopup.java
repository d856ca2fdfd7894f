/*
 * Shows a fixed-width drop-down menu of OMenuItem entries, each with a name and an optional icon,
 * and hands a tapped entry and its position to a MenuItemCallback before closing. Each constructor
 * stores its arguments and then calls initView, which builds the PopupWindow and its list once.
 * The animation and black theme flags are read in initView and in the adapter, so they take effect
 * only when passed to a constructor. show toggles the popup under an anchor, shifted by the
 * offsets set beforehand.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.List;

import app.callback.MenuItemCallback;
import app.util2.NavigationBarUtils;

/**
 * 菜单折叠
 */
@SuppressWarnings("all")
public class MenuPopup implements AdapterView.OnItemClickListener {
    private PopupWindow popup;

    private Activity activity;

    private List items;

    private MenuItemAdapter adapter;

    private MenuItemCallback callback;

    private ListView listView;

    private int screenWidth;

    /**
     * Defaults used by the shortest constructor: animated and not black-themed.
     */
    private boolean animated = true;

    /**
     * Shift from the anchor, 0 unless set; they are read only when show is called, so they must be
     * set before it.
     */
    private int offsetX, offsetY;

    private boolean blackTheme = false;

    public MenuPopup(Activity activity, List items, MenuItemCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        initView();
    }

    public MenuPopup(Activity activity, List items, MenuItemCallback callback, boolean animated) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.animated = animated;
        initView();
    }

    public MenuPopup(Activity activity, List items, MenuItemCallback callback, boolean animated, boolean blackTheme) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.animated = animated;
        this.blackTheme = blackTheme;
        initView();
    }

    /**
     * Closes only when showing, so calling it on a hidden popup does nothing.
     */
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Must run after the fields are set, because animated is read here and blackTheme by the
     * adapter it creates.
     */
    private void initView() {
        popup = new PopupWindow();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu_list, null);
        popup.setContentView(view);

        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at dpToPx(150) while the height wraps the rows, so a longer list makes a
        // taller popup.
        popup.setWidth(NavigationBarUtils.dpToPx(activity, 150));

        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();

        // Along with focusable and outside-touchable, a background drawable lets an outside touch
        // close the popup on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());

        if (animated) {
            popup.setAnimationStyle(R.style.market_popwindow_style);
        }

        listView = (ListView) view.findViewById(R.id.common_notilte_pop_list);
        adapter = new MenuItemAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Acts as a toggle: a second call while the popup is open closes it instead of showing it
     * again.
     */
    public void show(View anchor) {
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            popup.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each element of items must be an OMenuItem; the callback runs first and the popup closes
        // after, even with no callback.
        OMenuItem menuItem = (OMenuItem) items.get(position);
        if (callback != null) {
            callback.onCallBack(menuItem, position);
        }
        dismiss();
    }

    class MenuItemAdapter extends BaseAdapter {
        private Context context;

        public MenuItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the element itself, unlike the position-returning grid adapters.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();

                // The row layout is picked only when a row is first inflated; blackTheme does not
                // change after construction, so recycled rows always match it.
                if (!blackTheme) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_menulist_item, null);

                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_menulist_black_item, null);

                }
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.menu_item_name);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.menu_item_icon);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OMenuItem menuItem = (OMenuItem) items.get(position);
            viewHolder.nameView.setText(menuItem.getName());
            // A resource id of 0 means no icon: the icon view is set to GONE so the name takes its
            // space, and visibility is set both ways because rows are recycled.
            if (menuItem.getResId() != 0) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(menuItem.getResId());
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            ImageView iconView;
        }
    }
}
