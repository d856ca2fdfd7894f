/*
 * Fills a scrolling list of job postings, one row per RecruitJobBean, and reuses row views through
 * a ViewHolder kept in each view's tag. Each row shows the title, plus salary, relative time and
 * company name. When jobType is 2 the title gets an inline part-time image, and when attest is 2 a
 * green badge is added. The part-time image span is built once in the constructor and shared by
 * every row. Tapping a row reads the position stored on its root view and opens the details screen
 * with the ids of every job in the list, starting at the tapped index.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 招聘市场 全部职位 BaseAdapter
 */
public class RecruitJobAdapter extends BaseAdapter implements OnClickListener {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Raw list whose elements getView and onClick cast to RecruitJobBean, so it must hold only
     * those; null is allowed and getCount then reports zero.
     */
    public List jobs;
    public CenteredImageSpan tagSpan;

    public RecruitJobAdapter(Context context, List jobs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.jobs = jobs;
        
        Drawable d = this.context.getDrawable(R.mipmap.recruit_parttime_img);
        int h = NavigationBarUtils.dpToPx(this.context, 15.0F);
        // Height is fixed at 15dp in pixels and the width is scaled to keep the image's aspect
        // ratio. For example, a 60×30 image with h=45 gets bounds 0,0,90,45. The span sizes itself
        // from these bounds.
        d.setBounds(0,0, h*d.getMinimumWidth()/d.getMinimumHeight(), h);
        tagSpan = new CenteredImageSpan(d);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for visible rows to
     * refresh.
     */
    public void setJobs(List jobs) {
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        if(jobs == null) {
            return 0;
        }
        return jobs.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range guard; the list only asks for positions below getCount.
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of this row: inflate and cache the child lookups in a holder stored as the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_recruit_item_forjob_layout, null);
            holder.nameTv = (TextView)convertView.findViewById(R.id.forjob_item_name_tv);
            holder.priceTv = (TextView)convertView.findViewById(R.id.forjob_item_price_tv);
            holder.companyTv = (TextView)convertView.findViewById(R.id.forjob_company_tv);
            holder.timeTv = (TextView)convertView.findViewById(R.id.forjob_item_des_tv);
            holder.rootView = convertView.findViewById(R.id.recruit_alljob_root_layout);
            holder.labelLayout = (LinearLayout)convertView.findViewById(R.id.forjob_company_flag_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        RecruitJobBean job = (RecruitJobBean)jobs.get(position);
        
        StringBuilder sb = new StringBuilder();
        if(job.jobType == 2) {
            // The placeholder text is what the image span is later laid over; the space separates
            // it from the title.
            sb.append("[#parttime]").append(" ");
        }

        sb.append(job.title);
        SpannableString ss = new SpannableString(sb);
        
        // start is 0 when the placeholder was prepended and -1 otherwise, so end is only used in
        // the first case. For example, the span covers 0..11, the 11 characters of the
        // placeholder.
        int start = sb.indexOf("[#parttime]");
        int end = start+"[#parttime]".length();
        if(start >= 0) {
            ss.setSpan(tagSpan, start, end, 1);
        }
        
        holder.nameTv.setText(ss);
        
        holder.priceTv.setText(job.salary);
        holder.timeTv.setText(DateUtils.formatRelativeTime(job.reftime));
        holder.companyTv.setText(job.companyName);

        // A recycled row may still hold a badge from another job, so children are removed before
        // rebuilding; the layout is hidden when neither condition holds.
        if(job.attest == 2 || (job.companyLabel != null && job.companyLabel.size() > 0)) {
            holder.labelLayout.removeAllViews();
            holder.labelLayout.setVisibility(View.VISIBLE);

            holder.labelLayout.setPadding(0, 0, 0, 0);
            if(job.attest == 2) {
                TextView textView = new TextView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margin is in raw pixels, not dp.
                params.rightMargin = 5;
                textView.setText("认证");
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textView.setMaxLines(1);
                // The cast relies on the background resource being a shape drawable, whose fill is
                // then set to green.
                GradientDrawable gradientDrawable = (GradientDrawable)textView.getBackground();
                gradientDrawable.setColor(Color.parseColor("#0CC368"));
                textView.setTextColor(context.getColor(android.R.color.white));

                textView.setTextSize(NavigationBarUtils.pxToDp(context, (NavigationBarUtils.dpToPx(context, 10.0F))));
                textView.setLayoutParams(params);
                holder.labelLayout.addView(textView);
            }
        } else {
            holder.labelLayout.setPadding(0, 0, 0, 0);
            holder.labelLayout.setVisibility(View.GONE);
        }



        // The position travels on the tag so this adapter, the single shared listener, knows which
        // row was tapped. It is rewritten on every bind because rows are recycled.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
        
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // If the tag cast fails, position stays 0; if the list is null or holds another type, jids
        // keeps only the ids gathered before the exception, which is swallowed.
        int position = 0;
        ArrayList<String> jids = new ArrayList<>();
        try {
            position = (Integer)v.getTag();
            for(RecruitJobBean job : (List<RecruitJobBean>)jobs) {
                jids.add(job.njobid);
            }
        } catch (Exception e) {

        }
        
        // Passes every job id, not just the tapped one, together with the tapped index.
        RecruitForJobDetailsMainActivity.startWithJobs(context, jids, position, 0, 30, 2101511);
    }
    
    public static class ViewHolder{
        public TextView nameTv;
        public TextView priceTv;
        public TextView companyTv;
        public TextView timeTv;
        public LinearLayout labelLayout;
        
        public View rootView;
    }


}
