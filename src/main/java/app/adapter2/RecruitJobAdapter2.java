/*
 * Binds a RecyclerView list of RelationJobsBean jobs using two row layouts, part-time and
 * full-time, chosen from each bean's job type. Each holder fills the title, salary, apply state,
 * time and view count, and company name. It builds coloured tag views for labels and toggles an
 * expandable description. Icon spans and pixel spacings are computed once in the adapter
 * constructor and shared by all holders. The item listener is fixed when a holder is created,
 * while the more and check handlers are attached on every bind. Clicks are reported through view
 * tags that carry either the row position or the bean.
 */
package app.adapter2;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.yellowpage.RelationJobsBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.recruit.adapter.DownloadRecruitAdapter;
import app.span.CenteredImageSpan;
import app.util.RecruitListHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class RecruitJobAdapter2 extends RecyclerView.Adapter {
    /**
     * Returned by getItemViewType for beans whose job type is 2. onCreateViewHolder compares
     * against the literal 0, so the two must stay in step.
     */
    private static final int TYPE_PART_TIME = 0;  // 兼职类型
    private static final int TYPE_FULL_TIME = 1;  // 全职类型
    public Context context;
    public List items;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener companyClickListener;
    public DownloadRecruitAdapter.OnCheckListener checkListener;
    /**
     * Built once in the constructor and reused for every bound row's title span.
     */
    public CenteredImageSpan partTimeIcon;
    public CenteredImageSpan topIcon;
    /**
     * Screen width minus the converted 100. Full-time label tags are measured against this budget
     * before "..." is shown.
     */
    public int itemWidth;
    public int smallSpacing;
    public int tinySpacing;

    public int mediumSpacing;

    public RecruitJobAdapter2(Context context, List items) {
        this.context = context;
        this.items = items;
        itemWidth = NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 100.0F);
        smallSpacing = NavigationBarUtils.dpToPx(this.context, 10.0F);
        tinySpacing = NavigationBarUtils.dpToPx(this.context, 5.0F);
        mediumSpacing = NavigationBarUtils.dpToPx(this.context, 8.0F);
        // Both icons get a height from the 15 conversion and a width scaled by the drawable's
        // aspect ratio. Multiplying before dividing keeps more precision in integer math: a 60x30
        // drawable with h = 45 gets w = 45 * 60 / 30 = 90.
        Drawable drawable = this.context.getDrawable(R.mipmap.recruit_parttime_img);
        int h = NavigationBarUtils.dpToPx(this.context, 15.0F);
        int w = h * drawable.getMinimumWidth() / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, h);
        partTimeIcon = new CenteredImageSpan(drawable);
        Drawable drawable1 = this.context.getDrawable(R.mipmap.recruit_totop_img);
        h = NavigationBarUtils.dpToPx(this.context, 15.0F);
        w = h * drawable1.getMinimumWidth() / drawable1.getMinimumHeight();
        drawable1.setBounds(0, 0, w, h);
        topIcon = new CenteredImageSpan(drawable1);
    }

    @Override
    public int getItemViewType(int position) {
        RelationJobsBean bean = (RelationJobsBean) items.get(position);
        // Job type 2 selects the part-time layout; every other value, including unknown ones,
        // selects the full-time layout.
        return bean.getJobType() == 2 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the bean, and the casts below rely on it. They hold only if
        // the item's job type has not changed since the holder was created without the adapter
        // being notified.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_FULL_TIME:
                ((JobViewHolder) holder).initData(position);
                break;
            case TYPE_PART_TIME:
                ((PartTimeViewHolder) holder).initData(position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is TYPE_PART_TIME. Passing the parent with false gives the row layout params sized for
        // the parent without attaching it.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_parttime_layout, parent, false);
            return new PartTimeViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_layout, parent, false);
            return new JobViewHolder(view);
        }
    }

    /**
     * 全职类型
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {
        public View spaceView;
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView applyButton;
        public TextView companyText;
        public LinearLayout flagLayout;
        public LinearLayout companyFlagLayout;
        public LinearLayout allJobRootLayout;
        public TextView postDescText;
        public View moreView;
        public ImageView moreIcon;
        public View checkLayout;
        public CheckBox checkBox;
        public JobViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.item_sp);
            descText = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            applyButton = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_flag_layout);
            companyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            allJobRootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_alljob_root_layout);
            postDescText = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            moreView = itemView.findViewById(R.id.recruit_job_more);
            moreIcon = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            // The item listener is attached only here, so setOnItemClickListener must be called
            // before holders are created. A listener set later reaches only holders created
            // afterwards. The root view's tag holds the bound position.
            if (itemClickListener != null) {
                allJobRootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void initData(int position) {
            RelationJobsBean jobBean = (RelationJobsBean) items.get(position);
            // A null entry returns before any view is touched.
            if (null == jobBean) {
                return;
            }
            nameText.setText(jobBean.getTitle());
            priceText.setText(jobBean.getSalary());
            Logger.logError("============1============jobBean.getApplyfor()="+jobBean.getApplyfor());
            // Every applyfor value other than 0 shows the applied text, but the styling call below
            // treats only 1 as applied.
            if (jobBean.getApplyfor() == 0) {
                applyButton.setText("投简历");
            } else {
                applyButton.setText("已申请");
            }
            RecruitListHelper.styleTagView(context, applyButton, jobBean.getApplyfor() == 1, smallSpacing, tinySpacing, smallSpacing, tinySpacing);
            // Subtitle is the relative time since reftime followed by the view count.
            descText.setText(DateUtils.formatTimeAgo(jobBean.getReftime()) + " | " + jobBean.getView_count() + "次浏览");
            RecruitJobAdapter2.this.bindCompanyName(jobBean, companyText);
            StringBuilder jobNameBuilder = new StringBuilder();
            jobNameBuilder.append(jobBean.getTitle());
            SpannableString span = new SpannableString(jobNameBuilder);
            // Only the first "[#top]" in the title gets the top icon. When it is absent, start is
            // -1 and end is never used.
            int start = jobNameBuilder.indexOf("[#top]");
            int end = start + "[#top]".length();
            if (start >= 0) {
                span.setSpan(topIcon, start, end, 1);
            }
            nameText.setText(span);
            if (jobBean.getLabel() != null && jobBean.getLabel().size() > 0) {
                // Views are recycled, so tags left from the previously bound job are cleared
                // before rebuilding.
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.setPadding(0, 0, 0, 0);
                // width is an estimate, not a measurement. It is checked before each tag is added,
                // so the tag that crosses itemWidth is still added and is swapped for "..." on the
                // next pass.
                int width = 0;
                int len = jobBean.getLabel().size();
                for (int i = 0; i < len; i++) {
                    // Example with itemWidth 780 and tags adding 400 each: after i = 1, width is
                    // 800, so at i = 2 the second tag is removed and "..." added. If the first tag
                    // alone crosses the budget, it stays with no ellipsis. If the crossing tag is
                    // the last label, no further check runs and all tags stay.
                    if (width > itemWidth) {
                        if (flagLayout.getChildCount() > 1) {
                            flagLayout.removeViewAt(flagLayout.getChildCount() - 1);
                            TextView tagView = new TextView(context);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i != jobBean.getLabel().size() - 1) {
                                layoutParams.rightMargin = 5;
                            }
                            tagView.setText("...");
                            tagView.setGravity(Gravity.CENTER);
                            tagView.setMaxLines(1);
                            tagView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
                            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            tagView.setLayoutParams(layoutParams);
                            flagLayout.addView(tagView);
                        }
                        break;
                    } else {
                        TextView tagView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i != jobBean.getLabel().size() - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tagView.setText(jobBean.getLabel().get(i).n);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagView.setMaxLines(1);
                        // b and c hold colours without the leading '#'. An empty value keeps the
                        // default background or white text. A string that is not a valid colour
                        // makes Color.parseColor throw.
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getLabel().get(i).b)) {
                            // mutate gives this tag its own drawable state, so recolouring it
                            // leaves other views using the same background resource unchanged.
                            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#" + jobBean.getLabel().get(i).b));
                        }
                        tagView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getLabel().get(i).c)) {
                            tagView.setTextColor(Color.parseColor("#" + jobBean.getLabel().get(i).c));
                        }
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        tagView.setLayoutParams(layoutParams);
                        // Per tag, the estimate adds the text length times the 10 conversion, one
                        // more 10 conversion, and the 5 px margin. If the helper returns 30, a
                        // four-character tag adds 4 * 30 + 30 + 5 = 155.
                        flagLayout.addView(tagView);
                        // 估算已占用的宽度
                        width += tagView.getText().length() * NavigationBarUtils.dpToPx(context, 10.0F)
                                + NavigationBarUtils.dpToPx(context, 10.0F) + 5;
                    }
                }
            } else {
                flagLayout.setPadding(0, 0, 0, 0);
                flagLayout.setVisibility(View.GONE);
            }
            // The company row shows when attest is 2 or company labels exist. The fixed "认证" tag
            // comes first, then at most three company labels.
            if (jobBean.getAttest() == 2 || (jobBean.getCompanyLabel() != null && jobBean.getCompanyLabel().size() > 0)) {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                companyFlagLayout.setPadding(0, 0, 0, 0);
                if (jobBean.getAttest() == 2) {
                    TextView tagView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 5;
                    tagView.setText("认证");
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tagView.setMaxLines(1);
                    // The attested tag always uses this fixed green background, regardless of
                    // label colours.
                    GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#0CC368"));
                    tagView.setTextColor(context.getResources().getColor(android.R.color.white));
                    tagView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10.0F)));
                    tagView.setLayoutParams(layoutParams);
                    companyFlagLayout.addView(tagView);
                }
                if (jobBean.getCompanyLabel() != null && !jobBean.getCompanyLabel().isEmpty()) {
                    // Caps company tags at three; only the last one drawn omits the right margin.
                    int len = jobBean.getCompanyLabel().size() < 3 ? jobBean.getCompanyLabel().size() : 3;
                    for (int j = 0; j < len; j++) {
                        TextView tagView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (j != len - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tagView.setText(jobBean.getCompanyLabel().get(j).n);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagView.setMaxLines(1);
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getCompanyLabel().get(j).b)) {
                            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).b));
                        }
                        tagView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getCompanyLabel().get(j).c)) {
                            tagView.setTextColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).c));
                        }
                        tagView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10.0F)));
                        tagView.setLayoutParams(layoutParams);
                        companyFlagLayout.addView(tagView);
                    }
                }
            } else {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
            }

            // Positions stored as tags let the shared listeners tell which row was clicked.
            // moreView carries the bean itself instead of a position.
            applyButton.setTag(position);
            allJobRootLayout.setTag(position);

            // moreflag 0 collapses the description and shows the down arrow; any other value
            // expands it with the up arrow. The flag is read on every bind, so a changed flag
            // takes effect when the row is rebound.
            if (jobBean.getMoreflag() == 0) {
                postDescText.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            } else {
                postDescText.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }
            postDescText.setText(jobBean.getContent());
            moreView.setTag(jobBean);
            // With no content, the toggle is hidden and the spacer view takes its place.
            if (TextTimeUtils.isEmptyOrNull(jobBean.getContent())) {
                moreView.setVisibility(View.GONE);
                spaceView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
            }
            // Applied on every bind, so a more listener set after holders exist still reaches rows
            // when they are next bound, unlike the item listener.
            moreView.setOnClickListener(moreClickListener);
            checkBox.setChecked(jobBean.isIscheck());
            checkLayout.setTag(position);
            // A new listener is created per bind. The position is read back from the tag set just
            // above, so it is the latest bound position. The checkbox itself is only set from
            // isIscheck at bind time. This click reports the position to checkListener and does
            // nothing when none is set.
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        int pos = (int) v.getTag();
                        checkListener.onCheck(pos);
                    }
                }
            });
        }
    }

    /**
     * 兼职类型
     */
    public class PartTimeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Part-time rows have no job label row; only the attested and company tags are built.
         */
        public View spaceView;
        public TextView descText;
        public TextView nameText;
        public TextView priceText;
        public TextView applyButton;
        public TextView companyText;
        public LinearLayout companyFlagLayout;
        public LinearLayout rootLayout;
        public TextView postDescText;
        public View moreView;
        public ImageView moreIcon;
        public View checkLayout;
        public CheckBox checkBox;

        public PartTimeViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.item_sp);
            descText = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            applyButton = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            companyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            postDescText = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            moreView = itemView.findViewById(R.id.recruit_job_more);
            moreIcon = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }

        public void initData(int position) {
            RelationJobsBean jobBean = (RelationJobsBean) items.get(position);
            if (null == jobBean) {
                return;
            }
            Logger.logError("============2============jobBean.getApplyfor()="+jobBean.getApplyfor());
            if (jobBean.getApplyfor() == 0) {
                applyButton.setText("投简历");
            } else {
                applyButton.setText("已申请");
            }
            RecruitListHelper.styleTagView(context, applyButton, jobBean.getApplyfor() == 1, smallSpacing, tinySpacing, smallSpacing, tinySpacing);
            StringBuilder jobNameBuilder = new StringBuilder();
            // The "[#parttime]" marker and a space are prepended so the part-time icon span always
            // sits at index 0, separated from the title.
            jobNameBuilder.append("[#parttime]");
            jobNameBuilder.append(" ");
            jobNameBuilder.append(jobBean.getTitle());
            SpannableString span = new SpannableString(jobNameBuilder);
            int start = jobNameBuilder.indexOf("[#parttime]");
            int end = start + "[#parttime]".length();
            if (start >= 0) {
                span.setSpan(partTimeIcon, start, end, 1);
            }
            // indexOf searches the combined text, so a "[#top]" from the title is found offset by
            // the 12-character prefix. Only its first occurrence gets the icon.
            start = jobNameBuilder.indexOf("[#top]");
            end = start + "[#top]".length();
            if (start >= 0) {
                span.setSpan(topIcon, start, end, 1);
            }
            nameText.setText(span);
            priceText.setText(jobBean.getSalary());
            descText.setText(DateUtils.formatTimeAgo(jobBean.getReftime()) + " | " + jobBean.getView_count() + "次浏览");
            // Same attested and company tag rules as the full-time holder: the attested tag first,
            // then at most three company labels.
            if (jobBean.getAttest() == 2 || (jobBean.getCompanyLabel() != null && jobBean.getCompanyLabel().size() > 0)) {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                if (jobBean.getAttest() == 2) {
                    TextView tagView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 5;
                    tagView.setText("认证");
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tagView.setMaxLines(1);
                    GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#0CC368"));
                    tagView.setTextColor(context.getResources().getColor(android.R.color.white));
                    tagView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10.0F)));
                    tagView.setLayoutParams(layoutParams);
                    companyFlagLayout.addView(tagView);
                }
                if (jobBean.getCompanyLabel() != null && !jobBean.getCompanyLabel().isEmpty()) {
                    final int len = jobBean.getCompanyLabel().size() < 3 ? jobBean.getCompanyLabel().size() : 3;
                    for (int j = 0; j < len; j++) {
                        TextView tagView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (j != len - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tagView.setText(jobBean.getCompanyLabel().get(j).n);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagView.setMaxLines(1);
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getCompanyLabel().get(j).b)) {
                            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).b));
                        }
                        tagView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(jobBean.getCompanyLabel().get(j).c)) {
                            tagView.setTextColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).c));
                        }
                        tagView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10.0F)));
                        tagView.setLayoutParams(layoutParams);
                        companyFlagLayout.addView(tagView);
                    }
                }
            } else {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
            }
            // Only sets the company text, so where it runs among the other steps does not change
            // the tags.
            RecruitJobAdapter2.this.bindCompanyName(jobBean, companyText);

            applyButton.setTag(position);
            rootLayout.setTag(position);

            if (jobBean.getMoreflag()==0){
                postDescText.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            }else {
                postDescText.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }
            postDescText.setText(jobBean.getContent());
            moreView.setTag(jobBean);
            if (TextTimeUtils.isEmptyOrNull(jobBean.getContent())) {
                moreView.setVisibility(View.GONE);
                spaceView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
            }
            moreView.setOnClickListener(moreClickListener);

            checkBox.setChecked(jobBean.isIscheck());
            checkLayout.setTag(position);
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        int pos = (int) v.getTag();
                        checkListener.onCheck(pos);
                    }
                }
            });
        }
    }


    /**
     * Used by both holders to copy the bean's company name into the given view.
     */
    public final void bindCompanyName(RelationJobsBean jobBean, TextView companyText) {
        companyText.setText(jobBean.getCompanyName());
    }

    public void setCompanyClickListener(View.OnClickListener clickListener) {
        this.companyClickListener = clickListener;
    }

    /**
     * Takes effect on each row the next time it is bound.
     */
    public void setMoreClickListener(View.OnClickListener clickListener) {
        this.moreClickListener = clickListener;
    }

    /**
     * Must be set before the RecyclerView creates holders, because holder constructors attach it
     * once.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
