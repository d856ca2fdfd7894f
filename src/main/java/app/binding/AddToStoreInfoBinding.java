/*
 * Connects activity_add_to_store_info to code. inflate creates the tree, and bind locates a
 * TextView, two EditTexts and a LinearLayout below the root, which the holder exposes as final
 * fields. A layout lacking any of the four ids makes bind throw instead of returning a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_add_to_store_info.
 */
public final class AddToStoreInfoBinding {
  public final LinearLayout rootView;

  public final TextView tvStoreTime;

  public final EditText etPhone;

  public final EditText etContacts;

  public final LinearLayout layoutStoreTime;

  public AddToStoreInfoBinding(LinearLayout rootView, TextView tvStoreTime, EditText etPhone,
      EditText etContacts, LinearLayout layoutStoreTime) {
    this.rootView = rootView;
    this.tvStoreTime = tvStoreTime;
    this.etPhone = etPhone;
    this.etContacts = etContacts;
    this.layoutStoreTime = layoutStoreTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddToStoreInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddToStoreInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added to it in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_to_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddToStoreInfoBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.tv_store_time;
      TextView tvStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTime == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // Example: if tv_store_time exists but et_phone does not, id equals R.id.et_phone at the
      // break. The exception text then ends with the resource name of et_phone, and et_contacts is
      // never checked.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_contacts;
      EditText etContacts = ViewBindings.findChildViewById(rootView, id);
      if (etContacts == null) {
        break missingId;
      }

      id = R.id.layout_store_time;
      // The implicit cast to LinearLayout happens on this assignment, so a view of another class
      // at layout_store_time throws ClassCastException here rather than the NullPointerException
      // below.
      LinearLayout layoutStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreTime == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a non-LinearLayout root is reported
      // as ClassCastException even when every child exists.
      return new AddToStoreInfoBinding((LinearLayout) rootView, tvStoreTime, etPhone, etContacts,
          layoutStoreTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
