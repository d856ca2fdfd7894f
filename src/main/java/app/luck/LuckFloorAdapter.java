/*
 * Renders a mixed RecyclerView of luck floors, where each LuckFloorDataEntity's template code
 * chooses both the view type and, through LuckTemplateType.fromCode, which inner holder is
 * inflated and bound. Header, lottery, treasure and sign items, footers and empty placeholders
 * each have a holder whose static bind passes the entity to an instance method that fills the
 * views. Clicks on items and footers go to the OnFloorActionListener given to setListener. Item
 * holders store their entity in a keyed view tag so the click handler can read it back. Treasure
 * holders are collected in holderMap, and refreshRunnable calls timeRefresh about once a second so
 * their countdowns, adjusted by timeOffset, keep moving.
 */
package app.luck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckFloorDataEntity;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryItemBean;
import com.talsara.wodeshaoyang.data.luck.LuckWishHeadItem;
import com.talsara.wodeshaoyang.data.luck.LuckWishItemBean;
import com.talsara.wodeshaoyang.data.luck.SignActItemBean;
import com.talsara.wodeshaoyang.enums.LuckTemplateType;
import com.talsara.wodeshaoyang.view.MagicProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LuckFloorAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Untyped list whose elements are cast to LuckFloorDataEntity whenever they are read; a null
     * list counts as empty in getItemCount.
     */
    private List items;
    //图片 manager
    ImageLoader mImageLoader = ImageLoader.getInstance();
    private int screenWidth;
    /**
     * A quarter of the screen width plus 10dp converted to pixels, e.g. a 1080px wide screen gives
     * 270 plus that conversion; it is set once in initParams.
     */
    private int itemWidth;
    private Handler handler = new Handler();
    //保存倒计时item的ViewHolder，key为ViewHolder的toString()
    private Map holderMap = new HashMap<String, TreasureItemViewHolder>();
    private FragmentManager fragmentManager;
    /**
     * Milliseconds subtracted from the remaining time in refreshTime. It is read on every tick, so
     * a later setTimeOffset call shows up on the next refresh without rebinding.
     */
    private long timeOffset;

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    /**
     * Item callbacks receive the entity from the holder's keyed tag, which is null if no bind has
     * set it; footer callbacks receive nothing.
     */
    public interface OnFloorActionListener {
        void onLuckItemClick(LuckFloorDataEntity data);
        void onLuckFooterClick();
        void onTreasureItemClick(LuckFloorDataEntity data);
        void onTreasureFooterClick();
        void onSignItemClick(LuckFloorDataEntity data);
        void onSignFooterClick();
    }

    // 处理点击事件
    public void setListener(OnFloorActionListener listener) {
        this.listener = listener;
    }

    // 在类中持有实例，供内部调用
    private OnFloorActionListener listener;

    /**
     * The list is kept by reference, not copied, and the screen metrics are read once at
     * construction.
     */
    public LuckFloorAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
        initParams();
    }

    /**
     * After it is first posted to handler, it redraws every tracked countdown and posts itself
     * again 1000 ms later, so it keeps ticking until it is removed from the handler.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            handler.postDelayed(refreshRunnable, 1000);
        }
    };

    private void initParams() {
        this.screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        this.itemWidth = (int) (this.screenWidth / 4f) + NavigationBarUtils.dpToPx(context, 10);
        float padding = context.getResources().getDimension(R.dimen.home_modular_padding);
        int widthPixels = NavigationBarUtils.getDisplayMetrics2(context).widthPixels ;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The template code is used directly as the view type, so onCreateViewHolder can turn it
        // back into a LuckTemplateType.
        return ((LuckFloorDataEntity)items.get(position)).getTemplate();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A code that LuckTemplateType does not know leaves the holder unbound; onCreateViewHolder
        // gives such codes a DefaultViewHolder, which has nothing to fill.
        LuckTemplateType type = LuckTemplateType.fromCode(((LuckFloorDataEntity)items.get(position)).getTemplate());
        if (type == null) {
            return;
        }
        LuckFloorDataEntity dataEntity = ((LuckFloorDataEntity)items.get(position));
        // This untyped tag holds the position; the click handlers read the separate selected_item
        // tag that each bindData sets.
        holder.itemView.setTag(position);
        switch (type) {
            // The three header templates share one holder class and one layout.
            case LuckHead:
            case SignHead:
            case TreasureHead: {
                HeaderViewHolder.bind((HeaderViewHolder)holder, dataEntity);
                break;
            }
            case LuckItem: {
                LuckItemViewHolder.bind((LuckItemViewHolder)holder, dataEntity);
                break;
            }
            case LuckFooter: {
                LuckFooterViewHolder.bind((LuckFooterViewHolder)holder);
                break;
            }
            case TreasureItem: {
                TreasureItemViewHolder itemHolder = (TreasureItemViewHolder)holder;
                TreasureItemViewHolder.bind(itemHolder, dataEntity);
                // Stored under the holder's toString at bind time; timeRefresh redraws every value
                // in the map, whatever its key.
                holderMap.put(itemHolder.toString(), (TreasureItemViewHolder)holder);
                break;
            }
            case TreasureFooter: {
                TreasureFooterViewHolder.bind((TreasureFooterViewHolder)holder);
                break;
            }
            case SignItem: {
                SignItemViewHolder.bind((SignItemViewHolder)holder, dataEntity);
                break;
            }
            case SignFooter: {
                SignFooterViewHolder.bind((SignFooterViewHolder)holder);
                break;
            }
            case Empty: {
                EmptyViewHolder.bind((EmptyViewHolder)holder, dataEntity);
                break;
            }
            default: {

            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LuckTemplateType type = LuckTemplateType.fromCode(viewType);

        if (type == null){
            // Because the parent is null, layout_* attributes on the layout root are not applied (the
            // floors below are inflated against the list, so they take its width).
            View root = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new DefaultViewHolder(context, root);
        }
        // Lottery, treasure and sign items each have their own layout; the three footers share
        // luck_template_footer and differ only in which listener callback their holder fires.
        switch (type) {
            case LuckHead:
            case TreasureHead:
            case SignHead: {
                View root = inflater.inflate(R.layout.luck_template_header, parent, false);
                viewHolder = new HeaderViewHolder(root);
                break;
            }
            case LuckItem: {
                View root = inflater.inflate(R.layout.luck_template_cj_item, parent, false);
                viewHolder =  new LuckItemViewHolder(context, root);
                break;
            }
            case LuckFooter: {
                View root = inflater.inflate(R.layout.luck_template_footer, parent, false);
                viewHolder = new LuckFooterViewHolder(context, root);
                break;
            }
            case TreasureItem: {
                View root = inflater.inflate(R.layout.luck_template_db_item, parent, false);
                viewHolder = new TreasureItemViewHolder(context, root);
                break;
            }
            case TreasureFooter: {
                View root = inflater.inflate(R.layout.luck_template_footer, parent, false);
                viewHolder = new TreasureFooterViewHolder(context, root);
                break;
            }
            case SignItem: {
                View root = inflater.inflate(R.layout.act_sign_item, parent, false);
                viewHolder = new SignItemViewHolder(context, root);
                break;
            }
            case SignFooter: {
                View root = inflater.inflate(R.layout.luck_template_footer, parent, false);
                viewHolder = new SignFooterViewHolder(context, root);
                break;
            }
            case Empty: {
                View root = inflater.inflate(R.layout.luck_template_nodata, parent, false);
                viewHolder = new EmptyViewHolder(root);
                break;
            }
            // Reached only for a LuckTemplateType constant not listed above. It falls back to the
            // same placeholder layout used for unknown codes, inflated without a parent.
            default: {
                View root = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                viewHolder = new DefaultViewHolder(context, root);
            }
        }
        return viewHolder;
    }

    /**
     * Placeholder holder for template codes the adapter does not handle; onBindViewHolder never
     * binds anything into it.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(Context context, View root) {
            super(root);
        }
    }

    /**
     * Shared by the three header templates; the entity's data must be a LuckWishHeadItem.
     */
    public class HeaderViewHolder extends  RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descView;
        private View tipsView;
        private int backgroundColor;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.header_title);
            descView = (TextView)view.findViewById(R.id.header_desc);
            tipsView = view.findViewById(R.id.home_br_tips);
            // Resolved once per holder from the outer adapter's context and reused on every bind.
            backgroundColor = context.getColor(R.color.red_dark);
        }
        public static void bind(@NonNull HeaderViewHolder holder, @NonNull LuckFloorDataEntity entity) {
            holder.bindHeader(entity);
        }
        private void bindHeader(@NonNull LuckFloorDataEntity entity) {
            // Header entities must carry a LuckWishHeadItem, or this cast throws a
            // ClassCastException.
            LuckWishHeadItem headItem = (LuckWishHeadItem)entity.getData();
            titleView.setText(headItem.tilte);
            descView.setText(headItem.desc);
            applyRoundBackground(backgroundColor,tipsView);
        }

        /**
         * Builds a new drawable with 2dp rounding on each corner every time it is called, so each
         * bind replaces the tips view's background.
         */
        public void applyRoundBackground(int bgColor, View view) {
            float corner = NavigationBarUtils.dpToPx(context, 2);
            Drawable drawable = DrawableFactory.createRoundDrawable(bgColor, 0, 0, 0, 0, corner,corner,corner,corner);
            view.setBackground(drawable);
        }
    }

    /**
     * Shows one wish item, either as a countdown when wish_type is 1 or as a ticket progress bar
     * for any other type. It keeps the bound bean so refreshTime can recompute the countdown on
     * each tick.
     */
    public class TreasureItemViewHolder extends RecyclerView.ViewHolder {
        private LuckWishItemBean wishItem;
        private TextView titleView, openConditionView;
        private View mqLayout, timeLayout;
        private MagicProgressBar progressBar;
        private TextView progressLabel;

        private View yearLayout;
        private TextView yearText;
        private View monthLayout;
        private TextView monthText;
        private View dayLayout;
        private TextView dayText;
        private View hourLayout;
        private TextView hourText;
        private View minLayout;
        private TextView minText;
        private View secLayout;
        private TextView secText;

        private ImageView companyLogo;
        private TextView  companyName;

        private TextView prizePrice;
        private ImageView productImage;

        public TreasureItemViewHolder(Context context, View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.cj_title);
            openConditionView = (TextView)view.findViewById(R.id.cj_open_condition);
            mqLayout = view.findViewById(R.id.cj_mq_ly);
            timeLayout = view.findViewById(R.id.cj_time_ly);
            progressBar = (MagicProgressBar) view.findViewById(R.id.cj_progressbar);
            progressLabel = (TextView)view.findViewById(R.id.cj_progressbar_label);
            yearLayout = view.findViewById(R.id.countdown_year_ly);
            yearText = (TextView)view.findViewById(R.id.countdown_year);
            monthLayout = view.findViewById(R.id.countdown_month_ly);
            monthText = (TextView)view.findViewById(R.id.countdown_month);
            dayLayout = view.findViewById(R.id.countdown_day_ly);
            dayText = (TextView)view.findViewById(R.id.countdown_day);
            hourLayout = view.findViewById(R.id.countdown_hour_ly);
            hourText = (TextView)view.findViewById(R.id.countdown_hour);
            minLayout = view.findViewById(R.id.countdown_min_ly);
            minText = (TextView)view.findViewById(R.id.countdown_min);
            secLayout = view.findViewById(R.id.countdown_sec_ly);
            secText = (TextView)view.findViewById(R.id.countdown_sec);

            companyLogo = (ImageView)view.findViewById(R.id.cj_company_head);
            companyName = (TextView)view.findViewById(R.id.cj_company_name);

            prizePrice = (TextView)view.findViewById(R.id.cj_pro_price);
            productImage = (ImageView)view.findViewById(R.id.cj_pro_head);

            // The listener is attached once per holder, but the entity is read from the keyed tag
            // at click time, so it is always the one from the latest bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LuckFloorDataEntity tagEntity = (LuckFloorDataEntity) v.getTag(R.id.selected_item);
                        listener.onTreasureItemClick(tagEntity);
                    }
                }
            });
        }

        public static void bind(@NonNull TreasureItemViewHolder holder, @NonNull LuckFloorDataEntity entity) {
            holder.bindData(entity);
        }

        private void bindData(@NonNull LuckFloorDataEntity entity) {
            // Assigned first because refreshTime, called below and from timeRefresh, reads this
            // field.
            wishItem = (LuckWishItemBean)entity.getData();
            itemView.setTag(R.id.selected_item, entity);
            titleView.setText(wishItem.name);
            String openCondition = "";
            // wish_type 1 is a timed draw. end_time is in seconds and is multiplied by 1000 for
            // the date formatter and the countdown.
            if (wishItem.wish_type == 1) {
                mqLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);

                //时间开奖
                String time = DateUtils2.formatDateMinuteCn((wishItem.end_time * 1000L));
                openCondition = time + "开奖";

                // Draws the countdown right away so a freshly bound row does not show stale digits
                // until the next timer tick.
                refreshTime();
            }else {
                //满签开奖
                mqLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);

                openCondition = ("满" + wishItem.fill_ticket + "许愿币开奖");

                // Fraction filled, e.g. 30 of 120 tickets gives 0.25; multiplying by 1f first
                // makes the division floating point, so partial progress is kept.
                progressBar.setPercent(wishItem.current_ticket * 1f/wishItem.fill_ticket);
                progressLabel.setText(wishItem.current_ticket + "许愿币");
            }

            openConditionView.setText(openCondition);

            ImageLoader.getInstance().loadImageAdaptive(companyLogo, wishItem.c_logo);
            companyName.setText(wishItem.c_name);
            prizePrice.setText(wishItem.prize_price);
            ImageLoader.getInstance().loadImageAdaptive(productImage, wishItem.prize_url);
        }

        /**
         * Does nothing for items that are not timed, so timeRefresh can call it on every tracked
         * holder. Remaining time is end_time in milliseconds minus now minus timeOffset, and it
         * shows all zeros once that is zero or less.
         */
        public void refreshTime() {
            if (wishItem.wish_type == 1) {
                long curTime = System.currentTimeMillis();
                long finishTime = (wishItem.end_time * 1000l) - curTime - timeOffset;
                int day = 0, hour = 0, min = 0, sec = 0;
                if (finishTime <= 0) {
                    day = 00;
                    hour = 00;
                    min = 00;
                    sec = 00;
                }else {
                    // Worked example: 90061 seconds left gives day 90061/86400 = 1, hour 3661/3600
                    // = 1, min 61/60 = 1 and sec 1, shown as 01 01:01:01.
                    int c_sec = (int)(finishTime/1000l);
                    day = c_sec/(24*3600);
                    hour = c_sec % (24*3600) / 3600;
                    min = c_sec % 3600/60;
                    sec = c_sec % 60;
                }
                // The year and month cells are always hidden. Days show only when at least one
                // whole day remains; hours, minutes and seconds always show, padded to two digits.
                yearLayout.setVisibility(View.GONE);
                monthLayout.setVisibility(View.GONE);
                if (day > 0) {
                    dayLayout.setVisibility(View.VISIBLE);
                    dayText.setText((day < 10 ? "0" + day : "" + day));
                }else {
                    dayLayout.setVisibility(View.GONE);
                }


                hourLayout.setVisibility(View.VISIBLE);
                hourText.setText((hour < 10 ? "0" + hour : "" + hour ));

                minLayout.setVisibility(View.VISIBLE);
                minText.setText((min < 10 ? "0" + min : "" + min));

                secLayout.setVisibility(View.VISIBLE);
                secText.setText((sec < 10 ? "0" + sec : "" + sec));
            }
        }
    }

    /**
     * Footer holder whose click only fires onTreasureFooterClick; binding leaves the view as it
     * is.
     */
    public class TreasureFooterViewHolder extends RecyclerView.ViewHolder {
        public TreasureFooterViewHolder(Context context, View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTreasureFooterClick();
                    }
                }
            });
        }
        public static void bind(@NonNull TreasureFooterViewHolder holder) {
            holder.refreshData();
        }

        private void refreshData() {

        }

    }

    /**
     * Shows a LuckLotteryItemBean. The finish button's rounded background and text colour are set
     * once when the holder is created; each bind changes only its text.
     */
    public class LuckItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, openConditionView, finishButton;

        private ImageView companyLogo;
        private TextView  companyName;

        private ImageView productImage;

        public LuckItemViewHolder(Context context, View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.cj_title);
            openConditionView = (TextView)view.findViewById(R.id.cj_open_condition);

            finishButton = (TextView)view.findViewById(R.id.cj_get_finish);
            int bgColor = Color.parseColor("#FFEFEF");
            // Each corner is rounded by 10dp, converted through the outer adapter's context.
            finishButton.setBackground(DrawableFactory.createRoundDrawable(bgColor, 0, bgColor, 0, 0, NavigationBarUtils.dpToPx(LuckFloorAdapter.this.context, 10), NavigationBarUtils.dpToPx(LuckFloorAdapter.this.context, 10), NavigationBarUtils.dpToPx(LuckFloorAdapter.this.context, 10), NavigationBarUtils.dpToPx(LuckFloorAdapter.this.context, 10)));
            finishButton.setTextColor(Color.parseColor("#FE5051"));

            companyLogo = (ImageView)view.findViewById(R.id.cj_company_head);
            companyName = (TextView)view.findViewById(R.id.cj_company_name);

            productImage = (ImageView)view.findViewById(R.id.cj_pro_head);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LuckFloorDataEntity tagEntity = (LuckFloorDataEntity) v.getTag(R.id.selected_item);
                        listener.onLuckItemClick(tagEntity);
                    }
                }
            });
        }

        public static void bind(@NonNull LuckItemViewHolder holder, @NonNull LuckFloorDataEntity entity) {
            holder.bindData(entity);
        }

        private void bindData(@NonNull LuckFloorDataEntity entity) {
            LuckLotteryItemBean lotteryItem = (LuckLotteryItemBean)entity.getData();
            // The same keyed tag the constructor's click listener reads back.
            itemView.setTag(R.id.selected_item, entity);

            titleView.setText(lotteryItem.name);
            openConditionView.setText(lotteryItem.condition);
            ImageLoader.getInstance().loadImageAdaptive(companyLogo, lotteryItem.c_logo);
            companyName.setText(lotteryItem.c_name);

            ImageLoader.getInstance().loadImageAdaptive(productImage, lotteryItem.cover_img);
            finishButton.setText(lotteryItem.program);
        }

    }

    /**
     * Footer holder whose click only fires onLuckFooterClick; binding leaves the view as it is.
     */
    public class LuckFooterViewHolder extends RecyclerView.ViewHolder {
        public LuckFooterViewHolder(Context context, View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLuckFooterClick();
                    }
                }
            });
        }
        public static void bind(@NonNull LuckFooterViewHolder holder) {
            holder.refreshData();
        }

        private void refreshData() {

        }

    }


    /**
     * Shows a SignActItemBean and forwards clicks to onSignItemClick with the entity from the
     * keyed tag.
     */
    public class SignItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private ImageView productImage;
        private TextView numText;

        public SignItemViewHolder(Context context, View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.title_tv);
            productImage = (ImageView)view.findViewById(R.id.cover_img_iv);
            numText = (TextView)view.findViewById(R.id.num_tv);

            // These two fields are declared further down in the class but are assigned here along
            // with the others.
            joinTimeText = view.findViewById(R.id.join_time_tv);
            timeText = view.findViewById(R.id.time_tv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LuckFloorDataEntity tagEntity = (LuckFloorDataEntity) v.getTag(R.id.selected_item);
                        listener.onSignItemClick(tagEntity);
                    }
                }
            });
        }

        public static void bind(@NonNull SignItemViewHolder holder, @NonNull LuckFloorDataEntity entity) {
            holder.bindData(entity);
        }
        private TextView joinTimeText, timeText;
        private void bindData(@NonNull LuckFloorDataEntity entity) {
            SignActItemBean signItem = (SignActItemBean)entity.getData();
            itemView.setTag(R.id.selected_item, entity);

            titleView.setText(signItem.name);
            // INVISIBLE rather than GONE keeps the count's space, so rows keep the same layout
            // whether or not a number is present.
            if (TextTimeUtils.isEmptyOrNull(signItem.num)) {
                numText.setVisibility(View.INVISIBLE);
            }else {
                numText.setText(signItem.num);
                numText.setVisibility(View.VISIBLE);
            }
            joinTimeText.setText(signItem.join_time);
            timeText.setText(signItem.time);

            ImageLoader.getInstance().loadImageAdaptive(productImage, signItem.cover_img);
        }

    }

    /**
     * Footer holder whose click only fires onSignFooterClick; binding leaves the view as it is.
     */
    public class SignFooterViewHolder extends RecyclerView.ViewHolder {
        public SignFooterViewHolder(Context context, View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSignFooterClick();
                    }
                }
            });
        }
        public static void bind(@NonNull SignFooterViewHolder holder) {
            holder.refreshData();
        }

        private void refreshData() {

        }

    }
    /**
     * Placeholder for a floor with no entries; the entity's LuckWishHeadItem type picks the icon.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView emptyIcon;
        private TextView emptyTitle;

        public EmptyViewHolder(View view) {
            super(view);
            emptyIcon = (ImageView)view.findViewById(R.id.empty_icon);
            emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        }

        public static void bind(EmptyViewHolder holder, LuckFloorDataEntity entity) {
            holder.bindEmpty(entity);
        }

        private void bindEmpty(LuckFloorDataEntity entity) {
            LuckWishHeadItem headItem = (LuckWishHeadItem) entity.getData();
            // Types 0 and 2 use the wish icon and type 1 the lottery icon. Any other type keeps
            // whatever title and icon the layout or an earlier bind left.
            if (headItem.type == 0) {
                emptyTitle.setText("暂无此类活动");
                emptyIcon.setImageResource(R.mipmap.luck_wish_empty_ic);
            }else if (headItem.type == 1) {
                emptyTitle.setText("暂无此类活动");
                emptyIcon.setImageResource(R.mipmap.luck_lottery_empty_ic);
            }else if (headItem.type == 2) {
                emptyTitle.setText("暂无此类活动");
                emptyIcon.setImageResource(R.mipmap.luck_wish_empty_ic);
            }
        }
    }

    /**
     * Called by refreshRunnable on each tick. It redraws every stored treasure holder and skips
     * null values, running on the thread whose looper created handler, which is the thread that
     * constructed the adapter.
     */
    public void timeRefresh() {
        if (!holderMap.isEmpty()) {
            for (String key : (Set<String>) holderMap.keySet()) {
                TreasureItemViewHolder viewHolder = (TreasureItemViewHolder)holderMap.get(key);
                if (viewHolder != null) {
                    viewHolder.refreshTime();
                }
            }
        }
    }
}
