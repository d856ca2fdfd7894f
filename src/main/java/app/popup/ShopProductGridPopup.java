/*
 * Shows a full-screen drop-down popup with a three-column grid of product types from
 * TakeawayShopProdListBean entries, highlights a selected position and reports taps to an
 * OnIndexSelectedListener. Entries whose getI() is below zero are drawn with an extra leading
 * icon; when tapped, they are reported without moving the highlight. Opening through toggle shows
 * the given title view and swaps the arrow icon, and every close path hides the title and restores
 * the arrow through the dismiss listener. The list can be replaced with setItems, and the aliases
 * at the end forward to the main methods.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdListBean;

import java.util.List;

import app.compat.ResourceUtils;
import listener.OnIndexSelectedListener;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

public class ShopProductGridPopup  {
    private Context context;


    private PopupWindow popup;

    private GridView gridView;

    private TranslateAnimation showAnim;
    private OnIndexSelectedListener listener;
    private List items;
    private ProductTypeAdapter adapter;
    /**
     * Highlighted position; it starts at the first entry and changes on a tap of an entry with a
     * non-negative getI() or through setSelectedIndex.
     */
    private int selectedPos = 0;
    private int screenHeight;
    private int screenWidth;
    private ImageView arrowIcon;
    private TextView titleView;

    public ShopProductGridPopup(Activity context, ImageView arrowIcon,final TextView titleView,List items) {

        this.context = context;
        this.arrowIcon = arrowIcon;
        this.titleView=titleView;
        this.items = items;

        // Screen metrics are read once here; the width sizes the grid cells.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.common_item_grid_popwindow, null);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        // A transparent background lets an outside touch close the popup on older platform
        // versions, together with the focusable and outside-touchable flags.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popup.setBackgroundDrawable(dw);
        popup.setAnimationStyle(R.style.multPopShowTheme);

        gridView = (GridView) view.findViewById(R.id.item_grid_view);

        // The shade view fills the part of the full-screen popup around the grid; tapping it
        // closes the popup.
        View shawView=view.findViewById(R.id.shadeow_view);

        showAnim = AnimationUtils2.createSlideInFromTop(500);
        shawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
        adapter = new ProductTypeAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry with negative getI() is reported to the listener but leaves selectedPos
                // and the highlight unchanged; any other entry becomes the highlighted one. Both
                // branches then close the popup.
                if(((TakeawayShopProdListBean)ShopProductGridPopup.this.items.get(position)).getI()<0){
                    if (listener != null) {
                        listener.onIndexSelected(position);
                    }
                }else {
                    selectedPos = position;
                    if (listener != null) {
                        listener.onIndexSelected(selectedPos);
                    }
                    adapter.notifyDataSetChanged();
                }

                popup.dismiss();
            }
        });

        // Runs on every close (shade, outside touch, item tap, toggle), so the title is always
        // hidden and the arrow restored after the popup goes away.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_more);
                titleView.setVisibility(View.GONE);
            }
        });


    }

    /** The same popup with the title view given before the arrow icon. */
    public ShopProductGridPopup(Activity context, TextView titleView, ImageView arrowIcon, List items) {
        // Forwards to the main constructor with the two views swapped into its argument order.
        this(context, arrowIcon, titleView, items);
    }

    /**
     * Replaces the list and redraws; selectedPos is kept, so the highlight stays at the same index
     * in the new list.
     */
    public void setItems(List items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the highlight without calling the listener.
     */
    public void setSelectedIndex(int selIndex) {
        this.selectedPos = selIndex;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the popup if hidden, starting the grid's slide-in and showing the title; otherwise
     * hides the title and closes it.
     */
    public void toggle(View anchor) {
        if (!popup.isShowing()) {
            gridView.startAnimation(showAnim);
            arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_less);
            titleView.setVisibility(View.VISIBLE);
            PopupWindowUtils.showAsDropDownHack(popup,anchor,0,0);
        } else {
            arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_more);
            titleView.setVisibility(View.GONE);
            popup.dismiss();
        }
    }

    class ProductTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty grid instead of failing.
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

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.supermarket_item_type_grid, parent, false);
                viewHolder.label = (TextView) convertView.findViewById(R.id.market_type_tv);
                viewHolder.container = (LinearLayout) convertView.findViewById(R.id.llayout_market_type);
                // Cells are (screenWidth - dpToPx(40)) / 3 wide and dpToPx(34) tall; if
                // dpToPx(context, 40) returns 120 on a 1080-pixel screen, each cell is 320 wide.
                viewHolder.container.getLayoutParams().width = (screenWidth - NavigationBarUtils.dpToPx(context, 40)) / 3;
                viewHolder.container.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 34);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind, because a recycled view keeps the selected state of its previous
            // row.
            if (selectedPos == position) {
                viewHolder.label.setSelected(true);
            } else {
                viewHolder.label.setSelected(false);

            }
            // Names longer than five characters get 10 converted to pixels and back, shorter ones
            // 12; a six-character name gets 10.
            if (((TakeawayShopProdListBean)items.get(position)).getN().length() > 5) {
                viewHolder.label.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
            } else {
                viewHolder.label.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 12)));
            }
            viewHolder.label.setText(((TakeawayShopProdListBean)items.get(position)).getN());
            if(((TakeawayShopProdListBean)items.get(position)).getI()<0){
                Drawable drawable = ResourceUtils.getDrawable(context, R.mipmap.out_hot_ic);
                viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                viewHolder.label.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context,2));
            }else {
                // Clearing the icon is needed because a recycled view may still show the icon of
                // an entry with negative getI().
                viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }


            return convertView;
        }

        final class ViewHolder {
            LinearLayout container;

            TextView label;
        }
    }

    /** setItems, setListener and toggle under the names that some screens call. */
    public void setData(List items) {
        setItems(items);
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        setListener(listener);
    }

    /**
     * Forwards to toggle, so calling it while the popup is open closes it.
     */
    public void show(View anchor) {
        toggle(anchor);
    }
}
