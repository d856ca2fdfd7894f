/*
 * RecyclerView adapter for job cards, showing each RecruitJobBean's title and salary. It cycles
 * the card background through three images by position. It styles the apply button by whether the
 * job was already applied for. Taps on an enabled button go to an optional OnItemApplyListener
 * along with the job and the position it was bound at. Views come from ItemJobBinding inflated in
 * onCreateViewHolder and held in JobViewHolder.
 */
package app.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;

import java.util.List;

import app.binding.ItemJobBinding;
import app.image2.ImageLoader;

public class JobListAdapter2 extends RecyclerView.Adapter {

    public ImageLoader userSession = null;
    public List jobs;
    public Context context;

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it
     * directly.
     */
    public JobListAdapter2(List jobs) {
        this.jobs = jobs;
        this.userSession = ImageLoader.getInstance();
    }

    /**
     * Callback for the apply button; it may be null or set at any time, because the click handler
     * reads it when the click happens.
     */
    public OnItemApplyListener itemListener;

    public void setItemListener(OnItemApplyListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemApplyListener {
        public void onApply(RecruitJobBean job, int position);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        JobViewHolder jobViewHolder = (JobViewHolder) holder;
        final RecruitJobBean entity = (RecruitJobBean) jobs.get(position);
        jobViewHolder.getBinding().titleTv.setText(entity.title);
        jobViewHolder.getBinding().salaryTv.setText(entity.salary);
        // Background repeats every three rows: position 0 gets jp_bg1, position 4 gives 4 % 3 = 1
        // and gets jp_bg2, position 5 gets jp_bg3.
        int p = position % 3;
        switch (p) {
            case 0:
                jobViewHolder.getBinding().getRoot().setBackgroundResource(R.mipmap.jp_bg1);
                break;
            case 1:
                jobViewHolder.getBinding().getRoot().setBackgroundResource(R.mipmap.jp_bg2);
                break;
            case 2:
                jobViewHolder.getBinding().getRoot().setBackgroundResource(R.mipmap.jp_bg3);
                break;

        }
        // applyfor == 0 leaves the button enabled with "立即投递"; any other value disables it, greys
        // the text and shows "已投递".
        if (entity.applyfor == 0) {
            jobViewHolder.getBinding().applyBtn.setTextColor(Color.parseColor("#000000"));
            jobViewHolder.getBinding().applyBtn.setBackgroundResource(R.drawable.jp_btn);
            jobViewHolder.getBinding().applyBtn.setEnabled(true);
            jobViewHolder.getBinding().applyBtn.setText("立即投递");
        } else {
            jobViewHolder.getBinding().applyBtn.setTextColor(Color.parseColor("#666666"));
            jobViewHolder.getBinding().applyBtn.setBackgroundResource(R.drawable.jp_btn_disable);
            jobViewHolder.getBinding().applyBtn.setEnabled(false);
            jobViewHolder.getBinding().applyBtn.setText("已投递");
        }

        // A new listener is attached on every bind, capturing this row's bean and the position it
        // was bound at.
        jobViewHolder.getBinding().applyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onApply(entity, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent RecyclerView, so it is only set once the first
        // holder has been created.
        this.context = parent.getContext();
        return new JobViewHolder(ItemJobBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class JobViewHolder extends RecyclerView.ViewHolder {
        public ItemJobBinding binding;

        /**
         * Gives onBindViewHolder typed access to the generated views of the card.
         */
        public ItemJobBinding getBinding() {
            return binding;
        }

        public JobViewHolder(ItemJobBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
