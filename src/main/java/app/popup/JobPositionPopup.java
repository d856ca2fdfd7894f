/*
 * Lets the user pick a job category in two levels: a list of first-level labels and a list of the
 * chosen label's sub-labels. The choice is kept in selectedMap as one entry from a first-level id
 * to a sub-label, or to null when that id is -1 or 0. The map is handed to the listener just
 * before the popup closes. initView first restores the earlier choice from the incoming map and
 * fills the sub list, then builds the views and wires both click handlers. selectedIndex and
 * selectedSub are the state both adapters read when drawing rows.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.AnimationUtils2;
import app.util.SkinTheme;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

/**
 * 招工职位类别选择弹框
 */

public class JobPositionPopup extends PopupWindow {
    public Context context;
    public ListView parentListView, subListView;
    public LinearLayout topLayout, bottomShadowLayout;
    public int themeColor;
    /**
     * Raw map from a first-level id (an Integer) to a UsedSecondSortEntity or null. When the
     * caller passes a map, this field becomes that same object, so the clear and put calls below
     * also change the caller's map. The listener gets that same object back.
     */
    public HashMap selectedMap = new HashMap();
    //一级类别索引
    public int selectedIndex;
    //二级类别实体
    public UsedSecondSortEntity selectedSub;
    /**
     * Filled from the constructor list. It must be non-empty, because initView reads
     * labels.get(selectedIndex) before any size check.
     */
    public List<AppUsedSortEntity> labels;
    public List<UsedSecondSortEntity> subLabels;
    public LabelAdapter labelAdapter;
    public SubLabelAdapter subLabelAdapter;
    public OnLabelSelectedListener listener;

    public interface OnLabelSelectedListener {
        void onLabelSelected(HashMap map);
    }

    public JobPositionPopup(Context context, List list, HashMap map, OnLabelSelectedListener listener) {
        super(context);
        this.context = context;
        labels = new ArrayList<>();
        subLabels = new ArrayList<>();
        this.listener = listener;
        // Read once and used for the selected row's text colour. The arrow tint in LabelAdapter
        // reads the theme colour again on each draw.
        themeColor = SkinTheme.getInstance().getThemeColorValue();
        initView(context, list, map);
    }

