/*
 * Binds an already inflated rating view whose LinearLayout root contains two RatingBar and
 * TextView pairs, for services and shop quality, plus an overall layout with its text. Only bind
 * is offered, with no inflate. It casts the root before any lookup, then resolves six IDs in order
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class ServiceRatingBinding {
  // root
  public final LinearLayout root;

  /**
   * services is not looked up by ID: bind assigns it the root view, so services and root refer to
   * the same LinearLayout.
   */
  public final LinearLayout services;

  /**
   * The services pair comes from services_ratbar and services_tv, and the shop quality pair from
   * shopquality_ratbar and shopquality_tv.
   */
  public final RatingBar servicesRatingBar;

  public final TextView servicesText;

  public final RatingBar shopQualityRatingBar;

  public final TextView shopQualityText;

  public final LinearLayout takeawayOverallLayout;

  public final TextView takeawayOverallText;

  public ServiceRatingBinding(
      LinearLayout root,
      LinearLayout services,
      RatingBar servicesRatingBar,
      TextView servicesText,
      RatingBar shopQualityRatingBar,
      TextView shopQualityText,
      LinearLayout takeawayOverallLayout,
      TextView takeawayOverallText) {
    this.root = root;
    this.services = services;
    this.servicesRatingBar = servicesRatingBar;
    this.servicesText = servicesText;
    this.shopQualityRatingBar = shopQualityRatingBar;
    this.shopQualityText = shopQualityText;
    this.takeawayOverallLayout = takeawayOverallLayout;
    this.takeawayOverallText = takeawayOverallText;
  }

  /**
   * Because the root cast runs first, a root that is not a LinearLayout throws ClassCastException
   * before any child is searched for.
   */
  public static ServiceRatingBinding bind(View rootView) {
    // The body of this binding is the root view.
    LinearLayout root = (LinearLayout) rootView;

    int id;
    missingId: {
      // No ID is assigned for services, so it can never be the ID named in the exception. The
      // first reportable ID is services_ratbar.
      LinearLayout services = (LinearLayout) rootView;

      id = R.id.services_ratbar;
      RatingBar servicesRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (servicesRatingBar == null) {
        break missingId;
      }

      id = R.id.services_tv;
      TextView servicesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servicesText == null) {
        break missingId;
      }

      id = R.id.shopquality_ratbar;
      RatingBar shopQualityRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (shopQualityRatingBar == null) {
        break missingId;
      }

      id = R.id.shopquality_tv;
      TextView shopQualityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopQualityText == null) {
        break missingId;
      }

      // The overall layout and its text are separate lookups. This LinearLayout must be found
      // under rootView, unlike services, which reuses the root.
      id = R.id.takeaway_overall_layout;
      LinearLayout takeawayOverallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOverallLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_overall_tv;
      TextView takeawayOverallText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOverallText == null) {
        break missingId;
      }

      return new ServiceRatingBinding(root, services, servicesRatingBar, servicesText,
          shopQualityRatingBar, shopQualityText, takeawayOverallLayout, takeawayOverallText);
    }
    // id holds whichever of the six IDs broke out. For example, a view lacking only
    // takeaway_overall_tv reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This returns the same object that the services field holds.
   */
  public LinearLayout getRoot() {
    return root;
  }
}
