/*
 * Lists recommended jobs with title, salary and company name, and opens the job details screen for
 * the tapped row. bindItem writes the row position into the root layout's tag. The click listener,
 * attached once per view holder, reads that tag, fetches the job from the same list and starts the
 * details activity with its jobid, using the context given to the constructor.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;

import java.util.List;

public class RecommendJobAdapter extends RecyclerView.Adapter<RecommendJobAdapter.JobViewHolder> {
    private List<RecruitJobBean> jobs;
    private Context context;

    public RecommendJobAdapter(Context context, List<RecruitJobBean> jobs) {
        this.jobs = jobs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        JobViewHolder jobViewHolder = holder;
        bindItem(jobViewHolder, position);
    }

    private void bindItem(JobViewHolder holder, int position) {
        RecruitJobBean bean = jobs.get(position);
        holder.nameText.setText(bean.title);
        holder.priceText.setText(bean.salary);
        // The description line is hidden on every row.
        holder.descText.setVisibility(View.GONE);
        bindCompanyName(bean, holder.companyText);
        // The click listener reads this tag, so it must be refreshed on every bind for a reused
        // holder to open the right job.
        holder.rootLayout.setTag(position);
    }

    private void bindCompanyName(RecruitJobBean jobBean, TextView companyText) {
        companyText.setText(jobBean.companyName);
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recruit_item_details_recom_list, parent, false);
        return new JobViewHolder(view);
    }

    public class JobViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView companyText;

        public JobViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_forjob_details_recom_layout);
            this.descText = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            this.nameText = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            this.priceText = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            this.companyText = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            // The listener is created once per holder and looks up the position at tap time, so it
            // follows rebinding without being replaced.
            this.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    RecruitJobBean bean = jobs.get(position);
                    // Starts the details screen with the constructor's context and the tapped
                    // job's jobid.
                    RecruitForJobDetailsMainActivity.start(context, bean.jobid);
                }
            });
        }
    }
}
