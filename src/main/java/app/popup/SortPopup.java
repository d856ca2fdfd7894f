/*
 * Shows a full-screen list of sort options from TakeAwaySortData and highlights the row whose type
 * equals selectedType. Tapping a row reports that row's type through SelectListener and dismisses
 * the popup. Releasing a touch below the list also dismisses it. includeAll is passed to
 * getSortOptions to choose which option list to load.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;

import java.util.List;

import app.display.TakeAwaySortData;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

/**
 * 排序选择弹窗
 */
public class SortPopup extends PopupWindow {

    /**
     * Compared against each item's type field to pick the highlighted row.
     */
    public int selectedType;
    public Context context;
    public SelectListener callback;
    /**
     * Sort option entities, loaded once in initViews; row text comes from name and the reported
     * value from type.
     */
    public List items;
    public SortAdapter adapter;
    public ListView listView;
    /**
     * Read only by initViews, so it must be set before initViews runs; the three-argument
     * constructor leaves it false.
     */
    public boolean includeAll = false;

    public SortPopup(Context context, int selectedType, SelectListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.selectedType = selectedType;
        initViews();
    }

    public SortPopup(Context context, int selectedType, SelectListener callback, boolean includeAll) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.selectedType = selectedType;
        // Stored before initViews because initViews passes it to getSortOptions when loading
        // items.
        this.includeAll = includeAll;
        initViews();
    }

    public final void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.csl_find_commodity_condition_list, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // One transparent drawable serves as the popup background, which lets outside-touch
        // dismissal work, and as the list divider.
        ColorDrawable background = new ColorDrawable(0);
        setBackgroundDrawable(background);
        setAnimationStyle(R.style.multPopShowTheme);

        listView = (ListView) contentView.findViewById(R.id.item_list);
        LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.item_list_parent);
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        parent.setAnimation(animation);
        // A zero divider height together with the transparent divider removes visible row
        // separators.
        listView.setDividerHeight(0);
        listView.setDivider(background);

        // Touches that reach the root view are compared with the list's bottom edge: a release at
        // Y 500 with the list ending at 320 dismisses the popup, while a release at Y 200 does
        // nothing.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int bottom = listView.getBottom();
                int top = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && top > bottom) {
                    dismiss();
                }
                // Returning true consumes every touch that reaches the root, so the window behind
                // gets none while the popup is showing.
                return true;
            }
        });

        items = TakeAwaySortData.getSortOptions(includeAll);
        adapter = new SortAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Reports the tapped row's type, not its position, then closes; the popup does not
                // update selectedType itself.
                callback.onSelected(((TakeAwaySortTempEntity) items.get(position)).type);
                dismiss();
            }
        });
    }

    /**
     * Reads items and selectedType from the outer popup, so the highlighting follows those fields.
     */
    public class SortAdapter extends BaseAdapter {
        public SortAdapter() {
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
            // Each row is a new white TextView, 40 dp high with vertically centred text;
            // convertView is not reused.
            TextView textView = new TextView(context);
            textView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 15.0f)));
            textView.setHeight(NavigationBarUtils.dpToPx(context, 40.0f));
            textView.setText(((TakeAwaySortTempEntity) items.get(position)).name);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            // Selected row: base_txt_one_color in bold.
            if (selectedType == ((TakeAwaySortTempEntity) items.get(position)).type) {
                // The row matching selectedType gets base_txt_one_color in bold; other rows keep
                // base_txt_two_color and normal weight.
                textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return textView;
        }
    }

    /**
     * Shows the popup below anchor with gravity and offset 0, through PopupWindowUtils.
     */
    public void showBelow(View anchor) {
        PopupWindowUtils.showAsDropDownHack(this, anchor, 0, 0);
    }

    public void showAt(View anchor, int gravity, int offset) {
        PopupWindowUtils.showAsDropDownHack(this, anchor, gravity, offset);
    }

    /**
     * Called with the type field of the tapped sort option, just before the popup dismisses
     * itself.
     */
    public interface SelectListener {
        void onSelected(int type);
    }
}
