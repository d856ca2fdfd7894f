/*
 * Renders a list of trip beans in a RecyclerView, one layout per row, and turns taps on three
 * parts of each row into position callbacks. onCreateViewHolder inflates the row, and
 * TripViewHolder finds its views and styles its two buttons. onBindViewHolder hands each row to
 * bindTrip, which uses the bean's status to choose between a status panel and the full trip card,
 * and stores the row position in the tags of the clickable views. onClick reads that tag back and
 * calls whichever of the three listeners matches the view id, when that listener is set.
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

/**
 * Binds PrivoTecTripListBean rows. This adapter is the single click listener for every row:
 * onClick picks the action from the view id and reads the row position from the view's tag.
 */
public class PrivoTecTripAdapter extends RecyclerView.Adapter implements View.OnClickListener{


    /**
     * Called with the row position stored at bind time when the trip card's content area is
     * tapped; only normal rows give that area a tag and this adapter as its click listener.
     */
    public interface OnTripClickListener{
        void onTripClick(int postion);
    }

    /**
     * Called when the add-trip button is tapped. On normal rows the button carries the cancel
     * label, and on status 0 or 4 rows the same button carries the delete label.
     */
    public interface OnAddTripClickListener{
        void onAddTripClick(int postion);
    }

    /**
     * Called when the call-phone button is tapped; bindTrip hides that button on status 0 or 4
     * rows, so only normal rows reach it.
     */
    public interface OnCallPhoneClickListener{
        void onCallPhoneClick(int postion);
    }


    /**
     * Each listener may stay null, in which case onClick ignores that kind of tap. The fields are
     * public, so callers can also assign them directly instead of using the setters.
     */
    public OnTripClickListener onTripClickListener;
    public OnCallPhoneClickListener onCallPhoneClickListener;
    public OnAddTripClickListener onAddTripClickListener;


    public Context context;
    /**
     * Every element must be a PrivoTecTripListBean, because bindTrip casts without checking. A
     * null list yields zero items.
     */
    public List trips;



    /**
     * Stores the caller's list reference itself, so later edits to that list appear only after the
     * adapter is notified; context is used to inflate rows.
     */
    public PrivoTecTripAdapter(Context context,List trips){
        this.trips = trips;
        this.context = context;
    }



    /**
     * Holds every view of one row, found once at creation, so binding a recycled row needs no
     * lookups.
     */
    public static  class TripViewHolder extends RecyclerView.ViewHolder{


        public View mainView;
        public View contentMain;
        public View errorView;
        public TextView errorContent;
        public ImageView errorIcon;
        public ImageView userHead;
        public TextView username;
        public ImageView userSex;
        public TextView brand,license;
        public ImageView tripType;
        public ImageView driverValid;
        public View headLine,brandLy;
        public TextView ptime;
        public ImageView tripSuccess;
        public TextView startDate,startHm;
        public TextView startAddress;
        public TextView endAddress;
        public TextView leftCountLabel;
        public TextView leftCount;
        public TextView desc;
        public View descLine;
        public View addTripBtn,callPhoneBtn;
        public ImageView addTripBtnIcon;
        public TextView addTripBtnLabel;


