/*
 * Shows a list of job records as cards in a RecyclerView and picks one of two row layouts for each
 * record. Records whose jobType is 2 use the part-time layout, whose title always carries a
 * part-time icon; every other record uses the general job layout. The constructor builds two
 * scaled icon spans once, and both holder types share them along with the listeners and display
 * flags stored on the adapter. Each bind fills the title, salary, apply button,
 * distance/time/views line, company name and badges, expand state and check box from the record;
 * the general layout also adds a width-limited row of colored job labels. The item click listener
 * is attached only when a holder is constructed, so it must be set before rows are created, while
 * the other listeners and flags are read at bind or click time.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.ForumUtils;
import app.util.RecruitListHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * ClassName:JobListAdapter
 */
public class JobListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, create label views, read colors and convert dp sizes; it is also
     * needed again whenever check mode recomputes the label width budget.
     */
    private Context context;
    /**
     * Raw list whose elements are cast to RecruitJobBean on every bind and view-type lookup, so
     * any other element type throws ClassCastException; a null list only yields a count of zero.
     */
    private List items;
    /**
     * itemClickListener is attached to each row root when the holder is built, and
     * applyClickListener to the apply button at bind time for records not yet applied; both find
     * the row through the position stored in the view's tag.
     */
    private View.OnClickListener itemClickListener, applyClickListener;
    /**
     * labelMaxWidth is the pixel budget for the general layout's label row; the others are fixed
     * margins converted from dp once here (15, 10, 5 and 8 dp).
     */
    private int labelMaxWidth, edgeMargin, itemTopMargin, smallGap, tagGap;
    /**
     * Built once and handed to every bound title, so all rows draw the same drawable at the same
     * bounds.
     */
    private CenteredImageSpan topIcon;
    private CenteredImageSpan partTimeIcon;

    public JobListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The label budget starts as the screen width minus 100dp; setCheckMode recomputes it from
        // the same base.
        labelMaxWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(this.context, 100);
        edgeMargin = NavigationBarUtils.dpToPx(this.context, 15);
        itemTopMargin = NavigationBarUtils.dpToPx(this.context, 10);
        smallGap = NavigationBarUtils.dpToPx(this.context, 5);
        tagGap = NavigationBarUtils.dpToPx(this.context, 8);
        // Scales the part-time icon to a 15dp height and keeps its aspect ratio. For example, a
        // drawable with a 60x20 minimum size and a 45px height gives a width of 45*60/20 = 135.
        // The multiplication happens before the integer division, so the ratio is not cut down to
        // a whole number first.
        Drawable partTimeIconDrawable = context.getDrawable(R.mipmap.recruit_parttime_img);
        int height = NavigationBarUtils.dpToPx(this.context, 15);
        // The drawable must report a nonzero minimum height, or this division throws
        // ArithmeticException and the adapter cannot be built.
        int width = height * partTimeIconDrawable.getMinimumWidth() / partTimeIconDrawable.getMinimumHeight();
        partTimeIconDrawable.setBounds(0, 0, width, height);
        partTimeIcon = new CenteredImageSpan(partTimeIconDrawable);
        // The pin icon for records with topFlag 1 is scaled the same way, to the same 15dp height.
        Drawable icon = context.getDrawable(R.mipmap.recruit_totop_img);
        int iconHeight = NavigationBarUtils.dpToPx(this.context, 15);
        int iconWidth = iconHeight * icon.getMinimumWidth() / icon.getMinimumHeight();
        icon.setBounds(0, 0, iconWidth, iconHeight);
        topIcon = new CenteredImageSpan(icon);
    }

    @Override
    public int getItemCount() {
        // The null check keeps a null list from crashing the RecyclerView when it asks for the
        // count; every other method assumes the list exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // jobType 2 maps to type 0, the part-time layout; every other value, including unknown
        // ones, maps to type 1, the general layout.
        RecruitJobBean bean = (RecruitJobBean) items.get(position);
        return bean.jobType == 2 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is looked up again to choose the cast, so this mapping must stay consistent
        // with onCreateViewHolder, or the cast fails with ClassCastException.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ParttimeViewHolder parttimeViewHolder = (ParttimeViewHolder) holder;
                parttimeViewHolder.initData(position);
                break;
            case 1:
                JobViewHolder jobViewHolder = (JobViewHolder) holder;
                jobViewHolder.initData(position);
                break;
        }
    }


    /**
     * Holds the views of the general job card and rebinds them for any position, because
     * RecyclerView reuses a holder for many rows.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, priceText, applyText, descText, companyText, postDescText;
        LinearLayout flagLayout, companyFlagLayout, rootLayout;
        ImageView moreIcon;
        View moreLayout, checkContainer, divider;
        CheckBox checkBox;

        public JobViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.item_sp);
            descText = itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = itemView.findViewById(R.id.forjob_item_price_tv);
            applyText = itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = itemView.findViewById(R.id.forjob_company_tv);
            flagLayout = itemView.findViewById(R.id.forjob_flag_layout);
            companyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            rootLayout = itemView.findViewById(R.id.recruit_alljob_root_layout);
            postDescText = itemView.findViewById(R.id.recruit_job_post_desc_tv);
            moreLayout = itemView.findViewById(R.id.recruit_job_more);
            moreIcon = itemView.findViewById(R.id.recruit_job_more_icon);
            checkContainer = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            // Only holders created after setOnItemClickListener get the listener; existing holders
            // are never updated later.
            if (itemClickListener != null)
                rootLayout.setOnClickListener(itemClickListener);
        }

        /**
         * Fills every view from the record at this position and resets every state that a
         * previously bound record could have left behind: label views, badge views, visibilities,
         * margins and listeners.
         */
        public void initData(int position) {
            RecruitJobBean itemData = (RecruitJobBean) items.get(position);
            nameText.setText(itemData.title);
            priceText.setText(itemData.salary);

            // applyfor 0 shows the apply label with the click listener; any other value shows the
            // applied label and removes the listener, so a recycled holder cannot keep a live
            // button.
            if (itemData.applyfor == 0) {
                applyText.setText("投简历");
                if (applyClickListener != null) applyText.setOnClickListener(applyClickListener);
            } else {
                applyText.setText("已申请");
                applyText.setOnClickListener(null);
            }
            // The button style is chosen by whether applyfor is exactly 1.
            RecruitListHelper.styleTagView(context, applyText, itemData.applyfor == 1, 0, 0, 0, 0);

            String showDistance = null;
            // Distance is shown only when the text is present, is not "-1" and parses as a double;
            // a parse failure is swallowed and leaves showDistance null, so the line falls back to
            // the shorter form below.
            if (!TextTimeUtils.isEmptyOrNull(itemData.distance) && !"-1".equals(itemData.distance)) {
                try {
                    double distanceValue = Double.parseDouble(itemData.distance);
                    showDistance = AppHelper.formatDistance(distanceValue);
                } catch (Exception ignored) {
                }
            }

            // Gives "distance/time-ago | views次浏览" when a distance is available, otherwise
            // "time-ago | views次浏览"; the view count passes through formatTenThousands in both
            // forms.
            if (!TextTimeUtils.isEmptyOrNull(showDistance)) {
                descText.setText(showDistance + "/" + DateUtils.formatTimeAgo(itemData.reftime) + " | " + ForumUtils.formatTenThousands(itemData.view_count) + "次浏览");
            } else {
                descText.setText(DateUtils.formatTimeAgo(itemData.reftime) + " | " + ForumUtils.formatTenThousands(itemData.view_count) + "次浏览");
            }
            setCompanyName(itemData, companyText);

            // ---- 标题：仅在置顶时显示图标；parttime 不显示 ----
            StringBuilder titleText = new StringBuilder();
            // The placeholder text is kept in the string, and the span below draws the icon over
            // its characters, so the prefix "[#top] " puts the icon plus a space before the title.
            if (itemData.topFlag == 1) {
                titleText.append("[#top]").append(" ");
            }
            titleText.append(itemData.title);

            SpannableString span = new SpannableString(titleText);
            // With topFlag 1 and the title "Cook", the text is "[#top] Cook"; tIdx is 0, tEnd is
            // 6, and the icon covers characters 0 to 5. Without the flag, tIdx is -1 and no span
            // is set.
            int tIdx = titleText.indexOf("[#top]");
            int tEnd = tIdx + "[#top]".length();
            if (tIdx >= 0) span.setSpan(topIcon, tIdx, tEnd, 1);

            nameText.setText(span);

            // Label views are removed and rebuilt on every bind, because the holder may still show
            // the labels of the previous record.
            if (itemData.label != null && itemData.label.size() > 0) {
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.setPadding(0, 0, 0, 0);
                // all estimates the row width in pixels. Each label adds its character count times
                // the 10dp size, plus 10dp of padding, plus 5px of margin. If 10dp is 30px, a
                // 4-character label adds 4*30 + 30 + 5 = 155.
                int all = 0;
                for (int i = 0; i < itemData.label.size(); i++) {

                    // The budget is checked at the start of each iteration, so the label that
                    // first pushes the total past labelMaxWidth is still added. If another label
                    // follows, that last label is replaced here by an ellipsis and the loop stops.
                    // If the last label is the one that overflows, nothing is trimmed.
                    if (all > labelMaxWidth) {
                        // The ellipsis replaces a label only when at least two are shown, so the
                        // first label is never dropped; with one label the loop just stops.
                        if (flagLayout.getChildCount() > 1) {
                            flagLayout.removeViewAt(flagLayout.getChildCount() - 1);
                            TextView textView = new TextView(context);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The margin depends on the index of the label that was not shown, so
                            // the ellipsis keeps a 5px right margin unless that label is the last
                            // one.
                            if (i != itemData.label.size() - 1) {
                                textViewParams.rightMargin = 5;
                            }
                            textView.setText("...");
                            textView.setGravity(Gravity.CENTER);
                            textView.setMaxLines(1);
                            textView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            textView.setLayoutParams(textViewParams);
                            flagLayout.addView(textView);
                        }
                        break;
                    }
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margin is 5 raw pixels, not dp, and the last label gets none.
                    if (i != itemData.label.size() - 1) {
                        textViewParams.rightMargin = 5;
                    }
                    textView.setText(itemData.label.get(i).n);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    // b and c are hex colors without the leading '#', for example "FF6600" becomes
                    // "#FF6600"; a malformed value makes Color.parseColor throw
                    // IllegalArgumentException. mutate() gives this view its own copy of the
                    // shape's state, so recoloring it does not tint other views that use the same
                    // drawable resource.
                    if (!TextTimeUtils.isEmptyOrNull(itemData.label.get(i).b)) {
                        ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + itemData.label.get(i).b));
                    }
                    // Text defaults to white, so a label without c does not keep the color from a
                    // recycled view.
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                    if (!TextTimeUtils.isEmptyOrNull(itemData.label.get(i).c)) {
                        textView.setTextColor(Color.parseColor("#" + itemData.label.get(i).c));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setLayoutParams(textViewParams);
                    flagLayout.addView(textView);
                    //计算平均宽度
                    all = all + textView.getText().length() * NavigationBarUtils.dpToPx(context, 10) + NavigationBarUtils.dpToPx(context, 10) + 5;
                }
            } else {
                // With no labels the row is collapsed with GONE, so it takes no space.
                flagLayout.setPadding(0, 0, 0, 0);
                flagLayout.setVisibility(View.GONE);
            }


            // The badge row is hidden only when the company is not verified (attest other than 2)
            // and has no labels; otherwise it is cleared and rebuilt.
            if (itemData.attest != 2 && (itemData.companyLabel == null || itemData.companyLabel.size() <= 0)) {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
            } else {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                companyFlagLayout.setPadding(0, 0, 0, 0);
                // The verified badge always comes first, with a fixed green fill and a 5px right
                // margin, even when no company labels follow it.
                if (itemData.attest == 2) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textViewParams.rightMargin = 5;
                    textView.setText("认证");
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#0CC368"));
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                    // setTextSize(float) reads its argument as sp, and the value here is 10dp
                    // converted to pixels and back again.
                    textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                    textView.setLayoutParams(textViewParams);
                    companyFlagLayout.addView(textView);
                }

                if (itemData.companyLabel != null && !itemData.companyLabel.isEmpty()) {
                    // At most three company labels are shown; with five labels, minSize is 3 and
                    // the last two are dropped.
                    int minSize = itemData.companyLabel.size() < 3 ? itemData.companyLabel.size() : 3;
                    for (int i = 0; i < minSize; i++) {
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i != minSize - 1) {
                            textViewParams.rightMargin = 5;
                        }
                        textView.setText(itemData.companyLabel.get(i).n);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        if (!TextTimeUtils.isEmptyOrNull(itemData.companyLabel.get(i).b)) {
                            ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + itemData.companyLabel.get(i).b));
                        }
                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(itemData.companyLabel.get(i).c)) {
                            textView.setTextColor(Color.parseColor("#" + itemData.companyLabel.get(i).c));
                        }
                        textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                        textView.setLayoutParams(textViewParams);
                        companyFlagLayout.addView(textView);
                    }
                }

            }


            // Both tags hold the bind-time position, which the apply and item click listeners read
            // to find the record.
            applyText.setTag(position);
            rootLayout.setTag(position);
            rootLayout.setBackgroundResource(R.drawable.bg_r10_ffffff);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            // Both sides get 15dp and the top gets 10dp, except the first row, which gets no top
            // margin when showTopSpacing is false. The margins are set on every bind because a
            // recycled holder may have been the first row before.
            marginLayoutParams.setMargins(edgeMargin, position == 0 && !showTopSpacing ? 0 : itemTopMargin, edgeMargin, 0);
            rootLayout.setLayoutParams(marginLayoutParams);

            // moreflag 0 means collapsed, with the description hidden and a down arrow; any other
            // value shows it expanded with an up arrow.
            if (itemData.moreflag == 0) {
                postDescText.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            } else {
                postDescText.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }

            postDescText.setText(itemData.content);

            // The tag holds the record itself, not a position, so moreClickListener receives the
            // bean directly.
            moreLayout.setTag(itemData);
            // With no content the expand control is hidden and the divider is shown in its place;
            // with content it is the other way around.
            if (TextTimeUtils.isEmptyOrNull(itemData.content)) {
                moreLayout.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }
            moreLayout.setOnClickListener(moreClickListener);
            // In check mode, records not yet applied show a check box that mirrors ischeck.
            // Applied records get INVISIBLE, which keeps the space so the cards stay aligned, and
            // with check mode off the area is removed with GONE.
            if (checkMode && itemData.applyfor != 1) {
                checkContainer.setVisibility(View.VISIBLE);
                checkBox.setChecked(itemData.ischeck);
                checkContainer.setTag(position);
                // The position is read from the tag when the click happens, and checkListener is
                // looked up at that moment, so the listener can be set after binding.
                checkContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkListener != null) {
                            int pos = (int) view.getTag();
                            checkListener.onCheck(pos);
                        }

                    }
                });
            } else if (checkMode) {
                checkContainer.setVisibility(View.INVISIBLE);
            } else {
                checkContainer.setVisibility(View.GONE);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the part-time layout; any other type falls to the general layout. The
        // rows are inflated with attachToRoot false, as RecyclerView requires.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_parttime_layout, parent, false);
                return new ParttimeViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.recruit_item_forjob_layout, parent, false);
                return new JobViewHolder(view);
        }
    }

    /**
     * Holds the views of the part-time card, which has no job-label row; apart from that and its
     * title icon, it binds like the general card.
     */
    public class ParttimeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, priceText, applyText, descText, companyText, postDescText;
        LinearLayout companyFlagLayout, rootLayout;
        ImageView moreIcon;
        View moreLayout, checkContainer, divider;
        CheckBox checkBox;

        public ParttimeViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.item_sp);
            descText = itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = itemView.findViewById(R.id.forjob_item_price_tv);
            applyText = itemView.findViewById(R.id.forjob_apply_btn_tv);
            companyText = itemView.findViewById(R.id.forjob_company_tv);
            companyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            rootLayout = itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            postDescText = itemView.findViewById(R.id.recruit_job_post_desc_tv);
            moreLayout = itemView.findViewById(R.id.recruit_job_more);
            moreIcon = itemView.findViewById(R.id.recruit_job_more_icon);

            checkContainer = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            // As in the general holder, the item listener is attached only if it was set before
            // this holder was created.
            if (itemClickListener != null)
                rootLayout.setOnClickListener(itemClickListener);
        }

        /**
         * Binds a part-time record; the only differences from the general card are the title icons
         * and the missing job-label row.
         */
        public void initData(int position) {
            RecruitJobBean itemData = (RecruitJobBean) items.get(position);
            if (itemData.applyfor == 0) {
                applyText.setText("投简历");
                if (applyClickListener != null) applyText.setOnClickListener(applyClickListener);
            } else {
                applyText.setText("已申请");
                applyText.setOnClickListener(null);
            }
            RecruitListHelper.styleTagView(context, applyText, itemData.applyfor == 1, 0, 0, 0, 0);

            // ---- 标题：parttime 图标始终显示；置顶时另加置顶图标 ----
            StringBuilder titleText = new StringBuilder();
            if (itemData.topFlag == 1) {
                titleText.append("[#top]").append(" ");
            }
            // The part-time marker is always added, after the pin marker when topFlag is 1.
            titleText.append("[#parttime]").append(" ").append(itemData.title);

            SpannableString span = new SpannableString(titleText);
            // 1) parttime 标记（始终显示）
            int pt = titleText.indexOf("[#parttime]");
            // With topFlag 1 and the title "Cook", the text is "[#top] [#parttime] Cook", so the
            // pin icon covers characters 0 to 5 and the part-time icon covers 7 to 17. Without the
            // pin, the part-time icon covers 0 to 10.
            int ptEnd = pt + "[#parttime]".length();
            if (pt >= 0) span.setSpan(partTimeIcon, pt, ptEnd, 1);

            // 2) top 标记（置顶才显示）
            int tIdx = titleText.indexOf("[#top]");
            int tEnd = tIdx + "[#top]".length();
            if (tIdx >= 0) span.setSpan(topIcon, tIdx, tEnd, 1);

            nameText.setText(span);

            priceText.setText(itemData.salary);
            String showDistance = null;
            // Uses the same distance rules as the general card: the text must be present, not "-1"
            // and parse as a double, or the line drops the distance.
            if (!TextTimeUtils.isEmptyOrNull(itemData.distance) && !"-1".equals(itemData.distance)) {
                try {
                    double distanceValue = Double.parseDouble(itemData.distance);
                    showDistance = AppHelper.formatDistance(distanceValue);
                } catch (Exception ignored) {
                }
            }

            if (!TextTimeUtils.isEmptyOrNull(showDistance)) {
                descText.setText(showDistance + "/" + DateUtils.formatTimeAgo(itemData.reftime) + " | " + ForumUtils.formatTenThousands(itemData.view_count) + "次浏览");
            } else {
                descText.setText(DateUtils.formatTimeAgo(itemData.reftime) + " | " + ForumUtils.formatTenThousands(itemData.view_count) + "次浏览");
            }
            // Company badges follow the same rules as the general card: a verified badge first,
            // then at most three labels, and the row is hidden when there is neither.
            if (itemData.attest != 2 && (itemData.companyLabel == null || itemData.companyLabel.size() <= 0)) {
                companyFlagLayout.setPadding(0, 0, 0, 0);
                companyFlagLayout.setVisibility(View.GONE);
            } else {
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                if (itemData.attest == 2) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textViewParams.rightMargin = 5;
                    textView.setText("认证");
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#0CC368"));
                    textView.setTextColor(context.getResources().getColor(android.R.color.white));
                    textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                    textView.setLayoutParams(textViewParams);
                    companyFlagLayout.addView(textView);
                }

                if (itemData.companyLabel != null && !itemData.companyLabel.isEmpty()) {
                    int minSize = itemData.companyLabel.size() < 3 ? itemData.companyLabel.size() : 3;
                    for (int i = 0; i < minSize; i++) {
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i != minSize - 1) {
                            textViewParams.rightMargin = 5;
                        }
                        textView.setText(itemData.companyLabel.get(i).n);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        if (!TextTimeUtils.isEmptyOrNull(itemData.companyLabel.get(i).b)) {
                            ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#" + itemData.companyLabel.get(i).b));
                        }
                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(itemData.companyLabel.get(i).c)) {
                            textView.setTextColor(Color.parseColor("#" + itemData.companyLabel.get(i).c));
                        }
                        textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                        textView.setLayoutParams(textViewParams);
                        companyFlagLayout.addView(textView);
                    }
                }

            }

            setCompanyName(itemData, companyText);
            applyText.setTag(position);
            rootLayout.setTag(position);
            rootLayout.setBackgroundResource(R.drawable.bg_r10_ffffff);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            // Same margin rule as the general card; it is reapplied on every bind for recycled
            // holders.
            marginLayoutParams.setMargins(edgeMargin, position == 0 && !showTopSpacing ? 0 : itemTopMargin, edgeMargin, 0);
            rootLayout.setLayoutParams(marginLayoutParams);

            if (itemData.moreflag == 0) {
                postDescText.setVisibility(View.GONE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_down);
            } else {
                postDescText.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.mipmap.recruit_mreo_up);
            }

            postDescText.setText(itemData.content);

            moreLayout.setTag(itemData);
            if (TextTimeUtils.isEmptyOrNull(itemData.content)) {
                moreLayout.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }
            moreLayout.setOnClickListener(moreClickListener);
            // Same check mode rules: VISIBLE for records not yet applied, INVISIBLE for applied
            // records, GONE when check mode is off.
            if (checkMode && itemData.applyfor != 1) {
                checkContainer.setVisibility(View.VISIBLE);
                checkBox.setChecked(itemData.ischeck);
                checkContainer.setTag(position);
                checkContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkListener != null) {
                            int pos = (int) view.getTag();
                            checkListener.onCheck(pos);
                        }

                    }
                });
            } else if (checkMode) {
                checkContainer.setVisibility(View.INVISIBLE);
            } else {
                checkContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read at bind time, so rows bound before this call keep their previous button listener until
     * they are bound again.
     */
    public void setApplyClickListener(View.OnClickListener applyClickListener) {
        this.applyClickListener = applyClickListener;
    }

    /**
     * Attached only in holder constructors, so it must be set before the RecyclerView creates its
     * first holders.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * When false, only position 0 loses its top margin; it defaults to true and is read at bind
     * time.
     */
    private boolean showTopSpacing = true;

    public void setShowTopSpacing(boolean showTopSpacing) {
        this.showTopSpacing = showTopSpacing;
    }

    /**
     * Check mode takes 30dp off the label width, and leaving it gives the width
     * back. Changing the mode also needs a rebind before rows show it.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // The width is recomputed from the screen width each time, so repeated calls do not stack:
        // calling setCheckMode(true) twice still leaves screen width minus 130dp.
        labelMaxWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 100);
        if (checkMode) {
            labelMaxWidth = labelMaxWidth - NavigationBarUtils.dpToPx(context, 30);
        }
    }

    /**
     * Looked up when a check area is clicked, not when it is bound.
     */
    public void setCheckListener(DownloadRecruitAdapter.OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    private boolean checkMode;
    private DownloadRecruitAdapter.OnCheckListener checkListener;

    /**
     * Attached to every expand control at bind time; until it is set, those controls get a null
     * listener.
     */
    View.OnClickListener moreClickListener;

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Both holder types share this so the company name is set the same way in each.
     */
    private void setCompanyName(RecruitJobBean itemData, TextView companyText) {
        companyText.setText(itemData.companyName);
    }

}
