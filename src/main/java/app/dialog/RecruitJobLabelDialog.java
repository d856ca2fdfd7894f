/*
 * Shows a two-column bottom dialog for picking sub-labels grouped under parent labels, with at
 * most five picks counted across all parents. Each sub-label has a committed flag (selected, 1 or
 * 0) and a working flag (tmpselected). initData copies the committed state into the working flags
 * when the dialog is constructed, and clicks change only the working flags. The confirm button
 * writes them back and hands the collected picks to the listener, while cancel closes without
 * writing back. The left list marks one parent as current, and subLabels holds that parent's subs
 * for the right list.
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

import androidx.annotation.NonNull;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;

/**
 * 两层内嵌菜单列表
 */
public class RecruitJobLabelDialog extends Dialog {

    private TextView cancelTv, sureTv;

    private ListView jobLabelListView, subLabelListView;

    private JobLabelAdapter jobLabelAdapter;

    private SubLabelAdapter subLabelAdapter;

    /**
     * The caller's list. The dialog changes its beans' tmpselected flags in place and, on confirm,
     * their selected values.
     */
    private List<RecruitJobLabelBean> jobLabels;

    /**
     * Holds the subs of the parent currently highlighted on the left; it is refilled on each
     * left-side click and read by the right adapter.
     */
    private List<RecruitJobLabelSubBean> subLabels;

    /**
     * Every sub whose working flag is set, across all parents, in parent order and then sub order.
     * collectSelectedSubs rebuilds it, and confirm passes it to the listener.
     */
    private List<RecruitJobLabelSubBean> selectedSubs;

    private Context context;

    private OnJobLabelSelectListener listener;

    private int selectType;

    public interface OnJobLabelSelectListener {
        void onJobLabelsSelected(List<RecruitJobLabelSubBean> selectedSubs);
    }

    /**
     * initData runs here, before any view exists, so each newly built dialog resets its working
     * state from the committed flags.
     */
    public RecruitJobLabelDialog(@NonNull Context context, List<RecruitJobLabelBean> labels, OnJobLabelSelectListener listener, int selectType) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.jobLabels = labels;
        this.listener = listener;
        this.selectType = selectType;

