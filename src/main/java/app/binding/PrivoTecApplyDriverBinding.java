/*
 * Binds the privotec_activity_applydriver_two layout into one object of final view references.
 * inflate creates the tree under an optional parent and delegates to bind, which looks up twelve
 * child views by id in a fixed order and casts each to its field type: one TextView, three
 * EditTexts, a Button, a LinearLayout, three ImageViews and three FrameLayouts. Once every lookup
 * succeeds, the root is cast to RelativeLayout and all references go to the constructor. The first
 * absent id instead raises a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of privotec_activity_applydriver_two. Every field is set once by bind, and none
 * may be null.
 */
public final class PrivoTecApplyDriverBinding {
  /**
   * The inflated root, cast to RelativeLayout by bind; getRoot returns this object.
   */
  public final RelativeLayout rootView;

  public final TextView privotecApplydriveServicephone;

  public final EditText privotecApplydriverTwoCardnumber;

  /**
   * Checked by a Button cast, so a plain TextView element with this id fails binding with
   * ClassCastException even though Button extends TextView.
   */
  public final Button privotecApplydriverTwoCommit;

  public final LinearLayout privotecApplydriverTwoCommitMain;

  public final ImageView privotecApplydriverTwoDrivinglisence1;

  public final FrameLayout privotecApplydriverTwoDrivinglisence1Fmain;

  public final ImageView privotecApplydriverTwoDrivinglisence2;

  public final FrameLayout privotecApplydriverTwoDrivinglisence2Fmain;

  public final ImageView privotecApplydriverTwoGphoto;

  public final FrameLayout privotecApplydriverTwoGphotomain;

  public final EditText privotecApplydriverTwoName;

  public final EditText privotecApplydriverTwoPhone;

  public PrivoTecApplyDriverBinding(RelativeLayout rootView,
      TextView privotecApplydriveServicephone, EditText privotecApplydriverTwoCardnumber,
      Button privotecApplydriverTwoCommit, LinearLayout privotecApplydriverTwoCommitMain,
      ImageView privotecApplydriverTwoDrivinglisence1,
      FrameLayout privotecApplydriverTwoDrivinglisence1Fmain,
      ImageView privotecApplydriverTwoDrivinglisence2,
      FrameLayout privotecApplydriverTwoDrivinglisence2Fmain, ImageView privotecApplydriverTwoGphoto,
      FrameLayout privotecApplydriverTwoGphotomain, EditText privotecApplydriverTwoName,
      EditText privotecApplydriverTwoPhone) {
    this.rootView = rootView;
    this.privotecApplydriveServicephone = privotecApplydriveServicephone;
    this.privotecApplydriverTwoCardnumber = privotecApplydriverTwoCardnumber;
    this.privotecApplydriverTwoCommit = privotecApplydriverTwoCommit;
    this.privotecApplydriverTwoCommitMain = privotecApplydriverTwoCommitMain;
    this.privotecApplydriverTwoDrivinglisence1 = privotecApplydriverTwoDrivinglisence1;
    this.privotecApplydriverTwoDrivinglisence1Fmain = privotecApplydriverTwoDrivinglisence1Fmain;
    this.privotecApplydriverTwoDrivinglisence2 = privotecApplydriverTwoDrivinglisence2;
    this.privotecApplydriverTwoDrivinglisence2Fmain = privotecApplydriverTwoDrivinglisence2Fmain;
    this.privotecApplydriverTwoGphoto = privotecApplydriverTwoGphoto;
    this.privotecApplydriverTwoGphotomain = privotecApplydriverTwoGphotomain;
    this.privotecApplydriverTwoName = privotecApplydriverTwoName;
    this.privotecApplydriverTwoPhone = privotecApplydriverTwoPhone;
  }

  /**
   * Returns rootView; after inflate with attachToParent true, it is already a child of parent.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach, which leaves the root without
   * LayoutParams from any container.
   */
  public static PrivoTecApplyDriverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivoTecApplyDriverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root instead of
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.privotec_activity_applydriver_two, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing null with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    // bind receives the layout's root whether or not it was attached, and it may still throw after
    // the attach has happened.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with the twelve ids below it, each of the declared type or a
   * subclass.
   */
  public static PrivoTecApplyDriverBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block, and the statement after the block turns
    // the current id into an error message.
    missingId: {
      id = R.id.privotec_applydrive_servicephone;
      // This is the first lookup, so an absent privotec_applydrive_servicephone ends binding
      // before any other id is tried.
      TextView privotecApplydriveServicephone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriveServicephone == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_cardnumber;
      EditText privotecApplydriverTwoCardnumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoCardnumber == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_commit;
      Button privotecApplydriverTwoCommit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoCommit == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_commit_main;
      LinearLayout privotecApplydriverTwoCommitMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoCommitMain == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_drivinglisence1;
      ImageView privotecApplydriverTwoDrivinglisence1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoDrivinglisence1 == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_drivinglisence1_fmain;
      FrameLayout privotecApplydriverTwoDrivinglisence1Fmain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoDrivinglisence1Fmain == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_drivinglisence2;
      ImageView privotecApplydriverTwoDrivinglisence2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoDrivinglisence2 == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_drivinglisence2_fmain;
      FrameLayout privotecApplydriverTwoDrivinglisence2Fmain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoDrivinglisence2Fmain == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_gphoto;
      ImageView privotecApplydriverTwoGphoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoGphoto == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_gphotomain;
      FrameLayout privotecApplydriverTwoGphotomain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoGphotomain == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_name;
      EditText privotecApplydriverTwoName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoName == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_two_phone;
      EditText privotecApplydriverTwoPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (privotecApplydriverTwoPhone == null) {
        break missingId;
      }

      // Because the root is cast only here, a wrong root type is reported only when all twelve
      // children were found.
      return new PrivoTecApplyDriverBinding((RelativeLayout) rootView, privotecApplydriveServicephone,
          privotecApplydriverTwoCardnumber, privotecApplydriverTwoCommit,
          privotecApplydriverTwoCommitMain, privotecApplydriverTwoDrivinglisence1,
          privotecApplydriverTwoDrivinglisence1Fmain, privotecApplydriverTwoDrivinglisence2,
          privotecApplydriverTwoDrivinglisence2Fmain, privotecApplydriverTwoGphoto,
          privotecApplydriverTwoGphotomain, privotecApplydriverTwoName, privotecApplydriverTwoPhone);
    }
    // If, for example, the servicephone and cardnumber views exist but
    // privotec_applydriver_two_commit does not, id is that commit id and getResourceName yields
    // its package:id/ name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
