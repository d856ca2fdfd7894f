/*
 * Binds a list of RecruitResumeListBean entries into resume cards, each showing avatar, relative
 * time, name, a summary line of sex, age and job areas, the applied title and salary. Click
 * listeners for the card, call, interview and more views are shared across all rows. Each of these
 * views is tagged with its row position in bindResume so one listener can tell which row fired.
 * These four listeners are attached when a ResumeViewHolder is constructed, so they must be set
 * before the RecyclerView creates its holders. The check area instead forwards its position to
 * checkListener, which is read at click time.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ResumeListAdapter extends RecyclerView.Adapter {
    public Context context;

    public List items;

    public ResumeListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Shared listeners; the clicked view's tag holds the Integer row position.
     */
    public OnClickListener callListener;
    public OnClickListener interviewListener;
    public OnClickListener moreListener;
    public DownloadRecruitAdapter.OnCheckListener checkListener;

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }
    /**
     * Whole-card listener, wired to rootLayout only in holders created after it is set.
     */
    public OnClickListener itemListener;


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Inner (non-static) class so the constructor can read the adapter's listener fields; a holder
     * built while a listener is null never gets that listener, even after a later setter call.
     */
    public class ResumeViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headIv;
        public TextView timeTV;
        public TextView nameTv;
        public TextView sexAgeTv;
        public TextView desTv;
        public TextView callPhoneTv;
        public Button noFollowTv;
        public TextView salaryTv;
        public TextView invitationInterviewTv;
        public CheckBox checkBox;
        public View checkLayout;
        public LinearLayout rootLayout;
        public TextView moreTv;

        public ResumeViewHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.recruit_head_iv);
            noFollowTv = itemView.findViewById(R.id.recruit_head_no_look_btn);
            timeTV = itemView.findViewById(R.id.time_tv);
            nameTv = itemView.findViewById(R.id.recruit_name_tv);
            sexAgeTv = itemView.findViewById(R.id.recruit_sex_age_tv);
            desTv = itemView.findViewById(R.id.recruit_des_tv);
            callPhoneTv = itemView.findViewById(R.id.call_phone_tv);
            salaryTv = itemView.findViewById(R.id.recruit_salary_tv);
            invitationInterviewTv = itemView.findViewById(R.id.invitation_interview_tv);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            rootLayout = itemView.findViewById(R.id.resume_list_root_layout);
            if (itemListener != null){
                rootLayout.setOnClickListener(itemListener);
            }


            moreTv = itemView.findViewById(R.id.more_btn_tv);
            // The more button is always made visible here, whether or not a listener exists.
            moreTv.setVisibility(View.VISIBLE);
            if (moreListener != null){
                moreTv.setOnClickListener(moreListener);
            }

            if (callListener != null){
                callPhoneTv.setOnClickListener(callListener);
            }
            if (interviewListener != null){
                invitationInterviewTv.setOnClickListener(interviewListener);
            }

        }
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recruit_item_dowanload_recruit, parent, false);
        return new ResumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResume((ResumeViewHolder) holder,position);
    }

    /**
     * Fills one card from items[pos]; the avatar load is handed to the ImageLoader singleton.
     */
    public  void bindResume(ResumeViewHolder holder, int pos){
        RecruitResumeListBean entity = (RecruitResumeListBean) items.get(pos);
        ImageLoader userSession = ImageLoader.getInstance();
        userSession.loadImageAdaptive(holder.headIv,entity.avatar);
        // When addtime or realname is empty, the view is cleared.
        if (!TextTimeUtils.isEmptyOrNull(entity.addtime)){
            holder.timeTV.setText(DateUtils.formatTimeAgo(entity.addtime));
        }else{
            holder.timeTV.setText("");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.realname)){
            holder.nameTv.setText(entity.realname);
        }else{
            holder.nameTv.setText("");
        }
        StringBuilder sb = new StringBuilder();
        // sex 1 gives "男", 2 gives "女", and anything else gives "未知". For example, sex 2, age "25"
        // and areas A and B give "女 | 25岁 | A B " with a trailing space.
        if (entity.sex == 1){
            sb.append("男");
        }else if(entity.sex == 2){
            sb.append("女");
        }else{
            sb.append("未知");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.age)){
            sb.append(" | ");
            sb.append(entity.age);
            sb.append("岁");
        }
        if (entity.jobarea!=null && !entity.jobarea.isEmpty()){
            sb.append(" | ");
            for (RecruitAreaBean areaBean : entity.jobarea) {
                sb.append(areaBean.areaName + " ");
            }
        }
        holder.sexAgeTv.setText(sb.toString());
        if (!TextTimeUtils.isEmptyOrNull(entity.title)){
            holder.desTv.setText("申请职位：" + entity.title);
        }else{
            holder.desTv.setText("申请职位：");
        }
        // The no-follow button shows only when deliveryState is 0.
        if(entity.deliveryState ==0){
            holder.noFollowTv.setVisibility(View.VISIBLE);
        }else{
            holder.noFollowTv.setVisibility(View.GONE);
        }
        // The interview view is hidden on every bind, so its listener only matters if something
        // else shows it.
        holder.invitationInterviewTv.setVisibility(View.GONE);
        // Tags are refreshed on every bind so recycled views report their current row, not the one
        // they were created for.
        holder.invitationInterviewTv.setTag(pos);
        holder.callPhoneTv.setTag(pos);
        holder.moreTv.setTag(pos);
        holder.rootLayout.setTag(pos);
        // The checkbox only mirrors entity.ischeck; this adapter never changes ischeck, so a new
        // check state appears only after the row is bound again.
        holder.checkBox.setChecked(entity.ischeck);
        holder.checkLayout.setTag(pos);
        holder.checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener!=null){
                    // Reads the position from the tag at click time rather than capturing pos in
                    // the closure.
                    int pos = (int) v.getTag();
                    checkListener.onCheck(pos);
                }
            }
        });
        holder.salaryTv.setText(entity.salary);
    }

    public void setCallListener(OnClickListener callListener) {
        this.callListener = callListener;
    }

    public void setInterviewListener(OnClickListener interviewListener) {
        this.interviewListener = interviewListener;
    }

    public void setMoreListener(OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setCheckListener(DownloadRecruitAdapter.OnCheckListener checkListener){
        this.checkListener = checkListener;
    }
}
