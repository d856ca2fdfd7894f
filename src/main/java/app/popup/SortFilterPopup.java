/*
 * Shows a full-screen PopupWindow for toggling filter tags in two grids, one of service entries
 * and one of promotion entries, both read from UniTakeAwaySortData. The constructor copies the
 * caller's initial items into a working selectedList and then builds the views. Both TagAdapters
 * draw a tag as selected when selectedList holds an entry with the same type and name, so the two
 * grids share a single selection. A tap toggles its entry in selectedList, redraws that grid and
 * updates the count on the complete button. Clear empties the working list; complete overwrites
 * the caller's list in place, passes that list to the callback and dismisses.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import app.display.UniTakeAwaySortData;
import app.util.AnimationUtils2;
import app.util.DrawableFactory;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

/**
 * 列表排序筛选弹窗（服务 / 优惠）。
 */
public class SortFilterPopup extends PopupWindow {
    private Context context;
    private MyGridView serviceGrid;
    private MyGridView preferentialGrid;
    private TextView clearButton;
    private TextView completeButton;
    private TagAdapter serviceAdapter;
    private TagAdapter preferentialAdapter;
    /**
     * Loaded once in loadData; the adapters and the tap handlers both index into it by grid
     * position.
     */
    private List serviceList;
    private List preferentialList;
    /**
     * Working selection; taps change only this list, so dismissing without pressing complete
     * leaves initialList as it was.
     */
    private List selectedList;
    /**
     * The caller's list, cleared and refilled in place on complete; it must then be non-null and
     * modifiable, or clear throws.
     */
    private List initialList;

    /**
     * 点击完成时的回调。
     * onConfirm — 用户点击完成时调用，参数是选中的项。
     */
    private OnConfirmListener callback;

    /**
     * loadData must run before setupViews, because setupViews builds the adapters from the loaded
     * lists and reads selectedList for the button text.
     */
    public SortFilterPopup(Context context, List initialItems, OnConfirmListener callback) {
        super(context);
        this.context = context;
        this.initialList = initialItems;
        this.callback = callback;
        loadData();
        setupViews();
    }

