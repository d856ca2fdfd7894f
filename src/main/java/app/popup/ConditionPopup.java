/*
 * Shows a full-screen, focusable drop-down listing conditions built from the task hall data, with
 * the row whose type equals selectedType drawn bold. Tapping a row passes that row's type and name
 * to the listener and closes the popup. Lifting a finger below the list also closes it. All setup
 * runs once in initView, so the list data stays fixed for the popup's life.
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
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.battery.BatterySortTempEntity;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;

import java.util.List;

import app.display.TaskHallHelper;
import app.util.AnimationUtils2;
import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

/**
 * 找商品条件选择
 */

public class ConditionPopup extends PopupWindow {

    public Context context;
    public ListView listView;
    public ConditionAdapter adapter;
    public OnConditionSelectedListener listener;
    /**
     * Built once from taskHall in initView. The adapter, the click handler and the row renderer
     * all index into it by position.
     */
    public List<BatterySortTempEntity> items;
    /**
     * Compared with each item's type to choose the bold row. A click does not change it, because
     * the popup closes right after.
     */
    public int selectedType;
    public TaskHallBean taskHall;

    public interface OnConditionSelectedListener {
        void onConditionSelected(int type, String name);
    }

    public ConditionPopup(Context context, int selectedType, TaskHallBean taskHall,OnConditionSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selectedType = selectedType;
        this.taskHall = taskHall;
        // Must run after the assignments above, because initView reads context, taskHall and
        // selectedType.
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.csl_find_commodity_condition_list, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        setFocusable(true);
        setOutsideTouchable(true);

        // Fully transparent. The same drawable is reused below as the list divider, whose height
        // is set to zero.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);

        listView = (ListView) contentView.findViewById(R.id.item_list);
        LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.item_list_parent);
        TranslateAnimation slideInFromTop = AnimationUtils2.createSlideInFromTop(500);
        parent.setAnimation(slideInFromTop);
        listView.setDividerHeight(0);
        listView.setDivider(dw);

        // Touches that the list rows handle never reach this listener. Every other touch is
        // consumed by returning true, but only an ACTION_UP whose y lies past the list's bottom
        // edge dismisses.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
        items = TaskHallHelper.buildTaskEntities(taskHall);
        adapter = new ConditionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one. It is notified before dismiss runs.
                listener.onConditionSelected(items.get(position).type,items.get(position).name);
                dismiss();
            }
        });
        // Fixes the list at 200 dp. With the 40 dp rows built in getView, five rows (200 / 40)
        // show at once and the rest scroll.
        listView.getLayoutParams().height = NavigationBarUtils.dpToPx(context,200);
    }


    public void showAt(View anchor) {
        PopupWindowUtils.showAsDropDownHack(this,anchor, 0, 0);
    }

    public class ConditionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entity, so callers needing the entity read
            // items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is made for every row and convertView is ignored, so no colour or
            // typeface carries over from an earlier row.
            TextView textView = new TextView(context);
            textView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
            // Converts 15 dp to pixels and back, then passes the result to setTextSize, whose
            // default unit is sp.
            textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 15)));
            textView.setHeight(NavigationBarUtils.dpToPx(context, 40));
            textView.setText(items.get(position).name);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (selectedType == items.get(position).type) {
                textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return textView;
        }
    }
}
