package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import app.search.RecommendSearchResultFragment;
import app.decor.HeaderAdapter;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.FormatUtils;
import java.util.List;

/**
 * Search-result adapter whose holders bind InformationAllSearchItemBean rows and colour every
 * occurrence of keyword red.
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public List items;
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;
    public Context context;
    public int columnCount;
    public int coverHeight;
    public int contentWidth;
    public int flagWidth;
    public final String keyword;
    public CenteredImageSpan digestSpan;
    public CenteredImageSpan wisdomSpan;
    public CenteredImageSpan businessAllSpan;
    public CenteredImageSpan newSpan;
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumBBsListBean tag = (ForumBBsListBean) v.getTag();
            int i = v.getId();
            if (i == R.id.admin_item1_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item2_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item3_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item4_tv) {
                getNoneListener(ForumListAdapter.this);
            }
        }
    }
    public class RecruitJobHolder extends RecyclerView.ViewHolder {
        public TextView companyText;
        public TextView nameText;
        public TextView timeText;
        public LinearLayout companyFlagLayout;
        public LinearLayout flagLayout;
        public TextView priceText;
        public LinearLayout rootLayout;
        public int availableWidth;
        public RecruitJobHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.forjob_item_des_tv);
            nameText = itemView.findViewById(R.id.forjob_item_name_tv);
            priceText = itemView.findViewById(R.id.forjob_item_price_tv);
            companyText = itemView.findViewById(R.id.forjob_company_tv);
            rootLayout = itemView.findViewById(R.id.recruit_search_job_root_layout);
            companyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            flagLayout = itemView.findViewById(R.id.forjob_flag_layout);
            // This is the budget for the flag row: screen width less 30 dp, e.g. 1080 - 90 = 990
            // px if 30 dp is 90 px. It is computed once per holder, not on every bind.
            availableWidth = NavigationBarUtils.getScreenWidth(getContext(ForumListAdapter.this)) - NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 30);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean tag = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if (null != tag) {
                        RecruitForJobDetailsMainActivity.start(getContext(ForumListAdapter.this),tag.getId());
                    }
                }
            });
        }
        /**
         * Builds the job title with optional "[#top]" and "[#parttime]" tokens that image spans
         * draw over. Then it fills salary, time, company badges and welfare labels.
         */
        public void bind(InformationAllSearchItemBean bean){
            StringBuilder sb = new StringBuilder();
            if(bean.getTop_flag() == 1){
                sb.append("[#top]");
                sb.append(" ");
            }
            sb.append(bean.getTitle());
            if("2".equals(bean.getJob_type())){
                sb.append(" ");
                sb.append("[#parttime]");
            }
            SpannableString spannableString = new SpannableString(sb);
            // The image span covers exactly the token's characters. i3 is only used when the token
            // was found.
            int i2 = sb.indexOf("[#top]");
            int i3 = i2 + "[#top]".length();
            if (i2 >= 0) {
                spannableString.setSpan(getTopFlag(ForumListAdapter.this), i2, i3, 1);
            }

            int i4 = sb.indexOf("[#parttime]");
            int i5 = i4 + "[#parttime]".length();
            if (i4 >= 0) {
                spannableString.setSpan(getPartTimeFlag(ForumListAdapter.this), i4, i5, 1);
            }
            // An empty keyword must be ruled out here. indexOf of an empty string returns start
            // every time, so the loop below would never advance.
            if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this))) {
                int start = 0;
                // Each pass moves start to the end of the match just found, so every occurrence
                // gets its own span and matches never overlap. Offsets are taken from the bare
                // title, e.g. keyword "ab" in "abxab" gives spans 0–2 and 3–5.
                while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)), bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                            bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                }
            }
            nameText.setText(spannableString);
            priceText.setText(bean.getSalary());
            timeText.setText(DateUtils.formatTimeAgo(bean.getReftime()));
            List<RecruitWelfareBean> companyLabel = bean.getCompanyLabel();
            // The company row appears when the company is verified (attest 2, drawn as a fixed
            // green "认证" badge) or when it has at least one company label.
            if(bean.getAttest() ==2||(null != companyLabel && companyLabel.size() > 0)){
                // Holders are recycled, so old badges are cleared before new ones are added.
                // flagLayout below is cleared the same way.
                companyFlagLayout.removeAllViews();
                companyFlagLayout.setVisibility(View.VISIBLE);
                if (bean.getAttest() ==2){
                    TextView textView = new TextView(getContext(ForumListAdapter.this));
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.rightMargin = 5;
                    textView.setText("认证");
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    // The cast requires shop_send_flag_shape to inflate as a GradientDrawable; any
                    // other drawable type throws ClassCastException here.
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                    drawable.setColor(Color.parseColor("#0CC368"));
                    textView.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                    // Converts 10 dp to pixels and back. setTextSize(float) reads the result as
                    // sp, so the badge text is about 10 sp.
                    textView.setTextSize(NavigationBarUtils.pxToDp(getContext(ForumListAdapter.this), NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)));
                    textView.setLayoutParams(layoutParams1);
                    companyFlagLayout.addView(textView);
                }
                if (null != companyLabel && !companyLabel.isEmpty()) {
                    // At most three company labels are shown; any further ones are dropped.
                    int size = companyLabel.size() < 3 ? companyLabel.size() : 3;
                    for (int i =0;i<size;i++){
                        TextView textView1 = new TextView(getContext(ForumListAdapter.this));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // i stays below size, which never exceeds companyLabel.size(). So every
                        // label, the last one included, gets the 5 px right margin; the same holds
                        // for the welfare labels below.
                        if(i!=companyLabel.size()){
                            layoutParams.rightMargin = 5;
                        }
                        textView1.setText(companyLabel.get(i).name);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView1.setMaxLines(1);
                        if(!TextTimeUtils.isEmptyOrNull(companyLabel.get(i).backgroundColor)){
                            GradientDrawable drawable = (GradientDrawable) textView1.getBackground();
                            // Colour strings are expected without the leading '#', e.g. "FF5722".
                            // A malformed value makes Color.parseColor throw
                            // IllegalArgumentException and the bind fails.
                            drawable.setColor(Color.parseColor("#"+companyLabel.get(i).backgroundColor));
                        }
                        textView1.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                        if(!TextTimeUtils.isEmptyOrNull(companyLabel.get(i).textColor)) {
                            textView1.setTextColor(Color.parseColor("#"+companyLabel.get(i).textColor));
                        }
                        textView1.setTextSize(NavigationBarUtils.pxToDp(getContext(ForumListAdapter.this), NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)));
                        textView1.setLayoutParams(layoutParams);
                        companyFlagLayout.addView(textView1);
                    }
                }
            }else {
                // GONE rather than INVISIBLE, so a row without badges takes no vertical space.
                companyFlagLayout.setPadding(0,0,0,0);
                companyFlagLayout.setVisibility(View.GONE);
            }
            if(!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this))&&!TextTimeUtils.isEmptyOrNull(bean.getCompany_name())) {
                //显示企业名称
                SpannableString etHintTitle = new SpannableString(bean.getCompany_name());
                //设置字体颜色等
                int start = 0;
                // The same scan runs over the company name, guarded by the same non-empty keyword
                // check.
                while (bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                    etHintTitle.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)), bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start),
                            bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getCompany_name().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                }
                companyText.setText(etHintTitle);
            }else {
                companyText.setText(bean.getCompany_name());
            }
            List<RecruitWelfareBean> label = bean.getLabel();
            int contentLength = 0;
            if(null != label && label.size() > 0){
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                flagLayout.setPadding(0,0,0,0);
                for (int i =0;i<label.size();i++){
                    // Out of room: replace the last flag with an ellipsis and stop
                    if(contentLength>availableWidth){
                        // At least two children are required, so removing the last one still
                        // leaves a label before the ellipsis.
                        if(flagLayout.getChildCount()>1){
                            flagLayout.removeViewAt(flagLayout.getChildCount()-1);
                            TextView textView1 = new TextView(getContext(ForumListAdapter.this));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            if(i!=label.size()){
                                layoutParams.rightMargin = 5;
                            }
                            textView1.setText("...");
                            textView1.setGravity(Gravity.CENTER);
                            textView1.setMaxLines(1);
                            textView1.setTextColor(getContext(ForumListAdapter.this).getColor(R.color.base_txt_two_color));
                            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            textView1.setLayoutParams(layoutParams);
                            flagLayout.addView(textView1);
                        }
                        break;
                    }
                    TextView textView = new TextView(getContext(ForumListAdapter.this));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    if(i!=label.size()){
                        layoutParams.rightMargin = 5;
                    }
                    textView.setText(label.get(i).name);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    if(!TextTimeUtils.isEmptyOrNull(label.get(i).backgroundColor)){
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                        drawable.setColor(Color.parseColor("#"+label.get(i).backgroundColor));
                    }
                    textView.setTextColor(getContext(ForumListAdapter.this).getColor(android.R.color.white));
                    if(!TextTimeUtils.isEmptyOrNull(label.get(i).textColor)) {
                        textView.setTextColor(Color.parseColor("#"+label.get(i).textColor));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    textView.setLayoutParams(layoutParams);
                    flagLayout.addView(textView);
                    // Width is estimated from character count, not measured: each character counts
                    // as 10 dp, and each label adds another 10 dp plus 5 px. If dpToPx(10) gives
                    // 30, a four-character label adds 4*30 + 30 + 5 = 155.
                    contentLength+= textView.getText().length()*NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10);
                    contentLength+= NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 10)+5;
                }
            }else {
                flagLayout.setPadding(0,0,0,0);
                flagLayout.setVisibility(View.GONE);
            }
            // The click listener in the constructor reads the bean back under this same key. Until
            // the first bind the tag is null, and a click does nothing.
            rootLayout.setTag(R.id.selected_position,bean);
        }
    }
    public class UsedItemHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView addressText;
        public TextView priceText;
        public LinearLayout parentLayout;
        public ImageView videoIcon;
        public TextView typeText;
        public ImageView doneIcon;
        public UsedItemHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.used_item_img);
            titleText = itemView.findViewById(R.id.used_item_title);
            addressText = itemView.findViewById(R.id.used_item_address);
            priceText = itemView.findViewById(R.id.used_item_price);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            videoIcon = itemView.findViewById(R.id.video_play_iv);
            typeText = itemView.findViewById(R.id.info_type_tv);
            doneIcon = itemView.findViewById(R.id.done_icon);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean tag = (InformationAllSearchItemBean) v.getTag();
                    // A missing or non-numeric classify falls back to 0, which mapClassify turns
                    // into 3.
                    int classfy=0;
                    if(!TextTimeUtils.isEmptyOrNull(tag.getClassify())) {
                        try {
                            classfy = Integer.parseInt(tag.getClassify());
                        }catch (Exception e){
                            classfy=0;
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(getContext(ForumListAdapter.this),tag.getId(),mapClassify(classfy));
                }
            });
        }

        /**
         * Translates the list's classify code into the type argument passed to the detail screen.
         * 0, 1 and any unlisted value map to 3.
         */
        public final int mapClassify(int classfy) {
            switch (classfy){
                case 2:
                    return 2;
                case 3:
                    return 6;
                case 4:
                    return 8;
                case 5:
                    return 9;
                case 6:
                    return 7;
                case 7:
                    return 5;
                case 8:
                    return 4;
                default:
                    return 3;
            }
        }

        public final void highlightTitle(InformationAllSearchItemBean bean, TextView titleText) {
            // Recommended items get the "[#recom]" token and a space in front of the title; the
            // flag span covers only the token.
            if(bean.getRecommend() ==1){
                StringBuilder sb = new StringBuilder();
                sb.append("[#recom]");
                sb.append(" ");
                sb.append(bean.getTitle());
                SpannableString spannableString = new SpannableString(sb);
                int i2 = sb.indexOf("[#recom]");
                int i3 = i2 + "[#recom]".length();
                if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(bean.getTitle())) {
                    int start = 0;
                    while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                        spannableString.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                    }
                }
                // Always true, since the token was just appended at index 0.
                if (i2 >= 0) {
                    spannableString.setSpan(getRecommendFlag(ForumListAdapter.this), i2, i3, 1);
                    titleText.setText(spannableString);
                }
            }else {
                if (!TextTimeUtils.isEmptyOrNull(getKeyword(ForumListAdapter.this)) && !TextTimeUtils.isEmptyOrNull(bean.getTitle())) {
                    SpannableString etHintTitle = new SpannableString(bean.getTitle());
                    int start = 0;
                    //设置字体颜色等
                    while (bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) != -1) {
                        etHintTitle.setSpan(new ForegroundColorSpan(getContext(ForumListAdapter.this).getColor(R.color.red)),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start),
                                bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = bean.getTitle().indexOf(getKeyword(ForumListAdapter.this), start) + getKeyword(ForumListAdapter.this).length();
                    }
                    titleText.setText(etHintTitle);
                }
            }
        }

        public void bind(InformationAllSearchItemBean bean){
            typeText.setText(bean.getType_name());
            applyTagStyle(typeText);
            // Uses the same fallback as the click handler: an unparseable classify is treated as
            // 0.
            int classfy=0;
            if(!TextTimeUtils.isEmptyOrNull(bean.getClassify())) {
                try {
                    classfy = Integer.parseInt(bean.getClassify());
                }catch (Exception e){
                    classfy=0;
                }
            }
            // Classify 7 shows district and mileage, and 6 shows district and condition level. All
            // others show district, room layout and floor area.
            if(classfy == 7){
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    // Set in both directions on every bind, so a recycled holder never keeps the
                    // previous item's icon.
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                    address+="/";
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getMileage())){
                    address+=PriceFormatter.formatDistance(bean.getMileage());
                }
                addressText.setText(address);
                priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
            }else if(classfy == 6){
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                    address+="/";
                }
                address+= FormatUtils.formatConditionLevel(bean.getOld());
                addressText.setText(address);
            }else {
                ImageLoader.getInstance().loadImageAdaptive(coverImage,bean.getImage());
                highlightTitle(bean,titleText);
                String address = "";
                if(!TextTimeUtils.isEmptyOrNull(bean.getVideo())){
                    videoIcon.setVisibility(View.VISIBLE);
                }else {
                    videoIcon.setVisibility(View.GONE);
                }
                if(!TextTimeUtils.isEmptyOrNull(bean.getDistrict())){
                    address+=""+bean.getDistrict();
                }
                // Classify 3, 4 and 5 leave out the room/hall/bath counts; the area is still
                // appended below.
                if(classfy == 3||classfy == 4||classfy == 5){

                }else {
                    if(address.length()>0){
                        address+="/";
                    }
                    address+=bean.getRoom()+"室"+bean.getHall()+"厅"+bean.getBathroom()+"卫";
                }
                if(address.length()>0){
                    address+="/";
                }
                // Example: district "A", 2 rooms, 1 hall, 1 bath and area 89 give "A/2室1厅1卫/89㎡".
                address+=bean.getHousing_area();
                address+="㎡";
                // For classify 5, when neither the outlet nor the lightning flag is set, the whole
                // address is replaced by "无门店".
                if(classfy == 5&&bean.getIsoutlet()==0&&bean.getIslightning()==0){
                    address="无门店";
                }
                addressText.setText(address);
                // Classify 4 and 5 show the price as an integer, 1 shows it with a unit, and
                // everything else goes through formatPrice.
                if((classfy==1||classfy==5||classfy==4)) {
                    if((classfy==5||classfy==4)){
                        priceText.setText(PriceFormatter.formatPriceInteger(bean.getCurrent_price()));
                    }else {
                        priceText.setText(PriceFormatter.formatPriceWithUnit(bean.getCurrent_price()));
                    }
                }else {
                    priceText.setText(PriceFormatter.formatPrice(bean.getCurrent_price()));
                }
            }
            // Also set on every bind, so a recycled holder never keeps the previous item's done
            // mark; only 0 hides it.
            doneIcon.setVisibility(bean.getDone_flag()==0?View.GONE:View.VISIBLE);
            // The click listener reads this back with getTag() without a key, so it must stay an
            // untagged view tag.
            parentLayout.setTag(bean);
        }

        /**
         * Styles the type label with the current skin theme colour, a 2 dp corner radius and a 1
         * dp transparent stroke. The theme colour is read on each call, so a skin change shows on
         * the next bind.
         */
        public final void applyTagStyle(TextView textView) {
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 2);
            int color = SkinTheme.getInstance().getThemeColor();
            int strokeColor = getContext(ForumListAdapter.this).getColor(R.color.transparent);
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 1);
            float radiusF = (float) radius;
            Drawable drawable = DrawableFactory.createRoundDrawable(strokeColor, strokeWidth, color, 0, 0,
                    radiusF,radiusF,radiusF,radiusF);
            textView.setBackground(drawable);
            textView.setTextColor(color);
        }
    }
}
