/*
 * Binds the view tree of the hotel_full_day_reser_layout resource to a holder with fifty-one typed
 * child-view fields plus a LinearLayout root, so screen code can reach each widget without its own
 * ID lookups. inflate builds the tree unattached, adds it to the given parent when asked, and
 * hands the root to bind. bind fetches each child by ID in field-declaration order, casts it to
 * the declared class, and stops with a NullPointerException naming the first ID it cannot find;
 * only when all are found does it call the constructor. The fields hold the same view objects that
 * are on screen, so writes through them change the display directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;


/**
 * Every field is public and final: callers read the widgets directly and cannot repoint them, but
 * the widgets themselves stay mutable.
 */
public final class FragmentHotelRoomDetailBinding {
    /**
     * The object given to bind, cast to LinearLayout rather than searched for, so the layout's
     * outermost element must be a LinearLayout for bind to succeed.
     */
    public final LinearLayout rootView;
    public final LinearLayout actLl;
    public final TextView baseInfoTitleTv;
    public final TextView baseInfoValueTv;
    public final TextView canRulerTv;
    /**
     * ImageView is not imported in this file, so every ImageView field and cast here uses the
     * fully qualified android.widget.ImageView; it is the same class.
     */
    public final android.widget.ImageView cartIv;
    public final TextView dayNumTv;
    /**
     * Declared as plain View because bind casts nothing for detail_titlebar, so any view class in
     * the layout is accepted and callers get only View methods unless they cast.
     */
    public final View detailTitlebar;
    public final TextView endDateTv;
    public final RelativeLayout facilityRl;
    /**
     * Kept as inflated: nothing in this class gives it a layout manager or adapter, and a
     * RecyclerView lacking either lists no items.
     */
    public final RecyclerView facilityRv;
    /**
     * Also plain View with no cast in bind, like detailTitlebar and titleBarBg.
     */
    public final View hotelActDivider;
    public final android.widget.ImageView hotelHuiIv;
    public final RelativeLayout hotelHuiRl;
    public final TextView hotelHuiTv;
    /**
     * hotelHuiTv, hotelHuiTv1 and hotelHuiTv2 are distinct TextViews bound from hotel_hui_tv,
     * hotel_hui_tv1 and hotel_hui_tv2; the numeric suffix of each field matches its ID.
     */
    public final TextView hotelHuiTv1;
    public final TextView hotelHuiTv2;
    public final android.widget.ImageView hotelQuanIv;
    public final RelativeLayout hotelQuanRl;
    public final TextView hotelQuanTv;
    public final TextView hotelQuanTv1;
    public final TextView invoiceTv;
    public final android.widget.ImageView ivLeft;
    public final android.widget.ImageView ivRight;
    /**
     * FlowLayout is the app's own class from the view package; bind casts to it exactly, so the
     * layout must use that class or a subclass under label_fl and label_fl1.
     */
    public final FlowLayout labelFl;
    public final FlowLayout labelFl1;
    public final android.widget.ImageView meanUp;
    /**
     * Holds the EditText itself, not its text; getText on it gives the contents at the moment of
     * the call, since the reference stays live while the user edits.
     */
    public final EditText mobileEt;
    public final EditText nameEt;
    public final TextView nameTv;
    /**
     * RelativeLayout from normal_rl; like the other RelativeLayout fields it is cast exactly, so
     * the layout must keep that class under this ID.
     */
    public final RelativeLayout normalRl;
    public final TextView packupTv;
    /**
     * Bound from R.id.pageindicator, which is all lower case; the field name is camel case, so
     * search the layout for the lower-case spelling.
     */
    public final TextView pageIndicator;
    public final LinearLayout priceLl;
    public final TextView priceTv;
    public final RelativeLayout productDetailImagesRl;
    /**
     * MyNestViewPager is the app's own class; bind casts to it, so any other class under
     * product_detail_images_vp fails with ClassCastException.
     */
    public final MyNestViewPager productDetailImagesVp;
    public final TextView productDetailImgtxtBtn;
    /**
     * PullToRefreshScrollView comes from the imported pull-to-refresh library; the binding only
     * stores it and sets up no refresh listener.
     */
    public final PullToRefreshScrollView productDetailMainScrollview;
    /**
     * LinearLayout bound from product_details_bottom_layout, with the plural details in this ID
     * while the neighbouring IDs use product_detail.
     */
    public final LinearLayout productDetailsBottomLayout;
    public final TextView promptTv;
    public final TextView reserTv;
    public final android.widget.ImageView roomNumIv;
    public final RelativeLayout roomNumRl;
    public final TextView roomNumTv;
    /**
     * Like facilityRv, left without adapter or layout manager by this class.
     */
    public final RecyclerView roomTypeRv;
    public final LinearLayout selectDateLl;
    public final TextView startDateTv;
    public final android.widget.ImageView tipIv;
    /**
     * Plain View again; bind stores whatever class sits under title_bar_bg.
     */
    public final View titleBarBg;
    public final TextView titleNameTv;
    /**
     * Bound from R.id.videoContainer, the one camel-case ID among these lookups; renaming it to
     * snake case in the layout would break this reference at compile time.
     */
    public final FrameLayout videoContainer;

