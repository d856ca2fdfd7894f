/*
 * Holds typed references to thirteen views of the activity_nickname_icon layout, plus its root,
 * which must be a LinearLayout. Both inflate methods build the view tree and hand it to bind. bind
 * looks up each view by id in a fixed order and passes them, with the root, to the constructor. A
 * binding is returned only when every lookup finds a view; the first id that finds nothing ends
 * the search and is named in a NullPointerException. The instance holds no other state, so its
 * fields refer to whatever tree the caller keeps alive.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ActivityNicknameIconBinding {
  public final LinearLayout rootView;

  public final TextView changeIcTv;

  public final TextView forgetTv;

  public final LoadDataView loadDataView;

  public final ImageView manIv;

  public final RelativeLayout manRl;

  public final TextView manTv;

  public final EditText nicknameEt;

  public final CircleImageView picIv;

  public final ImageView refreshIv;

  public final View topView;

  public final ImageView womanIv;

  public final RelativeLayout womanRl;

  public final TextView womanTv;

  /**
   * Assigns the views bind has already resolved and checks nothing, so calling it directly with
   * nulls yields a binding whose fields are null.
   */
  public ActivityNicknameIconBinding(LinearLayout rootView,
      TextView changeIcTv, TextView forgetTv,
      LoadDataView loadDataView, ImageView manIv,
      RelativeLayout manRl, TextView manTv, EditText nicknameEt,
      CircleImageView picIv, ImageView refreshIv, View topView,
      ImageView womanIv, RelativeLayout womanRl, TextView womanTv) {
    this.rootView = rootView;
    this.changeIcTv = changeIcTv;
    this.forgetTv = forgetTv;
    this.loadDataView = loadDataView;
    this.manIv = manIv;
    this.manRl = manRl;
    this.manTv = manTv;
    this.nicknameEt = nicknameEt;
    this.picIv = picIv;
    this.refreshIv = refreshIv;
    this.topView = topView;
    this.womanIv = womanIv;
    this.womanRl = womanRl;
    this.womanTv = womanTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no parent-specific LayoutParams for the root
   * from its layout_ attributes; use the three-argument form when the target container is known.
   */
  public static ActivityNicknameIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNicknameIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type; the
    // false keeps the inflater from attaching, and the next lines attach only on request. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_nickname_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the resource id into id before searching, so a null result that breaks out of
   * the labeled block leaves id naming that view. Example: if change_ic_tv and forget_tv are found
   * but load_data_view is not, id stays at R.id.load_data_view, the ten later lookups never run,
   * and the exception names load_data_view.
   */
  public static ActivityNicknameIconBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.change_ic_tv;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when nothing matches; its generic result is cast to the declared
      // type, so a view of another class at this id throws ClassCastException.
      TextView changeIcTv = ViewBindings.findChildViewById(rootView, id);
      if (changeIcTv == null) {
        break missingId;
      }

      id = R.id.forget_tv;
      TextView forgetTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.man_iv;
      ImageView manIv = ViewBindings.findChildViewById(rootView, id);
      if (manIv == null) {
        break missingId;
      }

      id = R.id.man_rl;
      RelativeLayout manRl = ViewBindings.findChildViewById(rootView, id);
      if (manRl == null) {
        break missingId;
      }

      id = R.id.man_tv;
      TextView manTv = ViewBindings.findChildViewById(rootView, id);
      if (manTv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      CircleImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.woman_iv;
      ImageView womanIv = ViewBindings.findChildViewById(rootView, id);
      if (womanIv == null) {
        break missingId;
      }

      id = R.id.woman_rl;
      RelativeLayout womanRl = ViewBindings.findChildViewById(rootView, id);
      if (womanRl == null) {
        break missingId;
      }

      id = R.id.woman_tv;
      TextView womanTv = ViewBindings.findChildViewById(rootView, id);
      if (womanTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after all thirteen lookups succeed.
      return new ActivityNicknameIconBinding((LinearLayout) rootView, changeIcTv, forgetTv,
          loadDataView, manIv, manRl, manTv, nicknameEt, picIv, refreshIv, topView, womanIv,
          womanRl, womanTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
