/*
 * Binds a question-and-answer screen layout: a back control, an AutoRefreshLayout, a LoadDataView,
 * an edit field for the question and a text named quiz. inflate builds the view tree from the
 * layout resource and passes it to bind. bind resolves the five children by id and throws, naming
 * the first one not found. Otherwise it wraps them with the LinearLayout root that getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class QuestionAnswerActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final RelativeLayout forumDetailBack;

  @NonNull
  public final EditText issueEditText;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView quizText;

  public QuestionAnswerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull RelativeLayout forumDetailBack,
      @NonNull EditText issueEditText, @NonNull LoadDataView loadDataView,
      @NonNull TextView quizText) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.forumDetailBack = forumDetailBack;
    this.issueEditText = issueEditText;
    this.loadDataView = loadDataView;
    this.quizText = quizText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params while the returned
    // root stays the inflated view. attachToParent true needs a non-null parent, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.question_answer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception leaves root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // AutoRefreshLayout and LoadDataView here must match the layout's declared classes or their
      // subclasses. Otherwise the casts throw ClassCastException instead of reporting a missing
      // view.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.forum_detail_reback;
      RelativeLayout forumDetailBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumDetailBack == null) {
        break missingId;
      }

      id = R.id.issue_et;
      EditText issueEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (issueEditText == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.quiz_tv;
      TextView quizText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new QuestionAnswerActivityBinding((LinearLayout) rootView, autoRefreshLayout,
          forumDetailBack, issueEditText, loadDataView, quizText);
    }
    // Example: if issue_et is missing, autorefresh_layout and forum_detail_reback were found and
    // id holds R.id.issue_et. The message names that resource, and load_data_view and quiz_tv are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