        public TripViewHolder(View view){
            super(view);
            mainView = view.findViewById(R.id.privotec_main_item_trip_main);
            contentMain = view.findViewById(R.id.privotec_main_item_trip_content_main);
            errorView = view.findViewById(R.id.privotec_main_item_trip_error);
            errorContent = (TextView)view.findViewById(R.id.privotec_main_item_trip_error_content);
            errorIcon = (ImageView)view.findViewById(R.id.privotec_main_item_trip_error_icon);
            userHead = (ImageView) view.findViewById(R.id.privotec_main_item_trip_userhead);
            username = (TextView)view.findViewById(R.id.privotec_main_item_trip_username);
            userSex = (ImageView)view.findViewById(R.id.privotec_main_item_trip_usersex);
            driverValid = (ImageView)view.findViewById(R.id.privotec_main_item_trip_drivervalite);
            ptime = (TextView)view.findViewById(R.id.privotec_main_item_trip_ptime);
            startDate = (TextView)view.findViewById(R.id.privotec_main_item_trip_startTime_date);
            startHm = (TextView)view.findViewById(R.id.privotec_main_item_trip_startTime_hm);
            startAddress = (TextView)view.findViewById(R.id.privotec_main_item_trip_startaddress);
            endAddress = (TextView)view.findViewById(R.id.privotec_main_item_trip_endaddress);
            leftCount = (TextView)view.findViewById(R.id.privotec_main_item_trip_leftcount);
            leftCountLabel = (TextView)view.findViewById(R.id.privotec_main_item_trip_leftcount_label);
            desc = (TextView)view.findViewById(R.id.privotec_main_item_trip_desc);
            descLine = view.findViewById(R.id.privotec_main_item_trip_desc_line);
            addTripBtn = view.findViewById(R.id.privotec_main_item_trip_addtrip_btn);
            addTripBtnIcon = (ImageView)view.findViewById(R.id.privotec_main_item_trip_addtrip_btn_icon);
            addTripBtnLabel = (TextView)view.findViewById(R.id.privotec_main_item_trip_addtrip_btn_label);
            callPhoneBtn = view.findViewById(R.id.privotec_main_item_trip_callphone_btn);
            // Both buttons get their outline style here, once per holder, instead of on every
            // bind.
            ViewStyles.styleOrangeOutlineButton(addTripBtn);
            ViewStyles.styleOrangeOutlineButton(callPhoneBtn);
            brand = (TextView)view.findViewById(R.id.privotec_main_item_trip_brand);
            license = (TextView)view.findViewById(R.id.privotec_main_item_trip_license);
            tripType = (ImageView)view.findViewById(R.id.privotec_main_item_trip_triptype);
            // 40dp wide trip type flag, height kept at the 78:115 image ratio
            int width = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),40f);
            tripType.getLayoutParams().width = width;
            // For example, if 40dp comes to 80 px, the height is (int)(80*115/78) = 117 px,
            // because the cast truncates.
            tripType.getLayoutParams().height = (int) (width*115f/78f);
            tripSuccess = (ImageView) view.findViewById(R.id.privotec_main_item_tripsuccess);
            headLine = view.findViewById(R.id.privotec_main_item_trip_head_line);
            brandLy = view.findViewById(R.id.privotec_main_item_trip_brand_ly);
        }

        /**
         * Static accessors that return the holder's fields unchanged; bindTrip reads every view
         * through them.
         */
        public static ImageView getAddTripBtnIcon(TripViewHolder holder){
            return holder.addTripBtnIcon;
        }

        public static ImageView getUserHead(TripViewHolder holder){
            return holder.userHead;
        }

        public static View getContentMain(TripViewHolder holder){
            return holder.contentMain;
        }

        public static View getErrorView(TripViewHolder holder){
            return holder.errorView;
        }

        public static TextView getUsername(TripViewHolder holder){
            return holder.username;
        }

        public static ImageView getUserSex(TripViewHolder holder){
            return holder.userSex;
        }

        public static TextView getBrand(TripViewHolder holder){
            return holder.brand;
        }

        public static TextView getLicense(TripViewHolder holder){
            return holder.license;
        }

        public static ImageView getDriverValid(TripViewHolder holder){
            return holder.driverValid;
        }

        public static View getHeadLine(TripViewHolder holder){
            return holder.headLine;
        }

        public static View getBrandLy(TripViewHolder holder){
            return holder.brandLy;
        }

        public static TextView getPtime(TripViewHolder holder){
            return holder.ptime;
        }

        public static ImageView getTripSuccess(TripViewHolder holder){
            return holder.tripSuccess;
        }

        public static TextView getStartDate(TripViewHolder holder){
            return holder.startDate;
        }

        public static ImageView getErrorIcon(TripViewHolder holder){
            return holder.errorIcon;
        }

        public static TextView getStartHm(TripViewHolder holder){
            return holder.startHm;
        }

        public static TextView getStartAddress(TripViewHolder holder){
            return holder.startAddress;
        }

        public static TextView getEndAddress(TripViewHolder holder){
            return holder.endAddress;
        }

        public static TextView getLeftCountLabel(TripViewHolder holder){
            return holder.leftCountLabel;
        }

        public static TextView getLeftCount(TripViewHolder holder){
            return holder.leftCount;
        }

        public static TextView getDesc(TripViewHolder holder){
            return holder.desc;
        }

        public static View getDescLine(TripViewHolder holder){
            return holder.descLine;
        }

        public static TextView getErrorContent(TripViewHolder holder){
            return holder.errorContent;
        }

        public static ImageView getTripType(TripViewHolder holder){
            return holder.tripType;
        }

        public static View getCallPhoneBtn(TripViewHolder holder){
            return holder.callPhoneBtn;
        }

        public static View getAddTripBtn(TripViewHolder holder){
            return holder.addTripBtn;
        }

        public static TextView getAddTripBtnLabel(TripViewHolder holder){
            return holder.addTripBtnLabel;
        }

    }



    /**
     * Fills one row from the bean at position. Holders are recycled, so each branch sets every
     * visibility, text, image and tag that the other branch may have changed; any field left unset
     * would keep what the holder last showed.
     */
    public void bindTrip(final TripViewHolder holder, int position){
        PrivoTecTripListBean trip = (PrivoTecTripListBean) trips.get(position);
        // Status 4 or 0: only the status panel and a delete button are shown
        if(trip.getTripStatu()==4
                ||trip.getTripStatu() == 0){
            TripViewHolder.getContentMain(holder).setVisibility(View.GONE);
            TripViewHolder.getErrorView(holder).setVisibility(View.VISIBLE);
            if(trip.getTripStatu() == 4) {
                // Status 4 shows the over icon with the shield tip text; status 0 falls to the
                // else branch, which shows the waiting icon and tip.
                TripViewHolder.getErrorIcon(holder).setImageResource(R.mipmap.privotec_driver_statu_over);
                TripViewHolder.getErrorContent(holder).setText(R.string.privotec_trip_error_shield_tip);
            }else{
                TripViewHolder.getErrorIcon(holder).setImageResource(R.mipmap.privotec_driver_statu_waiting);
                TripViewHolder.getErrorContent(holder).setText(R.string.privotec_trip_error_waitting_tip);
            }
            TripViewHolder.getTripType(holder).setVisibility(View.GONE);
            TripViewHolder.getCallPhoneBtn(holder).setVisibility(View.GONE);
            TripViewHolder.getAddTripBtn(holder).setVisibility(View.VISIBLE);
            // The add-trip button doubles as the delete button here: its label is replaced and its
            // icon cleared, and a tap still goes to onAddTripClick with this position.
            TripViewHolder.getAddTripBtnLabel(holder).setText("删除");
            TripViewHolder.getAddTripBtnIcon(holder).setImageBitmap(null);
            TripViewHolder.getAddTripBtn(holder).setTag(position);
            TripViewHolder.getAddTripBtn(holder).setOnClickListener(this);
        }else {

            // Normal row: these lines undo what the status 0 or 4 branch hid or changed, restoring
            // the card, the type flag, the call button, and the add-trip button's own label and
            // icon.
            TripViewHolder.getContentMain(holder).setVisibility(View.VISIBLE);
            TripViewHolder.getErrorView(holder).setVisibility(View.GONE);
            TripViewHolder.getTripType(holder).setVisibility(View.VISIBLE);
            TripViewHolder.getCallPhoneBtn(holder).setVisibility(View.VISIBLE);
            TripViewHolder.getAddTripBtnLabel(holder).setText(R.string.privotec_trip_cancel);
            TripViewHolder.getAddTripBtnIcon(holder).setImageResource(R.mipmap.privotec_cancel_btnicon);
            ImageLoader.getInstance().loadImageAdaptive(TripViewHolder.getUserHead(holder), trip.getTripUserHead());
            TripViewHolder.getUsername(holder).setText(trip.getDriverConacter());
            // Sex values 1 and 2 each show their own icon; any other value hides the icon.
            if (trip.getSex() == 1) {
                TripViewHolder.getUserSex(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getUserSex(holder).setImageResource(R.mipmap.cs_forum_detail_man);
            } else if (trip.getSex() == 2) {
                TripViewHolder.getUserSex(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getUserSex(holder).setImageResource(R.mipmap.cs_forum_detail_woman);
            } else {
                TripViewHolder.getUserSex(holder).setVisibility(View.GONE);
            }

            // zwStr is the unit suffix for the count shown further down. Trip type 1 switches it
            // from 人 to 座, and the same choice decides the flag image and whether the brand,
            // license and driver-valid views show.
            String zwStr = "人";
            if (trip.getTripType() == 1) {
                zwStr = "座";
                TripViewHolder.getTripType(holder).setImageResource(R.mipmap.privotec_driver_flag);
                TripViewHolder.getBrand(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getLicense(holder).setVisibility(View.VISIBLE);
                // A driverType of 1 shows the driver-valid icon; any other value hides it.
                if (trip.getDriverType() == 1) {
                    TripViewHolder.getDriverValid(holder).setVisibility(View.VISIBLE);
                } else {
                    TripViewHolder.getDriverValid(holder).setVisibility(View.GONE);
                }
                // The header line and brand block hide only when both brand and license are empty
                // or null; if either one is present, both stay visible.
                if (TextTimeUtils.isEmptyOrNull(trip.getBrand())
                        && TextTimeUtils.isEmptyOrNull(trip.getLicense())) {
                    TripViewHolder.getHeadLine(holder).setVisibility(View.GONE);
                    TripViewHolder.getBrandLy(holder).setVisibility(View.GONE);
                } else {
                    TripViewHolder.getHeadLine(holder).setVisibility(View.VISIBLE);
                    TripViewHolder.getBrandLy(holder).setVisibility(View.VISIBLE);
                }
            } else {
                // Every trip type other than 1 gets the passenger flag and hides the driver-valid
                // icon, brand, license, brand block and header line.
                TripViewHolder.getTripType(holder).setImageResource(R.mipmap.privotec_passenger_flag);
                TripViewHolder.getDriverValid(holder).setVisibility(View.GONE);
                TripViewHolder.getBrand(holder).setVisibility(View.GONE);
                TripViewHolder.getLicense(holder).setVisibility(View.GONE);
                TripViewHolder.getBrandLy(holder).setVisibility(View.GONE);
                TripViewHolder.getHeadLine(holder).setVisibility(View.GONE);
            }

            // Status 2 swaps the posted-time text for the success icon; any other status shows the
            // time.
            if (trip.getTripStatu() == 2) {
                TripViewHolder.getPtime(holder).setVisibility(View.GONE);
                TripViewHolder.getTripSuccess(holder).setVisibility(View.VISIBLE);
            } else {
                TripViewHolder.getPtime(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getTripSuccess(holder).setVisibility(View.GONE);
            }

            // The time text is set even when status 2 hides it, so the text is already correct if
            // the holder is later reused for another status.
            TripViewHolder.getPtime(holder).setText(DateUtils.formatTimeAgo(trip.getPtime()));


            // startTime must hold a date part, a space, then a time part. The date goes through
            // formatDayLabelShort and the time is shown as is; a value with no space has no dt[1]
            // and throws ArrayIndexOutOfBoundsException.
            String[] dt = trip.getStartTime().split(" ");
            String date = DateUtils.formatDayLabelShort(dt[0]);
            String hm = dt[1];
            TripViewHolder.getStartDate(holder).setText(date);
            TripViewHolder.getStartHm(holder).setText(hm);
            TripViewHolder.getStartAddress(holder).setText("从\t\t" + trip.getStartAddress());
            TripViewHolder.getEndAddress(holder).setText("到\t\t" + trip.getEndAddress());
            // Counts above 4 are capped: a leftcount of 6 shows 4 with 以上 appended to the unit,
            // while a leftcount of 3 shows 3 with the plain unit.
            if (trip.getLeftcount() > 4) {
                TripViewHolder.getLeftCountLabel(holder).setText(zwStr + "以上");
                TripViewHolder.getLeftCount(holder).setText("4");
            } else {
                TripViewHolder.getLeftCount(holder).setText(String.valueOf(trip.getLeftcount()));
                TripViewHolder.getLeftCountLabel(holder).setText(zwStr);
            }
            // An empty or null description hides both the text and its divider line.
            if (TextTimeUtils.isEmptyOrNull(trip.getDesc())) {
                TripViewHolder.getDesc(holder).setVisibility(View.GONE);
                TripViewHolder.getDescLine(holder).setVisibility(View.GONE);
            } else {
                TripViewHolder.getDesc(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getDescLine(holder).setVisibility(View.VISIBLE);
                TripViewHolder.getDesc(holder).setText(trip.getDesc());
            }
            // Brand and license text is set even on passenger rows, where those views are hidden.
            TripViewHolder.getBrand(holder).setText(trip.getBrand());
            TripViewHolder.getLicense(holder).setText(trip.getLicense());


            // Each clickable view carries this row's position as an Integer tag, which onClick
            // reads back; the tag holds the position at bind time.
            TripViewHolder.getContentMain(holder).setTag(position);
            TripViewHolder.getContentMain(holder).setOnClickListener(this);
            TripViewHolder.getAddTripBtn(holder).setTag(position);
            TripViewHolder.getAddTripBtn(holder).setOnClickListener(this);
            TripViewHolder.getCallPhoneBtn(holder).setTag(position);
            TripViewHolder.getCallPhoneBtn(holder).setOnClickListener(this);
        }

    }



    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored; attachToRoot is false so that
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.privotec_mytrip_addtrip_item, parent, false);
        return new PrivoTecTripAdapter.TripViewHolder(view);
    }

    public void setOnTripClickListener(OnTripClickListener onTripClickListener) {
        this.onTripClickListener = onTripClickListener;
    }

    /**
     * Passing null stops both add-trip and delete taps from reaching any callback.
     */
    public void setOnAddTripClickListener(OnAddTripClickListener onTripClickListener) {
        this.onAddTripClickListener = onTripClickListener;
    }

    @Override
    public int getItemCount() {
        return trips==null?0:trips.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TripViewHolder instances.
        bindTrip((TripViewHolder) holder,position);
    }

    public void setOnCallPhoneClickListener(OnCallPhoneClickListener onCallPhoneClickListener) {
        this.onCallPhoneClickListener = onCallPhoneClickListener;
    }



    @Override
    public void onClick(View v) {
        // Every view routed here must carry an Integer tag, which bindTrip sets. The view id then
        // picks which listener to call, and a view with any other id does nothing.
        int position = (Integer) v.getTag();
        int id = v.getId();
        if(id == R.id.privotec_main_item_trip_content_main){
            if(onTripClickListener!=null){
                onTripClickListener.onTripClick(position);
            }
        }else if(id == R.id.privotec_main_item_trip_addtrip_btn){
            if (onAddTripClickListener!=null){
                onAddTripClickListener.onAddTripClick(position);
            }
        }else if(id == R.id.privotec_main_item_trip_callphone_btn){
            if (onCallPhoneClickListener!=null){
                onCallPhoneClickListener.onCallPhoneClick(position);
            }
        }
    }
}
