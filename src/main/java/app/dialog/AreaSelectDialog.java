/*
 * Bottom-anchored multi-select list of RecruitAreaBean rows with Cancel and Confirm buttons.
 * onCreate sizes the list to its item count, up to half the screen, and installs an inner adapter.
 * Its row clicks edit the shared selected list under two rules: the id-0 entry stands alone, and
 * at most three other entries may be chosen together. Each row shows a check mark through
 * containsArea, which matches by id. Confirm passes the selection to OnAreaSelectListener and
 * closes; Cancel only closes.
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
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends Dialog {
    private String title;
    private Context context;
    /**
     * Each element is cast to RecruitAreaBean in getView, so any other element type throws
     * ClassCastException when its row is drawn.
     */
    private List items;
    private OnAreaSelectListener listener;
    /**
     * A non-null list from the constructor replaces this one by reference, so taps edit the
     * caller's list in place; Cancel closes without the callback but leaves those edits in that
     * list.
     */
    private List selected = new ArrayList();// 已经选择的项目数组
    private AreaAdapter adapter; // 适配器

    private TextView titleText; // 标题
    private ListView listView; // 列表视图
    private TextView cancelText; // 取消
    private TextView sureText; // 确认

    public AreaSelectDialog(Context context, List items, String title,
            OnAreaSelectListener listener, List selected) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
        if (selected != null) {
            this.selected = selected;
        }
    }

    public interface OnAreaSelectListener {
        void onSelected(List selected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        w.setWindowAnimations(R.style.Animation_Bottom_Rising);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(context);
        View mAnimTextView = inflater.inflate(
                R.layout.dialog_bottom_single_select_layout, null);
        setContentView(mAnimTextView);

        titleText = (TextView) mAnimTextView
                .findViewById(R.id.dialog_type_name_tv);
        listView = (ListView) mAnimTextView.findViewById(R.id.dialog_type_lv);
        LinearLayout rootLayout = (LinearLayout) mAnimTextView
                .findViewById(R.id.dialog_type_root_layout);
        cancelText = (TextView) mAnimTextView.findViewById(R.id.cancel_tv);
        sureText = (TextView) mAnimTextView.findViewById(R.id.sure_tv);

        // 选择框显示按钮
        cancelText.setVisibility(View.VISIBLE);
        sureText.setVisibility(View.VISIBLE);

        // With an empty or null title, the text from the layout stays.
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            titleText.setText(title);
        }

        if (items != null) {
            int itemHeight = 40;
            // Height is budgeted at 40dp per row for one more row than there are items; for 5
            // items that is 6 × 40dp = 240dp.
            int itemCount = items.size() + 1;
            int itemTotalHeight = NavigationBarUtils.dpToPx(context, itemHeight)
                    * itemCount;
            // Capped at half the screen height so a long list scrolls inside it; below the cap a
            // quarter row (10dp) of slack is added.
            if (itemTotalHeight >= BaseApplication.getInstance().screenHeight / 2) {
                rootLayout.getLayoutParams().height = BaseApplication
                        .getInstance().screenHeight / 2;
            } else {
                rootLayout.getLayoutParams().height = itemTotalHeight
                        + NavigationBarUtils.dpToPx(context, itemHeight / 4);
            }
        }

        // Kept in a field because the row click handlers call notifyDataSetChanged on it to redraw
        // the check marks.
        adapter = new AreaAdapter();
        listView.setAdapter(adapter);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the same list object the taps have been editing; with a null listener
                // the dialog just closes.
                if (listener != null) {
                    listener.onSelected(selected);
                }
                dismiss();
            }
        });
    }

    // 功能:数据列表适配器
    public class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean; getView reads items directly, so nothing
            // here uses getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A fresh row is inflated on every call, so each row's click listener is bound to this
            // position's bean.
            View v = inflater.inflate(
                    R.layout.dialog_bottom_single_item_layout, null);
            TextView mAreaName = (TextView) v
                    .findViewById(R.id.dialog_type_item_name_tv);
            ImageView select = (ImageView) v
                    .findViewById(R.id.dialog_type_item_select_iv);

            final RecruitAreaBean area = (RecruitAreaBean) items.get(position);

            // 设置内容
            mAreaName.setText(area.areaName);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the id-0 row replaces the whole selection with it, even when it is
                    // already selected, so it cannot be toggled off by tapping it again.
                    if (area.id == 0) {// id 为 0 的项目只能单独选中
                        selected.clear();
                        selected.add(area);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (selected.size() == 0) { // 添加
                            selected.add(area);
                        } else {
                            // Picking any other row first drops the first id-0 entry found,
                            // keeping id 0 and specific areas from being selected together.
                            for (int i = 0; i < selected.size(); i++) {
                                RecruitAreaBean cateGet = (RecruitAreaBean) selected
                                        .get(i);
                                if (cateGet.id == 0) {// 移除 id 为 0 的项目
                                    selected.remove(i);
                                    break;
                                }
                            }

                            // 若选择中存在,则移除,反之添加
                            boolean isExist = false;
                            // Toggles by id rather than by object: with [3, 7] selected, tapping 7
                            // leaves [3], and tapping 9 gives [3, 9].
                            for (int i = 0; i < selected.size(); i++) {
                                RecruitAreaBean cateGet = (RecruitAreaBean) selected
                                        .get(i);
                                if (area.id == cateGet.id) {
                                    selected.remove(i);
                                    isExist = true;
                                    break;
                                }
                            }

                            // 添加
                            if (!isExist) {
                                // 控制大小
                                if (selected.size() < 3) {
                                    // With three areas already chosen, a tap on a fourth is
                                    // ignored and no message is shown.
                                    selected.add(area);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // Selection is judged by id, so a different bean object with a selected id also shows
            // the check mark.
            if (containsArea(area)) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
            return v;
        }

    }

    // 功能:判断当前项目是否包含在选中的数组中
    // 参数说明:当前项目
    private boolean containsArea(RecruitAreaBean area) {
        // Linear scan of the selection, which holds at most three entries from the click rules; an
        // empty selection returns false.
        boolean isAreaSelected = false;
        for (int i = 0; i < selected.size(); i++) {
            if (area.id == ((RecruitAreaBean) selected.get(i)).id) {
                isAreaSelected = true;
                break;
            }
        }

        return isAreaSelected;
    }
}
