/*
 * Shows a full-screen drop-down popup whose three-column grid lists category titles, highlights
 * one selected position and reports taps to an OnIndexSelectedListener. The constructor inflates
 * the layout, sizes the grid from the item count, and wires the shade tap, the item taps and the
 * dismiss handler; toggle then opens or closes the popup under an anchor view. The arrow icon
 * passed in shows one image while the popup is open and another once it closes. selectedIndex is
 * the state shared by the item click handler, setSelection and the adapter that draws the
 * highlight.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.talsara.wodeshaoyang.data.home.AppNewsCategotyEntity;

import java.util.ArrayList;
import java.util.List;

import listener.OnIndexSelectedListener;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class CategoryGridPopup {
    private Context context;


    private PopupWindow popup;

    private GridView gridView;

    private TranslateAnimation showAnim;
    private OnIndexSelectedListener listener;
    private List items;
    private CategoryAdapter adapter;
    /**
     * Position drawn as selected; it starts at the first item and changes on a tap or through
     * setSelection.
     */
    private int selectedIndex = 0;
    /**
     * Upper bound used when sizing the grid, whose height is capped at half of this value.
     */
    private int maxHeight;
    /**
     * Width the three columns share; each cell gets a third of it after 40 dp is taken off.
     */
    private int gridWidth;
    private ImageView arrowIcon;

    /**
     * Each element of items must be an AppNewsCategotyEntity, because getView casts every element
     * to read its title.
     */
    public CategoryGridPopup( Context context,int gridWidth,int maxHeight, ImageView arrowIcon,List items) {

        this.context = context;
        this.arrowIcon = arrowIcon;
        this.items = new ArrayList<>();
        this.items=items;
        this.gridWidth=gridWidth;
        this.maxHeight=maxHeight;
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_grid_popwindow, null);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, so the back key or a touch outside the content closes
        // the popup; on older platform versions an outside touch only closes a PopupWindow that
        // has a background, hence the transparent drawable.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popup.setBackgroundDrawable(dw);
        popup.setAnimationStyle(R.style.multPopShowTheme);

        gridView = (GridView) view.findViewById(R.id.item_grid_view);

        // Rows are one dpToPx(50) tall: item_cols counts full rows of three, and a partial row
        // adds one. With 7 items that is 2 + 1 = 3 rows, with 6 items 2 rows, and with 1 or 2
        // items item_cols is 0, so the single-row height stays. The result is capped at maxHeight
        // / 2, e.g. 500 for a maxHeight of 1000; with no items the grid keeps the height from its
        // layout.
        if (this.items!=null&&this.items.size()>0){
            int height=NavigationBarUtils.dpToPx(context,50);
            int item_cols=this.items.size()/3;
            if (this.items.size()%3==0){
                if (item_cols!=0){
                    height=height*item_cols;
                }
            }else {
                if (item_cols!=0){
                    height=height*(item_cols+1);
                }
            }
            if (height>maxHeight/2){
                height=maxHeight/2;
            }
            LinearLayout.LayoutParams gvl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
            gridView.setLayoutParams(gvl);
        }

        // The shade view fills the rest of the full-screen popup, so tapping it closes the popup
        // like an outside touch.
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
        adapter = new CategoryAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before the listener runs, the grid is redrawn to move the
                // highlight, and only then is the popup closed.
                selectedIndex = position;
                if (listener != null) {
                    listener.onIndexSelected(selectedIndex);
                }
                adapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });


        // Every way of closing ends here (shade tap, outside touch, item tap, toggle), so the
        // arrow always returns to its closed image.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_more);
            }
        });
    }

    /**
     * Moves only the highlight and does not call the listener; the value is not range-checked, and
     * an index outside the list leaves no cell highlighted.
     */
    public void setSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the popup if it is hidden and closes it otherwise; the slide-in animation is started
     * on the grid before the popup is shown.
     */
    public void toggle(View anchor) {
        if (!popup.isShowing()) {
            gridView.startAnimation(showAnim);
            arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_less);
            PopupWindowUtils.showAsDropDownHack(popup,anchor,0,0);
        } else {
            arrowIcon.setImageResource(R.mipmap.ssdk_recomm_plats_more);
            popup.dismiss();
        }
    }

    class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the element; getView reads items directly.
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
                viewHolder.label.setBackgroundResource(R.drawable.forum_type_select_selector);
                viewHolder.container = (LinearLayout) convertView.findViewById(R.id.llayout_market_type);
                // Each cell is (gridWidth - dpToPx(40)) / 3 wide: if dpToPx(context, 40) returns
                // 120, a gridWidth of 1080 gives 320 per cell.
                viewHolder.container.getLayoutParams().width = (gridWidth - NavigationBarUtils.dpToPx(context, 40)) / 3;
                viewHolder.container.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 30);
                viewHolder.label.getLayoutParams().width=(gridWidth - NavigationBarUtils.dpToPx(context, 40)) / 3;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Selection state is set on every bind because a recycled view still carries the state
            // of the row it showed before.
            ViewStyles.styleSelectorText(viewHolder.label);
            if (selectedIndex == position) {
                viewHolder.label.setSelected(true);
            } else {
                viewHolder.label.setSelected(false);
            }
            // Titles longer than five characters get the smaller size: a six-character title gets
            // 8 converted to pixels and back, a five-character one gets 12.
            if (((AppNewsCategotyEntity)items.get(position)).getTitle().length() > 5) {
                viewHolder.label.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 8)));
            } else {
                viewHolder.label.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 12)));
            }
            viewHolder.label.setText(((AppNewsCategotyEntity)items.get(position)).getTitle());
            return convertView;
        }

        final class ViewHolder {
            LinearLayout container;

            TextView label;
        }
    }
}