    public final void initView(Context context, List list, HashMap map) {
        //类别与二级类别关联
        if (map != null) selectedMap = map;
        if (list != null) labels.addAll(list);
        // A key of -1 selects index 0. Any other key is taken as a first-level id: its value
        // becomes selectedSub and selectedIndex moves to the label with that id. If no label
        // matches, selectedIndex keeps its current value, which is 0 for a new popup. With several
        // entries the last one iterated wins, in HashMap order, although the click handlers leave
        // at most one entry.
        Set set = selectedMap.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry m = (Map.Entry) it.next();
            // Keys must be Integers, or this cast throws. Values under any other key are cast to
            // UsedSecondSortEntity.
            int key = (Integer) m.getKey();
            //key 为 -1 时选中第一个一级类别
            if (key == -1)
                this.selectedIndex = 0;
            else {
                //根据传递过来的二级类别和一级类别ID,找到选中的一级类别和二级类别
                //key为一级类别ID
                UsedSecondSortEntity value = (UsedSecondSortEntity) m.getValue();
                this.selectedSub = value;
                for (int i = 0; i < labels.size(); i++) {
                    AppUsedSortEntity label = labels.get(i);
                    // Example: map {12: sub} with label ids 5, 12 and 30 gives selectedIndex 1 and
                    // selectedSub sub.
                    if (key == Integer.valueOf(label.getId())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
        // Seeds the sub list with the restored label's sub-labels. A null sub list leaves it
        // empty.
        if (labels.get(selectedIndex).getSub() != null)
            subLabels.addAll(labels.get(selectedIndex).getSub());

        View contentView = LayoutInflater.from(context).inflate(R.layout.recruit_popwindow_job_position_layout, null);
        parentListView = (ListView) contentView.findViewById(R.id.recurit_job_position_lv);
        subListView = (ListView) contentView.findViewById(R.id.recurit_job_position_sub_lv);
        topLayout = (LinearLayout) contentView.findViewById(R.id.top_content_layout);
        bottomShadowLayout = (LinearLayout) contentView.findViewById(R.id.bottom_shadeow_layout);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.multPopShowTheme);
        TranslateAnimation slideInFromTop = AnimationUtils2.createSlideInFromTop(500);
        topLayout.setAnimation(slideInFromTop);
        // The top panel takes half the screen height, e.g. 960 px on a 1920 px screen. The shadow
        // layout fills the area below it.
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.getScreenHeight(context) / 2));
        // Any touch reaching the shadow area, from the first down event on, closes the popup.
        // Returning false lets the layout's own touch handling still run.
        bottomShadowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        labelAdapter = new LabelAdapter();
        subLabelAdapter = new SubLabelAdapter();
        parentListView.setAdapter(labelAdapter);
        subListView.setAdapter(subLabelAdapter);
        parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching the first-level label swaps in that label's sub-labels and redraws
                // both lists. selectedSub is left as is, so its row is only marked again under a
                // label whose sub-labels match both its id and its parent id.
                selectedIndex = position;
                subLabels.clear();
                if (labels.get(position).getSub() != null)
                    subLabels.addAll(labels.get(position).getSub());
                labelAdapter.notifyDataSetChanged();
                subLabelAdapter.notifyDataSetChanged();
                // Example: tapping a label with id 0 clears the map, stores {0: null}, notifies
                // the listener and closes. Any other id leaves the map untouched and keeps the
                // popup open for a sub-label pick.
                Integer id2level = Integer.valueOf(labels.get(position).getId());
                //一级类别不限或者一级类别为空时
                if (id2level == -1 || id2level == 0) {
                    selectedMap.clear();
                    selectedMap.put(id2level, null);
                    if (listener != null) listener.onLabelSelected(selectedMap);
                    dismiss();
                }

            }
        });
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key comes from selectedIndex, i.e. the label last clicked or restored, so
                // the map ends with the single entry {label id: sub}. The sub list is redrawn
                // before the popup closes.
                selectedSub = subLabels.get(position);
                selectedMap.clear();
                selectedMap.put(Integer.valueOf(labels.get(selectedIndex).getId()), selectedSub);
                subLabelAdapter.notifyDataSetChanged();
                if (listener != null)
                    listener.onLabelSelected(selectedMap);
                dismiss();
            }
        });
    }

    public class LabelAdapter extends BaseAdapter {
        public Drawable normalDrawable, selectedDrawable;

        public LabelAdapter() {
            // Both drawables are loaded once per adapter and shared by every row.
            // Context.getDrawable needs API level 21 or higher.
            normalDrawable = context.getDrawable(R.mipmap.recruit_job_label_normal);
            selectedDrawable = context.getDrawable(R.mipmap.recruit_job_label_select);
        }

        @Override
        public int getCount() {
            return labels == null ? 0 : labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView, so each row starts from
            // the layout's defaults before the selected or normal styling is applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            TextView LabelTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.recruit_joblabel_name_tv);
            ImageView lableSelectedTv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.recruit_joblabel_arrow_tv);
            RelativeLayout labelLayout = (RelativeLayout) ViewHolderUtils.findCachedView(convertView, R.id.recruit_joblabel_layout);
            String title = labels.get(position).getTitle();
            LabelTv.setText(title);
            if (selectedIndex == position) {
                labelLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                LabelTv.setTextColor(themeColor);
                // Tints the shared drawable with the theme colour read at this moment, which can
                // differ from themeColor captured in the constructor.
                selectedDrawable.setTint(SkinTheme.getInstance().getThemeColorValue());
                lableSelectedTv.setImageDrawable(selectedDrawable);
            } else {
                labelLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_e8));
                LabelTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                lableSelectedTv.setImageDrawable(normalDrawable);
            }
            return convertView;
        }
    }

    public class SubLabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subLabels == null ? 0 : subLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return subLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is freshly inflated, so the icon is hidden and the text given the plain
            // colour up front. Only a matching row then needs to show the icon and hide the arrow;
            // other rows keep the arrow as the layout defines it.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            TextView textView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.dialog_type_item_name_tv);
            ImageView selectedIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.dialog_type_item_select_iv);
            TextView arrowTextV = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.recruit_joblabel_arrow_skin_tv);
            UsedSecondSortEntity s = subLabels.get(position);
            textView.setText(s.getTitle());
            selectedIv.setVisibility(View.GONE);
            textView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            // A row counts as selected only when both its id and its parent id equal
            // selectedSub's, so a sub-label with the same id under another parent is not marked.
            if (selectedSub != null && selectedSub.getId() == s.getId()
                    && selectedSub.getParent_id() == s.getParent_id()) {
                selectedIv.setVisibility(View.VISIBLE);
                arrowTextV.setVisibility(View.GONE);
                textView.setTextColor(themeColor);
            }
            return convertView;
        }
    }
}
