/*
 * Shows a bottom-rising, full-width picker with two lists: job labels on the left, and the
 * sub-labels of the chosen label on the right. The constructor fills the right list from the first
 * label, which matches selectedIndex starting at 0. Tapping a label refills subItems and redraws
 * both lists, and tapping a sub-label only records it in selectedSub. The confirm button hands
 * selectedSub to the callback and then dismisses. Both adapters read the dialog's shared fields
 * selectedIndex, subItems and selectedSub each time they build a row, so any change to these must
 * be followed by notifyDataSetChanged.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JobLabelDialog extends Dialog {

    public Context context;
    public TextView cancelText;
    public TextView sureText;
    public ListView labelList;
    public ListView subList;

    public List<RecruitJobLabelBean> labels;
    /**
     * Always the same ArrayList instance, which is cleared and refilled rather than replaced, so
     * SubLabelAdapter keeps reading the current contents.
     */
    public List<RecruitJobLabelSubBean> subItems;
    /**
     * Starts as the bean passed in, which may be null, and changes only when a sub-label is
     * tapped. Rows are matched to it by id, not by reference.
     */
    public RecruitJobLabelSubBean selectedSub;

    /**
     * Defaults to 0, so the first label is highlighted on open, in step with the sub-labels seeded
     * from labels.get(0).
     */
    public int selectedIndex;

    public OnSubSelectListener callback;
    public LabelAdapter labelAdapter;
    public SubLabelAdapter subAdapter;

    public JobLabelDialog(Context context, List<RecruitJobLabelBean> labels, OnSubSelectListener callback, RecruitJobLabelSubBean selectedSub) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.labels = labels;
        this.callback = callback;
        this.selectedSub = selectedSub;
        subItems = new ArrayList<>();
        // If labels is null or empty, or the first label has null subs, subItems stays empty and
        // the right list shows nothing.
        if (this.labels != null && this.labels.size() > 0 && this.labels.get(0).subs != null) {
            subItems.addAll(this.labels.get(0).subs);
        }
    }

    public interface OnSubSelectListener {
        void onSelect(RecruitJobLabelSubBean bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Clears the decor padding so that the MATCH_PARENT width really reaches both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置窗口高度为包裹内容
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口宽度为充满全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //设置窗口显示位置
        window.setGravity(Gravity.BOTTOM);//底部

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_layout, null);
        setContentView(view);

        LinearLayout editLayout = view.findViewById(R.id.dialog_type_root_layout);
        //此处可以动态修改控件大小
        ViewGroup.LayoutParams layoutParams2 = editLayout.getLayoutParams();
        // The returned instance is not used; screenHeight is read as a static field.
        BaseApplication.getInstance();
        // The params object is changed in place before the first layout pass, so the root takes
        // half the screen height: 1920 px gives 960.
        layoutParams2.height = BaseApplication.screenHeight / 2;

        cancelText = view.findViewById(R.id.cancel_tv);
        sureText = view.findViewById(R.id.sure_tv);
        labelList = view.findViewById(R.id.recruit_joblabel_lv);
        subList = view.findViewById(R.id.recruit_joblabel_sub_lv);

        labelAdapter = new LabelAdapter();
        subAdapter = new SubLabelAdapter();

        labelList.setAdapter(labelAdapter);
        subList.setAdapter(subAdapter);

        labelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选择某一个分类
                selectedIndex = position;
                // Clears and refills the same list instance so the sub adapter sees the new
                // label's items; a label with null subs leaves the right list empty.
                subItems.clear();

                if (labels.get(position).subs != null) {
                    subItems.addAll(labels.get(position).subs);
                }

                // Both lists are refreshed: the left one to move the highlight, the right one to
                // show the new sub-labels.
                labelAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选择某一个分类
                selectedSub = subItems.get(position);
                subAdapter.notifyDataSetChanged();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the callback, so a sub-label tapped before cancelling is
                // never reported.
                JobLabelDialog.this.dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may receive null when no bean was passed in and nothing was tapped,
                // or the original bean when the user confirms without tapping.
                if (callback != null) {
                    callback.onSelect(selectedSub);
                }

                JobLabelDialog.this.dismiss();
            }
        });
    }

    public class LabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Only getCount guards against a null list; getItem and getView assume labels is
            // non-null.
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
            // A fresh row is inflated on every call and convertView is ignored, so each row is
            // rebuilt from the current selectedIndex.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            RelativeLayout input01RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.recruit_joblabel_layout);
            TextView text = (TextView) convertView.findViewById(R.id.recruit_joblabel_name_tv);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.recruit_joblabel_arrow_tv);

            text.setText(labels.get(position).positionName);

            // The chosen label gets a white background and the selected arrow; every other row
            // gets the gray background and the normal arrow.
            if (selectedIndex == position) {
                input01RelativeLayout.setBackgroundColor(context.getColor(android.R.color.white));
                text.setTextColor(context.getColor(R.color.base_txt_two_color));
                imageView.setImageResource(R.mipmap.recruit_job_label_select);
            } else {
                input01RelativeLayout.setBackgroundColor(context.getColor(R.color.gray_e8));
                text.setTextColor(context.getColor(R.color.base_txt_three_color));
                imageView.setImageResource(R.mipmap.recruit_job_label_normal);
            }

            return convertView;
        }
    }

    public class SubLabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subItems == null ? 0 : subItems.size();
        }

        @Override
        public Object getItem(int position) {
            return subItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates fresh rows every time, like LabelAdapter, so the marker and colour below
            // always start from their defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            TextView labelTextView = (TextView) convertView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView labelImageView = (ImageView) convertView.findViewById(R.id.dialog_type_item_select_iv);

            labelTextView.setText(subItems.get(position).positionName);
            labelImageView.setVisibility(View.GONE);
            labelTextView.setTextColor(context.getColor(R.color.base_txt_two_color));

            RecruitJobLabelSubBean bean = subItems.get(position);
            // Objects.equals compares the ids, so a selectedSub from another list instance still
            // matches, and two null ids also count as a match.
            if (selectedSub != null && Objects.equals(selectedSub.id, bean.id)) {
                labelImageView.setVisibility(View.VISIBLE);
                labelTextView.setTextColor(context.getColor(R.color.base_txt_three_color));
            }

            return convertView;
        }
    }
}
