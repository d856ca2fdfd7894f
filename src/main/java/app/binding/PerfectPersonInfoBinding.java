/*
 * Builds a typed holder for the views of the forum_activity_perfectperson_info_layout layout.
 * Either inflate overload creates the hierarchy and passes its root to bind, which can also be
 * called on a root built elsewhere. bind looks up 31 child views by resource id, one at a time in
 * a fixed order, and stores each in a final field with the root, so callers reach views through
 * fields instead of repeated lookups. A missing child makes bind stop and throw a
 * NullPointerException naming the resource of the first id it failed to find; a root that is not a
 * RelativeLayout fails on the cast when the instance is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

/**
 * A view binding for use with the {@code R.layout.forum_activity_perfectperson_info_layout} layout file.
 *
 * @see #inflate
 * @see #bind
 */
public final class PerfectPersonInfoBinding {
  /**
   * The root view of this binding.
   */
  public final RelativeLayout rootView;

  public final TextView addressSettingTv;

  public final RelativeLayout addressShowRl;

  public final TextView addressTv;

  public final RelativeLayout ageItem;

  public final TextView ageSettingTv;

  public final TextView ageTv;

  public final ImageView arrowItem1;

  public final TextView bottomHintTv;

  public final TextView cityAddressTv;

  public final RelativeLayout cityItem;

  public final TextView citySettingTv;

  public final TextView copyInfoTv;

  public final RelativeLayout headItem;

  public final TextView headPortraitTv;

  public final TextView infoProgressTv;

  public final RelativeLayout nicknameItem;

  public final TextView nicknameSettingTv;

  public final TextView nicknameTv;

  public final TextView personSignTv;

  public final ImageView rightIv1;

  public final ImageView rightIv2;

  public final ImageView rightIv3;

  public final ImageView rightIv4;

  public final ImageView rightIv5;

  public final ImageView rightIv6;

  public final CircleImageView selfHeadImg;

  public final RelativeLayout sexItem;

  public final TextView sexNameTv;

  public final TextView sexTv;

  public final TextView signContentTv;

  public final RelativeLayout signItem;

  /**
   * Only assigns the given references and checks none of them, so a direct call can leave fields
   * null; bind only calls it once all 31 lookups have returned non-null.
   */
  public PerfectPersonInfoBinding(RelativeLayout rootView, TextView addressSettingTv,
      RelativeLayout addressShowRl, TextView addressTv, RelativeLayout ageItem, TextView ageSettingTv,
      TextView ageTv, ImageView arrowItem1, TextView bottomHintTv, TextView cityAddressTv,
      RelativeLayout cityItem, TextView citySettingTv, TextView copyInfoTv, RelativeLayout headItem,
      TextView headPortraitTv, TextView infoProgressTv, RelativeLayout nicknameItem,
      TextView nicknameSettingTv, TextView nicknameTv, TextView personSignTv,
      ImageView rightIv1, ImageView rightIv2, ImageView rightIv3, ImageView rightIv4,
      ImageView rightIv5, ImageView rightIv6, CircleImageView selfHeadImg, RelativeLayout sexItem,
      TextView sexNameTv, TextView sexTv, TextView signContentTv, RelativeLayout signItem) {
    // The same RelativeLayout that bind received, kept so getRoot can hand back the whole
    // hierarchy.
    this.rootView = rootView;
    this.addressSettingTv = addressSettingTv;
    this.addressShowRl = addressShowRl;
    this.addressTv = addressTv;
    this.ageItem = ageItem;
    this.ageSettingTv = ageSettingTv;
    this.ageTv = ageTv;
    this.arrowItem1 = arrowItem1;
    this.bottomHintTv = bottomHintTv;
    this.cityAddressTv = cityAddressTv;
    this.cityItem = cityItem;
    this.citySettingTv = citySettingTv;
    this.copyInfoTv = copyInfoTv;
    this.headItem = headItem;
    this.headPortraitTv = headPortraitTv;
    this.infoProgressTv = infoProgressTv;
    this.nicknameItem = nicknameItem;
    this.nicknameSettingTv = nicknameSettingTv;
    this.nicknameTv = nicknameTv;
    this.personSignTv = personSignTv;
    this.rightIv1 = rightIv1;
    this.rightIv2 = rightIv2;
    this.rightIv3 = rightIv3;
    this.rightIv4 = rightIv4;
    this.rightIv5 = rightIv5;
    this.rightIv6 = rightIv6;
    this.selfHeadImg = selfHeadImg;
    this.sexItem = sexItem;
    this.sexNameTv = sexNameTv;
    this.sexTv = sexTv;
    this.signContentTv = signContentTv;
    this.signItem = signItem;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, whether bind was reached through inflate
   * or called directly.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource without attaching it.
   */
  public static PerfectPersonInfoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent container and the
    // attach branch in the three-argument overload is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static PerfectPersonInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent build layout params for the root,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.forum_activity_perfectperson_info_layout, parent, false);
    // addView runs before bind, so if a required child is missing the root is already in the
    // parent when the NullPointerException leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup and the root cast happen in bind, so views built by either inflate overload and
    // views bound directly pass the same checks.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link PerfectPersonInfoBinding}.
   *
   * @param rootView the {@code View} to bind.
   * @return a new instance of {@link PerfectPersonInfoBinding} for the given {@code View}.
   * @throws NullPointerException if a required child view is missing.
   */
  public static PerfectPersonInfoBinding bind(View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the lookup that
    // failed and the code past the block can report it.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the throw
    // below. For example, if age_item is absent, the four lookups before it succeed, the fifth
    // returns null, id still equals R.id.age_item, and the message names that resource; the views
    // already found are discarded.
    missingId: {
      // Lookups run in the order of the constructor's parameters, and the first absent view ends
      // the search, so only one missing id is reported even when several are absent.
      id = R.id.address_setting_tv;
      // ViewBindings.findChildViewById searches the root's children for the id and returns null
      // when none has it; that null is the only failure these checks catch, while a view of the
      // wrong class fails on the cast instead.
      TextView addressSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressSettingTv == null) {
        break missingId;
      }

      id = R.id.address_show_rl;
      RelativeLayout addressShowRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressShowRl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.age_item;
      RelativeLayout ageItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ageItem == null) {
        break missingId;
      }

      id = R.id.age_setting_tv;
      TextView ageSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageSettingTv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.arrow_item_1;
      ImageView arrowItem1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowItem1 == null) {
        break missingId;
      }