    private void setupViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_screen_info_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);

        serviceGrid = (MyGridView) contentView.findViewById(R.id.business_service_gv);
        preferentialGrid = (MyGridView) contentView.findViewById(R.id.business_preferential_activities_gv);
        View bodyLayout = contentView.findViewById(R.id.business_content_layout);

        Animation slideAnim = AnimationUtils2.createSlideInFromTop(500L);
        bodyLayout.setAnimation(slideAnim);

        clearButton = (TextView) contentView.findViewById(R.id.clear_btn_tv);
        completeButton = (TextView) contentView.findViewById(R.id.complete_btn_tv);
        // Depends on completeButton being assigned just above and on selectedList from loadData.
        updateCompleteText();

        contentView.findViewById(R.id.shadeow_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        completeButton.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());

        serviceAdapter = new TagAdapter(serviceList);
        preferentialAdapter = new TagAdapter(preferentialList);
        serviceGrid.setAdapter(serviceAdapter);
        preferentialGrid.setAdapter(preferentialAdapter);

        // One listener serves both buttons and tells them apart by view id.
        clearButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        // The loop toggles by type and name, not by object identity. For example, with
        // selectedList [A, B], tapping C finds no match at i=0, then reaches the last index at i=1
        // and adds C; tapping B matches at i=1 and removes it.
        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // An empty list skips the loop, which could never reach its add branch, so the
                // entry is added directly.
                if (selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (((UniTakeAwaySortTempEntity) selectedList.get(i)).type == ((UniTakeAwaySortTempEntity) serviceList.get(position)).type
                                && ((UniTakeAwaySortTempEntity) selectedList.get(i)).name.equals(((UniTakeAwaySortTempEntity) serviceList.get(position)).name)) {
                            selectedList.remove(i);
                            break;
                        }
                        if (i == selectedList.size() - 1) {
                            selectedList.add((UniTakeAwaySortTempEntity) serviceList.get(position));
                            break;
                        }
                    }
                } else {
                    selectedList.add((UniTakeAwaySortTempEntity) serviceList.get(position));
                }
                serviceAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });

        // Same toggle as the service grid, but against preferentialList; only this grid is
        // redrawn, since a tap here changes only promotion entries.
        preferentialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if (selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (((UniTakeAwaySortTempEntity) selectedList.get(i)).type == ((UniTakeAwaySortTempEntity) preferentialList.get(position)).type
                                && ((UniTakeAwaySortTempEntity) selectedList.get(i)).name.equals(((UniTakeAwaySortTempEntity) preferentialList.get(position)).name)) {
                            selectedList.remove(i);
                            break;
                        }
                        if (i == selectedList.size() - 1) {
                            selectedList.add((UniTakeAwaySortTempEntity) preferentialList.get(position));
                            break;
                        }
                    }
                } else {
                    selectedList.add((UniTakeAwaySortTempEntity) preferentialList.get(position));
                }
                preferentialAdapter.notifyDataSetChanged();
                updateCompleteText();
            }
        });
    }

    private void loadData() {
        serviceList = UniTakeAwaySortData.getUniDeliveryFilters();
        preferentialList = UniTakeAwaySortData.getUniPromotionFilters();
        selectedList = new ArrayList();
        // A null or empty initial list leaves the selection empty.
        if (initialList != null && initialList.size() > 0) {
            selectedList.addAll(initialList);
        }
    }

    /**
     * Builds a rounded background from a 1dp stroke in gray_e1 and a 15dp radius on all four
     * corners, with 0 as the first argument; the text colour is left unchanged.
     */
    private void applyUnselectedStyle(TextView label) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        int borderColor = context.getResources().getColor(R.color.gray_e1);
        int strokeWidth = NavigationBarUtils.dpToPx(context, 1f);
        float cornerRadius = radius;
        Drawable drawable = DrawableFactory.createRoundDrawable(0, strokeWidth, borderColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        label.setBackground(drawable);
    }

    /**
     * Uses the same 15dp corners with a filled colour, a stroke width argument of 1, and the
     * border colour as the text colour as well.
     */
    private void applySelectedStyle(TextView label) {
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        int borderColor = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
        int bgColor = context.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        float cornerRadius = radius;
        Drawable drawable = DrawableFactory.createRoundDrawable(bgColor, 1, borderColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        label.setBackground(drawable);
        label.setTextColor(borderColor);
    }

    /**
     * Shows the selection count, for example "完成(3)" for three picks, and plain "完成" when nothing
     * is selected.
     */
    private void updateCompleteText() {
        if (selectedList.size() > 0) {
            completeButton.setText("完成(" + selectedList.size() + ")");
        } else {
            completeButton.setText("完成");
        }
    }

    // === 筛选按钮点击处理 ===
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener is a field initializer, so it exists before the constructor body runs
            // setupViews and attaches it.
            switch (v.getId()) {
                // Clears only the working list and redraws both grids; the caller's list stays
                // untouched until complete is pressed.
                case R.id.clear_btn_tv:
                    selectedList.clear();
                    serviceAdapter.notifyDataSetChanged();
                    preferentialAdapter.notifyDataSetChanged();
                    updateCompleteText();
                    break;
                case R.id.complete_btn_tv:
                    // Refills the caller's list object rather than replacing it, so any holder of
                    // that reference sees the new selection; callback must be non-null here.
                    initialList.clear();
                    initialList.addAll(selectedList);
                    // 更新传入的列表，并通过回调传递选中数据。
                    callback.onConfirm(initialList);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * 筛选完成时的回调接口。
     * onConfirm 在用户点击「完成」时调用，selected 是选中的筛选项。
     */
    public interface OnConfirmListener {
        /**
         * Receives the same list object that was passed to the constructor, now holding the
         * confirmed selection.
         */
        void onConfirm(List selected);
    }

    /**
     * 服务 / 优惠列表的 GridView 适配器。
     */
    class TagAdapter extends BaseAdapter {
        /**
         * Either serviceList or preferentialList; the adapter reads the list directly and keeps no
         * copy.
         */
        private List items;

        public TagAdapter(List items) {
            this.items = items;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new TextView on every call and ignores convertView. It first applies the
         * unselected style, then switches to the selected style if any selectedList entry matches
         * the item by type and name.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tag = new TextView(context);
            tag.setGravity(Gravity.CENTER);
            tag.setText(((UniTakeAwaySortTempEntity) items.get(position)).name);
            // The dp-to-px-to-dp round trip gives roughly 14, which setTextSize reads as sp.
            tag.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 14f)));
            tag.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            tag.setPadding(0, NavigationBarUtils.dpToPx(context, 5f), 0, NavigationBarUtils.dpToPx(context, 5f));
            applyUnselectedStyle(tag);

            UniTakeAwaySortTempEntity data = (UniTakeAwaySortTempEntity) items.get(position);
            applyUnselectedStyle(tag);
            for (int i = 0; i < selectedList.size(); i++) {
                if (data.type == ((UniTakeAwaySortTempEntity) selectedList.get(i)).type
                        && data.name.equals(((UniTakeAwaySortTempEntity) selectedList.get(i)).name)) {
                    applySelectedStyle(tag);
                }
            }
            return tag;
        }
    }

    /**
     * 在指定位置显示弹窗。
     */
    public void showAt(View anchor) {
        // Opens this window from the anchor through PopupWindowUtils.showAsDropDownHack with zero
        // offsets.
        PopupWindowUtils.showAsDropDownHack(this, anchor, 0, 0);
    }
}
