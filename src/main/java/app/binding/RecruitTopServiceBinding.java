/*
 * Holds the four child views of recruit_activity_top_service_layout together with its LinearLayout
 * root. inflate parses the layout and calls bind, which finds each ID in turn. bind then returns
 * the holder, or throws a NullPointerException naming the first ID that was not found.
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

public final class RecruitTopServiceBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageKefuLayout;

  @NonNull
  public final LinearLayout phoneKefuLayout;

  @NonNull
  public final TextView recruitTopServiceTv;

  /**
   * Bound from the ID textView10. Renaming that ID in the layout requires changing the matching
   * lookup in bind.
   */
  @NonNull
  public final TextView textView10;

  public RecruitTopServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageKefuLayout, @NonNull LinearLayout phoneKefuLayout,
      @NonNull TextView recruitTopServiceTv, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.messageKefuLayout = messageKefuLayout;
    this.phoneKefuLayout = phoneKefuLayout;
    this.recruitTopServiceTv = recruitTopServiceTv;
    this.textView10 = textView10;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which leaves placement to the caller.
   */
  @NonNull
  public static RecruitTopServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call throws NullPointerException at addView.
   */
  @NonNull
  public static RecruitTopServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruit_activity_top_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitTopServiceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Each lookup sets id before searching, so the throw below reports exactly the lookup that
    // failed. The LinearLayout cast in the return is checked only after all four lookups succeed.
    missingId: {
      id = R.id.message_kefu_layout;
      LinearLayout messageKefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageKefuLayout == null) {
        break missingId;
      }

      id = R.id.phone_kefu_layout;
      LinearLayout phoneKefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneKefuLayout == null) {
        break missingId;
      }

      id = R.id.recruit_top_service_tv;
      TextView recruitTopServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitTopServiceTv == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      return new RecruitTopServiceBinding((LinearLayout) rootView, messageKefuLayout,
          phoneKefuLayout, recruitTopServiceTv, textView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
