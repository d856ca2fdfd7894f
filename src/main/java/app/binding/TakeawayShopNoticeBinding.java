/*
 * Gives typed access to a notice dialog layout whose LinearLayout root holds a close icon, a title
 * image, a content text and an action text. The inflate overloads inflate the layout and pass the
 * root to bind, or a caller can bind an existing root directly. bind looks up the four children in
 * a fixed order. It returns a binding with every field set or throws a NullPointerException naming
 * the first id it could not find. The fields are final, so the binding keeps the same views for
 * its whole life.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * dialog_takeaway_shop_detail_notice.xml
 */
public final class TakeawayShopNoticeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoCheck;

  public TakeawayShopNoticeBinding(@NonNull LinearLayout root, @NonNull ImageView closeIv,
      @NonNull ImageView ivTitle, @NonNull TextView tvContent, @NonNull TextView tvGotoCheck) {
    this.root = root;
    this.closeIv = closeIv;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvGotoCheck = tvGotoCheck;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TakeawayShopNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayShopNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the inflated LinearLayout, not the
    // parent, which bind needs for its cast. Attaching is done afterwards by hand, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_takeaway_shop_detail_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayShopNoticeBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Worked example: if tv_content is absent, close_iv and iv_title are found, id keeps
    // R.id.tv_content, and the break skips the constructor. The thrown message then names that
    // resource, and tv_goto_check is never checked.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_check;
      TextView tvGotoCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoCheck == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a wrong root class surfaces as
      // ClassCastException rather than the labelled exception.
      return new TakeawayShopNoticeBinding((LinearLayout) rootView, closeIv, ivTitle, tvContent,
          tvGotoCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