    /**
     * Assigns each argument to the same-named field with no checks. Many neighbouring parameters
     * share a type, such as the runs of TextViews and ImageViews, so swapping two in a call still
     * compiles but binds the wrong widgets; bind's argument list must keep this exact order.
     */
    public FragmentHotelRoomDetailBinding(LinearLayout rootView,
                                          LinearLayout actLl,
                                          TextView baseInfoTitleTv,
                                          TextView baseInfoValueTv,
                                          TextView canRulerTv,
                                          android.widget.ImageView cartIv,
                                          TextView dayNumTv,
                                          View detailTitlebar,
                                          TextView endDateTv,
                                          RelativeLayout facilityRl,
                                          RecyclerView facilityRv,
                                          View hotelActDivider,
                                          android.widget.ImageView hotelHuiIv,
                                          RelativeLayout hotelHuiRl,
                                          TextView hotelHuiTv,
                                          TextView hotelHuiTv1,
                                          TextView hotelHuiTv2,
                                          android.widget.ImageView hotelQuanIv,
                                          RelativeLayout hotelQuanRl,
                                          TextView hotelQuanTv,
                                          TextView hotelQuanTv1,
                                          TextView invoiceTv,
                                          android.widget.ImageView ivLeft,
                                          android.widget.ImageView ivRight,
                                          FlowLayout labelFl,
                                          FlowLayout labelFl1,
                                          android.widget.ImageView meanUp,
                                          EditText mobileEt,
                                          EditText nameEt,
                                          TextView nameTv,
                                          RelativeLayout normalRl,
                                          TextView packupTv,
                                          TextView pageIndicator,
                                          LinearLayout priceLl,
                                          TextView priceTv,
                                          RelativeLayout productDetailImagesRl,
                                          MyNestViewPager productDetailImagesVp,
                                          TextView productDetailImgtxtBtn,
                                          PullToRefreshScrollView productDetailMainScrollview,
                                          LinearLayout productDetailsBottomLayout,
                                          TextView promptTv,
                                          TextView reserTv,
                                          android.widget.ImageView roomNumIv,
                                          RelativeLayout roomNumRl,
                                          TextView roomNumTv,
                                          RecyclerView roomTypeRv,
                                          LinearLayout selectDateLl,
                                          TextView startDateTv,
                                          android.widget.ImageView tipIv,
                                          View titleBarBg,
                                          TextView titleNameTv,
                                          FrameLayout videoContainer) {
        // Plain field stores; since the fields are final, this constructor is the only place they
        // are set, and one binding stays tied to one tree for its whole life.
        this.rootView = rootView;
        this.actLl = actLl;
        this.baseInfoTitleTv = baseInfoTitleTv;
        this.baseInfoValueTv = baseInfoValueTv;
        this.canRulerTv = canRulerTv;
        this.cartIv = cartIv;
        this.dayNumTv = dayNumTv;
        this.detailTitlebar = detailTitlebar;
        this.endDateTv = endDateTv;
        this.facilityRl = facilityRl;
        this.facilityRv = facilityRv;
        this.hotelActDivider = hotelActDivider;
        this.hotelHuiIv = hotelHuiIv;
        this.hotelHuiRl = hotelHuiRl;
        this.hotelHuiTv = hotelHuiTv;
        this.hotelHuiTv1 = hotelHuiTv1;
        this.hotelHuiTv2 = hotelHuiTv2;
        this.hotelQuanIv = hotelQuanIv;
        this.hotelQuanRl = hotelQuanRl;
        this.hotelQuanTv = hotelQuanTv;
        this.hotelQuanTv1 = hotelQuanTv1;
        this.invoiceTv = invoiceTv;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.labelFl = labelFl;
        this.labelFl1 = labelFl1;
        this.meanUp = meanUp;
        this.mobileEt = mobileEt;
        this.nameEt = nameEt;
        this.nameTv = nameTv;
        this.normalRl = normalRl;
        this.packupTv = packupTv;
        this.pageIndicator = pageIndicator;
        this.priceLl = priceLl;
        this.priceTv = priceTv;
        this.productDetailImagesRl = productDetailImagesRl;
        this.productDetailImagesVp = productDetailImagesVp;
        this.productDetailImgtxtBtn = productDetailImgtxtBtn;
        this.productDetailMainScrollview = productDetailMainScrollview;
        this.productDetailsBottomLayout = productDetailsBottomLayout;
        this.promptTv = promptTv;
        this.reserTv = reserTv;
        this.roomNumIv = roomNumIv;
        this.roomNumRl = roomNumRl;
        this.roomNumTv = roomNumTv;
        this.roomTypeRv = roomTypeRv;
        this.selectDateLl = selectDateLl;
        this.startDateTv = startDateTv;
        this.tipIv = tipIv;
        this.titleBarBg = titleBarBg;
        this.titleNameTv = titleNameTv;
        this.videoContainer = videoContainer;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null
     * and throws NullPointerException.
     */
    public static FragmentHotelRoomDetailBinding inflate(LayoutInflater inflater,
                                                         android.view.ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the new root rather than parent, which
        // is what bind must receive; parent is still passed so the root gets LayoutParams built
        // for parent's class.
        android.view.View root = inflater.inflate(R.layout.hotel_full_day_reser_layout, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation gives the same end state as attaching during
            // inflation while keeping the root in hand.
            parent.addView(root);
        }
        // bind gets the root whether or not it was attached, so its lookups work the same in both
        // cases.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree; it only looks views up and changes nothing
     * in the tree.
     */
    public static FragmentHotelRoomDetailBinding bind(View view) {
        // findChildViewById looks only among the descendants of view, never view itself, and
        // returns null when view is not a ViewGroup, so for a leaf view this first check already
        // throws.
        LinearLayout actLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.act_ll);
        // The message uses getResourceName to name the ID, ending in id/act_ll here, so a failure
        // points at the view the layout lacks.
        if (actLl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.act_ll));
        TextView baseInfoTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.base_info_title_tv);
        if (baseInfoTitleTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.base_info_title_tv));
        TextView baseInfoValueTv = (TextView) ViewBindings.findChildViewById(view, R.id.base_info_value_tv);
        if (baseInfoValueTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.base_info_value_tv));
        TextView canRulerTv = (TextView) ViewBindings.findChildViewById(view, R.id.can_ruler_tv);
        if (canRulerTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.can_ruler_tv));
        // Fully qualified cast target for the same reason as the field: ImageView is not imported
        // here.
        android.widget.ImageView cartIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.cart_iv);
        if (cartIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cart_iv));
        TextView dayNumTv = (TextView) ViewBindings.findChildViewById(view, R.id.day_num_tv);
        if (dayNumTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.day_num_tv));
        // No cast here, so this lookup fails only when the ID is absent, never on the view's
        // class.
        View detailTitlebar = ViewBindings.findChildViewById(view, R.id.detail_titlebar);
        if (detailTitlebar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.detail_titlebar));
        TextView endDateTv = (TextView) ViewBindings.findChildViewById(view, R.id.end_date_tv);
        if (endDateTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.end_date_tv));
        RelativeLayout facilityRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.facility_rl);
        if (facilityRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.facility_rl));
        // Cast to the androidx RecyclerView; a layout using another list class under facility_rv
        // fails this cast.
        RecyclerView facilityRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.facility_rv);
        if (facilityRv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.facility_rv));
        View hotelActDivider = ViewBindings.findChildViewById(view, R.id.hotel_act_divider);
        if (hotelActDivider == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_act_divider));
        android.widget.ImageView hotelHuiIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.hotel_hui_iv);
        if (hotelHuiIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_hui_iv));
        RelativeLayout hotelHuiRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.hotel_hui_rl);
        if (hotelHuiRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_hui_rl));
        TextView hotelHuiTv = (TextView) ViewBindings.findChildViewById(view, R.id.hotel_hui_tv);
        if (hotelHuiTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_hui_tv));
        // The numbered IDs hotel_hui_tv1 and hotel_hui_tv2 are each required; a layout with only
        // hotel_hui_tv fails at this line.
        TextView hotelHuiTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.hotel_hui_tv1);
        if (hotelHuiTv1 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_hui_tv1));
        TextView hotelHuiTv2 = (TextView) ViewBindings.findChildViewById(view, R.id.hotel_hui_tv2);
        if (hotelHuiTv2 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_hui_tv2));
        android.widget.ImageView hotelQuanIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.hotel_quan_iv);
        if (hotelQuanIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_quan_iv));
        RelativeLayout hotelQuanRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.hotel_quan_rl);
        if (hotelQuanRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_quan_rl));
        TextView hotelQuanTv = (TextView) ViewBindings.findChildViewById(view, R.id.hotel_quan_tv);
        if (hotelQuanTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_quan_tv));
        // Example: if hotel_quan_tv1 is missing, the nineteen lookups before it succeed, this one
        // returns null, the throw names hotel_quan_tv1, and invoice_tv onward is never looked up.
        TextView hotelQuanTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.hotel_quan_tv1);
        if (hotelQuanTv1 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hotel_quan_tv1));
        TextView invoiceTv = (TextView) ViewBindings.findChildViewById(view, R.id.invoice_tv);
        if (invoiceTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.invoice_tv));
        android.widget.ImageView ivLeft = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.iv_left);
        if (ivLeft == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_left));
        android.widget.ImageView ivRight = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.iv_right);
        if (ivRight == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_right));
        // A view of another class under label_fl makes this cast throw ClassCastException before
        // the null check, because only a null result passes any cast.
        FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(view, R.id.label_fl);
        if (labelFl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label_fl));
        FlowLayout labelFl1 = (FlowLayout) ViewBindings.findChildViewById(view, R.id.label_fl1);
        if (labelFl1 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label_fl1));
        android.widget.ImageView meanUp = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.mean_up);
        if (meanUp == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mean_up));
        // EditText extends TextView, so the layout may not swap in a plain TextView under
        // mobile_et: the cast to EditText would fail.
        EditText mobileEt = (EditText) ViewBindings.findChildViewById(view, R.id.mobile_et);
        if (mobileEt == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mobile_et));
        EditText nameEt = (EditText) ViewBindings.findChildViewById(view, R.id.name_et);
        if (nameEt == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.name_et));
        TextView nameTv = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
        if (nameTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.name_tv));
        RelativeLayout normalRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.normal_rl);
        if (normalRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.normal_rl));
        TextView packupTv = (TextView) ViewBindings.findChildViewById(view, R.id.packup_tv);
        if (packupTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.packup_tv));
        // The ID spelling here, pageindicator, is what the layout must use; the field's camel case
        // is only the Java name.
        TextView pageIndicator = (TextView) ViewBindings.findChildViewById(view, R.id.pageindicator);
        if (pageIndicator == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pageindicator));
        LinearLayout priceLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.price_ll);
        if (priceLl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.price_ll));
        TextView priceTv = (TextView) ViewBindings.findChildViewById(view, R.id.price_tv);
        if (priceTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.price_tv));
        // Example: a layout whose product_detail_images_rl is a FrameLayout still builds, but
        // throws ClassCastException at this line at run time.
        RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.product_detail_images_rl);
        if (productDetailImagesRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.product_detail_images_rl));
        MyNestViewPager productDetailImagesVp = (MyNestViewPager) ViewBindings.findChildViewById(view, R.id.product_detail_images_vp);
        if (productDetailImagesVp == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.product_detail_images_vp));
        TextView productDetailImgtxtBtn = (TextView) ViewBindings.findChildViewById(view, R.id.product_detail_imgtxt_btn);
        if (productDetailImgtxtBtn == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.product_detail_imgtxt_btn));
        // Cast to the library class; the layout must declare that exact class or a subclass under
        // this ID.
        PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(view, R.id.product_detail_main_scrollview);
        if (productDetailMainScrollview == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.product_detail_main_scrollview));
        LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.product_details_bottom_layout);
        if (productDetailsBottomLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.product_details_bottom_layout));
        TextView promptTv = (TextView) ViewBindings.findChildViewById(view, R.id.prompt_tv);
        if (promptTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.prompt_tv));
        TextView reserTv = (TextView) ViewBindings.findChildViewById(view, R.id.reser_tv);
        if (reserTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.reser_tv));
        android.widget.ImageView roomNumIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.room_num_iv);
        if (roomNumIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.room_num_iv));
        RelativeLayout roomNumRl = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.room_num_rl);
        if (roomNumRl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.room_num_rl));
        TextView roomNumTv = (TextView) ViewBindings.findChildViewById(view, R.id.room_num_tv);
        if (roomNumTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.room_num_tv));
        RecyclerView roomTypeRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.room_type_rv);
        if (roomTypeRv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.room_type_rv));
        // selectDateLl is cast to LinearLayout; changing that element to another layout class in
        // XML breaks this cast at run time, not compilation.
        LinearLayout selectDateLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.select_date_ll);
        if (selectDateLl == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.select_date_ll));
        TextView startDateTv = (TextView) ViewBindings.findChildViewById(view, R.id.start_date_tv);
        if (startDateTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.start_date_tv));
        android.widget.ImageView tipIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.tip_iv);
        if (tipIv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_iv));
        // Third plain-View lookup with no cast, alongside detail_titlebar and hotel_act_divider.
        View titleBarBg = ViewBindings.findChildViewById(view, R.id.title_bar_bg);
        if (titleBarBg == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_bar_bg));
        TextView titleNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.title_name_tv);
        if (titleNameTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_name_tv));
        // Last child lookup; reaching the constructor call means all fifty-one were found with the
        // declared classes.
        FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.videoContainer);
        if (videoContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.videoContainer));
        // The root cast comes after every child check, so a missing child is reported before a
        // root of the wrong class, which throws ClassCastException here.
        return new FragmentHotelRoomDetailBinding((LinearLayout) view,
                actLl,
                baseInfoTitleTv,
                baseInfoValueTv,
                canRulerTv,
                cartIv,
                dayNumTv,
                detailTitlebar,
                endDateTv,
                facilityRl,
                facilityRv,
                hotelActDivider,
                hotelHuiIv,
                hotelHuiRl,
                hotelHuiTv,
                hotelHuiTv1,
                hotelHuiTv2,
                hotelQuanIv,
                hotelQuanRl,
                hotelQuanTv,
                hotelQuanTv1,
                invoiceTv,
                ivLeft,
                ivRight,
                labelFl,
                labelFl1,
                meanUp,
                mobileEt,
                nameEt,
                nameTv,
                normalRl,
                packupTv,
                pageIndicator,
                priceLl,
                priceTv,
                productDetailImagesRl,
                productDetailImagesVp,
                productDetailImgtxtBtn,
                productDetailMainScrollview,
                productDetailsBottomLayout,
                promptTv,
                reserTv,
                roomNumIv,
                roomNumRl,
                roomNumTv,
                roomTypeRv,
                selectDateLl,
                startDateTv,
                tipIv,
                titleBarBg,
                titleNameTv,
                videoContainer);
    }

    /**
     * Returns the same object bind received as view, now typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
