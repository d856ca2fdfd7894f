/*
 * Collects the views of the hotel_activity_pay_succeed layout into one holder, so callers read
 * typed fields instead of searching the tree. inflate builds the layout, optionally adds it to a
 * parent, then calls bind. bind looks up twenty-two child views by id in a fixed order, wraps the
 * title bar in a TitleBarBinding, and passes everything to the constructor. The first id that is
 * not found stops the lookups and is reported by resource name in a NullPointerException, so a
 * partial binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;


public final class HotelPaySucceedBinding {

    /**
     * The inflated layout itself, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Every field is assigned once in the constructor and never changed, so a binding stays tied
     * to the view tree it was built from.
     */
    @NonNull
    public final TextView addTime;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView balance;

    /**
     * Not a view but a nested binding: it holds what TitleBarBinding.bind produced for the view
     * found under base_titlebar_layout.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView dayNum;

    @NonNull
    public final TextView endDate;

    /**
     * A MapView from the Tencent map SDK. The binding only stores the reference and calls nothing
     * on it.
     */
    @NonNull
    public final MapView locationMap;

    @NonNull
    public final TextView mobile;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView orderNo;

    @NonNull
    public final TextView orderPrice;

    @NonNull
    public final TextView payInfo;

    @NonNull
    public final TextView payWay;

    @NonNull
    public final TextView red;

    @NonNull
    public final TextView roomInfo;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView toOrderDetail;

    @NonNull
    public final TextView verifyCode;

    @NonNull
    public final LinearLayout virtualLayout;

    @NonNull
    public final TextView weixin;

    /**
     * Each argument is stored as is, with no checks. The non-null guarantee comes from bind, which
     * reaches this constructor only after every lookup succeeded.
     */
    public HotelPaySucceedBinding(@NonNull LinearLayout root, @NonNull TextView addTime,
                                  @NonNull TextView address, @NonNull TextView balance,
                                  @NonNull TitleBarBinding titleBar, @NonNull RelativeLayout bottomLayout,
                                  @NonNull TextView dayNum, @NonNull TextView endDate,
                                  @NonNull MapView locationMap, @NonNull TextView mobile,
                                  @NonNull TextView name, @NonNull TextView orderNo,
                                  @NonNull TextView orderPrice, @NonNull TextView payInfo,
                                  @NonNull TextView payWay, @NonNull TextView red,
                                  @NonNull TextView roomInfo, @NonNull TextView startDate,
                                  @NonNull TextView time, @NonNull TextView toOrderDetail,
                                  @NonNull TextView verifyCode, @NonNull LinearLayout virtualLayout,
                                  @NonNull TextView weixin) {
        this.root = root;
        this.addTime = addTime;
        this.address = address;
        this.balance = balance;
        this.titleBar = titleBar;
        this.bottomLayout = bottomLayout;
        this.dayNum = dayNum;
        this.endDate = endDate;
        this.locationMap = locationMap;
        this.mobile = mobile;
        this.name = name;
        this.orderNo = orderNo;
        this.orderPrice = orderPrice;
        this.payInfo = payInfo;
        this.payWay = payWay;
        this.red = red;
        this.roomInfo = roomInfo;
        this.startDate = startDate;
        this.time = time;
        this.toOrderDetail = toOrderDetail;
        this.verifyCode = verifyCode;
        this.virtualLayout = virtualLayout;
        this.weixin = weixin;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotelPaySucceedBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach. Without a parent, the inflater cannot
        // derive layout params for the root from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelPaySucceedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent. That root is what bind expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.hotel_activity_pay_succeed, parent, false);
        if (attachToParent) {
            // parent is @Nullable but must be non-null when attachToParent is true, otherwise this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelPaySucceedBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block straight to the throw below, skipping the
        // constructor.
        missingId: {
            id = R.id.add_time_tv;
            TextView addTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addTime == null) {
                break missingId;
            }

            id = R.id.address_tv;
            TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.balance_tv;
            TextView balance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.base_titlebar_layout;
            // Kept as a plain View because it is only passed to TitleBarBinding.bind and never
            // cast to a widget type.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs only after the null check above, so a missing title bar view is reported under
            // base_titlebar_layout's name.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.bottom_rl;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.day_num_tv;
            TextView dayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayNum == null) {
                break missingId;
            }

            id = R.id.end_date_tv;
            TextView endDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.location_map;
            // Cast to the SDK's MapView. A view with this id but of another type throws
            // ClassCastException instead of the missing-view error.
            MapView locationMap = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (locationMap == null) {
                break missingId;
            }

            id = R.id.mobile_tv;
            TextView mobile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.order_no_tv;
            TextView orderNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.order_price_tv;
            TextView orderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderPrice == null) {
                break missingId;
            }

            id = R.id.pay_info_tv;
            TextView payInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payInfo == null) {
                break missingId;
            }

            id = R.id.pay_way_tv;
            TextView payWay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payWay == null) {
                break missingId;
            }

            id = R.id.red_tv;
            TextView red = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (red == null) {
                break missingId;
            }

            id = R.id.room_info_tv;
            TextView roomInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roomInfo == null) {
                break missingId;
            }

            id = R.id.start_date_tv;
            TextView startDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.to_order_detail_tv;
            TextView toOrderDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toOrderDetail == null) {
                break missingId;
            }

            id = R.id.verify_code_tv;
            TextView verifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            id = R.id.virtual_ll;
            LinearLayout virtualLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (virtualLayout == null) {
                break missingId;
            }

            id = R.id.weixin_tv;
            TextView weixin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weixin == null) {
                break missingId;
            }

            // The root is cast here, after all lookups. A root that contains every id but is not a
            // LinearLayout therefore fails only at this point, with ClassCastException.
            return new HotelPaySucceedBinding((LinearLayout) rootView, addTime, address, balance,
                    binding_titleBar, bottomLayout, dayNum, endDate, locationMap, mobile, name, orderNo,
                    orderPrice, payInfo, payWay, red, roomInfo, startDate, time, toOrderDetail, verifyCode,
                    virtualLayout, weixin);
        }
        // For example, if every view through order_price_tv is found but pay_info_tv is absent, id
        // equals R.id.pay_info_tv. getResourceName then returns its name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
