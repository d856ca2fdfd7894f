/*
 * Binds the luck_index_head layout, a LinearLayout root holding a LimitScrollerView, a
 * BalanceScrollView, a CarouselPageIndicatorView, two RelativeLayouts, two LinearLayouts, a
 * RecyclerView and two TextViews. inflate builds the layout and delegates to bind, which looks up
 * these ten children in a fixed order and builds the holder from them. The lookups stop at the
 * first absent child and the exception names that id, so a partial holder is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * Every field is final and non-null once bind returns; the object only holds references and keeps
 * no other state.
 */
public final class LuckIndexHeadBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitScrollerView autotranstbBanner;

  @NonNull
  public final RelativeLayout balanceAdLayout;

  @NonNull
  public final BalanceScrollView balanceAdScroll;

  @NonNull
  public final CarouselPageIndicatorView balanceIndicatorLayout;

  @NonNull
  public final RelativeLayout luckAdLy;

  @NonNull
  public final LinearLayout luckSignLy;

  @NonNull
  public final LinearLayout luckerListLayout;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final RecyclerView signListv;

  @NonNull
  public final TextView signShowtip;

  public LuckIndexHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LimitScrollerView autotranstbBanner, @NonNull RelativeLayout balanceAdLayout,
      @NonNull BalanceScrollView balanceAdScroll,
      @NonNull CarouselPageIndicatorView balanceIndicatorLayout,
      @NonNull RelativeLayout luckAdLy, @NonNull LinearLayout luckSignLy,
      @NonNull LinearLayout luckerListLayout, @NonNull TextView signBtn,
      @NonNull RecyclerView signListv, @NonNull TextView signShowtip) {
    this.rootView = rootView;
    this.autotranstbBanner = autotranstbBanner;
    this.balanceAdLayout = balanceAdLayout;
    this.balanceAdScroll = balanceAdScroll;
    this.balanceIndicatorLayout = balanceIndicatorLayout;
    this.luckAdLy = luckAdLy;
    this.luckSignLy = luckSignLy;
    this.luckerListLayout = luckerListLayout;
    this.signBtn = signBtn;
    this.signListv = signListv;
    this.signShowtip = signShowtip;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckIndexHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when asked, so parent may be null only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.luck_index_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckIndexHeadBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    // The order of the ten lookups sets which id is reported when several are missing; for
    // instance a layout lacking both sign_btn and sign_showtip reports sign_btn.
    missingId: {
      id = R.id.autotranstb_banner;
      // findChildViewById returns the view with an unchecked cast to the variable's type, so a
      // child of another class under this id throws ClassCastException rather than breaking out.
      LimitScrollerView autotranstbBanner = ViewBindings.findChildViewById(rootView, id);
      if (autotranstbBanner == null) {
        break missingId;
      }

      id = R.id.balance_ad_layout;
      RelativeLayout balanceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdLayout == null) {
        break missingId;
      }

      id = R.id.balance_ad_scroll;
      BalanceScrollView balanceAdScroll = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdScroll == null) {
        break missingId;
      }

      id = R.id.balance_indicator_layout;
      CarouselPageIndicatorView balanceIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.luck_ad_ly;
      RelativeLayout luckAdLy = ViewBindings.findChildViewById(rootView, id);
      if (luckAdLy == null) {
        break missingId;
      }

      id = R.id.luck_sign_ly;
      LinearLayout luckSignLy = ViewBindings.findChildViewById(rootView, id);
      if (luckSignLy == null) {
        break missingId;
      }

      id = R.id.lucker_list_layout;
      LinearLayout luckerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckerListLayout == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_listv;
      RecyclerView signListv = ViewBindings.findChildViewById(rootView, id);
      if (signListv == null) {
        break missingId;
      }

      id = R.id.sign_showtip;
      TextView signShowtip = ViewBindings.findChildViewById(rootView, id);
      if (signShowtip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; the searches above cover only its descendants.
      return new LuckIndexHeadBinding((LinearLayout) rootView, autotranstbBanner, balanceAdLayout,
          balanceAdScroll, balanceIndicatorLayout, luckAdLy, luckSignLy, luckerListLayout, signBtn,
          signListv, signShowtip);
    }
    // Runs only via a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
