/*
 * Holds typed references to the peldalin_reserve_dialog view tree: a LinearLayout root plus
 * fifteen children. These are nine text views, one image view, one LinearLayout and four
 * RecyclerViews. inflate creates the tree from R.layout.peldalin_reserve_dialog and passes it to
 * bind. bind finds every child by id in alphabetical order of the ids and either builds the
 * binding or throws NullPointerException naming the first id it could not find. Only the
 * three-argument inflate is provided, so a parent and an attach flag are always given, though the
 * parent may be null when the flag is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/** View binding for the peldalin_reserve_dialog layout. */
public final class PeldalinReserveDialogBinding {

  /** The root view of the layout. */
  public final LinearLayout root;

  /** chosen_tv R.id view. */
  public final TextView chosenTv;

  /** close_iv R.id view. */
  public final ImageView closeIv;

  /** date_rv R.id view. */
  public final RecyclerView dateRv;

  /** desk_rv R.id view. */
  public final RecyclerView deskRv;

  /** fee_desc_tv R.id view. */
  public final TextView feeDescTv;

  /** next_tv R.id view. */
  public final TextView nextTv;

  /** num_rv R.id view. */
  public final RecyclerView numRv;

  /** other_desc_ll R.id view. */
  public final LinearLayout otherDescLl;

  /** other_desc_tv R.id view. */
  public final TextView otherDescTv;

  /** shop_address_tv R.id view. */
  public final TextView shopAddressTv;

  /** shop_name_tv R.id view. */
  public final TextView shopNameTv;

  /** time_desc_detail_tv R.id view. */
  public final TextView timeDescDetailTv;

  /** time_desc_tv R.id view. */
  public final TextView timeDescTv;

  /** time_rv R.id view. */
  public final RecyclerView timeRv;

  /** time_tv R.id view. */
  public final TextView timeTv;

  /**
   * Stores the sixteen references unchecked; only bind ensures that all of them are non-null and
   * of the declared types.
   */
  public PeldalinReserveDialogBinding(
      final LinearLayout root,
      final TextView chosenTv,
      final ImageView closeIv,
      final RecyclerView dateRv,
      final RecyclerView deskRv,
      final TextView feeDescTv,
      final TextView nextTv,
      final RecyclerView numRv,
      final LinearLayout otherDescLl,
      final TextView otherDescTv,
      final TextView shopAddressTv,
      final TextView shopNameTv,
      final TextView timeDescDetailTv,
      final TextView timeDescTv,
      final RecyclerView timeRv,
      final TextView timeTv) {
    this.root = root;
    this.chosenTv = chosenTv;
    this.closeIv = closeIv;
    this.dateRv = dateRv;
    this.deskRv = deskRv;
    this.feeDescTv = feeDescTv;
    this.nextTv = nextTv;
    this.numRv = numRv;
    this.otherDescLl = otherDescLl;
    this.otherDescTv = otherDescTv;
    this.shopAddressTv = shopAddressTv;
    this.shopNameTv = shopNameTv;
    this.timeDescDetailTv = timeDescDetailTv;
    this.timeDescTv = timeDescTv;
    this.timeRv = timeRv;
    this.timeTv = timeTv;
  }

  /**
   * Returns root, the LinearLayout that bind cast from the view it was given.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  public static PeldalinReserveDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root itself, which bind
    // needs; a non-null parent still supplies layout params.
    final View root =
        inflater.inflate(R.layout.peldalin_reserve_dialog, parent, false);
    // A null parent with attachToParent true fails here on addView, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind an existing view to a new PeldalinReserveDialogBinding. */
  public static PeldalinReserveDialogBinding bind(final View root) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and each one sets id first, so on a break id is the first
    // absent view. With close_iv missing, for example, only chosen_tv is found before the block
    // exits, and the message names close_iv even if later views are also absent.
    missingId: {
      id = R.id.chosen_tv;
      final TextView chosenTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (chosenTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      final ImageView closeIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.date_rv;
      // This is the first of four RecyclerView lookups, with desk_rv, num_rv and time_rv; this
      // class sets no adapter or layout manager on any of them.
      final RecyclerView dateRv = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (dateRv == null) {
        break missingId;
      }

      id = R.id.desk_rv;
      final RecyclerView deskRv = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (deskRv == null) {
        break missingId;
      }

      id = R.id.fee_desc_tv;
      final TextView feeDescTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (feeDescTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      final TextView nextTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.num_rv;
      final RecyclerView numRv = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (numRv == null) {
        break missingId;
      }

      // other_desc_ll and other_desc_tv are looked up separately by their own ids, so each must
      // exist somewhere under root, not only one inside the other.
      id = R.id.other_desc_ll;
      final LinearLayout otherDescLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (otherDescLl == null) {
        break missingId;
      }

      id = R.id.other_desc_tv;
      final TextView otherDescTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (otherDescTv == null) {
        break missingId;
      }

      id = R.id.shop_address_tv;
      final TextView shopAddressTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (shopAddressTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      final TextView shopNameTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.time_desc_detail_tv;
      final TextView timeDescDetailTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeDescDetailTv == null) {
        break missingId;
      }

      id = R.id.time_desc_tv;
      final TextView timeDescTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeDescTv == null) {
        break missingId;
      }

      id = R.id.time_rv;
      final RecyclerView timeRv = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (timeRv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      final TextView timeTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups pass. The root cast to LinearLayout is the last
      // step, so a root of another type fails with ClassCastException only after every child was
      // found.
      return new PeldalinReserveDialogBinding((LinearLayout) root, chosenTv, closeIv, dateRv, deskRv,
          feeDescTv, nextTv, numRv, otherDescLl, otherDescTv, shopAddressTv, shopNameTv,
          timeDescDetailTv, timeDescTv, timeRv, timeTv);
    }
    // getResourceName gives the package:id/name form, so the message identifies the missing view
    // by name rather than by its integer id.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
