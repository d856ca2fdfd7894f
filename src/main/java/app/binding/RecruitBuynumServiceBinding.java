/*
 * Binds the views of recruit_activity_buynum_service_layout, whose root is a ScrollView. inflate
 * parses the layout, and the one-argument form passes no parent and does not attach. bind then
 * resolves eight child IDs in order and builds the holder, or throws a NullPointerException naming
 * the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class RecruitBuynumServiceBinding {
  /**
   * Root of the layout. bind casts the view it receives to ScrollView, so a root of another type
   * fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView buyBeforeTv;

  /**
   * IGridView is a view class of this app. The view with ID recruit_buy_setmeal_gv must be an
   * instance of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IGridView recruitBuySetmealGv;

  @NonNull
  public final ImageView recruitBuynumFlagIv;

  @NonNull
  public final RelativeLayout recruitBuynumTitleRl;

  @NonNull
  public final Button recruitCertificationBtn;

  @NonNull
  public final TextView recruitIntrodcutionTv;

  @NonNull
  public final Button recruitSureBuyBtn;

  @NonNull
  public final TextView recruitUsenumRemTv;

  public RecruitBuynumServiceBinding(@NonNull ScrollView rootView, @NonNull TextView buyBeforeTv,
      @NonNull IGridView recruitBuySetmealGv, @NonNull ImageView recruitBuynumFlagIv,
      @NonNull RelativeLayout recruitBuynumTitleRl, @NonNull Button recruitCertificationBtn,
      @NonNull TextView recruitIntrodcutionTv, @NonNull Button recruitSureBuyBtn,
      @NonNull TextView recruitUsenumRemTv) {
    this.rootView = rootView;
    this.buyBeforeTv = buyBeforeTv;
    this.recruitBuySetmealGv = recruitBuySetmealGv;
    this.recruitBuynumFlagIv = recruitBuynumFlagIv;
    this.recruitBuynumTitleRl = recruitBuynumTitleRl;
    this.recruitCertificationBtn = recruitCertificationBtn;
    this.recruitIntrodcutionTv = recruitIntrodcutionTv;
    this.recruitSureBuyBtn = recruitSureBuyBtn;
    this.recruitUsenumRemTv = recruitUsenumRemTv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets no LayoutParams from a parent and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static RecruitBuynumServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static RecruitBuynumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that parent, if given, supplies LayoutParams without attaching. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.recruit_activity_buynum_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitBuynumServiceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // A missing view breaks out of this block with id set to its ID, and only the return exits
    // normally. Example: if only recruit_sure_buy_btn is absent, the first six lookups succeed, id
    // becomes R.id.recruit_sure_buy_btn, that lookup returns null, and that name is reported.
    missingId: {
      id = R.id.buy_before_tv;
      TextView buyBeforeTv = ViewBindings.findChildViewById(rootView, id);
      if (buyBeforeTv == null) {
        break missingId;
      }

      id = R.id.recruit_buy_setmeal_gv;
      IGridView recruitBuySetmealGv = ViewBindings.findChildViewById(rootView, id);
      if (recruitBuySetmealGv == null) {
        break missingId;
      }

      id = R.id.recruit_buynum_flag_iv;
      ImageView recruitBuynumFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (recruitBuynumFlagIv == null) {
        break missingId;
      }

      id = R.id.recruit_buynum_title_rl;
      RelativeLayout recruitBuynumTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (recruitBuynumTitleRl == null) {
        break missingId;
      }

      id = R.id.recruit_certification_btn;
      Button recruitCertificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationBtn == null) {
        break missingId;
      }

      id = R.id.recruit_introdcution_tv;
      TextView recruitIntrodcutionTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitIntrodcutionTv == null) {
        break missingId;
      }

      id = R.id.recruit_sure_buy_btn;
      Button recruitSureBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (recruitSureBuyBtn == null) {
        break missingId;
      }

      id = R.id.recruit_usenum_rem_tv;
      TextView recruitUsenumRemTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitUsenumRemTv == null) {
        break missingId;
      }

      return new RecruitBuynumServiceBinding((ScrollView) rootView, buyBeforeTv, recruitBuySetmealGv,
          recruitBuynumFlagIv, recruitBuynumTitleRl, recruitCertificationBtn, recruitIntrodcutionTv,
          recruitSureBuyBtn, recruitUsenumRemTv);
    }
    // Resolves the numeric ID to its resource name for the exception message. An unknown ID makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
