/*
 * Binds takeaway_dialog_specification_layout, a RelativeLayout tree with twenty-seven required
 * children, to typed final fields. The children include TextViews, LinearLayouts, FlowLayouts, an
 * EditText, a RecyclerView and a LoadDataView. inflate builds the tree without attaching it,
 * optionally adds it to a parent, and hands it to bind. bind resolves the children by ID in a
 * fixed order, stops at the first missing one and throws with its resource name. It takes the root
 * itself twice, once as rootView and once as parentLayout.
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
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class TakeawaySpecificationDialogBinding {

  /**
   * Root of the tree; bind casts the passed view to RelativeLayout, and the same object is stored
   * again in parentLayout.
   */
  public final RelativeLayout rootView;

  /**
   * First ID checked, so its absence is reported ahead of every other missing view.
   */
  public final ImageView specificationCloseIv;

  /**
   * Held as LoadDataView; if the view under specification_empty_layout is some other class, the
   * assignment in bind fails with ClassCastException rather than yielding null.
   */
  public final LoadDataView specificationEmptyLayout;

  /**
   * Found by the ID specification_parent_layout, unlike parentLayout just below, which is not
   * looked up at all.
   */
  public final RelativeLayout specificationParentLayout;

  /**
   * Always the same object as rootView; bind fills it from the root cast rather than from an ID
   * lookup.
   */
  public final RelativeLayout parentLayout;

  public final TextView takeawayCostpriceTv;

  public final TextView takeawayProdNameTv;

  public final RelativeLayout takeawayProdSpecificationBottomLayout;

  public final TextView takeawayProddetailPrice;

  public final TextView takeawayProddetailPriceLabel;

  public final LinearLayout takeawayProddetailShopnumberAdd;

  public final TextView takeawayProddetailShopnumberAddBtn;

  public final EditText takeawayProddetailShopnumberEtcount;

  public final LinearLayout takeawayProddetailShopnumberMain;

  public final LinearLayout takeawayProddetailShopnumberReduce;

  public final LinearLayout takeawayProductAdditionalAttributes;

  public final FlowLayout takeawayProductAdditionalAttributesFl;

  public final TextView takeawayProductAdditionalAttributesTitle;

  public final FlowLayout takeawayProductAttrs1Fl;

  public final LinearLayout takeawayProductAttrs1Main;

  public final TextView takeawayProductAttrs1Title;

  public final FlowLayout takeawayProductAttrs2Fl;

  public final LinearLayout takeawayProductAttrs2Main;

  public final TextView takeawayProductAttrs2Title;

  public final LinearLayout takeawayProductAttrsMain;

  /**
   * The only RecyclerView here; bind requires it to exist but sets no adapter, so it shows no
   * items until the caller attaches one.
   */
  public final RecyclerView takeawayProductExtendLabel;

  public final LinearLayout takeawayShopmenuListcontentAddLayout;

  public final LinearLayout takeawayShopmenuListcontentReduceLayout;

  /**
   * Typed as plain View, so any view class under v_dividing_line passes bind's check.
   */
  public final View vDividingLine;

  /**
   * Stores each reference as given, without checks; only bind guarantees non-null values. Argument
   * order must match this list, because many neighbours share a type, e.g. the LinearLayouts
   * takeawayProddetailShopnumberMain, takeawayProddetailShopnumberReduce and
   * takeawayProductAdditionalAttributes in a row, and swapping them would still compile.
   */
  public TakeawaySpecificationDialogBinding(RelativeLayout rootView, ImageView specificationCloseIv,
      LoadDataView specificationEmptyLayout, RelativeLayout specificationParentLayout,
      RelativeLayout parentLayout, TextView takeawayCostpriceTv, TextView takeawayProdNameTv,
      RelativeLayout takeawayProdSpecificationBottomLayout, TextView takeawayProddetailPrice,
      TextView takeawayProddetailPriceLabel, LinearLayout takeawayProddetailShopnumberAdd,
      TextView takeawayProddetailShopnumberAddBtn, EditText takeawayProddetailShopnumberEtcount,
      LinearLayout takeawayProddetailShopnumberMain,
      LinearLayout takeawayProddetailShopnumberReduce,
      LinearLayout takeawayProductAdditionalAttributes,
      FlowLayout takeawayProductAdditionalAttributesFl,
      TextView takeawayProductAdditionalAttributesTitle, FlowLayout takeawayProductAttrs1Fl,
      LinearLayout takeawayProductAttrs1Main, TextView takeawayProductAttrs1Title,
      FlowLayout takeawayProductAttrs2Fl, LinearLayout takeawayProductAttrs2Main,
      TextView takeawayProductAttrs2Title, LinearLayout takeawayProductAttrsMain,
      RecyclerView takeawayProductExtendLabel,
      LinearLayout takeawayShopmenuListcontentAddLayout,
      LinearLayout takeawayShopmenuListcontentReduceLayout, View vDividingLine) {
    this.rootView = rootView;
    this.specificationCloseIv = specificationCloseIv;
    this.specificationEmptyLayout = specificationEmptyLayout;
    this.specificationParentLayout = specificationParentLayout;
    this.parentLayout = parentLayout;
    this.takeawayCostpriceTv = takeawayCostpriceTv;
    this.takeawayProdNameTv = takeawayProdNameTv;
    this.takeawayProdSpecificationBottomLayout = takeawayProdSpecificationBottomLayout;
    this.takeawayProddetailPrice = takeawayProddetailPrice;
    this.takeawayProddetailPriceLabel = takeawayProddetailPriceLabel;
    this.takeawayProddetailShopnumberAdd = takeawayProddetailShopnumberAdd;
    this.takeawayProddetailShopnumberAddBtn = takeawayProddetailShopnumberAddBtn;
    this.takeawayProddetailShopnumberEtcount = takeawayProddetailShopnumberEtcount;
    this.takeawayProddetailShopnumberMain = takeawayProddetailShopnumberMain;
    this.takeawayProddetailShopnumberReduce = takeawayProddetailShopnumberReduce;
    this.takeawayProductAdditionalAttributes = takeawayProductAdditionalAttributes;
    this.takeawayProductAdditionalAttributesFl = takeawayProductAdditionalAttributesFl;
    this.takeawayProductAdditionalAttributesTitle = takeawayProductAdditionalAttributesTitle;
    this.takeawayProductAttrs1Fl = takeawayProductAttrs1Fl;
    this.takeawayProductAttrs1Main = takeawayProductAttrs1Main;
    this.takeawayProductAttrs1Title = takeawayProductAttrs1Title;
    this.takeawayProductAttrs2Fl = takeawayProductAttrs2Fl;
    this.takeawayProductAttrs2Main = takeawayProductAttrs2Main;
    this.takeawayProductAttrs2Title = takeawayProductAttrs2Title;
    this.takeawayProductAttrsMain = takeawayProductAttrsMain;
    this.takeawayProductExtendLabel = takeawayProductExtendLabel;
    this.takeawayShopmenuListcontentAddLayout = takeawayShopmenuListcontentAddLayout;
    this.takeawayShopmenuListcontentReduceLayout = takeawayShopmenuListcontentReduceLayout;
    this.vDividingLine = vDividingLine;
  }

  /**
   * Returns the same object as parentLayout, since both come from the one root cast.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attachment; the root gets no parent-derived layout params.
   */
  public static TakeawaySpecificationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawaySpecificationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the same root reaches bind whether or not it is attached; attaching
    // happens below through addView.
    View root = inflater.inflate(R.layout.takeaway_dialog_specification_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawaySpecificationDialogBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // With twenty-seven lookups, the reported ID is the earliest missing one in this sequence. If
    // takeaway_prod_name_tv and v_dividing_line are both absent, id is takeaway_prod_name_tv at
    // the break and v_dividing_line is never searched.
    missingId: {
      id = R.id.specification_close_iv;
      // findChildViewById is generic, so a view of the wrong class under this ID fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ImageView specificationCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (specificationCloseIv == null) {
        break missingId;
      }

      id = R.id.specification_empty_layout;
      LoadDataView specificationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.specification_parent_layout;
      RelativeLayout specificationParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (specificationParentLayout == null) {
        break missingId;
      }

      // The root doubles as parentLayout. This cast runs only after the first three lookups
      // succeed, so a non-RelativeLayout root that is also missing one of those three throws the
      // missing-view NullPointerException instead of ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      // From here the root is known to be a RelativeLayout, so any later failure comes from a
      // child lookup, not from the root type.
      id = R.id.takeaway_costprice_tv;
      TextView takeawayCostpriceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCostpriceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_prod_name_tv;
      TextView takeawayProdNameTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProdNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_prod_specification_bottom_layout;
      RelativeLayout takeawayProdSpecificationBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProdSpecificationBottomLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_price;
      TextView takeawayProddetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailPrice == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_price_label;
      TextView takeawayProddetailPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailPriceLabel == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_add;
      LinearLayout takeawayProddetailShopnumberAdd = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAdd == null) {
        break missingId;
      }

      // The add button is a TextView with its own ID, separate from the LinearLayout
      // takeaway_proddetail_shopnumber_add checked just before; both must exist.
      id = R.id.takeaway_proddetail_shopnumber_add_btn;
      TextView takeawayProddetailShopnumberAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAddBtn == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_etcount;
      EditText takeawayProddetailShopnumberEtcount = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberEtcount == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_main;
      LinearLayout takeawayProddetailShopnumberMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberMain == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_reduce;
      LinearLayout takeawayProddetailShopnumberReduce = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberReduce == null) {
        break missingId;
      }

      // The additional-attributes group needs its container, FlowLayout and title all present;
      // losing any one of them stops bind.
      id = R.id.takeaway_product_additional_attributes;
      LinearLayout takeawayProductAdditionalAttributes = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributes == null) {
        break missingId;
      }

      id = R.id.takeaway_product_additional_attributes_fl;
      FlowLayout takeawayProductAdditionalAttributesFl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributesFl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_additional_attributes_title;
      TextView takeawayProductAdditionalAttributesTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributesTitle == null) {
        break missingId;
      }

      // Each numbered attribute group is checked flow layout first, then container, then title, so
      // a group with none of its views reports its _fl ID.
      id = R.id.takeaway_product_attrs1_fl;
      FlowLayout takeawayProductAttrs1Fl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Fl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs1_main;
      LinearLayout takeawayProductAttrs1Main = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Main == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs1_title;
      TextView takeawayProductAttrs1Title = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Title == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_fl;
      FlowLayout takeawayProductAttrs2Fl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Fl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_main;
      LinearLayout takeawayProductAttrs2Main = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Main == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_title;
      TextView takeawayProductAttrs2Title = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Title == null) {
        break missingId;
      }

      // takeaway_product_attrs_main is checked after both numbered groups, so its absence is
      // reported only when all six of their views exist.
      id = R.id.takeaway_product_attrs_main;
      LinearLayout takeawayProductAttrsMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrsMain == null) {
        break missingId;
      }

      id = R.id.takeaway_product_extend_label;
      RecyclerView takeawayProductExtendLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductExtendLabel == null) {
        break missingId;
      }

      // These two LinearLayouts are separate from the shopnumber_add and shopnumber_reduce layouts
      // checked earlier; all four IDs must resolve.
      id = R.id.takeaway_shopmenu_listcontent_add_layout;
      LinearLayout takeawayShopmenuListcontentAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentAddLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_reduce_layout;
      LinearLayout takeawayShopmenuListcontentReduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentReduceLayout == null) {
        break missingId;
      }

      // Last of the twenty-seven lookups; once it passes, every child field is non-null.
      id = R.id.v_dividing_line;
      View vDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividingLine == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one that filled parentLayout, so rootView and
      // parentLayout are the same object. Arguments follow the constructor's parameter order
      // exactly.
      return new TakeawaySpecificationDialogBinding((RelativeLayout) rootView,
          specificationCloseIv, specificationEmptyLayout, specificationParentLayout, parentLayout,
          takeawayCostpriceTv, takeawayProdNameTv, takeawayProdSpecificationBottomLayout,
          takeawayProddetailPrice, takeawayProddetailPriceLabel,
          takeawayProddetailShopnumberAdd, takeawayProddetailShopnumberAddBtn,
          takeawayProddetailShopnumberEtcount, takeawayProddetailShopnumberMain,
          takeawayProddetailShopnumberReduce, takeawayProductAdditionalAttributes,
          takeawayProductAdditionalAttributesFl, takeawayProductAdditionalAttributesTitle,
          takeawayProductAttrs1Fl, takeawayProductAttrs1Main, takeawayProductAttrs1Title,
          takeawayProductAttrs2Fl, takeawayProductAttrs2Main, takeawayProductAttrs2Title,
          takeawayProductAttrsMain, takeawayProductExtendLabel,
          takeawayShopmenuListcontentAddLayout, takeawayShopmenuListcontentReduceLayout,
          vDividingLine);
    }
    // Reached only via break; getResourceName yields the package:id/name form, e.g. ending in
    // id/takeaway_product_attrs2_title when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
