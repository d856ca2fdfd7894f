/*
 * Renders trip entries from a list of PrivoTecTripListBean as cards from one layout, choosing
 * labels, icons and visible views from the trip type, driver type, trip status and promotion
 * status. bindTrip first resets the status-driven views to GONE and then turns on the set for the
 * current status, so a recycled card keeps nothing from its last item. The main area and four
 * buttons carry their position under the R.id.selected_position tag key and share the adapter's
 * onClick, which picks one of five listener interfaces by view id. The extension label instead
 * uses a plain tag and the separate OnItemClickListener. The battery flag is read once when the
 * adapter is built.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.DrawableFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

/**
 * 顺风车 发车、搭车 adapter
 */

public class PrivoTecTripAdapter extends RecyclerView.Adapter<PrivoTecTripAdapter.TripViewHolder> implements
        View.OnClickListener {

    public List<PrivoTecTripListBean> data;
    public Context context;

    /**
     * The five trip listeners are read only when a click arrives, so they may be set or replaced
     * at any time.
     */
    public OnTripMainClickListener mainClickListener;
    public OnTripDeleteClickListener deleteClickListener;
    public OnTripRefreshClickListener refreshClickListener;
    public OnTripRefreshStartTimeClickListener refreshStartTimeClickListener;
    public OnTripSetClickListener setClickListener;

    /**
     * Copied once in the constructor, so a later change to the application's home data does not
     * show until a new adapter is built.
     */
    public int batteryEnabled = 0;

    /**
     * Receives taps on the extension label only, through the listener installed in TripViewHolder.
     */
    public OnItemClickListener itemClickListener;

    public PrivoTecTripAdapter(Context context, List<PrivoTecTripListBean> data) {
        this.data = data;
        this.context = context;

        batteryEnabled = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    public void setMainClickListener(OnTripMainClickListener listener) {
        mainClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setDeleteClickListener(OnTripDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    public void setRefreshClickListener(OnTripRefreshClickListener listener) {
        refreshClickListener = listener;
    }

    public void setRefreshStartTimeClickListener(OnTripRefreshStartTimeClickListener listener) {
        refreshStartTimeClickListener = listener;
    }

    public void setSetClickListener(OnTripSetClickListener listener) {
        setClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public PrivoTecTripAdapter.TripViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Inflates with the adapter's context rather than the parent's, with attachToRoot false as
        // RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.privotec_item_myrelease_layout, parent, false);
        PrivoTecTripAdapter.TripViewHolder viewHolder = new PrivoTecTripAdapter.TripViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PrivoTecTripAdapter.TripViewHolder holder, int position) {
        bindTrip(holder, position);
    }

    //发车与搭车列表
    public void bindTrip(PrivoTecTripAdapter.TripViewHolder holder, int position) {
        // The position must be inside data, or List.get throws.
        PrivoTecTripListBean d = data.get(position);

        ImageLoader.getInstance().loadImageAdaptive(holder.userHead, d.getTripUserHead());

        holder.userName.setText(d.getDriverConacter());
        // Sex 1 and 2 pick the matching icon; any other value hides it, which also clears a
        // recycled icon.
        if(d.getSex() == 1){
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.mipmap.cs_forum_detail_man);
        }else if(d.getSex() == 2){
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.mipmap.cs_forum_detail_woman);
        }else{
            holder.userSex.setVisibility(View.GONE);
        }

        // The label unit defaults to the passenger wording and is switched to the seat wording
        // only for trip type 1.
        String leftCountSuffix = "人";
        if (d.getTripType() == 1) {
            // 发车
            leftCountSuffix = "座";
            holder.tripType.setImageResource(R.mipmap.privotec_driver_flag);
            holder.brand.setVisibility(View.VISIBLE);
            holder.license.setVisibility(View.VISIBLE);

            // Driver type 1 shows the driver badge; other driver types hide it.
            if(d.getDriverType() == 1){
                holder.driverValid.setVisibility(View.VISIBLE);
            }else{
                holder.driverValid.setVisibility(View.GONE);
            }

            // The header line and brand row are hidden only when brand and license are both empty;
            // one non-empty value is enough to show both.
            if (TextTimeUtils.isEmptyOrNull(d.getBrand()) && TextTimeUtils.isEmptyOrNull(d.getLicense())) {
                holder.headLine.setVisibility(View.GONE);
                holder.brandLayout.setVisibility(View.GONE);
            } else {
                holder.headLine.setVisibility(View.VISIBLE);
                holder.brandLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 搭车
            holder.tripType.setImageResource(R.mipmap.privotec_passenger_flag);
            // Every driver-only view is hidden because the holder may have been bound to a trip of
            // type 1 before.
            holder.driverValid.setVisibility(View.GONE);
            holder.brand.setVisibility(View.GONE);
            holder.license.setVisibility(View.GONE);
            holder.headLine.setVisibility(View.GONE);
            holder.brandLayout.setVisibility(View.GONE);
        }
        holder.pTime.setText(DateUtils.formatTimeAgo(d.getRefreshTime()));
        // 出发时间
        String[] dts = d.getStartTime().split(" ");
        holder.startDate.setText(DateUtils.formatDayLabelShort(dts[0]));
        holder.startTime.setText(dts[1]);
        //起点与终点地址
        holder.startAddress.setText("从\t\t" + d.getStartAddress());
        holder.endAddress.setText("到\t\t" + d.getEndAddress());
        // 剩余座位 大于4的时候 显示4座以上 或者 4人以上
        if (d.getLeftcount() > 4) {
            holder.leftCountLabel.setText(leftCountSuffix + "以上");
            holder.leftCount.setText("4");
        } else {
            holder.leftCount.setText(String.valueOf(d.getLeftcount()));
            holder.leftCountLabel.setText(leftCountSuffix);
        }
        // An empty or null description hides both the text and its divider line, so no empty row
        // is left.
        if (TextTimeUtils.isEmptyOrNull(d.getDesc())) {
            holder.descText.setVisibility(View.GONE);
            holder.descLine.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descLine.setVisibility(View.VISIBLE);
            holder.descText.setText(d.getDesc());
        }
        // Brand and license text are set for every trip, even when those views were hidden above.
        holder.brand.setText(d.getBrand());
        holder.license.setText(d.getLicense());

        // Positions on the clickable views are stored under the R.id.selected_position key, which
        // onClick reads, so they never clash with the plain tag on extensionText.
        holder.mainView.setTag(R.id.selected_position, position);
        holder.mainView.setOnClickListener(this);

        holder.refreshButton.setTag(R.id.selected_position, position);
        holder.refreshButton.setOnClickListener(this);

        // For driver type 0, the button shows the disabled "已刷新" state only when ptime is
        // non-null, differs from refreshTime, and the date part of refreshTime equals today's date
        // from DateUtils.currentDate(); all other cases restore the enabled orange "刷新" state.
        if (d.getDriverType() == 0) {
            String curretnDay = DateUtils.currentDate();
            // Index 0 of the split is always present, so this line does not depend on refreshTime
            // containing a space.
            String refreshDay = d.getRefreshTime().split(" ")[0];
            if (d.getPtime()!=null && !d.getPtime().equals(d.getRefreshTime())
                    && curretnDay.equals(refreshDay)) {
                holder.refreshButton.setText("已刷新");
                holder.refreshButton.setEnabled(false);
                ViewStyles.styleOutlineTextButton(holder.refreshButton);
            } else {
                ViewStyles.styleOrangeText(holder.refreshButton);
                holder.refreshButton.setText("刷新");
                holder.refreshButton.setEnabled(true);
            }
        }else {
            // The enabled state is restored in full because a recycled button may have been left
            // disabled and outlined.
            ViewStyles.styleOrangeText(holder.refreshButton);
            holder.refreshButton.setText("刷新");
            holder.refreshButton.setEnabled(true);
        }

        holder.deleteButton.setTag(R.id.selected_position, position);
        holder.deleteButton.setOnClickListener(this);

        // Everything that depends on status is reset to GONE first; each status branch below then
        // turns on only its own views.
        holder.setButton.setVisibility(View.GONE);
        holder.refreshStartTimeLayout.setVisibility(View.GONE);
        holder.refreshButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.pTime.setVisibility(View.GONE);
        holder.tripSuccess.setVisibility(View.GONE);
        holder.errorLayout.setVisibility(View.GONE);
        // The battery row depends only on the flag read in the constructor, not on the trip.
        if (batteryEnabled == 1) {
            holder.batteryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.batteryLayout.setVisibility(View.GONE);
        }

        //对状态的判断
        if (d.getTripStatu() == 1) {
            holder.setButton.setVisibility(View.VISIBLE);
            if (d.getTripType() == 1 && d.getDriverType() == 1) {
                holder.refreshStartTimeLayout.setVisibility(View.VISIBLE);
            }
            holder.refreshButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.pTime.setVisibility(View.VISIBLE);
        } else if (d.getTripStatu() == 2) {
            holder.tripSuccess.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            if (batteryEnabled == 1) {
                holder.batteryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.batteryLayout.setVisibility(View.GONE);
            }
        } else if (d.getTripStatu() == 4 || d.getTripStatu() == 0) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.errorLayout.setVisibility(View.VISIBLE);

            if (d.getTripStatu() == 4) { // 下架
                holder.errorIcon.setImageResource(R.mipmap.privotec_driver_statu_over);
                holder.errorContent.setText(R.string.privotec_trip_error_shield_tip);
            } else if (d.getTripStatu() == 0) { // 待审核
                holder.errorIcon.setImageResource(R.mipmap.privotec_driver_statu_waiting);
                holder.errorContent.setText(R.string.privotec_trip_error_waitting_tip);
            }
        }

        // Bstatus 1 and 2 each pick a badge image; any other value leaves the badge hidden after
        // this reset.
        holder.promotionIcon.setVisibility(View.GONE);
        if (d.getBstatus() == 1) {//待审核
            holder.promotionIcon.setImageResource(R.mipmap.promotion_audit_img);
            holder.promotionIcon.setVisibility(View.VISIBLE);
        } else if (d.getBstatus() == 2) {//已推广
            holder.promotionIcon.setImageResource(R.mipmap.promotion_ing_img);
            holder.promotionIcon.setVisibility(View.VISIBLE);
        }

        // Restyles the extension label on every bind, building a new background drawable each
        // time.
        applyTagStyle(holder.extensionText);
        // Plain tag, not the keyed one, because the holder's anonymous listener reads it with
        // getTag() and casts it to int.
        holder.extensionText.setTag(Integer.valueOf(position));
        holder.setButton.setTag(R.id.selected_position, position);
        holder.setButton.setOnClickListener(this);
        // The refresh-start-time button is tagged and wired even while its row is hidden.
        holder.refreshStartTimeButton.setTag(R.id.selected_position, position);
        holder.refreshStartTimeButton.setOnClickListener(this);
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {

        public View mainView;
        /**
         * Views shared across several field lists; all are looked up once in the constructor and
         * reused while the holder is recycled.
         */
        public TextView userName, pTime, startDate, startTime, startAddress, endAddress, leftCountLabel, leftCount, descText;
        public TextView setButton, refreshButton, deleteButton, brand, license, refreshStartTimeButton;
        public View descLine, errorLayout, refreshStartTimeLayout, headLine, brandLayout;
        public TextView errorContent;
        public ImageView tripType, userHead, errorIcon, tripSuccess, userSex, driverValid;

        //推广的商标
        public ImageView promotionIcon;
        public TextView extensionText;
        //电池
        public RelativeLayout batteryLayout;
        //底部按钮布局
        public View buttonLayout;

        public TripViewHolder(View itemView) {
            super(itemView);

            mainView = itemView.findViewById(R.id.privotec_main_item_trip_main);
            errorLayout = itemView.findViewById(R.id.privotec_main_item_trip_error);
            errorContent = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_error_content);
            errorIcon = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_error_icon);
            refreshStartTimeLayout = itemView.findViewById(R.id.privotec_main_item_trip_refresgstarttime_main);

            userHead = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_userhead);
            userName = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_username);
            userSex = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_usersex);
            driverValid = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_drivervalite);

            pTime = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_ptime);
            startDate = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_date);
            startTime = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startTime_hm);

            startAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_startaddress);
            endAddress = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_endaddress);
            leftCount = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount);
            leftCountLabel = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_leftcount_label);
            descText = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_desc);
            descLine = itemView.findViewById(R.id.privotec_main_item_trip_desc_line);
            refreshButton = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_refresh_btn);
            deleteButton = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_del_btn);
            setButton = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_set_btn);

            // Initial styling only; bindTrip restyles refreshButton on every bind according to its
            // refresh state.
            ViewStyles.styleOrangeText(refreshButton);
            ViewStyles.styleOrangeText(deleteButton);
            ViewStyles.styleOrangeText(setButton);

            brand = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_brand);
            license = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_license);

            tripType = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_triptype);
            tripSuccess = (ImageView) itemView.findViewById(R.id.privotec_main_item_trip_tripsuccess);
            refreshStartTimeButton = (TextView) itemView.findViewById(R.id.privotec_main_item_trip_refresgstarttime_btn);

            // The trip-type image is fixed at 40dp wide, with a height set to keep a 78:115
            // width-to-height ratio. For example, if dpToPx gives 120, the height is (int)(120 *
            // 115 / 78) = 176.
            int tripImageWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 40);
            tripType.getLayoutParams().width = tripImageWidth;
            tripType.getLayoutParams().height = (int) (tripImageWidth * 115.f / 78.f);

            headLine = itemView.findViewById(R.id.privotec_main_item_trip_head_line);
            brandLayout = itemView.findViewById(R.id.privotec_main_item_trip_brand_ly);
            promotionIcon = (ImageView) itemView.findViewById(R.id.promotion_iv);
            extensionText = (TextView) itemView.findViewById(R.id.extension_tv);
            batteryLayout = (RelativeLayout) itemView.findViewById(R.id.battery_layout);
            buttonLayout = itemView.findViewById(R.id.privotec_main_item_trip_btn_ly);
            // This listener bypasses the adapter's onClick and reads the plain Integer tag written
            // in bindTrip; itemClickListener is looked up at tap time.
            extensionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = (int) view.getTag();
                    if (itemClickListener !=null ){
                        itemClickListener.onItemClick(i);
                    }
                }
            });
        }
    }

    /**
     * Each of the five callback interfaces receives the adapter position taken from the tapped
     * view's keyed tag in onClick.
     */
    public interface OnTripMainClickListener {
        void onItemClick2(int position);
    }

    public interface OnTripDeleteClickListener {
        void onItemClick3(int position);
    }

    public interface OnTripRefreshClickListener {
        void onItemClick4(int position);
    }


    public interface OnTripRefreshStartTimeClickListener {
        void onItemClick5(int position);
    }


    public interface OnTripSetClickListener {
        void onItemClick6(int position);
    }

    /**
     * Gives the label a transparent fill (color 0 is fully transparent ARGB), a 1-width stroke and
     * text in the same resource color, and a 15dp corner radius on all four corners.
     */
    private void applyTagStyle(TextView item) {
        int dp20 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
        int backgroundColor = 0;
        int textColor = context.getResources().getColor(R.color.merchant_detail_prod_title_color);
        int strokeWidth = 1;
        int strokeColor = textColor;
        int corners = dp20;
        item.setBackground(DrawableFactory.createRoundDrawable(backgroundColor, strokeWidth, strokeColor, 0, 0,
                corners, corners, corners, corners));
        item.setTextColor(textColor);
    }


    @Override
    public void onClick(View v) {
        // Every view routed here was tagged under R.id.selected_position in bindTrip, so the cast
        // finds a position. extensionText has its own listener and never reaches this method.
        int position = (int) v.getTag(R.id.selected_position);

        int id = v.getId();
        // Dispatches by view id to the matching listener; a missing listener or an unknown id
        // makes the tap do nothing.
        if (id == R.id.privotec_main_item_trip_main) {
            if (mainClickListener != null) {
                mainClickListener.onItemClick2(position);
            }
        } else if (id == R.id.privotec_main_item_trip_refresh_btn) {
            if (refreshClickListener != null) {
                refreshClickListener.onItemClick4(position);
            }
        }else if (id == R.id.privotec_main_item_trip_del_btn) {
            if (deleteClickListener != null) {
                deleteClickListener.onItemClick3(position);
            }
        }else if (id == R.id.privotec_main_item_trip_set_btn) {
            if (setClickListener != null) {
                setClickListener.onItemClick6(position);
            }
        } else if (id == R.id.privotec_main_item_trip_refresgstarttime_btn) {
            if (refreshStartTimeClickListener != null) {
                refreshStartTimeClickListener.onItemClick5(position);
            }
        }
    }
}
