/*
 * Inflates dialog_eb_add_person_layout and holds each of its named views in a public final field,
 * so callers reach the edit texts and buttons without their own lookups. Both inflate overloads
 * end in bind, which looks the children up by id in a fixed order and either builds the object or
 * throws for the first id it cannot find.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class AddPersonDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final EditText cardEt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * When bind builds the object, this is the same object as rootView, because bind casts the root
   * a second time instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout frameRoot;

  @NonNull
  public final View emptyView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final EditText phoneEt;

  public AddPersonDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull EditText cardEt, @NonNull ImageView closeIv, @NonNull TextView confirmTv,
      @NonNull LinearLayout contentLl, @NonNull RelativeLayout frameRoot, @NonNull View emptyView,
      @NonNull EditText nameEt, @NonNull TextView operateTv, @NonNull EditText phoneEt) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cardEt = cardEt;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentLl = contentLl;
    this.frameRoot = frameRoot;
    this.emptyView = emptyView;
    this.nameEt = nameEt;
    this.operateTv = operateTv;
    this.phoneEt = phoneEt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPersonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPersonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout parameters, and the
    // addView below does the attaching. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_eb_add_person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPersonDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break out of the labeled block it still holds the id
    // that was missing.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      // A view of another type under this id fails the cast in this assignment with
      // ClassCastException instead of reaching the break.
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.card_et;
      EditText cardEt = ViewBindings.findChildViewById(rootView, id);
      if (cardEt == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // No id lookup guards this cast, so a root that is not a RelativeLayout throws
      // ClassCastException here, before empty_view is checked.
      RelativeLayout frameRoot = (RelativeLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      return new AddPersonDialogBinding((RelativeLayout) rootView, bottomLl, cardEt, closeIv,
          confirmTv, contentLl, frameRoot, emptyView, nameEt, operateTv, phoneEt);
    }
    // Reached only through a break. Only the first missing id in lookup order is named, as its
    // full package:type/entry resource name, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
