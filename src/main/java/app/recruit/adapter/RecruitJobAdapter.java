/*
 * Binds job applications to a RecyclerView using two row layouts: jobs whose jobType is 2 use the
 * part-time layout and holder, and all others use the general job layout. Each holder fills in the
 * title, salary, time-ago text and company name, a state banner for jobs in states 0, 2 and 3, an
 * expandable description and up to three company tags. The general holder also lays out job tags
 * within a width budget computed once in the constructor. Every row shares the two icon spans
 * built in the constructor. Rows pass their position or their bean to the click listeners through
 * view tags, and a listener takes effect only once holders are created or rebound.
 */
package app.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

public class RecruitJobAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<RecruitJobApplyBean> jobs;

    public int contentWidth;//标签布局最大宽度
    /**
     * Top padding of 8 dp, placed above the job tag row when labels exist.
     */
    public int tagSpacing;
    /**
     * Attached to each row's expand view on every bind, so a new value reaches rows bound after it
     * is set.
     */
    public View.OnClickListener moreClickListener;

    /**
     * Attached only in holder constructors, so rows that already exist keep whatever listener was
     * set when they were created.
     */
    public View.OnClickListener itemClickListener;
    public CenteredImageSpan partTimeIcon;//兼职图标
    public CenteredImageSpan toTopIcon;//置顶图标

    public RecruitJobAdapter(Context context, List<RecruitJobApplyBean> jobs) {
        this.context = context;
        this.jobs = jobs;
        // Screen width minus 20 dp, computed once; JobViewHolder narrows a per-row copy of it.
        contentWidth = NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 20);
        tagSpacing = NavigationBarUtils.dpToPx(this.context, 8);

        // 加载兼职标签图标
        Drawable partTimeDrawable = this.context.getDrawable(R.mipmap.recruit_parttime_img);
        // 按drawable原始宽高比计算宽度
        int partTime_iconHeight = NavigationBarUtils.dpToPx(this.context, 15);
        // The width keeps the drawable's aspect ratio at a height of 15 dp, and multiplying before
        // dividing keeps integer precision. For a 40×20 drawable and a 30 px height: 40 * 30 / 20
        // = 60 px wide.
        int partTime_iconWidth = partTimeDrawable.getMinimumWidth() * partTime_iconHeight / partTimeDrawable.getMinimumHeight();
        partTimeDrawable.setBounds(0, 0, partTime_iconWidth, partTime_iconHeight);// 设置图片框大小
        // This single span instance is reused in the title of every part-time row.
        partTimeIcon = new CenteredImageSpan(partTimeDrawable);


        // 加载置顶标签图标
        Drawable toTopDrawable = this.context.getDrawable(R.mipmap.recruit_totop_img);
        // 按drawable原始宽高比计算宽度
        int toTop_iconHeight = NavigationBarUtils.dpToPx(this.context, 15);
        int toTop_iconWidth = toTopDrawable.getMinimumWidth() * toTop_iconHeight / toTopDrawable.getMinimumHeight();
        toTopDrawable.setBounds(0, 0, toTop_iconWidth, toTop_iconHeight);// 设置图片框大小
        toTopIcon = new CenteredImageSpan(toTopDrawable);
    }

    @Override
    public int getItemViewType(int position) {
        // jobType 2 maps to view type 0, the part-time layout; any other value maps to 1.
        return jobs.get(position).jobType == 2 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 0 inflates the part-time layout, and anything else
        // inflates the general job layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_applyjob_parttime_layout, parent, false);
            return new PartTimeViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_applyjob_layout, parent, false);
            return new JobViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the bean at this position to choose which holder cast and which
        // initData to run.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            PartTimeViewHolder ptVh = (PartTimeViewHolder) holder;
            ptVh.initData(position);
        } else if (itemType == 1) {
            JobViewHolder fVh = (JobViewHolder) holder;
            fVh.initData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return jobs == null ? 0 : jobs.size();
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        // Holders read this field only in their constructors, so it has to be set before the
        // RecyclerView creates them.
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holder for part-time rows; it finds its views once and refills all of them in initData each
     * time it is bound to a position.
     */
    public class PartTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;//职位名称
        public TextView deleteTv;//职位删除提示
        public TextView descTv;//职位发布时间
        public TextView priceTv;//薪资
        public TextView companyTv;//企业名称
        public LinearLayout tagLayout;
        public LinearLayout companyFlagLayout;
        public FrameLayout rootLayout;

        public ImageView moreIcon;//展开、收缩图标
        public TextView postDescTv;//详细信息描述
        public View moreView;

        public PartTimeViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.fl_item);
            deleteTv = (TextView) itemView.findViewById(R.id.forjob_del_btn_tv);
            descTv = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameTv = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            companyTv = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            moreIcon = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);

            tagLayout = (LinearLayout) itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            companyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            postDescTv = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            moreView = itemView.findViewById(R.id.recruit_job_more);
            // Binds the item click only if a listener is already set when this holder is created.
            if (itemClickListener != null) {
                tagLayout.setOnClickListener(itemClickListener);
            }
        }

        /**
         * Fills the row from jobs.get(position); because holders are recycled, every view touched
         * here is set in both its shown and its hidden state.
         */
        public void initData(int position) {
            RecruitJobApplyBean job = jobs.get(position);
            StringBuilder sb = new StringBuilder();
            // The title is prefixed with a placeholder that the part-time icon span draws over.
            // For the title 服务员 the text is "[#parttime] 服务员" and the span covers characters 0 to
            // 11.
            sb.append("[#parttime]");
            sb.append(" ");
            sb.append(job.title);

            SpannableString span = new SpannableString(sb);
            int startIndex = sb.indexOf("[#parttime]");
            int endIndex = startIndex + "[#parttime]".length();
            // The placeholder was appended first, so it is at index 0 and this check always
            // passes.
            if (startIndex >= 0) {
                span.setSpan(partTimeIcon, startIndex, endIndex, 1);
            }

            // The top icon appears only if the title text itself contains "[#top]"; otherwise
            // indexOf returns -1 and no span is set.
            int startIndex2 = sb.indexOf("[#top]");
            int endIndex2 = startIndex2 + "[#top]".length();
            if (startIndex2 >= 0) {
                span.setSpan(toTopIcon, startIndex2, endIndex2, 1);
            }
            nameTv.setText(span);
            priceTv.setText(job.salary);
            descTv.setText(DateUtils.formatTimeAgo(job.reftime));
            // States 3, 2 and 0 mark a job that is not available: the banner is shown, the row
            // gets a half-white background, and the text names the state (3 deleted by the
            // publisher, 0 under review, 2 blocked by the publisher).
            if (job.jobstate == 3 || job.jobstate == 2 || job.jobstate == 0) {
                deleteTv.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_half_white));
                if (job.jobstate == 3) {
                    deleteTv.setText("该职位已被发布者删除");
                } else if (job.jobstate == 0) {
                    deleteTv.setText("该职位正在审核中");
                } else {
                    deleteTv.setText("该职位已被发布者屏蔽");
                }
            } else {
                // Any other state hides the banner and restores the normal background, which
                // undoes an earlier binding of this recycled row.
                deleteTv.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_black));
            }

            bindCompany(job, companyTv);
            // The position is stored on the clickable layout so the item listener can tell which
            // row was tapped.
            tagLayout.setTag(position);
            postDescTv.setText(job.content);
            moreView.setVisibility(View.VISIBLE);
            // moreflag 0 means collapsed, with the description hidden and the down arrow shown;
            // any other value expands the row.
            if (job.moreflag == 0) {
                postDescTv.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            } else {
                postDescTv.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }

            // The more listener receives the bean through this tag.
            moreView.setTag(job);

            // Overrides the VISIBLE set above: a row with no description has nothing to expand, so
            // the toggle is hidden.
            if (TextTimeUtils.isEmptyOrNull(job.content)) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }

            moreView.setOnClickListener(moreClickListener);// 查看更多

            // The company tag row is cleared before refilling, because a recycled row would
            // otherwise keep its earlier tags. If attest is not 2 and there are no company labels,
            // the row is hidden and the method ends.
            if (job.attest == 2 || (job.companyLabel != null && job.companyLabel.size() > 0)) {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                companyFlagLayout.setPadding(0, 0, 0, 0);
            } else {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
                return;
            }
            // attest 2 adds a fixed green 认证 tag ahead of the company labels.
            if (job.attest == 2) {// 认证标签
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_lp.rightMargin = 5;
                tv.setText("认证");
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                // mutate() gives this view its own drawable state, so recoloring it leaves other
                // views that use the same shape resource unchanged.
                GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#0CC368"));
                tv.setTextColor(context.getResources().getColor(android.R.color.white));
                // The 10 dp size passes through dpToPx and then pxToDp and is given to
                // setTextSize, whose default unit is sp.
                tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                tv.setLayoutParams(tv_lp);
                companyFlagLayout.addView(tv);
            }

            if (job.companyLabel != null && !job.companyLabel.isEmpty()) {
                // At most three company labels are shown; for example, five labels give a
                // flagCount of 3, and only the last label shown gets no right margin.
                int flagCount = (job.companyLabel.size() < 3 ? job.companyLabel.size() : 3);
                for (int i = 0; i < flagCount; i++) {
                    TextView tv = new TextView(context);
                    LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != flagCount - 1) {
                        tv_lp.rightMargin = 5;
                    }
                    tv.setText(job.companyLabel.get(i).n);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tv.setMaxLines(1);

                    // The b and c colors are hex digits without the leading #, and
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse. An
                    // empty or null value keeps the shape's own background or the white text.
                    if (!TextTimeUtils.isEmptyOrNull(job.companyLabel.get(i).b)) {
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#" + job.companyLabel.get(i).b));
                    }
                    tv.setTextColor(context.getResources().getColor(android.R.color.white));
                    if (!TextTimeUtils.isEmptyOrNull(job.companyLabel.get(i).c)) {
                        tv.setTextColor(Color.parseColor("#" + job.companyLabel.get(i).c));
                    }
                    tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                    tv.setLayoutParams(tv_lp);
                    companyFlagLayout.addView(tv);

                }
            }

        }
    }

    /**
     * Holder for general job rows; it binds the same fields as the part-time holder and adds a tag
     * row laid out against the width budget.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;//职位名称
        public TextView descTv;//职位发布时间
        public TextView priceTv;//薪资
        public LinearLayout flagLayout;
        public TextView companyTv;//企业名称
        public LinearLayout companyFlagLayout;
        public LinearLayout allJobRootLayout;
        public TextView deleteTv;
        public FrameLayout rootLayout;

        public ImageView moreIcon;//展开、收缩图标
        public TextView postDescTv;//详细信息描述
        public View moreView;

        public JobViewHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.fl_item);
            deleteTv = (TextView) itemView.findViewById(R.id.forjob_del_btn_tv);
            descTv = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameTv = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            companyTv = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_flag_layout);
            moreIcon = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);
            moreView = itemView.findViewById(R.id.recruit_job_more);

            allJobRootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_alljob_root_layout);
            companyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            postDescTv = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            // As in the part-time holder, the item click is bound only if the listener exists when
            // the holder is created.
            if (itemClickListener != null) {
                allJobRootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void initData(int position) {
            RecruitJobApplyBean job = jobs.get(position);
            // The plain title is set first and then replaced below by a spannable built from the
            // same text.
            nameTv.setText(job.title);
            priceTv.setText(job.salary);
            descTv.setText(DateUtils.formatTimeAgo(job.reftime));

            bindCompany(job, companyTv);

            StringBuilder sb = new StringBuilder();

            sb.append(job.title);
            SpannableString span = new SpannableString(sb);
            // Only a literal "[#top]" in the title gets the top icon; no part-time prefix is added
            // for this row type.
            int startIndex2 = sb.indexOf("[#top]");
            int endIndex2 = startIndex2 + "[#top]".length();
            if (startIndex2 >= 0) {
                span.setSpan(toTopIcon, startIndex2, endIndex2, 1);
            }
            nameTv.setText(span);
            // A local copy, so narrowing the budget for one row leaves the shared value unchanged.
            int contentWidth = RecruitJobAdapter.this.contentWidth;
            if (job.jobstate == 3 || job.jobstate == 2 || job.jobstate == 0) {
                // In states 0, 2 and 3, which also show the banner below, the tag budget shrinks
                // by 140 dp.
                contentWidth -= NavigationBarUtils.dpToPx(context, 140);
            }

            // A non-null but empty label list still shows the tag row, with only its top padding.
            if (job.label != null) {
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);//标签
                flagLayout.setPadding(0, tagSpacing, 0, 0);
                int tagCount = job.label.size();
                int preWidth = 0;
                // The loop runs one step past the last tag so that the width test also runs after
                // the final tag is added.
                for (int i = 0; i <= tagCount; i++) {
                    // 超出可用宽度时用"..."替换最后一个标签
                    if (preWidth > contentWidth) {
                        // preWidth counts the tags added before index i, so the tag just added is
                        // the one that went over budget. It is replaced by "..." unless it is the
                        // only tag, in which case it is kept. Example with a 300 px budget and 85
                        // px tags: after four tags preWidth is 340, so at i = 4 the fourth tag is
                        // removed and "..." is added.
                        if (flagLayout.getChildCount() > 1) {
                            flagLayout.removeViewAt(flagLayout.getChildCount() - 1);
                            TextView tv = new TextView(context);
                            LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (i != job.label.size() - 1) {
                                tv_lp.rightMargin = 5;
                            }
                            tv.setText("...");
                            tv.setGravity(Gravity.CENTER);
                            tv.setMaxLines(1);
                            tv.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            tv.setLayoutParams(tv_lp);
                            flagLayout.addView(tv);
                        }
                        break;
                    }
                    // Reached only when all the tags fit.
                    if (i == tagCount) {
                        break;
                    }
                    TextView tv = new TextView(context);
                    LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every tag except the last one in the list gets a 5 px right margin.
                    if (i != job.label.size() - 1) {
                        tv_lp.rightMargin = 5;
                    }
                    tv.setText(job.label.get(i).n);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tv.setMaxLines(1);
                    if (!TextTimeUtils.isEmptyOrNull(job.label.get(i).b)) {
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#" + job.label.get(i).b));
                    }
                    tv.setTextColor(context.getResources().getColor(android.R.color.white));
                    if (!TextTimeUtils.isEmptyOrNull(job.label.get(i).c)) {
                        tv.setTextColor(Color.parseColor("#" + job.label.get(i).c));
                    }
                    tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                    tv.setLayoutParams(tv_lp);
                    flagLayout.addView(tv);

                    // An estimated width, not a measured one: 10 dp of padding, plus 10 dp per
                    // character, plus 5 px for the margin. If dpToPx(context, 10) returns 20, a
                    // three-character tag adds 20 + 60 + 5 = 85 px.
                    preWidth += NavigationBarUtils.dpToPx(context, 10) + NavigationBarUtils.dpToPx(context, 10) * tv.getText().length() + 5;
                }
            } else {
                // A null label list hides the tag row and removes its padding.
                flagLayout.setPadding(0, 0, 0, 0);
                flagLayout.setVisibility(View.GONE);
            }

            if (job.jobstate == 3 || job.jobstate == 2 || job.jobstate == 0) {
                deleteTv.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_half_white));
                if (job.jobstate == 3) {
                    deleteTv.setText("该职位已被发布者删除");
                } else if (job.jobstate == 0) {
                    deleteTv.setText("该职位正在审核中");
                } else {
                    deleteTv.setText("该职位已被发布者屏蔽");
                }
            } else {
                deleteTv.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_black));
            }

            // The position for the item click listener, set on the layout that listener is
            // attached to.
            allJobRootLayout.setTag(position);
            postDescTv.setText(job.content);

            if (job.moreflag == 0) {
                postDescTv.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            } else {
                postDescTv.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }

            moreView.setTag(job);

            if (TextTimeUtils.isEmptyOrNull(job.content)) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }

            moreView.setOnClickListener(moreClickListener);

            // Company tags follow the same rules as in the part-time holder: the row is cleared on
            // every bind, hidden with an early return when there is nothing to show, and holds at
            // most three labels after an optional 认证 tag.
            if (job.attest == 2 || (job.companyLabel != null && job.companyLabel.size() > 0)) {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                companyFlagLayout.setPadding(0, 0, 0, 0);
            } else {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
                return;
            }
            if (job.attest == 2) {// 认证标签
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv_lp.rightMargin = 5;
                tv.setText("认证");
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#0CC368"));
                tv.setTextColor(context.getResources().getColor(android.R.color.white));
                tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                tv.setLayoutParams(tv_lp);
                companyFlagLayout.addView(tv);
            }

            if (job.companyLabel != null && !job.companyLabel.isEmpty()) {
                int flagCount = (job.companyLabel.size() < 3 ? job.companyLabel.size() : 3);
                for (int i = 0; i < flagCount; i++) {
                    TextView tv = new TextView(context);
                    LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != flagCount - 1) {
                        tv_lp.rightMargin = 5;
                    }
                    tv.setText(job.companyLabel.get(i).n);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tv.setMaxLines(1);
                    if (!TextTimeUtils.isEmptyOrNull(job.companyLabel.get(i).b)) {
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#" + job.companyLabel.get(i).b));

                    }
                    tv.setTextColor(context.getResources().getColor(android.R.color.white));
                    if (!TextTimeUtils.isEmptyOrNull(job.companyLabel.get(i).c)) {
                        tv.setTextColor(Color.parseColor("#" + job.companyLabel.get(i).c));
                    }
                    tv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                    tv.setLayoutParams(tv_lp);
                    companyFlagLayout.addView(tv);

                }
            }

        }
    }

    /**
     * Shared by both holders; it only sets the company name text.
     */
    public final void bindCompany(RecruitJobApplyBean job, TextView companyTv) {
        companyTv.setText(job.companyName);

    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        // Read on every bind, so rows bound after this call use the new listener.
        this.moreClickListener = moreClickListener;
    }
}
