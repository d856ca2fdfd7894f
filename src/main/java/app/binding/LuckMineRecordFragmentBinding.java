/*
 * Binds the luck_minerecord_fragment layout. inflate creates the tree, and bind resolves a title
 * container, a TabLayout and a ViewPager by id, in that order. The title view is not kept raw; it
 * is wrapped by BaseTitlebarBinding.bind, so its children are reached through the nested binding.
 * Any absent id stops binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class LuckMineRecordFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTitlebarBinding title;

  @NonNull
  public final TabLayout typeTab;

  @NonNull
  public final ViewPager viewpager;

  public LuckMineRecordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitlebarBinding title, @NonNull TabLayout typeTab,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.title = title;
    this.typeTab = typeTab;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckMineRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below through addView, so passing true with a null parent
    // fails on that call.
    View root = inflater.inflate(R.layout.luck_minerecord_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckMineRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // Kept as a plain View only long enough to null-check it. The check must come before the
      // nested bind so that a missing title is reported under R.id.title.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BaseTitlebarBinding binding_title = BaseTitlebarBinding.bind(title);

      id = R.id.type_tab;
      TabLayout typeTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. By this point every child lookup
      // has already passed.
      return new LuckMineRecordFragmentBinding((LinearLayout) rootView, binding_title, typeTab,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
