/*
 * Binds recruit_invateinfo, a LinearLayout root holding an EditText and a TextView. Both inflate
 * overloads end in bind. bind finds the two children in order and throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RecruitInviteBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText recruitPostInvateContent;

  @NonNull
  public final TextView recruitPostInvateSendTv;

  /**
   * Stores the views without checks; bind confirms that both exist before calling this.
   */
  public RecruitInviteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText recruitPostInvateContent, @NonNull TextView recruitPostInvateSendTv) {
    this.rootView = rootView;
    this.recruitPostInvateContent = recruitPostInvateContent;
    this.recruitPostInvateSendTv = recruitPostInvateSendTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand so bind receives it rather than the parent. A true flag needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.recruit_invateinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitInviteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.recruit_post_invate_content;
      // Assigning the generic lookup result to EditText casts it. A view of another type under
      // this id therefore fails with ClassCastException, not the missing-view error.
      EditText recruitPostInvateContent = ViewBindings.findChildViewById(rootView, id);
      if (recruitPostInvateContent == null) {
        break missingId;
      }

      id = R.id.recruit_post_invate_send_tv;
      TextView recruitPostInvateSendTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPostInvateSendTv == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout; anything else fails this cast.
      return new RecruitInviteBinding((LinearLayout) rootView, recruitPostInvateContent,
          recruitPostInvateSendTv);
    }
    // For example, if only the TextView is missing, id still holds
    // R.id.recruit_post_invate_send_tv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
