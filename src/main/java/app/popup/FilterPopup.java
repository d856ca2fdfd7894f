/*
 * Shows a full-screen filter panel with four groups: delivery services and promotions, where any
 * number can be picked, and rating and distance, where at most one can be picked. The constructor
 * copies the caller's selection into a working list and pre-checks the rating and distance rows
 * whose type matches the values passed in. Taps on grid items change only that working state, and
 * each tap calls updateCompleteText to refresh the count on the confirm button. Clear resets the
 * working state. Complete copies it back into the caller's list and reports it through
 * ConfirmListener. Dismissing by tapping the shade leaves the caller's list as it was.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import app.display.TakeAwaySortData;
import app.util.DrawableFactory;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util.AnimationUtils2;
import app.util2.NavigationBarUtils;

/**
 * 筛选弹窗（商家服务、优惠活动、好评、配送距离）
 */
public class FilterPopup extends PopupWindow {

    public MyGridView serviceGrid;
    public MyGridView activityGrid;
    public MyGridView evaluateGrid;
    public MyGridView distanceGrid;

    /**
     * Item lists returned by TakeAwaySortData. Service and activity entries are matched against
     * pending by type and name, while rating and distance entries carry their own isCheck flag.
     */
    public List serviceItems;
    public List activityItems;
    public List evaluateItems;
    public List distanceItems;

    /**
     * Type of the chosen distance and rating row; 0 means none is chosen, and that is the value
     * updateCompleteText and onConfirm see.
     */
    public int distanceType;
    public int evaluateType;
    /**
     * The caller's own list object, written only when Complete is tapped, so the caller sees the
     * new selection in the list it passed in.
     */
    public List selected;
    /**
     * Working copy of the service and activity choices, created in loadData and edited by grid
     * taps; SelectionAdapter reads it live to decide highlighting.
     */
    public List pending;

    public TextView arrowView;
    public LinearLayout operateLayout;
    /**
     * 0/1 mirrors of whether evaluateType and distanceType are non-zero; updateCompleteText
     * recomputes both before using them, so the values set in the item handlers are overwritten.
     */
    public int evaluateFlag;
    public int distanceFlag;

    public TextView serviceLabel;
    public NestedScrollView contentScroll;
    /**
     * Whether the promotions grid is shown; it starts false to match the grid being GONE after
     * inflation.
     */
    public boolean expanded = false;
    /**
     * Screen Y of the scroll view, measured on the first scrollToY call; 0 is taken to mean not
     * yet measured.
     */
    public int screenOffsetY;

    public SelectionAdapter serviceAdapter;
    public SelectionAdapter activityAdapter;
    public CheckableAdapter evaluateAdapter;
    public CheckableAdapter distanceAdapter;

    public Context context;
    public ConfirmListener listener;
    public TextView clearButton;
    public TextView completeButton;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Clear empties the working choices and unchecks every rating and distance row, but
            // leaves selected alone; only Complete writes to the caller's list.
            if (id == R.id.clear_btn_tv) {
                pending.clear();
                distanceType = 0;
                evaluateType = 0;
                serviceAdapter.notifyDataSetChanged();
                activityAdapter.notifyDataSetChanged();
                int i = 0;
                while (i < distanceItems.size()) {
                    ((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck = false;
                    i++;
                }
                distanceAdapter.notifyDataSetChanged();
                int j = 0;
                while (j < evaluateItems.size()) {
                    ((TakeAwaySortTempEntity) evaluateItems.get(j)).isCheck = false;
                    j++;
                }
                evaluateAdapter.notifyDataSetChanged();
                updateCompleteText();
            } else if (id == R.id.complete_btn_tv) {
                // Clearing and refilling, rather than reassigning, keeps the caller's list
                // reference valid, so the list passed to onConfirm is the same object the
                // constructor received.
                selected.clear();
                selected.addAll(pending);
                listener.onConfirm(selected, distanceType, evaluateType);
                dismiss();
            }
        }
    };

    /**
     * selected may be null or empty; loadData then starts with an empty working list. listener is
     * called only from Complete.
     */
    public FilterPopup(Context context, List selected, int distanceType, int evaluateType, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.selected = selected;
        this.listener = listener;
        this.distanceType = distanceType;
        this.evaluateType = evaluateType;
        // loadData must run first: it needs the two type values just stored, and initViews needs
        // the item lists and pending that it builds.
        loadData();
        initViews();
    }

