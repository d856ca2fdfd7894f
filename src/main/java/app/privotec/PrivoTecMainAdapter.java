/*
 * Fills a RecyclerView with one row per ProductIndexEntity, and each entity's index type picks one
 * of five row kinds: trip card, ad carousel, shortcut buttons, hot-line grid, or
 * recommended-driver strip. getItemViewType returns that index type as the view type, and both
 * onCreateViewHolder and onBindViewHolder map it through PrivoTecMainModeType.fromCode, so the
 * holder built for a code is the one cast on bind. Rows either launch activities directly or
 * report taps through the select and click callbacks the owner installs. The last bound driver
 * holder is kept in a field so updateRecommendDriver can push a changed collect flag into the
 * visible strip.
 */
package app.privotec;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BalanceAdView;
import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecDriversActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripDetailActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecTripListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecHotLineEntity;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;
import com.talsara.wodeshaoyang.enums.PrivoTecAddType;
import com.talsara.wodeshaoyang.enums.PrivoTecMainModeType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

public class PrivoTecMainAdapter extends RecyclerView.Adapter {
    /**
     * Used as context for inflating, sizing, launching activities, showing dialogs and toasts, and
     * as the login host.
     */
    private BaseActivity activity;
    private StringBuilder shareText = null;
    private ImageLoader imageLoader = null;
    private LayoutInflater inflater;
    /**
     * Raw list; every element must be a ProductIndexEntity, because getItemViewType and
     * onBindViewHolder both cast to it.
     */
    private List items;
    private int screenWidth;
    private int bannerHeight;

    /**
     * These three fields hold the last bound holder of each kind and stay null until such a row is
     * bound.
     */
    private AdViewHolder adViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private RecommendDriverViewHolder recommendDriverViewHolder;
    private TripSelectCallback tripSelectCallback;
    private TripClickCallback tripClickCallback;
    private DriverClickCallback driverClickCallback;
    /**
     * One shared instance of each listener serves every trip row, because each reads its trip from
     * the clicked view's selected_item tag instead of holding one.
     */
    private DetailClickListener detailClickListener = new DetailClickListener();
    private ItemSecondaryClickListener secondaryClickListener = new ItemSecondaryClickListener();
    private ItemSelectClickListener selectClickListener = new ItemSelectClickListener();

    public PrivoTecMainAdapter(BaseActivity activity, List items) {
        super();
        this.activity = activity;
        this.items = items;
        screenWidth = NavigationBarUtils.getScreenWidth(activity);
        // A quarter of the screen width plus 10 dp passed through NavigationBarUtils.dpToPx. For
        // example, a 1080 px wide screen gives 270 plus that converted amount.
        this.bannerHeight = (int) (screenWidth / 4f) + NavigationBarUtils.dpToPx(activity, 10f);
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.activity);

