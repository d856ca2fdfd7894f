/*
 * Binds downloaded résumé records to RecyclerView rows showing the avatar, time, name, a sex, age
 * and area summary, the applied positions and the salary, with a check box on each row. Each bind
 * stores the row position as a tag on the clickable views, and the shared click listeners read
 * that tag to find the record. The three click listeners are attached only in the view holder's
 * constructor, so they must be set before the list creates its rows. The check listener is read at
 * click time and can be set at any point. The adapter never changes an entity's check state
 * itself.
 */
package app.recruit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownloadEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class DownloadRecruitAdapter extends RecyclerView.Adapter<DownloadRecruitAdapter.DownloadViewHolder> {
    private List<RecruitDownloadEntity> items;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener resumeClickListener;
    private View.OnClickListener callClickListener;
    /**
     * Receives taps on a row's check area. The check box only mirrors the record's ischeck field,
     * so the receiver must change that field and rebind the row.
     */
    private OnCheckListener checkListener;

    public DownloadRecruitAdapter(List<RecruitDownloadEntity> items) {
        this.items = items;
    }

    public interface OnCheckListener {
        void onCheck(int position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        DownloadViewHolder downloadViewHolder = holder;
        bindItem(downloadViewHolder, position);
    }

    private void bindItem(DownloadViewHolder holder, int position) {
        RecruitDownloadEntity entity = items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.avatarImage, entity.avatar);
        // Time and name are written when present. With empty values the holder's text is
        // cleared.
        if (!TextTimeUtils.isEmptyOrNull(entity.downtime)) {
            holder.timeText.setText(DateUtils.formatTimeAgo(entity.downtime));
        } else {
            holder.timeText.setText("");
        }
        if (!TextTimeUtils.isEmptyOrNull(entity.realname)) {
            holder.nameText.setText(entity.realname);
        } else {
            holder.nameText.setText("");
        }
        // Builds the summary line from the sex label, then the age, then the area names, with " |
        // " between sections. For sex 1, age "25" and areas A and B, the text is the male label,
        // then " | 25" with the age suffix, then " | A B ". Any sex value other than 1 or 2 gives
        // the unknown label.
        StringBuilder sexBuilder = new StringBuilder();
        if (entity.sex == 1) {
            sexBuilder.append("男");
        } else if (entity.sex == 2) {
            sexBuilder.append("女");
        } else {
            sexBuilder.append("未知");
        }
        // An empty or null age is skipped along with its separator.
        if (!TextTimeUtils.isEmptyOrNull(entity.age)) {
            sexBuilder.append(" | ");
            sexBuilder.append(entity.age);
            sexBuilder.append("岁");
        }
        if (entity.jobarea != null && !entity.jobarea.isEmpty()) {
            sexBuilder.append(" | ");
            for (RecruitAreaBean area : entity.jobarea) {
                sexBuilder.append(area.areaName + " ");
            }
        }
        holder.sexAgeText.setText(sexBuilder.toString());
        // Each position is followed by a space; a null list leaves only the label.
        if (entity.position != null) {
            StringBuilder descBuilder = new StringBuilder();
            for (String s : entity.position) {
                descBuilder.append(s);
                descBuilder.append(" ");
            }
            holder.descText.setText("申请职位：" + descBuilder);
        } else {
            holder.descText.setText("申请职位：");
        }
        // These tags carry the row position, so listeners passed through the setters can find the
        // record that was tapped.
        holder.callPhoneText.setTag(position);
        holder.interviewText.setTag(position);
        holder.resumeLayout.setTag(position);
        // The interview action is hidden on every bound row, although the view holder constructor
        // makes it visible.
        holder.interviewText.setVisibility(View.GONE);
        holder.checkBox.setChecked(entity.ischeck);
        holder.checkLayout.setTag(position);
        // A new listener is made on each bind. It reads the tag only when tapped, so it reports
        // the row the reused view currently shows.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    int position = (int) v.getTag();
                    checkListener.onCheck(position);
                }
            }
        });
        holder.salaryText.setText(entity.salary);
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_dowanload_recruit, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Takes effect only for view holders created after this call.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setResumeClickListener(View.OnClickListener listener) {
        this.resumeClickListener = listener;
    }

    public void setCallClickListener(View.OnClickListener listener) {
        this.callClickListener = listener;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private CircleImageView avatarImage;
        private TextView nameText;
        private TextView sexAgeText;
        private TextView descText;
        private TextView callPhoneText;
        private TextView interviewText;
        private TextView moreText;
        private LinearLayout resumeLayout;
        private View checkLayout;
        private CheckBox checkBox;
        private TextView salaryText;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.time_tv);
            this.avatarImage = (CircleImageView) itemView.findViewById(R.id.recruit_head_iv);
            this.nameText = (TextView) itemView.findViewById(R.id.recruit_name_tv);
            this.sexAgeText = (TextView) itemView.findViewById(R.id.recruit_sex_age_tv);
            this.descText = (TextView) itemView.findViewById(R.id.recruit_des_tv);
            this.callPhoneText = (TextView) itemView.findViewById(R.id.call_phone_tv);
            this.interviewText = (TextView) itemView.findViewById(R.id.invitation_interview_tv);
            this.moreText = (TextView) itemView.findViewById(R.id.more_btn_tv);
            this.resumeLayout = (LinearLayout) itemView.findViewById(R.id.resume_list_root_layout);
            this.checkLayout = itemView.findViewById(R.id.checkLayout);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.check);
            this.salaryText = (TextView) itemView.findViewById(R.id.recruit_salary_tv);
            this.callPhoneText.setVisibility(View.VISIBLE);
            this.interviewText.setVisibility(View.VISIBLE);
            this.moreText.setVisibility(View.GONE);
            // Each setter-provided listener is attached only if it is non-null at this moment, and
            // a row keeps whatever it got here. itemClickListener goes on the résumé layout,
            // resumeClickListener on the call text and callClickListener on the interview text.
            if (itemClickListener != null) {
                this.resumeLayout.setOnClickListener(itemClickListener);
            }
            if (resumeClickListener != null) {
                this.callPhoneText.setOnClickListener(resumeClickListener);
            }
            if (callClickListener != null) {
                this.interviewText.setOnClickListener(callClickListener);
            }
        }
    }
}
