/*
 * Maps the forum_fragment_myhomepage_personaldata_tab_item tree onto one final field per required
 * child view plus its FrameLayout root. inflate builds the tree and passes the root to bind, which
 * looks each id up in a fixed order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. When every lookup succeeds, the views go to
 * the constructor by position. The constructor copies them into fields whose names do not always
 * match the ids, for example redpacket_tv ends up in redpacketLayout and loadview in loadView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class PersonalDataTabItemBinding {

  /**
   * Holds the root passed to bind and is what getRoot returns; unlike the other binding classes
   * here it is named rootLayout rather than rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Fields are final and set once in the constructor, so they keep pointing at the original views
   * even if the tree is later rearranged.
   */
  @NonNull
  public final RelativeLayout ageItem;

  @NonNull
  public final TextView ageNameTv;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView baskRecordTv;

  @NonNull
  public final TextView cityAddressTv;

  @NonNull
  public final RelativeLayout cityItem;

  @NonNull
  public final TextView citySettingTv;

  @NonNull
  public final TextView countTv;

  /**
   * Filled from R.id.his_redpacket, which has no _tv suffix; hisRentingTv and hisSecondTv likewise
   * come from his_renting and his_second.
   */
  @NonNull
  public final TextView hisRedpacketTv;

  @NonNull
  public final TextView hisRentingTv;

  @NonNull
  public final TextView hisSecondTv;

  /**
   * Filled from R.id.item_line_2; the next three image fields come from the item_onecity_img_1,
   * item_showorder_img_1 and item_win_img_1 ids.
   */
  @NonNull
  public final ImageView itemLine2Image;

  @NonNull
  public final ImageView itemOnecityImage;

  @NonNull
  public final ImageView itemShoworderImage;

  @NonNull
  public final ImageView itemWinImage;

  /**
   * Filled from R.id.loadview; the constructor parameter keeps that lowercase spelling.
   */
  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final RelativeLayout myOnecityItem;

  @NonNull
  public final RelativeLayout myShoworderItem;

  @NonNull
  public final RelativeLayout myWinItem;

  @NonNull
  public final RelativeLayout nicknameItem;

  @NonNull
  public final TextView nicknameSettingTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView orderRecordTv;

  @NonNull
  public final TextView personSignTv;

  @NonNull
  public final TextView redpacketNumberTv;

  /**
   * Filled from R.id.redpacket_tv; rentingLayout and secondLayout likewise come from renting_tv
   * and second_tv.
   */
  @NonNull
  public final RelativeLayout redpacketLayout;

  @NonNull
  public final TextView rentingNumberTv;

  @NonNull
  public final RelativeLayout rentingLayout;

  @NonNull
  public final RelativeLayout rlayoutMedal;

  @NonNull
  public final TextView secondNumberTv;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * The field is spelled Label here, while the id, local variable and constructor parameter use
   * lable; the same holds for selfDuobaoLabel below, whereas selfMedalLable keeps lable
   * throughout.
   */
  @NonNull
  public final TextView selfDuobaoHeadLabel;

  @NonNull
  public final TextView selfDuobaoLabel;

  @NonNull
  public final RelativeLayout selfDuobaoRl;

  @NonNull
  public final TextView selfMedalCount;

  @NonNull
  public final MyGridView selfMedalGv;

  @NonNull
  public final TextView selfMedalGz;

  @NonNull
  public final TextView selfMedalLable;

  @NonNull
  public final LinearLayout selfMedalLy;

  @NonNull
  public final RelativeLayout sexItem;

  @NonNull
  public final TextView sexNameTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView signContentTv;

  @NonNull
  public final RelativeLayout signItem;

  @NonNull
  public final TextView winRecordTv;

  /**
   * Arguments are matched purely by position, and most neighbours share a type such as TextView or
   * RelativeLayout. Swapping two of them therefore still compiles while wiring the wrong view to a
   * field, so keep this order in step with the call at the end of bind.
   */
  public PersonalDataTabItemBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull RelativeLayout ageItem, @NonNull TextView ageNameTv, @NonNull TextView ageTv,
      @NonNull TextView baskRecordTv, @NonNull TextView cityAddressTv,
      @NonNull RelativeLayout cityItem, @NonNull TextView citySettingTv,
      @NonNull TextView countTv, @NonNull TextView hisRedpacketTv, @NonNull TextView hisRentingTv,
      @NonNull TextView hisSecondTv, @NonNull ImageView itemLine2Image,
      @NonNull ImageView itemOnecityImage, @NonNull ImageView itemShoworderImage,
      @NonNull ImageView itemWinImage, @NonNull LoadDataView loadview,
      @NonNull NestedScrollView mainScroll, @NonNull RelativeLayout myOnecityItem,
      @NonNull RelativeLayout myShoworderItem, @NonNull RelativeLayout myWinItem,
      @NonNull RelativeLayout nicknameItem, @NonNull TextView nicknameSettingTv,
      @NonNull TextView nicknameTv, @NonNull TextView orderRecordTv,
      @NonNull TextView personSignTv, @NonNull TextView redpacketNumberTv,
      @NonNull RelativeLayout redpacketTv, @NonNull TextView rentingNumberTv,
      @NonNull RelativeLayout rentingTv, @NonNull RelativeLayout rlayoutMedal,
      @NonNull TextView secondNumberTv, @NonNull RelativeLayout secondTv,
      @NonNull TextView selfDuobaoHeadLable, @NonNull TextView selfDuobaoLable,
      @NonNull RelativeLayout selfDuobaoRl, @NonNull TextView selfMedalCount,
      @NonNull MyGridView selfMedalGv, @NonNull TextView selfMedalGz,
      @NonNull TextView selfMedalLable, @NonNull LinearLayout selfMedalLy,
      @NonNull RelativeLayout sexItem, @NonNull TextView sexNameTv, @NonNull TextView sexTv,
      @NonNull TextView signContentTv, @NonNull RelativeLayout signItem,
      @NonNull TextView winRecordTv) {
    // Each assignment copies its argument without any check, so the @NonNull promises rest on the
    // caller, which bind meets by rejecting null lookups first.
    this.rootLayout = rootView;
    this.ageItem = ageItem;
    this.ageNameTv = ageNameTv;
    this.ageTv = ageTv;
    this.baskRecordTv = baskRecordTv;
    this.cityAddressTv = cityAddressTv;
    this.cityItem = cityItem;
    this.citySettingTv = citySettingTv;
    this.countTv = countTv;
    this.hisRedpacketTv = hisRedpacketTv;
    this.hisRentingTv = hisRentingTv;
    this.hisSecondTv = hisSecondTv;
    this.itemLine2Image = itemLine2Image;
    this.itemOnecityImage = itemOnecityImage;
    this.itemShoworderImage = itemShoworderImage;
    this.itemWinImage = itemWinImage;
    this.loadView = loadview;
    this.mainScroll = mainScroll;
    this.myOnecityItem = myOnecityItem;
    this.myShoworderItem = myShoworderItem;
    this.myWinItem = myWinItem;
    this.nicknameItem = nicknameItem;
    this.nicknameSettingTv = nicknameSettingTv;
    this.nicknameTv = nicknameTv;
    this.orderRecordTv = orderRecordTv;
    this.personSignTv = personSignTv;
    this.redpacketNumberTv = redpacketNumberTv;
    this.redpacketLayout = redpacketTv;
    this.rentingNumberTv = rentingNumberTv;
    this.rentingLayout = rentingTv;
    this.rlayoutMedal = rlayoutMedal;
    this.secondNumberTv = secondNumberTv;
    this.secondLayout = secondTv;
    this.selfDuobaoHeadLabel = selfDuobaoHeadLable;
    this.selfDuobaoLabel = selfDuobaoLable;
    this.selfDuobaoRl = selfDuobaoRl;
    this.selfMedalCount = selfMedalCount;
    this.selfMedalGv = selfMedalGv;
    this.selfMedalGz = selfMedalGz;
    this.selfMedalLable = selfMedalLable;
    this.selfMedalLy = selfMedalLy;
    this.sexItem = sexItem;
    this.sexNameTv = sexNameTv;
    this.sexTv = sexTv;
    this.signContentTv = signContentTv;
    this.signItem = signItem;
    this.winRecordTv = winRecordTv;
  }

  /**
   * Returns the same FrameLayout that bind cast and stored, which is the outermost view of the
   * layout.
   */
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Always builds from the same layout resource; a layout variant that lacks any required id makes
   * bind throw instead of returning.
   */
  @NonNull
  public static PersonalDataTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than parent, while a given
    // parent still supplies the root's layout params. addView then attaches the root by hand.
    View root = inflater.inflate(R.layout.forum_fragment_myhomepage_personaldata_tab_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as one from inflate. rootView must be a FrameLayout
   * whose descendants carry every id looked up below.
   */
  @NonNull
  public static PersonalDataTabItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so after a break it names the child that was
    // missing.
    int id;
    // Lookups run in the order listed and the first absent id ends the block, so later ids are
    // never checked. If sex_tv and win_record_tv were both missing, only sex_tv would be reported.
    missingId: {
      id = R.id.age_item;
      // The lookup's return type comes from this variable, so a view of another class under
      // age_item throws ClassCastException here rather than reaching the missing-id path.
      RelativeLayout ageItem = ViewBindings.findChildViewById(rootView, id);
      if (ageItem == null) {
        break missingId;
      }

      id = R.id.age_name_tv;
      TextView ageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ageNameTv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.bask_record_tv;
      TextView baskRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (baskRecordTv == null) {
        break missingId;
      }

      id = R.id.city_address_tv;
      TextView cityAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (cityAddressTv == null) {
        break missingId;
      }

      id = R.id.city_item;
      RelativeLayout cityItem = ViewBindings.findChildViewById(rootView, id);
      if (cityItem == null) {
        break missingId;
      }

      id = R.id.city_setting_tv;
      TextView citySettingTv = ViewBindings.findChildViewById(rootView, id);
      if (citySettingTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.his_redpacket;
      TextView hisRedpacketTv = ViewBindings.findChildViewById(rootView, id);
      if (hisRedpacketTv == null) {
        break missingId;
      }

      id = R.id.his_renting;
      TextView hisRentingTv = ViewBindings.findChildViewById(rootView, id);
      if (hisRentingTv == null) {
        break missingId;
      }

      id = R.id.his_second;
      TextView hisSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (hisSecondTv == null) {
        break missingId;
      }

      // The local names here, itemLine2 and the Img1 variables, differ from the fields they end up
      // in; only their position in the final constructor call links them.
      id = R.id.item_line_2;
      ImageView itemLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.item_onecity_img_1;
      ImageView itemOnecityImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOnecityImg1 == null) {
        break missingId;
      }

      id = R.id.item_showorder_img_1;
      ImageView itemShoworderImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemShoworderImg1 == null) {
        break missingId;
      }

      id = R.id.item_win_img_1;
      ImageView itemWinImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemWinImg1 == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.my_onecity_item;
      RelativeLayout myOnecityItem = ViewBindings.findChildViewById(rootView, id);
      if (myOnecityItem == null) {
        break missingId;
      }

      id = R.id.my_showorder_item;
      RelativeLayout myShoworderItem = ViewBindings.findChildViewById(rootView, id);
      if (myShoworderItem == null) {
        break missingId;
      }

      id = R.id.my_win_item;
      RelativeLayout myWinItem = ViewBindings.findChildViewById(rootView, id);
      if (myWinItem == null) {
        break missingId;
      }

      id = R.id.nickname_item;
      RelativeLayout nicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.nickname_setting_tv;
      TextView nicknameSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameSettingTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.order_record_tv;
      TextView orderRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordTv == null) {
        break missingId;
      }

      id = R.id.person_sign_tv;
      TextView personSignTv = ViewBindings.findChildViewById(rootView, id);
      if (personSignTv == null) {
        break missingId;
      }

      id = R.id.redpacket_number_tv;
      TextView redpacketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (redpacketNumberTv == null) {
        break missingId;
      }

      // Declared RelativeLayout even though the id ends in _tv, so a TextView under this id would
      // make the assignment throw ClassCastException.
      id = R.id.redpacket_tv;
      RelativeLayout redpacketTv = ViewBindings.findChildViewById(rootView, id);
      if (redpacketTv == null) {
        break missingId;
      }

      id = R.id.renting_number_tv;
      TextView rentingNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (rentingNumberTv == null) {
        break missingId;
      }

      id = R.id.renting_tv;
      RelativeLayout rentingTv = ViewBindings.findChildViewById(rootView, id);
      if (rentingTv == null) {
        break missingId;
      }

      id = R.id.rlayout_medal;
      RelativeLayout rlayoutMedal = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutMedal == null) {
        break missingId;
      }

      id = R.id.second_number_tv;
      TextView secondNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      RelativeLayout secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.self_duobao_head_lable;
      TextView selfDuobaoHeadLable = ViewBindings.findChildViewById(rootView, id);
      if (selfDuobaoHeadLable == null) {
        break missingId;
      }

      id = R.id.self_duobao_lable;
      TextView selfDuobaoLable = ViewBindings.findChildViewById(rootView, id);
      if (selfDuobaoLable == null) {
        break missingId;
      }

      // The id spells Rl with a capital R; R.id names are Java identifiers and therefore
      // case-sensitive, so the lookup must match that spelling exactly.
      id = R.id.self_duobao_Rl;
      RelativeLayout selfDuobaoRl = ViewBindings.findChildViewById(rootView, id);
      if (selfDuobaoRl == null) {
        break missingId;
      }

      id = R.id.self_medal_count;
      TextView selfMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (selfMedalCount == null) {
        break missingId;
      }

      id = R.id.self_medal_gv;
      MyGridView selfMedalGv = ViewBindings.findChildViewById(rootView, id);
      if (selfMedalGv == null) {
        break missingId;
      }

      id = R.id.self_medal_gz;
      TextView selfMedalGz = ViewBindings.findChildViewById(rootView, id);
      if (selfMedalGz == null) {
        break missingId;
      }

      id = R.id.self_medal_lable;
      TextView selfMedalLable = ViewBindings.findChildViewById(rootView, id);
      if (selfMedalLable == null) {
        break missingId;
      }

      id = R.id.self_medal_ly;
      LinearLayout selfMedalLy = ViewBindings.findChildViewById(rootView, id);
      if (selfMedalLy == null) {
        break missingId;
      }

      id = R.id.sex_item;
      RelativeLayout sexItem = ViewBindings.findChildViewById(rootView, id);
      if (sexItem == null) {
        break missingId;
      }

      id = R.id.sex_name_tv;
      TextView sexNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sexNameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // One of the few camelCase ids in this layout; it is used as it stands, unlike the
      // snake_case ids around it.
      id = R.id.signContentTv;
      TextView signContentTv = ViewBindings.findChildViewById(rootView, id);
      if (signContentTv == null) {
        break missingId;
      }

      id = R.id.sign_item;
      RelativeLayout signItem = ViewBindings.findChildViewById(rootView, id);
      if (signItem == null) {
        break missingId;
      }

      id = R.id.win_record_tv;
      TextView winRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (winRecordTv == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter list. The root cast assumes a
      // FrameLayout and throws ClassCastException for any other root, even after all children were
      // found.
      return new PersonalDataTabItemBinding((android.widget.FrameLayout) rootView, ageItem,
          ageNameTv, ageTv, baskRecordTv, cityAddressTv, cityItem, citySettingTv, countTv,
          hisRedpacketTv, hisRentingTv, hisSecondTv, itemLine2, itemOnecityImg1,
          itemShoworderImg1, itemWinImg1, loadview, mainScroll, myOnecityItem, myShoworderItem,
          myWinItem, nicknameItem, nicknameSettingTv, nicknameTv, orderRecordTv, personSignTv,
          redpacketNumberTv, redpacketTv, rentingNumberTv, rentingTv, rlayoutMedal, secondNumberTv,
          secondTv, selfDuobaoHeadLable, selfDuobaoLable, selfDuobaoRl, selfMedalCount, selfMedalGv,
          selfMedalGz, selfMedalLable, selfMedalLy, sexItem, sexNameTv, sexTv, signContentTv,
          signItem, winRecordTv);
    }
    // getResourceName gives the package:type/entry form, so a missing win_record_tv yields a
    // message ending in id/win_record_tv. Throwing here means bind never returns a partly bound
    // object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
