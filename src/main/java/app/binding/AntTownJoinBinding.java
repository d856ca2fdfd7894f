/*
 * Wraps the views of the ant_town_join_activity_layout resource in one object. inflate builds the
 * tree from that layout and passes it to bind. bind finds twenty-three child views by id, and the
 * constructor keeps them, with the RelativeLayout root, in final fields so callers read them
 * without repeated lookups. bind can also be called on its own for a tree inflated elsewhere.
 * Either all twenty-three lookups succeed and a binding is returned, or a NullPointerException
 * names the first id that was not found and no binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class AntTownJoinBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind casts the root to RelativeLayout, so
   * the layout's top view must be one.
   */
  public final RelativeLayout rootView;

  public final CheckBox checkIv1;

  public final CheckBox checkIv2;

  public final CheckBox checkIv3;

  public final CheckBox checkIv4;

  public final CheckBox checkIv5;

  public final TextView checkIv5Tv;

  public final LinearLayout checkIvLy1;

  public final LinearLayout checkIvLy2;

  public final LinearLayout checkIvLy3;

  public final LinearLayout checkIvLy4;

  public final LinearLayout checkIvLy5;

  public final EditText etName;

  public final EditText etPhone;

  public final EditText etRemark;

  public final ImageView ivRight;

  public final LinearLayout llAntTown;

  public final LinearLayout llDesc;

  public final LinearLayout llName;

  public final LinearLayout llPhone;

  public final LinearLayout llType;

  public final TextView tvConcactUs;

  /**
   * tvTownName is an EditText, not a TextView, so it is editable like etName, etPhone and etRemark
   * despite its tv prefix.
   */
  public final EditText tvTownName;

  public final TextView tvTownTitle;

  /**
   * Only assigns the arguments and checks nothing, so a binding whose fields are all non-null
   * comes only through bind or inflate.
   */
  public AntTownJoinBinding(RelativeLayout rootView, CheckBox checkIv1,
      CheckBox checkIv2, CheckBox checkIv3, CheckBox checkIv4,
      CheckBox checkIv5, TextView checkIv5Tv, LinearLayout checkIvLy1,
      LinearLayout checkIvLy2, LinearLayout checkIvLy3,
      LinearLayout checkIvLy4, LinearLayout checkIvLy5, EditText etName,
      EditText etPhone, EditText etRemark, ImageView ivRight,
      LinearLayout llAntTown, LinearLayout llDesc, LinearLayout llName,
      LinearLayout llPhone, LinearLayout llType, TextView tvConcactUs,
      EditText tvTownName, TextView tvTownTitle) {
    this.rootView = rootView;
    this.checkIv1 = checkIv1;
    this.checkIv2 = checkIv2;
    this.checkIv3 = checkIv3;
    this.checkIv4 = checkIv4;
    this.checkIv5 = checkIv5;
    this.checkIv5Tv = checkIv5Tv;
    this.checkIvLy1 = checkIvLy1;
    this.checkIvLy2 = checkIvLy2;
    this.checkIvLy3 = checkIvLy3;
    this.checkIvLy4 = checkIvLy4;
    this.checkIvLy5 = checkIvLy5;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.ivRight = ivRight;
    this.llAntTown = llAntTown;
    this.llDesc = llDesc;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llType = llType;
    this.tvConcactUs = tvConcactUs;
    this.tvTownName = tvTownName;
    this.tvTownTitle = tvTownTitle;
  }

  /**
   * Returns the same stored root on every call, so the whole tree can be placed on screen or added
   * to a parent.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  public static AntTownJoinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AntTownJoinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // suited to that parent, and attaching happens separately below so bind receives the inflated
    // root either way.
    View root = inflater.inflate(R.layout.ant_town_join_activity_layout, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AntTownJoinBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which skips
    // the return below. The lookups run in the order written, so the first absent view is the one
    // reported.
    missingId: {
      id = R.id.check_iv1;
      CheckBox checkIv1 = ViewBindings.findChildViewById(rootView, id);
      if (checkIv1 == null) {
        break missingId;
      }

      id = R.id.check_iv2;
      CheckBox checkIv2 = ViewBindings.findChildViewById(rootView, id);
      if (checkIv2 == null) {
        break missingId;
      }

      id = R.id.check_iv3;
      CheckBox checkIv3 = ViewBindings.findChildViewById(rootView, id);
      if (checkIv3 == null) {
        break missingId;
      }

      id = R.id.check_iv4;
      CheckBox checkIv4 = ViewBindings.findChildViewById(rootView, id);
      if (checkIv4 == null) {
        break missingId;
      }

      id = R.id.check_iv5;
      CheckBox checkIv5 = ViewBindings.findChildViewById(rootView, id);
      if (checkIv5 == null) {
        break missingId;
      }

      id = R.id.check_iv5_tv;
      TextView checkIv5Tv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv5Tv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly1;
      LinearLayout checkIvLy1 = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy1 == null) {
        break missingId;
      }

      id = R.id.check_iv_ly2;
      LinearLayout checkIvLy2 = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy2 == null) {
        break missingId;
      }

      id = R.id.check_iv_ly3;
      LinearLayout checkIvLy3 = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy3 == null) {
        break missingId;
      }

      id = R.id.check_iv_ly4;
      LinearLayout checkIvLy4 = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy4 == null) {
        break missingId;
      }

      id = R.id.check_iv_ly5;
      LinearLayout checkIvLy5 = ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy5 == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_ant_town;
      LinearLayout llAntTown = ViewBindings.findChildViewById(rootView, id);
      if (llAntTown == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_concact_us;
      TextView tvConcactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvConcactUs == null) {
        break missingId;
      }

      id = R.id.tv_town_name;
      EditText tvTownName = ViewBindings.findChildViewById(rootView, id);
      if (tvTownName == null) {
        break missingId;
      }

      id = R.id.tv_town_title;
      TextView tvTownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTownTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast needs rootView to
      // be a RelativeLayout, or it throws ClassCastException instead.
      return new AntTownJoinBinding((RelativeLayout) rootView, checkIv1, checkIv2, checkIv3,
          checkIv4, checkIv5, checkIv5Tv, checkIvLy1, checkIvLy2, checkIvLy3, checkIvLy4,
          checkIvLy5, etName, etPhone, etRemark, ivRight, llAntTown, llDesc, llName, llPhone,
          llType, tvConcactUs, tvTownName, tvTownTitle);
    }
    // Example: if check_iv1 to check_iv4 are found but check_iv5 is not, id here is
    // R.id.check_iv5, and the message ends with a resource name of the form package:id/check_iv5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
