/*
 * Holds the two text views of a bank list row under a RelativeLayout root. inflate builds the row,
 * optionally adds it to the given parent, and delegates to bind. bind finds code_tv and then
 * name_tv, and throws naming whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 银行 item layout
 */
public final class ItemBankBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView nameTv;

  public ItemBankBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView codeTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only this three-argument form exists, so callers always choose the parent, which may be
    // null, and the attach flag themselves.
    View root = inflater.inflate(R.layout.item_bank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both text views are missing the exception names code_tv.
      id = R.id.code_tv;
      TextView codeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Only after both children are found is the root cast, so a wrong root type surfaces as
      // ClassCastException here.
      return new ItemBankBinding((RelativeLayout) rootView, codeTv, nameTv);
    }
    // id still holds the failing lookup, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
