/*
 * Binds job seekers' resume summaries into RecruitItemBinding rows for a RecyclerView. Each bind
 * fills the avatar, refresh time, name, a sex/age/area summary, joined positions, salary and
 * download button state. It also writes the row position as a tag on the root, the download button
 * and the check layout. Listeners set by the caller read that tag to find which resume was hit,
 * and the check layout passes it to checkListener.onCheck. Margins are converted to pixels once,
 * at construction.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobResumeItemEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.binding.RecruitItemBinding;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.ResumeViewHolder> {

    public List<RecruitJobResumeItemEntity> resumes;

    public View.OnClickListener itemClickListener;

    /**
     * Read straight from this public field and attached in bindResume only to rows that are not
     * yet downloaded.
     */
    public View.OnClickListener downloadClickListener;

    public DownloadRecruitAdapter.OnCheckListener checkListener;

    public int horizontalMargin;  // 控件水平方向间隔
    public int verticalMargin;    // 控件垂直方向间隔

    /**
     * Applied to each row at bind time, so changing it needs a notify call to redraw existing
     * rows.
     */
    public boolean hideCheckBox = false;   // true：隐藏选择框，false：显示选择框
    public boolean topSpacingEnabled = true;

    public ResumeAdapter(Context context, List<RecruitJobResumeItemEntity> data){
        this.resumes = data;

        horizontalMargin = NavigationBarUtils.dpToPx(context, 15f);   // 控件水平方向间隔
        verticalMargin = NavigationBarUtils.dpToPx(context, 10f);     // 控件垂直方向间隔
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecruitItemBinding recruitItemBinding = RecruitItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ResumeViewHolder holder = new ResumeViewHolder(recruitItemBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder holder, int position) {

        bindResume(holder, position);
    }

    @Override
    public int getItemCount() {
        return resumes == null ? 0 : resumes.size();
    }

    public void setTopSpacingEnabled(boolean enable) {
        this.topSpacingEnabled = enable;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCheckListener(DownloadRecruitAdapter.OnCheckListener listener){
        this.checkListener = listener;
    }

    public void setHideCheckBox(boolean enable){
        this.hideCheckBox = enable;
    }

    public void bindResume(final ResumeViewHolder holder, int position) {
        RecruitJobResumeItemEntity resume = resumes.get(position);

        ImageLoader.getInstance().loadImageAdaptive(holder.binding.recruitHeadIv,resume.avatar);

        if(!TextTimeUtils.isEmptyOrNull(resume.reftime)){
            // Shows relative time text. An empty or null reftime clears the field, so a recycled
            // row shows no old value.
            holder.binding.timeTv.setText(DateUtils.formatTimeAgo(resume.reftime));
        }else{
            holder.binding.timeTv.setText("");
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.getRoot().getLayoutParams();
        // With topSpacingEnabled false, position 0 gets a top margin of 0 while position 3 still
        // gets verticalMargin (10dp in pixels). With it true, every row gets verticalMargin.
        int top = position == 0 && !topSpacingEnabled ? 0 : verticalMargin; // 记录顶部间距
        int bottom = 0;           // 记录底部间距
        params.setMargins(horizontalMargin, top, horizontalMargin, bottom);
        holder.binding.getRoot().setLayoutParams(params);

        holder.binding.checkLayout.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);

        if (!TextTimeUtils.isEmptyOrNull(resume.realname)) {
            holder.binding.recruitNameTv.setText(resume.realname);
        } else {
            holder.binding.recruitNameTv.setText("");
        }

        // For example, sex 2, age "25" and areas A and B give "女 | 25岁 | A B ", with a space after
        // each area name.
        StringBuilder sb = new StringBuilder();
        // Sex 1 and 2 map to male and female; any other value, including 0, shows unknown.
        if(resume.sex == 1){
            sb.append("男");
        }else if(resume.sex == 2){
            sb.append("女");
        }else{
            sb.append("未知");
        }

        if(!TextTimeUtils.isEmptyOrNull(resume.age)){
            sb.append(" | ");
           sb.append(resume.age);
            sb.append("岁");
        }

        if(resume.jobarea != null && !resume.jobarea.isEmpty()){
            sb.append(" | ");
            for(RecruitAreaBean areaBean : resume.jobarea){
                sb.append(areaBean.areaName + " ");
            }
        }

        holder.binding.recruitSexAgeTv.setText(sb.toString());

        String positionName = null;
        // For example, ["cook","waiter"] becomes "cook/waiter/" and the last slash is cut to give
        // "cook/waiter". An empty or null list leaves positionName null, which clears the text.
        if (resume.position != null) {
            StringBuilder positionBuilder = new StringBuilder();
            for (String pos : resume.position) {
                positionBuilder.append(pos).append("/"); // 用斜杠分隔每个元素
            }
            if (positionBuilder.length() > 0) {
                positionName = positionBuilder.substring(0, positionBuilder.length() - 1); // 去掉最后一个斜杠
            }
        }

        holder.binding.recruitDesTv.setText(positionName);

        // Downloaded rows drop their click listener, so tapping the label does nothing.
        if(resume.isDown){
            holder.binding.moreBtnTv.setText("已下载");
            holder.binding.moreBtnTv.setOnClickListener(null);
        }else{
            holder.binding.moreBtnTv.setText("下载简历");
            if(downloadClickListener != null){
                holder.binding.moreBtnTv.setOnClickListener(downloadClickListener);
            }
        }

        holder.binding.moreBtnTv.setTag(position);

        holder.binding.getRoot().setTag(position);
        holder.binding.check.setChecked(resume.ischeck);
        holder.binding.checkLayout.setTag(position);
        // A new listener is created on each bind. It reads the position from the tag at click time
        // and does nothing while checkListener is unset.
        holder.binding.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkListener != null){
                    int curretPosition = (int)v.getTag();
                    checkListener.onCheck(curretPosition);
                }
            }
        });

        holder.binding.recruitSalaryTv.setText(resume.salary);
    }

    public class ResumeViewHolder extends RecyclerView.ViewHolder {

        public RecruitItemBinding binding;

        public ResumeViewHolder(RecruitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Hides the operation buttons, dashed line, call and interview actions, leaving only
            // the more/download button in this list's rows.
            binding.opBtnLy.setVisibility(View.GONE);
            binding.dashLineView.setVisibility(View.GONE);
            binding.callPhoneTv.setVisibility(View.GONE);
            binding.invitationInterviewTv.setVisibility(View.GONE);
            binding.moreBtnTv.setVisibility(View.VISIBLE);

            // Attached only here, so setOnItemClickListener must be called before holders are
            // created.
            if (itemClickListener != null) {
                binding.getRoot().setOnClickListener(itemClickListener);
            }
        }
    }
}