    public final void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_screen_info_layout, null);
        setContentView(contentView);
        // The popup covers the whole window, so taps outside the content land on shadeow_view,
        // which dismisses.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable; PopupWindow relies on having one for outside-touch
        // and back-key dismissal on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);

        operateLayout = (LinearLayout) contentView.findViewById(R.id.ll_operate);
        serviceGrid = (MyGridView) contentView.findViewById(R.id.business_service_gv);
        activityGrid = (MyGridView) contentView.findViewById(R.id.business_preferential_activities_gv);
        // The activity grid starts collapsed and only the arrow reveals it.
        activityGrid.setVisibility(View.GONE);
        evaluateGrid = (MyGridView) contentView.findViewById(R.id.business_good_evaluate_gv);
        distanceGrid = (MyGridView) contentView.findViewById(R.id.business_distance_gv);
        arrowView = (TextView) contentView.findViewById(R.id.tv_activities_arrow);
        serviceLabel = (TextView) contentView.findViewById(R.id.business_service_tv);
        contentScroll = (NestedScrollView) contentView.findViewById(R.id.ns_content);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches keep the service label and grid visible; only the promotions grid,
                // the arrow text and the arrow icon change.
                expanded = !expanded;
                if (expanded) {
                    serviceLabel.setVisibility(View.VISIBLE);
                    serviceGrid.setVisibility(View.VISIBLE);
                    activityGrid.setVisibility(View.VISIBLE);
                    arrowView.setText("收起");
                    updateArrowIcon(expanded);
                    // After expanding, the panel scrolls toward screen Y 1000 so the newly shown
                    // promotions grid comes into view.
                    scrollToY(1000);
                } else {
                    serviceLabel.setVisibility(View.VISIBLE);
                    serviceGrid.setVisibility(View.VISIBLE);
                    activityGrid.setVisibility(View.GONE);
                    arrowView.setText("展开");
                    updateArrowIcon(expanded);
                }
            }
        });

        // 500 ms slide-down on the content block; setAnimation starts it the next time the block
        // is drawn, which is when the popup first appears.
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        contentView.findViewById(R.id.rl_content).setAnimation(animation);

        clearButton = (TextView) contentView.findViewById(R.id.clear_btn_tv);
        completeButton = (TextView) contentView.findViewById(R.id.complete_btn_tv);
        // Called only after completeButton is looked up, because updateCompleteText writes its
        // text; with a preset distance or rating the button already shows a count.
        updateCompleteText();

        contentView.findViewById(R.id.shadeow_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        completeButton.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        serviceAdapter = new SelectionAdapter(serviceItems);
        activityAdapter = new SelectionAdapter(activityItems);
        evaluateAdapter = new CheckableAdapter(evaluateItems);
        distanceAdapter = new CheckableAdapter(distanceItems);

        serviceGrid.setAdapter(serviceAdapter);
        activityGrid.setAdapter(activityAdapter);
        evaluateGrid.setAdapter(evaluateAdapter);
        distanceGrid.setAdapter(distanceAdapter);

        clearButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Toggles the tapped service in pending. An entry with the same type and name is
                // removed; otherwise the tapped item is added. For example, with pending [{type 2,
                // "A"}], tapping {2, "A"} removes it, while tapping {3, "A"} adds a second entry
                // because the types differ.
                boolean removed;
                if (pending.size() > 0) {
                    removed = false;
                    int i = 0;
                    while (true) {
                        if (i >= pending.size()) {
                            break;
                        }
                        // Items match only if both type and name agree; the first match is removed
                        // and the loop stops.
                        if (((TakeAwaySortTempEntity) pending.get(i)).type != ((TakeAwaySortTempEntity) serviceItems.get(position)).type
                                || !((TakeAwaySortTempEntity) pending.get(i)).name.equals(((TakeAwaySortTempEntity) serviceItems.get(position)).name)) {
                            i++;
                        } else {
                            pending.remove(i);
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        pending.add((TakeAwaySortTempEntity) serviceItems.get(position));
                    }
                } else {
                    pending.add((TakeAwaySortTempEntity) serviceItems.get(position));
                }
                serviceAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });

        // Same toggle as the service grid, against activityItems. Both grids share pending, so
        // service and promotion choices are counted and confirmed together.
        activityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                boolean removed;
                if (pending.size() > 0) {
                    removed = false;
                    int i = 0;
                    while (true) {
                        if (i >= pending.size()) {
                            break;
                        }
                        if (((TakeAwaySortTempEntity) pending.get(i)).type != ((TakeAwaySortTempEntity) activityItems.get(position)).type
                                || !((TakeAwaySortTempEntity) pending.get(i)).name.equals(((TakeAwaySortTempEntity) activityItems.get(position)).name)) {
                            i++;
                        } else {
                            pending.remove(i);
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        pending.add((TakeAwaySortTempEntity) activityItems.get(position));
                    }
                } else {
                    pending.add((TakeAwaySortTempEntity) activityItems.get(position));
                }
                activityAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });

        evaluateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Single choice that can be undone: the tapped row flips its check and every other
                // row is unchecked. Tapping the checked row again leaves nothing checked.
                int i = 0;
                while (i < evaluateItems.size()) {
                    if (i == position) {
                        if (((TakeAwaySortTempEntity) evaluateItems.get(i)).isCheck) {
                            ((TakeAwaySortTempEntity) evaluateItems.get(i)).isCheck = false;
                        } else {
                            ((TakeAwaySortTempEntity) evaluateItems.get(i)).isCheck = true;
                        }
                    } else {
                        ((TakeAwaySortTempEntity) evaluateItems.get(i)).isCheck = false;
                    }
                    i++;
                }
                // The tapped row's state after the loop decides the result: checked gives its
                // type, unchecked resets to 0, which means no rating filter.
                if (((TakeAwaySortTempEntity) evaluateItems.get(position)).isCheck) {
                    evaluateType = ((TakeAwaySortTempEntity) evaluateItems.get(position)).type;
                    evaluateFlag = 1;
                } else {
                    evaluateType = 0;
                    evaluateFlag = 0;
                }
                evaluateAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });

        // Same single-choice toggle as the rating grid, applied to distance rows and distanceType.
        distanceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                int i = 0;
                while (i < distanceItems.size()) {
                    if (i == position) {
                        if (((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck) {
                            ((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck = false;
                        } else {
                            ((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck = true;
                        }
                    } else {
                        ((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck = false;
                    }
                    i++;
                }
                if (((TakeAwaySortTempEntity) distanceItems.get(position)).isCheck) {
                    distanceType = ((TakeAwaySortTempEntity) distanceItems.get(position)).type;
                    distanceFlag = 1;
                } else {
                    distanceType = 0;
                    distanceFlag = 0;
                }
                distanceAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });
    }

    /**
     * Loads the four option lists and builds the working state from the constructor arguments.
     * Rows are pre-checked by comparing their type with evaluateType and distanceType, so every
     * row whose type matches gets checked.
     */
    public final void loadData() {
        serviceItems = TakeAwaySortData.getDeliveryFilters();
        activityItems = TakeAwaySortData.getPromotionFilters();
        evaluateItems = TakeAwaySortData.getRatingFilters();

        // Only the rating and distance lists are checked for null here; the adapters also report 0
        // rows for a null list.
        if (evaluateItems != null && evaluateItems.size() > 0) {
            int i = 0;
            while (i < evaluateItems.size()) {
                if (evaluateType == ((TakeAwaySortTempEntity) evaluateItems.get(i)).type) {
                    ((TakeAwaySortTempEntity) evaluateItems.get(i)).isCheck = true;
                }
                i++;
            }
        }

        distanceItems = TakeAwaySortData.getDistanceFilters();
        if (distanceItems != null && distanceItems.size() > 0) {
            int i = 0;
            while (i < distanceItems.size()) {
                if (distanceType == ((TakeAwaySortTempEntity) distanceItems.get(i)).type) {
                    ((TakeAwaySortTempEntity) distanceItems.get(i)).isCheck = true;
                }
                i++;
            }
        }

        // A new list, so grid taps never touch the caller's list until Complete copies the result
        // back.
        pending = new ArrayList();
        if (selected != null && selected.size() > 0) {
            pending.addAll(selected);
        }
    }

    /**
     * Measures the scroll view's screen Y once, then scrolls by the difference to the target. For
     * example, with the view at screen Y 400 and a target of 1000, diff is 600 and the content
     * moves down by 600 pixels.
     */
    public void scrollToY(int targetY) {
        if (screenOffsetY == 0) {
            int[] loc = new int[2];
            contentScroll.getLocationOnScreen(loc);
            screenOffsetY = loc[1];
        }
        int diff = targetY - screenOffsetY;
        // diff is passed both as the fling velocity and as the smoothScrollBy distance.
        contentScroll.fling(diff);
        contentScroll.smoothScrollBy(0, diff);
    }

    /**
     * true shows the up arrow and false the down arrow, on the right side of arrowView.
     */
    public final void updateArrowIcon(boolean up) {
        if (up) {
            Drawable drawable = context.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the icon would have empty bounds and not
            // appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            arrowView.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = context.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            arrowView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Unselected look: rounded 4 dp corners, a 1 dp gray_e1 border and a light fill. The text
     * colour is left unchanged, so callers set it beforehand.
     */
    public final void applyNormalStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        int strokeColor = context.getResources().getColor(R.color.gray_e1);
        int bgColor = context.getResources().getColor(R.color.color_f3f8fb);
        int strokeWidth = NavigationBarUtils.dpToPx(context, 1.0f);
        textView.setBackground(DrawableFactory.createRoundDrawable(bgColor, strokeWidth, strokeColor, 0, 0,
                (float) radius, (float) radius, (float) radius, (float) radius));
    }

    /**
     * Selected look: the same 4 dp corners with no border, a highlight fill and a different text
     * colour.
     */
    public final void applySelectedStyle(TextView textView) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        int textColor = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
        int bgColor = context.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        textView.setBackground(DrawableFactory.createRoundDrawable(bgColor, 0, 0, 0, 0,
                (float) radius, (float) radius, (float) radius, (float) radius));
        textView.setTextColor(textColor);
    }

    /**
     * Button count = pending entries + 1 if a distance is chosen + 1 if a rating is chosen. For
     * example, two services, a distance and no rating show "完成(3)"; nothing chosen shows just
     * "完成".
     */
    public final void updateCompleteText() {
        int count = 0;
        if (distanceType != 0) {
            distanceFlag = 1;
        } else {
            distanceFlag = 0;
        }
        if (evaluateType != 0) {
            evaluateFlag = 1;
        } else {
            evaluateFlag = 0;
        }
        count = pending.size() + evaluateFlag + distanceFlag;
        if (count > 0) {
            completeButton.setText("完成(" + count + ")");
        } else {
            completeButton.setText("完成");
        }
    }

    /**
     * Shows the popup below anchor with gravity and offset 0, through PopupWindowUtils.
     */
    public void showBelow(View anchor) {
        PopupWindowUtils.showAsDropDownHack(this, anchor, 0, 0);
    }

    /**
     * Like showBelow, but passes the caller's gravity and offset to PopupWindowUtils.
     */
    public void showAt(View anchor, int gravity, int offset) {
        PopupWindowUtils.showAsDropDownHack(this, anchor, gravity, offset);
    }

    /**
     * 可勾选适配器（好评/距离）
     */
    public class CheckableAdapter extends BaseAdapter {

        /**
         * List shared with the popup; getView reads each entity's isCheck, so the grid handlers'
         * changes show after notifyDataSetChanged.
         */
        public List items;

        public CheckableAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entity; nothing here calls getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for each row and convertView is ignored, so the style always
            // starts from scratch.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(((TakeAwaySortTempEntity) items.get(position)).name);
            // 14 is converted to pixels and back, and the result goes to setTextSize, which reads
            // it as sp.
            textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 14.0f)));
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            int pad = NavigationBarUtils.dpToPx(context, 8.0f);
            textView.setPadding(0, pad, 0, pad);
            if (((TakeAwaySortTempEntity) items.get(position)).isCheck) {
                applySelectedStyle(textView);
            } else {
                applyNormalStyle(textView);
            }
            return textView;
        }
    }

    /**
     * 选择项适配器（服务/活动）
     */
    public class SelectionAdapter extends BaseAdapter {

        /**
         * Used for both service and activity lists; selection is not stored on the items but
         * looked up in pending.
         */
        public List items;

        public SelectionAdapter(List items) {
            this.items = items;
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
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(((TakeAwaySortTempEntity) items.get(position)).name);
            textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 13.0f)));
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            int pad = NavigationBarUtils.dpToPx(context, 5.0f);
            textView.setPadding(0, pad, 0, pad);
            applyNormalStyle(textView);

            // A row is highlighted if any pending entry has the same type and name, the same test
            // the click handlers use to toggle.
            TakeAwaySortTempEntity item = (TakeAwaySortTempEntity) items.get(position);
            applyNormalStyle(textView);
            for (int i = 0; i < pending.size(); i++) {
                if (item.type == ((TakeAwaySortTempEntity) pending.get(i)).type &&
                        item.name.equals(((TakeAwaySortTempEntity) pending.get(i)).name)) {
                    applySelectedStyle(textView);
                }
            }
            return textView;
        }
    }

    /**
     * Called once per Complete tap, with the refilled selected list and the distance and rating
     * types, 0 meaning none.
     */
    public interface ConfirmListener {
        void onConfirm(List selected, int distanceType, int evaluateType);
    }
}
