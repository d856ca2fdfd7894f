/*
 * Wraps the inflated contact layout in an object that holds its LinearLayout root and its one
 * required TextView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the child and either builds the instance or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ContactMerchantBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContact;

  public ContactMerchantBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.tvContact = tvContact;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_merchant_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException
      // after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactMerchantBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other view throws
      // ClassCastException here.
      return new ContactMerchantBinding((LinearLayout) rootView, tvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
