/*
 * Holds typed references to the views of the ebussiness_item_submit_order layout, so callers can
 * reach them without their own lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each required child by ID in a fixed order and, only if every
 * one is found, passes them all to the constructor. The constructor just stores the references in
 * public final fields, so an instance is tied to one inflated tree. A missing child makes bind
 * throw a NullPointerException naming the first absent ID, and no partial binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


/**
 * The constructor does no checks of its own; bind is the path that guarantees each argument is
 * non-null before construction.
 */
public final class EbusinessSubmitOrderItemBinding {
  /**
   * The top-level view of the item; getRoot returns it, and bind fills it by casting the view it
   * was given to LinearLayout.
   */
  public final LinearLayout root;

  public final LinearLayout addStaffLl;

  public final View couponLine;

  public final RelativeLayout deliveryMethodLayout;

  public final TextView distributionModeTv;

  public final ImageView ebRight;

  public final ImageView ebRight1;

  public final ImageView ebussinessIvArrowRight;

  /**
   * The one input field held here; every other reference is a display, container, divider or list
   * view.
   */
  public final EditText etRemarks;

  public final TextView expectServiceTime;

  public final RelativeLayout invoiceInformationLayout;

  public final TextView invoiceInformationTv;

  public final View lineView;

  /**
   * One of the two RecyclerView references; bind only finds it, so an adapter and layout manager
   * still have to be set elsewhere before it shows any rows.
   */
  public final RecyclerView orderItemLv;

  public final TextView playDateTv;

  public final RelativeLayout rlCoupon;

  public final RelativeLayout rlSendTime;

  public final RelativeLayout selectDateRl;

  public final RelativeLayout selectStaffRl;

  public final TextView selectStaffTv;

  public final View sendTimeLine;

  public final TextView sendTimeTv;

  public final LinearLayout staffInfoLl;

  public final RecyclerView staffRv;

  public final TextView tvCoupon;

  public final TextView tvCouponDescription;

  public final TextView tvCouponLable;

  public final TextView tvDeliveryMethod;

  public final TextView tvInvoiceInformationTitle;

  public final TextView tvRemarksTitle;

  public final TextView tvSendTimeName;

  /**
   * Assigns each argument to the field of the same name, with rootView going to root. The argument
   * order must match the call at the end of bind exactly, since many parameters share a type and a
   * swap would still compile.
   */
  public EbusinessSubmitOrderItemBinding(LinearLayout rootView,
      LinearLayout addStaffLl,
      View couponLine,
      RelativeLayout deliveryMethodLayout,
      TextView distributionModeTv,
      ImageView ebRight,
      ImageView ebRight1,
      ImageView ebussinessIvArrowRight,
      EditText etRemarks,
      TextView expectServiceTime,
      RelativeLayout invoiceInformationLayout,
      TextView invoiceInformationTv,
      View lineView,
      RecyclerView orderItemLv,
      TextView playDateTv,
      RelativeLayout rlCoupon,
      RelativeLayout rlSendTime,
      RelativeLayout selectDateRl,
      RelativeLayout selectStaffRl,
      TextView selectStaffTv,
      View sendTimeLine,
      TextView sendTimeTv,
      LinearLayout staffInfoLl,
      RecyclerView staffRv,
      TextView tvCoupon,
      TextView tvCouponDescription,
      TextView tvCouponLable,
      TextView tvDeliveryMethod,
      TextView tvInvoiceInformationTitle,
      TextView tvRemarksTitle,
      TextView tvSendTimeName) {
    this.root = rootView;
    this.addStaffLl = addStaffLl;
    this.couponLine = couponLine;
    this.deliveryMethodLayout = deliveryMethodLayout;
    this.distributionModeTv = distributionModeTv;
    this.ebRight = ebRight;
    this.ebRight1 = ebRight1;
    this.ebussinessIvArrowRight = ebussinessIvArrowRight;
    this.etRemarks = etRemarks;
    this.expectServiceTime = expectServiceTime;
    this.invoiceInformationLayout = invoiceInformationLayout;
    this.invoiceInformationTv = invoiceInformationTv;
    this.lineView = lineView;
    this.orderItemLv = orderItemLv;
    this.playDateTv = playDateTv;
    this.rlCoupon = rlCoupon;
    this.rlSendTime = rlSendTime;
    this.selectDateRl = selectDateRl;
    this.selectStaffRl = selectStaffRl;
    this.selectStaffTv = selectStaffTv;
    this.sendTimeLine = sendTimeLine;
    this.sendTimeTv = sendTimeTv;
    this.staffInfoLl = staffInfoLl;
    this.staffRv = staffRv;
    this.tvCoupon = tvCoupon;
    this.tvCouponDescription = tvCouponDescription;
    this.tvCouponLable = tvCouponLable;
    this.tvDeliveryMethod = tvDeliveryMethod;
    this.tvInvoiceInformationTitle = tvInvoiceInformationTitle;
    this.tvRemarksTitle = tvRemarksTitle;
    this.tvSendTimeName = tvSendTimeName;
  }

