/*
 * Shows mixed search results in one RecyclerView and picks each item's row layout from its
 * classify string: job rows, an empty-state row, and a shared listing row for every other
 * classify. Through HeaderAdapter it also supplies section headers keyed by the numeric classify.
 * A header's text comes from the item's type_name, and tapping the header opens the matching
 * listing screen. The keyword set through setKeyword is painted red in titles and company names
 * the next time rows are bound. Rows hold either their item or their position as a view tag,
 * written during binding and read back by the click listeners to open detail screens.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificMainActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.decor.HeaderAdapter;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.PriceFormatter;
import app.util2.FormatUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 信息中心：全部搜索适配器，一个界面多个布局
 */

public class InformationSearchAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public List<InformationAllSearchItemBean> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Image span that covers the "[#recom]" placeholder in titles of items whose recommend value
     * is 1; it is built once in the constructor and reused for every row.
     */
    public CenteredImageSpan recommendFlag;
    /**
     * Image span that covers the "[#parttime]" placeholder added to job titles whose job_type is
     * "2".
     */
    public CenteredImageSpan partTimeFlag;
    public Drawable flagDrawable;
    public boolean highlight = true;

    /**
     * A null or empty keyword turns highlighting off. The emptiness check before each search loop
     * is needed because indexOf with an empty keyword matches at the same index forever, so the
     * loop would never end.
     */
    public String keyword;

    public InformationSearchAdapter(Context context, List<InformationAllSearchItemBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // setBounds gives the drawable its intrinsic size; without bounds a drawable has zero size
        // and draws nothing.
        flagDrawable = context.getDrawable(R.mipmap.information_recom_flag_iv);
        flagDrawable.setBounds(0, 0, flagDrawable.getIntrinsicWidth(), flagDrawable.getIntrinsicHeight());
        recommendFlag = new CenteredImageSpan(flagDrawable);

        Drawable jobFlag = context.getDrawable(R.mipmap.recruit_parttime_img);
        // The part-time flag is scaled to a height of 15dp in pixels, with a width that keeps the
        // drawable's aspect ratio. Multiplying before dividing limits integer truncation: for a
        // 60x30 drawable and a 45px height, the width is 45*60/30 = 90px.
        int dp21 = NavigationBarUtils.dpToPx(context, 15.0F);
        int flagWidth = dp21 * jobFlag.getMinimumWidth() / jobFlag.getMinimumHeight();
        jobFlag.setBounds(0, 0, flagWidth, dp21);
        partTimeFlag = new CenteredImageSpan(jobFlag);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MoreViewHolder) holder, position);
    }

    /**
     * Binds a section header. A position at or past the end hides the header. An empty type_name
     * switches the header to a fallback prompt in the lighter text color and hides the more
     * button. The item is stored as a tag so the header's click listener can read it.
     */
    public void bindItem(MoreViewHolder holder, int position) {
        if (position >= items.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            InformationAllSearchItemBean item = items.get(position);
            if (!TextTimeUtils.isEmptyOrNull(item.getType_name())) {
                holder.nameView.setText(item.getType_name());
                holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.GONE);
                holder.nameView.setText("没有找到结果，猜你喜欢：");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            }
            holder.itemView.setTag(R.id.selected_position, item);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Out-of-range positions are clamped to the first or last item, so with 5 items a request
        // for position 7 uses item 4.
        if (position >= items.size()) {
            position = items.size() - 1;
        } else if (position < 0) {
            position = 0;
        }

        InformationAllSearchItemBean item = items.get(position);

        // The header id is the classify parsed as a long, so "3" gives 3. An empty or unparsable
        // classify gives 0, so all such items share id 0.
        if (!TextTimeUtils.isEmptyOrNull(item.getClassify())) {
            try {
                return Long.parseLong(item.getClassify());
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }


    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View moreButton;

        public MoreViewHolder(View v) {
            super(v);

            moreButton = v.findViewById(R.id.item_more_btn);
            nameView = (TextView) v.findViewById(R.id.item_name);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean item = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);

                    if (item != null) {
                        // An unparsable classify leaves 0, which reaches the default case and
                        // opens nothing.
                        int classify = 0;
                        try {
                            classify = Integer.parseInt(item.getClassify());
                        } catch (Exception e) {
                        }
                        // Classify 1 to 5 all open InformationHouseMainActivity, each with a
                        // different argument; 6, 7 and 8 each open their own screen.
                        switch (classify) {
                            case 1:
                                InformationHouseMainActivity.launch(context, 3);
                                break;
                            case 2:
                                InformationHouseMainActivity.launch(context, 2);
                                break;
                            case 3:
                                InformationHouseMainActivity.launch(context, 6);
                                break;
                            case 4:
                                InformationHouseMainActivity.launch(context, 8);
                                break;
                            case 5:
                                InformationHouseMainActivity.launch(context, 9);
                                break;
                            case 6:
                                SecondHandMainActivity.launch(context);
                                break;
                            case 7:
                                CarSpecificMainActivity.launch(context);
                                break;
                            case 8:
                                RecruitMainNewActivity.launcher(context, 1);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View rootView) {
            super(rootView);
        }
    }

    public class UsedItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView video_icon;
        public TextView addressView, priceView;
        public TextView titleView;
        public ImageView imageView;
        public LinearLayout parentLayout;
        public ImageView doneIcon;

        public UsedItemViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.used_item_img);
            titleView = (TextView) v.findViewById(R.id.used_item_title);
            addressView = (TextView) v.findViewById(R.id.used_item_address);
            priceView = (TextView) v.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            video_icon = (ImageView) v.findViewById(R.id.video_play_iv);
            doneIcon = (ImageView) v.findViewById(R.id.done_icon);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the adapter position that onBindViewHolder wrote with
                    // setTag(position), boxed as an Integer.
                    int position = (int) v.getTag();
                    InformationAllSearchItemBean allSearchItemBean = getItem(position);
                    // classify stays 0 when it is empty or unparsable; mapClassifyAt then returns
                    // its default of 3, the same result as for classify 1.
                    int classify = 0;
                    if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getClassify())) {
                        try {
                            classify = Integer.parseInt(allSearchItemBean.getClassify());
                        } catch (Exception e) {
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(context, getItem(position).getId(), mapClassifyAt(classify));
                }
            });
        }


    }

    // maps a search classify to the information type used by the detail screen
    public final int mapClassifyAt(int classify) {
        // For example, classify 6 maps to 7 and classify 8 maps to 4; 1, 0 and every unlisted
        // value fall through to 3.
        switch (classify) {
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

    public InformationAllSearchItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public MoreViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.information_allsearch_listcontentheader_item, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        InformationAllSearchItemBean itemBean = getItem(position);
        if ("8".equals(itemBean.getClassify())) {
            return 3;
        } else if (String.valueOf(-999).equals(itemBean.getClassify())) {
            return 4;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 3) {
            ForJobViewHolder forJobViewHolder = (ForJobViewHolder) holder;
            InformationAllSearchItemBean allSearchItemBean = getItem(position);
            StringBuilder titleBuilder = new StringBuilder();
            titleBuilder.append(allSearchItemBean.getTitle());
            // The title sits at the start of the builder and the placeholder is only appended
            // after it, so the keyword spans below can use title indices directly.
            if ("2".equals(allSearchItemBean.getJob_type())) {
                titleBuilder.append(" ").append("[#parttime]");
            }

            SpannableString spannableString = new SpannableString(titleBuilder);
            int i = titleBuilder.indexOf("[#parttime]");
            int j = i + "[#parttime]".length();
            // i is -1 when no placeholder was appended, and then no flag span is set.
            if (i >= 0) {
                spannableString.setSpan(partTimeFlag, i, j, 1);
            }

            if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                int index = 0;
                // Each pass highlights one match and restarts the search just after it, so matches
                // never overlap: keyword "aa" in "aaaa" marks 0-2 and 2-4.
                while (allSearchItemBean.getTitle().indexOf(keyword, index) != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                            allSearchItemBean.getTitle().indexOf(keyword, index),
                            allSearchItemBean.getTitle().indexOf(keyword, index) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = allSearchItemBean.getTitle().indexOf(keyword, index) + keyword.length();
                }
            }


            forJobViewHolder.nameView.setText(spannableString);
            forJobViewHolder.priceView.setText(allSearchItemBean.getSalary());
            forJobViewHolder.descView.setText(DateUtils.formatTimeAgo(allSearchItemBean.getReftime()));
            // The company name gets highlighting only when both the keyword and the name are
            // non-empty; otherwise the name is set as plain text.
            if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(allSearchItemBean.getCompany_name())) {
                SpannableString spannableString1 = new SpannableString(allSearchItemBean.getCompany_name());
                int index = 0;
                while (allSearchItemBean.getCompany_name().indexOf(keyword, index) != -1) {
                    spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                            allSearchItemBean.getCompany_name().indexOf(keyword, index),
                            allSearchItemBean.getCompany_name().indexOf(keyword, index) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = allSearchItemBean.getCompany_name().indexOf(keyword, index) + keyword.length();
                }
                forJobViewHolder.companyView.setText(spannableString1);
            } else {
                forJobViewHolder.companyView.setText(allSearchItemBean.getCompany_name());
            }
            // The job row's click listener reads this tag to get the item id.
            forJobViewHolder.rootLayout.setTag(R.id.selected_position, allSearchItemBean);
        } else if (itemViewType == 4) {
            // the empty-state row has nothing to bind
        } else {
            UsedItemViewHolder usedItemViewHolder = (UsedItemViewHolder) holder;
            InformationAllSearchItemBean allSearchItemBean = getItem(position);
            // An empty or unparsable classify leaves 0, which takes the last branch below.
            int classify = 0;
            if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getClassify())) {
                try {
                    classify = Integer.parseInt(allSearchItemBean.getClassify());
                } catch (Exception e) {
                }
            }
            // The address line joins district and formatted mileage with "/", so district "D" and
            // mileage text "M" give "D/M". The done icon is shown for any non-zero done_flag.
            if (classify == 7) {
                ImageLoader.getInstance().loadImageAdaptive(usedItemViewHolder.imageView, allSearchItemBean.getImage());
                highlightKeyword(allSearchItemBean, usedItemViewHolder.titleView);
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getVideo())) {
                    usedItemViewHolder.video_icon.setVisibility(View.VISIBLE);
                } else {
                    usedItemViewHolder.video_icon.setVisibility(View.GONE);
                }

                StringBuilder sb = new StringBuilder();
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getDistrict())) {
                    sb.append(allSearchItemBean.getDistrict());
                    sb.append("/");
                }
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getMileage())) {
                    sb.append(PriceFormatter.formatMileage(allSearchItemBean.getMileage()));
                }

                usedItemViewHolder.doneIcon.setVisibility(allSearchItemBean.getDone_flag() == 0 ? View.GONE : View.VISIBLE);
                usedItemViewHolder.addressView.setText(sb);
                usedItemViewHolder.priceView.setText(PriceFormatter.formatPrice(allSearchItemBean.getCurrent_price()));
                usedItemViewHolder.parentLayout.setTag(position);
            } else if (classify == 6) {
                ImageLoader.getInstance().loadImageAdaptive(usedItemViewHolder.imageView, allSearchItemBean.getImage());
                usedItemViewHolder.priceView.setText(PriceFormatter.formatPrice(allSearchItemBean.getCurrent_price()));
                highlightKeyword(allSearchItemBean, usedItemViewHolder.titleView);
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getVideo())) {
                    usedItemViewHolder.video_icon.setVisibility(View.VISIBLE);
                } else {
                    usedItemViewHolder.video_icon.setVisibility(View.GONE);
                }
                StringBuilder sb = new StringBuilder();
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getDistrict())) {
                    sb.append(allSearchItemBean.getDistrict()).append("/");
                }

                sb.append(FormatUtils.formatConditionLevel(allSearchItemBean.getOld()));

                usedItemViewHolder.addressView.setText(sb);

                usedItemViewHolder.parentLayout.setTag(position);
                usedItemViewHolder.doneIcon.setVisibility(allSearchItemBean.getDone_flag() == 0 ? View.GONE : View.VISIBLE);
            } else {
                ImageLoader.getInstance().loadImageAdaptive(usedItemViewHolder.imageView, allSearchItemBean.getImage());
                highlightKeyword(allSearchItemBean, usedItemViewHolder.titleView);
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getVideo())) {
                    usedItemViewHolder.video_icon.setVisibility(View.VISIBLE);
                } else {
                    usedItemViewHolder.video_icon.setVisibility(View.GONE);
                }
                // The address line is built in parts, each separated by "/" only when something
                // precedes it.
                StringBuilder sb = new StringBuilder();
                if (!TextTimeUtils.isEmptyOrNull(allSearchItemBean.getDistrict())) {
                    sb.append(allSearchItemBean.getDistrict());
                }
                // Classify 3, 4 and 5 skip the room/hall/bath part, so those rows show only
                // district and area.
                if (classify != 3 && classify != 4 && classify != 5) {
                    if (sb.length() > 0) {
                        sb.append("/");
                    }

                    sb.append(allSearchItemBean.getRoom()).append("室").append(allSearchItemBean.getHall()).
                            append("厅").append(allSearchItemBean.getBathroom()).append("卫");
                }
                if (sb.length() > 0) {
                    sb.append("/");
                }
                // For classify 1 with district "D", 3 rooms, 2 halls, 1 bathroom and area 120, the
                // line becomes "D/3室2厅1卫/120㎡"; for classify 3 with no district it is "120㎡".
                sb.append(allSearchItemBean.getHousing_area()).append("㎡");
                // For classify 5 with both isoutlet and islightning at 0, the fixed "无门店" text
                // replaces the built line.
                if (classify == 5 && allSearchItemBean.getIsoutlet() == 0 && allSearchItemBean.getIslightning() == 0) {
                    usedItemViewHolder.addressView.setText("无门店");
                } else {
                    usedItemViewHolder.addressView.setText(sb);
                }

                // Classify 4 and 5 use the whole-number price format, 1 uses formatPrice, and
                // every other classify uses formatPriceSimple.
                if (classify == 1 || classify == 5 || classify == 4) {
                    if (classify == 5 || classify == 4) {
                        usedItemViewHolder.priceView.setText(PriceFormatter.formatPriceWhole(allSearchItemBean.getCurrent_price()));
                    } else {
                        usedItemViewHolder.priceView.setText(PriceFormatter.formatPrice(allSearchItemBean.getCurrent_price()));
                    }
                } else {
                    usedItemViewHolder.priceView.setText(PriceFormatter.formatPriceSimple(allSearchItemBean.getCurrent_price()));
                }

                // The position tag lets the parentLayout click listener look up this item through
                // getItem.
                usedItemViewHolder.parentLayout.setTag(position);
                usedItemViewHolder.doneIcon.setVisibility(allSearchItemBean.getDone_flag() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types must match getItemViewType: 3 is the job row, 4 the empty-state row,
        // and anything else the shared listing row.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.recruit_item_job_search_layout, parent, false);
            return new ForJobViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(context, view);
            return emptyViewHolder;
        }

        View view = inflater.inflate(R.layout.information_item_public_layout, parent, false);
        return new UsedItemViewHolder(view);
    }

    public class ForJobViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView companyView;
        public TextView descView;
        public LinearLayout rootLayout;

        public ForJobViewHolder(View v) {
            super(v);
            descView = (TextView) v.findViewById(R.id.forjob_item_des_tv);
            nameView = (TextView) v.findViewById(R.id.forjob_item_name_tv);
            priceView = (TextView) v.findViewById(R.id.forjob_item_price_tv);
            companyView = (TextView) v.findViewById(R.id.forjob_company_tv);
            rootLayout = (LinearLayout) v.findViewById(R.id.recruit_search_job_root_layout);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null until the row has been bound once, and then the tap is
                    // ignored.
                    InformationAllSearchItemBean allSearchItemBean = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if (allSearchItemBean != null) {
                        RecruitForJobDetailsMainActivity.start(context, allSearchItemBean.getId());
                    }
                }
            });
        }
    }

    /**
     * Sets titleView's text and paints every non-overlapping keyword match red. When recommend is
     * 1, the title gets the "[#recom]" placeholder and a space in front, recommendFlag covers the
     * placeholder, and match positions are shifted past that prefix.
     */
    public final void highlightKeyword(InformationAllSearchItemBean allSearchItemBean, TextView titleView) {
        int last = 0;
        if (allSearchItemBean.getRecommend() == 1) {

            StringBuilder sb = new StringBuilder();
            sb.append("[#recom]").append(" ").append(allSearchItemBean.getTitle());
            SpannableString title = new SpannableString(sb.toString());
            int i = sb.indexOf("[#recom]");
            int j = i + "[#recom]".length();

            if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(allSearchItemBean.getTitle())) {
                // the title starts after the recommend flag and the space
                int offset = sb.length() - allSearchItemBean.getTitle().length();
                last = 0;
                // For title "abc" and keyword "b", the text is "[#recom] abc", offset is 9, and
                // the span covers 10 to 11.
                while (allSearchItemBean.getTitle().indexOf(keyword, last) != -1) {
                    title.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                            offset + allSearchItemBean.getTitle().indexOf(keyword, last),
                            offset + allSearchItemBean.getTitle().indexOf(keyword, last) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    last = allSearchItemBean.getTitle().indexOf(keyword, last) + keyword.length();
                }
            }


            // sb starts with the placeholder, so i is 0 and the title is set on this path.
            if (i >= 0) {
                title.setSpan(recommendFlag, i, j, 1);
                titleView.setText(title);
            }
        } else {
            // Without a keyword or a title, the plain title is shown.
            if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(allSearchItemBean.getTitle())) {
                SpannableString title = new SpannableString(allSearchItemBean.getTitle());
                last = 0;
                while (allSearchItemBean.getTitle().indexOf(keyword, last) != -1) {
                    title.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                            allSearchItemBean.getTitle().indexOf(keyword, last),
                            allSearchItemBean.getTitle().indexOf(keyword, last) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    last = allSearchItemBean.getTitle().indexOf(keyword, last) + keyword.length();
                }
                titleView.setText(title);
            } else {
                titleView.setText(allSearchItemBean.getTitle());
            }
        }
    }

    /**
     * Only stores the keyword. Rows show it after they are rebound, so callers refresh the adapter
     * after changing it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
