/*
 * Wraps a layout whose root is itself a list view and exposes that same view as both the root and
 * listView. No child lookups happen, so bind can fail only on a null root or one that is not a
 * ListView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;

public final class CslActivityHouseChooseBinding {
  @NonNull
  public final ListView rootView;

  @NonNull
  public final ListView listView;

  public CslActivityHouseChooseBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CslActivityHouseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CslActivityHouseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_activity_house_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CslActivityHouseChooseBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would stop a null root before the cast, so it is
    // rejected here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView listView = (ListView) rootView;
    return new CslActivityHouseChooseBinding((ListView) rootView, listView);
  }
}
