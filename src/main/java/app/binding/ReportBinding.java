/*
 * Builds a typed holder for a chat report screen: inflate inflates the report layout and calls
 * bind, which finds each required child by id in a fixed order and stores it in a final field.
 * bind casts the root to RelativeLayout only when building the result, after all child lookups
 * have succeeded. A missing child stops bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

/**
 * LAYOUT: activity_chat_bad_report_layout.xml
 */
public final class ReportBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View layoutStabar;

  @NonNull
  public final EditText reportConact;

  @NonNull
  public final EditText reportContent;

  @NonNull
  public final TextView reportNickname;

  @NonNull
  public final TextView reportNicknameLabel;

  /**
   * Filled from the id report_scrollview, not an id matching the field name.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final IGridView reportTypeGridview;

  public ReportBinding(@NonNull RelativeLayout rootView, @NonNull View layoutStabar,
      @NonNull EditText reportConact, @NonNull EditText reportContent,
      @NonNull TextView reportNickname, @NonNull TextView reportNicknameLabel,
      @NonNull ScrollView scrollview, @NonNull IGridView reportTypeGridview) {
    this.rootView = rootView;
    this.layoutStabar = layoutStabar;
    this.reportConact = reportConact;
    this.reportContent = reportContent;
    this.reportNickname = reportNickname;
    this.reportNicknameLabel = reportNicknameLabel;
    this.scrollview = scrollview;
    this.reportTypeGridview = reportTypeGridview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used: the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, which bind must receive;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_chat_bad_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Looks up every required child view; throws naming the first one that is missing.
    int id;
    // On a failed lookup, the break skips the return and lands on the throw, with id holding the
    // id that was not found.
    missingId: {
      id = R.id.layout_stabar;
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      id = R.id.report_conact;
      EditText reportConact = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportConact == null) {
        break missingId;
      }

      id = R.id.report_content;
      EditText reportContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_nickname;
      TextView reportNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportNickname == null) {
        break missingId;
      }

      id = R.id.report_nickname_label;
      TextView reportNicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportNicknameLabel == null) {
        break missingId;
      }

      // If this id is on a view that is not a ScrollView, the cast throws ClassCastException
      // instead of the missing-view message.
      id = R.id.report_scrollview;
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.report_type_gridview;
      IGridView reportTypeGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (reportTypeGridview == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // is detected.
      return new ReportBinding((RelativeLayout) rootView, layoutStabar, reportConact, reportContent,
          reportNickname, reportNicknameLabel, scrollview, reportTypeGridview);
    }
    // Example: if report_content is missing, id was last set to R.id.report_content, and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
