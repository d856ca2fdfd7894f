/*
 * Shows a bottom sheet list of BottomSingItemEntity rows, each with a name and a check mark driven
 * by isCheck. Tapping a row marks it checked, clears every other row in the caller's own list,
 * reports the position to the listener and closes the dialog. The sheet height grows with the item
 * count up to half the screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

/**
 * 选择某些条件、分类等，不支持刷新
 */
public class SingleSelectDialog extends Dialog {

    private Context context;
    private String title;
    /**
     * This is a raw list whose elements are cast to BottomSingItemEntity in the adapter. The
     * caller's list object is changed in place on selection, so the caller sees the new isCheck
     * values.
     */
    private List items;
    private TextView titleText;
    private ListView listView;
    private SingleChoiceAdapter adapter;
    private ItemSelectListener listener;

    public SingleSelectDialog(Context context, List items, String title, ItemSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_select_layout, null);
        setContentView(contentView);

        titleText = (TextView) contentView.findViewById(R.id.dialog_type_name_tv);
        listView = (ListView) contentView.findViewById(R.id.dialog_type_lv);
        LinearLayout mRootLayout = (LinearLayout) contentView.findViewById(R.id.dialog_type_root_layout);
        // With a null or empty title, the layout's own text stays.
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            titleText.setText(title);
        }
        if (items != null) {
            // Each row is counted as 40 dp, with one extra row added. For example, if dpToPx(40)
            // is 120 and there are 5 items, 120 × 6 = 720. Against a screen height of 1920 (half
            // is 960), the height becomes 720 plus 10 dp. With 10 items, 1320 ≥ 960, so the height
            // is capped at 960. When items is null, the layout's own height is kept.
            int height = NavigationBarUtils.dpToPx(context, 40.0f) * (items.size() + 1);
            if (height >= BaseApplication.getInstance().screenHeight / 2) {
                ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
                layoutParams.height = BaseApplication.getInstance().screenHeight / 2;
            } else {
                ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
                layoutParams.height = height + NavigationBarUtils.dpToPx(context, 10.0f);
            }
        }
        adapter = new SingleChoiceAdapter();
        listView.setAdapter(adapter);
    }

    private class SingleChoiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entity. Callers of getItem therefore get an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each row's
            // click listener always matches its current position.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, null);
            TextView nameText = convertView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView selectImg = convertView.findViewById(R.id.dialog_type_item_select_iv);
            nameText.setText(((BottomSingItemEntity) items.get(position)).itemName);

            if (((BottomSingItemEntity) items.get(position)).isCheck) {
                selectImg.setVisibility(View.VISIBLE);
            } else {
                selectImg.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置当前的itemEntity为选中状态;其余的均为未选中状态
                    ((BottomSingItemEntity) items.get(position)).isCheck = true;
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position) {
                            ((BottomSingItemEntity) items.get(i)).isCheck = false;
                        }
                    }
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            });
            return convertView;
        }
    }

    public interface ItemSelectListener {
        /**
         * pos is the index into the list passed to the constructor.
         */
        void onItemSelected(int pos);
    }
}