  /**
   * Returns the same view stored at construction, which is the view that was handed to bind.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds it in one step; the result is the same as calling bind on a view
   * the caller inflated itself.
   */
  public static EbusinessSubmitOrderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the check below is the only place the view joins parent. parent
    // may be null only when attachToParent is false; otherwise addView is called on null and
    // throws.
    View root = inflater.inflate(R.layout.ebussiness_item_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root may already be inside
    // parent.
    return bind(root);
  }

  /**
   * Checks each required ID in a fixed sequence. The first lookup that returns null stops the rest
   * and causes a throw, so at most one missing ID is ever reported.
   */
  public static EbusinessSubmitOrderItemBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // for the message below.
    int id;
    // The labeled block is a single exit for every failed lookup: break missingId skips the
    // constructor call and lands at the error lines after the block.
    missingId: {
      id = R.id.add_staff_ll;
      // Each lookup searches the children of rootView, not rootView itself. A view with the right
      // ID but another class makes the cast throw ClassCastException instead of the missing-view
      // error.
      LinearLayout addStaffLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addStaffLl == null) {
        break missingId;
      }

      id = R.id.coupon_line;
      // Plain View references such as this one need no cast, so a view of any class with this ID
      // is accepted.
      View couponLine = ViewBindings.findChildViewById(rootView, id);
      if (couponLine == null) {
        break missingId;
      }

      id = R.id.delivery_method_layout;
      RelativeLayout deliveryMethodLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodLayout == null) {
        break missingId;
      }

      id = R.id.distribution_mode_tv;
      TextView distributionModeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distributionModeTv == null) {
        break missingId;
      }

      id = R.id.eb_right;
      ImageView ebRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ebRight == null) {
        break missingId;
      }

      id = R.id.eb_right1;
      ImageView ebRight1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ebRight1 == null) {
        break missingId;
      }

      id = R.id.ebussiness_iv_arrow_right;
      ImageView ebussinessIvArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ebussinessIvArrowRight == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.expect_service_time;
      TextView expectServiceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectServiceTime == null) {
        break missingId;
      }

      id = R.id.invoice_information_layout;
      RelativeLayout invoiceInformationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (invoiceInformationLayout == null) {
        break missingId;
      }

      id = R.id.invoice_information_tv;
      TextView invoiceInformationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceInformationTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.order_item_lv;
      RecyclerView orderItemLv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderItemLv == null) {
        break missingId;
      }

      id = R.id.play_date_tv;
      TextView playDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playDateTv == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_send_time;
      RelativeLayout rlSendTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSendTime == null) {
        break missingId;
      }

      id = R.id.select_date_rl;
      RelativeLayout selectDateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectDateRl == null) {
        break missingId;
      }

      id = R.id.select_staff_rl;
      RelativeLayout selectStaffRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectStaffRl == null) {
        break missingId;
      }

      id = R.id.select_staff_tv;
      TextView selectStaffTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectStaffTv == null) {
        break missingId;
      }

      id = R.id.send_time_line;
      View sendTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeLine == null) {
        break missingId;
      }

      id = R.id.send_time_tv;
      TextView sendTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTimeTv == null) {
        break missingId;
      }

      id = R.id.staff_info_ll;
      LinearLayout staffInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffInfoLl == null) {
        break missingId;
      }

      id = R.id.staff_rv;
      RecyclerView staffRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (staffRv == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_description;
      TextView tvCouponDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_coupon_lable;
      TextView tvCouponLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLable == null) {
        break missingId;
      }

      id = R.id.tv_delivery_method;
      TextView tvDeliveryMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.tv_invoice_information_title;
      TextView tvInvoiceInformationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_remarks_title;
      TextView tvRemarksTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_time_name;
      // Last of the 30 lookups; passing this check means every required child view was found.
      TextView tvSendTimeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendTimeName == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded. rootView itself is cast to LinearLayout here,
      // so a root of another class fails with ClassCastException even though every child was
      // found.
      return new EbusinessSubmitOrderItemBinding((LinearLayout) rootView, addStaffLl, couponLine,
          deliveryMethodLayout, distributionModeTv, ebRight, ebRight1, ebussinessIvArrowRight,
          etRemarks, expectServiceTime, invoiceInformationLayout, invoiceInformationTv, lineView,
          orderItemLv, playDateTv, rlCoupon, rlSendTime, selectDateRl, selectStaffRl,
          selectStaffTv, sendTimeLine, sendTimeTv, staffInfoLl, staffRv, tvCoupon,
          tvCouponDescription, tvCouponLable, tvDeliveryMethod, tvInvoiceInformationTitle,
          tvRemarksTitle, tvSendTimeName);
    }
    // getResourceName gives the full package:type/entry form. For example, if et_remarks were
    // absent, the seven earlier lookups succeed, id is left at R.id.et_remarks, and the name ends
    // in ":id/et_remarks".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown rather than null returned, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
