/*
 * Shows a full-screen popup with a fixed three-entry sort list and a custom min/max range entered
 * in two text fields, labelled for area when type is 1 and for price otherwise. Picking a sort
 * entry reports its index with empty range strings and closes. Submitting the range reports -1 as
 * the index with both field texts, but only after both are filled and the minimum is below the
 * maximum; submitting both fields empty just closes. A finger lift below the list closes the
 * popup.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util.AnimationUtils2;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class RangeFilterPopup extends PopupWindow {
    /**
     * An option's index in this array is the sort index sent to the listener.
     */
    public static String[] SORT_OPTIONS = {"全部", "由低到高排序", "由高到低排序"};

    public ListView listView;
    public TextView submitView;
    public RangeSelectListener listener;
    public Context context;
    /**
     * The highlighted row in SORT_OPTIONS; -1, set on range submit, matches no row.
     */
    public int selectedSort;
    public SortOptionAdapter adapter;
    public EditText minEdit, maxEdit;
    public String minValue;
    public String maxValue;
    //1面积，否则价格
    public int type;

    public RangeFilterPopup(Context context, int selectedSort,int screenType, String minValue, String maxValue, RangeSelectListener listener) {
        super(context);
        this.context = context;
        this.selectedSort = selectedSort;
        this.listener = listener;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.type = screenType;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.information_item_range_screen, null);
        setContentView(view);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 使其聚集
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);//0x00000000
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);
        listView = view.findViewById(R.id.item_list);
        LinearLayout listParent = view.findViewById(R.id.item_list_parent);
        TranslateAnimation translateAnimation = AnimationUtils2.createSlideInFromTop(500);
        listParent.setAnimation(translateAnimation);
        listView.setDividerHeight(0);
        listView.setDivider(dw);
        submitView = view.findViewById(R.id.submit_btn_tv);
        minEdit = view.findViewById(R.id.min_edit);
        maxEdit = view.findViewById(R.id.max_edit);
        LinearLayout rangeLayout = view.findViewById(R.id.custom_layout);

        // 消费点击事件，避免触发外部的关闭
        rangeLayout.setOnClickListener((v)->{
                    return;
                }
        );

        if (type == 1){
            maxEdit.setHint("最大面积");
            minEdit.setHint("最小面积");
        }else {
            maxEdit.setHint("最高价格");
            minEdit.setHint("最低价格");
        }

        // minValue fills maxEdit and maxValue fills minEdit; onConfirm passes maxEdit's text
        // second and minEdit's text third, so passing those two callback arguments back as
        // minValue and maxValue puts each text back in the field it came from.
        maxEdit.setText(minValue);
        minEdit.setText(maxValue);
        // Puts the cursor after any prefilled text.
        maxEdit.setSelection(maxEdit.getText().length());
        minEdit.setSelection(minEdit.getText().length());
        applyEditStyle(minEdit);
        applyEditStyle(maxEdit);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP, a touch y in the root view greater than listView's bottom closes
                // the popup; with a bottom of 600, lifting at 700 closes and at 500 does not.
                // Returning true consumes every touch on the root.
                int height = listView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        ViewStyles.setNoRadius(submitView);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before validation, so the index stays -1 even when a check below rejects the
                // input.
                selectedSort = -1;

                String minStr = minEdit.getText().toString().trim();
                String maxStr = maxEdit.getText().toString().trim();

                // Both fields empty means no range was wanted, so the popup closes without calling
                // the listener.
                if (TextTimeUtils.isEmptyOrNull(minStr) && TextTimeUtils.isEmptyOrNull(maxStr)) {
                    dismiss();
                    return;
                }

                // Only one of these two toasts can appear, because the case with both fields empty
                // has already returned.
                if (TextTimeUtils.isEmptyOrNull(minStr)) {
                    String message;
                    if (type == 1){
                        message = "请输入最小面积";
                    }else {
                        message = "请输入最低价格";
                    }
                    AppToast.showShort(context, message);
                }

                if (TextTimeUtils.isEmptyOrNull(maxStr)) {
                    String message;
                    if (type == 1){
                        message = "请输入最大面积";
                    }else {
                        message = "请输入最高价格";
                    }
                    AppToast.showShort(context, message);
                }

                // A range with one side missing stops here, after its toast, and the popup stays
                // open.
                if (TextTimeUtils.isEmptyOrNull(minStr) || TextTimeUtils.isEmptyOrNull(maxStr)) {
                    return;
                }
                // Both trimmed texts are compared as doubles, and equal values are rejected too:
                // 100 and 100 fail, while 50 and 100 pass.
                if (Double.valueOf(minStr) >= Double.valueOf(maxStr)) {
                    String message;
                    if (type == 1){
                        message = "面积需要从低到高填写";
                    }else {
                        message = "价格需要从小到大填写";
                    }
                    AppToast.showShort(context, message);
                    return;
                }
                if (listener != null) {
                    // Second argument is maxEdit's text and third is minEdit's, matching the
                    // swapped prefill in initView.
                    listener.onConfirm(selectedSort, maxStr, minStr);
                }
                dismiss();
            }
        });
        adapter = new SortOptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A sort pick ignores the range fields and reports empty strings for both.
                selectedSort = position;
                if (listener != null) {
                    listener.onConfirm(selectedSort, "", "");
                }
                dismiss();
            }
        });
    }

    public final void applyEditStyle(EditText editText) {
        // The same gray_f1 color is passed as both color arguments, together with a 1dp width and
        // no corner radius.
        int themeColor = context.getResources().getColor(R.color.gray_f1);
        int strokeWidth = NavigationBarUtils.dpToPx(context, 1);

        Drawable background = DrawableFactory.createRoundDrawable(
                themeColor,
                strokeWidth,
                themeColor,
                0, 0,
                0, 0, 0, 0
        );

        editText.setBackground(background);
    }



    public class SortOptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SORT_OPTIONS == null ? 0 : SORT_OPTIONS.length;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            SortOptionViewHolder holder;
            // Inflates a row and caches its views in a holder only when no recycled view is given;
            // recycled rows reuse the holder from their tag.
            if (view == null) {
                holder = new SortOptionViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.information_item_single_screen, viewGroup, false);
                holder.nameView = view.findViewById(R.id.name_tv);
                holder.topDivider = view.findViewById(R.id.top_view);
                holder.bottomDivider = view.findViewById(R.id.bottom_view);
                view.setTag(holder);
            } else {
                holder = (SortOptionViewHolder) view.getTag();
            }
            holder.nameView.setText(SORT_OPTIONS[position]);
            // Both dividers are hidden first because a recycled row may still show one from its
            // previous position; then the top one shows only on row 0 and the bottom one only on
            // the last row, row 2.
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
            if (position == 0) {
                holder.topDivider.setVisibility(View.VISIBLE);
            }
            if (position == SORT_OPTIONS.length - 1) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }
            // Color is set in both branches so a recycled row never keeps the highlight of the row
            // it last showed.
            if (selectedSort == position) {
                holder.nameView.setTextColor(SkinTheme.getInstance().getThemeColor());
            }else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            }
            return view;
        }

        public class SortOptionViewHolder {
            public TextView nameView;
            public View topDivider, bottomDivider;
        }
    }

    public interface RangeSelectListener {
        /**
         * The index is a sort position, or -1 after a range submit; the two strings are maxEdit's
         * and minEdit's texts in that order, or both empty after a sort pick.
         */
        void onConfirm(int index, String responseRangeStr, String selectRangeStr);

    }

    public void showAt(View parent) {
        // Shows the popup as a dropdown at the parent with zero offsets.
        PopupWindowUtils.showAsDropDownHack(this, parent, 0, 0);
    }



    /** showAt(parent) under the name that some screens call. */
    public void showBelow(View parent) {
        showAt(parent);
    }
}
