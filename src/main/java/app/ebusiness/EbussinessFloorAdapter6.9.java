package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import popup.ScrollerPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描    述: 购物专区-楼层商品
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public FragmentManager fragmentManager;
    public List items;
    public int columnCount;
    public EbussinessIndexBean indexBean;
    public AdHolder adHolder;
    public FloorItemClickListener floorItemClickListener;

    //图片加载器
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public SpikeHolder spikeHolder;
    /**
     * Countdown row for a spike module. It shows a scrolling product banner and the time left
     * until endtime.
     */
    public class SpikeHolder extends RecyclerView.ViewHolder {
        public List products;
        public LimitScrollerView banner;
        public TextView timeText;
        public ProductScrollAdapter adapter;

        public SpikeHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.spikelist_banner);
            timeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList();
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (null != entity) {
                // Both values read the same dimension, so top padding equals the side padding.
                // Bottom padding is always 0. Padding is applied even when the row is then hidden.
                int padding30 = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                int padding15 = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(padding30, padding15, padding30, 0);
                // Without spike data or products, the whole row collapses with GONE. The early
                // return leaves the banner and adapter as they were.
                if (null == entity.getModule_data() || null == entity.getModule_data().getSpike()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity data = entity.getModule_data().getSpike();
                if (null == data || null == data.getProduct() || data.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                itemView.setVisibility(View.VISIBLE);
                //时间显示
                timeText.setTag(data);
                refreshTimeData();
                // Clearing before addAll stops products from a previous bind mixing with the
                // current ones.
                products.clear();
                if (null != data.getProduct()) {
                    products.addAll(data.getProduct());
                }
                if (!products.isEmpty()) {
                    banner.setVisibility(View.VISIBLE);
                    // The adapter and its click callback are created once per holder with the
                    // products list. Later binds refill that same list in place rather than
                    // passing a new one.
                    if (null == adapter) {
                        adapter = new ProductScrollAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), products, 2);
                        banner.setDataAdapter(adapter);
                        adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity data) {
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), data.getId());
                            }
                        });
                    }
                    //自动轮播,小于等于3个，不滚动
                    if (products.size() <= 3) {
                        banner.setLimit(products.size());
                        banner.startScroll();
                        banner.pause();
                    } else {
                        banner.startScroll();
                    }
                } else {
                    banner.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) timeText.getTag();
            if (null != data) {
                long sec = 0;
                String endTimeStr = data.getEndtime();
                if (!TextTimeUtils.isEmptyOrNull(endTimeStr)) {
                    // endtime is read as epoch seconds and compared with the current time in
                    // seconds. For example, endtime = now + 3600 gives sec = 3600. A non-numeric
                    // endtime makes Long.parseLong throw NumberFormatException.
                    sec = Long.parseLong(endTimeStr) - System.currentTimeMillis() / 1000;
                    if (sec <= 0) {
                        timeText.setText("已结束");
                    } else {
                        // sec is narrowed to int here, so spans above Integer.MAX_VALUE seconds
                        // wrap around.
                        String timesText = DateUtils2.formatDurationFull((int) sec);
                        // Status only picks the label. The remaining time is always measured to
                        // endtime: status 0 or 2 shows the "until start" wording, and every other
                        // status shows "until end".
                        int stats = data.getStatus();
                        if (stats == 0 || stats == 2) {
                            timeText.setText("距离开始还剩：" + timesText);
                        } else {
                            timeText.setText("距离结束还剩：" + timesText);
                        }
                    }
                }
            }
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View lineView;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.titlebar_line_color);
            int lineWidth = 1;
            int lineWidthDP = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), lineWidth);
            int lineLh = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 5);
            int lineVs = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 5);
            int lineHeight = 5;
            // The line view is 5 dp tall. Its background is a line drawable with a 1 dp width,
            // built from two 5 dp values.
            int lineHeightDp = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), lineHeight);
            lineView.getLayoutParams().height = lineHeightDp;
            Drawable drawable = DrawableFactory.createLineDrawable(lineColor, lineWidthDP, lineColor, lineLh, lineVs);
            lineView.setBackground(drawable);
        }
    }

    public class DottedLineViewHolder extends RecyclerView.ViewHolder {

        public View lineView;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineHeight = 1;
            // Sets the separator to a fixed height of 1 dp.
            int ineHeightDp = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), lineHeight);
            lineView.getLayoutParams().height = ineHeightDp;
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            //找控件
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // spaceHeight is used directly as the pixel height. data must not be null here.
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }

    }

    /**
     * Floor with a title and up to three fixed item slots. Each slot has a picture, an optional
     * play icon and three text lines.
     */
    public class FloorItemsHolder extends RecyclerView.ViewHolder {
        //标题
        public ImageView titleIcon;
        public TextView titleText;
        //项目1
        public ImageView item1Pic;
        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descr;
        public RelativeLayout item1Layout;
        //项目2
        public ImageView item2Pic;
        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descr;
        //项目3
        public ImageView item3Pic;
        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descr;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        //中间的
        public LinearLayout centreLayout;
        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;


        public FloorItemsHolder(View itemView) {
            super(itemView);
            //找控件
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleText = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            //播放按钮
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);

            //1
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descr = itemView.findViewById(R.id.item_1_descp_tv);
            //2
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descr = itemView.findViewById(R.id.item_2_descp_tv);
            //3
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descr = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            //到这里可以指定控件的大小
            int screenWidth = (int) (EbussinessFloorAdapter6.getScreenWidth(EbussinessFloorAdapter6.this) / 2.0f);

            //控制背景
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = screenWidth;
            //图片尺寸
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);

            item2Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);

            item3Pic.getLayoutParams().width = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this);


            int playIconSize = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 40);
            // The play icon is a third of the image size, capped at 40 dp. For example, at density
            // 3 the cap is 120 px: a 300 px image gives 100, and a 450 px image gives 150, capped
            // to 120.
            int realIconSize = (int) (EbussinessFloorAdapter6.getImageSize(EbussinessFloorAdapter6.this) / 3.0f);

            realIconSize = realIconSize <= playIconSize ? realIconSize : playIconSize;

            //播放按钮
            //1
            item1PlayIcon.getLayoutParams().width = realIconSize;
            item1PlayIcon.getLayoutParams().height = realIconSize;
            //2
            item2PlayIcon.getLayoutParams().width = realIconSize;
            item2PlayIcon.getLayoutParams().height = realIconSize;

            //3
            item3PlayIcon.getLayoutParams().width = realIconSize;
            item3PlayIcon.getLayoutParams().height = realIconSize;

            //点击事件
            item1Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter6.getFloorItemClickListener(EbussinessFloorAdapter6.this));
        }

        public static void bind(FloorItemsHolder holder, EbussinessFloorDataEntity item) {
            holder.refreshData(item);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (null != data) {
                //标题
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleText.setText(data.getCfg_name());
                //如果非空设置颜色
                if (!TextTimeUtils.isEmptyOrNull(data.getColor())) {
                    // Colors come without a leading '#', for example "333333" becomes "#333333".
                    // Color.parseColor throws IllegalArgumentException on anything it cannot
                    // parse. An empty color leaves the previous color, which may come from an
                    // earlier bind of this recycled view.
                    titleText.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                //先隐藏
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> itemEntities = null;
                if (null != data.getModule_data()) {
                    itemEntities = data.getModule_data().getData();
                }
                //显示项
                if (null != itemEntities && itemEntities.size() > 0) {
                    int size = itemEntities.size();
                    for (int i = 0; i < size; i++) {
                        EbussinessFloorModuleDataItemEntity item = itemEntities.get(i);
                        switch (i) {
                            case 0: {
                                // The play icon is shown only for mapping type "79". It is hidden
                                // when mapping is null or has any other type.
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item1PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item1PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item1Pic, item.getPic());
                                item1Title.setText(item.getLink_title());
                                item1Subtitle.setText(item.getSubtitle());
                                item1Descr.setText(item.getDescription());
                                // The item is stored on its layout because all three layouts share
                                // one click listener. The tag is the per-slot data attached to
                                // each.
                                item1Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item1Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 1: {
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item2PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item2PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item2Pic, item.getPic());
                                item2Title.setText(item.getLink_title());
                                item2Subtitle.setText(item.getSubtitle());
                                item2Descr.setText(item.getDescription());
                                item2Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item2Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 2: {
                                if (null != item.getMapping() && "79".equals(item.getMapping().getType())) {
                                    item3PlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    item3PlayIcon.setVisibility(View.GONE);
                                }
                                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(item3Pic, item.getPic());
                                item3Title.setText(item.getLink_title());
                                item3Subtitle.setText(item.getSubtitle());
                                item3Descr.setText(item.getDescription());
                                item3Layout.setTag(item);
                                //如果非空设置颜色
                                if (!TextTimeUtils.isEmptyOrNull(item.getTitle_color())) {
                                    item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                                }
                                if (!TextTimeUtils.isEmptyOrNull(item.getDescription_color())) {
                                    item3Descr.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a ScrollerPopup anchored to anchorView, listing the items given at construction.
     */
    public final class GroupClickListener implements View.OnClickListener {
        public Context context;
        public View anchorView;
        public LimitScrollerView banner;
        public List items;

        public GroupClickListener(Context context, LimitScrollerView banner, List items, View anchorView) {
            this.context = context;
            this.banner = banner;
            this.items = items;
            this.anchorView = anchorView;

        }

        @Override
        public void onClick(View v) {
            ScrollerPopup scrollerPopup = new ScrollerPopup(context, items);
            scrollerPopup.show(anchorView);
        }
    }

    /**
     * Group-buy row. It shows the group count, a scrolling product banner and, for more than three
     * products, a "more" popup.
     */
    public class AssembleListHolder extends RecyclerView.ViewHolder {
        public List products;
        public LimitScrollerView banner;
        public AssembleScrollerAdapter adapter;

        public TextView leftNumText, moreText;

        public AssembleListHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.assemblelist_banner);
            leftNumText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (null != data) {
                int leftPadding = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topPadding = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(leftPadding, topPadding, leftPadding, 0);
                if (null == data.getModule_data() || null == data.getModule_data().getGroup()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity group = data.getModule_data().getGroup();
                if (null == group || null == group.getProduct() || group.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                itemView.setVisibility(View.VISIBLE);
                //设置和显示
                String numText = group.getGroup_num() + "人";
                SpannableString spanString = new SpannableString(numText + "正在拼团");
                // Only the count part, for example "12人" (length 3) from group_num 12, gets the
                // span color. The following "正在拼团" keeps the default text color.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f41c1c")), 0, numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                leftNumText.setText(spanString);
                products.clear();
                if (null != group.getProduct()) {
                    products.addAll(group.getProduct());
                }
                if (!products.isEmpty()) {
                    // A new listener is attached on every bind with the current products list. The
                    // popup is built at click time from that list.
                    moreText.setOnClickListener(new GroupClickListener(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), banner, products, moreText));
                    banner.setVisibility(View.VISIBLE);
                    if (null == adapter) {
                        adapter = new AssembleScrollerAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), products);
                        adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity data) {
                                //拼单
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), data.getId());
                            }
                        });
                        //设置无限滚动适配器
                        banner.setDataAdapter(adapter);
                    }
                    //自动轮播
                    if (products.size() <= 3) {
                        moreText.setVisibility(View.GONE);
                        banner.setLimit(products.size());
                        banner.startScroll();
                        banner.pause();
                    } else {
                        moreText.setVisibility(View.VISIBLE);
                        banner.startScroll();
                    }
                } else {
                    banner.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void refreshTime() {
            // sortViews runs only after the first bind with products has created the adapter.
            // Before that, the call does nothing.
            if (null != banner && null != adapter) {
                banner.sortViews();
            }
        }
    }

    //轮播公告
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {

        public List groups;
        public BannerGridScroller adapter;
        public LimitScrollerView banner;

        public TextView titleText;
        public CardView cardView;

        public AutoTransTBHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            banner = itemView.findViewById(R.id.autotranstb_banner);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            EbussinessFloorModuleDataEntity dataEntity = null;
            if (null != data) {
                //背景色
                if (data.getHide_bg() == 1) {
                    //隐藏背景
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }
                //标题，要不要，没有了设置隐藏
                titleText.setVisibility(View.GONE);
                dataEntity = data.getModule_data();
                if (null != dataEntity) {
                    List<EbussinessFloorModuleDataItemEntity> items = dataEntity.getData();
                    //分组
                    if (null == groups && null != items) {
                        groups = new ArrayList();
                        List pages = null;
                        // Groups items three per page, the same way: 4 items give [[a,b,c],[d]].
                        // It runs only while groups is null, so later data for this holder is not
                        // regrouped.
                        for (int i = 0, size = items.size(); i < size; i++) {
                            if (i % 3 == 0) {
                                pages = new ArrayList();
                                groups.add(pages);
                            }
                            pages.add(items.get(i));
                        }
                    }
                }
            }
            // If data or module data is missing but groups exist from an earlier bind, those
            // earlier groups are shown again.
            if (null != groups && !groups.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (null == adapter) {
                    adapter = new BannerGridScroller(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), groups);
                    //设置无限滚动适配器
                    banner.setDataAdapter(adapter);
                }
                //自动轮播
                if (groups.size() <= 1) {
                    banner.setLimit(groups.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pager that moves forward one page of three items every interval on its own, with swiping
     * turned off.
     */
    public class AutoScrollHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleText;
        public CardView cardView;
        public List pages;
        public MerchantPagerAdapter pagerAdapter;
        public List banners;
        //定时变换
        public Handler handler = new Handler();
        public int interval = 5000;

        /**
         * Moves one page forward, then reposts itself, so the chain runs every interval (5000 ms)
         * until the handler's callbacks are removed or viewPager is null. What happens past the
         * last page is up to the pager adapter.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    // 循环执行任务
                    handler.postDelayed(this, interval);
                }
            }
        };

        public AutoScrollHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            // Manual swiping is turned off, so pages change only through autoScrollTask.
            viewPager.setNoScroll(true);
            banners = new ArrayList();
            banners.add(new AppAdvEntity());
            banners.add(new AppAdvEntity());
            // The pager height is (screen width − 30 dp) / 3. For example, 1080 px at density 3
            // gives (1080 − 90) / 3 = 330 px.
            int height = (int) ((NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this))
                    - NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 60 / 2)) / 3.0f);
            viewPager.getLayoutParams().height = height;
            pagerAdapter = new MerchantPagerAdapter(EbussinessFloorAdapter6.getFragmentManager(EbussinessFloorAdapter6.this), pages);
            viewPager.setAdapter(pagerAdapter);
            try {
                //获得mScroller属性
                Field field = ViewPager.class.getDeclaredField("mScroller");
                //设置可访问
                field.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                //设置属性
                field.set(viewPager, scroller);
                //设置滚动速度
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // Clears pending posts before starting a new chain below. Without this, every rebind
            // would add another self-reposting task and pages would advance several times per
            // interval.
            handler.removeCallbacksAndMessages(null);
            EbussinessFloorModuleDataEntity dataEntity = null;
            if (null != data) {
                //背景色
                if (data.getHide_bg() == 1) {
                    //隐藏背景
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.white));
                }
                //标题，要不要，没有了设置隐藏
                titleText.setVisibility(View.GONE);
                // The first advance comes 1000 ms after binding. After that, autoScrollTask keeps
                // its own 5000 ms rhythm.
                handler.postDelayed(autoScrollTask, 1000);
                dataEntity = data.getModule_data();
                // Pages are built only once per holder, while pages is still null. Later binds
                // with different module data keep the first grouping.
                if (null != dataEntity && null == pages) {
                    List<EbussinessFloorModuleDataItemEntity> items = dataEntity.getData();
                    if (null != items) {
                        pages = new ArrayList();
                        List subss = null;
                        // Splits items into pages of three. For example, 7 items give pages of 3,
                        // 3 and 1, and 0 items give an empty pages list.
                        for (int i = 0, size = items.size(); i < size; i++) {
                            if (i % 3 == 0) {
                                subss = new ArrayList();
                                pages.add(subss);
                            }
                            subss.add(items.get(i));
                        }
                    }
                }
            }
            if (null == pagerAdapter) {
                pagerAdapter = new MerchantPagerAdapter(EbussinessFloorAdapter6.getFragmentManager(EbussinessFloorAdapter6.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                // Later binds hand the current pages list to the existing adapter and refresh it,
                // instead of creating a new adapter.
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;

        public HeadHolder(Context context, View itemView) {
            super(itemView);
            //找控件
            headLayout = itemView.findViewById(R.id.type_head_layout);
            // removeFloatView runs before addView. Android throws IllegalStateException when
            // adding a view that still has a parent.
            if (null != EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this)) {
                EbussinessFloorAdapter6.this.removeFloatView();
                headLayout.addView(EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this));
            }
        }

        public void refreshData(List banners, List navbanners) {

        }
    }
}
