/*
 * Gives callers typed references to the views of the dialog_other_balance_layout layout, so they
 * need no lookups of their own. inflate builds the view tree and passes its root to bind. bind
 * finds each of the seven child IDs in turn, and only when all are present does it call the
 * constructor that stores them in final fields. The first missing ID stops binding with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OtherBalanceDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  public OtherBalanceDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull TextView btnOk, @NonNull ImageView closeIv, @NonNull TextView descTv,
      @NonNull RecyclerView listRv, @NonNull NestedScrollView scrollView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.btnOk = btnOk;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.listRv = listRv;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherBalanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the new root, while false makes inflate
    // return the layout's own root rather than parent, which bind needs for its LinearLayout cast.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_other_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherBalanceDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // return is skipped and the code reaches the throw. Checks run in the order written, so if
    // both close_iv and title_tv were absent, the message would name close_iv.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here even when all seven children exist.
      return new OtherBalanceDialogBinding((LinearLayout) rootView, btnLl, btnOk, closeIv, descTv,
          listRv, scrollView, titleTv);
    }
    // Turns the int ID into its full resource name, in the form package:id/btn_ok, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
