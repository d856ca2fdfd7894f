/*
 * Turns the inflated setdrivercard layout into a typed holder of its RelativeLayout root and six
 * child views. Callers either use an inflate overload, which inflates the layout and then calls
 * bind, or pass a view they already inflated straight to bind. bind looks up each required id in a
 * fixed order. It then either builds the holder through the constructor or throws a
 * NullPointerException that names the first id it could not find. The constructor only stores
 * references, so the holder shares its views with whoever owns the hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

/**
 * Holds the views of privotec_activity_setdrivercard under a RelativeLayout root. All six child
 * views are required.
 */
public final class PrivoTecSetDriverCardBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final EditText signEdit;

  @NonNull
  public final CircleImageView userHeadImage;

  @NonNull
  public final ImageView userHeadPhoto;

  public PrivoTecSetDriverCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView numberText, @NonNull Button commitButton,
      @NonNull FrameLayout mainLayout, @NonNull EditText signEdit,
      @NonNull CircleImageView userHeadImage, @NonNull ImageView userHeadPhoto) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.commitButton = commitButton;
    this.mainLayout = mainLayout;
    this.signEdit = signEdit;
    this.userHeadImage = userHeadImage;
    this.userHeadPhoto = userHeadPhoto;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivoTecSetDriverCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivoTecSetDriverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here;
    // attaching happens through the explicit addView below. If attachToParent is true, parent must
    // not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.privotec_activity_setdrivercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivoTecSetDriverCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id in this order is the one reported: number_tv first,
    // privotec_setdrivercard_userhead_photo last.
    missingId: {
      id = R.id.number_tv;
      TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.privotec_setdrivercard_commitbtn;
      Button commitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.privotec_setdrivercard_main;
      FrameLayout mainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.privotec_setdrivercard_sign;
      EditText signEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (signEdit == null) {
        break missingId;
      }

      id = R.id.privotec_setdrivercard_userhead;
      CircleImageView userHeadImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.privotec_setdrivercard_userhead_photo;
      ImageView userHeadPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadPhoto == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of another type fails
      // here with a ClassCastException rather than with the missing-id message.
      return new PrivoTecSetDriverCardBinding((RelativeLayout) rootView, numberText, commitButton,
          mainLayout, signEdit, userHeadImage, userHeadPhoto);
    }
    // Example: if only signEdit is absent, the three earlier lookups succeed and id still holds
    // R.id.privotec_setdrivercard_sign at the break. The message therefore ends with the resource
    // name whose entry part is privotec_setdrivercard_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
