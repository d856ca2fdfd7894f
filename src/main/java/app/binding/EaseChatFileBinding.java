/*
 * Inflates ease_chatfile and holds its TabLayout and ViewPager alongside the LinearLayout root.
 * Both inflate overloads end in bind, which requires both children and throws a
 * NullPointerException naming the first missing id; chatfile_tab is checked before
 * chatfile_viewpager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class EaseChatFileBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout chatfileTab;

  @NonNull
  public final ViewPager chatfileViewpager;

  public EaseChatFileBinding(@NonNull LinearLayout rootView, @NonNull TabLayout chatfileTab,
      @NonNull ViewPager chatfileViewpager) {
    this.rootView = rootView;
    this.chatfileTab = chatfileTab;
    this.chatfileViewpager = chatfileViewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.ease_chatfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatfile_tab;
      TabLayout chatfileTab = ViewBindings.findChildViewById(rootView, id);
      if (chatfileTab == null) {
        break missingId;
      }

      id = R.id.chatfile_viewpager;
      ViewPager chatfileViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chatfileViewpager == null) {
        break missingId;
      }

      // All lookups succeeded by this point, but the root must still be a LinearLayout or this
      // cast throws ClassCastException.
      return new EaseChatFileBinding((LinearLayout) rootView, chatfileTab, chatfileViewpager);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
