/*
 * Inflates csl_forum_apply_host, whose root is a ScrollView, and holds its eight named child views
 * in public final fields: a fail-result layout, three text views, three edit texts and a top
 * image. Both inflate overloads pass the inflated root to bind, which looks each child up by id in
 * a fixed order. It builds the object only when all are present and otherwise throws for the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ForumApplyHostBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout failResultLayout;

  @NonNull
  public final TextView forumApplyHostChooseType;

  @NonNull
  public final EditText forumApplyHostMsg;

  @NonNull
  public final EditText forumApplyHostName;

  @NonNull
  public final EditText forumApplyHostTel;

  @NonNull
  public final ImageView forumApplyHostTopbg;

  @NonNull
  public final TextView forumApplyHostType;

  @NonNull
  public final TextView forumFailInfo;

  public ForumApplyHostBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout failResultLayout, @NonNull TextView forumApplyHostChooseType,
      @NonNull EditText forumApplyHostMsg, @NonNull EditText forumApplyHostName,
      @NonNull EditText forumApplyHostTel, @NonNull ImageView forumApplyHostTopbg,
      @NonNull TextView forumApplyHostType, @NonNull TextView forumFailInfo) {
    this.rootView = rootView;
    this.failResultLayout = failResultLayout;
    this.forumApplyHostChooseType = forumApplyHostChooseType;
    this.forumApplyHostMsg = forumApplyHostMsg;
    this.forumApplyHostName = forumApplyHostName;
    this.forumApplyHostTel = forumApplyHostTel;
    this.forumApplyHostTopbg = forumApplyHostTopbg;
    this.forumApplyHostType = forumApplyHostType;
    this.forumFailInfo = forumFailInfo;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumApplyHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumApplyHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one path for both cases;
    // the parent, if given, only shapes layout parameters during inflation. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.csl_forum_apply_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumApplyHostBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the exception can name the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.fail_result_layout;
      // findChildViewById returns null when no view below the root has this id, which breaks out
      // to the throw; a view of the wrong type fails the cast in the assignment instead.
      LinearLayout failResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (failResultLayout == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_choose_type;
      TextView forumApplyHostChooseType = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostChooseType == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_msg;
      EditText forumApplyHostMsg = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostMsg == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_name;
      EditText forumApplyHostName = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostName == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_tel;
      EditText forumApplyHostTel = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostTel == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_topbg;
      ImageView forumApplyHostTopbg = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostTopbg == null) {
        break missingId;
      }

      id = R.id.forum_apply_host_type;
      TextView forumApplyHostType = ViewBindings.findChildViewById(rootView, id);
      if (forumApplyHostType == null) {
        break missingId;
      }

      id = R.id.forum_fail_info;
      TextView forumFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (forumFailInfo == null) {
        break missingId;
      }

      // No lookup guards the ScrollView cast, so a root of another type throws ClassCastException
      // here even with every child present.
      return new ForumApplyHostBinding((ScrollView) rootView, failResultLayout,
          forumApplyHostChooseType, forumApplyHostMsg, forumApplyHostName, forumApplyHostTel,
          forumApplyHostTopbg, forumApplyHostType, forumFailInfo);
    }
    // For example, a layout without forum_apply_host_tel but with every earlier id reports
    // forum_apply_host_tel, qualified with its package and resource type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
