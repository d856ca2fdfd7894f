/*
 * Shows a full-screen two-level picker: a left list of job labels and a right list of the
 * sub-labels that belong to the current job label, with both lists in the upper half of the
 * screen. One shared selectedMap records the choice as a single entry that maps a job label id to
 * the chosen sub-label, or to null when a job label with id "-1" or "0" is picked directly.
 * initView restores the current job and sub-label from that map, fills the sub list, then wires
 * both ListViews. Each click updates selectedJobIndex, subLabels or selectedSub and refreshes the
 * adapters, which read those fields in getView. On a final choice the click hands the map to the
 * listener and dismisses the window.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util.AnimationUtils2;
import app.util.SkinTheme;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class JobLabelPopupWindow extends PopupWindow {
    public Context context;
    /**
     * Job label beans (RecruitJobLabelBean) copied from the items passed in; their order defines
     * what selectedJobIndex points at.
     */
    public List jobLabels;
    /**
     * Holds only the sub-labels of the job at selectedJobIndex; it is refilled whenever the
     * current job changes and is read by JobPositionAdapter.
     */
    public List subLabels;
    public int selectedJobIndex;
    public JobLabelAdapter jobAdapter;
    public JobPositionAdapter subAdapter;
    public ListView jobListView, subListView;
    public LinearLayout topLayout, bottomLayout;
    /**
     * Holds at most one entry after any click, because both click handlers clear it before
     * putting. When the caller passes a non-null map, that same instance is kept, so the caller's
     * map is cleared and refilled on selection and is the object the listener receives.
     */
    public HashMap selectedMap = new HashMap();
    public OnJobLabelSelectedListener listener;
    /**
     * highlightColor is read only in arrowMode; the first constructor forces arrowMode false and
     * never sets these colors, so they stay 0 there without visible effect.
     */
    public int normalColor, highlightColor;

    /**
     * The sub-label shown as chosen; JobPositionAdapter matches it to rows by both id and
     * parentId.
     */
    public RecruitJobLabelSubBean selectedSub;

    /**
     * When true, the chosen sub-label row shows a text arrow tinted with highlightColor instead of
     * the select icon.
     */
    public boolean arrowMode;

    public interface OnJobLabelSelectedListener {
        void onJobLabelSelected(HashMap selectedMap);
    }

    public JobLabelPopupWindow(Context context, List items, HashMap selectedMap, OnJobLabelSelectedListener listener) {
        super(context);

        this.context = context;
        this.arrowMode = false;
        this.jobLabels = new ArrayList();
        this.subLabels = new ArrayList();
        this.listener = listener;

        initView(context, items, selectedMap);
    }

    public JobLabelPopupWindow(Context context, List items, HashMap selectedMap, OnJobLabelSelectedListener listener,boolean arrowMode) {
        super(context);

        this.context = context;
        this.jobLabels = new ArrayList();
        this.subLabels = new ArrayList();
        this.arrowMode = arrowMode;

        this.listener = listener;

        this.normalColor = SkinTheme.getInstance().getDarkTextColor();
        this.highlightColor = SkinTheme.getInstance().getThemeColorValue();

        initView(context, items, selectedMap);
    }

    /**
     * Runs from the constructors. items must contain at least one job label, because the bean at
     * selectedJobIndex is read unconditionally after the restore loop.
     */
    public final void initView(Context context, List items, HashMap selectedMap) {
        if (selectedMap != null) {
            this.selectedMap = selectedMap;
        }
        if (items != null) {
            jobLabels.addAll(items);
        }
        // Restores the selection. Key "-1" points at the first job label; any other key is looked
        // up among the job ids, and its value becomes selectedSub. For example, with {"12": sub}
        // and job ids "-1", "5", "12", selectedJobIndex becomes 2 and job 12's subs fill the right
        // list. An unknown key leaves the index at 0 but still sets selectedSub, and with several
        // entries the last one iterated wins.
        Iterator iterator = this.selectedMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = entry.getKey().toString();
            if ("-1".equals(key)) {
                selectedJobIndex = 0;
            } else {
                selectedSub = (RecruitJobLabelSubBean) entry.getValue();
                for (int i = 0; i < jobLabels.size(); i++) {
                    if (key.equals(((RecruitJobLabelBean) jobLabels.get(i)).id)) {
                        selectedJobIndex = i;
                        break;
                    }
                }
            }
        }
        if (((RecruitJobLabelBean) jobLabels.get(selectedJobIndex)).subs != null) {
            subLabels.addAll(((RecruitJobLabelBean) jobLabels.get(selectedJobIndex)).subs);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_popwindow_job_position_layout, null);
        jobListView = (ListView) view.findViewById(R.id.recurit_job_position_lv);
        subListView = (ListView) view.findViewById(R.id.recurit_job_position_sub_lv);
        topLayout = (LinearLayout) view.findViewById(R.id.top_content_layout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_shadeow_layout);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.multPopShowTheme);
        TranslateAnimation translateAnimation = AnimationUtils2.createSlideInFromTop(500L);
        topLayout.setAnimation(translateAnimation);
        // The upper content block takes half the screen height; the shade area fills the rest
        // below it.
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getScreenHeight(context) / 2));
        // Touching the shade below the lists closes the popup; returning false leaves the touch
        // event unconsumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                JobLabelPopupWindow.this.dismiss();
                return false;
            }
        });
        this.jobAdapter = new JobLabelAdapter();
        this.subAdapter = new JobPositionAdapter();
        this.jobListView.setAdapter(this.jobAdapter);
        this.subListView.setAdapter(this.subAdapter);
        this.jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a job label only switches the right list. The map and the listener stay
                // untouched unless the label's id is "-1" or "0", in which case the job itself is
                // the final choice.
                selectedJobIndex = position;
                subLabels.clear();
                subLabels.clear();
                if (((RecruitJobLabelBean) jobLabels.get(position)).subs != null) {
                    subLabels.addAll(((RecruitJobLabelBean) jobLabels.get(position)).subs);
                }
                // Both adapters are refreshed: the left one to move the highlight, the right one
                // to show the new sub-labels.
                jobAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
                if ("-1".equals(((RecruitJobLabelBean) jobLabels.get(position)).id)
                        ||"0".equals(((RecruitJobLabelBean) jobLabels.get(position)).id)) {
                    JobLabelPopupWindow.this.selectedMap.clear();
                    // Stores the job id with a null sub-label, so a later initView with this map
                    // leaves selectedSub null and marks no sub row.
                    JobLabelPopupWindow.this.selectedMap.put(((RecruitJobLabelBean) jobLabels.get(selectedJobIndex)).id, null);
                    if (JobLabelPopupWindow.this.listener != null) {
                        JobLabelPopupWindow.this.listener.onJobLabelSelected(JobLabelPopupWindow.this.selectedMap);
                    }
                    JobLabelPopupWindow.this.dismiss();
                }
            }
        });
        this.subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A sub-label click is always final: the map is reset to the current job id paired
                // with this sub-label, the listener is told, and the window closes.
                selectedSub = (RecruitJobLabelSubBean) subLabels.get(position);
                JobLabelPopupWindow.this.selectedMap.clear();
                JobLabelPopupWindow.this.selectedMap.put(((RecruitJobLabelBean) jobLabels.get(selectedJobIndex)).id, selectedSub);
                subAdapter.notifyDataSetChanged();
                if (JobLabelPopupWindow.this.listener != null) {
                    JobLabelPopupWindow.this.listener.onJobLabelSelected(JobLabelPopupWindow.this.selectedMap);
                }
                JobLabelPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Left list adapter. Each row is inflated afresh, ignoring convertView, and styled from
     * selectedJobIndex.
     */
    public class JobLabelAdapter extends BaseAdapter {

        public int getCount() {
            return jobLabels == null ? 0 : jobLabels.size();
        }

        public Object getItem(int position) {
            return jobLabels.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            TextView tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.recruit_joblabel_name_tv);
            ImageView tv2 = (ImageView) ViewHolderUtils.findCachedView(view, R.id.recruit_joblabel_arrow_tv);
            RelativeLayout layout = (RelativeLayout) ViewHolderUtils.findCachedView(view, R.id.recruit_joblabel_layout);
            tv.setText(((RecruitJobLabelBean) jobLabels.get(position)).positionName);
            // The current job row gets a white background and the select icon; the other rows get
            // a gray background and the normal icon.
            if (selectedJobIndex == position) {
                layout.setBackgroundColor(context.getColor(android.R.color.white));
                tv.setTextColor(context.getColor(R.color.base_txt_two_color));
                tv2.setImageResource(R.mipmap.recruit_job_label_select);
            } else {
                layout.setBackgroundColor(context.getColor(R.color.gray_e8));
                tv.setTextColor(context.getColor(R.color.base_txt_three_color));
                tv2.setImageResource(R.mipmap.recruit_job_label_normal);
            }
            return view;
        }
    }

    /**
     * Right list adapter over subLabels. Rows are inflated afresh and marked when they match
     * selectedSub.
     */
    public class JobPositionAdapter extends BaseAdapter {

        public int getCount() {
            return subLabels == null ? 0 : subLabels.size();
        }

        public Object getItem(int position) {
            return subLabels.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            TextView tv = (TextView) ViewHolderUtils.findCachedView(view, R.id.dialog_type_item_name_tv);
            ImageView iv = (ImageView) ViewHolderUtils.findCachedView(view, R.id.dialog_type_item_select_iv);
            TextView vArrow = (TextView) ViewHolderUtils.findCachedView(view, R.id.recruit_joblabel_arrow_skin_tv);

            RecruitJobLabelSubBean subLabel = (RecruitJobLabelSubBean) subLabels.get(position);
            tv.setText(subLabel.positionName);
            // These are the defaults for an unmarked row, with the icon hidden and the normal text
            // color; the match branch below overrides them.
            iv.setVisibility(View.GONE);
            tv.setTextColor(context.getColor(R.color.base_txt_two_color));
            // Marks the row only when selectedSub is non-null and both its id and its parentId
            // equal this row's. Objects.equals treats two nulls as equal, so a sub-label with the
            // same id but a different parentId is not marked.
            if (!(selectedSub == null || !Objects.equals(selectedSub.id, subLabel.id) || !Objects.equals(selectedSub.parentId, subLabel.parentId))) {
                iv.setVisibility(View.VISIBLE);
                if(arrowMode){
                    iv.setVisibility(View.GONE);
                    vArrow.setVisibility(View.VISIBLE);
                    vArrow.setTextColor(highlightColor);
                }else {
                    iv.setVisibility(View.VISIBLE);
                    vArrow.setVisibility(View.GONE);
                }
                tv.setTextColor(context.getColor(R.color.base_txt_three_color));
            }
            return view;
        }
    }
}
