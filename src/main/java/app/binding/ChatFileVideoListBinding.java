/*
 * Holds the ease_chatfile_videolist layout, whose root must be a LinearLayout, together with its
 * one required child, the ListView with id chatfile_list. inflate builds the view tree and hands
 * it to bind, which looks up that child and throws at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ChatFileVideoListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView chatfileList;

  public ChatFileVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView chatfileList) {
    this.rootView = rootView;
    this.chatfileList = chatfileList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFileVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater uses it only for layout params. Attaching is
    // done by hand below, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.ease_chatfile_videolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFileVideoListBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.chatfile_list;
    ListView chatfileList = ViewBindings.findChildViewById(rootView, id);
    if (chatfileList == null) {
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatFileVideoListBinding((LinearLayout) rootView, chatfileList);

  }
}
