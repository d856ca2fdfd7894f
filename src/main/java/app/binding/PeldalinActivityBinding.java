/*
 * Both inflate overloads end in bind. bind resolves the two child IDs in order and returns a
 * binding only when both are found. Otherwise it throws with the missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Binding for activity_peldalin_layout: a content FrameLayout and a LoadDataView under a
 * RelativeLayout root.
 */
public final class PeldalinActivityBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ebussinessMainContent;

  @NonNull
  public final LoadDataView loadDataView;

  public PeldalinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ebussinessMainContent, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.ebussinessMainContent = ebussinessMainContent;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeldalinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeldalinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind, while parent still
    // sets its layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_peldalin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeldalinActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ebussiness_main_content;
      // The content FrameLayout uses the same ebussiness_main_content ID that
      // EbussinessMainBinding looks up.
      FrameLayout ebussinessMainContent = ViewBindings.findChildViewById(rootView, id);
      if (ebussinessMainContent == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new PeldalinActivityBinding((RelativeLayout) rootView, ebussinessMainContent, loadDataView);
    }
    // If ebussiness_main_content is missing, the break comes before load_data_view is checked, so
    // only the first ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
