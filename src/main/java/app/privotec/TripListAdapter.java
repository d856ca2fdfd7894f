/*
 * Feeds a RecyclerView with trip rows. onCreateViewHolder inflates privotec_trips_item into a
 * TripViewHolder that caches the child views, and onBindViewHolder passes it to bindItem, which
 * fills the row from the PrivoTecTripListBean at that position. bindItem stores the row position
 * as a tag on the row, the add button and the call button and makes the adapter their click
 * listener. onClick reads that position back and forwards it to whichever of the three optional
 * callbacks matches the clicked view's id. The adapter reads the public trips list it was given
 * directly and never calls a notify method itself.
 */
package app.privotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class TripListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds PrivoTecTripListBean items; bindItem casts every element to that type. A null list
     * shows as zero rows.
     */
    public List trips;
    /**
     * Used only to obtain a LayoutInflater in onCreateViewHolder.
     */
    public Context context;
    /**
     * Each of the three callbacks may be null; onClick then ignores clicks on the matching view.
     */
    public TripListAdapter.OnTripClickListener tripClickListener;
    public OnTripAddListener addListener;
    public OnTripCallListener callListener;

    public TripListAdapter(Context context, List trips) {
        this.trips = trips;
        this.context = context;
    }

    /**
     * Sets every view that can differ between rows on each call, in every branch, because a
     * recycled holder otherwise keeps the state of the trip it showed before.
     */
    public void bindItem(TripListAdapter.TripViewHolder holder, int position) {
        PrivoTecTripListBean trip = (PrivoTecTripListBean)this.trips.get(position);
        ImageLoader.getInstance().loadImageAdaptive(TripListAdapter.TripViewHolder.getUserHead(holder), trip.getTripUserHead());
        TripListAdapter.TripViewHolder.getUserName(holder).setText(trip.getDriverConacter());
        // Sex values 1 and 2 each show their own icon; any other value, such as 0, hides the icon
        // entirely.
        if (trip.getSex() == 1) {
            TripListAdapter.TripViewHolder.getUserSex(holder).setVisibility(View.VISIBLE);
            TripListAdapter.TripViewHolder.getUserSex(holder).setImageResource(R.mipmap.cs_forum_detail_man1);
        } else if (trip.getSex() == 2) {
            TripListAdapter.TripViewHolder.getUserSex(holder).setVisibility(View.VISIBLE);
            TripListAdapter.TripViewHolder.getUserSex(holder).setImageResource(R.mipmap.cs_forum_detail_woman1);
        } else {
            TripListAdapter.TripViewHolder.getUserSex(holder).setVisibility(View.GONE);
        }

        String seatText = null;
        // Trip type 1 gets the driver flag and seat icon, shows brand and license, and uses 座 as
        // the count unit; every other type gets the passenger images, hides all vehicle views and
        // uses 人.
        if (trip.getTripType() == 1) {
            TripListAdapter.TripViewHolder.getTripType(holder).setImageResource(R.mipmap.privotec_driver_flag1);
            TripListAdapter.TripViewHolder.getTypeIcon(holder).setImageResource(R.mipmap.privotec_seat1);
            TripListAdapter.TripViewHolder.getBrand(holder).setVisibility(View.VISIBLE);
            TripListAdapter.TripViewHolder.getLicense(holder).setVisibility(View.VISIBLE);
            // The validity badge appears only when driver type is 1, and only on type 1 trips,
            // since the other branch always hides it.
            if (trip.getDriverType() == 1) {
                TripListAdapter.TripViewHolder.getDriverValid(holder).setVisibility(View.VISIBLE);
            } else {
                TripListAdapter.TripViewHolder.getDriverValid(holder).setVisibility(View.GONE);
            }

            // The separator line and brand row are hidden only when brand and license are both
            // empty or null; one non-empty value is enough to show them.
            if (TextTimeUtils.isEmptyOrNull(trip.getBrand()) && TextTimeUtils.isEmptyOrNull(trip.getLicense())) {
                TripListAdapter.TripViewHolder.getHeadLine(holder).setVisibility(View.GONE);
                TripListAdapter.TripViewHolder.getBrandLayout(holder).setVisibility(View.GONE);
            } else {
                TripListAdapter.TripViewHolder.getHeadLine(holder).setVisibility(View.VISIBLE);
                TripListAdapter.TripViewHolder.getBrandLayout(holder).setVisibility(View.VISIBLE);
            }

            seatText = "座";
        } else {
            // Passenger rows hide the validity badge, brand, license, separator and brand row
            // together, whatever the trip's brand or license fields hold.
            TripListAdapter.TripViewHolder.getTripType(holder).setImageResource(R.mipmap.privotec_passenger_flag1);
            TripListAdapter.TripViewHolder.getTypeIcon(holder).setImageResource(R.mipmap.privotec_seat2);
            TripListAdapter.TripViewHolder.getDriverValid(holder).setVisibility(View.GONE);
            TripListAdapter.TripViewHolder.getBrand(holder).setVisibility(View.GONE);
            TripListAdapter.TripViewHolder.getLicense(holder).setVisibility(View.GONE);
            TripListAdapter.TripViewHolder.getHeadLine(holder).setVisibility(View.GONE);
            TripListAdapter.TripViewHolder.getBrandLayout(holder).setVisibility(View.GONE);
            seatText = "人";
        }

        // This text is set for every row, but it stays visible only for status 0 or 1, which is
        // decided at the end of this method.
        TripListAdapter.TripViewHolder.getRefreshTime(holder).setText(DateUtils.formatTimeAgo(trip.getRefreshTime()));
        // startTime must contain a space: the first token goes to the date formatter and the
        // second is shown as it is, so a value of the form "A B" yields date "A" and time "B". Any
        // tokens after the second are dropped, and a value with no space leaves a single element,
        // so strings[1] throws ArrayIndexOutOfBoundsException.
        String[] strings = trip.getStartTime().split(" ");
        TripListAdapter.TripViewHolder.getStartDate(holder).setText(DateUtils.formatDayLabelShort(strings[0]));
        TripListAdapter.TripViewHolder.getStartTime(holder).setText(strings[1]);
        // Pairs of tabs separate the fixed prefix from the address; a null address appears as the
        // text null through string concatenation.
        TripListAdapter.TripViewHolder.getStartAddress(holder).setText("从" + "\t\t" + trip.getStartAddress());
        TripListAdapter.TripViewHolder.getEndAddress(holder).setText("到" +"\t\t" + trip.getEndAddress());
        // Counts above 4 are capped: a count of 6 on a type 1 trip shows 4 with the label 座以上,
        // while 3 shows 3 with the label 座. Zero and negative values take the else branch and are
        // shown unchanged.
        if(trip.getLeftcount() > 4){
            TripListAdapter.TripViewHolder.getLeftCountLabel(holder).setText(seatText + "以上");
            TripListAdapter.TripViewHolder.getLeftCount(holder).setText("4");
        }else{
            TripListAdapter.TripViewHolder.getLeftCount(holder).setText(String.valueOf(trip.getLeftcount()));
            TripListAdapter.TripViewHolder.getLeftCountLabel(holder).setText(seatText);
        }
        // The description text and its divider line are shown together, and only when the
        // description is non-empty.
        if (TextTimeUtils.isEmptyOrNull(trip.getDesc())) {
            TripListAdapter.TripViewHolder.getDesc(holder).setVisibility(View.GONE);
            TripListAdapter.TripViewHolder.getDescLine(holder).setVisibility(View.GONE);
        } else {
            TripListAdapter.TripViewHolder.getDescLine(holder).setVisibility(View.VISIBLE);
            TripListAdapter.TripViewHolder.getDesc(holder).setVisibility(View.VISIBLE);
            TripListAdapter.TripViewHolder.getDesc(holder).setText(trip.getDesc());
        }

        // Brand and license text is set even on rows where the branch above hid these views.
        TripListAdapter.TripViewHolder.getBrand(holder).setText(trip.getBrand());
        TripListAdapter.TripViewHolder.getLicense(holder).setText(trip.getLicense());
        // The position is stored under the selected_position key so that onClick knows the row; it
        // is the position passed to this bind call and does not follow later moves of the item.
        TripListAdapter.TripViewHolder.getMainView(holder).setTag(R.id.selected_position, position);
        TripListAdapter.TripViewHolder.getMainView(holder).setOnClickListener(this);
        TripListAdapter.TripViewHolder.getAddBtn(holder).setTag(R.id.selected_position, position);
        TripListAdapter.TripViewHolder.getAddBtn(holder).setOnClickListener(this);
        TripListAdapter.TripViewHolder.getCallBtn(holder).setTag(R.id.selected_position, position);
        TripListAdapter.TripViewHolder.getCallBtn(holder).setOnClickListener(this);
        // Flag 1 shows the 已收藏 label with the second icon; any other value shows 收藏 with the first
        // icon.
        if (trip.getAddtripflag() == 1) {
            TripListAdapter.TripViewHolder.getAddBtnLabel(holder).setText("已收藏");
            TripListAdapter.TripViewHolder.getAddBtnIcon(holder).setImageResource(R.mipmap.privotec_add_btnicon2);
        } else {
            TripListAdapter.TripViewHolder.getAddBtnLabel(holder).setText("收藏");
            TripListAdapter.TripViewHolder.getAddBtnIcon(holder).setImageResource(R.mipmap.privotec_add_btnicon1);
        }

        // All three status views are hidden first so that at most one of them is turned back on
        // below; statuses other than 0, 1, 2 and 4 show none of them.
        TripListAdapter.TripViewHolder.getRefreshTime(holder).setVisibility(View.GONE);
        TripListAdapter.TripViewHolder.getTripSuccess(holder).setVisibility(View.GONE);
        TripListAdapter.TripViewHolder.getError(holder).setVisibility(View.GONE);
        if (trip.getTripStatu() == 1 || trip.getTripStatu() == 0) {
            TripListAdapter.TripViewHolder.getRefreshTime(holder).setVisibility(View.VISIBLE);
        } else if (trip.getTripStatu() == 2) {
            TripListAdapter.TripViewHolder.getTripSuccess(holder).setVisibility(View.VISIBLE);
        } else if (trip.getTripStatu() == 4) {
            TripListAdapter.TripViewHolder.getError(holder).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Inflates against parent for layout params but leaves attaching to the RecyclerView; viewType
     * is ignored, so every row uses the same layout.
     */
    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.privotec_trips_item, parent, false);
        return new TripListAdapter.TripViewHolder(view);
    }

    /**
     * Setting a listener replaces any earlier one; passing null makes clicks on that view do
     * nothing.
     */
    public void setTripClickListener(TripListAdapter.OnTripClickListener tripClickListener) {
        this.tripClickListener = tripClickListener;
    }

    public void setAddListener(OnTripAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getItemCount() {
        return this.trips == null ? 0 : this.trips.size();
    }

    public void setCallListener(OnTripCallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns TripViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((TripViewHolder)holder, position);
    }

    @Override
    public void onClick(View v) {
        // Only the three views tagged in bindItem are given this listener, so the tag is present;
        // unboxing would throw NullPointerException for a view registered without one.
        int position = (Integer)v.getTag(R.id.selected_position);
        int vid = v.getId();
        // Dispatch is by view id; a click on a view whose matching listener field is null does
        // nothing.
        if (vid == R.id.privotec_main_item_trip_main) {
            if (this.tripClickListener != null) {
                this.tripClickListener.onTripClick(position);
            }
        } else if (vid == R.id.privotec_main_item_trip_add_btn) {
            if (this.addListener != null) {
                this.addListener.onTripAdd(position);
            }
        } else if (vid == R.id.privotec_main_item_trip_callphone_btn && this.callListener != null) {
            this.callListener.onTripCall(position);
        }

    }

    /**
     * Each of the three callback interfaces receives the adapter position taken from the clicked
     * view's tag, which the caller can use to index trips.
     */
    public interface OnTripCallListener {
        void onTripCall(int position);
    }

    public interface OnTripClickListener {
        void onTripClick(int position);
    }

    public interface OnTripAddListener {
        void onTripAdd(int position);
    }

    /**
     * Looks up each child once, at creation, so that bindItem can reach them through the static
     * getters below without repeated findViewById calls.
     */
    public static class TripViewHolder extends RecyclerView.ViewHolder {
        public View mainView;
        public ImageView userHead;
        public TextView userName;
        public ImageView userSex;
        public TextView refreshTime;
        public TextView startDate;
        public TextView startTime;
        public TextView startAddress;
        public TextView endAddress;
        public TextView leftCountLabel;
        public TextView leftCount;
        public ImageView typeIcon;
        public TextView desc;
        public View descLine;
        public View addBtn;
        public View callBtn;
        public TextView addBtnLabel;
        public TextView callBtnLabel;
        public ImageView addBtnIcon;
        public ImageView callBtnIcon;
        public ImageView tripSuccess;
        public View error;
        public ImageView tripType;

        public TextView brand;
        public TextView license;
        public ImageView driverValid;
        public View headLine;
        public View brandLayout;
        public TripViewHolder(View view) {
            super(view);
            this.mainView = view.findViewById(R.id.privotec_main_item_trip_main);
            this.userHead = (ImageView)view.findViewById(R.id.privotec_main_item_trip_userhead);
            this.userName = (TextView)view.findViewById(R.id.privotec_main_item_trip_username);
            this.headLine = view.findViewById(R.id.privotec_main_item_trip_head_line);
            this.brandLayout = view.findViewById(R.id.privotec_main_item_trip_brand_ly);
            this.userSex = (ImageView)view.findViewById(R.id.privotec_main_item_trip_usersex);
            this.driverValid = (ImageView) view.findViewById(R.id.privotec_main_item_trip_drivervalite);
            this.refreshTime = (TextView) view.findViewById(R.id.privotec_main_item_trip_ptime);
            this.startDate = (TextView)view.findViewById(R.id.privotec_main_item_trip_startTime_date);
            this.startTime = (TextView)view.findViewById(R.id.privotec_main_item_trip_startTime_hm);
            this.startAddress = (TextView)view.findViewById(R.id.privotec_main_item_trip_startaddress);
            this.endAddress = (TextView)view.findViewById(R.id.privotec_main_item_trip_endaddress);
            this.leftCount = (TextView)view.findViewById(R.id.privotec_main_item_trip_leftcount);
            this.leftCountLabel = (TextView)view.findViewById(R.id.privotec_main_item_trip_leftcount_label);
            this.desc = (TextView)view.findViewById(R.id.privotec_main_item_trip_desc);
            this.descLine = view.findViewById(R.id.privotec_main_item_trip_desc_line);
            this.addBtn = view.findViewById(R.id.privotec_main_item_trip_add_btn);
            this.addBtnIcon = (ImageView)view.findViewById(R.id.privotec_main_item_trip_add_btn_icon);
            this.addBtnLabel = (TextView)view.findViewById(R.id.privotec_main_item_trip_add_btn_label);
            this.callBtn = view.findViewById(R.id.privotec_main_item_trip_callphone_btn);
            this.callBtnIcon = (ImageView)view.findViewById(R.id.privotec_main_item_trip_callphone_btn_icon);
            this.callBtnLabel = (TextView)view.findViewById(R.id.privotec_main_item_trip_callphone_btn_label);
            this.brand = (TextView)view.findViewById(R.id.privotec_main_item_trip_brand);
            this.license = (TextView)view.findViewById(R.id.privotec_main_item_trip_license);
            this.tripType = (ImageView)view.findViewById(R.id.privotec_main_item_trip_triptype);

            // The trip type image is sized in code: its width is dpToPx of 40, and its height
            // keeps a 115:78 ratio to that width. If the width comes back as 80, the height is 80
            // * 115 / 78 = 117.9, truncated to 117 by the int cast.
            int width = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 40.0F);
            // The layout params must already exist; they do when the item was inflated against a
            // parent, as onCreateViewHolder does.
            this.tripType.getLayoutParams().width = width;
            this.tripType.getLayoutParams().height = (int)((float)width * 115.0F / 78.0F);
            // styleBlueButton is applied to the add and call containers, not to their inner icon
            // or label views.
            ViewStyles.styleBlueButton(this.addBtn);
            ViewStyles.styleBlueButton(this.callBtn);
            this.tripSuccess = (ImageView)view.findViewById(R.id.privotec_main_item_trip_tripsuccess);
            this.error = view.findViewById(R.id.privotec_main_item_trip_error);
            // typeIcon is found by iv_type, an id outside the privotec_main_item_trip prefix that
            // the other children use.
            this.typeIcon = (ImageView)view.findViewById(R.id.iv_type);
        }

        /**
         * Static accessors used by bindItem; each returns the holder's field as it is, so a view
         * missing from the layout comes back as null.
         */
        public static View getBrandLayout(TripListAdapter.TripViewHolder holder) {
            return holder.brandLayout;
        }

        public static ImageView getUserHead(TripListAdapter.TripViewHolder holder) {
            return holder.userHead;
        }

        public static TextView getUserName(TripListAdapter.TripViewHolder holder) {
            return holder.userName;
        }

        public static TextView getRefreshTime(TripListAdapter.TripViewHolder holder) {
            return holder.refreshTime;
        }

        public static TextView getStartDate(TripListAdapter.TripViewHolder holder) {
            return holder.startDate;
        }

        public static TextView getStartTime(TripListAdapter.TripViewHolder holder) {
            return holder.startTime;
        }

        public static TextView getStartAddress(TripListAdapter.TripViewHolder holder) {
            return holder.startAddress;
        }

        public static TextView getEndAddress(TripListAdapter.TripViewHolder holder) {
            return holder.endAddress;
        }

        public static TextView getLeftCountLabel(TripListAdapter.TripViewHolder holder) {
            return holder.leftCountLabel;
        }

        public static TextView getLeftCount(TripListAdapter.TripViewHolder holder) {
            return holder.leftCount;
        }

        public static TextView getDesc(TripListAdapter.TripViewHolder holder) {
            return holder.desc;
        }

        public static View getDescLine(TripListAdapter.TripViewHolder holder) {
            return holder.descLine;
        }

        public static View getMainView(TripListAdapter.TripViewHolder holder) {
            return holder.mainView;
        }

        public static ImageView getUserSex(TripListAdapter.TripViewHolder holder) {
            return holder.userSex;
        }

        public static View getAddBtn(TripListAdapter.TripViewHolder holder) {
            return holder.addBtn;
        }

        public static View getCallBtn(TripListAdapter.TripViewHolder holder) {
            return holder.callBtn;
        }

        public static TextView getAddBtnLabel(TripListAdapter.TripViewHolder holder) {
            return holder.addBtnLabel;
        }

        public static ImageView getAddBtnIcon(TripListAdapter.TripViewHolder holder) {
            return holder.addBtnIcon;
        }

        public static ImageView getTripSuccess(TripListAdapter.TripViewHolder holder) {
            return holder.tripSuccess;
        }

        public static View getError(TripListAdapter.TripViewHolder holder) {
            return holder.error;
        }

        public static ImageView getTripType(TripListAdapter.TripViewHolder holder) {
            return holder.tripType;
        }

        public static ImageView getTypeIcon(TripViewHolder holder){
            return holder.typeIcon;
        }

        public static TextView getBrand(TripListAdapter.TripViewHolder holder) {
            return holder.brand;
        }

        public static TextView getLicense(TripListAdapter.TripViewHolder holder) {
            return holder.license;
        }

        public static ImageView getDriverValid(TripListAdapter.TripViewHolder holder) {
            return holder.driverValid;
        }

        public static View getHeadLine(TripListAdapter.TripViewHolder holder) {
            return holder.headLine;
        }
    }
}