        initData();
    }

    /**
     * The limit is compared with selectedSubs, so picks made under every parent count toward it,
     * not only the visible ones.
     */
    private int maxSelect = 5; // 最多可选子项

    /**
     * Scans every parent's subs list directly, so each parent's subs must be non-null. The old
     * contents are cleared first, so repeated calls never add duplicates.
     */
    private void collectSelectedSubs() {
        selectedSubs.clear();
        for (RecruitJobLabelBean job : jobLabels) {
            for (RecruitJobLabelSubBean sub : job.subs) {
                if (sub.tmpselected) {
                    selectedSubs.add(sub);
                }
            }
        }
    }

    private void initData() {
        selectedSubs = new ArrayList<>();
        subLabels = new ArrayList<>();
        // With a null or empty list nothing is reset, no parent is highlighted and both columns
        // stay empty.
        if (jobLabels != null && jobLabels.size() > 0) {
            for (RecruitJobLabelBean jobLabelBean : jobLabels) {
                jobLabelBean.tmpselected = false;

                for (RecruitJobLabelSubBean s : jobLabelBean.subs) {
                    // A committed value of 1 sets the working flag; any other value clears it.
                    if (s.selected == 1) {
                        s.tmpselected = true;
                    } else {
                        s.tmpselected = false;
                    }
                }
            }

            // The first parent starts highlighted, and its subs fill the right column.
            jobLabels.get(0).tmpselected = true;

            if (jobLabels.get(0).subs != null) {
                subLabels.addAll(jobLabels.get(0).subs);
            }

            // 预先选中的子项也计入已选列表
            collectSelectedSubs();
        }
    }

    /**
     * With the limit of 5, the toast reads 最多可选5选项.
     */
    private void showMaxTip(int maxSelect) {
        AppToast.showShort(context, "最多可选" + maxSelect + "选项");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);

        //设置对话框充满整个屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_layout, null);

        this.setContentView(root);

        LinearLayout rootLayjout = (LinearLayout) root.findViewById(R.id.dialog_type_root_layout);
        ViewGroup.LayoutParams params = rootLayjout.getLayoutParams();
        // The root layout's existing params are edited in place, setting its height to half of the
        // screen height recorded by the application.
        params.height = BaseApplication.getInstance().screenHeight / 2;

        cancelTv = (TextView) root.findViewById(R.id.cancel_tv);
        sureTv = (TextView) root.findViewById(R.id.sure_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Working flags are written back as 1 or 0 only when a listener is set, and the listener
        // then receives the selectedSubs field itself. The dialog is dismissed in both cases.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    for (RecruitJobLabelBean job : jobLabels) {
                        for (RecruitJobLabelSubBean sub : job.subs) {
                            if (sub.tmpselected) {
                                sub.selected = 1;
                            } else {
                                sub.selected = 0;
                            }
                        }
                    }

                    listener.onJobLabelsSelected(selectedSubs);
                }
                dismiss();
            }
        });

        jobLabelListView = (ListView) root.findViewById(R.id.recruit_joblabel_lv);
        subLabelListView = (ListView) root.findViewById(R.id.recruit_joblabel_sub_lv);

        jobLabelAdapter = new JobLabelAdapter();

        subLabelAdapter = new SubLabelAdapter();

        jobLabelListView.setAdapter(jobLabelAdapter);
        subLabelListView.setAdapter(subLabelAdapter);

        // Clears every parent's highlight and sets only the clicked one, then swaps the right
        // column's contents for that parent's subs. The subs' working flags are left alone, so
        // picks under other parents persist.
        jobLabelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (RecruitJobLabelBean jobLabelBean2 : jobLabels) {
                    jobLabelBean2.tmpselected = false;
                }

                jobLabels.get(position).tmpselected = true;

                subLabels.clear();

                if (jobLabels.get(position).subs != null) {
                    subLabels.addAll(jobLabels.get(position).subs);
                }

                jobLabelAdapter.notifyDataSetChanged();
                subLabelAdapter.notifyDataSetChanged();
            }
        });

        subLabelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle is applied first so the check below can tell a new pick from an
                // unpick.
                subLabels.get(position).tmpselected = !subLabels.get(position).tmpselected;

                // 超过最大值且当前要置为 true 时，恢复为原状并提示
                if (selectedSubs.size() >= maxSelect && subLabels.get(position).tmpselected) {
                    subLabels.get(position).tmpselected = false;
                    showMaxTip(maxSelect);
                    return;
                }
                subLabelAdapter.notifyDataSetChanged();

                // Rebuilt from all parents after the redraw so the next tap's limit check sees
                // this change.
                collectSelectedSubs();
            }
        });
    }

    private class JobLabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return jobLabels == null ? 0 : jobLabels.size();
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
            // A new row is inflated on each call; its background, text colour and arrow icon
            // follow the parent's highlight flag.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);

            View contentLayout = (RelativeLayout) convertView.findViewById(R.id.recruit_joblabel_layout);

            TextView nameTv = (TextView) convertView.findViewById(R.id.recruit_joblabel_name_tv);

            ImageView logoIv = (ImageView) convertView.findViewById(R.id.recruit_joblabel_arrow_tv);

            RecruitJobLabelBean oneBean = jobLabels.get(position);

            nameTv.setText(oneBean.positionName);

            if (oneBean.tmpselected) {
                contentLayout.setBackgroundColor(context.getColor(android.R.color.white));
                nameTv.setTextColor(context.getColor(R.color.base_txt_two_color));
                logoIv.setImageResource(R.mipmap.recruit_job_label_select);
            } else {
                contentLayout.setBackgroundColor(context.getColor(R.color.gray_e8));
                nameTv.setTextColor(context.getColor(R.color.base_txt_three_color));
                logoIv.setImageResource(R.mipmap.recruit_job_label_normal);
            }

            return convertView;
        }
    }

    private class SubLabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return subLabels == null ? 0 : subLabels.size();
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
            // The check icon is shown only when the sub's working flag is set. GONE removes the
            // icon's space otherwise, and the text colour switches along with it.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);

            TextView nameTv = (TextView) convertView.findViewById(R.id.dialog_type_item_name_tv);

            ImageView logoIv = (ImageView) convertView.findViewById(R.id.dialog_type_item_select_iv);

            RecruitJobLabelSubBean oneBean = subLabels.get(position);

            nameTv.setText(oneBean.positionName);

            if (oneBean.tmpselected) {
                logoIv.setVisibility(View.VISIBLE);
                nameTv.setTextColor(context.getColor(R.color.base_txt_three_color));
            } else {
                logoIv.setVisibility(View.GONE);
                nameTv.setTextColor(context.getColor(R.color.base_txt_two_color));
            }

            return convertView;
        }
    }
}