        initparams();
    }

    private void initparams() {
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(activity);
        int screenWidth = dm.widthPixels;
        int padding = NavigationBarUtils.dpToPx(activity, 5f);

    }

    @Override
    public int getItemCount() {
        // A null item list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // viewType is the index_type code returned by getItemViewType, so it maps back to the row
        // kind the item asked for.
        PrivoTecMainModeType modeType = PrivoTecMainModeType.fromCode(viewType);
        switch (modeType) {
            case Trip:
                // Every row is inflated with a null parent, so the root element's layout_
                // attributes in the XML are not applied, and the layout manager supplies default
                // params.
                view = inflater.inflate(R.layout.privotec_main_item_trip1, null);
                holder = new TripViewHolder(view);
                break;
            case Ad:
                view = inflater.inflate(R.layout.public_item_balance_ad_layout1, null);
                holder = new AdViewHolder(view);
                break;
            case ShortCut:
                view = inflater.inflate(R.layout.privotec_main_item_shortcut, null);
                holder = new ShortCutViewHolder(view);
                break;
            case HotLine:
                view = inflater.inflate(R.layout.privotec_main_item_hotline, null);
                holder = new HotLineViewHolder(view);
                break;
            case RecommendDriver:
                view = inflater.inflate(R.layout.privotec_main_item_recommenddriver, null);
                holder = new RecommendDriverViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The index type is used directly as the view type, so items with the same code share a
        // recycled holder pool.
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        return entity.getIndex_type();
    }

    /**
     * Does nothing until a recommended-driver row has been bound. After that it forwards to the
     * most recently bound driver holder, which matches by id.
     */
    public void updateRecommendDriver(ShareCarvdriverListBean vdriver) {
        if (this.recommendDriverViewHolder == null) {
            return;
        }
        this.recommendDriverViewHolder.updateDriver(vdriver);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        // The kind is read again from the entity, not from the holder. The casts below hold
        // because onCreateViewHolder built the holder from the same code.
        PrivoTecMainModeType modeType = PrivoTecMainModeType.fromCode(entity.getIndex_type());
        switch (modeType) {
            case Trip:
                TripViewHolder tripViewHolder = (TripViewHolder) holder;
                tripViewHolder.initData(entity);
                break;
            case Ad:
                // The bound ad holder is kept in a field, and each bind overwrites it with the
                // newest one.
                adViewHolder = (AdViewHolder) holder;
                adViewHolder.initData(entity);
                break;
            case ShortCut:
                // The shortcut row needs no data; its buttons are wired once in the holder's
                // constructor.
                shortCutViewHolder = (ShortCutViewHolder) holder;
                break;
            case HotLine:
                HotLineViewHolder hotLineViewHolder = (HotLineViewHolder) holder;
                hotLineViewHolder.initData(entity);
                break;
            case RecommendDriver:
                recommendDriverViewHolder = (RecommendDriverViewHolder) holder;
                recommendDriverViewHolder.initData(entity);
                break;
        }
    }

    /**
     * The click listeners read this field and the two below when a click happens, so setting a
     * callback later also affects rows that are already bound.
     */
    public void setTripSelectCallback(TripSelectCallback tripSelectCallback) {
        this.tripSelectCallback = tripSelectCallback;
    }

    public void setTripClickCallback(TripClickCallback callback) {
        this.tripClickCallback = callback;
    }

    public void setDriverClickCallback(DriverClickCallback callback) {
        this.driverClickCallback = callback;
    }

    /**
     * Bound to a PrivoTecTripListBean. Every visibility is set on each bind because recycled
     * holders keep the previous row's state.
     */
    class TripViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tapping anywhere on this area opens the trip detail screen through detailClickListener.
         */
        private View tripMain;
        private ImageView userHead;
        private TextView userName;
        private ImageView userSex;
        private ImageView driverValid;
        private TextView publishTime;
        private TextView startDate;
        private TextView startTime;
        private TextView startAddress;
        private TextView endAddress;
        private TextView leftCount;
        private TextView leftCountLabel;
        private TextView descText;
        private View descLine;
        private View addTripButton;
        private ImageView addTripIcon;
        private TextView addTripLabel;
        private View callPhoneButton;
        private ImageView callPhoneIcon;
        private TextView callPhoneLabel;
        private TextView brand;
        private TextView license;
        private ImageView tripTypeIcon;
        private ImageView seatIcon;
        private ImageView tripSuccess;
        private View tripError;
        private View headLine;
        private View brandLayout;

        public TripViewHolder(View itemView) {
            super(itemView);
            tripMain = itemView.findViewById(R.id.privotec_main_item_trip_main);
            userHead = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_userhead);
            userName = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_username);
            userSex = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_usersex);
            driverValid = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_drivervalite);
            publishTime = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_ptime);
            startDate = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_date);
            startTime = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_hm);
            startAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startaddress);
            endAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_endaddress);
            leftCount = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount);
            leftCountLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount_label);
            descText = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_desc);
            descLine = itemView.findViewById(R.id.privotec_main_item_trip_desc_line);
            addTripButton = itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn);
            addTripIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn_icon);
            addTripLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_addtrip_btn_label);
            callPhoneButton = itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn);
            callPhoneIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn_icon);
            callPhoneLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_callphone_btn_label);
            brand = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_brand);
            license = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_license);
            tripTypeIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_triptype);
            // Fixes the trip-type flag at 40 dp wide, with height w * 115 / 78 to keep a 78:115
            // shape. For example, w = 120 px gives a height of 176 (176.9 truncated).
            int w = NavigationBarUtils.dpToPx(activity, 40);
            tripTypeIcon.getLayoutParams().width = w;
            tripTypeIcon.getLayoutParams().height = (int) (w * 115f / 78f);
            tripSuccess = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_tripsuccess);
            tripError = itemView.findViewById(R.id.privotec_main_item_trip_error);

            // Styling does not depend on row data, so it is done once per holder, not on each
            // bind.
            ViewStyles.styleBlueButton(addTripButton);
            ViewStyles.styleBlueButton(callPhoneButton);
            headLine = itemView.findViewById(R.id.privotec_main_item_trip_head_line);
            brandLayout = itemView.findViewById(R.id.privotec_main_item_trip_brand_ly);
            seatIcon = (ImageView) itemView.findViewById(R.id.iv_type);

        }

        public void initData(ProductIndexEntity entity) {
            // If the entity is null or does not carry a trip bean, the method returns early and
            // the holder keeps showing whatever it last displayed.
            if (entity == null || !(entity.getDataObject() instanceof PrivoTecTripListBean)) {
                return;
            }
            PrivoTecTripListBean trip = (PrivoTecTripListBean) entity.getDataObject();
            ImageLoader.getInstance().loadImageAdaptive(userHead,
                    trip.getTripUserHead());
            userName.setText(trip.getDriverConacter());
            // Sex 1 and 2 pick the male and female icons; any other value hides the icon.
            if (trip.getSex() == 1) {
                userSex.setVisibility(View.VISIBLE);
                userSex.setImageResource(R.mipmap.cs_forum_detail_man1);
            } else if (trip.getSex() == 2) {
                userSex.setVisibility(View.VISIBLE);
                userSex.setImageResource(R.mipmap.cs_forum_detail_woman1);
            } else {
                userSex.setVisibility(View.GONE);
            }
            //出车类型，1为出车
            final String strUnit;
            // Only trip type 1 shows brand, license and the verified badge, and uses the seat unit
            // with its own flag and seat icons. Every other type is drawn as a passenger trip,
            // with those views hidden and the person unit.
            if (trip.getTripType() == 1) {
                tripTypeIcon.setImageResource(R.mipmap.privotec_driver_flag1);
                seatIcon.setImageResource(R.mipmap.privotec_seat1);
                strUnit="座";
                brand.setVisibility(View.VISIBLE);
                license.setVisibility(View.VISIBLE);
                // The verified badge appears only when driverType is 1.
                if (trip.getDriverType() == 1) {
                    driverValid.setVisibility(View.VISIBLE);
                } else {
                    driverValid.setVisibility(View.GONE);
                }
                //不显示品牌和车牌号的时候，不显示横线
                if(TextTimeUtils.isEmptyOrNull(trip.getBrand())
                        &&TextTimeUtils.isEmptyOrNull(trip.getLicense())){
                    headLine.setVisibility(View.GONE);
                    brandLayout.setVisibility(View.GONE);
                }else{
                    headLine.setVisibility(View.VISIBLE);
                    brandLayout.setVisibility(View.VISIBLE);
                }
            } else {
                tripTypeIcon.setImageResource(R.mipmap.privotec_passenger_flag1);
                seatIcon.setImageResource(R.mipmap.privotec_seat2);
                strUnit = "人";
                driverValid.setVisibility(View.GONE);
                brand.setVisibility(View.GONE);
                license.setVisibility(View.GONE);
                headLine.setVisibility(View.GONE);
                brandLayout.setVisibility(View.GONE);
            }
            publishTime.setText(DateUtils.formatTimeAgo(trip.getRefreshTime()));
            // startTime must contain a space. The text before it becomes the short day label, and
            // the token after it is shown as the time. A value with no space makes timestr[1]
            // throw ArrayIndexOutOfBoundsException.
            String[] timestr = trip.getStartTime().split(" ");
            String datestr = DateUtils.formatDayLabelShort(timestr[0]);
            startDate.setText(datestr);
            startTime.setText(timestr[1]);
            startAddress.setText("从\t\t" + trip.getStartAddress());
            endAddress.setText("到\t\t" + trip.getEndAddress());
            // Seat counts above 4 are capped in the display. A leftcount of 6 shows "4" with the
            // unit plus "以上", while 0 to 4 show the real count with the plain unit.
            if (trip.getLeftcount() > 4) {
                leftCountLabel.setText(strUnit+"以上");
                leftCount.setText("4");
            } else {
                leftCount.setText(String.valueOf(trip.getLeftcount()));
                leftCountLabel.setText(strUnit);
            }
            // The description and its divider line are shown or hidden together.
            if (TextTimeUtils.isEmptyOrNull(trip.getDesc())) {
                descText.setVisibility(View.GONE);
                descLine.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(trip.getDesc());
                descLine.setVisibility(View.VISIBLE);
            }
            // Brand and license text is set on every bind, including passenger rows where the
            // views are hidden, so a recycled view never keeps an earlier trip's values.
            brand.setText(trip.getBrand());
            license.setText(trip.getLicense());

            // All three click targets carry the same trip under the selected_item key, and the
            // shared listeners read it from there.
            tripMain.setTag(R.id.selected_item, trip);
            tripMain.setOnClickListener(detailClickListener);

            // An addtripflag of 1 shows the collected icon and label, and any other value shows
            // the uncollected one. This only changes the display; the tap is passed to
            // tripSelectCallback.
            if (trip.getAddtripflag() == 1) {
                addTripIcon.setImageResource(R.mipmap.privotec_add_btnicon2);
                addTripLabel.setText("已收藏");
            } else {
                addTripIcon.setImageResource(R.mipmap.privotec_add_btnicon1);
                addTripLabel.setText("收藏");
            }
            addTripButton.setTag(R.id.selected_item, trip);
            addTripButton.setOnClickListener(secondaryClickListener);

            callPhoneButton.setTag(R.id.selected_item, trip);
            callPhoneButton.setOnClickListener(selectClickListener);
            // All three status views are hidden first because a recycled holder may still show the
            // previous row's status.
            publishTime.setVisibility(View.GONE);
            tripSuccess.setVisibility(View.GONE);
            tripError.setVisibility(View.GONE);
            // Status 0 or 1 shows the publish time, 2 shows the finished mark, and 4 shows the
            // error mark. Any other status leaves all three hidden.
            if (trip.getTripStatu() == 1||trip.getTripStatu()==0) {
                publishTime.setVisibility(View.VISIBLE);
            } else if (trip.getTripStatu() == 2) {
                //已结束
                tripSuccess.setVisibility(View.VISIBLE);
            } else if (trip.getTripStatu() == 4) {
                tripError.setVisibility(View.VISIBLE);
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        /**
         * Created on the first bind that has images, then reused by later binds of this holder.
         */
        private BalanceAdView adBanner;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public void initData(ProductIndexEntity list) {
            // Any running carousel is stopped first. A rebind with non-list or empty data leaves
            // it stopped, and a rebind with images restarts it through startCarousel.
            stopTime();
            if (list == null || !(list.getDataObject() instanceof List)) {
                return;
            }
            final List lstImages = (List) list.getDataObject();
            if (lstImages == null || lstImages.size() <= 0) {
                return;
            }
            if (adBanner == null) {
                adBanner = new BalanceAdView(rootView);
            }
            adBanner.startCarousel(lstImages);
        }

        //停止计时
        public void stopTime() {
            if (adBanner != null)
                adBanner.stopAutoScroll();
        }
    }

    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public ShortCutViewHolder(View itemView) {
            super(itemView);
            // Each shortcut opens the trip list with its own add type (FINDMAN or FINDCAR) and no
            // line or list arguments.
            itemView.findViewById(R.id.privotec_maint_item_shortcut_findman).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrivoTecTripListActivity.launch(activity, PrivoTecAddType.FINDMAN, null, null, null);
                        }
                    });
            itemView.findViewById(R.id.privotec_maint_item_shortcut_findcar).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrivoTecTripListActivity.launch(activity, PrivoTecAddType.FINDCAR, null, null, null);
                        }
                    });
        }
    }

    class HotLineViewHolder extends RecyclerView.ViewHolder {
        private View moreButton;
        /**
         * The full list from the last bind, handed whole to the trip list screen. It is still null
         * if a tap comes before any bind.
         */
        private List hotLines;
        private IGridView gridView;
        private HotLineGridAdapter hotLineAdapter;
        /**
         * The grid adapter holds this same list object, and initData clears and refills it in
         * place, so notifyDataSetChanged shows the new contents.
         */
        private List displayedLines;


        public HotLineViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.privotec_item_hontline_more);
            gridView = (IGridView) itemView.findViewById(R.id.privotec_item_hontline_girdView);
            hotLineAdapter = new HotLineGridAdapter(activity);
            displayedLines = new ArrayList();
            hotLineAdapter.setHotLines(displayedLines);
            gridView.setAdapter(hotLineAdapter);
            hotLineAdapter.setClickListener(new HotLineGridAdapter.HotLineClickListener() {
                @Override
                public void onHotLineClick(PrivoTecHotLineEntity item) {
                    // Passes the tapped line's id together with the full list. The cast requires
                    // the bound data to be an ArrayList, or the tap throws ClassCastException.
                    PrivoTecTripListActivity.launch(activity, null, null, item.getId(), (ArrayList) hotLines);
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivoTecTripListActivity.launch(activity, null, null, null, (ArrayList) hotLines);
                }
            });
        }

        private void initData(ProductIndexEntity entity) {
            if (entity == null || !(entity.getDataObject() instanceof List)) {
                return;
            }
            hotLines = (List) entity.getDataObject();
            displayedLines.clear();
            if (hotLines != null) {
                for (int i = 0; i < hotLines.size(); i++) {
                    // Caps the grid at six cells. With 10 hot lines the grid shows indices 0 to 5,
                    // while the more button and cell taps still pass all 10.
                    if (i >= 6) {
                        break;
                    }
                    displayedLines.add((PrivoTecHotLineEntity) hotLines.get(i));
                }
            }
            // The same list object is set again; notifyDataSetChanged then makes the grid redraw
            // from its refilled contents.
            hotLineAdapter.setHotLines(displayedLines);
            hotLineAdapter.notifyDataSetChanged();
            moreButton.setTag(hotLines);
        }
    }

    class RecommendDriverViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        /**
         * This list object is shared with driverAdapter, and initData refills it in place.
         */
        private List drivers = new ArrayList();
        private RecommendDriverAdapter driverAdapter;
        private int itemWidth;

        public RecommendDriverViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.privotec_item_recommenddriver_recyclerview);
            // Stops the nested horizontal list from taking focus when it is laid out inside the
            // outer list.
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            // Each driver card is 400/620 of the screen width. For example, 1080 px gives 432000 /
            // 620 = 696.77, truncated to 696.
            itemWidth = (int) (NavigationBarUtils.getScreenWidth(activity) * 400 / 620f);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            driverAdapter = new RecommendDriverAdapter(drivers, itemWidth);
            recyclerView.setAdapter(driverAdapter);
            driverAdapter.setCallPhoneListener(new RecommendDriverAdapter.CallPhoneListener() {
                @Override
                public void onCallPhone(ShareCarvdriverListBean driver) {
                    // Wraps the driver's mobile number in a new trip bean that has nothing else
                    // set, so the same tripClickCallback used by trip rows' call buttons can
                    // handle the driver.
                    if (driver == null || tripClickCallback == null) {
                        return;
                    }
                    final PrivoTecTripListBean trip = new PrivoTecTripListBean();
                    trip.setMobile(driver.getMobile());
                    tripClickCallback.onTripClick(trip);
                }
            });
            driverAdapter.setItemListener(new RecommendDriverAdapter.ItemClickListener() {
                @Override
                public void onItemClick(ShareCarvdriverListBean driver) {
                    // A tap acts only on an entry whose id is null or empty, and then opens the
                    // drivers list. Taps on entries with an id do nothing here.
                    if (TextTimeUtils.isEmptyOrNull(driver.getId())) {
                        PrivoTecDriversActivity.launcher(activity);
                    }
                }
            });
            driverAdapter.setCollectCardsListener(new RecommendDriverAdapter.CollectCardsListener() {
                @Override
                public void onCollectCards(final ShareCarvdriverListBean driver) {
                    // The request is sent only inside onLogin, so it always carries the logged-in
                    // user's id.
                    LoginActivity.loginWithListener(activity,
                            new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean login) {
                                    activity.showProgressDialog();
                                    // The action code is chosen from the flag at tap time:
                                    // collectFlag 0 sends 1, and any other value sends 2.
                                    PrivotecRequestHelper.privotecDrivercfg(
                                            activity,
                                            login.id,
                                            driver.getId(),
                                            driver.getCollectFlag() == 0 ? 1 : 2,
                                            new Handler() {
                                                @Override
                                                public void handleMessage(Message msg) {
                                                    NetStatus ns = (NetStatus) msg.obj;
                                                    // Only a reply with response tag 70918 is handled.
                                                    // Any other message returns before the progress
                                                    // dialog is closed.
                                                    if (ns.reponseTag != 70918) {
                                                        return;
                                                    }
                                                    activity.cancelProgressDialog();
                                                    // When info is "500", the local flag flips based on
                                                    // its value at reply time (0 becomes 1, otherwise
                                                    // 0), with the matching toast, and the strip is
                                                    // redrawn. "-1" shows the network error text. Any
                                                    // other reply passes the failure text and ns.object
                                                    // to AppHelper.showToastOrFallback.
                                                    if ("500".equals(ns.info)) {
                                                        if (driver.getCollectFlag() == 0) {
                                                            AppToast.showShort(
                                                                    activity,
                                                                    activity.getString(R.string.privotec_driver_collect_success_tip));
                                                            driver.setCollectFlag(1);
                                                        } else {
                                                            AppToast.showShort(activity, "已取消");
                                                            driver.setCollectFlag(0);
                                                        }
                                                        driverAdapter.notifyDataSetChanged();
                                                    } else if ("-1".equals(ns.info)) {
                                                        AppToast.showShort(activity, Messages.networkError());
                                                    } else {
                                                        AppHelper
                                                                .showToastOrFallback(activity,
                                                                        Messages.operationFailed(),
                                                                        ns.object);
                                                    }
                                                }
                                            });
                                }
                            });
                }
            });
        }

        /**
         * Copies the collect flag onto the first driver whose id matches, then redraws the strip
         * and stops searching. If nothing matches, nothing changes.
         */
        public void updateDriver(ShareCarvdriverListBean vDriver) {
            if (vDriver == null || driverAdapter == null) {
                return;
            }
            for (int i = 0; i < drivers.size(); i++) {
                ShareCarvdriverListBean driver = (ShareCarvdriverListBean) drivers.get(i);
                if (driver.getId().equals(vDriver.getId())) {
                    driver.setCollectFlag(vDriver.getCollectFlag());
                    driverAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        public void initData(ProductIndexEntity entity) {
            if (entity == null || !(entity.getDataObject() instanceof List)) {
                return;
            }
            List<ShareCarvdriverListBean> vDrivers = (List<ShareCarvdriverListBean>) entity.getDataObject();
            // Copies the bound drivers into the list driverAdapter already holds, replacing the
            // earlier contents.
            drivers.clear();
            drivers.addAll(vDrivers);
            // driverAdapter gets no notify call here; setting it again makes the RecyclerView drop
            // its views and rebuild them from the refilled list.
            recyclerView.setAdapter(driverAdapter);
        }
    }

    class DetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view with no trip tag is ignored; otherwise the detail screen opens for that trip.
            PrivoTecTripListBean trip = (PrivoTecTripListBean) v.getTag(R.id.selected_item);
            if (trip == null) {
                return;
            }
            PrivoTecTripDetailActivity.launchTripDetail(activity, trip);
        }
    }

    class ItemSecondaryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unlike the other two listeners, this one does not check for null, so a missing tag
            // reaches tripSelectCallback as null.
            PrivoTecTripListBean trip = (PrivoTecTripListBean) v.getTag(R.id.selected_item);
            if (tripSelectCallback != null) {
                tripSelectCallback.onTripSelect(trip);
            }
        }
    }

    class ItemSelectClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Used by each trip row's call button. A missing tag is ignored, and a missing
            // callback makes the tap do nothing.
            PrivoTecTripListBean trip = (PrivoTecTripListBean) v.getTag(R.id.selected_item);
            if (trip == null) {
                return;
            }
            if (tripClickCallback != null) {
                tripClickCallback.onTripClick(trip);
            }
        }
    }

    /**
     * Receives the trip whose collect button was tapped.
     */
    public interface TripSelectCallback {
        void onTripSelect(PrivoTecTripListBean trip);
    }

    /**
     * Receives the trip from a trip row's call button, or a bean that carries only a driver's
     * mobile from the driver strip.
     */
    public interface TripClickCallback {
        void onTripClick(PrivoTecTripListBean trip);
    }

    public interface DriverClickCallback {

    }
}
