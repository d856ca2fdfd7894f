/*
 * Binds the dialog layout, whose root is a RelativeLayout, and exposes an ImageView, a CardView, a
 * RecyclerView and a nested RelativeLayout as typed fields. Only the three-argument inflate exists
 * here, so callers always pass a parent (or null) and say whether to attach. bind does the lookups
 * and either returns an instance with every field set or throws NullPointerException naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShareHelpDialogBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CardView dialogCv;

  @NonNull
  public final RecyclerView listRecyclerview;

  @NonNull
  public final RelativeLayout titleRl;

  public ShareHelpDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull CardView dialogCv, @NonNull RecyclerView listRecyclerview,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogCv = dialogCv;
    this.listRecyclerview = listRecyclerview;
    this.titleRl = titleRl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater so the root gets layout params built for it. Attaching is
    // forced off, and the next step adds the root itself when asked.
    View root = inflater.inflate(R.layout.dialog_super_vip_share_help_list_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHelpDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_cv;
      CardView dialogCv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCv == null) {
        break missingId;
      }

      id = R.id.list_recyclerview;
      // findChildViewById returns a generic type, so a view under this id that is not a
      // RecyclerView makes the assignment throw ClassCastException, not the NullPointerException
      // path below.
      RecyclerView listRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      return new ShareHelpDialogBinding((RelativeLayout) rootView, closeIv, dialogCv,
          listRecyclerview, titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