      id = R.id.bottom_hint_tv;
      TextView bottomHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomHintTv == null) {
        break missingId;
      }

      id = R.id.city_address_tv;
      TextView cityAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityAddressTv == null) {
        break missingId;
      }

      id = R.id.city_item;
      RelativeLayout cityItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityItem == null) {
        break missingId;
      }

      id = R.id.city_setting_tv;
      TextView citySettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (citySettingTv == null) {
        break missingId;
      }

      id = R.id.copy_info_tv;
      TextView copyInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyInfoTv == null) {
        break missingId;
      }

      id = R.id.head_item;
      RelativeLayout headItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.head_portrait_tv;
      TextView headPortraitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headPortraitTv == null) {
        break missingId;
      }

      id = R.id.info_progress_tv;
      TextView infoProgressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoProgressTv == null) {
        break missingId;
      }

      id = R.id.nickname_item;
      RelativeLayout nicknameItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.nickname_setting_tv;
      TextView nicknameSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameSettingTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.person_sign_tv;
      TextView personSignTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personSignTv == null) {
        break missingId;
      }

      id = R.id.right_iv_1;
      ImageView rightIv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv1 == null) {
        break missingId;
      }

      id = R.id.right_iv_2;
      ImageView rightIv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv2 == null) {
        break missingId;
      }

      id = R.id.right_iv_3;
      ImageView rightIv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv3 == null) {
        break missingId;
      }

      id = R.id.right_iv_4;
      ImageView rightIv4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv4 == null) {
        break missingId;
      }

      id = R.id.right_iv_5;
      ImageView rightIv5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv5 == null) {
        break missingId;
      }

      id = R.id.right_iv_6;
      ImageView rightIv6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv6 == null) {
        break missingId;
      }

      // The declared type here is CircleImageView, so the view under self_head_img must be of that
      // class for the cast to succeed.
      id = R.id.self_head_img;
      CircleImageView selfHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (selfHeadImg == null) {
        break missingId;
      }

      id = R.id.sex_item;
      RelativeLayout sexItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexItem == null) {
        break missingId;
      }

      id = R.id.sex_name_tv;
      TextView sexNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexNameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the other ids, and must match the layout exactly
      // for the lookup to succeed.
      id = R.id.signContentTv;
      TextView signContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signContentTv == null) {
        break missingId;
      }

      id = R.id.sign_item;
      RelativeLayout signItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (signItem == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a RelativeLayout, and arguments must stay in
      // the constructor's order because several adjacent parameters share the TextView or
      // ImageView type and a swap would still compile.
      return new PerfectPersonInfoBinding((RelativeLayout) rootView, addressSettingTv, addressShowRl,
          addressTv, ageItem, ageSettingTv, ageTv, arrowItem1, bottomHintTv, cityAddressTv, cityItem,
          citySettingTv, copyInfoTv, headItem, headPortraitTv, infoProgressTv, nicknameItem,
          nicknameSettingTv, nicknameTv, personSignTv, rightIv1, rightIv2, rightIv3, rightIv4,
          rightIv5, rightIv6, selfHeadImg, sexItem, sexNameTv, sexTv, signContentTv, signItem);
    }
    // id still holds the value from the failed step, so the message names the first missing view;
    // getResourceName throws Resources.NotFoundException if that id is not among the resources
    // reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name in its message, so the failing lookup can be
    // found from the exception text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
