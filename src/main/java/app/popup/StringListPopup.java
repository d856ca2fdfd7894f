/*
 * A full-screen PopupWindow subclass listing plain strings, with the entry at selectedIndex drawn
 * in the skin theme color and the rest in a base text color. The constructor builds the content
 * only when the array has entries. The list is capped at half the screen height, a release below
 * the list closes the popup, and a row tap reports its index to an OnItemSelectListener and then
 * closes it. showAt and its alias showBelow open it under an anchor.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class StringListPopup extends PopupWindow {
    private Context context;
    private OnItemSelectListener listener;
    private ListView listView;
    private String[] items;
    /**
     * Set only by the constructor; a tap reports its index and closes the popup without changing
     * this value.
     */
    private int selectedIndex;

    public StringListPopup(Context context, String[] items, int selectedIndex) {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        // With a null or empty array no content view, list or click handling is set up.
        if (items != null && items.length > 0) {
            initView();
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.csl_find_commodity_condition_list, null);

        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.multPopShowTheme);

        listView = (ListView) view.findViewById(R.id.item_list);
        final LinearLayout llParent = (LinearLayout) view.findViewById(R.id.item_list_parent);

        //动画
        TranslateAnimation showAnimation = AnimationUtils2.createSlideInFromTop(500);
        // The slide-in animation is attached to the list's parent, so the list slides in while the
        // rest of the full-screen popup stays put.
        llParent.setAnimation(showAnimation);

        // The built-in divider is removed; rows draw their own top and bottom dividers instead.
        listView.setDividerHeight(0);
        listView.setDivider(dw);

        // Each row counts as dpToPx(40). If that is 120 and screenHeight is 1920, 8 rows (960)
        // stay within half the screen, while 9 rows (1080) cap the parent at 960.
        if (items.length * NavigationBarUtils.dpToPx(context, 40) > BaseApplication.screenHeight / 2) {
            llParent.getLayoutParams().height = BaseApplication.screenHeight / 2;
        }


        // A release whose y lies below the list's bottom edge, as given by getBottom, closes the
        // popup; touches above that line do nothing here.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int listViewBottom = listView.getBottom();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP && y > listViewBottom) {
                    StringListPopup.this.dismiss();
                }
                // Returns true for every event, so the root view takes all touches that reach it.
                return true;
            }
        });
        final StringAdapter adapter = new StringAdapter();
        listView.setAdapter(adapter);


        // The listener runs before the popup closes, even when no listener is set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                StringListPopup.this.dismiss();
            }
        });


    }

    public void showAt(View anchor) {
        PopupWindowUtils.showAsDropDownHack(this, anchor, 0, 0);

    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    class StringAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null array gives an empty list.
            return items == null ? 0 : items.length;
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.information_item_single_screen, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                viewHolder.topDivider = convertView.findViewById(R.id.top_view);
                viewHolder.bottomDivider = convertView.findViewById(R.id.bottom_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(items[position]);


            // Both dividers are hidden first because rows are recycled; then only the first row
            // shows its top divider and only the last its bottom one, and a single-row list shows
            // both.
            viewHolder.topDivider.setVisibility(View.GONE);
            viewHolder.bottomDivider.setVisibility(View.GONE);
            if (position==0){
                viewHolder.topDivider.setVisibility(View.VISIBLE);
            }
            if (position==items.length-1){
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }

            // Colors are set both ways so a recycled row does not keep the theme color of a
            // previously selected row.
            if (selectedIndex == position) {
                viewHolder.nameView.setTextColor(SkinTheme.getInstance().getThemeColor());
            } else {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            View topDivider,bottomDivider;
        }
    }

    /** showAt(anchor) under the name that some screens call. */
    public void showBelow(View anchor) {
        // Forwards to showAt, which shows the popup under the anchor with no offset.
        showAt(anchor);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        setListener(listener);
    }
}
