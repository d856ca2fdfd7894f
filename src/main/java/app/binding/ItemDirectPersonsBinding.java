/*
 * Binds item_direct_persons_layout. inflate loads it detached from its parent, optionally adds it,
 * and passes the root to bind. bind looks up each required child and constructs the binding from
 * them. The root must be a LinearLayout, and any missing id ends with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;

/**
 * Holds final references only, so one instance belongs to one inflated tree; a new tree needs a
 * new bind call.
 */
public final class ItemDirectPersonsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * The view under discuss_ratbar must be a RatingBar or subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RatingBar discussRatbar;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView evaTv;

  @NonNull
  public final ImageView imgIv;

  /**
   * FlowLayout is an app class; bind requires the view under label_fl to be one.
   */
  @NonNull
  public final FlowLayout labelFl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout toShoIndexLl;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView worktimeTv;

  /**
   * Stores arguments as given; bind is the path that ensures none of them is null.
   */
  public ItemDirectPersonsBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull TextView areaTv, @NonNull LinearLayout contentLl, @NonNull RatingBar discussRatbar,
      @NonNull TextView distanceTv, @NonNull TextView evaTv, @NonNull ImageView imgIv,
      @NonNull FlowLayout labelFl, @NonNull TextView nameTv, @NonNull TextView remarkTv,
      @NonNull LinearLayout toShoIndexLl, @NonNull ImageView typeIv, @NonNull TextView worktimeTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.areaTv = areaTv;
    this.contentLl = contentLl;
    this.discussRatbar = discussRatbar;
    this.distanceTv = distanceTv;
    this.evaTv = evaTv;
    this.imgIv = imgIv;
    this.labelFl = labelFl;
    this.nameTv = nameTv;
    this.remarkTv = remarkTv;
    this.toShoIndexLl = toShoIndexLl;
    this.typeIv = typeIv;
    this.worktimeTv = worktimeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here. attachToParent true needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static ItemDirectPersonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root itself; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.item_direct_persons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown, so when several views are absent the earliest is reported, for
   * example age_tv before worktime_tv.
   */
  @NonNull
  public static ItemDirectPersonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.discuss_ratbar;
      RatingBar discussRatbar = ViewBindings.findChildViewById(rootView, id);
      if (discussRatbar == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.eva_tv;
      TextView evaTv = ViewBindings.findChildViewById(rootView, id);
      if (evaTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.to_sho_index_ll;
      LinearLayout toShoIndexLl = ViewBindings.findChildViewById(rootView, id);
      if (toShoIndexLl == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.worktime_tv;
      TextView worktimeTv = ViewBindings.findChildViewById(rootView, id);
      if (worktimeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown even after every child was found.
      return new ItemDirectPersonsBinding((LinearLayout) rootView, ageTv, areaTv, contentLl,
          discussRatbar, distanceTv, evaTv, imgIv, labelFl, nameTv, remarkTv, toShoIndexLl, typeIv,
          worktimeTv);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
