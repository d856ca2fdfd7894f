/*
 * inflate loads taobao_rebate_description_activity and hands its root to bind, which finds each
 * view by id and builds the binding only when all are present. The title bar is a nested
 * LinearLayout: its three children are searched inside it, while the step badges and the help
 * button are searched from the page root. A missing view throws NullPointerException naming that
 * id's resource, so removing or renaming an id in the layout fails at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of the Taobao rebate help page (taobao_rebate_description_activity): its title
 * bar, the four step badges and the help button.
 */
public final class TaobaoRebateDescriptionActivityBinding {
  /**
   * The page root; bind casts the inflated view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView stepOneBadge;

  @NonNull
  public final TextView stepTwoBadge;

  @NonNull
  public final TextView stepThreeBadge;

  @NonNull
  public final TextView stepFourBadge;

  @NonNull
  public final TextView helpButton;

  /** The title bar of the page: status bar spacer, back button and title. */
  public static final class TitleBar {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    public TitleBar(@NonNull LinearLayout rootView, @NonNull View statusBarView,
        @NonNull ImageView backImage, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.statusBarView = statusBarView;
      this.backImage = backImage;
      this.titleText = titleText;
    }
  }

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TaobaoRebateDescriptionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView stepOneBadge, @NonNull TextView stepTwoBadge,
      @NonNull TextView stepThreeBadge, @NonNull TextView stepFourBadge,
      @NonNull TextView helpButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.stepOneBadge = stepOneBadge;
    this.stepTwoBadge = stepTwoBadge;
    this.stepThreeBadge = stepThreeBadge;
    this.stepFourBadge = stepFourBadge;
    this.helpButton = helpButton;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TaobaoRebateDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaobaoRebateDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.taobao_rebate_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaobaoRebateDescriptionActivityBinding bind(@NonNull View rootView) {
    // Lookups run in field order; id names the first absent view in the thrown message.
    int id;
    // Each break jumps to the throw below with id still set to the view that was not found. The
    // return inside the block is the only way to succeed.
    missingId: {
      id = R.id.title_bar;
      // If the layout changes this view's type, the cast throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout titleBarRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarRoot == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Searched under titleBarRoot, so a view with the same id elsewhere on the page is not
      // picked up.
      View statusBarView = ViewBindings.findChildViewById(titleBarRoot, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(titleBarRoot, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(titleBarRoot, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.step_one_badge;
      // The step badges and the help button are looked up from the page root, not from the title
      // bar.
      TextView stepOneBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepOneBadge == null) {
        break missingId;
      }

      id = R.id.step_two_badge;
      TextView stepTwoBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTwoBadge == null) {
        break missingId;
      }

      id = R.id.step_three_badge;
      TextView stepThreeBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepThreeBadge == null) {
        break missingId;
      }

      id = R.id.step_four_badge;
      TextView stepFourBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepFourBadge == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      TitleBar titleBar = new TitleBar(titleBarRoot, statusBarView, backImage, titleText);
      return new TaobaoRebateDescriptionActivityBinding((LinearLayout) rootView, titleBar,
          stepOneBadge, stepTwoBadge, stepThreeBadge, stepFourBadge, helpButton);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/help_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
