/*
 * Binds the find_fragment_product_ordinary_details_commentinfo_layout layout to typed fields: two
 * title bars, four score text views, a main container, a frame container, a radio group and four
 * radio buttons. inflate builds the tree, with the parent lending only layout parameters, and then
 * bind resolves the thirteen children in a fixed order and passes them to the constructor. An
 * instance built by bind exists only when every child was found with the expected type, so all its
 * fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * There is no single-argument inflate; callers must use the three-argument form or bind.
 */
public final class ProductCommentInfoBinding2 {
  public final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final LinearLayout titleSecondBar;

  public final TextView commentLogisticsScore;

  public final LinearLayout commentMain;

  public final TextView commentPerformanceScore;

  public final TextView commentQualityScore;

  public final TextView commentServiceScore;

  /**
   * The four radio buttons are held separately from the group, and bind only checks that each ID
   * exists somewhere below the root, not that a button sits inside commentInfoRadioGroup.
   */
  public final RadioButton commentAllButton;

  /**
   * Resolved from the ID product_ordinary_commentinfo_coantainer as spelled there, and the field
   * name does not follow that spelling.
   */
  public final FrameLayout commentInfoContainer;

  public final RadioGroup commentInfoRadioGroup;

  public final RadioButton detailBadButton;

  public final RadioButton detailGoodButton;

  public final RadioButton detailShowPicButton;

  /**
   * The parameter order must match the argument order in bind's final call; because several
   * adjacent parameters share a type, a swap would still compile and silently bind the wrong view.
   */
  public ProductCommentInfoBinding2(LinearLayout rootView,
      LinearLayout titleBar, LinearLayout titleSecondBar,
      TextView commentLogisticsScore, LinearLayout commentMain,
      TextView commentPerformanceScore, TextView commentQualityScore,
      TextView commentServiceScore, RadioButton commentAllButton,
      FrameLayout commentInfoContainer, RadioGroup commentInfoRadioGroup,
      RadioButton detailBadButton, RadioButton detailGoodButton,
      RadioButton detailShowPicButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleSecondBar = titleSecondBar;
    this.commentLogisticsScore = commentLogisticsScore;
    this.commentMain = commentMain;
    this.commentPerformanceScore = commentPerformanceScore;
    this.commentQualityScore = commentQualityScore;
    this.commentServiceScore = commentServiceScore;
    this.commentAllButton = commentAllButton;
    this.commentInfoContainer = commentInfoContainer;
    this.commentInfoRadioGroup = commentInfoRadioGroup;
    this.detailBadButton = detailBadButton;
    this.detailGoodButton = detailGoodButton;
    this.detailShowPicButton = detailShowPicButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductCommentInfoBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root; a non-null parent only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_commentinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCommentInfoBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId:
    {
      // Lookups run in the order the fields are declared, which fixes which ID is reported when
      // more than one is missing.
      id = R.id.ll_title_bar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_title_second_bar;
      LinearLayout titleSecondBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleSecondBar == null) {
        break missingId;
      }

      id = R.id.product_ordinary_comment_logisticsscore;
      TextView commentLogisticsScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLogisticsScore == null) {
        break missingId;
      }

      id = R.id.product_ordinary_comment_main;
      LinearLayout commentMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentMain == null) {
        break missingId;
      }

      id = R.id.product_ordinary_comment_performancescore;
      TextView commentPerformanceScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentPerformanceScore == null) {
        break missingId;
      }

      id = R.id.product_ordinary_comment_qualityscore;
      TextView commentQualityScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentQualityScore == null) {
        break missingId;
      }

      id = R.id.product_ordinary_comment_servicescore;
      TextView commentServiceScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentServiceScore == null) {
        break missingId;
      }

      id = R.id.product_ordinary_commentinfo_all;
      RadioButton commentAllButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentAllButton == null) {
        break missingId;
      }

      id = R.id.product_ordinary_commentinfo_coantainer;
      FrameLayout commentInfoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInfoContainer == null) {
        break missingId;
      }

      // Cast to RadioGroup; a view of another type under this ID throws ClassCastException instead
      // of the missing-view error.
      id = R.id.product_ordinary_commentinfo_rg;
      RadioGroup commentInfoRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (commentInfoRadioGroup == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_bad;
      RadioButton detailBadButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (detailBadButton == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_good;
      RadioButton detailGoodButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (detailGoodButton == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_showpic;
      RadioButton detailShowPicButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (detailShowPicButton == null) {
        break missingId;
      }

      return new ProductCommentInfoBinding2((LinearLayout) rootView, titleBar, titleSecondBar,
          commentLogisticsScore, commentMain, commentPerformanceScore, commentQualityScore,
          commentServiceScore, commentAllButton, commentInfoContainer, commentInfoRadioGroup,
          detailBadButton, detailGoodButton, detailShowPicButton);
    }
    // Example: if only product_ordinary_detailinfo_good is absent, the eleven lookups before it
    // succeed, id is left at that ID and its resource name is reported, and the show-pic lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
