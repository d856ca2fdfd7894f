/*
 * Binds the leaderboard details layout: a LinearLayout root with a ListView, a LoadDataView and
 * three parallel slots numbered 1 to 3. Each slot is made of a CircleImageView, two LinearLayouts
 * and two TextViews. The only inflate takes a parent and an attach flag, inflates
 * R.layout.secondary_leaderboard_details_fragment and passes the root to bind. bind resolves
 * seventeen ids in order and hands them to the constructor, which stores them. The first absent id
 * ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;


public final class SecondaryLeaderboardDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The number suffix ties fields together: headImg1, headIvLl1, headLl1, nameTv1 and priceTv1 all
   * come from ids ending in 1, and the same holds for 2 and 3. Code that fills one slot should use
   * a single suffix throughout.
   */
  @NonNull
  public final CircleImageView headImg1;

  @NonNull
  public final CircleImageView headImg2;

  @NonNull
  public final CircleImageView headImg3;

  /**
   * headIvLl fields come from head_iv_ll ids and headLl fields from head_ll ids. Both sets are
   * LinearLayouts, so mixing them up compiles without error.
   */
  @NonNull
  public final LinearLayout headIvLl1;

  @NonNull
  public final LinearLayout headIvLl2;

  @NonNull
  public final LinearLayout headIvLl3;

  @NonNull
  public final LinearLayout headLl1;

  @NonNull
  public final LinearLayout headLl2;

  @NonNull
  public final LinearLayout headLl3;

  /**
   * Bound to the plain id listview. The cast accepts ListView or a subclass, and any other type
   * under that id throws ClassCastException.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView nameTv1;

  @NonNull
  public final TextView nameTv2;

  @NonNull
  public final TextView nameTv3;

  @NonNull
  public final TextView priceTv1;

  @NonNull
  public final TextView priceTv2;

  @NonNull
  public final TextView priceTv3;

  /**
   * Takes the seventeen views after the root in the same order as the fields and bind's lookups.
   * Six of them are LinearLayouts and six are TextViews, so an argument moved within one of those
   * runs still compiles but fills the wrong slot.
   */
  public SecondaryLeaderboardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView headImg1, @NonNull CircleImageView headImg2,
      @NonNull CircleImageView headImg3, @NonNull LinearLayout headIvLl1,
      @NonNull LinearLayout headIvLl2, @NonNull LinearLayout headIvLl3,
      @NonNull LinearLayout headLl1, @NonNull LinearLayout headLl2,
      @NonNull LinearLayout headLl3, @NonNull ListView listview,
      @NonNull LoadDataView loadDataView, @NonNull TextView nameTv1, @NonNull TextView nameTv2,
      @NonNull TextView nameTv3, @NonNull TextView priceTv1, @NonNull TextView priceTv2,
      @NonNull TextView priceTv3) {
    this.rootView = rootView;
    this.headImg1 = headImg1;
    this.headImg2 = headImg2;
    this.headImg3 = headImg3;
    this.headIvLl1 = headIvLl1;
    this.headIvLl2 = headIvLl2;
    this.headIvLl3 = headIvLl3;
    this.headLl1 = headLl1;
    this.headLl2 = headLl2;
    this.headLl3 = headLl3;
    this.listview = listview;
    this.loadDataView = loadDataView;
    this.nameTv1 = nameTv1;
    this.nameTv2 = nameTv2;
    this.nameTv3 = nameTv3;
    this.priceTv1 = priceTv1;
    this.priceTv2 = priceTv2;
    this.priceTv3 = priceTv3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers always pass the parent and attach flag here. Passing null with false gives a root that
   * has no parent LayoutParams.
   */
  @NonNull
  public static SecondaryLeaderboardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so LayoutParams come from parent while attaching is left
    // to the flag below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_leaderboard_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryLeaderboardDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed. The return at the end of the block means the
    // lines after it run only on failure.
    missingId: {
      id = R.id.head_img1;
      CircleImageView headImg1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImg1 == null) {
        break missingId;
      }

      id = R.id.head_img2;
      CircleImageView headImg2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImg2 == null) {
        break missingId;
      }

      id = R.id.head_img3;
      CircleImageView headImg3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImg3 == null) {
        break missingId;
      }

      id = R.id.head_iv_ll1;
      LinearLayout headIvLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headIvLl1 == null) {
        break missingId;
      }

      id = R.id.head_iv_ll2;
      LinearLayout headIvLl2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headIvLl2 == null) {
        break missingId;
      }

      id = R.id.head_iv_ll3;
      LinearLayout headIvLl3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headIvLl3 == null) {
        break missingId;
      }

      id = R.id.head_ll1;
      LinearLayout headLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl1 == null) {
        break missingId;
      }

      id = R.id.head_ll2;
      LinearLayout headLl2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl2 == null) {
        break missingId;
      }

      id = R.id.head_ll3;
      LinearLayout headLl3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl3 == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.name_tv1;
      TextView nameTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv1 == null) {
        break missingId;
      }

      id = R.id.name_tv2;
      TextView nameTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv2 == null) {
        break missingId;
      }

      id = R.id.name_tv3;
      TextView nameTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv3 == null) {
        break missingId;
      }

      id = R.id.price_tv1;
      TextView priceTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv1 == null) {
        break missingId;
      }

      id = R.id.price_tv2;
      TextView priceTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv2 == null) {
        break missingId;
      }

      id = R.id.price_tv3;
      TextView priceTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seventeen lookups. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new SecondaryLeaderboardDetailsBinding((LinearLayout) rootView, headImg1, headImg2,
          headImg3, headIvLl1, headIvLl2, headIvLl3, headLl1, headLl2, headLl3, listview,
          loadDataView, nameTv1, nameTv2, nameTv3, priceTv1, priceTv2, priceTv3);
    }
    // For example, if only price_tv3 is absent, sixteen lookups succeed and the message ends with
    // "<package>:id/price_tv3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
