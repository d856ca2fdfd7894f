package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;
import app.util2.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public String label;

    public ScreenTypeListener screenTypeListener;

    public Handler handler = new Handler();

    public LayoutInflater inflater;

    public List items;

    public Context context;

    public EbussinessIndexBean indexBean;

    public FragmentManager fragmentManager;

    public FloorItemClickListener clickListener;

    public SpacerHolder spacerHolder;

    public SpellListHolder spellListHolder;

    public class ThreeItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout subTitleLayout;

        public TextView titleName;
        public ImageView titleIcon;
        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public CardView customCardView;

        public LinearLayout centreLayout;

        /**
         * All three pictures are square at getItemWidth.
         */
        public ThreeItemHolder(View all) {
            super(all);
            subTitleLayout = (LinearLayout) all.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) all.findViewById(R.id.title_icon_iv);
            titleName = (TextView) all.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) all.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) all.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) all.findViewById(R.id.item_3_pic_iv);

            item1PicPlay = (ImageView) all.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = (ImageView) all.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = (ImageView) all.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) all.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) all.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) all.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) all.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) all.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) all.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) all.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) all.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) all.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) all.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) all.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) all.findViewById(R.id.item_3_layout);

            customCardView = (CardView) all.findViewById(R.id.custome_cardview);

            // The centre row is half of getScreenWidth high, for example 540px on a 1080px-wide
            // screen.
            int centreHeight = (int) (getScreenWidth(EbussinessFloorAdapter.this) / 2f);
            centreLayout = (LinearLayout) all.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreHeight;
            item1Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item1Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);
            item2Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item2Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);
            item3Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter.this);
            item3Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter.this);

            // play icon is at most 40dp and never wider than a third of the picture
            int playWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 40f);
            // The play icon is 40dp but never wider than a third of the picture. For example, at
            // density 3 the 40dp size is 120px; with a 300px picture the third is 100px, so 100px
            // is used.
            int temp = (int) (getItemWidth(EbussinessFloorAdapter.this) / 3f);
            if (temp <= playWidth) {
                playWidth = temp;
            }
            item1PicPlay.getLayoutParams().width = playWidth;
            item1PicPlay.getLayoutParams().height = playWidth;

            item2PicPlay.getLayoutParams().width = playWidth;
            item2PicPlay.getLayoutParams().height = playWidth;

            item3PicPlay.getLayoutParams().width = playWidth;
            item3PicPlay.getLayoutParams().height = playWidth;

            // One listener instance serves all three slots. The slots differ only by the tag set
            // in refreshData.
            item1Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
            item2Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
            item3Layout.setOnClickListener(getClickListener(EbussinessFloorAdapter.this));
        }

        /**
         * A null floor entry leaves every view as the previous bind left it.
         */
        private void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                applyMargin(EbussinessFloorAdapter.this, itemView, customCardView, data.getMargin());

                bindFloorHeader(EbussinessFloorAdapter.this, subTitleLayout, titleName, titleIcon, data);

                // All three slots are hidden first. A floor with fewer than three entries then
                // leaves the unused slots invisible while they still take up space. Entries past
                // the third have no case below and are ignored.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemData = null;

                if (data.getModule_data() != null) {
                    itemData = data.getModule_data().getData();
                }
                // Only the first three entries fill slots. A null module or empty data leaves all
                // three slots invisible.
                if (itemData != null && itemData.size() > 0) {
                    for (int i = 0; i < itemData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity model = itemData.get(i);

                        switch (i) {
                            case 0:
                                // The play icon is shown only when the entry's mapping type equals
                                // "79". Otherwise it is set to GONE on every bind, so a recycled
                                // holder never keeps an icon from earlier data.
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item1PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item1PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item1Pic, model.getPic());

                                item1Title.setText(model.getLink_title());
                                item1Subtitle.setText(model.getSubtitle());
                                item1Descp.setText(model.getDescription());
                                // The entry is kept as the tag of the same layout that gets the
                                // shared click listener in the constructor.
                                item1Layout.setTag(model);

                                // Colours are stored without the leading "#", which is added here
                                // before parsing. When a colour is empty or null, the text keeps
                                // whatever colour this holder had from an earlier bind.
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item1Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item1Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item1Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item2PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item2PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item2Pic, model.getPic());

                                item2Title.setText(model.getLink_title());
                                item2Subtitle.setText(model.getSubtitle());
                                item2Descp.setText(model.getDescription());
                                item2Layout.setTag(model);
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item2Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item2Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item2Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (model.getMapping() != null && "79".equals(model.getMapping().getType())) {
                                    item3PicPlay.setVisibility(View.VISIBLE);
                                } else {
                                    item3PicPlay.setVisibility(View.GONE);
                                }

                                getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(
                                        item3Pic, model.getPic());
                                item3Title.setText(model.getLink_title());
                                item3Subtitle.setText(model.getSubtitle());
                                item3Descp.setText(model.getDescription());
                                item3Layout.setTag(model);
                                if (!StringUtil.isEmptyOrNull(model.getTitle_color())) {
                                    item3Title.setTextColor(Color.parseColor("#" + model.getTitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getSubtitle_color())) {
                                    item3Subtitle.setTextColor(Color.parseColor("#" + model
                                            .getSubtitle_color()));
                                }
                                if (!StringUtil.isEmptyOrNull(model.getDescription_color())) {
                                    item3Descp.setTextColor(Color.parseColor("#" + model
                                            .getDescription_color()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }

        }
    }

    public class AutoTranslrHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;

        public TextView titleView;

        public CardView cardView;

        public List<AppAdvEntity> adverts;

        public MerchantPagerAdapter pagerAdapter;

        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        /**
         * This handler belongs to the holder and is separate from the adapter's handler field.
         * Clearing it affects only this holder's posts.
         */
        public Handler handler = new Handler();
        public int mRollViewPagerTime = 5000;
        /**
         * This advances one page and then posts itself again, so after the first post it keeps
         * running every mRollViewPagerTime ms. It stops rescheduling only when viewPager is null,
         * or when refreshData clears the handler.
         */
        public Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    handler.postDelayed(this, mRollViewPagerTime);
                }
            }
        };

        public AutoTranslrHolder(final Context context, View all) {
            super(all);

            viewPager = (NoScrollViewPager) all.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = (TextView) all.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = (CardView) all.findViewById(R.id.ebussiness_template_autotranslr_cardview);

            initView();
        }

        public void initView() {
            viewPager.setNoScroll(true);

            adverts = new ArrayList<>();
            adverts.add(new AppAdvEntity());
            adverts.add(new AppAdvEntity());

            // The pager height is a third of the screen width minus 30dp. For example, a 1080px
            // screen at density 3 gives (1080 − 90) / 3 = 330px.
            int width = (int) ((DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter.this)) - DimensionUtil
                    .dpToPx(getContext(EbussinessFloorAdapter.this), 30f)) / 3f);

            viewPager.getLayoutParams().height = width;
            // pages is still null here on first construction, so the pager adapter starts with a
            // null list. refreshData hands it the built pages later.
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter.this), pages);
            viewPager.setAdapter(pagerAdapter);
            // swaps in a slower scroller for the page change animation
            Field mField;
            try {
                // The scroller is replaced through reflection on the private ViewPager field
                // "mScroller", so that field name must match the ViewPager class in use. Any
                // exception is swallowed, and the pager then keeps its default scroller and
                // page-change speed.
                mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                ViewPagerScroller mScroller = new ViewPagerScroller(viewPager.getContext(),
                        new DecelerateInterpolator());
                mField.set(viewPager, mScroller);
                mScroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity model) {
            // Every pending post on this holder's own handler is cleared before the auto-advance
            // runnable is posted again below. Without this, each rebind of a recycled holder would
            // add another self-rescheduling runnable, and the pager would advance several times
            // per interval.
            handler.removeCallbacksAndMessages(null);

            if (model != null) {

                applyMargin(EbussinessFloorAdapter.this, itemView, cardView, model.getMargin());

                // hide_bg equal to 1 makes the card transparent. Any other value gives white.
                if (model.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources()
                            .getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                // The first advance comes 1000 ms after binding, and later ones every 5000 ms. It
                // is posted even when no pages were built.
                handler.postDelayed(runnable, 1000);

                EbussinessFloorModuleDataEntity moduleData = model.getModule_data();
                // Pages are built only while pages is still null. A later bind with different
                // module data keeps the pages from the first bind.
                if (moduleData != null && null == pages) {
                    List<EbussinessFloorModuleDataItemEntity> itemEntitys = moduleData.getData();
                    if (itemEntitys != null) {
                        List<EbussinessFloorModuleDataItemEntity> items = null;
                        pages = new ArrayList<>();
                        // three items per page
                        for (int k = 0; k < itemEntitys.size(); k++) {
                            // This splits the entries into pages of three. For example, 7 entries
                            // give pages of 3, 3 and 1. An empty entry list leaves pages as an
                            // empty list, not null.
                            if (k % 3 == 0) {
                                items = new ArrayList<>();
                                pages.add(items);
                            }
                            items.add(itemEntitys.get(k));
                        }
                    }
                }
            }

            // initView has already created pagerAdapter, so a refresh normally takes the else
            // branch. That branch passes the current pages and notifies the adapter instead of
            // replacing it.
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public class AutoTransTbHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;

        public TextView titleView;

        public CardView cardView;

        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public BannerGridScroller adapter;

        public AutoTransTbHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.autotranstb_banner);
            titleView = (TextView) all.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) all.findViewById(R.id.ebussiness_template_autotranstb_cardview);

            initView();
        }


        public void initView() {
        }

        /**
         * A null model skips the margin and background updates, but any pages built earlier are
         * still shown.
         */
        public void refreshData(EbussinessFloorDataEntity model) {

            if (model != null) {

                applyMargin(EbussinessFloorAdapter.this, itemView, cardView, model.getMargin());

                // hide_bg equal to 1 makes the card transparent. Any other value gives white.
                if (model.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter.this).getResources()
                            .getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity moduleData = model.getModule_data();

                if (moduleData != null) {

                    List<EbussinessFloorModuleDataItemEntity> itemEntitys = moduleData.getData();

                    // As in AutoTranslrHolder, pages are built once per holder with three entries
                    // per page. Later binds keep the first pages.
                    if (null == pages && itemEntitys != null) {
                        pages = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> items = null;
                        // three items per page
                        for (int k = 0; k < itemEntitys.size(); k++) {
                            if (k % 3 == 0) {
                                items = new ArrayList<>();
                                pages.add(items);
                            }
                            items.add(itemEntitys.get(k));
                        }
                    }
                }
            }

            // The banner is shown only when at least one page exists.
            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                // The grid adapter is created only on the first bind that has pages. Later binds
                // reuse it with the pages list it was built from.
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter.this), pages);
                    banner.setDataAdapter(adapter);
                }
                // A single page first gets its limit set to the page count, and then the banner is
                // started and paused at once. With more than one page it is only started.
                if (pages.size() <= 1) {//如果大于1条数据就开始轮播
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE keeps the banner's space when there are no pages.
                banner.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(final Context context, View all) {
            super(all);
            dottedLine = all.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {

            // The line drawable uses the title bar line colour. Sizes are converted from dp: 1dp
            // for the line width and 5dp for the other two.
            int color = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.titlebar_line_color);

            int width = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 1f);
            int mWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 5f);
            int mHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 5f);

            // The view is 5dp high to match the 5dp size passed to the drawable.
            dottedLine
                    .getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 5f);

            Drawable drawable = DrawableFactory.createLineDrawable(color, width, color, mWidth, mHeight);

            dottedLine.setBackground(drawable);
        }
    }


    public class SolidLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public SolidLineHolder(final Context context, View all) {
            super(all);

            dottedLine = all.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView() {
            // The solid line reuses the dotted_line view id and is 1dp high.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 1f);
        }
    }

    public class SpacerHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView banner;

        public TextView leftTimeText;

        public ProductScrollAdapter spikeAdapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpacerHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.spikelist_banner);

            leftTimeText = (TextView) all.findViewById(R.id.spikelist_lefttime);

            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Left, top and right padding are home_modular_margin, and bottom padding is 0.
                int paddingSize = (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(paddingSize, (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen
                        .home_modular_margin), paddingSize, 0);

                // The whole floor is GONE when there is no spike entry or the entry has no
                // products.
                if (data.getModule_data() != null && data.getModule_data().getSpike() != null) {
                    EbussinessFloorModuleDataItemEntity spikeModel = data.getModule_data()
                            .getSpike();
                    if (spikeModel != null && spikeModel.getProduct() != null && !spikeModel
                            .getProduct().isEmpty()) {

                        itemView.setVisibility(View.VISIBLE);

                        // The spike model is stored on the countdown view, so refreshTimeData
                        // needs no argument and reads whatever was bound last.
                        leftTimeText.setTag(spikeModel);

                        // refreshTimeData is called before the product list is refilled. It
                        // depends only on the tag set just above.
                        refreshTimeData();

                        // The list is cleared and refilled in place, not replaced. The product
                        // adapter is built from this same list object on the first bind.
                        products.clear();
                        if (spikeModel.getProduct() != null) {
                            products.addAll(spikeModel.getProduct());
                        }

                        if (!products.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            if (spikeAdapter == null) {
                                spikeAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter.this), products, 2);
                                banner.setDataAdapter(spikeAdapter);
                                spikeAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                                        EBussinessProdDetailsActivity
                                                .launcher(getContext(EbussinessFloorAdapter.this), product
                                                        .getId());
                                    }
                                });
                            }
                            // With three products or fewer, the limit is set to the product count
                            // and the banner is started and then paused. With more than three it
                            // is only started.
                            if(products.size() <= 3){
                                banner.setLimit(products.size());
                                banner.startScroll();
                                banner.pause();
                            }else {
                                banner.startScroll();
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }

            }
        }

        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity spikeModel = (EbussinessFloorModuleDataItemEntity)
                    leftTimeText.getTag();
            if (spikeModel != null) {
                String countDown = spikeModel.getEndtime();
                if (!StringUtil.isEmptyOrNull(countDown)) {
                    // endtime is in seconds since the epoch and is compared with the current time
                    // in seconds. For example, an endtime 3600 s ahead gives timeLeft = 3600.
                    long endtime = Long.parseLong(countDown);
                    long systemCurrTime = System.currentTimeMillis() / 1000;
                    long timeLeft = endtime - systemCurrTime;

                    // When no time is left, the text shows the ended label. An empty or null
                    // endtime leaves the text unchanged.
                    if (timeLeft <= 0) {
                        leftTimeText.setText("已结束");
                    } else {
                        // The remaining seconds are narrowed to int before formatting.
                        String temp = DateUtils2.formatDurationFull((int) timeLeft);
                        // Status 0 or 2 picks the "time until start" label, and any other status
                        // picks "time until end". Both count down to the same endtime.
                        if (spikeModel.getStatus() == 0 || spikeModel.getStatus() == 2) {
                            leftTimeText.setText("距离开始还剩：" + temp);
                        } else {
                            leftTimeText.setText("距离结束还剩：" + temp);
                        }
                    }
                }
            }
        }
    }

    public class SpellListHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView banner;

        public TextView moreText;

        public ProductScrollAdapter productAdapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpellListHolder(final Context context, View all) {
            super(all);
            banner = (LimitScrollerView) all.findViewById(R.id.spelllist_banner);

            moreText = (TextView) all.findViewById(R.id.tv_more);

            products = new ArrayList<>();

            // "More" opens the common fragment activity with 1012 and an empty string.
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessCommonFragmentActivity
                            .launcher(getContext(EbussinessFloorAdapter.this), 1012, "");
                }
            });
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Left, top and right padding are home_modular_margin, and bottom padding is 0.
                int paddingSize = (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(paddingSize, (int) getContext(EbussinessFloorAdapter.this).getResources().getDimension(R.dimen
                        .home_modular_margin), paddingSize, 0);

                // The floor is GONE when there is no group entry or the entry has no products.
                if (data.getModule_data() != null && data.getModule_data().getGroup() != null) {
                    EbussinessFloorModuleDataItemEntity spellModel = data.getModule_data()
                            .getGroup();
                    if (spellModel != null && spellModel.getProduct() != null && !spellModel
                            .getProduct().isEmpty()) {

                        itemView.setVisibility(View.VISIBLE);

                        // The list is refilled in place. The product adapter is built from this
                        // same list on the first bind.
                        products.clear();
                        if (spellModel.getProduct() != null) {
                            products.addAll(spellModel.getProduct());
                        }

                        if (!products.isEmpty()) {
                            banner.setVisibility(View.VISIBLE);
                            if (productAdapter == null) {
                                productAdapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter.this), products, 1);
                                banner.setDataAdapter(productAdapter);
                                productAdapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                                        EBussinessProdDetailsActivity
                                                .launcher(getContext(EbussinessFloorAdapter.this), product.getId());
                                    }
                                });
                            }
                            // With three products or fewer, the limit is set to the product count
                            // and the banner is started and paused. With more than three it is
                            // only started.
                            if(products.size() <= 3){
                                banner.setLimit(products.size());
                                banner.startScroll();
                                banner.pause();
                            }else {
                                banner.startScroll();
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }

            }
        }
    }

    public class TypeHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(final Context context, View all) {
            super(all);
            typeHeadLayout = (LinearLayout) all.findViewById(R.id.type_head_layout);
            // A View can have only one parent, and addView throws if it still has one. So
            // removeFloatView is called before the shared float view is added to this holder's
            // layout.
            if (getFloatView(EbussinessFloorAdapter.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(getFloatView(EbussinessFloorAdapter.this));
            }
        }

        public void refreshData(List types, List epMyServiceTemplates) {

        }
    }

}
