/*
 * Gives typed, final fields for the fifty-three required children of the
 * csl_activity_house_publish layout. These are text inputs, text views, LinearLayout rows, three
 * radio groups with their buttons, two IGridView views, a CheckBox, an ImageView and a ScrollView.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each child by id
 * in alphabetical order, casts it, and passes the root plus all children to the constructor in
 * that same order. The first absent id ends the lookups with a NullPointerException naming it, so
 * an instance from bind never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import androidx.viewbinding.ViewBindings;

public final class HousePublishBinding {
  /**
   * The layout's root, cast from the view bind received; getRoot returns it, and every other
   * field's view was found beneath it.
   */
  public final LinearLayout rootView;

  /**
   * Declared CheckBox even though the id is check_iv; bind's cast throws ClassCastException if the
   * layout puts a plain ImageView there.
   */
  public final CheckBox checkIv;

  /**
   * Every field ending in Ll or Ly is a LinearLayout, every one ending in Et an EditText and every
   * one ending in Tv a TextView; bind casts to these classes, so changing a widget's class in the
   * layout means changing the field type too.
   */
  public final LinearLayout housePublishAddressLl;

  public final TextView housePublishAddressTv;

  public final EditText housePublishAreaEt;

  public final LinearLayout housePublishAreaLy;

  public final EditText housePublishBathroomEt;

  public final EditText housePublishBetEt;

  public final LinearLayout housePublishBetLy;

  public final LinearLayout housePublishDescriptionLl;

  public final TextView housePublishDescriptionTv;

  /**
   * Declared with the app's own IGridView class; the layout must use IGridView or a subclass at
   * house_publish_equipment_gridview, since a stock GridView fails the cast.
   */
  public final IGridView housePublishEquipmentGridview;

  public final EditText housePublishFloorEt;

  public final LinearLayout housePublishFloorLy;

  public final EditText housePublishFloorSumEt;

  public final LinearLayout housePublishFloorSumLy;

  /**
   * housePublishFromMiddle and housePublishFromPerson are held apart from housePublishFromRg; bind
   * checks that all three exist under the root but not that the buttons sit inside that group.
   */
  public final RadioButton housePublishFromMiddle;

  public final RadioButton housePublishFromPerson;

  public final RadioGroup housePublishFromRg;

  public final EditText housePublishHallEt;

  /**
   * The housing type fields follow the same pattern: two RadioButtons, their RadioGroup, a label,
   * a Tv and two LinearLayouts, each found by its own id.
   */
  public final RadioButton housePublishHousingTypeBusiness;

  public final TextView housePublishHousingTypeLabel;

  public final RadioButton housePublishHousingTypeLive;

  public final LinearLayout housePublishHousingTypeLy;

  public final LinearLayout housePublishHousingTypeLyBbg;

  public final RadioGroup housePublishHousingTypeRg;

  public final TextView housePublishHousingTypeTv;

  /**
   * Second IGridView field, under the same cast rule at house_publish_img_gridview.
   */
  public final IGridView housePublishImgGridview;

  /**
   * housePublishLinkManEt and housePublishMobileEt are plain EditText fields; nothing in this
   * class sets an input type or length limit on them.
   */
  public final EditText housePublishLinkManEt;

  public final EditText housePublishMobileEt;

  public final LinearLayout housePublishOrientationLl;

  public final LinearLayout housePublishOrientationLlLy;

  public final TextView housePublishOrientationTv;

  public final EditText housePublishPayEt;

  public final LinearLayout housePublishRenovationTypeLl;

  public final TextView housePublishRenovationTypeTv;

  public final EditText housePublishRentEt;

  /**
   * housePublishRentLabel and housePublishHousingTypeLabel are separate TextViews; bind ties no
   * label to any input.
   */
  public final TextView housePublishRentLabel;

  public final LinearLayout housePublishRentalTypeLy;

  public final LinearLayout housePublishRentalTypeLyBbg;

  /**
   * The rental type buttons and housePublishRentalTypeRg are likewise separate lookups;
   * housePublishRentalTypeTogther keeps the spelling of its id, house_publish_rental_type_togther.
   */
  public final RadioButton housePublishRentalTypePerson;

  public final RadioGroup housePublishRentalTypeRg;

  public final RadioButton housePublishRentalTypeTogther;

  public final TextView housePublishRentalTypeTv;

  public final EditText housePublishRoomEt;

  public final LinearLayout housePublishRoomLy;

  public final LinearLayout housePublishTitleLl;

  public final TextView housePublishTitleTv;

  public final ImageView housePublishUploadImg;

  public final LinearLayout housePublishVillageLl;

  public final TextView housePublishVillageTv;

  /**
   * A ScrollView found beneath the LinearLayout root, not the root itself; bind needs the view at
   * parent_scroll_view to be a ScrollView or a subclass.
   */
  public final ScrollView parentScrollView;

  /**
   * serveInfoTv and its container serveInfoTvLy sort after parent_scroll_view, so they are the
   * last ids bind tries.
   */
  public final TextView serveInfoTv;

  public final LinearLayout serveInfoTvLy;

  /**
   * Takes the root and fifty-three children in the alphabetical order of their ids. Many of them
   * share a class, so swapping two same-typed arguments in a direct call compiles without error;
   * bind passes them in id order, which keeps each field matched to its id.
   */
  public HousePublishBinding(LinearLayout rootView, CheckBox checkIv,
      LinearLayout housePublishAddressLl, TextView housePublishAddressTv,
      EditText housePublishAreaEt, LinearLayout housePublishAreaLy,
      EditText housePublishBathroomEt, EditText housePublishBetEt,
      LinearLayout housePublishBetLy, LinearLayout housePublishDescriptionLl,
      TextView housePublishDescriptionTv,
      IGridView housePublishEquipmentGridview, EditText housePublishFloorEt,
      LinearLayout housePublishFloorLy, EditText housePublishFloorSumEt,
      LinearLayout housePublishFloorSumLy, RadioButton housePublishFromMiddle,
      RadioButton housePublishFromPerson, RadioGroup housePublishFromRg,
      EditText housePublishHallEt,
      RadioButton housePublishHousingTypeBusiness,
      TextView housePublishHousingTypeLabel,
      RadioButton housePublishHousingTypeLive,
      LinearLayout housePublishHousingTypeLy,
      LinearLayout housePublishHousingTypeLyBbg,
      RadioGroup housePublishHousingTypeRg, TextView housePublishHousingTypeTv,
      IGridView housePublishImgGridview, EditText housePublishLinkManEt,
      EditText housePublishMobileEt, LinearLayout housePublishOrientationLl,
      LinearLayout housePublishOrientationLlLy,
      TextView housePublishOrientationTv, EditText housePublishPayEt,
      LinearLayout housePublishRenovationTypeLl,
      TextView housePublishRenovationTypeTv, EditText housePublishRentEt,
      TextView housePublishRentLabel, LinearLayout housePublishRentalTypeLy,
      LinearLayout housePublishRentalTypeLyBbg,
      RadioButton housePublishRentalTypePerson,
      RadioGroup housePublishRentalTypeRg,
      RadioButton housePublishRentalTypeTogther,
      TextView housePublishRentalTypeTv, EditText housePublishRoomEt,
      LinearLayout housePublishRoomLy, LinearLayout housePublishTitleLl,
      TextView housePublishTitleTv, ImageView housePublishUploadImg,
      LinearLayout housePublishVillageLl, TextView housePublishVillageTv,
      ScrollView parentScrollView, TextView serveInfoTv,
      LinearLayout serveInfoTvLy) {
    // Plain assignments with no null check, so a direct caller that passes null leaves that field
    // null for the object's whole life.
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.housePublishAddressLl = housePublishAddressLl;
    this.housePublishAddressTv = housePublishAddressTv;
    this.housePublishAreaEt = housePublishAreaEt;
    this.housePublishAreaLy = housePublishAreaLy;
    this.housePublishBathroomEt = housePublishBathroomEt;
    this.housePublishBetEt = housePublishBetEt;
    this.housePublishBetLy = housePublishBetLy;
    this.housePublishDescriptionLl = housePublishDescriptionLl;
    this.housePublishDescriptionTv = housePublishDescriptionTv;
    this.housePublishEquipmentGridview = housePublishEquipmentGridview;
    this.housePublishFloorEt = housePublishFloorEt;
    this.housePublishFloorLy = housePublishFloorLy;
    this.housePublishFloorSumEt = housePublishFloorSumEt;
    this.housePublishFloorSumLy = housePublishFloorSumLy;
    this.housePublishFromMiddle = housePublishFromMiddle;
    this.housePublishFromPerson = housePublishFromPerson;
    this.housePublishFromRg = housePublishFromRg;
    this.housePublishHallEt = housePublishHallEt;
    this.housePublishHousingTypeBusiness = housePublishHousingTypeBusiness;
    this.housePublishHousingTypeLabel = housePublishHousingTypeLabel;
    this.housePublishHousingTypeLive = housePublishHousingTypeLive;
    this.housePublishHousingTypeLy = housePublishHousingTypeLy;
    this.housePublishHousingTypeLyBbg = housePublishHousingTypeLyBbg;
    this.housePublishHousingTypeRg = housePublishHousingTypeRg;
    this.housePublishHousingTypeTv = housePublishHousingTypeTv;
    this.housePublishImgGridview = housePublishImgGridview;
    this.housePublishLinkManEt = housePublishLinkManEt;
    this.housePublishMobileEt = housePublishMobileEt;
    this.housePublishOrientationLl = housePublishOrientationLl;
    this.housePublishOrientationLlLy = housePublishOrientationLlLy;
    this.housePublishOrientationTv = housePublishOrientationTv;
    this.housePublishPayEt = housePublishPayEt;
    this.housePublishRenovationTypeLl = housePublishRenovationTypeLl;
    this.housePublishRenovationTypeTv = housePublishRenovationTypeTv;
    this.housePublishRentEt = housePublishRentEt;
    this.housePublishRentLabel = housePublishRentLabel;
    this.housePublishRentalTypeLy = housePublishRentalTypeLy;
    this.housePublishRentalTypeLyBbg = housePublishRentalTypeLyBbg;
    this.housePublishRentalTypePerson = housePublishRentalTypePerson;
    this.housePublishRentalTypeRg = housePublishRentalTypeRg;
    this.housePublishRentalTypeTogther = housePublishRentalTypeTogther;
    this.housePublishRentalTypeTv = housePublishRentalTypeTv;
    this.housePublishRoomEt = housePublishRoomEt;
    this.housePublishRoomLy = housePublishRoomLy;
    this.housePublishTitleLl = housePublishTitleLl;
    this.housePublishTitleTv = housePublishTitleTv;
    this.housePublishUploadImg = housePublishUploadImg;
    this.housePublishVillageLl = housePublishVillageLl;
    this.housePublishVillageTv = housePublishVillageTv;
    this.parentScrollView = parentScrollView;
    this.serveInfoTv = serveInfoTv;
    this.serveInfoTvLy = serveInfoTvLy;
  }

  /**
   * Returns the LinearLayout root; for an instance from bind, it is the ancestor of every other
   * field's view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams come from the root's layout_ attributes until the
   * view is added to a container.
   */
  public static HousePublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HousePublishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's root instead
    // of parent and bind receives the right view.
    View root = inflater.inflate(R.layout.csl_activity_house_publish, parent, false);
    // Attached by hand after inflating; parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if a found view
   * is not of the expected class; rootView must also be a LinearLayout, which is checked only
   * after every child is found.
   */
  public static HousePublishBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break missingId jumps past the return to the throw below, with id holding the id whose
    // lookup came back null.
    missingId: {
      // check_iv sorts before the house_publish_ ids, so if it and, say, house_publish_room_et are
      // both absent, only check_iv appears in the message.
      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // From here on every id starts with house_publish_ until parent_scroll_view; this
      // alphabetical order also fixes the order of the constructor's parameters.
      id = R.id.house_publish_address_ll;
      LinearLayout housePublishAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishAddressLl == null) {
        break missingId;
      }

      id = R.id.house_publish_address_tv;
      TextView housePublishAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishAddressTv == null) {
        break missingId;
      }

      id = R.id.house_publish_area_et;
      // The EditText cast also accepts subclasses such as AppCompatEditText, which AppCompat may
      // inflate in place of EditText.
      EditText housePublishAreaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishAreaEt == null) {
        break missingId;
      }

      id = R.id.house_publish_area_ly;
      LinearLayout housePublishAreaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishAreaLy == null) {
        break missingId;
      }

      id = R.id.house_publish_bathroom_et;
      EditText housePublishBathroomEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishBathroomEt == null) {
        break missingId;
      }

      id = R.id.house_publish_bet_et;
      EditText housePublishBetEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishBetEt == null) {
        break missingId;
      }

      id = R.id.house_publish_bet_ly;
      LinearLayout housePublishBetLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishBetLy == null) {
        break missingId;
      }

      id = R.id.house_publish_description_ll;
      LinearLayout housePublishDescriptionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishDescriptionLl == null) {
        break missingId;
      }

      id = R.id.house_publish_description_tv;
      TextView housePublishDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishDescriptionTv == null) {
        break missingId;
      }

      // First IGridView lookup: a view of another class here throws ClassCastException before any
      // later id is tried.
      id = R.id.house_publish_equipment_gridview;
      IGridView housePublishEquipmentGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishEquipmentGridview == null) {
        break missingId;
      }

      id = R.id.house_publish_floor_et;
      EditText housePublishFloorEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFloorEt == null) {
        break missingId;
      }

      id = R.id.house_publish_floor_ly;
      LinearLayout housePublishFloorLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFloorLy == null) {
        break missingId;
      }

      id = R.id.house_publish_floor_sum_et;
      EditText housePublishFloorSumEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFloorSumEt == null) {
        break missingId;
      }

      id = R.id.house_publish_floor_sum_ly;
      LinearLayout housePublishFloorSumLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFloorSumLy == null) {
        break missingId;
      }

      // The two from buttons come before their group only in id order; nothing here requires the
      // group to contain them.
      id = R.id.house_publish_from_middle;
      RadioButton housePublishFromMiddle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFromMiddle == null) {
        break missingId;
      }

      id = R.id.house_publish_from_person;
      RadioButton housePublishFromPerson = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFromPerson == null) {
        break missingId;
      }

      // The group is found as an independent descendant of rootView, so a layout that moves the
      // buttons out of it still passes bind.
      id = R.id.house_publish_from_rg;
      RadioGroup housePublishFromRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (housePublishFromRg == null) {
        break missingId;
      }

      id = R.id.house_publish_hall_et;
      EditText housePublishHallEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHallEt == null) {
        break missingId;
      }

      // Housing type lookups start here; business precedes label, live, ly, ly_bbg, rg and tv by
      // id spelling alone.
      id = R.id.house_publish_housing_type_business;
      RadioButton housePublishHousingTypeBusiness = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeBusiness == null) {
        break missingId;
      }

      id = R.id.house_publish_housing_type_label;
      TextView housePublishHousingTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeLabel == null) {
        break missingId;
      }

      id = R.id.house_publish_housing_type_live;
      RadioButton housePublishHousingTypeLive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeLive == null) {
        break missingId;
      }

      id = R.id.house_publish_housing_type_ly;
      LinearLayout housePublishHousingTypeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeLy == null) {
        break missingId;
      }

      // This id and house_publish_housing_type_ly are separate; both must exist, and each yields
      // its own LinearLayout field.
      id = R.id.house_publish_housing_type_ly_bbg;
      LinearLayout housePublishHousingTypeLyBbg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeLyBbg == null) {
        break missingId;
      }

      id = R.id.house_publish_housing_type_rg;
      RadioGroup housePublishHousingTypeRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeRg == null) {
        break missingId;
      }

      id = R.id.house_publish_housing_type_tv;
      TextView housePublishHousingTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishHousingTypeTv == null) {
        break missingId;
      }

      // Second IGridView lookup, under the same cast rule as the equipment one.
      id = R.id.house_publish_img_gridview;
      IGridView housePublishImgGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishImgGridview == null) {
        break missingId;
      }

      id = R.id.house_publish_link_man_et;
      EditText housePublishLinkManEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishLinkManEt == null) {
        break missingId;
      }

      id = R.id.house_publish_mobile_et;
      EditText housePublishMobileEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishMobileEt == null) {
        break missingId;
      }

      id = R.id.house_publish_orientation_ll;
      LinearLayout housePublishOrientationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishOrientationLl == null) {
        break missingId;
      }

      id = R.id.house_publish_orientation_ll_ly;
      LinearLayout housePublishOrientationLlLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishOrientationLlLy == null) {
        break missingId;
      }

      id = R.id.house_publish_orientation_tv;
      TextView housePublishOrientationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishOrientationTv == null) {
        break missingId;
      }

      id = R.id.house_publish_pay_et;
      EditText housePublishPayEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishPayEt == null) {
        break missingId;
      }

      id = R.id.house_publish_renovation_type_ll;
      LinearLayout housePublishRenovationTypeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRenovationTypeLl == null) {
        break missingId;
      }

      id = R.id.house_publish_renovation_type_tv;
      TextView housePublishRenovationTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRenovationTypeTv == null) {
        break missingId;
      }

      id = R.id.house_publish_rent_et;
      EditText housePublishRentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentEt == null) {
        break missingId;
      }

      id = R.id.house_publish_rent_label;
      TextView housePublishRentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentLabel == null) {
        break missingId;
      }

      // Rental type lookups mirror the housing type ones: two LinearLayouts, a button, the group,
      // the other button and the Tv.
      id = R.id.house_publish_rental_type_ly;
      LinearLayout housePublishRentalTypeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypeLy == null) {
        break missingId;
      }

      id = R.id.house_publish_rental_type_ly_bbg;
      LinearLayout housePublishRentalTypeLyBbg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypeLyBbg == null) {
        break missingId;
      }

      id = R.id.house_publish_rental_type_person;
      RadioButton housePublishRentalTypePerson = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypePerson == null) {
        break missingId;
      }

      id = R.id.house_publish_rental_type_rg;
      RadioGroup housePublishRentalTypeRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypeRg == null) {
        break missingId;
      }

      id = R.id.house_publish_rental_type_togther;
      RadioButton housePublishRentalTypeTogther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypeTogther == null) {
        break missingId;
      }

      id = R.id.house_publish_rental_type_tv;
      TextView housePublishRentalTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRentalTypeTv == null) {
        break missingId;
      }

      id = R.id.house_publish_room_et;
      EditText housePublishRoomEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRoomEt == null) {
        break missingId;
      }

      id = R.id.house_publish_room_ly;
      LinearLayout housePublishRoomLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishRoomLy == null) {
        break missingId;
      }

      id = R.id.house_publish_title_ll;
      LinearLayout housePublishTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishTitleLl == null) {
        break missingId;
      }

      id = R.id.house_publish_title_tv;
      TextView housePublishTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishTitleTv == null) {
        break missingId;
      }

      // Cast to ImageView; an ImageButton or other ImageView subclass in the layout also passes.
      id = R.id.house_publish_upload_img;
      ImageView housePublishUploadImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishUploadImg == null) {
        break missingId;
      }

      id = R.id.house_publish_village_ll;
      LinearLayout housePublishVillageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePublishVillageLl == null) {
        break missingId;
      }

      id = R.id.house_publish_village_tv;
      TextView housePublishVillageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housePublishVillageTv == null) {
        break missingId;
      }

      id = R.id.parent_scroll_view;
      ScrollView parentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      // Last lookup; getting past it means all fifty-three children were found.
      id = R.id.serve_info_tv_ly;
      LinearLayout serveInfoTvLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTvLy == null) {
        break missingId;
      }

      // The cast to LinearLayout is the final check: a root of any other class throws
      // ClassCastException here even though every child was found.
      return new HousePublishBinding((LinearLayout) rootView, checkIv, housePublishAddressLl,
          housePublishAddressTv, housePublishAreaEt, housePublishAreaLy, housePublishBathroomEt,
          housePublishBetEt, housePublishBetLy, housePublishDescriptionLl, housePublishDescriptionTv,
          housePublishEquipmentGridview, housePublishFloorEt, housePublishFloorLy,
          housePublishFloorSumEt, housePublishFloorSumLy, housePublishFromMiddle,
          housePublishFromPerson, housePublishFromRg, housePublishHallEt,
          housePublishHousingTypeBusiness, housePublishHousingTypeLabel, housePublishHousingTypeLive,
          housePublishHousingTypeLy, housePublishHousingTypeLyBbg, housePublishHousingTypeRg,
          housePublishHousingTypeTv, housePublishImgGridview, housePublishLinkManEt,
          housePublishMobileEt, housePublishOrientationLl, housePublishOrientationLlLy,
          housePublishOrientationTv, housePublishPayEt, housePublishRenovationTypeLl,
          housePublishRenovationTypeTv, housePublishRentEt, housePublishRentLabel,
          housePublishRentalTypeLy, housePublishRentalTypeLyBbg, housePublishRentalTypePerson,
          housePublishRentalTypeRg, housePublishRentalTypeTogther, housePublishRentalTypeTv,
          housePublishRoomEt, housePublishRoomLy, housePublishTitleLl, housePublishTitleTv,
          housePublishUploadImg, housePublishVillageLl, housePublishVillageTv, parentScrollView,
          serveInfoTv, serveInfoTvLy);
    }
    // getResourceName returns the package:id/name form; for example, with every id up to
    // house_publish_hall_et found but house_publish_housing_type_business absent, the message ends
    // with :id/house_publish_housing_type_business.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view always ends in this exception; bind returns no partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
