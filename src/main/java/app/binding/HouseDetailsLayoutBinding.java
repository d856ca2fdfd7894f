/*
 * Gathers typed references to the twenty-five named child views of the
 * house_activity_details_layout layout, plus its RelativeLayout root, so callers reach its text,
 * layout, pager, grid and image views directly. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree, optionally attaches it and passes it to bind. bind
 * resolves the children one by one in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id ends the search and is reported by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.ExpandTextLayout;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class HouseDetailsLayoutBinding {
  /**
   * This is the inflated layout's top view. bind obtains it by casting rootView, so it is the very
   * object that was passed to bind.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Every field is final and set once by the constructor, so a binding keeps pointing at the same
   * views for its whole life.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView houseAreaDesTv;

  @NonNull
  public final TextView houseAreaNameTv;

  @NonNull
  public final LinearLayout houseBottomLayout;

  @NonNull
  public final TextView houseDetailCurrentPic;

  @NonNull
  public final RelativeLayout houseDetailImageRl;

  @NonNull
  public final LinearLayout houseDetailImgIndexLl;

  @NonNull
  public final ViewPager houseDetailViewpager;

  @NonNull
  public final LinearLayout houseDetailsCallphoneLayout;

  @NonNull
  public final TextView houseDetailsCollect;

  @NonNull
  public final TextView houseDetailsDesTv;

  /**
   * Typed as the app's ExpandTextLayout, and bind casts its lookup to this class, so the layout
   * must declare that class or a subclass at R.id.house_details_expand_layout.
   */
  @NonNull
  public final ExpandTextLayout houseDetailsExpandLayout;

  @NonNull
  public final LinearLayout houseDetailsMessageLayout;

  /**
   * Both grid fields use MyGridView and are found under different ids, house_push_info_gv and
   * supporting_facilities_gv, so each must exist separately.
   */
  @NonNull
  public final MyGridView housePushInfoGv;

  @NonNull
  public final TextView houseShapeDesTv;

  @NonNull
  public final TextView houseShapeNameTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceDesTv;

  @NonNull
  public final TextView priceNameTv;

  /**
   * The lookup under R.id.publisher_head_iv is cast to CircleImageView, so another widget class at
   * that id throws ClassCastException inside bind.
   */
  @NonNull
  public final CircleImageView publisherHeadIv;

  @NonNull
  public final TextView publisherNameTv;

  @NonNull
  public final TextView publisherPhoneTv;

  @NonNull
  public final ImageView releasePostIv;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * This is the last view bind resolves. When it is found, every other required child was already
   * found.
   */
  @NonNull
  public final MyGridView supportingFacilitiesGv;

  public HouseDetailsLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView addressTv,
      @NonNull TextView houseAreaDesTv, @NonNull TextView houseAreaNameTv,
      @NonNull LinearLayout houseBottomLayout, @NonNull TextView houseDetailCurrentPic,
      @NonNull RelativeLayout houseDetailImageRl, @NonNull LinearLayout houseDetailImgIndexLl,
      @NonNull ViewPager houseDetailViewpager, @NonNull LinearLayout houseDetailsCallphoneLayout,
      @NonNull TextView houseDetailsCollect, @NonNull TextView houseDetailsDesTv,
      @NonNull ExpandTextLayout houseDetailsExpandLayout,
      @NonNull LinearLayout houseDetailsMessageLayout, @NonNull MyGridView housePushInfoGv,
      @NonNull TextView houseShapeDesTv, @NonNull TextView houseShapeNameTv,
      @NonNull TextView nameTv, @NonNull TextView priceDesTv, @NonNull TextView priceNameTv,
      @NonNull CircleImageView publisherHeadIv, @NonNull TextView publisherNameTv,
      @NonNull TextView publisherPhoneTv, @NonNull ImageView releasePostIv,
      @NonNull LinearLayout reportLayout, @NonNull MyGridView supportingFacilitiesGv) {
    this.root = root;
    this.addressTv = addressTv;
    this.houseAreaDesTv = houseAreaDesTv;
    this.houseAreaNameTv = houseAreaNameTv;
    this.houseBottomLayout = houseBottomLayout;
    this.houseDetailCurrentPic = houseDetailCurrentPic;
    this.houseDetailImageRl = houseDetailImageRl;
    this.houseDetailImgIndexLl = houseDetailImgIndexLl;
    this.houseDetailViewpager = houseDetailViewpager;
    this.houseDetailsCallphoneLayout = houseDetailsCallphoneLayout;
    this.houseDetailsCollect = houseDetailsCollect;
    this.houseDetailsDesTv = houseDetailsDesTv;
    this.houseDetailsExpandLayout = houseDetailsExpandLayout;
    this.houseDetailsMessageLayout = houseDetailsMessageLayout;
    this.housePushInfoGv = housePushInfoGv;
    this.houseShapeDesTv = houseShapeDesTv;
    this.houseShapeNameTv = houseShapeNameTv;
    this.nameTv = nameTv;
    this.priceDesTv = priceDesTv;
    this.priceNameTv = priceNameTv;
    this.publisherHeadIv = publisherHeadIv;
    this.publisherNameTv = publisherNameTv;
    this.publisherPhoneTv = publisherPhoneTv;
    this.releasePostIv = releasePostIv;
    this.reportLayout = reportLayout;
    this.supportingFacilitiesGv = supportingFacilitiesGv;
  }

  /**
   * When inflate ran with attachToParent false, this view has no parent yet, and the caller must
   * place it, for example with setContentView.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has nothing to turn the root's layout attributes into
   * LayoutParams against, so whoever later adds the view supplies them.
   */
  @NonNull
  public static HouseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs for its cast.
    // The addView call below then does the attaching. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.house_activity_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDetailsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup either falls through to the next one or breaks out. Reaching the return inside
    // the block therefore proves all twenty-five children exist.
    missingId: {
      id = R.id.address_tv;
      // findChildViewById searches rootView's children for the id and returns null when none
      // matches. Its generic result is cast to the declared type, so a different widget class at
      // the id throws ClassCastException instead.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.house_area_des_tv;
      TextView houseAreaDesTv = ViewBindings.findChildViewById(rootView, id);
      if (houseAreaDesTv == null) {
        break missingId;
      }

      id = R.id.house_area_name_tv;
      TextView houseAreaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (houseAreaNameTv == null) {
        break missingId;
      }

      id = R.id.house_bottom_layout;
      LinearLayout houseBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseBottomLayout == null) {
        break missingId;
      }

      id = R.id.house_detail_current_pic;
      TextView houseDetailCurrentPic = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailCurrentPic == null) {
        break missingId;
      }

      id = R.id.house_detail_image_rl;
      RelativeLayout houseDetailImageRl = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailImageRl == null) {
        break missingId;
      }

      id = R.id.house_detail_img_index_ll;
      LinearLayout houseDetailImgIndexLl = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailImgIndexLl == null) {
        break missingId;
      }

      id = R.id.house_detail_viewpager;
      ViewPager houseDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailViewpager == null) {
        break missingId;
      }

      id = R.id.house_details_callphone_layout;
      LinearLayout houseDetailsCallphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailsCallphoneLayout == null) {
        break missingId;
      }

      id = R.id.house_details_collect;
      TextView houseDetailsCollect = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailsCollect == null) {
        break missingId;
      }

      id = R.id.house_details_des_tv;
      TextView houseDetailsDesTv = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailsDesTv == null) {
        break missingId;
      }

      id = R.id.house_details_expand_layout;
      ExpandTextLayout houseDetailsExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailsExpandLayout == null) {
        break missingId;
      }

      id = R.id.house_details_message_layout;
      LinearLayout houseDetailsMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailsMessageLayout == null) {
        break missingId;
      }

      id = R.id.house_push_info_gv;
      MyGridView housePushInfoGv = ViewBindings.findChildViewById(rootView, id);
      if (housePushInfoGv == null) {
        break missingId;
      }

      id = R.id.house_shape_des_tv;
      TextView houseShapeDesTv = ViewBindings.findChildViewById(rootView, id);
      if (houseShapeDesTv == null) {
        break missingId;
      }

      id = R.id.house_shape_name_tv;
      TextView houseShapeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (houseShapeNameTv == null) {
        break missingId;
      }

      // R.id.name_tv is also looked up by DirectDiscountItemBinding. The search stays within this
      // rootView, so a match in another layout does not satisfy it.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_des_tv;
      TextView priceDesTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDesTv == null) {
        break missingId;
      }

      id = R.id.price_name_tv;
      TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (priceNameTv == null) {
        break missingId;
      }

      id = R.id.publisher_head_iv;
      CircleImageView publisherHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (publisherHeadIv == null) {
        break missingId;
      }

      id = R.id.publisher_name_tv;
      TextView publisherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (publisherNameTv == null) {
        break missingId;
      }

      id = R.id.publisher_phone_tv;
      TextView publisherPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (publisherPhoneTv == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.supporting_facilities_gv;
      MyGridView supportingFacilitiesGv = ViewBindings.findChildViewById(rootView, id);
      if (supportingFacilitiesGv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a layout whose root is another class
      // fails with ClassCastException, not the missing-id exception.
      return new HouseDetailsLayoutBinding((RelativeLayout) rootView, addressTv, houseAreaDesTv,
          houseAreaNameTv, houseBottomLayout, houseDetailCurrentPic, houseDetailImageRl,
          houseDetailImgIndexLl, houseDetailViewpager, houseDetailsCallphoneLayout,
          houseDetailsCollect, houseDetailsDesTv, houseDetailsExpandLayout,
          houseDetailsMessageLayout, housePushInfoGv, houseShapeDesTv, houseShapeNameTv, nameTv,
          priceDesTv, priceNameTv, publisherHeadIv, publisherNameTv, publisherPhoneTv, releasePostIv,
          reportLayout, supportingFacilitiesGv);
    }
    // This runs only after a break, while id still holds the failing lookup. For example, if
    // house_push_info_gv is absent, the message ends with id/house_push_info_gv, and the ten ids
    // after it went unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
